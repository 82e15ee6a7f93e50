/* Stand-in for the SlidingMenu widget, which no registry serves under this name; written for this project from its callers (see the class comment). */
package slidingmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the SlidingMenu widget (package slidingmenu), which no registry serves under this
 * name; written for this project from its callers: aqpt.offlinedata.BaseActivity,
 * BaseSlidingActivity, CustomTitleStyle, the two DefaultStyle classes, and
 * cn.melvono.jycorp CorpInfoChangeActivity, FxgkListActivity, AqzjListActivity.
 *
 * A FrameLayout that attachToActivity() puts in place of the activity's content: the content
 * moves into it, and the menu layouts given to setMenu()/setSecondaryMenu() are inflated into
 * panels beside it, so activity.findViewById finds the menu's views too. showMenu() shows a panel
 * (left for mode LEFT, right for RIGHT; in LEFT_RIGHT the primary menu is on the left, the
 * secondary on the right) and slides the content aside by the panel's width, leaving a strip of
 * content visible; showContent() hides the panel and puts the content back. Panel width is the
 * behind width when set, else the view's width less the behind offset. A tap on the content strip
 * while a menu is shown returns to the content; with touch mode FULLSCREEN a horizontal swipe over
 * the content opens the menu. No drag animation; the fade degree is kept only.
 */
public class SlidingMenu extends FrameLayout {

	/** mode: menu on the left, on the right, or both */
	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	public static final int LEFT_RIGHT = 2;

	/** touch mode: from the edge only, from anywhere on the content, none */
	public static final int TOUCHMODE_MARGIN = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int TOUCHMODE_NONE = 2;

	/** attachToActivity: the content view (below the window's title) slides */
	public static final int SLIDING_CONTENT = 1;

	private final FrameLayout mContent;
	private final FrameLayout mMenu;
	private final FrameLayout mSecondaryMenu;

	private int mMode = LEFT;
	private int mTouchModeAbove = TOUCHMODE_MARGIN;
	private int mShadowWidth;
	private Drawable mShadowDrawable;
	private int mBehindOffset;
	private int mBehindWidth = -1;
	private float mFadeDegree;

	/** the panel shown now, null while the content shows */
	private FrameLayout mShowing;
	private int mMenuWidth;

	private final int mTouchSlop;
	private float mDownX, mDownY;
	private boolean mTracking;

	public SlidingMenu(Context context) {
		super(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// the content comes first so that its ids win in findViewById
		mContent = new FrameLayout(context);
		addView(mContent, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		mMenu = new FrameLayout(context);
		mMenu.setVisibility(View.GONE);
		addView(mMenu, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		mSecondaryMenu = new FrameLayout(context);
		mSecondaryMenu.setVisibility(View.GONE);
		addView(mSecondaryMenu, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setWillNotDraw(false);
	}

	public void setMode(int mode) {
		mMode = mode;
		requestLayout();
	}

	public void setTouchModeAbove(int touchMode) {
		mTouchModeAbove = touchMode;
	}

	public void setShadowWidth(int width) {
		mShadowWidth = width;
		invalidate();
	}

	public void setShadowWidthRes(int resId) {
		setShadowWidth(getResources().getDimensionPixelSize(resId));
	}

	public void setShadowDrawable(int resId) {
		mShadowDrawable = getResources().getDrawable(resId);
		invalidate();
	}

	public void setBehindOffsetRes(int resId) {
		mBehindOffset = getResources().getDimensionPixelSize(resId);
		requestLayout();
	}

	public void setBehindWidth(int width) {
		mBehindWidth = width;
		requestLayout();
	}

	public void setFadeDegree(float degree) {
		mFadeDegree = degree;
	}

	/**
	 * Moves the activity's content view into this view and puts this view in its place. Only
	 * SLIDING_CONTENT is used by the callers, and it is what happens for any value.
	 */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
		while (parent.getChildCount() > 0) {
			View child = parent.getChildAt(0);
			parent.removeViewAt(0);
			mContent.addView(child);
		}
		parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** the primary menu: on the left in LEFT and LEFT_RIGHT, on the right in RIGHT */
	public void setMenu(int layoutResId) {
		mMenu.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutResId, mMenu, true);
	}

	/** the secondary menu, always on the right */
	public void setSecondaryMenu(int layoutResId) {
		mSecondaryMenu.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutResId, mSecondaryMenu, true);
	}

	/** shows the primary menu (the secondary one when no primary menu was set) */
	public void showMenu() {
		mShowing = mMenu.getChildCount() > 0 || mSecondaryMenu.getChildCount() == 0 ? mMenu : mSecondaryMenu;
		applyState();
	}

	public void showContent() {
		mShowing = null;
		applyState();
	}

	public boolean isMenuShowing() {
		return mShowing != null;
	}

	private boolean isOnLeft(FrameLayout panel) {
		return panel == mMenu && mMode != RIGHT;
	}

	private void applyState() {
		mMenu.setVisibility(mShowing == mMenu ? View.VISIBLE : View.GONE);
		mSecondaryMenu.setVisibility(mShowing == mSecondaryMenu ? View.VISIBLE : View.GONE);
		float shift = 0;
		if (mShowing != null) {
			shift = isOnLeft(mShowing) ? mMenuWidth : -mMenuWidth;
		}
		mContent.setTranslationX(shift);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		mMenuWidth = mBehindWidth > 0 ? Math.min(mBehindWidth, width) : Math.max(width - mBehindOffset, 0);
		setPanelParams(mMenu);
		setPanelParams(mSecondaryMenu);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	private void setPanelParams(FrameLayout panel) {
		LayoutParams lp = (LayoutParams) panel.getLayoutParams();
		lp.width = mMenuWidth;
		lp.gravity = (isOnLeft(panel) ? Gravity.LEFT : Gravity.RIGHT) | Gravity.TOP;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		applyState();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// the shadow lies on the menu side of the content's edge
		if (mShowing != null && mShadowDrawable != null && mShadowWidth > 0) {
			int edge = isOnLeft(mShowing) ? mMenuWidth : getWidth() - mMenuWidth;
			int from = isOnLeft(mShowing) ? edge - mShadowWidth : edge;
			mShadowDrawable.setBounds(from, 0, from + mShadowWidth, getHeight());
			mShadowDrawable.draw(canvas);
		}
	}

	/** whether x lies on the strip of content left visible beside the shown menu */
	private boolean onContentStrip(float x) {
		return isOnLeft(mShowing) ? x >= mMenuWidth : x <= getWidth() - mMenuWidth;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			mTracking = true;
			// the content strip beside an open menu takes no touches of its own
			return mShowing != null && onContentStrip(mDownX);
		case MotionEvent.ACTION_MOVE:
			if (mTracking && isOpeningSwipe(ev)) {
				// the rest of the gesture is this view's; the children get a cancel
				mTracking = false;
				showMenu();
				return true;
			}
			return false;
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			mTracking = true;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (mTracking && isOpeningSwipe(ev)) {
				mTracking = false;
				showMenu();
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (mTracking && mShowing != null && onContentStrip(ev.getX())) {
				showContent();
			}
			mTracking = false;
			return true;
		default:
			mTracking = false;
			return true;
		}
	}

	/** a horizontal swipe over the content towards the side away from the primary menu */
	private boolean isOpeningSwipe(MotionEvent ev) {
		// TOUCHMODE_MARGIN never opens the menu by swipe here, because only TOUCHMODE_FULLSCREEN
		// gets past this check. In the SlidingMenu library, that mode opens the menu with a swipe
		// that starts at the screen edge.
		if (mShowing != null || mTouchModeAbove != TOUCHMODE_FULLSCREEN
				|| (mMenu.getChildCount() == 0 && mSecondaryMenu.getChildCount() == 0)) {
			return false;
		}
		float dx = ev.getX() - mDownX;
		float dy = ev.getY() - mDownY;
		// In LEFT_RIGHT mode only a swipe toward the primary menu counts, and showMenu then opens
		// the primary menu. In the library, a swipe the other way opens the secondary menu.
		boolean menuOnLeft = mMenu.getChildCount() > 0 && mMode != RIGHT;
		float toward = menuOnLeft ? dx : -dx;
		return toward > mTouchSlop && Math.abs(dx) > Math.abs(dy) * 2;
	}
}

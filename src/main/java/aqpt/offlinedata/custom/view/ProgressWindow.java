/*
 * Floating overlay that shows either a status text or a circular progress view. Each constructor
 * inflates the layout and adds the view to the window manager at once. A null wm marks the view as
 * removed: dismiss removes it and clears wm, and show adds it again and moves it to the stored
 * position. Touches drag the window once they pass a small threshold. On release it snaps to the
 * left or right screen edge, and that spot becomes the next show position.
 */
package aqpt.offlinedata.custom.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldelin.jyofflinedata.R;

public class ProgressWindow extends LinearLayout {
	private Context context;
	private TextView tv;
	private TasksCompletedView tasksView;

	private WindowManager wm;
	private WindowManager.LayoutParams wmParams;

	/**
	 * showX is the left edge, and showY is the window's vertical centre, because showWindowView
	 * subtracts half the height.
	 */
	private float showX = 0.0f;
	private float showY = 120f;
	private float offsetX, offsetY;
	private float startX, startY;
	private float endX, endY;
	private boolean isShow = false;
	private boolean isMove = false;
	/**
	 * Drag threshold in raw pixels. If the touch goes down at x=100, a move to 115 does not drag,
	 * but a move to 125 starts the drag.
	 */
	private float canMoveOffset = 20f;

	public ProgressWindow(Context context) {
		super(context);
		this.context = context;
		initLayout();
		initWindow();
	}

	public ProgressWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initLayout();
		initWindow();
	}

	private void initLayout() {
		LayoutInflater.from(context).inflate(R.layout.aqpt_download_progress, this);
		tv = (TextView) findViewById(R.id.aqpt_download_progress_tv);
		tv.setText("开始下载");
		tasksView = (TasksCompletedView) findViewById(R.id.tasks_view);
		tasksView.setCompletedText("下载完成");
	}

	/**
	 * Adds the view at once, so the constructor already puts it on screen; the overlay type
	 * (TYPE_PHONE, TYPE_APPLICATION_OVERLAY from API 26 on) needs the overlay permission.
	 */
	public void initWindow() {
		wm = (WindowManager) context.getApplicationContext().getSystemService("window");
		wmParams = new WindowManager.LayoutParams();
		wmParams.type = android.os.Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
		wmParams.format = PixelFormat.RGBA_8888;
		wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		wmParams.x = 0;
		wmParams.y = 0;
		wmParams.gravity = Gravity.LEFT | Gravity.TOP;
		wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		wm.addView(this, wmParams);
	}

	/**
	 * The view is already added by the constructor. It is added again only after dismiss has
	 * cleared wm.
	 */
	public void show() {
		if (wm == null && !isShow) {
			initWindow();
		}
		showWindowView(showX, showY);
		isShow = true;
	}

	/**
	 * A second dismiss does nothing because wm is already null.
	 */
	public void dismiss() {
		if (wm != null) {
			wm.removeView(this);
			wm = null;
			isShow = false;
		}
	}

	public boolean isShow() {
		return isShow;
	}

	/**
	 * Text and progress are exclusive: showing one hides the other.
	 */
	public void showText(String msg) {
		if (tv != null) {
			tv.setText(msg);
			tv.setVisibility(VISIBLE);
		}
		if (tasksView != null) {
			tasksView.setVisibility(GONE);
		}
	}

	public void showProgress(int progress) {
		if (tasksView != null) {
			tasksView.setProgress(progress);
			tasksView.setVisibility(VISIBLE);
		}
		if (tv != null) {
			tv.setVisibility(GONE);
		}
	}

	private void showWindowView(float x, float y) {
		if (this != null) {
			// The cast relies on the view carrying WindowManager params, which it has once
			// initWindow has added it.
			WindowManager.LayoutParams params = (android.view.WindowManager.LayoutParams) getLayoutParams();
			// Centres the view on y. For y=120 and a height of 60, params.y becomes 90.
			params.y = (int) y - getHeight() / 2;
			params.x = (int) x;
			setLayoutParams(params);
			if (wm != null) {
				wm.updateViewLayout(this, wmParams);
			}
		}
	}

	private void moveWindowView(float x, float y) {
		if (this != null) {
			WindowManager.LayoutParams params = (android.view.WindowManager.LayoutParams) getLayoutParams();
			// Subtracts the grab offset from ACTION_DOWN, so the finger stays on the same point
			// inside the view while dragging.
			params.x = (int) (x - offsetX);
			params.y = (int) (y - offsetY);
			setLayoutParams(params);
			if (wm != null) {
				wm.updateViewLayout(this, wmParams);
			}
		}
	}

	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			startX = ev.getRawX();
			startY = ev.getRawY();
			int location[] = { 0, 0 };
			this.getLocationOnScreen(location);
			// Offset from the view's top-left corner on screen to the touch point.
			offsetX = startX - location[0];
			offsetY = startY - location[1];
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			// Once either axis passes the threshold, isMove stays true until ACTION_UP, so later
			// small moves keep dragging.
			if (Math.abs(startX - ev.getRawX()) > canMoveOffset || Math.abs(startY - ev.getRawY()) > canMoveOffset) {
				isMove = true;
			}
			if (isMove) {
				moveWindowView(ev.getRawX(), ev.getRawY());
			}
			break;
		}
		case MotionEvent.ACTION_UP: {
			endX = ev.getRawX();
			endY = ev.getRawY();
			// Snaps to the nearer edge. With a width of 1080, a release at x=400 goes to x=0. A
			// release at x=700 goes to 1080 minus the view's width.
			float width = wm.getDefaultDisplay().getWidth();
			if (endX < width / 2) {
				showWindowView(0, endY);
				showX = 0.0f;
			} else {
				showWindowView(width - getWidth(), endY);
				showX = width - getWidth();
			}
			// Saves the release height, so a later show restores the window there.
			showY = endY;
			isMove = false;
			break;
		}
		default:
			break;
		}
		super.onTouchEvent(ev);
		// Always returns true, so the whole gesture stays with this view.
		return true;
	}

	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Intercepting every event keeps touches away from child views, so dragging works anywhere
		// on the window.
		return true;
	}

}

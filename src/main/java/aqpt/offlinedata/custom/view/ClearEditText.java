package aqpt.offlinedata.custom.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.caldelin.jyofflinedata.R;

/**
 * 说明：带清除按钮的输入框
 * <p>
 * A search box: the search icon on the left, and on the right a clear button that shows while
 * there is text; a tap on it empties the box (setText(""), so the callers' TextWatchers see it).
 */
public class ClearEditText extends EditText {
	private Drawable mSearchDrawable;
	private Drawable mClearDrawable;

	public ClearEditText(Context context) {
		super(context);
		init();
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Bounds are set by hand because setCompoundDrawables draws each drawable at its own bounds.
	 * Left unset, the bounds are empty and nothing would show.
	 */
	private void init() {
		mSearchDrawable = getResources().getDrawable(R.drawable.aqpt_search_icon);
		mSearchDrawable.setBounds(0, 0, mSearchDrawable.getIntrinsicWidth(), mSearchDrawable.getIntrinsicHeight());
		mClearDrawable = getResources().getDrawable(R.drawable.aqpt_edit_clear_selector);
		mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
		// Text given in XML is applied by the super constructor before init runs, so the first
		// icon state is taken from it here.
		setClearIconVisible(length() > 0);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				setClearIconVisible(s.length() > 0);
			}
		});
	}

	private void setClearIconVisible(boolean visible) {
		setCompoundDrawables(mSearchDrawable, null, visible ? mClearDrawable : null, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 点在清除按钮上松开时清空内容
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
			// Index 2 of getCompoundDrawables is the right drawable, which is non-null only while
			// there is text. The hit area runs from the icon's left edge to the view's right edge.
			// For example, with width 400, paddingRight 20 and a 40-wide icon, x runs from 340 to
			// 400.
			int right = getWidth() - getPaddingRight();
			if (event.getX() >= right - mClearDrawable.getBounds().width() && event.getX() <= getWidth()) {
				setText("");
			}
		}
		// The event still goes to super, so focus and cursor placement behave as usual.
		return super.onTouchEvent(event);
	}
}

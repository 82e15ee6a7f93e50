/*
 * Lets the user drag the self-video view. ACTION_DOWN stores the raw pointer position, and each
 * ACTION_MOVE shifts the view by how far the pointer moved since the last event. The view is kept
 * inside selfVideoUI's screenWidth and screenHeight, and the stored position is then set to the
 * new pointer position.
 */
package com.pelderio.smartvideophone03;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.FrameLayout;

import com.pelderio.smartvideophonemsg.VideoMsgManager;

public class SelfVideoTouchListener implements OnTouchListener {
	final SelfVideoUI selfVideoUI;

	public SelfVideoTouchListener(SelfVideoUI ui) {
		this. selfVideoUI = ui;
	}

	/**
	 * The last raw pointer position, in screen pixels, from which the next move is measured.
	 */
	int downX;
	int downY;

	public boolean onTouch(View view, MotionEvent event) {
		int action = event.getAction();
		VideoMsgManager.getInstance().logDebug("mOnTouchListener",
				"Touch:" + action);
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			this.downX = ((int) event.getRawX());
			this.downY = ((int) event.getRawY());
			break;
		case MotionEvent.ACTION_MOVE:
			int dx = (int) event.getRawX() - this.downX;
			int dy = (int) event.getRawY() - this.downY;
			int left = view.getLeft() + dx;
			int top = view.getTop() + dy;
			int right = view.getRight() + dx;
			int bottom = view.getBottom() + dy;

			// keep the view inside the screen bounds
			if (left < 0) {
				right = 0 + view.getWidth();
				left = 0;
			}
			if (right > this.selfVideoUI.screenWidth) {
				right = this.selfVideoUI.screenWidth;
				left = right - view.getWidth();
			}
			if (top < 0) {
				bottom = 0 + view.getHeight();
				top = 0;
			}
			if (bottom > this.selfVideoUI.screenHeight) {
				bottom = this.selfVideoUI.screenHeight;
				top = bottom - view.getHeight();
			}
			view.layout(left, top, right, bottom);

			// The margins are set to the new coordinates so that a later FrameLayout layout pass
			// uses them rather than the old position.
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view
					.getLayoutParams();
			layoutParams.setMargins(left, top, right, bottom);
			view.setLayoutParams(layoutParams);

			VideoMsgManager.getInstance().logDebug("mOnTouchListener",
					"position：" + left + ", " + top + ", " + right + ", " + bottom);

			this.downX = ((int) event.getRawX());
			this.downY = ((int) event.getRawY());
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}

/*
 * Lets the user drag a view with a finger. On down it records the raw screen position. On each
 * move it shifts the view by the change since the last event, keeps it inside ui.screenWidth by
 * ui.screenHeight, and applies the bounds both through layout and as FrameLayout margins. The
 * current position then becomes the reference for the next move.
 */
package com.pelderio.smartvideophone03;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.pelderio.smartvideophonemsg.VideoMsgManager;

/**
 * 手指拖动摄像头窗口.
 */
public class DragTouchListener implements View.OnTouchListener {

    final VideoUI ui;
    public DragTouchListener(VideoUI ui){
        this.ui = ui;
    }


    /**
     * The last x position of the finger during the drag. This is
     * used to calculate the offset in x direction.
     */
    int downX;

    /**
     * The last y position of the finger during the drag. This is
     * used to calculate the offset in y direction.
     */
    int downY;




    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnTouchListener#onTouch(android.view.View,
     * android.view.MotionEvent)
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        VideoMsgManager.getInstance().logDebug("mOnTouchListener", "Touch:" + action);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 获取按下时位置的x,y坐标值
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE: {

                // 获取当前移动时的坐标值，并计算移动的距离
                int newX = (int) event.getRawX();
                int newY = (int) event.getRawY();

                // The offset is measured from the previous event, not from the first touch,
                // because downX and downY are refreshed at the end of each move.
                int dx = newX - downX;
                int dy = newY - downY;

                // 取得当前视觉组件view的左上右下四个点的坐标值
                int left = view.getLeft() + dx;
                int top = view.getTop() + dy;
                int right = view.getRight() + dx;
                int bottom = view.getBottom() + dy;

                // 监控防止拖出边界
                if (left < 0) {
                    left = 0;
                    right = left + view.getWidth();
                }

                // Checked after the left edge, so the right edge wins. On a 1080-wide screen a
                // 200-wide view with right 1100 gets right 1080 and left 880.
                if (right > ui.screenWidth) {
                    right = ui.screenWidth;
                    left = right - view.getWidth();
                }

                if (top < 0) {
                    top = 0;
                    bottom = top + view.getHeight();
                }

                if (bottom > ui.screenHeight) {
                    bottom = ui.screenHeight;
                    top = bottom - view.getHeight();
                }

                // 设置新左上右下坐标，并更新layout
                view.layout(left, top, right, bottom);

                // The cast needs the view's parent to use FrameLayout parameters; the four margins
                // receive the left, top, right and bottom coordinates as computed.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
                lp.setMargins(left, top, right, bottom);
                view.setLayoutParams(lp);

                VideoMsgManager.getInstance().logDebug("mOnTouchListener", "position：" + left + ", " + top + ", "
                        + right + ", " + bottom);

                // 刷新downX, downY的坐标值
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
            }
            break;
            default:
                break;
        }

        // Returning false leaves the event unconsumed by this listener.
        return false;
    }

}

/*
 * Stand-in for the animation view com.android.anim.DynamicWeatherCloudyView, which no registry serves;
 * written for this project from its caller: SplashActivity.initAnima adds three of them to the splash's
 * FrameLayout, new DynamicWeatherCloudyView(this, R.drawable.windy1, -200, 40, 10) and so on, and calls
 * move() on each.
 *
 * Draws one cloud image at (left, top) pixels and, once move() is called, drifts it to the right at
 * speed pixels a second (a frame every 40 ms); when it has passed the right edge it comes in again from
 * the left. The frames stop when the view leaves the window.
 */
package com.android.anim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class DynamicWeatherCloudyView extends View {

    private static final int FRAME_MS = 40;

    private final Bitmap cloud;
    private final float top;
    private final float speed;
    private float left;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = new Runnable() {
        public void run() {
            left += speed * FRAME_MS / 1000f;
            if (getWidth() > 0 && left > getWidth()) {
                left = -(cloud == null ? 0 : cloud.getWidth());
            }
            invalidate();
            handler.postDelayed(this, FRAME_MS);
        }
    };

    /**
     * @param drawableRes the cloud image
     * @param left        start position of its left edge, pixels (may be off screen, below 0)
     * @param top         its top, pixels
     * @param speed       pixels a second to the right
     */
    public DynamicWeatherCloudyView(Context context, int drawableRes, int left, int top, int speed) {
        super(context);
        this.cloud = BitmapFactory.decodeResource(getResources(), drawableRes);
        this.left = left;
        this.top = top;
        this.speed = speed;
    }

    /** Starts the drift. */
    public void move() {
        handler.removeCallbacks(frame);
        handler.postDelayed(frame, FRAME_MS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cloud != null) {
            canvas.drawBitmap(cloud, left, top, null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(frame);
        super.onDetachedFromWindow();
    }
}

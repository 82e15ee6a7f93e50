/*
 * Stand-in for the animation view com.android.anim.SnowSurfaceView, which no registry serves; written for
 * this project from its callers: AboutActivity and PasswordActivity add new SnowSurfaceView(context) to
 * a container of their layouts as a snow effect.
 *
 * A SurfaceView drawn over the window (transparent, on top) on which white flakes fall: while its
 * surface exists a thread draws a frame every 40 ms, each flake sinking at its own speed with a slight
 * sideways drift and starting again above the top once it has left the bottom.
 */
package com.android.anim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Random;

public class SnowSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private static final int FLAKES = 60;
    private static final int FRAME_MS = 40;

    private final Random random = new Random();
    private final float[] x = new float[FLAKES];
    private final float[] y = new float[FLAKES];
    private final float[] radius = new float[FLAKES];
    private final float[] fall = new float[FLAKES];
    private final float[] drift = new float[FLAKES];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private volatile Thread drawer;

    public SnowSurfaceView(Context context) {
        super(context);
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        getHolder().addCallback(this);
        paint.setColor(Color.WHITE);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        final float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < FLAKES; i++) {
            x[i] = random.nextFloat() * Math.max(1, getWidth());
            y[i] = random.nextFloat() * Math.max(1, getHeight());
            radius[i] = (1.5f + random.nextFloat() * 2.5f) * density;
            fall[i] = (1f + random.nextFloat() * 2f) * density;
            drift[i] = (random.nextFloat() - 0.5f) * density;
        }
        drawer = new Thread("SnowSurfaceView") {
            @Override
            public void run() {
                while (drawer == this) {
                    drawFrame();
                    try {
                        Thread.sleep(FRAME_MS);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        drawer.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Thread running = drawer;
        drawer = null;
        if (running != null) {
            running.interrupt();
            try {
                running.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private void drawFrame() {
        int width = getWidth();
        int height = getHeight();
        for (int i = 0; i < FLAKES; i++) {
            y[i] += fall[i];
            x[i] += drift[i];
            if (y[i] - radius[i] > height) {
                y[i] = -radius[i];
                x[i] = random.nextFloat() * Math.max(1, width);
            }
        }
        Canvas canvas = getHolder().lockCanvas();
        if (canvas == null) {
            return;
        }
        try {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            for (int i = 0; i < FLAKES; i++) {
                canvas.drawCircle(x[i], y[i], radius[i], paint);
            }
        } finally {
            getHolder().unlockCanvasAndPost(canvas);
        }
    }
}

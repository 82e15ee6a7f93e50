/*
 * Stand-in for the xUtils library's BitmapDisplayConfig (com.lidroid.xutils.bitmap), which no registry
 * serves; written for this project from its callers (the main app's BitmapLoadCallBack subclasses
 * receive it; BitmapUtils.configDefault... set it). What one display() uses: the image shown while
 * loading, the one handed to onLoadFailed, and the pixel format the bitmap is decoded in.
 */
package com.lidroid.xutils.bitmap;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class BitmapDisplayConfig {

    private Drawable loadingDrawable;
    private Drawable loadFailedDrawable;
    private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

    public Drawable getLoadingDrawable() {
        return loadingDrawable;
    }

    public void setLoadingDrawable(Drawable loadingDrawable) {
        this.loadingDrawable = loadingDrawable;
    }

    public Drawable getLoadFailedDrawable() {
        return loadFailedDrawable;
    }

    public void setLoadFailedDrawable(Drawable loadFailedDrawable) {
        this.loadFailedDrawable = loadFailedDrawable;
    }

    public Bitmap.Config getBitmapConfig() {
        return bitmapConfig;
    }

    public void setBitmapConfig(Bitmap.Config bitmapConfig) {
        this.bitmapConfig = bitmapConfig;
    }

    /** A copy, so that a later change of the defaults leaves a running load as it began. */
    public BitmapDisplayConfig cloneNew() {
        BitmapDisplayConfig copy = new BitmapDisplayConfig();
        copy.loadingDrawable = loadingDrawable;
        copy.loadFailedDrawable = loadFailedDrawable;
        copy.bitmapConfig = bitmapConfig;
        return copy;
    }
}

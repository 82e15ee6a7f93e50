/*
 * Stand-in for the xUtils library's BitmapLoadCallBack (com.lidroid.xutils.bitmap.callback), which no
 * registry serves; written for this project from its callers (the main app's CorpImageAdapter,
 * GzdcWclYhLookActivity, GzdcHisYhzgLookActivity subclass it for ImageViews). BitmapUtils.display calls
 * it on the main thread: onLoading while a URL's bytes arrive (only when the size is known), then
 * onLoadCompleted with the bitmap (the callback puts it into the view) or onLoadFailed with the
 * config's load-failed image (may be null).
 */
package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

public abstract class BitmapLoadCallBack<T extends View> {

    /** @param total the size in bytes (greater than 0), current how many arrived */
    public void onLoading(T container, String uri, BitmapDisplayConfig config, long total, long current) {
    }

    public abstract void onLoadCompleted(T container, String uri, Bitmap bitmap, BitmapDisplayConfig config,
                                         BitmapLoadFrom from);

    public abstract void onLoadFailed(T container, String uri, Drawable drawable);
}

/*
 * Stand-in for the xUtils library's BitmapLoadFrom (com.lidroid.xutils.bitmap.callback), which no
 * registry serves; written for this project from its callers (the main app's BitmapLoadCallBack
 * subclasses receive it in onLoadCompleted). Where BitmapUtils got the bitmap: its memory cache of
 * images already shown, or the URI itself (a URL fetched or a file read).
 */
package com.lidroid.xutils.bitmap.callback;

public enum BitmapLoadFrom {
    MEMORY_CACHE, URI
}

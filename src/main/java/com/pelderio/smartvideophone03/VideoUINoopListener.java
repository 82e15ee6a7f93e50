/*
 * Dialog click listener that stores a VideoUI but ignores every click, whichever button it is.
 */
package com.pelderio.smartvideophone03;

import android.content.DialogInterface;

/**
 * 不做任何事情的监听器
 */
class VideoUINoopListener implements DialogInterface.OnClickListener {
    final VideoUI ui;

    VideoUINoopListener(VideoUI ui) {
        this.ui = ui;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //do nothing
    }
}

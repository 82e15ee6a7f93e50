/*
 * Dialog click listener that stores a VideoUI but takes no action when clicked.
 */
package com.pelderio.smartvideophone03;

import android.content.DialogInterface;

class VideoUIDismissListener implements DialogInterface.OnClickListener {
    final VideoUI ui;

    VideoUIDismissListener(VideoUI ui) {
        this.ui = ui;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}

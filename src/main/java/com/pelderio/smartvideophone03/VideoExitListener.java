/*
 * Finishes the video screen when any button of the dialog it is attached to is clicked.
 */
package com.pelderio.smartvideophone03;

import android.content.DialogInterface;

class VideoExitListener implements DialogInterface.OnClickListener
{
    final VideoUI videoUi;

    VideoExitListener(VideoUI videoUI)
    {
        this.videoUi = videoUI;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        this.videoUi.finish();
    }
}

/*
 * Turns a finished seek-bar drag into a byte offset in the playback file and hands it to the
 * reader threads.
 */
package com.pelderio.smartvideophone03;

import android.widget.SeekBar;

import com.pelderio.smartvideophonemsg.VideoMsgManager;

class ProgressSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener {

    // Outer UI reference
    final ViewShowUI ui;

    ProgressSeekListener(ViewShowUI outerUI) {
        ui = outerUI;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        VideoMsgManager.getInstance().logDebug("mPosChanged", "onStartTrackingTouch");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress is a 0-100 percentage of ui.duration: 40 on a 5,000,000-byte file gives offset
        // 2,000,000. An offset of 0 is also the readers' "no request" value, so it triggers no
        // seek.
        long rawSeek = seekBar.getProgress() * ui.duration / 100;
        ui.lastTime = rawSeek;
        VideoMsgManager.getInstance().logDebug("mPosChanged", "onStopTrackingTouch  :" + ui.lastTime + "   num:" + ui.seekBar.getProgress() + " File Len:" + ui.duration);
        // 将新的位置同步给各读取线程
        ui.startTime = rawSeek;
        ui.endTime = rawSeek;
        ui.isSeeking = true;
    }

}

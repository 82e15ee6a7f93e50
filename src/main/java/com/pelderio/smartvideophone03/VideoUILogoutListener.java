/*
 * On click, clears four VideoUI flags (stopP, isShowDlg, isShowLandscape, isCaptrue), sends
 * message type 9 with two empty strings through VideoMsgManager, and then finishes the activity.
 */
package com.pelderio.smartvideophone03;

import android.content.DialogInterface;

import com.pelderio.smartvideophonemsg.VideoMsgManager;

/**
 * 系统正常退出的监听器
 */
class VideoUILogoutListener implements DialogInterface.OnClickListener {
    final VideoUI ui;

    VideoUILogoutListener(VideoUI ui) {
        this.ui = ui;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ui.stopP = false;
        ui.isShowDlg = false;
        ui.isShowLandscape = false;
        ui.isCaptrue = false;
        VideoMsgManager.getInstance().sendMessage(false, (byte) 9, "", "");
        ui.finish();//退出程序
    }
}

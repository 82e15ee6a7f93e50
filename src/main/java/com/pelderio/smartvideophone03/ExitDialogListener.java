/*
 * Handles the exit dialog's button by clearing the session, review, thread and photo flags on the
 * UI. Clearing sessionStarted ends the audio capture and upload loops. It then sends message type
 * 9 through VideoMsgManager and finishes the activity.
 */
package com.pelderio.smartvideophone03;

import android.content.DialogInterface;

import com.pelderio.smartvideophonemsg.VideoMsgManager;

class ExitDialogListener implements
		android.content.DialogInterface.OnClickListener {

	// Outer UI reference
	final SelfVideoUI ui;

	ExitDialogListener(SelfVideoUI outerUI) {
		ui = outerUI;
	}

	/**
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface,
	 *      int)
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {

		ui.sessionStarted = false;
		ui.reviewVisible = false;
		ui.threadStarted = false;
		ui.takingPhoto = false;
		VideoMsgManager.getInstance().sendMessage(false, (byte) 9, "", "");
		ui.finish();
	}

}

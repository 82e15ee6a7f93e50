/*
 * A dialog button listener that ends the talk session: it clears isRunning and started, which
 * stops the loops polling started, then finish() closes TalkUI.
 */
package com.pelderio.smartvideophone03;

import android.content.DialogInterface;

class ExitDialogListener2 implements DialogInterface.OnClickListener {
	final TalkUI talkUI;

	ExitDialogListener2(TalkUI ui) {
		this.talkUI = ui;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.talkUI.isRunning = false;
		talkUI.started = false;
		this.talkUI.finish();
	}
}

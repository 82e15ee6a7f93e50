/*
 * A dialog button listener with an empty click handler, so pressing that button starts no action
 * of its own.
 */
package com.pelderio.smartvideophone03;

import android.content.DialogInterface;

class DialogNoopListener implements DialogInterface.OnClickListener {
	final TalkUI talkUI;
	DialogNoopListener(TalkUI ui) {
		this.talkUI = ui;}

	public void onClick(DialogInterface dialog, int which) {
		// nothing to do
	}
}

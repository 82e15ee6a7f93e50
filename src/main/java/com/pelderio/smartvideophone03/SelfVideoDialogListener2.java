/*
 * Dialog click listener holding a SelfVideoUI reference whose onClick takes no action.
 */
package com.pelderio.smartvideophone03;

import android.content.DialogInterface;

class SelfVideoDialogListener2 implements
		android.content.DialogInterface.OnClickListener {

	// Outer UI reference
	final SelfVideoUI ui;

	SelfVideoDialogListener2(SelfVideoUI outerUI) {
		ui = outerUI;
	}

	public void onClick(DialogInterface dialog, int which) {
	}

}

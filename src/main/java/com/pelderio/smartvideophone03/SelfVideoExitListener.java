/*
 * Dialog click listener that finishes the SelfVideoUI it was built with whenever its button is
 * clicked, whichever button that is.
 */
package com.pelderio.smartvideophone03;

import android.content.DialogInterface;

/**
 * 退出对话框监听器
 */
class SelfVideoExitListener implements DialogInterface.OnClickListener {
    final SelfVideoUI ui;

    SelfVideoExitListener(SelfVideoUI ui) {
        this.ui = ui;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
        ui.finish();
	}
}

/*
 * Dialog click listener that holds a SelfVideoUI reference but takes no action when clicked.
 */
package com.pelderio.smartvideophone03;

import android.content.DialogInterface;

class SelfVideoDialogListener implements
        android.content.DialogInterface.OnClickListener {

    // Outer UI reference
    final SelfVideoUI ui;

    SelfVideoDialogListener(SelfVideoUI outerUI) {
        ui = outerUI;
    }

    public void onClick(DialogInterface arg0, int arg1) {
    }

}

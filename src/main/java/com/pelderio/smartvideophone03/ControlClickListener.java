package com.pelderio.smartvideophone03;

import android.view.View;

/**
 * Starts the viewer threads when the control is clicked.
 */
class ControlClickListener implements View.OnClickListener
{
    final ViewShowUI viewShowUI;

    ControlClickListener(ViewShowUI viewShowUI)
    {
        this.viewShowUI = viewShowUI;
    }

    @Override
    public void onClick(View v)
    {
        viewShowUI.startThreads();
    }
}

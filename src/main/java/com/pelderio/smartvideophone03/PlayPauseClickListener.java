package com.pelderio.smartvideophone03;

import android.view.View;

/**
 * Toggles isPaused. The playback thread stays idle while isPaused is true, so the true state is
 * the paused one.
 */
class PlayPauseClickListener implements View.OnClickListener
{
    final ViewShowUI viewShowUI;

    PlayPauseClickListener(ViewShowUI viewshowUI)
    {
        viewShowUI = viewshowUI;
    }
    public void onClick(View view)
    {
        viewShowUI.isPaused = !viewShowUI.isPaused;
        if(viewShowUI.isPaused)
        {
            // While isPaused is true the button text reads "继续" (continue), matching the paused
            // state.
            viewShowUI.pauseButton.setText("\u7EE7\u7EED");
        } else
        {
            viewShowUI.pauseButton.setText("\u6682\u505C");
        }
    }
}

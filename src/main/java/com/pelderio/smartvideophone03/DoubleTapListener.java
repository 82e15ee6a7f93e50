package com.pelderio.smartvideophone03;

import android.view.MotionEvent;
import android.view.View;

/**
 * Counts touch-downs on the view. A second touch within 650 ms of the first toggles the playback
 * controls.
 */
class DoubleTapListener implements View.OnTouchListener
{
    final ViewShowUI viewShowUI;

    DoubleTapListener(ViewShowUI viewshowui)
    {
        viewShowUI = viewshowui;
    }
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        // Action 0 is ACTION_DOWN. Returning true consumes every touch event.
        if(motionevent.getAction() == MotionEvent.ACTION_DOWN)
        {
            viewShowUI.tapCount = 1 + viewShowUI.tapCount;
            if(viewShowUI.tapCount == 1)
                viewShowUI.firstTapTime = System.currentTimeMillis();
            else if(viewShowUI.tapCount == 2)
            {
                viewShowUI.secondTapTime = System.currentTimeMillis();
                // two touches within 650 ms toggle the controls
                if(viewShowUI.secondTapTime - viewShowUI.firstTapTime < 650L)
                {
                    viewShowUI.controlsHidden = !viewShowUI.controlsHidden;
                    if(viewShowUI.controlsHidden)
                    {
                        // Visibility 4 is INVISIBLE: the controls keep their space while hidden.
                        viewShowUI.seekBar.setVisibility(View.INVISIBLE);
                        viewShowUI.playButton.setVisibility(View.INVISIBLE);
                        viewShowUI.pauseButton.setVisibility(View.INVISIBLE);
                        viewShowUI.bottomImageView.setVisibility(View.INVISIBLE);
                    } else
                    {
                        viewShowUI.seekBar.setVisibility(View.VISIBLE);
                        viewShowUI.playButton.setVisibility(View.VISIBLE);
                        viewShowUI.pauseButton.setVisibility(View.VISIBLE);
                        viewShowUI.bottomImageView.setVisibility(View.VISIBLE);
                    }
                }
                // The counter resets after every second touch, so a slow pair restarts the count
                // and does not toggle.
                viewShowUI.tapCount = 0;
                viewShowUI.firstTapTime = 0L;
                viewShowUI.secondTapTime = 0L;
            }
        }
        return true;
    }
}

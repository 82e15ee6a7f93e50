/*
 * Toggles the torch on each click. It turns it off or on with ui.setTorch, flips ui.lightOn to
 * match, and sets the button background to a drawable looked up by name in the package that
 * SessionConfig returns.
 */
package com.pelderio.smartvideophone03;

import android.view.View;

import com.pelderio.smartvideophonemsg.SessionConfig;

/**
 * 闪光灯开关
 */
class FlashToggleListener implements View.OnClickListener {

    final VideoUI ui;

    FlashToggleListener(VideoUI ui){
        this.ui = ui;
    }

    @Override
    public void onClick(View arg0) {
        // lightOn holds the torch state: true means on. The button shows the image for the
        // action that comes next.
        if (ui.lightOn)
            {
                ui.setTorch(false);
                ui.lightOn = false;
                // getIdentifier looks the image up by name and returns 0 if the drawable is not
                // found.
                int resID = ui.getResources().getIdentifier(
                        "hk_flashopen",
                        "drawable", SessionConfig.getVideoAppPackage());
                ui.lightButton.setBackgroundResource(resID);
            }
            else
            {
                // 打开闪光灯
                int resID = ui.getResources().getIdentifier(
                        "hk_flashclose",
                        "drawable", SessionConfig.getVideoAppPackage());
                ui.lightButton.setBackgroundResource(resID);
                ui.setTorch(true);
                ui.lightOn = true;
            }
    }
}

package com.pelderio.smartvideophone03;

import android.view.View;
import android.view.View.OnClickListener;

import com.pelderio.smartvideophonemsg.SessionConfig;

class FlashToggleListener2 implements OnClickListener {
	final SelfVideoUI selfVideoUI;

	FlashToggleListener2(SelfVideoUI ui) {
		selfVideoUI = ui;
	}

	public void onClick(View view) {
		// lightOn is true while the flash is on; each click flips it and swaps the button icon
		// to offer the opposite action.
		if (selfVideoUI.lightOn) {
			selfVideoUI.setFlash(false);
			selfVideoUI.lightOn = false;
			int i = this.selfVideoUI
					.getResources()
					.getIdentifier("hk_flashopen", "drawable",
							SessionConfig.getVideoAppPackage());
			selfVideoUI.lightButton
			.setBackgroundResource(i);
		} else {
			// The icon is looked up by name in the video app package, so a missing drawable yields
			// id 0 and no background.
			int i = this.selfVideoUI
					.getResources()
					.getIdentifier("hk_flashclose", "drawable",
							SessionConfig.getVideoAppPackage());
			selfVideoUI.lightButton
			.setBackgroundResource(i);
			selfVideoUI.setFlash(true);
			selfVideoUI.lightOn = true;
		}
	}
}

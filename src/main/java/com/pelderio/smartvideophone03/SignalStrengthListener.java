/*
 * A phone-state listener that acts only on signal strength. It converts the GSM reading from ASU
 * to dBm and stores the result in selfVideoUI.signalDbm, and every other callback just defers to
 * PhoneStateListener.
 */
package com.pelderio.smartvideophone03;

import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;

import com.pelderio.smartvideophonemsg.VideoMsgManager;

class SignalStrengthListener extends PhoneStateListener {
	final SelfVideoUI selfVideoUI;

	SignalStrengthListener(SelfVideoUI ui) {
		this.selfVideoUI = ui;
	}

	public void onCallForwardingIndicatorChanged(boolean cfi) {
		super.onCallForwardingIndicatorChanged(cfi);
	}

	public void onCallStateChanged(int state, String incomingNumber) {
		super.onCallStateChanged(state, incomingNumber);
	}

	public void onCellLocationChanged(CellLocation location) {
		super.onCellLocationChanged(location);
	}

	public void onDataActivity(int direction) {
		super.onDataActivity(direction);
	}

	public void onDataConnectionStateChanged(int state) {
		super.onDataConnectionStateChanged(state);
	}

	public void onDataConnectionStateChanged(int state, int networkType) {
		super.onDataConnectionStateChanged(state, networkType);
	}

	public void onMessageWaitingIndicatorChanged(boolean mwi) {
		super.onMessageWaitingIndicatorChanged(mwi);
	}

	public void onServiceStateChanged(ServiceState serviceState) {
		super.onServiceStateChanged(serviceState);
	}

	public void onSignalStrengthsChanged(SignalStrength signalStrength) {
		super.onSignalStrengthsChanged(signalStrength);
		// Example: an ASU of 15 gives 15 * 2 - 113 = -83 dBm, and an ASU of 0 gives -113 dBm.
		int asu = signalStrength.getGsmSignalStrength();
		// ASU to dBm
		this.selfVideoUI.signalDbm = (asu * 2 - 113);
		VideoMsgManager.getInstance().logDebug(
				"Info",
				new StringBuilder("GSM :").append(this.selfVideoUI.signalDbm)
						.toString());
	}
}

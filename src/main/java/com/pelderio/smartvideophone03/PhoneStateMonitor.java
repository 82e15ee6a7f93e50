/*
 * Listens for telephony changes. Every callback except the signal-strength one only calls the
 * superclass. onSignalStrengthsChanged converts the GSM signal strength from ASU to dBm, stores it
 * in ui.signalDbm, and logs it.
 */
package com.pelderio.smartvideophone03;

import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;

import com.pelderio.smartvideophonemsg.VideoMsgManager;

class PhoneStateMonitor extends PhoneStateListener {
    final VideoUI ui;

    PhoneStateMonitor(VideoUI ui){
        super();
        this.ui = ui;
    }

    @Override
    public void onCallForwardingIndicatorChanged(boolean cfi) {
        super.onCallForwardingIndicatorChanged(cfi);
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
    }

    @Override
    public void onCellLocationChanged(CellLocation location) {
        super.onCellLocationChanged(location);
    }

    @Override
    public void onDataActivity(int direction) {
        super.onDataActivity(direction);
    }

    @Override
    public void onDataConnectionStateChanged(int state) {
        super.onDataConnectionStateChanged(state);
    }

    @Override
    public void onDataConnectionStateChanged(int state, int networkType) {
        super.onDataConnectionStateChanged(state, networkType);
    }

    @Override
    public void onMessageWaitingIndicatorChanged(boolean mwi) {
        super.onMessageWaitingIndicatorChanged(mwi);
    }

    @Override
    public void onServiceStateChanged(ServiceState serviceState) {
        super.onServiceStateChanged(serviceState);
    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        super.onSignalStrengthsChanged(signalStrength);
        int asu = signalStrength.getGsmSignalStrength();
        // dBm = -113 + 2 * ASU, so ASU 0 gives -113 dBm and ASU 15 gives -83 dBm.
        ui.signalDbm = -113 + 2 * asu;
        VideoMsgManager.getInstance().logDebug("Info", "GSM :" + ui.signalDbm);
    }


};

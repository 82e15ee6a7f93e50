/*
 * Routes messages to TalkUI by code: arg1 picks the callback and arg2 is passed to it as its only
 * argument.
 */
package com.pelderio.smartvideophone03;

import android.os.Handler;
import android.os.Message;

class TalkCommandHandler extends Handler {
    final TalkUI talkUi;

    TalkCommandHandler(TalkUI ui) {
        this.talkUi = ui;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        int arg1 = message.arg1;
        int arg2 = message.arg2;
        // Codes 1 to 10 each map to one TalkUI method, and any other arg1 is dropped without
        // effect; arg2 is not checked here, so its valid range is whatever the chosen callback
        // accepts.
        switch (arg1) {
        case 1:
            this.talkUi.onStateD(arg2);
            break;
        case 2:
            this.talkUi.onStateF(arg2);
            break;
        case 3:
            this.talkUi.onStateE(arg2);
            break;
        case 4:
            this.talkUi.onStateG(arg2);
            break;
        case 5:
            this.talkUi.onStateH(arg2);
            break;
        case 6:
            this.talkUi.onStateI(arg2);
            break;
        case 7:
            this.talkUi.onStateJ(arg2);
            break;
        case 8:
            this.talkUi.showLoginError(arg2);
            break;
        case 9:
            this.talkUi.showUploadError(arg2);
            break;
        case 10:
            this.talkUi.handleStatus(arg2);
            break;
        default:
            break;
        }
    }
}

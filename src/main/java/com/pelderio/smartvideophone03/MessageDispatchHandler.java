/*
 * Routes Handler messages to SelfVideoUI methods: the message's arg1 picks the action and arg2 is
 * passed as its single argument. Codes with no case, such as 9, are ignored.
 */
package com.pelderio.smartvideophone03;

import android.os.Handler;
import android.os.Message;

class MessageDispatchHandler extends Handler {

    final SelfVideoUI ui;

    MessageDispatchHandler(SelfVideoUI selfui) {
        ui = selfui;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // The action code comes from arg1, not msg.what, so senders must put the code in arg1 and
        // the value in arg2.
        final int what = msg.arg1;

        final int arg1 = msg.arg2;
        switch (what) {
            case 1:
                ui.handleVideoCommand(arg1);
                break;
            case 2:
                ui.handlePhotoCommand(arg1);
                break;
            case 3:
                ui.handleVoiceCommand(arg1);
                break;
            case 4:
                ui.showVerifyResult(arg1);
                break;
            case 5:
                ui.restoreStatus(arg1);
                break;
            case 6:
                ui.reportStreamState(arg1);
                break;
            case 7:
                ui.ignoreEvent(arg1);
                break;
            case 8:

                ui.handleServerMessage(arg1);
                break;
            case 10:
                ui.updateUploadStatus(arg1);

                break;
            case 100:

                ui.showLoginError(arg1);
                break;
            case 101:

                ui.showConnectError(arg1);
                break;
            case 130:
                ui.ignoreCommand(arg1);
                break;


        }
    }
}

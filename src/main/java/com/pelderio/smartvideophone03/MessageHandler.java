/*
 * Runs posted messages on the handler's thread and passes them to VideoUI. msg.arg1 selects one of
 * ten actions, and msg.arg2 is passed to it as its single argument. Any other arg1 value is
 * ignored.
 */
package com.pelderio.smartvideophone03;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {

    final VideoUI ui;

    MessageHandler(VideoUI ui) {
        this.ui = ui;
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The choice is made on arg1, not on msg.what; for example arg1 4 with arg2 0 calls
        // showAuthResult(0).
        switch (msg.arg1) {

            case 1: {
                ui.applyCameraCommand(msg.arg2);
                break;
            }
            case 2: {
                ui.handlePhotoCommand(msg.arg2);
                break;
            }
            case 3: {
                ui.handleVoiceTalkCommand(msg.arg2);
                break;
            }
            case 4: {
                ui.showAuthResult(msg.arg2);
                break;
            }
            case 5: {
                ui.showPendingText(msg.arg2);
                break;
            }
            case 6: {
                ui.sendOsStatus(msg.arg2);
                break;
            }
            case 7: {
                ui.handleUnusedEvent(msg.arg2);
                break;
            }
            case 8: {
                ui.handleUiMessage(msg.arg2);
                break;
            }
            case 9: {
                ui.showErrorCode(msg.arg2);
                break;
            }
            case 10: {
                ui.updateUploadStatus(msg.arg2);
                break;
            }

        }
    }
};

/*
 * Applies display updates on this handler's thread, chosen by arg1.
 */
package com.pelderio.smartvideophone03;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class TalkUiHandler extends Handler {
    final TalkUI talkUi;

    TalkUiHandler(TalkUI ui) {
        this.talkUi = ui;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.arg1) {
        // Codes 2 and 3 are the values VideoRecvThread passes to postEvent: 2 after its receive
        // loop ends and 3 after it stores a decoded frame.
        case 2:
            this.talkUi.talkText.setVisibility(View.INVISIBLE);
            this.talkUi.talkText.setVisibility(View.VISIBLE);
            break;
        case 3:
            this.talkUi.imageView.setImageBitmap(this.talkUi.frameBitmap);
            break;
        default:
            break;
        }
    }
}

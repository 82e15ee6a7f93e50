package com.pelderio.smartvideophone03;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pelderio.smartvideophonemsg.VideoMsgManager;

/**
 * Routes status messages to the player UI on the handler's thread. The code is in arg1, the value
 * in arg2 and text in obj.
 */
class PlayerMessageHandler extends Handler
{
    final ViewShowUI viewShowUI;

    PlayerMessageHandler(ViewShowUI viewshowui)
    {
        super();
        viewShowUI = viewshowui;
    }
    public void dispatchMessage(Message message)
    {
        super.dispatchMessage(message);
        int code = message.arg1;
        int value = message.arg2;
        String text = (String)message.obj;
        switch(code)
        {
        default:
            return;

        case 1:
            // When the controls are hidden, the frame is shown as the background instead of the
            // image.
            if(viewShowUI.controlsHidden)
            {
                viewShowUI.showImageView.setImageBitmap(null);
                BitmapDrawable bitmapdrawable = new BitmapDrawable(viewShowUI.frameBitmap);
                viewShowUI.showImageView.setBackgroundDrawable(bitmapdrawable);
                return;
            } else
            {
                viewShowUI.showImageView.setBackgroundDrawable(null);
                viewShowUI.showImageView.setImageBitmap(viewShowUI.frameBitmap);
                return;
            }

        case 2:
            viewShowUI.seekBar.setMax(100);
            // The listener is removed around setProgress so this programmatic change does not
            // trigger a seek.
            viewShowUI.seekBar.setOnSeekBarChangeListener(null);
            viewShowUI.seekBar.setProgress(0);
            viewShowUI.seekBar.setOnSeekBarChangeListener(new ProgressSeekListener(viewShowUI));
            return;

        case 3:
            viewShowUI.seekBar.setOnSeekBarChangeListener(null);
            viewShowUI.seekBar.setProgress(message.arg2);
            viewShowUI.seekBar.setOnSeekBarChangeListener(new ProgressSeekListener(viewShowUI));
            return;

        case 100:
            viewShowUI.showErrorCode(value);
            return;


        case 18:
            viewShowUI.playTimeText.setVisibility(View.VISIBLE);
            // Shows the elapsed time as mm:ss over the total from totalSeconds. For example,
            // value=125 reads "02:05".
            String timeText = String.format("%02d:%02d / %02d:%02d", new Object[] {
                    Integer.valueOf(value / 60), Integer.valueOf(value % 60), Long.valueOf(viewShowUI.totalSeconds / 60L), Long.valueOf(viewShowUI.totalSeconds % 60L)
            });
            viewShowUI.playTimeText.setText(timeText);
            VideoMsgManager.getInstance().logDebug("systime", (new StringBuilder(" current time: ")).append(timeText).toString());
            return;

        case 130:
            viewShowUI.handleStringEvent(value, text);
            return;

        case 101:
            viewShowUI.showPlayError(value);
            return;

        case 6:
            viewShowUI.downProgressText.setText("");
            viewShowUI.downProgressText.setVisibility(View.VISIBLE);
            break;

        case 7:
            viewShowUI.downProgressText.setText((new StringBuilder("下载")).append(value).append("%\n").toString());
            break;

        case 8:
            viewShowUI.downProgressText.setText("下载完成\n");
            break;

        case 9:
            viewShowUI.downProgressText.setText("文件下载失败\n");
            viewShowUI.showToast("网络异常，文件下载失败");
            break;

        case 20:
            viewShowUI.showToast("创建文件失败!");
            break;
        }
    }
}

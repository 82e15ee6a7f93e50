package com.pelderio.smartvideophone03;

import android.telephony.TelephonyManager;
import android.view.View;

import com.pelderio.smartvideophonemsg.VideoMsgManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Click handler for the photo button: starts one capture at a time, either through autofocus or by
 * taking the picture directly.
 */
class TakePhotoClickListener implements View.OnClickListener
{
    final VideoUI videoUI;

    TakePhotoClickListener(VideoUI videoui)
    {
        videoUI = videoui;
    }
    public void onClick(View view)
    {
        // photoInProgress stays true until the upload finishes or fails, so taps during that time
        // only log.
        if(videoUI.photoInProgress)
        {
            VideoMsgManager.getInstance().logDebug("m_camera", " return");
        } else
        if(videoUI.photoWidth > 176 && videoUI.isPreviewing)
        {
            VideoMsgManager.getInstance().logDebug("m_camera", " Start");
            String deviceId = ((TelephonyManager)videoUI.getSystemService("phone")).getDeviceId();
            SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time = simpledateformat.format(new Date());
            // The built string is discarded, so the device id and time read here have no effect.
            new StringBuilder(String.valueOf(time)).append("#Photo#").append(deviceId).toString();
            videoUI.photoInProgress = true;
            videoUI.photoBusy = true;
            // The preview callback is cleared so preview frames stop arriving while the picture is
            // taken.
            videoUI.camera.setPreviewCallback(null);
            android.hardware.Camera.Parameters parameters = videoUI.camera.getParameters();
            // Flash is switched to "auto" only when it is "off" and the device lists "auto" as
            // supported.
            if("off".equals(parameters.getFlashMode()))
            {
                List list = parameters.getSupportedFlashModes();
                if(list != null && list.contains("auto"))
                    parameters.setFlashMode("auto");
                videoUI.camera.setParameters(parameters);
            }
            String focusMode = videoUI.camera.getParameters().getFocusMode();
            // In "auto" and "macro" modes the capture goes through focusCallback after autofocus;
            // other modes capture at once.
            if(focusMode.equals("auto") || focusMode.equals("macro"))
            {
                videoUI.photoInProgress = true;
                videoUI.photoBusy = true;
                videoUI.camera.autoFocus(videoUI.focusCallback);
            } else
            {
                videoUI.photoInProgress = true;
                videoUI.camera.takePicture(null, null, videoUI.captureHandler);
            }
        } else
        {
            videoUI.showToast("拍照启动失败，不支持该分辨率");
        }
    }
}

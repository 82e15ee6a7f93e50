/*
 * Handles the end of autofocus. When a camera is open and photoBusy is set, it clears photoBusy,
 * switches the flash from off to auto, and takes a picture that goes to captureHandler. With no
 * camera it resets photoInProgress and sets photoBusy back to true.
 */
package com.pelderio.smartvideophone03;

import android.hardware.Camera;

import com.pelderio.smartvideophonemsg.VideoMsgManager;

/**
 * 自动聚焦
 */
class CameraAutoFocusListener implements Camera.AutoFocusCallback {
    final VideoUI videoUi;

    CameraAutoFocusListener(VideoUI ui) {
        this.videoUi = ui;
    }

    /* (non-Javadoc)
     * @see android.hardware.Camera.AutoFocusCallback#onAutoFocus(boolean, android.hardware.Camera)
     */
    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (videoUi.camera != null) {
            // 聚焦完成
            VideoMsgManager.getInstance().logDebug("m_camera", "mCaremaAutoFocus : true");
            // photoBusy is cleared before the picture is taken, so a repeated focus callback does
            // not take a second picture.
            if (videoUi.photoBusy) {
                videoUi.photoBusy = false;

                // 检查闪光灯状态
                Camera.Parameters params = videoUi.camera.getParameters();

                // Only the off mode is changed to auto; any other flash mode is left as it is.
                if (Camera.Parameters.FLASH_MODE_OFF.equals(
                        params.getFlashMode())) {
                    params.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                    videoUi.camera.setParameters(params);
                }
                // 自动聚焦完成后, 才设置自动闪光并拍照
                videoUi.camera.takePicture(null, null, videoUi.captureHandler);
            }
        } else {
            videoUi.photoInProgress = false;
            videoUi.photoBusy = true;
            VideoMsgManager.getInstance()
                    .logDebug("m_camera", "mCaremaAutoFocus : false");
        }
    }
}

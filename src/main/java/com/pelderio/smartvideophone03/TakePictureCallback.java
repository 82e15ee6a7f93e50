package com.pelderio.smartvideophone03;

import android.hardware.Camera;

import com.pelderio.smartvideophonemsg.VideoMsgManager;

import java.io.IOException;
import java.util.List;

/**
 * Receives the JPEG from takePicture, restarts the preview, and hands the bytes to a
 * PhotoUploadThread.
 */
class TakePictureCallback implements Camera.PictureCallback
{
    final VideoUI videoUI;

    TakePictureCallback(VideoUI videoui)
    {
        videoUI = videoui;
    }
    public void onPictureTaken(byte data[], Camera camera)
    {
        VideoMsgManager.getInstance().logDebug("m_camera", "mTakePicFun : m_PhotoFile.reset()");
        // The shared photoStream is emptied first so the upload sends only this picture.
        videoUI.photoStream.reset();
        if(data != null)
        {
            if(videoUI.camera != null)
            {
                // takePicture stops the preview and may change the flash, so the torch is restored
                // here when flashOn is set.
                if(videoUI.flashOn)
                {
                    VideoMsgManager.getInstance().logDebug("m_camera", "mTakePicFun : Set Light");
                    android.hardware.Camera.Parameters parameters = videoUI.camera.getParameters();
                    parameters.setFlashMode("torch");
                    videoUI.camera.setParameters(parameters);
                }
                VideoMsgManager.getInstance().logDebug("m_camera", "mTakePicFun : startPreview");
                videoUI.camera.setPreviewCallback(videoUI.previewCallback);
                videoUI.camera.startPreview();
            }
            try
            {
                // If the write fails, no upload runs and photoInProgress is cleared so a new photo
                // can be taken.
                videoUI.photoStream.write(data);
                (new Thread(new PhotoUploadThread(videoUI))).start();
            }
            catch(IOException ioexception)
            {
                ioexception.printStackTrace();
                videoUI.photoInProgress = false;
            }
        } else
        {
            // With no image data the preview is still restarted, and the next capture is allowed
            // at once.
            if(videoUI.camera != null)
            {
                if(videoUI.flashOn)
                {
                    VideoMsgManager.getInstance().logDebug("m_camera", "mTakePicFun : Set Light");
                    android.hardware.Camera.Parameters parameters1 = videoUI.camera.getParameters();
                    List list = parameters1.getSupportedFlashModes();
                    if(list != null && list.contains("torch"))
                        parameters1.setFlashMode("torch");
                    videoUI.camera.setParameters(parameters1);
                }
                VideoMsgManager.getInstance().logDebug("m_camera", "mTakePicFun : startPreview");
                videoUI.camera.setPreviewCallback(videoUI.previewCallback);
                videoUI.camera.startPreview();
            }
            videoUI.photoInProgress = false;
        }
        // photoBusy is set to true on every path, including failure.
        videoUI.photoBusy = true;
        VideoMsgManager.getInstance().logDebug("m_camera", "mTakePicFun : Start mUploadPhotoThread");
    }
}

/*
 * Turns camera preview frames into JPEG images for sending. While ui.isRecording is set and
 * shouldSendFrame approves, it wraps the NV21 data as a YuvImage at the current preview size. It
 * compresses that into a reused buffer at ui.jpegQuality and appends the bytes to ui.frameStream
 * under VideoUI.frameLock.
 */
package com.pelderio.smartvideophone03;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class PreviewFrameCallback implements Camera.PreviewCallback {

    final VideoUI videoUi;

    PreviewFrameCallback(VideoUI ui){
        videoUi = ui;
        jpegStream = new ByteArrayOutputStream();
    }

    private YuvImage yuvImage;
    private ByteArrayOutputStream jpegStream;
    /**
     * NV21 == YUV420sp
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {

        if(videoUi.isRecording){
            // A frame goes on only when shouldSendFrame returns true; every other frame returns
            // here.
            if (!videoUi.shouldSendFrame()) {
                return;
            }

            if(data == null)
                return;

            // The preview size is read from the camera on every frame, so the YuvImage always
            // matches the current preview.
            int width = camera.getParameters().getPreviewSize().width;
            int height = camera.getParameters().getPreviewSize().height;
            yuvImage = new YuvImage(data, ImageFormat.NV21, width, height, null);
            // The buffer is reused, so it is reset to hold only this frame's JPEG.
            jpegStream.reset();
            yuvImage.compressToJpeg(new Rect(0, 0, width, height), videoUi.jpegQuality, jpegStream);
            synchronized(VideoUI.frameLock){
                // The size is checked before the write, so one frame can pass the cap. For
                // example, 49000 bytes plus a 5000-byte JPEG makes 54000, and later frames are
                // dropped whole until the stream is drained.
                if(videoUi.frameStream.size() < 50000){
                    try {
                        videoUi.frameStream.write(jpegStream.toByteArray());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }
}

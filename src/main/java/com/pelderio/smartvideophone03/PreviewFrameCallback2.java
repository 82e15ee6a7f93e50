/*
 * Turns camera preview frames into JPEG images for upload. While ui.recording is set and
 * ui.shouldSendFrame() allows it, each NV21 frame is compressed at ui.jpegQuality and appended to
 * ui.frameStream under SelfVideoUI.frameLock.
 */
package com.pelderio.smartvideophone03;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class PreviewFrameCallback2 implements Camera.PreviewCallback {

    // Outer UI reference
    final SelfVideoUI ui;
    private YuvImage yuvImage;
    private ByteArrayOutputStream jpegBuffer;

    PreviewFrameCallback2(SelfVideoUI selfui) {
        ui = selfui;
        jpegBuffer = new ByteArrayOutputStream();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!ui.recording || !ui.shouldSendFrame()) {
            return;
        }
        if (data != null) {
            // The size is read from the camera parameters on every frame, so it follows the
            // current preview size.
            int width = camera.getParameters().getPreviewSize().width;
            int height = camera.getParameters().getPreviewSize().height;
            yuvImage = new YuvImage(data, ImageFormat.NV21, width, height, null);

            // jpegBuffer is reused for each frame, so the reset leaves only the current image in
            // it.
            jpegBuffer.reset();
            yuvImage.compressToJpeg(new Rect(0, 0, width, height), ui.jpegQuality, jpegBuffer);

            synchronized (SelfVideoUI.frameLock) {
                // A frame that arrives while 50,000 or more bytes are pending is dropped, which
                // caps the stream until it is drained.
                if (ui.frameStream.size() < 50000) {
                    try {
                        ui.frameStream.write(jpegBuffer.toByteArray());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

};

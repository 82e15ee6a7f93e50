/*
 * Host runner, part 3: the phone's back camera, which Robolectric holds only as state. While the program
 * previews, the camera hands its preview callback a frame (NV21, the preview size) ten times a second on the
 * main looper: a grey ground with a bright square that moves from frame to frame. autoFocus reports focused
 * after 300 ms (to its callback, if given one); takePicture stops the preview and 200 ms later hands the JPEG callback a picture of the picture
 * size. Named in src/test/resources/robolectric.properties, so it serves tests and runs alike.
 */
package standin.host;

import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

@Implements(Camera.class)
public class HostCamera extends ShadowCamera {

    static final long FRAME_MS = 100;
    /** frames the camera has shown, in all */
    static int frames;

    @RealObject
    private Camera camera;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ticking;

    private final Runnable frame = new Runnable() {
        public void run() {
            if (!isPreviewing() || isReleased()) {
                ticking = false;
                return;
            }
            Camera.Size size = camera.getParameters().getPreviewSize();
            invokePreviewCallback(nv21(size.width, size.height, frames++));
            main.postDelayed(this, FRAME_MS);
        }
    };

    @Implementation
    @Override
    protected void startPreview() {
        super.startPreview();
        if (!ticking) {
            ticking = true;
            main.postDelayed(frame, FRAME_MS);
        }
    }

    @Implementation
    @Override
    protected void autoFocus(final Camera.AutoFocusCallback callback) {
        super.autoFocus(callback);
        main.postDelayed(new Runnable() {
            public void run() {
                if (!isReleased() && callback != null) {
                    // Always reports success, unlike a real camera, whose callback can report that
                    // focus failed.
                    invokeAutoFocusCallback(true, camera);
                }
            }
        }, 300);
    }

    @Implementation
    @Override
    protected void takePicture(final Camera.ShutterCallback shutter, final Camera.PictureCallback raw, final Camera.PictureCallback jpeg) {
        stopPreview();
        main.postDelayed(new Runnable() {
            public void run() {
                if (isReleased()) {
                    return;
                }
                if (shutter != null) {
                    shutter.onShutter();
                }
                if (raw != null) {
                    raw.onPictureTaken(null, camera);
                }
                if (jpeg != null) {
                    Camera.Size size = camera.getParameters().getPictureSize();
                    ByteArrayOutputStream b = new ByteArrayOutputStream();
                    // Quality is fixed at 90; a real camera encodes with the JPEG quality set in
                    // its parameters.
                    HostYuvImage.jpeg(nv21(size.width, size.height, frames), size.width, size.height,
                            new Rect(0, 0, size.width, size.height), 90, b);
                    jpeg.onPictureTaken(b.toByteArray(), camera);
                }
            }
        }, 200);
    }

    /** One frame: grey shades from left to right, a bright square moving across, no colour. */
    static byte[] nv21(int w, int h, int n) {
        byte[] f = new byte[w * h * 3 / 2];
        int side = Math.max(8, h / 4);
        int left = n * 8 % Math.max(1, w - side);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                boolean square = x >= left && x < left + side && y >= (h - side) / 2 && y < (h + side) / 2;
                f[y * w + x] = (byte) (square ? 235 : 40 + 120 * x / w);
            }
        }
        java.util.Arrays.fill(f, w * h, f.length, (byte) 128);
        return f;
    }
}

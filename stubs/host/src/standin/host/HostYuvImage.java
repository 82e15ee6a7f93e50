/*
 * Host runner, part 4: the phone's JPEG encoder for camera frames (YuvImage.compressToJpeg), which Robolectric
 * does not have: the NV21 image, or the part of it in the rectangle, as a JFIF file of the given quality.
 * Named in src/test/resources/robolectric.properties.
 */
package standin.host;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(YuvImage.class)
public class HostYuvImage {

    static {
        ImageIO.setUseCache(false);
    }

    @RealObject
    private YuvImage image;

    @Implementation
    protected boolean compressToJpeg(Rect rect, int quality, OutputStream stream) {
        // Only NV21 is encoded here; the platform also encodes YUY2.
        return image.getYuvFormat() == ImageFormat.NV21
                && jpeg(image.getYuvData(), image.getWidth(), image.getHeight(), rect, quality, stream);
    }

    static boolean jpeg(byte[] nv21, int w, int h, Rect r, int quality, OutputStream stream) {
        BufferedImage img = new BufferedImage(r.width(), r.height(), BufferedImage.TYPE_INT_RGB);
        for (int y = r.top; y < r.bottom; y++) {
            for (int x = r.left; x < r.right; x++) {
                int l = (nv21[y * w + x] & 0xff) - 16;
                int uv = w * h + y / 2 * w + (x & ~1);
                int v = (nv21[uv] & 0xff) - 128;
                int u = (nv21[uv + 1] & 0xff) - 128;
                img.setRGB(x - r.left, y - r.top, rgb(1.164 * l + 1.596 * v) << 16
                        | rgb(1.164 * l - 0.392 * u - 0.813 * v) << 8 | rgb(1.164 * l + 2.017 * u));
            }
        }
        ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
        ImageWriteParam param = writer.getDefaultWriteParam();
        param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        // Clamped here; the platform throws IllegalArgumentException for a quality outside 0..100.
        param.setCompressionQuality(Math.max(0, Math.min(100, quality)) / 100f);
        try (ImageOutputStream out = ImageIO.createImageOutputStream(stream)) {
            writer.setOutput(out);
            writer.write(null, new IIOImage(img, null, null), param);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            writer.dispose();
        }
    }

    static int rgb(double c) {
        return (int) Math.max(0, Math.min(255, c));
    }
}

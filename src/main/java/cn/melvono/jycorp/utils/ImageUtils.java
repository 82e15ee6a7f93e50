package cn.melvono.jycorp.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.caldelin.fmlibrary.ext.util.ImageUtil;

/**
 * 图片工具：读取并缩小拍摄或选取的照片、转为上传用的Base64字符串、按控件宽度显示
 */
public class ImageUtils {

	/**
	 * 读取图片文件并按比例缩小（见 ImageUtil.fitSizeImg），文件不存在或无法解码时返回null
	 */
	public static Bitmap getimage(String path) {
		return ((BitmapDrawable) ImageUtil.fitSizeImg(path)).getBitmap();
	}

	/**
	 * 图片转为Base64字符串（JPEG），作为接口参数上传
	 */
	public static String bitmaptoString(Bitmap bitmap) {
		return ImageUtil.bitmaptoString(bitmap);
	}

	/**
	 * 读取图片文件，缩放后显示在ImageView中
	 */
	public static void zoomBitmapShow(String path, ImageView imageView) {
		zoomBitmapShow(getimage(path), imageView);
	}

	/**
	 * 图片宽于控件时按控件宽度等比缩小后显示；控件尚未测量时原样显示
	 */
	public static void zoomBitmapShow(Bitmap bitmap, ImageView imageView) {
		if (bitmap == null) {
			return;
		}
		// getWidth is 0 before layout, so a picture shown that early is not scaled.
		int width = imageView.getWidth();
		if (width > 0 && bitmap.getWidth() > width) {
			// For example, 2000×1500 in a 500-wide view becomes 500×375. Math.max keeps a very
			// flat image, such as 3000×2, from getting height 0.
			int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
			bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
		}
		imageView.setImageBitmap(bitmap);
	}
}

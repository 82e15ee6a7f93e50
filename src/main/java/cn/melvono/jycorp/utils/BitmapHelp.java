package cn.melvono.jycorp.utils;

import android.content.Context;
import android.graphics.Bitmap;

import cn.melvono.jycorp.R;

import com.lidroid.xutils.BitmapUtils;

/**
 * 全应用共用一个网络图片加载器（xUtils BitmapUtils）
 */
public class BitmapHelp {

	private static BitmapUtils bitmapUtils;

	private BitmapHelp() {
	}

	/**
	 * 取得共用的图片加载器，第一次调用时创建
	 */
	public static BitmapUtils getBitmapUtils(Context context) {
		if (bitmapUtils == null) {
			// The application context is used, so the shared loader does not keep the first
			// caller's activity alive.
			bitmapUtils = new BitmapUtils(context.getApplicationContext());
		}
		return bitmapUtils;
	}

	/**
	 * 共用加载器的默认配置：加载失败时的图片，按RGB_565解码以节省内存
	 */
	public static void initBitmapUtils(Context context) {
		BitmapUtils utils = getBitmapUtils(context);
		utils.configDefaultLoadFailedImage(R.drawable.img_none_list_small);
		// This applies to every user of the shared loader. RGB_565 has no alpha and uses 2 bytes
		// per pixel instead of 4: a 1000×1000 image takes about 2 MB rather than 4 MB.
		utils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
	}
}

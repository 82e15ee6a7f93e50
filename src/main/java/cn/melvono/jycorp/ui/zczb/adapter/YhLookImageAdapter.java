package cn.melvono.jycorp.ui.zczb.adapter;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;

/**
 * 已上报隐患的图片列表（服务器上的图片，按地址加载），与 ImageAdapter2 相同。
 * The handler the screens pass in is not needed to show the pictures.
 */
public class YhLookImageAdapter extends ImageAdapter2 {

	public YhLookImageAdapter(Context context, ArrayList<String> imagePaths, Handler handler) {
		// The parent takes its arguments in the other order: paths first, then context.
		super(imagePaths, context);
	}
}

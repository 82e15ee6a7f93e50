package cn.melvono.jycorp.ui.xgjc.adapter;

import android.content.Context;

import cn.melvono.jycorp.ui.zczb.adapter.ZczbMainAdapter;

/**
 * 巡更检查首页 功能列表适配器(图标 + 标题)：与自查自报首页的列表相同。
 */
public class GdzcMainAdapter extends ZczbMainAdapter {

	public GdzcMainAdapter(int[] images, String[] titles, Context context) {
		super(images, titles, context);
	}
}

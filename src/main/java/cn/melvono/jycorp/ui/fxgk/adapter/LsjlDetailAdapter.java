package cn.melvono.jycorp.ui.fxgk.adapter;

import android.content.Context;

import cn.melvono.jycorp.ui.zczb.adapter.SimWclDetailAdapter;

import java.util.ArrayList;

/**
 * 管控详情列表的适配器：行的四块（l1 名称和值，l2 单行文字，l3 名称和图片列表，l6 名称和一张图片）
 * 与隐患详情相同，ViewHolder 与 DetailViewHolderListener 沿用 SimWclDetailAdapter 的。
 */
public class LsjlDetailAdapter<T> extends SimWclDetailAdapter<T> {

	public LsjlDetailAdapter(Context context, ArrayList<T> arrayList,
			DetailViewHolderListener mListener) {
		super(context, arrayList, mListener);
	}
}

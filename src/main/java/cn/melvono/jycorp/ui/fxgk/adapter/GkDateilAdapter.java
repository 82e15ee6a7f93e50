package cn.melvono.jycorp.ui.fxgk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.ui.zczb.adapter.SimWclDetailAdapter;

import java.util.ArrayList;

/**
 * 管控信息列表的适配器。每行（fxgk_gk_detail_item）有隐患详情的四块（l1、l2、l3、l6，见
 * SimWclDetailAdapter），另加“管控结果”一块 layout_bfh：标题 textView8 和合格/不合格单选。
 * 显示哪一块、填什么由调用方在 setData 中决定。
 */
public class GkDateilAdapter<T> extends BaseAdapter {

	private Context context;
	private ArrayList<T> arrayList;
	private DetailViewHolderListener mListener;

	public GkDateilAdapter(Context context, ArrayList<T> arrayList,
			DetailViewHolderListener mListener) {
		this.context = context;
		this.arrayList = arrayList;
		this.mListener = mListener;
	}

	@Override
	public int getCount() {
		return arrayList != null && !arrayList.isEmpty() ? arrayList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return arrayList != null && !arrayList.isEmpty() ? arrayList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.fxgk_gk_detail_item, null);
			mHolder = new ViewHolder(convertView);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		// 调用方只在其他行里隐藏“管控结果”块，管控结果行靠它默认显示，所以复用的行先恢复显示
		mHolder.layout_bfh.setVisibility(View.VISIBLE);
		mListener.setData(mHolder, position);
		return convertView;
	}

	public static class ViewHolder extends SimWclDetailAdapter.ViewHolder {
		/** 管控结果 */
		public LinearLayout layout_bfh;
		public TextView textView8;
		public RadioGroup rg_zczb_cz;
		/** 合格 */
		public RadioButton rb_zczb_yes;
		/** 不合格 */
		public RadioButton rb_zczb_no;

		public ViewHolder(View convertView) {
			super(convertView);
			layout_bfh = (LinearLayout) convertView.findViewById(R.id.layout_bfh);
			textView8 = (TextView) convertView.findViewById(R.id.textView8);
			rg_zczb_cz = (RadioGroup) convertView.findViewById(R.id.rg_zczb_cz);
			rb_zczb_yes = (RadioButton) convertView.findViewById(R.id.rb_zczb_yes);
			rb_zczb_no = (RadioButton) convertView.findViewById(R.id.rb_zczb_no);
		}
	}

	/**
	 * 由调用方为每一行选择显示的块并填写内容
	 */
	public interface DetailViewHolderListener {
		void setData(ViewHolder mHolder, int position);
	}
}

/*
 * Shows TbPerJobTrain entries as rows of title and content text, recycling rows through a
 * viewholder kept in the view tag. The list passed in must not be null, because getCount and
 * getItem use it directly without a check.
 */
package cn.melvono.jycorp.ui.zczb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.ui.zczb.bean.TbPerJobTrain;

import java.util.ArrayList;

public class Zczb2Adapter extends BaseAdapter {

	Context context;
	ArrayList<TbPerJobTrain> arrayList;
	LayoutInflater inflater;

	public Zczb2Adapter(Context context, ArrayList<TbPerJobTrain> arrayList) {
		this.context = context;
		this.arrayList = arrayList;
		// This inflater is built here, but getView inflates through a fresh
		// LayoutInflater.from(context) each time.
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		viewholder mHolder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_one_minute, null);
			mHolder = new viewholder(convertView);
			convertView.setTag(mHolder);
		} else {
			mHolder = (viewholder) convertView.getTag();
		}
		// Both texts are overwritten on every call, so a recycled row always shows the entry at
		// the current position.
		mHolder.tv_title.setText("" + arrayList.get(position).getTrainTitle());
		mHolder.tv_info
				.setText("" + arrayList.get(position).getTrainContent());

		return convertView;

	}

	/**
	 * Holds the two TextViews found once per inflated item_one_minute row.
	 */
	public class viewholder {

		TextView tv_title, tv_info;

		public viewholder(View convertView) {
			tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			tv_info = (TextView) convertView.findViewById(R.id.tv_info);
		}
	}
}

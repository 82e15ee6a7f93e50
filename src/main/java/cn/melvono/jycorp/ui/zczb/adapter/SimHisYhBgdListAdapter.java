/*
 * Fills the hazard-report list of a simple self-inspection, one TbZczbPhoneYh per row. Each row
 * shows the person in charge, the inspection time, whether the hazard was rectified, and a text
 * chosen by that flag.
 */
package cn.melvono.jycorp.ui.zczb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.ui.zczb.bean.TbZczbPhoneYh;
import cn.melvono.jycorp.utils.Util;

import java.util.ArrayList;

/**
 * 简单自查的 隐患报告单列表Adapter
 * 
 * @ClassName: SimHisYhBgdListAdapter
 * 
 */
public class SimHisYhBgdListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<TbZczbPhoneYh> arrayList;
	private LayoutInflater inflater;

	public SimHisYhBgdListAdapter(ArrayList<TbZczbPhoneYh> arrayList, Context context) {
		this.arrayList = arrayList;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return arrayList == null || arrayList.isEmpty() ? 0 : arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return arrayList == null || arrayList.isEmpty() ? null : arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// getItem returns null only for a null or empty list, which getCount reports as 0, so the
		// list never asks for a row in that case.
		TbZczbPhoneYh phoneYh = (TbZczbPhoneYh) getItem(position);

		ViewHolder vh = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.bgd_list_item_layout, null);
			vh = new ViewHolder();
			vh.zcPerson_tv = (TextView) convertView.findViewById(R.id.hisyhbgd_item_person);
			vh.zcSaveTime_tv = (TextView) convertView.findViewById(R.id.hisyhbgd_item_saveTime);
			vh.yhIszg_tv = (TextView) convertView.findViewById(R.id.hisyhbgd_item_yhiszg);
			vh.yhmsType_tv = (TextView) convertView.findViewById(R.id.hisyhbgd_item_yhmstype);
			vh.yhms_tv = (TextView) convertView.findViewById(R.id.hisyhbgd_item_yhms);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		String zcPerson = "负  责 人: " + phoneYh.getZcPersonnel();
		String zcSaveTime = "自查时间: " + Util.dateFromjson(phoneYh.getZcSaveTime());
		vh.zcPerson_tv.setText(zcPerson);
		vh.zcSaveTime_tv.setText(zcSaveTime);

		// getYhIsZg must be non-null, since intValue is called on it. A value of 1 gives 是, the
		// heading 整改情况: and the rectification text from getYhZgQk. Any other value, such as 0,
		// gives 否, 隐患描述: and the hazard description from getZcHiddenMs.
		vh.yhIszg_tv.setText("是否整改: " + (phoneYh.getYhIsZg().intValue() == 1 ? "是" : "否"));
		vh.yhmsType_tv.setText(phoneYh.getYhIsZg().intValue() == 1 ? "整改情况:" : "隐患描述:");
		vh.yhms_tv.setText(phoneYh.getYhIsZg().intValue() == 1 ? phoneYh.getYhZgQk() : phoneYh.getZcHiddenMs());

		return convertView;
	}

	/**
	 * Static because it uses nothing from the adapter; it caches the five TextViews found when a
	 * row is inflated.
	 */
	private static class ViewHolder {
		TextView zcPerson_tv;
		TextView zcSaveTime_tv;
		TextView yhIszg_tv;
		TextView yhmsType_tv;
		TextView yhms_tv;
	}
}

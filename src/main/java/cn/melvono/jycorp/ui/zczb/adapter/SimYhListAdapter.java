/*
 * Adapts TbZczbPhoneYh hazard records into list rows whose text depends on the record's rectified
 * flag. getView turns yhIsZg into a string: "0" selects the unrectified form, which shows the
 * hidden-hazard description, the finder (发现人) and the report time. Any other value selects the
 * rectified form, which shows the rectification status text, the responsible person (整改人), the
 * completion time and a "是" marker. Rows are recycled through a ViewHolder kept in the view tag.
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

public class SimYhListAdapter extends BaseAdapter {

	private ArrayList<TbZczbPhoneYh> arrayList; // 数据源
	private Context context; // 上下文
	private LayoutInflater inflater; // 相当于Layoutinflater

	@Override
	public int getCount() {
		if (arrayList != null && !arrayList.isEmpty()) {
			return arrayList.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		if (arrayList != null && !arrayList.isEmpty()) {
			return arrayList.get(position);
		}
		return null;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * The inflater is not created here; getView creates it from the context the first time it has
	 * to inflate a row.
	 */
	public SimYhListAdapter(Context context, ArrayList<TbZczbPhoneYh> arrayList) {
		this.context = context;
		this.arrayList = arrayList;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		TbZczbPhoneYh phoneYh=(TbZczbPhoneYh) getItem(position);
		ViewHolder holder = null;
		if (view == null) {
			inflater = LayoutInflater.from(context);
			view = inflater.inflate(
					R.layout.simyhlist_listview_item_layout, null);
			holder = new ViewHolder();
			holder.tvContent = (TextView) view
					.findViewById(R.id.zczb_ylList_content);
			holder.tvZgTime = (TextView) view
					.findViewById(R.id.zczb_ylList_zgTime);
			holder.tvSbTime = (TextView) view
					.findViewById(R.id.zczb_ylList_sbTime);
			holder.positon = (TextView) view
					.findViewById(R.id.zczb_ylList_position);
			holder.tvPerson = (TextView) view
					.findViewById(R.id.zczb_ylList_person);
			holder.iszg = (TextView) view.findViewById(R.id.zczb_ylList_iszg);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}	
		// String.valueOf accepts either a numeric or an object flag, and only the exact text "0"
		// counts as unrectified. For example, a flag of 1 becomes "1", which takes the rectified
		// branch.
		String isZg=String.valueOf(phoneYh.getYhIsZg());
		// 判断当前隐患是否整改过
			if (isZg.equals("0")) { // 未整改
				// arrayList.get(position) is the same record as phoneYh, so the content comes from
				// the row being bound.
				holder.tvContent.setText(arrayList.get(position)
						.getZcHiddenMs());
				holder.iszg.setText("");
			} else {
				// Both branches set iszg, so a recycled view never keeps text a previous row left
				// in it.
				holder.tvContent.setText(arrayList.get(position).getYhZgQk());
				holder.iszg.setText("是");
			}
		// The label's internal spaces are part of the displayed text and line up the prefix in the
		// row layout.
		String person = "";
		if(isZg.equals("0")){
			person = new StringBuffer().append("发  现  人:").append(phoneYh.getZcPersonnel()).toString();
		}else{
			person = new StringBuffer().append("整  改   人:").append(phoneYh.getYhZgZrr()).toString();
		}
		String SbTime="";
		if(isZg.equals("0")){
			// Util.dateFromjson formats the stored time field. Which field is used follows the
			// same flag: save time when unrectified, completion time when rectified.
			SbTime="上报时间:"+Util.dateFromjson(phoneYh.getZcSaveTime());
		}else{
			SbTime="整改时间:"+Util.dateFromjson(phoneYh.getYhWcTime());
		}
		holder.tvPerson.setText(person);
		holder.tvSbTime.setText(SbTime);
		return view;
	}
	
	/**
	 * Caches the row's TextViews after a single findViewById pass per inflated layout.
	 */
	static class ViewHolder {
		TextView tvContent;
		TextView tvZgTime;
		TextView tvSbTime;
		TextView positon;
		TextView tvPerson;// 人员信息
		TextView iszg; // 是否整改的标记
	}
}

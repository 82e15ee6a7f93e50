/*
 * Adapts a list of TbZczbPhoneHzd summary records into list rows. Each row shows four labelled
 * values: check month (检查月份), total hazards (隐患总数), rectified count (已整改数) and unprocessed count
 * (未处理数). The constructor keeps a reference to the caller's list and builds the inflater once.
 * getView reuses recycled rows through a ViewHolder stored in each view's tag.
 */
package cn.melvono.jycorp.ui.zczb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.ui.zczb.bean.TbZczbPhoneHzd;

import java.util.ArrayList;

public class SimHisYhListAdapter extends BaseAdapter {

	private ArrayList<TbZczbPhoneHzd> arrayList; // 数据源
	private Context context; // 上下文
	private LayoutInflater inflater; // 相当于Layoutinflater

	@Override
	public int getCount() {
		// A null list is allowed here: getCount then reports 0, so the list never asks getView for
		// a row.
		if (arrayList != null && !arrayList.isEmpty()) {
			return arrayList.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		if (arrayList != null && !arrayList.isEmpty()) {
			// The position is not range-checked, because the list only requests positions below
			// getCount.
			return arrayList.get(position);
		}
		return null;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public SimHisYhListAdapter(ArrayList<TbZczbPhoneHzd> arrayList,Context context){
		this.arrayList = arrayList;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		TbZczbPhoneHzd hzd = (TbZczbPhoneHzd) getItem(position);
		ViewHolder holder = null;
		// A new row is inflated only when no recycled view is offered, and its four TextViews are
		// looked up once and cached in the tag.
		if (view == null) {
			view = inflater.inflate(R.layout.simhisyhlist_item_layout, null);
			holder = new ViewHolder();
			holder.month_tv = (TextView) view.findViewById(R.id.his_item_month);
			holder.yhNumber_tv = (TextView) view.findViewById(R.id.his_item_yhNumber);
			holder.yhTotilSize_tv = (TextView) view.findViewById(R.id.his_item_yhTotilSize);
			holder.yhWclNumber_tv = (TextView) view.findViewById(R.id.his_item_yhWclNumber);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// All four texts are rebuilt on every call, so a recycled row never keeps an earlier
		// record's numbers.
		String month = "检查月份:    "+hzd.getHzdMonth();
		String yhNumber = "隐患总数:    "+hzd.getHzdYhNum();
		String yhTotilSize = "已整改数:    "+hzd.getHzdClNum();
		String yhWclNumber = "未处理数:    "+hzd.getHzdWclNum();
		holder.month_tv.setText(month);
		holder.yhNumber_tv.setText(yhNumber);
		holder.yhTotilSize_tv.setText(yhTotilSize);
		holder.yhWclNumber_tv.setText(yhWclNumber);
		return view;
	}
	
	private static class ViewHolder {
		TextView month_tv;
		TextView yhNumber_tv;
		TextView yhTotilSize_tv;
		TextView yhWclNumber_tv;
	}
}

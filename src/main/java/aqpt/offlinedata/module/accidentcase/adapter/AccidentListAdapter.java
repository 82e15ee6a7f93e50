package aqpt.offlinedata.module.accidentcase.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import aqpt.offlinedata.module.accidentcase.bean.AqptAccident;

import com.caldelin.jyofflinedata.R;

import java.util.ArrayList;

/**
 * 事故案例列表的 adapter：名称、来源、日期
 */
public class AccidentListAdapter extends BaseAdapter {
	private LayoutInflater inflate;
	private ArrayList<AqptAccident> list;

	public AccidentListAdapter(ArrayList<AqptAccident> list, Activity activity) {
		this.inflate = LayoutInflater.from(activity);
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public AqptAccident getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView == null) {
			convertView = inflate.inflate(R.layout.aqpt_local_list_item_layout,
					parent, false);
			vh = new ViewHolder();
			vh.name = (TextView) convertView
					.findViewById(R.id.local_tempList_item_name);
			vh.from = (TextView) convertView
					.findViewById(R.id.local_tempList_item_docSn);
			vh.time = (TextView) convertView
					.findViewById(R.id.local_tempList_item_time);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		AqptAccident accident = list.get(position);
		vh.name.setText(accident.getName());
		vh.from.setText(accident.getAccfrom());
		vh.time.setText(accident.getEffectiveDate());
		return convertView;
	}

	class ViewHolder {
		private TextView name, from, time;
	}
}

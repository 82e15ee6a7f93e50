package aqpt.offlinedata.module.emergency.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import aqpt.offlinedata.module.emergency.bean.EmergencyBean;

import com.caldelin.jyofflinedata.R;

import java.util.ArrayList;

/**
 * 应急预案列表的 adapter：名称、预案类型、生效日期。getItem 返回 EmergencyBean，
 * 列表点击时用 getItemAtPosition 取出后传给详情页。
 */
public class EmergencyAdapter extends BaseAdapter {
	private LayoutInflater inflate;
	private ArrayList<EmergencyBean> list;

	public EmergencyAdapter(Activity activity, ArrayList<EmergencyBean> list) {
		this.inflate = LayoutInflater.from(activity);
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public EmergencyBean getItem(int position) {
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
			convertView = inflate.inflate(R.layout.aqpt_list_emergency_item,
					parent, false);
			vh = new ViewHolder();
			vh.name = (TextView) convertView.findViewById(R.id.nameTv);
			vh.type = (TextView) convertView.findViewById(R.id.zybTypeTv);
			vh.date = (TextView) convertView.findViewById(R.id.factorTv);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		EmergencyBean bean = list.get(position);
		vh.name.setText(bean.getName());
		vh.type.setText(bean.getTypeName());
		vh.date.setText(bean.getEffectiveDate());
		return convertView;
	}

	class ViewHolder {
		private TextView name, type, date;
	}
}

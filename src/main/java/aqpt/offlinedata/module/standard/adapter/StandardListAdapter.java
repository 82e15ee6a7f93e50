package aqpt.offlinedata.module.standard.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import aqpt.offlinedata.module.standard.bean.AqptStandard;

import com.caldelin.jyofflinedata.R;

import java.util.ArrayList;

/**
 * 技术标准列表的 adapter：名称、标准号、实施日期
 */
public class StandardListAdapter extends BaseAdapter {
	private LayoutInflater inflate;
	private ArrayList<AqptStandard> list;

	public StandardListAdapter(ArrayList<AqptStandard> list, Activity activity) {
		this.inflate = LayoutInflater.from(activity);
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public AqptStandard getItem(int position) {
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
			vh.docSn = (TextView) convertView
					.findViewById(R.id.local_tempList_item_docSn);
			vh.time = (TextView) convertView
					.findViewById(R.id.local_tempList_item_time);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		AqptStandard standard = list.get(position);
		vh.name.setText(standard.getName());
		vh.docSn.setText(standard.getDoc_sn());
		vh.time.setText(standard.getEffectiveDate());
		return convertView;
	}

	class ViewHolder {
		private TextView name, docSn, time;
	}
}

package aqpt.offlinedata.module.law.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import aqpt.offlinedata.module.law.bean.AqptLaw;

import com.caldelin.jyofflinedata.R;

import java.util.ArrayList;

/**
 * 法律法规列表的 adapter：名称、文号、发布日期
 */
public class LawDocuListAdapter extends BaseAdapter {
	private LayoutInflater inflate;
	private ArrayList<AqptLaw> list;

	public LawDocuListAdapter(ArrayList<AqptLaw> list, Activity activity) {
		this.inflate = LayoutInflater.from(activity);
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public AqptLaw getItem(int position) {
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
		AqptLaw law = list.get(position);
		vh.name.setText(law.getName());
		vh.docSn.setText(law.getDoc_sn());
		vh.time.setText(law.getPromulgateDate());
		return convertView;
	}

	class ViewHolder {
		private TextView name, docSn, time;
	}
}

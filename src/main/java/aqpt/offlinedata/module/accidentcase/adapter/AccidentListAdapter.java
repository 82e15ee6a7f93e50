package aqpt.offlinedata.module.accidentcase.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import aqpt.offlinedata.module.accidentcase.bean.AqptAccident;

import com.caldelin.jyofflinedata.R;

import java.util.ArrayList;

/**
 * 事故案例列表的 adapter：名称、来源、日期
 */
public class AccidentListAdapter extends ListBaseAdapter<AqptAccident> {

	/**
	 * The argument order (list, activity) is the reverse of ListBaseAdapter's constructor.
	 */
	public AccidentListAdapter(ArrayList<AqptAccident> list, Activity activity) {
		super(activity, list);
	}

	@Override
	public View initView(int position, View convertView) {
		ViewHolder vh = null;
		if (convertView == null) {
			convertView = inflate.inflate(R.layout.aqpt_local_list_item_layout, null);
			vh = new ViewHolder();
			vh.name = (TextView) convertView.findViewById(R.id.local_tempList_item_name);
			vh.docSn = (TextView) convertView.findViewById(R.id.local_tempList_item_docSn);
			vh.time = (TextView) convertView.findViewById(R.id.local_tempList_item_time);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// This list shares its row layout with the law list. Here the docSn view shows the
		// accident source and the time view the effective date.
		AqptAccident item = list.get(position);
		vh.name.setText(item.getName());
		vh.docSn.setText(item.getAccfrom());
		vh.time.setText(item.getEffectiveDate());
		return convertView;
	}

	class ViewHolder {
		private TextView name, docSn, time;
	}
}

package aqpt.offlinedata.module.law.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import aqpt.offlinedata.module.accidentcase.adapter.ListBaseAdapter;
import aqpt.offlinedata.module.law.bean.AqptLaw;

import com.caldelin.jyofflinedata.R;

import java.util.ArrayList;

/**
 * 法律法规列表的 adapter：名称、文号、发布日期
 */
public class LawDocuListAdapter extends ListBaseAdapter<AqptLaw> {

	/**
	 * The argument order (list, activity) matches AccidentListAdapter.
	 */
	public LawDocuListAdapter(ArrayList<AqptLaw> list, Activity activity) {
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
		// This list uses the same row layout as the accident list. Here docSn holds the document
		// number and time holds the promulgation date.
		AqptLaw item = list.get(position);
		vh.name.setText(item.getName());
		vh.docSn.setText(item.getDoc_sn());
		vh.time.setText(item.getPromulgateDate());
		return convertView;
	}

	class ViewHolder {
		private TextView name, docSn, time;
	}
}

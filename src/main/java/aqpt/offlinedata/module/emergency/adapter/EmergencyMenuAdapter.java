package aqpt.offlinedata.module.emergency.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import aqpt.offlinedata.module.accidentcase.adapter.ListBaseAdapter;
import aqpt.offlinedata.module.emergency.bean.EmergencyMenuBean;

import com.caldelin.jyofflinedata.R;

import java.util.List;

/**
 * 应急预案主页面 菜单栏（预案类型）的 adapter，getItem 返回 EmergencyMenuBean
 */
public class EmergencyMenuAdapter extends ListBaseAdapter<EmergencyMenuBean> {

	public EmergencyMenuAdapter(Activity activity, List<EmergencyMenuBean> list) {
		super(activity, list);
	}

	@Override
	public View initView(int position, View convertView) {
		ViewHolder vh = null;
		if (convertView == null) {
			// This uses the same row layout as the child rows of LeftTreeAdapter.
			convertView = inflate.inflate(R.layout.aqpt_child_list_item_layout, null);
			vh = new ViewHolder();
			vh.title = (TextView) convertView.findViewById(R.id.child_content);
			vh.count = (TextView) convertView.findViewById(R.id.child_number);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		vh.title.setText(list.get(position).getName());
		// count is a String, so this calls setText(CharSequence). An int here would be looked up
		// as a string resource id.
		vh.count.setText(list.get(position).getCount());
		return convertView;
	}

	class ViewHolder {
		private TextView title, count;
	}
}

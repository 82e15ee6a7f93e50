package aqpt.offlinedata.module.occdisease.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import aqpt.offlinedata.module.accidentcase.adapter.ListBaseAdapter;
import aqpt.offlinedata.module.occdisease.bean.DiseaseMenuBean;

import com.caldelin.jyofflinedata.R;

import java.util.List;

/**
 * 职业病主页面 菜单栏（职业病大类）的 adapter，getItem 返回 DiseaseMenuBean
 */
public class OccDiseaseMenuAdapter extends ListBaseAdapter<DiseaseMenuBean> {

	public OccDiseaseMenuAdapter(Activity activity, List<DiseaseMenuBean> list) {
		super(activity, list);
	}

	@Override
	public View initView(int position, View convertView) {
		ViewHolder vh = null;
		if (convertView == null) {
			// Rows are inflated once and reused through the ViewHolder tag; only the two texts
			// change per position.
			convertView = inflate.inflate(R.layout.aqpt_child_list_item_layout, null);
			vh = new ViewHolder();
			vh.title = (TextView) convertView.findViewById(R.id.child_content);
			vh.count = (TextView) convertView.findViewById(R.id.child_number);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		vh.title.setText(list.get(position).getName());
		// getChildCount() is a String, so this is the text overload of setText; an int here would
		// be taken as a resource id.
		vh.count.setText(list.get(position).getChildCount());
		return convertView;
	}

	class ViewHolder {
		private TextView title, count;
	}
}

package aqpt.offlinedata.module.standard.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import aqpt.offlinedata.module.accidentcase.adapter.ListBaseAdapter;
import aqpt.offlinedata.module.standard.bean.AqptStandardType;

import com.caldelin.jyofflinedata.R;

import java.util.ArrayList;

/**
 * 技术标准主页面 菜单栏（标准类型）的 adapter：类型名称和数量
 */
public class StandardTypeListAdapter extends ListBaseAdapter<AqptStandardType> {

	public StandardTypeListAdapter(Activity activity, ArrayList<AqptStandardType> list) {
		super(activity, list);
	}

	/**
	 * Binds one type row: its name and the number read from the COUNT column.
	 */
	@Override
	public View initView(int position, View convertView) {
		ViewHolder vh = null;
		if (convertView == null) {
			// Same row layout and ids as OccDiseaseMenuAdapter; here the count is an int from
			// AqptStandardType, not a String.
			convertView = inflate.inflate(R.layout.aqpt_child_list_item_layout, null);
			vh = new ViewHolder();
			vh.title = (TextView) convertView.findViewById(R.id.child_content);
			vh.count = (TextView) convertView.findViewById(R.id.child_number);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		vh.title.setText(list.get(position).getName());
		// count 是 int，转成文本再显示，否则会被当作资源 id
		vh.count.setText(String.valueOf(list.get(position).getCount()));
		return convertView;
	}

	class ViewHolder {
		private TextView title, count;
	}
}

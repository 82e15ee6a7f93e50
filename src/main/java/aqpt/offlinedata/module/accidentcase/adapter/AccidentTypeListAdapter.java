/*
 * Fills the side-menu rows with each accident type's name and count text. A new row is inflated
 * only when convertView is null, and a ViewHolder kept in the row's tag saves repeated view
 * lookups.
 */
package aqpt.offlinedata.module.accidentcase.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import aqpt.offlinedata.module.accidentcase.bean.AqptAccidentType;

import com.caldelin.jyofflinedata.R;

import java.util.List;

/**
 * 事故案例主页面 菜单栏的 adapter
 * 
 *
 */
public class AccidentTypeListAdapter extends ListBaseAdapter<AqptAccidentType> {

	public AccidentTypeListAdapter(Activity activity,
			List<AqptAccidentType> list) {
		super(activity, list);
	}

	@Override
	public View initView(int position, View convertView) {
		ViewHolder vh = null;
		// A recycled row already carries its ViewHolder, so its text views are reused as they are.
		if (convertView == null) {
			convertView = inflate.inflate(R.layout.aqpt_child_list_item_layout,
					null);
			vh = new ViewHolder();
			vh.title = (TextView) convertView.findViewById(R.id.child_content);
			vh.count = (TextView) convertView.findViewById(R.id.child_number);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		vh.title.setText(list.get(position).getName());
		// count is a String, so this call takes the CharSequence overload of setText.
		vh.count.setText(list.get(position).getCount());
		return convertView;
	}

	class ViewHolder {
		private TextView title, count;
	}
}

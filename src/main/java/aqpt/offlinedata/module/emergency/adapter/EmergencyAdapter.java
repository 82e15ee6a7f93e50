package aqpt.offlinedata.module.emergency.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import aqpt.offlinedata.module.accidentcase.adapter.ListBaseAdapter;
import aqpt.offlinedata.module.emergency.bean.EmergencyBean;

import com.caldelin.jyofflinedata.R;

import java.util.ArrayList;

/**
 * 应急预案列表的 adapter：名称、预案类型、生效日期。getItem 返回 EmergencyBean，
 * 列表点击时用 getItemAtPosition 取出后传给详情页。
 */
public class EmergencyAdapter extends ListBaseAdapter<EmergencyBean> {
	/**
	 * The argument order is (activity, list), unlike the accident and law list adapters.
	 */
	public EmergencyAdapter(Activity activity, ArrayList<EmergencyBean> list) {
		super(activity, list);
	}

	@Override
	public View initView(int position, View convertView) {
		ViewHolder vh = null;
		if (convertView == null) {
			convertView = inflate.inflate(R.layout.aqpt_list_emergency_item, null);
			vh = new ViewHolder();
			vh.name = (TextView) convertView.findViewById(R.id.nameTv);
			vh.type = (TextView) convertView.findViewById(R.id.zybTypeTv);
			// The ids follow the occupational disease row. Here zybTypeTv holds the plan type and
			// factorTv the effective date.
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

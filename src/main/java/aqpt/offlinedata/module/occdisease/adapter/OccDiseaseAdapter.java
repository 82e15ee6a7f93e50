package aqpt.offlinedata.module.occdisease.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import aqpt.offlinedata.module.accidentcase.adapter.ListBaseAdapter;
import aqpt.offlinedata.module.occdisease.bean.DiseaseBean;

import com.caldelin.jyofflinedata.R;

import java.util.ArrayList;

/**
 * 职业病列表的 adapter：名称、英文名称、所属大类、危害因素
 */
public class OccDiseaseAdapter extends ListBaseAdapter<DiseaseBean> {
	public OccDiseaseAdapter(Activity activity, ArrayList<DiseaseBean> list) {
		super(activity, list);
	}

	@Override
	public View initView(int position, View convertView) {
		ViewHolder vh = null;
		if (convertView == null) {
			convertView = inflate.inflate(R.layout.aqpt_list_zyb_item, null);
			vh = new ViewHolder();
			vh.name = (TextView) convertView.findViewById(R.id.nameTv);
			vh.enName = (TextView) convertView.findViewById(R.id.enNameTv);
			vh.type = (TextView) convertView.findViewById(R.id.zybTypeTv);
			vh.factor = (TextView) convertView.findViewById(R.id.factorTv);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// The row shows four fields, all read straight from the bean with no formatting.
		DiseaseBean bean = list.get(position);
		vh.name.setText(bean.getName());
		vh.enName.setText(bean.getEnName());
		// The type column shows the parent category's name, and the factor column shows the hazard
		// factor name.
		vh.type.setText(bean.getParentName());
		vh.factor.setText(bean.getFactorName());
		return convertView;
	}

	class ViewHolder {
		private TextView name, enName, type, factor;
	}
}

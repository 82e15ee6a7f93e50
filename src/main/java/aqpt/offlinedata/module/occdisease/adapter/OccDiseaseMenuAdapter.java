package aqpt.offlinedata.module.occdisease.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import aqpt.offlinedata.module.occdisease.bean.DiseaseMenuBean;

import com.caldelin.jyofflinedata.R;

import java.util.List;

/**
 * 职业病主页面 菜单栏（职业病大类）的 adapter，getItem 返回 DiseaseMenuBean
 */
public class OccDiseaseMenuAdapter extends BaseAdapter {
	private LayoutInflater inflate;
	private List<DiseaseMenuBean> list;

	public OccDiseaseMenuAdapter(Activity activity, List<DiseaseMenuBean> list) {
		this.inflate = LayoutInflater.from(activity);
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public DiseaseMenuBean getItem(int position) {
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
			convertView = inflate.inflate(R.layout.aqpt_child_list_item_layout,
					parent, false);
			vh = new ViewHolder();
			vh.title = (TextView) convertView.findViewById(R.id.child_content);
			vh.count = (TextView) convertView.findViewById(R.id.child_number);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		vh.title.setText(list.get(position).getName());
		vh.count.setText(list.get(position).getChildCount());
		return convertView;
	}

	class ViewHolder {
		private TextView title, count;
	}
}

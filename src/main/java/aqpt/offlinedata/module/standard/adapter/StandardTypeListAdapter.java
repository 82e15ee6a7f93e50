package aqpt.offlinedata.module.standard.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import aqpt.offlinedata.module.standard.bean.AqptStandardType;

import com.caldelin.jyofflinedata.R;

import java.util.ArrayList;

/**
 * 技术标准主页面 菜单栏（标准类型）的 adapter：类型名称和数量
 */
public class StandardTypeListAdapter extends BaseAdapter {
	private LayoutInflater inflate;
	private ArrayList<AqptStandardType> list;

	public StandardTypeListAdapter(Activity activity,
			ArrayList<AqptStandardType> list) {
		this.inflate = LayoutInflater.from(activity);
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public AqptStandardType getItem(int position) {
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
		// count 是 int，转成文本再显示，否则会被当作资源 id
		vh.count.setText(String.valueOf(list.get(position).getCount()));
		return convertView;
	}

	class ViewHolder {
		private TextView title, count;
	}
}

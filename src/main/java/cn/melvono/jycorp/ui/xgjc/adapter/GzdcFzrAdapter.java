package cn.melvono.jycorp.ui.xgjc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.ui.xgjc.bean.TbGzdcFzr;

import java.util.List;

/**
 * 安全负责人选择列表 适配器
 */
public class GzdcFzrAdapter extends BaseAdapter {

	private List<TbGzdcFzr> list;

	private LayoutInflater inflater;

	public GzdcFzrAdapter(List<TbGzdcFzr> list, Context context) {
		this.list = list;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView name_tv;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gzdc_fzr_list_item, null);
			name_tv = (TextView) convertView
					.findViewById(R.id.gzdc_fzr_item_name);
			convertView.setTag(name_tv);
		} else {
			name_tv = (TextView) convertView.getTag();
		}
		name_tv.setText(list.get(position).getName());
		return convertView;
	}
}

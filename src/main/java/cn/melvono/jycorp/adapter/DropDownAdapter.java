package cn.melvono.jycorp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.bean.DropDownBean;

import java.util.List;

/**
 * 单选下拉列表：每行显示名称
 */
public class DropDownAdapter extends BaseAdapter {

	private List<DropDownBean> list;
	private LayoutInflater inflater;

	public DropDownAdapter(List<DropDownBean> list, Context context) {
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
		// The id is the position, so it changes if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Passing parent with false gives the row its layout params without attaching it; the
			// list view adds it.
			convertView = inflater.inflate(R.layout.dropdown_list_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.dropdown_item_tv)).setText(list.get(position).getName());
		return convertView;
	}
}

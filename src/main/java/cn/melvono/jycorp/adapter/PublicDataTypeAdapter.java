package cn.melvono.jycorp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.melvono.jycorp.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 多选列表（DialogUtils.showMoreTypeDialog）：每行名称和复选框。
 * 行的点击由调用者处理：切换 ViewHolder.item_cb 并写入 getIsSelect()。
 */
public class PublicDataTypeAdapter extends BaseAdapter {

	private String[] data;
	private LayoutInflater inflater;
	/** 各行是否勾选 */
	private Map<Integer, Boolean> isSelect = new HashMap<Integer, Boolean>();

	public PublicDataTypeAdapter(String[] data, Context context) {
		this.data = data;
		this.inflater = LayoutInflater.from(context);
		for (int i = 0; i < data.length; i++) {
			isSelect.put(i, false);
		}
	}

	public Map<Integer, Boolean> getIsSelect() {
		return isSelect;
	}

	@Override
	public int getCount() {
		return data.length;
	}

	@Override
	public Object getItem(int position) {
		return data[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.public_datatype_list_item, parent, false);
			holder = new ViewHolder();
			holder.item_tv = (TextView) convertView.findViewById(R.id.public_datatype_item_tv);
			holder.item_cb = (CheckBox) convertView.findViewById(R.id.public_datatype_item_cb);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.item_tv.setText(data[position]);
		Boolean selected = isSelect.get(position);
		holder.item_cb.setChecked(selected != null && selected);
		return convertView;
	}

	public static class ViewHolder {
		public TextView item_tv;
		public CheckBox item_cb;
	}
}

package cn.melvono.jycorp.ui.zczb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.ui.zczb.bean.BzhInfo;

import java.util.ArrayList;

/**
 * 隐患标准选择列表：每行显示一条标准的名称（zczb_bzhinfo_item）。
 */
public class BZhInfoAdapter extends BaseAdapter {
	private ArrayList<BzhInfo> arrayList;
	private Context context;

	public BZhInfoAdapter(ArrayList<BzhInfo> arrayList, Context context) {
		this.arrayList = arrayList;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list shows as no rows; getItem and getView still need a non-null list.
		return arrayList != null ? arrayList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.zczb_bzhinfo_item, null);
		}
		// There is no holder, so the name view is looked up again on every call, for new and
		// recycled rows alike.
		TextView name = (TextView) convertView.findViewById(R.id.zczb_bzhinfo_name);
		name.setText(arrayList.get(position).getTypeName());
		return convertView;
	}
}

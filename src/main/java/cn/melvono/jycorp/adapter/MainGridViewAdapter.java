package cn.melvono.jycorp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.bean.FunEnum;

import java.util.ArrayList;

/**
 * 主界面功能网格：每格为功能图标和名称；当前登录未开启的功能显示为灰色（点击时由FunFragment提示）
 */
public class MainGridViewAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<FunEnum> list;

	public MainGridViewAdapter(Context context, ArrayList<FunEnum> list) {
		this.inflater = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list shows an empty grid instead of failing.
		return list == null ? 0 : list.size();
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
		ViewHolder holder;
		if (convertView == null) {
			// Inflated against parent without attaching, then reused through the ViewHolder tag.
			convertView = inflater.inflate(R.layout.main_grid_item, parent, false);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.main_grid_item_iv);
			holder.name = (TextView) convertView.findViewById(R.id.main_grid_item_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		FunEnum funEnum = list.get(position);
		holder.icon.setImageResource(funEnum.getFunIcon());
		holder.name.setText(funEnum.getFunName());
		// 未开启的功能：图标半透明，名称置灰
		holder.icon.setAlpha(funEnum.isCheck() ? 1f : 0.35f);
		holder.name.setEnabled(funEnum.isCheck());
		holder.name.setTextColor(parent.getResources().getColor(
				funEnum.isCheck() ? R.color.core_text : R.color.core_disabled));
		return convertView;
	}

	private static class ViewHolder {
		ImageView icon;
		TextView name;
	}
}

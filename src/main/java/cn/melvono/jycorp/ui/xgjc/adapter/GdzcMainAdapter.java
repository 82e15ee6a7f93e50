package cn.melvono.jycorp.ui.xgjc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvono.jycorp.R;

/**
 * 巡更检查首页 功能列表适配器(图标 + 标题)
 */
public class GdzcMainAdapter extends BaseAdapter {

	private int[] images;

	private String[] titles;

	private LayoutInflater inflater;

	public GdzcMainAdapter(int[] images, String[] titles, Context context) {
		this.images = images;
		this.titles = titles;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Object getItem(int position) {
		return titles[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gzdc_main_list_item, null);
			vh = new ViewHolder();
			vh.icon_iv = (ImageView) convertView
					.findViewById(R.id.gzdc_main_item_iv);
			vh.title_tv = (TextView) convertView
					.findViewById(R.id.gzdc_main_item_tv);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		vh.icon_iv.setImageResource(images[position]);
		vh.title_tv.setText(titles[position]);
		return convertView;
	}

	class ViewHolder {
		private ImageView icon_iv;
		private TextView title_tv;
	}
}

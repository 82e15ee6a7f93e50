package cn.melvono.jycorp.ui.zczb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvono.jycorp.R;

/**
 * 模块主页面的功能列表：每行一个图标和一个标题（zczb_main_item）。
 * images and titles are parallel arrays of the same length.
 */
public class ZczbMainAdapter extends BaseAdapter {
	/**
	 * images must have at least as many entries as titles, since the row count comes from titles
	 * alone.
	 */
	private LayoutInflater inflater;
	private int[] images;
	private String[] titles;

	public ZczbMainAdapter(int[] images, String[] titles, Context context) {
		this.inflater = LayoutInflater.from(context);
		this.images = images;
		this.titles = titles;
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
		// A new row is inflated on every call; convertView is not reused.
		View view = inflater.inflate(R.layout.zczb_main_item, null);
		ImageView iv = (ImageView) view.findViewById(R.id.zczb_main_item_iv);
		TextView tv = (TextView) view.findViewById(R.id.zczb_main_item_tv);
		iv.setImageResource(images[position]);
		tv.setText(titles[position]);
		// 首行、末行、中间行使用不同的背景
		if (titles.length == 1) {
			// A lone row is both first and last, so it takes the round shape. With three rows they
			// get top, rect and bottom.
			view.setBackgroundResource(R.drawable.list_round_selector);
		} else if (position == 0) {
			view.setBackgroundResource(R.drawable.list_top_selector);
		} else if (position == titles.length - 1) {
			view.setBackgroundResource(R.drawable.list_bottom_selector);
		} else {
			view.setBackgroundResource(R.drawable.list_rect_selector);
		}
		return view;
	}
}

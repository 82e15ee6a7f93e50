package cn.melvono.jycorp.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.bean.TbPhoneOaNewView;

import java.util.List;

/**
 * 系统提醒列表：时间、是否已读（未读为红色）和内容
 */
public class SysMessageListViewAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<TbPhoneOaNewView> list;

	public SysMessageListViewAdapter(Activity activity, List<TbPhoneOaNewView> list) {
		this.inflater = LayoutInflater.from(activity);
		this.list = list;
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
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.sysmsg_list_item, parent, false);
			holder = new ViewHolder();
			holder.time = (TextView) convertView.findViewById(R.id.sysmsg_item_time);
			holder.read = (TextView) convertView.findViewById(R.id.sysmsg_item_read);
			holder.content = (TextView) convertView.findViewById(R.id.sysmsg_item_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		TbPhoneOaNewView news = list.get(position);
		holder.time.setText(news.getNewsTime());
		holder.content.setText(news.getNewsContent());
		if ("0".equals(news.getIsRead())) {
			holder.read.setText("未读");
			holder.read.setTextColor(Color.RED);
		} else {
			holder.read.setText("已读");
			holder.read.setTextColor(Color.GRAY);
		}
		return convertView;
	}

	private static class ViewHolder {
		TextView time;
		TextView read;
		TextView content;
	}
}

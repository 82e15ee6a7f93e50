package cn.melvono.jycorp.ui.dcvideo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.ui.xgjc.bean.TbGzdcCheckingView;

import java.util.ArrayList;

/**
 * 手机督查在线列表适配器：每行为一部在线手机的用户名称和联系电话
 */
public class PhoneVideoXListAdapter extends BaseAdapter {
	private ArrayList<TbGzdcCheckingView> list;
	private LayoutInflater inflater;

	public PhoneVideoXListAdapter(ArrayList<TbGzdcCheckingView> list, Context context) {
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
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
		ViewHolder vh;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.phonevideo_list_item, null);
			vh = new ViewHolder();
			vh.name_tv = (TextView) convertView.findViewById(R.id.phonevideo_item_name);
			vh.phone_tv = (TextView) convertView.findViewById(R.id.phonevideo_item_phone);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		TbGzdcCheckingView checking = list.get(position);
		vh.name_tv.setText(checking.getUserName());
		vh.phone_tv.setText(checking.getPhoneNo());
		return convertView;
	}

	private class ViewHolder {
		private TextView name_tv;
		private TextView phone_tv;
	}
}

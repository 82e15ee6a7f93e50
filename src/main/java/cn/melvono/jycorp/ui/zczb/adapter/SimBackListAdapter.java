/*
 * Renders a list of send-back records from one TbZczbPhoneHzd per position, each row showing the
 * reason, the person who sent it back and the time. Rows are inflated from
 * simbacklist_list_item_layout, and their three TextViews are cached in a ViewHolder kept as the
 * row's tag.
 */
package cn.melvono.jycorp.ui.zczb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.ui.zczb.bean.TbZczbPhoneHzd;
import cn.melvono.jycorp.utils.Util;

import java.util.ArrayList;

/**
 * @ClassName: SimBackListAdapter
 * @Description: 打回记录列表
 */
public class SimBackListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<TbZczbPhoneHzd> arrayList;
	private LayoutInflater inflater;

	public SimBackListAdapter(Context context, ArrayList<TbZczbPhoneHzd> arrayList) {
		this.context = context;
		// The inflater is not built here; getView creates it on the first inflation.
		this.arrayList = arrayList;
	}

	@Override
	public int getCount() {
		return arrayList != null && !arrayList.isEmpty() ? arrayList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// There is no null guard here, but getCount returns 0 for a null or empty list, so the
		// list only calls this for valid positions.
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		TextView hzdBackLy_tv;
		TextView hzdBackUser_tv;
		TextView hzdBackDate_tv;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TbZczbPhoneHzd phoneHzd = (TbZczbPhoneHzd) getItem(position);
		ViewHolder holder = null;
		if (convertView == null) {
			inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.simbacklist_list_item_layout, null);
			holder = new ViewHolder();
			holder.hzdBackLy_tv = (TextView) convertView.findViewById(R.id.simbackList_item_backly);
			holder.hzdBackUser_tv = (TextView) convertView.findViewById(R.id.simbackList_item_backuser);
			holder.hzdBackDate_tv = (TextView) convertView.findViewById(R.id.simbackList_item_backdate);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A null back-user becomes an empty name after the label. The date goes through
		// Util.dateFromjson with no null check here.
		String hzdBackUser = "打  回 人 : " + (phoneHzd.getHzdBackUser() != null ? phoneHzd.getHzdBackUser() : "");
		String hzdBackDate = "打回时间: " +  Util.dateFromjson(phoneHzd.getHzdBackDate());
		String hzdBackLy = phoneHzd.getHzdBackLy();
		holder.hzdBackLy_tv.setText(hzdBackLy);
		holder.hzdBackUser_tv.setText(hzdBackUser);
		holder.hzdBackDate_tv.setText(hzdBackDate);
		return convertView;
	}
}

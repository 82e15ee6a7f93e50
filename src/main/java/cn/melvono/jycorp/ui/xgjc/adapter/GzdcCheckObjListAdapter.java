/*
 * Fills inspection-area list rows from TbGzdcCheckObjInfoView items with a 1-based row number, the
 * object name and a patrol status, reusing recycled rows through a ViewHolder kept in the view
 * tag. The list is held by reference, so the caller's changes show after notifyDataSetChanged.
 */
package cn.melvono.jycorp.ui.xgjc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.ui.xgjc.bean.TbGzdcCheckObjInfoView;

import java.util.ArrayList;

/**
 * 巡检区域列表 适配器类
 */
public class GzdcCheckObjListAdapter extends BaseAdapter {

	private Context context;

	private LayoutInflater inflater;

	private ArrayList<TbGzdcCheckObjInfoView> list;

	public GzdcCheckObjListAdapter(Context context,
			ArrayList<TbGzdcCheckObjInfoView> list) {
		this.context = context;
		this.list = list;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		System.out.println(list != null ? list.size() : 0);
		// A null list counts as empty, so the list view asks for no rows and getItem and getView
		// never touch a null list.
		return ((list == null) || list.isEmpty()) ? 0 : list.size();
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
		ViewHolder vh = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.xgarealist_item_layout,
					null);
			vh = new ViewHolder();

			vh.number_tv = (TextView) convertView
					.findViewById(R.id.gzdc_xgarrea_item_number);
			vh.area_tv = (TextView) convertView
					.findViewById(R.id.gzdc_xgarrea_item_area);
			vh.patrolStatus_tv = (TextView) convertView
					.findViewById(R.id.gzdc_xgarrea_item_patrolstatus);

			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// Row numbers start at 1: position 0 shows "1".
		vh.number_tv.setText(String.valueOf(position + 1));
		vh.area_tv.setText(list.get(position).getObjName());
		String checkNum = list.get(position).getCheckNum();
		
		// 巡检状态
		if (checkNum == null || "".equals(checkNum) || checkNum.equals("0")) {
			// Null, empty or "0" counts as not patrolled and shows in red; any other value, such
			// as "2", shows in black. Both branches set colour and text because recycled rows keep
			// their last values.
			vh.patrolStatus_tv.setTextColor(context.getResources().getColor(
					R.color.red));
			vh.patrolStatus_tv.setText("未巡查");
		} else {
			vh.patrolStatus_tv.setTextColor(context.getResources().getColor(
					R.color.black));
			vh.patrolStatus_tv.setText("已巡查");
		}
		
		// Only the last row gets the bottom background: with 5 items, position 4 gets
		// corp_xl_bottom and positions 0 to 3 get corp_xl_normal.
		if (position != list.size() - 1) {
			convertView.setBackgroundResource(R.drawable.corp_xl_normal);
		} else {
			convertView.setBackgroundResource(R.drawable.corp_xl_bottom);

		}
		return convertView;
	}

	class ViewHolder {
		private TextView number_tv;
		private TextView area_tv;
		private TextView patrolStatus_tv;
	}
}

package cn.melvono.jycorp.ui.xgjc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.ui.xgjc.bean.TbGzdcArea;

import java.util.List;

/**
 * 巡更历史记录查询 区域选择弹窗 适配器
 */
public class GzdcHisPopAdapter extends BaseAdapter {

	/**
	 * The list is held as given and must not be null, since getCount reads its size with no check.
	 */
	private List<TbGzdcArea> list;

	private LayoutInflater inflater;

	public GzdcHisPopAdapter(List<TbGzdcArea> list, Context context) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView area_tv;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gzdc_area_list_item, null);
			area_tv = (TextView) convertView
					.findViewById(R.id.gzdc_area_item_name);
			// The tag holds the TextView itself, so a recycled row skips the lookup; any other tag
			// would break the cast in the else branch.
			convertView.setTag(area_tv);
		} else {
			area_tv = (TextView) convertView.getTag();
		}
		area_tv.setText(list.get(position).getAreaName());
		return convertView;
	}
}

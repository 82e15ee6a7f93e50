/*
 * Binds history records (TbGzdcYhView3) to list rows showing a 1-based number, the area name, and
 * the check object and check content through TextLayout's setContentText. Rows are recycled with a
 * ViewHolder kept in the view tag, and all four values are set on every bind so reused rows show
 * the current record.
 */
package cn.melvono.jycorp.ui.xgjc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.ui.xgjc.bean.TbGzdcYhView3;
import cn.melvono.jycorp.widget.TextLayout;

import java.util.List;

/**
 * 区域列表 适配器
 */
public class GzdcHistLookAdapter extends BaseAdapter {

	private Context context;

	private LayoutInflater inflater;

	private List<TbGzdcYhView3> list;
	
	public GzdcHistLookAdapter(Context context, List<TbGzdcYhView3> list) {
		this.context = context;
		this.list = list;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The list must not be null, since size() is called on it directly.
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
		ViewHolder vh = null;
		if (convertView == null) {
			// Inflated with a null parent, so the root layout params of the item layout are not
			// resolved against the list view.
			convertView = inflater.inflate(R.layout.gzdc_histlook_item_layout,
					null);
			vh = new ViewHolder();
			vh.positon=(TextView) convertView.findViewById(R.id.gzdc_hislook_item_position);
			vh.area=(TextView) convertView.findViewById(R.id.gzdc_hislook_item_area);
			vh.obj=(TextLayout) convertView.findViewById(R.id.gzdc_hislook_item_obj);
			vh.content=(TextLayout) convertView.findViewById(R.id.gzdc_hislook_item_content);

			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		
		// Evaluated left to right, adding before converting: position 2 shows "3".
		vh.positon.setText(position+1+"");
		vh.area.setText(list.get(position).getAreaName());
		vh.content.setContentText(list.get(position).getCheckInfoName());
		vh.obj.setContentText(list.get(position).getCheckObjName());
		return convertView;
	}

	private class ViewHolder {
		TextView positon;
		TextView area;
		TextLayout obj;
		TextLayout content;
	}
}

/*
 * Shows TbGzdcSanWeiView entries as rows of sanwei_list_item_layout, each with the entry's remarks
 * and its getYhTime text, recycling rows through a ViewHolder stored in the view tag.
 */
package cn.melvono.jycorp.ui.xgjc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.ui.xgjc.bean.TbGzdcSanWeiView;

import java.util.ArrayList;

public class LookSwListadatpter extends BaseAdapter {
	private ArrayList<TbGzdcSanWeiView> list;
	/**
	 * Created once from the constructor's context and reused for every new row.
	 */
	private LayoutInflater inflater;

	public LookSwListadatpter(Context c, ArrayList<TbGzdcSanWeiView> list) {
		this.list = list;
		inflater = LayoutInflater.from(c);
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
		// The row position is used as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// This holder is always replaced: by a fresh one for a new row, or by the cached one from
		// the tag.
		ViewHolder h = new ViewHolder();
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.sanwei_list_item_layout,
					null);
			h = new ViewHolder();
			h.context = (TextView) convertView
					.findViewById(R.id.sanwei_look_context);
			h.time = (TextView) convertView.findViewById(R.id.sanwei_look_time);
			convertView.setTag(h);
		} else {
			h = (ViewHolder) convertView.getTag();
		}
		// Each call reads the record at this position again, so a recycled row always shows the
		// current entry's text.
		h.context.setText(list.get(position).getRemarks());
		h.time.setText(list.get(position).getYhTime());
		return convertView;
	}

	class ViewHolder {
		TextView context;
		TextView time;
	}
}

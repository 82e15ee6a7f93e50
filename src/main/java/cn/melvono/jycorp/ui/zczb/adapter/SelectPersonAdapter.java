/*
 * Lists department entries for picking a person, one row per TbCorpDeptVo, each showing its
 * responsible person in the tv_name view of item_select_person.
 */
package cn.melvono.jycorp.ui.zczb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.ui.zczb.bean.TbCorpDeptVo;

import java.util.ArrayList;

public class SelectPersonAdapter extends BaseAdapter {
	Context context;
	ArrayList<TbCorpDeptVo> arrayList;
	LayoutInflater inflater;

	public SelectPersonAdapter(Context context, ArrayList<TbCorpDeptVo> arrayList) {
		this.context = context;
		this.arrayList = arrayList;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The list must be non-null, since there is no guard and a null list throws when the count
		// is read.
		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewholder mHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_select_person, null);
			mHolder = new viewholder(convertView);
			convertView.setTag(mHolder);
		} else {
			mHolder = (viewholder) convertView.getTag();
		}

		// TextUtils.isEmpty treats null and the empty string alike, so either case shows the
		// placeholder name 无名氏 instead of a blank row.
		if (TextUtils.isEmpty(arrayList.get(position).getDeptZrr())) {
			mHolder.name.setText("无名氏");
		} else {
			mHolder.name.setText(""+arrayList.get(position).getDeptZrr());
		}
		return convertView;
	}

	public class viewholder {
		TextView name;

		public viewholder(View convertView) {
			name = (TextView) convertView.findViewById(R.id.tv_name);
		}
	}

}

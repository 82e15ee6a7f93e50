package aqpt.offlinedata.module.law.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import aqpt.offlinedata.module.law.bean.LawChapter;

import com.caldelin.jyofflinedata.R;

import java.util.ArrayList;

/**
 * 法律法规章节列表的 adapter：每行显示章节标题
 */
public class LawChapterListAdapter extends BaseAdapter {
	private LayoutInflater inflate;
	private ArrayList<LawChapter> list;

	public LawChapterListAdapter(ArrayList<LawChapter> list, Activity activity) {
		this.inflate = LayoutInflater.from(activity);
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public LawChapter getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView name = null;
		if (convertView == null) {
			convertView = inflate.inflate(R.layout.aqpt_law_chapter_item_layout,
					parent, false);
			// The row has a single text field, so the TextView itself is used as the tag instead
			// of a holder object.
			convertView.setTag(convertView
					.findViewById(R.id.law_chapter_item_name));
		}
		// The view is read from the tag for new and recycled rows alike, which saves a
		// findViewById on each bind.
		name = (TextView) convertView.getTag();
		name.setText(list.get(position).getDirTitle());
		return convertView;
	}
}

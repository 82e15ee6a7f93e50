package aqpt.offlinedata.module.accidentcase.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表 adapter 的基类：持有数据 list 和 LayoutInflater，子类只需实现 initView
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {
	protected LayoutInflater inflate;
	protected List<T> list;

	public ListBaseAdapter(Activity activity, List<T> list) {
		this.inflate = LayoutInflater.from(activity);
		// The caller's list is kept, not copied. After changing it, call notifyDataSetChanged.
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are row positions, so they shift when rows are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return initView(position, convertView);
	}

	/**
	 * 生成第 position 行的视图，convertView 为可复用的旧视图或 null
	 */
	public abstract View initView(int position, View convertView);
}

package cn.melvono.jycorp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.bean.DropDownBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选下拉列表：每行一个复选框，勾选结果由 getNamesString / getIds 取出
 */
public class DropDownCheckAdapter extends BaseAdapter {

	private List<DropDownBean> list;
	private LayoutInflater inflater;
	/** 各行是否勾选 */
	private boolean[] checked;

	public DropDownCheckAdapter(List<DropDownBean> list, Context context) {
		this.list = list;
		this.inflater = LayoutInflater.from(context);
		// Sized once from the list; items added to the list later have no checked slot.
		this.checked = new boolean[list.size()];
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.dropdown_check_list_item, parent, false);
		}
		CheckBox cb = (CheckBox) convertView.findViewById(R.id.dropdown_check_item_cb);
		// Cleared first: a recycled row still carries the listener of its old position, and
		// setChecked would write this row's state there.
		cb.setOnCheckedChangeListener(null);
		cb.setText(list.get(position).getName());
		cb.setChecked(checked[position]);
		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				checked[position] = isChecked;
			}
		});
		return convertView;
	}

	/**
	 * 勾选项的名称，以"-"连接（与 DialogUtils 多选框的写法相同）
	 */
	public String getNamesString() {
		// Checked A and C out of A, B, C gives "A-C"; nothing checked gives an empty string.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < list.size(); i++) {
			if (checked[i]) {
				if (sb.length() > 0) {
					sb.append("-");
				}
				sb.append(list.get(i).getName());
			}
		}
		return sb.toString();
	}

	/**
	 * 勾选项的编号列表（ArrayList&lt;Long&gt;），供调用者存入控件的tag
	 */
	public Object getIds() {
		// An empty list, never null, when nothing is checked.
		ArrayList<Long> ids = new ArrayList<Long>();
		for (int i = 0; i < list.size(); i++) {
			if (checked[i]) {
				ids.add(list.get(i).getId());
			}
		}
		return ids;
	}
}

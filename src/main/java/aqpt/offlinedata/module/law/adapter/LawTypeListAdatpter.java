package aqpt.offlinedata.module.law.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import aqpt.offlinedata.module.law.bean.AqptLawType;

import com.caldelin.jyofflinedata.R;

import java.util.ArrayList;

/**
 * 法律法规类型菜单的 adapter：每个类型是一个分组（名称、数量），没有子项；
 * 点击分组即按该类型加载法规
 */
public class LawTypeListAdatpter extends BaseExpandableListAdapter {
	private LayoutInflater inflate;
	private ArrayList<AqptLawType> list;

	public LawTypeListAdatpter(Activity activity, ArrayList<AqptLawType> list) {
		this.inflate = LayoutInflater.from(activity);
		this.list = list;
	}

	@Override
	public int getGroupCount() {
		return list.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Types have no children, so ExpandableListView never calls getChild or getChildView, and
		// their null returns are never reached.
		return 0;
	}

	@Override
	public AqptLawType getGroup(int groupPosition) {
		return list.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView == null) {
			convertView = inflate.inflate(R.layout.aqpt_expanda_group_item,
					parent, false);
			vh = new ViewHolder();
			vh.name = (TextView) convertView.findViewById(R.id.group_item_name);
			vh.count = (TextView) convertView
					.findViewById(R.id.group_item_count);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// The layout's arrow view (group_item_iv) is not set here, so it keeps whatever the layout
		// gives it.
		AqptLawType type = list.get(groupPosition);
		vh.name.setText(type.getName());
		// String.valueOf keeps setText from treating the int count as a resource id.
		vh.count.setText(String.valueOf(type.getCount()));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		return null;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	class ViewHolder {
		private TextView name, count;
	}
}

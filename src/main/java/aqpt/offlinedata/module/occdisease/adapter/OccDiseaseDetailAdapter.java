package aqpt.offlinedata.module.occdisease.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import aqpt.offlinedata.module.occdisease.bean.ElvBaseData;

import com.caldelin.jyofflinedata.R;

import java.util.List;
import java.util.Map;

/**
 * 职业病详情的 adapter：组为 ElvBaseData 的标题，子项为“标签-内容”两列
 */
public class OccDiseaseDetailAdapter extends BaseExpandableListAdapter {
	private LayoutInflater inflate;
	private List<ElvBaseData> list;

	public OccDiseaseDetailAdapter(Activity activity, List<ElvBaseData> list) {
		this.inflate = LayoutInflater.from(activity);
		this.list = list;
	}

	@Override
	public int getGroupCount() {
		return list.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// getChildren must not return null. An empty list gives a group that opens to nothing.
		return list.get(groupPosition).getChildren().size();
	}

	@Override
	public ElvBaseData getGroup(int groupPosition) {
		return list.get(groupPosition);
	}

	@Override
	public Map.Entry<String, String> getChild(int groupPosition,
			int childPosition) {
		return list.get(groupPosition).getChildren().get(childPosition);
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
		// The group row has one TextView, so it is looked up on each bind instead of being kept in
		// a holder.
		if (convertView == null) {
			convertView = inflate.inflate(R.layout.aqpt_public_textview,
					parent, false);
		}
		TextView title = (TextView) convertView.findViewById(R.id.public_text);
		title.setText(getGroup(groupPosition).getTitle());
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView == null) {
			convertView = inflate.inflate(R.layout.aqpt_occ_detail_child_item,
					parent, false);
			vh = new ViewHolder();
			vh.label = (TextView) convertView.findViewById(R.id.child_tv1);
			vh.value = (TextView) convertView.findViewById(R.id.child_tv2);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// The key fills the label column and the value fills the content column, in the order
		// getChildren returns the entries.
		Map.Entry<String, String> entry = getChild(groupPosition, childPosition);
		vh.label.setText(entry.getKey());
		vh.value.setText(entry.getValue());
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Detail rows are read only, so no child clicks are delivered.
		return false;
	}

	class ViewHolder {
		private TextView label, value;
	}
}

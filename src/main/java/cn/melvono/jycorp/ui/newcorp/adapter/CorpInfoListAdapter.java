/*
 * Feeds an expandable list with one group per CorpInfoVo1, whose header shows the group's key and
 * an arrow that reflects whether the group is expanded. The group's trimmed key decides what its
 * children are. Three exact keys pick a typed list (danger sources, special equipment or gas
 * equipment), shown as table rows whose column titles appear only above the first child. Any other
 * key shows the group's values as heading/content pairs. Rows are recycled through holders kept in
 * each view's tag, and getChildView calls getChildrenCount so it can give the last child of a
 * group its own background.
 */
package cn.melvono.jycorp.ui.newcorp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.ui.newcorp.bean.CorpInfoVo1;
import cn.melvono.jycorp.ui.newcorp.bean.CorpInfoVo2;
import cn.melvono.jycorp.ui.newcorp.bean.TbCorpDangerSources;
import cn.melvono.jycorp.ui.newcorp.bean.TbCorpGasEquipment;
import cn.melvono.jycorp.ui.newcorp.bean.TbCorpSpecialEquipment;
import cn.melvono.jycorp.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class CorpInfoListAdapter extends BaseExpandableListAdapter {
	/**
	 * Kept as the caller's list, not a copy, so later changes to it show up here once the list
	 * view asks the adapter again.
	 */
	private ArrayList<CorpInfoVo1> arrayList;
	private LayoutInflater inflater;
	/**
	 * Held as a field but replaced on every getChildView call, so it only ever refers to the
	 * holder of the row bound most recently.
	 */
	private ChildViewHolder cHolder = null;

	public CorpInfoListAdapter(Context context,
			ArrayList<CorpInfoVo1> arrayList) {
		this.arrayList = arrayList;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getGroupCount() {
		// A null or empty list both count as zero groups.
		return arrayList != null && !arrayList.isEmpty() ? arrayList.size() : 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		List<?> children;
		// The key is trimmed here as in getChildView, so both pick the same child list. The trim
		// also runs before the null checks below, so a null key throws here.
		String key = arrayList.get(groupPosition).getKey().trim();
		System.out.println(key);
		if (key != null && key.equals("重大危险源列表")) {
			children = arrayList.get(groupPosition).getDangerSourcesList();
		} else if (key != null && key.equals("特种设备信息（含建筑特种设备）")) {
			children = arrayList.get(groupPosition).getSpecialEquipmentList();
		} else if (key != null && key.equals("煤气发生、储存、使用装置设备信息")) {
			children = arrayList.get(groupPosition).getGasEquipmentList();
		} else {
			children = arrayList.get(groupPosition).getValues();
		}
		// A group whose chosen list is null or empty reports no children, so it expands to
		// nothing.
		return children == null || children.isEmpty() ? 0 : children.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return arrayList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return (arrayList.get(groupPosition).getValues()).get(childPosition);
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
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		CorpInfoVo1 values = arrayList.get(groupPosition);
		GroupViewHolder gHolder;
		// A new row is inflated and its views looked up once, then the holder is stored in the tag
		// so recycled rows skip findViewById.
		if (convertView == null) {
			gHolder = new GroupViewHolder();
			convertView = inflater.inflate(R.layout.corp_corpinfo_group_item,
					null);
			gHolder.group_tv = (TextView) convertView
					.findViewById(R.id.corp_corpinfo_group_header);
			gHolder.group_iv = (ImageView) convertView
					.findViewById(R.id.corp_corpinfo_group_arrow);
			convertView.setTag(gHolder);
		} else {
			gHolder = (GroupViewHolder) convertView.getTag();
		}
		gHolder.group_tv.setText(values.getKey());
		// The arrow is set on every bind because a recycled header may still show the drawable
		// from its previous expanded state.
		if (isExpanded)
			gHolder.group_iv.setBackgroundResource(R.drawable.arrw_p);
		else
			gHolder.group_iv.setBackgroundResource(R.drawable.arrw_n);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// Trimmed the same way as in getChildrenCount, so a key with stray spaces still selects
		// the matching typed list here and in the row count.
		String key = arrayList.get(groupPosition).getKey().trim();
		if (convertView == null) {
			cHolder = new ChildViewHolder();
			convertView = inflater.inflate(R.layout.corp_corpinfo_child_item,
					null);
			cHolder.child_head = (TextView) convertView
					.findViewById(R.id.corp_corpinfo_header);
			cHolder.child_content = (TextView) convertView
					.findViewById(R.id.corp_corpinfo_content);
			cHolder.child_head1 = (TextView) convertView
					.findViewById(R.id.corp_corpinfo_child_head1);
			cHolder.child_head2 = (TextView) convertView
					.findViewById(R.id.corp_corpinfo_child_head2);
			cHolder.child_head3 = (TextView) convertView
					.findViewById(R.id.corp_corpinfo_child_head3);
			cHolder.child_content1 = (TextView) convertView
					.findViewById(R.id.corp_corpinfo_child_content1);
			cHolder.child_content2 = (TextView) convertView
					.findViewById(R.id.corp_corpinfo_child_content2);
			cHolder.child_content3 = (TextView) convertView
					.findViewById(R.id.corp_corpinfo_child_content3);
			cHolder.listlayout = (LinearLayout) convertView
					.findViewById(R.id.corp_corpinfo_listlayout);
			cHolder.listlayout_title = (LinearLayout) convertView
					.findViewById(R.id.corp_corpinfo_listlayout_title);
			cHolder.baselayout = (LinearLayout) convertView
					.findViewById(R.id.corp_corpinfo_baselayout);
			convertView.setTag(cHolder);
		} else {
			cHolder = (ChildViewHolder) convertView.getTag();
		}
		// Every branch sets each visibility it relies on, because a recycled row may come from
		// another branch; for example the gas branch hides child_head3 and child_content3, and the
		// two other table branches show them again.
		if (key.equals("重大危险源列表")) {
			cHolder.baselayout.setVisibility(View.GONE);
			cHolder.listlayout.setVisibility(View.VISIBLE);
			// The column titles appear only in the first child, so the rows beneath it read as one
			// table.
			if (childPosition == 0) {
				cHolder.listlayout_title.setVisibility(View.VISIBLE);
				cHolder.child_head1.setText("种类");
				cHolder.child_head2.setText("数量");
				cHolder.child_head3.setVisibility(View.VISIBLE);
				cHolder.child_head3.setText("具体位置简要描述");
			} else {
				cHolder.listlayout_title.setVisibility(View.GONE);
			}
			TbCorpDangerSources dangerSources = arrayList.get(groupPosition)
					.getDangerSourcesList().get(childPosition);
			cHolder.child_content1.setText(dangerSources.getSpecies());
			cHolder.child_content2.setText(dangerSources.getNumber());
			cHolder.child_content3.setVisibility(View.VISIBLE);
			cHolder.child_content3.setText(dangerSources.getLocation());
		} else if (key.equals("特种设备信息（含建筑特种设备）")) {
			cHolder.baselayout.setVisibility(View.GONE);
			cHolder.listlayout.setVisibility(View.VISIBLE);
			if (childPosition == 0) {
				cHolder.listlayout_title.setVisibility(View.VISIBLE);
				cHolder.child_head1.setText("特种设备名称");
				cHolder.child_head2.setText("是否检验检测");
				cHolder.child_head3.setText("检验检测时间");
				cHolder.child_head3.setVisibility(View.VISIBLE);
			} else {
				cHolder.listlayout_title.setVisibility(View.GONE);
			}
			TbCorpSpecialEquipment specialEquipment = arrayList
					.get(groupPosition).getSpecialEquipmentList()
					.get(childPosition);
			cHolder.child_content1.setText(specialEquipment.getEquipmentName());
			cHolder.child_content2.setText(specialEquipment.getInspection());
			cHolder.child_content3.setVisibility(View.VISIBLE);
			// The inspection date is shown as text formatted by Util.dateFromjson.
			cHolder.child_content3.setText(Util
					.dateFromjson(specialEquipment.getInspectionDate()));
		} else if (key.equals("煤气发生、储存、使用装置设备信息")) {
			cHolder.baselayout.setVisibility(View.GONE);
			cHolder.listlayout.setVisibility(View.VISIBLE);
			if (childPosition == 0) {
				cHolder.listlayout_title.setVisibility(View.VISIBLE);
				cHolder.child_head1.setText("设备名称");
				cHolder.child_head2.setText("主要参数");
				cHolder.child_head3.setVisibility(View.GONE);
			} else {
				cHolder.listlayout_title.setVisibility(View.GONE);
			}
			TbCorpGasEquipment gasEquipment = arrayList.get(groupPosition)
					.getGasEquipmentList().get(childPosition);
			cHolder.child_content1.setText(gasEquipment.getName());
			cHolder.child_content2.setText(gasEquipment.getParameter());
			cHolder.child_content3.setVisibility(View.GONE);
		} else {
			// Fallback for any other key: the table layout is hidden and each element of values is
			// cast to CorpInfoVo2 to fill the heading and content pair.
			cHolder.baselayout.setVisibility(View.VISIBLE);
			cHolder.listlayout.setVisibility(View.GONE);
			Object object = arrayList.get(groupPosition).getValues()
					.get(childPosition);
			System.out.println(object.toString());
			cHolder.child_head.setText(((CorpInfoVo2) object).getKey());
			cHolder.child_content.setText(((CorpInfoVo2) object).getValue());
		}
		// The count is worked out again on each bind. For example, a danger-source group with 3
		// entries gives child 2 the corp_xl_bottom background and children 0 and 1 the
		// corp_xl_normal background.
		if (childPosition == getChildrenCount(groupPosition) - 1)
			convertView.setBackgroundResource(R.drawable.corp_xl_bottom);
		else
			convertView.setBackgroundResource(R.drawable.corp_xl_normal);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children can't be selected, so tapping a row has no effect.
		return false;
	}

	/**
	 * Holds both row layouts: baselayout for heading/content pairs, and listlayout with its
	 * optional title row for the three-column or two-column tables.
	 */
	static class ChildViewHolder {
		LinearLayout baselayout, listlayout;
		LinearLayout listlayout_title;
		TextView child_head, child_content;
		TextView child_head1, child_head2, child_head3;
		TextView child_content1, child_content2, child_content3;
	}

	static class GroupViewHolder {
		TextView group_tv;
		ImageView group_iv;
	}

}

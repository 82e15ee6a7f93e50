package aqpt.offlinedata.module.chemicals.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import aqpt.offlinedata.module.chemicals.bean.TbAqptChemicalsType;

import com.caldelin.jyofflinedata.R;

import java.util.ArrayList;

/**
 * 左侧菜单的危化品类型树：分组为顶级类型，子项为其 getList() 中的子类型
 */
public class LeftTreeAdapter extends BaseExpandableListAdapter {

    private ArrayList<TbAqptChemicalsType> typeList;
    private LayoutInflater inflater;

    public LeftTreeAdapter(Activity activity, ArrayList<TbAqptChemicalsType> typeList) {
        this.typeList = typeList;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getGroupCount() {
        return typeList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null list counts as no children.
        ArrayList<TbAqptChemicalsType> children = typeList.get(groupPosition).getList();
        return children == null ? 0 : children.size();
    }

    @Override
    public TbAqptChemicalsType getGroup(int groupPosition) {
        return typeList.get(groupPosition);
    }

    @Override
    public TbAqptChemicalsType getChild(int groupPosition, int childPosition) {
        // There is no null check because the list only asks for child positions below
        // getChildrenCount, which is 0 when the list is null.
        return typeList.get(groupPosition).getList().get(childPosition);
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder gh;
        if (convertView == null) {
            // Groups and children use separate layouts. A recycled view always comes back to the
            // same kind of row, so its tag is the matching holder.
            convertView = inflater.inflate(R.layout.aqpt_expanda_group_item, parent, false);
            gh = new GroupHolder();
            gh.arrow_iv = (ImageView) convertView.findViewById(R.id.group_item_iv);
            gh.name_tv = (TextView) convertView.findViewById(R.id.group_item_name);
            gh.count_tv = (TextView) convertView.findViewById(R.id.group_item_count);
            convertView.setTag(gh);
        } else {
            gh = (GroupHolder) convertView.getTag();
        }
        TbAqptChemicalsType type = getGroup(groupPosition);
        // 展开/收起的箭头与 aqpt_arrow_selector 的两种状态相同
        gh.arrow_iv.setImageResource(isExpanded ? R.drawable.aqpt_arrw_p : R.drawable.aqpt_arrw_n);
        gh.name_tv.setText(type.getMdanger());
        // String.valueOf is needed here: setText(int) would treat the count as a string resource
        // id.
        gh.count_tv.setText(String.valueOf(type.getCount()));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        ChildHolder ch;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.aqpt_child_list_item_layout, parent, false);
            ch = new ChildHolder();
            ch.name_tv = (TextView) convertView.findViewById(R.id.child_content);
            ch.count_tv = (TextView) convertView.findViewById(R.id.child_number);
            convertView.setTag(ch);
        } else {
            ch = (ChildHolder) convertView.getTag();
        }
        TbAqptChemicalsType type = getChild(groupPosition, childPosition);
        ch.name_tv.setText(type.getMdanger());
        // Same conversion as for groups; a raw int would be taken as a resource id.
        ch.count_tv.setText(String.valueOf(type.getCount()));
        return convertView;
    }

    /**
     * 子类型可以点击，点击后按该类型加载危化品
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list deliver child clicks for the sub-types.
        return true;
    }

    private class GroupHolder {
        ImageView arrow_iv;
        TextView name_tv;
        TextView count_tv;
    }

    private class ChildHolder {
        TextView name_tv;
        TextView count_tv;
    }
}

package aqpt.offlinedata.module.chemicals.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldelin.jyofflinedata.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * 危化品详情的 adapter：分组为标题，子项为 "名称 - 内容" 对
 */
public class ChildElistAdapter extends BaseExpandableListAdapter {

    private ArrayList<String> groupList;
    /**
     * childList must run parallel to groupList: entry i holds the rows under group i. A missing or
     * null entry makes getChildrenCount throw for that group.
     */
    private ArrayList<ArrayList<Map.Entry<String, String>>> childList;
    private LayoutInflater inflater;

    public ChildElistAdapter(Context context, ArrayList<String> groupList,
            ArrayList<ArrayList<Map.Entry<String, String>>> childList) {
        this.groupList = groupList;
        this.childList = childList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childList.get(groupPosition).size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Map.Entry<String, String> getChild(int groupPosition, int childPosition) {
        return childList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups; hasStableIds returning false tells the list not to rely
        // on them.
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
            // Inflating against parent with attachToRoot false keeps the row's layout params
            // without adding the row to the list.
            convertView = inflater.inflate(R.layout.aqpt_chemicals_mian_listview_gitem, parent, false);
            gh = new GroupHolder();
            gh.header_tv = (TextView) convertView.findViewById(R.id.corp_corpinfo_group_header);
            gh.arrow_iv = (ImageView) convertView.findViewById(R.id.corp_corpinfo_group_arrow);
            convertView.setTag(gh);
        } else {
            gh = (GroupHolder) convertView.getTag();
        }
        gh.header_tv.setText(getGroup(groupPosition));
        // The arrow is set on every bind, since a recycled view may come from a group in the other
        // state.
        gh.arrow_iv.setImageResource(isExpanded ? R.drawable.aqpt_arrw_p : R.drawable.aqpt_arrw_n);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        ChildHolder ch;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.aqpt_chemicals_child_layout, parent, false);
            ch = new ChildHolder();
            ch.title_tv = (TextView) convertView.findViewById(R.id.chemicals_child_title);
            ch.content_tv = (TextView) convertView.findViewById(R.id.chemicals_child_content);
            convertView.setTag(ch);
        } else {
            ch = (ChildHolder) convertView.getTag();
        }
        Map.Entry<String, String> entry = getChild(groupPosition, childPosition);
        ch.title_tv.setText(entry.getKey());
        ch.content_tv.setText(entry.getValue());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Detail rows are display only, so no child clicks are delivered for them.
        return false;
    }

    private class GroupHolder {
        TextView header_tv;
        ImageView arrow_iv;
    }

    private class ChildHolder {
        TextView title_tv;
        TextView content_tv;
    }
}

/*
 * Shows chemical records as list rows holding a Chinese name, an alias and an English name, backed
 * by the list passed to the constructor. The list view asks getCount for the row count and then
 * calls getView for each visible position. getView reuses recycled row views through a ViewHolder
 * stored as the view's tag, so the three findViewById lookups run only when a row is first
 * inflated.
 */
package aqpt.offlinedata.module.chemicals.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import aqpt.offlinedata.module.chemicals.bean.TbAqptChemicals;

import com.caldelin.jyofflinedata.R;

import java.util.ArrayList;

public class ChemicalsContentListAdapter extends BaseAdapter {

    private ArrayList<TbAqptChemicals> arrayList;
    private Context context;
    private LayoutInflater inflater;

    public ChemicalsContentListAdapter(ArrayList<TbAqptChemicals> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // A null list and an empty list both report 0 rows.
        return (arrayList != null && !arrayList.isEmpty()) ? arrayList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // On a null or empty list any position yields null; on a non-empty list a position outside
        // 0..size-1 throws from ArrayList.get.
        return (arrayList != null && !arrayList.isEmpty()) ? arrayList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an item's id changes when items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TbAqptChemicals tbAqptChemicals = arrayList.get(position);
        ViewHolder vh;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // TextViews are cached; otherwise the holder saved on the recycled view is used.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.aqpt_chemicals_content_item_layout, null);
            vh = new ViewHolder();
            vh.zwName_tv = (TextView) convertView.findViewById(R.id.chemicals_content_zwName);
            vh.aliasName_tv = (TextView) convertView.findViewById(R.id.chemicals_content_aliasName);
            vh.enName_tv = (TextView) convertView.findViewById(R.id.chemicals_content_enName);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // All three TextViews are set on every call because a recycled row still shows the
        // previous item's text.
        vh.zwName_tv.setText(tbAqptChemicals.getName() + "");
        String aliasName = "";
        // getAlias already maps null and "null" to "", so aliasName always ends up equal to
        // getAlias().
        if (tbAqptChemicals.getAlias() != null && !"null".equals(tbAqptChemicals.getAlias())) {
            aliasName = tbAqptChemicals.getAlias();
        }
        vh.aliasName_tv.setText(aliasName);
        vh.enName_tv.setText(tbAqptChemicals.getEnName() + "");

        return convertView;
    }

    /**
     * Caches one row's TextViews so that rebinding a recycled row skips the lookups.
     */
    private class ViewHolder {
        TextView zwName_tv;
        TextView enName_tv;
        TextView aliasName_tv;
    }
}

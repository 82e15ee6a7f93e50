/*
 * Lists TbCorpDeptVo records in item_lsjl_adapter rows, each showing the responsible person, their
 * phone and the three counts from getYhSbCount, getYhZgCount and getYhYsCount. getView reuses the
 * tagged viewholder of a recycled row, writes the five texts and finally calls the
 * DetailViewHolderListener. The list must not be null, because getCount calls size on it directly.
 */
package cn.melvono.jycorp.ui.fxgk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.ui.zczb.bean.TbCorpDeptVo;

import java.util.ArrayList;

public class LsjlAdapter extends BaseAdapter {

    @Override
    public int getCount() {
        // An empty list gives a count of 0, so no row is ever requested.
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

    Context context;
    LayoutInflater inflater;

    ArrayList<TbCorpDeptVo> arrayList;

    private LsjlAdapter.DetailViewHolderListener mListener;

    /**
     * Callback that runs last in getView with the filled holder and its position.
     */
    public interface DetailViewHolderListener {
        void setData(viewholder holder, int position);
    }

    public LsjlAdapter(Context context, ArrayList<TbCorpDeptVo> arrayList, LsjlAdapter.DetailViewHolderListener mListener) {
        this.context = context;
        this.arrayList = arrayList;
        inflater = LayoutInflater.from(context);
        this.mListener = mListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewholder mHolder =null;
        if(convertView == null){
            // Only a new row is inflated. Its holder is saved as the tag so a recycled row can
            // read it back.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lsjl_adapter, null);
            mHolder = new viewholder(convertView);

            convertView.setTag(mHolder);
        }else{
            mHolder = (LsjlAdapter.viewholder)convertView.getTag();
        }

        // Each value is prefixed with "" so that numbers and null become text; a count of 5 shows
        // "5" and a null count shows "null".
        mHolder.tv_hisall_name.setText(""+arrayList.get(position).getDeptZrr());
        mHolder.tv_hisall_phone.setText(""+arrayList.get(position).getDeptZrrTel());
        mHolder.tv_hisall_add.setText(""+ arrayList.get(position).getYhSbCount());
        mHolder.tv_hisall_change.setText(""+arrayList.get(position).getYhZgCount());
        mHolder.tv_hisall_check.setText(""+arrayList.get(position).getYhYsCount());

        // The listener runs after the fields are filled, so it can replace any of them.
        mListener.setData(mHolder, position);
        return convertView;
    }

    public class viewholder {
        public TextView tv_hisall_name;
        public TextView tv_hisall_phone;
        public TextView tv_hisall_add;
        public TextView tv_hisall_change;
        public TextView tv_hisall_check;


        /**
         * Looks up the five TextViews once per inflated row, keeping findViewById out of later
         * reuses.
         */
        public viewholder(View convertView) {
            tv_hisall_name=(TextView) convertView.findViewById(R.id.tv_hisall_name);
            tv_hisall_phone=(TextView) convertView.findViewById(R.id.tv_hisall_phone);
            tv_hisall_add=(TextView) convertView.findViewById(R.id.tv_hisall_add);
            tv_hisall_change=(TextView) convertView.findViewById(R.id.tv_hisall_change);
            tv_hisall_check=(TextView) convertView.findViewById(R.id.tv_hisall_check);
        }
    }
}

/*
 * Lists each department's responsible person with a phone number and three hazard counts:
 * reported, awaiting rectification and awaiting acceptance. Rows come from item_start_hisall, with
 * a viewholder caching five TextViews. After they are filled, getView passes the holder and
 * position to the DetailViewHolderListener so the caller can finish each row.
 */
package cn.melvono.jycorp.ui.zczb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.ui.zczb.bean.TbCorpDeptVo;

import java.util.ArrayList;

public class SimHisListAllAdapter extends BaseAdapter {
    Context context;
    ArrayList<TbCorpDeptVo> arrayList;
    LayoutInflater inflater;
    private DetailViewHolderListener mListener;

    public SimHisListAllAdapter(Context context, ArrayList<TbCorpDeptVo> arrayList, DetailViewHolderListener mListener) {
        this.context = context;
        this.arrayList = arrayList;
        inflater = LayoutInflater.from(context);
        this.mListener = mListener;
    }

    @Override
    public int getCount() {
        // The list must be non-null, since there is no guard and a null list throws here.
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

    /**
     * Runs once per getView after the five fields are set, so anything it writes overrides them;
     * the constructor's listener must be non-null.
     */
    public interface DetailViewHolderListener {
        void setData(viewholder mHolder, int position);
    }

    public class viewholder {
        public viewholder(View convertView) {
            tv_hisall_name = (TextView) convertView.findViewById(R.id.tv_hisall_name);
            tv_hisall_phone = (TextView) convertView.findViewById(R.id.tv_hisall_phone);
            tv_hisall_add = (TextView) convertView.findViewById(R.id.tv_hisall_add);
            tv_hisall_change = (TextView) convertView.findViewById(R.id.tv_hisall_change);
            tv_hisall_check = (TextView) convertView.findViewById(R.id.tv_hisall_check);
        }

        public TextView tv_hisall_name;//姓名
        public TextView tv_hisall_phone;//电话
        public TextView tv_hisall_add;//新增隐患
        public TextView tv_hisall_change;//待整改
        public TextView tv_hisall_check;//待验收
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewholder mHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_start_hisall, null);
            mHolder = new viewholder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (viewholder) convertView.getTag();
        }

        // Prefixing "" turns each value into text. A numeric count is therefore shown as digits
        // rather than passed to setText as a resource id, and a null field shows as null.
        mHolder.tv_hisall_name.setText("" + arrayList.get(position).getDeptZrr());
        mHolder.tv_hisall_phone.setText("" + arrayList.get(position).getDeptZrrTel());
        mHolder.tv_hisall_add.setText("" + arrayList.get(position).getYhSbCount());
        mHolder.tv_hisall_change.setText("" + arrayList.get(position).getYhZgCount());
        mHolder.tv_hisall_check.setText("" + arrayList.get(position).getYhYsCount());
        mListener.setData(mHolder, position);
        return convertView;
    }
}

/*
 * Shows a self-inspection history as rows of hazard records, one TbZczbYh per position, with the
 * date, the hazard type path, a description and a status label. After filling its four TextViews
 * from the record, getView hands the holder and position to the DetailViewHolderListener given at
 * construction. This lets the caller adjust or add to each row last.
 */
package cn.melvono.jycorp.ui.zczb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.ui.zczb.bean.TbZczbYh;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * @ClassName: SimHisListAdapter2
 * @Description: 自查历史列表
 */
public class SimHisListAdapter2 extends BaseAdapter {
    private Context context;
    private ArrayList<TbZczbYh> arrayList;
    private LayoutInflater inflater;

    private DetailViewHolderListener mListener;

    /**
     * Callback run at the end of every getView; the listener passed to the constructor must be
     * non-null.
     */
    public interface DetailViewHolderListener {
        void setData(ViewHolder mHolder, int position);
    }

    public SimHisListAdapter2(Context context, ArrayList<TbZczbYh> arrayList, DetailViewHolderListener mListener) {
        this.context = context;
        this.arrayList = arrayList;
        this.mListener = mListener;
    }

    @Override
    public int getCount() {
        return arrayList != null && !arrayList.isEmpty() ? arrayList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return arrayList != null && !arrayList.isEmpty() ? arrayList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        public ViewHolder(View convertView) {
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            tv_yhinfo = (TextView) convertView.findViewById(R.id.tv_yhinfo);
            tv_yhtype = (TextView) convertView.findViewById(R.id.tv_yhtype);
            tv_yhzt = (TextView) convertView.findViewById(R.id.tv_yhzt);
        }

        TextView tv_time;
        TextView tv_yhinfo;
        TextView tv_yhtype;
        TextView tv_yhzt;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_simhislistin, null);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // The pattern gives a zero-padded month and day between the Chinese year, month and day
        // markers; the date line is skipped when the date is null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");

        if (arrayList.get(position).getYhDate() != null) {
            mHolder.tv_time.setText("" + sdf.format(arrayList.get(position).getYhDate()));
        }
        // The three type parts are joined with four dashes, and string concatenation writes any
        // null part as the text null.
        mHolder.tv_yhtype.setText(arrayList.get(position).getYhType1Name() + "----" + arrayList.get(position).getYhType2Name() + "----" + arrayList.get(position).getYhType3());

        if (arrayList.get(position).getYhQk() == null) {
            mHolder.tv_yhinfo.setText("");
        } else {
            mHolder.tv_yhinfo.setText("" + arrayList.get(position).getYhQk());
        }

        // Type 3 is written first as a fallback. The status checks below replace it only for
        // status 0 to 3, so any other status, including null, leaves the type 3 text. Prefixing ""
        // lets the comparison work whether the status is a number or a string.
        mHolder.tv_yhzt.setText("" + arrayList.get(position).getYhType3());

        // 隐患状态 0：待管理  1：待整改  2： 待验收  3：已完成
        if (("" + arrayList.get(position).getYhCorpStatus()).equals("0")) {
            mHolder.tv_yhzt.setText("待管理");
        } else if (("" + arrayList.get(position).getYhCorpStatus()).equals("1")) {
            mHolder.tv_yhzt.setText("待整改");
        } else if (("" + arrayList.get(position).getYhCorpStatus()).equals("2")) {
            mHolder.tv_yhzt.setText("待验收");
        } else if (("" + arrayList.get(position).getYhCorpStatus()).equals("3")) {
            mHolder.tv_yhzt.setText("已完成");
        }

        mListener.setData(mHolder, position);
        return convertView;
    }
}

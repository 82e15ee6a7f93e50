/*
 * Shows RiskControlBillBean rows from item_start_ksgk, each with a 1-based row number, the risk
 * point name, a coloured status icon, a coloured risk-level label and a control-period label.
 * getView inflates or reuses a row, fills its views from the item at that position and hands the
 * holder to the DetailViewHolderListener last. Since the listener runs last, it can override any
 * view or attach handlers, for example to btn_gk, which the adapter itself never touches. The list
 * must be non-null, because getCount and getItem call it directly.
 */
package cn.melvono.jycorp.ui.fxgk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.ui.fxgk.bean.RiskControlBillBean;

import java.util.ArrayList;

public class KsgkAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;

    ArrayList<RiskControlBillBean> arrayList;

    private KsgkAdapter.DetailViewHolderListener mListener;

    /**
     * Callback that runs at the end of each getView with the filled holder and its position.
     */
    public interface DetailViewHolderListener {
        void setData(KsgkAdapter.viewholder holder, int position);
    }

    @Override
    public int getCount() {
        // An empty list gives 0 rows, so getView is never asked for a position.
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

    public KsgkAdapter(Context context, ArrayList<RiskControlBillBean> arrayList, KsgkAdapter.DetailViewHolderListener mListener) {
        this.context = context;
        this.arrayList = arrayList;
        inflater = LayoutInflater.from(context);
        this.mListener = mListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KsgkAdapter.viewholder mHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_start_ksgk, null);
            mHolder = new viewholder();
            mHolder.tv_zczb_num = (TextView) convertView.findViewById(R.id.tv_zczb_num);
            mHolder.tv_zczb_zcbz = (TextView) convertView.findViewById(R.id.tv_zczb_zcbz);
            mHolder.tv_zczb_zq = (TextView) convertView.findViewById(R.id.tv_zczb_zq);
            mHolder.tv_gkzq = (TextView) convertView.findViewById(R.id.tv_gkzq);
            mHolder.btn_gk = (Button) convertView.findViewById(R.id.btn_gk);
            mHolder.image= (ImageView) convertView.findViewById(R.id.img_bs);
            // Storing the holder as the tag lets later calls for a recycled view skip the
            // findViewById lookups.
            convertView.setTag(mHolder);
        } else {
            mHolder = (KsgkAdapter.viewholder) convertView.getTag();
        }
        //设置对象值
        mHolder.tv_zczb_num.setText("" + (position + 1));
        // The row number above is position + 1, so the item at position 0 displays 1.
        mHolder.tv_zczb_zq.setText(arrayList.get(position).getRiskPointName());

        // A value of "0" shows the green icon and "1" the red one. Anything else, including null,
        // shows gray. Calling equals on the literal keeps a null value from throwing.
        if("0".equals(arrayList.get(position).getIsHg())){
            mHolder.image.setImageResource(R.drawable.icon_green);
        }else if("1".equals(arrayList.get(position).getIsHg())){
            mHolder.image.setImageResource(R.drawable.icon_red);
        }else{
            mHolder.image.setImageResource(R.drawable.icon_gray);
        }

        // A null or empty Dfen shows 暂无 (none yet). Any other value must be integer text, because
        // parseInt throws NumberFormatException otherwise.
        if (!TextUtils.isEmpty(arrayList.get(position).getDfen())) {
            // Levels 1 to 3 map to major, larger and general risk in red, orange and yellow.
            // Levels 4 and 5 both map to low risk in blue.
            switch (Integer.parseInt("" + arrayList.get(position).getDfen())) {
                case 1:
                    mHolder.tv_zczb_zcbz.setText("重大风险");
                    mHolder.tv_zczb_zcbz.setTextColor(Color.parseColor("#FF0000"));
                    break;
                case 2:
                    mHolder.tv_zczb_zcbz.setText("较大风险");
                    mHolder.tv_zczb_zcbz.setTextColor(Color.parseColor("#FF9224"));
                    break;
                case 3:
                    mHolder.tv_zczb_zcbz.setText("一般风险");
                    mHolder.tv_zczb_zcbz.setTextColor(Color.parseColor("#E1E100"));
                    break;
                case 4:
                case 5:
                    mHolder.tv_zczb_zcbz.setText("低风险");
                    mHolder.tv_zczb_zcbz.setTextColor(Color.parseColor("#0e1ab7"));
                    break;
            }
        }else {
            mHolder.tv_zczb_zcbz.setText("暂无");
        }

        // Concatenating a null value with "" yields the text "null", so this test treats null,
        // empty text and the literal "null" alike as having no period.
        if (null==arrayList.get(position).getInfoZcPeriod()||("" + arrayList.get(position).getInfoZcPeriod()).equals("")||("" + arrayList.get(position).getInfoZcPeriod()).equals("null")) {
                mHolder.tv_gkzq.setText("无周期");
        } else {
            // Period codes map to labels: -1 none, 1 day, 2 week, 3 month, 4 quarter, 5 half year
            // and 6 year. For example, "3" shows 月份.
            switch (Integer.parseInt("" + arrayList.get(position).getInfoZcPeriod())) {
                case -1:
                    mHolder.tv_gkzq.setText("无周期");
                    break;
                case 1:
                    mHolder.tv_gkzq.setText("日");
                    break;
                case 2:
                    mHolder.tv_gkzq.setText("周");
                    break;
                case 3:
                    mHolder.tv_gkzq.setText("月份");
                    break;
                case 4:
                    mHolder.tv_gkzq.setText("季度");
                    break;
                case 5:
                    mHolder.tv_gkzq.setText("半年");
                    break;
                case 6:
                    mHolder.tv_gkzq.setText("年");
                    break;
            }
        }

        // Called after every field is set, so whatever the listener writes replaces the adapter's
        // values.
        mListener.setData(mHolder, position);
        return convertView;
    }

    /**
     * Holder for one row's views; the public fields can be reached from outside the adapter, such
     * as by a listener implementation.
     */
    public class viewholder {
        public TextView tv_zczb_num;
        TextView tv_zczb_zcbz;
        TextView tv_zczb_zq;
        TextView tv_gkzq;
        public Button btn_gk;
        public ImageView image;
    }
}

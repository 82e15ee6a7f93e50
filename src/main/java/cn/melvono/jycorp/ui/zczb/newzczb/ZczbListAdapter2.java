/*
 * Binds check items to rows of item_start_zczb, each with a running number, the content text, a
 * period label and a three-way radio group. The radio state comes from each item's cz, which
 * getView recomputes on every bind from yhId before it chooses what the no button does. After
 * binding, getView hands the holder and position to the DetailViewHolderListener, which owns the
 * yes button. The no button starts ZczbBFHGLActivity for a result on the Activity passed in as
 * context.
 */
package cn.melvono.jycorp.ui.zczb.newzczb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.ui.zczb.bean.TbZczbBzhInfoView;

import java.util.ArrayList;

public class ZczbListAdapter2 extends BaseAdapter {
    Context context;
    ArrayList<TbZczbBzhInfoView> arrayList;
    LayoutInflater inflater;

    /**
     * context must be an Activity, because getView casts it to start ZczbBFHGLActivity, and
     * listener must be non-null, because every getView calls it. The list is kept by reference, so
     * the caller's in-place changes appear after notifyDataSetChanged.
     */
    public ZczbListAdapter2(Context context, ArrayList<TbZczbBzhInfoView> arrayList, DetailViewHolderListener listener) {
        this.context = context;
        this.arrayList = arrayList;
        inflater = LayoutInflater.from(context);
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, not item ids.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        viewholder mHolder;
        // Reuses the holder stored as the view's tag, so recycled rows skip the findViewById
        // lookups.
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.item_start_zczb,
                    null);
            mHolder = new viewholder(convertView);

            convertView.setTag(mHolder);
        } else {
            mHolder = (viewholder) convertView.getTag();
        }


        mHolder.tv_zczb_num.setText("" + (position + 1));
        mHolder.tv_zczb_zcbz.setText("" + arrayList.get(position).getInfoContent());
        // The period is turned into text first, so null, empty and the literal "null" all show
        // 无周期. Any other value must parse as an integer or parseInt throws; for example, 3 shows
        // 月份. Codes without a case, such as 0 or 8, leave whatever label this recycled view showed
        // before.
        if(arrayList.get(position).getInfoZcPeriod()!=null&&!(""+arrayList.get(position).getInfoZcPeriod()).equals("")&&!(""+arrayList.get(position).getInfoZcPeriod()).equals("null")){
            switch (Integer.parseInt("" + arrayList.get(position).getInfoZcPeriod())) {

                case -1: mHolder.tv_zczb_zq.setText("无周期");break;
                case 1: mHolder.tv_zczb_zq.setText("年");break;
                case 2: mHolder.tv_zczb_zq.setText("季度");break;
                case 3: mHolder.tv_zczb_zq.setText("月份");break;
                case 4: mHolder.tv_zczb_zq.setText("半月");break;
                case 5: mHolder.tv_zczb_zq.setText("日");break;
                case 6: mHolder.tv_zczb_zq.setText("半年");break;
                case 7: mHolder.tv_zczb_zq.setText("周");break;
            }
        }else{
            mHolder.tv_zczb_zq.setText("无周期");
        }
        // cz is recomputed on every bind: a non-empty yhId forces 2; otherwise a 1 set by the yes
        // button is kept and anything else becomes 0. An item without a yhId can therefore only
        // show none or yes.
        if (arrayList.get(position).getYhId() != null && !arrayList.get(position).getYhId().equals("")) {

            arrayList.get(position).setCz(2);
        }else{
            if (arrayList.get(position).getCz()!=1) {
                arrayList.get(position).setCz(0);
            }
        }
        // Each case sets its own no-button listener, so a listener left on a recycled row never
        // fires for this position.
        switch (arrayList.get(position).getCz()) {
            case 0:
                mHolder.rg_zczb_cz.check(R.id.rb_zczb_null);
                Log.i("000", "000");


                //不符合跳转
                mHolder.rb_zczb_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(context, ZczbBFHGLActivity.class);
                        i.putExtra("pos", "" + position);
                        i.putExtra("bzhId", "" + arrayList.get(position).getId());
                        i.putExtra("yhDd", "" + arrayList.get(position).getInfoType2Name());
                        i.putExtra("yhBW", "" + arrayList.get(position).getInfoType3());
                        i.putExtra("yhMS", "" + arrayList.get(position).getInfoContent());
                        ((Activity) context).startActivityForResult(i, 444);
                    }
                });
                break;
            case 1:
                mHolder.rg_zczb_cz.check(R.id.rb_zczb_yes);
                Log.i("111", "111");

                //符合跳转不符合

                mHolder.rb_zczb_no.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(context, ZczbBFHGLActivity.class);
                        i.putExtra("pos", "" + position);
                        i.putExtra("bzhId", "" + arrayList.get(position).getId());
                        i.putExtra("yhDd", "" + arrayList.get(position).getInfoType2Name());
                        // Same as case 0, except that yhBW comes from getInfoType4 instead of
                        // getInfoType3.
                        i.putExtra("yhBW", "" + arrayList.get(position).getInfoType4());
                        i.putExtra("yhMS", "" + arrayList.get(position).getInfoContent());
                        ((Activity) context).startActivityForResult(i, 444);
                    }
                });


                break;
            case 2:
                mHolder.rg_zczb_cz.check(R.id.rb_zczb_no);
                mHolder.rg_zczb_cz.setEnabled(true);
                mHolder.rb_zczb_yes.setEnabled(true);
                mHolder.rb_zczb_no.setEnabled(true);
                Log.i("222", "222");
                // A row marked 2 gets a no listener that does nothing. Tapping yes sets cz to 1,
                // but the next bind turns it back into 2 while yhId is set.
                mHolder.rb_zczb_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                break;
        }


        // Called last, so the listener can override what was set above; the hosting activity uses
        // it for the yes button.
        mListener.setData(mHolder, position);

        return convertView;
    }

    private DetailViewHolderListener mListener;

    public interface DetailViewHolderListener {
        void setData(ZczbListAdapter2.viewholder holder, int position);
    }


    /**
     * Looks up the row's views once per inflated layout; the listener reaches the radio buttons
     * through these fields.
     */
    public class viewholder {
        public  TextView tv_zczb_num;
        TextView tv_zczb_zcbz, tv_zczb_zq;
        public RadioGroup rg_zczb_cz;
        public RadioButton rb_zczb_yes, rb_zczb_no,rb_zczb_null;


        public viewholder(View convertView) {
            tv_zczb_num = (TextView) convertView.findViewById(R.id.tv_zczb_num);
            tv_zczb_zcbz = (TextView) convertView.findViewById(R.id.tv_zczb_zcbz);
            tv_zczb_zq = (TextView) convertView.findViewById(R.id.tv_zczb_zq);

            rg_zczb_cz = (RadioGroup) convertView.findViewById(R.id.rg_zczb_cz);
            rb_zczb_yes = (RadioButton) convertView.findViewById(R.id.rb_zczb_yes);
            rb_zczb_no = (RadioButton) convertView.findViewById(R.id.rb_zczb_no);
            rb_zczb_null = (RadioButton) convertView.findViewById(R.id.rb_zczb_null);
        }
    }


}

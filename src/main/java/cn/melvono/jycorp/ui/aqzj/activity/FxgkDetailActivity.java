/*
 * Shows the details of one risk record. onCreate reads the record id from the launching intent,
 * and getData fetches the record on a background thread. The handler then parses the JSON on the
 * main thread into an ordered list of KeyValueBean rows. It turns numeric codes for harm type,
 * consequence, exposure (E), likelihood (L) and inspection period into labels, and turns L×E×C
 * into a graded risk level whose color it keeps in txtColor. The adapter calls back into setData
 * for each row, which picks the visible views from the row's type code.
 */
package cn.melvono.jycorp.ui.aqzj.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.ui.aqzj.adapter.FxgkDetailAdapter;
import cn.melvono.jycorp.ui.aqzj.bean.FxgkBean;
import cn.melvono.jycorp.ui.aqzj.bean.KeyValueBean;
import cn.melvono.jycorp.utils.DialogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 较大危险因素详情
 */
public class FxgkDetailActivity extends BaseActivity  implements FxgkDetailAdapter.DetailViewHolderListener{

    /**
     * Service method name passed to NetUtil together with the parameter map; the request depends
     * on both.
     */
    private static String method_name = "getRisk";

    /**
     * Looked up in handleMessage only after a successful response, so it stays null until then.
     */
    private ListView mListView;
    /**
     * Filled from the "risk" object of the response; every row in mList is derived from it.
     */
    private FxgkBean bean;
    /**
     * Record id from the intent extra "id"; if the extra is missing, ""+id in getData sends the
     * text "null" as riskId.
     */
    private String id;
    /**
     * Written by the worker thread in getData and read by the handler, which parses it as JSON.
     */
    String result;
    /**
     * Rows in display order; position i in the ListView is mList.get(i), which setData relies on.
     */
    private ArrayList<Object> mList;
    private FxgkDetailAdapter<Object> mAdapter;
    /**
     * Color for the risk-level row, set when the score is graded and applied in setData only to
     * type 11 rows; it keeps its default of 0 if no grade branch runs.
     */
    private int txtColor;
    /**
     * Shared key label for the harm-type row, used by every case below and by both fallback rows.
     */
    String st_shanghai="易发生的事故类型";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aqzj_detail);
        setTitle("较大危险因素详情");
        showReturnBtn(true);
        // Must be read before getData, because the worker thread builds its request from this
        // field.
        id = getIntent().getStringExtra("id");
        getData();
    }

    private void getData() {
        // The dialog is closed in handleMessage, which runs for both the success and the failure
        // message.
        DialogUtils.startProgressDialog(FxgkDetailActivity.this, "加载中...请稍后!");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A fresh Message per request; what=0 marks success and is the only value
                // handleMessage acts on beyond closing the dialog.
                Message message = new Message();
                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                // The empty-string concatenation turns a null id into the text "null" instead of
                // throwing.
                map.put("riskId",""+id);
                try {
                    // This runs on a worker thread. result is written here and read in
                    // handleMessage, and the handler message is sent only after the assignment. If
                    // the call throws, a message with no matching case is sent so the dialog closes.
                    result = NetUtil.getStringFromService(map, method_name);
                    message.what = 0;
                    handler.sendMessage(message);
                    // Logs the raw response after it has already been handed to the handler.
                    Log.i("wwww", "" + result);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Message code 1 has no case in handleMessage, so the failure path only closes
                    // the progress dialog and leaves the list empty.
                    handler.sendEmptyMessage(1);
                }
            }
        }).start();
    }

    /**
     * Built with this activity, and handles messages posted from the worker thread in getData.
     */
    private CustomHandler handler = new CustomHandler(FxgkDetailActivity.this) {
        @Override
        public void handleMessage(Message msg) {
            // Runs before the switch, so the dialog closes for every message code, including the
            // failure code 1.
            DialogUtils.stopProgressDialog();
            super.handleMessage(msg);
            switch (msg.what) {
            /**获取风险详情成功返回*/
                case 0:
                    JSONObject jsResult = null;
                    try {
                        // If the response is not valid JSON or has no "risk" key, a JSONException
                        // skips the rest of this block and no rows or adapter are created.
                        jsResult = new JSONObject(result);
                        // The "risk" value is read as a string and deserialized with fastjson into
                        // FxgkBean.
                        bean = com.alibaba.fastjson.JSONObject.parseObject(jsResult.getString("risk"), FxgkBean.class);
                        // Rebuilt on each success, so rows from an earlier response are not kept.
                        mList = new ArrayList<Object>();

                            // Type 3 marks a title row: setData shows only tv_title with the key,
                            // here the adding user, and the empty value is ignored.
                            mList.add(new KeyValueBean("" + bean.getAddUser(),"", 3));
                            SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");

                            // String concatenation turns a null field into "null"; setData strips
                            // that text when it displays type 0 values.
                            mList.add(new KeyValueBean("风险点名称","" + bean.getRiskPointName(), 0));
                            mList.add(new KeyValueBean("场所/环节/部位","" + bean.getActivities(), 0));
                        // Harm codes 0 to 19 each map to one label; a code outside that range adds
                        // no harm row at all.
                        if(bean.getMayHarm()!=null) {
                                try {
                                    // Parsing the concatenated string accepts an Integer or a
                                    // numeric String from the bean alike, e.g. "7" becomes 7 and
                                    // picks the label in case 7.
                                    int iShangHai = Integer.parseInt("" + bean.getMayHarm());
                                    switch (iShangHai) {
                                        case 0:
                                            mList.add(new KeyValueBean(st_shanghai, "物体打击", 0));
                                            break;
                                        case 1:
                                            mList.add(new KeyValueBean(st_shanghai, "车辆伤害", 0));
                                            break;
                                        case 2:
                                            mList.add(new KeyValueBean(st_shanghai, "机械伤害", 0));
                                            break;
                                        case 3:
                                            mList.add(new KeyValueBean(st_shanghai, "起重伤害", 0));
                                            break;
                                        case 4:
                                            mList.add(new KeyValueBean(st_shanghai, "触电", 0));
                                            break;
                                        case 5:
                                            mList.add(new KeyValueBean(st_shanghai, "淹溺", 0));
                                            break;
                                        case 6:
                                            mList.add(new KeyValueBean(st_shanghai, "灼烫", 0));
                                            break;
                                        case 7:
                                            mList.add(new KeyValueBean(st_shanghai, "火灾", 0));
                                            break;
                                        case 8:
                                            mList.add(new KeyValueBean(st_shanghai, "高出坠落", 0));
                                            break;
                                        case 9:
                                            mList.add(new KeyValueBean(st_shanghai, "坍塌", 0));
                                            break;
                                        case 10:
                                            mList.add(new KeyValueBean(st_shanghai, "冒顶片帮", 0));
                                            break;
                                        case 11:
                                            mList.add(new KeyValueBean(st_shanghai, "透水", 0));
                                            break;
                                        case 12:
                                            mList.add(new KeyValueBean(st_shanghai, "放炮", 0));
                                            break;
                                        case 13:
                                            mList.add(new KeyValueBean(st_shanghai, "火药爆炸", 0));
                                            break;
                                        case 14:
                                            mList.add(new KeyValueBean(st_shanghai, "瓦斯爆炸", 0));
                                            break;
                                        case 15:
                                            mList.add(new KeyValueBean(st_shanghai, "锅炉爆炸", 0));
                                            break;
                                        case 16:
                                            mList.add(new KeyValueBean(st_shanghai, "容器爆炸", 0));
                                            break;
                                        case 17:
                                            mList.add(new KeyValueBean(st_shanghai, "其他爆炸", 0));
                                            break;
                                        case 18:
                                            mList.add(new KeyValueBean(st_shanghai, "中毒和窒息", 0));
                                            break;
                                        case 19:
                                            mList.add(new KeyValueBean(st_shanghai, "其他伤害", 0));
                                            break;
                                        default:
                                            break;
                                    }
                                }catch (Exception e){
                                    // A value that does not parse as an int, such as "abc", is
                                    // caught here and shown as 无, the same as a null field.
                                    mList.add(new KeyValueBean(st_shanghai, "无", 0));
                                }
                        }else {
                            // A null harm code still produces a row, so the key is always listed.
                            mList.add(new KeyValueBean(st_shanghai, "无", 0));
                        }
                        if (bean.getMayConsequence()!=null){
                                // Codes 1 to 6 map to a consequence label; any other whole number
                                // adds no row.
                                int iHpouGuo = Integer.parseInt("" + bean.getMayConsequence());
                                switch (iHpouGuo) {
                                    case 1:
                                        mList.add(new KeyValueBean("可能产生的后果", "引人注意，不利于基本的健康安全要求", 0));
                                        break;
                                    case 2:
                                        mList.add(new KeyValueBean("可能产生的后果", "较重，一般伤害", 0));
                                        break;
                                    case 3:
                                        mList.add(new KeyValueBean("可能产生的后果", "人员严重伤害", 0));
                                        break;
                                    case 4:
                                        mList.add(new KeyValueBean("可能产生的后果", "非常严重，人员伤亡", 0));
                                        break;
                                    case 5:
                                        mList.add(new KeyValueBean("可能产生的后果", "灾难，熟人死伤", 0));
                                        break;
                                    case 6:
                                        mList.add(new KeyValueBean("可能产生的后果", "大灾难，许多人伤亡", 0));
                                        break;
                                    default:
                                        break;
                                }
                        }else {
                            // A null consequence still adds the key with an empty value.
                            mList.add(new KeyValueBean("可能产生的后果", "", 0));
                        }
                        if (bean.getEfen()!=null){
                                // E is parsed as a double because its scale includes the
                                // fractional value 0.5.
                                Double iE = Double.parseDouble("" + bean.getEfen());
                                if(iE >= 1) {
                                    // Values of 1 or more are truncated before the switch, e.g.
                                    // 1.5 becomes 1 and shows the case 1 label, while 4 matches no
                                    // case and adds no row.
                                    int ie = iE.intValue();
                                    switch (ie) {
                                        case 1:
                                            mList.add(new KeyValueBean("暴露于危险环境的频繁程度（E）", "每年几次暴露", 0));

                                            break;
                                        case 2:
                                            mList.add(new KeyValueBean("暴露于危险环境的频繁程度（E）", "每月一次暴露", 0));
                                            break;
                                        case 3:
                                            mList.add(new KeyValueBean("暴露于危险环境的频繁程度（E）", "每周一次，或偶然暴露", 0));
                                            break;
                                        case 6:
                                            mList.add(new KeyValueBean("暴露于危险环境的频繁程度（E）", "每天工作时间内暴露", 0));
                                            break;
                                        case 10:
                                            mList.add(new KeyValueBean("暴露于危险环境的频繁程度（E）", "连续暴露", 0));
                                            break;
                                        default:
                                            break;
                                    }
                                }else if(iE == 0.5){
                                    // Below 1 only exactly 0.5 is labelled; a value like 0.7 adds
                                    // no E row.
                                    mList.add(new KeyValueBean("暴露于危险环境的频繁程度（E）", "非常罕见地暴露", 0));
                                }
                        }else {
                            // A null E still gets a row, with 暂无 as its value.
                            mList.add(new KeyValueBean("暴露于危险环境的频繁程度（E）", "暂无", 0));
                        }
                        if(bean.getLfen()!=null) {
                                // L is also parsed as a double, because its scale has the
                                // fractional steps 0.1, 0.2 and 0.5.
                                Double iL = Double.parseDouble("" + bean.getLfen());
                                if(iL >= 1) {
                                    // Truncation means 3.9 is treated as 3; whole values other
                                    // than 1, 3, 6 and 10 add no row.
                                    int il = iL.intValue();
                                    switch (il) {
                                        case 1:
                                            mList.add(new KeyValueBean("事故发生的可能性（L）", "可能性小，完全意外", 0));
                                            break;
                                        case 3:
                                            mList.add(new KeyValueBean("事故发生的可能性（L）", "可能，但不经常", 0));
                                            break;
                                        case 6:
                                            mList.add(new KeyValueBean("事故发生的可能性（L）", "相当可能", 0));
                                            break;
                                        case 10:
                                            mList.add(new KeyValueBean("事故发生的可能性（L）", "完全可能预料", 0));
                                            break;
                                        default:
                                            break;
                                    }
                                }else if(iL == 0.1){
                                    // parseDouble("0.1") gives the same double as the literal 0.1,
                                    // so exact equality matches these three fractional steps.
                                    mList.add(new KeyValueBean("事故发生的可能性（L）", "实际不可能", 0));
                                }else if(iL == 0.2){
                                    mList.add(new KeyValueBean("事故发生的可能性（L）", "极不可能露", 0));
                                }else if(iL == 0.5){
                                    mList.add(new KeyValueBean("事故发生的可能性（L）", "很不可能，可能设想", 0));
                                }
                        }else {
                            // A null L still adds the key with an empty value.
                            mList.add(new KeyValueBean("事故发生的可能性（L）", "", 0));
                        }
                        // Each field is parsed again from its text form; if any of L, E or C is
                        // null, "null" fails to parse and the catch adds the no-grade row.
                        try {
                            Double iL = Double.parseDouble("" + bean.getLfen());
                            Double iE = Double.parseDouble("" + bean.getEfen());
                            Double iC = Double.parseDouble("" + bean.getCfen());
                            // Risk score is the product L×E×C, e.g. L=3, E=6, C=7 gives 126, which
                            // falls in the 70 to 160 band.
                            Double allFen = iL * iE * iC;
                            Log.i("iL", "" + iL);
                            Log.i("iE", "" + iE);
                            Log.i("iC", "" + iC);
                            Log.i("allFen", "" + allFen);
                            // Bands are checked from the lowest up, and each one sets txtColor to
                            // go with its row.
                            if (allFen < 20) {
                                // Type 11 rows are drawn like key/value rows, but with txtColor on
                                // the value text.
                                mList.add(new KeyValueBean("风险级别", "低风险", 11));
                                txtColor = getResources().getColor(R.color.blue);
                            } else if (allFen>=20&&allFen<70){
                                mList.add(new KeyValueBean("风险级别", "低风险", 11));
                                txtColor = getResources().getColor(R.color.blue);
                            } else if (allFen>=70&&allFen<160){
                                mList.add(new KeyValueBean("风险级别", "一般风险", 11));
                                txtColor = getResources().getColor(R.color.yellow);
                            } else if (allFen>=160&&allFen<320) {
                                mList.add(new KeyValueBean("风险级别", "较大风险", 11));
                                txtColor = getResources().getColor(R.color.orange);
                            } else if(allFen >= 320){
                                mList.add(new KeyValueBean("风险级别", "重大风险", 11));
                                txtColor = getResources().getColor(R.color.red);
                            }
                        } catch (Exception e){
                            // Reached on a parse failure; it uses type 0, so no band color is
                            // applied to this row.
                            mList.add(new KeyValueBean("风险级别", "暂无等级", 0));
                        }
                        // Null names show as blank, because setData removes the "null" text.
                        mList.add(new KeyValueBean("管控责任部门（人员）", "" + bean.getDeptZrrName(), 0));
                        // Period codes 1 to 6 map to day through year; unlike the fields above, a
                        // null period adds no row at all.
                        if (bean.getInfoZcPeriod()!=null){
                            int iZq = Integer.parseInt("" + bean.getInfoZcPeriod());
                            switch (iZq) {
                                case 1:
                                    mList.add(new KeyValueBean("排查周期", "日", 0));
                                    break;
                                case 2:
                                    mList.add(new KeyValueBean("排查周期", "周", 0));
                                    break;
                                case 3:
                                    mList.add(new KeyValueBean("排查周期", "月", 0));
                                    break;
                                case 4:
                                    mList.add(new KeyValueBean("排查周期", "季度", 0));
                                    break;
                                case 5:
                                    mList.add(new KeyValueBean("排查周期", "半年", 0));
                                    break;
                                case 6:
                                    mList.add(new KeyValueBean("排查周期", "年", 0));
                                    break;
                                default:
                                    break;
                            }
                        }
                        // Last row; the order of the add calls above sets the order shown on
                        // screen.
                        mList.add(new KeyValueBean("主要防范措施", "" + bean.getRiskBehave(), 0));
                        // Looked up only after the data is ready, and again on each successful
                        // response.
                        mListView = (ListView) findViewById(R.id.list_rygl_info);
                        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                        // The activity is passed as the DetailViewHolderListener, so the adapter
                        // calls setData below to bind each row.
                        mAdapter = new FxgkDetailAdapter<Object>(FxgkDetailActivity.this, mList, FxgkDetailActivity.this);
                        mListView.setAdapter(mAdapter);
                        mListView.setDividerHeight(4);
                        mListView.setDivider(new ColorDrawable(Color.GREEN));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DialogUtils.stopProgressDialog();
                    break;
            }
        }
    };

    /**
     * Binds one row by its type code: 3 shows only the title, 0 shows key and value, 11 also
     * colors the value, 2 shows the key with no value, and 1 shows a blue value with a click
     * listener. handleMessage only creates types 3, 0 and 11.
     */
    @Override
    public void setData(FxgkDetailAdapter.ViewHolder viewHolder, int position) {
        // position indexes mList directly, so the adapter must be showing this same list.
        KeyValueBean bean = (KeyValueBean) mList.get(position);
        if (bean.getType() == 3) {
            // Every branch sets all four views' visibility, because recycled holders may still
            // carry the state of another row type.
            viewHolder.tv_key.setVisibility(View.GONE);
            viewHolder.tv_value.setVisibility(View.GONE);
            viewHolder.tv_maohao.setVisibility(View.GONE);
            viewHolder.tv_title.setVisibility(View.VISIBLE);
            viewHolder.tv_title.setText(bean.getKey());
        } else if (bean.getType() == 0) {
            viewHolder.tv_key.setVisibility(View.VISIBLE);
            viewHolder.tv_value.setVisibility(View.VISIBLE);
            viewHolder.tv_maohao.setVisibility(View.VISIBLE);
            viewHolder.tv_title.setVisibility(View.GONE);
            viewHolder.tv_key.setText(bean.getKey());
            // Removes the literal "null" text left by the concatenations in handleMessage, e.g. a
            // value of "null" displays as an empty string.
            viewHolder.tv_value.setText(bean.getValue() == null ? "" : bean.getValue().replace("null",""));
        } else if (bean.getType() == 11) {
            viewHolder.tv_key.setVisibility(View.VISIBLE);
            viewHolder.tv_value.setVisibility(View.VISIBLE);
            viewHolder.tv_maohao.setVisibility(View.VISIBLE);
            viewHolder.tv_title.setVisibility(View.GONE);
            viewHolder.tv_key.setText(bean.getKey());
            viewHolder.tv_value.setText(bean.getValue() == null ? "" : bean.getValue().replace("null",""));
            // Uses the color chosen when the score was graded, which is shared by every type 11
            // row.
            viewHolder.tv_value.setTextColor(txtColor);
        }else if (bean.getType() == 2) {
            viewHolder.tv_key.setVisibility(View.VISIBLE);
            viewHolder.tv_value.setVisibility(View.GONE);
            viewHolder.tv_maohao.setVisibility(View.VISIBLE);
            viewHolder.tv_title.setVisibility(View.GONE);
            viewHolder.tv_key.setText(bean.getKey());
            // The value text is cleared as well as hidden, so a recycled holder keeps no old
            // value.
            viewHolder.tv_value.setText("");

        }else if (bean.getType() == 1) {
            viewHolder.tv_key.setVisibility(View.VISIBLE);
            viewHolder.tv_value.setVisibility(View.VISIBLE);
            viewHolder.tv_maohao.setVisibility(View.VISIBLE);
            viewHolder.tv_title.setVisibility(View.GONE);
            viewHolder.tv_key.setText(bean.getKey());
            viewHolder.tv_value.setText(bean.getValue() == null ? "" : bean.getValue().replace("null", ""));
            // Set explicitly so this row type always shows its value in blue.
            viewHolder.tv_value.setTextColor(Color.BLUE);
            viewHolder.tv_value.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // Builds a dial intent with no number or target set.
                    intent.setAction(Intent.ACTION_DIAL);//ACTION_DIAL，它表示拨号操作
                }
            });
        }
        mAdapter.notifyDataSetChanged();

    }
}

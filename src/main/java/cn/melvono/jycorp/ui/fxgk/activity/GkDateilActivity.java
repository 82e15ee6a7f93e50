/*
 * Shows one risk-control record passed in the launching Intent and lets the user record a control
 * result for it. onCreate reads the record and two ids, then getData fetches the record's
 * attachment names on a worker thread. The handler turns them into image URLs in imagePaths and
 * imagePaths1, then setData builds the rows for the ListView. The adapter calls back into
 * setData(holder, position) to bind each row by its type code. The result row either posts the ids
 * to saveRiskYhno or opens BfhActivity, and both paths finish this screen with an isHg extra of
 * "0" or "1".
 */
package cn.melvono.jycorp.ui.fxgk.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.ui.aqzj.bean.KeyValueBean;
import cn.melvono.jycorp.ui.fxgk.adapter.GkDateilAdapter;
import cn.melvono.jycorp.ui.fxgk.bean.RiskControlBillBean;
import cn.melvono.jycorp.ui.zczb.adapter.ImageAdapter2;
import cn.melvono.jycorp.ui.zczb.bean.TbZczbYh;
import cn.melvono.jycorp.ui.zczb.histList.SimPicActivity;
import cn.melvono.jycorp.utils.DialogUtils;

import com.alibaba.fastjson.JSONArray;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GkDateilActivity extends BaseActivity implements GkDateilAdapter.DetailViewHolderListener {
    /**
     * Rows built by setData(); the binding callback looks them up by adapter position, so this
     * list and the adapter's data must stay the same list.
     */
    private ArrayList<Object> mList;
    private ListView mListView;
    private GkDateilAdapter<Object> mAdapter;
    private TbZczbYh bean;
    private RiskControlBillBean riskControlBillBean;
    private static String method_name = "yhpcqd_zcjl_lookList";
    /**
     * Raw response written by the worker thread in getData before it sends message 0, and read by
     * the handler only after that message arrives.
     */
    String result;
    /**
     * Full attachment URLs appended by handler case 0. The type 4 row loads the first one as a
     * thumbnail, and type 4 and 6 rows pass the whole list to SimPicActivity.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Filled with the same URLs as imagePaths, but read only by type 5 rows.
     */
    private ArrayList<String> imagePaths1 = new ArrayList<>();
    private ImageAdapter2 imageAdapter;
    /**
     * Intent extras forwarded unchanged to saveRiskYhno; when absent, the string concatenation
     * sends the text "null".
     */
    private String bgdId;
    private String hzdId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gkxx_detail);
        setTitle("管控信息");
        // Required: setData, getData and saveNoYh all dereference this record without a null
        // check.
        riskControlBillBean = (RiskControlBillBean) getIntent().getSerializableExtra("bean");
        bgdId = getIntent().getStringExtra("bgdId");
        hzdId = getIntent().getStringExtra("hzdId");
        showReturnBtn(true);
        // Runs after the extras are read, because the worker thread reads riskControlBillBean.
        getData();
    }

    /**
     * Message codes: 0 and 1 end the attachment load (success or failure), 222 and 223 end the
     * save. The progress dialog is closed first for every code.
     */
    private CustomHandler handler = new CustomHandler(this) {
        public void handleMessage(android.os.Message msg) {
            DialogUtils.stopProgressDialog();
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Log.i("wwww", "" + result);
                    try {
                        // If result is not a JSON object, the JSONException skips setData and the
                        // screen gets no rows.
                        JSONObject js = new JSONObject(result);
                        if (js.has("yhFj")) {
                            String yhFj = js.getString("yhFj");

                            //取到字符串
                            ArrayList<String> image = (ArrayList<String>) JSONArray.parseArray(yhFj, String.class);


                            for (int i = 0; i < image.size(); i++) {
                                imagePaths.add(SafetyApp.url+":9830" + "/jysafetyFile//" + image.get(i));
                                imagePaths1.add(SafetyApp.url+":9830"  + "/jysafetyFile//" + image.get(i));
                            }
                        }
                        // Runs whether or not yhFj was present, so the rows still appear with an
                        // empty image list.
                        setData();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case 1:
                    Toast.makeText(GkDateilActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    // On a network failure the rows are still built, just without images.
                    setData();
                    break;

                case 223:
                    Toast.makeText(GkDateilActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                    break;

                // Sent when the save call returns without throwing; saveNoYhResult is not
                // inspected before the screen closes with isHg "0".
                case 222:
                    Intent intent = new Intent();
                    intent.putExtra("isHg", "0");
                    setResult(RESULT_OK, intent);
                    onBackPressed();
                    break;
            }
        }
    };


    /**
     * Builds a fixed sequence of rows: three text rows, the risk level, the control period, two
     * measure rows, then the type 4 image row and the type 9 result row. Each call creates a new
     * list and a new adapter.
     */
    public void setData() {
        mList = new ArrayList<>();
        mList.add(new KeyValueBean("危险因素名称", "" + riskControlBillBean.getRiskPointName(), 0));
        mList.add(new KeyValueBean("场所/环节/部位", riskControlBillBean.getActivities(), 0));
        mList.add(new KeyValueBean("易发生的事故类型", riskControlBillBean.getMayHarmName(), 0));
        // Codes 1 to 5 map to four level labels, with 4 and 5 sharing one. Any other number adds
        // no level row, and non-numeric text throws NumberFormatException.
        if (!TextUtils.isEmpty(riskControlBillBean.getDfen())) {
            switch (Integer.parseInt("" + riskControlBillBean.getDfen())) {
                case 1:
                    mList.add(new KeyValueBean("风险级别", "重大风险", 0));
                    break;
                case 2:
                    mList.add(new KeyValueBean("风险级别", "较大风险", 0));
                    break;
                case 3:
                    mList.add(new KeyValueBean("风险级别", "一般风险", 0));
                    break;
                case 4:
                case 5:
                    mList.add(new KeyValueBean("风险级别", "低风险", 0));
                    break;
            }
        } else {
            mList.add(new KeyValueBean("风险级别", "暂无", 0));
        }

        // The period is checked for null, empty and the text "null", because "" + null yields
        // "null". Codes -1 and 1 to 7 map to labels, with 2 and 7 showing the same one; other
        // numbers add no row.
        if (riskControlBillBean.getInfoZcPeriod() != null && !("" + riskControlBillBean.getInfoZcPeriod()).equals("") && !("" + riskControlBillBean.getInfoZcPeriod()).equals("null")) {
            switch (Integer.parseInt("" + riskControlBillBean.getInfoZcPeriod())) {
                case -1:
                    mList.add(new KeyValueBean("管控周期", "无周期", 0));
                    break;
                case 1:
                    mList.add(new KeyValueBean("管控周期", "日", 0));
                    break;
                case 2:
                    mList.add(new KeyValueBean("管控周期", "周", 0));
                    break;
                case 3:
                    mList.add(new KeyValueBean("管控周期", "月份", 0));
                    break;
                case 4:
                    mList.add(new KeyValueBean("管控周期", "季度", 0));
                    break;
                case 5:
                    mList.add(new KeyValueBean("管控周期", "半年", 0));
                    break;
                case 6:
                    mList.add(new KeyValueBean("管控周期", "年", 0));
                    break;
                case 7:
                    mList.add(new KeyValueBean("管控周期", "周", 0));
                    break;
            }
        } else {
            mList.add(new KeyValueBean("管控周期", "无周期", 0));
        }
        // A null getter result shows up as the text "null" here.
        mList.add(new KeyValueBean("主要防范措施", riskControlBillBean.getRiskBehave() + "", 0));
        mList.add(new KeyValueBean("应急处理措施", riskControlBillBean.getRiskYjhave() + "", 0));

        // These rows carry empty values. Their content comes from imagePaths and the radio group
        // when the row is bound.
        mList.add(new KeyValueBean("警示标志", "", 4));
        mList.add(new KeyValueBean("管控结果", "", 9));

        mListView = (ListView) findViewById(R.id.list_rygl_info);
        mListView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        // Passing this as the listener makes the adapter call setData(holder, position) for each
        // row.
        mAdapter = new GkDateilAdapter(this, mList, this);
        mListView.setAdapter(mAdapter);
        mListView.setDividerHeight(4);
        // ARGB 0xff00ff00 is an opaque green divider, 4 pixels high.
        mListView.setDivider(new ColorDrawable(0xff00ff00));
    }

    /**
     * Shows a progress dialog, then calls the riskyhpcqd_riskBillFj service off the main thread
     * with yhId set to the record id. The handler closes the dialog.
     */
    private void getData() {
        DialogUtils.startProgressDialog(this, "加载中...请稍后!");

        final Thread getThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
                map.put("yhId", "" + riskControlBillBean.getId());
                try {
                    result = NetUtil.getStringFromService(map, "riskyhpcqd_riskBillFj");
                    Log.i("wwww", "" + result);
                    // Each path sends exactly one message, so the dialog is always dismissed and
                    // setData is always reached or skipped deliberately.
                    message.what = 0;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }
        });
        getThread.start();
    }

    @Override
    public void setData(GkDateilAdapter.ViewHolder holder, int position) {
        final GkDateilAdapter.ViewHolder viewHolder = holder;
        KeyValueBean bean = (KeyValueBean) mList.get(position);

        if (bean.getType() == 3) {//text
            viewHolder.layout_bfh.setVisibility(View.GONE);
            viewHolder.l1.setVisibility(View.GONE);
            viewHolder.l2.setVisibility(View.VISIBLE);
            viewHolder.l3.setVisibility(View.GONE);
            viewHolder.l6.setVisibility(View.GONE);
            viewHolder.textView3.setText("" + bean.getValue());

        } else if (bean.getType() == 0) {//text和text
            viewHolder.layout_bfh.setVisibility(View.GONE);
            viewHolder.l1.setVisibility(View.VISIBLE);
            viewHolder.l2.setVisibility(View.GONE);
            viewHolder.l3.setVisibility(View.GONE);
            viewHolder.l6.setVisibility(View.GONE);
            viewHolder.textView1.setText("" + bean.getKey());
            viewHolder.textView2.setText("" + bean.getValue());
        } else if (bean.getType() == 2) {//text和gallery
            viewHolder.layout_bfh.setVisibility(View.GONE);
            viewHolder.l1.setVisibility(View.GONE);
            viewHolder.l2.setVisibility(View.GONE);
            viewHolder.l3.setVisibility(View.VISIBLE);
            viewHolder.textView5.setText("" + bean.getKey());
            // Builds a fresh gallery adapter over imagePaths on every bind; the field keeps only
            // the last one built.
            imageAdapter = new ImageAdapter2(imagePaths, this);
            viewHolder.gallery.setAdapter(imageAdapter);
        } else if (bean.getType() == 4) {//text和一张图
            viewHolder.layout_bfh.setVisibility(View.GONE);
            viewHolder.l1.setVisibility(View.GONE);
            viewHolder.l2.setVisibility(View.GONE);
            viewHolder.l3.setVisibility(View.GONE);
            viewHolder.l6.setVisibility(View.VISIBLE);
            viewHolder.textView5.setText("" + bean.getKey());
            viewHolder.im_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(GkDateilActivity.this, SimPicActivity.class);
                    i.putExtra("im", imagePaths);
                    startActivity(i);
                }
            });
            // Only the first URL is loaded into the thumbnail, while a tap passes the whole list.
            // With no images the thumbnail is left untouched.
            if (imagePaths != null && imagePaths.size() > 0) {
                ImageLoader.getInstance().loadImage("" + imagePaths.get(0), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // The listener keeps the final holder reference, so the bitmap lands in
                        // whichever row this holder displays when loading completes.
                        viewHolder.im_pic.setImageBitmap(loadedImage);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
            }
        } else if (bean.getType() == 6) {//text和一张图
            viewHolder.layout_bfh.setVisibility(View.GONE);
            viewHolder.l1.setVisibility(View.GONE);
            viewHolder.l2.setVisibility(View.GONE);
            viewHolder.l3.setVisibility(View.GONE);
            viewHolder.l6.setVisibility(View.VISIBLE);
            viewHolder.textView5.setText("" + bean.getKey());
            viewHolder.im_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(GkDateilActivity.this, SimPicActivity.class);
                    i.putExtra("im", imagePaths);
                    startActivity(i);
                }
            });
        } else if (bean.getType() == 5) {//text和一张图
            viewHolder.layout_bfh.setVisibility(View.GONE);
            viewHolder.l1.setVisibility(View.GONE);
            viewHolder.l2.setVisibility(View.GONE);
            viewHolder.l3.setVisibility(View.GONE);
            viewHolder.l6.setVisibility(View.VISIBLE);
            viewHolder.textView5.setText("" + bean.getKey());
            viewHolder.im_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(GkDateilActivity.this, SimPicActivity.class);
                    i.putExtra("im", imagePaths1);
                    startActivity(i);
                }
            });
        } else if (bean.getType() == 1) {
            viewHolder.layout_bfh.setVisibility(View.GONE);
            viewHolder.l1.setVisibility(View.GONE);
            viewHolder.l2.setVisibility(View.VISIBLE);
            viewHolder.l3.setVisibility(View.GONE);
        } else if (bean.getType() == 9) {//不合格，返回不合格点
            viewHolder.l1.setVisibility(View.GONE);
            viewHolder.l2.setVisibility(View.GONE);
            viewHolder.l3.setVisibility(View.GONE);
            viewHolder.l6.setVisibility(View.GONE);
            viewHolder.textView8.setText(""+ bean.getKey());
            // Resets the group to the empty option on every bind, so no result is preselected.
            viewHolder.rg_zczb_cz.check(R.id.rb_zczb_null);
            viewHolder.rb_zczb_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(GkDateilActivity.this,BfhActivity.class);
                    // Reads the same "bean" extra again instead of the field; the yhId forwarded
                    // comes from this activity's own Intent, as "null" if absent.
                    RiskControlBillBean bean = (RiskControlBillBean) getIntent().getSerializableExtra("bean");
                    Log.i("","" + bean.getId());
                    i.putExtra("id","" + bean.getId());
                    i.putExtra("yhId",""+getIntent().getStringExtra("yhId"));
                    // The outcome returns to onActivityResult under REQUEST_CODE.
                    startActivityForResult(i,REQUEST_CODE);
                }
            });
            viewHolder.rb_zczb_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //企业id用riskControlBillBean.getCorpId()
                    saveNoYh();
                }
            });

        }
    }
    private String saveNoYhResult;
    /**
     * Posts the record's corpId and id (as bzhId) plus bgdId and hzdId to saveRiskYhno on a worker
     * thread. The handler reports 223 on an exception and otherwise closes with isHg "0".
     */
    private void saveNoYh() {
        DialogUtils.startProgressDialog(this, "加载中...请稍后!");
        final Thread saveThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
                map.put("corpId", "" + riskControlBillBean.getCorpId());
                map.put("bzhId", "" + riskControlBillBean.getId());
                map.put("bgdId", "" + bgdId);
                map.put("hzdId", "" + hzdId);
                Log.e("TAG", "corpId::"+SafetyApp.getUserInfo().getId() + "  bzhId::"+riskControlBillBean.getId() + " bgdId::"+ bgdId + " hzdId::"+hzdId);
                try {
                    saveNoYhResult = NetUtil.getStringFromService(map, "saveRiskYhno");
                    message.what = 222;
                    handler.sendMessage(message);
                    Log.i("TAG", "" + saveNoYhResult);
                } catch (Exception e) {
                    e.printStackTrace();
                    message.what = 223;
                    handler.sendMessage(message);
                }
            }
        });
        saveThread.start();
    }

    /**
     * Same code used when starting BfhActivity, so onActivityResult can tell its reply apart.
     */
    private static final int REQUEST_CODE = 100;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            Intent intent = new Intent();
            intent.putExtra("isHg", "1");
            intent.putExtra("yhId",""+data.getStringExtra("yhId"));
            setResult(RESULT_OK, intent);
            onBackPressed();
        }
    }
}

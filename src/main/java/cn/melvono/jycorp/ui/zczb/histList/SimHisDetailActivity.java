/*
 * Shows one record, fetched by the yhId intent extra, as a list of labelled rows. getData, called
 * from onCreate, calls the service on a worker thread and posts message 0, or 1 on failure, to the
 * handler. The handler parses the JSON reply, turns the file names in zgFj into image URLs, builds
 * KeyValueBean rows in mList and attaches a SimWclDetailAdapter. setData, the
 * DetailViewHolderListener callback handed to that adapter, fills a row's views by the row's type
 * code. The result string, mList and both URL lists are shared between these steps.
 */
package cn.melvono.jycorp.ui.zczb.histList;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.ui.aqzj.bean.KeyValueBean;
import cn.melvono.jycorp.ui.zczb.adapter.ImageAdapter2;
import cn.melvono.jycorp.ui.zczb.adapter.SimWclDetailAdapter;
import cn.melvono.jycorp.ui.zczb.bean.TbZczbYh;
import cn.melvono.jycorp.utils.DialogUtils;

import com.alibaba.fastjson.JSONArray;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passed to the adapter as its DetailViewHolderListener, so setData below fills the views of a row
 * from the KeyValueBean at that position.
 */
public class SimHisDetailActivity extends BaseActivity implements SimWclDetailAdapter.DetailViewHolderListener {

    /**
     * Created only after the reply is parsed; until then the ListView has no adapter.
     */
    private SimWclDetailAdapter<Object> mAdapter;
    /**
     * Holds KeyValueBean rows in display order, typed as Object, so setData casts each entry back;
     * null until message 0 is handled.
     */
    private ArrayList<Object> mList;
    /**
     * Written by the worker thread in getData and read by the handler only after that thread's
     * message arrives.
     */
    String result;
    /**
     * Service method name passed to NetUtil together with the parameter map.
     */
    private static String method_name = "yhpcqd_zcjl_lookList";
    private ListView mListView;
    private TbZczbYh bean;
    /**
     * Full image URLs in the order of the reply; type 4 rows show index 0, type 6 rows the last
     * index, and both open SimPicActivity with the whole list.
     */
    private ArrayList<String> imagePaths = new ArrayList<String>();
    /**
     * Filled with the same URLs as imagePaths and read only by type 5 rows.
     */
    private ArrayList<String> imagePaths1 = new ArrayList<String>();
    /**
     * Replaced by a new ImageAdapter2 each time a type 2 row is bound.
     */
    private ImageAdapter2 imageAdapter;

    /**
     * Only message 0 builds the screen; any other what only closes the dialog and goes to
     * CustomHandler.
     */
    private CustomHandler handler = new CustomHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            DialogUtils.stopProgressDialog();
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Log.i("wwww", "" + result);
                    try {
                        // A missing "TbZczbYh" key makes getString throw JSONException, which the
                        // catch below takes, so the screen gets no list.
                        JSONObject js = new JSONObject(result);
                        String stBean = js.getString("TbZczbYh");
                        String zgFj = "";
                        // zgFj is optional; when it is absent it stays empty, no URLs are added,
                        // and both picture rows fall back to the 暂无图片 text.
                        if (js.has("zgFj")) {
                            zgFj = js.getString("zgFj");
                            // zgFj is read as a JSON array of strings, and each string adds one
                            // entry to both URL lists.
                            ArrayList<String> image = (ArrayList<String>) JSONArray.parseArray(zgFj, String.class);
                            for (int i = 0; i < image.size(); i++) {
                                // Each URL is SafetyApp.url followed by port 9830, the
                                // /jysafetyFile// folder and the file name, so two names in zgFj
                                // give two URLs in the same order.
                                imagePaths.add(SafetyApp.url + ":9830" + "/jysafetyFile//" + image.get(i));
                                imagePaths1.add(SafetyApp.url + ":9830" + "/jysafetyFile//" + image.get(i));
                            }
                        }
                        // If "TbZczbYh" holds JSON null, parsing gives null, and the screen is
                        // left without an adapter.
                        bean = com.alibaba.fastjson.JSONObject.parseObject(stBean, TbZczbYh.class);
                        if (bean == null) {
                            break;
                        }

                        // Rows are appended in screen order. Fields with a null check show 无 or an
                        // empty value instead of the text null.
                        mList = new ArrayList<Object>();
                        if (bean.getYhAdds() != null) {
                            mList.add(new KeyValueBean("隐患地点", "" + bean.getYhAdds(), 0));
                        } else {
                            mList.add(new KeyValueBean("隐患地点", "无", 0));
                        }

                        if (bean.getYhBwei() != null) {
                            mList.add(new KeyValueBean("隐患部位", "" + bean.getYhBwei(), 0));
                        } else {
                            mList.add(new KeyValueBean("隐患部位", "无", 0));
                        }

                        // Joins three parts with ----, and string concatenation writes a null part
                        // as null; for example, names A and B with a null third part give
                        // A----B----null.
                        mList.add(new KeyValueBean("隐患类型", "" + bean.getYhType1Name() + "----" + bean.getYhType2Name() + "----" + bean.getYhType3(), 0));

                        // Has no null check, so a missing value shows as null, as does the next
                        // row.
                        mList.add(new KeyValueBean("隐患信息", "" + bean.getYhInfo(), 0));

                        mList.add(new KeyValueBean("上报责任人", "" + bean.getYhSbZrr(), 0));

                        // A null description shows as an empty value, unlike the 无 used for a
                        // missing location or position.
                        if (bean.getYhQk() == null) {
                            mList.add(new KeyValueBean("隐患描述", "", 0));
                        } else {
                            mList.add(new KeyValueBean("隐患描述", "" + bean.getYhQk(), 0));
                        }

                        Log.i("整改措施", "-------" + bean.getYhYxfw());
                        if (bean.getYhYxfw() == null) {
                            mList.add(new KeyValueBean("整改措施", "", 0));
                        } else {
                            mList.add(new KeyValueBean("整改措施", "" + bean.getYhYxfw(), 0));
                        }
                        if (bean.getYhZgZrr() != null) {
                            mList.add(new KeyValueBean("整改责任人", "" + bean.getYhZgZrr(), 0));
                        } else {
                            mList.add(new KeyValueBean("整改责任人", "无", 0));

                        }
                        // The row is left out when no time is set. With status "1" it is labelled
                        // 整改期限, otherwise 整改时间, and the date is printed in the yyyy年MM月dd日
                        // pattern.
                        if (bean.getYhZgTime() != null) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                            if (bean.getYhCorpStatus() != null && bean.getYhCorpStatus().equals("1")) {
                                mList.add(new KeyValueBean("整改期限", "" + sdf.format(bean.getYhZgTime()), 0));
                            } else {
                                mList.add(new KeyValueBean("整改时间", "" + sdf.format(bean.getYhZgTime()), 0));

                            }

                        }

                        Log.i("整改措施及方案", "-------" + bean.getYhJkcs());

                        if (bean.getYhJkcs() == null) {
                            mList.add(new KeyValueBean("整改措施及方案", "", 0));
                        } else {
                            mList.add(new KeyValueBean("整改措施及方案", "" + bean.getYhJkcs(), 0));
                        }

                        if (bean.getYhYsZrr() != null) {
                            mList.add(new KeyValueBean("验收责任人", "" + bean.getYhYsZrr(), 0));
                        } else {
                            mList.add(new KeyValueBean("验收责任人", "无", 0));
                        }
                        // Both branches add the same label and value, so the status check does not
                        // change this row; the row is omitted when no time is set.
                        if (bean.getYhYsTime() != null) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                            if (bean.getYhCorpStatus() != null && bean.getYhCorpStatus().equals("1")) {
                                mList.add(new KeyValueBean("验收时间", "" + sdf.format(bean.getYhYsTime()), 0));

                            } else {
                                mList.add(new KeyValueBean("验收时间", "" + sdf.format(bean.getYhYsTime()), 0));
                            }

                        }

                        if (bean.getYhCorpYsReason() != null) {
                            mList.add(new KeyValueBean("验收意见", "" + bean.getYhCorpYsReason(), 0));
                        } else {
                            mList.add(new KeyValueBean("验收意见", "无", 0));
                        }
                        // Only a non-null, non-empty reason adds a row, so here an empty string
                        // counts as missing, unlike the null-only checks above.
                        if ((!TextUtils.isEmpty(bean.getYhCorpBackReason()))) {
                            mList.add(new KeyValueBean("隐患打回原因", "" + bean.getYhCorpBackReason(), 0));
                        }
                        // Both counts are always added, turned into text by string concatenation.
                        mList.add(new KeyValueBean("隐患验收提醒次数", "" + bean.getYhYsRemindCount(), 0));
                        mList.add(new KeyValueBean("隐患整改提醒次数", "" + bean.getYhZgRemindCount(), 0));

                        // The type 4 row is added only when zgFj was present and gave at least one
                        // URL. setData then reads imagePaths.get(0), so this check keeps that call
                        // in range.
                        if (zgFj != "" && !zgFj.equals("") && !imagePaths.isEmpty()) {
                            mList.add(new KeyValueBean("隐患图片", "http://img0.imgtn.bdimg.com/it/u=2088208082,2382741086&fm=21&gp=0.jpg", 4));
                        } else {
                            mList.add(new KeyValueBean("隐患图片", "暂无图片", 0));
                        }
                        // Needs at least two URLs. setData shows the last one, so with three file
                        // names this row shows the third and the type 4 row shows the first.
                        if (zgFj != "" && !zgFj.equals("") && imagePaths.size() > 1) {
                            mList.add(new KeyValueBean("隐患整改后图片", "http://img0.imgtn.bdimg.com/it/u=2088208082,2382741086&fm=21&gp=0.jpg", 6));
                        } else {
                            mList.add(new KeyValueBean("隐患整改后图片", "暂无图片", 0));
                        }


                        // The ListView is looked up here, only after the data has arrived.
                        mListView = (ListView) findViewById(R.id.list_rygl_info);

                        mListView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
                        // Passes this activity as the listener so that setData fills each row.
                        mAdapter = new SimWclDetailAdapter<Object>(SimHisDetailActivity.this, mList, SimHisDetailActivity.this);
                        mListView.setAdapter(mAdapter);
                        mListView.setDividerHeight(4);
                        mListView.setDivider(new ColorDrawable(Color.GREEN));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aqzj_detail);
        setTitle("隐患详情");
        showReturnBtn(true);
        getData();
    }

    /**
     * Shows the progress dialog before starting the thread, and the handler closes it when either
     * result message arrives. The service call runs off the main thread because Android does not
     * allow network access there.
     */
    private void getData() {
        DialogUtils.startProgressDialog(this, "加载中...请稍后!");
        new Thread(new Runnable() {

            @Override
            public void run() {
                Message message = new Message();
                LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
                // If the intent has no yhId, "" + null sends the text null as the id.
                map.put("yhId", "" + getIntent().getStringExtra("yhId"));
                Log.i("simhis", "======" + getIntent().getStringExtra("yhId"));
                try {
                    // Blocks this worker thread until the service replies; any exception goes to
                    // the catch below.
                    result = NetUtil.getStringFromService(map, method_name);
                    Log.i("ww111ww", "" + result);
                    message.what = 0;
                    // On success the message has what 0. When the call throws, a message with
                    // what 1 is sent so the progress dialog is still closed.
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    message.what = 1;
                    handler.sendMessage(message);
                }

            }
        }).start();
    }

    /**
     * Chooses a layout by type code: 0 shows key and value in l1, 3 shows only the value in l2, 2
     * shows a gallery in l3, 4, 5 and 6 show one picture in l6, and 1 shows l2. The handler in
     * this file builds only rows of types 0, 4 and 6.
     */
    @Override
    public void setData(SimWclDetailAdapter.ViewHolder viewHolder, final int position) {
        // position indexes mList directly; mList is already built by the time the adapter exists.
        KeyValueBean bean = (KeyValueBean) mList.get(position);
        if (bean.getType() == 3) {
            viewHolder.l1.setVisibility(View.GONE);
            viewHolder.l2.setVisibility(View.VISIBLE);
            viewHolder.l3.setVisibility(View.GONE);
            viewHolder.l6.setVisibility(View.GONE);
            viewHolder.textView3.setText("" + bean.getValue());
        } else if (bean.getType() == 0) {
            viewHolder.l1.setVisibility(View.VISIBLE);
            viewHolder.l2.setVisibility(View.GONE);
            viewHolder.l3.setVisibility(View.GONE);
            viewHolder.l6.setVisibility(View.GONE);
            viewHolder.textView1.setText("" + bean.getKey());
            viewHolder.textView2.setText("" + bean.getValue());
        } else if (bean.getType() == 2) {
            viewHolder.l1.setVisibility(View.GONE);
            viewHolder.l2.setVisibility(View.GONE);
            viewHolder.l3.setVisibility(View.VISIBLE);
            viewHolder.textView5.setText("" + bean.getKey());
            // Builds a fresh ImageAdapter2 over imagePaths each time this row is bound.
            imageAdapter = new ImageAdapter2(imagePaths, SimHisDetailActivity.this);
            viewHolder.gallery.setAdapter(imageAdapter);
        } else if (bean.getType() == 4) {

            viewHolder.l1.setVisibility(View.GONE);
            viewHolder.l2.setVisibility(View.GONE);
            viewHolder.l3.setVisibility(View.GONE);
            viewHolder.l6.setVisibility(View.VISIBLE);
            viewHolder.textView5.setText("" + bean.getKey());

            // Tapping opens SimPicActivity with the full URL list as the im extra, not just the
            // picture shown.
            viewHolder.im_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(SimHisDetailActivity.this, SimPicActivity.class);
                    i.putExtra("im", imagePaths);
                    startActivity(i);
                }
            });

            // Loads the first image. The row exists only when zgFj was non-empty and gave at
            // least one image.
            ImageLoader.getInstance().loadImage("" + imagePaths.get(0), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {

                    // Sets the bitmap when the asynchronous load finishes; a failed or cancelled
                    // load leaves the ImageView as it was.
                    viewHolder.im_pic.setImageBitmap(bitmap);

                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });


        } else if (bean.getType() == 6) {

            viewHolder.l1.setVisibility(View.GONE);
            viewHolder.l2.setVisibility(View.GONE);
            viewHolder.l3.setVisibility(View.GONE);
            viewHolder.l6.setVisibility(View.VISIBLE);
            viewHolder.textView5.setText("" + bean.getKey());

            viewHolder.im_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(SimHisDetailActivity.this, SimPicActivity.class);
                    i.putExtra("im", imagePaths);
                    startActivity(i);
                }
            });

            // Loads the last URL. This row exists only when imagePaths has more than one entry, so
            // size - 1 is at least 1; with 3 URLs it loads index 2.
            ImageLoader.getInstance().loadImage("" + imagePaths.get(imagePaths.size() - 1), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {

                    viewHolder.im_pic.setImageBitmap(bitmap);

                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });

        } else if (bean.getType() == 5) {

            viewHolder.l1.setVisibility(View.GONE);
            viewHolder.l2.setVisibility(View.GONE);
            viewHolder.l3.setVisibility(View.GONE);
            viewHolder.l6.setVisibility(View.VISIBLE);
            viewHolder.textView5.setText("" + bean.getKey());

            viewHolder.im_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(SimHisDetailActivity.this, SimPicActivity.class);
                    // Type 5 rows pass imagePaths1, which holds the same URLs as imagePaths.
                    i.putExtra("im", imagePaths1);
                    startActivity(i);
                }
            });


            ImageLoader.getInstance().loadImage("" + imagePaths1.get(0), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {
                    // Only type 5 rows show the image_loading drawable while the picture loads.
                    viewHolder.im_pic.setImageResource(R.drawable.image_loading);
                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    viewHolder.im_pic.setImageBitmap(bitmap);
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });


        } else if (bean.getType() == 1) {
            // Shows l2 and sets no text on it.
            viewHolder.l1.setVisibility(View.GONE);
            viewHolder.l2.setVisibility(View.VISIBLE);
            viewHolder.l3.setVisibility(View.GONE);
        }
    }

}

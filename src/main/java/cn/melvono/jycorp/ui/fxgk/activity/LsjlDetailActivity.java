/*
 * Loads one hazard record for the yhId passed in the intent and shows it as a list of labelled
 * rows, with previews of the hazard and rectification images. getData calls the service on a
 * worker thread, stores the raw reply in result and posts message 0 or 1 to handler. The handler
 * closes the progress dialog and, on 0, parses the reply into bean and the two image URL lists,
 * builds mList and attaches an LsjlDetailAdapter. The adapter calls back into setData for each
 * row, which picks a layout by the row's type and starts image loads. The rectification-image row
 * may instead be appended later by addZgRow from the hazard image callbacks, and zgRowAdded is
 * shared so the handler and the callbacks do not both add it.
 */
package cn.melvono.jycorp.ui.fxgk.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.ui.aqzj.bean.KeyValueBean;
import cn.melvono.jycorp.ui.fxgk.adapter.LsjlDetailAdapter;
import cn.melvono.jycorp.ui.fxgk.bean.TbRiskYh;
import cn.melvono.jycorp.ui.zczb.adapter.ImageAdapter2;
import cn.melvono.jycorp.ui.zczb.histList.SimPicActivity;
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

public class LsjlDetailActivity extends BaseActivity implements LsjlDetailAdapter.DetailViewHolderListener {
    /**
     * Service method name passed to NetUtil.getStringFromService together with the yhId parameter.
     */
    private static String method_name = "riskyhpcqd_zcjl_lookList";
    /**
     * Filled by fastjson from the string under the "TbRiskYh" key of the reply, and read only
     * while mList is being built.
     */
    private TbRiskYh bean;// 隐患实体类
    private ListView mListView;
    private LsjlDetailAdapter<Object> mAdapter;
    /**
     * Rows in display order; setData reads them by adapter position and addZgRow appends to the
     * end. The third constructor argument of each KeyValueBean is the type that selects the layout
     * in setData.
     */
    private ArrayList<Object> mList;
    private ImageAdapter2 imageAdapter;
    /**
     * Full URLs of the hazard images, appended in the handler; type 4 rows read the first entry,
     * type 6 rows the last, and the image viewer gets the whole list.
     */
    private ArrayList<String> imagePaths = new ArrayList<String>();
    /**
     * Full URLs of the rectification images, read by type 5 rows and handed whole to the image
     * viewer from those rows.
     */
    private ArrayList<String> imagePathszg = new ArrayList<String>();
    /**
     * Raw service reply, written by the worker thread before it sends message 0, then parsed by
     * the handler on the main thread.
     */
    String result;
    /**
     * zgFj为整改后图片附件，yhFj为隐患图片附件
     */
    String zgFj = "";
    String yhFj = "";
    /**
     * Every message closes the progress dialog first; only what == 0 builds the list, so a failed
     * call (what == 1) just leaves the screen empty.
     */
    private CustomHandler handler = new CustomHandler(this) {
        @Override
        public void handleMessage(android.os.Message msg) {
            DialogUtils.stopProgressDialog();
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Log.i("wwww", "" + result);
                    try {
                        // The reply must be a JSON object holding a "TbRiskYh" string; if that key
                        // is missing, getString throws JSONException, which is caught below and no
                        // list is built.
                        JSONObject js = new JSONObject(result);
                        String tbRiskYh = js.getString("TbRiskYh");
                        // Cleared before the key check so the later non-empty tests see an empty
                        // string when the reply has no hazard attachment.
                        yhFj = "";
                        if (js.has("yhFj")) {
                            yhFj = js.getString("yhFj");
                            // The attachment is a JSON array of file names; for example two names
                            // give two URLs, each SafetyApp.url followed by ":9830/jysafetyFile//"
                            // and the name.
                            ArrayList<String> image = (ArrayList<String>) JSONArray.parseArray(yhFj, String.class);
                            for(int i = 0;i<image.size();i++){
                                imagePaths.add(SafetyApp.url+":9830"+"/jysafetyFile//"+image.get(i));
                            }
                        }
                        // Same handling as yhFj, but for the images taken after rectification.
                        // These go into imagePathszg instead of imagePaths.
                        zgFj = "";
                        if (js.has("zgFj")) {
                            zgFj = js.getString("zgFj");
                            ArrayList<String> image = (ArrayList<String>) JSONArray.parseArray(zgFj, String.class);
                            for(int i = 0;i<image.size();i++){
                                imagePathszg.add(SafetyApp.url+":9830"+"/jysafetyFile//"+image.get(i));
                            }
                        }

                        // Parsed with fastjson rather than org.json, so field mapping follows
                        // TbRiskYh's bean properties.
                        bean = com.alibaba.fastjson.JSONObject.parseObject(tbRiskYh, TbRiskYh.class);
                        // ListView首页显示信息构建增加条目
                        mList = new ArrayList<Object>();
                        if (bean.getRiskPointName() != null) {
                            mList.add(new KeyValueBean("危险因素名称", "" + bean.getRiskPointName(), 0));
                        } else {
                            mList.add(new KeyValueBean("危险因素名称", "无", 0));
                        }

                        if (bean.getActivities() != null) {
                            mList.add(new KeyValueBean("场所/环节/部位", "" + bean.getActivities(), 0));
                        } else {
                            mList.add(new KeyValueBean("场所/环节/部位", "无", 0));
                        }

                        if (bean.getYhGzZrr() != null) {
                            mList.add(new KeyValueBean("整改责任人", "" + bean.getYhGzZrr(), 0));
                        } else {
                            mList.add(new KeyValueBean("整改责任人", "无", 0));
                        }

                        if (bean.getYhYsZrr() != null) {
                            mList.add(new KeyValueBean("验收责任人", "" + bean.getYhYsZrr(), 0));
                        } else {
                            mList.add(new KeyValueBean("验收责任人", "无", 0));
                        }

                        if (bean.getYhGzTime() != null) {
                            mList.add(new KeyValueBean("整改期限", "" + bean.getYhGzTime(), 0));
                        } else {
                            mList.add(new KeyValueBean("整改期限", "无", 0));
                        }

                        // Only this deadline is formatted, as year-month-day; the other times are
                        // shown through plain string concatenation of whatever the getter returns.
                        if (bean.getYhYsTime() != null) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            mList.add(new KeyValueBean("验收期限", "" + sdf.format(bean.getYhYsTime()), 0));
                        } else {
                            mList.add(new KeyValueBean("验收期限", "无", 0));
                        }

                        if (bean.getYhFxTime() != null) {
                            mList.add(new KeyValueBean("发现时间", "" + bean.getYhFxTime(), 0));
                        } else {
                            mList.add(new KeyValueBean("发现时间", "无", 0));
                        }

                        if (bean.getYhQk() == null) {
                            mList.add(new KeyValueBean("隐患描述", "无", 0));
                        } else {
                            mList.add(new KeyValueBean("隐患描述", "" + bean.getYhQk(), 0));
                        }

                        // This check and the next also treat an empty string as missing, unlike
                        // the earlier fields, which only test for null.
                        if (bean.getYhZgQk() == null || bean.getYhZgQk().equals("")) {
                            mList.add(new KeyValueBean("整改措施", "无", 0));
                        } else {
                            mList.add(new KeyValueBean("整改措施", "" + bean.getYhJkcs(), 0));
                        }

                        if (bean.getYhCorpYsReason() == null || bean.getYhCorpYsReason().equals("")) {
                            mList.add(new KeyValueBean("验收意见", "无", 0));
                        } else {
                            mList.add(new KeyValueBean("验收意见", "" + bean.getYhCorpYsReason(), 0));
                        }

                        // Codes -1 to 6 map to labels (1 day, 2 week, 3 month, 4 quarter, 5 half
                        // year, 6 year); any other number hits default and adds no 检查周期 row. A
                        // non-numeric value makes parseInt throw NumberFormatException, which the
                        // JSONException catch does not handle.
                        if (bean.getYhZq() != null) {
                            switch (Integer.parseInt("" + bean.getYhZq())) {
                                case -1:
                                    mList.add(new KeyValueBean("检查周期", "无周期", 0));
                                    break;
                                case 1:
                                    mList.add(new KeyValueBean("检查周期", "日", 0));
                                    break;
                                case 2:
                                    mList.add(new KeyValueBean("检查周期", "周", 0));
                                    break;
                                case 3:
                                    mList.add(new KeyValueBean("检查周期", "月份", 0));
                                    break;
                                case 4:
                                    mList.add(new KeyValueBean("检查周期", "季度", 0));
                                    break;
                                case 5:
                                    mList.add(new KeyValueBean("检查周期", "半年", 0));
                                    break;
                                case 6:
                                    mList.add(new KeyValueBean("检查周期", "年", 0));
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            mList.add(new KeyValueBean("检查周期", "无周期", 0));
                        }
                        // Added unconditionally with the value 是.
                        mList.add(new KeyValueBean("是否整改", "是", 0));
                        // The type 4 row is added only when the hazard attachment produced at
                        // least one URL, which is what lets setData read imagePaths.get(0) for it.
                        // Its value string is not read by setData.
                        if (yhFj != "" && !yhFj.equals("") && imagePaths.size() > 0) {
                            mList.add(new KeyValueBean("隐患图片", "http://img0.imgtn.bdimg.com/it/u=2088208082,2382741086&fm=21&gp=0.jpg", 4));
                        } else {
                            mList.add(new KeyValueBean("隐患图片", "暂无图片", 0));
                            // zgRowAdded makes sure the "隐患整改后图片" row is added only once. The same
                            // field is also checked and set from the image-load callback in
                            // setData, whichever runs first.
                            if (zgFj != "" && !zgFj.equals("") && imagePathszg.size() > 0) {
                                if (zgRowAdded == 1) {
                                    break;
                                } else {
                                    zgRowAdded = 1;
                                    // Type 5 is only added when imagePathszg is non-empty, because
                                    // setData reads imagePathszg.get(0) for it.
                                    mList.add(new KeyValueBean("隐患整改后图片", "http://img0.imgtn.bdimg.com/it/u=2088208082,2382741086&fm=21&gp=0.jpg", 5));
                                }
                            } else {
                                if (zgRowAdded == 1) {

                                } else {
                                    mList.add(new KeyValueBean("隐患整改后图片", "暂无图片", 0));
                                }
                                zgRowAdded = 1;
                            }
                        }
                        // Runs whichever image branch was taken above: with no rectification
                        // images, the "暂无图片" row is added here if it is not there yet. With
                        // rectification images and a type 4 hazard row, nothing is added, and the
                        // type 5 row comes later from addZgRow.
                        if (zgFj != "" && !zgFj.equals("") && imagePathszg.size() > 0) {

                        } else {
                            if (zgRowAdded == 1) {

                            } else {
                                mList.add(new KeyValueBean("隐患整改后图片", "暂无图片", 0));
                            }
                            zgRowAdded = 1;
                        }

                        // The ListView is set up only after mList is complete; passing this
                        // activity as the listener is how the adapter reaches setData for each
                        // row.
                        mListView = (ListView) findViewById(R.id.list_rygl_info);
                        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);// 设置拉动到尽头时边框样式
                        mAdapter = new LsjlDetailAdapter<Object>(LsjlDetailActivity.this, mList, LsjlDetailActivity.this);
                        mListView.setAdapter(mAdapter);
                        mListView.setDividerHeight(4);// 设置分割线高度
                        mListView.setDivider(new ColorDrawable(Color.GREEN));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }

        ;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before getData, because the handler later looks up
        // R.id.list_rygl_info in it.
        setContentView(R.layout.activity_lsjl_detail);
        setTitle("管控详情");
        showReturnBtn(true);
        getData();
    }

    private void getData() {
        // Shown on the calling thread before the worker starts; the handler closes it for either
        // message.
        DialogUtils.startProgressDialog(LsjlDetailActivity.this, "加载中...请稍后!");
        new Thread(new Runnable() {

            @Override
            public void run() {

                Message message = new Message();
                LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
                // If the intent has no "yhId" extra, concatenation with "" sends the text "null"
                // as the id.
                map.put("yhId", "" + getIntent().getStringExtra("yhId"));
                try {
                    // Blocking network call, kept off the main thread; any exception it throws
                    // leads to message 1.
                    result = NetUtil.getStringFromService(map, method_name);
                    Log.i("wwww", "" + result);
                    // Message 0 is only sent after a successful call. If the call throws,
                    // message 1 is sent so the handler still closes the progress dialog.
                    message.what = 0;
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
     * zgRowAdded becomes 1 once the rectified-image row has been added, by the handler or by the
     * type 4 load callback. It is never reset.
     */
    private int zgRowAdded = 0;

    /**
     * Appends the rectification row at the end of mList and refreshes the adapter; the early
     * return keeps repeated image callbacks from adding it again.
     */
    private void addZgRow() {
        if (zgRowAdded == 1) {
            return;
        }
        zgRowAdded = 1;
        // Type 5 is chosen only when imagePathszg has entries, since setData reads
        // imagePathszg.get(0) for that type; otherwise a plain "暂无图片" row is used.
        if (zgFj != "" && !zgFj.equals("") && imagePathszg.size() > 0) {
            mList.add(new KeyValueBean("隐患整改后图片", "http://img0.imgtn.bdimg.com/it/u=2088208082,2382741086&fm=21&gp=0.jpg", 5));
        } else {
            mList.add(new KeyValueBean("隐患整改后图片", "暂无图片", 0));
        }
        // The refresh binds visible rows again, so the type 4 row starts another image load whose
        // callback then returns early at the zgRowAdded check.
        mAdapter.notifyDataSetChanged();
    }
    /**
     * 对应的是在LsjlDetailAdapter中获取到了不同的布局
     */
    @Override
    public void setData(LsjlDetailAdapter.ViewHolder viewHolder, int position) {
        // Each branch shows one of the containers l1, l2, l3 or l6 and hides the others it sets;
        // rows built in this class use only types 0, 4 and 5.
        KeyValueBean bean = (KeyValueBean) mList.get(position);
        // Type 3 shows only the value, in textView3 inside l2.
        if (bean.getType() == 3) {
            viewHolder.l1.setVisibility(View.GONE);
            viewHolder.l2.setVisibility(View.VISIBLE);
            viewHolder.l3.setVisibility(View.GONE);
            viewHolder.l6.setVisibility(View.GONE);
            viewHolder.textView3.setText("" + bean.getValue());
        } else if (bean.getType() == 0) {
            // Type 0 is the plain label and value row used for every text field.
            viewHolder.l1.setVisibility(View.VISIBLE);
            viewHolder.l2.setVisibility(View.GONE);
            viewHolder.l3.setVisibility(View.GONE);
            viewHolder.l6.setVisibility(View.GONE);
            viewHolder.textView1.setText("" + bean.getKey());
            viewHolder.textView2.setText("" + bean.getValue());
        } else if (bean.getType() == 2) {
            // Type 2 builds a new ImageAdapter2 over imagePaths on each bind; this branch leaves
            // l6 as it was.
            viewHolder.l1.setVisibility(View.GONE);
            viewHolder.l2.setVisibility(View.GONE);
            viewHolder.l3.setVisibility(View.VISIBLE);
            viewHolder.textView5.setText("" + bean.getKey());
            imageAdapter = new ImageAdapter2(imagePaths,LsjlDetailActivity.this);
            viewHolder.gallery.setAdapter(imageAdapter);
        } else if (bean.getType() == 4) {
            // Type 4 is the hazard image preview.
            viewHolder.l1.setVisibility(View.GONE);
            viewHolder.l2.setVisibility(View.GONE);
            viewHolder.l3.setVisibility(View.GONE);
            viewHolder.l6.setVisibility(View.VISIBLE);
            viewHolder.textView5.setText("" + bean.getKey());
            // The click listener is set again on every bind, and the viewer receives the whole
            // imagePaths list under the "im" extra.
            viewHolder.im_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(LsjlDetailActivity.this, SimPicActivity.class);
                    i.putExtra("im", imagePaths);
                    startActivity(i);
                }
            });

            /**
             * 隐患
             */
            ImageLoader.getInstance().loadImage("" + imagePaths.get(0), new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    // A failed load still calls addZgRow, so a broken hazard image does not keep
                    // the rectification row from being added.
                    addZgRow();
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    // The bitmap goes to the holder captured when this row was bound.
                    viewHolder.im_pic.setImageBitmap(bitmap);
                    // When the hazard image finishes loading, the rectification row is appended if
                    // it is not there yet. The adapter is then told about it. The zgRowAdded check
                    // stops repeated loads from adding it again.
                    addZgRow();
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
                    Intent i = new Intent(LsjlDetailActivity.this, SimPicActivity.class);
                    i.putExtra("im", imagePaths);
                    startActivity(i);
                }
            });

            // Type 6 previews the last hazard image instead of the first; a failed load leaves the
            // image as it was and adds no row.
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
            // Type 5 is the rectification image preview and is only created when imagePathszg is
            // non-empty.
            viewHolder.l1.setVisibility(View.GONE);
            viewHolder.l2.setVisibility(View.GONE);
            viewHolder.l3.setVisibility(View.GONE);
            viewHolder.l6.setVisibility(View.VISIBLE);
            viewHolder.textView5.setText("" + bean.getKey());
            viewHolder.im_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(LsjlDetailActivity.this, SimPicActivity.class);
                    // The rectified row opens the viewer with imagePathszg, not with the hazard
                    // images.
                    i.putExtra("im", imagePathszg);
                    startActivity(i);
                }
            });


            // Only the first rectification image is previewed; the full list opens on click.
            ImageLoader.getInstance().loadImage("" + imagePathszg.get(0), new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String s, View view) {
                    // The loading drawable stays in place if the load fails, because
                    // onLoadingFailed does nothing.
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
            // Type 1 shows l2 without setting any text and leaves l6 as it was.
            viewHolder.l1.setVisibility(View.GONE);
            viewHolder.l2.setVisibility(View.VISIBLE);
            viewHolder.l3.setVisibility(View.GONE);
        }
    }

    ;
}

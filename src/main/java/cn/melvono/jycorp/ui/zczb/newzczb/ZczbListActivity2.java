/*
 * Shows the check items of the logged-in corp and department, filtered by an inspection period
 * picked in a spinner, and saves the sheet. initView maps each spinner choice to a period code in
 * st_data1 and reloads. getData sends that code with the department id to yhpcqd_customBzhList on
 * a worker thread, stores the reply in result and posts message 0. The handler replaces dataList
 * with the parsed items, clears their yhId and takes hzdId and bgdId from the reply, which saveYh
 * later sends to saveBgd. ZczbListAdapter2 renders the rows, reports each bound row back through
 * setData, and starts ZczbBFHGLActivity, whose result lands in onActivityResult.
 */
package cn.melvono.jycorp.ui.zczb.newzczb;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.ui.zczb.bean.TbZczbBzhInfoView;
import cn.melvono.jycorp.utils.DialogUtils;
import cn.melvono.jycorp.widget.CustomDialog;

import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

//按周期筛选的检查列表
public class ZczbListActivity2 extends BaseActivity implements
        ZczbListAdapter2.DetailViewHolderListener {


    private ListView zczn_list;
    private ZczbListAdapter2 mAdapter;
    private TextView right_save;
    private TextView tx_cropname;
    String save;
    private static String method_name = "yhpcqd_customBzhList";

    /**
     * result carries each raw load reply from the worker thread to the handler.
     */
    String result;
    /**
     * Set by the handler from the last successful load reply; until then they are null, and saveYh
     * sends them as the text "null".
     */
    String hzdId;
    String bgdId;

    private ArrayList<TbZczbBzhInfoView> dataList = new ArrayList<TbZczbBzhInfoView>();

    private Spinner sp_data;
    /**
     * Period code sent as infoZcPeriod; it is empty for the placeholder and for 全部. It is set on
     * the main thread by the spinner and read by each load thread when it builds its request.
     */
    private String st_data1 = "";

//在线结果
    private CustomHandler handler = new CustomHandler(this) {
        // Every message closes the progress dialog first. Message 0 is posted by every load,
        // including each spinner reload, and parses whatever reply result holds at that moment.
        @Override
        public void handleMessage(Message msg) {
            DialogUtils.stopProgressDialog();
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    try {
                        JSONObject jsResult = new JSONObject(result);
                        String infoList = jsResult.getString("infoList");
                        ArrayList<TbZczbBzhInfoView> list = (ArrayList<TbZczbBzhInfoView>) JSONArray.parseArray(infoList, TbZczbBzhInfoView.class);
                        // Clearing before adding makes each reload replace the rows, so results
                        // for different periods do not pile up. Resetting yhId to null also drops
                        // nonconformity marks made before the reload; ZczbListAdapter2 then shows
                        // such rows with cz 0 unless cz is already 1.
                        dataList.clear();
                        dataList.addAll(list);
                        for (int i = 0; i < dataList.size(); i++) {
                            dataList.get(i).setYhId(null);
                        }
                        // org.json getString throws JSONException when a key is absent, which is
                        // caught and logged below.
                        bgdId=jsResult.getString("bgdId");
                        hzdId=jsResult.getString("hzdId");

                        mAdapter.notifyDataSetChanged();

                        DialogUtils.stopProgressDialog();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    Toast.makeText(ZczbListActivity2.this, "加载失败", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    Toast.makeText(ZczbListActivity2.this, "保存失败", Toast.LENGTH_SHORT).show();
                    break;
                case 111:
                    Log.i("save", "" + save);
                    // 111 is posted only after saveBgd returned without throwing; the screen is
                    // left at once and the toast follows.
                    ZczbListActivity2.this.onBackPressed();
                    Toast.makeText(ZczbListActivity2.this, "保存成功", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zczb_list2);
        setTitle("开始检查");
        showReturnBtn(true);

        initView();
        initData();
    }

//保存数据
    private void saveYh() {
        DialogUtils.startProgressDialog(this, "加载中...请稍后!");
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
                // The corp is identified here by the user info id, while getData uses the login
                // corp id.
                map.put("corpId", "" + SafetyApp.getUserInfo().getId());
                map.put("hzdId", "" + hzdId);
                map.put("bgdId", "" + bgdId);
                map.put("bgdPer",""+SafetyApp.getUserInfo().getUserName());
                try {
                    // The reply is not inspected, so any response that returns without throwing
                    // counts as a save. On an exception message 2 closes the progress dialog and
                    // shows a failure toast.
                    save = NetUtil.getStringFromService(map, "saveBgd");

                    message.what = 111;
                    ZczbListActivity2.this.handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    ZczbListActivity2.this.handler.sendEmptyMessage(2);
                }
            }
        }).start();
    }

    private void initView() {
        zczn_list = (ListView) findViewById(R.id.zczn_list);
        right_save = (TextView) findViewById(R.id.right_tv);
        tx_cropname=(TextView) findViewById(R.id.tx_cropname);

//周期数据
        sp_data = (Spinner) findViewById(R.id.sp_data);
        // Index 0 is a placeholder; the other entries are period names that are matched below by
        // their text, not by index.
        String[] st_data = {"周期", "日","周", "月", "季", "半年", "年","全部"};
        ArrayAdapter<String> adapterDept1 = new ArrayAdapter<String>(this, R.layout.layout_spinner_item, st_data);
        sp_data.setAdapter(adapterDept1);
        sp_data.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Only a real choice reloads. The index written first is overwritten by the item
                // text, which is then mapped to the code the service takes. For example, picking 周
                // at index 2 gives "7", and picking 全部 gives "", so no period is sent. The
                // placeholder clears the code without reloading, so the spinner's initial
                // selection of index 0 starts no extra load; the first load comes from initData.
                if (position > 0) {
                    st_data1 = "" + position;
                    st_data1 = (String) sp_data.getSelectedItem();
                //年 >季>月>日>半年>周>全部   1 2 3 5 6 7
                    if (st_data1.equals("年")) {
                        st_data1 = "1";
                    } else if (st_data1.equals("季")) {
                        st_data1 = "2";
                    } else if (st_data1.equals("月")) {
                        st_data1 = "3";
                    } else if (st_data1.equals("日")) {
                        st_data1 = "5";
                    } else if (st_data1.equals("半年")) {
                        st_data1 = "6";
                    } else if (st_data1.equals("周")) {
                        st_data1 = "7";
                    } else if (st_data1.equals("全部")) {
                        st_data1 = "";
                    }

                    getData();
                    Log.i("st_data1", "" + st_data1);
                } else {
                    st_data1 = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



        // Saving goes through a confirmation dialog, and only 确定 calls saveYh.
        right_save.setText("保存");
        right_save.setVisibility(View.VISIBLE);

        //保存
        right_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.Builder builder = new CustomDialog.Builder(ZczbListActivity2.this);
                builder.setMessage("是否确定并保存？");
                builder.setTitle("提示");
                builder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                saveYh();
                            }
                        });

                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
            }
        });



        // The adapter keeps this same list, so the handler's clear and addAll appear after
        // notifyDataSetChanged without a new adapter.
        mAdapter = new ZczbListAdapter2(this, dataList, this);
        zczn_list.setAdapter(mAdapter);

    }


//初始化数据
    private void initData() {
        // tx_cropname shows the user name from SafetyApp's user info.
        tx_cropname.setText(""+SafetyApp.getUserInfo().getUserName());
        getData();
    }

    private void getData() {
        DialogUtils.startProgressDialog(this, "加载中...请稍后!");
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
                // bgdId and hzdId go out empty, and the ids used for saving come back in the
                // reply. st_data1 is read when the thread runs, so the request carries the latest
                // spinner choice.
                map.put("corpId", "" + SafetyApp.getLoginCropId());
                map.put("cType", "1");
                map.put("bgdId", "");// 检查表id 可为空
                map.put("hzdId", "");// 可为空
                map.put("corpDeptId", "" + SafetyApp.loginCorpDeptId);// 部门id
                map.put("infoZcPeriod", "" + st_data1);// 周期
                Log.i("corpDeptId", "" + SafetyApp.loginCorpDeptId);

                try {
                    result = NetUtil.getStringFromService(map, method_name);
                    message.what = 0;
                    ZczbListActivity2.this.handler.sendMessage(message);
                    Log.i("wwww", "" + result);
                } catch (Exception e) {
                    e.printStackTrace();
                    ZczbListActivity2.this.handler.sendEmptyMessage(1);
                }
            }
        }).start();
    }


    /**
     * ZczbListAdapter2 calls this at the end of every getView, so the yes button's listener is
     * replaced on each bind with one for the current position. A tap sets cz to 1, and the next
     * getView keeps 1 while yhId is null and checks the yes button.
     */
    @Override
    public void setData(ZczbListAdapter2.viewholder viewHolder, final int position) {


        //标记为符合
        viewHolder.rb_zczb_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                dataList.get(position).setCz(1);
                mAdapter.notifyDataSetChanged();
                Log.i("did", "did");

            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results come from the rows' no buttons, which start ZczbBFHGLActivity with request code
        // 444 and the row index as the string extra pos. Only the presence of yes and pos is
        // checked here. For example, pos "2" gives the third row a non-null yhId, and
        // ZczbListAdapter2 then sets its cz to 2 and checks the no button. A non-numeric pos
        // throws NumberFormatException.
        if(data!=null && data.hasExtra("yes")&& data.hasExtra("pos")){
            if(data.getStringExtra("pos")!=null){
                int pos=Integer.parseInt(data.getStringExtra("pos"));
                dataList.get(pos).setYhId(1479371246254L);
            }
        }

        // Redraws after every result, so getView applies the marked row's new cz.
        mAdapter.notifyDataSetChanged();

    }

}

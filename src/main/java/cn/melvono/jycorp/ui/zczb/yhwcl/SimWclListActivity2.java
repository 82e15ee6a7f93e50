/*
 * Shows a pull-to-refresh list of records fetched from a server for the login corp and department,
 * and lets the user open a follow-up screen for each row. getData sends the request on a worker
 * thread, stores the raw JSON in result and signals the handler. The handler parses the JSON into
 * beans, appends them to dataList, tags each with a quanxian value and tells the adapter to
 * redraw. The adapter calls setData for each row, which uses quanxian to show exactly one of four
 * buttons and wires each button to its screen. Any result returned from a started screen clears
 * the list and loads it again.
 */
package cn.melvono.jycorp.ui.zczb.yhwcl;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.ui.zczb.adapter.SimYhListAdapter2;
import cn.melvono.jycorp.ui.zczb.bean.SimWclListBean;
import cn.melvono.jycorp.utils.DialogUtils;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class SimWclListActivity2 extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, SimYhListAdapter2.DetailViewHolderListener {
    private PullToRefreshListView listView;
    private SimYhListAdapter2 mAdapter;
    /**
     * Name of the server method passed to NetUtil along with the request parameters.
     */
    private static String method_name = "yhpcqd_yhList";
    /**
     * The same instance is handed to the adapter in initData, so rows added here or cleared in
     * onActivityResult appear only after notifyDataSetChanged.
     */
    private ArrayList<SimWclListBean>dataList=new ArrayList<>();
    /**
     * Raw response written by the worker thread in getData before it sends message 0, and read by
     * the handler when parsing.
     */
    String result;
    private CustomHandler handler = new CustomHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            DialogUtils.stopProgressDialog();
            super.handleMessage(msg);
            DialogUtils.stopProgressDialog();
            switch (msg.what) {
                case 0:
                        // On a parse failure the exception is only logged and list stays null, so
                        // nothing is appended, but the tagging loop and the adapter refresh still
                        // run over the existing rows.
                        ArrayList<SimWclListBean>  list = null;
                        try {
                            list = (ArrayList<SimWclListBean>) JSONArray.parseArray(result, SimWclListBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (list != null) {
                            dataList.addAll(list);
                        }

                        // Re-tags every row, including rows kept from earlier loads. Rows whose
                        // status or yhZgZrrId is null are skipped and keep their current quanxian.
                        for(int i=0;i<dataList.size();i++){

                            if(dataList.get(i).getYhCorpStatus()!=null&&
                                    dataList.get(i).getYhZgZrrId()!=null){
                                // Example: with login dept id 15, status "1" and yhZgZrrId "15"
                                // gives 1, while status "1" and yhZgZrrId "7" falls through to -1.
                                // The id is turned into a string with +"" so it can be compared
                                // with the bean's string fields.
                                if (dataList.get(i).getYhCorpStatus().equals("0")){
                                    dataList.get(i).setQuanxian(0);

                                }else if(dataList.get(i).getYhCorpStatus().equals("1")&&
                                        dataList.get(i).getYhZgZrrId().equals(SafetyApp.getUserInfo().getLoginCorpDeptId()+"")){
                                    dataList.get(i).setQuanxian(1);

                                }else if(dataList.get(i).getYhCorpStatus().equals("2")&&
                                        (SafetyApp.getUserInfo().getLoginCorpDeptId()+"").equals(dataList.get(i).getYhYsZrrId())){
                                    dataList.get(i).setQuanxian(2);

                                }else{
                                    // Any other combination, including unknown status values, gets
                                    // -1, which setData maps to the tv_delete button.
                                    dataList.get(i).setQuanxian(-1);
                                }
                            }
                        }
                        // Needed because dataList was changed in place and the adapter reads that
                        // same list.
                        mAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    Toast.makeText(SimWclListActivity2.this, "加载失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simwcl_list);
        initView();
        initData();
    }

    private void initView() {
        setTitle("未处理隐患记录");
        showReturnBtn(true);
        listView = (PullToRefreshListView) findViewById(R.id.list);
        // BOTH lets a pull-down and a pull-up each fire the refresh listener.
        listView.setMode(PullToRefreshBase.Mode.BOTH);

    }

    private void getData() {
        // The handler closes this dialog for both message 0 and message 1.
        DialogUtils.startProgressDialog(this,"加载中...请稍后!");

        new Thread(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                // LinkedHashMap keeps the parameters in the order they are put.
                LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
                map.put("corpId", SafetyApp.getLoginCropId()+"");
                map.put("bgdId","");
                // Reads the department id from the SafetyApp field, while the handler compares
                // rows against getUserInfo().getLoginCorpDeptId().
                map.put("corpDeptId",SafetyApp.loginCorpDeptId+"");
                try {
                    // This runs off the main thread; the handler moves the parse and list update
                    // back onto the thread that owns the adapter. On an exception message 1 closes
                    // the progress dialog started in getData and shows a failure toast.
                    result = NetUtil.getStringFromService(map,method_name);
                    message.what = 0;
                    handler.sendMessage(message);
                    Log.i("wwww",""+result);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1);
                }
            }
        }).start();
    }

    private void initData() {
        // this is passed twice: as the context and as the DetailViewHolderListener whose setData
        // binds each row.
        mAdapter = new SimYhListAdapter2(this, dataList, this);
        listView.setAdapter(mAdapter);
        listView.setOnRefreshListener(this);
        // The adapter is attached before the first load, so the handler's notifyDataSetChanged has
        // an adapter to update.
        getData();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down and pull-up both run GetDataTask, which does not call getData; it only redraws
        // the current dataList and ends the refresh.
        new GetDataTask().execute();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        new GetDataTask().execute();
    }

    /**
     * Always empty; GetDataTask returns it and onPostExecute does not use its contents.
     */
    private String[] mStrings = {};
    private class GetDataTask extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... params) {
            // Simulates a background job.
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
            }
            return mStrings;
        }

        @Override
        protected void onPostExecute(String[] result) {
            // Runs on the UI thread after doInBackground, so the adapter and list view can be
            // touched here.
            mAdapter.notifyDataSetChanged();
            // Call onRefreshComplete when the list has been refreshed.
            listView.onRefreshComplete();
            super.onPostExecute(result);
        }
    }

    /**
     * Called by the adapter for each row it binds. The listeners capture position and look the
     * bean up in dataList on click, so they read whatever row sits at that index when tapped.
     */
    @Override
    public void setData(SimYhListAdapter2.ViewHolder viewHolder, final int position) {
        viewHolder.tv_gl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(SimWclListActivity2.this, SimGuanLiActivity.class);
                i.putExtra("yhId",dataList.get(position).getId()+"");
                i.putExtra("bzhId",dataList.get(position).getYhInfoId()+"");
                Log.i("bzhId",dataList.get(position).getYhInfoId()+"");
                Log.i("yhId",dataList.get(position).getId()+"");
                Log.i("bzhId",dataList.get(position).getYhInfoId()+"");
                // Request codes 222, 333 and 444 are not checked in onActivityResult; any
                // returning screen triggers a reload.
                startActivityForResult(i, 222);
            }
        });
        viewHolder.tv_zg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(SimWclListActivity2.this, SimZhengGaiActivity.class);
                i.putExtra("yhId",dataList.get(position).getId()+"");
                i.putExtra("bzhId",dataList.get(position).getYhInfoId()+"");
                Log.i("yhId",dataList.get(position).getId()+"");
                Log.i("bzhId",dataList.get(position).getYhInfoId()+"");
                startActivityForResult(i, 333);
            }
        });
        viewHolder.tv_ys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(SimWclListActivity2.this, SimYanShouActivity.class);
                i.putExtra("yhId",dataList.get(position).getId()+"");
                i.putExtra("bzhId",dataList.get(position).getYhInfoId()+"");
                Log.i("yhId",dataList.get(position).getId()+"");
                Log.i("bzhId",dataList.get(position).getYhInfoId()+"");
                startActivityForResult(i, 444);
            }
        });
        viewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(SimWclListActivity2.this, SimWclDetailActivity.class);
                i.putExtra("id",dataList.get(position).getId()+"");
                // Opened with startActivity, so returning from this screen does not reload the
                // list.
                startActivity(i);
            }
        });
        if(dataList.get(position).getQuanxian()==0){
           viewHolder.tv_gl.setVisibility(View.VISIBLE);
            viewHolder.tv_zg.setVisibility(View.GONE);
            viewHolder.tv_ys.setVisibility(View.GONE);
            viewHolder.tv_delete.setVisibility(View.GONE);
            // Sets a no-op item click listener on the whole list view, not just this row, and
            // replaces it each time a quanxian 0 row is bound.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                }
            });
        }else if(dataList.get(position).getQuanxian()==1){
            viewHolder.tv_gl.setVisibility(View.GONE);
            viewHolder.tv_zg.setVisibility(View.VISIBLE);
            viewHolder.tv_ys.setVisibility(View.GONE);
            viewHolder.tv_delete.setVisibility(View.GONE);
        }else if (dataList.get(position).getQuanxian()==2) {
            viewHolder.tv_gl.setVisibility(View.GONE);
            viewHolder.tv_zg.setVisibility(View.GONE);
            viewHolder.tv_ys.setVisibility(View.VISIBLE);
            viewHolder.tv_delete.setVisibility(View.GONE);
        }else {
            viewHolder.tv_gl.setVisibility(View.GONE);
            viewHolder.tv_zg.setVisibility(View.GONE);
            viewHolder.tv_ys.setVisibility(View.GONE);
            viewHolder.tv_delete.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clearing first matters because the handler appends rather than replaces; without it the
        // reloaded rows would follow the old ones. This runs for every request and result code,
        // including cancelled results.
        dataList.clear();
        getData();
        Log.i("zzzzzzzzz","zzzzzzzzz");
    }
}

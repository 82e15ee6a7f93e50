/*
 * Shows the full record of one hazardous chemical, picked by the "id" and "name" extras of the
 * starting intent, as an expandable list whose groups all stay open. onCreate wires the list and
 * adapter to the still-empty groupList and childList. When the id is nonzero, a worker thread then
 * reads the chemical through the DAO and posts a result code to the handler. On the UI thread the
 * handler turns that record into group titles and key–value child rows, expands every group and
 * refreshes the adapter.
 */
package aqpt.offlinedata.module.chemicals;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import aqpt.offlinedata.BaseActivity;
import aqpt.offlinedata.custom.handler.CustomHandler;
import aqpt.offlinedata.dao.DaoFactory;
import aqpt.offlinedata.module.chemicals.adapter.ChildElistAdapter;
import aqpt.offlinedata.module.chemicals.bean.TbAqptChemicals;
import aqpt.offlinedata.utils.LocalDetailUtils;

import com.caldelin.jyofflinedata.R;

import java.util.ArrayList;
import java.util.Map;

public class ChemicalsDetailActivity extends BaseActivity implements
        ExpandableListView.OnGroupClickListener {
    private ExpandableListView eListView;
    private ArrayList<String> groupList = new ArrayList<String>();
    /**
     * childList.get(i) holds the rows shown under groupList.get(i); the adapter keeps both list
     * objects, so they are only ever filled in place and never reassigned.
     */
    private ArrayList<ArrayList<Map.Entry<String, String>>> childList = new ArrayList<ArrayList<Map.Entry<String, String>>>();
    private ChildElistAdapter adapter;// 适配器

    /**
     * Written by the worker thread and read by the handler only after the -111 message has
     * arrived, so the handler never sees it before the query returns.
     */
    private TbAqptChemicals chemicals;
    /**
     * Stays 0 when the intent carries no "id" extra; then no load starts and the list keeps
     * showing its empty view.
     */
    private int chemicalsId;
    /**
     * -111 means the background load read the chemical, whose details then fill groupList and
     * childList; any other code is reported as a load failure.
     */
    private CustomHandler handler = new CustomHandler(activity) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case -111: {
                //给listView添加数据
                LocalDetailUtils.getInstance().getChemicalsDetails(chemicals,
                        groupList, childList);
                // Expanding each group here, after the lists are filled, shows every detail row at
                // once without the user tapping a group.
                for (int i = 0; i < groupList.size(); i++) {
                    eListView.expandGroup(i);
                }
                adapter.notifyDataSetChanged();
            }
                break;
            default:
                Toast.makeText(activity, "数据加载失败", Toast.LENGTH_SHORT).show();
                break;
            }
        }
    };

    @Override
    protected int setContentView() {

        return R.layout.aqpt_activity_chemicals_child;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before the thread starts: it reads chemicalsId from the intent, and
        // the handler later needs eListView and adapter to exist.
        initView();
        if (chemicalsId != 0) {
            new Thread(new MyRunnable()).start();
        }

    }

    /**
     * 初始化ExpandableListView
     */
    private void initView() {
        String name = getIntent().getStringExtra("name");
        chemicalsId=getIntent().getIntExtra("id", 0);
        setTitle(name);

        eListView = (ExpandableListView) findViewById(R.id.public_ExpandableListView);// 实例化ExpandableListView
        eListView.setEmptyView(findViewById(R.id.public_eList_emptyView));
        // 实例化Adapters
        adapter = new ChildElistAdapter(this, groupList, childList);
        eListView.setAdapter(adapter);// 绑定适配器
        // 初始化设置ExpandableListView的监听
        eListView.setOnGroupClickListener(this);

    }

    /**
     * 分组点击事件
     * <p>
     * 返回true消费点击，分组保持展开状态
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
            int groupPosition, long id) {

        return true;
    }

    /**
     * Runs off the UI thread; the adapter's lists are filled on the handler side, just before the
     * adapter is told.
     */
    class MyRunnable implements Runnable {

        @Override
        public void run() {
            Message msg = handler.obtainMessage();
            try {
                chemicals = DaoFactory.getChemicalsDao().getChemicalsDetailList(chemicalsId);// 获取危化品的详细信息
                // Set only after the query finishes; any exception leaves -112, which falls to the
                // default failure toast.
                msg.what = -111;
            } catch (Exception e) {
                e.printStackTrace();
                msg.what = -112;
            }
            handler.sendMessage(msg);
        }
    }
}

/*
 * Shows the hazard records that were sent back for one corp and lets the user resubmit one of
 * them. onCreate reads corpId, binds the adapter to arrayList, then starts a background load whose
 * reply reaches the handler. Tapping a row stores that record in tbZczbPhoneHzd and opens an
 * action dialog. Choosing the resubmit action starts another background request, and when its
 * reply arrives the handler removes the stored record from the list.
 */
package cn.melvono.jycorp.ui.zczb.backList;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.conn.LoadListRunnable;
import cn.melvono.jycorp.conn.SimUpYHRunnable;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.ui.zczb.adapter.SimBackListAdapter;
import cn.melvono.jycorp.ui.zczb.bean.TbZczbPhoneHzd;
import cn.melvono.jycorp.utils.DialogUtils;
import cn.melvono.jycorp.utils.Util;
import cn.melvono.jycorp.widget.PublicDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SimBackListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private static final String SIMBACKLIST = "simBackList";

    private ListView listView;
    /**
     * Backing list shared with the adapter; it is changed only inside the handler, and each change
     * is followed by notifyDataSetChanged.
     */
    private ArrayList<TbZczbPhoneHzd> arrayList = new ArrayList<TbZczbPhoneHzd>();
    private SimBackListAdapter adapter;

    private String corpId;
    private LinkedHashMap<String, String> map;

    /**
     * Set on every row tap and read later by the dialog and by case 131. If another row is tapped
     * before a resubmit reply arrives, the newer selection is the one removed.
     */
    private TbZczbPhoneHzd tbZczbPhoneHzd;

    private CustomHandler handler = new CustomHandler(this) {
        public void handleMessage(Message msg) {
            // Runs before the switch, so the progress dialog closes for every message code,
            // including ones the switch does not handle.
            DialogUtils.stopProgressDialog();
            super.handleMessage(msg);
            switch (msg.what) {
                case 114:
                    List<TbZczbPhoneHzd> list = (List<TbZczbPhoneHzd>) msg.obj;
                    // A null or empty result leaves the list as it is, so the empty view stays
                    // visible.
                    if (list != null && !list.isEmpty()) {
                        // Rows are appended to the list rather than replacing it.
                        arrayList.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 131: // 重新上报隐患
                    // Removes the record by equality with the stored selection, not by its
                    // position.
                    arrayList.remove(tbZczbPhoneHzd);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simbacklist);

        // Can be null if the intent lacks the extra; the load still sends it, and resubmitting
        // checks it.
        corpId = getIntent().getStringExtra("corpId");
        initView();
        initData();
    }

    private void initView() {
        setTitle("隐患打回记录列表");
        showReturnBtn(true);

        listView = (ListView) findViewById(R.id.public_listview);
        ImageView emptyView = (ImageView) findViewById(R.id.listview_entry);
        listView.setEmptyView(emptyView);

        adapter = new SimBackListAdapter(this, arrayList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    private void initData() {
        map = new LinkedHashMap<String, String>();
        map.put("corpId", corpId);
        map.put("cYear", "");
        // LinkedHashMap keeps the parameter order corpId, then cYear.
        new Thread(new LoadListRunnable(map, handler, TbZczbPhoneHzd.class, SIMBACKLIST)).start();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String[] data = new String[]{ "修改", "重新上报"};
        // Stored before the dialog opens because the dialog's listener and the handler both read
        // it later.
        tbZczbPhoneHzd = arrayList.get(position);
        showTypeDialog("隐患打回列表操作", data);
    }

    private void showTypeDialog(String title, String[] data) {
        View view = LayoutInflater.from(this).inflate(R.layout.public_base_listview, null);
        ListView dialog_listView = (ListView) view.findViewById(R.id.locallist_lv);
        final PublicDialog myDialog = DialogUtils.createDialog(this, title, view);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.public_textview1, R.id.public_text1, data);
        dialog_listView.setBackgroundResource(R.drawable.dialog_listview_bg);
        dialog_listView.setAdapter(arrayAdapter);
        dialog_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                myDialog.dismiss();
                // Position indexes the data array, so 1 means "重新上报". Every other position only
                // closes the dialog.
                switch (position){
                    case 1:
                        // Requires the app-wide network flag and a non-empty corpId, even though
                        // the request itself sends only hzdId.
                        if(SafetyApp.netState && corpId != null && !corpId.equals("")){
                            // Replaces the shared map field, so the list-load parameters are no
                            // longer kept.
                            map = new LinkedHashMap<String, String>();
                            map.put("hzdId", tbZczbPhoneHzd.getId()+"");
                            DialogUtils.startProgressDialog(SimBackListActivity.this, "隐患上报中.请稍后!");
                            new Thread(new SimUpYHRunnable(map, handler)).start();
                        }else {
                            Util.showToast(SimBackListActivity.this, "网络未连接...请检查网络!");
                        }
                        break;
                }
            }
        });
    }
}

/*
 * Shows a list of TbZczbPhoneHzd entries for the corpId passed in the intent and opens
 * SimYhBgdListActivity for the entry tapped. onCreate reads corpId, initView wires the ListView,
 * its empty view and the adapter around arrayList, and initData starts SimHisListRunnable on a
 * worker thread. The handler appends the entries carried by message 114 to arrayList and refreshes
 * the adapter.
 */
package cn.melvono.jycorp.ui.zczb.histList;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.conn.SimHisListRunnable;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.ui.zczb.adapter.SimHisYhListAdapter;
import cn.melvono.jycorp.ui.zczb.bean.TbZczbPhoneHzd;
import cn.melvono.jycorp.utils.DialogUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SimHisListActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{

  private String corpId;



  private ListView listView;
  private SimHisYhListAdapter adapter;
  private ImageView emptyView;

  /**
   * Passed to the adapter in initView; the handler appends to it and then calls
   * notifyDataSetChanged.
   */
  private ArrayList<TbZczbPhoneHzd> arrayList=new ArrayList<>();
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_simhisbgdlist);
    corpId=getIntent().getStringExtra("corpId");
    initView();
    initData();
  }

  private void initView(){

    setTitle("历史上报列表");
    showReturnBtn(true);
    listView= (ListView) findViewById(R.id.public_listview);
    emptyView=(ImageView) findViewById(R.id.listview_entry);
    // The ListView shows emptyView while its adapter reports no items.
    listView.setEmptyView(emptyView);
    listView.setOnItemClickListener(this);
    adapter=new SimHisYhListAdapter(arrayList,this);
    listView.setAdapter(adapter);
  }


  @Override
  public void onClick(View v) {
    super.onClick(v);
  }

  private void initData(){
    // Without network state or a non-empty corpId, nothing is requested and no dialog is shown, so
    // the list stays empty.
    if(SafetyApp.netState && corpId!=null && !"".equals(corpId)) {
      LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
      map.put("corpId", corpId);
      map.put("cYear", "");
      DialogUtils.startProgressDialog(this,"");
      new Thread(new SimHisListRunnable(handler, map)).start();
    }
  }


  CustomHandler handler=new CustomHandler(this){
    @Override
    public void handleMessage(Message msg) {
      // Every message closes the dialog, and only what 114 changes the list.
      DialogUtils.stopProgressDialog();
      super.handleMessage(msg);
      switch (msg.what){
        case 114:
          List<TbZczbPhoneHzd> list=(List<TbZczbPhoneHzd>) msg.obj;
          // A null or empty list keeps the current rows; entries are appended and never replace
          // earlier ones.
          if (list!=null&&!list.isEmpty()) {
            arrayList.addAll(list);
            adapter.notifyDataSetChanged();
          }
          break;
      }
    }
  };

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Intent intent=new Intent(this,SimYhBgdListActivity.class);
    intent.putExtra("corpId",corpId);
    // Passes the tapped entry's id as hzdId and its month, together with the same corpId.
    intent.putExtra("hzdId",arrayList.get(position).getId());
    intent.putExtra("month",arrayList.get(position).getHzdMonth());
    startActivity(intent);
  }
}

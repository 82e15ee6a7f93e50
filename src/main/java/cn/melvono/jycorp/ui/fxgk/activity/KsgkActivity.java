/*
 * Shows the risk-control items for the logged-in company and department, filtered by a period
 * chosen in the spinner. getData and saveYh each run a network call on a worker thread and store
 * the reply in a field (result or save), then post a message that the handler reads on the UI
 * thread. A list load fills dataList and sets bgdId and hzdId, which the detail screen and the
 * save call both reuse, so a load must succeed before those ids hold values. Tapping a row's
 * button opens GkDateilActivity, and its result writes isHg and the hazard id back into the tapped
 * row through index.
 */
package cn.melvono.jycorp.ui.fxgk.activity;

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
import cn.melvono.jycorp.ui.fxgk.adapter.KsgkAdapter;
import cn.melvono.jycorp.ui.fxgk.bean.RiskControlBillBean;
import cn.melvono.jycorp.utils.DialogUtils;
import cn.melvono.jycorp.widget.CustomDialog;

import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/*** 开始管控 ****/
public class KsgkActivity extends BaseActivity implements KsgkAdapter.DetailViewHolderListener{
	/**
	 * Server method that getData sends together with the company, department and period filters.
	 */
	private static String method_name = "riskyhpcqd_customBzhList";

	private ListView zczn_list;
	private ArrayList<RiskControlBillBean> dataList = new ArrayList<RiskControlBillBean>();
	private KsgkAdapter mAdapter ;
	private TextView right_save; //保存
	private Spinner sp_data;
	private TextView tx_cropname;
	/**
	 * Period code sent as infoZcPeriod; it stays empty, meaning no period filter, on the first
	 * load and whenever the placeholder or "全部" is chosen.
	 */
	private String st_data1="";
	/**
	 * Position of the row last opened for detail, so onActivityResult knows which bean to update;
	 * -1 until a row is tapped.
	 */
	private int index = -1;
	/**
	 * Filled from the list response and passed on to the detail screen and saveRiskBgd; until a
	 * load succeeds they are null, and ""+null sends the text "null".
	 */
	String bgdId,hzdId;

	private static final int REQUEST_CODE = 100;
	
	//声明保存失败或成功的返回信息对象
	String save;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ksgk_list);
		setTitle("开始管控");
		showReturnBtn(true);
		initView();
		initData();
	}

	//保存隐患的网络请求方法
	private void saveYh() {
		// The progress dialog is dismissed at the start of the handler, whichever message arrives.
		DialogUtils.startProgressDialog(KsgkActivity.this, "加载中...请稍后!");
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message message = new Message();
				LinkedHashMap<String, String> baseParams = new LinkedHashMap<String, String>();
				baseParams.put("corpId", ""+ SafetyApp.getUserInfo().getLoginCorpId());
				baseParams.put("hzdId", ""+hzdId);
				baseParams.put("bgdId", ""+bgdId);
				baseParams.put("bgdPer", ""+SafetyApp.getUserInfo().getUserName());

				Log.e("TAG", "corpId::"+ SafetyApp.getUserInfo().getId()
						+ "  hzdId::"+hzdId
						+ "  bgdId::"+bgdId
						+ "  bgdPer::"+SafetyApp.getUserInfo().getUserName());
				try {
					// If this throws, an error message is posted instead so the handler still runs
					// for this save.
					save = NetUtil.getStringFromService(baseParams, "saveRiskBgd");
					// what 111 selects the handler's save-success branch, which reads save after
					// this thread has assigned it.
					message.what = 111;
					handler.sendMessage(message);
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(-1);
				}
			}
		}).start();

	}

	private void initView() {
		zczn_list = (ListView) findViewById(R.id.zczn_list);
		right_save = (TextView) findViewById(R.id.right_tv);						//保存
		tx_cropname = (TextView) findViewById(R.id.tx_cropname);			//负责人姓名
		sp_data = (Spinner) findViewById(R.id.sp_data); 								//时间选择器
		// Index 0 is a placeholder label; selecting it only clears the filter and does not reload.
		final String[] st_data = { "周期", "日", "周", "月", "季", "半年","年","全部"};
		final ArrayAdapter<String> periodAdapter = new ArrayAdapter<String>(this, R.layout.layout_spinner_item, st_data);
		sp_data.setAdapter(periodAdapter);
		sp_data.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if(position>0){
					st_data1= sp_data.getSelectedItem().toString().trim();
					// Maps labels to period codes: 日 to 1, 周 to 2, 月 to 3, 季 to 4, 半年 to 5, 年 to 6
					// and 全部 to empty; for example, choosing "季" reloads with infoZcPeriod=4.
					if (st_data1.equals("年")) {
						st_data1 = "6";
					} else if (st_data1.equals("季")) {
						st_data1 = "4";
					} else if (st_data1.equals("月")) {
						st_data1 = "3";
					} else if (st_data1.equals("日")) {
						st_data1 = "1";
					}else if (st_data1.equals("半年")) {
						st_data1 = "5";
					} else if (st_data1.equals("周")) {
						st_data1 = "2";
					} else if (st_data1.equals("全部")) {
						st_data1 = "";
					}
					Log.i("st_data1","--"+st_data1);
					getData();
				}else{
					st_data1="";
				}
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		right_save.setText("保存");
		right_save.setVisibility(View.VISIBLE);

		// Saving needs confirmation; only the positive button calls saveYh.
		right_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CustomDialog.Builder builder = new CustomDialog.Builder(KsgkActivity.this);
				builder.setMessage("是否确定并保存？");
				builder.setTitle("提示");
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								saveYh();
							}
						});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int which) {
								dialog.dismiss();
							}
						});
				builder.create().show();
			}
		});


		// The adapter shares this dataList instance, so the handler changes it in place and calls
		// notifyDataSetChanged instead of assigning a new list.
		mAdapter = new KsgkAdapter(this, dataList, this);
		zczn_list.setAdapter(mAdapter);
	}

	private void initData() {
		tx_cropname.setText(""+ SafetyApp.getUserInfo().getUserName());
		getData();
	}

	private void getData() {
		DialogUtils.startProgressDialog(KsgkActivity.this, "加载中...请稍后!");

		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Message message = new Message();
				LinkedHashMap<String, String> baseParams = new LinkedHashMap<String, String>();
				baseParams.put("corpId",""+ SafetyApp.getLoginCropId());
				baseParams.put("cType",""+1);
				// Both ids are sent empty on every list load; the reply supplies the values that
				// are stored afterwards.
				baseParams.put("bgdId",""+"");
				baseParams.put("hzdId",""+"");
				baseParams.put("corpDeptId",""+ SafetyApp.loginCorpDeptId);
				baseParams.put("infoZcPeriod",""+st_data1);
				try {
					// result is assigned before the message is sent, so case 0 reads this reply.
					result = NetUtil.getStringFromService(baseParams, method_name);
					message.what = 0;
					handler.sendMessage(message);
					Log.i("aaa","" + result);
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(-1);
				}
			}
		}).start();
	}

	/**
	 * result holds the raw list reply; yhId holds the hazard id last sent to or returned from the
	 * detail screen.
	 */
	String result,yhId="";
	private CustomHandler handler = new CustomHandler(this) {


		@Override
		public void handleMessage(Message msg) {
			DialogUtils.stopProgressDialog();
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:	
				JSONObject jsResult = null;
				try {
					jsResult = new JSONObject(result);
					String infoList = jsResult.getString("infoList");

					// infoList holds a JSON array string that fastjson turns into beans; the old
					// rows are then replaced with the new ones.
					ArrayList<RiskControlBillBean> list = (ArrayList<RiskControlBillBean>) JSONArray.parseArray(infoList, RiskControlBillBean.class);
					dataList.clear();
					dataList.addAll(list);

					// Clears yhId on every freshly loaded bean; the id returned by the detail
					// screen is kept in yhIdmain instead.
					for(int i=0; i < dataList.size(); i++){
						dataList.get(i).setYhId(null);
					}

					// getString throws JSONException if either key is absent, and the catch below
					// only prints it.
					bgdId = jsResult.getString("bgdId");
					hzdId = jsResult.getString("hzdId");

					mAdapter.notifyDataSetChanged();
					DialogUtils.stopProgressDialog();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				break;

			case 111:
				Log.i("save", "" + save);
				// After a successful save the screen closes through onBackPressed, and the toast
				// is then shown with this activity's context.
				onBackPressed();
				Toast.makeText(KsgkActivity.this,"保存成功",Toast.LENGTH_SHORT).show();
				break;

			case -1:
				Toast.makeText(KsgkActivity.this,"网络异常，请稍后重试",Toast.LENGTH_SHORT).show();
				break;

			default:
				break;

			}
		}
	};

	@Override
	public void setData(KsgkAdapter.viewholder viewHolder, final int position) {
		viewHolder.btn_gk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//填报自查自纠隐患 等信息
				Intent it = new Intent(KsgkActivity.this,GkDateilActivity.class);
				it.putExtra("bean",dataList.get(position)); //自查自纠填报展示
				it.putExtra("bgdId", bgdId);
				// Passes the hazard id stored from this row's earlier detail result, or an empty
				// string (also resetting the field) when there is none.
				if (dataList.get(position).getYhIdmain() != null) {
					it.putExtra("yhId",dataList.get(position).getYhIdmain());
					Log.i("111","111");
				}else {
					yhId = "";
					it.putExtra("yhId",yhId);
					Log.i("222","222");
				}
				it.putExtra("hzdId", hzdId);
				startActivityForResult(it, REQUEST_CODE);
				//保存下来上一次点击的条目位置
				index = position;
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK reply to REQUEST_CODE updates a row; any other result leaves the list
		// unchanged.
		if(resultCode==RESULT_OK && requestCode == REQUEST_CODE){
			String isHg = data.getStringExtra("isHg");
			yhId = data.getStringExtra("yhId");

			// Skipped when no row has been tapped since the activity was created.
			if (index != -1) {
				dataList.get(index).setIsHg(isHg);
				dataList.get(index).setYhIdmain(yhId);
				mAdapter.notifyDataSetChanged();
			}
		}

	}
}

/*
 * Shows the check items of one check sheet and lets the user confirm and save it. onCreate wires
 * the views and then starts a single load: getData calls the bzhList service on a worker thread,
 * keeps the raw reply in result and posts message 0. The handler then parses that reply on the
 * main thread into dataList, hzdId and bgdId. The save button asks for confirmation, and saveYh
 * sends those two ids to saveBgd; until a load has succeeded they are still null and go out as the
 * text "null". Row marks change dataList in place and are shown through notifyDataSetChanged.
 */
package cn.melvono.jycorp.ui.zczb.newzczb;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.ui.zczb.adapter.ZczbListAdapter;
import cn.melvono.jycorp.ui.zczb.bean.TbZczbBzhInfoView;
import cn.melvono.jycorp.utils.DialogUtils;
import cn.melvono.jycorp.widget.CustomDialog;

import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

//开始检查列表
public class ZczbListActivity extends BaseActivity implements
		ZczbListAdapter.DetailViewHolderListener {


	private ListView zczn_list;
	private ZczbListAdapter mAdapter;
	private TextView right_save;
	String save;
	private static String method_name = "bzhList";

	/**
	 * result carries the raw load reply from the worker thread to the handler; hzdId and bgdId are
	 * set by the handler from that reply and read later by the save thread.
	 */
	String result;
	String hzdId;
	String bgdId;

	/**
	 * Handed to the adapter in initView and only ever changed in place, so every change must be
	 * followed by mAdapter.notifyDataSetChanged() on the main thread.
	 */
	private ArrayList<TbZczbBzhInfoView> dataList = new ArrayList<TbZczbBzhInfoView>();

//在线结果
	private CustomHandler handler = new CustomHandler(this) {
		// Every message closes the progress dialog first, so it closes on load success (0), load
		// failure (1), save failure (2) and save success (111) alike. A JSONException while
		// parsing is only logged, leaving the list as it was and showing no toast.
		@Override
		public void handleMessage(Message msg) {
			DialogUtils.stopProgressDialog();
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					try {
						JSONObject jsResult = new JSONObject(result);
						String infoList = jsResult.getString("infoList");
						bgdId=jsResult.getString("bgdId");
						hzdId=jsResult.getString("hzdId");
						// Rows are appended, not replaced; getData runs once from onCreate, so the
						// list is filled once. Every yhId is then cleared, so no row starts with a
						// recorded nonconformity.
						ArrayList<TbZczbBzhInfoView> list = (ArrayList<TbZczbBzhInfoView>) JSONArray.parseArray(infoList, TbZczbBzhInfoView.class);
						dataList.addAll(list);
						for (int i = 0; i < dataList.size(); i++) {
							dataList.get(i).setYhId(null);
						}
						mAdapter.notifyDataSetChanged();

						DialogUtils.stopProgressDialog();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				case 1:
					Toast.makeText(ZczbListActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
					break;
				case 2:
					Toast.makeText(ZczbListActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
					break;
				case 111:
					Log.i("save", "" + save);
					// 111 is posted only after saveBgd returned without throwing; the screen is
					// left at once and the toast follows.
					ZczbListActivity.this.onBackPressed();
					Toast.makeText(ZczbListActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
					break;

				default:
					break;
			}
		}
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zczb_list);
		setTitle("开始检查");
		showReturnBtn(true);

		initView();
		initData();
	}

	// 初始化控件
	private void initView() {
		zczn_list = (ListView) findViewById(R.id.zczn_list);
		right_save = (TextView) findViewById(R.id.right_tv);
		right_save.setText("保存");
		right_save.setVisibility(View.VISIBLE);


		//保存

		right_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CustomDialog.Builder builder = new CustomDialog.Builder(ZczbListActivity.this);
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


		mAdapter = new ZczbListAdapter(this, dataList, this);
		zczn_list.setAdapter(mAdapter);

	}


//初始化数据
	private void initData() {


		getData();


	}


	private void saveYh() {

		DialogUtils.startProgressDialog(this, "加载中...请稍后!");
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message message = new Message();
				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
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
					ZczbListActivity.this.handler.sendMessage(message);
				} catch (Exception e) {
					e.printStackTrace();
					ZczbListActivity.this.handler.sendEmptyMessage(2);
				}
			}
		}).start();
	}

	private void getData() {
		DialogUtils.startProgressDialog(this, "加载中...请稍后!");
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message message = new Message();
				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
				// Loads with empty bgdId and hzdId; the ids that are later saved come back in the
				// reply.
				map.put("corpId", "" + SafetyApp.getLoginCropId());
				map.put("cType", "1");
				map.put("bgdId", "");// 检查表id 可为空
				map.put("hzdId", "");

				try {
					result = NetUtil.getStringFromService(map, method_name);
					message.what = 0;
					ZczbListActivity.this.handler.sendMessage(message);
					Log.i("wwww", "" + result);
				} catch (Exception e) {
					e.printStackTrace();
					ZczbListActivity.this.handler.sendEmptyMessage(1);
				}
			}
		}).start();
	}


	/**
	 * Callback from ZczbListAdapter with a row's holder and position. The listener set here
	 * captures that position, and a tap sets the item's cz to 1 and redraws the list.
	 */
	@Override
	public void setData(ZczbListAdapter.viewholder viewHolder, final int position) {

		//标记为符合
		viewHolder.rb_zczb_yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dataList.get(position).setCz(1);
				mAdapter.notifyDataSetChanged();
			}
		});



	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Acts only when both the "yes" and "pos" extras are present; requestCode and resultCode
		// are not checked. pos arrives as a string, so a non-numeric value throws
		// NumberFormatException and an index outside dataList throws IndexOutOfBoundsException.
		// The matched row gets a fixed non-null yhId.
		if(data!=null && data.hasExtra("yes")&& data.hasExtra("pos")){
			if(data.getStringExtra("pos")!=null){
				int pos=Integer.parseInt(data.getStringExtra("pos"));
				dataList.get(pos).setYhId(1479371246254L);
			}
		}

		// Runs for every result, including results that changed nothing.
		mAdapter.notifyDataSetChanged();

	}

}

/*
 * Lists the unhandled hazards for the "corpId" extra and lets the user either rectify or delete
 * each one. initData starts LoadDataTask only when SafetyApp.netState is set and corpId is
 * non-empty; otherwise it posts code 128. LoadDataTask and DeleteYhInfoTask both read the shared
 * map field, call NetUtil off the main thread and report back through handler message codes.
 * Tapping a row stores phoneYh and index, then a dialog offers 整改, which opens SimYhIszgActivity
 * for request 10, or 删除, which runs the delete task. Rows leave the list when a delete returns "0"
 * or when the child returns result code 10 with an index.
 */
package cn.melvono.jycorp.ui.zczb.yhwcl;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.ui.zczb.adapter.SimYhListAdapter;
import cn.melvono.jycorp.ui.zczb.bean.TbZczbPhoneYh;
import cn.melvono.jycorp.ui.zczb.yhlist.SimYhIszgActivity;
import cn.melvono.jycorp.utils.DialogUtils;
import cn.melvono.jycorp.utils.Util;

import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SimWclListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{

	private static final String SIMWCLLIST = "simWclList";
	private static final String SIMDELETEYH = "simDeleteYh";
	private ListView listView;
	private SimYhListAdapter adapter;
	private ArrayList<TbZczbPhoneYh> arrayList = new ArrayList<TbZczbPhoneYh>();
	private String corpId;
	private TbZczbPhoneYh phoneYh;
	private int index;
	/**
	 * Request parameters for whichever task was started last, written on the main thread just
	 * before that task's thread starts.
	 */
	private LinkedHashMap<String, String> map;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simwclilist);
		corpId = getIntent().getStringExtra("corpId");
		initView();
		initData();
	}

	private void initData() {
		if (SafetyApp.netState && corpId != null && !"".equals(corpId)) {
			map = new LinkedHashMap<String, String>();
			map.put("corpId", corpId);
			DialogUtils.startProgressDialog(this, "");
			new Thread(new LoadDataTask()).start();
		} else {
			// Code 128 has no case in this handler, so it only closes the progress dialog before
			// the base handling runs.
			Message message = handler.obtainMessage();
			message.what = 128;
			handler.sendMessage(message);
		}
	}
	private void initView() {
		setTitle("未处理隐患记录");
		showReturnBtn(true);
		
		listView = (ListView) findViewById(R.id.public_listview);
		listView.setEmptyView(findViewById(R.id.listview_entry));
		adapter = new SimYhListAdapter(this, arrayList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		index = position;
		phoneYh = arrayList.get(position);
		showTypeDialog("未处理隐患操作", new String[]{"整改", "删除"});
	}
	private void showTypeDialog(String title, String[] data) {
		View view = LayoutInflater.from(this).inflate(R.layout.public_base_listview, null);
		ListView dialog_listView = (ListView) view.findViewById(R.id.locallist_lv);
		dialog_listView.setBackgroundResource(R.drawable.dialog_listview_bg);
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.public_textview1,
				R.id.public_text1, data);
		dialog_listView.setAdapter(arrayAdapter);
		final Dialog myDialog = DialogUtils.createDialog(this, title, view);
		dialog_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				myDialog.dismiss();
				switch (position) {
				case 0:
					Intent intent = new Intent(SimWclListActivity.this, SimYhIszgActivity.class);
					intent.putExtra("phoneYh", phoneYh);
					intent.putExtra("index", 2);
					startActivityForResult(intent, 10);
					break;
				case 1:
					map = new LinkedHashMap<String, String>();
					map.put("yhId", "" + phoneYh.getId());
					// Without network, the delete sends no request and posts no message.
					if (SafetyApp.netState) {
						DialogUtils.startProgressDialog(SimWclListActivity.this, "删除中...请稍后!");
						new Thread(new DeleteYhInfoTask()).start();
					}
					break;

				default:
					break;
				}

			}
		});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This tests the result code rather than the request code and relies on the child
		// returning the row position in the "index" extra.
		if (resultCode == 10 && data != null) {
			index = data.getIntExtra("index", -1);
			arrayList.remove(index);
			adapter.notifyDataSetChanged();
		}
	}

	private CustomHandler handler = new CustomHandler(this) {
		public void handleMessage(android.os.Message msg) {
			DialogUtils.stopProgressDialog();
			super.handleMessage(msg);
			switch (msg.what) {
			case 114:
				// Loaded rows are appended to arrayList, the list the adapter was built on.
				arrayList.addAll((List<TbZczbPhoneYh>) msg.obj);
				adapter.notifyDataSetChanged();
				break;
			case 123:
				Util.showToast(SimWclListActivity.this, "隐患删除成功!");
				// Removes the object chosen at tap time, so removal does not depend on the stored
				// index.
				arrayList.remove(phoneYh);
				adapter.notifyDataSetChanged();
				break;
			// Codes 121 (empty reply), 115 (load error), 124 (delete failure) and 128 end here,
			// with no message beyond closing the dialog.
			default:
				break;
			}
		};
	};
	private class LoadDataTask implements Runnable {

		@Override
		public void run() {
			Message msg = handler.obtainMessage();
			try {
				String result = NetUtil.getStringFromService(map, SIMWCLLIST);
				// A null reply and an empty or null parsed array both map to 121.
				if (result != null) {
					List<TbZczbPhoneYh> list = JSONArray.parseArray(result, TbZczbPhoneYh.class);
					if (list == null || list.isEmpty()) {
						msg.what = 121;
					} else {
						msg.obj = list;
						msg.what = 114;
					}
				} else {
					msg.what = 121;
				}
			} catch (Exception e) {
				e.printStackTrace();
				msg.what = 115;
			}
			handler.sendMessage(msg);
		}

	}
	class DeleteYhInfoTask implements Runnable {
		@Override
		public void run() {
			Message msg = handler.obtainMessage();
			try {
				String result = NetUtil.getStringFromService(map, SIMDELETEYH);
				// A reply of "anyType{}" or null sets no code, so msg.what stays 0 and matches no
				// case in the handler; a reply of "0" means success (123), and any other reply
				// means failure (124).
				if (result != null && !result.equals("anyType{}")) {
					if (result != null && result.equals("0")) {
						msg.what = 123;
					} else {
						msg.what = 124;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				msg.what = 124;
			}
			handler.sendMessage(msg);
		}
	}
}

/*
 * Loads the company's hazard records into a list on a background thread and offers an action menu
 * for each tapped row. The menu opens a view screen, the rectification screen or one of two edit
 * screens, or deletes the record on a worker thread. phoneYh and lvPosition remember the tapped
 * row; the action dialog, the rectification result and the delete result all read them. Every
 * worker reports through the CustomHandler, which updates arrayList and refreshes the adapter.
 */
package cn.melvono.jycorp.ui.zczb.yhlist;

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
import cn.melvono.jycorp.conn.LoadListRunnable;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.conn.SimSaveHzdRunnable;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.ui.zczb.adapter.SimYhListAdapter;
import cn.melvono.jycorp.ui.zczb.bean.TbZczbPhoneYh;
import cn.melvono.jycorp.utils.DialogUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 隐患录入显示
 * 
 */
public class SimYhListActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private SimYhListAdapter adapter;
	/**
	 * The adapter reads this list directly, so every change must be followed by
	 * notifyDataSetChanged.
	 */
	private ArrayList<TbZczbPhoneYh> arrayList = new ArrayList<TbZczbPhoneYh>();
	private ListView listView;
	private String corpId;
	private TbZczbPhoneYh phoneYh;
	private LinkedHashMap<String, String> map;
	private final static String SIMYHLIST = "simYhList";
	private final static String SIMDELETEYH = "simDeleteYh";
	/**
	 * Mode value sent to SimYhIszgActivity as "index" for rectification.
	 */
	private final int isZgTip = 4;
	private int lvPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simyhlist);
		corpId = getIntent().getStringExtra("corpId");
		initView();
		initData();
	}

	private void initView() {
		setTitle("自查记录");
		showReturnBtn(true);
		listView = (ListView) findViewById(R.id.public_listview);
		adapter = new SimYhListAdapter(this, arrayList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setEmptyView(findViewById(R.id.listview_entry));

	}

	private void initData() {
		// Loads only with a network and a non-empty corpId; otherwise the empty view is shown.
		if (SafetyApp.netState && corpId != null && !"".equals(corpId)) {
			map = new LinkedHashMap<String, String>();
			map.put("corpId", corpId);
			DialogUtils.startProgressDialog(this, "");
			new Thread(new LoadListRunnable(map, handler,
					TbZczbPhoneYh.class, SIMYHLIST)).start();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_bt:
			finish();
			break;

		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		phoneYh = arrayList.get(position);
		// The selection is stored in fields because the dialog callback, onActivityResult and the
		// delete handler use it later.
		lvPosition = position;

		showTypeDialog(
				"隐患信息操作",
				String.valueOf(phoneYh.getYhIsZg()).equals("0") ? new String[] {
						"查看", "整改", "修改", "删除" } : new String[] { "查看", "修改",
						"删除" });
	}

	private void showTypeDialog(String title, final String[] data) {
		View view = LayoutInflater.from(this).inflate(
				R.layout.public_base_listview, null);
		ListView dialog_listView = (ListView) view
				.findViewById(R.id.locallist_lv);
		dialog_listView.setBackgroundResource(R.drawable.dialog_listview_bg);
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,
				R.layout.public_textview1, R.id.public_text1, data);
		dialog_listView.setAdapter(arrayAdapter);
		// The dialog is final so the item listener can dismiss it before running the chosen
		// action.
		final Dialog myDialog = DialogUtils.createDialog(this, title, view);
		dialog_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				myDialog.dismiss();
				// Actions are matched by the menu label text, so renaming a label in the arrays
				// above means changing it here too.
				String type = data[position];
				if (type.equals("上报")) {
					map = new LinkedHashMap<String, String>();
					map.put("cropId", corpId);
					map.put("itemNum", String.valueOf(arrayList.size()));
					DialogUtils.startProgressDialog(SimYhListActivity.this,
							"隐患上报中.请稍后!");
					new Thread(new SimSaveHzdRunnable(map, handler)).start();
				} else if (type.equals("查看")) {
					Intent intent = new Intent(SimYhListActivity.this,
							SimYhLookActivity.class);
					intent.putExtra("corpId", corpId);
					intent.putExtra("phoneYh", phoneYh);
					startActivity(intent);
				} else if (type.equals("整改")) {
					Intent intent = new Intent(SimYhListActivity.this,
							SimYhIszgActivity.class);
					intent.putExtra("corpId", corpId);
					intent.putExtra("phoneYh", phoneYh);
					intent.putExtra("lvPosition", lvPosition);
					intent.putExtra("index", isZgTip);
					// Request code 10 is sent; the result is told apart by resultCode 10 in
					// onActivityResult.
					startActivityForResult(intent, 10);
				} else if (type.equals("修改")) {
					Intent intent = new Intent();
					// A rectified record, where the value equals Integer 1, opens
					// SimZgYhXgActivity; any other value opens SimWclYhXgActivity.
					if (phoneYh.getYhIsZg().equals(1)) {
						intent.setClass(SimYhListActivity.this,
								SimZgYhXgActivity.class);
					} else {
						intent.setClass(SimYhListActivity.this,
								SimWclYhXgActivity.class);
					}
					intent.putExtra("corpId", corpId);
					intent.putExtra("yhId", phoneYh.getId());
					startActivity(intent);
				} else if (type.equals("删除")) {
					map = new LinkedHashMap<String, String>();
					map.put("yhId", phoneYh.getId() + "");
					// Without a network, the delete does nothing and shows no message.
					if (SafetyApp.netState) {
						DialogUtils.startProgressDialog(
								SimYhListActivity.this, "删除中...请稍后!");
						new Thread(new DeleteYhInfoTask()).start();
					}
				}
			}
		});
	}

	/**
	 * Reads the shared map that was built just before the thread started. A reply of "0" gives
	 * 123; anything else, including null or an exception, gives 124.
	 */
	class DeleteYhInfoTask implements Runnable {
		@Override
		public void run() {
			Message msg = handler.obtainMessage();
			try {
				String result = NetUtil.getStringFromService(map, SIMDELETEYH);
				if (result != null && result.equals("0")) {
					msg.what = 123;
				} else {
					msg.what = 124;
				}
			} catch (Exception e) {
				e.printStackTrace();
				msg.what = 124;
			}
			handler.sendMessage(msg);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 10 with data is handled. The returned record replaces the row at the
		// returned position; a missing position defaults to 0.
		if (resultCode == 10 && data != null) {
			lvPosition = data.getIntExtra("lvPosition", 0);
			phoneYh = (TbZczbPhoneYh) data.getSerializableExtra("phoneYh");
			arrayList.set(lvPosition, phoneYh);
			adapter.notifyDataSetChanged();
		}

	}

	private CustomHandler handler = new CustomHandler(this) {
		@Override
		public void handleMessage(Message msg) {
			// The progress dialog is closed for every message, whichever worker sent it.
			DialogUtils.stopProgressDialog();
			super.handleMessage(msg);
			switch (msg.what) {
			case 114:
				@SuppressWarnings("unchecked")
				List<TbZczbPhoneYh> list = (List<TbZczbPhoneYh>) msg.obj;
				if (list != null && !list.isEmpty()) {
					arrayList.addAll(list);
					adapter.notifyDataSetChanged();
				}
				break;
			case 131:// 隐患上报成功
				arrayList.clear();
				adapter.notifyDataSetChanged();
				break;
			case 123:// 删除成功
				if (phoneYh != null) {
					// Removes the row that was tapped last, by list equality with the stored
					// phoneYh.
					arrayList.remove(phoneYh);
					adapter.notifyDataSetChanged();
				}
				break;
			}
		}
	};
}

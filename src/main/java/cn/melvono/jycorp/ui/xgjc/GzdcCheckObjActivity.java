/*
 * Shows the check points for the phone id passed in the launching intent. On create, if the app
 * reports a network connection, it shows a progress dialog and starts a worker thread that sends
 * the phone id to the "beginCheckObjList" service and parses the reply as a JSON array of beans.
 * The worker reports through the handler, which appends the beans to the list shared with the
 * adapter, or shows a toast and closes the screen. The right button opens the QR scanner.
 */
package cn.melvono.jycorp.ui.xgjc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.ui.xgjc.adapter.GzdcCheckObjListAdapter;
import cn.melvono.jycorp.ui.xgjc.bean.TbGzdcCheckObjInfoView;
import cn.melvono.jycorp.utils.DialogUtils;
import cn.melvono.jycorp.utils.Util;

import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import qrcode.CaptureActivity;

public class GzdcCheckObjActivity extends BaseActivity implements android.view.View.OnClickListener {

	private ListView listView;
	/**
	 * The adapter holds this same list instance, so rows are added here rather than by replacing
	 * the list.
	 */
	private ArrayList<TbGzdcCheckObjInfoView> list = new ArrayList<TbGzdcCheckObjInfoView>();
	private GzdcCheckObjListAdapter adapter;
	private ImageView emptyView;
	private String phoneId;
	private LinkedHashMap<String, String> map;
	/**
	 * Service operation name that NetUtil is given for the request.
	 */
	private final String beginCheckObjList = "beginCheckObjList";

	private CustomHandler handler = new CustomHandler(this) {

		@Override
		public void handleMessage(Message msg) {
			// The progress dialog is closed for every message, including codes that reach the
			// default branch.
			DialogUtils.stopProgressDialog();
			switch (msg.what) {
			// list loaded
			case 114:
				// The list is only appended to and never cleared, so each delivered result adds to
				// any rows already shown.
				list.addAll((List<TbGzdcCheckObjInfoView>) msg.obj);
				adapter.notifyDataSetChanged();
				break;
			// request failed
			case 115:
				Util.showToast(GzdcCheckObjActivity.this, "网络不给力,请稍后再试");
				finish();
				break;
			// no check points configured for this phone
			case 121:
				Util.showToast(GzdcCheckObjActivity.this, "该手机未添加巡查点,请与管理员联系!");
				finish();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gzdc_checkobj);

		initView();
		// Runs after initView because it reads the phoneId set there, and results need the adapter
		// to exist.
		initData();
	}

	private void initView() {
		phoneId = getIntent().getStringExtra("phoneId");
		setTitle("巡查点列表");
		showReturnBtn(true);
		listView = (ListView) findViewById(R.id.public_listview);
		emptyView = (ImageView) findViewById(R.id.listview_entry);
		listView.setEmptyView(emptyView);
		adapter = new GzdcCheckObjListAdapter(GzdcCheckObjActivity.this, list);
		listView.setAdapter(adapter);
	}

	private void initData() {
		// Without a connection, no request is made and the list stays empty, so the empty view is
		// shown.
		if (SafetyApp.netState) {
			map = new LinkedHashMap<String, String>();
			map.put("phoneId", phoneId);
			DialogUtils.startProgressDialog(this, "");
			new Thread(new CheckObjTaskData()).start();
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_bt:
			finish();
			break;
		case R.id.right_bt:
			Intent openCameraIntent = new Intent(this, CaptureActivity.class);
			// Request code 0 is used for the scanner result.
			startActivityForResult(openCameraIntent, 0);
			break;
		default:
			break;
		}
	}

	private class CheckObjTaskData implements Runnable {
		@Override
		public void run() {
			String result = "";
			// The message is obtained before the request so that every path sends it. If the
			// result is null, what stays 0, which reaches the default branch and only closes the
			// dialog.
			Message msg = handler.obtainMessage();
			try {
				result = NetUtil.getStringFromService(map, beginCheckObjList);
				if (result != null) {
					List<TbGzdcCheckObjInfoView> checkObjs = JSONArray.parseArray(result, TbGzdcCheckObjInfoView.class);
					if (checkObjs != null && !checkObjs.isEmpty()) {
						msg.obj = checkObjs;
						msg.what = 114;
					} else {
						// A reply that parses to null or an empty array means the phone has no
						// check points, and is reported as 121.
						msg.what = 121;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				msg.what = 115;
			}
			handler.sendMessage(msg);
		}
	}
}

/*
 * Lets the user pick a person of the logged-in corp and returns that choice to the calling
 * activity. A background thread asks the corpPerInfo service for people matching the typed name,
 * stores the JSON reply in stZrr, and posts message 111. The handler then parses the reply into
 * TbCorpDeptVo items, appends them to dataList and refreshes the adapter that was given that same
 * list. Tapping a row ends the screen with the chosen item.
 */
package cn.melvono.jycorp.ui.zczb.newzczb;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.ui.zczb.adapter.SelectPersonAdapter;
import cn.melvono.jycorp.ui.zczb.bean.TbCorpDeptVo;
import cn.melvono.jycorp.utils.DialogUtils;

import com.alibaba.fastjson.JSONArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class SelectPersonActivity extends BaseActivity {

	private SelectPersonAdapter mAdapter;
	private ArrayList<TbCorpDeptVo> dataList = new ArrayList<TbCorpDeptVo>();
	private ListView mListView;
	private EditText mEdtName;
	private Button mBtnSearch;
	private String stZrr;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The title bar must be removed before any content view is set, so this comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_person);

		// initView must run first, because the fetch thread reads mEdtName, which is only assigned
		// there.
		initView();
		getZrr();
	}

	private void initView() {
		mEdtName = (EditText) findViewById(R.id.et_name);
		mBtnSearch = (Button) findViewById(R.id.btn_search);
		mBtnSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The list is cleared before a new search so that the reply replaces the earlier
				// results rather than being appended to them.
				dataList.clear();
				getZrr();
			}
		});
		mListView = (ListView) findViewById(R.id.listview);
		// The adapter is given dataList, and the handler changes that same list and then calls
		// notifyDataSetChanged.
		mAdapter = new SelectPersonAdapter(this, dataList);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int positon, long id) {
				Intent intent = new Intent();
				// The chosen item goes back under the key "person" with RESULT_OK, and
				// onBackPressed then closes this screen.
				intent.putExtra("person", (Serializable) dataList.get(positon));
				setResult(RESULT_OK,intent);
				onBackPressed();
			}
		});
	}

	private void getZrr(){
		DialogUtils.startProgressDialog(this,"加载中...请稍后!");
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message message = new Message();
				String methodname="corpPerInfo";
				LinkedHashMap<String, String> paras = new LinkedHashMap<String, String>();
				paras.put("corpId", "" + SafetyApp.getLoginCropId());
				paras.put("perName", "" + mEdtName.getText().toString());
				try {
					// If this call throws, message 1 is sent instead so the progress dialog is
					// still stopped (CustomHandler stops it for every message).
					stZrr = NetUtil.getStringFromService(paras, methodname);
					message.what = 111;
					handler.sendMessage(message);
					Log.i("stZrr","-----"+stZrr);
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1);
				}
			}
		}).start();
	}

	/**
	 * This handler runs on the main thread, and it reads stZrr only after the worker has written
	 * it and sent 111.
	 */
	private CustomHandler handler = new CustomHandler(this) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 111:
					DialogUtils.stopProgressDialog();
					ArrayList<TbCorpDeptVo> list = (ArrayList<TbCorpDeptVo>) JSONArray.parseArray(stZrr, TbCorpDeptVo.class);
					dataList.addAll(list);
					mAdapter.notifyDataSetChanged();
					break;
				default:
					break;
			}
		}
	};
}

/*
 * Loads the control history for the logged-in company and department on a worker thread and shows
 * it in a list. The worker stores the reply in result and posts a message; the handler parses it
 * on the UI thread or shows a failure toast. Each row's three actions open LsjlListActivity with
 * that row's id and the lookType yhAdd, yhZg or yhYs.
 */
package cn.melvono.jycorp.ui.fxgk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.ui.fxgk.adapter.LsjlAdapter;
import cn.melvono.jycorp.ui.zczb.bean.TbCorpDeptVo;
import cn.melvono.jycorp.utils.DialogUtils;

import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**** 历史记录 ****/
public class LsjlActivity extends BaseActivity implements LsjlAdapter.DetailViewHolderListener {
	/**
	 * Server method for the history list, sent with the company and department ids.
	 */
	private static String method_name = "riskyhpcqd_zcjlList";

	private ListView zczn_list;
	/**
	 * Shared with the adapter, which displays whatever the handler appends.
	 */
	private ArrayList<TbCorpDeptVo> dataList = new ArrayList<TbCorpDeptVo>();
	private LsjlAdapter mAdapter ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lsjl_main);
		initView();
		initData();
	}

	private void getData() {
		DialogUtils.startProgressDialog(LsjlActivity.this, "加载中...请稍后!");

		new Thread(new Runnable() {
			@Override
			public void run() {
				Message message = new Message();
				LinkedHashMap<String, String> baseParams = new LinkedHashMap<String, String>();
				baseParams.put("corpId",""+ SafetyApp.getLoginCropId());
				baseParams.put("corpDeptId",""+ SafetyApp.getUserInfo().getLoginCorpDeptId());
				try {
					// result is assigned before the message is sent, so case 0 parses this reply.
					result = NetUtil.getStringFromService(baseParams, method_name);
					message.what = 0;
					handler.sendMessage(message);
					Log.i("1",""+ SafetyApp.getLoginCropId());
					Log.i("2",""+ SafetyApp.getUserInfo().getLoginCorpDeptId());
				} catch (Exception e) {
					e.printStackTrace();
					// Failure uses what 1, which the handler maps to the load-failed toast.
					handler.sendEmptyMessage(1);
				}
			}
		}).start();
	}

	private void initView() {
		setTitle("风险管控历史纪录");
		showReturnBtn(true);

		zczn_list = (ListView) findViewById(R.id.zczn_list);
		mAdapter = new LsjlAdapter(this, dataList, this);
		zczn_list.setAdapter(mAdapter);

	}

	private void initData() {
		getData();
	}

	String result;

	private CustomHandler handler = new CustomHandler(this) {

		@Override
		public void handleMessage(Message msg) {
			// Dismissed first, so the progress dialog ends on success and on failure alike.
			DialogUtils.stopProgressDialog();
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					Log.i("result","" + result);
					try {
						// The reply is parsed as a bare JSON array, not wrapped in an object; a
						// parse error is swallowed and the list stays as it was.
						ArrayList<TbCorpDeptVo> list = (ArrayList<TbCorpDeptVo>) JSONArray.parseArray(result, TbCorpDeptVo.class);
						// Appends without clearing; getData runs only from initData in onCreate,
						// so a single load fills the empty list.
						dataList.addAll(list);
						mAdapter.notifyDataSetChanged();
					} catch (Exception e) {

					}
					break;

				case 1:
					Toast.makeText(LsjlActivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
					break;

				default:
					break;

			}
		}
	};


	@Override
	public void setData(LsjlAdapter.viewholder viewHolder, final int position) {
		// The three buttons differ only in lookType; each sends the row id as a string through
		// ""+.
		viewHolder.tv_hisall_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i=new Intent(LsjlActivity.this,LsjlListActivity.class);
				i.putExtra("lookType", "yhAdd");
				i.putExtra("id", ""+dataList.get(position).getId());
				startActivity(i);
			}
		});
		viewHolder.tv_hisall_change.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i=new Intent(LsjlActivity.this,LsjlListActivity.class);
				i.putExtra("lookType", "yhZg");
				i.putExtra("id", ""+dataList.get(position).getId());
				startActivity(i);
			}
		});
		viewHolder.tv_hisall_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i=new Intent(LsjlActivity.this,LsjlListActivity.class);
				i.putExtra("lookType", "yhYs");
				i.putExtra("id", ""+dataList.get(position).getId());
				startActivity(i);
			}
		});
	}
}

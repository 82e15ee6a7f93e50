/*
 * Shows the hazard records for one department and one view type, both passed in by the launching
 * screen. onCreate sets up a pull-to-refresh list whose adapter reads the shared dataList, then
 * starts a single fetch. A background thread fills the result field and posts a message, and the
 * handler parses that field on the main thread and appends the rows. Tapping a row opens the
 * detail screen with that record's id, while pulling either way only redraws the rows already
 * held.
 */
package cn.melvono.jycorp.ui.zczb.histList;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.ui.zczb.adapter.SimHisListAdapter2;
import cn.melvono.jycorp.ui.zczb.bean.TbZczbYh;
import cn.melvono.jycorp.utils.DialogUtils;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 隐患上报-历史上报
 * 
 */
public class SimHisListActivity2 extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, SimHisListAdapter2.DetailViewHolderListener  {
	/**
	 * Service method name passed to NetUtil along with the request parameters.
	 */
	private static String method_name = "yhpcqd_zcjl_yhList";
	private PullToRefreshListView listView;
	private SimHisListAdapter2 mAdapter;
	private ArrayList<TbZczbYh> dataList = new ArrayList<TbZczbYh>();
	/**
	 * Written by the fetch thread before it posts message 0 and read by the handler afterwards, so
	 * the handler always sees the finished response.
	 */
	String result;
	private CustomHandler handler = new CustomHandler(this){
		@Override
		public void handleMessage(Message msg) {
			// Closes the dialog opened in getData whatever the message, so both the success and
			// the failure path end the spinner.
			DialogUtils.stopProgressDialog();
			
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				Log.i("result", ""+result);
				
				// A null or non-array response shows no rows, as the department list does.
				try {
					ArrayList<TbZczbYh> tb = (ArrayList<TbZczbYh>) JSONArray
							.parseArray(result, TbZczbYh.class);
					// Appends instead of replacing; the list is filled only once because getData
					// runs once, from onCreate.
					dataList.addAll(tb);
					mAdapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case 1:
				Toast.makeText(SimHisListActivity2.this, "加载失败", Toast.LENGTH_SHORT).show();
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simwcl_list);
		
		initView();
		initData();
	}

	private void initView() {
		setTitle("历史上报");
		showReturnBtn(true);
		listView = (PullToRefreshListView) findViewById(R.id.list);
		// BOTH enables pull-down and pull-up; each one ends in a GetDataTask.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(this);
		mAdapter = new SimHisListAdapter2(this, dataList, this);

		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position counts the pull-to-refresh header row
				Intent i = new Intent(SimHisListActivity2.this, SimHisDetailActivity.class);
				i.putExtra("yhId", ""+dataList.get(position-1).getId());
				startActivity(i);
			}
		});

	}
			
	private void initData() {
		getData();
	}
	
	private void getData(){
		DialogUtils.startProgressDialog(this, "加载中...请稍后!");
		new Thread(new Runnable() {
			public void run() {
				Message message = new Message();
				LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
				// Both values come from the intent extras; a missing extra is sent as the text
				// "null" because of the string concatenation.
				params.put("corpDeptId", ""+getIntent().getStringExtra("id"));//部門
				params.put("lookType", ""+getIntent().getStringExtra("lookType"));
				Log.i("corpId", ""+SafetyApp.getUserInfo().getLoginCorpDeptId());
				Log.i("lookType", ""+getIntent().getStringExtra("id"));//部門id
				try {
					result = NetUtil.getStringFromService(params, method_name);
					message.what = 0;
					// On success the message has what 0; on an exception message 1 is sent, so
					// the handler still closes the progress dialog.
					handler.sendMessage(message);
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1);
				}
			}

		}).start();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		new GetDataTask().execute();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		new GetDataTask().execute();
	}
	
	/**
	 * Empty array that GetDataTask hands back; its contents are never read.
	 */
	private String[] mStrings = {};

	/**
	 * Adapter callback left empty: rows here get no per-view listeners, and clicks go through the
	 * list's item listener.
	 */
	@Override
	public void setData(SimHisListAdapter2.ViewHolder viewHolder, int position) {
	}
	
	/**
	 * 异步加载数据
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {

		/**
		 * Sleeps 10 ms and returns without contacting the service, so a pull refresh shows no new
		 * data.
		 */
		@Override
		protected String[] doInBackground(Void... params) {
			// Simulates a background job.
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
			}
			return mStrings;
		}

		@Override
		protected void onPostExecute(String[] result) {
			// onRefreshComplete has to be called, or the pull indicator stays visible;
			// onPostExecute runs on the main thread, so touching views here is allowed.
			mAdapter.notifyDataSetChanged();
			// Call onRefreshComplete when the list has been refreshed.
			listView.onRefreshComplete();
			super.onPostExecute(result);
		}
	}
}

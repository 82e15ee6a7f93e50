/*
 * Shows hazard records fetched for the department and look type passed in the starting intent, and
 * opens a detail screen for a tapped row. onCreate builds the pull-to-refresh list around an
 * adapter that shares dataList. getData then queries the service on a worker thread, stores the
 * reply in result and posts message 0. The handler parses that reply on the main thread and
 * appends the rows. Pulling either way only redraws the adapter and ends the refresh indicator,
 * with no new request.
 */
package cn.melvono.jycorp.ui.fxgk.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.ui.fxgk.adapter.LsjlListAdapter;
import cn.melvono.jycorp.ui.zczb.bean.TbZczbYh;
import cn.melvono.jycorp.utils.DialogUtils;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 用以显示隐患历史记录
 * 
 */
public class LsjlListActivity extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener2<ListView>, LsjlListAdapter.DetailViewHolderListener {

	/**
	 * Remote method name sent with the list request from getData.
	 */
	private static String method_name = "riskyhpcqd_zcjl_yhList";

	private PullToRefreshListView listView;

	private LsjlListAdapter mAdapter;
	private ArrayList<TbZczbYh> dataList = new ArrayList<TbZczbYh>();

	/**
	 * Reply text written by the worker thread before message 0 is posted, then read by the handler
	 * when that message arrives.
	 */
	String result;

	/**
	 * Runs on the thread that created the activity; every message first closes the progress dialog
	 * opened by getData, then goes to the base handler before case 0 fills the list.
	 */
	private CustomHandler handler = new CustomHandler(
			LsjlListActivity.this) {
		public void handleMessage(Message msg) {
			DialogUtils.stopProgressDialog();
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				Log.i("result", "" + result);
				// An empty or non-array reply shows no rows, as the department list does.
				try {
					ArrayList<TbZczbYh> list = (ArrayList<TbZczbYh>) JSONArray
							.parseArray(result, TbZczbYh.class);
					// Rows are appended rather than replaced, so each parsed reply adds to
					// whatever dataList already holds.
					dataList.addAll(list);

					mAdapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lsjl_list);

		initView();
		initData();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		setTitle("管控记录列表");
		showReturnBtn(true);
		listView = (PullToRefreshListView) findViewById(R.id.list);

		// BOTH enables both pull-down and pull-up gestures, and each one ends in GetDataTask.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(this);

		// The adapter holds the same dataList instance, so rows added to the list appear after
		// notifyDataSetChanged.
		mAdapter = new LsjlListAdapter(LsjlListActivity.this, dataList,
				LsjlListActivity.this);

		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent i=new Intent(LsjlListActivity.this,LsjlDetailActivity.class);
				// The click position is treated as one ahead of the list index, so position 1
				// reads dataList.get(0); the row id is passed on as a string.
				i.putExtra("yhId", ""+dataList.get(position-1).getId());
				startActivity(i);
			}
		});
	}

	private void initData() {
		getData();
	}

	private void getData() {
		DialogUtils.startProgressDialog(LsjlListActivity.this, "加载中...请稍后!");
		new Thread(new Runnable() {

			@Override
			public void run() {
				Message message = new Message();
				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();

				// A missing extra is sent as the literal text "null", since "" + null concatenates
				// to that string.
				map.put("corpDeptId",
						"" + getIntent().getStringExtra("id"));
				map.put("lookType", "" + getIntent().getStringExtra("lookType"));
				Log.i("corpId",""+SafetyApp.getUserInfo().getLoginCorpDeptId());
				Log.i("lookType",""+getIntent().getStringExtra("id"));
				try {
					// If the request throws, message 128 is sent, which closes the progress dialog
					// and shows the network toast.
					result = NetUtil.getStringFromService(map, method_name);
					message.what = 0;
					handler.sendMessage(message);
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(128);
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
	 * Does no loading: it waits 10 ms off the main thread and returns the empty mStrings, then on
	 * the main thread redraws the current rows and clears the pull indicator.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
			}

			return mStrings;
		}

		@Override
		protected void onPostExecute(String[] result) {
			mAdapter.notifyDataSetChanged();

			listView.onRefreshComplete();

			super.onPostExecute(result);
		}
	}

	@Override
	public void setData(cn.melvono.jycorp.ui.fxgk.adapter.LsjlListAdapter.ViewHolder viewHolder,
			final int position) {

	}

	private String[] mStrings = {};
}

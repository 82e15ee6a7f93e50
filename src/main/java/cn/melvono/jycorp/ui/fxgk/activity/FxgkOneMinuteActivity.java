/*
 * Shows the company's training list with a countdown label and a close button. onCreate builds the
 * views, starts this object as a timer thread, and fetches trainList on a worker thread; handler2
 * appends that reply to arrayList. The timer thread ticks once a second and posts to the second
 * handler, which updates and hides the time label and shows the close button. A pull in either
 * direction clears the list and fetches it again. Closing opens KsgkActivity, leaves this screen
 * and sends a study record to addTrainNum.
 */
package cn.melvono.jycorp.ui.fxgk.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.ui.zczb.adapter.Zczb2Adapter;
import cn.melvono.jycorp.ui.zczb.bean.TbPerJobTrain;
import cn.melvono.jycorp.utils.DialogUtils;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 风险管控1分钟提示页面
 */
public class FxgkOneMinuteActivity extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener2<ListView>, Runnable {

	private PullToRefreshListView listView;
	/**
	 * Backing list shared with mAdapter. It is only changed on the UI thread, in handler2 and in
	 * GetDataTask.onPostExecute.
	 */
	private ArrayList<TbPerJobTrain> arrayList;
	private Zczb2Adapter mAdapter;
	/**
	 * Empty array returned by GetDataTask; the task only waits and never fills it.
	 */
	private String[] mStrings = {};
	private TextView tv_time;
	/**
	 * Keeps the loop in run() going. It is cleared by run() once timeDao is zero or below, and by
	 * onDestroy.
	 */
	private boolean timeStart = true;
	private Button bt_close;
	/**
	 * Starts at 0 and only decreases.
	 */
	private int timeDao =0; // 倒计时读秒
	/**
	 * Counts timer ticks; it starts at 0 and only grows.
	 */
	private int canClose = 0;
	private String toZc;

	private static final String SIMYHLIST = "trainList";
	private static String method_name = "SIMYHLIST";
	String result;

	private CustomHandler handler2 = new CustomHandler(
			FxgkOneMinuteActivity.this) {
		public void handleMessage(Message msg) {
			DialogUtils.stopProgressDialog();
			super.handleMessage(msg);
			switch (msg.what) {
			case 8:
				Log.i("result", result);
				try {
					// Parsed items are appended, so a reload must clear arrayList first, as
					// onPostExecute does. A parse error leaves both the list and the refresh state
					// unchanged.
					List<TbPerJobTrain> list = JSONArray.parseArray(result,
							TbPerJobTrain.class);
					arrayList.addAll(list);
					mAdapter.notifyDataSetChanged();
					listView.onRefreshComplete();
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			case 114:
				@SuppressWarnings("unchecked")
				List<TbPerJobTrain> list = (List<TbPerJobTrain>) msg.obj;
				arrayList.addAll(list);
				mAdapter.notifyDataSetChanged();
				listView.onRefreshComplete();
				break;
			case 222:
				Log.i("saveResult", saveResult);
				break;

			}
		};
	};

	/**
	 * UI-thread handler for the timer thread, kept apart from handler2, which handles network
	 * replies.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			int what = msg.what;
			switch (what) {
			case 0:
				// 更新UI
				tv_time.setText(timeDao + "秒");
				tv_time.setVisibility(View.INVISIBLE);
				break;
			case 1:
				bt_close.setVisibility(View.VISIBLE);
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xjzczb2);
		setTitle("请阅读1分钟");
		showReturnBtn(true);
		initView();
		initData();
		// The list fetch runs alongside the timer thread started in initData.
		getData();
		toZc = "" + getIntent().getStringExtra("toZc");

	}
	
	private void getData() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message message = new Message();
				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
				map.put("cropId", ""+SafetyApp.getLoginCropId());
				try {
					// result is set before what 8 is posted. On failure nothing is posted and the
					// list stays empty.
					result = NetUtil.getStringFromService(map,
							SIMYHLIST);
					message.what = 8;
					handler2.sendMessage(message);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	// 保存学习记录
		String saveResult;
		private void saveData() {
			/***异步操作**/
			new Thread(new Runnable() {
				@Override
				public void run() {
					Message message = new Message();
					LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
					map.put("cropId", ""+SafetyApp.getLoginCropId());
					// lt carries the current time in epoch milliseconds.
					map.put("lt", ""+System.currentTimeMillis()); 
					Log.i("cropId", ""+SafetyApp.getLoginCropId());
					Log.i("lt", ""+System.currentTimeMillis());
					try {
						saveResult = NetUtil.getStringFromService(map, "addTrainNum");
						message.what = 222;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
		}

	private void initView() {
		tv_time = (TextView) findViewById(R.id.right_tv);
		bt_close = (Button) findViewById(R.id.bt_close);
		bt_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// KsgkActivity is started before this screen is left, and saveData runs after
				// that. Its worker thread reads only the company id and the time, not this
				// screen's views.
				Intent i = new Intent(FxgkOneMinuteActivity.this, KsgkActivity.class);
				startActivity(i);
				onBackPressed();
				saveData();
			}
		});

		arrayList = new ArrayList<TbPerJobTrain>();
		listView = (PullToRefreshListView) findViewById(R.id.list);
		mAdapter = new Zczb2Adapter(FxgkOneMinuteActivity.this, arrayList);
		listView.setAdapter(mAdapter);
		listView.setOnRefreshListener(this);
		tv_time.setVisibility(View.VISIBLE);

	}

	private void initData() {
		// The activity itself is the Runnable, so this thread runs run() below.
		new Thread(this).start();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Both pull directions do the same full reload.
		new GetDataTask().execute();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		new GetDataTask().execute();
	}

	private class GetDataTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {

			// 模拟加载任务
			try {
				// No data is fetched here; the reload is started in onPostExecute.
				Thread.sleep(10);
			} catch (InterruptedException e) {
			}

			// onPostExecute ignores this array.
			return mStrings;
		}

		@Override
		protected void onPostExecute(String[] result) {
			// Clearing before getData stops handler2's append from duplicating items.
			// onRefreshComplete here ends the pull indicator before the new data arrives.
			arrayList.clear();
			mAdapter.notifyDataSetChanged();
			getData();
			listView.onRefreshComplete();
			super.onPostExecute(result);
		}
	}

	// 子线程
	@Override
	public void run() {
		while (timeStart) {
			try {
				Thread.sleep(1000);// 每秒计时
				// Each pass sleeps one second, then moves both counters one step.
				timeDao--;
				canClose++;
				// 更新UI
				Message message = new Message();
				message.what = 0;
				handler.sendMessage(message);

				// timeDao starts at 0, so the first tick takes it to -1. The loop therefore makes
				// a single pass unless timeDao is set higher.
				if (timeDao <= 0) {
					timeStart = false;
				}
				// canClose is at least 1 by this point, so what 1 is posted on every tick and the
				// close button appears after about one second.
				if (canClose >= 0) {
					Message message1 = new Message();
					message1.what = 1;
					handler.sendMessage(message1);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	protected void onDestroy() {
		// Besides the usual teardown, clearing timeStart ends the timer loop. run() sees the
		// change after its current one-second sleep.
		super.onDestroy();
		// 关闭循环
		timeStart = false;
	}

}

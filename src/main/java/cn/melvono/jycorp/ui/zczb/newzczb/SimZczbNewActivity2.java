/*
 * Shows the corp's training list for a timed read, and when the close button is pressed it moves
 * on to one of two list screens and reports the read to the service. One thread fetches trainList
 * JSON into result and posts message 8 to handler2. That handler parses the reply into
 * TbPerJobTrain items for the adapter's shared arrayList. The activity itself is the Runnable for
 * a second thread that ticks once a second, posting to handler to update the time label and show
 * the close button. Pulling the list either way clears it and fetches again.
 */
package cn.melvono.jycorp.ui.zczb.newzczb;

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

public class SimZczbNewActivity2 extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>,
		Runnable {

	private static String method_name = "SIMYHLIST";

	private static final String TRAINLIST = "trainList";

	private PullToRefreshListView listView;

	private Zczb2Adapter mAdapter;

	private ArrayList<TbPerJobTrain> arrayList;

	private String[] mStrings = {};

	// 右侧计时TV
	private TextView tv_time;
	// 关闭按钮
	private Button bt_close;
	
	private String toZc;

	// 计时开始
	private boolean timeStart = true;
	// 倒计时时间
	private int timeDao = 0;
	// 计数器，用于判断何时显示关闭按钮
	private int canClose = 0;

	// 更新计时
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				tv_time.setText(timeDao + "秒");
				tv_time.setVisibility(View.INVISIBLE);
				break;
			case 1:
				bt_close.setVisibility(View.VISIBLE);
				break;
			}
		};
	};
	
	/**
	 * Stops the progress dialog for every message before acting on it. Message 8 parses result,
	 * 114 takes a ready list from msg.obj, and 222 only logs saveResult.
	 */
	private CustomHandler handler2 = new CustomHandler(this) {

		public void handleMessage(android.os.Message msg) {
			DialogUtils.stopProgressDialog();
				super.handleMessage(msg);
				switch (msg.what) {
				case 8:
					Log.i("result", result);
					try {
						List<TbPerJobTrain> list = JSONArray.parseArray(result, TbPerJobTrain.class);
						// Items are appended, so a refresh relies on GetDataTask having cleared
						// arrayList first.
						arrayList.addAll(list);
						mAdapter.notifyDataSetChanged();
						listView.onRefreshComplete();

					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 222:
					Log.i("saveResult",saveResult);
					break;
				case 114:
					List<TbPerJobTrain> list2 = (List<TbPerJobTrain>) msg.obj;
					arrayList.addAll(list2);
					mAdapter.notifyDataSetChanged();
					listView.onRefreshComplete();
					break;

				}
		};
	};

	String result;
	String saveResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xjzczb2);
		setTitle("请阅读1分钟");
		showReturnBtn(true);
		
		initView();
		initData();

		getData();
		// Concatenation turns a missing extra into the text "null", so toZc is never null and
		// neither close-button branch matches it.
		toZc = ""+getIntent().getStringExtra("toZc");
	}

	private void getData() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message message = new Message();

				LinkedHashMap<String, String> paras = new LinkedHashMap<String, String>();
				paras.put("cropId", "" + SafetyApp.getLoginCropId());
				try {
					// If this call throws, nothing is posted and the list keeps its current
					// contents.
					result = NetUtil.getStringFromService(paras, TRAINLIST);
					message.what = 8;
					handler2.sendMessage(message);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	private void saveData(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message message = new Message();
				String methodName="addTrainNum";
				LinkedHashMap<String, String> paras = new LinkedHashMap<String, String>();
				paras.put("cropId", "" + SafetyApp.getLoginCropId());
				// lt is the current time in milliseconds at the moment the save thread runs.
				paras.put("lt", "" + System.currentTimeMillis());
				Log.i("cropId", "" + SafetyApp.getLoginCropId());
				Log.i("lt", "" + System.currentTimeMillis());
				try {
					saveResult = NetUtil.getStringFromService(paras, methodName);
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
				// toZc "0" opens ZczbListActivity and "1" opens ZczbListActivity2, and in both
				// cases this screen then closes. saveData runs whatever the value of toZc.
				if(toZc.equals("0")){
					Intent i = new Intent(SimZczbNewActivity2.this, ZczbListActivity.class);
					startActivity(i);
					onBackPressed();
				}else if(toZc.equals("1")){
					Intent i = new Intent(SimZczbNewActivity2.this, ZczbListActivity2.class);
					startActivity(i);
					onBackPressed();
				}

				saveData();
			}
		});
		arrayList = new ArrayList<TbPerJobTrain>();
		listView = (PullToRefreshListView) findViewById(R.id.list);
		mAdapter = new Zczb2Adapter(this, arrayList);
		listView.setAdapter(mAdapter);
		listView.setOnRefreshListener(this);
		tv_time.setVisibility(View.VISIBLE);
	}

	private void initData() {
		new Thread(this).start();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		new GetDataTask().execute();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		new GetDataTask().execute();
	}

	@Override
	public void run() {
		// Worked example: timeDao starts at 0, so after the first second it is -1 and the loop
		// ends. canClose is then 1, so the close button is shown at that same tick.
		while (timeStart) {
			try {
				Thread.sleep(1000);
				timeDao--;
				canClose++;
				// 传输handler信息
				Message message = new Message();
				message.what = 0;
				handler.sendMessage(message);
				if (timeDao <= 0) {
					timeStart = false;
				}
				if (canClose >= 0) {
					Message message2 = new Message();
					message2.what = 1;
					handler.sendMessage(message2);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing timeStart lets the timer thread leave its loop after its current sleep.
		timeStart = false;
	}

	/**
	 * Both pull directions run this task. The background step only sleeps 10 ms, and onPostExecute
	 * runs on the main thread, where touching arrayList and the adapter is allowed.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
			}
			// mStrings is always empty, so this task performs no fetch itself; the reload is
			// started in onPostExecute.
			return mStrings;
		}

		@Override
		protected void onPostExecute(String[] result) {
			// The list is emptied, the adapter notified, and the data fetched again.
			arrayList.clear();
			mAdapter.notifyDataSetChanged();
			getData();
			// Call onRefreshComplete when the list has been refreshed.
			listView.onRefreshComplete();
			super.onPostExecute(result);
		}
	}
}

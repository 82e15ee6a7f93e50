/*
 * Shows the unprocessed hazard list for the logged-in company and department, and lets each row be
 * sent to one of three follow-up screens. onCreate wires the list, then initData attaches an
 * adapter that shares dataList and calls getData. getData queries the service on a worker thread
 * and posts message 0, with the reply held in result. The handler appends the parsed rows and
 * derives each row's quanxian from its status. setData then uses quanxian to show one button per
 * row, and returning from any follow-up screen clears the rows and fetches them again.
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
import android.widget.Toast;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.ui.fxgk.adapter.WclgkAdapter;
import cn.melvono.jycorp.ui.fxgk.bean.TbRiskYh;
import cn.melvono.jycorp.utils.DialogUtils;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class WclgkActivity extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener2<ListView>, WclgkAdapter.DetailViewHolderListener {

	private static String method_name = "riskyhpcqd_yhList";

	private PullToRefreshListView listView;

	private WclgkAdapter mAdapter;
	private ArrayList<TbRiskYh> dataList = new ArrayList<TbRiskYh>();

	/**
	 * Reply text set by the worker thread before message 0 is posted, and parsed by the handler.
	 */
	String result;

	private CustomHandler handler = new CustomHandler(WclgkActivity.this) {
		public void handleMessage(Message msg) {
			DialogUtils.stopProgressDialog();
			super.handleMessage(msg);
			DialogUtils.stopProgressDialog();
			switch (msg.what) {
			case 0:
				ArrayList<TbRiskYh> list = (ArrayList<TbRiskYh>) JSONArray
						.parseArray(result, TbRiskYh.class);

				// A null parse result adds no rows, but the status pass below still runs over the
				// rows already held.
				if (list != null) {
					dataList.addAll(list);
				}
				// Every row in dataList is rechecked, including earlier ones. Status "0", "1" or
				// "2" sets quanxian to the same number, and any other status sets -1; for example
				// "3" gives -1. A row missing either its status or yhZgZrrId keeps whatever
				// quanxian it had.
				for (int i = 0; i < dataList.size(); i++) {
					if (dataList.get(i).getYhCorpStatus() != null
							&& dataList.get(i).getYhZgZrrId() != null) {
						if (dataList.get(i).getYhCorpStatus()
								.equals("0")) {
							dataList.get(i).setQuanxian(0);
						} else if (dataList.get(i).getYhCorpStatus()
								.equals("1")) {
							dataList.get(i).setQuanxian(1);
						} else if (dataList.get(i).getYhCorpStatus()
								.equals("2")) {
							dataList.get(i).setQuanxian(2);
						} else {
							dataList.get(i).setQuanxian(-1);
						}

					}
				}
				mAdapter.notifyDataSetChanged();

				break;
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wclgk_list);

		initView();
		initData();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		setTitle("未处理隐患记录");
		showReturnBtn(true);
		listView = (PullToRefreshListView) findViewById(R.id.list);

		listView.setMode(PullToRefreshBase.Mode.BOTH);

	}

	private void getData() {
		DialogUtils.startProgressDialog(WclgkActivity.this, "加载中...请稍后!");
		new Thread(new Runnable() {

			@Override
			public void run() {
				Message message = new Message();
				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();

				// corpId and corpDeptId come from the app's login state, not from the intent, and
				// bgdId is sent empty.
				map.put("corpId", ""
						+ SafetyApp.getLoginCropId());
				map.put("bgdId", "");
				map.put("corpDeptId", "" + SafetyApp.loginCorpDeptId);

				try {
					result = NetUtil
							.getStringFromService(map, method_name);
					message.what = 0;
					handler.sendMessage(message);
					Log.i("Wclgkactiv", "------" + result);

				} catch (Exception e) {
					e.printStackTrace();
					// The failure path runs through post on the handler's thread, closing the
					// dialog and showing a short toast; no message 0 is sent, so the list stays as
					// it was.
					handler.post(new Runnable() {
						@Override
						public void run() {
							DialogUtils.stopProgressDialog();
							Toast.makeText(WclgkActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
						}
					});
				}

			}
		}).start();
	}

	private void initData() {
		// The adapter must exist before getData runs, because the handler calls
		// mAdapter.notifyDataSetChanged when the reply arrives; listView must already be set by
		// initView.
		mAdapter = new WclgkAdapter(WclgkActivity.this, dataList,
				WclgkActivity.this);

		listView.setAdapter(mAdapter);
		listView.setOnRefreshListener(this);
		getData();
	}

	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		new GetDataTask().execute();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		new GetDataTask().execute();
	}

	/**
	 * 设置列表项按钮的点击事件，并按权限控制按钮的显示
	 */
	@Override
	public void setData(final cn.melvono.jycorp.ui.fxgk.adapter.WclgkAdapter.ViewHolder viewHolder,
			final int position) {

		// Each listener reads dataList.get(position) at click time. For this button, yhInfoId
		// travels as bzhId alongside the row id.
		viewHolder.tv_gl.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(WclgkActivity.this,
						WclgkGlActivity.class);
				i.putExtra("bzhId",
						"" + dataList.get(position).getYhInfoId());
				i.putExtra("yhId", "" + dataList.get(position).getId());
				startActivityForResult(i, 222);
			}
		});

		viewHolder.tv_zg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(WclgkActivity.this,
						WclgkZgActivity.class);
				i.putExtra("yhId", "" + dataList.get(position).getId());
				startActivityForResult(i, 333);
			}
		});
		viewHolder.tv_ys.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(WclgkActivity.this,
						WclgkYsActivity.class);
				i.putExtra("yhId", "" + dataList.get(position).getId());
				startActivityForResult(i, 444);
			}
		});
		// quanxian 1 shows only tv_zg and 2 shows only tv_ys, while 0 and every other value show
		// only tv_gl. For example, status "1" gives quanxian 1, so the row offers only the
		// WclgkZgActivity button.
		if (dataList.get(position).getQuanxian() == 0) {
			viewHolder.tv_gl.setVisibility(View.VISIBLE);
			viewHolder.tv_zg.setVisibility(View.GONE);
			viewHolder.tv_ys.setVisibility(View.GONE);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					
				}
			});
		} else if (dataList.get(position).getQuanxian() == 1) {
			viewHolder.tv_gl.setVisibility(View.GONE);
			viewHolder.tv_zg.setVisibility(View.VISIBLE);
			viewHolder.tv_ys.setVisibility(View.GONE);
		} else if (dataList.get(position).getQuanxian() == 2) {
			viewHolder.tv_gl.setVisibility(View.GONE);
			viewHolder.tv_zg.setVisibility(View.GONE);
			viewHolder.tv_ys.setVisibility(View.VISIBLE);
		} else {
			viewHolder.tv_gl.setVisibility(View.VISIBLE);
			viewHolder.tv_zg.setVisibility(View.GONE);
			viewHolder.tv_ys.setVisibility(View.GONE);
		}

	}

	// 从处理页面返回后重新加载列表
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The handler appends with addAll, so clearing first keeps reloaded rows from being listed
		// twice; this runs for every request and result code.
		dataList.clear();
		mAdapter.notifyDataSetChanged();
		getData();
		Log.i("zzzzzzzzz", "zzzzzzzzz");

	}

	/**
	 * Makes no request: after a 10 ms background wait it redraws the rows already held and clears
	 * the pull indicator.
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

	/**
	 * Empty array handed back by GetDataTask, which onPostExecute does not read.
	 */
	private String[] mStrings = {};
}

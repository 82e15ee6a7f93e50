/*
 * Shows a pull-to-refresh list of risk records from the riskList service, with a right-hand
 * sliding menu of search fields and a level spinner. getData runs the request on a worker thread,
 * stores the raw JSON in the shared result field and posts message 0, or 1 on failure. The handler
 * parses that JSON into FxgkBean items and appends them to dataList. Search, clear and pull-down
 * each empty dataList before calling getData; pull-up only redraws the list. The view button that
 * setData puts on each row opens FxgkDetailActivity with that row's id.
 */
package cn.melvono.jycorp.ui.aqzj.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.ui.aqzj.adapter.FxgkListAdapter;
import cn.melvono.jycorp.ui.aqzj.bean.FxgkBean;
import cn.melvono.jycorp.utils.DialogUtils;
import cn.melvono.jycorp.widget.CustomDialog;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import slidingmenu.SlidingMenu;

/**
 * 风险管控
 * 
 *
 */
public class FxgkListActivity extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener2<ListView>,
		FxgkListAdapter.DetailViewHolderListener {

	private PullToRefreshListView listView;

	private Button btn_search;
	private Button btn_clear;
	private Button right_bt;
	private Spinner sp_level;
	private FxgkListAdapter mAdapter;
	/**
	 * Backing list shared with mAdapter. Each change to it, in the handler or in the listeners, is
	 * followed by notifyDataSetChanged.
	 */
	private ArrayList<FxgkBean> dataList = new ArrayList<>();
	public Button bt1;

	private EditText edt_fxdname;
	private EditText edt_pczrr;
	private EditText edt_kncshg;
	protected SlidingMenu mSlidingMenu;
	/**
	 * Written by the getData worker and read by the handler for message 0. A failed request leaves
	 * the previous response in place.
	 */
	String result;
	SlidingMenu menu;
	/**
	 * Filter values copied from the edit texts when search is pressed. getData reads these fields,
	 * not the edit texts, and sends an empty string for any unset filter.
	 */
	private String sdt_fxdname = "";
	private String sdt_pczrr = "";
	private String sdt_kncshg = "";
	/**
	 * Risk level filter: the selected spinner index as text, or empty for the placeholder at index
	 * 0.
	 */
	private String DLevel = "";
	/**
	 * Filled by initSlid; width sets the sliding menu width.
	 */
	public static int width; // 屏幕宽度
	public static int height; // 屏幕高度

	/**
	 * Spinner labels; index 0 is the placeholder, and indexes 1 to 4 become the DLevel values "1"
	 * to "4".
	 */
	public static String[] DZZ_ADD = { "请选择", "重大风险", "较大风险", "一般风险",
			"低风险" };
	private static String method_name = "riskList";

	private CustomHandler handler = new CustomHandler(this) {
		public void handleMessage(Message msg) {
			// The progress dialog is closed first for every message, whether the request succeeded
			// or failed.
			DialogUtils.stopProgressDialog();
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				if (result != null) {
					try {
						// Parsed items are appended, not swapped in, so callers that want a fresh
						// list clear dataList first. A parse failure leaves the list unchanged and
						// shows a toast instead.
						ArrayList<FxgkBean> list = (ArrayList<FxgkBean>) JSONArray.parseArray(result, FxgkBean.class);
						dataList.addAll(list);
						mAdapter.notifyDataSetChanged();
						listView.onRefreshComplete();

					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(FxgkListActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
					}
				}
				break;
			// Failure path from getData: it only ends the pull-to-refresh indicator.
			case 1:
				listView.onRefreshComplete();
				break;

			}
		}

	};

	private String[] mStrings = {};

	/**
	 * 初始化界面
	 */
	private void initView() {
		setTitle("较大危险因素名称");
		showReturnBtn(true);
		listView = (PullToRefreshListView) findViewById(R.id.list);
		// BOTH allows pull-down, which reloads, and pull-up, which goes to onPullUpToRefresh.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		edt_fxdname = (EditText) findViewById(R.id.edt_fxdname);
		edt_pczrr = (EditText) findViewById(R.id.edt_pczrr);
		edt_kncshg = (EditText) findViewById(R.id.edt_kncshg);

		btn_search = (Button) findViewById(R.id.btn_search);
		btn_clear = (Button) findViewById(R.id.btn_clear);
		right_bt = (Button) findViewById(R.id.right_bt);
		sp_level = (Spinner) findViewById(R.id.sp_level);
		ArrayAdapter<String> levelAdapter = new ArrayAdapter<String>(this,
				R.layout.layout_spinner_item, DZZ_ADD);
		sp_level.setAdapter(levelAdapter);
		sp_level.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Example: choosing index 3 sets DLevel to "3"; choosing the placeholder at index
				// 0 sets it to "".
				if (position > 0) {
					DLevel = "" + position;
				} else {
					DLevel = "";
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		btn_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The filters are captured only here, so edits made without pressing search are
				// not sent by any later load.
				sdt_fxdname = edt_fxdname.getText().toString().trim();
				sdt_pczrr = edt_pczrr.getText().toString().trim();
				sdt_kncshg = edt_kncshg.getText().toString().trim();
				// Emptying the list before getData keeps the appended results from stacking on top
				// of the old ones.
				dataList.clear();
				mAdapter.notifyDataSetChanged();
				listView.onRefreshComplete();
				getData();
				menu.showContent();
			}
		});
		btn_clear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Resets every text filter and the level value, then reloads the unfiltered list.
				edt_fxdname.setText("");
				sdt_fxdname = "";
				edt_pczrr.setText("");
				sdt_pczrr = "";
				edt_kncshg.setText("");
				sdt_kncshg = "";
				DLevel = "";
				dataList.clear();
				mAdapter.notifyDataSetChanged();
				listView.onRefreshComplete();
				getData();
				menu.showContent();
			}
		});
	}

	private void getData() {

		DialogUtils.startProgressDialog(FxgkListActivity.this, "加载中...请稍后!");
		new Thread(new Runnable() {

			@Override
			public void run() {
				Message message = new Message();
				// LinkedHashMap keeps the parameters in insertion order. Parameters without a
				// filter are sent as empty strings.
				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
				map.put("corpId", "" + SafetyApp.getLoginCropId());
				map.put("criskPointName", "" + sdt_fxdname);
				map.put("cactivities", "");
				map.put("DLevel", "" + DLevel);
				map.put("cmayConsequence", "" + sdt_kncshg);
				map.put("cdeptZrr", "" + sdt_pczrr);
				map.put("cdfen", "");
				map.put("cinfoZcPeriod", "");
				map.put("pageNum", "");
				try {
					// result is assigned before message 0 is sent, so the handler parses this
					// response and not an older one.
					result = NetUtil.getStringFromService(map, method_name);
					message.what = 0;
					handler.sendMessage(message);
					Log.i("wwww", "" + result);
				} catch (Exception e) {
					// When the request throws, message 1 is sent so the handler closes the
					// progress dialog and ends the refresh indicator.
					e.printStackTrace();
					handler.sendEmptyMessage(1);
				}
			}
		}).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aqzj_list);
		// initSlid runs first so that menu exists before the search and clear listeners that call
		// menu.showContent are set. initView must run before initData, which needs listView.
		initSlid();
		initView();
		initData();
		right_bt.setVisibility(View.VISIBLE);
		right_bt.setBackgroundResource(R.drawable.icon_search);
		right_bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				menu.showMenu();
			}
		});
	}

	/**
	 * 初始化筛选界面配置
	 */
	private void initSlid() {
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		width = metric.widthPixels; // 屏幕宽度
		height = metric.heightPixels; // 屏幕高度
		menu = new SlidingMenu(this);
		menu.setMode(SlidingMenu.RIGHT);
		// 设置触摸屏幕的模式
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		// The menu takes half the screen width; on a screen 1080 pixels wide it is 540 pixels.
		menu.setBehindWidth(width / 2);
		menu.setShadowDrawable(R.drawable.shadow);
		menu.setFadeDegree(0.35f);
		menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		menu.setMenu(R.layout.activity_aqzj_search);
	}

	private void initData() {
		// The activity is passed as the adapter's DetailViewHolderListener, the role that setData
		// fills.
		mAdapter = new FxgkListAdapter(this, dataList, this);
		listView.setAdapter(mAdapter);
		listView.setOnRefreshListener(this);
		// First load, sent with all filters empty.
		getData();
	}

	/**
	 * 给Adapter设置数据用
	 * 
	 * @param viewHolder
	 * @param position
	 */
	@Override
	public void setData(FxgkListAdapter.ViewHolder viewHolder, final int position) {
		// Listeners are set again on every call, replacing those left by the previous row in this
		// holder. The final position ties the view click to this row.
		viewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CustomDialog.Builder builder = new CustomDialog.Builder(FxgkListActivity.this);
				builder.setMessage("是否删除本条信息？");
				builder.setTitle("提示");
				builder.setPositiveButton("删除",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder.create().show();
			}
		});
		viewHolder.tv_see.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(FxgkListActivity.this, FxgkDetailActivity.class);
				// The row id is passed as a String extra under the key "id".
				i.putExtra("id", dataList.get(position).getId() + "");
				startActivity(i);
			}
		});
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		edt_fxdname.setText("");
		sdt_fxdname = "";
		edt_pczrr.setText("");
		sdt_pczrr = "";
		DLevel = "";
		edt_kncshg.setText("");
		sdt_kncshg = "";
		dataList.clear();
		mAdapter.notifyDataSetChanged();
		getData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-up requests no further page; the task only lets the refresh indicator finish.
		new GetDataTask().execute();
	}

	private class GetDataTask extends AsyncTask<Void, Void, String[]> {
		@Override
		protected String[] doInBackground(Void... params) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
			}
			// mStrings is empty, so no data comes back; onPostExecute only redraws the list and
			// ends the refresh.
			return mStrings;
		}

		@Override
		protected void onPostExecute(String[] result) {
			mAdapter.notifyDataSetChanged();
			listView.onRefreshComplete();
			super.onPostExecute(result);
		}

	}

}

/*
 * Shows a paged, pull-to-refresh list of safety-expert records fetched from a server, with a
 * search panel that slides in from the right. Search, clear and pull-down each set the filter
 * fields (name, level, group, field), empty dataList and request page 1, while pull-up asks for
 * the next page. getData sends the request on a worker thread, stores the reply text in the shared
 * result field and posts message 114. The handler then parses that text, appends the records to
 * dataList for the adapter to show, and ends the progress dialog and the refresh indicator.
 */
package cn.melvono.jycorp.ui.fxgk.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.ui.fxgk.adapter.AqzjListAdapter;
import cn.melvono.jycorp.ui.fxgk.adapter.AqzjListAdapter.DetailViewHolderListener;
import cn.melvono.jycorp.ui.fxgk.adapter.AqzjListAdapter.ViewHolder;
import cn.melvono.jycorp.ui.fxgk.bean.TbAqzjPerson;
import cn.melvono.jycorp.utils.DialogUtils;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import slidingmenu.SlidingMenu;

/**
 * Acts as its own refresh listener for the list and as the adapter's detail callback.
 */
public class AqzjListActivity extends BaseActivity implements
		OnRefreshListener2<ListView>, DetailViewHolderListener{

	/**
	 * Service name passed to NetUtil with the parameters of every list request.
	 */
	private static final String AQZJLIST = "aqzjList";
	/**
	 * Screen size measured in initSlid; being static, it holds the last value measured by any
	 * instance.
	 */
	public static int width;
	public static int height;
	
	private PullToRefreshListView listView;
	private RadioButton rt_01;
	private RadioButton rt_02;
	private RadioButton rt_03;
	private EditText edt_name;
	private EditText edt_group;
	private EditText edt_field;
	private Button btn_search;
	private Button btn_clear;
	private Button right_bt;
	private AqzjListAdapter mAdapter;
	/**
	 * Owned by this activity and handed to the adapter; cleared before each new query and appended
	 * to for each page.
	 */
	private ArrayList<TbAqzjPerson> dataList = new ArrayList<TbAqzjPerson>();
	SlidingMenu menu;
	/**
	 * Raw reply text written by the worker thread and read by the handler after message 114; a
	 * failed request leaves it null.
	 */
	String result;
	public Button bt1;

	private CustomHandler handler = new CustomHandler(this) {
		public void handleMessage(android.os.Message msg) {
			// The dialog is dismissed before the switch, so each getData call ends it whether or
			// not parsing succeeds.
			DialogUtils.stopProgressDialog();
			super.handleMessage(msg);
			switch (msg.what) {
			case 114:
				try {
					List<TbAqzjPerson> list = JSONArray.parseArray(result,
							TbAqzjPerson.class);
					// Appends rather than replaces, so pages accumulate until a search, clear or
					// pull-down empties dataList.
					dataList.addAll(list);
					mAdapter.notifyDataSetChanged();
					listView.onRefreshComplete();
				} catch (Exception e) {
					// a search or reset has cleared the list: show it as it is
					mAdapter.notifyDataSetChanged();
					Toast.makeText(AqzjListActivity.this, "无更多数据",
							Toast.LENGTH_SHORT).show();
				}
				listView.onRefreshComplete();
				break;
			default:
				break;
			}
		};
	};
	private String personName = "";//姓名
	private String personLevel = "";//人员级别
	private String personGroup = "";//单位组别
	private String field = "";//领域
	/**
	 * 1-based page number sent as str_num; pull-up raises it and every new query sets it back to
	 * 1.
	 */
	private int str_num = 1;//页码

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aqzj_list2);
		initSlid();
		initLeft();
		// initView starts the first load; initData then sets mAdapter, which the handler uses when
		// the reply arrives on the main thread.
		initView();
		initData();
		right_bt.setVisibility(View.VISIBLE);
		right_bt.setBackgroundResource(R.drawable.icon_search);
		right_bt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				menu.showMenu();
			}
		});
	}

	
	private void initLeft(){
		edt_name = (EditText) findViewById(R.id.edt_name);
		edt_group = (EditText) findViewById(R.id.edt_group);
		edt_field = (EditText) findViewById(R.id.edt_field);
		btn_search = (Button) findViewById(R.id.btn_search);
		btn_clear = (Button) findViewById(R.id.btn_clear);
		
		//搜索
		btn_search.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				str_num = 1;
				personName = edt_name.getText().toString().trim();
				// The radio buttons map to levels 1 to 3; if none is checked, the previous
				// personLevel stays in force.
				if (rt_01.isChecked()) {
					personLevel="1";
				}else if (rt_02.isChecked()) {
					personLevel="2";
				}else if (rt_03.isChecked()) {
					personLevel="3";
				}
				personGroup = edt_group.getText().toString().trim();
				field = edt_field.getText().toString().trim();
				// Closes the panel so the reloaded list is visible.
				menu.showContent();
				dataList.clear();
				getData();
			}
		});
		
		btn_clear.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				str_num=1;
				edt_name.setText("");
				edt_group.setText("");
				edt_field.setText("");
				// Reads back the fields just emptied, so each of these filters becomes an empty
				// string.
				personName = edt_name.getText().toString().trim();
				personLevel = "";
				((RadioGroup) rt_01.getParent()).clearCheck();
				personGroup = edt_group.getText().toString().trim();
				field = edt_field.getText().toString().trim();
				dataList.clear();
				getData();
				menu.showContent();
			}
		});
	}
	
	
	private void initSlid(){
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		width = metric.widthPixels;
		height = metric.heightPixels;
		menu = new SlidingMenu(this);
		menu.setMode(SlidingMenu.RIGHT);// 从侧面滑出
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		// The panel takes half the screen width, so a 1080 px wide display gives it 540 px.
		menu.setBehindWidth(width / 2);
		menu.setShadowDrawable(R.drawable.shadow);
		menu.setFadeDegree(0.35f);
		menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		menu.setMenu(R.layout.frag_aqzj_search);
	}
	
	private void initView() {
		setTitle("安全专家");
		showReturnBtn(true);
		rt_01 = (RadioButton) findViewById(R.id.rt_01);
		rt_02 = (RadioButton) findViewById(R.id.rt_02);
		rt_03 = (RadioButton) findViewById(R.id.rt_03);
		right_bt = (Button) findViewById(R.id.right_bt);
		listView = (PullToRefreshListView) findViewById(R.id.list);
		listView.setMode(Mode.BOTH);

		getData();
	}

	private void getData() {
		DialogUtils.startProgressDialog(this, "加载中...请稍后!");

		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Message message = new Message();// 用于传递数据

				// Insertion order is kept, so the parameters reach NetUtil in the order they are
				// put here.
				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
				
				// The filters are read on the worker thread, so the request uses their values at
				// the moment the thread runs.
				map.put("personName", personName+"");
				map.put("personLevel", personLevel+"");
				map.put("personGroup", personGroup+"");
				map.put("field", field+"");
				map.put("str_num", str_num+"");
				 
				try {
					// If the request throws, an empty result is still sent so the progress dialog
					// and refresh indicator close.
					result = NetUtil.getStringFromService(map, AQZJLIST);
					message.what = 114;
					handler.sendMessage(message);
					Log.i("wwww", "" + result);
				} catch (Exception e) {
					e.printStackTrace(); 
					result = null;
					// Steps the page back so the next pull-up asks for the failed page again: a
					// failure on page 3 leaves str_num at 2, and the next pull-up requests 3. Page
					// 1 stays at 1.
					if (str_num > 1) {
						str_num--;
					}
					message.what = 114;
					handler.sendMessage(message);
				}
			}
		}).start();

	}

	private void initData() {
		mAdapter = new AqzjListAdapter(this, dataList, this);
		listView.setAdapter(mAdapter);
		listView.setOnRefreshListener(this);
	}

	@Override
	public void setData(ViewHolder viewHolder, int position) {
	 
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {//下拉刷新
		// Pull-down is a full reset: like the clear button, it empties the search fields and
		// filters, then reloads page 1.
		str_num=1;
		edt_name.setText("");
		edt_group.setText("");
		edt_field.setText("");
		personName = edt_name.getText().toString().trim();
		personLevel = "";
		((RadioGroup) rt_01.getParent()).clearCheck();
		personGroup = edt_group.getText().toString().trim();
		field = edt_field.getText().toString().trim();
		dataList.clear();
		getData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {//上拉刷新
		// Keeps the current filters and fetches the next page, which the handler appends to the
		// rows already shown.
		str_num++;
		getData();
	}

	private String[] mStrings = {};

	/**
	 * Waits 200 ms off the main thread, then on the main thread refreshes the adapter and ends the
	 * pull-to-refresh indicator. It loads nothing of its own.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			// Simulates a background job.
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
			}
			return mStrings;
		}

		@Override
		protected void onPostExecute(String[] result) {
			mAdapter.notifyDataSetChanged();
			// Call onRefreshComplete when the list has been refreshed.
			listView.onRefreshComplete();

			super.onPostExecute(result);
		}
	}


}

/*
 * Lists patrol history records page by page, with optional filters for area, date range, hazard
 * presence and check state. initData builds a parameter map from the current filter fields and
 * page number and runs GzdcHistoryDataLoad on a new thread; that runnable calls the
 * "beginGetHistoryList" service, turns the reply into message code 114, 115, 116 or 121, and posts
 * it to the handler. On the main thread the handler stops the list's loading animations, then
 * appends rows, disables load-more, undoes a page increment, or shows a toast. The search popup is
 * built once and kept, and searchData clears the list and paging before requesting again. The
 * first request is sent with isSerch "1" so its reply also fills areaList, which the area picker
 * popup needs; later requests send "0".
 */
package cn.melvono.jycorp.ui.xgjc.histList;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.ui.xgjc.adapter.GzdcHisPopAdapter;
import cn.melvono.jycorp.ui.xgjc.adapter.GzdcHistoryListAdapter;
import cn.melvono.jycorp.ui.xgjc.bean.ResultBean;
import cn.melvono.jycorp.ui.xgjc.bean.TbGzdcArea;
import cn.melvono.jycorp.ui.xgjc.bean.TbGzdcCheckHzd;
import cn.melvono.jycorp.utils.DialogUtils;
import cn.melvono.jycorp.utils.PopWindownManager;
import cn.melvono.jycorp.utils.Util;
import com.caldelin.fmlibrary.ext.framework.xlistview.XListView;

import com.alibaba.fastjson.JSONArray;

import date.DateAndTimeUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 巡更管理模块 巡更历史记录列表
 */
public class GzdcHistoryActivity extends BaseActivity implements
		XListView.IXListViewListener, AdapterView.OnItemClickListener,
		CompoundButton.OnCheckedChangeListener {

	private TextView title;
	
	private Button search_bt;
	private CheckBox cb_yhQkHave;
	private CheckBox cb_yhQkNo;
	private CheckBox cb_dcState;
	private CheckBox cb_dcStateNO;
	private Button btSearch;
	private Button btReset;

	private TextView area_tv;
	private TextView cbTime_ev1;
	private TextView ceTime_ev;

	/** 实例化popwindow */
	private PopupWindow popupWindow;
	/** 实例化PopWindownManager */
	private PopWindownManager manager;
	private View popConentView;

	private XListView listView;
	private GzdcHistoryListAdapter listAdapter;

	private ArrayList<TbGzdcArea> areaList = new ArrayList<TbGzdcArea>();
	private ArrayList<TbGzdcCheckHzd> arrayList = new ArrayList<TbGzdcCheckHzd>();

	private PopupWindow areaWindow;

	private LinkedHashMap<String, String> map;
	/**
	 * 1-based page sent to the server; onLoadMore raises it before requesting, and message 115
	 * lowers it again.
	 */
	private int pageNum = 1;

	private String phoneId;
	private String areaId;
	private String begDate;
	private String endDate;
	private String haveYh;
	private String isCheck;
	/**
	 * "1" only for the first load from onCreate; searchData and onLoadMore set it to "0", so areas
	 * are collected once.
	 */
	private String isSerch = "1";

	private static final String GETDATE_FUN = "beginGetHistoryList";

	
	private CustomHandler handler = new CustomHandler(this) {

		public void handleMessage(android.os.Message msg) {
			DialogUtils.stopProgressDialog();
			// Every reply, successful or not, ends the footer animation started by a pull.
			onLoad();
			switch (msg.what) {
			case 114:
				// Rows are appended, not replaced; searchData is what clears the list for a fresh
				// query.
				arrayList.addAll((List<TbGzdcCheckHzd>) msg.obj);
				listAdapter.notifyDataSetChanged();
				// area_tv stays null until the search popup has been built once, hence the null
				// check.
				if (isSerch.equals("1") && area_tv != null) {
					area_tv.setOnClickListener(GzdcHistoryActivity.this);
				}
				// Compares the total rows held, not the page just received: a first page of 7
				// disables pull-to-load, while pages of 10 and then 3 give 13 and leave it
				// enabled.
				if (arrayList.size() < 10) {
					listView.setPullLoadEnable(false);
				}
				break;
			case 116:
				
				Util.showToast(activity, "没有更多信息可以加载!");
				listView.setPullLoadEnable(false);
				listAdapter.notifyDataSetChanged();
				break;
			// Failure: undoes the increment made by onLoadMore so the next pull asks for the same
			// page again; page 1 is never lowered.
			case 115:
				if (pageNum > 1) {
					pageNum--;
				}
				break;
			case 121:
				// Refreshes the adapter so a list cleared by searchData shows as empty before the
				// toast.
				listAdapter.notifyDataSetChanged();
				Util.showToast(activity, "没有查询到相关信息!");
				break;
			}

		};

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gzdchistory);
		Intent intent = getIntent();
		// Reads the extra under the key "phoenId"; the starting Intent must use exactly that key.
		phoneId = intent.getStringExtra("phoenId");
		manager = PopWindownManager.getInstance();
		initView();
		initData();
	}

	private void initView() {

		title = (TextView) this.findViewById(R.id.title);
		title.setText("巡更历史记录查询");
		showReturnBtn(true);
		btSearch = (Button) findViewById(R.id.right_bt);
		btSearch.setText("查询");
		btSearch.setVisibility(View.VISIBLE);
		btSearch.setOnClickListener(this);

		listView = (XListView) findViewById(R.id.gzdc_his_xlistview);
		listView.setEmptyView(findViewById(R.id.xlistview_empty));
		listView.setXListViewListener(this);
		// Only pull-to-load-more is used; onRefresh is empty to match.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(true);
		listAdapter = new GzdcHistoryListAdapter(
				this, arrayList);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(this);
	}

	private void initData() {
		// Offline, no request or dialog is started; onLoadMore checks the flag itself so it can
		// stop the footer.
		if (SafetyApp.netState) {
			map = new LinkedHashMap<String, String>();
			map.put("phoneId", phoneId);
			map.put("pageNum", String.valueOf(pageNum));
			// areaId, begDate, endDate, haveYh and isCheck are null until the search popup sets
			// them, and may become empty strings after a reset.
			map.put("areaId", areaId);
			map.put("cBeginTime", begDate);
			map.put("cEndTime", endDate);
			map.put("haveYh", haveYh);
			map.put("isCheck", isCheck);
			map.put("isSerch", isSerch);
			DialogUtils.startProgressDialog(this, "");
			// Each request gets its own thread and map; the reply always comes back through the
			// handler.
			new Thread(new GzdcHistoryDataLoad(map, GETDATE_FUN)).start();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.right_bt:
			showSearchWindow(v);
			break;
		/** 弹窗中的几个按钮 */
		// 获取区域列表
		case R.id.gzdc_his_area:
			showAreaWindow(v);
			break;
		// 查询按钮
		case R.id.gzdc_his_dc_chaxun:
			// searchData reads the date fields before the popup is dismissed.
			searchData();
			popupWindow.dismiss();
			break;
		case R.id.gzdc_his_dc_reset:
			// Clears the filter values only; the list is not reloaded until the next search.
			clearText();
			break;
		// 获取开始时间
		case R.id.gzdc_his_cbtime1:
			// The date picker writes the chosen date into the tapped TextView, which searchData
			// reads later.
			DateAndTimeUtils.showDateSelector(activity, (TextView) v);

			break;
		// 获取结束时间
		case R.id.gzdc_his_cetime:
			DateAndTimeUtils.showDateSelector(activity, (TextView) v);
			break;
		}
	}

	/**
	 * 清空
	 */
	private void clearText() {
		area_tv.setText("");
		areaId = "";
		cbTime_ev1.setText("");
		ceTime_ev.setText("");
		haveYh = "";
		isCheck = "";
	};

	/**
	 * 查询数据
	 */
	private void searchData() {
		isSerch = "0";
		// Resets to page 1 and re-enables load-more, which an earlier 116 reply or the under-10
		// rule may have turned off.
		pageNum = 1;
		begDate = cbTime_ev1.getText().toString().trim();
		endDate = ceTime_ev.getText().toString().trim();
		// The list is cleared and the adapter notified before the request, so old rows vanish
		// while the new query runs.
		arrayList.clear();
		listAdapter.notifyDataSetChanged();
		listView.setPullLoadEnable(true);
		initData();
	}

	/**
	 * Ends both the pull-down and pull-up animations; harmless if neither is running.
	 */
	private void onLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		if (!SafetyApp.netState) {
			onLoad();
			return;
		}
		// Incremented before the request and rolled back by the handler on failure (115).
		pageNum++;// 页码递增
		isSerch = "0";
		initData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	/**
	 * 区域选择弹窗
	 */
	private void showAreaWindow(View v) {
		// areaList is filled only by the first response, so until it arrives a tap on the area
		// field does nothing.
		if (areaList != null && !areaList.isEmpty()) {
			areaWindow = new PopupWindow(getDropDownView());
			manager.showPopWindow(areaWindow, this, title, v, 0,
					areaList.size());
		}
	}

	/**
	 * popwindow中的listview
	 */
	private View getDropDownView() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.gzdc_area_pop_layout, null);
		ListView dialog_listView = (ListView) view
				.findViewById(R.id.gzdc_area_listview);

		GzdcHisPopAdapter adapter = new GzdcHisPopAdapter(areaList, this);
		dialog_listView.setAdapter(adapter);

		dialog_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// The selected area's numeric id is kept as a string for the request map.
				areaId = areaList.get(position).getId() + "";
				// A null area name leaves the previous text in the field while the id still
				// changes.
				if (areaList.get(position).getAreaName() != null) {
					area_tv.setText(areaList.get(position).getAreaName());
				}
				areaId = String.valueOf(areaList.get(position).getId());

				areaWindow.dismiss();
			}
		});
		return view;
	}

	/**
	 * 按钮点击事件 隐患情况 点巡情况 只可以选择其中一项
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Each pair acts as a single choice: checking one box unchecks its partner, and unchecking
		// a box sets its field to null. haveYh uses "0" for none and "1" for has; isCheck uses "0"
		// and "1" the same way.
		switch (buttonView.getId()) {
		case R.id.gzdc_his_yhqk_no:

			if (isChecked) {

				// The partner is unchecked first because its callback sets haveYh to null; the
				// assignment after it then decides the final value.
				cb_yhQkHave.setChecked(false);
				haveYh = "0";
			} else {
				haveYh = null;
			}
			break;
		case R.id.gzdc_his_yhqk_have:

			if (isChecked) {
				haveYh = "1";
				cb_yhQkNo.setChecked(false);
			} else {
				haveYh = null;
			}
			break;
		case R.id.gzdc_his_dc_no:
			if (isChecked) {

				isCheck = "0";
				cb_dcState.setChecked(false);
			} else {
				isCheck = null;
			}
			break;
		case R.id.gzdc_his_dc_have:
			if (isChecked) {
				isCheck = "1";
				cb_dcStateNO.setChecked(false);
			} else {
				isCheck = null;
			}
			break;

		}
	}

	/** 查找按钮弹窗中的布局 */
	private View getPopConentView() {
		// Built only once (see showSearchWindow), so the field references and checkbox states
		// persist between showings of the popup.
		View contentView = this.getLayoutInflater().inflate(
				R.layout.hislist_sear_layout, null);

		area_tv = (TextView) contentView.findViewById(R.id.gzdc_his_area);// 区域名称
		area_tv.setOnClickListener(this);
		cbTime_ev1 = (TextView) contentView.findViewById(R.id.gzdc_his_cbtime1);// 开始时间
		ceTime_ev = (TextView) contentView.findViewById(R.id.gzdc_his_cetime);// 结束时间
		cbTime_ev1.setOnClickListener(this);
		ceTime_ev.setOnClickListener(this);

		cb_yhQkHave = (CheckBox) contentView//有无隐患
				.findViewById(R.id.gzdc_his_yhqk_have);
		cb_yhQkNo = (CheckBox) contentView.findViewById(R.id.gzdc_his_yhqk_no);
		cb_dcState = (CheckBox) contentView// 点巡状态
				.findViewById(R.id.gzdc_his_dc_have);
		cb_dcStateNO = (CheckBox) contentView
				.findViewById(R.id.gzdc_his_dc_no);

		cb_yhQkHave.setOnCheckedChangeListener(this);
		cb_yhQkNo.setOnCheckedChangeListener(this);
		cb_dcState.setOnCheckedChangeListener(this);
		cb_dcStateNO.setOnCheckedChangeListener(this);

		search_bt = (Button) contentView.findViewById(R.id.gzdc_his_dc_chaxun);
		search_bt.setOnClickListener(this);
		btReset = (Button) contentView.findViewById(R.id.gzdc_his_dc_reset);
		btReset.setOnClickListener(this);

		return contentView;
	}

	/***
	 * 查询条件弹窗，设置区域、时间等条件后查询
	 */
	private void showSearchWindow(View rightButton) {

		// The popup and its content are created lazily on the first tap of the search button and
		// reused afterwards.
		if (popupWindow == null) {
			popupWindow = manager.getPopupWindow(this, rightButton);
		}

		if (popConentView == null) {
			popConentView = getPopConentView();
		}

		popupWindow.setContentView(popConentView);
		// 让窗口的大小重新调整显示内容
		popupWindow.update();
		popupWindow.showAsDropDown(rightButton);
	}

	class GzdcHistoryDataLoad implements Runnable {
		private String GETDATE_FUN;
		private LinkedHashMap<String, String> map;

		public GzdcHistoryDataLoad(LinkedHashMap<String, String> map,
				String FUN_TO) {
			this.map = map;
			this.GETDATE_FUN = FUN_TO;
		}

		@Override
		public void run() {
			Message message = handler.obtainMessage();
			String json;
			try {
				json = NetUtil.getStringFromService(map, GETDATE_FUN);
				// Fixed reply strings map to codes: "0" or "2" means nothing found (121), "1"
				// means failure (115), "3" means no more data (116); anything else is parsed as
				// JSON.
				if (json != null && json.equals("0") || json.equals("2")) {
					message.what = 121;
				} else if (json != null && json.equals("1")) {
					message.what = 115;
				} else if (json != null && json.equals("3")) {
					message.what = 116;
				} else {
					// The reply object carries both the history rows and, on the first load, the
					// area list.
					ResultBean bean = JSONArray.parseObject(json,
							ResultBean.class);

					if (bean != null) {
						List<TbGzdcCheckHzd> list = bean
								.getTbGzdcCheckHzdList();
						// Areas are added only on the isSerch "1" request, so repeated pages do
						// not duplicate them.
						if (isSerch.equals("1")) {
							List<TbGzdcArea> areas = bean.getTbGzdcAreaList();
							if (areas != null && !areas.isEmpty()) {
								areaList.addAll(areas);
							}
						}
						if (list != null && !list.isEmpty()) {
							// The handler appends the rows (114) just before it notifies the
							// adapter.
							message.obj = list;
							message.what = 114;
						} else {
							// A well-formed reply with no rows is treated the same as the "0"
							// reply.
							message.what = 121;
						}
					} else {
						message.what = 121;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				message.what = 115;
			}

			// Exactly one message is sent per run, so each request ends the loading state once.
			handler.sendMessage(message);

		}
	}
}

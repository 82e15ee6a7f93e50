/*
 * Loads a company's history records from a remote service and shows them in a list, with a
 * drop-down popup for search filters. Each request runs on a new thread (GzdcHistoryDataLoad),
 * which parses the JSON reply and posts a coded Message back to the handler on the main thread.
 * The handler adds the rows to arrayList, the list the adapter reads, and refreshes the view.
 * Searching clears that list and resets the offset pageNum before it sends a new request, so the
 * fresh results replace the old ones. The worker thread advances pageNum, while arrayList is only
 * changed on the main thread.
 */
package cn.melvono.jycorp.ui.xgjc.histList;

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
import cn.melvono.jycorp.ui.xgjc.adapter.GzdcHistoryPerListAdapter;
import cn.melvono.jycorp.ui.xgjc.bean.GzdcCheckPerHisVo;
import cn.melvono.jycorp.ui.xgjc.bean.GzdcCheckPerListHisVo;
import cn.melvono.jycorp.ui.xgjc.bean.TbGzdcArea;
import cn.melvono.jycorp.utils.DialogUtils;
import cn.melvono.jycorp.utils.PopWindownManager;
import cn.melvono.jycorp.utils.Util;
import com.caldelin.fmlibrary.ext.framework.xlistview.XListView;

import com.alibaba.fastjson.JSON;

import date.DateAndTimeUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Acts as the listener for the list's pull gestures, its item clicks and the filter checkboxes.
 * View clicks arrive through the overridden onClick, which passes them on to BaseActivity first.
 */
public class GzdcHistoryPerListActivity extends BaseActivity implements
		XListView.IXListViewListener, AdapterView.OnItemClickListener,
		CompoundButton.OnCheckedChangeListener {
	private TextView title;
	private String areaId; // 区域id
	private String begDate; // 查询开始日期
	private String endDate; // 查询结束日期
	private String loginCorpId;
	private String haveYh; // 是否存在隐患
	private String isCheck; // 是否检查
	private XListView listView;
	private TextView area_tv; // 区域
	private View popConentView;
	private CheckBox cb_yhQkHave; // 有隐患情况
	private CheckBox cb_yhQkNo; // 无隐患情况
	private CheckBox cb_dcState; // 是否巡更
	private CheckBox cb_dcStateNO; // 是否巡更
	private TextView cbTime_ev1; // 开始巡更时间
	private TextView ceTime_ev; // 巡更结束时间
	private PopupWindow popupWindow;
	private PopupWindow areaWindow;
	private Button search_bt;
	private Button btReset;
	/**
	 * initData builds a new map for each request and hands it to the loader, so a running loader
	 * never sees a later request's parameters.
	 */
	private LinkedHashMap<String, String> map;
	private PopWindownManager manager;
	private List<TbGzdcArea> areaList = new ArrayList<TbGzdcArea>();
	private final static String GETDATE_FUN = "historyListAdmin1"; // 方法名
	/**
	 * The adapter is built on this same list instance, so adding to or clearing it and then
	 * calling notifyDataSetChanged is how rows appear or vanish.
	 */
	private ArrayList<GzdcCheckPerHisVo> arrayList = new ArrayList<GzdcCheckPerHisVo>();
	private GzdcHistoryPerListAdapter listAdapter;
	/**
	 * Starts as "1" and searchData sets it to "0". So the area view gets its click listener here
	 * only for results that arrive before the first search, and only if the popup has already
	 * built area_tv.
	 */
	private String isSerch = "1"; // 是否是查询
	/**
	 * Sent as the "start" parameter and treated as a row offset. searchData resets it to 0.
	 */
	private int pageNum = 0;
	private int count = 0;
	/**
	 * Every message first stops the progress dialog and the list's refresh and load-more
	 * indicators, even one with an unhandled code. The loader also sends 115, which falls into
	 * default and shows nothing else.
	 */
	private CustomHandler handler = new CustomHandler(this) {
		@Override
		public void handleMessage(android.os.Message msg) {
			DialogUtils.stopProgressDialog();
			onLoad();
			switch (msg.what) {
			// 信息加载成功
			case 114:
				arrayList.addAll((List<GzdcCheckPerHisVo>) msg.obj);
				listAdapter.notifyDataSetChanged();
				if (isSerch.equals("1")) {
					if (area_tv != null) {
						area_tv.setOnClickListener(GzdcHistoryPerListActivity.this);
					}
				}
				// Checks the running total, not the size of this response. For example, a first
				// reply of 7 rows turns off pull-to-load, while a reply of 100 rows leaves it on.
				if (arrayList.size() < 10) {
					listView.setPullLoadEnable(false);
				}
				break;
			// 没有更多信息
			case 116:
				listView.setPullLoadEnable(false);
				listAdapter.notifyDataSetChanged();
				Util.showToast(activity,
						"没有更多信息可以加载!");
				break;
			// 没有查询到相关信息
			case 121:
				listAdapter.notifyDataSetChanged();
				Util.showToast(activity,
						"没有查询到相关信息!");
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_perlist_gzdchistory);
		// The corp id comes from the launching Intent and is sent as "corpId" in every request. If
		// the extra is missing it is null.
		loginCorpId = getIntent().getStringExtra("corpId");
		manager = PopWindownManager.getInstance();
		// initView must run first, because the handler uses listAdapter and listView as soon as
		// the first loader message arrives.
		initView();
		initData();
	}

	private void initView() {
		title = (TextView) findViewById(R.id.title);
		title.setText("巡更历史记录查询");
		showReturnBtn(true);
		listView = (XListView) findViewById(R.id.gzdc_his_xlistview);
		listView.setEmptyView(findViewById(R.id.xlistview_empty));
		listView.setXListViewListener(this);
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(true);
		listAdapter = new GzdcHistoryPerListAdapter(this, arrayList);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(this);
	}

	/**
	 * Nothing is requested while SafetyApp.netState is false, and no message or dialog is shown in
	 * that case. The request sends the searched dates (empty when unset) and an empty user name,
	 * with a page size of 100; areaId, haveYh and isCheck are not put into the map.
	 */
	private void initData() {
		if (SafetyApp.netState) {
			map = new LinkedHashMap<String, String>();
			map.put("corpId", loginCorpId);
			map.put("cBeginDate", begDate == null ? "" : begDate);
			map.put("cEndDate", endDate == null ? "" : endDate);
			map.put("phoneUserName", "");
			map.put("start", pageNum+"");
			map.put("size", "100");
			DialogUtils.startProgressDialog(GzdcHistoryPerListActivity.this, "");
			new Thread(new GzdcHistoryDataLoad(map, GETDATE_FUN)).start();
		}
	}

	/**
	 * 事件处理
	 * 
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The ids come from both the title bar's right button and the views inside the filter
		// popup. All of them are routed here because their click listener is this activity.
		switch (v.getId()) {
		case R.id.right_bt:
			showSearchWindow(v);
			break;
		case R.id.gzdc_his_area:
			showAreaWindow(v);
			break;
		case R.id.gzdc_his_cbtime1:
			DateAndTimeUtils.showDateSelector(activity,
					(TextView) v);
			break;
		case R.id.gzdc_his_cetime:
			DateAndTimeUtils.showDateSelector(activity,
					(TextView) v);
			break;
		// popupWindow is non-null here, because the search button exists only inside that popup's
		// content.
		case R.id.gzdc_his_dc_chaxun:
			searchData();
			popupWindow.dismiss();
			break;
		case R.id.gzdc_his_dc_reset:
			clearText();
			break;
		}
	}

	/**
	 * Clears the filter text and values only. The checkboxes keep their checked state, and the
	 * dates take effect only when searchData next reads the date views.
	 */
	private void clearText() {
		area_tv.setText("");
		areaId = "";
		cbTime_ev1.setText("");
		ceTime_ev.setText("");
		haveYh = "";
		isCheck = "";
	}

	/**
	 * The list is cleared and the offset reset before the request, so new results start at row 0
	 * and are not added after the old ones. With no network, initData does nothing and the list
	 * stays empty.
	 */
	private void searchData() {
		isSerch = "0";
		pageNum = 0;
		begDate = cbTime_ev1.getText().toString().trim();
		endDate = ceTime_ev.getText().toString().trim();
		arrayList.clear();
		initData();
	}

	/**
	 * Ends both pull indicators, whichever one started the load.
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

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	/**
	 * 显示选择巡更区域弹出框
	 * 
	 */
	private void showAreaWindow(View parent) {
		// With no areas there is nothing to choose, so no window is created.
		if (areaList == null || areaList.isEmpty() == true) {
			return;
		}
		areaWindow = new PopupWindow(getDropDownView());
		manager.showPopWindow(areaWindow, GzdcHistoryPerListActivity.this,
				title, parent, 0, areaList.size());
	}

	/**
	 * 获取弹出框对应布局
	 * 
	 * @return
	 */
	private View getDropDownView() {
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.gzdc_area_pop_layout, null);
		ListView dialog_listView = (ListView) contentView
				.findViewById(R.id.gzdc_area_listview);
		// The adapter shares areaList, so each clicked position indexes straight into the same
		// list.
		GzdcHisPopAdapter popAdapter = new GzdcHisPopAdapter(areaList,
				GzdcHistoryPerListActivity.this);
		dialog_listView.setAdapter(popAdapter);
		dialog_listView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						areaId = areaList.get(position).getId() + "";
						if (areaList.get(position).getAreaName() != null) {
							area_tv.setText(areaList.get(position)
									.getAreaName());
						}
						areaId = areaList.get(position).getId() + "";
						areaWindow.dismiss();
					}
				});
		return contentView;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Each pair of boxes works as a filter with three states. Checking one box unchecks its
		// partner, which calls this method again for the partner, and unchecking a box sets its
		// field to null.
		switch (buttonView.getId()) {
		case R.id.gzdc_his_yhqk_have:
			if (isChecked) {
				haveYh = "1";
				cb_yhQkNo.setChecked(false);
			} else {
				haveYh = null;
			}
			break;
		case R.id.gzdc_his_yhqk_no:
			if (isChecked) {
				cb_yhQkHave.setChecked(false);
				haveYh = "0";
			} else {
				haveYh = null;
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
		case R.id.gzdc_his_dc_no:
			if (isChecked) {
				isCheck = "0";
				cb_dcState.setChecked(false);
			} else {
				isCheck = null;
			}
			break;
		}
	}

	/**
	 * 获取弹出的popupwindow的对应的内容界面
	 * 
	 * @return
	 */
	private View getPopConentView() {
		// Inflated once and cached by showSearchWindow. It also fills the view fields that
		// clearText and searchData read, and those methods can only be reached from buttons inside
		// this content.
		View contentView = getLayoutInflater().inflate(
				R.layout.hislist_sear_layout, null);
		area_tv = (TextView) contentView.findViewById(R.id.gzdc_his_area);
		area_tv.setOnClickListener(this);
		cbTime_ev1 = (TextView) contentView.findViewById(R.id.gzdc_his_cbtime1);
		ceTime_ev = (TextView) contentView.findViewById(R.id.gzdc_his_cetime);
		cbTime_ev1.setOnClickListener(this);
		ceTime_ev.setOnClickListener(this);
		cb_yhQkHave = (CheckBox) contentView
				.findViewById(R.id.gzdc_his_yhqk_have);
		cb_yhQkNo = (CheckBox) contentView.findViewById(R.id.gzdc_his_yhqk_no);
		cb_dcState = (CheckBox) contentView
				.findViewById(R.id.gzdc_his_dc_have);
		cb_dcStateNO = (CheckBox) contentView.findViewById(R.id.gzdc_his_dc_no);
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

	/**
	 * 显示查询条件popupwindow
	 * 
	 */
	private void showSearchWindow(View view) {
		// The window and its content are created the first time and reused after that, so the
		// chosen filters and dates stay in place between openings.
		if (popupWindow == null) {
			popupWindow = manager.getPopupWindow(
					GzdcHistoryPerListActivity.this, view);
		}
		if (popConentView == null) {
			popConentView = getPopConentView();
		}
		popupWindow.setContentView(popConentView);
		popupWindow.update();
		popupWindow.showAsDropDown(view);
	}
	/**
	 * 历史记录列表加载线程类
	 * 
	 */
	class GzdcHistoryDataLoad implements Runnable {
		private LinkedHashMap<String, String> map;
		private String GETDATE_FUN;

		public GzdcHistoryDataLoad(LinkedHashMap<String, String> map,
				String GETDATE_FUN) {
			this.map = map;
			this.GETDATE_FUN = GETDATE_FUN;
		}

		@Override
		public void run() {
			// obtainMessage ties the message to the handler, so sendMessage later delivers it on
			// the main thread.
			Message message = handler.obtainMessage();
			try {
				String info = NetUtil.getStringFromService(map, GETDATE_FUN);
				// The service answers with short status strings instead of JSON for some outcomes,
				// so these are checked before any parsing is tried.
				if (info != null
						&& (info.equals("0") || info.equals("2"))) {// 没有数据
					message.what = 121;// 该模块暂无相关信息！
				} else if (info != null
						&& info.equals("1")) {// 网络错误
					message.what = 115;
				} else if (info != null
						&& info.equals("3")) {// 没有更多信息
					message.what = 116;
				} else {
					GzdcCheckPerListHisVo hisVo = JSON.parseObject(info,
							GzdcCheckPerListHisVo.class);
					// An empty or unparseable result object is reported the same way as a count of
					// zero, as 121.
					if (hisVo != null) {
						if (hisVo.getCount() == 0) {// 没有记录
							message.what = 121;// 该模块暂无相关信息！
						} else {
							// pageNum advances by the number of rows received, so the next
							// request's "start" is an offset into the result set, not a page
							// index. For example, after a first response of 100 rows, start
							// becomes 100. This runs on the worker thread; the handler appends the
							// rows (114) just before it calls notifyDataSetChanged.
							pageNum += hisVo.getGzdcCheckPerHisVos().size();
							message.obj = hisVo.getGzdcCheckPerHisVos();
							message.what = 114;// 获取信息成功
						}
					}else {
						message.what = 121;// 该模块暂无相关信息！
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				message.what = 115;// 网络连接失败
			}
			// Sent even when message.what was never set to a handled code, so the progress dialog
			// is always dismissed.
			handler.sendMessage(message);
		}
	}
}

/*
 * Lists accident cases, with a sliding side menu of accident types. init builds both lists, then
 * loads the types on one background thread and the accidents for type 0 on another. Each runnable
 * posts a coded message to the shared handler, which stops the progress dialog and refresh
 * animation and then updates typeList or accidents. Tapping a type reloads accidents for that
 * type's id, and tapping an accident opens AccidentDetailActivity with its id and name. The search
 * box filters tmepList by name into accidents, which the list adapter shows.
 */
package aqpt.offlinedata.module.accidentcase;

import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import aqpt.offlinedata.BaseSlidingActivity;
import aqpt.offlinedata.custom.handler.CustomHandler;
import aqpt.offlinedata.custom.view.ClearEditText;
import aqpt.offlinedata.dao.DaoFactory;
import aqpt.offlinedata.module.accidentcase.adapter.AccidentListAdapter;
import aqpt.offlinedata.module.accidentcase.adapter.AccidentTypeListAdapter;
import aqpt.offlinedata.module.accidentcase.bean.AqptAccident;
import aqpt.offlinedata.module.accidentcase.bean.AqptAccidentType;
import aqpt.offlinedata.utils.DialogUtils;

import com.caldelin.fmlibrary.ext.framework.xlistview.XListView;
import com.caldelin.jyofflinedata.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 事故案例的 主页面
 * 
 */
public class AccidentMainActivity extends BaseSlidingActivity implements
		XListView.IXListViewListener, AdapterView.OnItemClickListener {
	private XListView content_lv;

	private ListView menuList;
	private ClearEditText clearEt;
	private ArrayList<AqptAccidentType> typeList = new ArrayList<AqptAccidentType>();

	/**
	 * Given to AccidentListAdapter and only cleared and refilled, never reassigned, so the adapter
	 * keeps seeing the same list.
	 */
	private ArrayList<AqptAccident> accidents = new ArrayList<AqptAccident>();
	/**
	 * Last non-empty query result, unfiltered. LoadAccidentDateFromDB sets it and qureyDate reads
	 * it.
	 */
	private List<AqptAccident> tmepList = new ArrayList<AqptAccident>();
	private AccidentListAdapter adapter;
	private AccidentTypeListAdapter typeAdapter;

	/**
	 * Latest search box text. qureyDate filters with it.
	 */
	private String keyWord;
	/**
	 * Codes: -111 brings types, 2 brings accidents, 0 means an empty result, and -112 means the
	 * query threw.
	 */
	public CustomHandler handler = new CustomHandler(activity) {
		@Override
		public void handleMessage(Message msg) {
			// 消除加载进度条
			DialogUtils.stopProgressDialog();
			// Runs for every code, so a pull-to-refresh spinner also stops after errors and empty
			// results.
			onLoad();
			switch (msg.what) {
			case -111:
				// typeList is only appended to, never cleared, so each run of the type loader adds
				// the types again.
				typeList.addAll((List<AqptAccidentType>) msg.obj);
				typeAdapter.notifyDataSetChanged();
				break;
			case -112:
				Toast.makeText(activity, "读取数据错误数据库文件不存在", Toast.LENGTH_SHORT)
						.show();
				break;
			case 0:
				Toast.makeText(activity, "数据暂时缺失,我们将尽快添加相关数据",
						Toast.LENGTH_SHORT).show();
				break;
			case 2:
				// Code 2 brings a new accident list, so the menu is closed to show it.
				mSlidingMenu.showContent();
				accidents.clear();
				accidents.addAll((List<AqptAccident>) msg.obj);
				adapter.notifyDataSetChanged();
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected int setContentView() {
		return R.layout.aqpt_activity_accident;
	}

	@Override
	protected void initSlidingMenu() {
		setMenuLeftDefaultStyle(R.layout.aqpt_menu_accident);
		// The menu opens first so a type can be picked. Code 2 in the handler closes it again.
		mSlidingMenu.showMenu();
	}

	@Override
	protected void init() {
		initView();
		initScrollView();
		initTypeList();
		// Id 0 loads the first list. onRefresh reloads with the same id.
		getAccidents(0);
	}

	private void initView() {
		setTitle("事故案例");
		clearEt = (ClearEditText) findViewById(R.id.accident_search_et);
		clearEt.addTextChangedListener(new QureyTextSwitcher());
		content_lv = (XListView) findViewById(R.id.accident_main_listview);
		content_lv.setOnItemClickListener(this);
		content_lv.setPadding(8, 0, 8, 0);
		content_lv.setDividerHeight(8);
		content_lv.setPullLoadEnable(false);
		content_lv.setPullRefreshEnable(true);
		content_lv.setXListViewListener(this);
		adapter = new AccidentListAdapter(accidents, this);
		content_lv.setAdapter(adapter);
	}

	/**
	 * 初始化事故案例类型列表
	 */
	private void initScrollView() {
		setMenuLayoutTitle("事故案例类型");
		menuList = (ListView) findViewById(R.id.public_listview);
		menuList.setOnItemClickListener(this);
		typeAdapter = new AccidentTypeListAdapter(this, typeList);
		menuList.setAdapter(typeAdapter);
	}

	// 初始化事故类型
	private void initTypeList() {
		DialogUtils.startProgressDialog(this, "");
		new Thread(new loadAccidentTypeDate()).start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// One listener serves both lists, told apart by the id of the clicked list view.
		if (parent.getId() == R.id.public_listview) {
			int atId = typeList.get(position).getAtId();
			getAccidents(atId);
		} else if (parent.getId() == R.id.accident_main_listview) {
			// Positions here are one ahead of accidents, so position 1 opens accidents.get(0).
			AqptAccident accident = accidents.get(position - 1);
			Intent intent = new Intent(this, AccidentDetailActivity.class);
			intent.putExtra("accId", accident.getAccId());
			intent.putExtra("name", accident.getName());
			startActivity(intent);
		}
	}

	/**
	 * Shows the progress dialog before the thread starts. The handler closes it when the result
	 * arrives.
	 */
	private void getAccidents(int ctId) {
		DialogUtils.startProgressDialog(this, "");
		new Thread(new LoadAccidentDateFromDB(ctId)).start();
	}

	private class loadAccidentTypeDate implements Runnable {
		@Override
		public void run() {
			Message msg = handler.obtainMessage();
			try {
				ArrayList<AqptAccidentType> list = DaoFactory.getAccidentDao()
						.qureyAccidentTypes();
				// A null or empty list sends code 0, which shows the missing-data toast.
				if (list != null && !list.isEmpty()) {
					msg.obj = list;
					msg.what = -111;
				} else {
					msg.what = 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
				msg.what = -112;
			}
			handler.sendMessage(msg);
		}
	}

	/**
	 * 从数据库查询数据
	 * 
	 * 
	 */
	private class LoadAccidentDateFromDB implements Runnable {

		private int atId;

		public LoadAccidentDateFromDB(int atId) {
			this.atId = atId;
		}

		@Override
		public void run() {
			Message msg = handler.obtainMessage();
			try {
				List<AqptAccident> list = DaoFactory.getAccidentDao()
						.qureyAccidents(atId);
				if (list != null && !list.isEmpty()) {
					// The list is replaced only on a non-empty result; an empty result keeps the
					// previous accidents and just shows a toast.
					// tmepList keeps the full unfiltered result so clearing the search box can
					// restore it.
					tmepList=list;
					msg.obj = list;
					msg.what = 2;
				} else {
					msg.what = 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
				msg.what = -112;
			}
			handler.sendMessage(msg);
		}
	}
	/**
	 * 内部的 文本监听类,用于查询数据
	 *
	 */
	private class QureyTextSwitcher implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Each edit filters tmepList, the last full query result, so any keyword is matched
			// against every loaded accident.
			keyWord = s.toString();
			if(s.toString()!=null){
				qureyDate();
			}
		}
	}
	/**
	 * A non-empty keyword keeps the tmepList entries whose name contains it (case-sensitive). For
	 * example, with three loaded names of which two contain the keyword, accidents holds those
	 * two. An empty keyword restores all of tmepList.
	 */
	public void qureyDate() {
		if (keyWord != null && !"".equals(keyWord)) {
			ArrayList<AqptAccident> list = new ArrayList<AqptAccident>();
			for (AqptAccident accident : tmepList) {
				if (accident.getName().contains((keyWord))) {
					list.add(accident);
				}
			}
			if (list != null && !list.isEmpty()) {
				accidents.clear();
				accidents.addAll(list);
			} else {
				Toast.makeText(this.activity, "没有查询到相关数据!请重新输入", Toast.LENGTH_SHORT)
						.show();
				// Clearing the box fires afterTextChanged again with "", which takes the else
				// branch and restores the full list.
				clearEt.setText("");
			}
		} else {
			accidents.clear();
			if (tmepList != null) {
				accidents.addAll(tmepList);
			}
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Ends both the load-more and refresh animations of the XListView.
	 */
	private void onLoad() {
		content_lv.stopLoadMore();
		content_lv.stopRefresh();
	}

	/**
	 * Left empty because pull-to-load is switched off in initView.
	 */
	@Override
	public void onLoadMore() {

	}

	@Override
	public void onRefresh() {
		// Always reloads type 0, whichever type was picked last.
		getAccidents(0);
	}
}

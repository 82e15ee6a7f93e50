/*
 * Lists emergency plans in a pull-to-refresh list, with a sliding menu of plan types and a search
 * box. Background threads query the emergency DAO and post their results to one main-thread
 * handler, whose message codes drive the screen: 0 loads rows, 1 adds menu entries, -1 closes the
 * menu, and -2 and -3 show toasts. datas holds the last loaded rows, and showDatas is the copy
 * shown by the adapter, rebuilt from datas after each load and each edit of the search text.
 * Tapping a row opens EmergencyDetailActivity with that row's bean.
 */
package aqpt.offlinedata.module.emergency;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import aqpt.offlinedata.BaseSlidingActivity;
import aqpt.offlinedata.custom.view.ClearEditText;
import aqpt.offlinedata.dao.DaoFactory;
import aqpt.offlinedata.module.emergency.adapter.EmergencyAdapter;
import aqpt.offlinedata.module.emergency.adapter.EmergencyMenuAdapter;
import aqpt.offlinedata.module.emergency.bean.EmergencyBean;
import aqpt.offlinedata.module.emergency.bean.EmergencyMenuBean;
import aqpt.offlinedata.utils.DialogUtils;

import com.caldelin.fmlibrary.ext.framework.xlistview.XListView;
import com.caldelin.jyofflinedata.R;

import java.util.ArrayList;
import java.util.List;

public class EmergencyMainActivity extends BaseSlidingActivity implements
		AdapterView.OnItemClickListener, XListView.IXListViewListener {
	private ClearEditText cet;
	private XListView lv;
	private EmergencyAdapter adapter;
	private ListView menuLv;
	private EmergencyMenuAdapter menuAdapter;
	private List<EmergencyMenuBean> menuDatas = new ArrayList<EmergencyMenuBean>();
	/**
	 * Rows from the latest load, either all types or one menu type; the search filter always
	 * starts from this list.
	 */
	private ArrayList<EmergencyBean> datas = new ArrayList<EmergencyBean>();
	/**
	 * The adapter is built on this list and it is changed in place, so clear/addAll followed by
	 * notifyDataSetChanged is enough to redraw.
	 */
	private ArrayList<EmergencyBean> showDatas = new ArrayList<EmergencyBean>();
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Reached when the all-types load gives an empty list, or null before any rows exist;
			// the list itself is left untouched.
			case -3:
				DialogUtils.stopProgressDialog();
				Toast.makeText(EmergencyMainActivity.this, "表不存在，或无数据",
						Toast.LENGTH_SHORT).show();
				break;
			// Menu-type queries open no progress dialog, so none is stopped here.
			case -2:
				Toast.makeText(EmergencyMainActivity.this, "无此类型数据",
						Toast.LENGTH_SHORT).show();
				break;
			case -1:
				mSlidingMenu.showContent();
				break;
			case 0:
				// A load hands its rows over here, so datas only changes on the main thread, where
				// the search box filters it; without rows the list is shown again as it is.
				if (msg.obj != null) {
					datas.clear();
					datas.addAll((List<EmergencyBean>) msg.obj);
				}
				DialogUtils.stopProgressDialog();
				// The title counts every loaded row, and the search text is not reapplied. If a
				// search shows 3 of 20 rows and a refresh then arrives, the title reads (20) and
				// all 20 rows show while the box still holds the text.
				setTitle("应急预案查询(" + datas.size() + ")");
				showDatas.clear();
				showDatas.addAll(datas);
				// The adapter is built in initView but first attached here, so the list stays
				// empty until a load delivers code 0.
				lv.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				lv.stopRefresh();
				// Each finished load closes the sliding menu that initSlidingMenu opened, which
				// shows the list.
				handler.sendEmptyMessage(-1);
				break;
			case 1:
				// menuDatas is appended to and never cleared, so loading the menu again would
				// duplicate the menu entries.
				menuDatas.addAll((List<EmergencyMenuBean>) msg.obj);
				menuAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void initSlidingMenu() {
		setMenuLeftDefaultStyle(R.layout.aqpt_menu_standard);
		// The menu opens first, and code -1 hides it once rows arrive.
		mSlidingMenu.showMenu();
	}

	@Override
	protected void init() {
		initView();
		initData();
	}

	private void initView() {
		setTitle("应急预案查询");

		cet = (ClearEditText) findViewById(R.id.search_cet);
		cet.addTextChangedListener(mWatcher);
		lv = (XListView) findViewById(R.id.xlistview);
		lv.setPadding(8, 0, 8, 0);
		lv.setDividerHeight(8);
		adapter = new EmergencyAdapter(this, showDatas);
		lv.setOnItemClickListener(this);
		// Pull-up loading is off, so onLoadMore stays empty and only pull-down reaches onRefresh.
		lv.setPullLoadEnable(false);
		lv.setXListViewListener(this);

		setMenuLayoutTitle("预案类型");
		menuLv = (ListView) findViewById(R.id.public_listview);

		menuAdapter = new EmergencyMenuAdapter(this, menuDatas);
		menuLv.setAdapter(menuAdapter);
		menuLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(final AdapterView<?> parent, View view,
					final int position, long id) {
				// Querying a menu type hands its rows to code 0, which puts them in datas and
				// showDatas; a type without rows gives null and code -2, so the list keeps
				// showing its earlier rows.
				new Thread() {
					public void run() {
						EmergencyMenuBean info = (EmergencyMenuBean) parent
								.getItemAtPosition(position);
						List<EmergencyBean> temp = null;
						if (info != null) {
							// The tapped type's id selects the rows; getContentListData passes -1
							// here instead.
							temp = DaoFactory.getEmergencyDao().getEmergencyList(
									info.getId());
						}
						if (temp != null) {
							// An empty list sends no message, so the list and the title keep their
							// earlier rows.
							if (!temp.isEmpty() && temp.size() > 0) {
								handler.sendMessage(handler.obtainMessage(0, temp));
							}
						} else {
							handler.sendEmptyMessage(-2);
						}
					};
				}.start();
			}
		});
	}

	private void initData() {
		// One dialog covers the content load only; codes 0 and -3 close it, and the menu load
		// never touches it.
		DialogUtils.startProgressDialog(this, "加载中...");
		getContentListData();
		// The menu load runs at the same time as the content load, so codes 0 and 1 may arrive in
		// either order; the two cases share no state.
		new Thread() {
			public void run() {
				List<EmergencyMenuBean> temp = DaoFactory.getEmergencyDao()
						.getMenuList();
				if (temp != null && !temp.isEmpty()) {
					handler.sendMessage(handler.obtainMessage(1, temp));
				}
			};
		}.start();
	}

	private void getContentListData() {
		new Thread() {
			public void run() {
				List<EmergencyBean> temp = DaoFactory.getEmergencyDao()
						.getEmergencyList(-1);
				if (temp != null && !temp.isEmpty()) {
					handler.sendMessage(handler.obtainMessage(0, temp));
				} else if (temp == null && !datas.isEmpty()) {
					// On a refresh that yields null while 20 rows are already loaded, code 0
					// without rows shows those 20 again. On first start datas is empty, so null
					// falls through to -3.
					handler.sendEmptyMessage(0);
				} else {
					handler.sendEmptyMessage(-3);
				}
			};
		}.start();
	}

	private TextWatcher mWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Matching is a case-sensitive substring test on the name. The keyword "fire" keeps
			// "Forest fire plan" but drops "Fire drill".
			String keyword = s.toString();
			showDatas.clear();
			if (!"".equals(keyword)) {
					List<EmergencyBean> temp = new ArrayList<EmergencyBean>();
					for (EmergencyBean bean : datas) {
						if (bean.getName().contains(keyword)
								) {
							temp.add(bean);
						}
					}
					showDatas.addAll(temp);
			} else {
				// Empty search text restores every loaded row.
				showDatas.addAll(datas);
			}
			adapter.notifyDataSetChanged();
			// Unlike a load, the title here counts only the rows that match the search.
			setTitle("应急预案查询(" + showDatas.size() + ")");
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(EmergencyMainActivity.this,
				EmergencyDetailActivity.class);
		// The serialized bean carries the row's epid, and the detail screen uses it to reload the
		// full record.
		EmergencyBean info = (EmergencyBean) parent.getItemAtPosition(position);
		intent.putExtra("info", info);
		startActivity(intent);
	}

	@Override
	protected int setContentView() {
		return R.layout.aqpt_activity_emergency_main;
	}

	@Override
	public void onRefresh() {
		// A refresh always reloads all types, so it replaces rows picked through a menu type.
		DialogUtils.startProgressDialog(this, "加载中...");
		getContentListData();
	}

	@Override
	public void onLoadMore() {
	}
}

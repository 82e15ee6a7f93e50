/*
 * Shows technical standards from a local database: a sliding left menu lists standard types, and
 * the main pull-to-refresh list shows the standards of the chosen type. Both lists are filled on
 * background threads that query DaoFactory's standard DAO and post a Message whose what code the
 * handler switches on, so the shared lists change on the main thread. tmepList holds the last full
 * result for the current type, while standardList is what the adapter shows; a TextWatcher on the
 * search field filters tmepList by name into standardList. Tapping a standard opens
 * StandardCharterActivity with the standard passed as a Serializable extra.
 */
package aqpt.offlinedata.module.standard;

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
import aqpt.offlinedata.module.standard.adapter.StandardListAdapter;
import aqpt.offlinedata.module.standard.adapter.StandardTypeListAdapter;
import aqpt.offlinedata.module.standard.bean.AqptStandard;
import aqpt.offlinedata.module.standard.bean.AqptStandardType;
import aqpt.offlinedata.utils.DialogUtils;

import com.caldelin.fmlibrary.ext.framework.xlistview.XListView;
import com.caldelin.jyofflinedata.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 技术标准
 */
public class StandardMainActivity extends BaseSlidingActivity implements
		XListView.IXListViewListener, AdapterView.OnItemClickListener {

	private StandardTypeListAdapter typeAdapter;
	private StandardListAdapter adapter;
	private ClearEditText clearEt;
	private ListView menuList;
	private XListView content_lv;
	private String keyWord;

	/**
	 * These are the instances handed to the adapters in initView and initScrollView, and the code
	 * refills them in place with clear and addAll instead of assigning new lists.
	 */
	private ArrayList<AqptStandardType> typeList = new ArrayList<AqptStandardType>();
	private ArrayList<AqptStandard> standardList = new ArrayList<AqptStandard>();
	/**
	 * Stays null until the first non-empty standard query, and qureyDate returns early while it is
	 * null.
	 */
	private List<AqptStandard> tmepList;

	@Override
	protected int setContentView() {
		return R.layout.aqpt_activity_standard_main;
	}

	@Override
	protected void initSlidingMenu() {
		setMenuLeftDefaultStyle(R.layout.aqpt_menu_standard);
		// The menu is open at start so the types are seen first; handler code 2 closes it with
		// showContent once standards arrive.
		mSlidingMenu.showMenu();
	}

	@Override
	protected void init() {
		initView();
		initScrollView();
		initTypeList();
		// Starts two background loads at once, types and standards for ctId 0, each posting its
		// own message, so the two results can reach the handler in either order.
		this.getlawStandardData(0);
	}

	private void initView() {
		setTitle("技术标准");
		clearEt = (ClearEditText) findViewById(R.id.standard_search_et);
		clearEt.addTextChangedListener(new QureyTextSwitcher());
		content_lv = (XListView) findViewById(R.id.standard_main_listview);
		content_lv.setOnItemClickListener(this);
		content_lv.setPadding(8, 0, 8, 0);
		content_lv.setDividerHeight(8);
		// Pull-up loading is off, which is why onLoadMore is empty; only pull-down refresh reaches
		// onRefresh.
		content_lv.setPullLoadEnable(false);
		content_lv.setPullRefreshEnable(true);
		content_lv.setXListViewListener(this);
		adapter = new StandardListAdapter(standardList, this);
		content_lv.setAdapter(adapter);
	}

	private void initScrollView() {
		setMenuLayoutTitle("技术标准类型");
		menuList = (ListView) findViewById(R.id.public_listview);
		menuList.setOnItemClickListener(this);
		typeAdapter = new StandardTypeListAdapter(this, typeList);
		menuList.setAdapter(typeAdapter);
	}

	private void initTypeList() {
		DialogUtils.startProgressDialog(this, "");
		new Thread(new loadStandardTypeDate()).start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 点击左侧导航条
		if (parent.getId() == R.id.public_listview) {
			// position indexes typeList directly, and the chosen type's ctId drives a fresh
			// standards query.
			int ctId = typeList.get(position).getCtID();
			// 加载当前标准类型的技术标准列表
			this.getlawStandardData(ctId);
		} else if (parent.getId() == R.id.standard_main_listview) {
			// The minus one maps list rows to data: tapping the first standard gives position 1
			// and reads standardList index 0, as the content list counts one row before the data.
			AqptStandard standard = standardList.get(position - 1);
			Intent intent = new Intent(this, StandardCharterActivity.class);
			intent.putExtra("standard", standard);
			startActivity(intent);
		}
	}

	/**
	 * Each load shows a progress dialog, which the handler closes on codes 0, -112 and 2 but not
	 * on -111.
	 */
	private void getlawStandardData(int ctId) {
		DialogUtils.startProgressDialog(this, "");
		new Thread(new LoadStandardDateFromDB(ctId)).start();
	}

	/**
	 * Filters by substring match on each standard's name, always starting from tmepList, so every
	 * keystroke filters the full result of the current type rather than the previous filter
	 * output.
	 */
	public void qureyDate() {
		// 尚未加载到数据时无可过滤内容
		if (tmepList == null) {
			return;
		}
		// An empty keyword restores the whole current type.
		if (keyWord == null || "".equals(keyWord)) {
			standardList.clear();
			standardList.addAll(tmepList);
		} else {
			ArrayList<AqptStandard> list = new ArrayList<AqptStandard>();
			for (AqptStandard standard : tmepList) {
				if (standard.getName().contains(keyWord)) {
					list.add(standard);
				}
			}
			// With no match a toast shows and the field is cleared; clearing fires
			// afterTextChanged again with an empty keyword, so typing a word no name contains
			// snaps the list back to every standard of the type.
			if (list == null || list.isEmpty()) {
				Toast.makeText(activity, "没有查询到相关数据!请重新输入",
						Toast.LENGTH_SHORT).show();
				clearEt.setText("");
			} else {
				standardList.clear();
				standardList.addAll(list);
			}
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * 加载技术标准类型列表
	 */
	private class loadStandardTypeDate implements Runnable {

		@Override
		public void run() {
			Message msg = handler.obtainMessage();
			try {
				// 查询所有技术标准类型
				List<AqptStandardType> list = DaoFactory.getStandardDao()
						.qureyStandardTypeList();
				// A null or empty result sends code 0 and adds no types.
				if (list == null || list.isEmpty()) {
					msg.what = 0;
				} else {
					msg.obj = list;
					// -111 hands the types to the handler, which appends them to typeList.
					msg.what = -111;
				}
			} catch (Exception e) {
				e.printStackTrace();
				msg.what = -112;
			}
			handler.sendMessage(msg);
		}
	}

	/**
	 * 根据类型ID加载技术标准
	 */
	private class LoadStandardDateFromDB implements Runnable {
		private int ctId;

		public LoadStandardDateFromDB(int ctId) {
			this.ctId = ctId;
		}

		@Override
		public void run() {
			Message msg = handler.obtainMessage();
			try {
				List<AqptStandard> list = DaoFactory.getStandardDao()
						.qureyStandardList(ctId);

				if (list == null || list.isEmpty()) {
					msg.what = 0;
				} else {
					// The handler replaces standardList with this result (code 2) just before it
					// calls notifyDataSetChanged. An empty or failed result leaves the previous
					// list and tmepList as they were.
					// tmepList keeps the full result for the current type, so keyword filtering
					// can always start again from it rather than from an already filtered list.
					tmepList = list;
					msg.obj = list;
					msg.what = 2;
				}
			} catch (Exception e) {
				e.printStackTrace();
				msg.what = -112;
			}
			handler.sendMessage(msg);
		}
	}

	/**
	 * Runs on the thread that created it, so all changes to the adapters' lists happen here;
	 * codes: 0 no data, -112 query threw, 2 standards loaded, -111 types loaded.
	 */
	public CustomHandler handler = new CustomHandler(activity) {
		@Override
		public void handleMessage(Message msg) {

			// Called for every message so a pull-refresh spinner ends whatever the outcome.
			onLoad();
			switch (msg.what) {
			case 0:
				Toast.makeText(activity, "数据暂时缺失,我们将尽快添加相关数据",
						Toast.LENGTH_SHORT).show();
				DialogUtils.stopProgressDialog();
				break;
			case -112:
				Toast.makeText(activity, "读取数据错误数据库文件不存在",
						Toast.LENGTH_SHORT).show();
				DialogUtils.stopProgressDialog();
				break;
			case 2:
				// Closes the menu to reveal the list, and setSelection(0) below returns to the top
				// for the new type.
				mSlidingMenu.showContent();
				standardList.clear();
				standardList.addAll((List<AqptStandard>) msg.obj);
				adapter.notifyDataSetChanged();
				content_lv.setSelection(0);
				DialogUtils.stopProgressDialog();
				break;
			case -111:
				// Appends rather than replaces; initTypeList runs only from init.
				typeList.addAll((List<AqptStandardType>) msg.obj);
				typeAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		};
	};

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
			// Stored in the field because qureyDate reads the keyword from there.
			keyWord = s.toString();
			if (s.toString() != null) {
				qureyDate();
			}
		}

	}

	private void onLoad() {
		content_lv.stopLoadMore();
		content_lv.stopRefresh();
	}

	@Override
	public void onRefresh() {
		// Refresh reloads ctId 0, the same query as the first load, not the type last chosen in
		// the menu.
		this.getlawStandardData(0);
	}

	@Override
	public void onLoadMore() {
	}
}

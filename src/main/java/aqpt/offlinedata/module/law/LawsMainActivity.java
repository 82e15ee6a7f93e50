/*
 * Main law browser: a sliding side menu lists law types, and the content pane lists law documents
 * with keyword filtering and pull-to-refresh. On init, the type list and the documents of type 0
 * load on two separate background threads, both posting to the same handler. A group click in the
 * menu reloads documents for that type. Each document load that finds rows caches them in
 * tmepList, and keyword edits filter that cache into ldList, the list the adapter shows. Tapping a
 * document opens LawsCharterActivity with the chosen AqptLaw.
 */
package aqpt.offlinedata.module.law;

import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.Toast;

import aqpt.offlinedata.BaseSlidingActivity;
import aqpt.offlinedata.custom.handler.CustomHandler;
import aqpt.offlinedata.custom.view.ClearEditText;
import aqpt.offlinedata.dao.DaoFactory;
import aqpt.offlinedata.module.law.adapter.LawDocuListAdapter;
import aqpt.offlinedata.module.law.adapter.LawTypeListAdatpter;
import aqpt.offlinedata.module.law.bean.AqptLaw;
import aqpt.offlinedata.module.law.bean.AqptLawType;
import aqpt.offlinedata.utils.DialogUtils;

import com.caldelin.fmlibrary.ext.framework.xlistview.XListView;
import com.caldelin.jyofflinedata.R;

import java.util.ArrayList;
import java.util.List;

public class LawsMainActivity extends BaseSlidingActivity implements
		ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener,
		AdapterView.OnItemClickListener, XListView.IXListViewListener {

	private ExpandableListView menuList;
	private LawTypeListAdatpter typeAdapter;
	private ArrayList<AqptLawType> typeList = new ArrayList<AqptLawType>();
	private ArrayList<AqptLaw> ldList = new ArrayList<AqptLaw>();
	private ClearEditText clearEt;
	private XListView content_lv;
	private LawDocuListAdapter adapter;
	private String keyWord;
	/**
	 * Unfiltered documents from the last non-empty load. It is written on a worker thread, read by
	 * qureyDate on the UI thread, and left unchanged when a load finds nothing.
	 */
	private ArrayList<AqptLaw> tmepList;

	@Override
	protected int setContentView() {
		return R.layout.aqpt_activity_laws_main;
	}

	@Override
	protected void initSlidingMenu() {
		setMenuLeftDefaultStyle(R.layout.aqpt_menu_chemicals);
		mSlidingMenu.showMenu();
	}

	@Override
	protected void init() {
		initView();
		initMenuView();
		initTypeList();
	}

	private void initView() {
		setTitle("法律法规");
		clearEt = (ClearEditText) findViewById(R.id.law_search_et);
		clearEt.addTextChangedListener(new QureyTextSwitcher());
		content_lv = (XListView) findViewById(R.id.xlistview);
		content_lv.setPadding(8, 0, 8, 0);
		content_lv.setDividerHeight(8);
		// Only pull-to-refresh is enabled, so onLoadMore stays empty.
		content_lv.setPullLoadEnable(false);
		content_lv.setPullRefreshEnable(true);
		content_lv.setXListViewListener(this);
		content_lv.setOnItemClickListener(this);
		adapter = new LawDocuListAdapter(ldList, this);
		content_lv.setAdapter(adapter);
	}

	private void initMenuView() {
		setMenuLayoutTitle("法律法规类型");
		menuList = (ExpandableListView) findViewById(R.id.public_ExpandableListView);
		menuList.setOnItemClickListener(this);
		menuList.setOnGroupClickListener(this);
		menuList.setOnChildClickListener(this);
		typeAdapter = new LawTypeListAdatpter(this, typeList);
		menuList.setAdapter(typeAdapter);
	}

	private void initTypeList() {
		// One progress dialog covers both loads; the document load's result closes it, since the
		// -111 type branch does not stop it.
		DialogUtils.startProgressDialog(this, "");
		new Thread(new loadLawTypeDate()).start();
		getlawTempData(0);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions are shifted by one row ahead of the documents, so position 1 is ldList index
		// 0.
		AqptLaw ld = ldList.get(position - 1);
		Intent intent = new Intent(this, LawsCharterActivity.class);
		intent.putExtra("ld", ld);
		startActivity(intent);

	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		getlawTempData(typeList.get(groupPosition).getLawId());
		// Returning true marks the click as handled, so the click does not expand or collapse the
		// group.
		return true;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// Child rows are consumed without any action.
		return true;
	}

	// 从数据库获取数据
	private void getlawTempData(int typeId) {
		new Thread(new LoadTempDateFromDB(typeId)).start();
	}

	private class LoadTempDateFromDB implements Runnable {
		private int typeId;

		public LoadTempDateFromDB(int typeId) {
			this.typeId = typeId;
		}

		@Override
		public void run() {
			Message msg = handler.obtainMessage();
			try {
				List<AqptLaw> arrayList = DaoFactory.getLawDao()
						.qureyDocumentList(typeId);
				if (arrayList != null && !arrayList.isEmpty()) {
					// Cached before the message is sent, so later filtering works on the new
					// type's documents.
					tmepList = (ArrayList<AqptLaw>) arrayList;
					msg.obj = arrayList;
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

	// 关键字查询监听器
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
			keyWord = s.toString();
			if (s.toString() != null) {
				qureyDate();
			}
		}

	}

	// 局部查询
	public void qureyDate() {
		// 文档列表尚未加载
		if (tmepList == null) {
			return;
		}
		// An empty keyword restores the full cached list. Otherwise matching is a case-sensitive
		// substring test on the name, e.g. keyword "Act" keeps a law named "Safety Act" but not
		// one named "safety act".
		if (keyWord == null || "".equals(keyWord)) {
			ldList.clear();
			ldList.addAll(tmepList);
		} else {
			ArrayList<AqptLaw> list = new ArrayList<AqptLaw>();
			for (AqptLaw ld : tmepList) {
				if (ld.getName().contains(keyWord)) {
					list.add(ld);
				}
			}
			if (list == null || list.isEmpty()) {
				Toast.makeText(activity, "没有查询到相关数据!请重新输入",
						Toast.LENGTH_SHORT).show();
				// Clearing the field fires afterTextChanged again with an empty keyword, which
				// restores the full list.
				clearEt.setText("");
			} else {
				ldList.clear();
				ldList.addAll(list);
			}
		}

		adapter.notifyDataSetChanged();
	}

	public CustomHandler handler = new CustomHandler(activity) {

		@Override
		public void handleMessage(Message msg) {
			// Stops the refresh animation on every message, including the type load's.
			onLoad();
			// Codes 0 and -112 come from both the type load and the document load, so the toast
			// cannot tell which one failed.
			switch (msg.what) {
			case 0:
				Toast.makeText(activity, "暂无相关数据!!!", Toast.LENGTH_SHORT)
						.show();
				DialogUtils.stopProgressDialog();
				break;
			case 2:
				// Closes the side menu so the newly loaded documents are visible, then scrolls
				// back to the top.
				mSlidingMenu.showContent();
				ldList.clear();
				ldList.addAll((List<AqptLaw>) msg.obj);
				adapter.notifyDataSetChanged();
				content_lv.setSelection(0);
				DialogUtils.stopProgressDialog();

				break;
			case -111:
				typeList.addAll((List<AqptLawType>) msg.obj);
				// Expands the first group as soon as types arrive; the worker sends -111 only for
				// a non-empty list, so group 0 exists.
				menuList.expandGroup(0);
				typeAdapter.notifyDataSetChanged();
				break;
			case -112:
				Toast.makeText(activity, "数据暂时缺失,我们将尽快添加相关数据",
						Toast.LENGTH_SHORT).show();
				DialogUtils.stopProgressDialog();
				break;
			default:
				break;
			}
		}
	};

	// 加载类型数据
	private class loadLawTypeDate implements Runnable {

		@Override
		public void run() {
			Message msg = handler.obtainMessage();
			try {
				List<AqptLawType> list = DaoFactory.getLawDao().qureytypeList();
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

	@Override
	public void onRefresh() {
		// Refresh always reloads type 0, not the last clicked group.
		getlawTempData(0);
	}

	@Override
	public void onLoadMore() {
		
	}
	private void onLoad() {
		content_lv.stopRefresh();
		content_lv.stopLoadMore();
	}
}

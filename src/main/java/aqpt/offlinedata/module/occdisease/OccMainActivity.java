/*
 * Shows a sliding left menu of disease categories beside a searchable disease list. At start, two
 * worker threads run: one loads every disease with -1 as the category and the other loads the
 * categories, and each posts to the shared handler. Tapping a category reloads datas for that
 * category on a worker thread and posts the same message 0. Message 0 refreshes the shown list and
 * then, through message -1, switches to the content view and closes the progress dialog. Search
 * and item taps both work on showDatas, the adapter's list.
 */
package aqpt.offlinedata.module.occdisease;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import aqpt.offlinedata.BaseSlidingActivity;
import aqpt.offlinedata.custom.view.ClearEditText;
import aqpt.offlinedata.dao.DaoFactory;
import aqpt.offlinedata.module.occdisease.adapter.OccDiseaseAdapter;
import aqpt.offlinedata.module.occdisease.adapter.OccDiseaseMenuAdapter;
import aqpt.offlinedata.module.occdisease.bean.DiseaseBean;
import aqpt.offlinedata.module.occdisease.bean.DiseaseMenuBean;
import aqpt.offlinedata.utils.DialogUtils;

import com.caldelin.jyofflinedata.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 职业病查询主页
 * 
 */
public class OccMainActivity extends BaseSlidingActivity implements
		AdapterView.OnItemClickListener {

	private ListView lv;

	private OccDiseaseAdapter adapter;

	private ArrayList<DiseaseBean> datas = new ArrayList<DiseaseBean>();

	private ArrayList<DiseaseBean> showDatas = new ArrayList<DiseaseBean>();

	private List<DiseaseMenuBean> menuDatas = new ArrayList<DiseaseMenuBean>();

	private ClearEditText cet;

	private OccDiseaseMenuAdapter menuAdapter;

	private ListView menuLv;

	@Override
	protected int setContentView() {
		return R.layout.aqpt_activity_occ_disease;
	}

	@Override
	protected void initSlidingMenu() {
		setMenuLeftDefaultStyle(R.layout.aqpt_menu_standard);
		// The menu opens first so a category can be picked; message -1 switches to the content
		// after a list load.
		mSlidingMenu.showMenu();
	}

	@Override
	protected void init() {
		initView();
		initData();
	}

	private void initView() {
		setTitle("职业病查询");

		cet = (ClearEditText) findViewById(R.id.search_cet);
		cet.addTextChangedListener(mWatcher);

		lv = (ListView) findViewById(R.id.disease_lv);
		lv.setOnItemClickListener(this);
		adapter = new OccDiseaseAdapter(this, showDatas);
		lv.setAdapter(adapter);

		setMenuLayoutTitle("职业病大类");
		menuLv = (ListView) findViewById(R.id.public_listview);
		menuAdapter = new OccDiseaseMenuAdapter(this, menuDatas);
		menuLv.setAdapter(menuAdapter);
		menuLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				new Thread() {
					@Override
					public void run() {
						DiseaseMenuBean info = (DiseaseMenuBean) parent
								.getItemAtPosition(position);
						List<DiseaseBean> temp = null;
						if (info != null) {
							temp = DaoFactory.getOccDiseaseDao()
									.getOccDiseaseList(info.getId());
						}
						// A null result leaves datas unchanged, while a non-null one replaces it,
						// so the search box then filters within the chosen category.
						if (temp != null) {
							datas.clear();
							datas.addAll(temp);
						}
						if (datas.isEmpty() || datas.size() <= 0) {
							return;
						}
						handler.sendEmptyMessage(0);
					}
				}.start();
			}
		});
	}

	private void initData() {
		// 加载职业病列表
		DialogUtils.startProgressDialog(this, "加载中...");
		new Thread() {
			public void run() {
				List<DiseaseBean> temp = DaoFactory.getOccDiseaseDao()
						.getOccDiseaseList(-1);
				if (temp != null) {
					datas.addAll(temp);
				}
				if (datas.isEmpty() || datas.size() <= 0) {
					return;
				}
				handler.sendEmptyMessage(0);
			};
		}.start();

		// 加载职业病大类
		new Thread() {
			public void run() {
				List<DiseaseMenuBean> temp = DaoFactory.getOccDiseaseDao()
						.getOccMenuList();
				if (temp == null || temp.isEmpty()) {
					return;
				}
				// The category list travels in msg.obj rather than a field, and the handler
				// appends it to menuDatas on the main thread.
				handler.sendMessage(handler.obtainMessage(1, temp));
			};
		}.start();

	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case -1:
				mSlidingMenu.showContent();
				DialogUtils.stopProgressDialog();
				break;
			// The clear step matters because this case also runs after each category pick; without
			// it, the new list would be appended after the old one. Sending -1 instead of acting
			// inline posts the menu switch and dialog stop as a separate later message.
			case 0:
				setTitle("职业病查询(" + datas.size() + ")");
				showDatas.clear();
				showDatas.addAll(datas);
				adapter.notifyDataSetChanged();
				handler.sendEmptyMessage(-1);
				break;
			case 1:
				menuDatas.addAll((List<DiseaseMenuBean>) msg.obj);
				menuAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, OccDiseaseDetailActivity.class);
		// Position indexes showDatas, the list the adapter shows, so it stays correct after
		// filtering or a category change.
		intent.putExtra("id", showDatas.get(position).getOdid());
		startActivity(intent);
	}

	private TextWatcher mWatcher = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		// Filters only the datas currently loaded, using a case-sensitive substring match on the
		// name; an empty keyword shows the whole list again.
		public void afterTextChanged(Editable s) {
			String keyword = s.toString();
			showDatas.clear();
			if (!"".equals(keyword)) {
				List<DiseaseBean> temp = new ArrayList<DiseaseBean>();
				for (DiseaseBean bean : datas) {
					if (bean.getName().contains(keyword)) {
						temp.add(bean);
					}
				}
				showDatas.addAll(temp);
			} else {
				showDatas.addAll(datas);
			}
			adapter.notifyDataSetChanged();
			setTitle("职业病查询(" + showDatas.size() + ")");
		}
	};
}

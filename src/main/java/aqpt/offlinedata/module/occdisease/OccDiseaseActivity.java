/*
 * Shows a searchable list of occupational diseases and opens the detail screen for a tapped entry.
 * A worker thread loads the full list into datas and posts a message. The main-thread handler then
 * copies datas into showDatas, the list the adapter wraps, and puts the count in the title. Typing
 * in the search box rebuilds showDatas from datas, and a tap looks up the disease id by its
 * position in showDatas.
 */
package aqpt.offlinedata.module.occdisease;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import aqpt.offlinedata.BaseActivity;
import aqpt.offlinedata.custom.view.ClearEditText;
import aqpt.offlinedata.dao.DaoFactory;
import aqpt.offlinedata.module.occdisease.adapter.OccDiseaseAdapter;
import aqpt.offlinedata.module.occdisease.bean.DiseaseBean;
import aqpt.offlinedata.utils.DialogUtils;

import com.caldelin.jyofflinedata.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 职业病查询列表
 * 
 */
public class OccDiseaseActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private ListView lv;

	private OccDiseaseAdapter adapter;

	/**
	 * The full loaded list; the search never changes it, so clearing the keyword restores every
	 * entry.
	 */
	private ArrayList<DiseaseBean> datas = new ArrayList<DiseaseBean>();

	/**
	 * The list instance handed to the adapter. It is only cleared and refilled, never replaced, so
	 * the adapter always sees the current contents.
	 */
	private ArrayList<DiseaseBean> showDatas = new ArrayList<DiseaseBean>();

	private ClearEditText cet;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aqpt_activity_occ_disease);
		initView();
		initData();
	}

	@Override
	protected int setContentView() {
		return 0;
	}

	private void initView() {
		setTitle("职业病查询");
		showReturnBtn(true);

		cet = (ClearEditText) findViewById(R.id.search_cet);
		cet.addTextChangedListener(mWatcher);

		lv = (ListView) findViewById(R.id.disease_lv);
		lv.setOnItemClickListener(this);
		adapter = new OccDiseaseAdapter(this, showDatas);
		lv.setAdapter(adapter);
	}

	private void initData() {
		DialogUtils.startProgressDialog(this, "加载中...");
		new Thread() {
			public void run() {
				// Runs on a worker thread, with -1 passed as the category argument. datas is filled
				// here; the shown list takes it over in the handler, just before the redraw.
				datas.addAll(DaoFactory.getOccDiseaseDao().getOccDiseaseList(-1));
				if (datas.isEmpty() || datas.size() <= 0) {
					return;
				}
				handler.sendEmptyMessage(0);
			};
		}.start();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				setTitle("职业病查询(" + datas.size() + ")");
				showDatas.addAll(datas);
				adapter.notifyDataSetChanged();
				DialogUtils.stopProgressDialog();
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
		// Position indexes showDatas, the adapter's list, so after filtering it still maps to the
		// row the user tapped.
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

		// Matching is a case-sensitive substring test on the name. For example, if 10 entries are
		// loaded and 3 names contain the keyword, showDatas holds those 3 and the title shows 3;
		// an empty keyword puts all 10 back.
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

/*
 * Loads one occupational disease by the id passed in the intent and shows its fields as labelled
 * rows under a single group kept expanded. A worker thread fetches the record into info, then
 * posts message 0 when a record is found or 1 when it is not. For message 0 the main-thread
 * handler builds the rows, and for either message it closes the progress dialog. composingContent
 * needs info to be non-null, and it only runs after message 0, which is sent only in that case.
 */
package aqpt.offlinedata.module.occdisease;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;

import aqpt.offlinedata.BaseActivity;
import aqpt.offlinedata.dao.DaoFactory;
import aqpt.offlinedata.module.occdisease.adapter.OccDiseaseDetailAdapter;
import aqpt.offlinedata.module.occdisease.bean.DiseaseDetailBean;
import aqpt.offlinedata.module.occdisease.bean.ElvBaseData;
import aqpt.offlinedata.utils.DialogUtils;

import com.caldelin.jyofflinedata.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 职业病详情
 * 
 */
public class OccDiseaseDetailActivity extends BaseActivity {

	private ExpandableListView elv;

	private OccDiseaseDetailAdapter adapter;

	private List<ElvBaseData> datas = new ArrayList<ElvBaseData>();

	private DiseaseDetailBean info;

	private int odid;

	@Override
	protected int setContentView() {
		return R.layout.aqpt_activity_occ_disease_detail;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Falls back to -1 when the intent carries no id.
		odid = getIntent().getIntExtra("id", -1);
		initView();
		initData();
	}

	private void initView() {
		setTitle("职业病详情");
		showReturnBtn(true);

		elv = (ExpandableListView) findViewById(R.id.elv);
		// Returning true consumes the group click, so the user cannot collapse the group that
		// composingContent expands.
		elv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {// 设置不能点击

					@Override
					public boolean onGroupClick(ExpandableListView parent,
							View v, int groupPosition, long id) {
						return true;
					}
				});
		adapter = new OccDiseaseDetailAdapter(this, datas);
		elv.setAdapter(adapter);
	}

	private void initData() {
		DialogUtils.startProgressDialog(this, "加载中...");
		new Thread() {
			public void run() {
				info = DaoFactory.getOccDiseaseDao().getOccDiseaseDetail(odid);
				// When no detail is found, only the progress dialog is closed.
				if (info != null) {
					handler.sendEmptyMessage(0);
				} else {
					handler.sendEmptyMessage(1);
				}
			};
		}.start();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				composingContent();
				DialogUtils.stopProgressDialog();
				break;
			case 1:
				DialogUtils.stopProgressDialog();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 组合内容
	 */
	private void composingContent() {
		// A LinkedHashMap keeps insertion order, so the rows appear in the order the labels are
		// put below. Every label is distinct, so no entry overwrites another.
		List<ElvBaseData> temp = new ArrayList<ElvBaseData>();
		List<Map.Entry<String, String>> list = new ArrayList<Map.Entry<String, String>>();
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("中文名称：", info.getName());
		map.put("英文名称：", info.getEnName());
		map.put("定    义：", info.getDefinition());
		map.put("职业病编号：", info.getDiseaseNo());
		map.put("相关标准：", info.getRelatedStardard());
		map.put("身体相关器官：", info.getBodyOrgan());
		map.put("疾病相关科室：", info.getDepartment());
		map.put("症    状：", info.getSymptom());
		map.put("相关病症：", info.getRelatedSickness());
		map.put("检测方法：", info.getAssay());
		map.put("危害因素：", info.getFactor());
		map.put("临床表现：", info.getManifestation());
		map.put("治疗方法：", info.getTreatment());
		map.put("预防措施：", info.getProtection());
		map.put("备    注：", info.getNote());
		Set<Map.Entry<String, String>> set = map.entrySet();
		for (Map.Entry<String, String> entry : set) {
			list.add(entry);
		}

		// The disease name is both the group header and the first row, and all fifteen label-value
		// pairs become the group's children.
		ElvBaseData sec = new ElvBaseData(info.getName(), list);
		temp.add(sec);

		// datas is the same list the adapter was created with, so adding to it and then notifying
		// refreshes the view. Group index 0 exists only after this add, which is why expandGroup
		// comes after it.
		datas.addAll(temp);
		elv.expandGroup(0);
		adapter.notifyDataSetChanged();
	}
}

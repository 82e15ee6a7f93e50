/*
 * Shows one law's header details and its chapter list, and opens a chapter's articles on tap. The
 * AqptLaw arrives as the serializable extra "ld", and initView reads it and builds the header.
 * onCreate then starts MyRunnable on a background thread, which queries chapters by the law's
 * document id and posts a Message to handler. handler runs on the UI thread, closes the progress
 * dialog, and either appends the chapters to list, which the adapter shares, or shows a failure
 * toast. Tapping a row passes the chapter id and title to LawsDetailActivity.
 */
package aqpt.offlinedata.module.law;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import aqpt.offlinedata.BaseActivity;
import aqpt.offlinedata.custom.handler.CustomHandler;
import aqpt.offlinedata.dao.DaoFactory;
import aqpt.offlinedata.module.law.adapter.LawChapterListAdapter;
import aqpt.offlinedata.module.law.bean.AqptLaw;
import aqpt.offlinedata.module.law.bean.LawChapter;
import aqpt.offlinedata.utils.DialogUtils;

import com.caldelin.jyofflinedata.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 法律法规章节列表
 */
public class LawsCharterActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	/**
	 * Backing list shared with adapter and filled only by handler, so each change must be followed
	 * by notifyDataSetChanged.
	 */
	private ArrayList<LawChapter> list = new ArrayList<LawChapter>();
	private ListView listView;
	private LawChapterListAdapter adapter;
	private TextView tv_docSn,tv_promulgator,tv_promulgateDate,tv_effectiveDate ;
	private String lawDocId;
	private AqptLaw ld;

	@Override
	protected int setContentView() {
		return R.layout.aqpt_activity_laws_chapter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();

		// With no document id there is nothing to query, so neither the dialog nor the worker
		// starts and the list stays on its empty view.
		if (lawDocId!= null && !"".equals(lawDocId)) {
			DialogUtils.startProgressDialog(this, "");
			new Thread(new MyRunnable()).start();
		}

	}

	private void initView() {
		// ld must be set before initHeadView runs, because the header text is read from it.
		ld = (AqptLaw) getIntent().getSerializableExtra("ld");
		lawDocId = ld.getLawDocID();
		setTitle(ld.getName());
		listView = (ListView) findViewById(R.id.public_listview);
		// The header is added as unselectable and takes list position 0, and onItemClick relies on
		// this one-row offset.
		listView.addHeaderView(initHeadView(), "", false);
		listView.setEmptyView(findViewById(R.id.listview_entry));
		listView.setOnItemClickListener(this);
		adapter = new LawChapterListAdapter(list, this);
		listView.setAdapter(adapter);

	}

	private View initHeadView() {
		View view = getLayoutInflater().inflate(
				R.layout.aqpt_laws_detail_title_layout, null);
		tv_docSn=(TextView)view.findViewById(R.id.law_detail_doc_sn);
		tv_promulgator=(TextView)view.findViewById(R.id.law_detail_promulgator);
		tv_promulgateDate=(TextView)view.findViewById(R.id.law_detail_promulgateDate);
		tv_effectiveDate=(TextView)view.findViewById(R.id.law_detail_effectiveDate);
		
		tv_docSn.setText(ld.getDoc_sn());
		tv_promulgator.setText(ld.getPromulgator());
		tv_promulgateDate.setText(ld.getPromulgateDate());
		tv_effectiveDate.setText(ld.getEffectiveDate());
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is the header, so the row at position 3 maps to list index 2.
		int lawChapterId = list.get(position - 1).getId();
		String dirTitle = list.get(position - 1).getDirTitle();
		Intent intent = new Intent(this, LawsDetailActivity.class);
		intent.putExtra("dirTitle", dirTitle);
		intent.putExtra("lawChapterId", lawChapterId);
		startActivity(intent);
	}

	private Handler handler = new CustomHandler(activity) {

		@Override
		public void handleMessage(Message msg) {
			DialogUtils.stopProgressDialog();
			switch (msg.what) {
			// Only -111 carries data in msg.obj; 0 (no chapters) and -112 (the query threw) both
			// fall through to the failure toast.
			case -111:
				list.addAll((List<LawChapter>) msg.obj);
				adapter.notifyDataSetChanged();
				break;

			default:
				Toast.makeText(activity, "数据加载失败", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	/**
	 * Runs the chapter query off the UI thread and reports the outcome to handler; only -111 means
	 * chapters were found, and the handler appends them to list.
	 */
	class MyRunnable implements Runnable {

		@Override
		public void run() {
			Message msg = handler.obtainMessage();
			try {
				List<LawChapter> tempList = DaoFactory.getLawDao()
						.qureyLawChapter(lawDocId);
				if (tempList != null && !tempList.isEmpty()) {
					msg.obj = tempList;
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

}

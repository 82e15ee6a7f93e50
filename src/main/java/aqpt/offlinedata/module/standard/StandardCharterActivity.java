package aqpt.offlinedata.module.standard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import aqpt.offlinedata.BaseActivity;
import aqpt.offlinedata.dao.DaoFactory;
import aqpt.offlinedata.module.standard.bean.AqptStandard;
import aqpt.offlinedata.module.standard.bean.AqptStandardArticle;
import aqpt.offlinedata.utils.DialogUtils;

import com.caldelin.jyofflinedata.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 技术标准章节列表。extra "standard"（AqptStandard）给出标准；再带 extra "chapter"（章节号）
 * 和 "chapterName"（标题）时，本界面改为显示该章节的条文，与法律法规的章节→条文两级界面相同。
 */
public class StandardCharterActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private AqptStandard standard;
	private ArrayList<AqptStandardArticle> list = new ArrayList<AqptStandardArticle>();
	private ArrayList<String> titles = new ArrayList<String>();
	private ArrayAdapter<String> adapter;
	private TextView text;

	@Override
	protected int setContentView() {
		// Decided only by the intent, so the layout and the data loaded below agree for the whole
		// life of the screen.
		if (isArticlePage()) {
			return R.layout.aqpt_activity_laws_detail;
		}
		return R.layout.aqpt_activity_laws_chapter;
	}

	/**
	 * 带章节号时显示条文，否则显示章节列表
	 */
	private boolean isArticlePage() {
		return getIntent().hasExtra("chapter");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		standard = (AqptStandard) getIntent().getSerializableExtra("standard");
		if (isArticlePage()) {
			setTitle(getIntent().getStringExtra("chapterName"));
			text = (TextView) findViewById(R.id.laws_detail_text);
		} else {
			initChapterView();
		}
		DialogUtils.startProgressDialog(this, "");
		new Thread(new MyRunnable()).start();
	}

	private void initChapterView() {
		setTitle(standard.getName());
		ListView listView = (ListView) findViewById(R.id.public_listview);
		// The header is not selectable, so onItemClick sees list rows from position 1 and indexes
		// list with position - 1.
		listView.addHeaderView(initHeadView(), "", false);
		listView.setEmptyView(findViewById(R.id.listview_entry));
		listView.setOnItemClickListener(this);
		adapter = new ArrayAdapter<String>(this,
				R.layout.aqpt_law_chapter_item_layout,
				R.id.law_chapter_item_name, titles);
		listView.setAdapter(adapter);
	}

	/**
	 * 列表头：标准号、发布单位、发布日期、实施日期
	 */
	private View initHeadView() {
		View view = getLayoutInflater().inflate(
				R.layout.aqpt_laws_detail_title_layout, null);
		((TextView) view.findViewById(R.id.law_detail_doc_sn)).setText(standard
				.getDoc_sn());
		((TextView) view.findViewById(R.id.law_detail_promulgator))
				.setText(standard.getPromulgator());
		((TextView) view.findViewById(R.id.law_detail_promulgateDate))
				.setText(standard.getPromulgateDate());
		((TextView) view.findViewById(R.id.law_detail_effectiveDate))
				.setText(standard.getEffectiveDate());
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 位置 0 是列表头
		AqptStandardArticle chapter = list.get(position - 1);
		Intent intent = new Intent(this, StandardCharterActivity.class);
		// Same class again: passing chapter turns the new screen into the article page for that
		// chapter of this standard.
		intent.putExtra("standard", standard);
		intent.putExtra("chapter", chapter.getChapter());
		intent.putExtra("chapterName", chapter.getContent());
		startActivity(intent);
	}

	/**
	 * -111：msg.obj 为查询结果；0：没有数据；-112：读取出错
	 */
	private Handler handler = new Handler() {

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// Runs on the main thread, where the handler was created, and closes the dialog for
			// every result code.
			DialogUtils.stopProgressDialog();
			switch (msg.what) {
			case -111:
				List<AqptStandardArticle> result = (List<AqptStandardArticle>) msg.obj;
				if (isArticlePage()) {
					// Each article gets a nine-space indent and ends with "\n\r\n"; articles A and
					// B give "         A\n\r\n         B\n\r\n".
					StringBuffer sb = new StringBuffer();
					for (AqptStandardArticle article : result) {
						sb.append("         ").append(article.getContent())
								.append("\n").append("\r\n");
					}
					text.setText(sb.toString());
				} else {
					// list and titles grow in the same order, so title i belongs to list entry i.
					list.addAll(result);
					for (AqptStandardArticle chapter : result) {
						titles.add(chapter.getContent());
					}
					adapter.notifyDataSetChanged();
				}
				break;
			case 0:
				Toast.makeText(StandardCharterActivity.this, "暂无相关信息",
						Toast.LENGTH_SHORT).show();
				break;
			default:
				Toast.makeText(StandardCharterActivity.this, "数据加载失败",
						Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	class MyRunnable implements Runnable {

		@Override
		public void run() {
			Message msg = handler.obtainMessage();
			try {
				List<AqptStandardArticle> tempList;
				if (isArticlePage()) {
					tempList = DaoFactory.getStandardDao().qureyStandardArticleList(
							standard.getCritID(),
							getIntent().getIntExtra("chapter", 0));
				} else {
					tempList = DaoFactory.getStandardDao().qureyStandardChapter(
							standard.getCritID());
				}
				// A null result and an empty one both become code 0, shown as 暂无相关信息.
				if (tempList != null && !tempList.isEmpty()) {
					msg.obj = tempList;
					msg.what = -111;
				} else {
					msg.what = 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Any exception from the query ends here with -112, which falls to the default
				// branch.
				msg.what = -112;
			}
			handler.sendMessage(msg);
		}

	}

}

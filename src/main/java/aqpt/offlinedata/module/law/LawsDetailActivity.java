/*
 * Displays all article texts of one law chapter as a single block of text. initView reads the
 * chapter id (0 if the extra is missing) and the title from the intent. A background MyRunnable
 * then queries the articles, joins them into sb and posts a status code to handler. handler closes
 * the progress dialog and either sets the text or shows a toast.
 */
package aqpt.offlinedata.module.law;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import aqpt.offlinedata.BaseActivity;
import aqpt.offlinedata.custom.handler.CustomHandler;
import aqpt.offlinedata.dao.DaoFactory;
import aqpt.offlinedata.module.law.bean.LawArticle;
import aqpt.offlinedata.utils.DialogUtils;

import com.caldelin.jyofflinedata.R;

import java.util.List;

public class LawsDetailActivity extends BaseActivity {
	private int lawChapterId;
	/**
	 * Written only by the worker thread before it sends its message; handler reads it afterwards.
	 */
	private StringBuffer sb = new StringBuffer();
	private String dirTitle;
	private TextView text;

	@Override
	protected int setContentView() {
		return R.layout.aqpt_activity_laws_detail;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		DialogUtils.startProgressDialog(this, "");
		new Thread(new MyRunnable()).start();
	}

	private void initView() {
		dirTitle = getIntent().getStringExtra("dirTitle");
		lawChapterId = getIntent().getIntExtra("lawChapterId", 0);
		setTitle(dirTitle);
		text = (TextView) findViewById(R.id.laws_detail_text);
	}

	private Handler handler = new CustomHandler(activity) {

		@Override
		public void handleMessage(Message msg) {
			DialogUtils.stopProgressDialog();
			switch (msg.what) {
			case 0:
				Toast.makeText(activity, "暂无相关信息", Toast.LENGTH_SHORT).show();
				break;
			case -111:
				text.setText(sb.toString());
				break;
			default:
				Toast.makeText(activity, "数据加载失败!请返回上级菜单",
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
				List<LawArticle> tempList = DaoFactory.getLawDao()
						.qureyLawArticleList(lawChapterId);
				if (tempList != null && !tempList.isEmpty()) {
					for (int i = 0; i < tempList.size(); i++) {
						// Each article starts with nine spaces as an indent and ends with \n
						// followed by \r\n, which leaves a blank line between articles.
						sb.append("         ").append(tempList.get(i).getContent()).append("\n").append("\r\n");
					}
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

/*
 * Shows the body text of one accident case. onCreate reads accId and a title from the launching
 * intent. When an id is present, it starts a background thread that reads the text through the
 * accident DAO. That thread posts one coded message to the handler, which closes the progress
 * dialog and then either renders the text as HTML or shows a toast.
 */
package aqpt.offlinedata.module.accidentcase;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.widget.TextView;
import android.widget.Toast;

import aqpt.offlinedata.BaseActivity;
import aqpt.offlinedata.custom.handler.CustomHandler;
import aqpt.offlinedata.dao.DaoFactory;
import aqpt.offlinedata.utils.DialogUtils;

import com.caldelin.jyofflinedata.R;

/**
 * 事故案例内容显示
 * 
 */
public class AccidentDetailActivity extends BaseActivity {
	private TextView content;
	private int accId;
	/**
	 * Codes from LoadDataRunnable: -111 carries the text in obj, and -113 means nothing is stored.
	 * Any other code, including -112 from an exception, gives the load-failure toast.
	 */
	private Handler handler = new CustomHandler(AccidentDetailActivity.this.activity) {
		@Override
			public void handleMessage(Message msg) {
				// 消除加载进度条
				DialogUtils.stopProgressDialog();
				switch (msg.what) {
				case -113:
					Toast.makeText(activity, "暂无相关信息", Toast.LENGTH_SHORT).show();
					break;
				case -111:
					if (msg.obj != null) {
						content.setText(Html.fromHtml((String) msg.obj));
					}
					break;
				default:
					Toast.makeText(activity, "数据加载失败!请返回上级菜单", Toast.LENGTH_SHORT).show();
					break;
				}
			}
		};

		@Override
		protected int setContentView() {
			return R.layout.aqpt_activity_accident_detail;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// -1 marks a missing extra. In that case no load starts and the text view keeps its
			// layout content.
			accId = getIntent().getIntExtra("accId", -1);
			setTitle(getIntent().getStringExtra("name"));
			showReturnBtn(true);
			content = (TextView) findViewById(R.id.accident_detail_text);
			if (accId != -1) {
				new Thread(new LoadDataRunnable()).start();
			}
		}

		/**
		 * 从数据库加载事故案例正文
		 *
		 */
		class LoadDataRunnable implements Runnable {

			@Override
			public void run() {
				// Taken from this handler, so the message is already addressed to it when sent.
				Message msg = handler.obtainMessage();
				try {
					String bodyText = DaoFactory.getAccidentDao().qureyAccidentBodyText(accId);
					// Null and empty text both count as no content and give code -113.
					if(bodyText!=null&&!bodyText.equals("")){
						msg.obj = bodyText;
						msg.what = -111;
					}else{
						msg.what = -113;
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = -112;
				}
				handler.sendMessage(msg);
			}
		}
	}

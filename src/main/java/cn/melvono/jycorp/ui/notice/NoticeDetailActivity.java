/*
 * Shows one notice in detail. Title, time and urgency come from the TbPhoneOaNoticeUserView passed
 * in the intent under "phoneOaNoticeUser", and sender, department, unit and body are fetched from
 * the server on a background thread. initView fills the header and calls initData, which builds
 * the request map and starts LoadDataTask. The task stores the parsed TbPhoneOaNoticeView in a
 * field and posts a code to the handler, which on 114 calls setVaule on the UI thread. Leaving by
 * the return button or the back key finishes with RESULT_OK.
 */
package cn.melvono.jycorp.ui.notice;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.bean.TbPhoneOaNoticeUserView;
import cn.melvono.jycorp.bean.TbPhoneOaNoticeView;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.MainActivity;
import cn.melvono.jycorp.utils.Util;

import com.alibaba.fastjson.JSONArray;

import java.util.LinkedHashMap;

/**
 * 公告通知详情页面
 */
public class NoticeDetailActivity extends Activity {
	/**
	 * Written by LoadDataTask on the worker thread and read by setVaule only after the 114 message
	 * arrives, so it stays null until then.
	 */
	private TbPhoneOaNoticeView phoneOaNoticeView;
	private TbPhoneOaNoticeUserView phoneOaNoticeUserView;

	private TextView title;
	private TextView head;
	private TextView exigence;
	private TextView sender;
	private TextView depat;
	private TextView time;
	private TextView unit;
	private TextView content;
	private Button return_bt;
	private String corpId;// 当前企业ID
	/**
	 * Built by initData before the thread starts and read by LoadDataTask.
	 */
	private LinkedHashMap<String, String> map;// 请求参数
	private static final String SELECTANOTICE = "selectANotice";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice_detail);
		initView();

	}

	/**
	 * initView 初始化布局
	 */
	private void initView() {
		// The intent must carry this extra; without it the getCorpId call below throws and the
		// screen is never built.
		phoneOaNoticeUserView = (TbPhoneOaNoticeUserView) getIntent()
				.getSerializableExtra("phoneOaNoticeUser");
		corpId = String.valueOf(phoneOaNoticeUserView.getCorpId());
		return_bt = (Button) findViewById(R.id.left_bt);
		return_bt.setVisibility(View.VISIBLE);
		title = (TextView) findViewById(R.id.title);
		head = (TextView) findViewById(R.id.msg_detail_head);
		exigence = (TextView) findViewById(R.id.msg_detail_exigence);
		sender = (TextView) findViewById(R.id.msg_detail_sender);
		depat = (TextView) findViewById(R.id.msg_detail_senddepat);
		time = (TextView) findViewById(R.id.msg_detail_sendtime);
		unit = (TextView) findViewById(R.id.msg_detail_unitName);
		content = (TextView) findViewById(R.id.msg_detail_sendcontent);

		title.setText("公告通知查看");
		
		head.setText(phoneOaNoticeUserView.getNoticeTitle());
		time.setText(phoneOaNoticeUserView.getNoticeTime());
		// Only an urgency flag of exactly "1" shows 紧急; null, "0" or any other value shows 普通.
		exigence.setText(phoneOaNoticeUserView.getIsExigence() != null
				&& "1".equals(phoneOaNoticeUserView.getIsExigence()) ? "紧急" : "普通");

		// Runs after the header is filled, so title, time and urgency still show when the network
		// check fails.
		initData();
		return_bt.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sets the shared static MainActivity.type1 before finishing; the back key path in
				// onKeyDown does not set it.
				MainActivity.type1="notice";
				setResult(Activity.RESULT_OK);
				finish();
			}
		});
	}

	/**
	 * initData 获取详情数据
	 */
	private void initData() {
		// With no network only a toast is shown, and sender, department, unit and content stay
		// empty.
		if (SafetyApp.netState && corpId != null && !"".equals(corpId)) {
			map = new LinkedHashMap<String, String>();
			map.put("noticeUserID",
					String.valueOf(phoneOaNoticeUserView.getId()));
			map.put("noticeId",
					String.valueOf(phoneOaNoticeUserView.getNoticeId()));
			new Thread(new LoadDataTask()).start();
		} else {
			Util.showToast(NoticeDetailActivity.this,
					"网络未连接!请检查网络!");
		}
	}

	/**
	 * 异步获取数据
	 */
	private class LoadDataTask implements Runnable {

		@Override
		public void run() {
			Message msg = handler.obtainMessage();
			try {
				String result = NetUtil.getStringFromService(map,
						SELECTANOTICE);
				if (result != null) {
					// "1" and "2" are status replies rather than JSON and map to 115 and 121,
					// which the handler ignores. Any other text is parsed as one
					// TbPhoneOaNoticeView.
					if ("1".equals(result)) {
						msg.what = 115;
					} else if ("2".equals(result)) {
						msg.what = 121;
					} else {
						phoneOaNoticeView = JSONArray.parseObject(result,
								TbPhoneOaNoticeView.class);
						msg.what = 114;
					}
				} else {
					// A null reply gives the same code as "2".
					msg.what = 121;
				}

			} catch (Exception e) {
				e.printStackTrace();
				// Any exception, including a failed parse, gives 115.
				msg.what = 115;
			}
			handler.sendMessage(msg);
		}

	}

	private CustomHandler handler = new CustomHandler(this) {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only 114 changes the view; every other code leaves the fields as they are.
			switch (msg.what) {
			case 114:
				// 设置数据
				setVaule();
				break;
			default:
				break;
			}
		}

	};

	/**
	 * 设置最终数据
	 */
	private void setVaule() {
		sender.setText(phoneOaNoticeView.getUserRealName());
		depat.setText(phoneOaNoticeView.getDeptName());
		unit.setText(phoneOaNoticeView.getUnitName());
		content.setText(phoneOaNoticeView.getNoticeContent());
	}
	/**
	 * 监听返回事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the down event of the back key is consumed here; every other key goes to the
		// default handling and its result is returned.
		boolean control = true;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			setResult(Activity.RESULT_OK);
			finish();
		} else {
			control = super.onKeyDown(keyCode, event);
		}

		return control;
	}

}

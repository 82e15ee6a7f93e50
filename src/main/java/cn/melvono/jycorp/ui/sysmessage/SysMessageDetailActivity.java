/*
 * Shows one system message: time, read state and body come from the TbPhoneOaNewView passed in the
 * intent under "phoneOaNoticeUser", and the heading is fixed as 系统消息. initView fills the views and
 * then calls initData. When the network flag is set and the company id is non-empty, initData
 * starts LoadDataTask to request the message by its id on a background thread. Leaving by the
 * return button or the back key finishes with RESULT_OK.
 */
package cn.melvono.jycorp.ui.sysmessage;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.bean.TbPhoneOaNewView;
import cn.melvono.jycorp.bean.TbPhoneOaNoticeView;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.utils.Util;
import cn.melvono.jycorp.view.SysMessageFragment;

import com.alibaba.fastjson.JSONArray;

import java.util.LinkedHashMap;

/**
 * 系统消息详情
 */
public class SysMessageDetailActivity extends Activity {
	private TbPhoneOaNoticeView phoneOaNoticeView;
	private TbPhoneOaNewView phoneOaNewView;

	private TextView title;
	private TextView head;
	private TextView exigence;
	private TextView sender;
	private TextView depat;
	private TextView content;
	private Button return_bt;
	private String corpId;// 当前企业ID
	private LinkedHashMap<String, String> map;// 请求参数
	private static final String SELECTANEWS = "selectANews";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_detail);
		initView();

	}

	/**
	 * initView 初始化布局
	 */
	private void initView() {
		// The intent must carry this extra; without it the getNewsAcceptedCorp call below throws.
		phoneOaNewView = (TbPhoneOaNewView) getIntent()
				.getSerializableExtra("phoneOaNoticeUser");
		corpId = String.valueOf(phoneOaNewView.getNewsAcceptedCorp());
		return_bt = (Button) findViewById(R.id.left_bt);
		return_bt.setVisibility(View.VISIBLE);
		title = (TextView) findViewById(R.id.title);
		head = (TextView) findViewById(R.id.msg_detail_head);
		sender = (TextView) findViewById(R.id.msg_detail_sender);
		depat = (TextView) findViewById(R.id.msg_detail_senddepat);
		content = (TextView) findViewById(R.id.msg_detail_sendcontent);

		title.setText("系统提醒查看");

		head.setText("系统消息");
		// In this layout the sender view holds the message time and the department view holds the
		// read state.
		sender.setText(phoneOaNewView.getNewsTime());
		// Only "1" reads 已阅读, and null or any other value reads 未阅读. Only "0" turns the text red,
		// so a null flag shows 未阅读 in the default colour.
		depat.setText(phoneOaNewView.getIsRead() != null
				&& "1".equals(phoneOaNewView.getIsRead()) ? "已阅读" : "未阅读");
		if("0".equals(phoneOaNewView.getIsRead())){
			depat.setTextColor(Color.RED);
		}
		content.setText(phoneOaNewView.getNewsContent());

		// Everything shown comes from the intent, so the screen is complete even when initData
		// only shows the no-network toast.
		initData();
		return_bt.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sets the shared static SysMessageFragment.type to 1 before finishing; the back
				// key path in onKeyDown does not set it.
				SysMessageFragment.type=1;
				setResult(Activity.RESULT_OK);
				finish();
			}
		});
	}

	/**
	 * initData 获取详情数据
	 */
	private void initData() {
		if (SafetyApp.netState && corpId != null && !"".equals(corpId)) {
			map = new LinkedHashMap<String, String>();
			// The request carries only the message id, sent as text.
			map.put("newId",
					String.valueOf(phoneOaNewView.getId()));
			new Thread(new LoadDataTask()).start();
		} else {
			Util.showToast(SysMessageDetailActivity.this,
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
						SELECTANEWS);
				if (result != null) {
					// A reply other than "1" or "2" is parsed as a TbPhoneOaNoticeView into
					// phoneOaNoticeView with code 114.
					if (!"1".equals(result) && !"2".equals(result)) {
						phoneOaNoticeView = JSONArray.parseObject(result,
								TbPhoneOaNoticeView.class);
						msg.what = 114;
					}
				} else {
					// A null reply gives 121, and an exception, including a failed parse, gives
					// 115.
					msg.what = 121;
				}

			} catch (Exception e) {
				e.printStackTrace();
				msg.what = 115;
			}
			handler.sendMessage(msg);
		}

	}

	private CustomHandler handler = new CustomHandler(this) {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 114:
				break;
			default:
				break;
			}
		}

	};

	/**
	 * 监听返回事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the down event of the back key is consumed and finishes with RESULT_OK; any other
		// key gets the default handling.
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

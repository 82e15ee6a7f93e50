/*
 * Shows a feedback page whose submit button opens a progress dialog and starts a worker thread.
 * The thread waits one second and posts a message to the handler. For message 0, the handler
 * closes the dialog and shows a thank-you toast. No feedback text is read or sent.
 */
package cn.melvono.jycorp.ui.about;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.utils.DialogUtils;
import cn.melvono.jycorp.utils.Util;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

	private Button btn;
	/**
	 * Only message 0 is handled. Any other code is ignored.
	 */
	private CustomHandler handler = new CustomHandler(this) {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				DialogUtils.stopProgressDialog();
				Util.showToast(activity, "感谢您的宝贵意见!");
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		initView();
	}

	private void initView() {
		setTitle("意见反馈");
		showReturnBtn(true);
		btn = (Button) findViewById(R.id.btn);
		btn.setText("提交");
		btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn:
			DialogUtils.startProgressDialog(activity, "提交中....");
			// Reports 0 when the one-second wait finishes and 1 when the sleep is interrupted.
			new Thread() {
				public void run() {
					// Obtained from the handler, so sendMessage delivers it to the handleMessage
					// above.
					Message msg = handler.obtainMessage();
					try {
						Thread.sleep(1000);
						msg.what = 0;
					} catch (InterruptedException e) {
						e.printStackTrace();
						msg.what = 1;
					}
					handler.sendMessage(msg);
				}
			}.start();
			break;
		}
	}

}

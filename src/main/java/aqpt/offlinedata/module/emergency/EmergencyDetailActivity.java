/*
 * Shows one emergency plan passed in the launching intent under "info". It titles the screen with
 * the plan's name, opens a progress dialog and reloads the full record by its epid on a background
 * thread. The thread stores the result in info and signals a main-thread handler. With code 0 the
 * handler renders the effective date and body text as HTML in the text view and closes the dialog.
 */
package aqpt.offlinedata.module.emergency;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.widget.TextView;

import aqpt.offlinedata.BaseActivity;
import aqpt.offlinedata.dao.DaoFactory;
import aqpt.offlinedata.module.emergency.bean.EmergencyBean;
import aqpt.offlinedata.utils.DialogUtils;

import com.caldelin.jyofflinedata.R;

public class EmergencyDetailActivity extends BaseActivity {
	private TextView detailTv;
	private EmergencyBean info;
	/**
	 * Message code 0 means info now holds the freshly loaded record; code 1 means the query found
	 * nothing.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				detailTv.setText(Html.fromHtml("发布时间："
						+ info.getEffectiveDate() + "<br>" + info.getBodyText()));
				DialogUtils.stopProgressDialog();
				break;

			case 1:
				DialogUtils.stopProgressDialog();
				break;

			default:
				break;
			}
		};
	};

	@Override
	protected int setContentView() {
		return R.layout.aqpt_activity_laws_detail;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The caller must put an EmergencyBean under "info", because initView and initData read it
		// at once.
		info = (EmergencyBean) getIntent().getSerializableExtra("info");
		initView();
		initData();
	}

	private void initView() {
		setTitle(info.getName());
		detailTv = (TextView) findViewById(R.id.laws_detail_text);
	}

	private void initData() {
		DialogUtils.startProgressDialog(this, "加载中...");
		// The detail query runs off the main thread. If it returns null, only the progress
		// dialog is closed.
		new Thread() {
			public void run() {
				EmergencyBean temp = DaoFactory.getEmergencyDao()
						.getEmergencyDetail(info.getEpid());
				if (temp != null) {
					// info is replaced before the message is sent, so the handler renders the
					// loaded record rather than the one from the intent.
					info = temp;
					handler.sendEmptyMessage(0);
				} else {
					handler.sendEmptyMessage(1);
				}
			};
		}.start();
	}
}

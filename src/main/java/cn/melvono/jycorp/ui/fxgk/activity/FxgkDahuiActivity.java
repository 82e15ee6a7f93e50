/*
 * Lets the user send a hidden-danger item back by picking a deadline in a date-time dialog and
 * typing a reason. Submitting posts both, with the yhId intent extra, to the
 * riskyhpcqd_yhAddBackDo service on a background thread. That thread stores the reply in result
 * and posts what 0 on success or what 1 on any exception to the handler, which runs on the UI
 * thread. On success the handler shows a toast, sets a result code and leaves the screen; on
 * failure it only shows a toast. The formatted current time gives the date-time dialog its
 * starting value.
 */
package cn.melvono.jycorp.ui.fxgk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.ui.zczb.yhwcl.SimWclListActivity2;
import cn.melvono.jycorp.utils.DialogUtils;
import cn.melvono.jycorp.view.DateTimePickDialogUtil;
import aqpt.offlinedata.custom.view.ClearEditText;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;

/**
 * 管控验收隐患打回
 */
public class FxgkDahuiActivity extends BaseActivity {
	
	/**
	 * Service reply, written by the worker thread before it posts what 0, so the handler only
	 * reads it after it has been set.
	 */
	String result;
	private Button cancle, submit;
	private TextView cet_gl_zgqx;
	private ClearEditText cet_yanshou_ysyj;
	/**
	 * Current time in the getCurrentTime pattern, set in onCreate and given to the date-time
	 * dialog as its starting value.
	 */
	private String initEndDateTime = ""; // 初始化开始时间
	private String st_gl_zgqx;
	/**
	 * Service method called by getData to send the item back.
	 */
	private static String method_name = "riskyhpcqd_yhAddBackDo"; 
	
	/**
	 * 格式化检查维修期限
	 * 
	 * @param data
	 */
	public static String getCurrentTime(long data) {
		// 格式化时间
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		// Uses the pattern year 年 month 月 day 日 hour:minute, in the default locale and time zone
		// of SimpleDateFormat.
		return sdr.format(new Date(data));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 获取系统当前时间
		Long time = System.currentTimeMillis();
		// Must be set before any tap on the deadline field, because the dialog is built from this
		// string.
		initEndDateTime = getCurrentTime(time);
		setContentView(R.layout.activity_dahui);
		setTitle("管控验收隐患记录");
		showReturnBtn(true);
		
		cet_gl_zgqx = (TextView) findViewById(R.id.cet_gl_zgqx);
		cet_yanshou_ysyj  = (ClearEditText) findViewById(R.id.cet_yanshou_ysyj);
		// 期限
		cet_gl_zgqx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
						FxgkDahuiActivity.this, initEndDateTime);
				// The dialog gets the deadline field itself; the submit check and getData later
				// read the deadline back from this field's text.
				dateTimePicKDialog.dateTimePicKDialog(cet_gl_zgqx);
			}
		});
		
		submit = (Button) findViewById(R.id.sumbit_bt);
		submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Submit goes ahead only when both the deadline and the reason are non-empty after
				// trimming; otherwise a toast asks for complete input and nothing is sent.
				if(cet_gl_zgqx.getText().toString().trim()!= null && 
						cet_gl_zgqx.getText().toString().trim()!="" &&
						!cet_gl_zgqx.getText().toString().trim().equals("") &&
						!cet_yanshou_ysyj.getText().toString().trim().equals("")){
					
					getData();
				} else {
					Toast.makeText(FxgkDahuiActivity.this, "请填写完整信息！", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		cancle = (Button) findViewById(R.id.cancel_bt);
		cancle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}
	
	
	// 打回
	private void getData() {
		DialogUtils.startProgressDialog(FxgkDahuiActivity.this,
				"加载中...请稍后!");
		new Thread(new Runnable() {

			@Override
			public void run() {
				Message message = new Message();
				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
				// The "" + prefix turns a missing yhId extra into the text null, so the map never
				// holds a null value.
				map.put("yhId", "" + getIntent().getStringExtra("yhId"));
				map.put("yhCorpBackReason", "" + cet_yanshou_ysyj.getText().toString().trim());
				map.put("yhGzTime", "" + cet_gl_zgqx.getText().toString()
						.trim());
				try {
					// On an exception a failure message is posted so the handler can report it.
					result = NetUtil.getStringFromService(map, method_name);
					
					message.what = 0;
					handler.sendMessage(message);
				} catch (Exception e) {
					e.printStackTrace();
					message.what = 1;
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	private CustomHandler handler = new CustomHandler(this) {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				Log.i("result", "" + result);
				Toast.makeText(FxgkDahuiActivity.this, "打回成功", Toast.LENGTH_SHORT).show();

				Intent mIntent = new Intent(FxgkDahuiActivity.this, SimWclListActivity2.class);
				// The intent carries no extras; the caller can only tell a successful send-back
				// from this result code.
				setResult(0x0DE, mIntent);
				onBackPressed();
				break;
			case 1:
				Toast.makeText(FxgkDahuiActivity.this, "打回失败", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

}

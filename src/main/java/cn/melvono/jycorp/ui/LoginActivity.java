/*
 * Login screen: it refills the saved user from the DAO and sends the credentials to the server on
 * a worker thread. getLoginInfo turns the server's loginTip into a result code. The handler then
 * runs on the main thread, stores the user in SafetyApp and the "test" preferences, and opens
 * MainActivity. An intent extra type of "1" or "2" logs in at once with the name and password kept
 * in those preferences. The screen also registers CheckApnReceiver and offers a toggle between
 * private and public network modes.
 */
package cn.melvono.jycorp.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.bean.LoginInfo;
import cn.melvono.jycorp.bean.TbPhoneOaNewView;
import cn.melvono.jycorp.bean.TbPhoneOaNoticeUserView;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.constant.NetConstant;
import cn.melvono.jycorp.constant.SafetyConstant;
import cn.melvono.jycorp.dao.DaoFactory;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.receiver.CheckApnReceiver;
import cn.melvono.jycorp.utils.DialogUtils;
import cn.melvono.jycorp.utils.Util;
import aqpt.offlinedata.custom.view.ClearEditText;

import com.alibaba.fastjson.JSONArray;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 用户登录界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, View.OnKeyListener {
	/**
	 * Action used both to register checkApnReceiver and for the broadcast sent in
	 * onActivityResult.
	 */
	public static final String ACTIONNAME = "CheckApnReceiver";
	private ClearEditText et_username, et_pswd;
	private ToggleButton tbApn;
	private Button bt_login, bt_exit;
	private CheckBox cbRm;
	/**
	 * "1" when the remember box is checked; decides whether the password goes into the saved
	 * LoginInfo.
	 */
	private String isRemember = "0";
	private TextView title;
	/**
	 * Parsed server reply, assigned on the login thread and read later by getLoginInfo, the
	 * handler and startIntent.
	 */
	public LoginInfo loginInfo;
	/**
	 * Copy written through the DAO; its password is empty unless the user chose to remember it.
	 */
	private LoginInfo login_info;
	private int number = 1;
	private int number1 = 1;
	private int number2 = 0;
	private boolean isApn = false;
	private CheckApnReceiver checkApnReceiver = new CheckApnReceiver();
	/**
	 * Read from the intent extra "type" and forwarded to MainActivity as "Type".
	 */
	private String type = "0";
	private LinkedHashMap<String, String> linkedHashMap;
	/**
	 * Set only for tips "2" and "3", then passed to startIntent.
	 */
	private String loginTip;
	private static String method_name = "phoneCorpLogin";
	private final String methodName = "oaNewsList";
	private final static String METHODNAME = "noticeList";
	private List<TbPhoneOaNewView> list = new ArrayList<TbPhoneOaNewView>();
	private ArrayList<TbPhoneOaNoticeUserView> noticeUserViews = new ArrayList<TbPhoneOaNoticeUserView>();
	private int numSys = 0;
	private int numNtc = 0;

	/**
	 * 获取登录返回结果和数据
	 * 
	 * @param message
	 * @param body
	 */
	public void getLoginInfo(Message message, String body) {
		// Runs on the login thread and only sets message.what and obj; with a null body or
		// loginInfo, or a tip outside 1–5, what keeps its value from new Message(). A null tip
		// throws, and login's catch then sets LOGIN_FIAL.
		if (body != null && loginInfo != null) {
			String tip = loginInfo.getLoginTip();
			if (tip.equals("1")) {
				// 密码错误
				message.what = SafetyConstant.LOGIN_USERNAME_PSW_ERROR;
			} else if (tip.equals("2")) {
				// 成功
				if (isRemember != null && isRemember.equals("1")) {
					// Remember on: keeps password and flag; otherwise both are stored empty, so
					// isRememberUser will not refill the password.
					login_info = new LoginInfo(loginInfo.getUserName(),
							loginInfo.getPwd(), loginInfo.getLoginCorpId(),
							isRemember, tip, "0");
				} else {
					login_info = new LoginInfo(loginInfo.getUserName(), "",
							loginInfo.getLoginCorpId(), "", tip, "0");
				}
				loginTip = loginInfo.getLoginTip();
				message.obj = loginInfo;
				// Saved before the message is sent, so the next launch's isRememberUser sees this
				// record.
				DaoFactory.getLoginInfoDao().saveLoginInfo(login_info);
				message.what = SafetyConstant.LOGIN_CORP_SUCCEED;
			} else if (tip.equals("3")) {

				// 更换手机
				if (isRemember != null && isRemember.equals("1")) {
					// Tip "3" uses the longer constructor that also carries phone id and phone
					// type.
					login_info = new LoginInfo(loginInfo.getUserName(),
							loginInfo.getPwd(), loginInfo.getLoginCorpId(),
							loginInfo.getLoginPhoneId(), isRemember, tip,
							loginInfo.getPhoneType(), "0");
				} else {
					login_info = new LoginInfo(loginInfo.getUserName(), "",
							loginInfo.getLoginCorpId(),
							loginInfo.getLoginPhoneId(), "", tip,
							loginInfo.getPhoneType(), "0");
				}
				DaoFactory.getLoginInfoDao().saveLoginInfo(login_info);
				// SafetyApp.phoneId is set only on this path; OnLineListService puts it into its
				// request as phoneIdStr.
				SafetyApp.phoneId = loginInfo.getLoginPhoneId();
				loginTip = loginInfo.getLoginTip();
				message.obj = loginInfo;
				message.what = SafetyConstant.LOGIN_PHONE_SUCCEED;
			} else if (tip.equals("4")) {
				// 终端未注册或者服务器没有该物理号码,请重新绑定企业！！
				message.what = SafetyConstant.LOGIN_PHONE_ERROR;
			} else if (tip.equals("5")) {
				// 密码错误
				message.what = SafetyConstant.LOGIN_USERNAME_PSW_ERROR;
			}
		}
	}

	/**
	 * Handles the message posted by login's thread. It always closes the progress dialog first,
	 * and the error cases only clear the password field.
	 */
	public CustomHandler handler = new CustomHandler(this) {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			DialogUtils.stopProgressDialog();
			switch (msg.what) {
			case SafetyConstant.LOGIN_PASSWORD_ERROR:
				et_pswd.setText("");
				break;
			case SafetyConstant.LOGIN_PHONE_SUCCEED:
				final LoginInfo loginInfo;
				loginInfo = (LoginInfo) msg.obj;
				SafetyApp.setUserInfo(loginInfo);
				SafetyApp.setLoginid("0");
				// Dept id and mf come from the activity field loginInfo, the same object
				// getLoginInfo put into msg.obj.
				SafetyApp.loginCorpDeptId = LoginActivity.this.loginInfo
						.getLoginCorpDeptId();
				SafetyApp.loginCorpDeptMf = LoginActivity.this.loginInfo
						.getLoginCorpDeptMf();
				Log.i("loginCorpDeptId", ""
						+ SafetyApp.getUserInfo().getLoginCorpDeptId());
				// 通知栏提醒(type "1"/"2")的自动登录读取这里的用户名和密码
				getSharedPreferences("test", Activity.MODE_PRIVATE).edit()
						.putString("name", loginInfo.getUserName())
						.putString("pass", loginInfo.getPwd()).commit();

				number2++;
				// startIntent opens MainActivity and finishes this activity.
				startIntent(loginTip, loginInfo);
				break;
			case SafetyConstant.LOGIN_USERNAME_PSW_ERROR:
				et_pswd.setText("");
				break;
			case SafetyConstant.LOGIN_CORP_SUCCEED:

				final LoginInfo info;
				info = (LoginInfo) msg.obj;
				SafetyApp.setUserInfo(info);
				SafetyApp.loginCorpDeptId = LoginActivity.this.loginInfo
						.getLoginCorpDeptId();
				SafetyApp.loginCorpDeptMf = LoginActivity.this.loginInfo
						.getLoginCorpDeptMf();
				Log.i("loginCorpDeptId", ""
						+ SafetyApp.getUserInfo().getLoginCorpDeptId());
				SharedPreferences mySharedPreferences = getSharedPreferences(
						"test", Activity.MODE_PRIVATE);
				SharedPreferences.Editor editor = mySharedPreferences.edit();
				// "Loginid" "1" is written only on the corp path; the phone path calls
				// SafetyApp.setLoginid("0") and writes no Loginid.
				editor.putString("Loginid", "1");
				editor.putString("LoginCorpId", info.getLoginCorpId());
				editor.putString("name", info.getUserName());
				editor.putString("pass", info.getPwd());
				editor.commit();
				number2++;
				startIntent(loginTip, info);
				break;
			case SafetyConstant.LOGIN_PHONE_ERROR:
				et_pswd.setText("");
				break;
			}
		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login2);
		initView();// 查找界面组件
		isRememberUser();// 是否记住密码
		// 初始化网络
		SafetyApp.netState = NetUtil.getInstance().checkNetwork(activity);
		// 注册网络检测广播
		registerReceiver(checkApnReceiver, new IntentFilter(ACTIONNAME));

		// Missing extra defaults to "0", which skips auto-login below.
		type = getIntent().getStringExtra("type");
		if (type == null)
			type = "0";
		// Recomputed after isRememberUser may have checked the box.
		isRemember = cbRm.isChecked() ? "1" : "0";
		
		
		// Auto-login fills the fields from preferences and calls login directly, skipping
		// onClick's netState check; empty stored values end in the empty-field toast.
		if (type.equals("1") || type.equals("2")) {
			SharedPreferences reds = getSharedPreferences("test",
					Activity.MODE_PRIVATE);

			String name = reds.getString("name", "");
			String pass = reds.getString("pass", "");
			et_username.setText(name);
			et_pswd.setText(pass);
			login();
		}
	}

	/**
	 * 查找界面组件
	 */
	private void initView() {
		title = (TextView) findViewById(R.id.title);
		title.setText(R.string.loginactivity);
		et_username = (ClearEditText) findViewById(R.id.login_edit_account);
		et_pswd = (ClearEditText) findViewById(R.id.login_edit_pswd);
		cbRm = (CheckBox) findViewById(R.id.login_cb_savepswd);
		tbApn = (ToggleButton) findViewById(R.id.login_tb_apn);
		bt_login = (Button) findViewById(R.id.login_btn_login);
		bt_exit = (Button) findViewById(R.id.login_btn_exit);
		bt_login.setOnClickListener(this);
		cbRm.setOnCheckedChangeListener(this);
		tbApn.setOnCheckedChangeListener(this);
		bt_exit.setOnClickListener(this);
		// Only the username field gets the key listener, so a delete key there clears the password
		// (see onKey).
		et_username.setOnKeyListener(this);
	}

	/**
	 * 登录
	 */
	public void login() {
		// Input is trimmed, so whitespace alone counts as empty.
		String user_name = getString(et_username);
		String pswd = getString(et_pswd);
		if (user_name == null || "".equals(user_name) || pswd == null
				|| "".equals(pswd)) {
			Util.showToast(this, "用户名或密码不能为空");
			return;
		}
		final LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("corpName", user_name);
		map.put("passWord", pswd);
		DialogUtils.startProgressDialog(this, "登录中!请稍后");
		// The network call runs off the main thread; its result reaches the UI only through
		// handler.
		new Thread() {
			public void run() {
				Message message = new Message();
				try {
					// 获取请求返回的json 串
					String body = NetUtil.getStringFromService(map,
							method_name);
					// 解析json 获取登录信息
					loginInfo = JSONArray.parseObject(body, LoginInfo.class);
					getLoginInfo(message, body);
				} catch (Exception e) {
					e.printStackTrace();
					// On failure the exception text is written to a fixed file on external
					// storage; FileOutputStream opens without append, so each failure overwrites
					// the previous text, and write errors are only logged.
					String pathName = "/sdcard/test/";// 文件目录,txt
					String exception = e.toString();
					String fileName = "file2.txt";// 文件名字
					try {
						File dir = new File(pathName);// 建立一下文件目录
						File file = new File(pathName + fileName);// 在这个目录下创建一个文件
						// 文件夹不存在 创建一个
						if (!dir.exists()) {
							Log.d("TestFile", "Create the path:" + pathName);
							// mkdir creates only the last directory level.
							dir.mkdir();
						}
						// 文件不存在 创建一个
						if (!file.exists()) {
							Log.d("TestFile", "Create the file:" + fileName);
							file.createNewFile();
						}
						FileOutputStream stream = new FileOutputStream(file);
						String text = "Exception:" + exception;
						byte[] buf = text.getBytes();
						stream.write(buf);
						stream.close();
					} catch (Exception e1) {
						Log.e("TestFile", "Error on writeFilToSD.");
						e1.printStackTrace();
					}
					// Set whether or not the file write succeeded.
					message.what = SafetyConstant.LOGIN_FIAL;
				}
				// Reached on both success and failure, so the handler always closes the dialog.
				handler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * 获取当前组件中的内容
	 * 
	 * @param view
	 * @return
	 */
	private String getString(EditText view) {
		return view.getText().toString().trim();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_btn_login:
			// The button does nothing while netState is false; netState is set in onCreate and by
			// request 0 in onActivityResult.
			if (SafetyApp.netState) {
				login();// 登录
			}
			break;
		case R.id.login_btn_exit:
			onBackPressed();// 退出
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registerReceiver in onCreate.
		unregisterReceiver(checkApnReceiver);// 停止注册
		super.onDestroy();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.login_cb_savepswd: // 是否记住密码的单选框按钮
			// Also fires when isRememberUser calls setChecked(true), because initView set the
			// listener first.
			isRemember = cbRm.isChecked() ? "1" : "0";
			break;
		case R.id.login_tb_apn:
			if (isChecked) {
				Util.showToast(this, "网络已切换到专网模式");
				isApn = true;
			} else {
				isApn = false;
				Util.showToast(this, "网络已切换到公网模式");
			}
			if (SafetyApp.netState) {
				// isApn is also forwarded to MainActivity and to the NET_CHECK broadcast.
				NetUtil.getInstance().initNet(activity, isApn);
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 0 re-checks the network; NET_CHECK rebroadcasts ACTIONNAME with the dialog flag
		// and current mode.
		switch (requestCode) {
		case 0:
			// 初始化网络
			SafetyApp.netState = NetUtil.getInstance().checkNetwork(this);
			break;
		case NetConstant.NET_CHECK:
			Intent intent = new Intent(ACTIONNAME);
			intent.putExtra("isDialogShow", true);
			intent.putExtra("isApn", isApn);
			sendBroadcast(intent);
			break;
		}
	}

	public void isRememberUser() {
		try {
			LoginInfo savedInfo = DaoFactory.getLoginInfoDao()
					.qureyLoginInfo();
			// Username is restored whenever non-empty; the password only when the saved flag is
			// "1".
			if (savedInfo != null && !savedInfo.equals("")) {
				String name = savedInfo.getUserName();
				String pwd = savedInfo.getPwd();
				isRemember = savedInfo.getIsRemember() != null ? savedInfo
						.getIsRemember() : "0";
				if (name != null && !"".equals(name)) {
					et_username.setText(name);
				}
				if (isRemember != null && isRemember.equals("1")) {
					cbRm.setChecked(true);
					if (pwd != null && !"".equals(pwd)) {
						et_pswd.setText(pwd);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void startIntent(String loginTip, final LoginInfo info) {
		Intent intent = new Intent(LoginActivity.this, MainActivity.class);
		intent.putExtra("loginInfo", info);
		intent.putExtra("isApn", isApn);
		intent.putExtra("Type", type);
		startActivity(intent);
		this.finish();
		// Runs after finish() and reads the loginInfo field, not info; from the handler both are
		// the same object.
		SafetyApp.setLoginCropId(loginInfo.getLoginCorpId());
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Returning false lets the key event still reach the field.
		super.onKeyDown(keyCode, event);
		if (keyCode == KeyEvent.KEYCODE_DEL) {
			et_pswd.setText("");
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		// Calls SafetyApp.app.cloaseCheckNetBroadcast before the default back handling.
		SafetyApp.app.cloaseCheckNetBroadcast();
		super.onBackPressed();
	}

}

/*
 * Lets the logged-in user change a password: three fields take the old password and the new one
 * twice, submit validates them and sends the request on a background thread, and reset clears all
 * three. onCreate reads the LoginInfo extra "loginInfo" for the login tip and the company and
 * phone ids that go into the request, and adds a SnowSurfaceView to the pass_anima layout.
 * updatePwd fills the shared map field, shows a progress dialog and starts ChangePwd. ChangePwd
 * sends one message, and the handler closes the dialog and turns its code into a toast.
 */
package cn.melvono.jycorp.ui.setting;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.bean.LoginInfo;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.utils.DialogUtils;
import cn.melvono.jycorp.utils.Util;

import com.android.anim.SnowSurfaceView;

import java.util.LinkedHashMap;

/**
 * 密码修改
 */
public class PasswordActivity extends BaseActivity implements View.OnClickListener {
	private View view;
	private EditText mInitial_editText;// 原始密码输入框
	private EditText mNew_ediText;// 新密码输入框
	private EditText mAgain_ediText;// 再次输入新密码输入框
	private TextView mSubmit_txt;// 提交按钮
	private TextView mReset_txt;// 重置按钮
	private static final String UPDATEPWD = "updatePwd";// 密码修改
	private LinkedHashMap<String, String> map;// 密码修改参数
	private String loginTip;
	private String corpId;// 当前企业id
	private String phoneId;// 当前用户id
	private LinearLayout animaLayout;// 动画布局
	private SnowSurfaceView snowView;// 雪花效果
	private LoginInfo info;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated with a null parent so the snow view and listeners can be set up before
		// setContentView attaches the layout.
		view = this.getLayoutInflater().inflate(R.layout.activity_password,
				null);
		// 初始化雪花效果
		animaLayout = (LinearLayout) view.findViewById(R.id.pass_anima);
		snowView = new SnowSurfaceView(this);
		// 将雪花效果添加到动画布局中
		animaLayout.addView(snowView);
		// The intent must carry a LoginInfo; without it getLoginTip throws.
		info=(LoginInfo) getIntent().getSerializableExtra("loginInfo");
		loginTip=info.getLoginTip();
		corpId=info.getLoginCorpId();
		phoneId=info.getLoginPhoneId();

		mInitial_editText = (EditText) view.findViewById(R.id.psw_agin);// 原始密码输入框
		mNew_ediText = (EditText) view.findViewById(R.id.psw_new1);// 新密码输入框
		mAgain_ediText = (EditText) view.findViewById(R.id.psw_new2);// 再次输入新密码输入框
		mSubmit_txt = (TextView) view.findViewById(R.id.psw_btn_submit);// 提交按钮
		mReset_txt = (TextView) view.findViewById(R.id.psw_btn_reset);// 重置按钮

		mSubmit_txt.setOnClickListener(this);// 提交事件
		mReset_txt.setOnClickListener(this);// 重置按钮事件
		this.setContentView(view);
		// 设置头部标题并显示返回按钮
		setTitle("密码修改");
		showReturnBtn(true);
	}

	// 按钮点击事件
	@Override
	public void onClick(View v) {
		// Any other view id is passed on to BaseActivity.onClick.
		switch (v.getId()) {
		case R.id.psw_btn_submit:// 提交
			updatePwd();
			break;

		case R.id.psw_btn_reset:// 重置
			clearEditor();
			break;
		default:// 返回
			super.onClick(v);
		}
	}

	/**
	 * 修改密码
	 */
	private void updatePwd() {
		// All three inputs are trimmed, so "  abc " and "abc" are sent the same.
		String oldPassword = mInitial_editText.getText().toString().trim();
		String newPassword = mNew_ediText.getText().toString().trim();
		String newPasswordAgain = mAgain_ediText.getText().toString().trim();
		// A new map for each attempt, so values from an earlier submit never carry over; ChangePwd
		// reads this field.
		map = new LinkedHashMap<String, String>();
		// Tip "2" sends type "0" with the corpId; tip "3" sends type "1" with the phoneId. With
		// any other tip or no network, neither type nor id is put in the map, though the request
		// still goes out.
		if (SafetyApp.netState && loginTip!=null && !"".equals(loginTip) && "2".equals(loginTip)) {
			map.put("type", "0");
			map.put("id", corpId);
		}else if(SafetyApp.netState && loginTip!=null && !"".equals(loginTip) && "3".equals(loginTip)){
			map.put("type", "1");
			map.put("id", phoneId);
		}

		if (oldPassword != null && !oldPassword.equals("")) {
			map.put("oldPwd", oldPassword);
			// The new password is checked only against its repeat. An empty repeat is refused, and
			// a non-empty repeat must equal the new one, so an empty new password never passes.
			// For example, "abc" against "abd" fails, and only the two new fields are cleared
			// while the old password stays.
			if (newPasswordAgain != null && !newPasswordAgain.equals("")
					&& newPasswordAgain != null
					&& newPasswordAgain.equals(newPassword)) {
				map.put("newPwd", newPassword);
				// isSanJi comes from the app-wide user info, not from the LoginInfo extra.
				map.put("isSanJi", SafetyApp.getUserInfo().getIsSanJi());
				// The dialog is closed in the handler, which receives the single message ChangePwd
				// sends on every path.
				DialogUtils.startProgressDialog(this, "请稍后!!!");
				new Thread(new ChangePwd()).start();
			} else {
				Util.showToast(PasswordActivity.this, "两次密码输入不一致");
				mNew_ediText.setText("");
				mAgain_ediText.setText("");
			}
		} else
			Util.showToast(PasswordActivity.this, "原始密码不能为空");
	}

	/** 清空输入框中的内容 */
	void clearEditor() {
		mInitial_editText.setText("");
		mNew_ediText.setText("");
		mAgain_ediText.setText("");
	}

	/** 修改密码 handle */
	private CustomHandler handler = new CustomHandler(this) {
		public void handleMessage(Message msg) {
			// Closed before the switch so it goes away whatever the code is.
			DialogUtils.stopProgressDialog();
			switch (msg.what) {
			case -1110:
				Toast.makeText(PasswordActivity.this, "原始密码不正确",
						Toast.LENGTH_LONG).show();
			case -1111:
				Toast.makeText(PasswordActivity.this, "输入两次错误", Toast.LENGTH_LONG)
						.show();
				break;
			case -1:
				Toast.makeText(PasswordActivity.this, "修改不成功",
						Toast.LENGTH_LONG).show();
				break;
			case 1:
				// Fields are cleared only on success; after a failure the typed values stay for
				// another try.
				clearEditor();
				Toast.makeText(PasswordActivity.this, "修改成功", Toast.LENGTH_LONG)
						.show();
				break;
			}
		}

	};

	/**
	 * PasswordActivity 修改密码
	 */
	class ChangePwd implements Runnable {

		@Override
		public void run() {
			// Obtained first so the success, failure and exception paths all send it.
			Message msg = handler.obtainMessage();

			try {
				// Reads the map that updatePwd built just before starting this thread; any
				// non-empty reply counts as success, whatever its content.
				String result = NetUtil.getStringFromService(map, UPDATEPWD);
				// An empty reply is the server's refusal.
				if (result == null || "".equals(result)) {
					msg.what = -1;
				} else {
					msg.what = 1;
				}

			} catch (Exception e) {
				e.printStackTrace();
				// An exception from the network call or parsing also gives "修改不成功".
				msg.what = -1;
			}
			handler.sendMessage(msg);
		}
	}

}

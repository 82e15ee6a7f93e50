/*
 * Registration screen that loads its layout by resource name from SessionConfig's package, finds
 * the registration button and the TelNum and RandNum inputs, and passes button clicks to
 * RegClickListener, which is given this activity. Other code reports back through postEvent, which
 * puts a code in a Message's arg1 and sends it to UserRegHandler.
 */
package com.pelderio.smartvideophone03;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.pelderio.smartvideophonemsg.SessionConfig;

public class UserRegUI extends Activity {

	EditText telNumInput,randNumInput;
	String userName,telNum,randNum;
	private Button regButton;
	private UserRegHandler handler = new UserRegHandler(this);
	Boolean isBusy = false;
	public PopupWindow mpwPopupWindow = null;
	ProgressDialog progressDialog = null;

	protected void initViews()
	{
		int resId = getResources().getIdentifier("hk_userregui", "layout",  SessionConfig.getVideoAppPackage());
		int regButtonId =getResources().getIdentifier("hk_userregui_btn_user_reg", "id",  SessionConfig.getVideoAppPackage());
		int randNumInput_id =getResources().getIdentifier("hk_userregui_txt_RandNum", "id",  SessionConfig.getVideoAppPackage());
		int telNumInput_id=getResources().getIdentifier("hk_userregui_txt_TelNum", "id",  SessionConfig.getVideoAppPackage());
		// Must run before the findViewById calls below, which return null until this layout is
		// set.
		this.setContentView(resId);
		regButton = (Button)findViewById(regButtonId);
		randNumInput = (EditText)findViewById(randNumInput_id);
		telNumInput = (EditText)findViewById(telNumInput_id);
		regButton.setOnClickListener(new RegClickListener(this));

	}
 /**
  * Only arg1 is set, so handlers see arg2 as 0.
  */
 public void postEvent(int code) {
			Message msg = new Message();
			msg.arg1 = code;
			handler.sendMessage(msg);
	}

	public void showToast(String str)
	{
		Toast.makeText(this.getApplicationContext(), str, Toast.LENGTH_LONG).show();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();	
	}
}

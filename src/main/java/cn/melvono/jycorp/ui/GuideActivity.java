package cn.melvono.jycorp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.melvono.jycorp.R;

import com.caldelin.fmlibrary.ext.framework.AppManager;

/**
 * 引导页面：首次使用（或新版本首次启动）时由欢迎页打开，介绍后进入登录界面
 */
public class GuideActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		Button startBt = (Button) findViewById(R.id.guide_start_bt);
		startBt.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guide_start_bt:
			// 进入登录界面，引导页不再留在栈中
			startActivity(new Intent(activity, LoginActivity.class));
			AppManager.getAppManager().finishActivity(this);
			break;
		default:
			super.onClick(v);
			break;
		}
	}
}

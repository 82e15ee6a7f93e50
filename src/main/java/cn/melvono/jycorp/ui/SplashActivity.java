/*
 * Shows a splash screen with three animated drifting image views, then routes the user onward.
 * onCreate records whether this is the first run in SafetyApp.isFirstRun. After a two-second delay
 * it opens GuideActivity on first run, otherwise LoginActivity, and then calls AppManager to
 * finish an activity. Back presses are ignored, and JPush is told about each resume and pause.
 */
package cn.melvono.jycorp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import com.caldelin.fmlibrary.ext.framework.AppManager;
import cn.melvono.jycorp.utils.Util;
import cn.jpush.android.api.JPushInterface;

import com.android.anim.DynamicWeatherCloudyView;

/**
 * 欢迎页面，显示后跳转至引导界面或登陆界面
 * 
 * @Activities继承BaseActivity
 *
 */
public class SplashActivity extends BaseActivity {
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		View view = getLayoutInflater().inflate(R.layout.activity_splash, null);
		FrameLayout layout = (FrameLayout) view.findViewById(R.id.splash_anim);
		// The animated views are added before setContentView, so they start moving before the
		// layout is shown.
		initAnima(layout);
		setContentView(view);

		// 判断是否首次使用
		SafetyApp.isFirstRun = Util.isFirstOrNo(getApplicationContext());

		// The Handler is created on the main thread, so the delayed run executes on the UI thread
		// about 2000 ms later.
		new Handler().postDelayed(new Runnable()
		{

			@Override
			public void run()
			{
				if (SafetyApp.isFirstRun)
				{
					intent = new Intent(activity, GuideActivity.class);
					startActivity(intent);
				} else
				{
					intent = new Intent(activity, LoginActivity.class);
					startActivity(intent);
				}
				// This runs only after the next screen has been started.
				AppManager.getAppManager().finishActivity();

			}
		}, 2000);
	}

	/**
	 * 初始化动画效果
	 */
	private void initAnima(FrameLayout layout)
	{
		DynamicWeatherCloudyView sunny1 = new DynamicWeatherCloudyView(this, R.drawable.windy1, -200, 40, 10);
		DynamicWeatherCloudyView sunny2 = new DynamicWeatherCloudyView(this, R.drawable.windy4, -100, 60, 20);
		DynamicWeatherCloudyView sunny3 = new DynamicWeatherCloudyView(this, R.drawable.windy2, 0, 80, 30);
		// FrameLayout draws later children on top, so adding sunny3 before sunny2 puts sunny2
		// above it.
		layout.addView(sunny1);
		layout.addView(sunny3);
		layout.addView(sunny2);
		sunny1.move();
		sunny3.move();
		sunny2.move();
	}

	/**
	 * The empty body keeps the user from leaving during the delay.
	 */
	@Override
	// 屏蔽返回键
	public void onBackPressed()
	{
	}
	
	@Override
	protected void onResume() {
	JPushInterface.onResume(this);
		super.onResume();
	}
	
	@Override
	protected void onPause() {
	JPushInterface.onPause(this);
		super.onPause();
	}
}

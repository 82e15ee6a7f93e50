package com.caldelin.fmlibrary.ext.framework;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.caldelin.fmlibrary.ext.globalexception.GlobalException;

/**
 * 框架Application：启动时开启全局异常捕获，并记录网络是否可用。
 */
public class BaseApplication extends Application {

	/** 全局异常处理 */
	public static GlobalException ge;

	/** 网络是否可用（应用启动时取得） */
	public static boolean netState = false;

	@Override
	public void onCreate() {
		super.onCreate();
		ge = GlobalException.getInstance();
		ge.init(this);
		netState = isNetworkConnected();
	}

	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}

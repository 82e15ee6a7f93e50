/*
 * On each connectivity change, recomputes whether an available active network exists and stores
 * the result in SafetyApp.netState. When one is available it also sends the "CheckApnReceiver"
 * broadcast with isDialogDis, so the network setup is redone; mobile and Wi-Fi connection states
 * are only logged.
 */
package cn.melvono.jycorp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import cn.melvono.jycorp.SafetyApp;

/**
 * 监听网络的切换
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			SafetyApp.netState = NetState(context);

		}
	}

	/**
	 * 监听网络状态变化GPRS/WIFI
	 */
	private boolean NetState(Context context) {
		boolean netState = false;
		// 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// 获取网络连接管理的对象
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		// No active network gives false, and an active but unavailable network also leaves false.
		if (info == null) {
			netState = false;
		} else {
			// 判断当前网络是否可用
			boolean available = info.isAvailable();
			// Only this available case sends the reinitialise broadcast, so losing the network
			// never triggers it.
			if (available) {
				// 通知重新初始化网络
				Intent in = new Intent("CheckApnReceiver");
				in.putExtra("isDialogDis", true);
				context.sendBroadcast(in);
				netState = true;
			}
		}

		// 无移动网络的设备上可能为空
		NetworkInfo mobileInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo.State gprs = mobileInfo != null ? mobileInfo.getState() : null;

		if (NetworkInfo.State.CONNECTED == gprs) {
			Log.i("通知", "GPRS网络已连接");
		}

		NetworkInfo wifiInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo.State wifi = wifiInfo != null ? wifiInfo.getState() : null;
		if (NetworkInfo.State.CONNECTED == wifi) {
			Log.i("通知", "WIFI网络已连接");
		}
		
		return netState;

	}
}

/*
 * Handles each received broadcast by calling startVideo, ignoring the intent's contents.
 */
package cn.melvono.jycorp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 启动实时视频
 *
 */
public class YcjgStartVideoReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		startVideo();
	
	}
	private void startVideo(){
	}
	
}

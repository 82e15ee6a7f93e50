package cn.melvono.jycorp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.Log;

/**
 * 收到广播时唤醒设备并点亮屏幕
 *
 */
public class WakeLockReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.e("WakeLockReceiver", "onReceive");

		// FULL_WAKE_LOCK together with ACQUIRE_CAUSES_WAKEUP turns the screen on even when the
		// device is asleep.
		int flags = PowerManager.FULL_WAKE_LOCK
				| PowerManager.ACQUIRE_CAUSES_WAKEUP;
		PowerManager powerManager = (PowerManager) context
				.getSystemService(Context.POWER_SERVICE);
		PowerManager.WakeLock wl = powerManager.newWakeLock(flags, "Gank");
		// Acquiring wakes the screen; releasing right away leaves it to the normal screen timeout.
		wl.acquire(); // 点亮屏幕
		wl.release();
	}
}

package cn.melvono.jycorp.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

/**
 * 巡更视频上传服务
 * <p>
 * 巡更检查界面打开时启动、关闭时停止。隐患视频由视频模块(HK_MainInit.StartRecVideoUI)录制并由其
 * 上传线程边录边发往视频服务器；本服务在此期间持有唤醒锁，屏幕关闭时处理器不休眠，上传不被中断。
 */
public class PostVideoService extends Service {

	private PowerManager.WakeLock wakeLock;

	@Override
	public void onCreate() {
		super.onCreate();
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "jycorp:PostVideoService");
		wakeLock.acquire();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// 进程被回收后不再自行重启：由巡更检查界面重新启动
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		wakeLock.release();
		super.onDestroy();
	}
}

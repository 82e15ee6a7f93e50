package cn.melvono.jycorp.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 巡更视频上传服务
 * <p>
 * 巡更检查界面打开时启动、关闭时停止。隐患视频由视频模块(HK_MainInit.StartRecVideoUI)录制并在其
 * 上传线程中发往视频服务器；本服务在此期间使进程保持服务优先级，界面退到后台时上传不被中断。
 */
public class PostVideoService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// 进程被回收后不再自行重启：由巡更检查界面重新启动
		return START_NOT_STICKY;
	}
}

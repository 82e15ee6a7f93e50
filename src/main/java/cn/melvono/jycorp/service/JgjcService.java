package cn.melvono.jycorp.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 监管监察推送消息服务
 * <p>
 * 主界面在手机登录(phoneType为"1")时先用 HK_MainInit.StartMsg 打开与视频服务器的消息会话(消息交给
 * JgjcHandler)，再启动本服务，退出时停止本服务并关闭会话。会话的收发线程在应用进程中运行；本服务在
 * 启动期间使进程保持服务优先级，主界面退到后台时监管端的视频请求仍能送达。
 */
public class JgjcService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// 进程被回收后不再自行重启：会话由主界面重新打开
		return START_NOT_STICKY;
	}
}

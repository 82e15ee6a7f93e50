package cn.melvono.jycorp.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.bean.TbPhoneOaNewView;
import cn.melvono.jycorp.bean.TbPhoneOaNoticeUserView;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.ui.LoginActivity;
import cn.melvono.jycorp.ui.MainActivity;

import com.alibaba.fastjson.JSONArray;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 监管监察推送消息服务
 * <p>
 * 主界面在手机登录(phoneType为"1")时启动(extra corpId)，退出时停止。每10秒查询该企业未读的公告通知和系统提醒，
 * 主界面不在前台时，对尚未提醒过的在通知栏提醒(id 11111111，公告和系统提醒列表没有未读时取消它)；
 * 点击提醒打开登录界面，type为"1"时登录后打开公告通知，为"2"时打开系统提醒。
 */
public class JgjcService extends Service {
	private static final int NOTIFY_ID = 11111111;
	private static final String CHANNEL_ID = "jgjc";

	private String corpId;
	private Timer timer = new Timer();
	private PushTimerTask task;
	/** 已提醒过的公告(n)和系统提醒(s) */
	private Set<String> notified = new HashSet<String>();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		corpId = intent.getStringExtra("corpId");
		if (task == null) {
			task = new PushTimerTask();
			timer.schedule(task, 0, 10000);
		}
		// 进程被回收后不再自行重启：由主界面重新启动
		return START_NOT_STICKY;
	}

	private class PushTimerTask extends TimerTask {

		@Override
		public void run() {
			if (MainActivity.isForeground) {
				return; // 主界面在前台：列表已显示未读
			}
			try {
				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
				map.put("corpId", corpId);
				map.put("keyword", "");
				map.put("isRead", "0");
				map.put("begDate", "");
				map.put("endDate", "");
				map.put("str_num", "1");
				String notice = null;
				String noticeKey = null;
				String json = NetUtil.getStringFromService(map, "noticeList");
				if (json != null && json.startsWith("[")) {
					for (TbPhoneOaNoticeUserView view : JSONArray.parseArray(json, TbPhoneOaNoticeUserView.class)) {
						if (notice == null && !notified.contains("n" + view.getId())) {
							notice = view.getNoticeTitle();
							noticeKey = "n" + view.getId();
						}
					}
				}
				map.remove("keyword");
				map.remove("isRead");
				String news = null;
				String newsKey = null;
				json = NetUtil.getStringFromService(map, "oaNewsList");
				if (json != null && json.startsWith("[")) {
					for (TbPhoneOaNewView view : JSONArray.parseArray(json, TbPhoneOaNewView.class)) {
						if ("0".equals(view.getIsRead()) && news == null && !notified.contains("s" + view.getId())) {
							news = view.getNewsContent();
							newsKey = "s" + view.getId();
						}
					}
				}
				// 只记下提醒了的那一条，其余的在以后的查询中提醒
				if (notice != null) {
					notified.add(noticeKey);
					showNotice("公告通知", notice, "1");
				} else if (news != null) {
					notified.add(newsKey);
					showNotice("系统提醒", news, "2");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 通知栏提醒，点击后打开登录界面(extra type)
	 */
	private void showNotice(String title, String text, String type) {
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "监管监察消息", NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(this, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(this);
		}
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra("type", type);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		builder.setSmallIcon(R.drawable.icon).setContentTitle(title).setContentText(text).setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		manager.notify(NOTIFY_ID, builder.build());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (task != null) {
			task.cancel();
			task = null;
		}
	}
}

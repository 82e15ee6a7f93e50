/*
 * Turns each download state into a broadcast for UI listeners and, unless switched off, an update
 * of one status-bar notification. Every notify method builds an Intent with DOWNLOAD_ACTION and
 * the file URL, adds the matching Downloader STATE_ value under DOWNLOAD_STATE and sends it. It
 * then rewrites the single shared Notification object under mNotifyId, so each update replaces the
 * previous one. The Notification is set up once in the constructor.
 */
package cn.melvono.jycorp.ui.down;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import cn.melvono.jycorp.R;

/**
 * 
 * 消息处理者：主要是负责消息处理，消息通知栏消息设置,发送广播更新界面UI
 * 
 */
public class Notifier {

	// 是否在通知栏显示通知:默认显示
	private boolean isNotify = true;

	private Context context;
	private NotificationManager mNotificationManager = null;
	private Notification mNotification = null;

	// 文件下载参数对象
	private FileParams mFileParams;
	// 通知标题
	public String mNotifyTitle;
	// 通知内容
	public String mNotifyContent;
	// 此次通知的标识
	public int mNotifyId;

	public Notifier(Context context, int notifyId, FileParams fileParams) {
		this.context = context;
		this.mNotifyId = notifyId;
		this.mFileParams = fileParams;
		initNotification();
	}

	/**
	 * 消息属性初始化
	 */
	private void initNotification() {
		mNotificationManager = (NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		// Built once with the arrow icon and ticker text; later states change only its title and
		// content.
		mNotification = new Notification(R.drawable.indicator_arrow, "下载文件", System.currentTimeMillis());
		// 点击后自动消失，并显示指示灯
		mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
		mNotification.flags |= Notification.FLAG_SHOW_LIGHTS;

		mNotification.defaults = Notification.DEFAULT_LIGHTS;// 系统默认灯光
		mNotification.ledARGB = Color.BLUE;
		mNotification.ledOnMS = 5000; // 闪光时间，毫秒

		Intent notificationIntent = new Intent();
		// Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier matching PendingIntent
		// before creating this one. FLAG_IMMUTABLE stops whoever fires it from filling in the
		// Intent.
		mNotification.contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	/**
	 * 显示到通知栏上
	 * 
	 * @param title
	 *            通知标题
	 * @param content
	 *            内容
	 */
	private void displayContentToNotifyBar(String title, String content) {
		// When isNotify is false the bar is left as it is, while callers still send their
		// broadcasts.
		if (isNotify) {
			mNotification.setLatestEventInfo(context, title, content, null);
			// Reusing mNotifyId replaces this download's earlier notification instead of adding a
			// new one.
			mNotificationManager.notify(mNotifyId, mNotification);
		}
	}

	/**
	 * 是否在通知栏显示通知
	 * 
	 * @param isNotify
	 *            true：通知，false：不通知
	 */
	public void isNotify(boolean isNotify) {
		this.isNotify = isNotify;
	}
	//******************各种状态的消息通知处理****************************
	/**
	 * 开始
	 */
	public void notifyStart() {
		Intent intent = getBroadcastIntent();
		intent.putExtra("DOWNLOAD_STATE", Downloader.STATE_START);
		context.sendBroadcast(intent);
		displayContentToNotifyBar("下载文件：" + mFileParams.mDownloadFileName, "下载准备中...");
	}

	/**
	 * 下载中
	 * 
	 * @param total
	 *            总大小
	 * @param current
	 *            当前已经下载大小
	 * @param isUploading
	 *            是否为上传
	 */
	public void notifyLoading(long total, long current, boolean isUploading) {
		Intent intent = getBroadcastIntent();
		intent.putExtra("DOWNLOAD_STATE", Downloader.STATE_LOADING);
		// Raw byte counts are sent so receivers can work out their own progress.
		intent.putExtra("total", total);
		intent.putExtra("current", current);
		intent.putExtra("isUploading", isUploading);
		context.sendBroadcast(intent);
		// Example: total 400 and current 100 show '进度：25%'.
		displayContentToNotifyBar("文件：" + mFileParams.mDownloadFileName + "下载中...", "进度：" + Downloader.calculatePercentage(total, current) + "%");
	}

	/**
	 * 停止
	 */
	public void notifyStop() {
		Intent intent = getBroadcastIntent();
		intent.putExtra("DOWNLOAD_STATE", Downloader.STATE_STOP);
		context.sendBroadcast(intent);
		displayContentToNotifyBar("下载文件：" + mFileParams.mDownloadFileName, "下载被终止");
	}

	/**
	 * 文件下载失败
	 */
	public void notifyFail() {
		Intent intent = getBroadcastIntent();
		intent.putExtra("DOWNLOAD_STATE", Downloader.STATE_FAIL);
		context.sendBroadcast(intent);
		displayContentToNotifyBar("下载文件：" + mFileParams.mDownloadFileName, "下载失败");
	}

	/**
	 * 校验失败，重新下载
	 */
	public void notifyRedownload() {
		Intent intent = getBroadcastIntent();
		intent.putExtra("DOWNLOAD_STATE", Downloader.STATE_REDOWNLOAD);
		context.sendBroadcast(intent);
		displayContentToNotifyBar("下载文件：" + mFileParams.mDownloadFileName, "重新下载");
	}

	/**
	 * 下载完成
	 */
	public void notifySuccess() {
		Intent intent = getBroadcastIntent();
		intent.putExtra("DOWNLOAD_STATE", Downloader.STATE_SUCCESS);
		context.sendBroadcast(intent);
		displayContentToNotifyBar("下载文件：" + mFileParams.mDownloadFileName, "下载已完成！");
	}

	/**
	 * 获取广播
	 * 
	 * @return
	 */
	private Intent getBroadcastIntent() {
		// Receivers can filter on this action and tell downloads apart by the fileUrl extra.
		Intent intent = new Intent(Downloader.DOWNLOAD_ACTION);
		intent.putExtra("fileUrl", mFileParams.mFileURL);// 发送文件的URL地址
		return intent;
	}
}

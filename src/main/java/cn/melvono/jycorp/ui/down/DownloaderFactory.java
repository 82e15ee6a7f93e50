/*
 * Keeps one Downloader per download URL in a static map, so a repeat request for the same URL
 * returns the existing instance instead of opening a duplicate transfer. New instances get a
 * notification id from a counter that only grows, and Downloader.stopDownload removes the entry.
 */
package cn.melvono.jycorp.ui.down;

import android.content.Context;

import java.util.LinkedHashMap;

/**
 * 
 * 下载器工厂
 * 
 */
public class DownloaderFactory {
	// 文件下载器存储集合
	private static LinkedHashMap<String, Downloader> mDownloads = new LinkedHashMap<String, Downloader>();

	/**
	 * Spaces notification ids apart: the third downloader created gets the id 3 * 123 =
	 * 369.
	 */
	private static final int NOTIFY_ID_COEFFICIENT = 123;

	// 已创建的下载器数量，用于生成唯一的通知id
	private static int sCreatedCount = 0;

	public static Downloader getDownloader(String fileURL) {
		// Returns null when no downloader exists for this URL, either because none was made or
		// because it was removed.
		return mDownloads.get(fileURL);
	}

	/**
	 * 注意：不要使用此方法在在退出线程没有完成时，立马创建同一任务，可能导致下载的文件存在问题！
	 * 
	 * @param context
	 * @param fileParams
	 *            文件下载参数
	 * @return
	 */
	public static Downloader getDownloader(Context context, FileParams fileParams) {
		if (fileParams == null || "".equals(fileParams.mFileURL) || "".equals(fileParams.mFileSavePath)) throw new NullPointerException("请检查传入下载参数是否正确！");

		Downloader downloader = mDownloads.get(fileParams.mFileURL);

		if (downloader == null) {

//			 获取通知消息id，必须唯一，否则消息通知会出现异常
			int notifyId = (++sCreatedCount) * NOTIFY_ID_COEFFICIENT;

//			 创建下载器
			downloader = new Downloader(context, fileParams, notifyId);

			mDownloads.put(fileParams.mFileURL, downloader);// 存储起来
		}

		return downloader;
	}

	public static void removeDownloader(String fileURL) {
		mDownloads.remove(fileURL);
	}

}

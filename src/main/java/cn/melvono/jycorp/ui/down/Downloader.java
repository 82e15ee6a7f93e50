/*
 * Drives one file download through xUtils HttpUtils and keeps its saved state, notification and
 * caller callbacks in step. startDownload checks the file on disk and the DownloadStateRecorder to
 * decide whether to delete a failed file, reset state and open a new resumable transfer. The
 * RequestCallBack then reports progress, cancel, success and failure. Failures, and a size
 * mismatch at completion, are posted to the Handler, which marks the recorder failed and, when
 * allowed, restarts the transfer once. The first total size the server reports is fixed in
 * FileParams, and every later progress report and the finished file length are checked against it.
 */
package cn.melvono.jycorp.ui.down;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * 
 * 此类用于落字下载器辅助类，可以控制文件的下载。 使用此下载器不必担心存在同一个文件的重复下载线程。
 * 
 * 
 */
public class Downloader {

	// 是否打印LOG日志
	private final boolean DEBUG = true;

	// 广播名称
	public final static String DOWNLOAD_ACTION = "caldelin.action.DOWNLOAD_FILE";

	// 广播标识
	public final static int DOWNLOAD_STATE = 0x12345;

	// 下载开始
	public final static int STATE_START = 0X01;
	// 停止
	public final static int STATE_STOP = 0X02;
	// 下载中
	public final static int STATE_LOADING = 0X03;
	// 下载失败
	public final static int STATE_FAIL = 0X04;
	// 重新下载
	public final static int STATE_REDOWNLOAD = 0X05;
	// 下载完成
	public final static int STATE_SUCCESS = 0X06;

	// 如果文件大小不一致，则应该继续下载。为true表示如果下载失败，会以新的下载任务执行，旧的任务关闭。
	private boolean failToReDownload = true;

	// 正在执行的是失败后的重新下载：它再失败时不再重新下载，否则无网络时会不停地重新下载
	private boolean reDownloading = false;

	// 文件下载参数封装
	private FileParams mFileParams;

	// 下载状态记录
	private DownloadStateRecorder mDownloadStateRecorder;

	// 下载工具
	private HttpUtils mDownloadUtils;

	// 下载处理器
	private HttpHandler<File> mDownloadHandler;

	// 文件下载回调
	private DownloadCallBack mDownloadCallBack;

	// 消息通知
	private Notifier mNotifier;

	private Context context;

	// 下载失败
	private final int DOWNLOAD_FAIL = -1;

	/**
	 * Built with the no-argument Handler constructor, so it is tied to the Looper of the thread
	 * that creates the Downloader. Posted messages are queued and handled on that thread, not
	 * inside the callback that posted them.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case DOWNLOAD_FAIL:
				mDownloadStateRecorder.setDownloadFailure(true);
				mNotifier.notifyFail();
				// Allows one automatic retry per chain of failures. The first failure sets
				// reDownloading and restarts; if that retry also fails, the else branch clears the
				// flag and stops, so a later failure can retry again. A success also clears the
				// flag.
				if (failToReDownload && !reDownloading) {
					log("已开启失败自动重新下载功能，重新下载...");
					reDownloading = true;
					// The recorder is now marked failed, so startDownload deletes the partial file
					// and resets state before opening a new transfer.
					startDownload();
					mNotifier.notifyRedownload();
					if (mDownloadCallBack != null) mDownloadCallBack.onReDownload();
				} else {
					reDownloading = false;
				}
				break;

			default:
				break;
			}
		}

	};

	/**
	 * 使用此构造方法，请确保文件不存在重复下载的情况。 请通过DownloaderFactory来获取下载器实例。
	 * ex：Downloader downloader = DownloaderFactory.getDownloader(...);
	 * 
	 * @param context
	 * @param fileParams
	 *            文件下载参数
	 * @param notifyId
	 *            消息通知标识，必须唯一。如果标识不唯一，新的消息通知会代替已经存在的消息通知
	 */
	public Downloader(Context context, FileParams fileParams, int notifyId) {
		this.context = context;
		mFileParams = fileParams;
		log("创建下载器：(NotifyId->" + notifyId + ")");

		// Each downloader owns its own Notifier under the id chosen by DownloaderFactory.
		mNotifier = new Notifier(context, notifyId, mFileParams);
		log("创建通知消息处理对象：(" + mNotifier + ")");

		mDownloadStateRecorder = new DownloadStateRecorder(context, mFileParams.mFileURL);
		log("创建下载状态记录对象：(" + mDownloadStateRecorder + ")");

		log("下载地址： " + mFileParams.mFileURL);
		log("保存路径： " + mFileParams.mFileSavePath);
	}

	/**
	 * 设置文件下载过程中的回调方法
	 * 
	 * @param downloadCallBack
	 */
	public void setDownloadCallBack(DownloadCallBack downloadCallBack) {
		mDownloadCallBack = downloadCallBack;
	}

	/**
	 * 设置下载失败后是否继续下载
	 * 
	 * @param failToReDownload
	 *            true:继续下载,false:不继续下载
	 */
	public void setFailToReDownload(boolean failToReDownload) {
		this.failToReDownload = failToReDownload;
	}

	/**
	 * 开始下载任务
	 */
	public void startDownload() {
		File downloadFile = new File(mFileParams.mFileSavePath);

		// 如果文件存在，且下载失败标记为true。则删除文件
		if (downloadFile.exists() && mDownloadStateRecorder.isDownloadFailure()) {
			log("文件存在，并且标记为下载失败，现在执行删除文件的操作");
			boolean delete = downloadFile.delete();
			if (!delete) {
				// A failed file that cannot be removed aborts the start with a
				// NullPointerException, so a failed file is never resumed.
				throw new NullPointerException("删除" + mFileParams.mFileSavePath + "失败,请确定文件保存路径是否正确！最后需包含文件名包括后缀");
			}
		}
		// 如果不存在，或者下载失败，则下载状态数据恢复原始
		if (!downloadFile.exists() || mDownloadStateRecorder.isDownloadFailure()) {
			log("文件存在(" + downloadFile.exists() + ")，或下载失败(" + mDownloadStateRecorder.isDownloadFailure() + ")，初始化下载状态。");
			// Parent directories are created first because the transfer writes straight to
			// mFileSavePath.
			File parentFile = downloadFile.getParentFile();
			if (!parentFile.exists()) {
				parentFile.mkdirs();
				log("父路径不存在，已创建");
			}
			mDownloadStateRecorder.init();
		}

		log("下载状态：(完成：" + mDownloadStateRecorder.isDownloadSuccess() + "、正在下载：" + mDownloadStateRecorder.isDownloading() + ")");
		// Skips the transfer when the recorder already reports success, or when a transfer on this
		// instance is waiting, started or loading, so the same file never gets a second running
		// transfer.
		if (!mDownloadStateRecorder.isDownloadSuccess() && !isTransferActive()) {
			mDownloadUtils = new HttpUtils();
			mDownloadHandler = mDownloadUtils.download(mFileParams.mFileURL, mFileParams.mFileSavePath, true, // 如果目标文件存在，接着未完成的部分继续下载。服务器不支持RANGE时将从新下载。
					false, // 如果从请求返回信息中获取到文件名，下载完成后自动重命名。
					new RequestCallBack<File>() {

						@Override
						public void onStart() {
							log("下载开始...");
							mNotifier.notifyStart();
							if (mDownloadCallBack != null) mDownloadCallBack.onStart();
						}

						@Override
						public void onLoading(long total, long current, boolean isUploading) {
							log("下载进行中..." + current + "/" + total);
							mDownloadStateRecorder.setDownloading(true);

							// Only the first call takes effect, because FileParams guards it, so
							// the first reported total becomes the reference size. Example: a
							// first report of total 1000 fixes mTotalSize at 1000, and a later
							// report of 1200 takes the mismatch branch below.
							setFileTotalSize(total);
							// 校验总文件大小是否改变
							if (total != mFileParams.mTotalSize) {
								log("下载过程中发生异常");
								// Cancels the running transfer and marks the recorder failed, so
								// the startDownload call below deletes the partial file before
								// fetching again.
								pauseDownload();
								mDownloadStateRecorder.setDownloadFailure(true);
								mNotifier.notifyFail();

								startDownload();
								mNotifier.notifyRedownload();
							} else {
								mNotifier.notifyLoading(total, current, isUploading);
								if (mDownloadCallBack != null) mDownloadCallBack.onLoading(total, current, isUploading);
							}
						}

						@Override
						public void onCancelled() {
							log("下载被停止");
							mDownloadStateRecorder.setDownloading(false);
							mNotifier.notifyStop();
							if (mDownloadCallBack != null) mDownloadCallBack.onCancelled();
						}

						@Override
						public void onSuccess(ResponseInfo<File> responseInfo) {
							log("下载完成");
							mDownloadStateRecorder.setDownloading(false);
							// 校验文件大小
							if (checkFileSize(responseInfo)) {
								mDownloadStateRecorder.setDownloadSuccess(true);
								reDownloading = false;
								mNotifier.notifySuccess();
								if (mDownloadCallBack != null) mDownloadCallBack.onSuccess(responseInfo);
							} else {
								mDownloadStateRecorder.setDownloadSuccess(false);
								handler.sendEmptyMessage(DOWNLOAD_FAIL);
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							log("下载失败" + msg);
							// The failure is only queued here. The recorder flags below are set
							// right away, and the Handler marks the failure and may restart when
							// it handles the message.
							handler.sendEmptyMessage(DOWNLOAD_FAIL);
							mDownloadStateRecorder.setDownloading(false);
							mDownloadStateRecorder.setDownloadSuccess(false);
							if (mDownloadCallBack != null) mDownloadCallBack.onFailure(error, msg);

						}
					});
		}
		// 文件下载完成
		if (mDownloadStateRecorder.isDownloadSuccess() && mDownloadCallBack != null) {
			// Also runs when startDownload finds the recorder already marked successful and opens
			// no new transfer.
			mDownloadCallBack.downloadHasBeenCompleted();
		}

	};

	/**
	 * 获取下载文件的地址
	 * 
	 * @return
	 */
	public String getDownloadFileURL() {
		return mFileParams.mFileURL;
	}

	/**
	 * 获取文件存储路径
	 * 
	 * @return
	 */
	public String getFileSavePath() {
		return mFileParams.mFileSavePath;
	}

	/**
	 * 获取文件大小
	 * 
	 * @return
	 */
	public long getFileTotalSize() {
		return mFileParams.mTotalSize;
	}

	/**
	 * 根据当前文件大小和总大小获取百分比结果
	 * 
	 * @param total
	 *            总大小
	 * @param current
	 *            当前大小
	 * @return
	 */
	public static int calculatePercentage(long total, long current) {
		// Divides as floats and then truncates: total 200 and current 50 give 25. With total 0,
		// current 0 gives NaN, which casts to 0; a positive current gives Infinity, which casts to
		// Integer.MAX_VALUE.
		return (int) (((float) current / total) * 100);
	}

	/**
	 * 暂停下载
	 */
	public void pauseDownload() {
		// Cancels the transfer but keeps this Downloader registered, so a later startDownload
		// resumes into the same file.
		if (mDownloadHandler != null) mDownloadHandler.cancel();
	}

	/**
	 * 下载是否被取消、停止或未初始化
	 */
	public boolean isCancelled() {
		// Also returns true before any transfer has been created.
		return mDownloadHandler != null ? mDownloadHandler.isCancelled() : true;
	}

	/**
	 * 下载是否被取消、停止或未初始化
	 */
	public boolean isStopped() {
		return mDownloadHandler != null ? mDownloadHandler.isCancelled() : true;
	}

	/**
	 * 获取下载状态
	 * 
	 * @return
	 */
	public HttpHandler.State getState() {
		// Null until startDownload has opened a transfer.
		return mDownloadHandler != null ? mDownloadHandler.getState() : null;
	}

	private boolean isTransferActive() {
		HttpHandler.State state = getState();
		// A null state (no transfer yet) counts as inactive.
		return state == HttpHandler.State.WAITING || state == HttpHandler.State.STARTED || state == HttpHandler.State.LOADING;
	}

	/**
	 * 把当前下载移除，注意：使用此方法后，需要重新用DownloaderFactory.getDownloader(..)返回新的对象。
	 */
	public void stopDownload() {
		if (mDownloadHandler != null) mDownloadHandler.cancel();
		// Once the factory entry is removed, the next DownloaderFactory.getDownloader call for
		// this URL builds a new Downloader with a new notification id.
		DownloaderFactory.removeDownloader(mFileParams.mFileURL);
	}

	/**
	 * 设置文件总大小 注意：此方法获取总大小后，不能再次设置
	 */
	public void setFileTotalSize(long totalSize) {
		// FileParams ignores every call after the first, so onFileTotalSizeReturned fires at most
		// once.
		mFileParams.setFileTotalSize(mDownloadCallBack, mDownloadStateRecorder, totalSize);
	}

	/**
	 * 校验文件大小
	 * 
	 * @param result
	 * @return
	 */
	private boolean checkFileSize(ResponseInfo<File> result) {
		// result.result is the downloaded File; its length on disk must equal the total fixed
		// during loading.
		long length = result.result.length();
		log("本地文件大小：" + length + "/" + "实际文件大小：" + mFileParams.mTotalSize);
		return length == mFileParams.mTotalSize;
	}

	/**
	 * 打印LOG日志
	 * 
	 * @param msg
	 */
	private void log(String msg) {
		// Tagged with this class's canonical name. DEBUG is a constant true, so every message is
		// logged.
		if (DEBUG) Log.d(this.getClass().getCanonicalName(), msg);
	}

	public void donItShowNotify() {
		// Only the notification bar is silenced; Notifier still sends its broadcasts.
		this.mNotifier.isNotify(false);
	}

}

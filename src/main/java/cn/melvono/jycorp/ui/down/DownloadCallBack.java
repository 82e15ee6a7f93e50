package cn.melvono.jycorp.ui.down;

import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * 自己进一步处理的下载回调
 */
public abstract class DownloadCallBack extends RequestCallBack<File> {

	/**
	 * when onStart() is called and setDownloadState(int downloadState) == 1,
	 * that means re-download the file but not continue the last download.
	 */
	public void onReDownload() {
	}

	/**
	 * when onSuccess() is called and setDownloadState(int downloadState) == 2,
	 * that means the download task has been completed.
	 */
	public void downloadHasBeenCompleted() {
	}

	/**
	 * when first time excuted onLoading(),the file totalSize should be
	 * returned.
	 */
	public void onFileTotalSizeReturned(long fileTotalSize) {

	}
}

/*
 * Holds the URL and save path for one download, the file names derived from them, and the server's
 * total size, which can be set only once.
 */
package cn.melvono.jycorp.ui.down;

import java.util.concurrent.atomic.AtomicBoolean;

public class FileParams {

	// 文件总大小
	public long mTotalSize;

	// 文件最终保存路径
	public String mFileSavePath;
	// 文件url
	public String mFileURL;
	// 文件最终保存名称
	public String mFileSaveName;
	// 下载的文件名（网络服务器上的文件名称）
	public String mDownloadFileName;

	// 标识文件总大小矫正是否已经进行过。因为在服务器上的文件总大小只应该矫正一次
	private AtomicBoolean initialize = new AtomicBoolean(false);

	/**
	 * 创建文件下载所需的参数对象
	 * 
	 * @param fileSavePath
	 *            文件最终保存的路径
	 * @param downloadFileURL
	 *            文件的下载路径
	 */
	public FileParams(String fileSavePath, String downloadFileURL) {
		mFileSavePath = fileSavePath;
		mFileURL = downloadFileURL;
		// Takes the text after the last '/': '/sdcard/app/b.apk' gives 'b.apk'. With no '/',
		// lastIndexOf returns -1, so the whole string is kept.
		mFileSaveName = mFileSavePath.substring(mFileSavePath.lastIndexOf("/") + 1, mFileSavePath.length());
		// Any query string in the URL stays in the name, as in 'x.zip?v=1'.
		mDownloadFileName = mFileURL.substring(mFileURL.lastIndexOf("/") + 1, mFileURL.length());
	}

	/**
	 * 设置文件总大小 注意:只可以调用一次该方法.文件总大小只需要矫正一次即可
	 */
	public void setFileTotalSize(DownloadCallBack downloadCallBack, DownloadStateRecorder stateRecorder, long totalSize) {
		// compareAndSet lets exactly one call through, even across threads. Later calls leave
		// mTotalSize, the recorder and the callback untouched.
		if (initialize.compareAndSet(false, true)) {
			mTotalSize = totalSize;

			if (stateRecorder != null) stateRecorder.setFileTotalSize(totalSize);

			if (downloadCallBack != null) downloadCallBack.onFileTotalSizeReturned(totalSize);
		}
	}

}

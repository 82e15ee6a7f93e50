/*
 * Keeps one download's status in a private SharedPreferences file. It stores three boolean flags
 * (downloading, succeeded, failed) and the total size as a float, each written with a synchronous
 * commit. The file name comes from spName with every "/" turned into "#", so a path can serve as
 * the key.
 */
package cn.melvono.jycorp.ui.down;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences.(SP)
 */
public class DownloadStateRecorder {
	private final int MODE = Context.MODE_PRIVATE;
	private SharedPreferences mSharedPreferences;
	private String spName;

	public DownloadStateRecorder(Context context, String spName) {
		this.spName = spName;
		// A SharedPreferences name becomes a file name, so slashes are replaced; for example,
		// "a/b.apk" becomes "a#b.apk".
		this.spName = spName.replace("/", "#");
		mSharedPreferences = context.getSharedPreferences(this.spName, MODE);
	}

	/**
	 * Wipes every key, after which all flags read false and the size reads -1.
	 */
	public void init() {
		mSharedPreferences.edit().clear().commit();
	}

	/**
	 * 0.when called onStart().
	 * 
	 * 1.when called onLoading(). 2.when called onSucess().
	 * 
	 * @param isDownloading
	 */
	public void setDownloading(boolean isDownloading) {
		mSharedPreferences.edit()
				.putBoolean("isDownloading", isDownloading).commit();
	}

	public boolean isDownloading() {
		return mSharedPreferences.getBoolean("isDownloading", false);
	}

	/**
	 * when called downloadHasBeenCompleted().
	 * 
	 * @param isDownloadSuccess
	 */
	public void setDownloadSuccess(boolean isDownloadSuccess) {
		mSharedPreferences.edit()
				.putBoolean("isDownloadSuccess", isDownloadSuccess)
				.commit();
	}

	public boolean isDownloadSuccess() {
		return mSharedPreferences.getBoolean("isDownloadSuccess",
				false);
	}

	/**
	 * when called onFailure().
	 * 
	 * @param isDownloadFailure
	 */
	public void setDownloadFailure(boolean isDownloadFailure) {
		mSharedPreferences.edit()
				.putBoolean("isDownloadFailure", isDownloadFailure)
				.commit();
	}

	public boolean isDownloadFailure() {
		return mSharedPreferences.getBoolean("isDownloadFailure", false);
	}

	public void setFileTotalSize(float fileSize) {
		mSharedPreferences.edit().putFloat("fileSize", fileSize).commit();
	}

	/**
	 * 
	 * @return when return value is -1,That means totalSize has not been
	 *         saved.<br>
	 *         if is not -1,the file totalSize should be floating point number.
	 */
	public float getFileTotalSize() {
		return mSharedPreferences.getFloat("fileSize", -1);
	}
}

package aqpt.offlinedata.utils;

import android.content.Context;

import aqpt.offlinedata.custom.view.CurstomProgressBar;

/**
 * 说明：加载进度框工具类
 * <p>
 * One shared progress dialog: a start while one is open closes it and opens a new one for the
 * given screen; a stop with none open does nothing.
 */
public class DialogUtils {

	/**
	 * Static, so it holds the dialog and its Context until stopProgressDialog runs.
	 */
	private static CurstomProgressBar progressDialog = null;

	/**
	 * 功能：显示进度框,msg为空时显示默认文字
	 */
	public static void startProgressDialog(Context context, String msg) {
		stopProgressDialog();
		progressDialog = CurstomProgressBar.createDialog(context);
		// Touching outside the box does not close it; the caller has to stop it.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(msg);
		progressDialog.show();
	}

	/**
	 * 功能：关闭进度框
	 */
	public static void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}

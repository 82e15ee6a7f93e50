/*
 * Reacts to the app's own "CheckApnReceiver" broadcast in two steps: one with isDialogShow records
 * the isApn choice and shows a progress dialog, a later one with isDialogDis reinitialises the
 * network with that choice and closes the dialog.
 */
package cn.melvono.jycorp.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.utils.DialogUtils;

/**
 * 检测网络
 *
 */
public class CheckApnReceiver extends BroadcastReceiver {
	private boolean isApn;//是否使用APN网络

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if (action != null && action.equals("CheckApnReceiver")) {
			if (intent.getBooleanExtra("isDialogShow", false)) {
				isApn = intent.getBooleanExtra("isApn", false);

				DialogUtils.startProgressDialog(context, "切换网络中");
			}

			if (intent.getBooleanExtra("isDialogDis", false)) {
				// The cast requires an Activity as the receiving context.
				NetUtil.getInstance().initNet((Activity) context, isApn);
				DialogUtils.stopProgressDialog();
			}
		}
	}
}

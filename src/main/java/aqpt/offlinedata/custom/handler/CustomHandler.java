package aqpt.offlinedata.custom.handler;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 说明：界面的消息处理Handler,子类覆盖handleMessage按msg.what处理
 * <p>
 * Runs on the main thread whatever thread builds it. The activity may be null: the screens build
 * their handler in a field initialiser, before BaseActivity.onCreate sets their activity field;
 * nothing here uses it. The field stays private so that "activity" inside a screen's handler
 * body still names the screen's own (by then set) BaseActivity.activity.
 */
public class CustomHandler extends Handler {
	private Activity activity;

	public CustomHandler(Activity activity) {
		// Binding to the main looper lets handleMessage touch views even when the handler is built
		// on, or sent messages from, a worker thread.
		super(Looper.getMainLooper());
		this.activity = activity;
	}
}

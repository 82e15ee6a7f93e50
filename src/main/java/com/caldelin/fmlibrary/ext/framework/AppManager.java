package com.caldelin.fmlibrary.ext.framework;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * Activity栈管理：记录打开的Activity，用于结束当前界面或退出整个应用。
 */
public class AppManager {

	/**
	 * Static, with strong references: an activity stays here until finishActivity or AppExit
	 * removes it.
	 */
	private static Stack<Activity> activityStack = new Stack<Activity>();

	private static AppManager instance = null;

	private AppManager() {
	}

	public static synchronized AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	/**
	 * 添加Activity到栈
	 */
	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	/**
	 * 结束当前Activity（最后加入栈的；已自行结束的先出栈）
	 */
	public void finishActivity() {
		// Entries already finishing are dropped from the top, so the one that gets finished is the
		// newest live activity.
		while (!activityStack.isEmpty() && activityStack.peek().isFinishing()) {
			activityStack.pop();
		}
		if (!activityStack.isEmpty()) {
			finishActivity(activityStack.lastElement());
		}
	}

	/**
	 * 结束指定的Activity
	 */
	public void finishActivity(Activity activity) {
		if (activity != null) {
			activityStack.remove(activity);
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	/**
	 * 退出应用程序：结束栈中所有Activity，然后结束进程。
	 */
	public void AppExit(Context context) {
		// Activities are finished during the loop and the stack is cleared only afterwards,
		// because removing entries inside the for-each loop would throw
		// ConcurrentModificationException.
		for (Activity activity : activityStack) {
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
		activityStack.clear();
		// The process is killed right after finish is requested, so the activities' onDestroy may
		// not run.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}

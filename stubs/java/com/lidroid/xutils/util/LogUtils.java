/*
 * Stand-in for the xUtils library's LogUtils (com.lidroid.xutils.util), which no registry serves; written
 * for this project from its callers in the offline-data part (fmlibrary network threads, GlobalException,
 * MyApplication) and the main app (ui.down.ApkUpdateUtil: i). Writes to android.util.Log with the calling class's simple name as the tag.
 */
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

    private LogUtils() {
    }

    public static void d(String content) {
        Log.d(callerTag(), content);
    }

    public static void i(String content) {
        Log.i(callerTag(), content);
    }

    public static void e(String content) {
        Log.e(callerTag(), content);
    }

    public static void e(String content, Throwable tr) {
        Log.e(callerTag(), content, tr);
    }

    private static String callerTag() {
        // [0] is this method, [1] the LogUtils method, [2] its caller
        String className = new Throwable().getStackTrace()[2].getClassName();
        // The tag is the class name only; xUtils adds the method and line.
        return className.substring(className.lastIndexOf('.') + 1);
    }
}

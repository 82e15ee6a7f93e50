/*
 * Plain stand-in for the push service's client API (cn.jpush.android.api.JPushInterface); only the
 * service's server-side SDK is served by a registry, and a push service is not rebuilt here. Written for
 * this project from its callers: MainActivity (init(applicationContext)), SplashActivity (onResume,
 * onPause). It connects to nothing and delivers no pushes: init logs that the app asked for the
 * service, onResume/onPause log the screen's visits, so the app runs as it would with pushes simply
 * not arriving. Needs no manifest entry.
 */
package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class JPushInterface {

    private static final String TAG = "JPushInterface";

    private JPushInterface() {
    }

    /**
     * Only logs; the real client's init registers the app with the push service.
     */
    public static void init(Context context) {
        Log.i(TAG, "init for " + context.getPackageName() + " (stand-in: no push service)");
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause " + activity.getClass().getSimpleName());
    }
}

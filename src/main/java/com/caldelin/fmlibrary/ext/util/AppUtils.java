package com.caldelin.fmlibrary.ext.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;

/**
 * 应用信息工具类
 */
public class AppUtils {

    private static final String TAG = "AppUtils";

    /**
     * 判断服务是否正在运行
     *
     * @param serviceClass 服务类
     * @return 正在运行返回true
     */
    public static boolean isServiceWorking(Context mctx, Class<?> serviceClass) {
        return isServiceWorking(mctx, serviceClass, false);
    }

    /**
     * 判断服务是否正在运行
     *
     * @param serviceClass 服务类
     * @param isDebug      是否打印当前运行的服务
     * @return 正在运行返回true
     */
    public static boolean isServiceWorking(Context mctx, Class<?> serviceClass, boolean isDebug) {
        ActivityManager am = (ActivityManager) mctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (isDebug) {
                Log.d(TAG, "running service-->" + info.service.getClassName());
            }
            if (serviceClass.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取当前程序的版本号，存入"versionCode"、"versionName"
     */
    public static void getVersionInfo(Context mctx, Map<String, String> infos) {
        try {
            PackageInfo pi = mctx.getPackageManager().getPackageInfo(mctx.getPackageName(), 0);
            infos.put("versionCode", String.valueOf(pi.versionCode));
            infos.put("versionName", pi.versionName == null ? "null" : pi.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "an error occured when collect package info", e);
        }
    }

    /**
     * 获取系统固件信息：android.os.Build的各个字段，以字段名为键
     */
    public static void getDeviceInfo(Map<String, String> infos) {
        for (Field field : Build.class.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                field.setAccessible(true);
                infos.put(field.getName(), String.valueOf(field.get(null)));
            } catch (Exception e) {
                Log.e(TAG, "an error occured when collect device info", e);
            }
        }
    }
}

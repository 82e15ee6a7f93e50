package com.caldelin.fmlibrary.ext.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 手机信息工具类
 */
public class PhoneUtils {

    /**
     * 获取手机IMEI，没有权限或取不到时返回null
     */
    public static String getPhoneIMEI(Context mctx) {
        try {
            TelephonyManager tm = (TelephonyManager) mctx.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取SIM卡运营商名称，没有SIM卡或取不到时返回null
     */
    public static String getProvidersName(Context mctx) {
        try {
            TelephonyManager tm = (TelephonyManager) mctx.getSystemService(Context.TELEPHONY_SERVICE);
            String name = tm == null ? null : tm.getSimOperatorName();
            return name == null || name.length() == 0 ? null : name;
        } catch (Exception e) {
            return null;
        }
    }
}

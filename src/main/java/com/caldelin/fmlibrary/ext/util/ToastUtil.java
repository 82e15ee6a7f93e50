package com.caldelin.fmlibrary.ext.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast提示工具类
 */
public class ToastUtil {

    public static void showToast(Context mctx, String msg) {
        Toast.makeText(mctx, msg, Toast.LENGTH_SHORT).show();
    }
}

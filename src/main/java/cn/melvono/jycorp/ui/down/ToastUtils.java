package cn.melvono.jycorp.ui.down;

import android.content.Context;

import com.caldelin.fmlibrary.ext.util.ToastUtil;

/**
 * 下载更新用的Toast提示，短提示即框架的 ToastUtil
 */
public class ToastUtils {

    public static void showShort(Context context, String msg) {
        ToastUtil.showToast(context, msg);
    }
}

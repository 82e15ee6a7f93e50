package aqpt.offlinedata.custom.style;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import aqpt.offlinedata.custom.style.template.param.DefaultTitleParams;

import com.caldelin.jyofflinedata.R;

/** 说明：自定义风格帮助类
 */
public class StyleUtil {
    /** 是否全屏 */
    public static final String WHETHER_FULL_SCREEN = "whether_full_screen";
    /** 页面风格 */
    public static final String TITLE_STYLE = "title_style";

    /** 设置是否全屏 */
    public static void setWhetherFullScreen(Context mctx) {
        // The context must be an Activity, or the cast throws ClassCastException.
        Activity activity = (Activity) mctx;
        boolean isFull = activity.getIntent().getBooleanExtra(WHETHER_FULL_SCREEN, false);
        Window window = activity.getWindow();

        if (isFull) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // With the mask limited to FLAG_FULLSCREEN, the complemented value clears only that
            // flag and leaves other window flags untouched.
            window.setFlags(~WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** 设置标题样式（侧滑动菜单标题时标题使用） */
    public static void setMenuTitleStyle(Context mctx, DefaultTitleParams params) {
        // Every view looked up here must exist in the layout; a missing one makes the call below
        // throw NullPointerException.
        Activity activity = (Activity) mctx;

        /** 标题背景 */
        View titleLayout = activity.findViewById(R.id.aqpt_menu_title_layout);
        titleLayout.setBackgroundResource(params.titleBackground);

        /** 左按钮处理事件 */
        Button leftBtn = (Button) activity.findViewById(R.id.aqpt_menu_left_bt);
        leftBtn.setVisibility(params.leftBtnVisible);
        // -1 means no selector, so the layout's own background is kept.
        if (-1 != params.leftBtnSelector) {
            leftBtn.setBackgroundResource(params.leftBtnSelector);
        }

        // A null text keeps whatever text the layout defines.
        if (null != params.leftBtnText) {
            leftBtn.setText(params.leftBtnText);
        }

        // The listener is always set, so a null listener removes any earlier click handler.
        leftBtn.setOnClickListener(params.leftBtnClickListener);

        /** 右按钮处理事件 */
        Button rightBtn = (Button) activity.findViewById(R.id.aqpt_menu_right_bt);
        rightBtn.setVisibility(params.rightBtnVisible);
        if (-1 != params.rightBtnSelector) {
            rightBtn.setBackgroundResource(params.rightBtnSelector);
        }

        if (null != params.rightBtnText) {
            rightBtn.setText(params.rightBtnText);
        }

        rightBtn.setOnClickListener(params.rightBtnClickListener);
    }

    /** 设置标题样式（侧滑动菜单标题时内容标题使用或者不是侧滑页面时使用） */
    public static void setContentTitleStyle(Context mctx, DefaultTitleParams params) {
        // Uses the content title ids rather than the menu ones; the same null rules apply.
        Activity activity = (Activity) mctx;

        /** 标题背景 */
        View titleLayout = activity.findViewById(R.id.aqpt_title_layout);
        titleLayout.setBackgroundResource(params.titleBackground);

        /** 左按钮处理事件 */
        Button leftBtn = (Button) activity.findViewById(R.id.aqpt_left_bt);
        leftBtn.setVisibility(params.leftBtnVisible);
        if (-1 != params.leftBtnSelector) {
            leftBtn.setBackgroundResource(params.leftBtnSelector);
        }

        if (null != params.leftBtnText) {
            leftBtn.setText(params.leftBtnText);
        }

        leftBtn.setOnClickListener(params.leftBtnClickListener);

        /** 右按钮处理事件 */
        Button rightBtn = (Button) activity.findViewById(R.id.aqpt_right_bt);
        rightBtn.setVisibility(params.rightBtnVisible);
        if (-1 != params.rightBtnSelector) {
            rightBtn.setBackgroundResource(params.rightBtnSelector);
        }

        if (null != params.rightBtnText) {
            rightBtn.setText(params.rightBtnText);
        }

        rightBtn.setOnClickListener(params.rightBtnClickListener);
    }
}

package aqpt.offlinedata;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import aqpt.offlinedata.custom.style.StyleUtil;

import com.caldelin.jyofflinedata.R;

import slidingmenu.SlidingMenu;

/**
 * 说明：使用侧滑动菜单的Activity基类
 */
public abstract class BaseSlidingActivity extends BaseActivity {

    /**
     * 标题菜单左边标题按钮
     */
    protected Button menuLeftBtn;
    /**
     * 标题菜单标题文本
     */
    protected TextView menuTitleTv;

    /**
     * Subclasses get, in order: menu creation, base setup with the content title, initSlidingMenu,
     * menu title styling, then init.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /** 此初始化必须在super.onCreate前面 */
        mSlidingMenu = new SlidingMenu(this);
        // The menu must exist before this call so the base class picks the sliding content title
        // parameters.
        super.onCreate(savedInstanceState);
        mTitleStyle.setSlidingMenu(mSlidingMenu);
        // initSlidingMenu has to attach the menu layout, which holds the menu title views, before
        // setMenuTitleStyle looks them up.
        initSlidingMenu();
        StyleUtil.setMenuTitleStyle(this, mTitleStyle.slidingActivityMenuTitle);

        init();
        verifySetting();
    }

    /**
     * 功能：初始化设置
     */
    protected abstract void init();

    /**
     * 功能: 初始化滑动页面
     */
    protected abstract void initSlidingMenu();

    private void verifySetting() {
    }

    /**
     * 功能：设置默认的风格样式
     */
    private void setDefaultStyle() {
        // Shared by the three menu layouts; mode is set by the caller first, and attachToActivity
        // runs last after the menu look is configured.
        mSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        mSlidingMenu.setShadowWidth(5);
        mSlidingMenu.setShadowDrawable(R.drawable.aqpt_shadow);
        mSlidingMenu.setBehindOffsetRes(R.dimen.aqpt_space_60);
        mSlidingMenu.setFadeDegree(0.35f);
        mSlidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
    }

    /**
     * 功能：置左右边默认的风格样式菜单
     */
    protected void setLeftRightDefaultStyle(int mLeftLayoutResID, int mRightLayoutResID) {
        // Mode 2 carries both a primary and a secondary menu, so both layouts are set.
        mSlidingMenu.setMode(SlidingMenu.LEFT_RIGHT);
        setDefaultStyle();
        mSlidingMenu.setMenu(mLeftLayoutResID);
        mSlidingMenu.setSecondaryMenu(mRightLayoutResID);
    }

    /**
     * 功能：在左边置默认的风格样式菜单
     */
    protected void setMenuLeftDefaultStyle(int mLeftLayoutResID) {
        // Mode 0 uses only the primary menu, set through setMenu.
        mSlidingMenu.setMode(SlidingMenu.LEFT);
        setDefaultStyle();
        mSlidingMenu.setMenu(mLeftLayoutResID);
    }

    /**
     * 功能：在右边置默认的风格样式菜单
     */
    protected void setMenuRightDefaultStyle(int mRightLayoutResID) {
        // Mode 1 uses only the secondary menu, set through setSecondaryMenu.
        mSlidingMenu.setMode(SlidingMenu.RIGHT);
        setDefaultStyle();
        mSlidingMenu.setSecondaryMenu(mRightLayoutResID);
    }

    /**
     * 功能：设置左侧按钮可见还是隐藏
     */
    protected void showContentLeftBtn(boolean isShow) {
        contentLeftBtn = (Button) this.findViewById(R.id.aqpt_left_bt);

        if (contentLeftBtn == null) {
            Log.e("Activity->" + BaseSlidingActivity.this.getClass().getSimpleName(), "当前界面找不到标题组件，请检查布局中是否存在此部件！");
        } else {
            // The background is always switched to the menu selector, even when the button ends up
            // hidden.
            contentLeftBtn.setBackgroundResource(R.drawable.aqpt_menu_bt_selector);

            if (isShow) {
                contentLeftBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In the content title the left button opens the sliding menu instead of
                        // closing the screen.
                        mSlidingMenu.showMenu();
                    }
                });
                contentLeftBtn.setVisibility(View.VISIBLE);
            } else {
                contentLeftBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 功能：设置菜单左侧按钮可见还是隐藏
     */
    protected void showMenuLeftBtn(boolean isShow) {
        menuLeftBtn = (Button) this.findViewById(R.id.aqpt_menu_left_bt);

        if (menuLeftBtn == null) {
            Log.e("Activity->" + BaseSlidingActivity.this.getClass().getSimpleName(), "当前界面找不到标题组件，请检查布局中是否存在此部件！");
        } else {
            menuLeftBtn.setBackgroundResource(R.drawable.aqpt_title_bt_return_selector);

            if (isShow) {
                menuLeftBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseSlidingActivity.this.finish();
                    }
                });
                menuLeftBtn.setVisibility(View.VISIBLE);
            } else {
                menuLeftBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 功能：设置菜单标题中的文本
     */
    protected void setMenuLayoutTitle(String titleString) {
        setMenuLayoutTitle(true, titleString);
    }

    /**
     * 功能：设置菜单标题中的文本
     */
    protected void setMenuLayoutTitle(int titleResId) {
        setMenuLayoutTitle(true, titleResId);
    }

    /**
     * 功能：设置菜单标题中的文本
     */
    private void setMenuLayoutTitle(boolean isShow, Object value) {
        menuTitleTv = (TextView) this.findViewById(R.id.aqpt_menu_title);

        if (menuTitleTv == null) {
            Log.e("Activity->" + BaseSlidingActivity.this.getClass().getSimpleName(), "当前界面找不到标题组件，请检查布局中是否存在此部件！");
        } else if (isShow) {
            // Only a String or an Integer is applied; any other value leaves the text unchanged
            // but still shows the view.
            if (value instanceof String) {
                menuTitleTv.setText((String) value);
            } else if (value instanceof Integer) {
                // The Integer is unboxed and taken as a string resource id.
                menuTitleTv.setText((Integer) value);
            }

            menuTitleTv.setVisibility(View.VISIBLE);
        } else {
            menuTitleTv.setVisibility(View.GONE);
        }
    }

    /**
     * 功能：获取SlidingMenu
     */
    protected SlidingMenu getSlidingMenu() {
        return mSlidingMenu;
    }

    /**
     * 功能: 设置返回键被按时的事件
     */
    @Override
    public void onBackPressed() {
        /** 如果当前正在显示菜单，则结束Activity,否则让菜单显示 */
        if (mSlidingMenu.isMenuShowing()) {
            this.finish();
        } else {
            mSlidingMenu.showMenu();
        }
    }

}

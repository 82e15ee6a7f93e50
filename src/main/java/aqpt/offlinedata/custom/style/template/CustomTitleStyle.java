package aqpt.offlinedata.custom.style.template;

import aqpt.offlinedata.BaseActivity;
import aqpt.offlinedata.custom.style.template.param.DefaultTitleParams;

import java.io.Serializable;

import slidingmenu.SlidingMenu;

/** 说明：自定义风格模版接口类
 */
public abstract class CustomTitleStyle implements Serializable {
    /**
     * Instances travel between activities as intent extras, so every field has to serialize or be
     * cleared first, as BaseActivity does with the activity and menu.
     */
    private static final long serialVersionUID = 1L;
    protected BaseActivity activity;
    protected SlidingMenu mSlidingMenu;

    /** 侧滑页面中菜单标题参数params */
    public DefaultTitleParams slidingActivityMenuTitle = new DefaultTitleParams();
    /** 侧滑页面中内容标题参数params */
    public DefaultTitleParams slidingActivityContentTitle = new DefaultTitleParams();
    /** 非侧滑页面中标题参数params */
    public DefaultTitleParams defaultActivityTitle = new DefaultTitleParams();


    /**
     * Abstract hooks run from the constructor, before subclass field initializers, so
     * implementations must not depend on their own fields.
     */
    public CustomTitleStyle() {
        putSlidingActivityMenuTitleParams(slidingActivityMenuTitle);
        putSlidingActivityContentTitleParams(slidingActivityContentTitle);
        putDefaultActivityTitleParams(defaultActivityTitle);
    }

    /**
     * Cleared to null before the style is written into an intent and restored on resume.
     */
    public void setContext(BaseActivity mctx) {
        this.activity = mctx;
    }

    public void setSlidingMenu(SlidingMenu mSlidingMenu) {
        this.mSlidingMenu = mSlidingMenu;
    }

    /** 填充菜单标题参数 */
    protected abstract void putSlidingActivityMenuTitleParams(DefaultTitleParams params);

    /** 填充内容标题参数(使用侧滑动菜单时有效) */
    protected abstract void putSlidingActivityContentTitleParams(DefaultTitleParams params);

    /** 填充非滑动页面标题参数(使用侧滑动页面时无效) */
    protected abstract void putDefaultActivityTitleParams(DefaultTitleParams params);
}

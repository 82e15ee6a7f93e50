package aqpt.offlinedata;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import aqpt.offlinedata.custom.style.StyleUtil;
import aqpt.offlinedata.custom.style.template.CustomTitleStyle;
import aqpt.offlinedata.custom.style.template.defaultstyle.DefaultStyle;

import com.caldelin.jyofflinedata.R;

import slidingmenu.SlidingMenu;

/**
 * 说明：Activity基类
 */
public abstract class BaseActivity extends Activity {
    protected SlidingMenu mSlidingMenu;
    protected CustomTitleStyle mTitleStyle;

    /**
     * 左边标题按钮
     */
    public Button contentLeftBtn;
    public Activity activity;
    /**
     * 右边标题按钮
     */
    public Button contentRightBtn;
    /**
     * 标题文本
     */
    public TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout id comes from the subclass; it must be inflated here, before any findViewById
        // call below or in StyleUtil, or those lookups return null.
        super.setContentView(setContentView());

        // A style passed in the starting intent is reused so the whole chain of screens shares one
        // look; without one the default style applies.
        mTitleStyle = (CustomTitleStyle) this.getIntent().getSerializableExtra(StyleUtil.TITLE_STYLE);
        /** 此处进行检测当前Activity是否设置了风格.如果没有进行设置,则启用默认风格 */
        if (mTitleStyle == null) {
            mTitleStyle = new DefaultStyle();
        }

        mTitleStyle.setContext(this);
        activity = this;

        // mSlidingMenu is non-null only when a subclass assigned it before calling this method,
        // which decides whether the sliding content title or the plain title parameters apply.
        if (mSlidingMenu == null) {
            StyleUtil.setContentTitleStyle(this, mTitleStyle.defaultActivityTitle);
        } else {
            StyleUtil.setContentTitleStyle(this, mTitleStyle.slidingActivityContentTitle);
        }
    }

    /**
     * 功能：设置内容布局视图
     */
    protected abstract int setContentView();


    /**
     * 功能：设置标题文本
     */
    public void setTitle(String titleContent) {
        // The title view is looked up once and cached; later calls reuse it.
        if (titleTv == null) {
            titleTv = (TextView) this.findViewById(R.id.aqpt_title);
        }

        if (titleTv != null) {
            titleTv.setText(titleContent);
        } else {
            Log.e("Activity->" + BaseActivity.this.getClass().getSimpleName(), "当前界面找不到标题组件，请检查布局中是否存在此部件！");
        }
    }

    /**
     * 功能：设置左边返回按钮可见还是隐藏
     */
    public void showReturnBtn(boolean isShow) {
        contentLeftBtn = (Button) this.findViewById(R.id.aqpt_left_bt);

        if (contentLeftBtn == null) {
            Log.e("Activity->" + BaseActivity.this.getClass().getSimpleName(), "当前界面找不到标题组件，请检查布局中是否存在此部件！");
        } else if (isShow) {
            contentLeftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivity.this.finish();
                }
            });
            contentLeftBtn.setVisibility(View.VISIBLE);
        } else {
            contentLeftBtn.setVisibility(View.GONE);
        }
    }


    /**
     * 功能: 设置返回键被按时的事件
     */
    @Override
    public void onBackPressed() {
        // After super.onBackPressed the activity is already finishing, so the extra finish call
        // has no further effect.
        super.onBackPressed();
        this.finish();
    }

    /**
     * 功能: 设置页面恢复时的动作
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Reattach this activity and its menu, since startActivity detached them before passing
        // the style on.
        mTitleStyle.setContext(this);
        mTitleStyle.setSlidingMenu(mSlidingMenu);
    }

    @Override
    public void startActivity(Intent intent) {
        // The activity and sliding menu are cleared so they are not written into the intent when
        // the style is serialized; onResume restores them.
        mTitleStyle.setContext(null);
        mTitleStyle.setSlidingMenu(null);
        // Every activity started from here inherits the current style through the TITLE_STYLE
        // extra.
        intent.putExtra(StyleUtil.TITLE_STYLE, mTitleStyle);
        super.startActivity(intent);
    }
}

/*
 * Shows the about screen: inflates its layout, drops a SnowSurfaceView into the animation frame,
 * then makes that tree the content view with a title and a return button.
 */
package cn.melvono.jycorp.ui.about;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.ui.BaseActivity;

import com.android.anim.SnowSurfaceView;

/**
 * 关于页面
 */
public class AboutActivity extends BaseActivity {

	private View view;
	/**
	 * 动画界面
	 */
	private FrameLayout animLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated without a parent so the animation frame can be filled before the view becomes
		// the content.
		view = getLayoutInflater().inflate(R.layout.activity_about, null);
		animLayout = (FrameLayout) view.findViewById(R.id.about_anim);
		animLayout.addView(new SnowSurfaceView(activity));
		setContentView(view);
		setTitle("示例企业");
		showReturnBtn(true);
	}

}

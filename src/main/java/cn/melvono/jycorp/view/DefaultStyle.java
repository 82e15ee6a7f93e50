/*
 * Sets the title bar style for three kinds of screens: sliding-menu screens, their content
 * screens, and plain activities. Each override fills the given DefaultTitleParams with the shared
 * background, a visible left button, the button's selector and its click action. The menu title
 * and the plain title use a return button that finishes the activity; the content title uses a
 * menu button that opens the sliding menu.
 */
package cn.melvono.jycorp.view;

import android.view.View;

import aqpt.offlinedata.custom.style.template.CustomTitleStyle;
import aqpt.offlinedata.custom.style.template.param.DefaultTitleParams;
import aqpt.offlinedata.custom.style.template.param.StyleOnClickListener;

import cn.melvono.jycorp.R;

public class DefaultStyle extends CustomTitleStyle{

	/**
	 * Fixes the serialized form's version; FunFragment passes DefaultStyle instances as an Intent
	 * extra.
	 */
	private static final long serialVersionUID = 1L;
	
	@Override
	protected void putSlidingActivityMenuTitleParams(
			DefaultTitleParams slidingActivityMenuTitle) {
		
		slidingActivityMenuTitle.titleBackground = R.drawable.title_bg;
		slidingActivityMenuTitle.leftBtnVisible = View.VISIBLE;
		slidingActivityMenuTitle.leftBtnSelector = R.drawable.title_bt_return_selector;
		slidingActivityMenuTitle.leftBtnClickListener = new StyleOnClickListener() {
			
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		}; 
		
	}

	@Override
	protected void putSlidingActivityContentTitleParams(
			DefaultTitleParams slidingActivityContentTitle) {
		
		slidingActivityContentTitle.titleBackground = R.drawable.title_bg;
		slidingActivityContentTitle.leftBtnVisible = View.VISIBLE;
		slidingActivityContentTitle.leftBtnSelector = R.drawable.menu_bt_selector;
		slidingActivityContentTitle.leftBtnClickListener = new StyleOnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the sliding menu instead of leaving the screen, unlike the other two
				// titles.
				mSlidingMenu.showMenu();
			}
		};
	}

	@Override
	protected void putDefaultActivityTitleParams(
			DefaultTitleParams defaultActivityTitle) {
		
		defaultActivityTitle.titleBackground = R.drawable.title_bg;
		defaultActivityTitle.leftBtnVisible = View.VISIBLE;
		defaultActivityTitle.leftBtnSelector = R.drawable.title_bt_return_selector;
		defaultActivityTitle.leftBtnClickListener = new StyleOnClickListener() {
			
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		};
		
	}

}

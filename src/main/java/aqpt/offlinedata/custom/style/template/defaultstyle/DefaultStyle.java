/*
 * Fills the title-bar parameters for three kinds of screen. Each one gets the same background and
 * a visible left button with a selector and a click handler. The sliding-menu title and the
 * default title both close the activity with a back-style selector. The content title uses a menu
 * selector, and its button opens the sliding menu.
 */
package aqpt.offlinedata.custom.style.template.defaultstyle;

import android.view.View;

import aqpt.offlinedata.custom.style.template.CustomTitleStyle;
import aqpt.offlinedata.custom.style.template.param.DefaultTitleParams;
import aqpt.offlinedata.custom.style.template.param.StyleOnClickListener;

import com.caldelin.jyofflinedata.R;

public class DefaultStyle extends CustomTitleStyle {
	private static final long serialVersionUID = 1L;

	public DefaultStyle() {
	}

	protected void putSlidingActivityMenuTitleParams(DefaultTitleParams slidingActivityMenuTitle) {
		// The anonymous listener reads DefaultStyle.this.activity when clicked, not when built, so
		// that field must be set before the button is pressed.
		StyleOnClickListener menuBtnListener = new StyleOnClickListener() {
			public void onClick(View v) {
				DefaultStyle.this.activity.finish();
			}
		};
		slidingActivityMenuTitle.titleBackground = R.drawable.aqpt_title_bg;
		slidingActivityMenuTitle.leftBtnVisible = View.VISIBLE;
		slidingActivityMenuTitle.leftBtnSelector = R.drawable.aqpt_title_bt_return_selector;
		slidingActivityMenuTitle.leftBtnClickListener = menuBtnListener;
	}

	protected void putSlidingActivityContentTitleParams(DefaultTitleParams slidingActivityContentTitle) {
		// mSlidingMenu is read at click time, so a null menu then throws a NullPointerException.
		StyleOnClickListener menuBtnListener = new StyleOnClickListener() {
			public void onClick(View v) {
				DefaultStyle.this.mSlidingMenu.showMenu();
			}
		};
		slidingActivityContentTitle.titleBackground = R.drawable.aqpt_title_bg;
		slidingActivityContentTitle.leftBtnVisible = View.VISIBLE;
		slidingActivityContentTitle.leftBtnSelector = R.drawable.aqpt_menu_bt_selector;
		slidingActivityContentTitle.leftBtnClickListener = menuBtnListener;
	}

	protected void putDefaultActivityTitleParams(DefaultTitleParams defaultActivityTitle) {
		StyleOnClickListener menuBtnListener = new StyleOnClickListener() {
			public void onClick(View v) {
				DefaultStyle.this.activity.finish();
			}
		};
		defaultActivityTitle.titleBackground = R.drawable.aqpt_title_bg;
		defaultActivityTitle.leftBtnVisible = View.VISIBLE;
		defaultActivityTitle.leftBtnSelector = R.drawable.aqpt_title_bt_return_selector;
		defaultActivityTitle.leftBtnClickListener = menuBtnListener;
	}
}

/*
 * Stand-in for the icon-adapter interface of the tab-indicator library repackaged as com.android.widget,
 * which no registry serves under this name; written for this project from its callers: MainActivity's
 * TabPageIndicator shows TabEnum's name and icon per tab, so the pager's adapter
 * (cn.melvono.jycorp.adapter.FragmentViewPagerAdapter) gives the titles through
 * PagerAdapter.getPageTitle and the icons through this interface.
 */
package com.android.widget;

public interface IconPagerAdapter {

    /** The drawable resource shown above tab index's title; 0 for none. */
    int getIconResId(int index);

    int getCount();
}

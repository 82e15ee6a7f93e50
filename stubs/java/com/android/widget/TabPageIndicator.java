/*
 * Stand-in for the tab-indicator widget repackaged as com.android.widget, which no registry serves under
 * this name; written for this project from its caller: MainActivity (layout activity_main, view
 * main_indicator): setViewPager(ViewPager), setOnPageChangeListener(listener), setCurrentItem(int).
 *
 * A row of equal tabs under a support ViewPager, one per page: the adapter's getPageTitle as the text
 * and, when the adapter is an IconPagerAdapter, its icon above the text. Tapping a tab turns the pager
 * to that page; the tab of the pager's page is shown selected (blue text, the others grey).
 * setViewPager builds the tabs anew from the pager's adapter each time it is called (MainActivity calls
 * it again after giving the pager a new adapter), keeping the tab that was selected. The listener set here
 * hears the pager's page changes.
 */
package com.android.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabPageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private static final ColorStateList TAB_TEXT = new ColorStateList(
            new int[][]{{android.R.attr.state_selected}, {}}, new int[]{0xFF1E7AD2, 0xFF666666});

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    private int selected = -1;

    /**
     * Rebuilds even when given the same pager, and gives no tabs for a pager without an adapter.
     * The library's returns early for the same pager and throws IllegalStateException when there
     * is no adapter.
     */
    public void setViewPager(ViewPager view) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        buildTabs();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    /** Turns the pager to page item and marks its tab. */
    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
        selectTab(item);
    }

    private void buildTabs() {
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        float dp = getResources().getDisplayMetrics().density;
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tab.setTextColor(TAB_TEXT);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, (int) (4 * dp), 0, (int) (4 * dp));
            int icon = adapter instanceof IconPagerAdapter ? ((IconPagerAdapter) adapter).getIconResId(i) : 0;
            if (icon != 0) {
                // The icon goes above the text here; the library puts it left of the text.
                tab.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
            }
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    setCurrentItem(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // a new adapter keeps the tab that was selected: the pager is turned back to it
        int item = selected >= 0 && selected < count ? selected : viewPager.getCurrentItem();
        if (item != viewPager.getCurrentItem()) {
            viewPager.setCurrentItem(item);
        }
        selectTab(item);
    }

    private void selectTab(int item) {
        selected = item;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == item);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}

package cn.melvono.jycorp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.WrapperListAdapter;

import cn.melvono.jycorp.bean.TabEnum;

import com.android.widget.IconPagerAdapter;

import java.util.ArrayList;

/**
 * 主界面四个页面的适配器：页面为传入的Fragment，标签栏的文字和图标取自对应的TabEnum。
 * 每个Fragment只加入一次，之后翻页只是移除或放回它的视图，Fragment及其数据保持不变；
 * 主界面刷新未读状态时用同一组Fragment新建适配器，各页面也不会重建。
 */
public class FragmentViewPagerAdapter extends PagerAdapter implements IconPagerAdapter {

	private FragmentManager fragmentManager;
	private ArrayList<Fragment> fragments;
	private ArrayList<TabEnum> tabs;

	/**
	 * @param fragmentManager
	 * @param fragments 各页面
	 * @param tabs 与页面一一对应的标签
	 * @param type 启动主界面时指定的页面类型（页面的选择由主界面设置，这里不使用）
	 */
	public FragmentViewPagerAdapter(FragmentManager fragmentManager,
			ArrayList<Fragment> fragments, ArrayList<TabEnum> tabs, String type) {
		this.fragmentManager = fragmentManager;
		this.fragments = fragments;
		this.tabs = tabs;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == ((Fragment) object).getView();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = fragments.get(position);
		boolean added = fragment.isAdded();
		if (!added) {
			// 首次显示：加入Fragment（不指定容器，视图由本适配器放入ViewPager）
			fragmentManager.beginTransaction().add(fragment, null).commitAllowingStateLoss();
			// Runs the add now so getView() below returns the created view instead of null.
			fragmentManager.executePendingTransactions();
		}
		View view = fragment.getView();
		// A view that still has a parent is already in a container; adding it again would throw.
		if (view != null && view.getParent() == null) {
			container.addView(view);
			if (added) {
				// 再次显示：放回已有的视图
				refreshLists(view);
			}
		}
		return fragment;
	}

	/**
	 * The Fragment stays added, so the next instantiateItem takes the added branch and reuses its
	 * view.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// 只移除视图，不销毁Fragment
		container.removeView(((Fragment) object).getView());
	}

	/**
	 * 页面不在ViewPager中时，其中的列表收不到数据变化的通知（主界面更换适配器时各页面都会暂时移出），
	 * 放回后按现有数据刷新一次
	 */
	private void refreshLists(View view) {
		// Checked before ViewGroup because AdapterView is a ViewGroup; rows inside it are not
		// searched.
		if (view instanceof AdapterView) {
			Adapter adapter = ((AdapterView<?>) view).getAdapter();
			// A ListView with header or footer views wraps its adapter; unwrap to reach the
			// BaseAdapter.
			if (adapter instanceof WrapperListAdapter) {
				adapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
			}
			if (adapter instanceof BaseAdapter) {
				((BaseAdapter) adapter).notifyDataSetChanged();
			}
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				refreshLists(group.getChildAt(i));
			}
		}
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return tabs.get(position).getName();
	}

	@Override
	public int getIconResId(int index) {
		return tabs.get(index).getTabIcon();
	}
}

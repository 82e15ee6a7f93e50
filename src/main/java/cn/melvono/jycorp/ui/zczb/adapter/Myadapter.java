package cn.melvono.jycorp.ui.zczb.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 查看图片的翻页适配器：每页是一个已经建好的视图。
 */
public class Myadapter extends PagerAdapter {
	private ArrayList<View> views;

	public Myadapter(ArrayList<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself, so the match is by identity.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The view is only detached: it stays in the list and is added again when the page comes
		// back. Each view must have no other parent when it is added.
		container.removeView(views.get(position));
	}
}

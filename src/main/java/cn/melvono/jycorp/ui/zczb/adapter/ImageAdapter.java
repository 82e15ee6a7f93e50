/*
 * Feeds a large-image gallery from a list of image paths. The count is the list size, or 0 when
 * the list is null or empty. Each cell is a new full-size ImageView whose content is filled by
 * ImageUtils.zoomBitmapShow from the path at that position.
 */
package cn.melvono.jycorp.ui.zczb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import cn.melvono.jycorp.utils.ImageUtils;

import java.util.ArrayList;

/**
 * @ClassName: ImageAdapter
 * @Description: 浏览大图的适配器
 */
public class ImageAdapter extends BaseAdapter {

	private ArrayList<String> bitmaps;
	private Context context;
	public LayoutInflater inflater;

	public ImageAdapter(ArrayList<String> bitmaps, Context context) {
		this.bitmaps = bitmaps;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
        return bitmaps != null && !bitmaps.isEmpty() ?  bitmaps.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// On a null or empty list this returns the Integer 0 rather than a String, so callers must
		// check the type before casting.
		return bitmaps != null && !bitmaps.isEmpty() ? bitmaps.get(position) : 0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = new ImageView(context);

		imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		ImageUtils.zoomBitmapShow(bitmaps.get(position), imageView);

		return imageView;
	}
}

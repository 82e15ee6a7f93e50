/*
 * Backs a large-image gallery with a list of image paths that the shared ImageLoader instance
 * loads asynchronously. Each cell is an ImageView tagged with a ViewHolder, which records the path
 * the cell is currently meant to show. getView writes that path, clears the old picture and then
 * starts a load; the load's completion callback sets the bitmap only if the holder's path still
 * matches. The constructor runs BitmapHelp's setup calls before any view is built.
 */
package cn.melvono.jycorp.ui.zczb.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import cn.melvono.jycorp.utils.BitmapHelp;

import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

/**
 * @ClassName: ImageAdapter2
 * @Description: 浏览大图的适配器
 */
public class ImageAdapter2 extends BaseAdapter {

	private ArrayList<String> bitmaps;
	private Context context;
	public LayoutInflater inflater;
	private BitmapUtils bitmapUtils;

	public ImageAdapter2(ArrayList<String> bitmaps, Context context) {
		this.bitmaps = bitmaps;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		BitmapHelp.getBitmapUtils(context);
		BitmapHelp.initBitmapUtils(context);
	}

	@Override
	public int getCount() {
		return bitmaps != null && !bitmaps.isEmpty() ? bitmaps.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return bitmaps != null && !bitmaps.isEmpty() ? bitmaps.get(position) : 0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A recycled view carries its holder as its tag, so a holder is created and attached only
		// for a brand-new ImageView.
		if (convertView == null) {
			holder = new ViewHolder();
			holder.imageView = new ImageView(context);
			holder.imageView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		Log.i(" bitmaps.get(position)", "" + bitmaps.get(position));
		final ViewHolder holder1 = holder;
		// Appending an empty string turns a null entry into the text "null" instead of a null uri,
		// so the equals check in the callback cannot throw.
		final String uri = bitmaps.get(position) + "";
		holder.uri = uri;
		// Clearing the drawable keeps a recycled cell from showing the previous position's picture
		// while the new one loads.
		holder.imageView.setImageDrawable(null);
		ImageLoader.getInstance().loadImage(uri, new ImageLoadingListener() {

					// Only onLoadingComplete acts; the view was cleared before loading.
					@Override
					public void onLoadingStarted(String imageUri, View view) {
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						// The bitmap is set only if the holder still backs the same path.
						if (uri.equals(holder1.uri)) {
							holder1.imageView.setImageBitmap(loadedImage);
						}
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
					}
				});

		return holder.imageView;
	}

	public class ViewHolder {
		public ImageView imageView;
		public String uri;
	}
}

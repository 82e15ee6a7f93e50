/*
 * Supplies a Gallery with one cell per bitmap from a list the caller passes in and keeps. The
 * list's size is the item count, and each cell is an ImageView showing the bitmap at that
 * position.
 */
package cn.melvono.jycorp.ui.zczb.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GrallyAdapter extends BaseAdapter {

	private Context context;
	private List<Bitmap> imgs;
	
	public GrallyAdapter(Context context, List<Bitmap> imgs) {  
        this.context = context;  
        this.imgs = imgs;  
    } 
	
	 private Map<String, ImageView> imgViewMap = new HashMap<String, ImageView>();  
	
	@Override
	public int getCount() {
		return imgs.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the bitmap, so callers that want the image read
		// it from the list they supplied.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageview = imgViewMap.get(position);
		if (imageview == null) {
			imageview = new ImageView(context);
			// Each cell fills the gallery's width and height, and CENTER_CROP scales the bitmap to
			// cover the cell, trimming whatever overflows instead of leaving empty bars.
			imageview.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
			imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageview.setPadding(1, 1, 1, 1);
			imageview.setImageBitmap(imgs.get(position));
		}
		return imageview;
	}

}

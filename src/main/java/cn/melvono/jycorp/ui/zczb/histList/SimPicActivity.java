/*
 * Shows a swipeable pager of images whose URIs arrive in the "im" string list extra. For each URI
 * it inflates one page, and pages are added in list order before any image has loaded. Each page's
 * ImageView is filled later by the image loader's completion callback, so a failed or cancelled
 * load leaves that page blank.
 */
package cn.melvono.jycorp.ui.zczb.histList;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.ui.zczb.adapter.Myadapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

/**
 * 隐患上报-历史上报-查看隐患详情-查看图片
 * 
 */
public class SimPicActivity extends BaseActivity {
	ViewPager view;
	private ArrayList<String> imPic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pic_pager);
		setTitle("隐患详情");
		showReturnBtn(true);
		imPic = getIntent().getStringArrayListExtra("im");
		view = (ViewPager) findViewById(R.id.VIEW1);
		ArrayList<View> list = new ArrayList<View>();
		// One page per URI, so an empty list gives a pager with no pages.
		for (int i = 0; i < imPic.size(); i++) {
			View layout = getLayoutInflater().inflate(
					R.layout.layout_pic, null);
			// Declared final so the anonymous listener can set the bitmap on this page's ImageView
			// once the load finishes.
			final ImageView im = (ImageView) layout.findViewById(R.id.im_pic);
			// loadImage returns at once, and the bitmap only arrives through onLoadingComplete,
			// after the page is already in the pager.
			ImageLoader.getInstance().loadImage("" + imPic.get(i),
					new ImageLoadingListener() {

						@Override
						public void onLoadingStarted(String imageUri, View view) {

						}

						@Override
						public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) {

						}

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							im.setImageBitmap(loadedImage);
						}

						@Override
						public void onLoadingCancelled(String imageUri,
								View view) {

						}
					});

			list.add(layout);
		}

		// Myadapter takes the prepared page views in the same order as the URIs.
		Myadapter myadapter = new Myadapter(list);
		view.setAdapter(myadapter);
	}

}

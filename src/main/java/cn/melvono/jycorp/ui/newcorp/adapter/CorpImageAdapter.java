/*
 * Shows a company's pictures in an expandable list: each TbCorpPic is one group row with its
 * one-based number, title, type, remark and an image loaded through xUtils BitmapUtils, and every
 * group has a single child row of change and delete buttons. The change button opens
 * ImageChangeActivity for a result, passing the picture id and the company id. The delete button
 * shows a progress dialog and runs DelePicTask on a new thread, which calls the delPic service and
 * reports the outcome only as a Message to the handler given to the constructor. Closing the
 * dialog and updating corpPics are left to whoever handles that message.
 */
package cn.melvono.jycorp.ui.newcorp.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.ui.newcorp.ImageChangeActivity;
import cn.melvono.jycorp.ui.newcorp.bean.TbCorpPic;
import cn.melvono.jycorp.utils.DialogUtils;
import cn.melvono.jycorp.widget.TextLayout;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class CorpImageAdapter extends BaseExpandableListAdapter {

	/**
	 * Service method name passed to NetUtil when deleting a picture.
	 */
	private static final String METHOD_NAME_DELE = "delPic";
	private LayoutInflater inflater;
	private Activity activity;
	private ArrayList<TbCorpPic> corpPics;
	private BitmapUtils bitmapUtils;
	private String corpId;
	/**
	 * Receives the one result Message of each DelePicTask, sent from that task's background
	 * thread.
	 */
	private Handler handler;

	public CorpImageAdapter(LayoutInflater inflater, Activity activity,
			ArrayList<TbCorpPic> corpPics, BitmapUtils bitmapUtils,
			String corpId, Handler handler) {
		super();
		this.inflater = inflater;
		this.activity = activity;
		this.corpPics = corpPics;
		this.bitmapUtils = bitmapUtils;
		this.corpId = corpId;
		this.handler = handler;
	}

	/**
	 * Returns the adapter's own list rather than a copy, so changes made through it alter what the
	 * rows show.
	 */
	public ArrayList<TbCorpPic> getCorpPics() {
		return corpPics;
	}

	@Override
	public int getGroupCount() {
		return (corpPics != null && !corpPics.isEmpty()) ? corpPics.size() : 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A non-empty list gives every group exactly one child, the row of action buttons; the
		// group position is not consulted.
		return (corpPics != null && !corpPics.isEmpty()) ? 1 : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		// Views read corpPics directly by position, so no group or child object is handed out.
		return null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, which shift when a picture is removed, so they are reported as
		// unstable.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Child views are looked up once per inflated row and cached in the tag, so recycled rows
		// skip findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.corp_iamge_group_layout,
					null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView
					.findViewById(R.id.corp_image_title);
			holder.positionTv = (TextView) convertView
					.findViewById(R.id.corp_image_position);
			holder.iv = (ImageView) convertView
					.findViewById(R.id.corp_image_iv);
			holder.typeTll = (TextLayout) convertView
					.findViewById(R.id.corp_image_type);
			holder.beiZhuTll = (TextLayout) convertView
					.findViewById(R.id.corp_image_beizhu);
			holder.pb = (ProgressBar) convertView
					.findViewById(R.id.corp_image_pb);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.positionTv.setText(String.valueOf(groupPosition + 1));
		holder.title.setText(corpPics.get(groupPosition).getPicTitle());
		holder.typeTll.setContentText(corpPics.get(groupPosition).getpicType());
		holder.beiZhuTll.setContentText(corpPics.get(groupPosition)
				.getPicRemark());
		String picPath = corpPics.get(groupPosition).getPicPath();
		Log.i("picPath", "" + picPath);
		// With a null or empty path no load starts, and the image view and progress bar are left
		// as they were.
		if (picPath != null && !"".equals(picPath)) {
			// The bar is reset before each load; the callback fills it as bytes arrive.
			holder.pb.setProgress(0);
			bitmapUtils.display(holder.iv, picPath,
					new CustomBitmapLoadCallBack(holder));
		}

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		// Both buttons capture this row's picture id and group position when the row is bound.
		String imageId = String.valueOf(corpPics.get(groupPosition).getId());
		ChildHolder childHolder;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.corpimage_list_child_layout, null);
			childHolder = new ChildHolder();
			childHolder.ivChange = (TextView) convertView
					.findViewById(R.id.corpImage_change_bt);
			childHolder.ivDelete = (TextView) convertView
					.findViewById(R.id.corpImage_delete_bt);
			// The holder goes under key -1 and the plain tag holds the group position, so neither
			// overwrites the other.
			convertView.setTag(-1, childHolder);
			convertView.setTag(groupPosition);
		} else {

			childHolder = (ChildHolder) convertView.getTag(-1);
			// a recycled view may belong to another group; keep its tag current
			convertView.setTag(groupPosition);
		}

		// setOnClickListener replaces the listeners a recycled row had for its former group.
		childHolder.ivDelete.setOnClickListener(new CorpImageOnClickListener(
				imageId, groupPosition));
		childHolder.ivChange.setOnClickListener(new CorpImageOnClickListener(
				imageId, groupPosition));
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	private static class ChildHolder {
		TextView ivDelete;
		TextView ivChange;
	}

	private static class ViewHolder {
		TextView positionTv;
		TextView title;
		ImageView iv;
		TextLayout typeTll;
		TextLayout beiZhuTll;
		ProgressBar pb;
	}

	/**
	 * Reads corpPics at its position on the worker thread when run starts, not at click time.
	 */
	public class DelePicTask implements Runnable {
		private int position;

		private DelePicTask(int position) {
			this.position = position;
		}

		@Override
		public void run() {
			Message msg = handler.obtainMessage();
			LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
			map.put("picId", "" + corpPics.get(position).getId());
			try {
				String result = NetUtil.getStringFromService(map,
						METHOD_NAME_DELE);
				// Only a reply of exactly "0" counts as success; arg1 then carries the group
				// position so the handler can tell which picture was deleted.
				if (result != null && result.equals("0")) {
					msg.arg1 = position;
					msg.what = 117;
				} else {
					msg.what = 118;
				}
			} catch (Exception e) {
				// Any exception yields 120, so each task sends exactly one message whatever
				// happens.
				msg.what = 120;
				e.printStackTrace();
			}
			handler.sendMessage(msg);
		}
	}

	private class CorpImageOnClickListener implements View.OnClickListener {
		String imageId;
		int position;

		private CorpImageOnClickListener(String imageId, int position) {
			this.imageId = imageId;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// One listener class serves both buttons; the clicked view's id picks the action, and
			// any other id does nothing.
			switch (v.getId()) {
			case R.id.corpImage_change_bt:
				Intent iChange = new Intent(activity,
						ImageChangeActivity.class);
				iChange.putExtra("iamgeId", imageId);
				iChange.putExtra("corpId", corpId);
				// Request code 3 identifies this result when it comes back to the activity.
				activity.startActivityForResult(iChange, 3);
				break;
			case R.id.corpImage_delete_bt:
				DialogUtils.startProgressDialog(activity, "图片删除中!请稍后");
				// The network call runs on its own thread so the UI thread is not blocked while it
				// waits.
				new Thread(new DelePicTask(position)).start();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Tied to the holder a load was started for, so progress and the finished image go to that
	 * row's bar and image view.
	 */
	public class CustomBitmapLoadCallBack extends BitmapLoadCallBack<ImageView> {
		private final ViewHolder holder;

		public CustomBitmapLoadCallBack(ViewHolder holder) {
			this.holder = holder;
		}

		@Override
		public void onLoading(ImageView container, String uri,
				BitmapDisplayConfig config, long total, long current) {
			// Percent done, e.g. 300 of 1200 bytes gives 100*300/1200 = 25; multiplying first
			// keeps the long division from rounding to 0.
			holder.pb.setProgress((int) (100 * current / total));
		}

		@Override
		public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
		}

		@Override
		public void onLoadCompleted(ImageView container, String uri,
				Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
			holder.pb.setProgress(100);
			holder.pb.setVisibility(View.GONE);
			// The bitmap is set as the view's background rather than as its image source.
			container.setBackgroundDrawable(new BitmapDrawable(activity
					.getResources(), bitmap));
		}
	}

}

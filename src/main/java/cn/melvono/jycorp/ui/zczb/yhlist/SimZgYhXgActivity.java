/*
 * Edits the rectification details of one hazard loaded by id, with one gallery of images already
 * on the server and one of photos picked on this screen. Each gallery has a row of dots that
 * follows the selection, and tapping an image offers to delete it. Deleting a server image moves
 * its attachment id into fjDeleteIds. Picking a photo adds its path and a decoded bitmap to two
 * parallel lists. Submitting validates the three fields and puts the bean, the deleted ids and the
 * encoded new bitmaps into a map, which a worker thread posts; every outcome comes back to the
 * handler as a message code.
 */
package cn.melvono.jycorp.ui.zczb.yhlist;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.conn.SimYhByIdRunnable;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.ui.zczb.adapter.ImageAdapter;
import cn.melvono.jycorp.ui.zczb.adapter.YhLookImageAdapter;
import cn.melvono.jycorp.ui.zczb.bean.TbZczbPhoneYh;
import cn.melvono.jycorp.utils.DialogUtils;
import cn.melvono.jycorp.utils.ImageUtils;
import cn.melvono.jycorp.utils.Util;
import cn.melvono.jycorp.widget.ImageGallery;
import cn.melvono.jycorp.widget.SelectPicActivity;

import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 隐患修改
 */
public class SimZgYhXgActivity extends BaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

	private EditText person_et;
	private EditText phone_et;
	private EditText yhms_et;
	private Button cancel_bt;
	private Button submit_bt;
	private Button addPhoto;
	private ImageView imageView;
	private ImageView[] imageViews;
	private ImageView addImageView;
	private ImageView[] addImageViews;
	private LinearLayout change_layout;
	private LinearLayout viewGroup;
	private LinearLayout addviewGroup;
	private LinearLayout addChangeLayout;
	private ImageGallery lsGallery;
	private ImageGallery addGallery;
	private ImageView lsEmptyView;
	private ImageView addEmptyView;
	private ImageAdapter grallyAdapter;
	private YhLookImageAdapter lsAdapter;
	private Long yhId;
	private TbZczbPhoneYh phoneYh;
	private final String SIMEDITZGYH = "simEditZgYh";
	/**
	 * Request code for SelectPicActivity, matched again in onActivityResult.
	 */
	private static final int TO_SELECT_PHOTO = 3;
	/**
	 * Attachment ids of the server images, index-aligned with imagePaths so that one gallery
	 * position identifies both.
	 */
	private ArrayList<String> fjIdList;
	/**
	 * Decoded bitmaps of the picked photos, index-aligned with addImagePahts; the bitmaps, not the
	 * paths, are what addImage encodes for upload.
	 */
	private ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
	private ArrayList<String> imagePaths = new ArrayList<String>();
	private ArrayList<String> addImagePahts = new ArrayList<String>();
	/**
	 * Server attachment ids the user removed, sent as a JSON array on submit.
	 */
	private ArrayList<String> fjDeleteIds = new ArrayList<String>();
	private static final String SIMYHZGBYID = "simYhZgById";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simzczb_zgyhxg);
		// -1 is the default when the extra is absent, and it makes the screen close below.
		yhId = getIntent().getLongExtra("yhId", -1);
		if (yhId != null && yhId != -1) {
			initView();
			initData();
		} else {
			this.finish();
			Util.showToast(this, "初始化数据库失败!");
		}
	}

	private void initView() {
		this.setTitle("整改隐患信息修改");
		showReturnBtn(true);
		person_et = (EditText) findViewById(R.id.simzczb_zgyhxg_person);
		phone_et = (EditText) findViewById(R.id.simzczb_zgyhxg_phone);
		yhms_et = (EditText) findViewById(R.id.simzczb_zgyhxg_yhms);
		cancel_bt = (Button) findViewById(R.id.cancel_bt);
		submit_bt = (Button) findViewById(R.id.sumbit_bt);
		lsGallery = (ImageGallery) findViewById(R.id.simzczb_zgyhxg_ls_gallery);
		addGallery = (ImageGallery) findViewById(R.id.simzczb_gallery);
		lsEmptyView = (ImageView) findViewById(R.id.simzczb_zgyhxg_emptyView);
		addEmptyView = (ImageView) findViewById(R.id.simzczb_emptyView);
		lsGallery.setEmptyView(lsEmptyView);
		addGallery.setEmptyView(addEmptyView);
		addPhoto = (Button) findViewById(R.id.simzczb_addphoto);
		// The adapter wraps addImagePahts itself, so later adds and removes only need
		// notifyDataSetChanged.
		grallyAdapter = new ImageAdapter(addImagePahts, this);
		addGallery.setAdapter(grallyAdapter);
		change_layout = (LinearLayout) findViewById(R.id.simzczb_zgyhxg_change_layout);
		viewGroup = (LinearLayout) findViewById(R.id.simzczb_zgyhxg_viewGroup);
		// 180 out of 255 keeps the dot bar partly transparent; the same holds for the second bar
		// below.
		change_layout.getBackground().setAlpha(180);
		addviewGroup = (LinearLayout) findViewById(R.id.simzczb_viewGroup);
		addChangeLayout = (LinearLayout) findViewById(R.id.simzczb_change_layout);
		addChangeLayout.getBackground().setAlpha(180);
		lsGallery.setOnItemClickListener(this);
		addGallery.setOnItemClickListener(this);
		lsGallery.setOnItemSelectedListener(this);
		addGallery.setOnItemSelectedListener(this);
		submit_bt.setOnClickListener(this);
		cancel_bt.setOnClickListener(this);
		addPhoto.setOnClickListener(this);
	}

	private void initData() {
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("yhId", String.valueOf(yhId));
		DialogUtils.startProgressDialog(this, "");
		// The reply arrives at the handler as message 133 with the bean in obj.
		new Thread(new SimYhByIdRunnable(SIMYHZGBYID, map, handler)).start();
	}

	private void showView() {
		person_et.setText(phoneYh.getYhZgZrr());
		phone_et.setText(phoneYh.getZcTel());
		yhms_et.setText(phoneYh.getYhZgQk());
		// The bean's own lists are kept, so the deletions in showDeletePhoto change them in place
		// and lsAdapter sees the result.
		fjIdList = (ArrayList<String>) phoneYh.getFjIds();
		imagePaths = (ArrayList<String>) phoneYh.getImagePath();
		// With no server images, neither lsAdapter nor the dots are created, and the gallery shows
		// its empty view.
		if (null != phoneYh.getImagePath() && !phoneYh.getImagePath().isEmpty()) {
			lsAdapter = new YhLookImageAdapter(this, imagePaths, handler);
			lsGallery.setAdapter(lsAdapter);
			initRoundView(imagePaths.size());
		}
	}

	@Override
	public void onClick(View v) {
		// The base class handles its shared buttons first; the switch covers this screen's
		// buttons.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.sumbit_bt:
			sumbitData();
			break;
		case R.id.cancel_bt:
			this.finish();
			break;
		case R.id.simzczb_addphoto:
			Intent intent = new Intent(this, SelectPicActivity.class);
			startActivityForResult(intent, TO_SELECT_PHOTO);
			break;
		}
	}

	private void initRoundView(int size) {
		// Old dots are cleared first because this runs again after every deletion.
		viewGroup.removeAllViews();
		imageViews = new ImageView[size];
		for (int i = 0; i < size; i++) {
			imageView = new ImageView(this);
			imageView.setLayoutParams(new WindowManager.LayoutParams(18, 12));
			imageViews[i] = imageView;
			if (i == 0) {
				imageViews[i].setBackgroundResource(R.drawable.image_selectedflag);
			} else {
				imageViews[i].setBackgroundResource(R.drawable.image_unselectedflag);
			}
			viewGroup.addView(imageView);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// 相册或照相获取的图片
			case TO_SELECT_PHOTO:
				// Only a non-empty path is kept; its bitmap is decoded at once and appended
				// alongside, so both lists grow together.
				String picPath = data.getStringExtra("photo_path");
				if (null != picPath && !"".equals(picPath)) {
					addImagePahts.add(picPath);
					Bitmap bitmap = ImageUtils.getimage(picPath);
					bitmaps.add(bitmap);
					addRoundView(addImagePahts.size());
					grallyAdapter.notifyDataSetChanged();
				}
				break;
			}
		}
	}

	private void addRoundView(int size) {
		addviewGroup.removeAllViews();
		// Callers pass addImagePahts.size(), so the array length and the loop bound match.
		addImageViews = new ImageView[addImagePahts.size()];
		for (int i = 0; i < size; i++) {
			addImageView = new ImageView(this);
			addImageView.setLayoutParams(new WindowManager.LayoutParams(18, 12));
			addImageViews[i] = addImageView;
			if (i == 0) {
				addImageViews[i].setBackgroundResource(R.drawable.image_selectedflag);
			} else {
				addImageViews[i].setBackgroundResource(R.drawable.image_unselectedflag);
			}
			addviewGroup.addView(addImageView);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The gallery's view id tells the dialog which list the position belongs to: 1 is server
		// images, 2 is new photos.
		switch (parent.getId()) {
		case R.id.simzczb_zgyhxg_ls_gallery:
			showDeletePhoto(1, position);
			break;
		case R.id.simzczb_gallery:
			showDeletePhoto(2, position);
			break;
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Same dot update as for a single gallery, using the dot array that belongs to the gallery
		// that fired.
		switch (parent.getId()) {
		case R.id.simzczb_zgyhxg_ls_gallery:
			for (int i = 0; i < imageViews.length; i++) {
				imageViews[position].setBackgroundResource(R.drawable.image_selectedflag);
				if (position != i) {
					imageViews[i].setBackgroundResource(R.drawable.image_unselectedflag);
				}
			}
			break;
		case R.id.simzczb_gallery:
			for (int i = 0; i < addImageViews.length; i++) {
				addImageViews[position].setBackgroundResource(R.drawable.image_selectedflag);
				if (position != i) {
					addImageViews[i].setBackgroundResource(R.drawable.image_unselectedflag);
				}
			}
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * Checks run in order: rectifier, phone, description. The first empty or wrong one shows a
	 * toast and takes focus, and nothing is sent.
	 */
	private void sumbitData() {
		if (SafetyApp.netState) {
			LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
			phoneYh = new TbZczbPhoneYh();
			phoneYh.setId(yhId);
			String yhZgZrr = person_et.getText().toString().trim();
			if (null != yhZgZrr && !"".equals(yhZgZrr)) {
				phoneYh.setYhZgZrr(yhZgZrr);
				String yhZrrTel = phone_et.getText().toString().trim();
				// Only the trimmed length is tested: 11, 8 or 7 characters pass, so for example a
				// 10-character number is refused.
				if (yhZrrTel.length() == 11 || yhZrrTel.length() == 8 || yhZrrTel.length() == 7) {
					phoneYh.setYhZrrTel(yhZrrTel);
					String yhZgQk = yhms_et.getText().toString().trim();
					if (null != yhZgQk && !"".equals(yhZgQk)) {
						phoneYh.setYhZgQk(yhZgQk);
						// The new bean carries only the id and the three edited fields, serialized
						// with fastjson.
						String phoneYhStr = JSONArray.toJSONString(phoneYh);
						map.put("zczbPhoneYh", phoneYhStr);
						if (null != fjDeleteIds) {
							String yhPicdeleteIds = JSONArray.toJSONString(fjDeleteIds);
							map.put("fjdeleteIds", yhPicdeleteIds);
						}
						System.out.println(map.toString());
						// The value is null when no photos were picked.
						map.put("yhZgImage", addImage());
						DialogUtils.startProgressDialog(this, "提交数据中!请稍后!");
						new Thread(new PostDataTask(map)).start();
					} else {
						Util.showToast(this, "请填写隐患描述");
						yhms_et.requestFocus();
					}
				} else {
					Util.showToast(this, "电话号码不正确!请入11位手机号,7位或8位电话号码!");
					phone_et.requestFocus();
				}
			} else {
				Util.showToast(this, "请填写整改责任人");
				person_et.requestFocus();
			}
		} else {
			// Offline submit is routed through code 128, which the handler reports as a network error.
			Message msg = handler.obtainMessage();
			msg.what = 128;
			handler.sendMessage(msg);
		}
	}

	/**
	 * Each message closes the progress dialog, even the offline 128 that is sent without one.
	 * Codes: 131 saved, 133 record loaded, 125 refused, 115 or 128 network error.
	 */
	private Handler handler = new CustomHandler(activity) {

		@Override
		public void handleMessage(Message msg) {
			DialogUtils.stopProgressDialog();
			switch (msg.what) {
			case 131:
				Util.showToast(activity, "隐患修改成功");
				SimZgYhXgActivity.this.finish();
				break;
			case 133:
				phoneYh = (TbZczbPhoneYh) msg.obj;
				// A null obj means the load failed, and the form stays empty.
				if (null != phoneYh) showView();
				else Util.showToast(activity, "加载数据失败!");
				break;
			case 125:
				Util.showToast(activity, "隐患修改失败!");
				break;
			case 115:
			case 128:
				Util.showToast(activity, "网络异常!请稍后重试!");
				break;
			}

		}
	};

	/**
	 * Runs off the UI thread, so it reports only through handler messages.
	 */
	public class PostDataTask implements Runnable {

		private LinkedHashMap<String, String> map;

		public PostDataTask(LinkedHashMap<String, String> map) {
			this.map = map;
		}

		@Override
		public void run() {
			Message msg = handler.obtainMessage();
			try {
				String result = NetUtil.getStringFromService(map, SIMEDITZGYH);
				if (null != result) {
					// A reply of "1" counts as failure; any other non-null text counts as success
					// and is passed on in obj.
					if (!result.equals("1")) {
						msg.what = 131;
						msg.obj = result;
					} else {
						msg.what = 125;
					}
				} else {
					msg.what = 125;
				}
			} catch (Exception e) {
				e.printStackTrace();
				msg.what = 115;
			}
			handler.sendMessage(msg);
		}
	}

	/**
	 * photoType 1 removes a server image and records its id for deletion on submit; photoType 2
	 * drops a picked photo that was never sent.
	 */
	private void showDeletePhoto(final int photoType, final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("删除隐患图片");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (photoType) {
				case 1:
					// The id is read before removal, and fjIdList and imagePaths lose the same
					// position so they stay aligned.
					fjDeleteIds.add(fjIdList.get(position));
					fjIdList.remove(position);
					imagePaths.remove(position);
					initRoundView(imagePaths.size());
					lsAdapter.notifyDataSetChanged();
					break;
				case 2:
					addImagePahts.remove(position);
					// The bitmap and the path are removed together, so the upload order matches
					// the gallery.
					bitmaps.remove(position);
					addRoundView(addImagePahts.size());
					grallyAdapter.notifyDataSetChanged();
					break;
				}
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		builder.create().show();
	}

	/**
	 * 把新增图片编码成以";"分隔的字符串,没有图片时返回null
	 */
	private String addImage() {
		// With two bitmaps the result is each encoded image followed by ";", so the string ends
		// with the separator.
		StringBuilder imageSb = null;
		if (null != bitmaps && !bitmaps.isEmpty()) {
			imageSb = new StringBuilder();
			for (Bitmap bitmap : bitmaps) {
				imageSb.append(ImageUtils.bitmaptoString(bitmap)).append(";");
			}
		}
		return (null != imageSb && imageSb.length() > 0) ? imageSb.toString() : null;
	}
}

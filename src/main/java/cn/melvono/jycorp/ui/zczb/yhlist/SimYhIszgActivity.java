/*
 * Lets the user record how a hazard was rectified and upload it: the responsible person, the phone
 * number, a description and photos. The "index" extra picks the mode. Mode 2 fetches the record
 * from the server and shows its stored images, while modes 1 and 4 start from a blank or passed-in
 * record. Photos picked through SelectPicActivity are added to both imagePaths and bitmaps.
 * Submitting validates the fields, builds the shared map and posts it on a worker thread. Every
 * background result comes back through the CustomHandler, which closes the progress dialog and, in
 * mode 4, returns the updated record to the list screen.
 */
package cn.melvono.jycorp.ui.zczb.yhlist;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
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
import cn.melvono.jycorp.conn.LoadObjectRunnable;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.ui.zczb.adapter.ImageAdapter;
import cn.melvono.jycorp.ui.zczb.bean.TbZczbPhoneYh;
import cn.melvono.jycorp.utils.DialogUtils;
import cn.melvono.jycorp.utils.ImageUtils;
import cn.melvono.jycorp.utils.Util;
import cn.melvono.jycorp.widget.ImageGallery;
import cn.melvono.jycorp.widget.SelectPicActivity;

import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

public class SimYhIszgActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
	/**
	 * imagePaths feeds the gallery and holds both the server image paths loaded in setVaule and
	 * the locally picked paths. bitmaps holds only the locally picked images, so its indexes fall
	 * behind imagePaths by the number of server images listed first.
	 */
	private ArrayList<String> imagePaths = new ArrayList<String>();
	private ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();// 缓存图片的数组
	private String corpId;
	private Intent intent;
	private Button addphoto;
	private EditText yhzg_person;// 隐患整改人
	private EditText yhzg_phone;// 隐患整改人电话
	private EditText yhzg_yhms;// 隐患整改描述
	private TbZczbPhoneYh phoneYh;// 隐患实体类
	private Long yhId;
	private ImageGallery gallery;
	private ImageAdapter imageAdapter;
	private ImageView imageView;
	private ImageView[] imageViews;
	private Button submit_bt;
	private Button cancel_bt;
	private int index;// 隐患上报的类别
	private LinearLayout viewGroup;
	/**
	 * Rebuilt before each background request and read by the worker thread, so it must be fully
	 * filled before the thread starts.
	 */
	private LinkedHashMap<String, String> map;
	private LinearLayout change_layout;
	/**
	 * Filled in setVaule from the server record. cfjIdList is the same list object, so removing
	 * from one also shrinks the other. Its entries line up with the server images at the front of
	 * imagePaths.
	 */
	private ArrayList<String> fjIdList;
	private ArrayList<String> cfjIdList;
	/**
	 * Ids of server images the user removed in mode 2. They are sent as a JSON array under
	 * "fjdeleteIds".
	 */
	private ArrayList<String> fjDeleteIds = new ArrayList<String>();
	private int lvPosition;// listview的position
	private int position;// gallery的position
	private String yhIsZgType;// 隐患整改提交格式

	private final static int TO_SELECT_PHOTO = 3;
	private static final String SIMYHZGBYID = "simYhZgById";
	private static final String SIMSAVEZGYH = "simSaveZgYh";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simyhiszg);
		corpId = getIntent().getStringExtra("corpId");
		initView();
		initData();
	}

	private void initView() {
		showReturnBtn(true);
		addphoto = (Button) findViewById(R.id.simzczb_yhis_addphoto);
		yhzg_person = (EditText) findViewById(R.id.zczb_simyhiszg_person);
		yhzg_phone = (EditText) findViewById(R.id.zczb_simyhiszg_phone);
		yhzg_yhms = (EditText) findViewById(R.id.zczb_simyhiszg_yhms);
		submit_bt = (Button) findViewById(R.id.sumbit_bt);
		cancel_bt = (Button) findViewById(R.id.cancel_bt);
		gallery = (ImageGallery) findViewById(R.id.simzczb_yhis_gallery);
		gallery.setOnItemSelectedListener(this);
		gallery.setOnItemClickListener(this);
		imageAdapter = new ImageAdapter(imagePaths, this);
		gallery.setEmptyView(findViewById(R.id.simzczb_yhiszg_entry));
		gallery.setAdapter(imageAdapter);
		change_layout = (LinearLayout) findViewById(R.id.simzczb_yhis_change_layout);
		change_layout.getBackground().setAlpha(180);
		viewGroup = (LinearLayout) findViewById(R.id.simzczb_yhis_viewGroup);
		setTitle("隐患整改信息");

		addphoto.setOnClickListener(this);
		submit_bt.setOnClickListener(this);
		cancel_bt.setOnClickListener(this);
	}

	private void initData() {
		intent = getIntent();
		// A missing "index" gives -1, which matches no case and leaves phoneYh and yhId unset.
		index = intent.getIntExtra("index", -1);
		switch (index) {
		case 1:
			// Mode 1 only has an id, so the hazard entity starts empty and the form starts blank.
			yhId = intent.getLongExtra("yhId", -1);
			phoneYh = new TbZczbPhoneYh();
			break;
		case 2:
			lookOrUpdate();
			break;
		case 4:
			// Mode 4 gets the full record from the list screen. lvPosition is sent back unchanged
			// in the result so the caller can replace the right row.
			phoneYh = (TbZczbPhoneYh) intent.getSerializableExtra("phoneYh");
			yhId = phoneYh.getId();
			lvPosition = intent.getIntExtra("lvPosition", -1);
			yhIsZgType = intent.getStringExtra("yhIsZgType");
			break;
		default:
			break;
		}
	}

	/***
	 * 查看和修改隐患
	 */
	private void lookOrUpdate() {
		phoneYh = (TbZczbPhoneYh) intent.getSerializableExtra("phoneYh");
		yhId = phoneYh.getId();
		map = new LinkedHashMap<String, String>();
		// The id is sent as text; for example, 25L becomes "25".
		map.put("yhId", yhId + "");
		// With no network or no corpId, nothing is fetched and the form stays empty.
		if (SafetyApp.netState && corpId != null && !"".equals(corpId)) {
			DialogUtils.startProgressDialog(this, "");
			new Thread(new LoadObjectRunnable(map, handler,
					TbZczbPhoneYh.class, SIMYHZGBYID)).start();
		}
	}

	/**
	 * 将查询到的隐患数据显示到界面上
	 * 
	 * @param phoneYh
	 */
	private void setVaule(TbZczbPhoneYh phoneYh) {
		yhzg_person.setText(phoneYh.getYhZgZrr());
		yhzg_phone.setText(phoneYh.getYhZrrTel());
		yhzg_yhms.setText(phoneYh.getYhZgQk());
		fjIdList = (ArrayList<String>) phoneYh.getFjIds();
		// Both names now point to one list; deletions in showDeletePhoto rely on this shared view.
		cfjIdList = fjIdList;
		// Stored server paths go first in imagePaths, ahead of any photo picked later.
		if (phoneYh.getImagePath() != null && !phoneYh.getImagePath().isEmpty()) {
			imagePaths.addAll(phoneYh.getImagePath());
		}
		imageAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.simzczb_yhis_addphoto:
			Intent intent = new Intent(this, SelectPicActivity.class);
			startActivityForResult(intent, TO_SELECT_PHOTO);
			break;
		case R.id.sumbit_bt:
			submitData();
			break;
		case R.id.cancel_bt:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 提交的时候判断按钮是否可以提交
	 */
	private void submitData() {
		// The checks run in a fixed order: network and corpId, then hazard id, person, phone and
		// description. Only the first failing field gets a toast and focus, and the images are
		// checked last.
		if (SafetyApp.netState && corpId != null && !"".equals(corpId)) {
			map = new LinkedHashMap<String, String>();
			String person = yhzg_person.getText().toString().trim();

			// yhId is -1 when mode 1 received no "yhId" extra.
			if (yhId != -1) {
				map.put("yhId", yhId + "");
				if (person != null && !"".equals(person)) {
					map.put("yhZgZrr", person);// 隐患整改人
					phoneYh.setYhZgZrr(person);
					String phone = yhzg_phone.getText().toString().trim();
					if (phone != null) {
						map.put("yhZrrTel", phone);// 隐患整改人电话
						String zcHiddenMs = yhzg_yhms.getText().toString()
								.trim();
						if (zcHiddenMs != null && !"".equals(zcHiddenMs)) {
							map.put("yhZgQk", zcHiddenMs);
							// 整改类型为1时原样提交,否则默认为0
							if (yhIsZgType != null && yhIsZgType.equals("1")) {
								map.put("yhIsZgType", yhIsZgType);
							} else {
								map.put("yhIsZgType", "0");
							}

							// 根据图片判断
							String image = addImage();
							// In mode 2, either new bitmaps or existing server images are enough.
							// With only server images, "image" is put as null and only the
							// deletions are sent. Other modes need at least one newly picked
							// photo.
							if (index == 2) {
								if ((image == null || "".equals(image))
										&& (imagePaths == null || imagePaths
												.isEmpty())) {
									Util.showToast(this, "必须上报隐患图片!");
									return;
								}
								map.put("image", image);
								map.put("fjdeleteIds", JSONArray.toJSONString(fjDeleteIds));
							} else {
								if (image == null || "".equals(image)) {
									Util.showToast(this, "必须上报隐患图片!");
									return;
								}
								map.put("image", image);
							}
							// The progress dialog stays open until the handler receives the
							// worker's message.
							DialogUtils.startProgressDialog(this, "提交数据中!请稍后!");
							new Thread(new PostDataTask()).start();
						} else {
							Util.showToast(this, "隐患整改情况不能为空");
							yhzg_yhms.requestFocus();
						}
					} else {
						Util.showToast(this, "电话号码不正确!请重新输入");
						yhzg_phone.requestFocus();
					}
				} else {
					Util.showToast(this, "隐患整改人不能为空");
					yhzg_person.requestFocus();
				}
			} else {
				Util.showToast(this, "隐患不存在或已删除!");
			}
		} else {
			Message msg = handler.obtainMessage();
			msg.what = 128;
			handler.sendMessage(msg);
		}
	}

	/**
	 * Maps the service reply to a message code: "0" gives 131, while "1", null or an exception
	 * gives 115. Any other string leaves what at 0, which the switch below does not list.
	 */
	private class PostDataTask implements Runnable {
		@Override
		public void run() {
			Message msg = handler.obtainMessage();
			try {
				String result = NetUtil.getStringFromService(map, SIMSAVEZGYH);
				if (result != null) {
					if (result.equals("0")) {
						msg.what = 131;
					} else if (result.equals("1")) {
						msg.what = 115;
					}
				} else {
					msg.what = 115;
				}
			} catch (Exception e) {
				e.printStackTrace();
				msg.what = 115;
			}
			handler.sendMessage(msg);
		}
	}

	/**
	 * Encodes each picked bitmap with ImageUtils.bitmaptoString and ends each one with ";". For
	 * example, two photos give "A;B;". With no picked photos it returns null rather than an empty
	 * string.
	 */
	private String addImage() {
		StringBuilder imageSb = null;
		if (bitmaps != null && !bitmaps.isEmpty()) {
			imageSb = new StringBuilder();
			for (Bitmap bitmap : bitmaps) {
				imageSb.append(ImageUtils.bitmaptoString(bitmap)).append(";");
			}
		}
		// 当imageSb的数据为null时返回null,否则返回StringBuilder 字符串
		return imageSb != null && imageSb.length() > 0 ? imageSb.toString()
				: null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results are handled. A picked path is added to the paths and decoded
		// into bitmaps, which keeps both lists in the same order.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case TO_SELECT_PHOTO:
				String picPath = data.getStringExtra("photo_path");
				if (picPath != null && !"".equals(picPath)) {
					imagePaths.add(picPath);
					// 往缓存图片集合里面加入图片
					bitmaps.add(ImageUtils.getimage(picPath));
					// The dot array is reallocated to the new image count before initRoundView
					// fills it; for example, a third photo gives a length of 3.
					imageViews = new ImageView[imagePaths.size()];
					initRoundView(imagePaths.size());
					imageAdapter.notifyDataSetChanged();
				}
				break;
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Stores the tapped gallery position for the confirm listener, which reads it later.
		this.position = position;
		showDeletePhoto();
	}

	/**
	 * 显示弹出框
	 */
	private void showDeletePhoto() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("删除隐患图片");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// In mode 2, a path containing "uploadfile/zczb_phone" is a stored server image.
				// Its id at the same position is queued for deletion on the server.
				if (index == 2) {
					if (imagePaths.get(position).contains(
							"uploadfile/zczb_phone")) {
						fjDeleteIds.add(cfjIdList.get(position));
						cfjIdList.remove(position);
					} else {
						if (fjIdList == null) {
							bitmaps.remove(position);
						} else if (position >= fjIdList.size()) {
							bitmaps.remove(position - cfjIdList.size());
						}
					}
				} else {
					bitmaps.remove(position);
				}
				// The path is removed last, after the position-based lookups above have used it.
				imagePaths.remove(position);
				imageAdapter.notifyDataSetChanged();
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
	 * 设置滑动图片的小点
	 * 
	 * @param count
	 */
	private void initRoundView(int count) {
		// Clears the old dots and adds one per image, with the first marked as selected. It
		// expects imageViews to already have at least count slots.
		viewGroup.removeAllViewsInLayout();
		for (int i = 0; i < count; i++) {
			imageView = new ImageView(this);
			// The dot size is 18 by 12 pixels.
			imageView.setLayoutParams(new WindowManager.LayoutParams(18, 12));
			imageViews[i] = imageView;
			if (i == 0) {
				imageViews[i].setBackgroundResource(R.drawable.image_selectedflag);
			} else {
				imageViews[i]
						.setBackgroundResource(R.drawable.image_unselectedflag);
			}
			viewGroup.addView(imageView);
			System.out.println("viewgroup------------------->"
					+ viewGroup.getChildCount());
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// 尚未添加图片时没有小点
		if (imageViews == null) {
			return;
		}
		for (int i = 0; i < imageViews.length; i++) {

			imageViews[position]
					.setBackgroundResource(R.drawable.image_selectedflag);

			if (position != i) {
				imageViews[i]
						.setBackgroundResource(R.drawable.image_unselectedflag);
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	private CustomHandler handler = new CustomHandler(this) {
		@Override
		public void handleMessage(Message msg) {
			// The progress dialog is closed for every message before the message goes to
			// CustomHandler's own handling.
			DialogUtils.stopProgressDialog();
			super.handleMessage(msg);
			switch (msg.what) {
			// Message 114 carries the record loaded by lookOrUpdate in msg.obj.
			case 114:
				phoneYh = (TbZczbPhoneYh) msg.obj;
				setVaule(phoneYh);
				break;
			case 131:// 隐患整改成功
				Util.showToast(SimYhIszgActivity.this, "隐患整改成功...");
				// Only mode 4 returns data. The launching intent, with lvPosition and the record
				// marked as rectified, is sent back with result code 10, which SimYhListActivity
				// checks.
				if (index != 0
						&& 4 == index) {
					intent.putExtra("lvPosition", lvPosition);
					phoneYh.setYhIsZg(1);
					phoneYh.setYhWcTime(new Date());
					setResult(10, intent);
				}
				finish();
				break;
			}
		}
	};
}

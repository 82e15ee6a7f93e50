/*
 * Loads one unprocessed hazard record by yhId on a background thread and fills the form from it.
 * The user can edit the reporter, phone, description and two-level type, remove stored photos and
 * attach new ones, and the edited record is then posted back on another thread. Every background
 * task reports through the single handler field, whose message codes drive the UI: 133 carries the
 * record, 114 the type list, and 131 or an error code the result of a save. Photo state lives in
 * two index-aligned list pairs: fjIdList with imagePaths for stored photos, and addImagePahts with
 * bitmaps for new ones.
 */
package cn.melvono.jycorp.ui.zczb.yhlist;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.conn.LoadListRunnable;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.conn.SimYhByIdRunnable;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.ui.zczb.adapter.BZhInfoAdapter;
import cn.melvono.jycorp.ui.zczb.adapter.ImageAdapter;
import cn.melvono.jycorp.ui.zczb.adapter.YhLookImageAdapter;
import cn.melvono.jycorp.ui.zczb.bean.BzhInfo;
import cn.melvono.jycorp.ui.zczb.bean.TbZczbPhoneYh;
import cn.melvono.jycorp.utils.DialogUtils;
import cn.melvono.jycorp.utils.ImageUtils;
import cn.melvono.jycorp.utils.Util;
import cn.melvono.jycorp.widget.ImageGallery;
import cn.melvono.jycorp.widget.PublicDialog;
import cn.melvono.jycorp.widget.SelectPicActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 未处理隐患信息修改
 */
public class SimWclYhXgActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemSelectedListener {

	/**
	 * Method name given to SimYhByIdRunnable in initData; its result is expected back as message
	 * 133.
	 */
	private static final String SIMYHBYID = "simYhById";

	private EditText person_et;

	private EditText phone_et;

	private EditText yhms_et;

	private TextView yhtype_tv;

	private Button cancel_bt;
	private Button submit_bt;

	private String corpId;

	private Long yhId;
	private TbZczbPhoneYh phoneYh;

	private ImageGallery lsGallery;
	private ImageGallery addGallery;
	private ImageView lsEmptyView;
	private ImageView addEmptyView;

	private ImageView imageView;
	private ImageView[] imageViews;

	// 添加图片的控件
	private ImageView addImageView; // 对应的游标的小图标
	private ImageView[] addImageViews; // 对应的小图标数组

	private YhLookImageAdapter lsAdapter;
	private ImageAdapter grallyAdapter;

	private LinearLayout change_layout;// 包含“已加载图片”对应的游标小图标和游标控件布局容器
	private LinearLayout viewGroup;// “已加载图片”对应的小图标对应的容器

	private Button addPhoto;
	private LinearLayout addviewGroup;
	private LinearLayout addChangeLayout;

	private static final int TO_SELECT_PHOTO = 3;

	/**
	 * Index-aligned with imagePaths; a deletion removes the same position from both, so they must
	 * keep equal length and order.
	 */
	private ArrayList<String> fjIdList; // 传过来的图片ID集合

	/**
	 * Two-level type entries shown by showDialog; filled from the shared-storage cache or, when
	 * that is empty, by message 114.
	 */
	private ArrayList<BzhInfo> bzhInfos;

	/**
	 * Method name for the type-list request in LoadBzInfos.
	 */
	private final String BZHTWOLIST = "bzhTwoList";
	private final String SIMUPDATEYHINFO = "simUpdateYhInfo";

	// 隐患类型数据
	private Long yhType1; // 大类
	private Long yhType2; // 小类
	private String yhType1Name;
	private String yhType2Name;

	/**
	 * Decoded images of the newly added photos, kept at the same indices as addImagePahts;
	 * addImage encodes these, not the paths.
	 */
	private ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
	private ArrayList<String> imagePaths = new ArrayList<String>();
	private ArrayList<String> addImagePahts = new ArrayList<String>();
	/**
	 * Ids of stored photos the user removed; submitted as a JSON array under "fjdeleteIds".
	 */
	private ArrayList<String> fjDeleteIds = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simzczb_wclyhxg);
		corpId = getIntent().getStringExtra("corpId");
		// getLongExtra returns a primitive that is boxed here, so a missing extra arrives as -1
		// rather than null.
		yhId = getIntent().getLongExtra("yhId", -1);
		if (yhId == null || yhId == -1) {
			finish();
			Util.showToast(this, "初始化数据库失败!");
			return;
		}

		initView();
		// Starts the type-list load before the record load; both may run at the same time and
		// report through the same handler.
		LoadBzInfos();
		initData();

	}

	private void initView() {
		setTitle("未处理隐患信息修改");
		showReturnBtn(true);

		person_et = (EditText) findViewById(R.id.simzczb_wclyhxg_person);
		phone_et = (EditText) findViewById(R.id.simzczb_wclyhxg_phone);
		yhms_et = (EditText) findViewById(R.id.simzczb_wclyhxg_yhms);
		yhtype_tv = (TextView) findViewById(R.id.simzczb_wclyhxg_yhtype);

		cancel_bt = (Button) findViewById(R.id.cancel_bt);
		submit_bt = (Button) findViewById(R.id.sumbit_bt);

		lsGallery = (ImageGallery) findViewById(R.id.simzczb_wclyhxg_ls_gallery);
		addGallery = (ImageGallery) findViewById(R.id.simzczb_gallery);

		lsEmptyView = (ImageView) findViewById(R.id.simzczb_wclyhxg_emptyView);
		addEmptyView = (ImageView) findViewById(R.id.simzczb_emptyView);
		lsGallery.setEmptyView(lsEmptyView);
		addGallery.setEmptyView(addEmptyView);
		addPhoto = (Button) findViewById(R.id.simzczb_addphoto);
		grallyAdapter = new ImageAdapter(addImagePahts, this);
		addGallery.setAdapter(grallyAdapter);

		// 已加载图片
		change_layout = (LinearLayout) findViewById(R.id.simzczb_wclyhxg_change_layout);
		viewGroup = (LinearLayout) findViewById(R.id.simzczb_wclyhxg_viewGroup);
		// 180 on the 0–255 alpha scale leaves the indicator background about 70% opaque.
		change_layout.getBackground().setAlpha(180);
		// 增加图片
		addviewGroup = (LinearLayout) findViewById(R.id.simzczb_viewGroup);
		addChangeLayout = (LinearLayout) findViewById(R.id.simzczb_change_layout);
		addChangeLayout.getBackground().setAlpha(180);

		lsGallery.setOnItemClickListener(this);
		addGallery.setOnItemClickListener(this);
		lsGallery.setOnItemSelectedListener(this);
		addGallery.setOnItemSelectedListener(this);
		yhtype_tv.setOnClickListener(this);

		submit_bt.setOnClickListener(this);
		cancel_bt.setOnClickListener(this);
		addPhoto.setOnClickListener(this);
	}

	/**
	 * Sends only yhId; the handler's 133 branch expects msg.obj to be the loaded TbZczbPhoneYh, or
	 * null on failure.
	 */
	private void initData() {
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("yhId", String.valueOf(yhId));
		DialogUtils.startProgressDialog(this, "");
		new Thread(new SimYhByIdRunnable(SIMYHBYID, map, handler)).start();
	}

	/**
	 * Runs on the main thread from the handler once phoneYh is set; it fills the form and, if
	 * there are stored photos, builds the stored-photo gallery.
	 */
	private void showView() {
		person_et.setText(phoneYh.getZcPersonnel());
		phone_et.setText(phoneYh.getZcTel());
		yhtype_tv.setText(phoneYh.getYhType2Name());
		yhms_et.setText(phoneYh.getZcHiddenMs());
		// These lists come from the loaded record and are edited in place by showDeletePhoto.
		fjIdList = (ArrayList<String>) phoneYh.getFjIds();
		imagePaths = (ArrayList<String>) phoneYh.getImagePath();
		// With no stored photos, no adapter or indicator dots are created, and the empty view
		// stays visible.
		if (phoneYh.getImagePath() == null || phoneYh.getImagePath().isEmpty()) { // 初始化Gallary数据
			return;
		}
		lsAdapter = new YhLookImageAdapter(this, imagePaths,handler);
		lsGallery.setAdapter(lsAdapter);
		initRoundView(imagePaths.size());
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.simzczb_wclyhxg_yhtype:
			showDialog();
			break;
		case R.id.sumbit_bt:
			sumbitData();
			break;
		case R.id.cancel_bt:
			finish();
			break;
		case R.id.simzczb_addphoto:
			Intent intent = new Intent(this, SelectPicActivity.class);
			startActivityForResult(intent, TO_SELECT_PHOTO);
			break;

		default:
			break;
		}

	}

	/**
	 * Rebuilds one 18×12 dot per stored photo, with the first marked selected; called again after
	 * each deletion so that imageViews.length tracks imagePaths.
	 */
	private void initRoundView(int size) {
		viewGroup.removeAllViews();
		imageViews = new ImageView[size];
		for (int i = 0; i < size; i++) {
			imageView = new ImageView(this);
			imageView.setLayoutParams(new WindowManager.LayoutParams(18, 12));
			imageViews[i] = imageView;

			if (i == 0) {
				imageViews[i]
						.setBackgroundResource(R.drawable.image_selectedflag);
			} else {
				imageViews[i]
						.setBackgroundResource(R.drawable.image_unselectedflag);
			}

			viewGroup.addView(imageView);
		}
	}

	/**
	 * 处理添加图片返回处理逻辑
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only a RESULT_OK reply to the TO_SELECT_PHOTO request is handled; a cancelled picker or
		// any other request is ignored.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case TO_SELECT_PHOTO:
				// The picker returns its file path under "photo_path"; a null or empty path adds
				// nothing.
				String picPath = data.getStringExtra("photo_path");
				if (picPath != null && !"".equals(picPath)) {
					addImagePahts.add(picPath);
					bitmaps.add(ImageUtils.getimage(picPath));

					// Dots are rebuilt before the adapter is notified, so onItemSelected can index
					// addImageViews for the new count.
					addRoundView(addImagePahts.size());

					grallyAdapter.notifyDataSetChanged();
				}
				break;
			}
			break;
		}
	}

	// 增加图片对应的小图标
	private void addRoundView(int size) {
		addviewGroup.removeAllViews();
		// The array is sized from addImagePahts while the loop runs to size; every caller passes
		// addImagePahts.size(), so the two match.
		addImageViews = new ImageView[addImagePahts.size()];
		for (int i = 0; i < size; i++) {
			addImageView = new ImageView(this);
			addImageView.setLayoutParams(new WindowManager.LayoutParams(18, 12));
			addImageViews[i] = addImageView;

			if (i == 0) {
				addImageViews[i]
						.setBackgroundResource(R.drawable.image_selectedflag);
			} else {
				addImageViews[i]
						.setBackgroundResource(R.drawable.image_unselectedflag);
			}

			addviewGroup.addView(addImageView);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Type 1 removes a stored photo and type 2 a newly added one; the removal happens only
		// after confirmation in showDeletePhoto.
		switch (parent.getId()) {
		case R.id.simzczb_wclyhxg_ls_gallery:
			showDeletePhoto(1, position);
			break;
		case R.id.simzczb_gallery:
			showDeletePhoto(2, position);
			break;

		default:
			break;
		}

	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.simzczb_wclyhxg_ls_gallery:
			// Each pass marks position as selected and clears every other index. For 3 dots and
			// position 1, dot 1 is selected and dots 0 and 2 are unselected.
			for (int i = 0; i < imageViews.length; i++) {
				imageViews[position]
						.setBackgroundResource(R.drawable.image_selectedflag);

				if (position != i) {
					imageViews[i]
							.setBackgroundResource(R.drawable.image_unselectedflag);
				}
			}
			break;
		case R.id.simzczb_gallery:
			for (int i = 0; i < addImageViews.length; i++) {
				addImageViews[position]
						.setBackgroundResource(R.drawable.image_selectedflag);

				if (position != i) {
					addImageViews[i]
							.setBackgroundResource(R.drawable.image_unselectedflag);
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * 确认提交数据
	 */
	private void sumbitData() {
		// phoneYh is null until message 133 delivers a record, so nothing can be submitted before
		// the load succeeds.
		if (phoneYh == null) {
			Util.showToast(this, "加载数据失败!");
			return;
		}
		if (SafetyApp.netState) {
			LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
			// Id, corpId and the status fields (yhZgType "1", yhIsZg 0) are written before
			// validation, so they stay on phoneYh even if a later check returns early.
			phoneYh.setId(yhId);
			phoneYh.setCorpId(Long.parseLong(corpId));
			phoneYh.setYhZgType("1");
			phoneYh.setYhIsZg(0);
			String zcPersonnel = person_et.getText().toString().trim();
			if (zcPersonnel == null || "".equals(zcPersonnel)) {
				Util.showToast(this, "请填写隐患发现人");
				person_et.requestFocus();
				return;
			} else {
				phoneYh.setZcPersonnel(zcPersonnel);
			}
			String zcHiddenMs = yhms_et.getText().toString().trim();
			if (zcHiddenMs == null || "".equals(zcHiddenMs)) {
				Util.showToast(this, "请填写隐患描述");
				yhms_et.requestFocus();
				return;
			} else {
				phoneYh.setZcHiddenMs(zcHiddenMs);
			}

			// Only the length is checked. A trimmed value of 11, 8 or 7 characters passes, and 10
			// characters is rejected.
			String phone = phone_et.getText().toString().trim();
			if (phone.length() == 11 || phone.length() == 8
					|| phone.length() == 7) {
				phoneYh.setZcTel(phone);
			} else {
				Util.showToast(this, "电话号码不正确!请入11位手机号,7位或8位电话号码!");
				phone_et.requestFocus();
				return;
			}

			// yhType2 is set only by choosing an entry in showDialog; otherwise the type loaded
			// with the record is sent unchanged.
			if (yhType2 != null && !"".equals(yhType2)) {
				phoneYh.setYhType1(yhType1);
				phoneYh.setYhType1Name(yhType1Name);
				phoneYh.setYhType2(yhType2);
				phoneYh.setYhType2Name(yhType2Name);
			}

			// The whole edited record goes as one fastjson string under "zczbPhoneYh".
			String yhString = JSONObject.toJSONString(phoneYh);

			map.put("zczbPhoneYh", yhString);
			// fjDeleteIds is created with the field, so this branch always runs and sends "[]"
			// when nothing was removed.
			if(fjDeleteIds != null){
				String yhPicdeleteIds = JSONArray.toJSONString(fjDeleteIds);
				map.put("fjdeleteIds", yhPicdeleteIds);
			}
			// Null when no photos were added; the map then holds a null "image" value.
			String image = addImage();
			map.put("image", image);

			DialogUtils.startProgressDialog(this, "提交数据中!请稍后!");
			// The request runs off the main thread; PostDataTask reports the outcome through the
			// handler.
			new Thread(new PostDataTask(SIMUPDATEYHINFO, map)).start();
		} else {
			Message msg = handler.obtainMessage();
			msg.what = 128;
			handler.sendMessage(msg);
		}
	}

	private void showDeletePhoto(final int photoType, final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("删除隐患图片");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (photoType) {
				case 1:
					// The removed id is recorded before being dropped from fjIdList, so the server
					// can be told which stored photo to delete on submit.
					fjDeleteIds.add(fjIdList.get(position));
					fjIdList.remove(position);
					imagePaths.remove(position);
					initRoundView(imagePaths.size());
					lsAdapter.notifyDataSetChanged();

					break;
				case 2:
					// Path and bitmap are removed at the same position to keep the two lists
					// aligned.
					addImagePahts.remove(position);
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
	 * 隐患大小类选择
	 */
	private void showDialog() {
		View dialogView = getLayoutInflater().inflate(
				R.layout.public_base_listview, null);
		ListView listView = (ListView) dialogView
				.findViewById(R.id.locallist_lv);
		listView.setBackgroundResource(R.drawable.dialog_listview_bg);
		BZhInfoAdapter adapter = new BZhInfoAdapter(bzhInfos, this);
		listView.setAdapter(adapter);

		PublicDialog.Builder builder = new PublicDialog.Builder(this);
		builder.setTitle("隐患标准选择列表");
		builder.setContentView(dialogView);
		final PublicDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		Window win = dialog.getWindow();
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.width = WindowManager.LayoutParams.FILL_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		win.setAttributes(params);
		win.setGravity(Gravity.CENTER_HORIZONTAL);
		win.setBackgroundDrawableResource(R.drawable.dialog_bg);
		dialog.show();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The chosen entry becomes the small type, and its parent becomes the large type.
				// Both ids are parsed from strings, so a non-numeric id throws
				// NumberFormatException.
				yhtype_tv.setText(bzhInfos.get(position).getTypeName());
				BzhInfo bzhInfo = bzhInfos.get(position);

				yhType1 = Long.parseLong(bzhInfo.getTypeParentId());
				yhType1Name = bzhInfo.getTypeParentName();
				yhType2 = Long.parseLong(bzhInfo.getId());
				yhType2Name = bzhInfo.getTypeName();

				dialog.dismiss();
			}
		});
	}

	/**
	 * 将添加的图片转为字符串,以";"分隔,没有图片时返回null
	 */
	private String addImage() {
		// Each bitmap is encoded with ImageUtils.bitmaptoString and followed by ";". Two photos
		// give "a;b;", including the trailing separator.
		StringBuilder imageSb = null;
		if (bitmaps != null && !bitmaps.isEmpty()) {
			imageSb = new StringBuilder();
			for (Bitmap bitmap : bitmaps) {
				imageSb.append(ImageUtils.bitmaptoString(bitmap)).append(";");
			}
		}
		return imageSb != null && imageSb.length() > 0 ? imageSb.toString()
				: null;
	}

	/**
	 * 获取子类ID信息
	 */
	private void LoadBzInfos() {
		// The cached list is used as is when it is non-empty; no request is made then.
		bzhInfos = Util.readObjectFromShared(this);

		// An empty cache while offline, or without a corpId, only posts 128, and bzhInfos may stay
		// null or empty.
		if (bzhInfos == null || bzhInfos.isEmpty()) {
			if (SafetyApp.netState && corpId != null) {
				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
				map.put("corpId", corpId);
				// A fresh empty list is set here so that the 114 branch has a non-null list to
				// append to.
				bzhInfos = new ArrayList<BzhInfo>();
				DialogUtils.startProgressDialog(this, "数据初始化中!请稍后!");
				new Thread(new LoadListRunnable(map, handler,
						BzhInfo.class, BZHTWOLIST)).start();
			} else {
				Message msg = handler.obtainMessage();
				msg.what = 128;
				handler.sendMessage(msg);
			}

		}
	}

	/**
	 * Posts the form map to the named service method and turns the reply into a handler message
	 * code.
	 */
	public class PostDataTask implements Runnable {

		private String methodName;
		private LinkedHashMap<String, String> map;

		public PostDataTask(String methodName,
				LinkedHashMap<String, String> map) {
			this.methodName = methodName;
			this.map = map;
		}

		@Override
		public void run() {
			Message msg = handler.obtainMessage();
			String result;
			try {
				result = NetUtil.getStringFromService(map, methodName);
				// A null reply maps to 125 and an exception to 115; both show the network-error
				// toast.
				if (result != null) {
					// Any non-null reply other than "1" is sent as 131 with the reply in obj. A
					// reply of exactly "1" leaves what at 0, which the handler answers only by
					// closing the progress dialog.
					if (!result.equals("1")) {
						msg.what = 131;
						msg.obj = result;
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

	private Handler handler = new CustomHandler(activity) {
		@SuppressWarnings("unchecked")
		public void handleMessage(android.os.Message msg) {
			// Every message first closes the progress dialog, whichever request it answers.
			DialogUtils.stopProgressDialog();
			switch (msg.what) {
			case 114:
				List<BzhInfo> infos = (ArrayList<BzhInfo>) msg.obj;
				// Results are appended, not replacing the list, and only when both the list and
				// the results are non-empty.
				if (bzhInfos != null && (infos != null && !infos.isEmpty())) {
					bzhInfos.addAll(infos);
				}
				break;
			case 133:
				phoneYh = (TbZczbPhoneYh) msg.obj;
				if (phoneYh != null) {
					showView();
				} else {
					Util.showToast(SimWclYhXgActivity.this, "加载数据失败!");
				}
				break;
			case 131:  // 隐患修改成功
				Util.showToast(SimWclYhXgActivity.this, "隐患修改成功");
				finish();
				break;
			// Thread exceptions (115), null replies (125) and the offline paths (128) all show the
			// same toast.
			case 115:
			case 125:
			case 128:
				Util.showToast(SimWclYhXgActivity.this, "网络异常!请稍后重试!");
				break;
			}
		}
	};

}

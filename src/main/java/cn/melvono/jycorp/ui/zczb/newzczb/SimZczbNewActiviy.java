/*
 * Builds a form for reporting a new hazard and sends it to the server. On start it loads the list
 * of hazard standards for the company in corpId, either from Util's shared store or from the
 * network via LoadListRunnable. The user picks a standard, fills in the finder, the description
 * and the phone, and attaches photos. submitData checks each field, puts the record as JSON and
 * the encoded photos into the shared map, and PostDataTask posts them on a background thread.
 * Every background result returns through handler. After a successful save, the chosen
 * rectification mode decides whether the rectification screen opens next.
 */
package cn.melvono.jycorp.ui.zczb.newzczb;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.conn.LoadListRunnable;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.ui.zczb.adapter.BZhInfoAdapter;
import cn.melvono.jycorp.ui.zczb.adapter.ImageAdapter;
import cn.melvono.jycorp.ui.zczb.bean.BzhInfo;
import cn.melvono.jycorp.ui.zczb.bean.TbZczbPhoneYh;
import cn.melvono.jycorp.ui.zczb.yhlist.SimYhIszgActivity;
import cn.melvono.jycorp.utils.DialogUtils;
import cn.melvono.jycorp.utils.ImageUtils;
import cn.melvono.jycorp.utils.Util;
import aqpt.offlinedata.custom.view.ClearEditText;
import cn.melvono.jycorp.widget.ImageGallery;
import cn.melvono.jycorp.widget.PublicDialog;
import cn.melvono.jycorp.widget.SelectPicActivity;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class SimZczbNewActiviy extends BaseActivity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener,AdapterView.OnItemSelectedListener{
	// 公司corpId
	private String corpId;
	/**
	 * Method names sent to the network layer: this one for saving the hazard, the next for loading
	 * the standards list.
	 */
	private final String SIMSAVEYH = "simSaveYh1";
	private final String BZHTWOLIST = "bzhTwoList";
	/**
	 * Request parameters shared with background tasks. Each request fills the map completely
	 * before its thread is started.
	 */
	private LinkedHashMap<String, String> map;
	// 选择照片
	private int TO_SELECT_PHOTO = 3;
	private Button addPhoto_bt, submit_bt, cancel_bt;
	// 根据corpId获取的隐患标准
	private ArrayList<BzhInfo> bzhInfos = new ArrayList<BzhInfo>();

	private TextView yhinfo_yhtype;
	private ClearEditText yhinfo_person, yhinfo_phone, yhinfo_yhms;
	private RadioGroup iszgrg;

	private Long yhId;
	private String zcPersonnel, zcHiddenMs, phone;
	private String yhType1Name, yhType2Name;

	/**
	 * Set only by choosing a standard in showDialog: the parent type id and the standard's own id.
	 */
	private Long yhType1, yhType2;
	private TbZczbPhoneYh phoneYh;
	/**
	 * "1" means immediate rectification and "0" means deferred, as set in onCheckedChanged. Only
	 * "1" leads to the rectification screen after saving.
	 */
	private String yhIsZgType = "1";

	private ImageAdapter imageAdapter;
	private LinearLayout change_layout;
	private ImageGallery gallery;
	/**
	 * Kept in step with bitmaps: each picked photo adds its path here and its decoded bitmap
	 * there, in the same order.
	 */
	private ArrayList<String> imagePaths = new ArrayList<String>();
	private ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();

	private ImageView imageView;
	/**
	 * Page-indicator dots under the gallery, one per photo. The array is recreated each time a
	 * photo is added.
	 */
	private ImageView[] imageViews;
	LinearLayout viewGroup;

	/**
	 * Every message first closes the progress dialog. Codes without a case, such as 125, 128 or 0,
	 * therefore only end the wait and leave the form as it is.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			DialogUtils.stopProgressDialog();
			switch (msg.what) {
			// 隐患标准加载成功
			case 114:
				bzhInfos = (ArrayList<BzhInfo>) msg.obj;
				break;
			// 请求失败
			case 115:
				Util.showToast(SimZczbNewActiviy.this, "初始化数据失败!");
				finish();
				break;
			// 提交成功
			case 131:
				Util.showToast(SimZczbNewActiviy.this, "隐患信息提交成功");
				if (yhIsZgType.equals("1")) {
					Intent intent = new Intent(SimZczbNewActiviy.this,
							SimYhIszgActivity.class);
					// The server reply is read as the new hazard id. A value of 0 skips opening
					// the follow-up screen, but the form still closes.
					yhId = Long.parseLong((String) msg.obj);
					if (yhId != 0L) {
						intent.putExtra("index", 1);
						intent.putExtra("corpId", corpId);
						intent.putExtra("yhId", yhId);
						intent.putExtra("yhIsZgType", yhIsZgType);
						startActivity(intent);
					}
				}
				finish();
				break;
			}
		}
	};

	/**
	 * Uses the stored list first. Only when that list is null or empty does it fetch from the
	 * network, and only if online with a corpId. Otherwise it sends 128, which just closes the
	 * dialog.
	 */
	private void LoadBzInfos() {
		bzhInfos = Util
				.readObjectFromShared(SimZczbNewActiviy.this);
		if (bzhInfos == null || bzhInfos.isEmpty()) {
			if (SafetyApp.netState && corpId != null) {
				map = new LinkedHashMap<String, String>();
				map.put("corpId", corpId);
				DialogUtils.startProgressDialog(SimZczbNewActiviy.this,
						"数据初始化中!请稍后!");
				new Thread(new LoadListRunnable(map, handler, BzhInfo.class,
						BZHTWOLIST)).start();
			} else {
				Message msg = handler.obtainMessage();
				msg.what = 128;
				handler.sendMessage(msg);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xjzczb);
		corpId = getIntent().getStringExtra("corpId");
		initView();
		LoadBzInfos();
	}

	private void initView() {
		setTitle("新建隐患信息");
		showReturnBtn(true);
		// 添加隐患
		yhinfo_yhtype = (TextView) findViewById(R.id.zczb_newYh_yhtype);
		yhinfo_yhtype.setOnClickListener(this);
		yhinfo_person = (ClearEditText) findViewById(R.id.zczb_newYh_person);
		yhinfo_phone = (ClearEditText) findViewById(R.id.zczb_newYh_phone);
		yhinfo_yhms = (ClearEditText) findViewById(R.id.zczb_newYh_yhms);
		addPhoto_bt = (Button) findViewById(R.id.zczb_newYh_addphoto);
		addPhoto_bt.setOnClickListener(this);

		submit_bt = (Button) findViewById(R.id.sumbit_bt);
		cancel_bt = (Button) findViewById(R.id.cancel_bt);
		iszgrg = (RadioGroup) findViewById(R.id.zczb_newYh_iszgrg);
		iszgrg.setOnCheckedChangeListener(this);

		submit_bt.setOnClickListener(this);
		cancel_bt.setOnClickListener(this);

		ImageView emptyView = (ImageView) findViewById(R.id.zczb_newYh_entry);
		gallery = (ImageGallery) findViewById(R.id.zczb_newYh_gallery);
		gallery.setEmptyView(emptyView);
		imageAdapter = new ImageAdapter(imagePaths, this);
		gallery.setAdapter(imageAdapter);
		
		gallery.setOnItemSelectedListener(this);
		change_layout = (LinearLayout) findViewById(R.id.zczb_newYh_change_layout);
		// Drawable alpha runs from 0 to 255, so 180 gives a background about 70% opaque.
		change_layout.getBackground().setAlpha(180);
		viewGroup = (LinearLayout) findViewById(R.id.zczb_newYh_viewGroup);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.zczb_newYh_yhtype:
			showDialog();
			break;
		case R.id.zczb_newYh_addphoto:
			Intent intent = new Intent(this,SelectPicActivity.class);
			startActivityForResult(intent, TO_SELECT_PHOTO);
			break;
		case R.id.sumbit_bt:
			submitData();
			break;
		case R.id.cancel_bt:
			finish();
			break;
		}
		
	}

	/**
	 * Does nothing while offline or without a corpId. Checks run in order: finder, description,
	 * phone, then photos. The first failure shows a toast and returns before any request is sent.
	 */
	private void submitData() {
		if (SafetyApp.netState && corpId != null && !"".equals(corpId)) {
			map = new LinkedHashMap<String, String>();
			// The same record object is reused across submit attempts, so values from an earlier
			// attempt stay unless they are overwritten.
			phoneYh = phoneYh == null ? new TbZczbPhoneYh() : phoneYh;
			phoneYh.setCorpId(Long.parseLong(corpId));
			phoneYh.setYhZgType("1");
			phoneYh.setYhIsZg(0);

			zcPersonnel = yhinfo_person.getText().toString().trim();
			if (zcPersonnel == null || "".equals(zcPersonnel)) {
				Util.showToast(this, "请填写隐患发现人");
				yhinfo_person.requestFocus();
				return;
			}
			phoneYh.setZcPersonnel(zcPersonnel);
			zcHiddenMs = yhinfo_yhms.getText().toString().trim();
			if (zcHiddenMs == null || "".equals(zcHiddenMs)) {
				Util.showToast(this, "请填写隐患描述");
				yhinfo_yhms.requestFocus();
				return;
			}
			phoneYh.setZcHiddenMs(zcHiddenMs);
			phone = yhinfo_phone.getText().toString().trim();
			
			// Only the length is checked. An 11-digit mobile number passes, and so does a 7- or
			// 8-digit landline number such as "1234567". An empty field (length 0) is rejected.
			if(phone.length()!=11&&phone.length()!=7&&phone.length()!=8) {
				Util.showToast(this, "电话号码不正确!请重新输入11位手机号,7或8位电话号码");
				yhinfo_phone.requestFocus();
				return;
			}
			phoneYh.setZcTel(phone);

			// The type fields are copied only after a standard has been picked, because yhType2
			// stays null until then.
			if (yhType2 != null && !"".equals(yhType2)) {
				phoneYh.setYhType1(yhType1);
				phoneYh.setYhType1Name(yhType1Name);
				phoneYh.setYhType2(yhType2);
				phoneYh.setYhType2Name(yhType2Name);
			}
			if (yhId != null && yhId != 0L) {
				phoneYh.setId(yhId);
			}
			String yhString = JSONObject.toJSONString(phoneYh);
			map.put("zczbPhoneYh", yhString);
			// The JSON record is already in the map by this point. A submission without photos is
			// still rejected here, before the thread starts.
			String image = addImage();
			if (image == null || "".equals(image)) {
				Util.showToast(this, "必须上传隐患图片!");
				return;
			}
			map.put("image", image);
			DialogUtils.startProgressDialog(this, "提交数据中!请稍后!");
			new Thread(new PostDataTask(SIMSAVEYH)).start();
		}
	}

	/**
	 * Runs off the UI thread and reads the map filled by submitData. It always posts exactly one
	 * message back to handler.
	 */
	private class PostDataTask implements Runnable {
		private String methodName;

		public PostDataTask(String methodName) {
			this.methodName = methodName;
		}

		@Override
		public void run() {
			String result = null;
			Message msg = handler.obtainMessage();
			try {
				result = NetUtil.getStringFromService(map, methodName);
				if (result != null) {
					// A reply of "1" leaves what at 0, so the handler only closes the dialog. Any
					// other non-null reply is passed on as the saved id under 131.
					if (!result.equals("1")) {
						msg.what = 131;
						msg.obj = result;
					}
				} else {
					// A null reply or an exception maps to code 125, which only closes the dialog
					// and keeps the entered data.
					msg.what = 125;
				}
			} catch (Exception e) {
				e.printStackTrace();
				msg.what = 125;
			}
			handler.sendMessage(msg);
		}
	}

	/**
	 * Shows the loaded standards in a full-width dialog. A tap shows the standard's name, stores
	 * its parent as type 1 and the standard itself as type 2, then closes the dialog.
	 */
	private void showDialog() {
		View view = getLayoutInflater().inflate(R.layout.public_base_listview,
				null);
		ListView listView = (ListView) view.findViewById(R.id.locallist_lv);
		listView.setBackgroundResource(R.drawable.dialog_listview_bg);
		BZhInfoAdapter adapter = new BZhInfoAdapter(bzhInfos,
				SimZczbNewActiviy.this);
		listView.setAdapter(adapter);
		PublicDialog.Builder builder = new PublicDialog.Builder(
				SimZczbNewActiviy.this);
		builder.setTitle("隐患标准选择列表");
		builder.setContentView(view);
		final PublicDialog dialog = builder.create();
		Window win = dialog.getWindow();
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		win.setAttributes(params);
		win.setGravity(Gravity.CENTER_HORIZONTAL);
		win.setBackgroundDrawableResource(R.drawable.dialog_bg);
		dialog.show();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				yhinfo_yhtype
						.setText(bzhInfos.get(position).getTypeName());
				BzhInfo bzhInfo = bzhInfos.get(position);
				// The ids arrive as strings and are parsed to Long for the record.
				yhType1 = Long.parseLong(bzhInfo.getTypeParentId());
				yhType1Name = bzhInfo.getTypeParentName();
				yhType2 = Long.parseLong(bzhInfo.getId());
				yhType2Name = bzhInfo.getTypeName();
				dialog.dismiss();
			}
		});
	}

	// 将所选图片编码后以";"拼接
	private String addImage() {
		StringBuilder imageSb = null;
		if (bitmaps != null && !bitmaps.isEmpty()) {
			imageSb = new StringBuilder();
			for (Bitmap bitmap : bitmaps) {
				imageSb.append(ImageUtils.bitmaptoString(bitmap)).append(";");
			}
		}
		return (imageSb != null && imageSb.length() > 0) ? imageSb.toString()
				: null;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.zczb_newYh_xianqi:
			yhIsZgType = "0";
			break;
		case R.id.zczb_newYh_liji:
			yhIsZgType = "1";
			break;
		}
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only a successful result from the photo picker with a non-empty path is accepted. It
		// adds the photo to both lists, rebuilds the dots and refreshes the gallery.
		if (resultCode == RESULT_OK && requestCode == TO_SELECT_PHOTO) {
			String picPath = intent.getStringExtra("photo_path");
			if(picPath!=null&&!"".equals(picPath)){
				imagePaths.add(picPath);
				bitmaps.add(ImageUtils.getimage(picPath));
				// The dot array must be resized before initRoundView fills it by index.
				imageViews = new ImageView[imagePaths.size()];
				initRoundView(imagePaths.size());
				imageAdapter.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * Clears and recreates one dot per photo, each 18 by 12 pixels. The first dot is marked
	 * selected, which matches the gallery showing the first photo.
	 */
	private void initRoundView(int size) {
		viewGroup.removeAllViews();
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
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
		for (int i = 0; i < imageViews.length; i++) {
			imageViews[position].setBackgroundResource(R.drawable.image_selectedflag);
			if (position != i) {
				imageViews[i].setBackgroundResource(R.drawable.image_unselectedflag);
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
	
}

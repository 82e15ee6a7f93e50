/*
 * Screen that collects one hazard record from six text fields, two radio-button groups and any
 * number of photos picked through SelectPicActivity, then saves it to a remote service. On submit,
 * the fields are checked in screen order, copied into the shared TbZczbYhSaveVo, serialized with
 * fastjson into saveJson, and sent by getData on a worker thread. The worker reports back through
 * handler with message code 0 (success) or 1 (failure), and on success the screen closes with
 * result code 444. Photos flow from onActivityResult into the bitmaps list, which both feeds the
 * grid adapter and is encoded by addImage at submit time.
 */
package cn.melvono.jycorp.ui.zczb.newzczb;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.ui.zczb.adapter.GrallyAdapter;
import cn.melvono.jycorp.ui.zczb.bean.TbZczbYhSaveVo;
import cn.melvono.jycorp.utils.ImageUtils;
import cn.melvono.jycorp.view.DateTimePickDialogUtil;
import cn.melvono.jycorp.widget.SelectPicActivity;

import com.alibaba.fastjson.JSON;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

public class ZczbBFHActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
	/**
	 * Passed to NetUtil as the service method name; the map key "saveYh" in getData is a separate
	 * value that happens to match.
	 */
	private static String method_name = "saveYh";
	LinearLayout viewGroup;// 下方选择器的 视图
	private ImageView imageView;
	private Button addPhoto_bt;
	private Button sumbit_bt, cancel_bt;
	private GridView gv_picshow;
	private EditText et_yhms, et_yhdd, edt_zgcs, edt_zgzrr, edt_zrr_phone;
	private TextView tv_timecheck;
	private String st_yhms, st_yhdd, sdt_zgcs, sdt_zgzrr, sdt_zrr_phone, st_timecheck;
	private RadioButton rb_sfzg_positive, rb_sfzg_negative, rb_wzg, rb_zgz, rb_yzg;
	private GrallyAdapter picShowAdapter;
	private String initStartDateTime = "2013年9月3日 14:44";// 初始化开始时间
	private String initEndDateTime = "2016年8月23日 17:44"; // 初始化结束时间
	String saveJson;
	String result;
	private ImageView[] imageViews;// 下方选择器
	private TbZczbYhSaveVo savebean;
	/**
	 * Request code for SelectPicActivity, matched again in onActivityResult.
	 */
	private int TO_SELECT_PHOTO = 3;
	/**
	 * imagePaths and bitmaps grow together, one entry per picked photo, so their indexes line up.
	 */
	private ArrayList<String> imagePaths = new ArrayList<String>();
	private ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
	/**
	 * Hold the codes sent for the two radio groups; rb02_select keeps its previous value when none
	 * of its buttons is checked.
	 */
	private int rb01_select = 0;
	private int rb02_select = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_putongren);
		setTitle("检查修改");
		// One bean is reused for every submit, and each submit overwrites every field it sets.
		savebean = new TbZczbYhSaveVo();
		initView();
		initData();
	}

	/**
	 * 上传图片转为字符串
	 * 
	 * @return
	 */
	private String addImage() {
		// Each photo is encoded and followed by ";", so two photos give "a;b;" with a trailing
		// separator; with no photos the method returns null.
		StringBuilder imageSb = null;
		if (bitmaps != null && !bitmaps.isEmpty()) {
			imageSb = new StringBuilder();
			for (Bitmap bitmap : bitmaps) {
				imageSb.append(ImageUtils.bitmaptoString(bitmap)).append(";");
			}
		}
		return imageSb == null || imageSb.length() <= 0 ? null : imageSb.toString();
	}

	/**
	 * 请求网络
	 */
	private void getData() {

		new Thread(new Runnable() {

			@Override
			public void run() {

				// A fresh Message is built per request; what = 0 means success and what = 1 means
				// any exception from the network call.
				Message message = new Message();
				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
				// String concatenation turns a null saveJson into the text "null"; on the submit
				// path saveJson is always assigned before getData runs.
				map.put("saveYh", "" + saveJson);
				try {
					// The worker thread stores the response in the result field, and the handler
					// then runs on its own message.
					result = NetUtil.getStringFromService(map, method_name);
					message.what = 0;
					handler.sendMessage(message);

				} catch (Exception e) {
					e.printStackTrace();
					message.what = 1;
					handler.sendMessage(message);
				}

			}
		}).start();

	}

	/**
	 * 初始化界面控件
	 */
	private void initView() {
		rb_sfzg_positive = (RadioButton) findViewById(R.id.rb_sfzg_positive);
		rb_sfzg_negative = (RadioButton) findViewById(R.id.rb_sfzg_negative);
		rb_wzg = (RadioButton) findViewById(R.id.rb_wzg);
		rb_zgz = (RadioButton) findViewById(R.id.rb_zgz);
		rb_yzg = (RadioButton) findViewById(R.id.rb_yzg);
		addPhoto_bt = (Button) findViewById(R.id.btn_zczb_new_check_yhms_upload_pic);
		sumbit_bt = (Button) findViewById(R.id.btn_save);
		cancel_bt = (Button) findViewById(R.id.btn_reset);
		gv_picshow = (GridView) findViewById(R.id.gv_picshow);
		et_yhms = (EditText) findViewById(R.id.et_yhms);
		et_yhdd = (EditText) findViewById(R.id.et_yhdd);
		edt_zgcs = (EditText) findViewById(R.id.edt_zgcs);
		edt_zgzrr = (EditText) findViewById(R.id.edt_zgzrr);
		edt_zrr_phone = (EditText) findViewById(R.id.edt_zrr_phone);
		tv_timecheck = (TextView) findViewById(R.id.tv_timecheck);

		tv_timecheck.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The picker starts from initEndDateTime and is given tv_timecheck, whose text is
				// read back as the time on submit.
				DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(ZczbBFHActivity.this,
						initEndDateTime);
				dateTimePicKDialog.dateTimePicKDialog(tv_timecheck);
			}
		});

		// Concatenating with "" makes posText the text "null" when the extra is absent; here it is
		// only logged.
		String posText = "" + getIntent().getStringExtra("pos");

		Log.i("a", "" + posText);
		sumbit_bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				st_yhms = et_yhms.getText().toString().trim();
				// trim() runs first, so text made only of spaces counts as empty; the equals("")
				// test is what rejects it.
				if (st_yhms != null && st_yhms != "" && !st_yhms.equals("")) {

					st_yhdd = et_yhdd.getText().toString().trim();
					if (st_yhdd != null && st_yhdd != "" && !st_yhdd.equals("")) {

						sdt_zgcs = edt_zgcs.getText().toString().trim();
						if (sdt_zgcs != null && sdt_zgcs != "" && !sdt_zgcs.equals("")) {

							sdt_zgzrr = edt_zgzrr.getText().toString().trim();
							if (sdt_zgzrr != null && sdt_zgzrr != "" && !sdt_zgzrr.equals("")) {

								sdt_zrr_phone = edt_zrr_phone.getText().toString().trim();
								if (sdt_zrr_phone != null && sdt_zrr_phone != "" && !sdt_zrr_phone.equals("")) {

									st_timecheck = tv_timecheck.getText().toString().trim();
									if (st_timecheck != null && st_timecheck != "" && !st_timecheck.equals("")) {

										// Fields are checked top to bottom, and only the first
										// empty one gets a toast; nothing is sent until all six
										// are filled.
										if (rb_sfzg_positive.isChecked()) {
											rb01_select = 1;
										} else {
											rb01_select = 0;
										}

										// Codes map as 0, 1 and 2 for the three buttons in this
										// order.
										if (rb_wzg.isChecked()) {
											rb02_select = 0;
										} else if (rb_zgz.isChecked()) {
											rb02_select = 1;
										} else if (rb_yzg.isChecked()) {
											rb02_select = 2;
										}

										savebean.setYhIsZg(rb01_select + "");
										savebean.setYhCorpStatus(rb02_select + "");
										// bzhId comes unchanged from the launching intent, and the
										// type is always "1".
										savebean.setBzhId(getIntent().getStringExtra("bzhId"));
										savebean.setYhType("1");
										savebean.setYhQk(st_yhms);
										savebean.setYhAdds(st_yhdd);
										savebean.setYhJkcs(sdt_zgcs);
										savebean.setYhGzZrr(sdt_zgzrr);
										savebean.setYhZrrTel(sdt_zrr_phone);
										savebean.setYhGzTime(st_timecheck);
										savebean.setCorpId("" + SafetyApp.getLoginCropId());

										// Photos are encoded only at submit time, so photos added
										// before submit are all included.
										String image = addImage();
										savebean.setPicFileArr(image);

										// fastjson serializes the bean through its getters; this
										// string is what getData sends.
										saveJson = JSON.toJSONString(savebean);
										Log.i("??", "" + saveJson);

										getData();
									} else {
										Toast.makeText(ZczbBFHActivity.this, "请填写发现时间！", Toast.LENGTH_SHORT).show();
									}

								} else {
									Toast.makeText(ZczbBFHActivity.this, "请填写责任人电话！", Toast.LENGTH_SHORT).show();
								}

							} else {
								Toast.makeText(ZczbBFHActivity.this, "请填写整改责任人！", Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(ZczbBFHActivity.this, "请填写整改措施！", Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(ZczbBFHActivity.this, "请填写隐患地点！", Toast.LENGTH_SHORT).show();
					}

				} else {
					Toast.makeText(ZczbBFHActivity.this, "请填写隐患描述！", Toast.LENGTH_SHORT).show();
				}

			}
		});

		cancel_bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent();
				// Cancel reports result code 111 with an empty intent before closing.
				setResult(111, mIntent);
				onBackPressed();
			}
		});

		addPhoto_bt.setOnClickListener(this);

	}

	/**
	 * 保存成功后返回列表页
	 */
	private CustomHandler handler = new CustomHandler(ZczbBFHActivity.this) {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:

				Intent mIntent = new Intent(ZczbBFHActivity.this, ZczbListActivity.class);

				mIntent.putExtra("yes", "yes");

				mIntent.putExtra("pos", "" + getIntent().getStringExtra("pos"));
				setResult(444, mIntent);
				onBackPressed();
				Toast.makeText(ZczbBFHActivity.this, "保存成功", Toast.LENGTH_SHORT).show();

				break;

			case 1:
				Toast.makeText(ZczbBFHActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
				break;

			default:
				break;
			}
		}

	};
	@Override
	protected void onDestroy(){
		super.onDestroy();
	}
	/**
	 * 初始化数据
	 */
	private void initData() {
		// The adapter wraps the same bitmaps list that onActivityResult appends to.
		picShowAdapter = new GrallyAdapter(this, bitmaps);
		gv_picshow.setAdapter(picShowAdapter);

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		simpleDateFormat.format(date);
		// Logs the current time in getStrTime's format; the date formatted just above is not kept.
		long time = System.currentTimeMillis();
		Log.i("qqq", "" + getStrTime(time));

	}

	/*
	 * 时间戳转换成字符窜
	 */
	public static String getStrTime(Long cc_time) {
		// Uses the device's default time zone, with Chinese unit characters after year, month,
		// day, hour, minute and second.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
		return sdf.format(new Date(cc_time));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// The picked photo comes back in onActivityResult under request code TO_SELECT_PHOTO.
		case R.id.btn_zczb_new_check_yhms_upload_pic: {
			Intent intent = new Intent(this, SelectPicActivity.class);
			startActivityForResult(intent, TO_SELECT_PHOTO);
		}
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// 描述：当一个条目被选中时会调用的回调函数
		for (int i = 0; i < imageViews.length; i++) {
			imageViews[position].setBackgroundResource(R.drawable.image_selectedflag);
			if (position != i) {
				imageViews[i].setBackgroundResource(R.drawable.image_unselectedflag);
			}
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// 描述：当前view的焦点被丢失时会回调的函数。
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK, such as a cancelled picker, is ignored.
		if (resultCode != Activity.RESULT_OK)
			return;
		if (requestCode == TO_SELECT_PHOTO) {
			String picPath = data.getStringExtra("photo_path");
			// A result with no "photo_path" or an empty one adds nothing.
			if (picPath == null || "".equals(picPath))
				return;
			imagePaths.add(picPath);
			bitmaps.add(ImageUtils.getimage(picPath));
			// The array is resized to the photo count, so after the second photo it has length 2.
			imageViews = new ImageView[imagePaths.size()];// 已选图片的个数
			gv_picshow.setVisibility(View.VISIBLE);
			// A new adapter is built over the same list each time, which redraws the grid with
			// every photo picked so far.
			picShowAdapter = new GrallyAdapter(this, bitmaps);
			gv_picshow.setAdapter(picShowAdapter);
			picShowAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * Builds size indicator views of 18 by 12 pixels with the first one selected, so viewGroup
	 * must be set and imageViews must hold at least size slots.
	 */
	private void initRoundView(int size) {
		viewGroup.removeAllViews();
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

}

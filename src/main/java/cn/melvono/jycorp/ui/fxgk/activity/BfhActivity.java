/*
 * Collects a hazard record (description, three dates, two picked persons and photos), turns it
 * into a TbRiskYhSaveVo and sends it to the server as JSON. Views are found and wired in initView;
 * person and photo choices come back through onActivityResult and are kept in fields that the
 * submit listener reads later. The submit listener checks the input, fills the bean, serializes it
 * into saveJson and calls saveData, whose worker thread posts the outcome to handler. On what 0
 * the handler returns RESULT_OK with the position and new id to the caller.
 */
package cn.melvono.jycorp.ui.fxgk.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.ui.fxgk.bean.TbRiskYhSaveVo;
import cn.melvono.jycorp.ui.zczb.adapter.ImageAdapter;
import cn.melvono.jycorp.ui.zczb.bean.TbCorpDeptVo;
import cn.melvono.jycorp.ui.zczb.newzczb.SelectPersonActivity;
import cn.melvono.jycorp.utils.DialogUtils;
import cn.melvono.jycorp.utils.ImageUtils;
import cn.melvono.jycorp.view.DateTimePickDialogUtil;
import aqpt.offlinedata.custom.view.ClearEditText;
import cn.melvono.jycorp.widget.ImageGallery;
import cn.melvono.jycorp.widget.SelectPicActivity;

import com.alibaba.fastjson.JSON;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

import org.json.JSONObject;

public class BfhActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemSelectedListener {
	/**
	 * Request codes for the two SelectPersonActivity launches; with TO_SELECT_PHOTO they must stay
	 * distinct, because onActivityResult tells the results apart only by this code.
	 */
	private static final int REQUEST_ZGZZR = 100;
	private static final int REQUEST_YSZZR = 101;
	private ClearEditText et_glr_dangerDescribe;
	private ImageView imageView;
	private Button addPhoto_bt;
	/**
	 * Handed to ImageAdapter in initView and appended to in onActivityResult, which then calls
	 * notifyDataSetChanged so the gallery shows the new entry.
	 */
	private ArrayList<String> imagePaths = new ArrayList<String>();
	private RelativeLayout rl_pic;
	private final int TO_SELECT_PHOTO = 3;
	private Button sumbit_bt, cancel_bt;
	private ImageGallery gallery; // 图片畅游
	/**
	 * One navigation dot per picked image; reallocated at the new size each time a photo is added.
	 */
	private ImageView[] imageViews;
	LinearLayout viewGroup;
	private ImageAdapter imageAdapter;
	private static String method_name = "saveRiskYh";
	/**
	 * Written by the worker thread in saveData with the id the server returns, then read by
	 * handler case 0 when it builds the result intent.
	 */
	String yhId = "";// 要保存的的隐患ID
	private LinearLayout ln_zgqx, ln_zgzrr, ln_ysqx, ln_yszrr;
	private TextView mTxtYszzr, mTxtZgzzr;// 验收责任人、整改责任人
	/**
	 * st_glr_zgzrr and st_glr_yszrr hold person ids set in onActivityResult and stay null until a
	 * person is picked; the other three are read from the views on submit.
	 */
	private String st_glr_dangerDescribe, st_glr_zgqx, st_cet_fxsj,
			st_glr_ysqx, st_glr_yszrr, st_glr_zgzrr;// 前台获取的值
	String result;
	private ArrayList<TbCorpDeptVo> dataList = new ArrayList<TbCorpDeptVo>();
	private String st_glr_zgzrr_name;
	private String st_glr_yszrr_name;
	/**
	 * Raw response of the getZrr request.
	 */
	private String stZrr;
	private TextView cet_gl_ysqx, cet_gl_zgqx, cet_gl_fxsj;
	/**
	 * Created once in onCreate and refilled by every submit before it is serialized.
	 */
	private TbRiskYhSaveVo savebean;
	/**
	 * Set on the UI thread just before saveData starts the thread that reads it.
	 */
	String saveJson;
	/**
	 * Runs on the main thread; what 0 is sent by saveData once the server returns an id, what 1
	 * when the save fails, and every other value falls through to default.
	 */
	private CustomHandler handler = new CustomHandler(this) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				Intent mIntent = new Intent(BfhActivity.this,
						GkDateilActivity.class);
				mIntent.putExtra("yes", "yes");
				mIntent.putExtra("pos", "" + getIntent().getStringExtra("pos"));
				mIntent.putExtra("yhId", "" + yhId);
				// The caller sees a success result carrying the list position and the saved hazard
				// id.
				setResult(RESULT_OK, mIntent);
				Toast.makeText(BfhActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
				onBackPressed();
				break;
			case 1:
				Toast.makeText(BfhActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};
	// 日期选择框的初始时间，onCreate 中替换为当前时间
	private String initEndDateTime = "2016年8月23日 17:44";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bfh_main);
		// The picker start time is taken when the activity opens, so every picker opened later
		// starts from that moment, not from the click time.
		Long time = System.currentTimeMillis();
		initEndDateTime = getCurrentTime(time);
		setTitle("管控界面");
		savebean = new TbRiskYhSaveVo();
		initView();
		initData();
		// 获取所有责任人
		getZrr();
	}

	/**
	 * Formats epoch milliseconds with the pattern yyyy年MM月dd日 HH:mm in the device's default time
	 * zone; the result is the form the date pickers are given as their start value.
	 */
	public static String getCurrentTime(long date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		return sdf.format(new Date(date));
	}

	/**
	 * Shows a progress dialog, then sends {"saveYh": saveJson} to the method named by method_name
	 * off the UI thread. A response with an id yields what 0; a network error, non-JSON text or a
	 * missing id all end in the catch and yield what 1.
	 */
	private void saveData() {
		DialogUtils.startProgressDialog(this, "加载中...请稍后!");
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message message = new Message();
				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
				// Concatenating with "" turns a null saveJson into the text null.
				map.put("saveYh", "" + saveJson);
				try {
					result = NetUtil.getStringFromService(map, method_name);
					JSONObject jsResult = new JSONObject(result);
					// getString throws when the key "id" is absent, so such a response is treated
					// as a failed save.
					yhId = jsResult.getString("id");
					message.what = 0;
					handler.sendMessage(message);
					Log.i("xxxx", "" + result);
				} catch (Exception e) {
					e.printStackTrace();
					message.what = 1;
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	/**
	 * Fetches the persons of the logged-in company on a worker thread, stores the reply in stZrr
	 * and posts what 111 on success or 128 on any exception.
	 */
	private void getZrr() {
		DialogUtils.startProgressDialog(this, "加载中...请稍后!");
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message message = new Message();
				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
				map.put("corpId", "" + SafetyApp.getLoginCropId());

				try {
					stZrr = NetUtil.getStringFromService(map,
							"yhpcqd_yhSelectCorpPerson");
					message.what = 111; // 责任列表
					handler.sendMessage(message);
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(128);
				}
			}
		}).start();
	}

	private void initView() {
		showReturnBtn(true);
		sumbit_bt = (Button) findViewById(R.id.sumbit_bt);
		cancel_bt = (Button) findViewById(R.id.cancel_bt);
		ln_zgqx = (LinearLayout) findViewById(R.id.ln_zgqx1);
		ln_zgzrr = (LinearLayout) findViewById(R.id.ln_zgzrr);
		ln_ysqx = (LinearLayout) findViewById(R.id.ln_ysqx);
		ln_yszrr = (LinearLayout) findViewById(R.id.ln_yszrr);
		rl_pic = (RelativeLayout) findViewById(R.id.rl_pic);
		rl_pic.setOnClickListener(this);

		// A value of "0" shows the four deadline and person rows; null or any other value hides
		// them. The submit listener repeats this test to decide whether those fields are required.
		if (SafetyApp.getUserInfo().getLoginCorpDeptMf() != null
				&& SafetyApp.getUserInfo().getLoginCorpDeptMf().equals("0")) {
			ln_zgqx.setVisibility(View.VISIBLE);
			ln_zgzrr.setVisibility(View.VISIBLE);
			ln_ysqx.setVisibility(View.VISIBLE);
			ln_yszrr.setVisibility(View.VISIBLE);
		} else {
			ln_zgqx.setVisibility(View.GONE);
			ln_zgzrr.setVisibility(View.GONE);
			ln_ysqx.setVisibility(View.GONE);
			ln_yszrr.setVisibility(View.GONE);
		}

		mTxtYszzr = (TextView) findViewById(R.id.tv_yszrr);
		mTxtYszzr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BfhActivity.this,
						SelectPersonActivity.class);
				startActivityForResult(intent, REQUEST_YSZZR);
			}
		});

		cet_gl_ysqx = (TextView) findViewById(R.id.cet_gl_ysqx);
		cet_gl_zgqx = (TextView) findViewById(R.id.cet_gl_zgqx);
		cet_gl_fxsj = (TextView) findViewById(R.id.cet_gl_fxsj);

		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		// The discovery date starts as today in yyyy-MM-dd form; the picker below can replace it.
		cet_gl_fxsj.setText(sf.format(new Date())); // 默认发现时间为当前日期

		cet_gl_fxsj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new picker is built per click, always starting from initEndDateTime rather
				// than the date already shown.
				DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
						BfhActivity.this, initEndDateTime);
				dateTimePicKDialog.dateTimePicKDialog(cet_gl_fxsj);
			}
		});

		mTxtZgzzr = (TextView) findViewById(R.id.tv_zgzrr);
		mTxtZgzzr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BfhActivity.this,
						SelectPersonActivity.class);
				startActivityForResult(intent, REQUEST_ZGZZR);
			}
		});

		et_glr_dangerDescribe = (ClearEditText) findViewById(R.id.et_glr_dangerDescribe);
		addPhoto_bt = (Button) findViewById(R.id.btn_glr_addPhoto); // 添加图片
		viewGroup = (LinearLayout) findViewById(R.id.ll_glr_viewGroup);
		ImageView emptyView = (ImageView) findViewById(R.id.iv_glr_entry);
		gallery = (ImageGallery) findViewById(R.id.imageGallery_glr_gallery);
		// The gallery displays emptyView while the adapter holds no images.
		gallery.setEmptyView(emptyView);
		imageAdapter = new ImageAdapter(imagePaths, this);
		gallery.setAdapter(imageAdapter);
		gallery.setOnItemSelectedListener(this);

		addPhoto_bt.setOnClickListener(this);

		sumbit_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimming means a description of only spaces counts as empty and reaches the
				// else-branch toast.
				st_glr_dangerDescribe = et_glr_dangerDescribe.getText()
						.toString().trim(); // 隐患描述

				if (st_glr_dangerDescribe != null
						&& st_glr_dangerDescribe != ""
						&& !st_glr_dangerDescribe.equals("")) {

					st_glr_zgqx = cet_gl_zgqx.getText().toString().trim();
					st_cet_fxsj = cet_gl_fxsj.getText().toString().trim();
					st_glr_ysqx = cet_gl_ysqx.getText().toString().trim();

					// The photos are encoded before the checks below, so this runs even when a
					// check then returns early.
					String image = addImage(); // 图片

					savebean.setYhQk(st_glr_dangerDescribe);
					savebean.setYhGzTime(st_glr_zgqx);
					savebean.setYhYsTime(st_glr_ysqx);
					savebean.setYhFxTime(st_cet_fxsj);

					// Only when the value is "0" are the four fields required, checked in the
					// order shown; the first missing one shows its toast and stops the submit.
					// Otherwise the ids and deadlines may still be null or empty and are saved as
					// they are.
					if (SafetyApp.getUserInfo().getLoginCorpDeptMf() != null
							&& SafetyApp.getUserInfo().getLoginCorpDeptMf()
									.equals("0"))
					{
						if (st_glr_zgzrr == null || st_glr_zgzrr.equals("")) {
							Toast.makeText(BfhActivity.this, "请选择整改责任人", Toast.LENGTH_SHORT)
									.show();
							return;
						}
						if (st_glr_yszrr == null || st_glr_yszrr.equals(""))
						{
							Toast.makeText(BfhActivity.this, "请选择验收责任人", Toast.LENGTH_SHORT)
									.show();
							return;
						}

						if (st_glr_zgqx == null || st_glr_zgqx.equals(""))
						{
							Toast.makeText(BfhActivity.this, "请选择整改期限", Toast.LENGTH_SHORT)
									.show();
							return;
						}

						if (st_glr_ysqx == null || st_glr_ysqx.equals(""))
						{
							Toast.makeText(BfhActivity.this, "请选择验收期限", Toast.LENGTH_SHORT)
									.show();
							return;
						}

					}

					// Ids and names stay null when no person was chosen.
					savebean.setYhZgZrrId(st_glr_zgzrr);
					savebean.setYhGzZrr(st_glr_zgzrr_name);
					savebean.setYhSbZrrId(SafetyApp.loginCorpDeptId);
					// Appending "" makes a null user name become the text null.
					savebean.setYhSbZrr(SafetyApp.getUserInfo().getUserName()
							+ "");
					savebean.setYhYsZrrId(st_glr_yszrr);
					savebean.setYhYsZrr(st_glr_yszrr_name);
					savebean.setYhFileArr(image);
					savebean.setYhType("1");
					// Both ids come from the launching intent's extras "id" and "yhId"; an absent
					// extra leaves the field null.
					savebean.setRiskId(getIntent().getStringExtra("id"));
					savebean.setCorpId(SafetyApp.getLoginCropId() + "");
					savebean.setYhId(getIntent().getStringExtra("yhId"));
					// Reads the static field directly and calls equals on it, so it must be
					// non-null here; "0" maps to status "1", anything else to "0".
					if (SafetyApp.loginCorpDeptMf.equals("0")) {
						savebean.setYhCorpStatus("1");
					} else {
						savebean.setYhCorpStatus("0");
					}
					// fastjson builds the JSON from the bean's getters.
					saveJson = JSON.toJSONString(savebean);
					Log.i("saveJson", "" + saveJson);

					saveData();
				} else {
					Toast.makeText(BfhActivity.this, "请填写隐患描述！", Toast.LENGTH_SHORT).show();
				}

			}

		});

		// Cancel returns result code 111 with an empty intent, which a caller can tell apart from
		// the RESULT_OK sent after a save.
		cancel_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent();
				setResult(111, mIntent);
				BfhActivity.this.onBackPressed();
			}
		});
		// Both deadline pickers share the same start time as the discovery-date picker.
		cet_gl_zgqx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
						BfhActivity.this, initEndDateTime);
				dateTimePicKDialog.dateTimePicKDialog(cet_gl_zgqx);
			}
		});
		cet_gl_ysqx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
						BfhActivity.this, initEndDateTime);
				dateTimePicKDialog.dateTimePicKDialog(cet_gl_ysqx);
			}
		});
	}

	/**
	 * 将所有位图编码为字符串并以分号连接，没有图片时返回 null
	 */
	private String addImage() {

		// Stays null when there are no bitmaps. Each encoded image is followed by a semicolon, so
		// two images A and B give "A;B;".
		StringBuilder imageSb = null;
		if (bitmaps != null && !bitmaps.isEmpty()) {
			imageSb = new StringBuilder();
			for (Bitmap bitmap : bitmaps) {
				imageSb.append(ImageUtils.bitmaptoString(bitmap)).append(";");
			}
		}
		return (imageSb != null && imageSb.length() > 0 ? imageSb.toString()
				: null);
	}

	@Override
	public void onClick(View v) {
		// The base class handles its own views first; both photo cases then open SelectPicActivity
		// with the same request code.
		super.onClick(v);
		Intent intent;
		switch (v.getId()) {
		case R.id.imageGallery_glr_gallery:
			intent = new Intent(this, SelectPicActivity.class);
			startActivityForResult(intent, TO_SELECT_PHOTO);
			break;
		case R.id.btn_glr_addPhoto:
			intent = new Intent(this, SelectPicActivity.class);
			startActivityForResult(intent, TO_SELECT_PHOTO);
			break;
		default:
			break;

		}
	}

	private void initData() {

	}

	// 用来临时存储位图
	private ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK is ignored, so backing out of a picker keeps earlier
		// choices.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case TO_SELECT_PHOTO:
				String picPath = data.getStringExtra("photo_path");
				// A null or empty path adds nothing, which keeps imagePaths and bitmaps the same
				// length.
				if (picPath != null && !"".equals(picPath)) {
					imagePaths.add(picPath);// 放的是图片的路径
					// The decoded bitmap is kept in memory until submit, where addImage encodes
					// it.
					bitmaps.add(ImageUtils.getimage(picPath));
					// The array has to be resized before initRoundView, which fills indexes 0 to
					// length-1.
					imageViews = new ImageView[imagePaths.size()];// 导航圆点
					initRoundView(imagePaths.size());
					imageAdapter.notifyDataSetChanged();
				}
				break;
			case REQUEST_ZGZZR:

				// Keeps the picked person's id as text for the save and shows the name from
				// getDeptZrr in the view.
				TbCorpDeptVo tb = (TbCorpDeptVo) data.getSerializableExtra(
						"person");
				st_glr_zgzrr = tb.getId() + "";
				mTxtZgzzr.setText(tb.getDeptZrr());
				st_glr_zgzrr_name = tb.getDeptZrr();
				break;
			case REQUEST_YSZZR:
				TbCorpDeptVo tb1 = (TbCorpDeptVo) data
						.getSerializableExtra("person");
				st_glr_yszrr = tb1.getId() + "";
				mTxtYszzr.setText(tb1.getDeptZrr());
				st_glr_yszrr_name = tb1.getDeptZrr();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 初始化导航圆点
	 * 
	 * @param length
	 */
	private void initRoundView(int length) {
		// Clears the old dots and rebuilds them; with length 3 the first is marked selected and
		// the other two unselected.
		viewGroup.removeAllViews();
		for (int i = 0; i < length; i++) {
			imageView = new ImageView(this);
			// 18 by 12 pixel dots.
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
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Marks the dot at position and clears every other; for position 1 of 3 dots, dot 1 is
		// selected and dots 0 and 2 are not. Relies on imageViews having at least position+1
		// entries, which onActivityResult sets up whenever an image is added.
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

	/**
	 * Six fixed choices whose first entry is a prompt rather than a value.
	 */
	public static String[] DZZ_ADD = { "请选择", "河北省", "黄浦江省", "四川省", "浙江省",
			"其他" };

}

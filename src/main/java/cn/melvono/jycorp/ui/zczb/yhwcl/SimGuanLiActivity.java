/*
 * Loads one hazard record, chosen by the "yhId" intent extra, and the login corp's list of people,
 * each on its own background thread. Each thread stores its raw reply in a field and posts a code
 * to the handler, which fills the read-only text fields, the image gallery and two person spinners
 * on the main thread. The submit button checks the chosen rectify person, rectify deadline,
 * acceptance deadline and acceptance person in that order. When all four are set it copies them
 * with fixed codes and record fields into a save bean and posts it as JSON. On a successful save
 * it sets result code 222 and leaves the screen.
 */
package cn.melvono.jycorp.ui.zczb.yhwcl;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.ui.zczb.adapter.ImageAdapter2;
import cn.melvono.jycorp.ui.zczb.bean.SimWclListBean;
import cn.melvono.jycorp.ui.zczb.bean.TbCorpDeptVo;
import cn.melvono.jycorp.ui.zczb.bean.TbZczbYhSaveVo;
import cn.melvono.jycorp.utils.DialogUtils;
import cn.melvono.jycorp.utils.ImageUtils;
import cn.melvono.jycorp.view.DateTimePickDialogUtil;
import cn.melvono.jycorp.widget.ImageGallery;
import cn.melvono.jycorp.widget.SelectPicActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the click listener for the add-photo button, and its item-selected callback moves
 * the selected dot among the indicator views.
 */
public class SimGuanLiActivity extends BaseActivity implements OnClickListener,
		OnItemSelectedListener {
	LinearLayout viewGroup;
	/**
	 * Request code passed to SelectPicActivity and matched in onActivityResult; other codes are
	 * ignored there.
	 */
	private int TO_SELECT_PHOTO = 3;
	/**
	 * People parsed from the person-list reply, in reply order; spinner position p maps to index p
	 * - 1 because slot 0 of each spinner is the prompt.
	 */
	private ArrayList<TbCorpDeptVo> dataList = new ArrayList<TbCorpDeptVo>();
	// 保存当前图片索引ImageView的图片数据
	private ArrayList<String> imagePaths = new ArrayList<String>();
	/**
	 * One decoded bitmap per locally picked photo; server images added in case 0 get no entry
	 * here.
	 */
	private ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
	/**
	 * Raw reply of the record load, written on the worker thread and read only in handler case 0.
	 */
	String result;
	private String st_gl_zgzrr;// 整改责任人
	private String st_gl_yszrr;// 验收责任人
	private String st_glr_zgzrr_name;// 整改责任人
	private String st_glr_yszrr_name;// 验收责任人
	private String st_gl_zgqx;// 整改期限
	private String st_gl_ysqx;// 验收期限
	/**
	 * JSON of savebean, built by the submit click just before saveData reads it.
	 */
	String saveJson;
	String saveResult;
	private String st_gl_dangerDescribe;
	private String st_gl_dangerPlace;
	private String st_gl_yinHuanBuWei;
	private static String method_name = "yhpcqd_yhAddManage";
	private Spinner sp_zzr;
	private Spinner cet_gl_yszrr;
	private TextView cet_gl_zgqx;
	private TextView cet_zhenggai_yhfw;// 整改有效范围
	/**
	 * Raw person-list reply, written by getZrr's thread and parsed in handler case 111.
	 */
	private String stZrr;
	/**
	 * Created in onCreate, before any submit click can run, and refilled on every submit.
	 */
	private TbZczbYhSaveVo savebean;
	private TextView cet_gl_ysqx;
	private ImageAdapter2 imageAdapter;
	private ImageGallery gallery;
	/**
	 * Recreated with one slot per image path each time a photo is picked, then filled by
	 * initRoundView.
	 */
	private ImageView[] imageViews;
	private ImageView imageView;
	/**
	 * Stays null until handler case 0 parses the record; the submit click refuses to save while it
	 * is null.
	 */
	private SimWclListBean siBean;

	private Button sumbit_bt;

	private Button cancel_bt;

	private TextView cet_gl_dangerDescribe;
	private TextView et_gl_dangerPlace;
	private TextView et_gl_yinHuanBuWei;

	private Button addPhoto_bt;

	/**
	 * Replaced in onCreate by the current time; both date pickers open with this value.
	 */
	private String initEndDateTime = "2016年8月23日 17:44"; // 初始化截止时间

	/**
	 * Placeholder options; handler case 111 replaces the array with a prompt plus one name per
	 * person. Being static, the array is shared by every instance of this screen.
	 */
	public static String DZZ_ADD[] = new String[] { "请选择", "河北省", "黄浦江省", "四川省",
			"浙江省", "其他" };

	/**
	 * Each background request stores its raw reply in a field, then posts a code here: 0 for the
	 * record, 111 for the person list, 222 for the save; 1 and 2 when the record load or the save
	 * throws. The reply is read only after that message arrives.
	 */
	private CustomHandler handler = new CustomHandler(this) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				DialogUtils.stopProgressDialog();
				try {
					// Prefixing with "" turns a null reply into the text "null", which is not a
					// JSON object, so parsing throws and the catch shows the load-failed toast.
					JSONObject jsResult = new JSONObject("" + result);
					// getString throws if the key is absent, which also ends in the catch.
					String stBean = jsResult.getString("TbZczbYh");
					siBean = com.alibaba.fastjson.JSONObject.parseObject(stBean, SimWclListBean.class);
					String zgFj = "";
					// zgFj is optional; absent or empty means no server images are added.
					if (jsResult.has("zgFj")) {
						zgFj = jsResult.getString("zgFj");
					}
					if (zgFj != null && !zgFj.equals("")) {
						ArrayList<String> stImage = (ArrayList<String>) JSONArray
								.parseArray(zgFj, String.class);
						for (int i = 0; i < stImage.size(); i++) {
							// Each stored name becomes a full address, e.g. "a.jpg" turns into
							// SafetyApp.url + ":9830/jysafetyFile//a.jpg".
							imagePaths.add(SafetyApp.url + ":9830"
									+ "/jysafetyFile//" + stImage.get(i));

						}
						imageAdapter.notifyDataSetChanged();
						Log.i("imagePaths.size", "" + imagePaths.size());
						gallery.setAdapter(imageAdapter);
					}

					// The "" prefix makes a missing field display as the text "null" instead of
					// throwing.
					cet_gl_dangerDescribe.setText("" + siBean.getYhQk());
					et_gl_dangerPlace.setText("" + siBean.getYhAdds());
					et_gl_yinHuanBuWei.setText("" + siBean.getYhBwei());
					cet_zhenggai_yhfw.setText("" + siBean.getYhYxfw());
					Log.i("ididid", "" + siBean.getId());
					Log.i("ssafename", "" + SafetyApp.getUserInfo().getLoginCorpDeptName());
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(SimGuanLiActivity.this, "加载失败",
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 111:
				DialogUtils.stopProgressDialog();
				ArrayList<TbCorpDeptVo> list = (ArrayList<TbCorpDeptVo>) JSONArray
						.parseArray(stZrr, TbCorpDeptVo.class);
				// addAll appends, so every arrival of code 111 adds to whatever is already in the
				// list.
				dataList.addAll(list);
				// One extra slot for the prompt: with 3 people the array has 4 entries, the prompt
				// at 0 and names at 1 to 3; a blank or null name gets a placeholder.
				DZZ_ADD = new String[dataList.size() + 1];
				DZZ_ADD[0] = "请选择";
				for (int i = 0; i < dataList.size(); i++) {
					if (dataList.get(i).getDeptZrr() != null
							&& !dataList.get(i).getDeptZrr().equals("")) {
						DZZ_ADD[i + 1] = dataList.get(i).getDeptZrr();
					} else {
						DZZ_ADD[i + 1] = "无名氏";
					}
				}
				// Both spinners share the same array, so their positions map to the same people.
				ArrayAdapter adapterDept1 = new ArrayAdapter(
						SimGuanLiActivity.this, R.layout.layout_spinner_item,
						DZZ_ADD);
				sp_zzr.setAdapter(adapterDept1);
				sp_zzr.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// Position 0 is the prompt and is ignored, so the previous choice is kept.
						if (position > 0) {
							st_gl_zgzrr = "" + dataList.get(position - 1).getId();
							Log.i("ppp", "" + dataList.get(position - 1).getId());
							st_glr_zgzrr_name = "" + dataList.get(position - 1).getDeptZrr();
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
				ArrayAdapter adapterDept2 = new ArrayAdapter(
						SimGuanLiActivity.this, R.layout.layout_spinner_item,
						DZZ_ADD);
				cet_gl_yszrr.setAdapter(adapterDept2);
				cet_gl_yszrr
						.setOnItemSelectedListener(new OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> parent,
									View view, int position, long id) {
								// Same mapping as the rectify spinner, filling the acceptance
								// person's id and name.
								if (position > 0) {
									st_gl_yszrr = "" + dataList.get(position - 1).getId();
									st_glr_yszrr_name = "" + dataList.get(position - 1).getDeptZrr();

								}

							}

							@Override
							public void onNothingSelected(AdapterView<?> parent) {

							}
						});
				Log.i("zrr", "" + dataList.size());
				break;
			case 222:
				Log.i("saveresult", "" + saveResult);

				Toast.makeText(SimGuanLiActivity.this, "管理成功", Toast.LENGTH_SHORT)
						.show();
				Intent mIntent = new Intent(SimGuanLiActivity.this, SimWclListActivity2.class);

				// The caller receives result code 222 with this intent in its onActivityResult;
				// onBackPressed then leaves this screen.
				setResult(222, mIntent);

				onBackPressed();
				break;
			case 1:
				Toast.makeText(SimGuanLiActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
				break;
			case 2:
				Toast.makeText(SimGuanLiActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	public static String getCurrentTime(long date) {
		// Same pattern as the date pickers' starting value, so the initial text matches what the
		// picker expects.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		return sdf.format(new Date(date));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guanli);

		Long time = System.currentTimeMillis();
		initEndDateTime = getCurrentTime(time);
		Log.i("getCurrentTime(time)", "" + getCurrentTime(time));

		setTitle("管理隐患记录");
		showReturnBtn(true);
		// Views must exist before the loads start, because handler cases 0 and 111 write into
		// them.
		initView();
		getData();
		getZrr();
		savebean = new TbZczbYhSaveVo();
	}

	/**
	 * Needs saveJson set first; it is sent under key "saveYh" to the "saveYh" service. Success
	 * posts 222 and any exception posts 2.
	 */
	private void saveData() {
		DialogUtils.startProgressDialog(SimGuanLiActivity.this,
				"加载中...请稍后!");
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message message = new Message();
				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
				map.put("saveYh", "" + saveJson);

				try {
					saveResult = NetUtil.getStringFromService(map,
							"saveYh");
					message.what = 222;
					handler.sendMessage(message);
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(2);
				}
			}
		}).start();
	}

	/**
	 * A missing "yhId" extra is sent as the text "null". Success posts 0 and any exception posts
	 * 1.
	 */
	private void getData() {
		DialogUtils.startProgressDialog(SimGuanLiActivity.this,
				"加载中...请稍后!");
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message message = new Message();
				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
				map.put("yhId", "" + getIntent().getStringExtra("yhId"));
				map.put("toJsp", "yh_add_manage");

				try {
					result = NetUtil.getStringFromService(map,
							method_name);
					message.what = 0;
					handler.sendMessage(message);
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1);
				}
			}
		}).start();
	}

	/**
	 * Unlike the other loads, an exception here only prints the stack trace and posts no message.
	 */
	private void getZrr() {
		DialogUtils.startProgressDialog(SimGuanLiActivity.this,
				"加载中...请稍后!");
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message message = new Message();
				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
				map.put("corpId", "" + SafetyApp.getLoginCropId());
				try {
					stZrr = NetUtil.getStringFromService(map,
							"yhpcqd_yhSelectCorpPerson");
					message.what = 111;
					handler.sendMessage(message);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	private void initView() {
		sumbit_bt = (Button) findViewById(R.id.sumbit_bt);
		cancel_bt = (Button) findViewById(R.id.cancel_bt);
		cet_zhenggai_yhfw = (TextView) findViewById(R.id.cet_zhenggai_yhfw);
		cancel_bt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}

		});

		sumbit_bt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Blocks saving until the record has loaded, since several saved fields are copied
				// from siBean.
				if (siBean == null) {
					Toast.makeText(SimGuanLiActivity.this, "记录未加载，请稍后重试",
							Toast.LENGTH_SHORT).show();
					return;
				}
				savebean.setYhAdds("" + siBean.getYhAdds());
				savebean.setYhBwei("" + siBean.getYhBwei());
				savebean.setCorpId("" + SafetyApp.getLoginCropId());
				// Type and status are always sent as "1" from this screen.
				savebean.setYhType("1");
				savebean.setBzhId("" + getIntent().getStringExtra("bzhId"));
				savebean.setYhId("" + getIntent().getStringExtra("yhId"));
				savebean.setYhCorpStatus("1");
				savebean.setYhSbZrrId(SafetyApp.loginCorpDeptId);
				savebean.setYhSbZrr("" + SafetyApp.getUserInfo().getUserName());
				savebean.setYhYxfw(cet_zhenggai_yhfw.getText().toString()
						.trim());
				// Checks run in a fixed order: rectify person, rectify deadline, acceptance
				// deadline, acceptance person; the first missing one shows its toast and nothing
				// is saved.
				if (st_gl_zgzrr != null && st_gl_zgzrr != ""
						&& !st_gl_zgzrr.equals("")) {
					savebean.setYhZgZrrId(st_gl_zgzrr);
					savebean.setYhGzZrr(st_glr_zgzrr_name);
					if (cet_gl_zgqx.getText().toString().trim() != null
							&& cet_gl_zgqx.getText().toString().trim() != ""
							&& !cet_gl_zgqx.getText().toString().trim()
									.equals("")) {
						savebean.setYhGzTime(cet_gl_zgqx.getText().toString()
								.trim());
						if (cet_gl_ysqx.getText().toString().trim() != null
								&& cet_gl_ysqx.getText().toString().trim() != ""
								&& !cet_gl_ysqx.getText().toString().trim()
										.equals("")) {
							savebean.setYhYsTime(cet_gl_ysqx.getText()
									.toString().trim());
							if (st_gl_yszrr != null && st_gl_yszrr != ""
									&& !st_gl_yszrr.equals("")) {
								// The description is taken from the loaded record, not from the
								// text view.
								savebean.setYhQk(siBean.getYhQk());
								savebean.setYhYsZrrId(st_gl_yszrr);
								savebean.setYhYsZrr(st_glr_yszrr_name);
								saveJson = JSON
										.toJSONString(savebean);
								saveData();
							} else {
								Toast.makeText(SimGuanLiActivity.this, "请选择验收责任人！",
										Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(SimGuanLiActivity.this, "请选择验收时间！",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(SimGuanLiActivity.this, "请选择整改时间！",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(SimGuanLiActivity.this, "请选择整改责任人！",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		cet_gl_yszrr = (Spinner) findViewById(R.id.cet_gl_yszrr);
		cet_gl_ysqx = (TextView) findViewById(R.id.cet_gl_ysqx);
		cet_gl_zgqx = (TextView) findViewById(R.id.cet_gl_zgqx);
		sp_zzr = (Spinner) findViewById(R.id.sp_zzr);

		et_gl_dangerPlace = (TextView) findViewById(R.id.et_gl_dangerPlace);
		et_gl_yinHuanBuWei = (TextView) findViewById(R.id.et_gl_yinHuanBuWei);
		cet_gl_dangerDescribe = (TextView) findViewById(R.id.cet_gl_dangerDescribe);

		addPhoto_bt = (Button) findViewById(R.id.btn_gl_addPhoto);
		// The add-photo button is hidden, though its click listener is still set below.
		addPhoto_bt.setVisibility(View.GONE);
		viewGroup = (LinearLayout) findViewById(R.id.ll_gl_viewGroup);

		ImageView emptyView = (ImageView) findViewById(R.id.iv_gl_entry);
		gallery = (ImageGallery) findViewById(R.id.imageGallery_gl_gallery);
		// The empty view shows while the adapter has no image paths.
		gallery.setEmptyView(emptyView);
		imageAdapter = new ImageAdapter2(imagePaths,
				SimGuanLiActivity.this);
		gallery.setAdapter(imageAdapter);
		addPhoto_bt.setOnClickListener(this);
		cet_gl_zgqx.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new picker is made on each tap, seeded with initEndDateTime, and writes the
				// chosen time into the rectify-deadline view.
				DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
						SimGuanLiActivity.this, initEndDateTime);
				dateTimePicKDialog.dateTimePicKDialog(cet_gl_zgqx);
			}
		});
		cet_gl_ysqx.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
						SimGuanLiActivity.this, initEndDateTime);
				// Same as the rectify deadline, writing into the acceptance-deadline view.
				dateTimePicKDialog.dateTimePicKDialog(cet_gl_ysqx);
			}
		});
	}

	/**
	 * 初始化图片轮播点
	 * 
	 * @param size
	 */
	private void initRoundView(int size) {
		// viewGroup一定要先执行removeAllViews()
		viewGroup.removeAllViews();
		// Each dot is 18 by 12; only the first starts as selected. imageViews must already hold at
		// least size slots.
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks and other request codes are ignored.
		if (resultCode == RESULT_OK && requestCode == TO_SELECT_PHOTO) {
			// The chosen photo's path arrives in the "photo_path" extra; a null or empty path is
			// ignored.
			String picPath = data.getStringExtra("photo_path");
			if (picPath != null && !"".equals(picPath)) {

				imagePaths.add(picPath);
				bitmaps.add(ImageUtils.getimage(picPath));
				// The dot array is resized to the new path count before initRoundView fills it.
				imageViews = new ImageView[imagePaths.size()];
				initRoundView(imagePaths.size());
				imageAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_gl_addPhoto:
			Intent intent = new Intent(this, SelectPicActivity.class);
			startActivityForResult(intent, TO_SELECT_PHOTO);
			break;
		}

	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Marks the dot at position as selected and every other dot as unselected. imageViews must
		// be non-null and position must be below its length.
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

}

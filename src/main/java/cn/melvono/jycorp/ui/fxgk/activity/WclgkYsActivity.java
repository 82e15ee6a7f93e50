/*
 * Shows one danger record for acceptance. Background threads load the record and the company's
 * responsible people, and the main thread then fills the text views and two image galleries. The
 * "通过" button checks the input, copies the record into a TbZczbYhSaveVo and posts it as JSON, and
 * "打回" opens FxgkDahuiActivity instead. onCreate starts both loads: getData replies with message
 * 222 and getZrr with message 111, and saving replies with message 0. Each worker thread stores
 * its reply in a field before sending its message, and the handler reads that field on the main
 * thread.
 */
package cn.melvono.jycorp.ui.fxgk.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.ui.fxgk.bean.RiskControlBillBean;
import cn.melvono.jycorp.ui.fxgk.bean.TbRiskYh;
import cn.melvono.jycorp.ui.zczb.adapter.ImageAdapter2;
import cn.melvono.jycorp.ui.zczb.bean.TbCorpDeptVo;
import cn.melvono.jycorp.ui.zczb.bean.TbZczbYhSaveVo;
import cn.melvono.jycorp.utils.DialogUtils;
import cn.melvono.jycorp.utils.ImageUtils;
import cn.melvono.jycorp.view.DateTimePickDialogUtil;
import cn.melvono.jycorp.widget.ImageGallery;
import cn.melvono.jycorp.widget.SelectPicActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

import org.json.JSONException;

/**
 * 未处理管控验收
 */
public class WclgkYsActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemSelectedListener {

	private Button sumbit_bt, cancel_bt;
	private TextView cet_ys_wxysmc, cet_ys_cshjbf,
			tv_ys_yhzgms, cet_ys_fxsj, cet_ys_yhzgsj,
			et_ys_ysyj, cet_ys_yssj,
			et_ys_dangerDescribe;
	/**
	 * Acceptance time, acceptance opinion and danger description, read from the views when
	 * submitting or taken from the loaded record.
	 */
	private String st_cet_yssj, st_cet_ysyj, st_ys_dangerDescribe;
	private ImageAdapter2 imageAdapter;
	private ImageGallery gallery;
	private ImageGallery imageGallery_ys_wclzg;
	ImageAdapter2 imageAdapterZg;
	private ImageView iv_ys_entry, iv_ys_zghtu;
	/**
	 * Full file URLs for the "yhFj" images; imagePathszg holds the "zgFj" ones. Each list is the
	 * backing list of its ImageAdapter2, so entries added later show after notifyDataSetChanged.
	 */
	private ArrayList<String> imagePaths = new ArrayList<String>();
	private ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();

	LinearLayout viewGroup;
	private ImageView[] imageViews;
	/**
	 * Raw reply of the save call; it is only logged.
	 */
	String result;
	private String st_ys;
	private String stZrr;
	private static String method_name = "saveRiskYh";

	private TbZczbYhSaveVo savebean;
	/**
	 * Stays null until message 222 parses the "TbRiskYh" entry, and the submit button refuses to
	 * save while it is null.
	 */
	private TbRiskYh siBean;
	private ArrayList<TbCorpDeptVo> dataList = new ArrayList<TbCorpDeptVo>();
	private String st_ys_wxysmc, st_ys_cshjbf, st_ys_yhzgms, st_ys_yhzgsj;
	RiskControlBillBean riskBillBean;

	/**
	 * Runs on the main thread, so it may touch views; the worker threads only set fields and send
	 * message codes here.
	 */
	private CustomHandler handler = new CustomHandler(this) {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// Result code 555 tells the caller the save went through and returns the caller's
				// own "pos" extra, which becomes the text "null" if none was passed.
				Intent mIntent = new Intent();
				mIntent.putExtra("yes", "yes");
				mIntent.putExtra("pos","" + getIntent().getStringExtra("pos"));
				setResult(555, mIntent);
				onBackPressed();
				Toast.makeText(WclgkYsActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
				break;
			case 111:
				// stZrr must already hold the reply of getZrr, because the message is sent only
				// after it is assigned.
				ArrayList<TbCorpDeptVo> list = (ArrayList<TbCorpDeptVo>) JSONArray
						.parseArray(stZrr,TbCorpDeptVo.class);
				dataList.addAll(list);
				// Slot 0 is the "请选择" prompt, so the names are shifted one place. For example, two
				// people whose second name is blank give {"请选择", first name, "无名氏"}.
				DZZ_ADD = new String[dataList.size() + 1];
				DZZ_ADD[0] = "请选择";
				for (int i = 0; i < dataList.size(); i++) {
					if (dataList.get(i).getDeptZrr() != null && !dataList.get(i).getDeptZrr().equals("")) {
						DZZ_ADD[i + 1] = dataList.get(i).getDeptZrr();
					} else {
						DZZ_ADD[i + 1] = "无名氏";
					}
				}
				ArrayAdapter<String> adapterGr = new ArrayAdapter<String>(
						WclgkYsActivity.this, R.layout.layout_spinner_item, DZZ_ADD);
				ArrayAdapter<String> adapterDz = new ArrayAdapter<String>(
						WclgkYsActivity.this, R.layout.layout_spinner_item, DZZ_ADD);
				Log.i("zrr", "" + dataList.size());
				break;
			case 222:
				Log.i("222wclgkysys", "---" + st_ys);
				DialogUtils.stopProgressDialog();
				try {
					// A null reply becomes the text "null", which is not a JSON object, so the
					// constructor throws; the catch below then leaves the views and siBean as they
					// were. A missing "TbRiskYh" key also throws here, before siBean is set.
					org.json.JSONObject jsResult=new org.json.JSONObject(""+st_ys);
					 String stBean=jsResult.getString("TbRiskYh");
					siBean = com.alibaba.fastjson.JSONObject.parseObject(stBean, TbRiskYh.class);
					riskBillBean=JSON.parseObject(jsResult.getString("riskBill"), RiskControlBillBean.class);
					cet_ys_wxysmc.setText(""+riskBillBean.getRiskPointName());
					cet_ys_cshjbf.setText(""+riskBillBean.getActivities());
					cet_ys_fxsj.setText("" + siBean.getYhFxTime());
					st_ys_dangerDescribe = siBean.getYhQk();
					et_ys_dangerDescribe.setText(st_ys_dangerDescribe);
					st_ys_yhzgms = siBean.getYhJkcs();
					tv_ys_yhzgms.setText(st_ys_yhzgms);
					st_ys_yhzgsj = siBean.getYhGzTime();
					cet_ys_yhzgsj.setText(st_ys_yhzgsj);
					String yhFj="";
					if(jsResult.has("yhFj")){
						 yhFj=jsResult.getString("yhFj");
					}
					// The attachment entry is optional; with no key, or an empty string, the
					// gallery keeps its empty view.
					if (yhFj != null && !yhFj.equals("")) {
						ArrayList<String> stImage = (ArrayList<String>) com.alibaba.fastjson.JSONObject.parseArray(yhFj,String.class);
						for(int i=0;i<stImage.size();i++){
							// Each stored file name is appended after SafetyApp.url, the ":9830"
							// suffix and the file folder path.
							imagePaths.add(SafetyApp.url+":9830"+"/jysafetyFile//"+stImage.get(i));
						}
						imageAdapter.notifyDataSetChanged();
						Log.i("imagePaths.size", "" + imagePaths.size());
						// This sets imageAdapter on imageGallery_ys_wclzg, while initView had put
						// imageAdapterZg there; the zgFj block below swaps the other gallery in
						// the same way.
						imageGallery_ys_wclzg.setAdapter(imageAdapter);
					}
					String zgFj="";
					if(jsResult.has("zgFj")){
						zgFj=jsResult.getString("zgFj");
					}
					// "yhFj" fills imagePaths, which backs imageAdapter on gallery; "zgFj" below
					// fills imagePathszg for imageAdapterZg. Both read an array of file names, and
					// either key may be absent.
					if (zgFj != null && !zgFj.equals("")) {
						ArrayList<String> stImageZg = (ArrayList<String>) com.alibaba.fastjson.JSONObject.parseArray(zgFj,String.class);
						for(int i=0;i<stImageZg.size();i++){
							imagePathszg.add(SafetyApp.url+":9830"+"/jysafetyFile//"+stImageZg.get(i));
						}
						imageAdapterZg.notifyDataSetChanged();
						gallery.setAdapter(imageAdapterZg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				break;
			default:
				break;
			}
		};
	};
	/**
	 * Start value for the acceptance-time picker; onCreate replaces it with the current time.
	 */
	private String initEndDateTime = "2016年8月23日 17:44";
	private ArrayList<String> imagePathszg = new ArrayList<String>();
	/**
	 * Shared by every instance because it is static. Message 111 replaces it with the loaded
	 * names.
	 */
	public static String[] DZZ_ADD={"请选择","河北省","黄浦江省","四川省","浙江省","其他"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_wclgk_ys);
		// The current time becomes the picker's start value. It has to be set before the views
		// exist, because the picker's listener reads the field.
		Long time = System.currentTimeMillis();
		initEndDateTime = getCurrentTime(time);
		setTitle("未处理管控验收");
		savebean = new TbZczbYhSaveVo();
		initView();
		initData();
		getZrr();
	}

	/**
	 * Formats epoch milliseconds in the default time zone with the pattern shown, for example
	 * year, month and day followed by hours and minutes.
	 */
	public static String getCurrentTime(long date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		return sdf.format(new Date(date));
	}

	/**
	 * Written by the submit button right before saveData runs, and read by the worker thread.
	 */
	private String saveJson;

	// 数据保存
	private void saveData() {
		// The dialog opened here stays up until the handler or the screen closes it.
		DialogUtils.startProgressDialog(this, "加载中...请稍后!");
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				android.os.Message message=new Message();
				// The server gets the whole TbZczbYhSaveVo as JSON under the single key "yh".
				LinkedHashMap<String, String> map=new LinkedHashMap<String, String>();
				map.put("yh", ""+saveJson);
				try {
					// Message 0 is posted only after a reply comes back; if the call throws,
					// message 128 closes the dialog and shows the network toast.
					result=NetUtil.getStringFromService(map, method_name);
					message.what=0;
					handler.sendMessage(message);
					Log.i("wclgkyhyhyh", "---" + result);
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(128);
				}
			}
		}).start();
	}

	/**
	 * Loads the company's responsible people for the current login corp id. If the call fails,
	 * only the stack trace is printed and no message is sent.
	 */
	private void getZrr() {
		DialogUtils.startProgressDialog(WclgkYsActivity.this, "加载中...请稍后!");
		new Thread(new Runnable() {
			@Override
			public void run() {
				android.os.Message msg = new Message();
				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
				map.put("corpId",""+SafetyApp.getLoginCropId());
				try {
					stZrr=NetUtil.getStringFromService(map, "yhpcqd_yhSelectCorpPerson");
					msg.what=111;
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	/**
	 * Binds the views, builds the two gallery adapters over the path lists, and wires the pass,
	 * send-back and time-picker actions.
	 */
	private void initView() {
		showReturnBtn(true);
		sumbit_bt = (Button) findViewById(R.id.sumbit_bt);
		cancel_bt = (Button) findViewById(R.id.cancel_bt);
		cet_ys_wxysmc = (TextView) findViewById(R.id.cet_ys_wxysmc);
		cet_ys_cshjbf = (TextView) findViewById(R.id.cet_ys_cshjbf);
		tv_ys_yhzgms = (TextView) findViewById(R.id.tv_ys_yhzgms);
		cet_ys_fxsj = (TextView) findViewById(R.id.cet_ys_fxsj);
		cet_ys_yhzgsj = (TextView) findViewById(R.id.cet_ys_yhzgsj);
		if (SafetyApp.getUserInfo().getLoginCorpDeptMf() != null) {
			if (SafetyApp.getUserInfo().getLoginCorpDeptMf().equals("0")) {
			} else {
			}
		}

		et_ys_ysyj = (TextView) findViewById(R.id.et_ys_ysyj);
		cet_ys_yssj = (TextView) findViewById(R.id.cet_ys_yssj);
		et_ys_dangerDescribe = (TextView) findViewById(R.id.et_ys_dangerDescribe);
		viewGroup = (LinearLayout) findViewById(R.id.ll_glr_viewGroup);

		imageGallery_ys_wclzg = (ImageGallery) findViewById(R.id.imageGallery_ys_wclzg);
		iv_ys_entry = (ImageView) findViewById(R.id.iv_ys_entry);
		// The image iv_ys_entry shows while this gallery's adapter has no items.
		imageGallery_ys_wclzg.setEmptyView(iv_ys_entry);
		imageAdapterZg = new ImageAdapter2(imagePathszg, this);
		imageGallery_ys_wclzg.setAdapter(imageAdapterZg);
		gallery = (ImageGallery) findViewById(R.id.imageGallery_ys_zghtu);
		iv_ys_zghtu = (ImageView) findViewById(R.id.iv_ys_zghtu);
		imageAdapter = new ImageAdapter2(imagePaths, this);
		gallery.setAdapter(imageAdapter);
		
		sumbit_bt.setText("通过");
		sumbit_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The record has not loaded, or failed to load, so there is nothing to copy into
				// the save bean.
				if (siBean == null) {
					Toast.makeText(WclgkYsActivity.this, "加载失败，请检查网络！", Toast.LENGTH_SHORT).show();
					return;
				}
				st_cet_yssj = cet_ys_yssj.getText().toString().trim();
				if (st_cet_yssj == null || st_cet_yssj == ""
						|| st_cet_yssj.equals("")) {
					Toast.makeText(WclgkYsActivity.this, "请填写验收时间！",
							Toast.LENGTH_SHORT).show();
				} else {
					st_cet_ysyj = et_ys_ysyj.getText().toString().trim();
					if (st_cet_ysyj == null || st_cet_ysyj == ""
							|| st_cet_ysyj.equals("")) {
						Toast.makeText(WclgkYsActivity.this, "请填写验收意见！",
								Toast.LENGTH_SHORT).show();
					} else {
						long dqTime = System.currentTimeMillis();
						long xzTime;
						try {
							// The text is parsed as yyyy-MM-dd. Any trailing time is ignored, so a
							// date of today maps to midnight and passes. Text that does not parse
							// prints a trace and saving goes on without this check.
							xzTime = stringToLong(st_cet_yssj, "yyyy-MM-dd");
							if (xzTime > dqTime) {
								Toast.makeText(WclgkYsActivity.this,
										"请选择今天或之前的验收时间！",
										Toast.LENGTH_SHORT).show();
								return;
							}
						} catch (ParseException e) {
							e.printStackTrace();
						}
						// The result is null when there are no bitmaps, so the save bean then gets
						// no picture data.
						String image = addImage();
						// Several fields are set more than once, and the last call wins. For
						// example, yhType ends as the record's own value rather than "1", and the
						// reporter ends as the record's reporter rather than the logged-in user.
						savebean.setYhSbZrrId(SafetyApp.loginCorpDeptId);
						savebean.setYhSbZrr("" + SafetyApp.getUserInfo().getUserName());
						savebean.setPicFileArr(image);
						savebean.setBzhId(getIntent().getStringExtra("bzhId"));
						savebean.setYhType("1");
						savebean.setCorpId(""+SafetyApp.getLoginCropId());
						savebean.setYhZgZrrId(siBean.getYhZgZrrId());
						savebean.setYhGzZrr(siBean.getYhZgZrr());
						savebean.setYhYsZrrId(siBean.getYhYsZrrId());
						savebean.setYhYsZrr(siBean.getYhYsZrr());
						savebean.setYhSbZrrId(siBean.getYhSbZrrId());
						savebean.setYhSbZrr(siBean.getYhSbZrr());
						savebean.setYhAdds(siBean.getYhAdds());
						savebean.setYhBwei(siBean.getYhBwei());
						savebean.setYhQk(siBean.getYhQk());
						savebean.setYhType(siBean.getYhType());
						savebean.setYhJkcs(siBean.getYhJkcs());
						savebean.setYhYxfw(siBean.getYhYxfw());
						// These use the values shown on screen, which message 222 also took from
						// the record.
						savebean.setYhQk(st_ys_dangerDescribe);
						savebean.setYhJkcs(st_ys_yhzgms);
						savebean.setYhId(getIntent().getStringExtra("yhId"));
						savebean.setYhCorpYsReason(et_ys_ysyj.getText().toString().trim());
						savebean.setYhYsTime(cet_ys_yssj.getText().toString().trim());
						savebean.setYhZgZrrId(siBean.getYhZgZrrId());
						savebean.setYhGzZrr(siBean.getYhGzZrr());
						savebean.setYhYsZrrId(siBean.getYhYsZrrId());
						savebean.setYhYsZrr(siBean.getYhYsZrr());
						savebean.setYhSbZrrId(siBean.getYhSbZrrId());
						savebean.setYhFxTime(siBean.getYhFxTime());
						savebean.setYhSbZrr(siBean.getYhSbZrr());
						savebean.setYhAdds(siBean.getYhAdds());
						savebean.setYhBwei(""+siBean.getYhBwei());
						// Status "3" is what marks this save as a passed acceptance.
						savebean.setYhCorpStatus("3");
						saveJson = JSON.toJSONString(savebean);
						Log.i("saveJson", ""+saveJson);
						saveData();
					}
				}

			}
		});
		cancel_bt.setText("打回");
		cancel_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(WclgkYsActivity.this,
						FxgkDahuiActivity.class);
				// The danger id is forwarded so the return screen works on the same record; the
				// pending list gets the return screen's result and reloads after the send-back.
				i.putExtra("yhId", "" + getIntent().getStringExtra("yhId"));
				// With this flag the send-back screen's result goes to this screen's caller. This
				// screen then sets result 111 and closes itself.
				i.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
				startActivity(i);
				setResult(111, i);
				onBackPressed();
			}
		});

		cet_ys_yssj.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The picker starts at the time taken in onCreate and writes the chosen value back
				// into cet_ys_yssj.
				DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
						WclgkYsActivity.this, initEndDateTime);
				dateTimePicKDialog.dateTimePicKDialog(cet_ys_yssj);
			}
		});
	}

	

	/**
	 * Encodes each bitmap with ImageUtils.bitmaptoString and ends each one with ";". For example,
	 * two bitmaps give "a;b;", and an empty or null list gives null rather than an empty string.
	 */
	private String addImage() {
		StringBuilder imageSb = null;
		if (bitmaps != null && !bitmaps.isEmpty()) {
			imageSb = new StringBuilder();
			for (Bitmap bitmap : bitmaps) {
				imageSb.append(ImageUtils.bitmaptoString(bitmap)).append(";");
			}
		}
		return (imageSb != null && imageSb.length() > 0) ? imageSb.toString() : null;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent i = null;
		switch (v.getId()) {
		case R.id.imageGallery_glr_gallery:
			i = new Intent(this, SelectPicActivity.class);
			break;
		case R.id.btn_glr_addPhoto:
			i = new Intent(this, SelectPicActivity.class);
			break;
		default:
			break;
		}
	}

	private void initData() {
		getData();
	}

	/**
	 * Asks the server for the record named by the "yhId" extra in the "yh_add_ys" form. A failure
	 * sends message 128, which the switch above does not list.
	 */
	private void getData() {
		DialogUtils.startProgressDialog(WclgkYsActivity.this, "加载中...请稍后!");
		new Thread(new Runnable() {
			@Override
			public void run() {
				android.os.Message message = new Message();
				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
				map.put("yhId", ""+getIntent().getStringExtra("yhId"));
				map.put("toJsp", "yh_add_ys");
				try {
					st_ys=NetUtil.getStringFromService(map, "riskyhpcqd_yhAddManage");
					message.what=222;
					handler.sendMessage(message);
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(128);
				}
			}
		}).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Clears viewGroup, then marks indicator 0 as selected and the rest as unselected. size must
	 * not exceed imageViews.length.
	 */
	private void initRoundView(int size) {
		viewGroup.removeAllViews();
		for (int i = 0; i < size; i++) {
			if (i == 0) {
				imageViews[i].setBackgroundResource(R.drawable.image_selectedflag);
			} else {
				imageViews[i].setBackgroundResource(R.drawable.image_unselectedflag);
			}
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Each pass re-marks the chosen indicator and clears index i unless it is the chosen one,
		// so only position ends selected. position must be within imageViews.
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

	// 将字符串转为时间戳

	public static long stringToLong(String strTime, String formatType)
			throws ParseException {
		// Parse failures surface as ParseException to the caller and are not turned into 0.
		Date date = stringToDate(strTime, formatType); // String类型转成date类型
		if (date == null) {
			return 0;
		} else {
			return dateToLong(date); // date类型转成long类型
		}
	}

	// 将字符串转为日期

	public static Date stringToDate(String strTime, String formatType)
			throws ParseException {
		// Uses the default locale and time zone, and parses from the start of the text without
		// requiring that all of it is used.
		SimpleDateFormat formatter = new SimpleDateFormat(formatType);
		return formatter.parse(strTime);
	}

	// 将日期转为时间戳

	public static long dateToLong(Date date) {
		// Milliseconds since the epoch, the same scale as System.currentTimeMillis, which the
		// submit check compares against.
		return date.getTime();
	}

}

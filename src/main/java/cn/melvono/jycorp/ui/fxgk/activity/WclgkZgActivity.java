/*
 * Shows a form for rectifying one hazard record. On creation, background threads fetch the record
 * and its risk bill by the intent's "yhId", and fetch the company's person list. Each thread
 * stores the reply string in a field and posts a message code that the handler acts on. The
 * handler fills the read-only fields and the rectification photo gallery. The user enters a
 * measure, picks a date no later than now and may attach photos; submitting builds a save object
 * from the loaded record plus the form, serializes it to JSON and posts it.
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
import android.widget.ArrayAdapter;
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
import cn.melvono.jycorp.ui.fxgk.bean.RiskControlBillBean;
import cn.melvono.jycorp.ui.fxgk.bean.TbRiskYh;
import cn.melvono.jycorp.ui.zczb.adapter.ImageAdapter;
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
import com.caldelin.fmlibrary.ext.util.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as its own click listener for the add-photo button and as the item-selected listener
 * of the picked-photo gallery, which moves the dot indicators.
 */
public class WclgkZgActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemSelectedListener {
	private TextView cet_gl_fxsj, et_glr_dangerDescribe, et_glr_zgcs,
			cet_gl_wxysmc, cet_gl_cshjbf, cet_gl_fx;
	private TbZczbYhSaveVo savebean;
	private ImageView imageView;
	/**
	 * One dot per picked photo, with indexes matching imagePaths; recreated with the new size each
	 * time a photo is added.
	 */
	private ImageView[] imageViews;
	private Button addPhoto_bt, sumbit_bt, cancel_bt;
	private ImageGallery imageGallery_zhenggai_wclzg;
	ImageAdapter2 imageAdapterZg;
	private ImageView iv_glr_entry, iv_zhenggai_entry;
	private ImageGallery gallery;
	/**
	 * Request code shared by both ways of opening SelectPicActivity, so onActivityResult can
	 * recognise the reply.
	 */
	private int TO_SELECT_PHOTO = 3;
	private ImageAdapter imageAdapter;
	/**
	 * Static, so a list rebuilt by one instance is what the next instance starts with; index 0 is
	 * always the placeholder entry.
	 */
	public static String[] DZZ_ADD = { "请选择", "河北省", "黄浦江省", "四川省", "浙江省",
			"其他" };

	/**
	 * imagePaths and bitmaps grow together, one entry per picked photo; bitmaps are what addImage
	 * encodes for upload, imagePaths is what the gallery shows.
	 */
	private ArrayList<String> imagePaths = new ArrayList<String>();
	private ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
	private String st_glr_dangerDescribe, st_cet_fxsj, st_gl_wxysmc,
			st_gl_cshjbf, st_glr_zgcs, st_cet_fxF, stZrr;
	LinearLayout viewGroup;
	String result;
	private String st_zg;
	private RelativeLayout rl_pic;
	private ArrayList<TbCorpDeptVo> dataList = new ArrayList<TbCorpDeptVo>(); 
	private TbRiskYh siBean;
	RiskControlBillBean riskBillBean;
	String saveJson;
	private static String method_name = "saveRiskYh";
	/**
	 * Message codes: 0 save done, 1 save threw, 111 person list fetched, 222 record fetched, 333
	 * record fetch threw; each case reads the field its worker thread wrote before sending.
	 */
	private CustomHandler handler = new CustomHandler(this) {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				Intent mIntent = new Intent();
				mIntent.putExtra("yes", "yes");
				// Concatenating with "" turns a missing "pos" extra into the text "null" rather
				// than a null extra.
				mIntent.putExtra("pos", getIntent().getStringExtra("pos") + "");
				// Result code 555 plus the "yes" flag tells the caller the save went through; the
				// cancel button uses 111 instead.
				setResult(555, mIntent);
				WclgkZgActivity.this.onBackPressed();
				Toast.makeText(WclgkZgActivity.this,"保存成功",Toast.LENGTH_SHORT).show();
				break;
			case 1:
				ToastUtil.showToast(WclgkZgActivity.this, "保存失败，请检查网络！");
				break;
			case 333:
				ToastUtil.showToast(WclgkZgActivity.this, "加载失败，请检查网络！");
				break;
			case 111:
				// stZrr must be a JSON array of TbCorpDeptVo; addAll appends, so a second reply
				// would add to the persons already held.
				ArrayList<TbCorpDeptVo> list = (ArrayList<TbCorpDeptVo>) JSONArray
						.parseArray(stZrr, TbCorpDeptVo.class);
				dataList.addAll(list);
				// Length is one more than the person count so names start at index 1, e.g. 3
				// persons give a 4-slot array with names at 1 to 3.
				DZZ_ADD = new String[dataList.size() + 1];
				DZZ_ADD[0] = "请选择";
				for (int i = 0; i < dataList.size(); i++) {
					// A null or empty name is replaced with the fixed placeholder so no slot stays
					// null.
					if(dataList.get(i).getDeptZrr()!=null&&!dataList.get(i).getDeptZrr().equals("")){
						DZZ_ADD[i + 1] = dataList.get(i).getDeptZrr();
					}else{
						DZZ_ADD[i + 1] = "无名氏";
					}
					
				}
				ArrayAdapter<String> zrrAdapter = new ArrayAdapter<String>(
						WclgkZgActivity.this, R.layout.layout_spinner_item,
						DZZ_ADD);
				 zrrAdapter = new ArrayAdapter<String>(
							WclgkZgActivity.this, R.layout.layout_spinner_item,
							DZZ_ADD);
				 Log.i("zrr", dataList.size()+"");
				break;
			case 222:
				Log.i("222wclgkzgzgzg", st_zg+"");
				try {
					// st_zg must be a JSON object with "TbRiskYh" and "riskBill" keys; a missing
					// key throws JSONException, caught below, and if siBean stays null the submit
					// button refuses to proceed.
					JSONObject jsResult = new JSONObject(st_zg);
					siBean = JSON.parseObject(jsResult.getString("TbRiskYh"),
							TbRiskYh.class);
					riskBillBean = JSON.parseObject(
							jsResult.getString("riskBill"),
							RiskControlBillBean.class);
				
					// Prefixing "" shows the text "null" instead of throwing when a value is
					// absent.
					cet_gl_wxysmc.setText(""+riskBillBean.getRiskPointName());
					cet_gl_cshjbf.setText(""+riskBillBean.getActivities());
					cet_gl_fx.setText(""+siBean.getYhFxTime());
					et_glr_dangerDescribe.setText(siBean.getYhQk());
					String yhFj ="";
					// "yhFj" is optional; without it yhFj stays empty and the rectification
					// gallery is left as it was.
					if (jsResult.has("yhFj")) {
						 yhFj =  jsResult.getString("yhFj");
					}
					if(yhFj!=null&&!yhFj.equals("")){
					
					// yhFj is a JSON array of file names; each one is prefixed with the server
					// base URL, a fixed port and the file folder to form the address the gallery
					// loads.
					ArrayList<String> stImage = (ArrayList<String>) JSONArray
							.parseArray(yhFj, String.class);
					for (int i = 0; i < stImage.size(); i++) {
						imagePathszg.add(SafetyApp.url+":9830" + "/jysafetyFile//"
								+ stImage.get(i));
					}
					
					// The adapter already wraps imagePathszg, so notifying it and setting it again
					// makes the gallery show the added URLs.
					imageAdapterZg.notifyDataSetChanged();
					imageGallery_zhenggai_wclzg
							.setAdapter(imageAdapterZg);}
					Log.i("siBean", st_zg+"");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			default:
				break;
			}
		};
	};
	private ArrayList<String> imagePathszg = new ArrayList<String>();
	private String initEndDateTime = "2016年8月23日 17:44";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wclgk_zg);
		// Replaces the field's initial literal with the current time, so the date picker opens on
		// now.
		Long time = System.currentTimeMillis();
		initEndDateTime = getCurrentTime(time);
		setTitle("未处理管控整改");
		savebean = new TbZczbYhSaveVo();
		initView();
		initData();
		// getData and getZrr run on separate threads, so their replies may reach the handler in
		// either order.
		getZrr();
	}

	/**
	 * Formats milliseconds in the device time zone as year, month, day, hour and minute with
	 * Chinese unit characters.
	 */
	public static String getCurrentTime(long date) {// date为毫秒数
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		return sdf.format(new Date(date));
	}
	/**
	 * Posts saveJson under key "yh" to "saveRiskYh"; any returned string counts as success, and
	 * only an exception sends code 1.
	 */
	private void saveData() {
		DialogUtils.startProgressDialog(WclgkZgActivity.this,
				"加载中...请稍后!");
		new Thread(new Runnable() {

			@Override
			public void run() {
				Message message = new Message();
				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
				map.put("yh", ""
						+ saveJson);
				try {
					result = NetUtil.getStringFromService(
							map, method_name);
					message.what = 0;
					handler.sendMessage(message);
					Log.i("xxxx", result+"");
				} catch (Exception e) {
					e.printStackTrace();
					message.what = 1;
					handler.sendMessage(message);
				}
			}
		}).start();
	}
	/**
	 * Asks "yhpcqd_yhSelectCorpPerson" for the persons of the logged-in company; the reply is
	 * parsed on the main thread under code 111.
	 */
	private void getZrr() {
		DialogUtils.startProgressDialog(WclgkZgActivity.this,
				"加载中...请稍后!");
		new Thread(new Runnable() {

			@Override
			public void run() {
				Message message = new Message();
				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
				map.put("corpId", "" + SafetyApp.getLoginCropId());
				try {
					stZrr = NetUtil.getStringFromService(
							map, "yhpcqd_yhSelectCorpPerson");
					message.what = 111;
					handler.sendMessage(message);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	private void initView() {
		showReturnBtn(true);
		
		ImageView emptyViewzg = (ImageView) findViewById(R.id.iv_zhenggai_entry);
		imageGallery_zhenggai_wclzg = (ImageGallery) findViewById(R.id.imageGallery_zhenggai_wclzg);
		imageGallery_zhenggai_wclzg.setEmptyView(emptyViewzg);
		imageAdapterZg = new ImageAdapter2(
				imagePathszg, this);
		imageGallery_zhenggai_wclzg.setAdapter(imageAdapterZg);
		cet_gl_fxsj = (TextView) findViewById(R.id.cet_gl_fxsj);
		cet_gl_wxysmc = (TextView) findViewById(R.id.cet_gl_wxysmc);
		cet_gl_cshjbf = (TextView) findViewById(R.id.cet_gl_cshjbf);
		et_glr_zgcs = (TextView) findViewById(R.id.et_glr_zgcs);
		cet_gl_fx = (TextView) findViewById(R.id.cet_gl_fx);
		sumbit_bt = (Button) findViewById(R.id.sumbit_bt);
		cancel_bt = (Button) findViewById(R.id.cancel_bt);
		rl_pic = (RelativeLayout) findViewById(R.id.rl_pic);
		rl_pic.setOnClickListener(this);
		if (SafetyApp.getUserInfo().getLoginCorpDeptMf() != null) {
			if (!SafetyApp.getUserInfo().getLoginCorpDeptMf().equals("0")) {

			}
		}
		cet_gl_fxsj = (TextView) findViewById(R.id.cet_gl_fxsj);
		et_glr_dangerDescribe = (TextView) findViewById(R.id.et_glr_dangerDescribe);
		addPhoto_bt = (Button) findViewById(R.id.btn_glr_addPhoto);
		viewGroup = (LinearLayout) findViewById(R.id.ll_glr_viewGroup);
		ImageView emptyView = (ImageView) findViewById(R.id.iv_glr_entry);
		gallery = (ImageGallery) findViewById(R.id.imageGallery_glr_gallery);
		gallery.setEmptyView(emptyView);
		imageAdapter = new ImageAdapter(imagePaths, this);
		gallery.setAdapter(imageAdapter);
		gallery.setOnItemSelectedListener(this);
		addPhoto_bt.setOnClickListener(this);
		// Checks in order: the record is loaded, the measure and date are filled, the date parses,
		// and the date is before now; each failed check shows its own toast, except a parse error,
		// which is only printed.
		sumbit_bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				long dqTime = System.currentTimeMillis();
				if (siBean == null) {
					ToastUtil.showToast(WclgkZgActivity.this, "加载失败，请检查网络！");
					return;
				}
				if (!et_glr_zgcs.getText().toString().trim().equals("")
						&& !cet_gl_fxsj.getText().toString().trim().equals("")) {
					try {
						// The date is parsed as "yyyy-MM-dd" to local midnight, so today's date
						// passes at any later time that day, while tomorrow's date fails.
						long xzTime = stringToLong(cet_gl_fxsj.getText()
								.toString().trim(), "yyyy-MM-dd");
					
							if (xzTime < dqTime) {
								st_glr_dangerDescribe = et_glr_dangerDescribe
										.getText().toString().trim();
								st_cet_fxsj = cet_gl_fxsj.getText().toString()
										.trim();

								// Null when no photo was picked, so picFileArr is then absent
								// rather than empty.
								String image = addImage();
								savebean.setYhQk(st_glr_dangerDescribe);
								savebean.setYhSbZrrId(SafetyApp.loginCorpDeptId);
								savebean.setYhSbZrr(SafetyApp.getUserInfo()
										.getUserName() + "");
								savebean.setPicFileArr(image);
								savebean.setBzhId(getIntent().getStringExtra("bzhId"));
								savebean.setYhType("1");
								savebean.setCorpId(""
										+ SafetyApp.getLoginCropId());
								// From here, values from the loaded record and the intent override
								// earlier calls on the same fields: yhSbZrrId, yhSbZrr, yhQk,
								// bzhId and yhId end up as set last.
								savebean.setYhZgZrrId(siBean.getYhZgZrrId());
								savebean.setYhGzZrr(siBean.getYhGzZrr());
								savebean.setYhYsZrrId(siBean.getYhYsZrrId());
								savebean.setYhYsZrr(siBean.getYhYsZrr());
								savebean.setYhSbZrrId(siBean.getYhSbZrrId());
								savebean.setYhFxTime(siBean.getYhFxTime());
								savebean.setYhSbZrr(siBean.getYhSbZrr());
								savebean.setYhAdds(siBean.getYhAdds());
								savebean.setYhBwei(""+siBean.getYhBwei());
								savebean.setYhIsZg("1");
								savebean.setYhQk(""+siBean.getYhQk());
								savebean.setCorpId(""+SafetyApp.getLoginCropId());
								savebean.setYhType("1");
								savebean.setBzhId(""+getIntent().getStringExtra("bzhId"));
								savebean.setYhId(""+getIntent().getStringExtra("yhId"));
								savebean.setYhCorpStatus("2");
								savebean.setYhGzTime(cet_gl_fxsj.getText().toString().trim());
								// The acceptance time is sent as a date-only string, or null when
								// the record has none.
								savebean.setYhYsTime(siBean.getYhYsTime() == null ? null : getStringDateShort(siBean.getYhYsTime()));
								savebean.setYhZgQk(et_glr_zgcs.getText().toString().trim());
								// The same measure text fills both the rectification description
								// and the control measure.
								savebean.setYhJkcs(et_glr_zgcs.getText().toString().trim());
								savebean.setYhId(getIntent().getStringExtra("yhId"));
								saveJson = JSON.toJSONString(savebean);
								Log.i("saveJson", saveJson+"");
								saveData();
							}else{
								 ToastUtil.showToast(WclgkZgActivity.this,"只能选择今天及之前日期！");
							}
						
					} catch (ParseException e) {
						e.printStackTrace();
					}
				} else {
					 ToastUtil.showToast(WclgkZgActivity.this,"请填写完整信息！");
				}
			}
		});
		cancel_bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent();
				setResult(111, mIntent);
				WclgkZgActivity.this.onBackPressed();
			}
		});
		cet_gl_fxsj.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
						WclgkZgActivity.this, initEndDateTime);
				dateTimePicKDialog.dateTimePicKDialog(cet_gl_fxsj);
			}
		});
	}
	public static String getStringDateShort(Date currentTime) {  
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");  
        return formatter.format(currentTime);  
    }  
	public static String dateToString(Date data, String formatType) {
		return new SimpleDateFormat(formatType).format(data);
	}
	/**
	 * Gives milliseconds since the epoch for a date string read in the local time zone; a string
	 * that does not match formatType throws ParseException to the caller.
	 */
	public static long stringToLong(String strTime, String formatType)
			throws ParseException {
		Date date = stringToDate(strTime, formatType); // String类型转成date类型
		if (date == null) {
			return 0;
		} else {
			return dateToLong(date); // date类型转成long类型
		}
	}

	public static Date stringToDate(String strTime, String formatType)
			throws ParseException {
		SimpleDateFormat formatter = new SimpleDateFormat(formatType);
		return formatter.parse(strTime);
	}

	public static long dateToLong(Date date) {
		return date.getTime();
	}

	/**
	 * Encodes each bitmap with ImageUtils.bitmaptoString and ends every part with ";", e.g. two
	 * photos give "A;B;"; returns null with no photos.
	 */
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

	/**
	 * Both the add-photo button and the gallery id open SelectPicActivity with the same request
	 * code.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

		case R.id.btn_glr_addPhoto:
			Intent intent = new Intent(this, SelectPicActivity.class);
			startActivityForResult(intent, TO_SELECT_PHOTO);
			break;
	case R.id.imageGallery_glr_gallery:
			Intent intent3 = new Intent(this, SelectPicActivity.class);
			startActivityForResult(intent3, TO_SELECT_PHOTO);
			
			break;
		}
		
	}

	private void initData() {
		getData();
	}

	private void getData() {
		DialogUtils.startProgressDialog(WclgkZgActivity.this,
				"加载中...请稍后!");
		new Thread(new Runnable() {

			@Override
			public void run() {
				Message message = new Message();
				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
				map.put("yhId", ""
						+ getIntent().getStringExtra("yhId"));
				map.put("toJsp", "yh_add_zg");
				try {
					st_zg = NetUtil.getStringFromService(map,
							"riskyhpcqd_yhAddManage");
					message.what = 222;
					handler.sendMessage(message);
				} catch (Exception e) {
					e.printStackTrace();
					message.what = 333;
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// 选择照片
			if (requestCode == TO_SELECT_PHOTO) {
				String picPath = data.getStringExtra("photo_path");
				if (picPath != null && !"".equals(picPath)) {
					imagePaths.add(picPath);
					bitmaps.add(ImageUtils.getimage(picPath));
					imageViews = new ImageView[imagePaths.size()];
					initRoundView(imagePaths.size()); // 加小圆点
					imageAdapter.notifyDataSetChanged();
				}
			}
		} 
	}

	/**
	 * Needs imageViews to hold at least size slots; clears old dots first so the count always
	 * equals size, with dot 0 shown as selected.
	 */
	private void initRoundView(int size) {
		viewGroup.removeAllViews();
		for (int i = 0; i < size; i++) {
			imageView = new ImageView(this);
			imageView.setLayoutParams(new WindowManager.LayoutParams(18, 12));
			imageViews[i] = imageView;
			if (i == 0) { // 默认选中第一张图片
				imageViews[i].setBackgroundResource(R.drawable.image_selectedflag);
			} else {
				imageViews[i].setBackgroundResource(R.drawable.image_unselectedflag);
			}
			viewGroup.addView(imageView);
		}
	}

	/**
	 * Marks the dot at position as selected and every other dot as unselected, e.g. position 1 of
	 * 3 selects dot 1 and clears dots 0 and 2.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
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

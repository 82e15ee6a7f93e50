/*
 * Loads one unhandled hazard record by the "yhId" extra, lets the user fill in responsible persons
 * and deadlines, and posts the result back to the server. getData, getZrr and saveData each run a
 * network call on a new thread, store the reply in a field (st_gl, stZrr, result) and post a
 * message code to the handler, which updates the views on its own thread. Submitting needs the
 * loaded bean, then fills savebean from the views and from the person fields set in
 * onActivityResult, serializes it with fastjson and calls saveData. The person and deadline rows
 * are shown only when the login department flag is "0".
 */
package cn.melvono.jycorp.ui.fxgk.activity;

import android.app.Activity;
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
import cn.melvono.jycorp.ui.fxgk.bean.TbRiskYhSaveVo;
import cn.melvono.jycorp.ui.zczb.adapter.ImageAdapter2;
import cn.melvono.jycorp.ui.zczb.bean.TbCorpDeptVo;
import cn.melvono.jycorp.ui.zczb.newzczb.SelectPersonActivity;
import cn.melvono.jycorp.utils.DialogUtils;
import cn.melvono.jycorp.utils.ImageUtils;
import cn.melvono.jycorp.view.DateTimePickDialogUtil;
import cn.melvono.jycorp.widget.ImageGallery;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.caldelin.fmlibrary.ext.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 未处理管控管理
 * 
 */
public class WclgkGlActivity extends BaseActivity implements OnClickListener,
		OnItemSelectedListener {
	public static String[] DZZ_ADD = { "请选择", "河北省", "黄浦江省", "四川省", "浙江省", "其他" };
	private RelativeLayout rl_pic;
	private Button sumbit_bt; // 提交按钮
	private Button cancel_bt; // 取消按钮

	private TextView cet_gl_zgqx;// 整改期限
	private TextView cet_gl_ysqx;// 验收期限
	private LinearLayout ln_zgzrr;//公司领导不可见整改责任人
	private LinearLayout ln_zgqx;//公司领导不可见整改期限
    private LinearLayout ln_yszrr;//公司领导不可见验收责任人
	private LinearLayout ln_ysqx;//公司领导不可见验收期限
	private TextView cet_gl_fxsj;// 发现时间
	private TextView cet_gl_wxysmc;//危险因素名称
	private TextView cet_gl_cshjbw;//措施或环节部位

	private static final int REQUEST_ZGZZR = 100;// 整改责任人
	private static final int REQUEST_YSZZR = 101;// 验收责任人
	private TextView mTxtYszzr;  //验收责任人
	private TextView mTxtZgzzr;//整改责任人

	private TextView et_gl_dangerDescribe;// 隐患描述
	LinearLayout viewGroup;



    private String stZrr;
    private ImageView iv_yinhuan_entry;//附近图片
	private ImageGallery imageGallery_yinhuan_wclgl;
	private ImageAdapter2 imageAdapter;
	private ImageView imageView;
	private final int TO_SELECT_PHOTO = 3;
	private ArrayList<String> imagePaths = new ArrayList<String>(); // 存储图片在本地的路径
	private ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>(); // gallery中显示的那些图片
	private ArrayList<TbCorpDeptVo> dataList = new ArrayList<TbCorpDeptVo>();// 自分管部门
																			// 领导
	private ImageView[] imageViews;

	/**
	 * Service name passed to NetUtil by saveData.
	 */
	private static String method_name = "saveRiskYh";
    private String st_gl;
	private TbRiskYh bean;
	private TbRiskYhSaveVo savebean;
	/**
	 * JSON of savebean, written by the submit listener just before saveData reads it on the worker
	 * thread.
	 */
	String saveJson;
	RiskControlBillBean riskBillBean;
	private String st_glr_dangerDescribe;
	private String st_glr_ysqx;
	private String st_cet_fxsj;
	private String st_glr_zgqx;
    private String st_glr_yszrr;

	private String st_glr_yszrr_name;//验收责任人名字
	private String st_glr_zgzrr_name;//整改责任人名字
	private String st_glr_zgzrr;
	/**
	 * Message codes: 222 means st_gl holds the load reply, 0 means the save call returned, -1
	 * means a network call threw.
	 */
	private CustomHandler handler = new CustomHandler(this) {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			
			switch (msg.what) {
			
			case  222:
				Log.i("222wclgkglactivity", st_gl+"");				
				try {
					// The reply must carry "TbRiskYh" and "riskBill"; if either key is missing
					// getString throws, the exception is only printed, and the views set before
					// that point keep their new text.
					JSONObject jsResult = new JSONObject(st_gl);
					bean = JSON.parseObject(jsResult.getString("TbRiskYh"), TbRiskYh.class);
					// Concatenating with "" shows the text "null" for a null field instead of
					// throwing.
					cet_gl_fxsj.setText(bean.getYhFxTime()+"");
					et_gl_dangerDescribe.setText(bean.getYhQk()+"");
					riskBillBean = JSON.parseObject(jsResult.getString("riskBill"), RiskControlBillBean.class);
					cet_gl_wxysmc.setText(riskBillBean.getRiskPointName()+"");
					cet_gl_cshjbw.setText(riskBillBean.getActivities()+"");
					// A missing "yhFj" key leaves yhFj empty, so the attachment list is only
					// parsed when the server sent one.
					String yhFj="";
					if(jsResult.has("yhFj")){
						yhFj = jsResult.getString("yhFj");
					}
					if (yhFj!=null&&!yhFj.equals("")) {

						// 整改附件

						ArrayList<String> stImage = (ArrayList<String>) JSONArray
								.parseArray(jsResult.getString("yhFj"),
										String.class);
						for (int i = 0; i < stImage.size(); i++) {
							// Each file name becomes a server URL, e.g. "a.jpg" gives
							// SafetyApp.url + ":9830/jysafetyFile//a.jpg", appended to the same
							// imagePaths list the adapter was built over.
							imagePaths.add(SafetyApp.url + ":9830"
									+ "/jysafetyFile//" + stImage.get(i));
						}
						imageAdapter.notifyDataSetChanged();
						imageGallery_yinhuan_wclgl.setAdapter(imageAdapter);

					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			
			// Save finished: returns result code 555 with "yes" and the caller's "pos" extra (the
			// string "null" if the caller sent none), then closes the screen.
			case 0:
				Intent mIntent = new Intent();
				mIntent.putExtra("yes", "yes");
				mIntent.putExtra("pos", "" + getIntent().getStringExtra("pos"));
				setResult(555, mIntent);
				onBackPressed();
				
				Toast.makeText(WclgkGlActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
				break;

			case -1:
				Toast.makeText(WclgkGlActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
				break;
				
			}

		}
	};

    /**
     * Raw save reply, written on the save thread and only logged.
     */
    String result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wclgk_gl);
		
		Long time=System.currentTimeMillis();
		// Seeds both date pickers with the current time in the "yyyy年MM月dd日 HH:mm" pattern,
		// replacing the fixed initial value of initEndDateTime.
		initEndDateTime = getCurrentTime(time);
		setTitle("未处理管控管理");
		savebean = new TbRiskYhSaveVo();
		initView();
		initData();
		// getData and getZrr start independent threads, so their replies can arrive in either
		// order.
		getData();
        //安全员选择
		getZrr();
	}
	
	private void getData() {
		
		DialogUtils.startProgressDialog(this, "加载中...请稍后!");
		new Thread(new Runnable() {
			public void run() {
				Message msg = new Message();
				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
				// If the launching intent has no "yhId", the concatenation sends the string
				// "null".
				map.put("yhId", "" + getIntent().getStringExtra("yhId"));
				Log.i("yhId", "" + getIntent().getStringExtra("yhId"));
				map.put("toJsp", "yh_add_manage");

				try {
                    st_gl = NetUtil.getStringFromService(map,
							"riskyhpcqd_yhAddManage");
					// st_gl is assigned before the message is sent, so the handler's 222 branch
					// reads the finished reply.
					msg.what = 222;
					handler.sendMessage(msg);

				}  catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(-1);
				}

			}
		}).start();

	}

	
	/**
	 * A new SimpleDateFormat is built per call, so callers on different threads share no formatter
	 * state.
	 */
	public static String getCurrentTime(long date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		return sdf.format(new Date(date));
	}

	private void saveData() {
		DialogUtils.startProgressDialog(this, "加载中...请稍后!");
		new Thread(new Runnable() {
			public void run() {
				Message msg = new Message();
				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
				// saveJson must already be set; only the submit listener sets it, right before
				// calling this method.
				map.put("saveYh", "" + saveJson);

				try {
					result = NetUtil
							.getStringFromService(map,
									method_name);
					// The message is only sent when the call returns without throwing. On an
					// exception a failure message is posted instead.
					msg.what = 0;
					handler.sendMessage(msg);
                    Log.i("xxxx",""+result);
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(-1);
				}
			}
		}).start();
	}


	/**
	 * 获取整改责任人，验收责任人人员数据
	 * 
	 */
	private void getZrr() {
		DialogUtils.startProgressDialog(this, "加载中...请稍后!");
		new Thread(new Runnable() {
			public void run() {
								
				Message msg = new Message();
				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
				// The company id is read from SafetyApp when the thread runs.
				map.put("corpId", "" + SafetyApp.getLoginCropId());			

				try {
					// The reply is kept in stZrr and code 111 is posted; an exception here is only
					// printed and posts no -1 message.
					stZrr = NetUtil.getStringFromService(map, "yhpcqd_yhSelectCorpPerson");
					msg.what = 111;
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	
	private void initView() {
		showReturnBtn(true);
		sumbit_bt = (Button) findViewById(R.id.sumbit_bt);
		cancel_bt = (Button) findViewById(R.id.cancel_bt);
		cet_gl_wxysmc = (TextView)findViewById(R.id.cet_gl_wxysmc);
		cet_gl_cshjbw = (TextView)findViewById(R.id.cet_gl_cshjbw);
		ln_zgqx=(LinearLayout)findViewById(R.id.ln_zgqx);
		ln_zgzrr=(LinearLayout)findViewById(R.id.ln_zgzrr);
		ln_ysqx=(LinearLayout)findViewById(R.id.ln_ysqx);
		ln_yszrr=(LinearLayout)findViewById(R.id.ln_yszrr);
		rl_pic=(RelativeLayout)findViewById(R.id.rl_pic);
		rl_pic.setOnClickListener(this);
		//控制公司级领导不可见
		if(SafetyApp.getUserInfo().getLoginCorpDeptMf()!=null&&SafetyApp.getUserInfo().getLoginCorpDeptMf().equals("0")){
			ln_zgqx.setVisibility(View.VISIBLE);
			ln_zgzrr.setVisibility(View.VISIBLE);
			ln_ysqx.setVisibility(View.VISIBLE);
			ln_yszrr.setVisibility(View.VISIBLE);
		}else {
			ln_zgqx.setVisibility(View.GONE);
			ln_zgzrr.setVisibility(View.GONE);
			ln_ysqx.setVisibility(View.GONE);
			ln_yszrr.setVisibility(View.GONE);
		}


		mTxtYszzr=(TextView)findViewById(R.id.tv_yszrr);
		mTxtYszzr.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(WclgkGlActivity.this, SelectPersonActivity.class);
				startActivityForResult(intent,REQUEST_YSZZR);
			}
		});
		cet_gl_ysqx = (TextView) findViewById(R.id.cet_gl_ysqx);
		cet_gl_zgqx = (TextView) findViewById(R.id.cet_gl_zgqx);
		cet_gl_fxsj = (TextView) findViewById(R.id.cet_gl_fxsj);
		mTxtZgzzr=(TextView)findViewById(R.id.tv_zgzrr);
		mTxtZgzzr.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(WclgkGlActivity.this, SelectPersonActivity.class);
				startActivityForResult(intent,REQUEST_ZGZZR);
			}
		});
		et_gl_dangerDescribe = (TextView) findViewById(R.id.et_gl_dangerDescribe);

		// 控制器
		viewGroup = (LinearLayout) findViewById(R.id.ll_glr_viewGroup);
		// 附件图片
		iv_yinhuan_entry = (ImageView) findViewById(R.id.iv_yinhuan_entry);
		imageGallery_yinhuan_wclgl = (ImageGallery) findViewById(R.id.imageGallery_yinhuan_wclgl);
		imageGallery_yinhuan_wclgl.setEmptyView(iv_yinhuan_entry);
		imageAdapter = new ImageAdapter2(imagePaths, this);

		sumbit_bt.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// bean is set only by the handler's 222 branch, so submitting before the load
				// finishes, or after it failed, is refused.
				if (bean == null) {
					ToastUtil.showToast(WclgkGlActivity.this, "数据未加载，请稍后重试");
					return;
				}
				// For a managing department (flag "0", the rows shown) the two responsible persons
				// and both deadlines must be non-blank. The description and the find time are not
				// checked here.
				if (SafetyApp.getUserInfo().getLoginCorpDeptMf()!=null&&SafetyApp.getUserInfo().getLoginCorpDeptMf().equals("0")
						&& (mTxtZgzzr.getText().toString().trim().equals("")
						|| cet_gl_zgqx.getText().toString().trim().equals("")
						|| mTxtYszzr.getText().toString().trim().equals("")
						|| cet_gl_ysqx.getText().toString().trim().equals(""))

				) {

					ToastUtil.showToast(WclgkGlActivity.this, "请填写完整信息！");

				} else {
					// 隐患描述
					st_glr_dangerDescribe = et_gl_dangerDescribe.getText().toString().trim();
					//整改期限
					st_glr_zgqx = cet_gl_zgqx.getText().toString().trim();
					//发现时间
					st_cet_fxsj = cet_gl_fxsj.getText().toString().trim();
					//验收期限
					st_glr_ysqx = cet_gl_ysqx.getText().toString().trim();
					addImage();

					savebean.setYhQk(st_glr_dangerDescribe);
					// The find time is copied from the loaded record, not from the text on screen.
					savebean.setYhFxTime(bean.getYhFxTime());
                    savebean.setYhGzTime(st_glr_zgqx);
					savebean.setYhYsTime(st_glr_ysqx);
					// The person id and name stay null until a person is picked in
					// onActivityResult, as happens when the rows are hidden; fastjson leaves null
					// fields out of the JSON by default.
					savebean.setYhZgZrrId(st_glr_zgzrr);
					savebean.setYhGzZrr(st_glr_zgzrr_name);
					//隐患发现人
					savebean.setYhSbZrrId(SafetyApp.loginCorpDeptId);
					savebean.setYhSbZrr(SafetyApp.getUserInfo()
							.getUserName() + "");
					savebean.setYhYsZrrId(st_glr_yszrr);
					savebean.setYhYsZrr(st_glr_yszrr_name);

					savebean.setYhId(getIntent().getStringExtra("yhId"));
					savebean.setYhType("1");
					savebean.setCorpId(""
					+ SafetyApp.getLoginCropId());
					 // Company status is "1" when the static department flag is "0", otherwise
					 // "0"; this reads SafetyApp.loginCorpDeptMf rather than the user info used
					 // above.
					 if(SafetyApp.loginCorpDeptMf.equals("0")){
			                 savebean.setYhCorpStatus("1");
			             }else{
			            	 savebean.setYhCorpStatus("0");
			             }
					saveJson = JSON.toJSONString(savebean);
					Log.i("saveJson","" +saveJson);
					saveData();
					
				}
			}

		});
		cancel_bt.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent mIntent = new Intent();
				// setResult()方法，两个参数，第一个是返回码，第二个是传入的Intent对象
				setResult(111, mIntent);
				onBackPressed();

			}
		});

		cet_gl_zgqx.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker opens at initEndDateTime and is given the deadline view as the target
				// for the chosen value; the validity check on submit only tests that this text is
				// non-blank.
				DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
						WclgkGlActivity.this, initEndDateTime);
				dateTimePicKDialog.dateTimePicKDialog(cet_gl_zgqx);
			}
		});
		cet_gl_ysqx.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
						WclgkGlActivity.this, initEndDateTime);
				dateTimePicKDialog.dateTimePicKDialog(cet_gl_ysqx);
			}
		});


	}


	private String initEndDateTime = "2016年8月23日 17:44"; // 初始化结束时间

	/**
	 * Encodes each picked bitmap with ImageUtils.bitmaptoString and joins them with a trailing ";"
	 * after each, e.g. two bitmaps give "A;B;"; with no bitmaps it returns null rather than an
	 * empty string.
	 */
	private String addImage() {

		StringBuilder imageSb = null;
		if (null != bitmaps && !bitmaps.isEmpty()) {

			imageSb = new StringBuilder();
			for (Bitmap bitmap : bitmaps) {
				imageSb.append(ImageUtils.bitmaptoString(bitmap)).append(";");
			}
		}
		return null != imageSb && imageSb.length() > 0 ? imageSb.toString()
				: null;
	}


	@Override
	public void onClick(View v) {
		// rl_pic registers this activity as its listener, so its clicks come here; no view id has
		// a case, so they all reach default.
		super.onClick(v);
		switch (v.getId()) {
		default:
			break;
		}
	}

	private void initData() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled pickers leave earlier selections and images as they were.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case TO_SELECT_PHOTO:

				String picPath = data.getStringExtra("photo_path");
				if (picPath != null && !"".equals(picPath)) {
					// imagePaths and bitmaps grow together, and imageViews is reallocated to the
					// new path count before initRoundView fills it.
					imagePaths.add(picPath);
					bitmaps.add(ImageUtils.getimage(picPath));
					imageViews = new ImageView[imagePaths.size()];
					initRoundView(imagePaths.size());
					imageAdapter.notifyDataSetChanged();

				}

				break;
			case REQUEST_ZGZZR:
				TbCorpDeptVo zgPerson = (TbCorpDeptVo) data.getSerializableExtra("person");//整改安全员
				// The id is kept for the save request and the name is used both on screen and in
				// savebean.
				st_glr_zgzrr=zgPerson.getId()+"";
				mTxtZgzzr.setText(zgPerson.getDeptZrr());
				st_glr_zgzrr_name=zgPerson.getDeptZrr();
				break;
			case REQUEST_YSZZR:
				TbCorpDeptVo yszPerson = (TbCorpDeptVo)data.getSerializableExtra("person");//验收安全员
				st_glr_yszrr=yszPerson.getId()+"";
				mTxtYszzr.setText(yszPerson.getDeptZrr());
				st_glr_yszrr_name=yszPerson.getDeptZrr();

				break;
			}

		}
	}

	/**
	 * Rebuilds one 18x12 indicator per image with the first marked selected; imageViews must
	 * already hold at least lengthLimit slots.
	 */
	private void initRoundView(int lengthLimit) {
		viewGroup.removeAllViews();

		for (int i = 0; i < lengthLimit; i++) {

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
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

		// The selected position is marked on every pass and each other index is reset, e.g. with
		// three images and position 1 only the second dot ends up selected; imageViews must be
		// allocated and position within its length.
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

/*
 * Lets the user record the rectification of one hidden-danger record. The user enters the
 * rectification situation and the responsible person, may pick a photo and may start a video, then
 * submits. The record id, list position, phoneId and an earlier video attachment id arrive as
 * intent extras. Network work runs on plain threads: LoadYhFjIdTask fetches the video attachment
 * id and PostYhZgDataTask sends the submission, and each posts a message code to the shared
 * handler, which updates fields and the UI. The video step must succeed before submit for spfjid
 * to be non-null, and every path that finishes the activity sets result code 1000.
 */
package cn.melvono.jycorp.ui.xgjc;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.ui.xgjc.bean.TbGzdcYh;
import cn.melvono.jycorp.utils.DialogUtils;
import cn.melvono.jycorp.utils.ImageUtils;
import cn.melvono.jycorp.utils.Util;
import cn.melvono.jycorp.widget.SelectPicActivity;

import com.alibaba.fastjson.JSONArray;
import com.pelderio.smartvideophonemsg.HK_MainInit;

import java.util.LinkedHashMap;

/**
 * 隐患整改
 */
public class GzdcYhZgActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Holds the launching intent after initView; onKeyDown later replaces it with the result
	 * intent it returns.
	 */
	private Intent intent;
	/** 隐患Id */
	private String yhId;
	/** 整改图片 */
	private ImageView zgImage_iv;
	/** 视频 */
	private ImageView zgShip_iv;
	/** 整改情况 */
	private EditText zgQk_ev;
	/** 整改责任人 */
	private EditText zgZrr_ev;
	private String phoneId;
	/** 提交隐患规则点整改信息 */
	private static final String CHECK_YH_ZG = "beginCheckYhZg";
	/** 获取隐患图片Id失败 */
	private static final int POST_YHINFOFJID_FAIL = 0x5A;
	/** 提交 */
	private Button submit_bt;
	/** 取消 */
	private Button cancel_bt;
	/** 隐患Position */
	private int position;
	/** 整改情况 */
	private String zgqk;
	/** 整改责任人 */
	private String zgzrr;
	/** 指挥中心接收参数 */
	private String spFjId;
	/** 隐患排查保存隐患标识 */
	private String hisSpFjId;
	/** 图片路径 */
	private String picPath;
	/** 跳转到照相界面 */
	private static final int TO_SELECT_PHOTO = 3;
	/** 整改图片信息 */
	private Bitmap myBitmap;
	/** 返回成功 */
	private int rec = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gzdcyhzg);
		// Read before initView because LoadYhFjIdTask sends it with every attachment-id request.
		phoneId = getIntent().getStringExtra("phoneId");
		initView();
	}

	/**
	 * 初始化
	 */
	private void initView() {
		intent = getIntent();
		position = intent.getIntExtra("position", -1);
		yhId = intent.getStringExtra("yhId");
		hisSpFjId = getIntent().getStringExtra("spFjId");
		this.setTitle("隐患整改列表");
		zgQk_ev = (EditText) this.findViewById(R.id.gzdc_yhzg_zgqk);
		zgZrr_ev = (EditText) this.findViewById(R.id.gzdc_yhzg_zgPerson);
		zgImage_iv = (ImageView) this.findViewById(R.id.gzdc_yhzg_pic_iv);
		zgShip_iv = (ImageView) this.findViewById(R.id.gzdc_yhzg_shipin_iv);
		submit_bt = (Button) this.findViewById(R.id.gzdc_yhzg_submit_bt);
		cancel_bt = (Button) this.findViewById(R.id.gzdc_yhzg_cancel_bt);

		zgImage_iv.setOnClickListener(this);
		zgShip_iv.setOnClickListener(this);
		submit_bt.setOnClickListener(this);
		cancel_bt.setOnClickListener(this);
	};

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.gzdc_yhzg_pic_iv:
			Intent intent = new Intent(GzdcYhZgActivity.this,
					SelectPicActivity.class);
			startActivityForResult(intent, TO_SELECT_PHOTO);
			break;
		case R.id.gzdc_yhzg_shipin_iv:
			initShip();
			break;
		case R.id.gzdc_yhzg_submit_bt:
			submitDataYhInfo();
			break;
		case R.id.gzdc_yhzg_cancel_bt:
			// 跳转到概率点隐患保存界面
			Intent intent1 = new Intent(GzdcYhZgActivity.this,
					GzdcSaveYhActivity.class);
			// Cancel, the title-bar left button and the back key all return code 1000 without a
			// position extra, unlike the success path in the handler.
			setResult(1000, intent1);
			finish();
			break;
		case R.id.left_bt:
			// 跳转到概率点隐患保存界面
			Intent intent2 = new Intent(GzdcYhZgActivity.this,
					GzdcSaveYhActivity.class);
			setResult(1000, intent2);
			finish();
			break;
		}
	}

	/**
	 * 提交隐患信息
	 */
	private void submitDataYhInfo() {
		// 是否有网络
		if (SafetyApp.netState && yhId != null && !"".equals(yhId)) {
			// Reached only when online and yhId is non-empty, otherwise the method returns with no
			// message; yhId must parse as a long.
			TbGzdcYh tbGzdcYh = new TbGzdcYh();
			tbGzdcYh.setId(Long.parseLong(yhId));
			// 整改情况
			zgqk = zgQk_ev.getText().toString().trim();
			// trim() never yields null, so the empty check is what rejects blank input; each
			// rejected field shows a toast and returns before any request.
			if (zgqk != null && !"".equals(zgqk)) {
				tbGzdcYh.setYhQk(zgqk);
			} else {
				Util.showToast(this, "请填写整改情况!");
				return;
			}
			// 整改责任人
			zgzrr = zgZrr_ev.getText().toString().trim();
			if (zgzrr != null && !"".equals(zgzrr)) {
				tbGzdcYh.setPersonName(zgzrr);
			} else {
				Util.showToast(this, "请填写整改责任人!");
				return;
			}
			String strTbGzdcYh = JSONArray.toJSONString(tbGzdcYh);
			LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
			// 图片的type
			String iamgeType = null;
			// The extension is the text after the last dot: "/sd/a.jpg" gives "jpg", and with no
			// dot lastIndexOf returns -1, so the whole path is used.
			if (picPath != null && !"".equals(picPath)) {
				iamgeType = picPath.substring(picPath.lastIndexOf(".") + 1);
			}
			// 图片字符串型式
			String imageStr = null;
			// The bitmap comes from onActivityResult; without a picked photo both imageStr and
			// iamgeType go out as null, which LinkedHashMap accepts.
			if (myBitmap != null) {
				imageStr = ImageUtils.bitmaptoString(myBitmap);
			}
			map.put("strTbGzdcYh", strTbGzdcYh);
			map.put("spfjid", spFjId);
			map.put("imageStr", imageStr);
			map.put("iamgeType", iamgeType);
			// The handler closes this dialog for whatever code the task posts.
			DialogUtils.startProgressDialog(this, "隐患整改信息提交中!请稍候!");
			new Thread(new PostYhZgDataTask(map)).start();
		}
	}

	/**
	 * 初始化ship
	 */
	private void initShip() {
		if (SafetyApp.netState) {
			// Both branches run the same task and differ only in the spId and type values sent; a
			// usable reply comes back as code 142.
			DialogUtils.startProgressDialog(this, "初始化数据中!!!");
			if (hisSpFjId != null && !"".equals(hisSpFjId)) {
				new Thread(new LoadYhFjIdTask(hisSpFjId, "3")).start();//隐患排查新增的视频
			} else {
				new Thread(new LoadYhFjIdTask("-1", "2")).start();//规则点或隐患排查新增的视频
			}
		} else {
			Util.showToast(this, "网络未连接,请检查网络!");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The decoded bitmap is kept for submit, while zoomBitmapShow displays the picture from
		// the path.
		if (resultCode == RESULT_OK && requestCode == TO_SELECT_PHOTO) {
			picPath = data.getStringExtra("photo_path");
			if (picPath != null && !"".equals(picPath)) {
				myBitmap = ImageUtils.getimage(picPath);
				ImageUtils.zoomBitmapShow(picPath, zgImage_iv);
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Runs each time the activity stops, not only when it finishes.
		HK_MainInit.getInstance().CloseMsg();
	}

	/**
	 * 获取视频附件Id
	 */
	private class LoadYhFjIdTask implements Runnable {
		LinkedHashMap<String, String> map;
		/**
		 * Shadows the activity's spFjId: this is the id sent as spId, and the activity field
		 * changes only when the handler takes the reply.
		 */
		private String spFjId;
		private String type;

		public LoadYhFjIdTask(String spFjId, String type) {
			this.spFjId = spFjId;
			this.type = type;
		}

		@Override
		public void run() {
			Message msg = handler.obtainMessage();
			try {
				map = new LinkedHashMap<String, String>();
				map.put("phoneId", phoneId);
				map.put("spId", spFjId);
				map.put("type", type);
				// 执行网络请求
				String spFjIdStr = NetUtil.getStringFromService(map,
						"beginCheckYhSpSave");
				// A null reply or "-1" counts as failure; any other string is passed on in msg.obj
				// as the attachment id under code 142.
				if (spFjIdStr != null && !"-1".equals(spFjIdStr)) {
					msg.obj = spFjIdStr;
					msg.what = 142;
				} else {
					msg.what = POST_YHINFOFJID_FAIL;
				}
			} catch (Exception e) {
				e.printStackTrace();
				msg.what = POST_YHINFOFJID_FAIL;
			}
			handler.sendMessage(msg);
		}
	}

	/**
	 * 提交上传数据
	 * 
	 */
	private class PostYhZgDataTask implements Runnable {
		LinkedHashMap<String, String> map;

		public PostYhZgDataTask(LinkedHashMap<String, String> map) {
			this.map = map;
		}

		@Override
		public void run() {
			Message msg = handler.obtainMessage();
			try {
				String zgStatus = NetUtil
						.getStringFromService(map, CHECK_YH_ZG);
				// 隐患保存(提交)是否成功
				if (zgStatus != null && !"1".equals(zgStatus)) {
					msg.what = 131;
				} else {
					msg.what = 134;
				}
			} catch (Exception e) {
				e.printStackTrace();
				msg.what = 134;
			}
			handler.sendMessage(msg);
		}
	}

	/**
	 * 界面执行Handler
	 */
	private CustomHandler handler = new CustomHandler(this) {
		@Override
		public void handleMessage(Message msg) {
			// Closed first for every code because both tasks open the progress dialog before they
			// start.
			DialogUtils.stopProgressDialog();
			switch (msg.what) {
			case 142:
				spFjId = (String) msg.obj;
				// An id passed in by the caller wins; only when none was given does the new id
				// fill both arguments.
				hisSpFjId = (hisSpFjId == null || "".equals(hisSpFjId))?spFjId:hisSpFjId;
				if (spFjId != null && !spFjId.equals("")) {
					rec = HK_MainInit.getInstance().StartRecVideoUI(
							GzdcYhZgActivity.this, hisSpFjId, spFjId);
					// A zero return removes the video click listener, so recording cannot be
					// started again from this screen.
					if (rec == 0) {
						zgShip_iv.setOnClickListener(null);
					}
				} else {
					Util.showToast(GzdcYhZgActivity.this, "初始化视频失败,请与技术支持联系!");
				}
				break;
			case POST_YHINFOFJID_FAIL:
				Util.showToast(GzdcYhZgActivity.this, "初始化视频失败,请与技术支持联系!");
				break;
			case 131:
				Util.showToast(GzdcYhZgActivity.this, "隐患整改成功!");
				// 跳转到概率点隐患保存界面
				Intent data = new Intent(GzdcYhZgActivity.this,
						GzdcSaveYhActivity.class);
				data.putExtra("position", position);
				setResult(1000, data);
				finish();
				break;
			case 134:
				Util.showToast(GzdcYhZgActivity.this, "隐患提交失败!");
				break;
			}
		}
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed (true) and finishes with code 1000; every other key goes to the
		// default handling.
		boolean flag=true;
		if(keyCode==KeyEvent.KEYCODE_BACK){
			intent = new Intent(GzdcYhZgActivity.this, GzdcSaveYhActivity.class);
			setResult(1000, intent);
			finish();
		}else{
			flag= super.onKeyDown(keyCode, event);
		}
		return flag;
	};
}

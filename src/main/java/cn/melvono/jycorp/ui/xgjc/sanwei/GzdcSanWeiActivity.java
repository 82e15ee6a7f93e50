/*
 * Records a safety-violation (三违) report: the user types a description, picks one of three
 * violation types, may attach a photo and may start a video recording, then submits. A chosen
 * photo comes back through onActivityResult, which keeps the decoded bitmap in myBitmap until
 * submit encodes it as a string. The video request and the submit request each run on a background
 * thread and report back by message code to one shared handler. That handler closes the progress
 * dialog and, for the video request, stores the returned id in spFjId so the next submit includes
 * it. The right title button opens the report list for the same phone id.
 */
package cn.melvono.jycorp.ui.xgjc.sanwei;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.ui.xgjc.bean.TbGzdcSanWei;
import cn.melvono.jycorp.utils.DialogUtils;
import cn.melvono.jycorp.utils.ImageUtils;
import cn.melvono.jycorp.utils.Util;
import aqpt.offlinedata.custom.view.ClearEditText;
import cn.melvono.jycorp.widget.SelectPicActivity;

import com.alibaba.fastjson.JSONArray;
import com.pelderio.smartvideophonemsg.HK_MainInit;

import java.util.LinkedHashMap;

/**
 * Description: 工作督察--> 三违记录
 * phoneId: 手机标识
 * corpId：所属企业
 * remarks：三违描述
 * lxId：视频编号
 * swType：三违类型（1, 2, 3）
 * imageStr：图片的base64  （需要对所添加的图片压缩成base64后传值）
 */
public class GzdcSanWeiActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	private Button btChakan;
	private String phoneId;
	private String corpId;
	private ClearEditText cetRemarks;
	private ImageView ivPic;
	private ImageView ivShip;
	private Button btSubmit;
	private Button btCannel;
	/**
	 * Message codes for the video-id request; they differ from the submit codes 131 and 115
	 * because the one handler receives both kinds of result.
	 */
	private static final int spFjidSuccess = 1;
	private static final int POST_YHINFOFJID_FAIL = 2;
	/**
	 * Request code passed to SelectPicActivity and checked again in onActivityResult.
	 */
	private static final int TO_SELECT_PHOTO = 3;
	private String picPath;
	/**
	 * Decoded copy of the chosen photo; it stays null when none was picked, and a later pick
	 * replaces it.
	 */
	private Bitmap myBitmap;
	private String swType;
	private RadioGroup rgSwType;
	/**
	 * Video id from the server, set only by the handler after a successful video request; submit
	 * sends it as lxId when it is present.
	 */
	private String spFjId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gzdcsanwei);
		phoneId = getIntent().getStringExtra("phoenId");// 手机标识
		// Both ids arrive as strings and are parsed to long only at submit time.
		corpId = getIntent().getStringExtra("corpId");// 所属企业
		initView();
	}

	private void initView() {
		setTitle("三违检查");

		showReturnBtn(true);
		btChakan = (Button) findViewById(R.id.right_bt);
		btChakan.setText("查看");
		btChakan.setVisibility(View.VISIBLE);
		btChakan.setOnClickListener(this);
		// EditText
		cetRemarks = (ClearEditText) findViewById(R.id.gzdc_sw_remarks);
		// imageView
		ivPic = (ImageView) findViewById(R.id.gzdc_sw_pic);
		ivShip = (ImageView) findViewById(R.id.gzdc_sw_ship);
		// Button
		btSubmit = (Button) findViewById(R.id.gzdc_sw_submit);
		btCannel = (Button) findViewById(R.id.gzdc_sw_cannel);
		// RadioGroup
		rgSwType = (RadioGroup) findViewById(R.id.gzdc_sw_swType);

		ivPic.setOnClickListener(this);
		ivShip.setOnClickListener(this);
		btSubmit.setOnClickListener(this);
		btCannel.setOnClickListener(this);
		rgSwType.setOnCheckedChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.gzdc_sw_pic:// 选择照片
			Intent intent = new Intent(this, SelectPicActivity.class);
			startActivityForResult(intent, TO_SELECT_PHOTO);
			break;
		case R.id.gzdc_sw_ship:// 拍摄
			// Video needs the network, so nothing is started while SafetyApp.netState is false.
			if (SafetyApp.netState) {
				startVideo();
			} else {
				Util.showToast(this, "网络未连接,请检查网络!");
			}
			break;
		case R.id.gzdc_sw_submit:// 提交数据
			submitData();
			break;
		case R.id.gzdc_sw_cannel:// 取消
			finish();
			break;
		case R.id.left_bt:
			finish();
			break;
		case R.id.right_bt:// 查询三违列表
			Intent listIntent = new Intent(this, GzdcSwLookActivity.class);
			listIntent.putExtra("phoneId", phoneId);
			startActivity(listIntent);
			break;
		}
	}

	/**
	 * 启动视频
	 */
	private void startVideo() {
		DialogUtils.startProgressDialog(this, "初始化视频数据中,请稍后");
		new Thread(new LoadYhFjIdTask()).start();
	}

	/**
	 * 处理选择照片的结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {// 选择照片
			if (requestCode == TO_SELECT_PHOTO) {
				// Reached only when the picker returned RESULT_OK for TO_SELECT_PHOTO; a missing
				// or empty path leaves the earlier photo in place.
				picPath = data.getStringExtra("photo_path");
				if (picPath != null && !"".equals(picPath)) {
					// 获得原图转成的bitmap
					myBitmap = ImageUtils.getimage(picPath);
					// 处理后正确显示
					ImageUtils.zoomBitmapShow(picPath, ivPic);
				}
			}
		}
	}

	/**
	 * 提交数据
	 */
	private void submitData() {
		// 构建三违对象
		TbGzdcSanWei sanWei = new TbGzdcSanWei();
		// Checks run in order: an empty description stops first and takes focus, then a missing
		// type; the video id and the photo are optional.
		sanWei.setCorpId(Long.parseLong(corpId));
		sanWei.setPhoneId(Long.parseLong(phoneId));
		String remarks = cetRemarks.getText().toString().trim();// 描述
		if (remarks != null && !"".equals(remarks)) {
			sanWei.setRemarks(remarks);
			// 三违类型
			// swType stays null until a radio button is checked, so the form cannot be sent
			// without a choice.
			if (swType != null && !swType.equals("")) {
				sanWei.setSwType(swType);
				// 视频编号
				if (spFjId!=null&&!"".equals(spFjId)) {
					sanWei.setLxId(Long.parseLong(spFjId));
				}
				// 图片
				String imageStr = null;
				if (myBitmap != null) {
					imageStr = ImageUtils.bitmaptoString(myBitmap);
				}
				
				// 准备提交
				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
				map.put("strTbGzdcSanWei", JSONArray.toJSONString(sanWei));
				// The image is optional; imageStr stays null when no photo was chosen.
				map.put("imageStr", imageStr);

				// The dialog stays up until the handler receives the PostDataTask result.
				DialogUtils.startProgressDialog(this, "提交数据中...");
				new Thread(new PostDataTask(map)).start();
			} else {
				Util.showToast(this, "请填写三违类型");
			}
		} else {
			cetRemarks.requestFocus();
			Util.showToast(this, "请填写三违描述!!!");
		}
	}

	/**
	 * 三违类型单选
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Maps the three radio ids to the type codes "1", "2" and "3"; any other id leaves swType
		// unchanged.
		switch (checkedId) {
		case R.id.gzdc_sw_zuoye:
			swType = "1";
			break;
		case R.id.gzdc_sw_zhihui:
			swType = "2";
			break;
		case R.id.gzdc_sw_jilv:
			swType = "3";
			break;
		}
	}

	/**
	 * Leaving the screen closes the video window that StartRecVideoUI opened.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		// 隐藏视频窗口
		HK_MainInit.getInstance().CloseMsg();
	}

	/** 获取视频参数 */
	private class LoadYhFjIdTask implements Runnable {

		@Override
		public void run() {
			Message msg = handler.obtainMessage();
			try {
				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
				map.put("phoneId", phoneId);
				// The request sends spId -1 and type "6" (三违); a null or "0" reply, or any
				// exception, becomes POST_YHINFOFJID_FAIL.
				map.put("spId", -1 + "");
				// 6：三违
				map.put("type", "6");
				String result = NetUtil.getStringFromService(map, "beginCheckYhSpSave");
				if (result != null && !"0".equals(result)) {
					msg.obj = result;
					msg.what = spFjidSuccess;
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

	/** 提交三违数据 */
	private class PostDataTask implements Runnable {

		private LinkedHashMap<String, String> map;

		public PostDataTask(LinkedHashMap<String, String> map) {
			super();
			this.map = map;
		}

		@Override
		public void run() {
			Message msg = handler.obtainMessage();
			try {
				String result = NetUtil.getStringFromService(map, "saveSanWei");
				// Only the exact reply "1" counts as saved (131); any other reply or an exception
				// gives 115.
				if (result != null && "1".equals(result)) {
					msg.what = 131;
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

	private CustomHandler handler = new CustomHandler(this) {

		@Override
		public void handleMessage(Message msg) {
			// Every result from either task first closes the progress dialog, so each request
			// posts exactly one message.
			DialogUtils.stopProgressDialog();
			super.handleMessage(msg);
			switch (msg.what) {
			case 131:
				Util.showToast(GzdcSanWeiActivity.this, "三违检查上报成功!");
				finish();
				break;

			// A failed video request only closes the dialog; 115 has no case here and goes only to
			// the base handler.
			case POST_YHINFOFJID_FAIL:
				break;
			case spFjidSuccess:
				spFjId = (String) msg.obj;
				// A reply of "-1" is stored but starts no recording, so a later submit still sends
				// lxId -1.
				if (spFjId != null && !"".equals(spFjId) && !spFjId.equals("-1")) {
					int rec = HK_MainInit.getInstance().StartRecVideoUI(GzdcSanWeiActivity.this, spFjId, "0");
					if (rec == 0) {// 成功
						// Once the recorder starts (return 0), the shoot image loses its listener,
						// so a second video cannot be started from this screen.
						ivShip.setOnClickListener(null);
					}
				}
				break;
			}
		}

	};

}

/*
 * Shows one rectified hazard record read-only, looked up by the "yhId" string passed in the
 * Intent. onCreate sets up the image loader and views, then initData starts a progress dialog and
 * runs LoadObjectRunnable on a new thread with the id and the "beginCheckYhEdit" function name.
 * The handler on the main thread closes the dialog and, on message 114, stores the returned
 * TbGzdcYhView2 in yh and fills the screen through showView. Images are fetched by bitmapUtils and
 * scaled into their ImageView by customBitmapLoad. Tapping the video thumbnail plays the record's
 * video by title through HK_MainInit.
 */
package cn.melvono.jycorp.ui.xgjc.histList;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.conn.LoadObjectRunnable;
import cn.melvono.jycorp.constant.NetConstant;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.ui.xgjc.bean.TbGzdcYhView2;
import cn.melvono.jycorp.utils.BitmapHelp;
import cn.melvono.jycorp.utils.DialogUtils;
import cn.melvono.jycorp.utils.ImageUtils;

import com.pelderio.smartvideophonemsg.HK_MainInit;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

import java.util.LinkedHashMap;

/**
 * 巡更管理模块 整改隐患，查看模块
 */
public class GzdcHisYhzgLookActivity extends BaseActivity implements View.OnClickListener{
	
	
	private TextView person_tv;
	private TextView time_tv;
	private TextView zgqk_tv;
	private RadioButton rbtnYb;
	private RadioButton rbtnZd;
	private ImageView pic_iv;
	private ImageView shipin_iv;
	private LinearLayout spll;
	
	/** 隐患信息 */
	private TbGzdcYhView2 yh;
	private String yhId;
	
	BitmapUtils bitmapUtils;
	
	/** 隐患级别 */
	private String yhLevel;
	
	/**
	 * Server function name handed to LoadObjectRunnable; it selects which record lookup the
	 * request performs.
	 */
	private static final String BEGINCHECKYHEDIT = "beginCheckYhEdit";
	
	private CustomHandler handler = new CustomHandler(this){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Runs before the switch, so any reply, including failures, closes the dialog opened
			// in initData.
			DialogUtils.stopProgressDialog();
			switch (msg.what) {
			// 114 is the only code acted on; any other code just closes the dialog and leaves the
			// views empty.
			case 114:
				yh = (TbGzdcYhView2) msg.obj;
				if(yh!=null){
					//显示内容
					showView();
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gzdc_hiszgyh_look);
		Intent intent = getIntent();
		yhId = intent.getStringExtra("yhId");
		initBitmapUtils();
		initView();
		initData();
	}

	/**
	 * 初始化bitmapUtils
	 */
	private void initBitmapUtils() {
		bitmapUtils = BitmapHelp.getBitmapUtils(this);
	}
	
	private void initView() {
		setTitle("整改隐患详细信息查看");
		showReturnBtn(true);
		person_tv = (TextView) this.findViewById(R.id.gzdc_hiszgyh_look_person);
		zgqk_tv = (TextView) this.findViewById(R.id.gzdc_hiszgyh_look_zgqk);
		time_tv = (TextView) this.findViewById(R.id.gzdc_hiszgyh_look_time);
		pic_iv = (ImageView) this.findViewById(R.id.gzdc_hiszgyh_look_pic_iv);
		shipin_iv = (ImageView) this.findViewById(R.id.gzdc_hiszgyh_look_shipin_iv);
		rbtnYb = (RadioButton) this.findViewById(R.id.gzdc_hiszgyh_look_yiban);
		rbtnZd = (RadioButton) this.findViewById(R.id.gzdc_hiszgyh_look_zhongda);
		
		shipin_iv.setOnClickListener(this);
		
		spll = (LinearLayout) this.findViewById(R.id.gzdc_hiszgyh_look_spll);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// When offline, no request is made and no dialog is shown, so the screen stays blank.
		if(SafetyApp.netState){
			LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
			map.put("yhId", yhId);
			DialogUtils.startProgressDialog(this, "");
			new Thread(new LoadObjectRunnable(map, handler, 
					TbGzdcYhView2.class, BEGINCHECKYHEDIT)).start();
		}
	}
	
	/**
	 * 显示内容
	 */
	private void showView() {
		time_tv.setText(yh.getYhDate());
		person_tv.setText(yh.getZgPersonName());
		zgqk_tv.setText(yh.getYhQk());
		// Only "1" means major (rbtnZd); any other value, including null, falls to general
		// (rbtnYb).
		yhLevel = yh.getZgYhLevel();
		
		if(yhLevel!=null && yhLevel.equals("1")){
			rbtnZd.setChecked(true);
			// The unchecked button is made unclickable so the level shown cannot be changed on
			// this read-only screen.
			rbtnYb.setClickable(false);
		}else{
			rbtnYb.setChecked(true);
			rbtnZd.setClickable(false);
		}
		
		String yhImageUrl = yh.getZgImagePath();
		if(yhImageUrl!=null && !"".equals(yhImageUrl)){
			// The full URL is SafetyApp.url + NetConstant.PIC_PATH + the stored relative path; a
			// null or empty path skips loading and the view keeps its layout default.
			bitmapUtils.display(pic_iv, SafetyApp.url+NetConstant.PIC_PATH
					+yhImageUrl, new customBitmapLoad());
		}
		// The video section is shown only when a video id is present; its thumbnail is loaded only
		// if a thumbnail path is also present.
		if(yh.getZgSpId()!=null && !"".equals(yh.getZgSpId())){
			spll.setVisibility(View.VISIBLE);
			String spPath = yh.getZgSpPath();
			if(spPath!=null && !"".equals(spPath)){
				bitmapUtils.display(shipin_iv, SafetyApp.url+NetConstant.PIC_PATH
						+spPath, new customBitmapLoad());
			}
		}
	}
	
	private class customBitmapLoad extends BitmapLoadCallBack<ImageView>{

		@Override
		public void onLoadCompleted(ImageView container, String uri,
				Bitmap bitmap, BitmapDisplayConfig config,
				BitmapLoadFrom from) {
			// Scales the loaded bitmap to fit the container through ImageUtils instead of letting
			// the loader set it directly.
			ImageUtils.zoomBitmapShow(bitmap, container);
		}

		/**
		 * Left empty, so a failed load leaves the ImageView as it was.
		 */
		@Override
		public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_bt:
			finish();
			break;
		case R.id.gzdc_hiszgyh_look_shipin_iv:
			//播放视频
			String spTitle = yh.getZgSpTitle();
			if(spTitle!=null && !"".equals(spTitle)){
				HK_MainInit.getInstance().StartPlayVideoUI(this, spTitle);
			}
			break;
		}
	}

}

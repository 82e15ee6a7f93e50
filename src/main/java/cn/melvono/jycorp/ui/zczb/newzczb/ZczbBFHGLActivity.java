/*
 * Collects a hazard report from a form and posts it as JSON to the saveYh service. The place, part
 * and description fields are prefilled from intent extras, while the measures and optional
 * deadlines, responsible persons and photos are entered here. onCreate builds the views, and the
 * submit listener validates four text fields in turn, fills savebean and calls saveData.
 * saveData's background thread reports through handler, which on success sets result 555 and
 * closes the screen. Person and photo pickers return through onActivityResult, which fills the
 * person id and name fields and the photo lists that the submit step reads.
 */
package cn.melvono.jycorp.ui.zczb.newzczb;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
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
import cn.melvono.jycorp.ui.zczb.adapter.ImageAdapter;
import cn.melvono.jycorp.ui.zczb.bean.TbCorpDeptVo;
import cn.melvono.jycorp.ui.zczb.bean.TbZczbYhSaveVo;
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

/**
 * Acts as click listener for the add-photo button and as selection listener for the gallery, which
 * drives the page-dot indicator.
 */
public class ZczbBFHGLActivity extends BaseActivity implements 
	OnClickListener,OnItemSelectedListener{
	private Button addPhoto_bt;
	private TextView mTxtYszzr,mTxtZgzzr;
	private TextView cet_gl_ysqx,cet_gl_zgqx;
	private Button cancel_bt;
	private Button sumbit_bt;
	private ImageGallery gallery;
	private ImageAdapter imageAdapter;
	/**
	 * imagePaths and bitmaps grow together, one entry per chosen photo; the adapter displays
	 * imagePaths while addImage encodes bitmaps.
	 */
	private ArrayList<String> imagePaths = new ArrayList<String>();
	private ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
	/**
	 * TO_SELECT_PHOTO, REQUEST_ZGZZR and REQUEST_YSZZR only tell apart the results arriving in
	 * onActivityResult.
	 */
	private static final int TO_SELECT_PHOTO = 3;
	private RelativeLayout rl_pic;
	
	
	private static final int REQUEST_ZGZZR = 100;
	private static final int REQUEST_YSZZR = 101;
	
	private ClearEditText et_glr_dangerPlace,et_glr_zgcs,et_glr_dangerDescribe,et_glr_yinHuanBuWei;
	/**
	 * These four rows hold the deadline and responsible-person inputs, and initView shows them
	 * only for users whose login department flag is "0".
	 */
	private LinearLayout ln_zgqx,ln_zgzrr,ln_ysqx,ln_yszrr;
	
	/**
	 * Posts saveJson on a background thread and leaves the progress dialog to the handler. A
	 * message with what=0 is sent only after the service call returns. If the call throws, a
	 * message with what=1 is sent and the screen stays open.
	 */
	private void saveData(){
		DialogUtils.startProgressDialog(ZczbBFHGLActivity.this, "加载中...请稍后!");
		   new Thread(new Runnable() {
			@Override
			public void run() {
				Message message = new Message();
				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
				// The JSON built by the submit listener goes under the key saveYh; string
				// concatenation turns a null saveJson into the text null.
				map.put("saveYh",""+saveJson);//上传对象数据
				try {
					result = NetUtil.getStringFromService(map,method_name);
					
					// Success is signalled whenever the call returns without throwing, whatever
					// the content of result.
					message.what=0;	
					handler.sendMessage(message);
					
					// result is kept in a field but only logged; the handler never reads it.
					Log.i("xxxx",""+result);
				} catch (Exception e) {
					e.printStackTrace();
					message.what=1;
					handler.sendMessage(message);
				}
				
			}
			}).start();
	}
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guanliren);
		Long time=System.currentTimeMillis();
		// The formatted current time replaces the field's initial value, so both deadline pickers
		// open at the present moment.
		initEndDateTime=getCurrentTime(time);
		setTitle("检查修改");
		// One bean per screen: a second submit reuses it and overwrites every field that is set
		// again.
		savebean = new TbZczbYhSaveVo();
		initView();
		initData();
	}
	
	private TbZczbYhSaveVo savebean;
	private  String st_glr_dangerPlace,st_glr_dangerDescribe,st_glr_zgcs,st_glr_yinHuanBuWei,
	st_glr_zgqx,st_glr_ysqx,st_glr_zgzrr,st_glr_yszrr,st_glr_zgzrr_name,st_glr_yszrr_name;
	
	private void initView(){
		sumbit_bt = (Button) findViewById(R.id.sumbit_bt);
		cancel_bt=(Button) findViewById(R.id.cancel_bt);
		//权限控制
		ln_zgqx=(LinearLayout) findViewById(R.id.ln_zgqx);
		ln_zgzrr=(LinearLayout) findViewById(R.id.ln_zgzrr);
		ln_ysqx=(LinearLayout) findViewById(R.id.ln_ysqx);
		ln_yszrr=(LinearLayout) findViewById(R.id.ln_yszrr);
		//照片列表
		rl_pic=(RelativeLayout) findViewById(R.id.rl_pic);
		rl_pic.setOnClickListener(this);
		// The null check comes first, so users without a flag get the hidden layout.
		if (SafetyApp.getUserInfo().getLoginCorpDeptMf()!=null&&
			SafetyApp.getUserInfo().getLoginCorpDeptMf().equals("0")) {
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
		
		mTxtYszzr = (TextView)findViewById(R.id.tv_yszrr);
		mTxtYszzr.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both person pickers start the same activity; only the request code decides which
				// id and name pair is filled.
				Intent intent = new Intent(ZczbBFHGLActivity.this, SelectPersonActivity.class);
				startActivityForResult(intent, REQUEST_YSZZR);
			}
		});
		
		cet_gl_ysqx = (TextView)findViewById(R.id.cet_gl_ysqx);
		
		cet_gl_zgqx = (TextView)findViewById(R.id.cet_gl_zgqx);
		
		et_glr_zgcs = (ClearEditText)findViewById(R.id.et_glr_zgcs);
		
		mTxtZgzzr = (TextView)findViewById(R.id.tv_zgzrr);
		mTxtZgzzr.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ZczbBFHGLActivity.this, SelectPersonActivity.class);
				startActivityForResult(intent, REQUEST_ZGZZR);
			}
		});
		
		
    	et_glr_dangerPlace= (ClearEditText) findViewById(R.id.et_glr_dangerPlace);
    	// If the extra is absent, the concatenation shows the literal text null in the field.
    	et_glr_dangerPlace.setText(""+getIntent().getStringExtra("yhDd"));
    	et_glr_yinHuanBuWei= (ClearEditText) findViewById(R.id.et_glr_yinHuanBuWei);
    	et_glr_yinHuanBuWei.setText(""+getIntent().getStringExtra("yhBW"));
    	et_glr_dangerDescribe= (ClearEditText) findViewById(R.id.et_glr_dangerDescribe);
    	et_glr_dangerDescribe.setText(""+getIntent().getStringExtra("yhMS"));
    	
		
		
    	//添加照片
    	addPhoto_bt = (Button) findViewById(R.id.btn_glr_addPhoto);
    	//显示照片页数ViewGroup
		viewGroup = (LinearLayout) findViewById(R.id.ll_glr_viewGroup);
		ImageView emptyView = (ImageView) findViewById(R.id.iv_glr_entry);
			
		//新建gallery，并设置其适配器
		gallery = (ImageGallery) findViewById(R.id.imageGallery_glr_gallery);
		gallery.setEmptyView(emptyView);
	        
		imageAdapter = new ImageAdapter(imagePaths,this);
	    gallery.setAdapter(imageAdapter);
		gallery.setOnItemSelectedListener(this);
		addPhoto_bt.setOnClickListener(this);
		
		sumbit_bt.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				

				
				// Fields are checked in the order place, measures, part, description; the first
				// empty one shows a toast and nothing is sent. Because of trim, input of only
				// spaces counts as empty.
				st_glr_dangerPlace=et_glr_dangerPlace.getText().toString().trim();
				if(st_glr_dangerPlace==null||st_glr_dangerPlace==""||
					st_glr_dangerPlace.equals("")){
					Toast.makeText(ZczbBFHGLActivity.this, "请填写隐患地点！", Toast.LENGTH_SHORT).show();
				}else {
					st_glr_zgcs=et_glr_zgcs.getText().toString().trim();
					if(st_glr_zgcs==null||st_glr_zgcs==""||
					   st_glr_zgcs.equals("")){
						Toast.makeText(ZczbBFHGLActivity.this, "请填写整改措施！", Toast.LENGTH_SHORT).show();
					}else {
						st_glr_yinHuanBuWei=et_glr_yinHuanBuWei.getText().toString().trim();
						if(st_glr_yinHuanBuWei==null||st_glr_yinHuanBuWei==""||
						   st_glr_yinHuanBuWei.equals("")){
							Toast.makeText(ZczbBFHGLActivity.this, "请填写隐患部位！", Toast.LENGTH_SHORT).show();
						}else {
							st_glr_dangerDescribe=et_glr_dangerDescribe.getText().toString().trim();
							if(st_glr_dangerDescribe==null||st_glr_dangerDescribe==""||
							  st_glr_dangerDescribe.equals("")){
								Toast.makeText(ZczbBFHGLActivity.this, "请填写隐患描述！", Toast.LENGTH_SHORT).show();
							}else {
								// Deadlines are read as displayed text from the picker views and
								// may be empty if never chosen.
								st_glr_zgqx=cet_gl_zgqx.getText().toString().trim();
								st_glr_ysqx=cet_gl_ysqx.getText().toString().trim();
								String image;
								// addImage returns null when no photo was added.
								image = addImage();
								
								savebean.setYhAdds(st_glr_dangerPlace);
								savebean.setYhBwei(st_glr_yinHuanBuWei);
								savebean.setYhQk(st_glr_dangerDescribe);
								savebean.setYhGzTime(st_glr_zgqx);
								savebean.setYhYsTime(st_glr_ysqx);
								// Person ids and names stay null unless a picker returned, which
								// is always the case while those rows are hidden.
								savebean.setYhZgZrrId(st_glr_zgzrr);
								savebean.setYhGzZrr(st_glr_zgzrr_name);
								savebean.setYhYxfw(st_glr_zgcs);
								// The reporter id is the login department id, not a person chosen
								// on this screen.
								savebean.setYhSbZrrId(SafetyApp.loginCorpDeptId);
								savebean.setYhSbZrr(SafetyApp.getUserInfo().getUserName()+"");
								savebean.setYhYsZrrId(st_glr_yszrr);
								savebean.setYhYsZrr(st_glr_yszrr_name);
								
								savebean.setPicFileArr(image);
								savebean.setBzhId(getIntent().getStringExtra("bzhId"));
								savebean.setYhType("1");
								savebean.setCorpId(""+SafetyApp.getLoginCropId());
								
								// Status "1" goes to flag-"0" users and "0" to everyone else,
								// matching the visibility rule in initView.
								if (SafetyApp.loginCorpDeptMf.equals("0")) {
									savebean.setYhCorpStatus("1");
								}else {
									savebean.setYhCorpStatus("0");
								}
								saveJson=JSON.toJSONString(savebean);
								Log.i("saveJson", ""+saveJson);
								saveData();
							}
						}
					}
				}
			}
		});
		
		cancel_bt.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent mIntent=new Intent();
				// Cancel returns code 111 with an empty intent, distinct from the 555 that a
				// successful save returns.
				ZczbBFHGLActivity.this.setResult(111, mIntent);
				ZczbBFHGLActivity.this.onBackPressed();
			}
		});
		
		cet_gl_zgqx.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Each tap builds a fresh picker seeded with initEndDateTime and writes the chosen
				// value into the tapped text view.
				DateTimePickDialogUtil dateTimePicKDialog=new DateTimePickDialogUtil(ZczbBFHGLActivity.this,initEndDateTime);
				dateTimePicKDialog.dateTimePicKDialog(cet_gl_zgqx);
			}
		});
		
		cet_gl_ysqx.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				DateTimePickDialogUtil dateTimePicKDialog=new DateTimePickDialogUtil(ZczbBFHGLActivity.this,initEndDateTime);
				dateTimePicKDialog.dateTimePicKDialog(cet_gl_ysqx);
			}
		});
	}
	
	/**
	 * Converts every bitmap with bitmaptoString and ends each with a semicolon, so two photos give
	 * "a;b;" with a trailing separator. Returns null, not an empty string, when there are no
	 * photos.
	 */
	private String addImage(){
	        
	 		StringBuilder imageSb = null;
	 		if(bitmaps!=null&&!bitmaps.isEmpty()){
	 			imageSb = new StringBuilder();
	 			for(Bitmap bitmap:bitmaps){		
	 				imageSb.append(ImageUtils.bitmaptoString(bitmap)).append(";");
	 			}
	 		}
			return imageSb!=null&&imageSb.length()>0?imageSb.toString():null;
	 }
			
	 
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Both cases start SelectPicActivity with TO_SELECT_PHOTO, so the result is handled the
		// same way.
		switch (v.getId()) {
		case R.id.imageGallery_glr_gallery:
			Intent intent3 = new Intent(this,SelectPicActivity.class);
			startActivityForResult(intent3, TO_SELECT_PHOTO);
			break;
		case R.id.btn_glr_addPhoto:
			Intent intent = new Intent(this, SelectPicActivity.class);
			startActivityForResult(intent, TO_SELECT_PHOTO);
			break;
		}
	}
		
		LinearLayout viewGroup;
		private ImageView imageView;
		private ImageView[] imageViews;
		/**
		 * Receives the outcome posted by saveData's thread: what 0 closes the screen with a
		 * result, and what 1 only shows a failure toast.
		 */
		private CustomHandler handler=new CustomHandler(this){
			
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case 0:
					Intent mIntent=new Intent();
					mIntent.putExtra("yes", "yes");
					// The pos extra given to this screen is echoed back, so the caller gets the
					// same position it passed in.
					mIntent.putExtra("pos", ""+getIntent().getStringExtra("pos"));
					ZczbBFHGLActivity.this.setResult(555, mIntent);
					// setResult must run before onBackPressed finishes the activity, otherwise the
					// caller would not receive code 555.
					ZczbBFHGLActivity.this.onBackPressed();
					Toast.makeText(ZczbBFHGLActivity.this,"保存成功",Toast.LENGTH_SHORT).show();
					break;
					case 1:
					Toast.makeText(ZczbBFHGLActivity.this,"保存失败",Toast.LENGTH_SHORT).show();
					break;
				}
			}
	};
	/**
	 * Overwritten in onCreate before any picker can open.
	 */
	private String initEndDateTime = "2016年8月23日 17:44";
	
	private void initData() {			
	}		
    public static String getCurrentTime(long date) {
		// Minute precision, using the default locale and time zone; the output has the same shape
		// that the date pickers start from.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		return sdf.format(new Date(date));
	}
    
    String result;
    /**
     * The service method name, which is also used as the map key in saveData.
     */
    private static String method_name="saveYh";
    String saveJson ; 
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker leaves every field as it was.
		if(resultCode==RESULT_OK){
			switch (requestCode) {
			case TO_SELECT_PHOTO:
				String picPath = data.getStringExtra("photo_path");
				// An empty path is ignored, so imagePaths, bitmaps and the dots stay in step.
				if(picPath != null && !"".equals(picPath)){
		        	imagePaths.add(picPath);
		        	bitmaps.add(ImageUtils.getimage(picPath));
		        	// The dot array is reallocated at the new photo count and then rebuilt in full
		        	// by initRoundView.
		        	imageViews = new ImageView[(imagePaths.size())];
		        	initRoundView(imagePaths.size());
		        	/* 数据适配 */
		        	imageAdapter.notifyDataSetChanged();
				}
				break;
			case REQUEST_ZGZZR:
				// The picker returns a serialized TbCorpDeptVo: its id is stored as a string, and
				// its responsible-person name is both shown and saved.
				TbCorpDeptVo tb = (TbCorpDeptVo) data.getSerializableExtra("person");
				st_glr_zgzrr=""+tb.getId();
				mTxtZgzzr.setText(tb.getDeptZrr());
				st_glr_zgzrr_name=tb.getDeptZrr();
				break;
			case REQUEST_YSZZR:
				TbCorpDeptVo tb1 = (TbCorpDeptVo) data.getSerializableExtra("person");
				st_glr_yszrr=""+tb1.getId();
				mTxtYszzr.setText(tb1.getDeptZrr());
				st_glr_yszrr_name=tb1.getDeptZrr();
				break;
			}
			       
      }
    	 
	}		
			
	/**
	 * 初始化底部圆点的个数
	 * @param size（页数）
	 * 
	 */
	private void initRoundView(int size){
		// Clearing first keeps dots from piling up, since every photo added rebuilds the whole
		// row.
		viewGroup.removeAllViews();
		for (int i = 0; i <size; i++) {	
			imageView = new ImageView(this);
			// Each dot is 18 by 12 pixels, and only the first starts in the selected style.
			imageView.setLayoutParams(new LayoutParams(18,12));
			imageViews[i]=imageView;
			if (i==0) {
				imageViews[i].setBackgroundResource(R.drawable.image_selectedflag);			
				}else {
					imageViews[i].setBackgroundResource(R.drawable.image_unselectedflag);
				}
					viewGroup.addView(imageView);
				}
		}	
	//GALLERY的监听
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
		// Marks the dot at position as selected and every other dot as unselected. With three
		// photos and position 1, dots 0 and 2 become unselected and dot 1 stays selected.
		for (int i = 0; i < imageViews.length; i++) {	
			imageViews[position].setBackgroundResource(R.drawable.image_selectedflag);
		if (position	!= i) {
				imageViews[i].setBackgroundResource(R.drawable.image_unselectedflag);
			}
		}
	}
	//GALLERY的监听
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	    /**
	     * Public and static, so any class can read or replace these entries.
	     */
	    public static String[] DZZ_ADD = { "请选择", "河北省",
		"黄浦江省", "四川省", "浙江省", "其他"};
	
		private ArrayList<TbCorpDeptVo> dataList=new ArrayList<TbCorpDeptVo>();
		
	    
}

/*
 * Shows one hazard record and submits its rectification. onCreate calls getData, which fetches the
 * record on a background thread; the handler's case 0 parses the reply into siBean, fills the
 * read-only text views and loads the record's photos into the first gallery. The user picks a
 * rectification time, enters measures and may add photos to the second gallery through
 * SelectPicActivity. The submit button builds a TbZczbYhSaveVo from siBean, the inputs and the
 * second gallery's bitmaps, serialises it to saveJson, and saveData posts it. The worker threads
 * write result and saveResult, and the handler reads them after receiving the message.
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
import android.widget.Button;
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
import cn.melvono.jycorp.ui.zczb.adapter.ImageAdapter;
import cn.melvono.jycorp.ui.zczb.adapter.ImageAdapter2;
import cn.melvono.jycorp.ui.zczb.bean.SimWclListBean;
import cn.melvono.jycorp.ui.zczb.bean.TbZczbYhSaveVo;
import cn.melvono.jycorp.utils.DialogUtils;
import cn.melvono.jycorp.utils.ImageUtils;
import cn.melvono.jycorp.view.DateTimePickDialogUtil;
import aqpt.offlinedata.custom.view.ClearEditText;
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
 * @see 整改隐患
 * 
 */
public class SimZhengGaiActivity extends BaseActivity implements OnClickListener,OnItemSelectedListener{
	private ImageView[] imageViews;
	private ImageView imageView;
	/**
	 * Service method name that getData passes to NetUtil.getStringFromService to load the record.
	 */
	private static String method_name="yhpcqd_yhAddManage";
	private ArrayList<String> imagePaths = new ArrayList<String>();
	private ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
	/**
	 * Raw load response, written by getData's worker thread and parsed by the handler's case 0.
	 */
	String result;
	private RadioButton rt_01,rt_02,rt_03;
	private Button sumbit_bt,cancel_bt;
	private ImageGallery gallery;
	private ImageAdapter2 imageAdapter;
	private Button addPhoto_bt;
	private Button addPhoto_bt2;
	LinearLayout viewGroup;
	LinearLayout viewGroup2;
	/**
	 * Request code that onActivityResult uses to route a picked photo to the first gallery;
	 * TO_SELECT_PHOTO2 (4) routes it to the second.
	 */
	private int TO_SELECT_PHOTO = 3;
	String saveResult;
	String saveJson;
	private TbZczbYhSaveVo savebean;
	private SimWclListBean siBean;
	private TextView et_zhenggai_dangerPlace;
	private TextView cet_zhenggai_dangerDescribe;
	private TextView cet_zhenggai_yinHuanBuWei;
	private TextView cet_zhenggai_yhfw;
	private TextView cet_zhenggai_changeTime;
	private ClearEditText cet_zhenggai_zgcs;
	private String set_zhenggai_changeTime,set_zhenggai_zgcs;
	private ImageView imageView2;
	private ImageView[] imageViews2;
	private ImageGallery gallery2;
	private ImageAdapter imageAdapter2;
	private int TO_SELECT_PHOTO2 = 4;
	private ArrayList<String> imagePaths2 = new ArrayList<String>();
	private ArrayList<Bitmap> bitmaps2 = new ArrayList<Bitmap>();
	/**
	 * Replaced in onCreate with the current time before initView wires the picker, so the literal
	 * is never shown.
	 */
	private String initEndDateTime = "2016年8月23日 17:44"; // 初始化开始时间
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhenggai);
		setTitle("整改隐患记录");
		savebean= new TbZczbYhSaveVo();
		showReturnBtn(true);
		Long time= System.currentTimeMillis();  
		initEndDateTime = getCurrentTime(time);
		initView();
		initData();
	}
	/**
	 * Formats epoch millis with the same pattern DateTimePickDialogUtil receives as its initial
	 * value. SimpleDateFormat is created per call, so the static method needs no shared formatter.
	 */
	public static String getCurrentTime(long date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		return sdf.format(new Date(date));
	}
	/**
	 * Encodes only the second gallery's bitmaps, each followed by ";". For example, two photos
	 * give "A;B;". With no photos it returns null, so picFileArr is left unset.
	 */
	private String addImage(){
		StringBuilder imageSb = null;
		if(bitmaps2==null||bitmaps2.isEmpty()) {
		}else{
			imageSb = new StringBuilder();
			for(Bitmap bitmap:bitmaps2){
				imageSb.append(ImageUtils.bitmaptoString(bitmap)).append(";");
			}
		}
		return imageSb!=null&&imageSb.length()>0?imageSb.toString():null;
	}
	private void initView(){
		showReturnBtn(true);
		rt_01=(RadioButton) findViewById(R.id.rt_01);
		rt_02=(RadioButton) findViewById(R.id.rt_02);
		rt_03=(RadioButton) findViewById(R.id.rt_03);
		sumbit_bt=(Button) findViewById(R.id.sumbit_bt);
		cancel_bt=(Button) findViewById(R.id.cancel_bt);
		cancel_bt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		cet_zhenggai_changeTime=(TextView) findViewById(R.id.cet_zhenggai_changeTime);
		cet_zhenggai_yhfw=(TextView) findViewById(R.id.cet_zhenggai_yhfw);
		cet_zhenggai_changeTime.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				DateTimePickDialogUtil dateTimePicKDialog=new DateTimePickDialogUtil(
						SimZhengGaiActivity.this, initEndDateTime);
				dateTimePicKDialog.dateTimePicKDialog(cet_zhenggai_changeTime);
			}
		});
		cet_zhenggai_zgcs=(ClearEditText) findViewById(R.id.cet_zhenggai_zgcs);
		sumbit_bt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// siBean supplies the responsible-person fields below, so submitting is refused
				// until the load has filled it.
				if(siBean == null){
					Toast.makeText(SimZhengGaiActivity.this, "数据未加载，请稍后重试！", Toast.LENGTH_SHORT).show();
					return;
				}
				set_zhenggai_changeTime=cet_zhenggai_changeTime.getText().toString().trim();
				set_zhenggai_zgcs=cet_zhenggai_zgcs.getText().toString().trim();
				String image=addImage();
				savebean.setPicFileArr(image);
				savebean.setCorpId(""+SafetyApp.getLoginCropId());
				savebean.setYhType("1");
				// A missing intent extra concatenates to the text "null" rather than staying null.
				savebean.setBzhId(getIntent().getStringExtra("bzhId")+"");
				savebean.setYhId(getIntent().getStringExtra("yhId")+"");
				savebean.setYhCorpStatus("2");
				savebean.setYhZgZrrId(siBean.getYhZgZrrId());
				savebean.setYhGzZrr(siBean.getYhZgZrr());
				savebean.setYhYsZrrId(siBean.getYhYsZrrId());
				savebean.setYhYsZrr(siBean.getYhYsZrr());
				savebean.setYhSbZrrId(siBean.getYhSbZrrId());
				savebean.setYhSbZrr(siBean.getYhSbZrr());
				savebean.setYhAdds(siBean.getYhAdds());
				savebean.setYhBwei(siBean.getYhBwei()+"");
				savebean.setYhIsZg("1");
				savebean.setYhYxfw(cet_zhenggai_yhfw.getText().toString().trim());
				// Validation order: an empty time shows the time toast, and the measures are
				// checked only after that. For example, time "" with measures filled still shows
				// the time toast.
				if(set_zhenggai_changeTime != null&&set_zhenggai_changeTime != ""
						&& !set_zhenggai_changeTime.equals("")){
					savebean.setYhGzTime(""+set_zhenggai_changeTime);
					if(set_zhenggai_zgcs != null&&set_zhenggai_zgcs != ""
							&& !set_zhenggai_zgcs.equals("")){
						// yhQk is copied from the loaded record, not taken from user input.
						savebean.setYhQk(""+siBean.getYhQk());
						savebean.setYhJkcs(""+set_zhenggai_zgcs);
						// saveJson is set here on the UI thread before saveData starts the thread
						// that reads it.
						saveJson=JSON.toJSONString(savebean);
						Log.i("saveJson",""+saveJson);
						saveData();
					}else{
						Toast.makeText(SimZhengGaiActivity.this, "请选择整改措施！", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(SimZhengGaiActivity.this, "请选择整改时间！", Toast.LENGTH_SHORT).show();
				}
			}
		});
		et_zhenggai_dangerPlace=(TextView) findViewById(R.id.et_zhenggai_dangerPlace);
		cet_zhenggai_yinHuanBuWei=(TextView) findViewById(R.id.cet_zhenggai_yinHuanBuWei);
		cet_zhenggai_dangerDescribe=(TextView) findViewById(R.id.cet_zhenggai_dangerDescribe);
		addPhoto_bt=(Button) findViewById(R.id.btn_zhenggai_addDangerPhoto);
		viewGroup = (LinearLayout) findViewById(R.id.ll_zhenggai_viewGroup);
		ImageView emptyView = (ImageView) findViewById(R.id.iv_zhenggai_entry);
		gallery = (ImageGallery) findViewById(R.id.imageGallery_zhenggai_gallery);
		// The empty view is shown while imagePaths is empty.
		gallery.setEmptyView(emptyView);
		imageAdapter = new ImageAdapter2(imagePaths, this);
		gallery.setAdapter(imageAdapter);
		gallery.setOnItemSelectedListener(this);
		addPhoto_bt.setOnClickListener(this);
		// The first gallery's add button is hidden, so it only displays photos loaded from the
		// server.
		addPhoto_bt.setVisibility(View.GONE);
		addPhoto_bt2=(Button) findViewById(R.id.btn_zhenggai_addChangedPhoto);
		viewGroup2 = (LinearLayout) findViewById(R.id.ll_zhenggai_viewGroup2);
		ImageView emptyView2 = (ImageView) findViewById(R.id.iv_zhenggai_entry2);
		gallery2 = (ImageGallery) findViewById(R.id.imageGallery_zhenggai_gallery2);
		gallery2.setEmptyView(emptyView2);
		imageAdapter2 = new ImageAdapter(imagePaths2, this);
		gallery2.setAdapter(imageAdapter2);
		// Keeps the second gallery's indicator dots in step with the selected image. It does
		// nothing until a photo has been picked and imageViews2 exists.
		gallery2.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if (imageViews2 != null) {
					for (int i = 0; i < imageViews2.length; i++) {
						imageViews2[position]
								.setBackgroundResource(R.drawable.image_selectedflag);
						if (position != i) {
							imageViews2[i]
									.setBackgroundResource(R.drawable.image_unselectedflag);
						}
					}
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {		
					
			}
		});
		addPhoto_bt2.setOnClickListener(this);
	}
	/**
	 * Only triggers the network load. The views are filled later by the handler.
	 */
	private void initData(){
		getData();
	}
	/**
	 * Rebuilds one 18x12 indicator dot per image and marks the first as selected. The caller must
	 * first allocate imageViews with at least count slots, as onActivityResult does.
	 */
	private void initRoundView(int count){
		viewGroup.removeAllViews();
		for (int i = 0; i < count; i++) {
			imageView = new ImageView(SimZhengGaiActivity.this);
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
	/**
	 * Same as initRoundView, for the second gallery and imageViews2.
	 */
	private void initRoundView2(int count){
		viewGroup2.removeAllViews();
		for (int i = 0; i < count; i++) {
			imageView2 = new ImageView(SimZhengGaiActivity.this);
			imageView2.setLayoutParams(new WindowManager.LayoutParams(18, 12));
			imageViews2[i] = imageView2;
			if (i == 0) {
				imageViews2[i]
				.setBackgroundResource(R.drawable.image_selectedflag);
			} else {
				imageViews2[i]
						.setBackgroundResource(R.drawable.image_unselectedflag);
			}
			viewGroup2.addView(imageView2);  
		}
	}
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == TO_SELECT_PHOTO) {
			// SelectPicActivity returns the chosen file path under "photo_path". An empty or
			// missing path is ignored.
			String picPath = data.getStringExtra("photo_path");
			if (picPath != null && !"".equals(picPath)) {
				imagePaths.add(picPath);
				bitmaps.add(ImageUtils.getimage(picPath));
				// The dot array is reallocated to the new image count, for example from 2 to 3
				// after a third photo, and all dots are rebuilt.
				imageViews = new ImageView[imagePaths.size()];
				initRoundView(imagePaths.size());
				imageAdapter.notifyDataSetChanged();
			}
		}
		if (resultCode == RESULT_OK && requestCode == TO_SELECT_PHOTO2) {
			String picPath = data.getStringExtra("photo_path");
			if (picPath != null && !"".equals(picPath)) {
				imagePaths2.add(picPath);
				// bitmaps2 stays index-aligned with imagePaths2, and only bitmaps2 is encoded by
				// addImage on submit.
				bitmaps2.add(ImageUtils.getimage(picPath));
				imageViews2 = new ImageView[imagePaths2.size()];
				initRoundView2(imagePaths2.size());
				imageAdapter2.notifyDataSetChanged();
			}
		}
	}
	@Override
	public void onClick(View v) {
		// BaseActivity gets the click first. Only the two add-photo buttons are handled here;
		// cancel, submit and the time field have their own listeners.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_zhenggai_addDangerPhoto:
			Intent intent = new Intent(SimZhengGaiActivity.this,SelectPicActivity.class);
			startActivityForResult(intent,TO_SELECT_PHOTO);
			break;
		case R.id.btn_zhenggai_addChangedPhoto:
			Intent intent2 = new Intent(SimZhengGaiActivity.this,SelectPicActivity.class);
			startActivityForResult(intent2,TO_SELECT_PHOTO2);
			break;
		default:
			break;
		}
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,     
			long id) {		
		// imageViews stays null while only server-loaded photos are shown, because case 0 never
		// builds dots, so selection does nothing then.
		if (imageViews != null) {
			for (int i = 0; i < imageViews.length; i++) {
				imageViews[position]
						.setBackgroundResource(R.drawable.image_selectedflag);
				if (position != i) {
					imageViews[i]
							.setBackgroundResource(R.drawable.image_unselectedflag);
				}
			}
		}
	}
	@Override
	public void onNothingSelected(AdapterView<?> parent) {		
	}
	/**
	 * Runs on the thread that created it and receives the worker threads' results. Case 0 means
	 * the load succeeded, 222 means the save succeeded, and -1 means either request threw.
	 */
	private CustomHandler handler = new CustomHandler(this) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				DialogUtils.stopProgressDialog();
				JSONObject jsResult;
				try {
					jsResult = new JSONObject(""+result);
					// getString throws when "TbZczbYh" is absent. That lands in the catch block,
					// so siBean stays null and submit stays blocked.
					String stBean=jsResult.getString("TbZczbYh");
					String zgFj = "";
					if(jsResult.has("zgFj"))
						zgFj=jsResult.getString("zgFj");
					// siBean is assigned only here. If the submit button is pressed before this
					// load succeeds, the submit handler shows a toast and returns.
					siBean=com.alibaba.fastjson.JSONObject.parseObject(stBean, SimWclListBean.class);
					if(zgFj != null && !zgFj.equals("")){
						// zgFj is a JSON array of file names. Each name is turned into a full URL
						// by prefixing the server base URL, port and file directory.
						ArrayList<String> stImage=(ArrayList<String>) JSONArray.parseArray(zgFj, String.class);
						for(int i=0;i<stImage.size();i++){
							imagePaths.add(""+SafetyApp.url+":9830"+"/jysafetyFile//"+stImage.get(i));
						}
						imageAdapter.notifyDataSetChanged();
						Log.i("imagePaths.size",""+imagePaths.size());
						// Setting the adapter again makes the gallery pick up the paths added
						// above.
						gallery.setAdapter(imageAdapter);
					}
					// The ""+ prefix shows a null field as the text "null" instead of failing.
					cet_zhenggai_dangerDescribe.setText(""+siBean.getYhQk());
					et_zhenggai_dangerPlace.setText(""+siBean.getYhAdds());
					cet_zhenggai_yinHuanBuWei.setText(""+siBean.getYhBwei());
					cet_zhenggai_yhfw.setText(""+siBean.getYhYxfw());
					Log.i("wwww",""+result);
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(SimZhengGaiActivity.this, "数据加载失败！", Toast.LENGTH_SHORT).show();
				}
				break;
			case 222:
				Log.i("saveresult",""+saveResult);
				Toast.makeText(SimZhengGaiActivity.this, "整改成功", Toast.LENGTH_SHORT).show();
				// Result code 333 tells the calling screen that the hazard was rectified.
				// onBackPressed then closes this screen.
				Intent mIntent=new Intent(SimZhengGaiActivity.this,SimWclListActivity2.class);
				SimZhengGaiActivity.this.setResult(333, mIntent);
				SimZhengGaiActivity.this.onBackPressed();
				break;
			case -1:
				DialogUtils.stopProgressDialog();
				Toast.makeText(SimZhengGaiActivity.this, "网络请求失败，请稍后重试！", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
	private void saveData(){
		// The dialog is stopped by the handler's -1 case on failure.
		DialogUtils.startProgressDialog(this,"加载中...请稍后!");
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message message = new Message();
				// The whole serialised bean is sent as one parameter named "saveYh", to the
				// service method of the same name.
				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
				map.put("saveYh", ""+saveJson);
				try {
					// If this call throws, message -1 is sent, which stops the progress dialog
					// started in saveData and shows an error.
					saveResult = NetUtil.getStringFromService(map, "saveYh");
					message.what=222;
					handler.sendMessage(message);
				} catch (Exception e) {
					e.printStackTrace();
					message.what=-1;
					handler.sendMessage(message);
				}
			}
		}).start();
	}
	private void getData() {
		DialogUtils.startProgressDialog(SimZhengGaiActivity.this,
				"加载中...请稍后!");

		new Thread(new Runnable() {
			@Override
			public void run() {
				// Each thread builds its own Message, so the load and the save never share one.
				Message message = new Message();
				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
				map.put("yhId", ""+getIntent().getStringExtra("yhId"));
				// toJsp is a fixed parameter sent along with the hazard id.
				map.put("toJsp", "yh_add_zg");
				try {
					// As in saveData, an exception here sends message -1, which stops the dialog;
					// siBean stays null.
					result = NetUtil.getStringFromService(map, method_name);
					message.what=0;
					handler.sendMessage(message);
				} catch (Exception e) {
					e.printStackTrace();
					message.what=-1;
					handler.sendMessage(message);

				}
			}
		}).start();

	}
}

/*
 * Shows one hazard record for acceptance, takes an acceptance time and opinion from the user, and
 * sends the accepted record to the server. onCreate builds the views, then getData fetches the
 * record on a worker thread, and the shared CustomHandler parses it on the main thread into
 * siBean. The handler also fills the read-only fields and loads any rectification photos into two
 * galleries that share one adapter. Submitting copies siBean and the entered fields into savebean
 * and serializes it with fastjson for saveData; a successful save sets result code 444 and closes
 * the screen, while the reject button hands the record id to SimDahuiActivity.
 */
package cn.melvono.jycorp.ui.zczb.yhwcl;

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
import android.widget.TextView;
import android.widget.Toast;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.BaseActivity;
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
 * 隐患验收页面
 */

public class SimYanShouActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemSelectedListener {
	private TextView et_zhenggai_dangerPlace, cet_zhenggai_yinHuanBuWei,
			cet_zhenggai_dangerDescribe, cet_zhenggai_changeTime,
			cet_zhenggai_zgcs,cet_zhenggai_yhfw;

	private Button sumbit_bt, cancel_bt, addPhoto_bt;
	private ImageGallery gallery, gallery2;

	private ImageAdapter2 imageAdapter;

	private ImageView[] imageViews;

	private ImageView imageView;

	/**
	 * Request code for SelectPicActivity; onActivityResult accepts a photo only when both this
	 * code and RESULT_OK match.
	 */
	private int TO_SELECT_PHOTO = 3;

	LinearLayout viewGroup; // 滑动器父容器

	/**
	 * Holds both local picked paths and full server URLs built from the loaded zgFj list, and is
	 * shared by reference with imageAdapter, so changes show after notifyDataSetChanged.
	 */
	private ArrayList<String> imagePaths = new ArrayList<String>(); // 图片路径的数组
	private ArrayList<Bitmap> bitmaps; // 图片的bitmap对象数组

	private static String method_name = "yhpcqd_yhAddManage"; // 方法名
	private TextView cet_yanshou_ysTime;
	private ClearEditText cet_yanshou_ysyj;
	private String set_yanshou_ysTime, set_yanshou_ysyj;
	/**
	 * Created once in onCreate and refilled on every submit, so values from an earlier submit stay
	 * unless they are set again.
	 */
	private TbZczbYhSaveVo savebean;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_yanshou);
		setTitle("验收隐患记录");
		bitmaps = new ArrayList<Bitmap>();
		savebean = new TbZczbYhSaveVo();
		showReturnBtn(true);
		// 获取当前时间
		Long time = System.currentTimeMillis();
		// Replaces the field's default, so the picker always opens at the time the screen was
		// created.
		initEndDateTime = getCurrentTime(time);
		initView();
		initData();

	}

	/**
	 * 时间格式转换
	 * 
	 * @param date
	 * @return
	 */
	public static String getCurrentTime(long date) {
		// Uses the device time zone, zero-padded fields and a 24-hour clock, so a quarter past two
		// in the afternoon ends in 14:15.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");// 可以方便地修改日期格式
		return sdf.format(new Date(date));
	}

	private void initView() {
		et_zhenggai_dangerPlace = (TextView) findViewById(R.id.et_zhenggai_dangerPlace);
		cet_zhenggai_yinHuanBuWei = (TextView) findViewById(R.id.cet_zhenggai_yinHuanBuWei);
		cet_zhenggai_dangerDescribe = (TextView) findViewById(R.id.cet_zhenggai_dangerDescribe);
		cet_zhenggai_changeTime = (TextView) findViewById(R.id.cet_zhenggai_changeTime);
		cet_zhenggai_zgcs = (TextView) findViewById(R.id.cet_zhenggai_zgcs);
		cet_yanshou_ysTime = (TextView) findViewById(R.id.cet_yanshou_ysTime);
		cet_zhenggai_yhfw=(TextView) findViewById(R.id.cet_zhenggai_yhfw);
		cet_yanshou_ysTime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
						SimYanShouActivity.this, initEndDateTime);
				dateTimePicKDialog.dateTimePicKDialog(cet_yanshou_ysTime);
			}
		});
		cet_yanshou_ysyj = (ClearEditText) findViewById(R.id.cet_yanshou_ysyj);
		sumbit_bt = (Button) findViewById(R.id.sumbit_bt);
		cancel_bt = (Button) findViewById(R.id.cancel_bt);
		cancel_bt.setText("打回");
		cancel_bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(SimYanShouActivity.this, SimDahuiActivity.class);
				// Concatenating with an empty string turns a missing extra into the text null
				// instead of a null reference.
				i.putExtra("yhId", getIntent().getStringExtra("yhId")+"");
				// Forwards the result that SimDahuiActivity sets to the activity that started this
				// one; this screen then closes itself.
				i.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
				startActivity(i);
				onBackPressed();
			}
		});
		sumbit_bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// siBean is null until the load message has been parsed, and every
				// responsible-person and location field below is copied from it.
				if (siBean == null) {
					Toast.makeText(SimYanShouActivity.this, "数据未加载，请稍后重试！",
							Toast.LENGTH_SHORT).show();
					return;
				}
				set_yanshou_ysTime = cet_yanshou_ysTime.getText().toString()
						.trim();
				set_yanshou_ysyj = cet_yanshou_ysyj.getText().toString().trim();
				savebean.setCorpId(""+SafetyApp.getLoginCropId());
				savebean.setYhType("1");
				savebean.setBzhId(getIntent().getStringExtra("bzhId")+"");
				savebean.setYhId(getIntent().getStringExtra("yhId")+"");
				// The values in savebean are not read until JSON.toJSONString runs below, so for a
				// setter called more than once, the last value set is the one that is sent.
				savebean.setYhCorpStatus("3");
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
				savebean.setYhYxfw(cet_zhenggai_yhfw.getText().toString().trim());
				savebean.setYhJkcs(siBean.getYhJkcs());
				savebean.setYhYxfw(siBean.getYhYxfw());
				savebean.setYhIsZg("1");
				// The server gets the rectification date as yyyy-MM-dd, while the screen shows it
				// in the Chinese date format used in the handler.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd" );
				if(siBean.getYhZgTime()!=null){
					savebean.setYhGzTime(sdf.format( siBean.getYhZgTime()));
				}
				// The time is checked before the opinion, so with both empty only the time message
				// appears, and nothing is sent until both are non-empty after trimming.
				if(set_yanshou_ysTime==null||set_yanshou_ysTime==""||set_yanshou_ysTime.equals("")){
					Toast.makeText(SimYanShouActivity.this, "请选择完成时间！",
							Toast.LENGTH_SHORT).show();
				}else{
					savebean.setYhYsTime(set_yanshou_ysTime);
					
					if(set_yanshou_ysyj==null||set_yanshou_ysyj==""||set_yanshou_ysyj.equals("")){
						Toast.makeText(SimYanShouActivity.this, "请选择验收意见！",
								Toast.LENGTH_SHORT).show();
					}else{
						savebean.setYhCorpYsReason(set_yanshou_ysyj);
						
						// saveJson is a field because the worker thread in saveData reads it after
						// this method returns.
						saveJson =JSON.toJSONString(savebean);
						
						Log.i("saveJson", ""+saveJson);
						saveData();
					}
					
				}
				
				
			}
		});
		addPhoto_bt = (Button) findViewById(R.id.btn_zhenggai_addDangerPhoto);
		viewGroup = (LinearLayout) findViewById(R.id.ll_zhenggai_viewGroup);
		ImageView emptyView = (ImageView) findViewById(R.id.iv_zhenggai_entry);
		gallery = (ImageGallery) findViewById(R.id.imageGallery_zhenggai_gallery);
		gallery2 = (ImageGallery) findViewById(R.id.imageGallery_zhenggai_gallery2);
		// Both galleries share one empty view and one adapter, so they always show the same list
		// of images.
		gallery.setEmptyView(emptyView);
		gallery2.setEmptyView(emptyView);
		imageAdapter = new ImageAdapter2(imagePaths, SimYanShouActivity.this);
		gallery.setAdapter(imageAdapter);
		gallery2.setAdapter(imageAdapter);
		addPhoto_bt.setOnClickListener(this);
		// The add-photo button starts hidden, so the picker path through onClick and
		// onActivityResult runs only if it is made visible.
		addPhoto_bt.setVisibility(View.GONE);
	}

	private void initData() {
		getData();
	}
	/**
	 * Written on worker threads and read in the handler after the message arrives; saveResult is
	 * only logged.
	 */
	String saveJson,saveResult;
	/**
	 * Sends the JSON on a background thread and reports back through the handler with what = 222.
	 * If the call throws, the handler is sent what = 1, which stops the progress dialog.
	 */
	private void saveData() {
		DialogUtils.startProgressDialog(SimYanShouActivity.this,
				"加载中...请稍后!");
		new Thread(new Runnable() {
			public void run() {
				Message m = new Message();
				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
				map.put("saveYh", "" + saveJson);
				try {
					saveResult = NetUtil.getStringFromService(map,
							"saveYh");
					m.what = 222;
					handler.sendMessage(m);
				} catch (Exception e) {
					e.printStackTrace();
					m.what = 1;
					handler.sendMessage(m);
				}

			}
		}).start();
	}
	/**
	 * Loads the record for the "yhId" extra on a background thread and posts what = 0 when it
	 * returns. As with saving, an exception posts what = 1, which stops the progress dialog.
	 */
	private void getData() {
		DialogUtils.startProgressDialog(SimYanShouActivity.this,
				"加载中...请稍后!");
		new Thread(new Runnable() {
			public void run() {
				Message m = new Message();
				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
				map.put("yhId", "" + getIntent().getStringExtra("yhId"));
				map.put("toJsp", "yh_add_ys");
				try {
					result = NetUtil.getStringFromService(map,
							method_name);
					m.what = 0;
					handler.sendMessage(m);
				} catch (Exception e) {
					e.printStackTrace();
					m.what = 1;
					handler.sendMessage(m);
				}

			}
		}).start();
	}

	/**
	 * Set in handler case 0 and read by the submit listener.
	 */
	private SimWclListBean siBean;
	String result;
	/**
	 * Only a default; onCreate overwrites it with the current time before any picker can open.
	 */
	private String initEndDateTime = "2016年8月23日 17:44"; // 初始化结束时间

	/**
	 * Runs on the main thread: what 0 means the record loaded, 1 means a network call threw, 222
	 * means the save returned; each case first stops the progress dialog.
	 */
	private CustomHandler handler = new CustomHandler(this) {

		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				DialogUtils.stopProgressDialog();
				try {
					// If the worker stored null, the string becomes the text null, which
					// JSONObject rejects with a JSONException, so the load-failure toast appears.
					JSONObject jsResult = new JSONObject(""+result);
					// getString throws JSONException when the key is absent, so a reply without
					// TbZczbYh leaves siBean null and shows the failure toast.
					String stBean=jsResult.getString("TbZczbYh");
					siBean=com.alibaba.fastjson.JSONObject.parseObject(stBean, SimWclListBean.class);
					String zgFj="";
					if(jsResult.has("zgFj")){
						zgFj=jsResult.getString("zgFj");
					}
					if(zgFj!=null&&!zgFj.equals("")){
						// zgFj is a JSON array of file names; each one is prefixed with the server
						// base URL, port and file directory to form an image URL.
						ArrayList<String> stImage = (ArrayList<String>) JSONArray.parseArray(zgFj, String.class); 
						for(int i=0;i<stImage.size();i++){
							imagePaths.add(SafetyApp.url+":9830"+"/jysafetyFile//"+stImage.get(i));
						}
						imageAdapter.notifyDataSetChanged();
						Log.i("imagePaths.size", ""+imagePaths.size());
						// Setting the adapter again on both galleries makes them rebuild from the
						// new imagePaths.
						gallery.setAdapter(imageAdapter);
						gallery2.setAdapter(imageAdapter);
					}
					Log.i("wwww", ""+result);
					Log.i("ssafename", "" + SafetyApp.getUserInfo().getLoginCorpDeptName());
					et_zhenggai_dangerPlace.setText(""+siBean.getYhAdds());
					cet_zhenggai_yinHuanBuWei.setText(""+siBean.getYhBwei());
					cet_zhenggai_dangerDescribe.setText(""+siBean.getYhQk());
					cet_zhenggai_yhfw.setText(""+siBean.getYhYxfw());
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日" );
					if(siBean.getYhZgTime()!=null){
					cet_zhenggai_changeTime.setText(""+sdf.format(siBean.getYhZgTime()));
					}
					// Errors from the measures field are ignored here so they do not stop the rest
					// of the display.
					try{
						cet_zhenggai_zgcs.setText(""+siBean.getYhJkcs());
					}catch(Exception e ){
						
					}
					
					
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(SimYanShouActivity.this, "数据加载失败！",
							Toast.LENGTH_SHORT).show();
				}
				
				break;
			case 1:
				DialogUtils.stopProgressDialog();
				Toast.makeText(SimYanShouActivity.this, "网络异常，请稍后重试！",
						Toast.LENGTH_SHORT).show();
				break;
			case 222:
				DialogUtils.stopProgressDialog();
				Log.i("saveresult", ""+saveResult);
				Toast.makeText(SimYanShouActivity.this, "验收成功",
						Toast.LENGTH_SHORT).show();
				Intent mIntent = new Intent(SimYanShouActivity.this,
						SimWclListActivity2.class);
				// Result code 444 with this intent tells the calling list screen that acceptance
				// finished; onBackPressed then closes this screen.
				setResult(444, mIntent);
				onBackPressed();
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Expects imageViews to hold at least size slots, so onActivityResult reallocates the array
	 * first; it builds one 18 by 12 dot per image and marks only the first one as selected.
	 */
	private void initRoundView(int size) {
		viewGroup.removeAllViews();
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
		if (resultCode == RESULT_OK && requestCode == TO_SELECT_PHOTO) {
			String picPath = data.getStringExtra("photo_path");
			if (picPath == null || "".equals(picPath)) {
				return;
			}
			imagePaths.add(picPath);
			bitmaps.add(ImageUtils.getimage(picPath));

			// The array is rebuilt at the new count; after the third photo it has length 3 and dot
			// 0 is selected again.
			imageViews = new ImageView[imagePaths.size()];
			// 创建底部小圆圈
			initRoundView(imagePaths.size());
			imageAdapter.notifyDataSetChanged();

		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_zhenggai_addDangerPhoto:
			Intent intent = new Intent(this, SelectPicActivity.class);
			startActivityForResult(intent, TO_SELECT_PHOTO);
			break;
		}
	}

	/**
	 * Marks only the dot at position as selected; for position 1 of 3 dots, dots 0 and 2 get the
	 * unselected background.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// 切换圆点图片
		for (int i = 0; i < imageViews.length; i++) {
			imageViews[position].setBackgroundResource(R.drawable.image_selectedflag);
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

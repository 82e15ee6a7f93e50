/*
 * Lets the user record how an open hazard was fixed. It reads the hazard id, its level, the list
 * position and any existing video attachment id from the launching Intent, then collects a fix
 * description, a responsible person, an optional photo and an optional video. Network calls run on
 * background threads: LoadYhFjIdTask fetches a video attachment id and PostYhZgDataTask submits
 * the form. Each thread posts a what-code to the shared handler, which closes the progress dialog
 * and acts on the main thread. A successful submit returns result code 100 with the list position
 * and finishes.
 */
package cn.melvono.jycorp.ui.xgjc.wclyh;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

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

public class GzdcWclYhZgActivity extends BaseActivity implements View.OnClickListener{
	
	/**
	 * Remote method name that PostYhZgDataTask calls to submit the fix.
	 */
	private static final String CHECKYHZG = "beginCheckYhZg";
	/**
	 * Message code for a failed or rejected video-attachment request; the handler shows the same
	 * toast as it does for an empty id.
	 */
	private static final int POST_YHINFOFJID_FAIL = 90;
	private String yhLevel;
	private EditText zgPerson_et;
	private EditText zgqk_et;
	private ImageView pic_iv;
	private ImageView shipin_iv;
	private RadioButton rbtnYb;
	private RadioButton rbtnZd;
	private Button submit_bt;
	private Button cancel_bt;
	private Bitmap myBitmap;
	private String picPath;
	private String phoneId;
	private String spFjTitle;
	/**
	 * The first non-empty video attachment id received; later video starts pass it as the history
	 * id alongside the newest id.
	 */
	private String hisSpFjId;
	/**
	 * Return value of StartRecVideoUI; 0 disables further taps on the video icon.
	 */
	private int rec;
	private String yhId;
	/**
	 * Row index supplied by the caller, sent back on success so the caller can locate the row; -1
	 * when absent.
	 */
	private int position;
	private Button yhLook_bt;
	private static final int TO_SELECT_PHOTO = 3;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gzdcwclyhzg);
		// The extra is read under the key "phoenId", while the look screen is given this value
		// under "phoneId".
		phoneId = getIntent().getStringExtra("phoenId");
		spFjTitle = getIntent().getStringExtra("sp_fj_title");
		// A missing "yhId" extra gives the default -1, so this holds the string "-1", which the
		// view button checks for.
		yhId = String.valueOf(getIntent().getLongExtra("yhId", -1));
		position = getIntent().getIntExtra("position", -1);
		yhLevel = getIntent().getStringExtra("YhLevel");
		initView();
	}
	private void initView() {
		setTitle("未处理隐患整改");
		showReturnBtn(true);
		yhLook_bt = (Button)findViewById(R.id.right_bt);
		yhLook_bt.setOnClickListener(this);
		yhLook_bt.setVisibility(View.VISIBLE);
		yhLook_bt.setText("查看");
		
		zgPerson_et = (EditText)findViewById(R.id.gzdc_wclyhzg_zgPerson);
		zgqk_et = (EditText)findViewById(R.id.gzdc_wclyhzg_zgqk);
		pic_iv = (ImageView)findViewById(R.id.gzdc_wclyhzg_pic_iv);
		shipin_iv = (ImageView)findViewById(R.id.gzdc_wclyhzg_shipin_iv);
		rbtnYb = (RadioButton)findViewById(R.id.gzdc_wclyhzg_yiban);
		rbtnZd = (RadioButton)findViewById(R.id.gzdc_wclyhzg_zhongda); 
		submit_bt = (Button)findViewById(R.id.sumbit_bt);
		cancel_bt =	(Button)findViewById(R.id.cancel_bt);
		
		pic_iv.setOnClickListener(this);
		shipin_iv.setOnClickListener(this);
		submit_bt.setOnClickListener(this);
		cancel_bt.setOnClickListener(this);
		yhLook_bt.setOnClickListener(this);
		
		// Level "1" selects major and locks the general button; any other value, including null,
		// selects general and locks major, so the level is shown but not edited.
		if(yhLevel != null && yhLevel.equals("1")){
			rbtnZd.setChecked(true);
			rbtnYb.setClickable(false);
		}else {
			rbtnYb.setChecked(true);
			rbtnZd.setClickable(false);
		}
		
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.gzdc_wclyhzg_pic_iv:
			Intent intent = new Intent(GzdcWclYhZgActivity.this, SelectPicActivity.class);
			startActivityForResult(intent, TO_SELECT_PHOTO);
			break;
		case R.id.gzdc_wclyhzg_shipin_iv:
			// Video setup needs the network; offline the tap does nothing. Type "3" reuses the
			// existing attachment id, and type "2" with "-1" asks for a new one.
			if(SafetyApp.netState){
				DialogUtils.startProgressDialog(GzdcWclYhZgActivity.this, "初始化视频中,请稍后!");
				if(spFjTitle != null && !"".equals(spFjTitle)){
					new Thread(new LoadYhFjIdTask(spFjTitle,"3")).start();
				}else {
					new Thread(new LoadYhFjIdTask("-1","2")).start();
				}
			}
			break;
		case R.id.sumbit_bt:
			submitData();
			break;
		case R.id.cancel_bt:
			finish();
			break;
		case R.id.left_bt:
			finish();
			break;
		case R.id.right_bt:
			if(yhId != null && !"-1".equals(yhId)){
				Intent intentl = new Intent(GzdcWclYhZgActivity.this,GzdcWclYhLookActivity.class);
				intentl.putExtra("phoneId", phoneId);
				intentl.putExtra("yhId", yhId);
				startActivity(intentl);
			}
			break;
		default:
			break;
		}
	}
	private void submitData() {
		// Submission happens only when online and the hazard id is non-empty; otherwise the tap
		// silently does nothing.
		if(SafetyApp.netState && yhId != null && !"".equals(yhId)){
			TbGzdcYh tbGzdcYh = new TbGzdcYh();
			tbGzdcYh.setId(Long.parseLong(yhId));
			String zgqk = zgqk_et.getText().toString().trim();
			if(zgqk != null && !"".equals(zgqk)){
				tbGzdcYh.setYhQk(zgqk);
			}else {
				Util.showToast(GzdcWclYhZgActivity.this, "请填写整改情况!");
				return ;
			}
			String zgzrr = zgPerson_et.getText().toString().trim();
			if(zgzrr != null && !"".equals(zgzrr)){
				tbGzdcYh.setPersonName(zgzrr);
			}else {
				Util.showToast(GzdcWclYhZgActivity.this, "请填写整改责任人!");
				return ;
			}
			// fastjson serialises the bean holding only the id, description and person set above.
			String strTbGzdcYh = JSONArray.toJSONString(tbGzdcYh);
			LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
			String iamgeType = null;
			if(picPath != null && !"".equals(picPath)){
				// The extension is the text after the last dot, e.g. "/sdcard/a.b/photo.jpg" gives
				// "jpg"; a path with no dot yields the whole path because lastIndexOf returns -1.
				iamgeType = picPath.substring(picPath.lastIndexOf(".")+1);
			}
			String btp = null;
			// The photo is optional; without one, imageStr and iamgeType are sent as null.
			if(myBitmap != null){
				btp = ImageUtils.bitmaptoString(myBitmap);
			}
				map.put("strTbGzdcYh", strTbGzdcYh);
				// Carries the video attachment id from the Intent or from a successful message
				// 142, or null if there is none.
				map.put("spfjid", spFjTitle);
				map.put("imageStr",btp);
				map.put("iamgeType",iamgeType);
				DialogUtils.startProgressDialog(GzdcWclYhZgActivity.this, "隐患整改信息提交中!请稍候!");
				new Thread(new PostYhZgDataTask(map)).start();
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only photo-picker results are handled; myBitmap is what gets uploaded, while
		// zoomBitmapShow only previews it.
		if(resultCode==RESULT_OK&&requestCode==TO_SELECT_PHOTO){
			picPath = data.getStringExtra("photo_path");
			if(picPath != null && !"".equals(picPath)){
				myBitmap = ImageUtils.getimage(picPath);
				ImageUtils.zoomBitmapShow(picPath, pic_iv);
			}
		}
	}
	private CustomHandler handler = new CustomHandler(this) {

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// The dialog is closed for every message, so codes without a case, such as 134, just
			// end the wait.
			DialogUtils.stopProgressDialog();
			switch (msg.what) {
			case 131://提交数据成功
				Intent intent = new Intent(GzdcWclYhZgActivity.this, GzdcWclYhActivity.class);
				intent.putExtra("position", position);
				setResult(100, intent);
				finish();
				break;
			case 142://初始化视频成功
				spFjTitle = (String)msg.obj;
				// Example: a first success with "A" sets the history id to "A"; a later success
				// with "B" keeps "A" and starts the recorder with ("A", "B").
				hisSpFjId = hisSpFjId == null || hisSpFjId.equals("") ? spFjTitle:hisSpFjId;
				if(spFjTitle != null && !spFjTitle.equals("")){
					rec = HK_MainInit.getInstance().StartRecVideoUI(GzdcWclYhZgActivity.this,hisSpFjId,spFjTitle);
					// 0 means the recorder started, so the listener is removed to prevent
					// initialising it again; any other value leaves the icon tappable.
					if(rec == 0){
					  shipin_iv.setOnClickListener(null);
					}	
				}else{
					Util.showToast(GzdcWclYhZgActivity.this, "初始化视频失败,请与技术支持联系!");
				}
				break;
			case POST_YHINFOFJID_FAIL://初始化视频失败
				Util.showToast(GzdcWclYhZgActivity.this, "初始化视频失败,请与技术支持联系!");
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Asks the server method "beginCheckYhSpSave" for a video attachment id; a null reply, "-1" or
	 * an exception becomes POST_YHINFOFJID_FAIL.
	 */
	private class LoadYhFjIdTask implements Runnable {
		public LoadYhFjIdTask(String spFjId,String type) {
			this.spFjId = spFjId;
			this.type = type;
		}
		private String spFjId;
		private String type;
		@Override
		public void run() {
			Message msg = handler.obtainMessage();
			try {
				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
				map.put("phoneId", phoneId);
				map.put("spId",spFjId);
				map.put("type", type);
				String result = NetUtil.getStringFromService(map,"beginCheckYhSpSave");
				if(result != null && !"-1".equals(result)){
					msg.obj = result;
					msg.what = 142;
				}else {
					msg.what = POST_YHINFOFJID_FAIL;
				}
			} catch (Exception e) {
				e.printStackTrace();
				msg.what = POST_YHINFOFJID_FAIL;
			}
			handler.sendMessage(msg);
		}
	}
	private class PostYhZgDataTask implements Runnable {
		private LinkedHashMap<String, String> map;
		public PostYhZgDataTask(LinkedHashMap<String, String> map) {
			this.map = map;
		}
		@Override
		public void run() {
			Message msg = handler.obtainMessage();
			try {
				String result = NetUtil.getStringFromService(map,CHECKYHZG);
				// Any non-null reply other than "1" counts as success (131); "1", null or an
				// exception send 134.
				if(result != null && !"1".equals(result)){
					msg.what = 131;
				}else {
					msg.what = 134;
				}
			} catch (Exception e) {
				e.printStackTrace();
				msg.what = 134;
			}
			handler.sendMessage(msg);
		}
	}
}

/*
 * Collects one hazard report for a checked object and posts it to the server: a description, the
 * finder, a hazard level, a rectification type, an optional picture, an optional video attachment
 * id and an optional responsible person with notification choices. Worker threads fetch the
 * responsible-person list, fetch the video id and post the report. Each one writes its result into
 * an activity field and then sends a code to handler, which reacts on the activity side. Finishing
 * with result 1000 returns position and isEndCheck to the caller. Cancel and back return 111 with
 * position only.
 */
package cn.melvono.jycorp.ui.xgjc;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.ui.xgjc.adapter.GzdcFzrAdapter;
import cn.melvono.jycorp.ui.xgjc.bean.TbGzdcFzr;
import cn.melvono.jycorp.ui.xgjc.bean.TbGzdcYh;
import cn.melvono.jycorp.utils.DialogUtils;
import cn.melvono.jycorp.utils.ImageUtils;
import cn.melvono.jycorp.utils.Util;
import aqpt.offlinedata.custom.view.ClearEditText;
import cn.melvono.jycorp.widget.SelectPicActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelderio.smartvideophonemsg.HK_MainInit;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 系统功能: 工作调查上传隐患
 */
public class GzdcSaveYhActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener {
	/**
	 * The chosen responsible person. It is either built from the manual popup or taken from the
	 * preloaded list. It is sent only while the display field holds non-empty text.
	 */
	private TbGzdcFzr tbGzdcFzr;
	/**
	 * Mirrored from the three popup check boxes by CheckBoxListener. At least one must be true
	 * before a person can be confirmed or picked. Nothing in the shown code resets them when a
	 * popup is rebuilt.
	 */
	private boolean isSendSMS, isSendMMs, isSendEMail;
	private EditText wPerson_tv, yhms_tv;
	private PopupWindow popupWindow;
	private RadioGroup yhjb, iszgrg;
    //隐患整改类型
	private String zgType;
	/**
	 * picPath comes from the picture picker. The text after its last dot becomes the image type,
	 * e.g. "dir/a.jpg" gives "jpg".
	 */
	private String aqfzr, tel, eMail, picPath, sendEMail, personName;
    //整改隐患级别
	private String zgYhLevel="0";// 隐患等级
	/**
	 * Holds the return value of StartRecVideoUI. It stays -1 until the recording page is
	 * requested, and 0 means it opened. Only then is spFjId forwarded to the rectification page.
	 */
	private int rec = -1;
	private boolean isEndCheck;// 是否全部检查完
	/**
	 * Only onActivityResult assigns this field; the handler and onCreate use local intents.
	 */
	private Intent intent;
	private ImageView pic_iv, shiping_iv;
	private Button submit_bt, cancel_bt, bt_ascertain, bt_cancel;
	private CheckBox cb_eMail, cb_MMS, cb_SMS;
	private Bitmap myBitmap;
	/**
	 * spFjId is set by LoadYhFjIdTask and stays null if video was never started. It is put into
	 * the upload map under "spfjid" either way.
	 */
	private String corpId, hzdId, phoneId, yhms, spFjId;
	private ClearEditText ev_gzdcFzr, et_aqfzr, et_eMail, et_tel;
	/**
	 * Index supplied by the caller, or -1 when absent. It is echoed back in every result intent
	 * and can be replaced by a position returned from the rectification page.
	 */
	private int position;
	private long checkinfoId;
	private boolean lxFlag = false;
	/**
	 * Written by InitFzrDataTask on its worker thread. Whether it is empty decides which popup the
	 * responsible-person field opens.
	 */
	private List<TbGzdcFzr> tbgzdcFzrs;
    //待查询的功能方法
	private final static String FZRBYCORPID = "getFzrByCorpId";
    private final static String checkYhSave = "beginCheckYhSave";
    //安全责任人获取成功
	private final static int LOAD_FZR_SUCCESS = 6;
	//获取视频附件ID成功
	private final static int spFjidSuccess = 5;
	//获取安全责任人为空
	private final static int LOAD_FZR_EMPTY = 7;
	//获取安全负责人失败
	private final static int LOAD_FZR_FAIL = 8;
	//隐患附件ID获取失败
	private final static int POST_YHINFOFJID_FAIL = 90;
    //获取图库
	private final static int TO_SELECT_PHOTO = 3;
	/**
	 * Result code for cancel, the left button and the back key.
	 */
	private static final int RESULTCODE = 111;
	/**
	 * Hazard id taken from the submit reply and passed on to the rectification page.
	 */
	private String yhId;
    public final static int Thumbnail = 2;
	/**
	 * Worker tasks store their results in fields before sending a message, so each case here reads
	 * those fields after the write.
	 */
	private CustomHandler handler = new CustomHandler(this) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Sent by PostDataTask when the reply is exactly "1". It closes the page without
			// setting a result here.
			case 2:
				activity.finish();
                break;
			case spFjidSuccess:
				// A null, empty or "-1" id does nothing. When the recorder opens (rec 0), the
				// video icon's listener is removed so a second recording cannot be started.
				if (spFjId != null && !"".equals(spFjId)
						&& !spFjId.equals("-1")) {
                    //跳转到视频录制的页面
					rec = HK_MainInit.getInstance().StartRecVideoUI(activity,
							spFjId, "0");
					if (rec == 0) {
						// 已开启视频录制功能
						shiping_iv.setOnClickListener(null);
						lxFlag = true;
					}
				}
				break;
			// 提交隐患成功
			case 131:
				isEndCheck = true;
				// Immediate rectification ("1") opens the rectification page with request 1001.
				// Its result 1000 is relayed by onActivityResult. Any other type returns 1000 to
				// the caller at once.
				if (zgType != null && "1".equals(zgType)) {
					Intent intent = new Intent(activity,
							GzdcYhZgActivity.class);
					if (rec == 0) {
						intent.putExtra("spFjId", spFjId);
					}
					intent.putExtra("phoneId", phoneId);
					intent.putExtra("position", position);
					intent.putExtra("yhId", yhId);
					activity.startActivityForResult(intent, 1001);
				} else {
					Intent intent = new Intent(activity,
							GzdcCheckObjInfoActivity.class);
					intent.putExtra("position", position);
					intent.putExtra("isEndCheck", isEndCheck);
					activity.setResult(1000, intent);
					activity.finish();
				}
				break;
			// 提交隐患失败
			case 134:
				Util.showToast(activity, "提交数据时发生错误,请稍后再试或与技术支持联系");
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gzdcyhinfo);
		Intent intent = getIntent();
		corpId = intent.getStringExtra("corpId");
		hzdId = intent.getStringExtra("hzdId");
		phoneId = intent.getStringExtra("phoneId");
		// -1 when the caller passes no "checkObjId".
		checkinfoId = intent.getLongExtra("checkObjId", -1);
		position = intent.getIntExtra("position", -1);
		initView();
		// Starts loading responsible persons right away, behind a progress dialog.
		initGzdcFzr();
	}

	/**
	 * 初始化控件
	 * 
	 */
	private void initView() {
		setTitle("隐患提交列表");
		showReturnBtn(true);
		//输入框
		yhms_tv = (EditText) this.findViewById(R.id.gzdc_yhinfo_head_yhms);
		wPerson_tv = (EditText) this
				.findViewById(R.id.gzdc_yhinfo_writePerson);
		//按钮
		cancel_bt = (Button) this.findViewById(R.id.gzdc_yhinfo_cancel_bt);
		submit_bt = (Button) this.findViewById(R.id.gzdc_yhinfo_submit_bt);
		iszgrg = (RadioGroup) findViewById(R.id.gzdc_yhinfo_iszgrg);
		yhjb = (RadioGroup) this.findViewById(R.id.gzdc_yhinfo_yhjb);
		pic_iv = (ImageView) this.findViewById(R.id.gzdc_yhinfo_pic_iv);
		shiping_iv = (ImageView) this.findViewById(R.id.gzdc_yhinfo_shipin_iv);
		ev_gzdcFzr = (ClearEditText) this
				.findViewById(R.id.gzdc_yhinfo_safeter);
		iszgrg.setOnCheckedChangeListener(this);
		yhjb.setOnCheckedChangeListener(this);
		cancel_bt.setOnClickListener(this);
		submit_bt.setOnClickListener(this);
		pic_iv.setOnClickListener(this);
		shiping_iv.setOnClickListener(this);
		ev_gzdcFzr.setOnClickListener(this);
		//此方法是设置KeyLisen为null 就是不让键盘显示
		ev_gzdcFzr.setKeyListener(null);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Both radio groups share this listener. Their button ids are distinct, so one switch sets
		// either the level or the type.
		switch (checkedId) {
		//隐患级别
		//一般隐患
		case R.id.gzdc_yhinfo_yiban:
			//隐患级别
			zgYhLevel = "0";
			break;
		//重大隐患
		case R.id.gzdc_yhinfo_zhongda:
			//隐患级别
			zgYhLevel = "1";
			break;
		//隐患整改类型   
		//限期整改
		case R.id.gzdc_yhinfo_xianqi:
			zgType = "0";
			break;
			//立即整改
		case R.id.gzdc_yhinfo_liji:
			zgType = "1";
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			//安全负责人
			case R.id.gzdc_yhinfo_safeter:
				View haveFzrView;
				//预先加载的安全责任人
				if (tbgzdcFzrs != null && !tbgzdcFzrs.isEmpty()) {
					haveFzrView = initHaveFzrPop();
				} else {
					haveFzrView = initCustomPop();
				}
				// Kept so confirm, cancel and item clicks can dismiss it.
				popupWindow = DialogUtils.showWindow(v, haveFzrView);
				break;
			//图库
			case R.id.gzdc_yhinfo_pic_iv:
				Intent intent = new Intent(this, SelectPicActivity.class);
				startActivityForResult(intent, TO_SELECT_PHOTO);
				break;
			//视频
			case R.id.gzdc_yhinfo_shipin_iv:
				// Without network the click is ignored with no message.
				if (SafetyApp.netState) {
					//启动视频
					startVideo();
				}
				break;
			//提交隐患信息
			case R.id.gzdc_yhinfo_submit_bt:
				submitData();
				break;
			//取消
			case R.id.gzdc_yhinfo_cancel_bt:
				setIntentForResult();
				finish();
				break;
		 //安全负责人对话框里面的确认按钮
		case R.id.gzdc_yhinfo_pop_ascertain:
			//判断对话框里的信息是否发送信息
			if (isSendEMail || isSendMMs || isSendSMS) {
				//获取安全负责人名称、邮箱等
				getPopupWindowVaule();
				if (tbGzdcFzr != null) {
					//将安全负责人显示到输入框
					ev_gzdcFzr.setText(aqfzr);
					//关闭对话框
					popupWindow.dismiss();
				}
			} else {
				Util.showToast(this, "请选择发送隐患信息的方式");
			}
			break;
			//对话框里的取消按钮
			case R.id.gzdc_yhinfo_pop_cancel:
				popupWindow.dismiss();
				break;
			// Behaves like the cancel button: result 111, then finish.
			case R.id.left_bt:
				setIntentForResult();
				finish();
				break;
			default:
				break;
		}
	}

	/**
	 * 初始化安全负责人
	 */
	private void initGzdcFzr() {
		// corpId is null if the caller did not pass it.
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("corpId", corpId);
		DialogUtils.startProgressDialog(this, "");
		//获取安全负责人
		new Thread(new InitFzrDataTask(map)).start();
	}

	/**
	 * @Title: submitData
	 * @Description: 提交数据
	 */
	private void submitData() {
		// Checks run in order: network, description, finder name, rectification type. The first
		// failure shows a toast and nothing is sent.
		if (SafetyApp.netState) {
			LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
			TbGzdcYh tbGzdcYh = new TbGzdcYh();
			yhms = yhms_tv.getText().toString().trim(); // 隐患描述
			if (yhms != null && !"".equals(yhms)) {
				tbGzdcYh.setYhQk(yhms);
				personName = wPerson_tv.getText().toString().trim();
				if(personName !=null && !"".equals(personName)){
					tbGzdcYh.setPersonName(personName);
					if (zgType != null && !"".equals(zgType)) {
						tbGzdcYh.setYhZgType(zgType);
						//整改级别
						tbGzdcYh.setZgYhLevel(zgYhLevel);
						tbGzdcYh.setYhIsZg("0");
						// Both extras must be numeric strings; parseLong throws on null or
						// non-numeric text.
						tbGzdcYh.setCheckHzdId(Long.parseLong(hzdId));
						tbGzdcYh.setPhoneId(Long.parseLong(phoneId));
						tbGzdcYh.setCheckInfoId(checkinfoId);
						// Serializes the single bean as a JSON object.
						String tbGzdcYhStr = JSONArray.toJSONString(tbGzdcYh);
						map.put("strTbGzdcYh", tbGzdcYhStr);
						map.put("spfjid", spFjId);
						// Stays empty when no picture was chosen.
						String btp = "";
						//判断隐患界面是否选择图片
						if (myBitmap != null) {
							btp = ImageUtils.bitmaptoString(myBitmap);
						}
						//放入图片数据
						map.put("imageStr", btp);
						String iamgeType = null;
						if (picPath != null && !"".equals(picPath)) {
							// With no dot, lastIndexOf gives -1 and the whole path is used, e.g.
							// "photo" gives "photo".
							iamgeType = picPath.substring(
									picPath.lastIndexOf(".") + 1,
									picPath.length());
						}
						//放入图片类型
						map.put("iamgeType", iamgeType);
	
						String tbGzdcFzrStr = "";
						// "".endsWith(s) is true only for an empty s. So the person is serialized
						// only when the trimmed field text is non-empty, e.g. "Li" gives FALSE
						// from endsWith and TRUE overall.
						if(tbGzdcFzr != null && ((ev_gzdcFzr.getText().toString().trim() !=null ) & ("".endsWith(ev_gzdcFzr.getText().toString().trim()) ?Boolean.FALSE : Boolean.TRUE))){
							tbGzdcFzrStr = JSONObject.toJSONString(tbGzdcFzr);
						}
						
						map.put("strTbGzdcFzr", tbGzdcFzrStr);
						DialogUtils.startProgressDialog(this, "隐患上报中!请稍后!");
						new Thread(new PostDataTask(map)).start();
					} else {
						Util.showToast(this, "隐患整改类型未选择!");
					}
				}else{
					Util.showToast(this, "请填写隐患发现人!");
				}
			} else {
				Util.showToast(this, "请填写隐患信息");
			}
		} else {
			Util.showToast(this, "网络未连接!请检查网络!");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//选择图片
		if (resultCode == RESULT_OK && requestCode == TO_SELECT_PHOTO) {
			picPath = data.getStringExtra("photo_path");
			if (picPath != null && !"".equals(picPath)) {
				myBitmap = ImageUtils.getimage(picPath);
				ImageUtils.zoomBitmapShow(picPath, pic_iv);
			}
		} else if (resultCode == 1000) {
			int returnedPosition = data.getIntExtra("position", -1);
			position = returnedPosition == -1 ? position : returnedPosition;
			intent = new Intent(activity, GzdcCheckObjInfoActivity.class);
			intent.putExtra("position", position);
			intent.putExtra("isEndCheck", isEndCheck);
			activity.setResult(1000, intent);
			// Relays the same result the direct path in handler sets, so the caller sees one
			// outcome either way.
			activity.finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Consumes the back key: sets result 111, stops any progress dialog and finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setIntentForResult();
			DialogUtils.stopProgressDialog();
			activity.finish();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}

	private void setIntentForResult() {
		Intent intent = new Intent();
		intent.putExtra("position", position);
		this.setResult(RESULTCODE, intent);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Asks "beginCheckYhSpSave" for a new video attachment id using phoneId, spId "-1" and type
	 * "2".
	 */
	private class LoadYhFjIdTask implements Runnable {
		@Override
		public void run() {
			Message msg = handler.obtainMessage();
			try {
				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
				map.put("phoneId", phoneId);
				map.put("spId", "-1");
				map.put("type", "2");
				String result = NetUtil.getStringFromService(map,
						"beginCheckYhSpSave");
				// Any reply other than null or "0" is stored as the id, e.g. "0" gives code 90. A
				// "-1" passes here but is then ignored by the handler.
				if (result != null && !"0".equals(result)) {
					spFjId = result;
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

	/**
	 * @Title: initCustomPop
	 * @Description: 加载安全负责人
	 * @return View 对话框视图
	 */
	private View initCustomPop() {
		// Builds the manual popup with name, e-mail and phone fields plus the three notification
		// boxes. Its buttons route to the activity's onClick.
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.gzdc_save_pop_layout, null);
		et_aqfzr = (ClearEditText) view
				.findViewById(R.id.gzdc_yhinfo_pop_fzr);
		et_eMail = (ClearEditText) view
				.findViewById(R.id.gzdc_yhinfo_pop_email);
		et_tel = (ClearEditText) view.findViewById(R.id.gzdc_yhinfo_pop_tel);
		bt_ascertain = (Button) view.findViewById(R.id.gzdc_yhinfo_pop_ascertain);
		bt_cancel = (Button) view.findViewById(R.id.gzdc_yhinfo_pop_cancel);
		cb_eMail = (CheckBox) view.findViewById(R.id.gzdc_yhinfo_pop_eMail);
		cb_MMS = (CheckBox) view.findViewById(R.id.gzdc_yhinfo_pop_MMS);
		cb_SMS = (CheckBox) view.findViewById(R.id.gzdc_yhinfo_pop_SMS);
		cb_eMail.setOnCheckedChangeListener(new CheckBoxListener());
		cb_MMS.setOnCheckedChangeListener(new CheckBoxListener());
		cb_SMS.setOnCheckedChangeListener(new CheckBoxListener());
		bt_ascertain.setOnClickListener(this);
		bt_cancel.setOnClickListener(this);
		return view;
	}

	/**
	 * Maps each box to its flag. The e-mail box also sets sendEMail to "1" or "0", which is later
	 * copied into the person's send field.
	 */
	class CheckBoxListener implements CompoundButton.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				switch (buttonView.getId()) {
				case R.id.gzdc_yhinfo_pop_eMail:
					isSendEMail = true;// E-mail
					//点击后发送邮箱
					sendEMail = "1";// 1代表发送，0代表不发送
					break;
				case R.id.gzdc_yhinfo_pop_MMS:
					isSendMMs = true;// 彩信
					break;
				case R.id.gzdc_yhinfo_pop_SMS:
					isSendSMS = true;// 短信
					break;
				default:
					break;
				}
			} else {
				switch (buttonView.getId()) {
				case R.id.gzdc_yhinfo_pop_eMail:
					isSendEMail = false;// E-mail
					sendEMail = "0";// 1代表发送，0代表不发送
					break;
				case R.id.gzdc_yhinfo_pop_MMS:
					isSendMMs = false;// 彩信
					break;
				case R.id.gzdc_yhinfo_pop_SMS:
					isSendSMS = false;// 短信
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * @Title: initHaveFzrPop
	 * @Description: 加载已经添加的安全负责人
	 * @return View 对话框视图
	 */
	private View initHaveFzrPop() {
		// The list popup has no text fields or confirm button; tapping a row selects the person.
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.gzdc_save_popfzr_layout, null);
		cb_eMail = (CheckBox) view.findViewById(R.id.gzdc_yhinfo_pop_eMail);
		cb_MMS = (CheckBox) view.findViewById(R.id.gzdc_yhinfo_pop_MMS);
		cb_SMS = (CheckBox) view.findViewById(R.id.gzdc_yhinfo_pop_SMS);
		cb_eMail.setOnCheckedChangeListener(new CheckBoxListener());
		cb_MMS.setOnCheckedChangeListener(new CheckBoxListener());
		cb_SMS.setOnCheckedChangeListener(new CheckBoxListener());
		ListView listView = (ListView) view
				.findViewById(R.id.gzdc_save_popfzr_listview);
		//加载适配器
		GzdcFzrAdapter adapter = new GzdcFzrAdapter(tbgzdcFzrs, this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		return view;
	}

	/**
	 * @Title: getPopupWindowVaule
	 * @Description: 获取对话框中填写的安全负责人信息
	 */
	private void getPopupWindowVaule() {
			// Reads fields that exist only in the manual popup, which is the only popup with the
			// confirm button that calls this.
			aqfzr = et_aqfzr.getText().toString().trim();// 安全负责人
			if (aqfzr != null && !"".equals(aqfzr)) {
				tbGzdcFzr = new TbGzdcFzr();
				tbGzdcFzr.setName(aqfzr);
				tel = et_tel.getText().toString().trim();// 电话号
				// The phone number is only checked when SMS or MMS is ticked, and it must be
				// exactly 11 characters. Long.parseLong still throws on non-digits. On failure
				// this clears tbGzdcFzr and returns before email is read, so the caller keeps
				// the popup open.
				if (isSendMMs || isSendSMS) {
					if (tel == null || "".equals(tel)) {
						Util.showToast(this, "选择发送彩信或短信,手机号码为必填选项");
						et_tel.requestFocus();
						tbGzdcFzr = null;
						return;
					}
					if (tel.trim().length() != 11) {
						Util.showToast(this, "手机号码格式不正确,请输入11位手机号");
						et_tel.requestFocus();
						tbGzdcFzr = null;
						return;
					}
					tbGzdcFzr.setPhoneNumber(Long.parseLong(tel));
				}
				eMail = et_eMail.getText().toString().trim();// 邮箱
				// If the e-mail box is ticked but the field is empty, a toast is shown yet
				// tbGzdcFzr stays set. The caller then still closes the popup, with no e-mail
				// stored.
				if (isSendEMail) {
					if (eMail != null && !"".equals(eMail)) {
						tbGzdcFzr.setEmail(eMail);
						tbGzdcFzr.setSend(sendEMail);
					} else {
						Util.showToast(this, "选择发送彩信或短信,手机号码为必填选项");
						et_tel.requestFocus();
					}
				}
			} else {
				Util.showToast(this, "安全负责人名字为必填选项!");
				et_aqfzr.requestFocus();
				tbGzdcFzr = null;
			}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position parameter here is the row index and shadows the field. The picked bean is
		// used as is, with no phone or e-mail checks.
		if (isSendEMail || isSendMMs || isSendSMS) {
			tbGzdcFzr = tbgzdcFzrs.get(position);
			ev_gzdcFzr.setText(tbGzdcFzr.getName());
			popupWindow.dismiss();
		} else {
			Util.showToast(this, "请选择发送的隐患信息发送的方式!");
		}
	}

	class InitFzrDataTask implements Runnable {
		private LinkedHashMap<String, String> map;

		public InitFzrDataTask(LinkedHashMap<String, String> map) {
			this.map = map;
		}

		@Override
		public void run() {
			Message msg = handler.obtainMessage();
			try {
				String json =  NetUtil.getStringFromService(map,
						FZRBYCORPID);
				// "-1" means failure and "-2" means no persons. A null reply reaches json.equals,
				// throws, and is reported as a failure by the catch.
				if (json != null && json.equals("-1")) {
					msg.what = LOAD_FZR_FAIL;
				} else if (json.equals("-2")) {
					msg.what = LOAD_FZR_EMPTY;
				} else {
					// An empty JSON list such as "[]" parses to an empty list and is reported as
					// empty.
					tbgzdcFzrs = JSONArray.parseArray(json, TbGzdcFzr.class);
					if(tbgzdcFzrs !=null && !tbgzdcFzrs.isEmpty()){
						msg.what = LOAD_FZR_SUCCESS;
					}else{
						msg.what = LOAD_FZR_EMPTY;
					}
					
				}
			} catch (Exception e) {
				e.printStackTrace();
				msg.what = LOAD_FZR_FAIL;
			}
			handler.sendMessage(msg);
		}
	}

	/**
	 * @Title: startVideo
	 * @Description: 获取视频数据ID，打开视频录制页面
	 */
	private void startVideo() {
		DialogUtils.startProgressDialog(this, "初始化视频数据中,请稍后");
		// The progress dialog is opened here before the id request runs on its own thread.
		new Thread(new LoadYhFjIdTask()).start();
	}

	private class PostDataTask implements Runnable {
		private LinkedHashMap<String, String> map;

		public PostDataTask(LinkedHashMap<String, String> map) {
			this.map = map;
		}

		@Override
		public void run() {
			Message msg = handler.obtainMessage();
			try {
				// Posts the prepared map to "beginCheckYhSave".
				String result = NetUtil
						.getStringFromService(map, checkYhSave);
				// Any reply other than "1" (including "2") is taken as the new hidden-danger id
				// and reported as success (131). The "1" branch below therefore always reaches 2,
				// which only closes the page, and 115 is sent only when the reply is null. For 115
				// CustomHandler stops the progress dialog and shows its error toast.
				if (result != null && !"1".equals(result)) {
					yhId = result;
					msg.what = 131;
				} else if (result != null && !"2".equals(result)) {
					msg.what = 2;
				} else {
					msg.what = 115;
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Network or parsing exceptions are reported the same way as a null reply.
				msg.what = 115;
			}
			handler.sendMessage(msg);
		}

	}
}

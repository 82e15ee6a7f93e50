/*
 * Lists online phones for inspection, requests a live video and voice call with a chosen phone,
 * and then records an inspection result. When the login's phone type is "1", it binds
 * OnLineListService and hands it the adapter and backing list to fill. Tapping a row asks
 * HK_MainInit for the peer's video and audio and fetches a check record on a worker thread; the
 * result comes back through mHandler. SDK events arrive through handler, and once both video and
 * voice parameters are known the call UI starts and isStart is set. The next onResume then opens
 * the record dialog, whose confirm button submits the record with a remark and a yes/no verdict.
 */
package cn.melvono.jycorp.ui.dcvideo;

import android.app.Service;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.bean.LoginInfo;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.service.OnLineListService;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.ui.dcvideo.adapter.PhoneVideoXListAdapter;
import cn.melvono.jycorp.ui.xgjc.bean.TbGzdcCheckRecord;
import cn.melvono.jycorp.ui.xgjc.bean.TbGzdcCheckingView;
import cn.melvono.jycorp.utils.DialogUtils;
import cn.melvono.jycorp.utils.Util;
import aqpt.offlinedata.custom.view.ClearEditText;
import cn.melvono.jycorp.widget.CustomDialog;

import com.alibaba.fastjson.JSONArray;
import com.pelderio.smartvideophonemsg.HK_MainInit;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class PhoneVideoActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener
{
	/**
	 * Filled by OnLineListService, which receives both this list and its adapter through the
	 * binder.
	 */
	private ArrayList<TbGzdcCheckingView> list = new ArrayList<TbGzdcCheckingView>();
	private Button btReturn;
	private TextView title;
	private PhoneVideoXListAdapter adapter;
	private ListView listView;
	private OnLineListService.OnLineBinder binder;
	private ServiceConnection conn;
	private LoginInfo loginInfo;
	private String corpId;
	/**
	 * Service method name passed to NetUtil when fetching the check record.
	 */
	private static final String SP_CONNECTION = "spConnection";
	private String phoneId;
	/**
	 * Null until the fetch for the tapped phone succeeds; submitData does nothing while it is
	 * null.
	 */
	private TbGzdcCheckRecord checkRecord;
	private String beizhu;
	private ClearEditText etBeiZhu;
    /**
     * "1" or "0" from the dialog's radio group; null means no choice has been made yet.
     */
    private String isShushi;
    private String phoneType;
	private CustomDialog dialog;
    /**
     * Set when the call UI starts; read and cleared by onResume.
     */
    private boolean isStart=false;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phoevideo);
		loginInfo = (LoginInfo) getIntent().getSerializableExtra("loginInfo");
		corpId = loginInfo.getLoginCorpId();
		phoneType=loginInfo.getPhoneType();
		initView();
		// Only phone type "1" binds the service; for other types the list is never filled here.
		if ("1".equals(phoneType)) {
			initData();
		}
	}
	
	private void initView()
	{
		title = (TextView) findViewById(R.id.title);
		title.setText("手机督查在线列表");
		btReturn = (Button) findViewById(R.id.left_bt);
		btReturn.setVisibility(View.VISIBLE);
		btReturn.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.dc_listview);
		listView.setOnItemClickListener(this);
		adapter = new PhoneVideoXListAdapter(list, this);
		listView.setAdapter(adapter);
	}
	
	private void initData()
	{
		Intent intent = new Intent(this, OnLineListService.class);
		intent.putExtra("corpId", corpId);
		conn = new ServiceConnection()
		{
			@Override
			public void onServiceDisconnected(ComponentName name)
			{
				// A lost service connection is handled by unbinding.
				unBind();
			}
			
			@Override
			public void onServiceConnected(ComponentName name, IBinder service)
			{
				binder = (OnLineListService.OnLineBinder) service;
				if (binder != null)
				{
					// From here on the service updates the list and the adapter directly.
					binder.setData(adapter, list);
				}
			}
		};
		bindService(intent, conn, Service.BIND_AUTO_CREATE);
	}
	
	private void unBind()
	{
		// conn stays null when the service was never bound, so this is skipped.
		if (conn != null) unbindService(conn);
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.left_bt:
				finish();
				break;
			default:
				break;
		}
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// Each resume registers this activity and handler with the SDK, so its events are
		// delivered to handler below.
		HK_MainInit.getInstance().StartMsg(PhoneVideoActivity.this, handler, "1");
        // The call UI started in mAudioPara or mVideoPara covers this screen, so returning from it
        // resumes here and opens the record dialog once.
        if (isStart) {
        	isStart=false;
        	showPopupWindow();
		}
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		unBind();
	}
	
	private void showPopupWindow()
	{
		View view = getLayoutInflater().inflate(R.layout.phone_video_dialog_layout, null);
		RadioGroup rg = (RadioGroup) view.findViewById(R.id.phone_video_isshushi);
		rg.setOnCheckedChangeListener(this);
		// Reset so a choice from an earlier dialog does not carry over.
		isShushi = null;
		etBeiZhu = (ClearEditText) view.findViewById(R.id.phone_video_beizhu);
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setTitle("督查记录");
		builder.setContentView(view);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
		{
			
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				submitData();
				// The dialog stays open only when no verdict is chosen, the case in which
				// submitData shows a toast and returns.
				if (isShushi != null)
				{
					dialog.dismiss();
				}
			}
		});
		builder.setNegativeButton("取消", null);
		dialog = builder.create();
		// Returning true consumes every key, including back, so the dialog closes only through its
		// buttons.
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener()
		{
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
			{
				return true;
			}
		});
		dialog.show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// A new watch waits for its own video and voice parameters.
		m_strVideoIP = m_strVideoPort = m_strVoicePort = null;
		checkRecord = null;
		// Sends the call request for the tapped phone; replies containing "#videoandauido#ok" or
		// "#videoandauido#failed" are handled under 0x82 code 8.
		HK_MainInit.getInstance().mRequestVideoAndAudio(list.get(position).getPhoneIdentifier(), null);
		m_strDev =list.get(position).getPhoneIdentifier();
		phoneId=list.get(position).getPhoneId()+"";
		DialogUtils.startProgressDialog(PhoneVideoActivity.this, "初始化视频中...");
		// The record fetch runs off the main thread, and its outcome goes to mHandler as 131 or
		// 132.
		new Thread(new GetSpFjIdRunble()).start();
	}
	
	class GetSpFjIdRunble implements Runnable
	{
		@Override
		public void run()
		{
			LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
			// glyPhoneId is this app's own phone id; phoneId is the tapped row's.
			map.put("glyPhoneId", SafetyApp.phoneId);
			map.put("phoneId", phoneId);
			map.put("corpId", corpId);
			Message msg = mHandler.obtainMessage();
			try
			{
				String result = NetUtil.getStringFromService(map, SP_CONNECTION);
				// Null or "-1" count as failure (131); anything else is parsed as one
				// TbGzdcCheckRecord, and a parse error also gives 131.
				if (result != null && (!"-1".equals(result)))
				{
					msg.obj = JSONArray.parseObject(result, TbGzdcCheckRecord.class);
					msg.what = 132;
				}
				else
				{
					msg.what = 131;
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				msg.what = 131;
			}
			mHandler.sendMessage(msg);
		}
	}
	
	private void submitData()
	{
		if (checkRecord != null)
		{
			beizhu = etBeiZhu.getText().toString().trim();
			checkRecord.setRemark(beizhu);
			// With no choice made the toast is shown and nothing is sent; the dialog stays open.
			if (isShushi != null)
			{
				checkRecord.setIsSs(isShushi);
			}
			else
			{
				Util.showToast(PhoneVideoActivity.this, "请选择是否属实");
				return;
			}
			LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
			// The whole record, with remark and verdict set, is sent as one JSON string.
			map.put("gzdcCheckRecordStr", JSONArray.toJSONString(checkRecord));
			DialogUtils.startProgressDialog(PhoneVideoActivity.this, "提交数据中...");
			new Thread(new Runnable()
			{
				
				@Override
				public void run()
				{
					Message msg = mHandler.obtainMessage();
					try
					{
						String result = NetUtil.getStringFromService(map, "saveCheckRecord");
						// Only the exact reply "1" counts as success (133); any other reply or an
						// exception gives 134.
						if (result != null && "1".equals(result))
						{
							msg.what = 133;
						}
						else
						{
							msg.what = 134;
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
						msg.what = 134;
					}
					mHandler.sendMessage(msg);
				}
			}).start();
		}
	}
	class DuChaRunable implements Runnable
	{
		@Override
		public void run()
		{
			
		}
	}

	/**
	 * Created with the no-argument Handler during construction, so handleMessage runs on the main
	 * thread and can show toasts.
	 */
	private Handler mHandler = new Handler()
	{
		public void handleMessage(android.os.Message msg)
		{
			// Every message closes the progress dialog first, including 133 and 134.
			DialogUtils.stopProgressDialog();
			switch (msg.what)
			{
				case 131:
					Util.showToast(PhoneVideoActivity.this, "初始化视频失败,请重新请求!");
					break;
				case 132:
					// Kept for submitData once the call ends.
					checkRecord = (TbGzdcCheckRecord) msg.obj;
					break;
				case 133:
					Util.showToast(PhoneVideoActivity.this, "提交成功");
					break;
				case 134:
					Util.showToast(PhoneVideoActivity.this, "提交失败,请重新提交!");
					break;
			}
		}
	};
	
	private String m_strDev;
	private String m_strVideoIP;
	private String m_strVideoPort;
	private String m_strVoicePort;
	/**
	 * SDK events: arg1 holds the category, arg2 the code, and for 0x82 obj carries a string
	 * payload.
	 */
	private Handler handler = new Handler()
	{
		
		@Override
		public void handleMessage(Message msg)
		{
			int type = msg.arg1;
			int fun = msg.arg2;
			switch (type)
			{
			
				case 0x64:
					mParaReg(fun);
					break;
				
				case 0x65:
					mParaServer(fun);
					break;
					
				case 0x82:
					String ret = (String) msg.obj;
					mParaMSG(fun, ret);
					break;
				
			}
		}
	};
	
	/**
	 * Turns registration result codes into toasts; codes not listed show nothing.
	 */
	public void mParaReg(int fun)
	{
		switch (fun)
		{
			case 2:
				mShowMsg("连接服务器失败");
				break;
			case 17:
				mShowMsg("受阻止用户");
				break;
			case 18:
				mShowMsg("受阻止设备");
				break;
			case 15:
				mShowMsg("用户名，密码错误");
				break;
			case 3:
				mShowMsg("登陆失败，网络异常");
				break;
			case 16:
				mShowMsg("过期用户");
				break;
			case 14:
				mShowMsg("版本信息错误");
				break;
			case 11:
				mShowMsg("注册失败，用户名已存在");
				break;
			
		}
	}
	
	/**
	 * Turns server result codes into toasts; other codes show nothing.
	 */
	public void mParaServer(int fun)
	{
		switch (fun)
		{
			case 3:
				mShowMsg("登陆失败");
				break;
			case 4:
				mShowMsg("服务器不存在");
				break;
			case 5:
				mShowMsg("网络超时");
				break;
			
		}
	}
	
	/**
	 * Code 1 carries video parameters, code 2 audio parameters, and code 8 the peer's reply to the
	 * call request.
	 */
	public void mParaMSG(int fun, String para)
	{
		switch (fun)
		{
			case 1:
				mVideoPara(para);
				break;
			case 2:
				mAudioPara(para);
				break;
			
			case 8:
				if (para != null)
				{
					if (para.contains("#videoandauido#ok"))
					{
						mShowMsg("对方同意音视频通话");
						// Waits three seconds, without blocking the screen, before the stream
						// request.
						handler.postDelayed(new Runnable()
						{
							@Override
							public void run()
							{
								boolean isSource = HK_MainInit.getInstance().mGetVideoAndAudio(m_strDev, "");
								if(isSource){
									mShowMsg("音视频下载请求发送成功");
								}else{
									mShowMsg("音视频下载请求发送失败");
								}
							}
						}, 3000);
					}
					if (para.contains("#videoandauido#failed"))
					{
						mShowMsg("对方拒绝音视频通话");
					}
				}
				
				
				
				break;
			
		}
	}
	
	public void mAudioPara(String para)
	{
		if (para != null)
		{
			// Only payloads starting with "200" are used. Splitting on ":" gives the device at
			// index 1 and the voice port at index 2; for example "200:devA:9000" sets m_strDev to
			// devA and the port to 9000. Each piece is also shown as a toast.
			if (para.startsWith("200"))
			{
				String[] msg = para.split(":");
				for (int i = 0; i < msg.length; i++)
					mShowMsg("音频：" + msg[i]);
				
				m_strDev = msg[1];
				m_strVoicePort = msg[2];
				
				// Whichever of audio and video arrives second starts the call, passing the IP,
				// video port and voice port joined with "#".
				if ((m_strVideoIP != null) && (m_strVideoPort != null))
				{
					
					int rec = HK_MainInit.getInstance().mStartVideoAndAudioUI(PhoneVideoActivity.this, m_strDev, m_strVideoIP + "#" + m_strVideoPort + "#"
							+ m_strVoicePort);
					// A return of 0 counts as started, so the record dialog follows when this
					// screen resumes.
					if (rec == 0)
					{
						isStart=true;
					}
				}
			}
		}
	}
	
	public void mVideoPara(String para)
	{
		
		if (para != null)
		{
			if (!para.startsWith("201:"))
			{
				String[] msg = para.split(":");
				
				m_strVideoIP = msg[0];
				m_strDev = msg[1];
				m_strVideoPort = msg[2];
				
				// The call starts here only if the voice port has already arrived.
				if (m_strVoicePort != null)
				{
					
					// As in the audio path, isStart is set when the call UI starts.
					int rec = HK_MainInit.getInstance().mStartVideoAndAudioUI(PhoneVideoActivity.this, m_strDev, m_strVideoIP + "#" + m_strVideoPort + "#" + m_strVoicePort);
					if (rec == 0)
					{
						isStart=true;
					}
					
					
					
				}
			}
		}
	}
	
	public void mShowMsg(String msg)
	{
		// Uses the application context for the toast.
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// Only logs the call; the new intent is not read.
		System.out.println("onNewIntent");
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// Any other id leaves the current choice unchanged.
		switch (checkedId)
		{
			case R.id.phone_video_is:
				isShushi = "1";
				break;
			case R.id.phone_video_no:
				isShushi = "0";
				break;
		}
	}
}

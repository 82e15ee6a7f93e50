/*
 * Call screen that reads its connection settings from the "para" intent extra, loads its layout by
 * resource name from the package SessionConfig names, and, when the screen is already landscape,
 * starts one video receiving thread and one audio play and one audio record thread, each given
 * this activity. Worker code reports back through postEvent, which goes to TalkUiHandler, and
 * postEventWithArg, which goes to TalkCommandHandler. Both carry a code in arg1. showUploadError
 * and showLoginError turn codes into centred custom toasts. The streams, locks, ports and flags
 * are package-visible fields that the worker classes built with this activity can reach. Back
 * press asks for confirmation before stopping.
 */
package com.pelderio.smartvideophone03;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelderio.smartvideophonemsg.SessionConfig;
import com.pelderio.smartvideophonemsg.VideoMsgManager;

import java.io.ByteArrayOutputStream;

public class TalkUI extends Activity {
	// shared locks
	public static final Object playLock = new Object();
	public static final Object recordLock = new Object();
	ImageView imageView;
	TextView talkText;
	String devName;
	private TalkUiHandler handler = new TalkUiHandler(this);
	private static final int MSG_ERROR = 1;
	private static final int MSG_STATUS = 2;
	/**
	 * Only cleared in onDestroy within this class; nothing here sets it to true.
	 */
	Boolean isRunning = false;
	ByteArrayOutputStream videoStream = new ByteArrayOutputStream();
	ByteArrayOutputStream playStream = new ByteArrayOutputStream();
	ByteArrayOutputStream voiceStream = new ByteArrayOutputStream();
	/**
	 * Receives the two-argument events from postEventWithArg, separate from handler, which gets
	 * postEvent.
	 */
	private TalkCommandHandler toastHandler = new TalkCommandHandler(this);
	/**
	 * Created once per activity; initViews starts it on a new Thread each time it runs in
	 * landscape.
	 */
	private VideoRecvThread workerRunnable = new VideoRecvThread(this);
	String serverIp = null;
	String voiceServerIp = null;
	/**
	 * Filled from fields 2, 3 and 4 of para; they stay 0 only if parsing never reaches them.
	 */
	int videoPort = 0,voiceUploadPort = 0,voiceDownloadPort = 0;
	Bitmap frameBitmap = null;
	/**
	 * Guards the audio threads so one activity instance starts at most one play thread and one
	 * record thread.
	 */
	Boolean started = false;
	int mode = 1;
	private String para="";
	 @Override
     public void onBackPressed() {
		 showStopDialog();
	 }

	/**
	 * Cancel goes to DialogNoopListener and confirm to ExitDialogListener2, both given this
	 * activity.
	 */
	public void showStopDialog() {
		AlertDialog dlg = new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_dialog_info)
				.setTitle("提示")
				.setMessage("确定要停止监控吗？")
				.setNegativeButton("取消", new DialogNoopListener(this))
				.setPositiveButton("确定", new ExitDialogListener2(this))
				.create();
		dlg.show();
	}
	  void handleStatus(int code)
	  {
	  	switch(code)
	  	{
	  	default:
	  	}
	  }
		public void showCustomToast(String strTxt) {
			View toastview = null;
			TextView tv_toast = null;
			// Both ids are looked up by name in SessionConfig's package rather than through R;
			// getIdentifier returns 0 when a name is absent, and inflating id 0 fails.
			int id = getResources().getIdentifier("hk_toastui", "layout", SessionConfig.getVideoAppPackage());
			int textId = getResources().getIdentifier("hk_toast_textView_toast", "id", SessionConfig.getVideoAppPackage());
			toastview = getLayoutInflater().inflate(id, null);
			tv_toast = (TextView) toastview.findViewById(textId);
			tv_toast.setText(strTxt);
			// Uses the application context and the inflated custom view, shown centred for the
			// long duration.
			final Toast toast = new Toast(getApplicationContext());
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setView(toastview);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
		/**
		 * Only codes 4, 5, 6, 16 and 17 show a message; any other code does nothing.
		 */
		void showUploadError(int code)
		{
			switch (code) {

			case 16: {
				showCustomToast("无此权限");
				break;
			}
			case 17: {
				showCustomToast("未知上传数据类型");
				break;
			}
			case 4: {
				showCustomToast("存储文件创建失败");
				break;
			}
			case 6: {
				showCustomToast("文件长度不一致上传失败");
				break;
			}
			case 5: {
				showCustomToast("数据库添加在线表失败");
				break;
			}
			}
		}
		/**
		 * Codes 2 and 3 share the same text; codes 5, 6, 12, 13, 15 and any code above 18 or below
		 * 1 show nothing.
		 */
		void showLoginError(int code)
		{
		  switch(code)
		  {
		      case 1:
		      {showCustomToast("登录不成功，请查看网络是否正常！");
		  	    break;
		      }
		      case 2:
		      {showCustomToast("登录不成功，网络异常");
		  	    break;
		      }
		      case 3:
		      {showCustomToast("登录不成功，网络异常");
		  	    break;
		      }
		      case 4:
		      {showCustomToast("验证失败");
		  	    break;
		      }
		    case 7:
		    {showCustomToast("停止录制");
				break;
		    }
		  	case 8:
		  	{ showCustomToast("网络异常");
		  	  break;
		  	}
		  	case 10:
		  	{ showCustomToast("高清照片上传成功！");
		  	  break;
		  	}
		  	case 9:
		  	{ showCustomToast("拍照成功");
		  	  break;
		  	}
			case 16:
		  	{ showCustomToast("高清照片上传失败");
			  break;
		  	}
			case 11:
			{ showCustomToast("网络异常，声音已断开");
			  break;
			}
			case 17:{
				showCustomToast("高清发送");
					break;
			}
			case 18:{
				showCustomToast("高清发送结束");
					break;
			}
			case 14:{
				showCustomToast("高清拍照失败，不支持该分辨率，请选择其它分辨率");
				break;
			}
		default:
		}
	
		}
	  void onStateJ (int p)
	  {
	  }
	 void onStateD(int state) {		
	  }
	void  onStateE(int state){
		
	}
	void  onStateH(int state){
		
	}
	void  onStateF(int state){
		
	}
	void  onStateG(int p){
	}
	void  onStateI(int state){
		
	}
	  /**
	   * Little-endian: b[0] is the low byte and b[1] the high byte, so {0x34, 0x12} gives 0x1234 =
	   * 4660 and {0xFF, 0xFF} gives -1. Needs at least two bytes.
	   */
	  public static short readShortLE(byte[] b){
	        return (short)((short)(b[0] & 0xFF) | (short)((b[1] & 0xFF)<<8));
	    }
	    /**
	     * Little-endian over b[0..3]; the byte ranges do not overlap, so += acts as OR. {0x10,
	     * 0x27, 0, 0} gives 10000 and {0, 0, 0, 0x80} gives Integer.MIN_VALUE. Fewer than four
	     * bytes throws ArrayIndexOutOfBoundsException.
	     */
	    public static int readIntLE(byte[] b){
	        int i,ret=0;
	        for(i=0;i< 4;i++){
	            ret+= ((b[i] & 0xFF)<<(i*8));
	         }
	        return ret;
	    }
	 /**
	  * Requests landscape but tests the current configuration right after. If the device is still
	  * in portrait at this point, this call starts no threads.
	  */
	 public void initViews(){
		 super.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		 int res_id = getResources().getIdentifier("talkui_imageview", "id", SessionConfig.getVideoAppPackage());
		 talkText = (TextView)findViewById(getResources().getIdentifier("talkui_text", "id", SessionConfig.getVideoAppPackage()));
		 imageView = (ImageView)findViewById(res_id);
		 imageView.setFocusableInTouchMode(true);
		 imageView.setLongClickable(true);
		 if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		 {
			 VideoMsgManager.getInstance().logDebug("TalkUI Oncreate","Start");
				// Started on every landscape pass, outside the started guard that protects only
				// the audio threads.
				new Thread(workerRunnable).start();
			 	if(!started)
			 	{
			 		started = true;
			 		Thread playThread = new Thread(new AudioPlayThread3(this));
			 		Thread recordThread = new Thread(new AudioRecordThread3(this));
			 		playThread.start();
			 		recordThread.start();
			 	}
		 }
	  }		
		
		
		
		/**
		 * arg2 stays 0. These messages go to handler, whereas postEventWithArg targets
		 * toastHandler.
		 */
		public void postEvent(int code) {
			Message msg = new Message();
			msg.arg1 = code;
			handler.sendMessage(msg);
		}
		public void postEventWithArg(int code, int value) {
			Message msg = new Message();
			msg.arg1 = code;
			msg.arg2 = value;
			toastHandler.sendMessage(msg);
		}
		public void showToast(String str)
		{
			Toast.makeText(getApplicationContext(), str, Toast.LENGTH_LONG).show();
		}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android rejects window feature requests once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		int rId = getResources().getIdentifier("hk_talkui", "layout", SessionConfig.getVideoAppPackage());
		setContentView(rId);
		para = this.getIntent().getStringExtra("para");
		if(para == null){
			showCustomToast("参数获取失败");
			finish();
		}else{
			String[] fields =  para.split("#");
			if (fields.length != 6)
			{
				showCustomToast("参数获取失败");
				finish();
				return;
			}
			////---devname#serverip#videoport#voicedownloadport#voiceuploadport#voiceserverip----///
		try{
		devName = fields[0];
		serverIp = fields[1];
		// A non-numeric port such as "abc" throws NumberFormatException, which the catch turns
		// into a toast and finish. Numbers are not range-checked, so "-1" or "99999" are accepted.
		videoPort = Integer.valueOf(fields[2]);
		voiceDownloadPort = Integer.valueOf(fields[3]);
		voiceUploadPort = Integer.valueOf(fields[4]);
		voiceServerIp = fields[5];
		VideoMsgManager.getInstance().logDebug("TalkUI Oncreate",       "m_strDev"+devName);
		VideoMsgManager.getInstance().logDebug("TalkUI Oncreate",       "m_strVideoServerIP"+serverIp);
		VideoMsgManager.getInstance().logDebug("TalkUI Oncreate",       "m_videoPort"+videoPort);
		VideoMsgManager.getInstance().logDebug("TalkUI Oncreate",       "m_VoiceUploadPort"+voiceUploadPort);
		VideoMsgManager.getInstance().logDebug("TalkUI Oncreate",       "m_VoiceDownloagPort"+voiceDownloadPort);
		VideoMsgManager.getInstance().logDebug("TalkUI Oncreate", "m_strVoiceServerIP"+voiceServerIp);
		}catch(NumberFormatException  e){
			showCustomToast("参数获取失败");
			finish();
			return;
		}
		}
		initViews();	
	 }
	
	@Override
	protected void onDestroy() {
		// Cleared before super.onDestroy so the flag is already false while the activity is torn
		// down.
		isRunning=false;
		super.onDestroy();

	}

}

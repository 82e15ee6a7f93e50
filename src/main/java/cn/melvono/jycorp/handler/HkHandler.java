/*
 * Reacts to status and message events from the HK_MainInit video library and drives a live video
 * session. handleMessage reads the event type from arg1 and the function code from arg2; text
 * payloads arrive in obj and a fetched id in the data bundle. An incoming request shows a floating
 * dialog. Accepting it starts GetSpFileIdTask on a new thread, which calls a web method and sends
 * HK_START_VIDEO or HK_FAIL_STAT back to this same handler. Video and audio parameters arrive as
 * separate messages and are kept in fields until both halves are present, and then the call UI is
 * started.
 */
package cn.melvono.jycorp.handler;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.utils.FloatWindowManager;
import cn.melvono.jycorp.utils.Util;
import cn.melvono.jycorp.widget.FloatView;

import com.pelderio.smartvideophonemsg.HK_MainInit;

import java.util.LinkedHashMap;

public class HkHandler extends Handler {
	
	/**
	 * videoandauido#ok -- 同意
	 * videoandauido#failed -- 拒绝
	 */
	private Context context;
	private String m_strVoicePort = null;
	private String m_strVideoPort = null;
	private String m_strVideoIP = null;
	private String m_strDev = null;
	private static final int HK_MSG_TYPE = 130;
	private static final int HK_START_VIDEO = 305;
	private static final int HK_FAIL_STAT = 306;
	private static final String REQUEST_VEDIO = "#videoandauido#start";
	private static final String AGREEMENT_VIDIO = "#videoandauido#ok";
	private static final int HK_CONNECT_STAT = 101;
	private HK_MainInit hk_MainInit = null;
	/**
	 * Self-reference that GetSpFileIdTask uses to post its result back onto this handler's thread.
	 */
	private HkHandler handler = null;
	private static final String WEB_VIDEO = "beginGetSpid";
	private static final String PHONE_VIDEO = "spConnection";
	private static final int HK_LOGIN_STAT = 100;
	/**
	 * Static, so all instances share one window manager, and each constructor replaces it.
	 */
	private static FloatWindowManager manager = null;
	private String phoneId = null;
	/**
	 * Set by handleMessage from each message's bundle and cleared by the worker task when a lookup
	 * fails.
	 */
	private String fileSpId = null;

	public HkHandler(HK_MainInit hk_MainInit,Context context,String phoneId) {
		// The application context is stored, so this handler does not keep the passed Activity or
		// other short-lived context alive.
		this.context = context.getApplicationContext();
		this.phoneId = phoneId;
		this.handler = this;
		this.hk_MainInit = hk_MainInit;
		manager = FloatWindowManager.getInstance(context);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int type = msg.arg1;
		int fun = msg.arg2;
		// Overwritten on every message; a message with no "result" entry sets it to null, since
		// getData() supplies an empty bundle.
		fileSpId = msg.getData().getString("result");
		switch (type) {
			case HK_LOGIN_STAT: 
				msgLoginState(fun);
				break;
				
			case HK_MSG_TYPE:
				String para = (String) msg.obj;
				contentVideo(fun, para);
				break;
				
			case HK_START_VIDEO:
				// A non-null but empty result from the web method also lands here and is reported
				// as a failure.
				if (fileSpId != null && !fileSpId.equals("")) {
					Util.showToast(context, fileSpId);
					hk_MainInit.StartRealVideoUI("",fileSpId,"");
				}else {
					Util.showToast(context, "初始化视频失败,请重新请求");
				}
				break;
				
			case HK_FAIL_STAT:
				Util.showToast(context, "初始化视频失败,请重新请求");
				break;
				
			default:
				break;
		}
	}
	
	public void msgLoginState(int fun) {
		switch (fun) {
		case 2:  //连接服务器失败
			Util.showToast(context, "连接服务器失败");
			break;

		case 11:    //注册失败，用户名已存在
			Util.showToast(context, "注册失败，用户名已存在");
			break;
			
		case 14:    //版本信息错误
			Util.showToast(context, "版本信息错误");
			break;
			
		case 15:	//用户名或者密码错误
			Util.showToast(context, "用户名或者密码错误");
			break;
			
		case 16:    //过期用户
			Util.showToast(context, "过期用户");
			break;
			
		case 17:    //受阻止用户
			Util.showToast(context, "受阻止用户");
			break;
			
		case 18:    //受阻止设备
			Util.showToast(context, "受阻止设备");
			break;
		}
	}
	
	public void msgServerState(int fun) {
		switch (fun) {
		case 3:   //登陆失败
			Util.showToast(context, "登陆失败");
			break;

		case 4:   //服务器不存在
			Util.showToast(context, "服务器不存在");
			break;
			
		case 5:   //网络连接超时
			Util.showToast(context, "网络连接超时");
			break;
		
		}
	}
	
	public void contentVideo(int fun,String para) {
		switch (fun) {
		case 8:  //客户端接收到服务器转发的数据 
			if (para != null) {
				showMsg(para);
				// The checks are independent, so a payload that contains several markers triggers
				// each matching branch.
				if (para.contains(REQUEST_VEDIO)) {
					showDialog("提示", "对方请求查看实时视频");
				}
				if (para.contains(AGREEMENT_VIDIO)) {  //同意
					showMsg("对方同意音视频通话");
					// Waits 4 s, without blocking the thread running this handler, before the
					// download request.
					postDelayed(new Runnable() {
						@Override
						public void run() {
							if (hk_MainInit.mGetVideoAndAudio("", "")) {
								showMsg("音视频下载请求发送成功");
							}else {
								showMsg("音视频下载请求发送失败");
							}
						}
					}, 4000);
				}
				if (para.contains("#videoandauido#failed")) { //拒绝
					showMsg("对方拒绝音视频通话");
				}
				if (para.equals("201")) {  //服务器转发失败
					showMsg("服务器转发失败");
				}
				
			}
			break;
			
		case 1:
			// Video parameters come with function 1 and audio with function 2, and either may
			// arrive first.
			mVideoPara(para);
			break;
			
		case 2:
			mAudioPara(para);
			break;
		}
	
	}
	
	public void showDialog(String title,String content) {
		if (manager != null) {
			manager.floatView.setTitleTv(title);
			manager.floatView.setContentTv(content);
			manager.floatView.setPositiveBtntext("接受请求");
			manager.floatView.setNegativeBtnText("拒绝请求");
			
			manager.floatView.setPositiveBtnClickListener(new FloatView.OnPositiveBtnClickListener() {
				@Override
				public void positiveBtnClick() {
					// The id lookup starts only if the library accepted the request; the dialog is
					// dismissed either way.
					if (hk_MainInit.mAcceptRealVideo()) {
						// Network work runs on a new thread, and its outcome comes back to this
						// handler as a message.
						new Thread(new GetSpFileIdTask(WEB_VIDEO)).start();
					}
					
					manager.dismiss();
				}
			});
			
			manager.floatView.setNegativeBtnClickListener(new FloatView.OnNegativeBtnClickListener() {
				@Override
				public void negativeBtnClick() {
					hk_MainInit.mRefuseRealVideo();//拒绝了
					manager.dismiss();
				}
			});
			
			manager.show();
		}
	}

	private void showMsg(String msg) {
	}
	
	public void mAudioPara(String para) {
		// Only payloads starting with "200" are used, and they need at least three colon-separated
		// fields for msg[2].
		if(para != null && para.startsWith("200"))
		{
			String[] msg = para.split(":");
			for (int i = 0; i < msg.length; i++) {
				showMsg("音频：" + msg[i]);
			}
			// Example: "200:D:P" gives device D and voice port P; the UI starts only once the
			// video IP and port are already stored.
			m_strDev    = msg[1];
			m_strVoicePort = msg[2];//spPort
			if((m_strVideoIP!=null) && (m_strVideoPort!=null))
			{
				// The address joins IP, video port and voice port with '#', so IP H, video port V
				// and voice port P give "H#V#P".
				hk_MainInit.mStartVideoAndAudioUI(context, m_strDev, m_strVideoIP+"#"+m_strVideoPort+"#"+m_strVoicePort);
			}
		} 
	}
	
	public void mVideoPara(String para) {
		// Any payload that does not start with "201:" is read as video parameters in the form
		// IP:device:port.
		if(para !=null && !para.startsWith("201:"))
		{
			String[] msg = para.split(":");
			for (int i = 0; i < msg.length; i++) {
				showMsg("视频：" + msg[i]);
			}
			//获取视频转发IP spid  端口,并进行保存，等音频拉起时一起传入
			m_strVideoIP   = msg[0];
			m_strDev       = msg[1];
			m_strVideoPort = msg[2];//spPort
			// Whichever of video or audio arrives second starts the UI; the stored values are
			// never cleared, so later messages reuse them.
			if(m_strVoicePort!=null)
			{
				hk_MainInit.mStartVideoAndAudioUI(context, m_strDev, m_strVideoIP+"#"+m_strVideoPort+"#"+m_strVoicePort);
			}
		}
	}
	
	class GetSpFileIdTask implements Runnable {
		
		private String methodName = "";
		
		public GetSpFileIdTask(String methodName) {
			this.methodName = methodName;
		}
		
		@Override
		public void run() {
			LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
			map.put("phoneId", phoneId);
			Message msg = new Message();
			try {
				String result = NetUtil.getStringFromService(map, methodName);
				// A null reply or the codes "1" and "2" count as failure.
				if (result == null || result.equals("1") || result.equals("2")) {
					fileSpId = "";
					msg.arg1 = HK_FAIL_STAT;
				}else{
					Bundle bundle = new Bundle();
					bundle.putString("result", result);
					msg.setData(bundle);
					msg.arg1 = HK_START_VIDEO;
				}
			} catch (Exception e) {
				e.printStackTrace();
				msg.arg1 = HK_FAIL_STAT;
			}
			// Sent on every path, exceptions included, so the handler always receives either
			// HK_START_VIDEO or HK_FAIL_STAT.
			handler.sendMessage(msg);
		}
	}
}

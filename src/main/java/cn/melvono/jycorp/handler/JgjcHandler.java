/*
 * Turns status and call messages delivered to this handler into toasts, a floating consent dialog
 * and calls into the HK_MainInit video singleton. handleMessage dispatches on arg1: login codes
 * become toasts, call messages (130) go to contentVideo by arg2, and 305/306 start real-time video
 * or report failure. Accepting the dialog starts a GetSpFileIdTask thread that queries the service
 * with this phone's id and posts 305 with the result in the bundle, or 306, back to this same
 * handler. Video and audio parameter messages fill shared fields, and the combined UI starts once
 * both halves have arrived, in either order.
 */
package cn.melvono.jycorp.handler;

import android.annotation.SuppressLint;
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

/**
 * Runs on the looper of the thread that created it; contentVideo posts the download request 4
 * seconds after consent arrives, without blocking that thread.
 */
@SuppressLint("HandlerLeak")
public class JgjcHandler extends Handler {
	/**
	 * Used for toasts and handed to the combined video-and-audio UI.
	 */
	private Context context;
	/**
	 * Set to this in the constructor so GetSpFileIdTask can post its outcome back to the same
	 * handler.
	 */
	private JgjcHandler handler;
	/**
	 * Message kinds carried in msg.arg1; 305 and 306 are produced by GetSpFileIdTask.
	 */
	private static final int HK_LOGIN_STAT = 100;
	private static final int HK_CONNECT_STAT = 101;
	private static final int HK_MSG_TYPE = 130;// 音视频通话消息
	private static final int HK_START_VIDEO = 305;// 启动手机端视频
	private static final int HK_FAIL_STAT = 306;
	/**
	 * Service method name that GetSpFileIdTask calls once the local user accepts a video request.
	 */
	private static final String WEB_VIDEO = "ycjgPhoneConnectSp";// 服务器端请求手机端实时视频方法
	private static final String PHONE_VIDEO = "spConnection";
	private String phoneId;//手机编号
	/**
	 * Overwritten from the "result" bundle entry on every handled message.
	 */
	private String fileSpId;//视频映射文件

	/**
	 * Markers searched for with contains in kind-8 text; a request opens the consent dialog, an
	 * agreement schedules the download request.
	 */
	private static final String REQUEST_VEDIO = "#videoandauido#start";
	private static final String AGREEMENT_VIDIO = "#videoandauido#ok";
	/**
	 * Static and reassigned by every constructor call, so all instances share the one obtained
	 * most recently.
	 */
	private static FloatWindowManager manager;
	
	public JgjcHandler(Context context, String phoneId){
		this.context = context;
		this.phoneId = phoneId;
		handler = this;
		manager = FloatWindowManager.getInstance(context);
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// arg1 selects the message kind and arg2 the sub-code passed to that kind's method.
		int type = msg.arg1;
		int fun = msg.arg2;

		// getData returns an empty bundle when none was set, so messages without a result, such as
		// login status, leave fileSpId null.
		fileSpId = msg.getData().getString("result");

		switch (type) {
		case HK_LOGIN_STAT:
			// 登陆信息
			msgLoginState(fun);
			break;
		case HK_MSG_TYPE:
			// 音视频通话
			String para = (String) msg.obj;
			contentVideo(fun, para);
			break;
		case HK_START_VIDEO:
			// Empty is treated like null, matching the value GetSpFileIdTask uses on failure; the
			// id is shown as a toast before the video UI starts.
			if (fileSpId != null && !fileSpId.equals("")) {
				Util.showToast(context, fileSpId);
				HK_MainInit.getInstance().StartRealVideoUI("", fileSpId, "");
			} else {
				Util.showToast(context, "初始化视频失败,请重新请求");
			}
			break;
		case HK_FAIL_STAT:
			Util.showToast(context, "初始化视频失败,请重新请求");
			break;
		}
	}

	/**
	 * 登陆服务器信息提示
	 * 
	 * @param fun
	 */
	public void msgLoginState(int fun) {
		// Codes without a case, such as a successful login, show nothing.
		switch (fun) {
		case 2:
			Util.showToast(context, "连接服务器失败");
			break;
		case 11:
			Util.showToast(context, "注册失败，用户名已存在");
			break;
		case 14:
			Util.showToast(context, "版本信息错误");
			break;
		case 15:
			Util.showToast(context, "用户名或者密码错误");
			break;
		case 16:
			Util.showToast(context, "过期用户");
			break;
		case 17:
			Util.showToast(context, "受阻止用户");
			break;
		case 18:
			Util.showToast(context, "受阻止设备");
			break;
		}
	}

	/**
	 * 服务器连接信息提示
	 * 
	 * @param fun
	 */
	public void msgServerState(int fun) {

		// Unlisted codes are ignored.
		switch (fun) {
		case 3:
			Util.showToast(context, "登陆失败");
			break;
		case 4:
			Util.showToast(context, "服务器不存在");
			break;
		case 5:
			Util.showToast(context, "网络连接超时");
			break;
		}
	}

	/**
	 * 视频音频通话
	 */
	public void contentVideo(int fun, String para) {
		// Codes 1 and 2 carry video and audio connection parameters; 8 carries text that may hold
		// call-control markers.
		switch (fun) {
		case 1:
			mVideoPara(para);
			break;
		case 2:
			mAudioPara(para);
			break;
		case 8:
			// The checks are independent, so one text can trigger several; "201" must match
			// exactly while the markers may appear anywhere.
			if (para != null) {
				showMsg(para);
				if (para.contains(REQUEST_VEDIO)) {
					showDialog("提示", "对方请求查看实时视频");
				}
				if (para.contains(AGREEMENT_VIDIO)) {
					showMsg("对方同意音视频通话");
					// Waits 4 seconds, without blocking the handling thread, between receiving
					// consent and sending the download request.
					postDelayed(new Runnable() {
						@Override
						public void run() {
							if (HK_MainInit.getInstance().mGetVideoAndAudio("", "")) {
								showMsg("音视频下载请求发送成功");
							} else {
								showMsg("音视频下载请求发送失败");
							}
						}
					}, 4000);
				}
				if (para.contains("#videoandauido#failed")) {
					showMsg("对方拒绝音视频通话");
				}
				if (para.equals("201")) {
					showMsg("服务器转发失败");
				}
			}

			break;

		}

	}

	
	/**
	 * 显示视频请求对话框
	 * 
	 * */
	public void showDialog(String title, String content){
		// Does nothing without a window manager; otherwise fills the floating view and wires both
		// buttons before showing it.
		if (manager != null) {
			manager.floatView.setTitleTv(title);
			manager.floatView.setContentTv(content);
			manager.floatView.setPositiveBtntext("接受请求");
			manager.floatView.setNegativeBtnText("拒绝请求");
			manager.floatView
					.setPositiveBtnClickListener(new FloatView.OnPositiveBtnClickListener() {

						@Override
						public void positiveBtnClick() {
							// The lookup runs off the handler's thread and reports back through
							// message 305 or 306; the dialog closes whether or not acceptance
							// succeeded.
							if (HK_MainInit.getInstance().mAcceptRealVideo()) {
								new Thread(new GetSpFileIdTask(WEB_VIDEO)).start();

							}
							manager.dismiss();

						}
					});

			manager.floatView
					.setNegativeBtnClickListener(new FloatView.OnNegativeBtnClickListener() {

						@Override
						public void negativeBtnClick() {
							HK_MainInit.getInstance().mRefuseRealVideo();
							manager.dismiss();

						}
					});

			manager.show();
		}

	}
	/**
	 * Looks up the video mapping file id for this phone through the named service method and turns
	 * the reply into a handler message.
	 */
	class GetSpFileIdTask implements Runnable {
		private String methodName;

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
				// Null, "1" and "2" count as failure; any other reply is taken as the file id,
				// e.g. "abc" leads to message 305 with result "abc".
				if (result == null || result.equals("1") || result.equals("2")) {
					fileSpId = "";
					msg.arg1 = HK_FAIL_STAT;
				} else {
					Bundle bundle = new Bundle();
					bundle.putString("result", result);
					msg.setData(bundle);

					msg.arg1 = HK_START_VIDEO;
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Any exception from the call still produces a failure message, so the user gets a
				// toast.
				msg.arg1 = HK_FAIL_STAT;
			}
			// Sent from the worker thread; handleMessage then runs on the handler's own looper
			// thread.
			handler.sendMessage(msg);
		}
	}

	private void showMsg(String msg) {
	}


	/**
	 * Filled by mVideoPara and mAudioPara and kept across messages, so whichever of the two
	 * arrives second can start the combined UI.
	 */
	private String m_strVoicePort = null;
	private String m_strVideoPort = null;
	private String m_strVideoIP = null;
	private String m_strDev = null;

	/**
	 * 要求开启音频通话
	 * 
	 * 200:5001:1234
	 * 
	 * @param para
	 */
	public void mAudioPara(String para) {
		// Only replies starting with 200 are used; after splitting on ':' field 1 is the device
		// and field 2 the voice port, e.g. 200:5001:1234 gives device 5001 and port 1234.
		if (null == para || !para.startsWith("200")) {
			return;
		} else {
			String[] msg = para.split(":");

			for (int i = 0; i < msg.length; i++) {
				showMsg("音频：" + msg[i]);
			}

			m_strDev = msg[1];
			m_strVoicePort = msg[2];

			
			// Starts only after a video message has supplied IP and port; the endpoint string
			// joins them as ip#videoPort#voicePort.
			if (null != m_strVideoIP && null != m_strVideoPort) {
				// 启动音视频界面
				HK_MainInit.getInstance().mStartVideoAndAudioUI(context, m_strDev,
						m_strVideoIP + "#" + m_strVideoPort + "#" + m_strVoicePort);
			}
		}
	}

	/**
	 * 要求开启视频通话
	 * 
	 * 201:服务器转发失败
	 * 
	 * @param para
	 */
	public void mVideoPara(String para) {
		// Any text without the 201: prefix is parsed as ip:device:port, so field 0 is the IP and
		// field 2 the video port.
		if (null == para || para.startsWith("201:")) {
			return;
		} else {
			String[] msg = para.split(":");

			for (int i = 0; i < msg.length; i++) {
				showMsg("视频：" + msg[i]);
			}

			m_strVideoIP = msg[0];
			m_strDev = msg[1];
			m_strVideoPort = msg[2];
			// A known voice port means audio arrived first, so this video message completes the
			// pair and starts the UI.
			if (null != m_strVoicePort) {

				HK_MainInit.getInstance().mStartVideoAndAudioUI(context, m_strDev,
						m_strVideoIP + "#" + m_strVideoPort + "#" + m_strVoicePort);
			}

		}
	}
}

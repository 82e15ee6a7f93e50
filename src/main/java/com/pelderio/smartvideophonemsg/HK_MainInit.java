/*
 * Serves as the entry point a host app calls to run the messaging session and to open screens of a
 * separate video app. StartMsg must come first: it records the device identifiers, the context and
 * the handler that receives messages, and starts the register thread unless a session is already
 * marked connected. The setters write into the static SessionConfig state that the socket threads
 * read, and the request methods send packets over the shared socket. The UI methods launch
 * activities by explicit class name and return 0 when started, 1 on bad input or a missing
 * activity, and 2 when that screen is already on top. CloseMsg stops the session.
 */
package com.pelderio.smartvideophonemsg;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.List;

public class HK_MainInit {
	
	private static HK_MainInit instance = null;
	
	/**
	 * Lazily creates the single shared instance, synchronized so two first calls cannot create two
	 * objects. The class has no instance fields; session state lives in static fields, mostly in
	 * SessionConfig.
	 */
	public static synchronized HK_MainInit getInstance() {
		if (instance == null) {
			instance = new HK_MainInit();
			Log.i("HK_MainInit","getInstance");
		}
		return instance;
	}
	
	private static String VERSION = "1";
	
	/**
	 * Reports whether the top activity of the most recent running task has exactly the given class
	 * name, and an empty task list gives false. The UI methods use this to avoid launching a
	 * screen that is already in front.
	 */
	protected static boolean isTopActivity(Context context,String string){
		boolean is_top_activity = false;
		List<ActivityManager.RunningTaskInfo> rti = ((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
		if ( rti.size() > 0){
			System.out.println("---------------包名-----------"+rti.get(0).topActivity.getClassName());
			if (string.equals(rti.get(0).topActivity.getClassName())){
				is_top_activity = true;
			}
		}
		return 	is_top_activity;
	}
	
	//1.初始化
	public int StartMsg(android.content.Context context, android.os.Handler handler,String version){
		// Result: 0 means the session started, 1 means context or handler is null and nothing
		// changes, 2 means already connected, in which case only the handler, context and version
		// are replaced and no second thread starts.
		int flag = 0;
		if((context == null) || handler == null)
			flag = 1; 
		else{
			Log.i("pkg", context.getPackageName());
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE); 
			SessionConfig.setImei(telephonyManager.getDeviceId());
			SessionConfig.setImsi(telephonyManager.getSubscriberId());
			VideoMsgManager.getInstance().setContext(context);;
			SessionConfig.messageSender.setHandler(handler);
			VERSION = version;
			if(SessionConfig.isConnected())
				flag = 2;
			else{
				// Marked connected before the thread starts, so a repeat call returns 2 instead of
				// starting a second register thread until CloseMsg clears the flag.
				SessionConfig.setConnected(true);
				new Thread(new RegisterThread()).start();
			}
		} 
		return flag;
	}
	

	//2.设置接收消息的Handler
	public int mSetUserHandler(android.os.Handler userhandler) {
		int flag = 0;
		if (userhandler == null) {
			flag = 1;
		} else {
			// Replaces the handler StartMsg set, so every later callback from the receive thread
			// goes to this one.
			SessionConfig.messageSender.setHandler(userhandler);
		}
		return flag;
	}

	//3.显示用户注册界面
	public int mStartUserRegUI(android.content.Context userContext) {
		int flag = 0;
		Intent intent = new Intent();
		intent.setClassName(SessionConfig.getVideoAppPackage(),
				"com.pelderio.smartvideophone03.UserRegUI");
		// Needed because the launching context may not be an activity; the target package is
		// whatever mSetPakageName last stored, or the default.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			if(userContext != null){
				if(isTopActivity(userContext,"com.pelderio.smartvideophone03.UserRegUI"))
					flag = 2;
				else{
					userContext.startActivity(intent);
					flag = 0;
				}
			}else{
				flag = 1;
			}
		} catch (ActivityNotFoundException e) {
			flag = 1;
		}
		return flag;
	}
	
	//4.设置视频，语音需要的参数
	public int mSetVideoInfo(String info) {
		int flag = 0;
		// Null or empty input returns 1 and leaves the stored device id unchanged; anything else
		// is kept as the SessionConfig device id.
		if (info != null && !"".equals(info)) {
			try {
				SessionConfig.setDeviceId(info);
			} catch (NumberFormatException e) {
				flag = 1;
			}
		} else {
			flag = 1;
		}
		return flag;
	}
	
	//5.请求某个视频
	public boolean mRequestVideoAndAudio(String deviceid, String userid) {
		// Returns what sendRawBytes reports for a type-8 text packet. The same text form, with ok
		// or failed in place of start, is what mAcceptRealVideo and mRefuseRealVideo send for the
		// stored file id.
		byte[] req = VideoMsgManager.getInstance().buildSimplePacket((byte)8, deviceid + "#videoandauido#start");
		return VideoMsgManager.getInstance().sendRawBytes(req);
	}
	
	public int mGetVideoTalk(String deviceid, String userid){	
		return 0;
	}
	
	//6.显示视频语音界面
	public int mStartVideoAndAudioUI(android.content.Context videocontext,
			String deviceid, String para) {
		int flag = 0;
		Intent intent = new Intent();
		intent.setClassName(SessionConfig.getVideoAppPackage(),
				"com.pelderio.smartvideophone03.TalkUI");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// para must contain a '#', otherwise 1 is returned before any launch, and a null para
		// throws. The text from the first '#' on, separator included, is spliced in: deviceid D1,
		// para x#y, host h and quality 5 give D1#h#y#5#h.
		int sep = para.indexOf("#");
		if (sep < 0)
			return 1;
		String tmp = para.substring(sep);
		
		intent.putExtra("para", deviceid + "#" + SessionConfig.serverParams.getIp() + tmp+ "#" + SessionConfig.serverParams.getQuality()
				+ "#" + SessionConfig.serverParams.getIp());
		try {
			if(videocontext != null){
				if(isTopActivity(videocontext,"com.pelderio.smartvideophone03.TalkUI")){
					flag = 2;
				}else{
					videocontext.startActivity(intent);
					flag = 0;
				}
			} else {
				flag = 1;
			}
		} catch (ActivityNotFoundException e) {
			flag = 1;
		}
		return flag;
	}
	
	//7.显示接收视频界面
	public int StartRealVideoUI(String deviceid, String para, String thirsession) {
		int flag = 1;// 执行是否成功标记,0，1:表示视频包名无效，2：表示视频UI已经显示。
		Intent intent = new Intent();
		intent.setClassName(SessionConfig.getVideoAppPackage(),
				"com.pelderio.smartvideophone03.VideoUI");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("dev", deviceid);
		intent.putExtra("fileID", para);
		intent.putExtra("serverInfo", thirsession);
		
		intent.putExtra("hkp", SessionConfig.serverParams.getIp());
		intent.putExtra("hkvp", SessionConfig.serverParams.getMode());
		intent.putExtra("hkvu", SessionConfig.serverParams.getQuality());
		intent.putExtra("hkvd", SessionConfig.serverParams.getChannel());
		try {
			// Unlike the other UI methods this one takes no context argument: it uses the one
			// StartMsg stored, and leaves the flag at 1 when none was stored.
			Context videoContext = VideoMsgManager.getInstance().getContext();
			if (videoContext != null) {
				if(isTopActivity(videoContext,"com.pelderio.smartvideophone03.VideoUI"))
					flag = 2;
				else{
					videoContext.startActivity(intent);
					flag = 0;
				}
			}
		} catch (ActivityNotFoundException e) {
			flag = 1;// 视频包名错误或者其它异常
		}
		
		return flag;
	}
	
	//8.是否接收视频
	public boolean mAcceptRealVideo() {
		// Replies to the incoming request using the file id taken from the last type-8 packet;
		// false when there is no socket or the write fails.
		return SessionConfig.sendVideoAccepted();
	}

	//9.是否拒绝视频
	public boolean mRefuseRealVideo(){
		return SessionConfig.sendVideoRefused();
	}
	
	public int mSetServerInfo(String serverInfo, String port) {
		int flag = 0;
		// Both arguments must be non-empty. The port is parsed before anything is stored, so a
		// non-numeric port returns 1 with no setting changed, while any int, such as 70000, is
		// accepted. The same host becomes both primary and backup.
		if(serverInfo == null || port == null || "".equals(serverInfo) || "".equals(port)){
			flag = 1;
		}else{
			try {
				int prot = Integer.valueOf(port);
				SessionConfig.setServerIp(serverInfo);
				SessionConfig.setBackupServerIp(serverInfo);
				SessionConfig.setPort(prot);
			} catch (NumberFormatException e) {
				flag = 1;
			}
		}
		return flag;
	}


	//发送视频请求和音视频请求，两者都发送成功才返回true
	public boolean mGetVideoAndAudio(String deviceid, String userid) {
		byte[] req = VideoMsgManager.getInstance().buildSimplePacket((byte)1, deviceid);
		byte[] req2 = VideoMsgManager.getInstance().buildCommandPacket((byte)2, (byte)1, deviceid);
		// Uses & rather than && so the second packet is still sent when the first fails; true only
		// when both writes report success.
		return VideoMsgManager.getInstance().sendRawBytes(req) & VideoMsgManager.getInstance().sendRawBytes(req2);
	}

	//具体用法同StartRecVideoUI（）
	public int StartPlayVideoUI(android.content.Context context, String fileID) {
		int flag = 0;
		Intent intent = new Intent();
		intent.setClassName(SessionConfig.getVideoAppPackage(),
				"com.pelderio.smartvideophone03.ViewShowUI");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("fileID", fileID);
		try {
			if(context != null){
				if(isTopActivity(context,"com.pelderio.smartvideophone03.ViewShowUI"))
					flag = 2;
				else{
					context.startActivity(intent);
					flag = 0;
				}
			}else{
				flag = 1;// context空异常；
			}
		} catch (ActivityNotFoundException e) {
			flag = 1;// 视频包名错误或者其它异常
		}
		return flag;
	}

	//10. 设置视频包名
	public int mSetPakageName(String pakageName) {
		int flag = 0;
		// Changes the package every later UI launch targets; the activity class names stay fixed.
		if(pakageName == null || "".equals(pakageName))
			flag = 1;
		else
			SessionConfig.setVideoAppPackage(pakageName);
		return flag;
	}

	public int CloseMsg() {
		// Clears both flags before disconnecting so the heartbeat and receive loops end instead of
		// reconnecting, and a later StartMsg starts a new register thread. Always returns 0.
		SessionConfig.setConnected(false);
		SessionConfig.setRunning(false);
		VideoMsgManager.getInstance().disconnectSocket();
		return 0;
	}

	//查看录制的视频（按真正的静止视频形式回放）
	public int StartRecVideoUI(android.content.Context Context,
			String currentParam, String historyParam) {
		int flag = 0;
		Intent intent = new Intent();
		intent.setClassName(SessionConfig.getVideoAppPackage(),
				"com.pelderio.smartvideophone03.SelfVideoUI");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("currentFileID", currentParam);
		intent.putExtra("historyFileID", historyParam);
		try {
			if(Context != null){
				if(isTopActivity(Context,"com.pelderio.smartvideophone03.SelfVideoUI"))
					flag = 2;
				else{
					Context.startActivity(intent);
					flag = 0;
				}
			}else{
				flag = 1;// context空异常；
			}
		} catch (ActivityNotFoundException e) {
			flag = 1;// 视频包名错误或者其它异常
		}
		return flag;
	}

	public int mSetReadFlag(boolean readFlag) {
		// Only forwards the flag to setDebugEnabled; always returns 0.
		VideoMsgManager.getInstance().setDebugEnabled(readFlag);
		return 0;
	}
}

package com.pelderio.smartvideophone03;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.pelderio.smartvideophonemsg.SessionConfig;
import com.pelderio.smartvideophonemsg.VideoMsgManager;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Live video asked for by the server (HK_MainInit.StartRealVideoUI): the camera's frames go up as
 * JPEG images, the microphone goes up and the other side's voice comes down as codec frames, a tap
 * on the picture takes a photo that is uploaded with the place and the signal, and the light
 * button switches the torch. The sibling of SelfVideoUI (a recording); its helper threads and
 * listeners report back through sendStatusMessage.
 */
public class VideoUI extends Activity implements SurfaceHolder.Callback {
	public static final Object frameLock = new Object();
	public static final Object playLock = new Object();
	public static final Object recordLock = new Object();
	// JPEG images to upload, received voice frames, recorded voice frames, one photo
	ByteArrayOutputStream frameStream = new ByteArrayOutputStream();
	ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
	ByteArrayOutputStream voiceStream = new ByteArrayOutputStream();
	ByteArrayOutputStream photoStream = new ByteArrayOutputStream();
	// run flags: voice threads, video upload, upload connected, preview, photo, review stream
	boolean threadStarted = false;
	boolean sendingVideo = false;
	boolean isRecording = false;
	boolean isPreviewing = false;
	boolean photoInProgress = false;
	boolean photoBusy = false;
	boolean flashOn = false;
	boolean lightOn = false;
	boolean pendingReview = false;
	boolean stopP, isShowDlg, isShowLandscape, isCaptrue;
	int jpegQuality = 70;
	int photoWidth = 640;
	int screenWidth, screenHeight;
	int bufferedBytes;
	int voiceSendPort, voiceRecPort;
	int videoRecPort;
	int voiceTalkState = 1;
	int signalDbm = -113;
	int reviewPort;
	String serverIp, userName, fileId, deviceName, reviewServerIp;
	String locationText = "0-0";
	Camera camera = null;
	Camera.PictureCallback captureHandler = new TakePictureCallback(this);
	Camera.AutoFocusCallback focusCallback = new CameraAutoFocusListener(this);
	Camera.PreviewCallback previewCallback = new PreviewFrameCallback(this);
	ImageButton lightButton;
	Bitmap reviewBitmap = null;
	private MessageHandler handler = new MessageHandler(this);
	private TextView txtInfo, recordFlagText, voiceFlagText;
	private ImageView reviewImage, voiceFlagImage;
	private TelephonyManager telephonyManager;
	private PhoneStateMonitor phoneStateMonitor = new PhoneStateMonitor(this);
	private LocationClient locationClient;
	private int previewWidth = 320, previewHeight = 240, photoHeight = 480;
	private int frameRateLevel = 7, frameCounter = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(getId("hk_videoui", "layout"));
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// The media server and its ports come with the intent; the voice and photo threads read
		// theirs from the preferences.
		deviceName = getIntent().getStringExtra("dev");
		fileId = getIntent().getStringExtra("fileID");
		serverIp = getIntent().getStringExtra("hkp");
		videoRecPort = getIntent().getIntExtra("hkvu", 0);
		userName = telephonyManager.getDeviceId();
		getSharedPreferences("VideoPara", 0).edit().putString("mServerIP", serverIp)
				.putInt("mVoiceSendPort", videoRecPort).putInt("mPhotoSendPort", getIntent().getIntExtra("hkvp", 0))
				.putInt("mVoiceRecPort", getIntent().getIntExtra("hkvd", 0)).commit();
		reviewServerIp = serverIp;
		reviewPort = getIntent().getIntExtra("hkvd", 0);
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			initViews();
			if (serverIp == null) {
				showToast("参数获取失败");
				finish();
				return;
			}
			sendingVideo = true;
			new Thread(new VideoSendThread(this)).start();
			threadStarted = true;
			new Thread(new AudioRecordThread(this)).start();
			new Thread(new AudioPlayThread(this)).start();
			if (deviceName != null && !"".equals(deviceName)) {
				pendingReview = true;
				new Thread(new VideoStreamThread(this)).start();
			}
		}
	}

	private int getId(String name, String type) {
		return getResources().getIdentifier(name, type, SessionConfig.getVideoAppPackage());
	}

	void initViews() {
		SharedPreferences setting = getSharedPreferences("VideoPara", 0);
		int pixel = setting.getInt("pixel", 1);
		previewWidth = pixel == 0 ? 640 : pixel == 1 ? 320 : 176;
		previewHeight = pixel == 0 ? 480 : pixel == 1 ? 240 : 144;
		int photoPixel = setting.getInt("Photopixel", 2);
		photoWidth = photoPixel == 0 ? 1024 : photoPixel == 1 ? 800 : 640;
		photoHeight = photoPixel == 0 ? 768 : photoPixel == 1 ? 600 : 480;
		int quality = setting.getInt("quality", 1);
		jpegQuality = quality == 0 ? 85 : quality == 1 ? 70 : 60;
		flashOn = setting.getBoolean("light", false);
		int frameNum = setting.getInt("framenum", 5);
		// frames a second to a throttle level, as SelfVideoUI.calcFrameLevel
		frameRateLevel = frameNum > 19 ? (previewWidth == 176 ? 8 : 7) : frameNum <= 1 ? 1 : frameNum <= 3 ? 2
				: frameNum == 4 ? 3 : frameNum <= 6 ? 4 : frameNum <= 10 ? 5 : frameNum <= 15 ? 6 : 7;
		lightButton = (ImageButton) findViewById(getId("hk_videoui_imageButton_light", "id"));
		txtInfo = (TextView) findViewById(getId("hk_videoui_txt_info", "id"));
		reviewImage = (ImageView) findViewById(getId("hk_videoui_imgview_review", "id"));
		SurfaceView surfaceView = (SurfaceView) findViewById(getId("hk_videoui_videoView", "id"));
		voiceFlagImage = (ImageView) findViewById(getId("hk_videoui_imageView_VoiceFlag", "id"));
		recordFlagText = (TextView) findViewById(getId("hk_videoui_textView_RecFlag", "id"));
		voiceFlagText = (TextView) findViewById(getId("hk_videoui_textView_VoiceFlag", "id"));
		lightButton.setOnClickListener(new FlashToggleListener(this));
		surfaceView.setOnClickListener(new TakePhotoClickListener(this));
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		reviewImage.getLayoutParams().width = screenWidth / 3 - 10;
		reviewImage.getLayoutParams().height = screenHeight / 3 + 10;
		reviewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		reviewImage.setOnTouchListener(new DragTouchListener(this));
		surfaceView.getHolder().addCallback(this);
		surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		voiceFlagImage.setVisibility(View.GONE);
		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(new VideoLocationListener(this));
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setScanSpan(5000);
		locationClient.setLocOption(option);
		locationClient.start();
		locationClient.requestLocation();
	}

	public void sendStatusMessage(int what, int extra) {
		Message message = new Message();
		message.arg1 = what;
		message.arg2 = extra;
		handler.sendMessage(message);
	}

	/** True when this preview frame is to be sent, at the rate of frameRateLevel (8: every frame). */
	boolean shouldSendFrame() {
		if (frameRateLevel < 1 || frameRateLevel > 7) {
			return true;
		}
		// levels 7 and 6 leave out one frame in 4 and in 2; levels 5 to 1 send one in 3, 4, 5, 10, 20
		int[] cycle = {0, 20, 10, 5, 4, 3, 2, 4};
		frameCounter = (frameCounter + 1) % cycle[frameRateLevel];
		return frameRateLevel >= 6 ? frameCounter != 0 : frameCounter == 0;
	}

	String getPrefString(String key) {
		return getSharedPreferences("VideoPara", 0).getString(key, "");
	}

	int getPrefInt(String key) {
		return getSharedPreferences("VideoPara", 0).getInt(key, 0);
	}

	byte[] buildCommandPacket(byte type, String text) {
		return VideoMsgManager.getInstance().buildSimplePacket(type, text);
	}

	boolean setTorch(boolean on) {
		if (camera == null) {
			return false;
		}
		Camera.Parameters parameters = camera.getParameters();
		List<String> modes = parameters.getSupportedFlashModes();
		if (modes == null || !modes.contains("torch")) {
			return false;
		}
		parameters.setFlashMode(on ? "torch" : "off");
		camera.setParameters(parameters);
		flashOn = on;
		return true;
	}

	@SuppressLint("InflateParams")
	public void showToast(String msg) {
		View view = getLayoutInflater().inflate(getId("hk_toastui", "layout"), null);
		((TextView) view.findViewById(getId("hk_toast_textView_toast", "id"))).setText(msg);
		Toast toast = new Toast(getApplicationContext());
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(view);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/** Answers a remote command on the session (type 13, "MC...OK1$" or "MC...NG1$"). */
	private void reply(String command, boolean ok) {
		VideoMsgManager.getInstance().sendMessage(false, (byte) 13, command + (ok ? "OK1$" : "NG1$"), "");
	}

	private boolean resize(int width, int height, boolean picture) {
		if (camera == null || photoInProgress) {
			return false;
		}
		Camera.Parameters parameters = camera.getParameters();
		for (Camera.Size size : picture ? parameters.getSupportedPictureSizes() : parameters.getSupportedPreviewSizes()) {
			if (size.width == width && size.height == height) {
				camera.setPreviewCallback(null);
				camera.stopPreview();
				if (picture) {
					parameters.setPictureSize(width, height);
					photoWidth = width;
					photoHeight = height;
				} else {
					parameters.setPreviewSize(width, height);
					previewWidth = width;
					previewHeight = height;
				}
				camera.setParameters(parameters);
				camera.setPreviewCallback(previewCallback);
				camera.startPreview();
				return true;
			}
		}
		return false;
	}

	private boolean zoom(int step) {
		if (camera == null || !camera.getParameters().isZoomSupported()) {
			return false;
		}
		Camera.Parameters parameters = camera.getParameters();
		int zoom = parameters.getZoom() + step;
		if (zoom < 0 || zoom > parameters.getMaxZoom()) {
			return false;
		}
		parameters.setZoom(zoom);
		camera.setParameters(parameters);
		return true;
	}

	/** Remote video commands: 0/1 video on/off, 2..9 frame rate, 10..12 size, 13..15 quality, 16/17 light, 18/19 zoom. */
	void applyCameraCommand(int code) {
		if (code == 0 || code == 1) {
			isRecording = code == 0;
			reply("MCVS" + code, true);
		} else if (code >= 2 && code <= 9) {
			frameRateLevel = 10 - code;
			reply("MCVF" + (code - 2), true);
		} else if (code >= 10 && code <= 12) {
			int[][] sizes = {{176, 144}, {320, 240}, {640, 480}};
			reply("MCVR" + (code - 10), resize(sizes[code - 10][0], sizes[code - 10][1], false));
		} else if (code >= 13 && code <= 15) {
			jpegQuality = code == 13 ? 85 : code == 14 ? 70 : 60;
			reply("MCVQ" + (code - 13), true);
		} else if (code == 16 || code == 17) {
			reply("MCVL" + (code - 16), !photoInProgress && setTorch(code == 16));
		} else if (code == 18 || code == 19) {
			reply("MCVZ" + (code - 18), zoom(code == 18 ? 1 : -1));
		}
	}

	/** Remote photo commands: 0 take a photo, 1..3 photo size 640x480, 800x600, 1024x768. */
	void handlePhotoCommand(int code) {
		if (code == 0) {
			boolean ok = !photoInProgress && photoWidth > 176 && isPreviewing;
			reply("MCPS0", ok);
			if (ok) {
				new TakePhotoClickListener(this).onClick(null);
			}
		} else if (code >= 1 && code <= 3) {
			int[][] sizes = {{640, 480}, {800, 600}, {1024, 768}};
			reply("MCPR" + (code + 1), resize(sizes[code - 1][0], sizes[code - 1][1], true));
		}
	}

	/** 0 talk, 1 mute both ways. */
	void handleVoiceTalkCommand(int code) {
		if (code == 0 || code == 1) {
			voiceTalkState = code + 1;
			txtInfo.setText(code == 0 ? "后台控制启动语音通话" : "后台控制停止语音通话");
			reply("MCTS" + code, true);
		}
	}

	void showAuthResult(int code) {
		if (code == 1) {
			showToast("理赔结束，可以退出软件！");
		} else if (code == 2) {
			showToast("验证码提交失败，请重新提交");
		}
	}

	void showPendingText(int code) {
		if (code == 0) {
			txtInfo.setText("");
		}
	}

	void sendOsStatus(int code) {
		if (code == 0 || code == 1) {
			reply("MCOS" + code, true);
		}
	}

	void handleUnusedEvent(int code) {
	}

	/** Events of the helper threads (arg1 8). */
	void handleUiMessage(int code) {
		switch (code) {
		case 10:
			showToast("高清照片上传成功！");
			break;
		case 16:
			showToast("高清照片上传失败");
			break;
		case 19:
			voiceFlagImage.setVisibility(View.VISIBLE);
			break;
		case 20:
			voiceFlagImage.setVisibility(View.GONE);
			break;
		case 32:
			reviewImage.setImageBitmap(reviewBitmap);
			reviewImage.setVisibility(View.VISIBLE);
			break;
		case 33:
			reviewImage.setVisibility(View.INVISIBLE);
			break;
		default:
		}
	}

	/** The server refused an upload (the code of its answer). */
	void showErrorCode(int code) {
		String[] texts = {null, null, null, null, "存储文件创建失败", "数据库添加在线表失败", "文件长度不一致上传失败"};
		String text = code == 16 ? "无此权限" : code == 17 ? "未知上传数据类型" : code >= 0 && code < texts.length ? texts[code] : null;
		new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_info).setTitle("提示")
				.setMessage((text == null ? "上传失败" : text) + "，是否退出视频直播")
				.setPositiveButton("确定", new VideoExitListener(this))
				.setNegativeButton("取消", new VideoUIDismissListener(this)).create().show();
	}

	/** 1/2 video upload ended/running, 3/4 voice upload ended/running, 5/6 voice download ended/running. */
	void updateUploadStatus(int code) {
		if (code == 1 || code == 2) {
			recordFlagText.setText(code == 1 ? "视频上传失败" : "视频上传中……");
		} else if (code == 3 || code == 4) {
			voiceFlagText.setText(code == 3 ? "音频上传失败" : "音频上传中……");
		} else if (code == 5 || code == 6) {
			voiceFlagImage.setVisibility(code == 6 ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onBackPressed() {
		new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_info).setTitle("信息提示")
				.setMessage("确定要停止视频吗？")
				.setNegativeButton("取消", new VideoUINoopListener(this))
				.setPositiveButton("确定", new VideoUILogoutListener(this)).create().show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		telephonyManager.listen(phoneStateMonitor, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
	}

	@Override
	protected void onPause() {
		super.onPause();
		telephonyManager.listen(phoneStateMonitor, PhoneStateListener.LISTEN_NONE);
	}

	@Override
	protected void onDestroy() {
		sendingVideo = false;
		threadStarted = false;
		pendingReview = false;
		isRecording = false;
		super.onDestroy();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (camera == null) {
			try {
				camera = Camera.open();
			} catch (RuntimeException ex) {
				camera = null;
				showToast("拍照启动失败，摄像头被占用，请关闭其他程序或重启手机");
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		if (camera == null) {
			return;
		}
		if (isPreviewing) {
			camera.stopPreview();
		}
		Camera.Parameters parameters = camera.getParameters();
		parameters.setPreviewSize(previewWidth, previewHeight);
		parameters.setPictureSize(photoWidth, photoHeight);
		parameters.setPictureFormat(ImageFormat.JPEG);
		parameters.setJpegQuality(80);
		try {
			camera.setParameters(parameters);
		} catch (RuntimeException e) {
			// a size the camera refuses: it keeps its own
		}
		setTorch(flashOn);
		camera.setPreviewCallback(previewCallback);
		try {
			camera.setPreviewDisplay(holder);
		} catch (Exception e) {
			return;
		}
		camera.startPreview();
		isPreviewing = true;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
			isPreviewing = false;
		}
	}
}

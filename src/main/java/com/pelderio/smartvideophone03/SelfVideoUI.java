package com.pelderio.smartvideophone03;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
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

public class SelfVideoUI extends Activity implements Camera.ErrorCallback, SurfaceHolder.Callback {
	private static final int CODE_ONE = 1;
	private static final int CODE_TWO = 2;
	private int frameNum;
	private String statusText;
	boolean threadStarted;
	Boolean sessionStarted;
	Boolean takingPhoto;
	ImageButton lightButton;
	private Boolean flashOn;
	private ImageView reviewImage;
	private TextView txtInfo;
	private SurfaceView surfaceView;
	private SurfaceHolder surfaceHolder;
	String currentFileId;
	String historyFileId;
	String serverIp;
	boolean recording;
	int screenWidth;
	int screenHeight;
	ByteArrayOutputStream voiceStream;
	private PreviewFrameCallback2 previewCallback;
	public static final Object sLockA = new Object();
	private MessageDispatchHandler uiHandler;
	private ProgressDialog progressDialog;
	int bufferedBytes;
	private int frameCounter;
	int jpegQuality;
	public static final Object frameLock = new Object();
	ByteArrayOutputStream frameStream;
	public static final Object recordLock = new Object();
	public static final Object sLockD = new Object();
	private Camera camera;
	int uploadPort;
	private int pictureWidth;
	private int pictureHeight;
	private Boolean previewRunning;
	private int zoomLevel;
	private int previewWidth;
	private int previewHeight;
	private int frameRateLevel;
	int voiceState;
	private TelephonyManager telephonyManager;
	private SignalStrengthListener phoneStateListener;
	int signalDbm;
	private ImageView voiceFlagImage;
	private TextView recordFlagText;
	private TextView voiceFlagText;
	private Bitmap reviewBitmap;
	boolean reviewVisible;
	String locationText;
	public LocationClient locationClient;
	public BaiduLocationListener locationListener;
	boolean lightOn;

	public SelfVideoUI() {
		statusText = "";
		threadStarted = false;
		recording = false;
		sessionStarted = false;
		takingPhoto = false;
		flashOn = Boolean.valueOf(false);
		reviewImage = null;
		serverIp = null;
		voiceStream = new ByteArrayOutputStream();
		previewCallback = new PreviewFrameCallback2(this);
		uiHandler = new MessageDispatchHandler(this);
		progressDialog = null;
		frameCounter = 0;
		jpegQuality = 30;
		frameStream = new ByteArrayOutputStream();
		camera = null;
		uploadPort = 0;
		pictureWidth = 640;
		pictureHeight = 480;
		previewRunning = Boolean.valueOf(false);
		zoomLevel = 0;
		previewWidth = 0;
		previewHeight = 0;
		voiceState = 1;
		phoneStateListener = new SignalStrengthListener(this);
		signalDbm = -120;
		reviewBitmap = null;
		reviewVisible = false;
		locationText = "0-0";
		locationClient = null;
		locationListener = new BaiduLocationListener(this);
		lightOn = false;
	}
	
	// Reads a little-endian int from bytes 2..5
	public static int readIntLE(byte bytes[]) {
		// The array must hold at least 6 bytes. For example, bytes[2..5] = 2C 01 00 00 gives 300.
		// Because of the signed shift on the top byte, a value of 0x80 or more in bytes[5] gives a
		// negative result.
		int result = 0;
		final int limit = 2 + 4;
		for (int index = 2; index < limit; index++) {
			result = result + ((bytes[index] & 0xff) << ((index - 2) * 8));
		}
		return result;
	}


	private boolean zoomIn() {
		boolean zoomed = false;
		try {
			if (camera == null) {
				VideoMsgManager.getInstance().logDebug("m_camera", "m_camera is null");
				return false;
			}
			Camera.Parameters parameters = camera.getParameters();
			if (!parameters.isZoomSupported()) {
				VideoMsgManager.getInstance().logDebug("m_camera", "m_camera is ZoomSupported NG");
				return false;
			}
			// The zoom is read back from the camera each time, so zoomLevel follows the camera
			// rather than earlier calls. Zoom stops at getMaxZoom.
			zoomLevel = parameters.getZoom();
			if (zoomLevel >= parameters.getMaxZoom()) {
				VideoMsgManager.getInstance().logDebug("m_camera", " Zoom Value >= " + parameters.getMaxZoom());
				return false;
			}
			zoomLevel = zoomLevel + 1;
			parameters.setZoom(zoomLevel);
			camera.setParameters(parameters);
			VideoMsgManager.getInstance().logDebug("m_camera", " Set Zoom Value is " + zoomLevel);
			zoomed = true;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return zoomed;
	}

	private boolean zoomOut() {
		boolean zoomed = false;
		try {
			if (camera == null) {
				return false;
			}
			Camera.Parameters parameters = camera.getParameters();
			if (!parameters.isZoomSupported()) {
				return false;
			}
			zoomLevel = parameters.getZoom();
			// Zoom never goes below 0. Each call changes it by exactly one step.
			if (zoomLevel <= 0) {
				return false;
			}
			zoomLevel = zoomLevel - 1;
			parameters.setZoom(zoomLevel);
			camera.setParameters(parameters);
			VideoMsgManager.getInstance().logDebug("m_camera", " Set Zoom Value is " + zoomLevel);
			zoomed = true;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return zoomed;
	}

	public static byte[] intToBytesBE(int value) {
		int abs1 = value;
		if (abs1 < 0) {
			abs1 = ~abs1;
		}
		// Counts the bytes to write from the magnitude. For example, 300 has 23 leading zeros, so
		// (40 - 23) / 8 = 2 and bytes {0, 0, 0x01, 0x2C} result. Zero still counts as one byte.
		// For a negative value, ~value is measured instead. Bytes that are not written stay 0.
		int byteCount = (40 - Integer.numberOfLeadingZeros(abs1)) / 8;
		byte bytes[] = new byte[4];
		int i = 0;
		for (i = 0; i < byteCount; i++) {
			bytes[(4 - 1) - i] = (byte) (value >>> i * 8);
		}
		return bytes;
	}

	public static byte[] intToBytesLE(int value) {
		int abs1 = value;
		if (abs1 < 0) {
			abs1 = ~abs1;
		}
		// Uses the same byte count as intToBytesBE, but fills from index 0 upward. For example,
		// 300 gives {0x2C, 0x01, 0, 0}.
		int byteCount = (40 - Integer.numberOfLeadingZeros(abs1)) / 8;
		byte bytes[] = new byte[4];
		for (int j = 0; j < byteCount; j++) {
			bytes[j] = (byte) (value >>> j * 8);
		}
		return bytes;
	}

	public void startLocation() {
		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开GPS
		option.setAddrType("all");
		option.setCoorType("bd09ll"); // 设置坐标类型 返回的定位结果是百度经纬度
		option.setScanSpan(5000); // 设置发起请求时间（ms）
		option.disableCache(true); // 缓存 true禁止缓存
		option.setPoiNumber(5); // 最多返回POI个数
		option.setPoiDistance(1000); // poi查询距离
		option.setPoiExtraInfo(true);
		locationClient.setLocOption(option);
		if (!locationClient.isStarted()) {
			locationClient.start();
		}
		// start() may not report started right away. In that case no request is made and only a
		// log entry is written.
		if (locationClient != null && locationClient.isStarted()) {
			locationClient.requestLocation();
		} else {
			VideoMsgManager.getInstance().logDebug("LocSDK3", "locClient is null or not started");
		}
	}

	void updateUploadStatus(int status) {
		switch (status) {
			case CODE_ONE:
				VideoMsgManager.getInstance().logDebug("mParaParSe", "录制视频");
				recordFlagText.setVisibility(View.GONE);
				recordFlagText.setVisibility(View.VISIBLE);
				recordFlagText.setText("视频上传失败");
				break;
			case CODE_TWO:
				VideoMsgManager.getInstance().logDebug("mParaParSe", "关闭视频");
				recordFlagText.setVisibility(View.GONE);
				recordFlagText.setVisibility(View.VISIBLE);
				recordFlagText.setText("视频上传中……");
				return;
			case 3:
				voiceFlagText.setVisibility(View.GONE);
				voiceFlagText.setVisibility(View.VISIBLE);
				voiceFlagText.setText("音频上传失败");
				return;
			case 4:
				voiceFlagText.setVisibility(View.GONE);
				voiceFlagText.setVisibility(View.VISIBLE);
				voiceFlagText.setText("音频上传中……");
				return;
			default:
				return;
		}

	}

	public void sendStatus(int what, int extra) {
		Message message = new Message();
		message.arg1 = what;
		message.arg2 = extra;
		uiHandler.sendMessage(message);
	}

	public void postDelayedMessage(Handler handler, int what, int extra, int delayMillis) {
		if (handler != null) {
			Message message = new Message();
			message.arg1 = what;
			message.arg2 = extra;
			handler.sendMessageDelayed(message, delayMillis);
		}
	}

	@SuppressLint({ "InflateParams", "ShowToast" })
	public void showToast(String msg) {
		int layoutId = getResources().getIdentifier("hk_toastui", "layout",
				SessionConfig.getVideoAppPackage());
		int txtId = getResources().getIdentifier("hk_toast_textView_toast", "id",
				SessionConfig.getVideoAppPackage());
		View myView = getLayoutInflater().inflate(layoutId, null);
		((TextView) myView.findViewById(txtId)).setText(msg);
		Toast toast = new Toast(getApplicationContext());
		// Duration 1 is LENGTH_LONG and gravity 17 is CENTER. The layout is looked up by name in
		// the video app package.
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(myView);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public boolean showConfirmDialog(String title, String message) {
		new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_menu_info_details)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton("确定", new SelfVideoExitListener(this))
				.setNegativeButton("取消", new SelfVideoDialogListener(this))
				.create().show();
		// Always returns false. The dialog's buttons act later through their listeners.
		return false;
	}
	
	public boolean setFlash(boolean flashOn) {
		if (camera != null) {
			// Returns true whenever a camera exists. Whether torch mode is supported is not
			// checked.
			Camera.Parameters parameters = camera.getParameters();
			if (flashOn) {
				parameters.setFlashMode("torch");
			} else {
				parameters.setFlashMode("off");
			}
			camera.setParameters(parameters);
			return true;
		}
		return false;
	}

	void initViews() {
		this.loadSettings();
		int lightBtnId = getResources().getIdentifier("hk_videoui_imageButton_light", "id",
				SessionConfig.getVideoAppPackage());
		int tipTextId = getResources().getIdentifier("hk_videoui_txt_info", "id",
				SessionConfig.getVideoAppPackage());
		int reviewImageId = getResources().getIdentifier("hk_videoui_imgview_review", "id",
				SessionConfig.getVideoAppPackage());
		int surfaceViewId = getResources().getIdentifier("hk_videoui_videoView", "id",
				SessionConfig.getVideoAppPackage());
		int voiceFlagImageId = getResources().getIdentifier("hk_videoui_imageView_VoiceFlag", "id",
				SessionConfig.getVideoAppPackage());
		int recFlagTextId = getResources().getIdentifier("hk_videoui_textView_RecFlag", "id",
				SessionConfig.getVideoAppPackage());
		int voiceFlagTextId = getResources().getIdentifier("hk_videoui_textView_VoiceFlag", "id",
				SessionConfig.getVideoAppPackage());
		VideoMsgManager.getInstance().logDebug("SelfVideoUI", "id_btn_flash:" + lightBtnId);
		VideoMsgManager.getInstance().logDebug("SelfVideoUI", "id_btn_m_txtTip:" + tipTextId);
		VideoMsgManager.getInstance().logDebug("SelfVideoUI", "id_m_img_review:" + reviewImageId);
		VideoMsgManager.getInstance().logDebug("SelfVideoUI", "id_mSurfaceView:" + surfaceViewId);
		VideoMsgManager.getInstance().logDebug("SelfVideoUI", "id_m_ImageVoiceFlag:" + voiceFlagImageId);
		VideoMsgManager.getInstance().logDebug("SelfVideoUI", "id_m_TxtFlag:" + recFlagTextId);
		VideoMsgManager.getInstance().logDebug("SelfVideoUI", "id_m_txtVoiceFlag:" + voiceFlagTextId);
		lightButton = (ImageButton) findViewById(lightBtnId);
		txtInfo = (TextView) findViewById(tipTextId);
		reviewImage = (ImageView) findViewById(reviewImageId);
		surfaceView = (SurfaceView) findViewById(surfaceViewId);
		voiceFlagImage = (ImageView) findViewById(voiceFlagImageId);
		recordFlagText = (TextView) findViewById(recFlagTextId);
		voiceFlagText = (TextView) findViewById(voiceFlagTextId);
		lightButton.setOnClickListener(new FlashToggleListener2(this));
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		ViewGroup.LayoutParams params = reviewImage.getLayoutParams();
		// The thumbnail is a third of the screen, with width reduced by 10 and height increased by
		// 10. Case 34 of handleServerMessage uses the same sizes.
		params.width = screenWidth / 3 - 10;
		params.height = screenHeight / 3 + 10;
		reviewImage.setLayoutParams(params);
		reviewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		reviewImage.setOnTouchListener(new SelfVideoTouchListener(this));
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		voiceFlagImage.setVisibility(View.GONE);
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			serverIp = SessionConfig.serverParams.getFilePath();
			uploadPort = SessionConfig.serverParams.getConfigLevel();
			// Upload and audio threads start only when the server address and both intent file
			// IDs are present. Otherwise the screen closes. threadStarted and sessionStarted stop
			// a second call from starting duplicate threads.
			if (serverIp != null && currentFileId != null && historyFileId != null) {
				if (!threadStarted) {
					threadStarted = true;
					new Thread(new VideoUploadThread(this)).start();
				}
				if (!sessionStarted) {
					sessionStarted = true;
					Thread thread = new Thread(new AudioRecordThread2(this));
					sendStatus(8, 13);
					thread.start();
				} else {
					sendStatus(8, 24);
				}
				VideoMsgManager.getInstance().logDebug("VideoUI", "onCreate Thread");
			} else {
				showToast("参数获取失败");
				finish();
			}
		}
	}

	public void showLoginError(int errorCode) {
		switch (errorCode) {
			case CODE_TWO:
				showToast("连接服务器失败");
				return;
			case 3:
				showToast("登陆失败，网络异常");
				return;
			case 11:
				showToast("注册失败，用户名已存在");
				return;
			case 14:
				showToast("版本信息错误");
				return;
			case 15:
				showToast("用户名，密码错误");
				return;
			case 16:
				showToast("过期用户");
				return;
			case 17:
				showToast("受阻止用户");
				return;
			case 18:
				showToast("受阻止设备");
				return;
			default:
		}
	}

	/**
	 * Only an exact width and height match counts. If there is no camera, the result is false.
	 */
	public boolean isPreviewSizeSupported(int width, int height) {
		if (camera != null) {
			List list = camera.getParameters().getSupportedPreviewSizes();
			Boolean supported = Boolean.valueOf(false);
			for (int i = 0; i < list.size(); i = i + 1) {
				if (((Camera.Size) list.get(i)).width == width && ((Camera.Size) list.get(i)).height == height) {
					supported = Boolean.valueOf(true);
					break;
				}
			}
			return supported;
		}
		return false;
	}

	void loadSettings() {
		// Preference index 0 is the largest size and the highest quality. Unknown indexes fall
		// back to the smallest preview, 640x480 pictures and quality 60.
		SharedPreferences setting = getSharedPreferences("VideoPara", 0);
		frameNum = setting.getInt("framenum", 5);
		flashOn = Boolean.valueOf(setting.getBoolean("light", false));
		int pixel = setting.getInt("pixel", 1);
		int photoPixel = setting.getInt("Photopixel", 2);
		int quality = setting.getInt("quality", 1);
		switch (pixel) {
			case 0:
				previewWidth = 640;
				previewHeight = 480;
				break;
			case 1:
				previewWidth = 320;
				previewHeight = 240;
				break;
			case 2:
				previewWidth = 176;
				previewHeight = 144;
				break;
			default:
				previewWidth = 176;
				previewHeight = 144;
		}
		switch (photoPixel) {
			case 0:
				pictureWidth = 1024;
				pictureHeight = 768;
				break;
			case 1:
				pictureWidth = 800;
				pictureHeight = 600;
				break;
			case 2:
				pictureWidth = 640;
				pictureHeight = 480;
				break;
			default:
				pictureWidth = 640;
				pictureHeight = 480;
				break;
		}
		switch (quality) {
			case 0:
				jpegQuality = 85;
				break;
			case 1:
				jpegQuality = 70;
				break;
			case 2:
				jpegQuality = 60;
				break;
			default:
				jpegQuality = 60;
				break;
		}
		// This must stay after the pixel switch, because calcFrameLevel depends on previewWidth.
		frameRateLevel = calcFrameLevel(frameNum);
	}

	public void showConnectError(int errorCode) {
		switch (errorCode) {
			case 3:
				showToast("登陆失败");
				return;
			case 4:
				showToast("服务器不存在");
				return;
			case 5:
				showToast("网络超时");
				return;
			default:
				return;
		}
	}

	public boolean setPreviewSize(int width, int height) {
		if (camera != null) {
			Camera.Parameters parameters = camera.getParameters();
			Camera.Size currentSize = parameters.getPreviewSize();
			if (currentSize.width == width && currentSize.height == height) {
				return true;
			}
			// 176x144 is applied without checking the supported sizes list. Every other size must
			// appear in getSupportedPreviewSizes.
			if (144 == height && 176 == width) {
				// The preview callback is removed before stopPreview and restored after
				// startPreview. This stops frames from arriving while the size is changing.
				// previewRunning is false for the whole change.
				previewRunning = Boolean.valueOf(false);
				camera.setPreviewCallback(null);
				camera.stopPreview();
				parameters.setPreviewSize(176, 144);
				previewWidth = 176;
				previewHeight = 144;
				camera.setParameters(parameters);
				camera.setPreviewCallback(previewCallback);
				camera.startPreview();
				previewRunning = Boolean.valueOf(true);
				return true;
			}
			List list = parameters.getSupportedPreviewSizes();
			Boolean supported = Boolean.valueOf(false);
			for (int i = 0; i < list.size(); i = i + 1) {
				if (((Camera.Size) list.get(i)).width == width && ((Camera.Size) list.get(i)).height == height) {
					supported = Boolean.valueOf(true);
					break;
				}
			}
			// If the size is not supported, the camera is not touched, and previewWidth and
			// previewHeight keep their old values.
			if (supported) {
				previewRunning = Boolean.valueOf(false);
				camera.setPreviewCallback(null);
				camera.stopPreview();
				parameters.setPreviewSize(width, height);
				previewWidth = width;
				previewHeight = height;
				camera.setParameters(parameters);
				camera.setPreviewCallback(previewCallback);
				camera.startPreview();
				previewRunning = Boolean.valueOf(true);
			}
			return supported;
		}
		return false;
	}

	public void startBluetoothSco() {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter != null && adapter.isEnabled()) {
			// Mode 0 is MODE_NORMAL. SCO routing is switched only when a Bluetooth adapter exists
			// and is enabled.
			AudioManager audiomanager = (AudioManager) getSystemService("audio");
			audiomanager.setMode(AudioManager.MODE_NORMAL);
			audiomanager.setBluetoothScoOn(true);
			audiomanager.startBluetoothSco();
		}
	}

	public void ignoreCommand(int args) {
		switch (args) {
			default:
		}
	}

	public boolean setPictureSize(int width, int height) {
		if (camera != null) {
			Camera.Parameters parameters = camera.getParameters();
			Camera.Size currentSize = parameters.getPictureSize();
			if (currentSize.width == width && currentSize.height == height) {
				VideoMsgManager.getInstance().logDebug("m_camera", "mSetPhotoPixel : Equal " + currentSize.width + "-" + currentSize.height);
				return true;
			}
			List list = parameters.getSupportedPictureSizes();
			Boolean supported = Boolean.valueOf(false);
			for (int i = 0; i < list.size(); i = i + 1) {
				if (((Camera.Size) list.get(i)).width == width && ((Camera.Size) list.get(i)).height == height) {
					VideoMsgManager.getInstance().logDebug("m_camera", "mSetPhotoPixel : Support " + ((Camera.Size) list.get(i)).width + "-" + ((Camera.Size) list.get(i)).height);
					supported = Boolean.valueOf(true);
					break;
				}
			}
			if (supported) {
				VideoMsgManager.getInstance().logDebug("m_camera", "mSetPhotoPixel : Support set");
				// Changing the picture size restarts the preview in the same order as
				// setPreviewSize, so streaming briefly stops.
				previewRunning = Boolean.valueOf(false);
				camera.setPreviewCallback(null);
				camera.stopPreview();
				parameters.setPictureSize(width, height);
				pictureWidth = width;
				pictureHeight = height;
				camera.setParameters(parameters);
				camera.setPreviewCallback(previewCallback);
				camera.startPreview();
				previewRunning = Boolean.valueOf(true);
			}
			return supported;
		}
		VideoMsgManager.getInstance().logDebug("m_camera", "mSetPhotoPixel : false");
		return false;
	}

	public void stopBluetoothSco() {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter != null && adapter.isEnabled()) {
			AudioManager audiomanager = (AudioManager) getSystemService("audio");
			audiomanager.setMode(AudioManager.MODE_NORMAL);
			audiomanager.setBluetoothScoOn(false);
			audiomanager.stopBluetoothSco();
		}
	}

	@SuppressLint("ShowToast")
	void handleVideoCommand(int controlCode) {
		switch (controlCode) {
			case 0:
				recording = true;
				VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 13, "MCVS0OK1$", "");
				VideoMsgManager.getInstance().logDebug("mParaParSe", "启动视频");
				txtInfo.setText("后台控制启动视频");
				return;
			case 1:
				VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 13, "MCVS1OK1$", "");
				VideoMsgManager.getInstance().logDebug("mParaParSe", "关闭视频");
				txtInfo.setText("后台控制关闭视频");
				recording = false;
				return;
			case 2:
				VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 13, "MCVF0OK1$", "");
				// Commands 2 to 9 map to throttle levels 8 down to 1. The reply goes to the server
				// before the level changes.
				frameRateLevel = 8;
				VideoMsgManager.getInstance().logDebug("mParaParSe", "设置帧率F0");
				return;
			case 3:
				VideoMsgManager.getInstance().logDebug("mParaParSe", "设置帧率F1");
				VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 13, "MCVF1OK1$", "");
				frameRateLevel = 7;
				return;
			case 4:
				VideoMsgManager.getInstance().logDebug("mParaParSe", "设置帧率F2");
				VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 13, "MCVF2OK1$", "");
				frameRateLevel = 6;
				return;
			case 5:
				VideoMsgManager.getInstance().logDebug("mParaParSe", "设置帧率F3");
				VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 13, "MCVF3OK1$", "");
				frameRateLevel = 5;
				return;
			case 6:
				VideoMsgManager.getInstance().logDebug("mParaParSe", "设置帧率F4");
				VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 13, "MCVF4OK1$", "");
				frameRateLevel = 4;
				return;
			case 7:
				VideoMsgManager.getInstance().logDebug("mParaParSe", "设置帧率F5");
				VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 13, "MCVF5OK1$", "");
				frameRateLevel = 3;
				return;
			case 8:
				VideoMsgManager.getInstance().logDebug("mParaParSe", "设置帧率F6");
				VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 13, "MCVF6OK1$", "");
				frameRateLevel = 2;
				return;
			case 9:
				VideoMsgManager.getInstance().logDebug("mParaParSe", "设置帧率F7");
				VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 13, "MCVF7OK1$", "");
				frameRateLevel = 1;
				return;
			case 10:
				// A resolution change is refused while a photo is in progress, because it restarts
				// the preview.
				if (takingPhoto) {
					VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 13, "MCVR1NG1$", "");
				} else if (setPreviewSize(176, 144)) {
					VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 13, "MCVR0OK1$", "");
				} else {
					VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 13, "MCVR1NG1$", "");
				}
				VideoMsgManager.getInstance().logDebug("mParaParSe", "设置分辨率176*144");
				return;
			case 11:
				VideoMsgManager.getInstance().logDebug("mParaParSe", "设置分辨率320*240");
				if (takingPhoto) {
					VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 13, "MCVR1NG1$", "");
				} else if (setPreviewSize(320, 240)) {
					VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 13, "MCVR1OK1$", "");
				} else {
					VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 13, "MCVR1NG1$", "");
				}
				return;
			case 12:
				VideoMsgManager.getInstance().logDebug("mParaParSe", "设置分辨率640*480");
				if (takingPhoto) {
					VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 13, "MCVR2NG1$", "");
				} else if (setPreviewSize(640, 480)) {
					VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 13, "MCVR2OK1$", "");
				} else {
					VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 13, "MCVR2NG1$", "");
				}
				return;
			case 13:
				jpegQuality = 85;
				VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 13, "MCVQ0OK1$", "");
				return;
			case 14:
				jpegQuality = 70;
				VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 13, "MCVQ1OK1$", "");
				return;
			case 15:
				jpegQuality = 60;
				VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 13, "MCVQ2OK1$", "");
				return;
			case 16:
				if (takingPhoto) {
					txtInfo.setText("后台控制开启闪光灯失败");
					VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 13, "MCVL0NG1$", "");
				} else {
					if (setFlash(true)) {
						flashOn = Boolean.valueOf(true);
						VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 13, "MCVL0OK1$", "");
						txtInfo.setText("后台控制开启闪光灯成功");
					} else {
						txtInfo.setText("后台控制开启闪光灯失败");
						VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 13, "MCVL0NG1$", "");
					}
				}
				return;
			case 17:
				if (takingPhoto) {
					txtInfo.setText("后台控制关闭闪光灯失败");
					VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 13, "MCVL1NG1$", "");
				} else {
					if (setFlash(false)) {
						flashOn = Boolean.valueOf(false);
						txtInfo.setText("后台控制关闭闪光灯成功");
						VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 13, "MCVL1OK1$", "");
					} else {
						txtInfo.setText("后台控制关闭闪光灯失败");
						VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 13, "MCVL1NG1$", "");
					}
				}
				return;
			case 18:
				if (zoomIn()) {
					txtInfo.setText("后台控制放大成功");
					VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 13, "MCVZ0OK1$", "");
				} else {
					txtInfo.setText("后台控制放大失败");
					VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 13, "MCVZ0NG1$", "");
				}
				return;
			case 19:
				if (zoomOut()) {
					txtInfo.setText("后台控制缩小成功");
					VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 13, "MCVZ1OK1$", "");
				} else {
					txtInfo.setText("后台控制缩小失败");
					VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 13, "MCVZ1NG1$", "");
				}
				return;
			default:
		}
	}

	@SuppressLint("ShowToast")
	public void stopRecording() {
		if (recording) {
			new AlertDialog.Builder(this)
					.setIcon(android.R.drawable.ic_dialog_info)
					.setTitle("信息提示")
					.setMessage("确定要停止录像吗？")
					.setNegativeButton("取消", new SelfVideoDialogListener2(this))
					.setPositiveButton("确定", new ExitDialogListener(this))
					.create().show();
			return;
		}
		sessionStarted = Boolean.valueOf(false);
		threadStarted = false;
		takingPhoto = false;
		VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 9, "", "");
		finish();
	}

	@SuppressLint("ShowToast")
	void handleVoiceCommand(int controlCode) {
		switch (controlCode) {
			case 0:
				voiceState = 1;
				txtInfo.setText("后台控制启动语音通话");
				VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 13, "MCTS0OK1$", "");
				return;
			case 1:
				voiceState = 2;
				txtInfo.setText("后台控制停止语音通话");
				VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 13, "MCTS1OK1$", "");
				return;
		}
	}

	// Frame throttling: levels 7 and 6 skip one frame per cycle, levels 5..1 send one frame per cycle
	public Boolean shouldSendFrame() {
		Boolean send = Boolean.valueOf(true);
		// frameCounter is shared by every level, so the first cycle after a level change may be
		// shorter than its modulus. Level 7 sends 3 of every 4 frames and level 6 sends 1 of every
		// 2. Levels 5, 4, 3, 2 and 1 send 1 of every 3, 4, 5, 10 and 20 frames. Level 8, or any
		// other value, sends every frame.
		if (frameRateLevel == 7) {
			frameCounter = frameCounter + 1;
			frameCounter = frameCounter % 4;
			if (frameCounter == 0) {
				send = Boolean.valueOf(false);
			} else {
				send = Boolean.valueOf(true);
			}
		} else if (frameRateLevel == 6) {
			frameCounter = frameCounter + 1;
			frameCounter = frameCounter % 2;
			if (frameCounter == 0) {
				send = Boolean.valueOf(false);
			} else {
				send = Boolean.valueOf(true);
			}
		} else if (frameRateLevel == 5) {
			frameCounter = frameCounter + 1;
			frameCounter = frameCounter % 3;
			if (frameCounter == 0) {
				send = Boolean.valueOf(true);
			} else {
				send = Boolean.valueOf(false);
			}
		} else if (frameRateLevel == 4) {
			frameCounter = frameCounter + 1;
			frameCounter = frameCounter % 4;
			if (frameCounter == 0) {
				send = Boolean.valueOf(true);
			} else {
				send = Boolean.valueOf(false);
			}
		} else if (frameRateLevel == 3) {
			frameCounter = frameCounter + 1;
			frameCounter = frameCounter % 5;
			if (frameCounter == 0) {
				send = Boolean.valueOf(true);
			} else {
				send = Boolean.valueOf(false);
			}
		} else if (frameRateLevel == 2) {
			frameCounter = frameCounter + 1;
			frameCounter = frameCounter % 10;
			if (frameCounter == 0) {
				send = Boolean.valueOf(true);
			} else {
				send = Boolean.valueOf(false);
			}
		} else if (frameRateLevel == 1) {
			frameCounter = frameCounter + 1;
			frameCounter = frameCounter % 20;
			if (frameCounter == 0) {
				send = Boolean.valueOf(true);
			} else {
				send = Boolean.valueOf(false);
			}
		}
		return send;
	}

	@SuppressLint("ShowToast")
	void handlePhotoCommand(int controlCode) {
		switch (controlCode) {
			case 0:
				if (takingPhoto) {
					VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 13, "MCPS0NG1$", "");
					txtInfo.setText("后台控制拍照失败");
				} else if (pictureWidth <= 176 || !previewRunning) {
					VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 13,
							"MCPS0NG1$", "");
					showToast("拍照启动失败，不支持该分辨率");
					txtInfo.setText("后台控制拍照失败");
				} else {
					VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 13, "MCPS0OK1$", "");
					VideoMsgManager.getInstance().logDebug("m_camera", "mTakePhotoClickListener Start");
					takingPhoto = true;
					// Preview frames are stopped while a photo is pending. takingPhoto blocks size
					// and flash changes until it is cleared.
					camera.setPreviewCallback(null);
					txtInfo.setText("后台控制拍照成功");
				}
				return;
			case 1:
				if (takingPhoto) {
					VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 13, "MCPR2NG1$", "");
					return;
				} else {
					if (setPictureSize(640, 480)) {
						VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 13, "MCPR2OK1$", "");
						pictureWidth = 640;
						pictureHeight = 480;
					} else {
						VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 13, "MCPR2NG1$", "");
					}
					return;
				}
			case 2:
				if (takingPhoto) {
					VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 13, "MCPR3NG1$", "");
					return;
				} else {
					if (setPictureSize(800, 600)) {
						VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 13, "MCPR3OK1$", "");
						pictureWidth = 800;
						pictureHeight = 600;
					} else {
						VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 13, "MCPR3NG1$", "");
					}
					return;
				}
			case 3:
				if (takingPhoto) {
					VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 13, "MCPR4NG1$", "");
					return;
				} else {
					if (setPictureSize(1024, 768)) {
						VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 13, "MCPR4OK1$", "");
						pictureWidth = 1024;
						pictureHeight = 768;
					} else {
						VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 13, "MCPR4NG1$", "");
					}
					return;
				}
			default:
				return;
		}
	}

	void showVerifyResult(int controlCode) {
		switch (controlCode) {
			case CODE_ONE:
				showToast("理赔结束，可以退出软件！");
				break;
			case CODE_TWO:
				showToast("验证码提交失败，请重新提交");
				break;
			default:
				break;
		}
	}

	protected boolean isLandscape() {
		return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	void restoreStatus(int statusCode) {
		switch (statusCode) {
			// Case 0 falls through to return, which is harmless.
			case 0:
				txtInfo.setText(statusText);
			default:
				return;
		}
	}

	public boolean openCamera() {
		boolean isSurfaceCreated = false;
		if (camera == null) {
			VideoMsgManager.getInstance().logDebug("Camera", "surfaceCreated");
			try {
				camera = Camera.open();
			} catch (RuntimeException ex) {
				camera = null;
				showToast("手机硬件出现故障，请重启手机解决");
				VideoMsgManager.getInstance().logDebug("VideoUI", "surfaceCreated open Error");
			}
		}
		// A preview that is already running is stopped before its parameters change. 256 is
		// ImageFormat.JPEG.
		if (camera != null) {
			if (previewRunning.booleanValue()) {
				camera.stopPreview();
			}
			Camera.Parameters parameters = camera.getParameters();
			parameters.setPreviewSize(previewWidth, previewHeight);
			parameters.setPreviewFrameRate(20);
			parameters.setPictureFormat(ImageFormat.JPEG);
			parameters.setJpegQuality(80);
			if (flashOn.booleanValue()) {
				parameters.setFlashMode("torch");
			}
			camera.setParameters(parameters);
			camera.setPreviewCallback(previewCallback);
			try {
				camera.setPreviewDisplay(surfaceHolder);
			} catch (Exception e) {
				// If setting the display fails, the camera stays open but the preview is not
				// started, and previewRunning keeps its previous value.
				return false;
			}
			camera.setErrorCallback(this);
			camera.startPreview();
			camera.autoFocus(null);
			previewRunning = Boolean.valueOf(true);
			isSurfaceCreated = true;
		}
		return isSurfaceCreated;
	}

	void reportStreamState(int streamType) {
		switch (streamType) {
			case 0:
				VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 13, "MCOS0OK1$", "");
				break;
			case CODE_ONE:
				VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 13, "MCOS1OK1$", "");
				break;
			default:
				break;
		}
	}

	void ignoreEvent(int eventType) {
		switch (eventType) {
			default:
		}
	}

	void handleServerMessage(int messageCode) {
		switch (messageCode) {
			case 1:
				showToast("登录不成功，请查看网络是否正常！");
				break;
			case CODE_TWO:
				showToast("登录不成功，网络异常");
				break;
			case 3:
				showToast("登录不成功，网络异常");
				break;
			case 4:
				showToast("验证失败");
				break;
			case 5:
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				progressDialog = ProgressDialog.show(this, "登录", "连接服务器……");
				break;
			case 6:
				// This pairs with case 5, which creates the dialog.
				progressDialog.dismiss();
				progressDialog = null;
				break;
			case 7:
				showToast("停止录制");
				break;
			case 8:
				showToast("网络异常");
				break;
			case 9:
				showToast("拍照成功");
				break;
			case 10:
				showToast("高清照片上传成功！");
				break;
			case 11:
				showToast("网络异常，声音已断开");
				break;
			case 13:
				startBluetoothSco();
				txtInfo.setText("");
				break;
			case 14:
				showToast("高清拍照失败，不支持该分辨率，请选择其它分辨率");
				break;
			case 16:
				showToast("高清照片上传失败");
				break;
			case 17:
				showToast("高清发送");
				break;
			case 18:
				showToast("高清发送结束");
				break;
			case 24:
				txtInfo.setText("");
				showToast("语音启动失败");
				break;
			case 26:
				txtInfo.setText("后台繁忙，调度失败！");
				showToast("后台繁忙，调度失败！");
				break;
			case 25:
				showConfirmDialog("提示", "网络信号太差，是否退出视频直播");
				break;
			case 31:
				ViewGroup.LayoutParams params1 = reviewImage.getLayoutParams();
				DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
				params1.width = displayMetrics.widthPixels;
				params1.height = displayMetrics.heightPixels;
				reviewImage.setLayoutParams(params1);
				reviewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
				reviewImage.setVisibility(View.VISIBLE);
				Message message = new Message();
				message.arg1 = 8;
				message.arg2 = 34;
				// The review image fills the screen for 10 seconds. After that, the 8/34 message
				// returns it to the small corner size.
				uiHandler.sendMessageDelayed(message, 10000);
				break;
			case 32:
				reviewImage.setImageBitmap(reviewBitmap);
				break;
			case 33:
				reviewImage.setVisibility(View.INVISIBLE);
				break;
			case 34:
				if (reviewVisible) {
					reviewImage.setVisibility(View.VISIBLE);
				}
				ViewGroup.LayoutParams params = reviewImage.getLayoutParams();
				DisplayMetrics metrics = getResources().getDisplayMetrics();
				params.width = metrics.widthPixels / 3 - 10;
				params.height = metrics.heightPixels / 3 + 10;
				reviewImage.setLayoutParams(params);
				FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) reviewImage.getLayoutParams();
				// Puts the thumbnail at the bottom of the frame. The top margin is the screen
				// height minus the thumbnail height.
				params2.setMargins(0, metrics.heightPixels - params.height, params.width, metrics.heightPixels);
				reviewImage.setLayoutParams(params2);
				reviewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
				break;
			case 35:
				String imei = ((TelephonyManager) getSystemService("phone")).getDeviceId();
				// If the send fails, it is retried every 500 ms until sendMessage returns true.
				if (!VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 25, imei, "")) {
					postDelayedMessage(uiHandler, 8, 35, 500);
				}
				break;
			default:
		}
	}

	public boolean isTouchAllowed(int args) {
		return false;
	}

	public boolean isCallAllowed(int args) {
		return false;
	}
	
	public boolean isDialAllowed(int args) {
		return false;
	}

	@Override
	public void onBackPressed() {
		stopRecording();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(getResources().getIdentifier("hk_videoui", "layout",
				SessionConfig.getVideoAppPackage()));
		// 1024 is FLAG_FULLSCREEN. Orientation 0 is landscape. Views are set up only once the
		// activity is actually landscape.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		VideoMsgManager.getInstance().logDebug("Para", "Start");
		currentFileId = getIntent().getStringExtra("currentFileID");
		historyFileId = getIntent().getStringExtra("historyFileID");
		if (isLandscape()) {
			initViews();
			// The delayed 8/35 message starts the IMEI report in handleServerMessage case 35.
			postDelayedMessage(uiHandler, 8, 35, 1500);
		}
		telephonyManager = (TelephonyManager) getSystemService("phone");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Type 9 is sent here too, so closing by any route sends it. After stopRecording it is
		// sent twice.
		sessionStarted = Boolean.valueOf(false);
		reviewVisible = false;
		threadStarted = false;
		takingPhoto = false;
		VideoMsgManager.getInstance().sendMessage(Boolean.valueOf(false), (byte) 9, "", "");
		VideoMsgManager.getInstance().logDebug("VideoUI", "Landscape onDestroy");
	}

	@Override
	@SuppressLint("ShowToast")
	public void onError(int error, Camera cam) {
		// The camera is released and reopened in place. openCamera reapplies the stored preview
		// size, frame rate and flash state.
		previewRunning = Boolean.valueOf(false);
		camera.stopPreview();
		camera.setPreviewCallback(null);
		camera.release();
		camera = null;
		showToast("摄像头错误：ID-" + error);
		openCamera();
	}

	@Override
	protected void onPause() {
		super.onPause();
		telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
	}

	@Override
	protected void onResume() {
		VideoMsgManager.getInstance().logDebug("VideoUI", "landscape onResume");
		// 256 is LISTEN_SIGNAL_STRENGTHS. onPause stops listening with 0, which is LISTEN_NONE.
		recording = true;
		telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
		VideoMsgManager.getInstance().logDebug("VideoUI", "onResume");
		super.onResume();
	}

	/**
	 * Maps a frames-per-second setting to a throttle level for shouldSendFrame. For example, 12
	 * gives 6 and 4 gives 3. Values below 1 give 1. Above 19, the result is 8 (no throttling) only
	 * when previewWidth is 176, otherwise 7. This reads previewWidth, so it must run after the
	 * preview size has been chosen.
	 */
	public int calcFrameLevel(int frameLevel) {
		int frame = 7;
		if (frameLevel > 19) {
			if (previewWidth == 176) {
				frame = 8;
			}
		} else if (frameLevel < 1) {
			frame = 1;
		} else if (frameLevel == 1) {
			frame = 1;
		} else if (frameLevel == 2 || frameLevel == 3) {
			frame = 2;
		} else if (frameLevel == 4) {
			frame = 3;
		} else if (frameLevel == 5 || frameLevel == 6) {
			frame = 4;
		} else if (frameLevel == 7 || frameLevel == 8
				|| frameLevel == 9 || frameLevel == 10) {
			frame = 5;
		} else if (frameLevel == 11 || frameLevel == 12
				|| frameLevel == 13 || frameLevel == 14
				|| frameLevel == 15) {
			frame = 6;
		} else if (frameLevel == 16 || frameLevel == 17
				|| frameLevel == 18 || frameLevel == 19) {
			frame = 7;
		}
		return frame;
	}

	public Boolean checkSupported(int checkCode) {
		if (checkCode == 5) {
			// Every code returns true.
			return true;
		}
		return true;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		VideoMsgManager.getInstance().logDebug("Camera", "surfaceChanged");
		if (camera != null) {
			if (previewRunning.booleanValue()) {
				camera.stopPreview();
			}
			Camera.Parameters parameters = camera.getParameters();
			// The frame rate is applied in its own setParameters call, and failures are ignored. A
			// device that rejects 20 fps still gets the JPEG format and torch settings below.
			parameters.setPreviewFrameRate(20);
			try {
				camera.setParameters(parameters);
			} catch (RuntimeException ignored) {
			}
			Camera.Parameters pictureParameters = camera.getParameters();
			pictureParameters.setPictureFormat(ImageFormat.JPEG);
			pictureParameters.setJpegQuality(80);
			List flashModes = null;
			if (flashOn.booleanValue()) {
				// Torch is set only if the device lists it. openCamera sets torch without this
				// check.
				flashModes = pictureParameters.getSupportedFlashModes();
				if ((flashModes != null) && (flashModes.contains("torch"))) {
					pictureParameters.setFlashMode("torch");
				}
			}
			try {
				camera.setParameters(pictureParameters);
			} catch (RuntimeException ignored) {
			}
			camera.setPreviewCallback(previewCallback);
			try {
				camera.setPreviewDisplay(holder);
			} catch (Exception e) {
			}
			camera.setErrorCallback(this);
			camera.startPreview();
			camera.autoFocus(null);
			previewRunning = Boolean.valueOf(true);
			// The preview was just restarted with the device's current size, so the stored size is
			// applied last. If it is unsupported, only a toast is shown and the stream continues
			// at the device size.
			if (!setPreviewSize(previewWidth, previewHeight)) {
				showToast("不支持视频分辨率：" + previewWidth + "-" + previewHeight);
			}
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// This only opens the camera. Parameters and the preview are set in surfaceChanged, which
		// follows.
		if (camera == null) {
			VideoMsgManager.getInstance().logDebug("Camera", "surfaceCreated");
			try {
				camera = Camera.open();
			} catch (RuntimeException ex) {
				camera = null;
				showToast("拍照启动失败，摄像头被占用，请关闭其他程序或重启手机");
				VideoMsgManager.getInstance().logDebug("VideoUI", "surfaceCreated open Error");
			}
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The camera is released whenever the surface goes away, so it is never held while the
		// activity is hidden. recording is cleared as well. onResume sets it again.
		if (camera != null) {
			camera.stopPreview();
			camera.setPreviewCallback(null);
			previewRunning = Boolean.valueOf(false);
			camera.release();
			camera = null;
			recording = false;
			VideoMsgManager.getInstance().logDebug("Camera", "surfaceDestroyed");
		}
	}
}

/*
 * Playback screen for the recording named by the "fileID" extra. onCreate loads the layout by
 * resource name and wires the seek bar, the play and pause buttons, and the image touch listeners.
 * It sets dirPath to the "Down" app directory path with "video.hkv" appended, removing any old
 * file. In landscape it starts a VideoDownloadThread when SessionConfig.serverParams gives an
 * address. onResume calls startThreads, which runs TimeSyncReader, JpegFrameReader,
 * StatusRecordReader and AudioPlayThread2 on new threads, once until threadStarted is cleared.
 * postStatus and postEventWithArg both feed PlayerMessageHandler, and showPlayError and
 * showErrorCode map codes to toasts.
 */
package com.pelderio.smartvideophone03;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.pelderio.smartvideophonemsg.SessionConfig;
import com.pelderio.smartvideophonemsg.VideoMsgManager;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class ViewShowUI extends Activity{
	/////////////// data define  /////////////////////
	String dirPath = "";
	String serverIp=null;
	/**
	 * Replaced in onCreate by serverParams.getServerPort() when landscape, so 9105 only remains if
	 * that branch is skipped.
	 */
	int serverPort = 9105;
	String fileId;
	/////////////       time   //////////////////
	long startTime = 0;
	long endTime = 0;
	long lastTime = 0;
	long duration = 0;
	long frameTime = 0;
	/////////// displayControl /////////////////
	SeekBar seekBar;
	Button playButton, pauseButton;
	TextView downProgressText, playTimeText;
	ImageView showImageView, bottomImageView;
	Bitmap frameBitmap = null;
	/////////////// flag   //////////////////
	boolean isPaused = false;
	boolean isSeeking = false;
	boolean threadStarted = false;
	boolean controlsHidden = false;
	/**
	 * Set false when the "Down" directory is unavailable or on back press; it gates starting the
	 * download in onCreate.
	 */
	boolean canPlay = true;
	long totalSeconds = 0;
	/**
	 * One lock per activity instance, unlike the static locks in TalkUI.
	 */
	Object lock = new Object();
	//////////////////handler
	private PlayerMessageHandler handler = new PlayerMessageHandler(this);
	public ByteArrayOutputStream frameStream = new ByteArrayOutputStream();
	public ByteArrayOutputStream voiceStream = new ByteArrayOutputStream();
		long frameStartTime = 0;
		long frameEndTime = 0;
		long lastStamp = 0;
		long firstStamp = 0;
		int tapCount = 0;
		long firstTapTime = 0;
		long secondTapTime = 0;
		
	/**
	 * Each Runnable is created once per activity, so any later pass of startThreads runs the same
	 * objects on fresh threads.
	 */
	private JpegFrameReader playRunnable = new JpegFrameReader(this);
	private StatusRecordReader readRunnable = new StatusRecordReader(this);
	private AudioPlayThread2 rsRunnable = new AudioPlayThread2(this);
	public TimeSyncReader videoReadRunnable = new TimeSyncReader(this);
	/**
	 * Only arg1 is set, so arg2 reaches the handler as 0.
	 */
	public void postStatus(int code) {
			Message msg = new Message();
			msg.arg1 = code;
			handler.sendMessage(msg);
	}
	/**
	 * Goes to the same handler as postStatus; the handler tells the two kinds apart only by their
	 * contents.
	 */
	public void postEventWithArg(int code, int value) {
			Message msg = new Message();
			msg.arg1 = code;
			msg.arg2 = value;
			handler.sendMessage(msg);
	}
	/**
	 * Only codes 3, 4 and 5 show a toast; any other code is ignored.
	 */
	public  void showPlayError(int code)
	  {
	    switch(code)
	    {
	        case 3:
	        {	showToast("登陆失败");
	    	    break;
	        }
	        case 4:
	        {	showToast("服务器不存在");
	    	    break;
	        }
	        case 5:
	        {	showToast("网络超时");
	    	    break;
	        }
        default:
	    }

	  }
	/**
	 * Codes 2, 3, 11 and 14 to 18 show a toast; 12, 13 and every other code show nothing.
	 */
	public  void showErrorCode(int code)
	  {
	    switch(code)
	    {
	        case 2:{
	        	showToast("连接服务器失败");
	            break;
	        }
	        case 3:
	        {	showToast("登陆失败，网络异常");
	    	    break;
	        }
	        case 11:{
	        	showToast("注册失败，用户名已存在");
	        	break;
	        }
	       case 14:{
	        	showToast("版本信息错误");
	        	break;
	        }
	        case 15:{
	        	showToast("用户名，密码错误");
	        	break;
	        }
	        case 16:{
	        	showToast("过期用户");
	        	break;
	        }
	        case 17:{
	        	showToast("受阻止用户");
	        	break;
	        }
	        case 18:{
	        	showToast("受阻止设备");
	        	break;
	        }
        default:
	    }
	}

	public void handleStringEvent(int code, String text)
	{
		switch(code)
		{
		default:
			return;
		}
	}
	
	public void showToast(String str)
	{
		Toast.makeText(this.getApplicationContext(), str, Toast.LENGTH_LONG).show();
	}

	/**
	 * Same little-endian read as in TalkUI: {0x10, 0x27, 0, 0} gives 10000. Needs at least four
	 * bytes.
	 */
	public static int readIntLE(byte[] b){
		int i,ret=0;
		for(i=0;i< 4;i++){
			ret+= ((b[i] & 0xFF)<<(i*8));
		}
		return ret;
	}
	/**
	 * The threadStarted guard makes this idempotent across repeated onResume calls. Clearing the
	 * flag in onBackPressed or onDestroy allows a restart.
	 */
	public void startThreads()
	{
		if(!threadStarted)
		{
			threadStarted=true;
			isPaused = false;
			// Resets the label to match isPaused being false. Relies on onCreate having assigned
			// pauseButton, which holds because onResume follows onCreate.
			this.pauseButton.setText("暂停");
			new Thread(videoReadRunnable).start();
			new Thread(playRunnable).start();
			new Thread(readRunnable).start();
			new Thread(rsRunnable).start();
		}
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android rejects window feature requests once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		int rId = getResources().getIdentifier("hk_recshowui", "layout", SessionConfig.getVideoAppPackage());
		setContentView(rId);
		super.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

		Intent parentIt = getIntent();
		// Null when the extra is absent; it is not checked here.
		fileId = parentIt.getStringExtra("fileID");
		int seek = getResources().getIdentifier("recshowui_seekBar1", "id", SessionConfig.getVideoAppPackage());
		int play = getResources().getIdentifier("recshowui_button1", "id", SessionConfig.getVideoAppPackage());
		int pause = getResources().getIdentifier("recshowui_button2", "id", SessionConfig.getVideoAppPackage());
		int downProgressId =  getResources().getIdentifier("recshowui_txt_down_progress", "id", SessionConfig.getVideoAppPackage());
		int playTimeId =  getResources().getIdentifier("recshowui_txt_playtime", "id", SessionConfig.getVideoAppPackage());
		int showImageId = getResources().getIdentifier("recshowui_showui_imageview", "id", SessionConfig.getVideoAppPackage());
		int bottomImageId =  getResources().getIdentifier("recshowui_imageView_bottom", "id", SessionConfig.getVideoAppPackage());
		////////////////////////controls//////////////////
		seekBar = (SeekBar)findViewById(seek);
		playButton = (Button)findViewById(play);
		pauseButton = (Button)findViewById(pause);
		downProgressText = (TextView)findViewById(downProgressId);
		playTimeText = (TextView)findViewById(playTimeId);
	    showImageView = (ImageView)findViewById(showImageId);
	    bottomImageView = (ImageView)findViewById(bottomImageId);
	    playButton.setOnClickListener(new ControlClickListener(this));
		String path = VideoMsgManager.getInstance().getAppDirectory("Down");
		// Without a download directory, playback is disabled and status 20 is posted; the screen
		// still stays open.
		if(path == null)
		{
			canPlay = false;
			postStatus(20);
			VideoMsgManager.getInstance().logDebug("G", "create file error");
		}
		else
			{dirPath = path+ "video.hkv";
			File fCurFile = new File(dirPath);
			if (fCurFile.exists()) {
				fCurFile.delete();
				fCurFile = null;
			}
		}
	    // As in the talk screen, the download starts only in landscape. The serverIp must come
	    // from SessionConfig.ServerParams, otherwise the activity finishes.
	    if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			serverIp = SessionConfig.serverParams.getFilePath();
			serverPort = SessionConfig.serverParams.getServerPort();
			// Returns before the touch, pause and seek listeners below are attached, so a
			// finishing activity never gets them.
			if(serverIp == null)
			{
				VideoMsgManager.getInstance().logDebug("ViewShowUI", "m:"+serverIp);
				showToast("参数获取失败");
				finish();
				return;
			}
			// When canPlay is false, no download thread starts, but the view listeners are still
			// set.
			if(canPlay){
				Thread download = new Thread(new VideoDownloadThread(this));
				download.start();
			}
		}
	    
	    showImageView.setOnTouchListener(new DoubleTapListener(this));
		pauseButton.setOnClickListener(new PlayPauseClickListener(this));
	    seekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
		
	}

	@Override
	public void onBackPressed() {
		// Both flags are cleared before the default back handling, so a later startThreads call
		// would start the threads again.
		threadStarted = false;
		canPlay=false;
		super.onBackPressed();
	}
	
	@Override
	protected void onDestroy() {
		// Cleared before super.onDestroy; canPlay is left as it was.
		threadStarted = false;
		super.onDestroy();

	}

	@Override
	protected void onResume() {
		// Threads start on every resume, but the guard in startThreads starts them only once until
		// threadStarted is cleared.
		startThreads();
		super.onResume();
	}

}

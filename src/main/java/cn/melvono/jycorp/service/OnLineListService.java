/*
 * Polls the server every ten seconds for the online list of the corp passed at bind time and shows
 * the result in a caller's adapter-backed list. onBind keeps corpId from the intent, so binding
 * must come before the binder's setData. setData builds the main-thread handler and request map,
 * then schedules OnLineTimerTask. The task fetches and parses on the Timer thread and posts
 * message 1 to replace the list or 2 to clear it. onDestroy cancels the timer.
 */
package cn.melvono.jycorp.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.ui.dcvideo.adapter.PhoneVideoXListAdapter;
import cn.melvono.jycorp.ui.xgjc.bean.TbGzdcCheckingView;

import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class OnLineListService extends Service {
	private static final String OnLineList = "getOnLineList";
	/**
	 * Request parameters corpId and phoneIdStr, built in setData and read on the Timer thread at
	 * every poll.
	 */
	LinkedHashMap<String, String> map;
	
	private Handler handler;
	private String corpId;
	
	/**
	 * True while the last poll delivered a list, so a reply without data clears the shown list
	 * once and not on every poll.
	 */
	private boolean isResh;
	
	private Timer timer=new Timer();
	private OnLineTimerTask task;

	@Override
	public IBinder onBind(Intent intent) {
		corpId=intent.getStringExtra("corpId");
		return new OnLineBinder();
	}
	
	public class OnLineBinder extends Binder {
		public void setData(final PhoneVideoXListAdapter adapter,final ArrayList<TbGzdcCheckingView> list){
			// The no-argument Handler binds to the looper of the thread calling setData, so
			// setData must run on the UI thread for list and adapter to be updated there.
			handler=new Handler(){
				
				
				@Override
				public void handleMessage(Message msg) {
					 
					super.handleMessage(msg);
					switch (msg.what) {
					case 1:
						list.clear();
						// Refills the caller's list in place so the adapter keeps the same backing
						// list.
						list.addAll((ArrayList<TbGzdcCheckingView>) msg.obj);
						adapter.notifyDataSetChanged();
						break;

					case 2:
						list.clear();
						adapter.notifyDataSetChanged();
						break;
					}
				}
			};
			map=new LinkedHashMap<String,String>(); 
			map.put("corpId", corpId);
			map.put("phoneIdStr", SafetyApp.phoneId);
			task=new OnLineTimerTask();
			// First poll runs at once, then every 10000 ms; each setData call schedules one more
			// task on the same Timer.
			timer.schedule(task, 0, 10000);
		}
	}
	
	private class OnLineTimerTask extends TimerTask{

		@Override
		public void run() {
			// Obtained before the request so a message is sent even after an exception, with what
			// left at 0, which neither handler case matches.
			Message msg=handler.obtainMessage();
			String result;
			try {
				result = NetUtil.getStringFromService(map,OnLineList);
				// A null reply and the three listed replies count as no data; anything else is
				// parsed as a JSON array of TbGzdcCheckingView.
				if (result!=null&&!result.equals("-1")&&!result.equals("-2")&&!result.equals("-3")) {
					
					List<TbGzdcCheckingView> list = JSONArray.parseArray(result, TbGzdcCheckingView.class); 
					msg.what=1;
					msg.obj=list;
					if (!isResh) {
						isResh = true;
					}
					
				} else if (isResh) {
					isResh = false;
					msg.what=2;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			handler.sendMessage(msg);
		}
		
	}
	
	@Override
	public void onCreate() {
		System.out.println("---------->>onCreate");
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (task != null) {
			task.cancel();
			task = null;
		}
	}

}

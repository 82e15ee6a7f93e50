/*
 * Submits the caller's parameters to the simSaveHzd method and turns the reply into a message code
 * for the Handler. Reply "0" sends what=131 and "2" sends what=134. Any other reply, or null,
 * sends an empty message 0, and an exception sends 115. The receiving handler alone gives these
 * codes their meaning.
 */
package cn.melvono.jycorp.conn;

import android.os.Handler;
import android.os.Message;

import java.util.LinkedHashMap;

/**
 * 提交simSaveHzd请求的线程
 */
public class SimSaveHzdRunnable implements Runnable {
	
	private static final String SIMSAVEHZD = "simSaveHzd";
	
	private LinkedHashMap<String, String> map;
	private Handler handler;

	public SimSaveHzdRunnable(LinkedHashMap<String, String> map, Handler handler) {
		super();
		this.map = map;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			String tip = NetUtil.getStringFromService(map, SIMSAVEHZD);
			if(tip!=null){
				if(tip.equals("0")){
					Message msg = handler.obtainMessage();
					msg.what = 131;
					handler.sendMessage(msg);
				}else if(tip.equals("2")){
					Message msg = handler.obtainMessage();
					msg.what = 134;
					handler.sendMessage(msg);
				}else{
					handler.sendEmptyMessage(0);
				}
			}else{
				handler.sendEmptyMessage(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Message msg = handler.obtainMessage();
			msg.what = 115;
			handler.sendMessage(msg);
		}
		
	}


}

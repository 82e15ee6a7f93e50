/*
 * Sends the map to NetUtil's simReBack service off the calling thread and reports the outcome to
 * the handler as a message code.
 */
package cn.melvono.jycorp.conn;

import android.os.Handler;
import android.os.Message;

import java.util.LinkedHashMap;

/**
 * 提交simReBack请求的线程
 */
public class SimUpYHRunnable implements Runnable {
	
	private static final String SIMREBACK = "simReBack";
	
	private LinkedHashMap<String, String> map;
	private Handler handler;

	public SimUpYHRunnable(LinkedHashMap<String, String> map, Handler handler) {
		super();
		this.map = map;
		this.handler = handler;
	}

	@Override
	public void run() {
		// A message is always sent: what is 131 for reply "0", 125 for "1", 115 on an exception,
		// and left unset for null or other replies.
		Message msg = handler.obtainMessage();
		try {
			String result = NetUtil.getStringFromService(map, SIMREBACK);
			if(result!=null){
				if(result.equals("0")){
					msg.what = 131;
				}else if(result.equals("1")){
					msg.what = 125;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			msg.what = 115;
		}
		handler.sendMessage(msg);
	}

}

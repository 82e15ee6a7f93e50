package cn.melvono.jycorp.conn;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONArray;

import java.util.LinkedHashMap;

/**
 * 获取对象的线程
 */
public class LoadObjectRunnable<T> implements Runnable {
	
	private LinkedHashMap<String, String> map;
	private Handler handler;
	private Class<T> cls;
	private String methodName;
	

	public LoadObjectRunnable(LinkedHashMap<String, String> map,
			Handler handler,Class<T> cls, String methodName) {
		super();
		this.map = map;
		this.handler = handler;
		this.cls = cls;
		this.methodName = methodName;
	}

	@Override
	public void run() {
		Message msg = handler.obtainMessage();
		try {
			String result = NetUtil.getStringFromService(map, methodName);
			if(result!=null){
				// The reply must be a single JSON object. A null parse result maps to 121, while a
				// null reply maps to 115.
				T obj = JSONArray.parseObject(result, cls);
				if(obj!=null){
					msg.what = 114;
					msg.obj = obj;
				}else{
					msg.what = 121;
				}
			}else{
				msg.what = 115;
			}
		} catch (Exception e) {
			e.printStackTrace();
			msg.what = 115;
		}
		handler.sendMessage(msg);
	}

}

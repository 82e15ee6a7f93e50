/*
 * Loads a single object of the caller's class from a service method and posts it as msg.obj. A
 * null reply or any exception gives LOAD_DATA_FAIL. A reply that parses to null gives
 * LOAD_DATA_EMPTY, and one message is sent per run.
 */
package cn.melvono.jycorp.conn;

import android.os.Handler;
import android.os.Message;

import cn.melvono.jycorp.constant.SafetyConstant;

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
				// In fastjson, parseObject is a static method that JSONArray inherits from JSON,
				// so the reply is expected to be a single JSON object, not an array.
				T obj = JSONArray.parseObject(result, cls);
				if(obj!=null){
					msg.what = SafetyConstant.LOAD_DATA_SUCCEED;
					msg.obj = obj;
				}else{
					msg.what = SafetyConstant.LOAD_DATA_EMPTY;
				}
			}else{
				msg.what = SafetyConstant.LOAD_DATA_FAIL;
			}
		} catch (Exception e) {
			e.printStackTrace();
			msg.what = SafetyConstant.LOAD_DATA_FAIL;
		}
		handler.sendMessage(msg);
	}

}

/*
 * Calls a caller-named service method and posts the reply to the Handler as a list of
 * TbZczbPhoneYh. Any non-null reply is reported as LOAD_DATA_SUCCEED, even one that parses to an
 * empty list or null. Only a null reply gives LOAD_DATA_EMPTY, and an exception in the call or the
 * parse gives LOAD_DATA_FAIL.
 */
package cn.melvono.jycorp.conn;

import android.os.Handler;
import android.os.Message;

import cn.melvono.jycorp.constant.SafetyConstant;
import cn.melvono.jycorp.ui.zczb.bean.TbZczbPhoneYh;

import com.alibaba.fastjson.JSONArray;

import java.util.LinkedHashMap;
import java.util.List;

public class LoadListFromService implements Runnable{
	
	private LinkedHashMap<String, String> map;
	private Handler handler;
	private String methodName;
	@Override
	public void run() {
		try {
			String result = NetUtil.getStringFromService(map, methodName);
			if(result!=null){
				List<TbZczbPhoneYh> list = JSONArray.parseArray(result, TbZczbPhoneYh.class);
				Message msg = handler.obtainMessage();
				msg.what = SafetyConstant.LOAD_DATA_SUCCEED;
				msg.obj = list;
				handler.sendMessage(msg);
			}else{
				Message msg = handler.obtainMessage();
				msg.what = SafetyConstant.LOAD_DATA_EMPTY;
				handler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Message msg = handler.obtainMessage();
			msg.what = SafetyConstant.LOAD_DATA_FAIL;
			handler.sendMessage(msg);
		}
		
	}

	/**
	 * The fields are set only here, so the map and method name must be complete before the
	 * runnable is handed to a thread.
	 */
	public LoadListFromService(LinkedHashMap<String, String> map,
			Handler handler,String methodName) {
		super();
		this.map = map;
		this.handler = handler;
		this.methodName = methodName;
	}

}

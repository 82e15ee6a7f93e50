/*
 * Fetches one record on a worker thread and reports the outcome to the caller's Handler as a
 * Message. A non-null service reply is parsed with fastjson into a TbZczbPhoneYh and sent as
 * LOAD_YH_SUCCESS. A null reply is sent as LOAD_DATA_EMPTY, and any exception, parsing included,
 * as LOAD_DATA_FAIL.
 */
package cn.melvono.jycorp.conn;

import android.os.Handler;
import android.os.Message;

import cn.melvono.jycorp.constant.SafetyConstant;
import cn.melvono.jycorp.ui.zczb.bean.TbZczbPhoneYh;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;

public class SimYhByIdRunnable implements Runnable {
	private String methodName;
	private LinkedHashMap<String, String> map;
	private Handler handler;
	private TbZczbPhoneYh phoneYh;
	/**
	 * Sets no fields, and run uses handler on every path, so callers build this with the
	 * three-argument constructor.
	 */
	public SimYhByIdRunnable(){}
	public SimYhByIdRunnable(String methodName, LinkedHashMap<String, String> map, Handler handler){
		this.methodName = methodName;
		this.map = map;
		this.handler = handler;
	}

	@Override
	public void run() {
		try{
			String result = NetUtil.getStringFromService(map, methodName);
			// An empty but non-null reply still goes to the parser rather than to the empty
			// branch.
			if(result!=null){
				phoneYh = JSONObject.parseObject(result, TbZczbPhoneYh.class);
				Message msg = handler.obtainMessage();
				msg.obj = phoneYh;
				msg.what = SafetyConstant.LOAD_YH_SUCCESS;
				handler.sendMessage(msg);
			}else{
				Message msg = handler.obtainMessage();
				msg.what = SafetyConstant.LOAD_DATA_EMPTY;
				handler.sendMessage(msg);
			}
		}catch(Exception e){
			e.printStackTrace();
			Message msg = handler.obtainMessage();
			msg.what = SafetyConstant.LOAD_DATA_FAIL;
			handler.sendMessage(msg);
		}
	}

}

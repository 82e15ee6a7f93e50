/*
 * Requests the history list from the fixed simHisList method with the caller's parameters and
 * posts the reply as a list of TbZczbPhoneHzd. A null reply, or one that parses to a null or empty
 * list, is reported as LOAD_DATA_EMPTY rather than as failure. Only an exception in the call or
 * JSON parse gives LOAD_DATA_FAIL, and exactly one message is sent per run.
 */
package cn.melvono.jycorp.conn;

import android.os.Handler;
import android.os.Message;

import cn.melvono.jycorp.constant.SafetyConstant;
import cn.melvono.jycorp.ui.zczb.bean.TbZczbPhoneHzd;

import com.alibaba.fastjson.JSONArray;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 获取历史列表的线程
 *
 */
public class SimHisListRunnable implements Runnable {
	
	private static final String SIMHISBGDLIST = "simHisList";//历史列表
	
	
	private LinkedHashMap<String, String> map;
	private Handler handler;
	

	public SimHisListRunnable(Handler handler,LinkedHashMap<String, String> map) {
		super();
		this.handler = handler;
		this.map = map;
	}

	@Override
	public void run() {
		Message msg = handler.obtainMessage();
		try {
			String result = NetUtil.getStringFromService(map, SIMHISBGDLIST);
			if(result!=null){
				List<TbZczbPhoneHzd> list = JSONArray.parseArray(result, TbZczbPhoneHzd.class);
				if(list!=null&&!list.isEmpty()){
					msg.obj = list;
					msg.what = SafetyConstant.LOAD_DATA_SUCCEED;
				}else{
					msg.what = SafetyConstant.LOAD_DATA_EMPTY;
				}
			}else{
				msg.what = SafetyConstant.LOAD_DATA_EMPTY;
			}
		} catch (Exception e) {
			e.printStackTrace();
			msg.what = SafetyConstant.LOAD_DATA_FAIL;
		}
		handler.sendMessage(msg);
	}

}

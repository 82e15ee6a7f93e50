/*
 * Fetches picture records from a caller-named service method on a background thread and reports a
 * load state to the Handler. Every run sends two messages: LOAD_DATA_ING before the call, then
 * exactly one result message. The result message is obtained first so the catch block can reuse
 * it.
 */
package cn.melvono.jycorp.conn;

import android.os.Handler;
import android.os.Message;

import cn.melvono.jycorp.constant.SafetyConstant;
import cn.melvono.jycorp.ui.newcorp.bean.TbCorpPic;

import com.alibaba.fastjson.JSONArray;

import java.util.LinkedHashMap;
import java.util.List;

public class LoadImageInfoTask extends Thread {
	
	private Handler handler;
	private LinkedHashMap<String, String> map;
	private String methodName;
	
	public LoadImageInfoTask(Handler handler,
			LinkedHashMap<String, String> map, String methodName) {
		this.handler = handler;
		this.map = map;
		this.methodName = methodName;
	}

	@Override
	public void run() {
		Message msg = handler.obtainMessage();
		try {
			handler.sendEmptyMessage(SafetyConstant.LOAD_DATA_ING);//通知任务开始
			// A null reply makes the equals checks below throw, so it ends as LOAD_DATA_FAIL
			// through the catch.
			String result = NetUtil.getStringFromService(map, methodName);
			//服务端返回"1"、"2"、"3"为状态码，否则为图片信息列表
			if(result.equals("2")){
				msg.what = SafetyConstant.LOAD_DATA_EMPTY;
			}else if(result.equals("1")){
				msg.what = SafetyConstant.LOAD_DATA_FAIL;
			} else if(result.equals("3")){
				msg.what = SafetyConstant.LOAD_DATA_LAST;
			} else{
				// Any reply other than the three status codes is parsed as a JSON array of
				// TbCorpPic. An array that parses to null or empty is reported as LOAD_DATA_EMPTY,
				// the same as status "2".
				List<TbCorpPic> list = JSONArray.parseArray(result, TbCorpPic.class);
				if(list!=null&&!list.isEmpty()){
					msg.obj = list;
					msg.what = SafetyConstant.LOAD_DATA_SUCCEED;
				}else{
					msg.what = SafetyConstant.LOAD_DATA_EMPTY;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			msg.what = SafetyConstant.LOAD_DATA_FAIL;
		}
		handler.sendMessage(msg);
	}
}

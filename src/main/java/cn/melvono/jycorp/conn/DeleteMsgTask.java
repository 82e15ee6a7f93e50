/*
 * Runs one delete request for a notice on its own thread and reports the outcome to the caller's
 * Handler. Only the exact reply "0" counts as success; then the list position given to the
 * constructor travels in arg1 so the receiver knows which row to drop. Any other reply, null, or
 * an exception gives DELE_FAIL.
 */
package cn.melvono.jycorp.conn;

import android.os.Handler;
import android.os.Message;

import cn.melvono.jycorp.constant.SafetyConstant;

import java.util.LinkedHashMap;

public class DeleteMsgTask extends Thread{
	private Handler handler;
	private String nuId;
	private int position;
	private static final String DELETENOTICE = "deleteNotice";//删除公告信息

	public DeleteMsgTask(Handler handler, String nuId, int position) {
		this.handler = handler;
		this.nuId = nuId;
		this.position = position;
		
	}

	@Override
	public void run() {
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		// nuId is the only SOAP parameter, and String.valueOf turns a null id into the text "null"
		// rather than throwing.
		map.put("nuId",String.valueOf(nuId));
		Message msg = handler.obtainMessage();
		try {
			String result = NetUtil.getStringFromService(map, DELETENOTICE);
			if(result!=null&&!"".equals(result)&&"0".equals(result)){
				msg.what = SafetyConstant.DELE_SUCCESS;
				msg.arg1 = position;//被删除项在list中的位置
			}else{
				msg.what = SafetyConstant.DELE_FAIL;
			}
		} catch (Exception e) {
			e.printStackTrace();
			msg.what = SafetyConstant.DELE_FAIL;
		}
		handler.sendMessage(msg);
	}

}

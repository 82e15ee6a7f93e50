/*
 * Wraps Android Handler messaging for the callbacks the library delivers: each method builds a
 * Message with arg1 as a result code and arg2 as a parameter, optionally what and obj, and sends
 * it now or after a delay. The send methods use the handler stored by setHandler, which StartMsg
 * and mSetUserHandler set; the post methods take the handler as an argument. With a null handler
 * nothing is sent, so messages raised before a handler is set are dropped.
 */
package com.pelderio.smartvideophonemsg;

import android.os.Handler;
import android.os.Message;

public class MessageSender {

	private Handler handler;
	public MessageSender(){
		handler = null;
	}
	public MessageSender(Handler handler){
		this.handler = handler;
	}
	//发送消息
	public void sendMessage(int rc,int p1){
		if(handler != null){
			// The receive thread passes 130 as rc and the packet type as p1 in every call, so arg2
			// tells the packet kinds apart.
			Message msg = new Message();
			msg.arg1 = rc;
			msg.arg2 = p1;
			handler.sendMessage(msg);
		}
	}
	public void sendMessageWhat(int rc,int p1,int what){
		if(handler != null){
			Message msg = new Message();
			msg.arg1 = rc;
			msg.arg2 = p1;
			msg.what = what;
			handler.sendMessage(msg);
		}
	}
	public void sendMessageWhatObj(int rc,int p1,int what,Object obj){
		if(handler != null){
			Message msg = new Message();
			msg.arg1 = rc;
			msg.arg2 = p1;
			msg.what = what;
			msg.obj = obj;
			handler.sendMessage(msg);
		}
	}
	public void sendMessageObj(int rc,int p1,Object obj){
		if(handler != null){
			Message msg = new Message();
			msg.arg1 = rc;
			msg.arg2 = p1;
			msg.obj = obj;
			handler.sendMessage(msg);
		}
	}
	public void setHandler(Handler userhandler) {
		this.handler = userhandler;
	}
	public void postMessage(Handler handler,int rc,int p1){
		if(handler != null){
			Message msg = new Message();
			msg.arg1 = rc;
			msg.arg2 = p1;
			handler.sendMessage(msg);
		}
	}
	public void postMessageWhat(Handler handler,int rc,int p1,int what){
		if(handler != null){
			Message msg = new Message();
			msg.arg1 = rc;
			msg.arg2 = p1;
			msg.what = what;
			handler.sendMessage(msg);
		}
	}
	public void postMessageDelayed(Handler handler,int rc,int p1, long delayMillis){
		if(handler != null){
			Message msg = new Message();
			msg.arg1 = rc;
			msg.arg2 = p1;
			handler.sendMessageDelayed(msg,delayMillis);
		}
	}
	public void postMessageObj(Handler handler,int rc,int p1, Object obj){
		if(handler != null){
			Message msg = new Message();
			msg.arg1 = rc;
			msg.arg2 = p1;
			msg.obj = obj;
			handler.sendMessage(msg);
		}
	}
	public void postMessageObjDelayed(Handler handler,int rc,int p1,Object obj, long delayMillis){
		if(handler != null){
			Message msg = new Message();
			msg.arg1 = rc;
			msg.arg2 = p1;
			msg.obj = obj;
			handler.sendMessageDelayed(msg,delayMillis);
		}
	}
}

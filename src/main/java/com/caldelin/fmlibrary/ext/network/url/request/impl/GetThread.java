/*
 * Runs a GET request built from a GetParam and delivers the response body as a String to the
 * caller's Handler. requestStart fetches the stream through HttpConnection.httpGet with the given
 * timeouts. handleResult reads the stream as UTF-8 text and sends it in a message whose what is
 * the caller's code.
 */
package com.caldelin.fmlibrary.ext.network.url.request.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.caldelin.fmlibrary.ext.network.url.ConnectionConfig;
import com.caldelin.fmlibrary.ext.network.url.HttpConnection;
import com.caldelin.fmlibrary.ext.network.url.param.impl.GetParam;
import com.caldelin.fmlibrary.ext.network.url.request.AbsNetThread;
import com.lidroid.xutils.util.LogUtils;

import java.io.InputStream;

public class GetThread extends AbsNetThread {

    private GetParam params;

    private ConnectionConfig config;
    
    private Context mctx;

    private int what;

    public GetThread(Context ctx, GetParam params, Handler handler, int what, ConnectionConfig config) {
        this.mctx = ctx;
        this.params = params;
        this.handler = handler;
        this.what = what;
        this.config = config;
        // The thread name is the module name, which is also the thread's key in UrlThreadManager.
        this.setName(params.getModuleName());
    }

    @Override
    protected InputStream requestStart() throws Exception {
        String url = this.params.getURL();
        if(isDebug){
            // mctx is used only in this debug log, where it must be non-null.
            LogUtils.d("-----------------------------Get请求访问开始-----------------------------"
            		 + "\nURL-->" + url+"\nRequest Class:"+mctx.getClass().getName());
        }
        return HttpConnection.httpGet(url, config);
    }

    @Override
    protected void handleResult(InputStream result) throws Exception {
        // A null stream is reported as LOAD_DATA_FAIL, and with a null handler nothing is sent.
        if (result != null) {
            String json = HttpConnection.readData(result);
            if (isDebug) {
                LogUtils.d("Request Result---->" + json);
            }
            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                msg.obj = json;
                // If stopThread was called while the body was being read, CANCEL_REQUEST is sent
                // first and the result message still follows.
                isCancel();
                handler.sendMessage(msg);
                if(isDebug){
                    LogUtils.d("-----------------------------Get请求访问正常结束-----------------------------");
                }
            }
        } else {
            if (handler != null) {
                handler.sendEmptyMessage(HttpConnection.LOAD_DATA_FAIL);
            }
        }
    }
}

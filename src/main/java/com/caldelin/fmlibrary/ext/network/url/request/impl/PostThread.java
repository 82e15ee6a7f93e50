/*
 * Runs a POST request built from a PostParam and delivers the response body as a String to the
 * caller's Handler. Before sending, requestStart loads each registered image path, encodes it to a
 * string with ImageUtil and adds it as a form field under its key. httpPost then sends all fields
 * URL-encoded. handleResult works like GetThread's, sending the caller's what code on success.
 */
package com.caldelin.fmlibrary.ext.network.url.request.impl;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

import com.caldelin.fmlibrary.ext.network.url.ConnectionConfig;
import com.caldelin.fmlibrary.ext.network.url.HttpConnection;
import com.caldelin.fmlibrary.ext.network.url.param.impl.PostParam;
import com.caldelin.fmlibrary.ext.network.url.request.AbsNetThread;
import com.caldelin.fmlibrary.ext.util.ImageUtil;
import com.lidroid.xutils.util.LogUtils;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Post请求访问线程
 */
public class PostThread extends AbsNetThread {

    private PostParam params;

    private int what;

    private Context mctx;

    private ConnectionConfig config;

    public PostThread(Context mctx, PostParam param, Handler handler, int what, ConnectionConfig config) {
        this.mctx = mctx;
        this.params = param;
        this.handler = handler;
        this.what = what;
        this.config = config;
        this.setName(params.getModuleName());
    }

    @Override
    protected InputStream requestStart() throws Exception {
        if (isDebug) {
            LogUtils.d("-----------------------------Post请求访问开始-----------------------------"+
            		  "\nRequest Class:" + mctx.getClass().getName()+ "\nURL：--->" + params.getURL() + "\n参数：--->"
                    + params.getParam().toString());
        }
        HashMap<String, String> imgPaths = params.getImgPaths();
        // Each image field is added to params itself, so the fields remain in the PostParam after
        // this call.
        if (!imgPaths.isEmpty() && imgPaths.size() > 0) {
            for (Map.Entry<String, String> entry : imgPaths.entrySet()) {
                // fitSizeImg's result is cast to BitmapDrawable, and a ClassCastException or any
                // other failure here is reported by run as LOAD_DATA_TIMEOUT.
                params.addParam(entry.getKey(), ImageUtil.bitmaptoString(((BitmapDrawable) ImageUtil
                        .fitSizeImg(entry.getValue())).getBitmap()));
            }
        }
        return HttpConnection.httpPost(params, config);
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
                // Sends CANCEL_REQUEST only if stopThread ran during the read; the result message
                // is still sent after it.
                isCancel();
                handler.sendMessage(msg);
                if (isDebug) {
                    LogUtils.d("-----------------------------Post请求访问正常结束-----------------------------");
                }
            }
        } else {
            if (handler != null) {
                handler.sendEmptyMessage(HttpConnection.LOAD_DATA_FAIL);
            }
        }
    }

}

/*
 * Stand-in for the xUtils library's HttpHandler (com.lidroid.xutils.http), which no registry serves;
 * written for this project from its callers (DBDownloadService, DBUpdateManager: cancel()).
 * One request running on its own worker thread. HttpUtils makes one per request, giving the work to do
 * in doInBackground(); the callback's methods are delivered on the main looper.
 */
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.net.HttpURLConnection;

public abstract class HttpHandler<T> {

    private final RequestCallBack<T> callBack;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled = false;
    private volatile HttpURLConnection connection;

    protected HttpHandler(RequestCallBack<T> callBack) {
        this.callBack = callBack;
    }

    /** The request's work, on the worker thread. */
    protected abstract void doInBackground();

    public HttpHandler<T> start() {
        new Thread("HttpHandler") {
            @Override
            public void run() {
                doInBackground();
            }
        }.start();
        return this;
    }

    /** Stops the request where it is; its callback hears nothing more. */
    public void cancel() {
        cancelled = true;
        HttpURLConnection conn = connection;
        if (conn != null) {
            conn.disconnect();
        }
    }

    protected boolean isCancelled() {
        return cancelled;
    }

    /** The connection that cancel() breaks off. */
    protected void setConnection(HttpURLConnection connection) {
        this.connection = connection;
    }

    protected void sendStart() {
        post(new Runnable() {
            public void run() {
                callBack.onStart();
            }
        });
    }

    protected void sendLoading(final long total, final long current, final boolean isUploading) {
        post(new Runnable() {
            public void run() {
                callBack.onLoading(total, current, isUploading);
            }
        });
    }

    protected void sendSuccess(final T result) {
        post(new Runnable() {
            public void run() {
                callBack.onSuccess(new ResponseInfo<T>(result));
            }
        });
    }

    protected void sendFailure(final HttpException error, final String msg) {
        post(new Runnable() {
            public void run() {
                callBack.onFailure(error, msg);
            }
        });
    }

    private void post(final Runnable call) {
        mainHandler.post(new Runnable() {
            public void run() {
                if (!cancelled && callBack != null) {
                    call.run();
                }
            }
        });
    }
}

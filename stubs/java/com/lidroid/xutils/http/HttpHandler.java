/*
 * Stand-in for the xUtils library's HttpHandler (com.lidroid.xutils.http), which no registry serves;
 * written for this project from its callers (DBDownloadService, DBUpdateManager: cancel(); the main
 * app's ui.down.Downloader: cancel(), isCancelled(), getState()).
 * One request running on its own worker thread. HttpUtils makes one per request, giving the work to do
 * in doInBackground(); the callback's methods are delivered on the main looper, and getState() follows
 * them: WAITING, STARTED, LOADING, then SUCCESS, FAILURE or CANCELLED.
 */
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.net.HttpURLConnection;

public abstract class HttpHandler<T> {

    public enum State {
        WAITING, STARTED, LOADING, FAILURE, CANCELLED, SUCCESS
    }

    private final RequestCallBack<T> callBack;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled = false;
    private volatile State state = State.WAITING;
    private volatile HttpURLConnection connection;

    protected HttpHandler(RequestCallBack<T> callBack) {
        this.callBack = callBack;
    }

    /** The request's work, on the worker thread. */
    protected abstract void doInBackground();

    public HttpHandler<T> start() {
        // This stub starts one new thread per request, with no limit. xUtils queues requests on a
        // shared pool, three threads by default.
        new Thread("HttpHandler") {
            @Override
            public void run() {
                doInBackground();
            }
        }.start();
        return this;
    }

    /**
     * Stops the request where it is; unless it has already ended, its callback hears onCancelled and
     * nothing more.
     */
    public void cancel() {
        if (cancelled) {
            return;
        }
        cancelled = true;
        HttpURLConnection conn = connection;
        if (conn != null) {
            conn.disconnect();
        }
        if (state != State.SUCCESS && state != State.FAILURE) {
            state = State.CANCELLED;
            mainHandler.post(new Runnable() {
                public void run() {
                    if (callBack != null) {
                        callBack.onCancelled();
                    }
                }
            });
        }
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public State getState() {
        return state;
    }

    /** The connection that cancel() breaks off. */
    protected void setConnection(HttpURLConnection connection) {
        this.connection = connection;
    }

    protected void sendStart() {
        post(State.STARTED, new Runnable() {
            public void run() {
                callBack.onStart();
            }
        });
    }

    protected void sendLoading(final long total, final long current, final boolean isUploading) {
        post(State.LOADING, new Runnable() {
            public void run() {
                callBack.onLoading(total, current, isUploading);
            }
        });
    }

    protected void sendSuccess(final T result) {
        post(State.SUCCESS, new Runnable() {
            public void run() {
                callBack.onSuccess(new ResponseInfo<T>(result));
            }
        });
    }

    protected void sendFailure(final HttpException error, final String msg) {
        post(State.FAILURE, new Runnable() {
            public void run() {
                callBack.onFailure(error, msg);
            }
        });
    }

    private void post(final State next, final Runnable call) {
        mainHandler.post(new Runnable() {
            public void run() {
                if (!cancelled) {
                    state = next;
                    if (callBack != null) {
                        call.run();
                    }
                }
            }
        });
    }
}

/*
 * Runs one HTTP request on its own thread and turns the outcome into Handler messages. run
 * registers the thread with UrlThreadManager and calls the subclass's requestStart for the
 * response stream. It then either reports a cancel or passes the stream to handleResult, and
 * connection failures become LOAD_DATA_TIMEOUT or REQUEST_FAIL codes. isRun, which BaseThread's
 * stopThread clears, is checked after the request returns.
 */
package com.caldelin.fmlibrary.ext.network.url.request;

import android.os.Handler;

import com.caldelin.fmlibrary.ext.network.url.HttpConnection;
import com.lidroid.xutils.util.LogUtils;

import java.io.InputStream;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;

/**
 * 进行网络请求的抽象类
 */
public abstract class AbsNetThread extends BaseThread{


    protected Handler handler;

    @Override
    public void run() {
        // Set before registering, so a stopThread call made during the request is seen by the
        // check after requestStart.
        isRun = true;
        if (isDebug) {
            LogUtils.e("ThreadName-->" + getName());
        }
        addThread2List();
        try {
            InputStream result = requestStart();
            // isCancel does not stop execution, so return once cancelled to skip handleResult
            // after CANCEL_REQUEST.
            if (!isRun) {
                isCancel();
                return;
            }
            handleResult(result);
        } catch (ConnectTimeoutException e) {
            // Connect timeouts and read timeouts both report LOAD_DATA_TIMEOUT.
            if (handler != null) {
                handler.sendEmptyMessage(HttpConnection.LOAD_DATA_TIMEOUT);
            }
            if (isDebug) {
                LogUtils.e("Time Out Exception", e);
            }
            return;
        }catch(SocketTimeoutException ste){
            if (handler != null) {
                handler.sendEmptyMessage(HttpConnection.LOAD_DATA_TIMEOUT);
            }
            if (isDebug) {
                LogUtils.e("Socket超时",ste);
            }
            return;
        }
        catch (HttpHostConnectException e) {
            // Unlike the other catches, this one does not return, so the thread is still removed
            // from the manager and isRun is cleared below.
            if (isDebug) {
                LogUtils.e("连接异常",e);
            }
            if(handler!=null){
                handler.sendEmptyMessage(HttpConnection.REQUEST_FAIL);
            }
        }
        catch (Exception e) {
            // Any other failure, including one thrown by handleResult, is also reported as
            // LOAD_DATA_TIMEOUT.
            if (handler != null) {
                handler.sendEmptyMessage(HttpConnection.LOAD_DATA_TIMEOUT);
            }
            return;
        }
        removeThreadInList();
        this.isRun = false;
    }

    protected abstract InputStream requestStart() throws Exception;

    protected abstract void handleResult(InputStream result) throws Exception;

    /**
     * Sends CANCEL_REQUEST and unregisters only when isRun is false. Subclasses call it from
     * handleResult, where it acts only if stopThread ran while the body was being read.
     */
    protected void isCancel() {
        if (!isRun) {
            if (isDebug) {
                LogUtils.d("****Get请求访问手动结束****");
            }
            handler.sendEmptyMessage(HttpConnection.CANCEL_REQUEST);
            removeThreadInList();
        }
    }

}

/*
 * Starts an HTTP request on a background thread chosen by the parameter type: GetParam runs
 * GetThread and PostParam runs PostThread. Before that it checks the global
 * BaseApplication.netState flag. When that flag reports no network, it sends
 * HttpConnection.NET_ERROR to the handler, if one is given, and returns null. The loading view's
 * startLoading is called just before the thread is created; stopping it is not done here. The
 * returned IUrlThreadHandle is null whenever no thread was started.
 */
package com.caldelin.fmlibrary.ext.network;

import android.content.Context;
import android.os.Handler;

import com.caldelin.fmlibrary.ext.framework.BaseApplication;
import com.caldelin.fmlibrary.ext.network.url.ConnectionConfig;
import com.caldelin.fmlibrary.ext.network.url.HttpConnection;
import com.caldelin.fmlibrary.ext.network.url.param.NetParam;
import com.caldelin.fmlibrary.ext.network.url.param.impl.GetParam;
import com.caldelin.fmlibrary.ext.network.url.param.impl.PostParam;
import com.caldelin.fmlibrary.ext.network.url.request.IUrlThreadHandle;
import com.caldelin.fmlibrary.ext.network.url.request.impl.GetThread;
import com.caldelin.fmlibrary.ext.network.url.request.impl.PostThread;
import com.lidroid.xutils.util.LogUtils;

public class NetRequestUtil {

    /**
     * 提供参数<T>添加网络请求方法。
     *
     * @param mctx       上下文接口
     * @param params     参数，参数不能为null，参数URL字段不能为null或是空字符串。
     * @param handler    handler数据处理器，可以为null，如果为null，则由Thread处理相关
     *                   Callback.
     * @param handlerWhat 不为null时，相关Handler的关键字。
     * @param netLoading 网络加载操作接口，可为null
     * @param <T>        Parameter的T:
     *                   <p>GetParam,PostParam..</p>
     * @return 网络参数操作接口类IUrlThreadHandle。
     */
    public static <T> IUrlThreadHandle sendRequest(Context mctx,
                                                   NetParam<T> params, Handler handler, int handlerWhat,
                                                   NetLoadingView netLoading) {
        // Delegates with a null ConnectionConfig; the thread classes decide what that means.
        return sendRequest(mctx, params, handler,handlerWhat, null, netLoading);
    }

    /**
     * 提供参数<T>添加网络请求方法。
     *
     * @param mctx       上下文接口
     * @param params     参数（必须），参数不能为null，参数URL字段不能为null或是空字符串。
     * @param handler    handler数据处理器，可以为null，如果为null，则由Thread处理相关
     *                   Callback.
     * @param handlerWhat 不为null时，相关Handler的关键字。
     * @param netConfig  网络请求时的配置
     * @param netLoading 网络加载操作接口，可为null
     * @param <T>        Parameter的T:
     *                   <p>GetParam,PostParam..</p>
     * @return 网络参数操作接口类IUrlThreadHandle。
     */
    public static <T> IUrlThreadHandle sendRequest(Context mctx,
                                                   NetParam<T> params, Handler handler, int handlerWhat,
                                                   ConnectionConfig netConfig, NetLoadingView netLoading) {

        IUrlThreadHandle requestThread = null;

        // This reads a stored flag rather than probing connectivity, so it is only as current as
        // whatever last set it.
        if (!BaseApplication.netState) {
            if (handler != null)
                // 网络不可用时发送的消息码
                handler.sendEmptyMessage(HttpConnection.NET_ERROR);
            LogUtils.e("网络不可用");
            return requestThread;
        }

        if (params instanceof GetParam) {
            // An empty URL starts nothing, leaves the loading view untouched, logs and returns
            // null.
            if (params != null && !"".equals(params.getURL())) {
                if (netLoading != null) {
                    netLoading.startLoading();
                }
                requestThread = new GetThread(mctx, (GetParam) params,
                        handler,handlerWhat, netConfig);
                // Debug logging is switched on for every request sent through this helper.
                requestThread.isDebug(true);
                // The handle is returned right after the thread starts, before any response
                // arrives.
                requestThread.startThread();
            } else {
                LogUtils.e("URL为空！");
            }
        } else if (params instanceof PostParam) {
            if (params != null && !"".equals(params.getURL())) {
                if (netLoading != null) {
                    netLoading.startLoading();
                }
                requestThread = new PostThread(mctx, (PostParam) params,
                        handler,handlerWhat, netConfig);
                // 是否需要打印Log
                requestThread.isDebug(true);
                requestThread.startThread();
            } else {
                LogUtils.e("参数为空！！");
            }
        } else {
            // Any other type, including a null params (instanceof is false for null), only prints
            // a stack trace. The caller gets null, the handler gets no message and loading never
            // starts.
            try {
                throw new Exception("暂不支持此类参数");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return requestThread;
    }

}

/*
 * Stand-in for the xUtils library's RequestCallBack (com.lidroid.xutils.http.callback), which no registry
 * serves; written for this project from its callers (DBDownloadService; the main app's ui.down Downloader,
 * DownloadCallBack, ApkUpdateUtil). Every method is called on the main thread, in the order onStart,
 * onLoading (repeatedly, the last time with current == total; downloads only), then onSuccess or
 * onFailure. After HttpHandler.cancel() only onCancelled comes, unless the request had already ended.
 */
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

    public void onStart() {
    }

    /**
     * @param total the whole size (on a resumed download too), -1 while the server gave none
     * @param current bytes there so far, including those of an earlier, resumed attempt
     */
    public void onLoading(long total, long current, boolean isUploading) {
    }

    public void onCancelled() {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}

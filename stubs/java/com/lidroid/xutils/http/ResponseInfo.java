/*
 * Stand-in for the xUtils library's ResponseInfo (com.lidroid.xutils.http), which no registry serves;
 * written for this project from its callers, which read the field result: the downloaded file
 * (DBDownloadService, the main app's ui.down Downloader and ApkUpdateUtil) or the reply's text
 * (ApkUpdateUtil's HttpUtils.send).
 */
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    /**
     * Only result here; xUtils' ResponseInfo also carries the status code and headers.
     */
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}

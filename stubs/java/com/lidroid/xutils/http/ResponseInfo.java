/*
 * Stand-in for the xUtils library's ResponseInfo (com.lidroid.xutils.http), which no registry serves;
 * written for this project from its callers (DBDownloadService reads the field result: the downloaded
 * file).
 */
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}

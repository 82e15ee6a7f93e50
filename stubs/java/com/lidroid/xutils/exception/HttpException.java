/*
 * Stand-in for the xUtils library's HttpException (com.lidroid.xutils.exception), which no registry
 * serves; written for this project from its callers (DBDownloadService). The code is the HTTP status of
 * a refused request (e.g. 416 when a resumed download is already complete), 0 for an I/O failure.
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    private final int exceptionCode;

    public HttpException(int exceptionCode, String detailMessage) {
        super(detailMessage);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(Throwable throwable) {
        super(throwable);
        this.exceptionCode = 0;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}

/*
 * Stand-in for the xUtils library's DbException (com.lidroid.xutils.exception), which no registry serves;
 * written for this project from its callers (GlobalExceptionDao). Thrown by the DbUtils stand-in.
 */
package com.lidroid.xutils.exception;

public class DbException extends Exception {

    public DbException(String detailMessage) {
        super(detailMessage);
    }

    public DbException(Throwable throwable) {
        super(throwable);
    }
}

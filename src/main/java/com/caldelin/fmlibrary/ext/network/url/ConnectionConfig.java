/*
 * Holds the two timeouts, in milliseconds as HttpConnection passes them to the Apache client, that
 * a request uses for reading data and for connecting.
 */
package com.caldelin.fmlibrary.ext.network.url;

/**
 * Http请求URLConnection的一些参数配置
 */
public class ConnectionConfig {

    private int so_timrout;

    private int connection_timeout;

    public ConnectionConfig(int so_timrout, int connection_timeout) {
        this.so_timrout = so_timrout;
        this.connection_timeout = connection_timeout;
    }

    public int getSo_timrout() {
        return so_timrout;
    }

    public int getConnection_timeout() {
        return connection_timeout;
    }

}

/*
 * Stand-in for the xUtils library's HttpRequest (com.lidroid.xutils.http.client), which no registry
 * serves; written for this project from its caller (the main app's ui.down.ApkUpdateUtil, which names
 * HttpRequest.HttpMethod.GET and POST for HttpUtils.send). Only the method names are held here; the
 * request itself is made by HttpUtils.
 */
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        /**
         * Only these two; xUtils lists PUT, DELETE and more.
         */
        GET, POST
    }

    private HttpRequest() {
    }
}

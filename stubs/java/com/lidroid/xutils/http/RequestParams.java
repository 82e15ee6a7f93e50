/*
 * Stand-in for the xUtils library's RequestParams (com.lidroid.xutils.http), which no registry serves;
 * written for this project from its caller (the main app's ui.down.ApkUpdateUtil: addBodyParameter).
 * The body parameters of one request, in the order added; HttpUtils.send sends them URL-encoded in
 * UTF-8 (application/x-www-form-urlencoded): as the body of a POST, as the query of a GET.
 */
package com.lidroid.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {

    private final List<String[]> bodyParams = new ArrayList<String[]>();

    public RequestParams() {
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new String[]{name, value});
    }

    /** The parameters as name=value&... (URL-encoded, UTF-8); a null value is sent as empty. */
    public String toFormText() {
        StringBuilder text = new StringBuilder();
        try {
            for (String[] param : bodyParams) {
                if (text.length() > 0) {
                    text.append('&');
                }
                text.append(URLEncoder.encode(param[0], "UTF-8")).append('=')
                        .append(URLEncoder.encode(param[1] == null ? "" : param[1], "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return text.toString();
    }
}

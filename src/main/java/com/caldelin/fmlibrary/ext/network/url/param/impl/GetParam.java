/*
 * Collects query parameters for a GET request as key=value strings and joins them onto the server
 * address plus module name to form the request URL.
 */
package com.caldelin.fmlibrary.ext.network.url.param.impl;

import com.caldelin.fmlibrary.ext.network.url.param.NetParam;

import java.util.ArrayList;

public class GetParam extends NetParam<String> {

    private String moduleName;

    public GetParam(String server_address, String moduleName) {
        this.moduleName = moduleName;
        this.params = new ArrayList<String>();
        this.server_address = server_address + moduleName;
    }

    public String getModuleName() {
        return moduleName;
    }

    @Override
    public void addParam(String key, String value) {
        this.params.add(key + "=" + value);
    }

    @Override
    public void addParam(String key, int value) {
        this.params.add(key + "=" + value);
    }

    @Override
    public String getURL() {
        String param = "";
        if (params != null && params.size() > 0) {
            for (String p : params) {
                if ("".equals(param)) {
                    param += p;
                } else {
                    param += "&" + p;
                }
            }
            param = server_address + "?" + param;
        } else {
            param = server_address;
        }
        return param;
    }

}

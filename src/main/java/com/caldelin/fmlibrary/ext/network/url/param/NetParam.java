/*
 * Base for request parameter holders: a subclass stores its parameters in params, typed for its
 * request style, and builds the target URL from server_address, which outURL writes to the debug
 * log.
 */
package com.caldelin.fmlibrary.ext.network.url.param;

import com.lidroid.xutils.util.LogUtils;

import java.util.List;

public abstract class NetParam<T> implements ParamOperater {

    protected String server_address;

    protected List<T> params;

    public List<T> getParam() {
        return params;
    }

    public abstract void addParam(String key, String value);

    public abstract void addParam(String key, int value);

    @Override
    public void outURL() {
        LogUtils.d("URL-->" + getURL());

    }

}

package com.caldelin.fmlibrary.ext.network.url.param;

/**
 * Contract for objects that can produce the full request URL and log it.
 */
public interface ParamOperater {
    
    /**
     * URL 链接
     */
    public String getURL();
    
    /**
     * 输出整个访问的URL链接
     */
    public void outURL();
    
}

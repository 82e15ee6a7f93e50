/*
 * Controls a request thread: start it, ask it to stop, and toggle debug logging.
 */
package com.caldelin.fmlibrary.ext.network.url.request;

public interface IUrlThreadHandle {
    
    public void startThread();
    
    public void stopThread();
    
    public void isDebug(boolean b);
    
}

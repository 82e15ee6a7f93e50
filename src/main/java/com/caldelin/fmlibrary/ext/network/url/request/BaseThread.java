/*
 * Supplies the start, stop and debug controls of IUrlThreadHandle for a Thread and keeps it
 * registered in the shared UrlThreadManager under its thread name.
 */
package com.caldelin.fmlibrary.ext.network.url.request;

import com.caldelin.fmlibrary.ext.network.url.UrlThreadManager;

public abstract class BaseThread extends Thread implements IUrlThreadHandle {

    /**
     * Cleared by stopThread. The request itself is not interrupted; run checks this flag only
     * after the request returns.
     */
    protected boolean isRun = false;

    protected boolean isDebug = false;

    protected UrlThreadManager utManager;

    protected BaseThread() {
        utManager = UrlThreadManager.getInstance();
    }

    protected void addThread2List() {
        utManager.add2ThreadList(getName(), this);
    }

    protected void removeThreadInList() {
        utManager.removeThreadInList(getName());
    }

    @Override
    public void startThread() {
        this.start();
    }

    @Override
    public void stopThread() {
        isRun = false;
    }

    @Override
    public void isDebug(boolean b) {
        this.isDebug = b;
    }

}

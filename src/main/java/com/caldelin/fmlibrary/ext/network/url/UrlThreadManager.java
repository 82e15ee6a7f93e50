package com.caldelin.fmlibrary.ext.network.url;

import com.caldelin.fmlibrary.ext.network.url.request.BaseThread;

import java.util.HashMap;
import java.util.Map;

/**
 * 正在进行的URL访问线程的登记表，以线程名称（模块名）为键。
 */
public class UrlThreadManager {

    private static UrlThreadManager instance = null;

    private final Map<String, BaseThread> threadList = new HashMap<String, BaseThread>();

    private UrlThreadManager() {
    }

    public static synchronized UrlThreadManager getInstance() {
        if (instance == null) {
            instance = new UrlThreadManager();
        }
        return instance;
    }

    /**
     * 登记线程，同名的旧线程被替换。
     */
    public synchronized void add2ThreadList(String name, BaseThread thread) {
        threadList.put(name, thread);
    }

    public synchronized void removeThreadInList(String name) {
        threadList.remove(name);
    }
}

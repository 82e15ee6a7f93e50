/*
 * Hooks to show and hide a loading indicator around a network request.
 */
package com.caldelin.fmlibrary.ext.network;

public interface NetLoadingView {
    /**
     * 开始实现网络请求加载提示。
     *
     * @return 返回任意对象，默认返回加载的实例对象
     */
    public Object startLoading();

    /**
     * 开始结束网络请求加载提示;
     */
    public void stopLoading();
}

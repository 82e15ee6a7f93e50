/*
 * Receives location fixes from the Baidu location SDK. For GPS or network fixes it stores the
 * longitude and latitude in ui.locationText as a "longitude-latitude" string.
 */
package com.pelderio.smartvideophone03;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.pelderio.smartvideophonemsg.VideoMsgManager;

public class BaiduLocationListener implements BDLocationListener {

    // Outer UI reference
    final SelfVideoUI ui;

    public BaiduLocationListener(SelfVideoUI selfui) {
        ui = selfui;
    }

    //接收异步返回的定位结果，参数是BDLocation类型参数。
    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null) {
            return;
        }
        // Other fix types leave the previous locationText in place, and that older value is still
        // logged below.
        if (location.getLocType() == BDLocation.TypeGpsLocation
                || location.getLocType() == BDLocation.TypeNetWorkLocation) {
            ui.locationText = location.getLongitude() + "-" + location.getLatitude();
        }
        VideoMsgManager.getInstance().logDebug("MyLocationListenner:", "GPS:" + ui.locationText);
    }

    //接收异步返回的POI查询结果，参数是BDLocation类型参数。
    @Override
    public void onReceivePoi(BDLocation arg0) {

    }
}

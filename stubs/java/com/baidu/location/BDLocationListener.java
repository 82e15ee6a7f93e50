/*
 * Plain stand-in for the Baidu location SDK's listener interface (com.baidu.location.BDLocationListener),
 * which no registry serves. Written for this project from its callers (the video module's
 * BaiduLocationListener and VideoLocationListener): a location result, and a POI result.
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);

    void onReceivePoi(BDLocation poiLocation);
}

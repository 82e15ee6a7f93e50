/*
 * Plain stand-in for the Baidu location SDK's request options (com.baidu.location.LocationClientOption),
 * which no registry serves. Written for this project from its caller (SelfVideoUI.startLocation); the
 * stand-in LocationClient reads whether GPS may be used and the interval of repeated reports.
 */
package com.baidu.location;

public class LocationClientOption {

    boolean openGps;
    int scanSpan;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setAddrType(String addrType) {
    }

    /**
     * Ignored; the SDK converts coordinates to this type.
     */
    public void setCoorType(String coorType) {
    }

    public void disableCache(boolean disable) {
    }

    public void setPoiNumber(int number) {
    }

    public void setPoiDistance(float distance) {
    }

    public void setPoiExtraInfo(boolean extraInfo) {
    }
}

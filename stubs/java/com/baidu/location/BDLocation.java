/*
 * Plain stand-in for the Baidu location SDK's result (com.baidu.location.BDLocation), which no registry
 * serves. Written for this project from its callers: the kind of fix and its longitude and latitude.
 */
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;
    /** no fix could be had */
    public static final int TypeCriteriaException = 62;

    private final int locType;
    private final double longitude;
    private final double latitude;

    /**
     * Immutable here, unlike the SDK's class, which has setters.
     */
    public BDLocation(int locType, double longitude, double latitude) {
        this.locType = locType;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public int getLocType() {
        return locType;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}

/*
 * Plain stand-in for the Baidu location SDK's client (com.baidu.location.LocationClient), which no
 * registry serves; a location service is not rebuilt here. Written for this project from its caller
 * (SelfVideoUI.startLocation). It reports the platform's last known location (GPS when the options allow
 * it, else the network's) to its listeners on the main thread, as a GPS or network fix, or as "no fix"
 * when the device knows none; once started it reports again every scan span (when one is set).
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        public void run() {
            BDLocation location = locate();
            for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
                l.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        // Only sets the flag; the SDK's start begins locating. Here a report comes only after
        // requestLocation.
        started = true;
    }

    /** 0: a report is on its way. */
    public int requestLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
        return 0;
    }

    private BDLocation locate() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location fix = option.openGps ? lm.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
            if (fix != null) {
                return new BDLocation(BDLocation.TypeGpsLocation, fix.getLongitude(), fix.getLatitude());
            }
            fix = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (fix != null) {
                return new BDLocation(BDLocation.TypeNetWorkLocation, fix.getLongitude(), fix.getLatitude());
            }
        } catch (SecurityException e) {
            // no location permission: no fix
        }
        return new BDLocation(BDLocation.TypeCriteriaException, 0, 0);
    }
}

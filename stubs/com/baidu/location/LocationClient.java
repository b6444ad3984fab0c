// Stands in for the Baidu location SDK (com.baidu.location), which no registry serves.
// The SDK located through the maker's positioning service, which cannot be reached here; this
// stand-in answers with the device's last known position (GPS, else network) from the platform's
// LocationManager, or reports no fix (BDLocation.TypeNetWorkException) when the device has none.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * start() answers each registered listener on the main thread: once, or every scan span (from 1000
 * ms on) until stop().
 */
public class LocationClient {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable answer = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (option.scanSpan >= 1000) {
                mainHandler.postDelayed(this, option.scanSpan);
            }
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(locate());
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    private BDLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String[] providers = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
        int[] types = {BDLocation.TypeGpsLocation, BDLocation.TypeNetWorkLocation};
        for (int i = 0; i < providers.length; i++) {
            Location last = manager == null ? null : manager.getLastKnownLocation(providers[i]);
            if (last != null) {
                return new BDLocation(types[i], last.getLatitude(), last.getLongitude(), last.getAccuracy());
            }
        }
        return new BDLocation(BDLocation.TypeNetWorkException);
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (!started) {
            started = true;
            mainHandler.post(answer);
        }
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(answer);
    }
}

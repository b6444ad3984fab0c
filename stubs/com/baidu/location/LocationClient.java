// Stands in for the Baidu location SDK (com.baidu.location), which no registry serves.
// The SDK located the device through GPS and the maker's positioning service, which cannot be
// reached here. This stand-in answers with the device position a run sets (setDevicePosition, as a
// GPS fix); while none is set, every answer reports no fix (BDLocation.TypeNetWorkException).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * start() answers each registered listener on the main thread: once, or every scan span (from 1000
 * ms on) until stop().
 */
public class LocationClient {
    private static LatLng devicePosition;
    private static String deviceAddress;

    /** Where the device is from now on, and its address; a null position means no fix. */
    public static synchronized void setDevicePosition(LatLng position, String address) {
        devicePosition = position;
        deviceAddress = address;
    }

    private static synchronized BDLocation locate(LocationClientOption option) {
        if (devicePosition == null) {
            return new BDLocation(BDLocation.TypeNetWorkException);
        }
        return new BDLocation(BDLocation.TypeGpsLocation, devicePosition.latitude, devicePosition.longitude, 10f,
                option.isNeedAddress ? deviceAddress : null);
    }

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
                listener.onReceiveLocation(locate(option));
            }
        }
    };

    public LocationClient(Context context) {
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

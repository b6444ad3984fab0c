// Stands in for the Baidu map SDK (com.baidu.mapapi), which no registry serves.
// The SDK asked the maker's search service, which cannot be reached here. This stand-in answers
// from the coordinates given: the name of the nearest place a run added within 1 km, else the
// coordinates themselves written as an address.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/** Turns points into addresses; the answer comes later to the listener, on the main thread. */
public class GeoCoder {
    private static final Map<String, LatLng> places = new LinkedHashMap<String, LatLng>();

    /** A named place that reverse geocoding answers for points within 1 km of it. */
    public static synchronized void addPlace(LatLng point, String name) {
        places.put(name, point);
    }

    public static synchronized void clearPlaces() {
        places.clear();
    }

    static synchronized String addressOf(LatLng point) {
        String nearest = null;
        double best = 1000;
        for (Map.Entry<String, LatLng> place : places.entrySet()) {
            double metres = distance(point, place.getValue());
            if (metres <= best) {
                best = metres;
                nearest = place.getKey();
            }
        }
        return nearest != null ? nearest
                : String.format(Locale.US, "%.5f, %.5f", point.latitude, point.longitude);
    }

    /** Great-circle distance in metres. */
    private static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** False when the option has no location, and nothing is sent then. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        final LatLng point = option.location;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    ReverseGeoCodeResult result = new ReverseGeoCodeResult();
                    result.error = SearchResult.ERRORNO.NO_ERROR;
                    result.address = addressOf(point);
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    /** Drops the listener; answers still on their way are not delivered. */
    public void destroy() {
        listener = null;
        mainHandler.removeCallbacksAndMessages(null);
    }
}

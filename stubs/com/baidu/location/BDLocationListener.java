// Stands in for the Baidu location SDK (com.baidu.location), which no registry serves.
package com.baidu.location;

/** Receives each answer of a LocationClient, on the main thread. */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}

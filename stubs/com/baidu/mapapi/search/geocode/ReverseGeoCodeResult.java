// Stands in for the Baidu map SDK (com.baidu.mapapi), which no registry serves.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/** The answer to a point-to-address search. */
public class ReverseGeoCodeResult extends SearchResult {
    String address;

    /** The formatted address; null when error is not NO_ERROR. */
    public String getAddress() {
        return address;
    }
}

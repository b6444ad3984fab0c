// Stands in for the Baidu map SDK (com.baidu.mapapi), which no registry serves.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/** The answer to an address-to-point search. */
public class GeoCodeResult extends SearchResult {
}

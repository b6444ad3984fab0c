// Stands in for the Baidu map SDK (com.baidu.mapapi), which no registry serves.
package com.baidu.mapapi.search.core;

/** Base of every search answer; error says whether it holds a result. */
public class SearchResult {

    public enum ERRORNO {
        NO_ERROR,
        /** The search service could not be reached. */
        NETWORK_ERROR
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}

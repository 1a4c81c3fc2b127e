// Stand-in for the Baidu Map Search SDK's PoiDetailResult.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
    String name, address;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}

// Stand-in for the Baidu Map Search SDK's GeoCodeResult (address -> point).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}

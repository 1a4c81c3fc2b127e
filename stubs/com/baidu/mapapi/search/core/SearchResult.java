// Stand-in for the Baidu Map Search SDK's SearchResult: the outcome of a lookup.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO { NO_ERROR, RESULT_NOT_FOUND, AMBIGUOUS_KEYWORD }

    public ERRORNO error = ERRORNO.NO_ERROR;
}

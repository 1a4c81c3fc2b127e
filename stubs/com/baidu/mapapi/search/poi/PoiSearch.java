// Stand-in for the Baidu Map Search SDK's PoiSearch. There is no place server here: a city search looks in the place
// table that ships in stubs/ (PlaceTable) and answers, on the main thread as the real one does, with the places of
// that city whose name or address holds the keyword (NO_ERROR); with AMBIGUOUS_KEYWORD and the cities that hold such
// places when only other cities do; else with RESULT_NOT_FOUND.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceTable;
import com.baidu.mapapi.search.core.SearchResult;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        if (option == null || option.keyword == null) return false;
        final PoiResult result = new PoiResult();
        result.allPoi = PlaceTable.find(option.city, option.keyword);
        if (result.allPoi.isEmpty()) {
            result.suggestCityList = PlaceTable.otherCities(option.city, option.keyword);
            result.error = result.suggestCityList.isEmpty() ? SearchResult.ERRORNO.RESULT_NOT_FOUND
                    : SearchResult.ERRORNO.AMBIGUOUS_KEYWORD;
        }
        handler.post(() -> {
            if (listener != null) listener.onGetPoiResult(result);
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}

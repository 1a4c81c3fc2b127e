/*
 * Runs a POI search in one city on the typed keyword when the search button is tapped and lists
 * the hits; tapping a row ends the screen with that point's location. The search callback refills
 * datas, which the adapter reads, and shows or hides the no-data view. The PoiSearch made in
 * onCreate is destroyed in onDestroy.
 */
package com.sellatra.commonlib.widget.wx;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.sellatra.commonlib.R;
import com.sellatra.commonlib.base.BaseCommonActivity;
import com.sellatra.commonlib.base.mvvm.bean.CommonHost;
import com.sellatra.commonlib.base.mvvm.binding.DataBindingConfig;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.SharedUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches a place by name in the user's city for the location picker; the chosen place's
 * position goes back as the "LatLng" extra with RESULT_OK.
 */
public class WxSearchPositionActivity extends BaseCommonActivity {

    /**
     * Holds only hits that have a location, so the row click can hand on a non-null point;
     * refilled on each result.
     */
    private final List<PoiInfo> datas = new ArrayList<>();
    private WxLocationAdapter adapter;
    private PoiSearch poiSearch;
    private EditText etContent;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.AuthPageLocation);
    }

    @Override
    protected DataBindingConfig getDataBindingConfig() {
        return null;
    }

    @Override
    protected void initViewModel() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wx_activity_search_position);
        etContent = findViewById(R.id.wxSearchText);
        findViewById(R.id.wxSearchBack).setOnClickListener(v -> finish());
        findViewById(R.id.wxSearchBtn).setOnClickListener(v -> search());
        ListView listView = findViewById(R.id.wxSearchList);
        adapter = new WxLocationAdapter(this, datas);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            PoiInfo info = datas.get(position);
            // The cast makes putExtra store the location as a Parcelable under the "LatLng" key.
            setResult(RESULT_OK, new Intent().putExtra("LatLng", (Parcelable) info.getLocation()));
            finish();
        });
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult result) {
                // Clearing first means a failed or empty search also empties the list and shows
                // the no-data view.
                datas.clear();
                // Any error code other than NO_ERROR counts as no hits.
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR && result.getAllPoi() != null) {
                    for (PoiInfo info : result.getAllPoi()) {
                        if (info.getLocation() != null) {
                            datas.add(info);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                findViewById(R.id.wxSearchNoData).setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
            }

            // Only keyword results are used; the detail and indoor callbacks do nothing.
            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult result) {
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult result) {
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult result) {
            }
        });
    }

    private void search() {
        String keyword = etContent.getText().toString().trim();
        // A blank or whitespace-only keyword sends no request and leaves the last list shown.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        CommonHost host = SharedUtils.getSelectHost();
        // With no selected host or an empty host name the search falls back to a fixed default
        // city.
        String city = host == null || TextUtils.isEmpty(host.name) ? "成都" : host.name;
        // Each tap sends a new request; its answer reaches the onGetPoiResult registered in
        // onCreate.
        poiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(keyword).scope(1));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (poiSearch != null) {
            poiSearch.destroy();
        }
    }
}

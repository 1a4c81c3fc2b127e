/*
 * Runs a Baidu POI keyword search in one city and lists the hits; tapping a hit ends the screen
 * with it as the result. search() reads the keyword and city and starts the asynchronous query,
 * and the listener set up in onCreate later rebuilds datas, the list shared with the adapter, then
 * refreshes the list and the empty view. The PoiSearch object lives from onCreate until onDestroy
 * releases it.
 */
package cn.melrolin.tfblue.ui.comon.map;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.common.RecyclePoiInfoAdapter;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.ViewUtils;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.sellatra.commonlib.base.mvvm.bean.CommonHost;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.common.map.TPoiInfo;
import com.sellatra.commonlib.bean.old.LocationDataLite;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.SharedUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds a place by name in the user's city and returns it to the car map: the chosen TPoiInfo
 * (name, address, Baidu position) goes back as the "data" extra with RESULT_OK.
 */
public class PoiSearchActivity extends BaseActivity {

    /**
     * Shared by reference with the adapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private final List<TPoiInfo> datas = new ArrayList<>();
    private RecyclePoiInfoAdapter adapter;
    private PoiSearch poiSearch;
    private EditText etContent;
    private View noData;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.TEST);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poi_search);
        etContent = findViewById(R.id.poiSearchText);
        noData = findViewById(R.id.poiSearchNoData);
        findViewById(R.id.poiSearchBack).setOnClickListener(v -> finish());
        findViewById(R.id.poiSearchBtn).setOnClickListener(v -> search());
        etContent.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        RecyclerView recycler = findViewById(R.id.poiSearchList);
        adapter = new RecyclePoiInfoAdapter(activity, datas);
        // Choosing a row closes the screen at once, so a single place is returned per visit.
        adapter.setOnFormDataClick(data -> {
            setResult(RESULT_OK, new Intent().putExtra("data", data));
            finish();
        });
        ViewUtils.initRecycleView(recycler, adapter, true);
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult result) {
                // Old hits are cleared first so a failed search shows the empty view instead of
                // the previous results.
                datas.clear();
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR && result.getAllPoi() != null) {
                    for (PoiInfo info : result.getAllPoi()) {
                        // Hits without coordinates are dropped because each result must carry a
                        // position, so a search can succeed and still show the empty view.
                        if (info.getLocation() == null) {
                            continue;
                        }
                        LocationDataLite location = new LocationDataLite();
                        location.setLat(info.getLocation().latitude);
                        location.setLng(info.getLocation().longitude);
                        // The address is stored both on the location and on the TPoiInfo itself.
                        location.setAddress(info.getAddress());
                        datas.add(new TPoiInfo(info.getName(), info.getAddress(), location, false));
                    }
                } else {
                    ToastUtils.showOnceLong(activity, "未找到结果");
                }
                adapter.notifyDataSetChanged();
                noData.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
                hideDialog();
            }

            // The detail and indoor callbacks are required by the listener interface; only city
            // search is started here, so they stay empty.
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
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showOnceLong(activity, "请输入地点名称");
            return;
        }
        // The city is the saved selected host's name; with no host or a blank name the search
        // falls back to a fixed default city.
        CommonHost host = SharedUtils.getSelectHost();
        String city = host == null || TextUtils.isEmpty(host.name) ? "成都" : host.name;
        // The query is asynchronous; its answer arrives in onGetPoiResult on the listener set in
        // onCreate.
        poiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(keyword).scope(1));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Baidu search object created in onCreate.
        if (poiSearch != null) {
            poiSearch.destroy();
        }
    }

    @Override
    public void handleMsg(Message msg) {
    }

    @Override
    public void httpCallBackListener(int what, int ret, Object obj) {
    }

    @Override
    public void httpCallBackListenerError(int what, int ret, Object obj) {
    }
}

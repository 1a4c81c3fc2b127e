/*
 * Shows a Baidu map and a list of the reverse-geocoded address plus nearby POIs for the map's
 * centre, and lets the user pick one and send it back. The device fix, a point passed in the
 * intent, the search screen's result, and map touches or drags all start a reverse-geocode search.
 * Its callback rebuilds the `datas` list that the adapter shares, and makes the address row the
 * current choice in `mCurrentInfo`. A row tap replaces that choice and clears `isTouch`, so the
 * camera move it starts does not search again. Send returns the choice as `LocationData` through
 * `setResult`. When the screen was opened through the static `startActivity`, the JSON form goes
 * to the stored Flutter `result` in `onDestroy`.
 */
package com.sellatra.commonlib.widget.wx;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.sellatra.commonlib.R;
import com.sellatra.commonlib.base.BaseCommonActivity;
import com.sellatra.commonlib.base.mvvm.binding.DataBindingConfig;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.old.LocationData;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.BaseViewUtils;
import com.sellatra.commonlib.util.GsonUtils;
import com.sellatra.commonlib.util.ToastUtils;
import com.sellatra.commonlib.util.auth.PermissionsUtils;
import com.sellatra.commonlib.util.map.LocationUtil;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;

public class WxLocationActivity extends BaseCommonActivity implements AdapterView.OnItemClickListener, OnGetGeoCoderResultListener, BaiduMap.OnMapStatusChangeListener, View.OnClickListener {
    private ListView lv_location_position;
    private ProgressBar pb_location_load_bar;
    private ImageView img_location_back_origin;
    private View fl_back, fl_search;
    private TextView tv_send;
    protected TextureMapView bmapView;
    private BaiduMap mBaiduMap;
    /**
     * The point that send returns: set to the address row by each successful reverse-geocode
     * result, or to a tapped row by `onItemClick`.
     */
    private PoiInfo mCurrentInfo;
    private String mLocationValue;
    /**
     * Screen position of the map centre, read once at setup; `searchPoi` projects it back to map
     * coordinates at the current zoom and pan.
     */
    private Point mCenterPoint = null;
    /**
     * True until either the first location fix or intent coordinates have centred the map, so only
     * one of them moves the camera.
     */
    private boolean isFirstLoc = true;
    /**
     * True after a map touch and false after a list tap; `onMapStatusChangeFinish` refreshes the
     * list only while it is true.
     */
    private boolean isTouch = true;
    private GeoCoder mSearch;
    /**
     * Starts as the map's initial target and is replaced on every fix; it is where
     * `gotoMyLocation` recentres.
     */
    private LatLng mLoactionLatLng;
    private List<PoiInfo> datas;
    private Context mContext;
    private WxLocationAdapter locatorAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wx_activity_location);
        BaseViewUtils.setStatusBarColor(this, true);
        initUI();
        // If permission is granted, the map recentres at once; before any fix this uses the
        // initial map target. If it is refused, the screen closes.
        PermissionsUtils.request(this, "需要开启定位权限，才能使用定位功能", new PermissionsUtils.PermissionsCallback() {
            @Override
            public void onAccept() {
                gotoMyLocation();
            }

            @Override
            public void onRefused() {
                finish();
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private void initUI() {
        mContext = this;
        lv_location_position = (ListView) findViewById(R.id.lv_location_position);
        pb_location_load_bar = (ProgressBar) findViewById(R.id.pb_location_load_bar);
        img_location_back_origin = (ImageView) findViewById(R.id.img_location_back_origin);
        fl_back = findViewById(R.id.fl_back);
        fl_search = findViewById(R.id.fl_search);
        tv_send = (TextView) findViewById(R.id.tv_send);
        bmapView = findViewById(R.id.bmapView);
        mBaiduMap = bmapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        bmapView.setPadding(10, 0, 0, 10);
        bmapView.showZoomControls(false);
        MapStatusUpdate mapstate = MapStatusUpdateFactory.zoomTo(15f);
        mBaiduMap.setMapStatus(mapstate);
        // 地图触摸监听
        mBaiduMap.setOnMapTouchListener(touchListener);
        // Captured after the zoom is applied, so later searches use this fixed screen point as the
        // centre.
        mCenterPoint = mBaiduMap.getMapStatus().targetScreen;
        mLoactionLatLng = mBaiduMap.getMapStatus().target;
        // 初始化搜索模块，注册事件监听
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        // 地图状态改变,获取新的地址
        mBaiduMap.setOnMapStatusChangeListener(this);
        // 定位初始化
        locationUtil = new LocationUtil(activity, getLocationListener());
        locationUtil.start();
        mBaiduMap.setMyLocationEnabled(true);

        // The adapter keeps this same list instance, so every later clear/add here must be
        // followed by `notifyDataSetChanged`.
        datas = new ArrayList<>();
        locatorAdapter = new WxLocationAdapter(this, datas);
        lv_location_position.setAdapter(locatorAdapter);
        lv_location_position.setOnItemClickListener(this);
        img_location_back_origin.setOnClickListener(this);
        fl_back.setOnClickListener(this);
        fl_search.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        Intent intent = getIntent();
        // A zero in either coordinate counts as "no point given"; e.g. lat 0 with lng 116 is
        // ignored and the map waits for the first fix.
        if (intent != null && 0 != intent.getDoubleExtra("lat", 0) && 0 != intent.getDoubleExtra("lng", 0)) {
            // Cleared so the first location fix does not pull the camera away from the requested
            // point.
            isFirstLoc = false;
            LatLng latLng = new LatLng(intent.getDoubleExtra("lat", 0), intent.getDoubleExtra("lng", 0));
            MapStatusUpdate updateLatLng = MapStatusUpdateFactory.newLatLng(latLng);
            mBaiduMap.animateMapStatus(updateLatLng);
            mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
        }
    }

    private BDAbstractLocationListener getLocationListener() {
        return new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // `onDestroy` nulls `bmapView`, so fixes that arrive after teardown are dropped
                // here.
                if (location != null && bmapView != null) {
                    MyLocationData locData = new MyLocationData.Builder()
                            .accuracy(location.getRadius())
                            .latitude(location.getLatitude())
                            .longitude(location.getLongitude()).build();
                    mBaiduMap.setMyLocationData(locData);
                    double latitude = location.getLatitude();
                    Double longitude = location.getLongitude();
                    LatLng latLng = new LatLng(latitude, longitude);
                    // Updated on every fix so the back-to-my-location button always uses the
                    // latest position, while the camera moves only on the first fix.
                    mLoactionLatLng = new LatLng(latitude, longitude);
                    if (isFirstLoc) {
                        isFirstLoc = false;
                        MapStatusUpdate updateLatLng = MapStatusUpdateFactory.newLatLng(latLng);
                        mBaiduMap.animateMapStatus(updateLatLng);
                        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
                    }
                }
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from another screen drops the "at my location" highlight, because the map is
        // about to move elsewhere.
        img_location_back_origin.setImageResource(R.drawable.back_origin_normal);
        // A point picked on the search screen comes back as the "LatLng" extra. The first row is
        // preselected, since the search result puts the address row first.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            locatorAdapter.setSelectItemIndex(0);
            LatLng latLng = data.getParcelableExtra("LatLng");
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
            mBaiduMap.animateMapStatus(msu);
            mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
        }
    }

    @Override
    protected DataBindingConfig getDataBindingConfig() {
        return null;
    }

    @Override
    protected void initViewModel() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_location_back_origin) {
            gotoMyLocation();
        } else if (id == R.id.fl_back) {
            finish();
        } else if (id == R.id.fl_search) {
            Intent intent = new Intent(this, WxSearchPositionActivity.class);
            startActivityForResult(intent, REQUEST_CODE);
        } else if (id == R.id.tv_send) {
            // Send needs both a name and a chosen point with coordinates; otherwise only the toast
            // appears and the screen stays open.
            LocationData locationData = new LocationData();
            if (mLocationValue != null && mCurrentInfo != null && mCurrentInfo.location != null) {
                locationData.setLatitude(mCurrentInfo.location.latitude);
                locationData.setLongitude(mCurrentInfo.location.longitude);
                locationData.setAltitude(0d);
                locationData.setAddress(mCurrentInfo.address);
                locationData.setName(mCurrentInfo.name);
                // The location is attached to the intent that started this screen, under "data".
                setResult(Activity.RESULT_OK, getIntent().putExtra("data", locationData));
                // Kept for the Flutter caller and delivered in `onDestroy` rather than here,
                // because `finish` only schedules teardown.
                if (result != null)
                    addressData = GsonUtils.toJson(locationData);
                finish();
            } else {
                ToastUtils.showOnceLong("请选取位置");
            }
        }
    }

    /**
     * 返回到我的位置
     */
    private void gotoMyLocation() {
        if (mLoactionLatLng != null) {
            // The selected icon marks that the map sits on the device position; a map touch or
            // list tap resets it.
            img_location_back_origin.setImageResource(R.drawable.back_origin_select);
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(mLoactionLatLng);
            mBaiduMap.animateMapStatus(msu);
            // 搜索周边的位置
            mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(mLoactionLatLng));
        }
    }

    /**
     * 根据中心点搜索地址
     */
    public void searchPoi() {
        if (mCenterPoint == null) {
            return;
        }
        // Uses the current projection, so the same screen point gives new coordinates after each
        // pan or zoom.
        LatLng latlng = mBaiduMap.getProjection().fromScreenLocation(mCenterPoint);
        // 以中心点搜索
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latlng));
        // The bar is hidden only by a successful reverse-geocode result.
        pb_location_load_bar.setVisibility(View.VISIBLE);
    }

    /**
     * 监听地图触摸，地图的触摸和地图状态改变的回调 优先级：touch>changeStart>changeFinish
     */
    BaiduMap.OnMapTouchListener touchListener = new BaiduMap.OnMapTouchListener() {

        @Override
        public void onTouch(MotionEvent event) {
            isTouch = true;
            // 1 is `MotionEvent.ACTION_UP`, so the search runs when the finger lifts, not on every
            // move event.
            if (event.getAction() == 1) {
                try {
                    searchPoi();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Once the user moves the map by hand, it is no longer centred on "my location".
                img_location_back_origin.setImageResource(R.drawable.back_origin_normal);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationUtil != null) {
            locationUtil.stop();
        }
        // 取消定位图层
        mBaiduMap.setMyLocationEnabled(false);
        // `bmapView` is nulled after destroy so the location listener's null check ignores late
        // fixes.
        bmapView.onDestroy();
        bmapView = null;
        // The pending Flutter call is answered once and then cleared; if the user left without
        // sending, it receives null.
        if (result != null) {
            result.success(addressData);
            result = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        bmapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        bmapView.onPause();
    }

    /**
     * JSON of the sent `LocationData`, or null until send succeeds.
     */
    String addressData = null;

    private static final int REQUEST_CODE = 291;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stops the camera move below from triggering `onMapStatusChangeFinish`, which would clear
        // the list and replace the tapped choice.
        isTouch = false;
        locatorAdapter.setSelectItemIndex(position);
        locatorAdapter.notifyDataSetChanged();
        // Removes overlays on the map; the rows in the list stay.
        mBaiduMap.clear();
        PoiInfo locationInfo = ((PoiInfo) locatorAdapter.getItem(position));
        LatLng l = locationInfo.location;
        mLocationValue = locationInfo.name;
        // Send now returns the tapped POI instead of the address row.
        mCurrentInfo = locationInfo;
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(l);
        mBaiduMap.animateMapStatus(msu);
        img_location_back_origin.setImageResource(R.drawable.back_origin_normal);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        if (geoCodeResult != null && geoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
        }
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        // 地图状态改变开始
    }


    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
        // 地图更新中心点改变
        // 地图状态改变时的回调，可能会调用此函数多次，
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // 地图状态改变结束时的回调，根据中心点获取位置信息
        if (isTouch) {
            datas.clear();
            locatorAdapter.notifyDataSetChanged();
            // 获取转化的地址信息
            // Geo搜索
            mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.target));
            lv_location_position.setSelection(0);
            locatorAdapter.setSelectItemIndex(0);
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // 获取地址信息回调
        if (reverseGeoCodeResult != null
                && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
            // A synthetic first row is built from the formatted address, which serves as both its
            // name and address. This is the default choice until another row is tapped.
            mCurrentInfo = new PoiInfo();
            mCurrentInfo.address = reverseGeoCodeResult.getAddress();
            mCurrentInfo.location = reverseGeoCodeResult.getLocation();
            mCurrentInfo.name = reverseGeoCodeResult.getAddress();
            mLocationValue = reverseGeoCodeResult.getAddress();
            datas.clear();
            // With an empty address no synthetic row is added. Index 0 then highlights the first
            // nearby POI, while `mCurrentInfo` still holds the address point.
            if (!TextUtils.isEmpty(mLocationValue)) {
                datas.add(mCurrentInfo);
            }
            if (reverseGeoCodeResult.getPoiList() != null && reverseGeoCodeResult.getPoiList().size() > 0) {
                datas.addAll(reverseGeoCodeResult.getPoiList());
            }
            locatorAdapter.notifyDataSetChanged();
            pb_location_load_bar.setVisibility(View.GONE);
        }

    }

    /**
     * The Flutter result is held in a static field, so only one pending call exists; a second
     * launch before the first screen is destroyed overwrites it.
     */
    public static void startActivity(Context context, MethodChannel.Result resultFlutter) {
        result = resultFlutter;
        context.startActivity(new Intent(context, WxLocationActivity.class));
    }

    private static MethodChannel.Result result;


    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.AuthPageLocation);
    }

    @Override
    public void observe() {

    }

    @Override
    public void removeObservers() {

    }
}

/*
 * Lets the user pick a position on a Baidu map and returns it with an address. A LocationClient
 * requests a fix every second and feeds MyLocationListenner, which draws the current position and,
 * on the first fix, zooms the map to it. Each finished map drag goes to updateMapState, which
 * reverse-geocodes the new centre once it has moved past a threshold; onGetReverseGeoCodeResult
 * then writes the address to the screen. The orientation sensor turns the location marker between
 * fixes. The confirm button packs either the map centre or the last fix into a LocationData under
 * the "data" extra and finishes with RESULT_OK.
 */
package cn.melrolin.tfblue.ui.comon.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.common.map.CenterIconView;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.old.LocationData;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.DLog;
import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.SysUtil;

/**
 * 地图选点: 获取位置信息
 */
public class MapLocationActivity extends BaseActivity implements SensorEventListener,
        View.OnClickListener, OnGetGeoCoderResultListener {
    /**
     * Latest fix from the location client; it is null until the first fix arrives, and both the
     * locate button and confirm check for that.
     */
    public BDLocation currlocation;
    MapView mMapView;
    BaiduMap mBaiduMap;
    // UI相关
    boolean isFirstLoc; // 是否首次定位
    /**
     * Reference point for the geocoding threshold: it starts at 0.0, is set by the first fix, and
     * afterwards changes only when updateMapState crosses the threshold.
     */
    public double mLatitude;
    public double mLongitude;
    BitmapDescriptor mCurrentMarker;
    // 定位相关
    LocationClient mLocClient;
    public LocationClient mLocationClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Last orientation reading, kept so that changes of one degree or less do not redraw the
     * marker.
     */
    private Double lastX = 0.0;
    private int mCurrentDirection = 0;
    /**
     * Coordinates of the last fix, reused by onSensorChanged to redraw the marker with a new
     * heading; both are 0.0 before the first fix.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private float mCurrentAccracy;
    private MyLocationData locData;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    private SensorManager mSensorManager;
    //设置精度圈填充颜色和边框颜色(16进制)
    private static final int accuracyCircleFillColor = 0xAAAAAA;
    private static final int accuracyCircleStrokeColor = 0x00FF00;

    private CenterIconView centerIconView;

    /**
     * Map centre after the latest drag; mCenterLatLng2 is what confirm returns, and it is null
     * until the map first settles.
     */
    private LatLng mCenterLatLng;
    private LatLng mCenterLatLng2;


    /**
     * Null until the first reverse-geocode result arrives, and empty after a failed lookup.
     */
    private String mAddress;
    GeoCoder mSearch = null;

    private float mCurrentX;

    private TextView address;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.TEST);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_location);

        ViewUtils.initToolBarZJZC(activity, "获取位置信息", true, false);

        RelativeLayout locationBtn = findViewById(R.id.locationBtn);
        locationBtn.setOnClickListener(this);

        isFirstLoc = true;

        // 地址搜索
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);

        address = findViewById(R.id.address);
        TextView right = findViewById(R.id.right);
        right.setOnClickListener(this);
        right.setText("确定");

        // 初始化定位
        initLocation();
        // initLocation must run first because it assigns mBaiduMap; the compass is placed 30 dp
        // across and 100 dp down.
        Point point = new Point(DensityUtils.dp2px(activity, 30.0f),
                DensityUtils.dp2px(activity, 100.0f));
        mBaiduMap.setCompassPosition(point);

        // Adds a CenterIconView, built over mMapView, to the window as an extra layer above the
        // map.
        centerIconView = new CenterIconView(MapLocationActivity.this, mMapView);

        getWindow().addContentView(centerIconView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    }

    /**
     * 地图滑动时更新位置状态, 执行逆地址编码
     *
     * @param status
     */
    protected void updateMapState(final MapStatus status) {
        // mCenterLatLng and mCenterLatLng2 follow every move; only the geocoding waits for the
        // threshold.
        mCenterLatLng = status.target;
        mCenterLatLng2 = mCenterLatLng;

        double latitude = mCenterLatLng.latitude;
        double longitude = mCenterLatLng.longitude;

        // 中心点移动超过约 200 米时才重新逆地址编码
        if (Math.abs(this.mLatitude - latitude) > 0.0018018018018018018
                || Math.abs(this.mLongitude - longitude) > 0.0018018018018018018) {
            // The reference moves only when the threshold is crossed, so small drags add up.
            // Starting from 30.0000, a drag to 30.0010 (a change of 0.001) is skipped, and a
            // further drag to 30.0020 (0.002) triggers a lookup. Confirming in between returns
            // 30.0010 with the older address.
            this.mLatitude = latitude;
            this.mLongitude = longitude;

            mCenterLatLng2 = mCenterLatLng;
            getInfoFromLAL(mCenterLatLng2); // 逆地址编码
        }
    }

    private void getInfoFromLAL(LatLng latLng) {

        // Shows a progress dialog that onGetReverseGeoCodeResult hides; the lookup is
        // asynchronous, and its result comes back to this activity as the registered listener.
        DialogUtils.showProgressDialog(activity);
        mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                .location(latLng));
    }

    /**
     * 地址编码
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // Forward geocoding is never requested in this class, so this callback only logs.
        DLog.e("🌶🌶", "ssss");
    }

    /**
     * 逆地址编码
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // 隐藏
        DialogUtils.hideProgressDialog(activity);

        // A null or failed result sets the address to "" instead of keeping the previous one, so
        // confirm then returns the centre with an empty address.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Log.e("发起反地理编码请求", "未能找到结果");
            mAddress = "";
        } else {
            DLog.e("🌶🌶", result.getAddress());
            // Joins the formatted address and the semantic description with a single space.
            mAddress = result.getAddress() + " " + result.getSematicDescription();
        }

        address.setText(mAddress);
    }

    private void initLocation() {
        // Any setup exception is rethrown unchecked, so a map or location failure ends onCreate
        // instead of leaving fields half set.
        try {
            mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
            // 地图初始化
            mMapView = findViewById(R.id.bmapView);
            mBaiduMap = mMapView.getMap();
            mMapView.showZoomControls(false);

            // 开启定位图层
            mBaiduMap.setMyLocationEnabled(true);
            // 定位初始化
            mLocClient = new LocationClient(this);
            mLocClient.registerLocationListener(myListener);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            // bd09ll gives fixes in Baidu's coordinate system, so they line up with the map
            // without conversion.
            option.setCoorType("bd09ll"); // 设置坐标类型
            // Requests a fix every 1000 ms; each one is delivered through MyLocationListenner.
            option.setScanSpan(1000);
            mLocClient.setLocOption(option);
            mLocClient.start();


            mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
                @Override
                public void onMapStatusChangeStart(MapStatus mapStatus) {
                }

                @Override
                public void onMapStatusChange(MapStatus mapStatus) {

                }

                @Override
                public void onMapStatusChangeFinish(final MapStatus mapStatus) {
                    // Only the end of a drag or animation triggers the update, not every
                    // intermediate frame.
                    updateMapState(mapStatus);
                }

                @Override
                public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

                }
            });

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Does nothing before the first fix; otherwise the animation ends in onMapStatusChangeFinish,
     * so recentring can also trigger a reverse geocode.
     */
    private void centerToMyLocation() {
        // 尚未定位成功
        if (currlocation == null) {
            return;
        }
        LatLng latLng = new LatLng(currlocation.getLatitude(), currlocation.getLongitude());
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
        mBaiduMap.animateMapStatus(msu);
    }

    /**
     * 方向改变时的回调
     * 注意返回的 SensorEvent参数中，有个values数组，values[0]:方向，360度
     */
    public void onSensorChanged(SensorEvent sensorEvent) {
        // DATA_X is index 0, the heading in degrees.
        double x = sensorEvent.values[SensorManager.DATA_X];
        // lastX is updated on every event, so only a jump of more than one degree between two
        // readings redraws: 10.0 then 10.8 is skipped, while 10.0 then 11.5 redraws with direction
        // 11.
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = (int) x;
            locData = (new MyLocationData.Builder()).accuracy(mCurrentAccracy).direction(mCurrentDirection)
                    .latitude(mCurrentLat).longitude(mCurrentLon).build();

            mBaiduMap.setMyLocationData(locData);
        }
        lastX = x;
    }

    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.locationBtn: // 定到中心点
                centerToMyLocation();
                break;
            case R.id.right: // 确定
                LocationData locationData = new LocationData();
                // Chooses the source of the result. With no centre and no fix, the user is asked
                // to pick a position. A settled centre with a known address wins, with altitude
                // 0.0. Otherwise the last fix is used, preferring its own address and falling back
                // to mAddress only when that is empty.
                if (mCenterLatLng2 == null && currlocation == null) {
                    ToastUtils.showOnceLong(activity, "请选取位置");
                    return;
                } else if (mCenterLatLng2 != null && mAddress != null) {
                    locationData.setLatitude(mCenterLatLng2.latitude);
                    locationData.setLongitude(mCenterLatLng2.longitude);
                    locationData.setAltitude(0.0);

                    locationData.setAddress(mAddress); // 地址

                } else {
                    locationData.setAddress(SysUtil.isStrEmpty(currlocation.getAddrStr())
                            ? mAddress : currlocation.getAddrStr());

                    locationData.setLongitude(currlocation.getLongitude());
                    locationData.setLatitude(currlocation.getLatitude());
                    locationData.setAltitude(currlocation.getAltitude());
                }

                // The result is put on the launching intent itself under the "data" key and sent
                // back with RESULT_OK.
                Intent intent = getIntent().putExtra("data", locationData);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }

    }

    public class MyLocationListenner extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }

            // Every fix replaces currlocation and the coordinates onSensorChanged reuses, then
            // redraws the marker with the current heading.
            currlocation = location;

            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            mCurrentAccracy = location.getRadius();
            locData = (new MyLocationData.Builder()).accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();

            mBaiduMap.setMyLocationData(locData);
            mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;

            // The marker and its configuration are rebuilt on every fix, which with the scan span
            // above is once a second.
            mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.ic_car_info_location);

            MyLocationConfiguration config = new MyLocationConfiguration(mCurrentMode,
                    true, mCurrentMarker, accuracyCircleFillColor, accuracyCircleStrokeColor);
            mBaiduMap.setMyLocationConfiguration(config);

            // 首次定位: 移动地图到当前位置
            if (isFirstLoc) {
                isFirstLoc = false;

                // A fix without an address string starts a reverse geocode right away, so mAddress
                // can be filled before the user drags the map.
                boolean addrEmpty = SysUtil.isStrEmpty(currlocation.getAddrStr())
                        ? true : false;
                if (addrEmpty) {
                    getInfoFromLAL(new LatLng(currlocation.getLatitude(),
                            currlocation.getLongitude()));// 逆地址编码
                }

                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(14.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

                // Seeds the threshold reference with the fix, so later drags are measured from
                // here instead of from 0.0.
                mLatitude = currlocation.getLatitude();
                mLongitude = currlocation.getLongitude();
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {

        }
    }

    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    /**
     * The sensor listener registered here is removed in onStop; the two calls must stay paired so
     * the sensor stops reporting to this activity once it is stopped.
     */
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
        //为系统的方向传感器注册监听器
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
    }

    protected void onStop() {
        //取消注册传感器监听
        mSensorManager.unregisterListener(this);
        super.onStop();
    }

    /**
     * Stops the location client before nulling mMapView; the listener's null check drops any fix
     * still being delivered.
     */
    protected void onDestroy() {
        mLocClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }

    @Override
    public boolean slideBack() {
        return false;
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

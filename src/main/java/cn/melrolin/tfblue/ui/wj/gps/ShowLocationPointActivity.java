/*
 * Shows one point passed in through the intent on a Baidu map, with name, address, area, approval
 * type and status text and a navigation button. onCreate reads the LocationData before initView
 * and initMap, which both depend on it; the map's load callback centres the camera and drops a
 * plain point marker. Resume, pause, save and destroy are forwarded to the map view. initLocation
 * with MyLocationListenner configures a location client that, once started, streams device fixes
 * into the map's my-location layer.
 */
package cn.melrolin.tfblue.ui.wj.gps;

import android.graphics.Point;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.BaseActivity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.old.LocationData;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.BaiduMapUtils;
import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.map_utils.NaviUtils;
import com.sellatra.commonlib.widget.common.FullToolbarView;

/**
 * 显示点位置
 */
public class ShowLocationPointActivity extends BaseActivity {
    LocationClient mLocClient;
    /**
     * Exists from construction, so initLocation can register it; every fix it gets is written to
     * baidumap.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    
    /**
     * Taken from mMapView.getMap() in initMap ahead of the map view's onCreate, and used only by
     * the location path; other code goes through mBaiduMap from the same call.
     */
    private BaiduMap baidumap;
    
    private LocationData intentData;
    private TextureMapView mMapView;
    private BaiduMap mBaiduMap;
    private FullToolbarView fullToolbarView;
    private TextView tvName;
    private TextView tvAddress;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    private TextView tvArea;
    private TextView tvType;
    private TextView tvStatus;
    
    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APShowLocationActivity);
    }
    
    boolean isFirstLoc;// 是否首次定位（是否第一次定位）
    private SensorManager mSensorManager;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_location_point);
        
        // Read before initView and initMap because both dereference intentData unchecked; a
        // missing LocationData makes them throw a NullPointerException.
        intentData = (LocationData) IntentUtils.getIntentData(activity);
        initView();
        
        isFirstLoc = true;
        
        // Assigns mBaiduMap, which the touch listener registration below depends on.
        initMap(savedInstanceState);
        
        mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent event) {
            }
        });
    }
    
    private void initView() {
        fullToolbarView = findViewById(R.id.fullToolbarView);
        tvName = (TextView) findViewById(R.id.tvName);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        tvArea = (TextView)findViewById(R.id.tvArea);
        tvType = (TextView)findViewById(R.id.tvType);
        tvStatus = (TextView)findViewById(R.id.tvStatus);
        
        // Unlike the address-only screen, the title comes from getName, and no text field has a
        // fallback for empty values.
        tvName.setText(intentData.getName());// 单位名称
        tvAddress.setText(intentData.getAddress());// 详细地址
        
        tvArea.setText(intentData.getArea());// 所属区域
        tvType.setText(intentData.getType());// 审批类型
        tvStatus.setText(intentData.getStatus());// 审批状态
        
        findViewById(R.id.naviBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation target comes from getLat and getLng, not the getLatitude and
                // getLongitude pair used for the map.
                NaviUtils.showNavi(activity, intentData.getLat(), intentData.getLng());
            }
        });

       
        
    }
    
    @Override
    public void handleMsg(Message msg) {
    
    }
    
    /**
     * The HTTP callbacks only hide the loading dialog; their arguments are ignored.
     */
    @Override
    public void httpCallBackListener(int type, int code, Object objet) {
        hideDialog();
    }
    
    @Override
    public void httpCallBackListenerError(int type, int code, Object objet) {
        hideDialog();
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the map view's state in the bundle that mMapView.onCreate receives in initMap
        // when the activity is recreated.
        mMapView.onSaveInstanceState(outState);
    }
    
    // 定位到指定中心
    private void centerToLatlng(double lat, double lng) {
        // If either coordinate is exactly zero, nothing moves; for example, lat 0 with lng 113.3
        // keeps the current camera. Otherwise the camera animates to zoom 14 on the point.
        if (0 != lat && 0 != lng) {
            LatLng latLng = new LatLng(lat, lng);
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(latLng).zoom(14);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }
    
    @Override
    public boolean slideBack() {
        return false;
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        // Null guards allow teardown after a failed initMap; the map view is destroyed before its
        // overlays are cleared.
        if (null != mMapView) {
            mMapView.onDestroy();
        }
        
        if (null != mBaiduMap) {
            mBaiduMap.clear();
        }
        
    }
    
    private void initMap(Bundle savedInstanceState) {
        // 获取地图控件引用
        mMapView = (TextureMapView) findViewById(R.id.mapView);
        mMapView.showZoomControls(false);
        // 手动赋值, 在初始化定位时使用
        baidumap = mMapView.getMap();
        // 必须要有
        mMapView.onCreate(ShowLocationPointActivity.this, savedInstanceState);

        mBaiduMap = mMapView.getMap();
        //设置显示指南针
        mBaiduMap.getUiSettings().setCompassEnabled(true);
        // 修改指南针位置
        MapStatus status = mBaiduMap.getMapStatus();
        // Keeps every other part of the current status, sets rotation to -1, and applies it
        // immediately without animation.
        status = new MapStatus.Builder(status)    //加载状态
                .rotate(-1) //旋转角度
                .build();
        MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newMapStatus(status);
        mBaiduMap.setMapStatus(statusUpdate);
        
        // 地图加载完成
        mBaiduMap.setOnMapLoadedCallback(() -> {
            // Deferred to the map's load callback, so the camera move and the point go onto a
            // loaded map.
            centerToLatlng(intentData.getLatitude(), intentData.getLongitude());
            // Always a plain point, whatever the address holds.
            BaiduMapUtils.addMapPoint(mBaiduMap, intentData.getLatitude(), intentData.getLongitude());
        });
    }
    
    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Exceptions from mMapView.onResume are printed and dropped so that resuming continues.
        try {
            if (null != mMapView) { // 判断对象是否为null
                //与activity生命周期一致!!!!
                mMapView.onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the map view together with the activity, with the same null guard as
        // onPostResume.
        if (null != mMapView) { // 判断对象是否为null
            //与activity生命周期一致!!!!
            mMapView.onPause();
        }
    }
    
    /**
     * 定位SDK监听函数
     */
    private class MyLocationListenner implements BDLocationListener {
        
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Logs the longitude at error level, then builds MyLocationData from the fix's radius,
            // direction and coordinates and sets it on baidumap.
            Log.e("aaa", "位置：" + location.getLongitude());
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(location.getDirection()).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            baidumap.setMyLocationData(locData);
        }
        
        
    }
    
    private void initLocation() {
        try {
            mSensorManager = (SensorManager) activity.getSystemService(SENSOR_SERVICE);
            mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
            // The compass offset is 30 dp on both axes, converted to pixels via DensityUtils.
            baidumap.setCompassPosition(new Point(DensityUtils.dp2px(activity, 30), DensityUtils.dp2px(activity, 30)));
            // setMyLocationData from the listener only shows on the map while this layer is
            // enabled.
            baidumap.setMyLocationEnabled(true);// 允许定位
            mLocClient = new LocationClient(activity);
            
            // Registration and options come before start(), so every fix, including the first, is
            // delivered with these settings.
            mLocClient.registerLocationListener(myListener);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);// 打开gps
            // Fixes come in bd09ll, the map's own coordinate system, so they can be plotted
            // directly.
            option.setCoorType("bd09ll"); // 设置坐标类型
            // A 1000 ms span makes the client report repeatedly, about once a second, rather than
            // just once.
            option.setScanSpan(1000);
            option.setIsNeedAddress(true);// 需要地址信息
            mLocClient.setLocOption(option);
            mLocClient.start();
        } catch (Exception e) {
            // Wraps whatever failed during setup in an unchecked exception and passes it on to the
            // caller.
            throw new RuntimeException(e);
        }
    }
}

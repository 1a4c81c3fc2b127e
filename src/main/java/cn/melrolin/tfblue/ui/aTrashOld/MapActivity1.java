/*
 * Shows vehicles near the device on a Baidu map, filtered by four drop-down menus: radius,
 * electronic manifest, key-list vehicle and transport permit. onCreate wires the views, then
 * initLocation starts a location fix every 1000 ms and installs the map listeners. The first fix
 * centres the map and records the query centre in mLatitude/mLongitude, which getCarLocationList
 * sends to the server with the current filter values. Each response redraws the radius circle and
 * one marker per vehicle, with the CarData stored on the marker so a tap can open an info window.
 * Panning the map far enough, or changing a filter, re-runs the same query, while the orientation
 * sensor keeps the direction shown on the location marker up to date.
 */
package cn.melrolin.tfblue.ui.aTrashOld;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.common.map.CenterIconView;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.comon.widget.drop.DropDownMenu;
import cn.melrolin.tfblue.ui.comon.widget.drop.GirdDropDownAdapter;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.old.CarData;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

 public class MapActivity1 extends BaseActivity
         implements SensorEventListener, View.OnClickListener  {
    RelativeLayout requestLocButton, goBack;
    private CenterIconView centerIconView;
    MapView mMapView;
    BaiduMap mBaiduMap;
    private RelativeLayout rootView;
    private float direction;
    public LocationClient mLocationClient;
    /**
     * Latest fix from the location listener; it stays null until the first fix, which makes
     * centerToMyLocation do nothing.
     */
    public BDLocation currlocation;
    /**
     * Centre used for the nearby-car query and the radius circle. Both fields stay 0 until the
     * first fix or a large enough pan, and drawCircle skips 0,0.
     */
    public double mLatitude;
    public double mLongitude;
    private MyLocationData locData;
    private float mCurrentAccracy;
    private final static int accuracyCircleFillColor = 0xAAAAAA;
    private final static int accuracyCircleStrokeColor = 0x00FF00;
    private SensorManager mSensorManager;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    private BitmapDescriptor bitmap;
    public MyLocationListenner myListener = new MyLocationListenner();
    LocationClient mLocClient;
    BitmapDescriptor mCurrentMarker;
    /**
     * The mCurrentLat/mCurrentLon fields below track the device's own position, rebuilt into
     * locData on every fix and on every large enough heading change; they are separate from the
     * query centre above.
     */
    private float mCurrentX;
    private Double lastX = 0.0;
    private int mCurrentDirection = 0;
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    /**
     * Cleared on the first fix, so centring the map and the first query happen only once.
     */
    boolean isFirstLoc = true;

    private DropDownMenu dropDownMenu;
    GirdDropDownAdapter item0Adapter;
    GirdDropDownAdapter item1Adapter;
    GirdDropDownAdapter item2Adapter;
    GirdDropDownAdapter item3Adapter;
    /**
     * Tab titles, in the same order as popupViews and the four item arrays. The handlers show a
     * header again when option 0 is picked.
     */
    private String[] headers = {"距离最近", "电子联单", "名录重点车","运输证"};
    private String[] item0 = {"1公里", "2公里", "3公里", "5公里", "10公里"};
    private String[] item1 = {"不限", "有电子联单", "无电子联单"};
    private String[] item2 = {"不限", "是名录重点车", "非名录重点车"};
    private String[] item3 = {"不限", "有运输证", "无运输证"};

    private List<View> popupViews = new ArrayList<>();
    List<CarData> carDataList=new ArrayList<>();

    /**
     * Query filters. itemGL is the radius in kilometres, and the other three are the index picked
     * in item1, item2 or item3, where 0 means no limit.
     */
    private int itemGL = 1;
    private int itemDZLD = 0;
    private int itemZDMLC = 0;
    private int itemYSZ=0;

    @Override
    public IBuryingPointData iBuryingPointData() {
       return  new IBuryingPointData(TFBAuthEnum.TEST);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        ViewUtils.initToolbarTFB(activity, "附近车辆", true, true);
        requestLocButton = findViewById(R.id.locationBtn);
        rootView = findViewById(R.id.rootView);
        dropDownMenu=findViewById(R.id.drop);
        requestLocButton.setOnClickListener(this);

        goBack=findViewById(R.id.goBack);
        goBack.setOnClickListener(this);
        // initLocation must run before the CenterIconView is built, because mMapView is only
        // assigned inside it.
        initLocation();

        bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_bike_nearby);
        centerIconView = new CenterIconView(this, mMapView);
        getWindow().addContentView(centerIconView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        initDrop();
    }

        /**
         * Builds one ListView per filter, each backed by its own adapter, and hands the four views
         * to the DropDownMenu in header order. Every selection updates the adapter's check mark,
         * the tab text and a filter field, closes the menu and re-queries.
         */
        private void initDrop() {

        final ListView view0 = new ListView(this);
        item0Adapter = new GirdDropDownAdapter(this, Arrays.asList(item0));
        view0.setDividerHeight(0);
        view0.setAdapter(item0Adapter);

        final ListView view1 = new ListView(this);
        item1Adapter = new GirdDropDownAdapter(this, Arrays.asList(item1));
        view1.setDividerHeight(0);
        view1.setAdapter(item1Adapter);

        final ListView view2 = new ListView(this);
        item2Adapter = new GirdDropDownAdapter(this, Arrays.asList(item2));
        view2.setDividerHeight(0);
        view2.setAdapter(item2Adapter);

        final ListView view3 = new ListView(this);
        item3Adapter = new GirdDropDownAdapter(this, Arrays.asList(item3));
        view3.setDividerHeight(0);
        view3.setAdapter(item3Adapter);

        popupViews.add(view0);
        popupViews.add(view1);
        popupViews.add(view2);
        popupViews.add(view3);

        view0.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                item0Adapter.setCheckItem(position);
                // Option 0 puts the header text back on the tab, and any other option shows its
                // own label.
                dropDownMenu.setTabText(position == 0 ? headers[0] : item0[position]);
                dropDownMenu.closeMenu();
                // Maps the list position to kilometres: positions 0 to 4 give 1, 2, 3, 5 and 10,
                // the same as item0. For example, position 3 sets itemGL to 5, so drawCircle later
                // uses a 5000 m radius.
                if (0==position) {
                    itemGL = 1;
                } else if (1==position){
                    itemGL = 2;
                }else if (2==position){
                    itemGL = 3;
                }else if (3==position){
                    itemGL = 5;
                }else if (4==position){
                    itemGL = 10;
                }
                procGetMapData();
            }
        });

        view1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                item1Adapter.setCheckItem(position);
                dropDownMenu.setTabText(position == 0 ? headers[1] : item1[position]);
                dropDownMenu.closeMenu();
                // The position itself is sent as the filter, so 0 is no limit, 1 is with a
                // manifest and 2 is without one.
                itemDZLD=position;
                procGetMapData();
            }
        });

        view2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                item2Adapter.setCheckItem(position);
                dropDownMenu.setTabText(position == 0 ? headers[2] : item2[position]);
                dropDownMenu.closeMenu();
                itemZDMLC=position;
                procGetMapData();
            }
        });

        view3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                item3Adapter.setCheckItem(position);
                dropDownMenu.setTabText(position == 0 ? headers[3] : item3[position]);
                dropDownMenu.closeMenu();
                itemYSZ=position;
                procGetMapData();
            }
        });

        // Content view for the menu, given zero width and height and empty text, so it takes no
        // room.
        TextView contentView = new TextView(this);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        contentView.setText("");
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);
    }

    private void procGetMapData(){
        getCarLocationList();
    }

    /**
     * Re-queries only when the camera centre has moved more than the threshold in latitude or
     * longitude from the last query centre. The threshold is 4/2220, about 0.0018 degrees. A pan
     * from latitude 30.0000 to 30.0020 (a change of 0.002) moves the centre and sends a query,
     * while a move to 30.0010 keeps the old centre.
     */
    protected void updateMapState(MapStatus status) {

        LatLng target = status.target;
        double latitude = target.latitude;
        double longitude = target.longitude;

        double mapWidth = 4.0 / 2220;   //地图的宽度，地图允许显示的经度差
        double preLatitude = Math.abs( mLatitude - latitude );
        double preLongitude = Math.abs( mLongitude - longitude );

        if( preLatitude > mapWidth || preLongitude > mapWidth  ) {
            mLatitude = latitude; mLongitude = longitude;
            getCarLocationList();
        }

    }

    /**
     * Shows a progress dialog, which the MSG_GET_NEAR_CAR branch hides. The request sends the
     * centre as strings, a start time 30 minutes before now (1000*60*30 = 1,800,000 ms), the four
     * filter values and this activity as the callback target.
     */
    private void getCarLocationList() {
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryDustForm.getNearCar(mLatitude+"", mLongitude+"", TimeUtils.TimestampToString(new Timestamp(TimeUtils.currentTimeMillis()-(1000*60*30))),
                null, itemGL, itemDZLD,itemZDMLC,itemYSZ, this);
    }

    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public void httpCallBackListener(int requestCode, int update, Object o) {
        switch (requestCode) {
            case PlatformDefine.MSG_GET_NEAR_CAR:

                DialogUtils.hideProgressDialog(activity);
                drawCircle(new LatLng(mLatitude, mLongitude));
                carDataList.clear();

                RetData retData= (RetData) o;
                if(retData!=null){
                    List<CarData> list= (List<CarData>) retData.getData();
                    if(!SysUtil.isListEmpty(list)){
                        // Keeps at most the first 100 cars. A list of 250 adds items 0 to 99, and
                        // a list of 40 adds all 40.
                        if(list.size()>=100){
                            for (int i=0;i<100;i++){
                                carDataList.add(list.get(i));
                            }
                        }else{
                            carDataList.addAll(list);
                        }

                        Marker marker;
                        MarkerOptions markerOptions;
                        for (CarData carData : carDataList) {
                            LatLng latLng = new LatLng(carData.getLat(), carData.getLng());
                            // Markers sit at zIndex 5, appear with a grow animation and cannot be
                            // dragged.
                            markerOptions = new MarkerOptions().position(latLng)
                                    .icon(bitmap).zIndex(5).draggable(false);
                            markerOptions.animateType(MarkerOptions.MarkerAnimateType.grow);
                            marker = (Marker) (mBaiduMap.addOverlay(markerOptions));

                            // The CarData is stored under the key "data" so the marker click
                            // listener can read it back.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", carData);
                            marker.setExtraInfo(bundle);
                        }
                    }
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void httpCallBackListenerError(int request_code, int error_code, Object msg) {

    }

    /**
     * Gets the sensor service and map, enables the location layer and starts the location client
     * with GPS, bd09ll coordinates and a 1000 ms interval. It then installs the camera and marker
     * listeners. Any exception is rethrown as a RuntimeException, so a failure here ends onCreate.
     */
    private void initLocation() {
        try {
            mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
            // 地图初始化
            mMapView = findViewById(R.id.bmapView);
            mBaiduMap = mMapView.getMap();
            // 开启定位图层
            mBaiduMap.setMyLocationEnabled(true);
            // 定位初始化
            mLocClient = new LocationClient(this);
            mLocClient.registerLocationListener(myListener);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);// 打开gps
            option.setCoorType("bd09ll"); // 设置坐标类型
            option.setScanSpan(1000);
            mLocClient.setLocOption(option);
            mLocClient.start();

            mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
                @Override
                public void onMapStatusChangeStart(MapStatus mapStatus) {

                }

                @Override
                public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

                }

                @Override
                public void onMapStatusChange(MapStatus mapStatus) {

                }

                @Override
                public void onMapStatusChangeFinish(MapStatus mapStatus) {
                    // Only the end of a camera move is used, so a query is not sent for every
                    // frame of a drag.
                    updateMapState(mapStatus);
                }
            });

            // 设置标注点击监听者
            mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    final CarData carData = (CarData) marker.getExtraInfo().getSerializable("data");
                    if(carData!=null) {
                        View view = getLayoutInflater().inflate(R.layout.custom_info_contents1, null);
                        TextView tvCarNum = (TextView) view.findViewById(R.id.title);
                        Button phone = (Button) view.findViewById(R.id.phone);
                        Button detail = (Button) view.findViewById(R.id.detail);
                        phone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The number is the car's driver telephone. An empty number, or
                                // one that fails isNubOrChar, is ignored and no dialog appears.
                                final String ph = carData.getTelephone();
                                if(SysUtil.isStrEmpty(ph)||!SysUtil.isNubOrChar(ph)){
                                    return;
                                }
                                DialogUtils.showDialog(activity, "给司机拨打电话?", "拨打", "取消", new DialogUtils.DialogOKListener() {
                                    @Override
                                    public void positive() {
                                        IntentUtils.callPhone(activity, ph);
                                    }
                                });
                            }
                        });
                        detail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Opens the detail screen, passing the car's data to it.
                                IntentUtils.startActivity(activity,CarInfoLiteActivity.class,carData);
                            }
                        });

                        tvCarNum.setText(carData.getPlate_num());
                        //获取marker的位置坐标
                        LatLng ll = marker.getPosition();
                        //新建一个InfoWindow
                        InfoWindow window = new InfoWindow(view, ll, -57);
                        //显示InfoWindow
                        mBaiduMap.showInfoWindow(window);
                    }
                    return true;
                }
            });

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onPause() {
        // The map view is paused and resumed together with the activity, as the Baidu MapView
        // requires.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
        // 为系统的方向传感器注册监听器
        mSensorManager.registerListener(this,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onStop() {
        // 取消注册传感器监听
        mSensorManager.unregisterListener(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The location client is stopped before the map is destroyed. Setting mMapView to null
        // makes the location listener drop any fix that still arrives.
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // DATA_X of the orientation sensor is the heading in degrees. The location data is rebuilt
        // only when the reading differs from the last one by more than 1 degree. lastX is updated
        // on every event, so a slow turn never triggers an update: from 10.0 to 10.8 to 11.5, each
        // step is under 1. Jumping from 10.0 to 12.0 does trigger one.
        double x = sensorEvent.values[SensorManager.DATA_X];
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = (int) x;
            locData = (new MyLocationData.Builder())
                    .accuracy(mCurrentAccracy)
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection)
                    .latitude(mCurrentLat)
                    .longitude(mCurrentLon).build();

            mBaiduMap.setMyLocationData(locData);
        }
        lastX = x;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    public class MyLocationListenner extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdlocation) {
            // map view 销毁后不在处理新接收的位置
            if (bdlocation == null || mMapView == null) {
                return;
            }
            currlocation=bdlocation;
            mCurrentLat = bdlocation.getLatitude();
            mCurrentLon = bdlocation.getLongitude();
            mCurrentAccracy = bdlocation.getRadius();

            locData = new MyLocationData.Builder().accuracy(mCurrentAccracy)
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection)
                    .latitude(mCurrentLat)
                    .longitude(mCurrentLon).build();

            mBaiduMap.setMyLocationData(locData);
            mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
            float zoomLevel = 14.0f;
            mCurrentMarker = BitmapDescriptorFactory
                    .fromResource(R.drawable.ic_car_info_location);
            mBaiduMap
                    .setMyLocationConfiguration(new MyLocationConfiguration(
                            mCurrentMode, true, mCurrentMarker,
                            accuracyCircleFillColor, accuracyCircleStrokeColor));

            // On the first fix only, the map animates to the device at zoom 14. The device
            // position becomes the query centre, a query is sent and the circle is drawn before
            // any response arrives.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(bdlocation.getLatitude(),
                        bdlocation.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(zoomLevel);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                mLatitude=currlocation.getLatitude();mLongitude=currlocation.getLongitude();
                getCarLocationList();

                drawCircle(new LatLng(currlocation.getLatitude(),currlocation.getLongitude()));
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    /**
     * A 0,0 point means no position is known yet, so nothing is drawn. Otherwise it clears all
     * overlays and adds a circle whose radius is itemGL kilometres in metres; for example, 3 gives
     * 3000. The fill and stroke colours are ARGB, with a more opaque stroke.
     */
    private void drawCircle(LatLng latLng){
        if(latLng.latitude==0&&latLng.longitude==0){
            return;
        }
        mBaiduMap.clear();
        OverlayOptions ooCircle = new CircleOptions()
                .fillColor(0x384D73B3).center(latLng)
                .stroke(new Stroke(3, 0x784D73B3)).radius(itemGL*1000);
        mBaiduMap.addOverlay(ooCircle);
    }



    /**
     * Moves the camera without changing the zoom. The resulting camera-finish event may trigger a
     * re-query through updateMapState.
     */
    private void centerToMyLocation() {
        // 尚未定位成功时不移动地图
        if (currlocation == null) {
            return;
        }
        LatLng latLng = new LatLng(currlocation.getLatitude(), currlocation.getLongitude());
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
        mBaiduMap.animateMapStatus(msu);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.locationBtn:
                centerToMyLocation();
                break;
            case R.id.goBack:
                finish();
                break;
            default:
                break;
        }
    }

     @Override
     public boolean slideBack() {
         return false;
     }
 }

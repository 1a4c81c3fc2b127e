/*
 * Shows nearby vehicles on a map around the user's position and lets the user filter them and
 * inspect one. The location client started in initLocation delivers fixes to MyLocationListenner.
 * The first fix centres the map and triggers the first getCarLocationList query; later queries run
 * when a filter changes or the map centre moves far enough. Results come back through
 * httpCallBackListener, which clears the map, redraws the search-radius circle and adds up to 100
 * markers, each carrying its CarData. Tapping a marker fills the bottom detail panel via
 * showDetailRoot, from which the user can call the driver or open a details screen, while the
 * orientation sensor keeps the location arrow turned.
 */
package cn.melrolin.tfblue.ui.aTrashOld;

import android.graphics.Point;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.common.map.CenterIconView;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.comon.widget.drop.DropDownMenu;
import cn.melrolin.tfblue.ui.comon.widget.drop.GirdDropDownAdapter;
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
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.old.CarData;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.widget.common.RoundLayout;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 附近车辆地图界面
 */

public class MapActivity extends BaseActivity implements SensorEventListener, View.OnClickListener {


    /**
     * Set in initLocation and reset to null in onDestroy; the location listener checks it for null
     * so that fixes arriving after destruction are dropped.
     */
    MapView mMapView;
    BaiduMap mBaiduMap;
    LocationClient mLocClient;
    public LocationClient mLocationClient = null;
    public MyLocationListenner myListener;
    private RelativeLayout rootView;

    /**
     * True until the first location fix arrives. While it is true, getCarLocationList sends no
     * query, so filter taps or map moves before the first fix do nothing.
     */
    boolean isFirstLoc;// 是否首次定位
    /**
     * Centre of the last vehicle query. updateMapState compares new map centres against it, and
     * the result callback draws the circle around it.
     */
    public double mLatitude;
    public double mLongitude;
    BitmapDescriptor mCurrentMarker;
    RelativeLayout requestLocButton;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    private final static int accuracyCircleFillColor = 0xAAAAAA;
    private final static int accuracyCircleStrokeColor = 0x00FF00;


    /**
     * Rebuilt both by each location fix and by compass changes, so the marker shows the newest
     * position and direction together.
     */
    private MyLocationData locData;
    private SensorManager mSensorManager;
    // 构造函数
    public MapActivity() {
        // Created here, before onCreate runs, so that initLocation can register it with the
        // location client.
        myListener = new MyLocationListenner();
    }
    private float direction;

    private float mCurrentX;
    /**
     * Previous compass reading; onSensorChanged compares each new reading with it.
     */
    private Double lastX = 0.0;
    private int mCurrentDirection = 0;
    /**
     * Position and accuracy from the latest fix, kept so onSensorChanged can rebuild the location
     * data with a new direction without waiting for another fix.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private float mCurrentAccracy;

    /**
     * Tab titles. Index i matches popup list i built in initDrop and the array item i, and a tab
     * shows its header again when option 0 is picked.
     */
    private String[] headers = {"距离最近", "电子联单", "名录重点车", "运输证"};
    /**
     * Labels only; the first click listener in initDrop turns the chosen position into the
     * kilometre value actually sent.
     */
    private String[] item0 = {"1公里", "2公里", "3公里", "5公里", "10公里"};// 1 2 3 5 10
    private String[] item1 = {"不限", "有电子联单", "无电子联单"}; //0 1 2
    private String[] item2 = {"不限", "是名录重点车", "非名录重点车"}; //0 1 2
    private String[] item3 = {"不限", "有运输证", "无运输证"}; //0 1 2
    private DropDownMenu dropDownMenu;
    GirdDropDownAdapter item0Adapter;
    GirdDropDownAdapter item1Adapter;
    GirdDropDownAdapter item2Adapter;
    GirdDropDownAdapter item3Adapter;
    private List<View> popupViews = new ArrayList<>();

    private BitmapDescriptor bitmap;
    private BitmapDescriptor bitmap2;

    private CenterIconView centerIconView;
    List<CarData> carDataList=new ArrayList<>();

    /**
     * Filter values sent with each query. itemGL is the radius in kilometres and also sets the
     * drawn circle radius (times 1000); the other three hold the chosen list position, where 0
     * means no restriction.
     */
    private int itemGL =1;// 1 2 3 5 10
    private int itemDZLD =0;//  0 1 2
    private int itemZDMLC=0;// 0 1 2
    private int itemYSZ=0;// 0 1 2


    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.TEST);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        ViewUtils.initToolbarTFB(activity, "附近车辆", true, true);


        requestLocButton = (RelativeLayout) findViewById(R.id.locationBtn);
        rootView = (RelativeLayout) findViewById(R.id.rootView);
        dropDownMenu = (DropDownMenu) findViewById(R.id.drop);
        requestLocButton.setOnClickListener(this);

        goBack = (RelativeLayout) findViewById(R.id.goBack);
        goBack.setOnClickListener(this);


        // Must be set before initLocation starts the client, otherwise the first fix would not
        // centre the map or start the first query.
        isFirstLoc = true;
        // initLocation assigns mBaiduMap and mMapView, so it has to run before the compass
        // position, the CenterIconView and every other map call below.
        initLocation();

        //指南针的位置
        mBaiduMap.setCompassPosition(new Point(DensityUtils.dp2px(activity, 30), DensityUtils.dp2px(activity, 100)));


        // bitmap marks vehicles that have a transport number and bitmap2 marks those without one;
        // the choice is made per vehicle in httpCallBackListener.
        bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_bike_nearby);
        bitmap2 = BitmapDescriptorFactory.fromResource(R.drawable.icon_bike_nearby_e);

        centerIconView = new CenterIconView(this, mMapView);
        // Added on top of the whole window content instead of into the inflated layout.
        getWindow().addContentView(centerIconView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        initDrop();


        // Binds the detail panel views that showDetailRoot writes to, so it must run before any
        // callback reaches showDetailRoot.
        initDetailRoot();
    }

    /**
     * 筛选列表
     */
    private void initDrop() {

        // One list per header, added to popupViews in the same order as headers, since both lists
        // are handed together to setDropDownMenu.
        final ListView view1 = new ListView(this);
        item0Adapter = new GirdDropDownAdapter(this, Arrays.asList(item0));
        view1.setDividerHeight(0);
        view1.setAdapter(item0Adapter);

        final ListView view2 = new ListView(this);
        item1Adapter = new GirdDropDownAdapter(this, Arrays.asList(item1));
        view2.setDividerHeight(0);
        view2.setAdapter(item1Adapter);

        final ListView view3 = new ListView(this);
        item2Adapter = new GirdDropDownAdapter(this, Arrays.asList(item2));
        view3.setDividerHeight(0);
        view3.setAdapter(item2Adapter);

        final ListView view4 = new ListView(this);
        item3Adapter = new GirdDropDownAdapter(this, Arrays.asList(item3));
        view4.setDividerHeight(0);
        view4.setAdapter(item3Adapter);

        popupViews.add(view1);
        popupViews.add(view2);
        popupViews.add(view3);
        popupViews.add(view4);

        view1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                item0Adapter.setCheckItem(position);
                // Position 0 restores the header text; any other position shows the chosen option,
                // e.g. position 3 shows 5公里.
                dropDownMenu.setTabText(position == 0 ? headers[0] : item0[position]);
                dropDownMenu.closeMenu();

                // Converts the list position to kilometres: 0 to 1, 1 to 2, 2 to 3, 3 to 5 and 4
                // to 10. Picking 5公里 (position 3) sets itemGL to 5, so the next circle radius is
                // 5000.
                if (position == 0) {
                    itemGL=1;
                } else if (1 == position) {
                    itemGL=2;
                } else if (2 == position) {
                    itemGL=3;
                } else if (3 == position) {
                    itemGL=5;
                } else if (4 == position) {
                    itemGL=10;
                }

                // Requeries with the new filter; getCarLocationList skips this until the first fix
                // has arrived.
                procGetMapData();
            }
        });

        view2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                item1Adapter.setCheckItem(position);
                dropDownMenu.setTabText(position == 0 ? headers[1] : item1[position]);
                dropDownMenu.closeMenu();

                // Position stored as is: 0 for any, 1 for with and 2 for without, matching the
                // order of the item1 labels.
                itemDZLD=position;


                procGetMapData();
            }
        });

        view3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                item2Adapter.setCheckItem(position);
                dropDownMenu.setTabText(position == 0 ? headers[2] : item2[position]);
                dropDownMenu.closeMenu();

                itemZDMLC=position;


                procGetMapData();
            }
        });

        view4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                item3Adapter.setCheckItem(position);
                dropDownMenu.setTabText(position == 0 ? headers[3] : item3[position]);
                dropDownMenu.closeMenu();

                itemYSZ=position;


                procGetMapData();
            }
        });

        // Zero-sized empty view passed as the menu's content view.
        TextView contentView = new TextView(this);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        contentView.setText("");
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        //init dropdownview
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);
    }


    /**
     * 筛选后刷新数据
     */
    private void procGetMapData() {

        getCarLocationList();

    }


    /**
     * Runs when a map move or zoom settles. It requeries only when the new centre differs from the
     * last query centre by more than the threshold in latitude or longitude: a pan of 0.001
     * degrees keeps the current results, while 0.002 degrees replaces mLatitude and mLongitude and
     * queries again.
     */
    protected void updateMapState(MapStatus mMapStatus) {
        LatLng ptCenter = mMapStatus.target;
        double latitude = ptCenter.latitude;
        double longitude = ptCenter.longitude;


        // 更新变化量，重新查询，否则不做任何处理
        if (Math.abs(mLatitude - latitude) > 0.0018018018018018018 || Math.abs(mLongitude - longitude) > 0.0018018018018018018) {
            mLatitude = latitude;
            mLongitude = longitude;
            getCarLocationList();
        }
    }

    /**
     * Sends the query around mLatitude and mLongitude with a time string for 30 minutes before now
     * (30 * 60 * 1000 = 1,800,000 ms) and the four filter values. Because this activity is passed
     * as the callback, the answer arrives later in httpCallBackListener or
     * httpCallBackListenerError.
     */
    private void getCarLocationList() {
        if (!isFirstLoc) {
            // Hidden again in httpCallBackListener when the near-car result arrives.
            DialogUtils.showProgressDialog(activity);

            HttpQueryUtils.share()
                    .queryDustForm
                    .getNearCar("" + mLatitude, "" + mLongitude,
                            TimeUtils.TimestampToString(new Timestamp(TimeUtils.currentTimeMillis() - 30 * 60 * 1000)),
                            null,
                            itemGL,//距离limit
                            itemDZLD,// 有无联单
                            itemZDMLC,// 是否名录重点车
                            itemYSZ,// 有无运输证
                            this);
        }
    }

    @Override
    public void httpCallBackListener(int flag, int level, Object obj) {
        switch (flag) {
            case PlatformDefine.MSG_GET_NEAR_CAR:
                DialogUtils.hideProgressDialog(activity);
                // drawCircle clears every overlay first, so markers from the previous query are
                // removed before the new ones are added.
                drawCircle(new LatLng(mLatitude, mLongitude));
                //数据获取成功时
                showDetailRoot(null,false);
                carDataList.clear();
                RetData data = (RetData) obj;
                if (data != null) {
                    List<CarData> carDatas = (List<CarData>) data.getData();
                    if (!SysUtil.isListEmpty(carDatas)) {
                        // Caps the markers at 100: a response of 250 vehicles keeps the first 100,
                        // while one of 40 keeps all 40.
                        if(carDatas.size()>=100){// 最多显示100辆车
                            for (int i = 0; i < 100; i++) {
                                carDataList.add(carDatas.get(i));
                            }
                        }else{
                            carDataList.addAll(carDatas);
                        }
                        //定义Maker坐标点
                        for (CarData carData : carDataList) {
                            LatLng point = new LatLng(carData.getLat(), carData.getLng());
                            // An empty transport number picks bitmap2, any other value picks
                            // bitmap.
                            boolean isYSZNull =SysUtil.isStrEmpty(carData.getTransport_number());
                            MarkerOptions option = new MarkerOptions()
                                    .position(point)
                                    .icon(isYSZNull ? bitmap2 : bitmap)
                                    .zIndex(5)
                                    .draggable(false);
                            //生长动画
                            option.animateType(MarkerOptions.MarkerAnimateType.grow);
                            Marker marker = (Marker) mBaiduMap.addOverlay(option);
                            Bundle bundle = new Bundle();
                            // The marker click listener reads this back under the same key, data,
                            // to fill the detail panel.
                            bundle.putSerializable("data", carData);
                            marker.setExtraInfo(bundle);
                        }

                    }
                }

                break;
        }
    }

    @Override
    public void httpCallBackListenerError(int flag, int level, Object obj) {
        //数据获取失败时
        showDetailRoot(null,false);
    }

    @Override
    public void handleMsg(Message msg) {

    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            // Kept for centerToMyLocation and for the first-fix setup below.
            currlocation = location;

            // Saved so onSensorChanged can rebuild the location data with these values when only
            // the direction changes.
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            mCurrentAccracy = location.getRadius();
            // The direction comes from the compass through mCurrentDirection, not from the fix.
            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);

            mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
            mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.ic_car_info_location);
            // The configuration with the custom marker and accuracy colours is applied again on
            // every fix.
            mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker, accuracyCircleFillColor, accuracyCircleStrokeColor));
            // Only the first fix zooms to level 14 on the user, sets the query centre and fires
            // the first query. Later fixes only move the location marker, so the map stays
            // wherever the user has panned it.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(14.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

                mLatitude = currlocation.getLatitude();
                mLongitude = currlocation.getLongitude();
                getCarLocationList();// 首次获取数据

                // Shows the radius circle at once; the query callback clears the map and draws it
                // again around the same centre.
                drawCircle( new LatLng(currlocation.getLatitude(), currlocation.getLongitude()));
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    public BDLocation currlocation;

    /**
     * Sets up the map view, the location client and the map listeners. Any failure is rethrown as
     * a RuntimeException, so onCreate stops there instead of continuing with null map fields.
     */
    private void initLocation() {

        try {
            mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

            mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
            mMapView = (MapView) findViewById(R.id.bmapView);
            mBaiduMap = mMapView.getMap();
            //隐藏缩放控件
            mMapView.showZoomControls(false);
            mBaiduMap.setMyLocationEnabled(true);

            mLocClient = new LocationClient(this);
            mLocClient.registerLocationListener(myListener); //注册监听函数

            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            // Requests bd09ll coordinates so that fixes can be placed on this map directly.
            option.setCoorType("bd09ll");
            // 1000 ms between fixes, so onReceiveLocation is called repeatedly, not once.
            option.setScanSpan(1000);
            mLocClient.setLocOption(option);
            mLocClient.start();

            // 添加监听地图事件
            mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

                // Only the end of a change is handled, so one drag or zoom leads to at most one
                // updateMapState call when it settles.
                @Override
                public void onMapStatusChangeFinish(MapStatus mapStatus) {
                    updateMapState(mapStatus);
                }

                @Override
                public void onMapStatusChangeStart(MapStatus arg0) {
                }

                @Override
                public void onMapStatusChangeStart(MapStatus arg0, int arg1) {
                }

                @Override
                public void onMapStatusChange(MapStatus arg0) {
                }
            });
            // 添加监听mark点击
            mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    // Reads the CarData that httpCallBackListener stored under the key data.
                    CarData carData = (CarData) marker.getExtraInfo().getSerializable("data");
                    if (carData != null) {
                        showDetailRoot(carData,true);
                        // The info window shows only the plate number; the message line is hidden.
                        View view = getLayoutInflater().inflate(R.layout.custom_info_contents, null);
                        TextView title = (TextView) view.findViewById(R.id.title);
                        TextView message = (TextView) view.findViewById(R.id.msg);
                        title.setText(carData.getPlate_num());
                        message.setVisibility(View.GONE);
                        LatLng ll = marker.getPosition();
                        //创建InfoWindow的点击事件监听者
                        InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
                            @Override
                            public void onInfoWindowClick() {

                            }
                        };
                        // The window is drawn from the inflated view at the marker position with a
                        // vertical offset of -57; its click listener does nothing.
                        InfoWindow infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), ll, -57, listener);
                        mBaiduMap.showInfoWindow(infoWindow);
                    }
                    // Returning true consumes the click.
                    return true;
                }
            });
            // 添加监听地图空白处
            mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    // Tapping an empty part of the map closes the detail panel, the call panel and
                    // the info window.
                    showDetailRoot(null,false);
                }

                @Override
                public void onMapPoiClick(MapPoi mapPoi) {

                }
            });

        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Clears every overlay and draws the search circle with radius itemGL * 1000 around the given
     * point, e.g. itemGL 2 gives 2000. A centre of exactly 0, 0 means no position yet and leaves
     * the map untouched.
     */
    private void drawCircle(LatLng circleLatLng) {
        if (circleLatLng.latitude == 0 && circleLatLng.longitude == 0) {
            return;
        }
        mBaiduMap.clear();
        //定义圆心坐标点
        LatLng polygoncenter = circleLatLng;
        CircleOptions ooCircle = new CircleOptions().fillColor(0x384D73B3).//圆的背景色
                center(polygoncenter).//圆心坐标
                stroke(new Stroke(3, 0x784D73B3)).//圆的边框
                radius(itemGL * 1000);//半径
        //添加地图圈
        mBaiduMap.addOverlay(ooCircle);
    }

    /**
     * 居中我所在的位置
     */
    private void centerToMyLocation() {
        // No fix yet, so there is nothing to centre on.
        if (currlocation == null) {
            return;
        }
        LatLng latLng = new LatLng(currlocation.getLatitude(), currlocation.getLongitude());
        // Moves only the map centre and leaves the zoom as it is.
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
        mBaiduMap.animateMapStatus(msu);
    }


    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // values[0] of the orientation sensor is the azimuth in degrees.
        double x = sensorEvent.values[0];
        // Only a change of more than 1 degree rebuilds the location data: 90.0 then 90.6 is
        // ignored, while 90.0 then 91.5 sets the direction to 91. lastX is updated on every event,
        // so each reading is compared with the one just before it.
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = (int) x;
            locData = new MyLocationData.Builder()
                    .accuracy(mCurrentAccracy)
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(mCurrentLat)
                    .longitude(mCurrentLon).build();
            mBaiduMap.setMyLocationData(locData);
        }
        lastX = x;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.locationBtn:
                centerToMyLocation();
                break;
            case R.id.goBack:
                finish();
                break;

        }
    }


    @Override
    protected void onPause() {
        // Forwards the lifecycle to the map view, as the map SDK requires.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
        //为系统的方向传感器注册监听器
        mSensorManager.registerListener(this,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onStop() {
        mSensorManager.unregisterListener(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Stops the fixes before the map is destroyed; mMapView is then set to null so any fix
        // still arriving is dropped by the listener's null check.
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



    //以下为车辆信息详情部分

    LinearLayout mapDetailRoot;// 地图底部详情所在视图
    TextView mapCarNo, mapYsz, mapWg, mapMlc, mapName, mapPhone, mapDetail;// mapCarNo 车牌号
    RoundLayout mapWgRoot;// 违规所在视图
    RelativeLayout goBack;
    ImageView mapClose;// 关闭地图底部详情
    LinearLayout mapCallRoot;// 呼叫按钮
    RelativeLayout callCancelRoot,callPhoneRoot;// 取消和拨打
    TextView callPhone;

    /**
     * Set by showDetailRoot and null whenever the panel is hidden, which makes the detail link do
     * nothing.
     */
    private CarData selectCarData;// 选中的车辆
    /**
     * Binds the bottom detail panel and the call panel and sets their click handlers; it needs the
     * content view set in onCreate.
     */
    private void initDetailRoot() {

        mapCallRoot=(LinearLayout) findViewById(R.id.mapCallRoot);
        callPhoneRoot=(RelativeLayout) findViewById(R.id.callPhoneRoot);
        callCancelRoot=(RelativeLayout) findViewById(R.id.callCancelRoot);
        callPhone=(TextView) findViewById(R.id.callPhone);
        callPhoneRoot.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View view) {
                                                 // Dials the text shown in mapPhone, which
                                                 // showCallPhoneRoot checked before it made this
                                                 // panel visible, and then hides the panel.
                                                 IntentUtils.callPhone(activity,mapPhone.getText().toString().trim());
                                                 mapCallRoot.setVisibility(View.GONE);
                                             }
                                         });
        callCancelRoot.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View view) {
                                                 mapCallRoot.setVisibility(View.GONE);
                                             }
                                         });

        mapDetailRoot = (LinearLayout) findViewById(R.id.mapDetailRoot);


        mapCarNo = (TextView) findViewById(R.id.mapCarNo);
        mapYsz = (TextView) findViewById(R.id.mapYsz);
        mapWg = (TextView) findViewById(R.id.mapWg);
        mapMlc = (TextView) findViewById(R.id.mapMlc);
        mapName = (TextView) findViewById(R.id.mapName);
        mapPhone = (TextView) findViewById(R.id.mapPhone);
        mapDetail = (TextView) findViewById(R.id.mapDetail);

        mapWgRoot = (RoundLayout) findViewById(R.id.mapWgRoot);

        mapClose = (ImageView) findViewById(R.id.mapClose);
        mapClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDetailRoot(null,false);
            }
        });
        mapDetail.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View view) {
                                             if(selectCarData!=null) {
                                                 IntentUtils.startActivity(activity, CarInfoLiteActivity.class,
                                                         selectCarData);
                                             }
                                         }
                                     }
        );
        mapPhone.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View view) {
                                            // The number is checked in showCallPhoneRoot before
                                            // the call panel appears.
                                            showCallPhoneRoot(mapPhone.getText().toString().trim());
                                         }
                                     }
        );
    }
    /**
     * Resets every field to its placeholder text and then overwrites it with car values only when
     * a car is given and the panel is shown. Hiding the panel also closes the call panel and the
     * info window.
     */
    private void showDetailRoot(CarData carData,boolean isShowDetail){
        selectCarData=carData;
        mapDetailRoot.setVisibility(isShowDetail ? View.VISIBLE : View.GONE);
        if(!isShowDetail){
            mapCallRoot.setVisibility(View.GONE);
            mBaiduMap.hideInfoWindow();
        }
        String tip1="车牌(无)";// 车牌号
        String tip2="无合规运输证";// 运输证
        String tip3="非名录车";// 名录车
        String tip4="司机(无)";// 司机
        String tip5="电话(无)";// 电话
        String tip6="违规(无)";// 违规
        int tip7 =KayoUtils.getColor(R.color.dark_grey);// 运输证文字颜色
        int tip8 =KayoUtils.getColor(R.color.dark_grey);// 名录车文字颜色
        mapWgRoot.setVisibility(View.GONE);
        if(carData!=null&&isShowDetail){
            tip1 =SysUtil.isStrEmpty(carData.getPlate_num()) ? tip1 : carData.getPlate_num();
            boolean isYSZEmpty=SysUtil.isStrEmpty(carData.getTransport_number());
            tip2 =isYSZEmpty ? tip2 : carData.getTransport_number();
            // Car types 0 and 1 colour the type text green and any other type colours it red; the
            // text itself always comes from getCarTypeName.
            boolean isDZLD=(carData.getCar_type() == 0 || 1 == carData.getCar_type());
            tip3 =carData.getCarTypeName();
            tip4 =SysUtil.isStrEmpty(carData.getDriver()) ? tip4 : carData.getDriver();
            tip5 =SysUtil.isStrEmpty(carData.getTelephone()) ? tip5 : carData.getTelephone();
            // The violation row is shown only when the list has entries, otherwise it stays hidden
            // with its placeholder.
            mapWgRoot.setVisibility(SysUtil.isListEmpty(carData.getIllegal())? View.GONE:View.VISIBLE);// 有内容时才显示
            if (!SysUtil.isListEmpty(carData.getIllegal())) {
                tip6= "";
                // Joins the violations with two spaces each, so A and B become "A  B  " with a
                // trailing gap.
                for (String s : carData.getIllegal()) {
                    tip6 +=s+ "  ";
                }
            }
            // The transport text turns red when the car has no transport number and dark grey
            // otherwise.
            tip7 =isYSZEmpty ?KayoUtils.getColor(R.color.red):KayoUtils.getColor(R.color.dark_grey);// 运输证文字颜色
            tip8 =isDZLD ?KayoUtils.getColor(R.color.greenLite):KayoUtils.getColor(R.color.red);// 名录车文字颜色
        }

        mapCarNo.setText(tip1);// 车牌号
        mapYsz.setText(tip2);// 运输证
        mapMlc.setText(tip3);// 名录车
        mapName.setText(tip4);// 司机
        mapPhone.setText(tip5);// 电话
        mapWg.setText(tip6);// 违规
        mapYsz.setTextColor(tip7);// 运输证文字颜色
        mapMlc.setTextColor(tip8);// 名录车文字颜色

    }

    /**
     * 显示拨打电话
     * @param phoneNum
     */
    private void showCallPhoneRoot(String phoneNum){
        // Rejects numbers that are empty, fail isNumChar or have 7 or fewer characters: 1234567
        // shows the error toast and "无", while 12345678 opens the call panel with that number.
        if(SysUtil.isStrEmpty(phoneNum)||!SysUtil.isNumChar(phoneNum)||phoneNum.length()<=7){
            mapCallRoot.setVisibility(View.GONE);
            callPhone.setText("无");
            ToastUtils.showOnceLong(activity,"错误的电话号码");
        }else {
            mapCallRoot.setVisibility(View.VISIBLE);
            callPhone.setText(phoneNum);
        }

    }
}

/*
 * Shows one vehicle alarm record on a Baidu map: an optional fence polygon, a dotted arrow route,
 * start and end markers, and a car marker that glides along the route. The data comes from a
 * static holder in ARouterPath that is read when the activity instance is built. onCreate wires
 * the map-type switch first and then creates the map; only after the map reports it has loaded
 * does setMapData draw the overlays and start the car. The car animation is a Runnable on a
 * Handler that advances the shared fields points, currentIndex and fraction every 20 ms; onResume
 * reposts it, while onPause and onDestroy remove it. Tapping a marker either shows its text in an
 * InfoWindow or opens its photos.
 */
package cn.melrolin.tfblue.ui.urban;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.sellatra.commonlib.base.flutter.utils.plugin.PluginShared;
import com.sellatra.commonlib.base.router.ARouterPath;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.old.LocationData;
import com.sellatra.commonlib.bean.urban.car.CarMapData;
import com.sellatra.commonlib.bean.wj.alarm.MapAlarmBean;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.BaiduMapUtils;
import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.FileUtils;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.SysUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆点位轨迹直线图
 **/
public class CarMapAlarmPointActivity2 extends BaseActivity {

    //视图操作
    @Override
    protected void setupView() {
        super.setupView();
        getIntentData();
        // These views are looked up once here; setMapData later changes imEnd's image when fence
        // data is present.
        imEnd = findViewById(R.id.imEnd);
        lineInfo = findViewById(R.id.lineInfo);
        lineInfoRoot = findViewById(R.id.lineInfoRoot);
    }

    @Override
    protected void setupListener() {
        super.setupListener();
    }

    //commonModel相关信息
    @Override
    public void handleMsg(Message msg) {
    }


    //=================地图类================
    private TextureMapView map;
    private BaiduMap mBaiduMap;
    /**
     * Read once from the static ARouterPath holder when the activity object is created, so the
     * caller must fill that holder before starting this screen; every later method reads this
     * field, not the intent.
     */
    MapAlarmBean intentData = ARouterPath.Map.CarMapAlarmPointData2;

    /**
     * Draws the route as one dotted polyline that is given the one-texture list passed in.
     * textureIndex gets one entry per segment: the loop adds one entry per point and the last is
     * removed, so 5 points give 4 entries. The list must hold at least one point or the remove
     * call throws; setMapData only calls this with a non-empty route.
     */
    private void drawLine(List<LatLng> polylinePoints, BitmapDescriptor bdDottedLine) {
        List<BitmapDescriptor> textureList = new ArrayList<BitmapDescriptor>();
        textureList.add(bdDottedLine);

        List<Integer> textureIndex = new ArrayList<>();
        int i = 0;
        for (LatLng point : polylinePoints) {
            textureIndex.add(i);
            i++;
        }
        textureIndex.remove(textureIndex.size() - 1);
        OverlayOptions ooPolyline = new PolylineOptions()
                .width(DensityUtils.dp2px(activity, 3))
                .points(polylinePoints)
                .dottedLine(true)//设置该属性为true 即为虚线
                .textureIndex(textureIndex)
                .customTextureList(textureList);//设置分段纹理
        mBaiduMap.addOverlay(ooPolyline);
    }

    /**
     * Used by haversineDistance, so its results come out in metres.
     */
    final double EARTH_RADIUS = 6371000; // 地球半径，单位：米

    /**
     * 获取当前点的下一个点的角度情况
     */
    private float getAngle(LatLng start, LatLng end) {
        double deltaLng = end.longitude - start.longitude;
        double angle = Math.toDegrees(Math.atan2(end.latitude - start.latitude, deltaLng));
        return (float) (angle - 180);
    }

    //车辆动画执行器
    private Handler handler = new Handler();
    /**
     * These fields are the animation state shared by drawLineRunCar, moveMarkerRunnable and the
     * lifecycle methods; drawLineRunCar replaces points but does not reset currentIndex or
     * fraction.
     */
    private List<LatLng> points; // 轨迹点
    private int currentIndex = 0; // 当前起点的索引
    /**
     * With fraction growing by 0.01 per tick, one segment takes about 100 ticks, roughly 2
     * seconds.
     */
    private int interval = 20; // 每次移动的时间间隔（毫秒）
    private double fraction = 0; // 当前插值系数
    Boolean carMoveOnce = true; // 为true时只行驶一次，否则循环行驶
    private Marker marker;

    //车辆动画行驶
    private void drawLineRunCar(List<LatLng> polylinePoints) {
        // Stores the route in the shared points field, places the car at the first point facing
        // the second, and posts the first tick. With a single point the car faces itself: atan2(0,
        // 0) = 0, so the rotation is -180.
        points = polylinePoints;
        if (points != null && points.size() > 0) {
            // 在地图上添加车子标记
            LatLng initialPosition = points.get(0);
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_car_green);
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(initialPosition)
                    .icon(bitmap)
                    .rotate(getAngle(initialPosition, points.size() > 1 ? points.get(1) : points.get(0))) // 设置初始旋转方向
                    .zIndex(10)
                    .anchor(0.5f, 0.5f);
            // marker must be assigned before the tick runs, since the runnable calls setPosition
            // and setRotate on it.
            marker = (Marker) mBaiduMap.addOverlay(markerOptions);
            handler.post(moveMarkerRunnable);
        }
    }

    /**
     * Each tick moves the car one step along the segment from points[currentIndex] to
     * points[currentIndex + 1] and then reposts itself. It does nothing when points is null or the
     * index has reached the last point, which is why onResume can post it before the route exists.
     */
    private Runnable moveMarkerRunnable = new Runnable() {
        @Override
        public void run() {
            if (points != null && currentIndex < points.size() - 1) {
                LatLng start = points.get(currentIndex);
                LatLng end = points.get(currentIndex + 1);
                // 计算线性插值后的新位置
                fraction += 0.01; // 调整此值以改变移动速度
                // Segments shorter than 1 metre are skipped in a single tick rather than
                // interpolated. Example: two points 0.00001 degrees of latitude apart are about
                // 6371000 × 1.745e-7 ≈ 1.11 m apart, so they are still animated.
                boolean latChangeTooSmall = haversineDistance(start, end) < 1.0;
                if (latChangeTooSmall) {
                    fraction = 0;
                    currentIndex++;
                    // When looping, reaching the last start index wraps back to 0, so the next
                    // tick still finds a valid segment.
                    if (!carMoveOnce && currentIndex >= points.size() - 1) {
                        currentIndex = 0;
                    }
                } else if (fraction > 1.0) {
                    fraction = 0;
                    currentIndex++;
                    if (!carMoveOnce && currentIndex >= points.size() - 1) {
                        currentIndex = 0; // 从头循环
                    }
                }
                //执行动画
                double newLat = start.latitude + (end.latitude - start.latitude) * fraction;
                double newLng = start.longitude + (end.longitude - start.longitude) * fraction;
                LatLng newPosition = new LatLng(newLat, newLng);
                // In run-once mode, finishing the last segment ends the animation: the marker
                // returns to the first point facing the second, and no further tick is posted.
                // points.get(1) exists here because the outer check needed at least two points.
                if (carMoveOnce && currentIndex >= points.size() - 1) {
                    LatLng firstPoint = points.get(0);
                    float angle = getAngle(firstPoint, points.get(1));
                    marker.setPosition(firstPoint);
                    marker.setRotate(angle);
                } else {
                    float angle = getAngle(start, end);
                    marker.setPosition(newPosition);
                    marker.setRotate(angle);
                    // Only this branch reposts, so in run-once mode the chain stops by itself.
                    handler.postDelayed(this, interval);
                }
            }
        }
    };

    // 使用哈弗赛恩公式计算两点之间的距离
    public double haversineDistance(LatLng start, LatLng end) {
        double lat1 = Math.toRadians(start.latitude);
        double lat2 = Math.toRadians(end.latitude);
        double dLng = Math.toRadians(end.longitude - start.longitude);

        double dLat = lat2 - lat1;

        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                Math.cos(lat1) * Math.cos(lat2) *
                        Math.sin(dLng / 2) * Math.sin(dLng / 2);

        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));

        return EARTH_RADIUS * c;
    }

    //==================通行数据全页面信息===================
    ImageView imEnd;
    View lineInfo, lineInfoRoot;
    //================ 地图 ================
    private int MAP_STATE = 1;

    /**
     * 初始化地图类型切换
     */
    private void initView() {
        // Runs before initMap, so mBaiduMap is still null here; the click listeners only use it
        // when tapped later.
        dealMapType();
    }


    private void dealMapType() {
        RadioButton rbSatellite = findViewById(R.id.rbSatellite);
        RadioButton rbNormal = findViewById(R.id.rbNormal);
        View rootMapType = findViewById(R.id.rootMapType);
        // Each button unchecks the other by hand and switches the map type at once.
        rbNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbSatellite.setChecked(false);
                rbNormal.setChecked(true);
                MAP_STATE = BaiduMap.MAP_TYPE_NORMAL;
                mBaiduMap.setMapType(MAP_STATE);
            }
        });
        rbSatellite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbSatellite.setChecked(true);
                rbNormal.setChecked(false);
                MAP_STATE = BaiduMap.MAP_TYPE_SATELLITE;
                mBaiduMap.setMapType(MAP_STATE);
            }
        });

        //控制视图显示
        if (intentData != null && !SysUtil.isListEmpty(intentData.getMaps()) && intentData.getMaps().size() >= 2) {
            rootMapType.setVisibility(View.VISIBLE);
        } else {
            rootMapType.setVisibility(View.GONE);
        }
        rbNormal.setVisibility(View.GONE);
        rbSatellite.setVisibility(View.GONE);
        if (!SysUtil.isListEmpty(intentData.getMaps())) {
            for (int type : intentData.getMaps()) {
                if (type == 1) {
                    rbNormal.setVisibility(View.VISIBLE);
                }
                if (type == 2) {
                    rbSatellite.setVisibility(View.VISIBLE);
                }
            }
        }

        //设置当前显示的类型and不符合条件的问题
        if (intentData.getSelectMap() != 2 || SysUtil.isListEmpty(intentData.getMaps()) || !intentData.getMaps().contains(intentData.getSelectMap())) {
            MAP_STATE = BaiduMap.MAP_TYPE_NORMAL;
            rbSatellite.setChecked(false);
            rbNormal.setChecked(true);
        } else {
            MAP_STATE = BaiduMap.MAP_TYPE_SATELLITE;
            rbSatellite.setChecked(true);
            rbNormal.setChecked(false);
        }
    }


    /**
     * 获取页面传递参数
     */
    private void getIntentData() {
        Object obj = IntentUtils.getIntentData(activity);
        if (obj != null) {
            if (obj instanceof CarMapData) {
            }
        }
    }


    //==================网络请求===================
    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APCarMapDetailActivity);
    }

    @Override
    public void httpCallBackListener(int url_id, int pos, Object obj) {
    }

    @Override
    public void httpCallBackListenerError(int url_id, int errorType, Object obj) {
        DialogUtils.showProgressDialog(activity);
    }


    //==================控制===================
    @Override
    public boolean slideBack() {
        return true;
    }


    //==================页面生命周期等===================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView and initMap look up their views.
        setContentView(R.layout.activity_car_map_alarm_point2);
        initView();
        initMap(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume (), 实现地图生命周期管理
        if (map != null) {
            map.onResume();
        }
        // Restarts the car after a pause; the runnable's guards make this a no-op before the route
        // is drawn or after a run-once pass has ended.
        handler.post(moveMarkerRunnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause (), 实现地图生命周期管理
        if (map != null) {
            map.onPause();
        }
        // Drops pending ticks so the car does not move while the map view is paused.
        handler.removeCallbacks(moveMarkerRunnable);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView. onSaveInstanceState (outState), 实现地图生命周期管理
        map.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // A pending Flutter result is answered once with an empty string and then cleared in
        // finally, so it is not answered again even if success throws.
        if (PluginShared.flutterResult != null) {
            try {
                //回调返回
                PluginShared.flutterResult.success("");
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                PluginShared.flutterResult = null;
            }
        }
        ARouterPath.Map.CarMapAlarmPointData = null;
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        if (mBaiduMap != null) {
            mBaiduMap.hideInfoWindow();
            mBaiduMap.clear();
        }
        if (map != null) {
            map.onDestroy();
        }
        // onDestroy runs on the main thread, so once the callbacks are removed no queued tick can
        // touch the cleared marker.
        handler.removeCallbacks(moveMarkerRunnable);
    }


    //=================地图点=================

    private boolean mapOk = false;

    /**
     * Creates the map view, turns off tilt and rotate gestures, centres the map on SysUtil's
     * default point at zoom 18, places the compass, and registers the load and marker-click
     * callbacks. Overlays are drawn only in onMapLoaded.
     */
    private void initMap(Bundle savedInstanceState) {
        //初始化底图
        map = findViewById(R.id.mapView);
        map.onCreate(this, savedInstanceState);
        mBaiduMap = map.getMap();

        //设置不能俯视
        mBaiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        //设置不能旋转
        mBaiduMap.getUiSettings().setRotateGesturesEnabled(false);


        //设置初始中心点和缩放级别
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(new LatLng(SysUtil.cdLat(), SysUtil.cdLng()));
        builder.zoom(18f);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        //指南针的位置和显示
        mBaiduMap.setCompassPosition(new Point(
                DensityUtils.dp2px(activity, 30),
                DensityUtils.dp2px(activity, 30)));

        //地图加载完毕
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // Clearing first removes anything added before the load finished, so overlays are
                // not drawn twice.
                mBaiduMap.clear();
                mapOk = true;
                //设置地图类型
                mBaiduMap.setMapType(MAP_STATE);
                setMapData();
            }
        });

        //放大
        MapStatus ms = new MapStatus.Builder().zoom(18).build();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(ms));


        // A marker's extra Bundle decides what a tap does. A "data" string shows a title-only
        // InfoWindow with a y offset of -57; otherwise a "photos" list opens the image viewer.
        // Markers with neither, such as the car, return false, which leaves the tap to the map.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Log.d("TAG", "执行了监听图标方法");
                Bundle extraInfo = marker.getExtraInfo();
                if (extraInfo == null) {
                    return false;
                }
                if (extraInfo.get("data") != null) {
                    View inflate = getLayoutInflater().inflate(R.layout.custom_info_contents3, null);
                    TextView title_tv = (TextView) inflate.findViewById(R.id.title);
                    TextView msg_tv = (TextView) inflate.findViewById(R.id.msg);
                    View nextImg = (View) inflate.findViewById(R.id.nextImg);
                    msg_tv.setVisibility(View.GONE);
                    nextImg.setVisibility(View.GONE);
                    final String title = (String) extraInfo.get("data");
                    title_tv.setText(title);
                    LatLng ll = marker.getPosition();
                    //创建InfoWindow展示的view
                    InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
                        @Override
                        public void onInfoWindowClick() {
                        }
                    };
                    InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(inflate), ll, -57, listener);
                    //显示InfoWindow
                    mBaiduMap.showInfoWindow(mInfoWindow);
                    return true;
                }
                if (extraInfo.get("photos") != null) {
                    List<String> photos = (List<String>) extraInfo.get("photos");
                    if (!SysUtil.isListEmpty(photos)) {
                        FileUtils.showBigImg(activity, photos);
                    }
                    return true;
                }
                return false;
            }
        });


    }


    /**
     * Draws the fence, the route and the end points, and collects every drawn coordinate into
     * points so that setShowAll can fit them all in view with 50 dp padding. Fence, start and end
     * points with a latitude of 0 or below are skipped; route points are taken as given.
     */
    private void setMapData() {
        List<LatLng> points = new ArrayList<>();
        // 定义多边形的顶点坐标（百度地图使用BD09坐标系）
        if (!SysUtil.isListEmpty(intentData.getFenceData())) {
            List<LatLng> fenceLen = new ArrayList<>();
            for (LocationData locationData : intentData.getFenceData()) {
                if (locationData.getLat() > 0) {
                    LatLng pointNew = new LatLng(locationData.getLat(), locationData.getLng());
                    points.add(pointNew);
                    fenceLen.add(pointNew);
                }
            }
            // A polygon needs three vertices; with fewer the fence is not drawn.
            OverlayOptions polygonOption = fenceLen.size() < 3 ? null : new PolygonOptions()
                    .points(fenceLen)
                    .stroke(new Stroke(6, Color.parseColor("#FF5152"))) // 设置边框颜色和宽度
                    .dottedStroke(true) // 设置边框为虚线
                    .fillColor(Color.parseColor("#20FF5152")); // 设置填充颜色
            // The end icon switches to the area image whenever fence data is present, even when
            // too few vertices remain to draw the polygon.
            imEnd.setImageResource(R.drawable.ic_map_area);
            if (polygonOption != null) mBaiduMap.addOverlay(polygonOption);

        }

        //设置行车路线
        if (!SysUtil.isListEmpty(intentData.getTicketLine())) {
            List<LatLng> roadLen = new ArrayList<>();
            for (LocationData locationData : intentData.getTicketLine()) {
                LatLng pointNew = new LatLng(locationData.getLat(), locationData.getLng());
                points.add(pointNew);
                roadLen.add(pointNew);
            }
            // The route always uses code 3, the red arrow texture, and the same list drives the
            // car animation.
            drawLine(roadLen, getColor("3"));
            drawLineRunCar(roadLen);
        }

        //终点
        if (intentData.getPointEnd() != null) {
            if (intentData.getPointEnd().getLat() > 0) {
                LatLng point = new LatLng(intentData.getPointEnd().getLat(), intentData.getPointEnd().getLng());
                points.add(point);
                BaiduMapUtils.addMapDotPhoto(activity, mBaiduMap,
                        intentData.getPointEnd().getLat(),
                        intentData.getPointEnd().getLng(),
                        intentData.getTicketEndTime(), R.drawable.ic_map_end, intentData.getExitPhoto());
            }
        }
        //起点
        if (intentData.getPointStart() != null) {
            if (intentData.getPointStart().getLat() > 0) {
                LatLng point = new LatLng(intentData.getPointStart().getLat(), intentData.getPointStart().getLng());
                points.add(point);
                BaiduMapUtils.addMapDotPhoto(activity, mBaiduMap,
                        intentData.getPointStart().getLat(),
                        intentData.getPointStart().getLng(),
                        intentData.getTicketStartTime(), R.drawable.ic_map_start, intentData.getEnterPhoto());
            }
        }
        BaiduMapUtils.setShowAll(map, points, DensityUtils.dp2px(50));
    }

    /**
     * 轨迹颜色
     */
    private BitmapDescriptor getColor(String carFineType) {
        BitmapDescriptor bdDottedLine = null;
        switch (Integer.parseInt(carFineType)) {
            case 3:
                bdDottedLine = BitmapDescriptorFactory.fromAsset("icon_road_red_arrow.png");
                break;
            case 4:
                bdDottedLine = BitmapDescriptorFactory.fromAsset("icon_road_grey_arrow.png");
                break;
            case 2:
                bdDottedLine = BitmapDescriptorFactory.fromAsset("icon_road_blue_arrow.png");
                break;
            case 1:
                bdDottedLine = BitmapDescriptorFactory.fromAsset("icon_road_green_arrow.png");
                break;
            case 0:
                bdDottedLine = BitmapDescriptorFactory.fromAsset("icon_road_blue_arrow.png");
                break;
            default:
                bdDottedLine = BitmapDescriptorFactory.fromAsset("icon_road_green_arrow.png");
                break;
        }
        return bdDottedLine;
    }

}

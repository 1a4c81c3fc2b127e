/*
 * Shows a driver's planned routes on a Baidu map, drawing each non-empty group of steps as one
 * colored polyline with start and end markers, a legend row per line and dots for intermediate
 * stops that have an address. onCreate validates the intent data and only then builds the map. The
 * map-loaded callback calls setMapLineData, which first has getLatLngList rebuild the shared
 * coordinate lists and the center, then sets the legend, camera, polylines and dots from them.
 * Lifecycle overrides forward save, resume and destroy to the map view only when it exists.
 */
package cn.melrolin.tfblue.ui.wj.driver;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.comon.widget.wj.map.WjMapLineTextView;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.wj.WjDriverPlan;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.BaiduMapUtils;
import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.map.BaiduMapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity for the planned-route map; the intent must carry a List of step lists, one inner list
 * per planned line.
 */
public class WjDriverPlanMapActivity extends BaseActivity {


    private static final int TIME_INTERVAL = 80;
    private static final double DISTANCE = 0;

    private LinearLayout tagRoot;
    private Marker mMoveMarker;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APWjDriverPlanMapActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wj_driver_plan_map);
        Object intentData = IntentUtils.getIntentData(activity);
        if (null != intentData && intentData instanceof List) {
            // Unchecked cast: only the outer type is checked, so the inner elements are trusted to
            // be steps.
            this.intentData = (List<List<WjDriverPlan.Line.Step>>) intentData;
        }
        ViewUtils.initToolBarZJZC(activity, "规划线路", true, false);
        // When the intent data is missing or not a List, this returns before initMap, so mMapView
        // stays null; the lifecycle methods below check for that.
        if (null == this.intentData) {
            DialogUtils.showErrorDialog(activity, "数据错误", "点击确认退出此页面", () -> finish());
            return;
        }
        initTag();
        initMap(savedInstanceState);
    }

    private void initTag() {
        tagRoot = findViewById(R.id.tagRoot);
        // The legend stays hidden until setTags fills it once the map has loaded.
        tagRoot.setVisibility(View.INVISIBLE);
    }

    /**
     * Legend entries must match drawPolyLine's color indices: index 0 belongs to latlngs, and
     * planned line i uses i + 1. Each list in latlngListList is non-empty, so both loops number
     * them the same way, including single-point lines that get a tag but no polyline.
     */
    private void setTags() {
        tagRoot.removeAllViews();
        tagRoot.setVisibility(View.VISIBLE);
        if (!SysUtil.isListEmpty(latlngs) && latlngs.size() > 1) {
            WjMapLineTextView wjMapLineTextView = new WjMapLineTextView(activity);
            wjMapLineTextView.setValue(KayoUtils.getWJMapLineColor(0), "实际线路");
            tagRoot.addView(wjMapLineTextView);
        }
        for (int i = 0; i < latlngListList.size(); i++) {
            WjMapLineTextView wjMapLineTextView = new WjMapLineTextView(activity);
            wjMapLineTextView.setValue(KayoUtils.getWJMapLineColor(i + 1), "规划线路");
            tagRoot.addView(wjMapLineTextView);
        }
    }

    private TextureMapView mMapView;
    private BaiduMap mBaiduMap;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //保存地图的状态
        if (null != mMapView) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁地图
        if (null != mMapView) {
            mMapView.onDestroy();
        }
        if (null != mBaiduMap) {
            mBaiduMap.clear();
        }
    }

    private void initMap(Bundle savedInstanceState) {
        mMapView = findViewById(R.id.mapView);
        mMapView.onCreate(this, savedInstanceState);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.getUiSettings().setCompassEnabled(true);
        //设置地图旋转角度
        MapStatus ms = new MapStatus.Builder(mBaiduMap.getMapStatus()).rotate(-1).build();
        MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(ms);
        mBaiduMap.setMapStatus(u);
        // Line data is drawn only after the map reports it has loaded, because setMapLineData
        // moves the camera and adds overlays.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                setMapLineData();
            }
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        try {
            if (null != mMapView) {
                mMapView.onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One coordinate list per planned line, holding only the non-empty ones; getLatLngList
     * rebuilds it.
     */
    List<List<LatLng>> latlngListList = new ArrayList<>();
    /**
     * Actual-route points, drawn with color index 0; a line is drawn and a legend entry added only
     * when it holds two or more points.
     */
    private List<LatLng> latlngs = new ArrayList<>();
    /**
     * Every planned point from all lines, flattened; used to fit the camera to the whole plan.
     */
    private List<LatLng> latlngsTmp = new ArrayList<>();
    private List<List<WjDriverPlan.Line.Step>> intentData;

    private void setMapLineData() {
        // Must run first: setTags, the center and drawPolyLine all read the lists and sums it
        // rebuilds.
        getLatLngList();
        setTags();
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(new LatLng(centerLat, centerLng));
        builder.zoom(12);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        drawPolyLine();
        mMapView.showZoomControls(false);
        // After the first jump to the averaged center at zoom 12, this animates to bounds that
        // cover every planned point, when there are any.
        if (!SysUtil.isListEmpty(latlngsTmp) ) {
            mBaiduMap.animateMapStatus(new BaiduMapUtil().setLatLngBounds(latlngsTmp, mMapView));
        }
        // In each step list the first and last steps get no dot, since they are the route's start
        // and end. Only inner steps with a non-empty address get one. position counts every step,
        // including those without an address, so a 4-step list makes dots only for steps 1 and 2.
        for (List<WjDriverPlan.Line.Step> list : intentData) {
            if (!SysUtil.isListEmpty(list)) {
                int position = 0;
                for (WjDriverPlan.Line.Step step : list) {
                    if (!SysUtil.isStrEmpty(step.getAddress())) {
                        if (position == 0) {
                            //计划起点
                        } else if (position == list.size() - 1) {
                            //计划终点
                        } else {
                            BaiduMapUtils.addMapDot(activity, mBaiduMap, step);
                        }
                    }
                    position++;
                }
            }
        }
    }

    /**
     * Sums of all latitudes and longitudes while getLatLngList runs, then replaced by their
     * averages, or by the SysUtil defaults.
     */
    double centerLat = 0;
    double centerLng = 0;
    int latlngSize = 0;

    private void getLatLngList() {
        latlngs.clear();
        latlngsTmp.clear();
        centerLat = 0;
        centerLng = 0;
        latlngSize = 0;
        latlngsTmp.clear();
        latlngListList.clear();
        if (!SysUtil.isListEmpty(intentData)) {
            for (List<WjDriverPlan.Line.Step> list : intentData) {
                List<LatLng> tmpLatlngs = new ArrayList<>();
                if (!SysUtil.isListEmpty(list)) {
                    for (WjDriverPlan.Line.Step step : list) {
                        // A coordinate that cannot be parsed falls back to the SysUtil default
                        // latitude or longitude, so each step still adds a point.
                        double lat = SysUtil.stringToDouble(step.getLat(), SysUtil.cdLat());
                        double lng = SysUtil.stringToDouble(step.getLng(), SysUtil.cdLng());
                        LatLng latLng = new LatLng(lat, lng);
                        tmpLatlngs.add(latLng);
                        centerLat += lat;
                        centerLng += lng;
                        latlngSize++;
                        latlngsTmp.add(latLng);
                    }
                }
                if (!SysUtil.isListEmpty(tmpLatlngs)) {
                    latlngListList.add(tmpLatlngs);
                }
            }
        }
        // Averages are used only when there is at least one point and both sums are above DISTANCE
        // (0); otherwise the defaults are used. Example: latitudes 30 and 32 with positive
        // longitudes give centerLat = 62 / 2 = 31.
        if (latlngSize == 0 || (DISTANCE >= centerLat) || (DISTANCE >= centerLng)) {
            centerLat = SysUtil.cdLat();
            centerLng = SysUtil.cdLng();
        } else {
            centerLat = centerLat / latlngSize;
            centerLng = centerLng / latlngSize;
        }
    }

    /**
     * Draws latlngs with color 0, then each planned line with colors 1, 2, … in list order;
     * kpositon advances only for non-empty lists.
     */
    private void drawPolyLine() {
        int position = 0;

        doDarwPolyLine(latlngs, position);
        if (!SysUtil.isListEmpty(latlngListList)) {
            position++;
            int kpositon = position;
            for (List<LatLng> latLngs : latlngListList) {
                if (!SysUtil.isListEmpty(latLngs)) {
                    doDarwPolyLine(latLngs, kpositon);
                    kpositon++;
                }
            }
        }
    }

    private void doDarwPolyLine(List<LatLng> tmpLatlngListList, int position) {
        // A line needs at least two points; shorter lists draw nothing, neither polyline nor
        // markers.
        if (SysUtil.isListEmpty(tmpLatlngListList) || tmpLatlngListList.size() < 2) {
            return;
        }
        int wjMapLineColor = KayoUtils.getWJMapLineColor(position);
        // Copies the points into a fresh list that the polyline options receive.
        List<LatLng> latlngsTmp = new ArrayList<>();
        for (int j = 0; j < tmpLatlngListList.size(); j++) {
            latlngsTmp.add(tmpLatlngListList.get(j));
        }

        PolylineOptions mOverlayOptions = new PolylineOptions()
                .points(latlngsTmp)
                .width(DensityUtils.dp2px(activity, 2f))
                //得到颜色
                .color(wjMapLineColor);
        Polyline mPolyline = (Polyline) mBaiduMap.addOverlay(mOverlayOptions);

        // Places the start icon on the first point and the end icon on the last; the anchor puts
        // the icon's lower middle on the coordinate.
        if (!SysUtil.isListEmpty(tmpLatlngListList) && tmpLatlngListList.size() > 1) {
            MarkerOptions startMarkerOptions = new MarkerOptions()
                    .flat(true)
                    .anchor(0.5f, 0.89f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_car_map_start))
                    .position(latlngsTmp.get(0))
                    .rotate(0);
            mBaiduMap.addOverlay(startMarkerOptions);


            MarkerOptions endMarkerOptions = new MarkerOptions()
                    .flat(true)
                    .anchor(0.5f, 0.89f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_car_map_end))
                    .position(latlngsTmp.get(tmpLatlngListList.size() - 1))
                    .rotate(0);
            mBaiduMap.addOverlay(endMarkerOptions);

        }

    }

    // 根据两点算取图标转的角度
    private double getAngle(LatLng fromPoint, LatLng toPoint) {
        // Heading in degrees from fromPoint to toPoint, with latitude as y and longitude as x.
        // Equal longitudes give 0 when moving to a higher latitude and 180 otherwise. Otherwise
        // the result is atan(slope) in degrees minus 90, plus 180 when the latitude change and the
        // slope have opposite signs. Example: (0,0) to (1,1) gives slope 1, atan 45°, so 45 − 90 =
        // −45.
        double slope = getSlope(fromPoint, toPoint);
        if (slope == Double.MAX_VALUE) {
            if (toPoint.latitude > fromPoint.latitude) {
                return 0;
            } else {
                return 180;
            }
        }
        float deltAngle = 0;
        if ((toPoint.latitude - fromPoint.latitude) * slope < 0) {
            deltAngle = 180;
        }
        double radio = Math.atan(slope);
        double angle = 180 * (radio / Math.PI) + deltAngle - 90;
        return angle;
    }

    // 根据点和斜率算取截距
    private double getInterception(double slope, LatLng point) {
        // Intercept b of lat = slope·lng + b through the point.
        double interception = point.latitude - slope * point.longitude;
        return interception;
    }

    // 算取斜率
    private double getSlope(LatLng fromPoint, LatLng toPoint) {
        // Equal longitudes would divide by zero, so Double.MAX_VALUE serves as the vertical-line
        // sentinel that getAngle and getXMoveDistance check for.
        if (toPoint.longitude == fromPoint.longitude) {
            return Double.MAX_VALUE;
        }
        double slope = ((toPoint.latitude - fromPoint.latitude) / (toPoint.longitude - fromPoint.longitude));
        return slope;

    }

    // 计算每次移动的距离
    private double getXMoveDistance(double slope) {
        if (slope == Double.MAX_VALUE) {
            return DISTANCE;
        }
        // Longitude share of a step of length DISTANCE along the slope: |DISTANCE·k| / √(1 + k²).
        return Math.abs((DISTANCE * slope) / Math.sqrt(1 + slope * slope));
    }

    @Override
    public void handleMsg(Message message) {

    }

    @Override
    public void httpCallBackListener(int httpWhat, int what, Object obj) {

    }

    @Override
    public void httpCallBackListenerError(int httpWhat, int what, Object obj) {

    }

    @Override
    public boolean slideBack() {
        return false;
    }

}

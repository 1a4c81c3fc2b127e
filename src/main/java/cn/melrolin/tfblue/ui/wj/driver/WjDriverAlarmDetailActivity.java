/*
 * Shows one driver alarm on a Baidu map: the alarm's actual track and its planned routes as
 * coloured polylines with start and end markers, address dots along the plans, and a legend above
 * the map. The alarm passed in the intent supplies the id and car number, and the detail is
 * fetched only after the map reports it has loaded. The response fills carInfoLineList with the
 * actual points and carInfoLineListList with one list per planned line. setMapLineData then turns
 * those into LatLng lists, writes the legend, centres on the average point, draws the lines and
 * fits the view to every point. A missing or wrong intent object stops setup before the map is
 * created, so the map fields stay null in that case.
 */
package cn.melrolin.tfblue.ui.wj.driver;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.bean.old.LocationDataLite;
import com.sellatra.commonlib.bean.old.carinfo.CarInfoLine;
import com.sellatra.commonlib.bean.wj.WjDriverPlan;
import com.sellatra.commonlib.bean.wj.form.DriverAlarm;
import com.sellatra.commonlib.bean.wj.form.DriverFormAlarmDetail;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.BaiduMapUtils;
import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.WjDataUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.util.map.BaiduMapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 司机报警详情，地图上显示实际线路与规划线路
 */
public class WjDriverAlarmDetailActivity extends BaseActivity {
    private TextureMapView mMapView;
    private BaiduMap mBaiduMap;
    /**
     * Alarm read from the intent; its id drives the detail request and its car number becomes the
     * toolbar title.
     */
    private DriverAlarm intentData;
    private TextView errorType, time, location;

    /**
     * Points of the actual track, replaced on each detail response and read by getLatLngList.
     */
    private List<CarInfoLine> carInfoLineList = new ArrayList<>();
    /**
     * One list per planned line, each holding the line's start, those of its steps with non-zero
     * coordinates, and its end.
     */
    private List<List<CarInfoLine>> carInfoLineListList = new ArrayList<>();

    /**
     * Gets only non-empty lists, so the legend's i + 1 colour index matches the index drawPolyLine
     * gives each planned line.
     */
    List<List<LatLng>> latlngListList = new ArrayList<>();//地图计划线路资源点集合
    private List<LatLng> latlngs = new ArrayList<>();//地图实际线路资源点集合
    /**
     * Every point of both the actual and the planned lines, used only to fit the camera to their
     * bounds.
     */
    private List<LatLng> latlngsTmp = new ArrayList<>();

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APWjDriverAlarmDetailActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wj_activity_driver_alarm_detail);

        // On failure this returns before initView and initMap, which is why the map lifecycle
        // overrides check mMapView for null.
        if (!getIntentData()) {
            DialogUtils.showErrorDialog(activity, "错误提示", "数据错误", () -> finish());
            return;
        }
        ViewUtils.initToolBarZJZC(activity, intentData.getCar_num(), true, false);
        initView();
        initMap(savedInstanceState);
    }

    private void queryData() {
        // The response arrives in httpCallBackListener with what equal to
        // MSG_WJ_DO_FORM_ALARM_DETAIL.
        HttpQueryUtils.share().queryWjTrashForm.getFormAlarmDetail(intentData.getId(), this);
    }


    private boolean getIntentData() {
        Object object = IntentUtils.getIntentData(activity);
        // instanceof already rejects null, so a missing object and an object of any other type
        // both count as bad data.
        if (null != object && object instanceof DriverAlarm) {
            intentData = (DriverAlarm) object;
            return true;
        }
        return false;
    }

    private void initView() {
        errorType = findViewById(R.id.errorType);
        time = findViewById(R.id.time);
        location = findViewById(R.id.location);
        initTag();
    }

    @Override
    public void httpCallBackListener(int what, int isFromCache, Object object) {

        if (what == PlatformDefine.MSG_WJ_DO_FORM_ALARM_DETAIL) {
            // For this message the callback object is taken to be a RetData wrapping a
            // DriverFormAlarmDetail.
            DriverFormAlarmDetail data = (DriverFormAlarmDetail) ((RetData) object).getData();
            carInfoLineList.clear();
            carInfoLineListList.clear();

            if (null != data) {
                IdName isNameAlarmType = WjDataUtils.getAlarmType(data.getAlarm_type());
                String alarmTypeName = isNameAlarmType.getName();
                // For this alarm type the parking time is appended, e.g. a parking_time of 15
                // shows as the type name followed by "  (15分钟)".
                if (SysUtil.equals(alarmTypeName, "商砼")) {
                    alarmTypeName += "  (" + data.getParking_time() + "分钟)";
                }
                errorType.setText(alarmTypeName);
                errorType.setTextColor(isNameAlarmType.getColor());
                time.setText(TimeUtils.getWjTime(data.getCreated_time()));
                location.setText(data.getAddress());

                List<CarInfoLine> alarmPoints = data.getPoints();
                List<WjDriverPlan> routes = data.getRoutes();

                carInfoLineList.clear();
                carInfoLineListList.clear();

                if (!SysUtil.isListEmpty(alarmPoints)) {
                    carInfoLineList.addAll(alarmPoints);
                }

                double lat, lng;

                List<LocationDataLite> dotList = new ArrayList<>();

                if (!SysUtil.isListEmpty(routes)) {
                    for (WjDriverPlan plan : routes) {
                        List<WjDriverPlan.Line> lineList = plan.getLine();
                        if (!SysUtil.isListEmpty(lineList)) {
                            for (WjDriverPlan.Line line : lineList) {
                                List<CarInfoLine> lineBeans = new ArrayList<>();
                                List<WjDriverPlan.Line.Step> steps = line.getSteps();
                                if (!SysUtil.isListEmpty(steps)) {
                                    for (WjDriverPlan.Line.Step step : steps) {
                                        // Missing or unparseable coordinates become 0, which the
                                        // check below uses to keep the step out of the polyline.
                                        lat = SysUtil.stringToDouble(step.getLat(), 0D);
                                        lng = SysUtil.stringToDouble(step.getLng(), 0D);

                                        // A step with an address becomes a map dot even when its
                                        // coordinates parsed to 0.
                                        if (!SysUtil.isStrEmpty(step.getAddress())) {
                                            dotList.add(new LocationDataLite(lat, lng, step.getAddress()));
                                        }

                                        if (0D != lat && 0D != lng) {
                                            lineBeans.add(new CarInfoLine(lat, lng));
                                        }
                                    }
                                }
                                lat = SysUtil.stringToDouble(line.getStart_lat(), 0D);
                                lng = SysUtil.stringToDouble(line.getStart_lng(), 0D);
                                // Start and end are added without the zero check, so lineBeans
                                // always holds at least these two points and each line in the
                                // response yields one planned polyline.
                                lineBeans.add(0, new CarInfoLine(lat, lng));//起点
                                lat = SysUtil.stringToDouble(line.getEnd_lat(), 0D);
                                lng = SysUtil.stringToDouble(line.getEnd_lng(), 0D);
                                lineBeans.add(new CarInfoLine(lat, lng));//终点
                                if (!SysUtil.isListEmpty(lineBeans)) {
                                    carInfoLineListList.add(lineBeans);
                                }
                            }
                        }
                    }
                }
                // Draws again now that both lists are filled; the first call from onMapLoaded ran
                // with empty lists and only set the default centre.
                setMapLineData();

                // Dots are added after the lines, one per step that carried an address.
                if (!SysUtil.isListEmpty(dotList)) {
                    for (LocationDataLite dot : dotList) {
                        BaiduMapUtils.addMapDot(activity, mBaiduMap, dot.getLat(), dot.getLng(), dot.getAddress(), false);
                    }
                }

            }
            // The progress dialog is hidden only for this message, and also when data is null.
            hideDialog();
        }
    }

    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public void httpCallBackListenerError(int what, int isFromCache, Object object) {
        // A failed request hides the progress dialog; the map keeps whatever it already showed.
        hideDialog();
    }

    @Override
    public boolean slideBack() {
        return false;
    }


    private static final double DISTANCE = 0.000d;
    private static final int TIME_INTERVAL = 80;

    private Marker mMoveMarker;

    /**
     * Running sums of every point's coordinates, built in getLatLngList and turned into the
     * average there; latlngSize counts the points summed.
     */
    double centerLat = 0D;
    double centerLng = 0D;
    int latlngSize = 0;
    private LinearLayout tagRoot;

    private void initTag() {
        tagRoot = findViewById(R.id.tagRoot);
        // The legend stays invisible until setTags fills it on the first setMapLineData call.
        tagRoot.setVisibility(View.INVISIBLE);
    }

    /**
     * Rebuilds the legend: one actual-track entry with colour index 0 when the track has at least
     * two points, then one planned entry per planned line with colour index i + 1, in the order
     * drawPolyLine uses.
     */
    private void setTags() {
        tagRoot.removeAllViews();
        tagRoot.setVisibility(View.VISIBLE);

        int lineIndex = 0;

        if (!SysUtil.isListEmpty(latlngs) && latlngs.size() > 1) {
            WjMapLineTextView tmp = new WjMapLineTextView(activity);
            tmp.setValue(KayoUtils.getWJMapLineColor(lineIndex), "实际线路");
            tagRoot.addView(tmp);
        }
        for (int i = 0; i < latlngListList.size(); i++) {
            WjMapLineTextView tmp = new WjMapLineTextView(activity);
            tmp.setValue(KayoUtils.getWJMapLineColor(i + 1), "规划线路");
            tagRoot.addView(tmp);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 数据错误时地图未初始化
        if (null != mMapView) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (null != mMapView) {
            mMapView.onDestroy();
        }
        if (null != mBaiduMap) {
            mBaiduMap.clear();
        }
    }

    private void initMap(Bundle savedInstanceState) {
        mMapView = findViewById(R.id.mapView);
        // The map view is created here with the saved state before getMap is called on it.
        mMapView.onCreate(this, savedInstanceState);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.getUiSettings().setCompassEnabled(true);
        // Applies a -1 degree rotation on top of the current map status.
        MapStatus ms = new MapStatus.Builder(mBaiduMap.getMapStatus()).rotate(-1.0f).build();
        MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(ms);
        mBaiduMap.setMapStatus(msu);

        // queryData is called only from this callback, so the detail response always arrives after
        // the map has loaded.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                setMapLineData();
                queryData();//最后网络请求
            }
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Any exception from resuming the map is printed instead of reaching the activity.
        try {
            if (null != mMapView) {
                mMapView.onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置线路数据
     */
    private void setMapLineData() {
        //获取坐标点列表
        getLatLngList();

        //添加tag
        setTags();

        //以中间点为中心设置缩放级别
        LatLng midLatLng = new LatLng(centerLat, centerLng);
        // Centres on the averaged point at zoom 12 first; when there are points, the bounds
        // animation below replaces this view.
        MapStatus.Builder status = new MapStatus.Builder();
        status.target(midLatLng);
        float mapLevel = 12;
        status.zoom(mapLevel);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(status.build()));

        //画线路
        drawPolyLine();

        //隐藏地图缩放控件
        mMapView.showZoomControls(false);

        // Fits the camera to all actual and planned points; with no points the view stays on the
        // default centre set in getLatLngList.
        if (!SysUtil.isListEmpty(latlngsTmp)) {
            BaiduMapUtil baiduMapUtil = new BaiduMapUtil();
            MapStatusUpdate latLngBounds = baiduMapUtil.setLatLngBounds(latlngsTmp, mMapView);
            mBaiduMap.animateMapStatus(latLngBounds);
        }
    }

    /**
     * Rebuilds latlngs, latlngListList and latlngsTmp from the CarInfoLine lists and computes the
     * average centre. Example: points (30, 104) and (32, 106) sum to (62, 210) over 2 points,
     * giving a centre of (31, 105).
     */
    private void getLatLngList() {
        latlngs.clear();
        latlngsTmp.clear();
        centerLat = 0D;
        centerLng = 0D;
        latlngSize = 0;
        latlngsTmp.clear();

        latlngListList.clear();
        if (!SysUtil.isListEmpty(carInfoLineListList)) {
            for (List<CarInfoLine> item : carInfoLineListList) {
                // This local list shadows the field of the same name; the field is cleared and
                // refilled with the actual track after this loop.
                List<LatLng> latlngs = new ArrayList<>();
                if (!SysUtil.isListEmpty(item)) {
                    for (CarInfoLine point : item) {
                        LatLng latLng = new LatLng(point.getLat(), point.getLng());
                        latlngs.add(latLng);
                        centerLat += point.getLat();
                        centerLng += point.getLng();
                        latlngSize++;
                        latlngsTmp.add(latLng);
                    }
                }
                if (!SysUtil.isListEmpty(latlngs)) {
                    latlngListList.add(latlngs);
                }
            }
        }

        latlngs.clear();
        if (!SysUtil.isListEmpty(carInfoLineList)) {
            for (CarInfoLine point : carInfoLineList) {
                LatLng latLng = new LatLng(point.getLat(), point.getLng());
                latlngs.add(latLng);
                centerLat += point.getLat();
                centerLng += point.getLng();
                latlngSize++;
                latlngsTmp.add(latLng);
            }
        }

        // Uses the SysUtil default centre when no points were summed or when either coordinate sum
        // is not positive.
        if (0 == latlngSize || 0D >= centerLat || 0D >= centerLng) {
            centerLat = SysUtil.cdLat();
            centerLng = SysUtil.cdLng();
        } else {
            centerLat = centerLat / (latlngSize);
            centerLng = centerLng / (latlngSize);
        }
    }

    /**
     * Draws the actual track with index 0, then each planned line with index 1, 2 and so on, so
     * its colours follow the legend order.
     */
    private void drawPolyLine() {
        doDarwPolyLine(latlngs, 0);
        if (!SysUtil.isListEmpty(latlngListList)) {
            int lineIndex = 1;
            for (List<LatLng> lineLatlngs : latlngListList) {
                if (!SysUtil.isListEmpty(lineLatlngs)) {
                    doDarwPolyLine(lineLatlngs, lineIndex);
                    lineIndex++;
                }
            }
        }
    }

    /**
     * 画线
     */
    private void doDarwPolyLine(List<LatLng> tmpLatlngs, int lineIndex) {
        // A polyline needs at least two points, so empty or single-point lists draw nothing.
        if (SysUtil.isListEmpty(tmpLatlngs) || tmpLatlngs.size() < 2) {
            return;
        }
        // Index 0, the actual track, uses this fixed green; every other index takes its colour
        // from the shared line palette.
        int color = Color.parseColor("#46D868");
        if (0 != lineIndex) {
            color = KayoUtils.getWJMapLineColor(lineIndex);
        }

        List<LatLng> points = new ArrayList<>();
        for (int i = 0; i < tmpLatlngs.size(); i++) {
            points.add(tmpLatlngs.get(i));
        }
        // Line width is 2 dp converted to pixels for the screen density.
        OverlayOptions ooPolyline = new PolylineOptions().points(points).width(DensityUtils.dp2px(activity, 2)).color(color);
        Polyline mPolyline = (Polyline) mBaiduMap.addOverlay(ooPolyline);

        if (!SysUtil.isListEmpty(tmpLatlngs) && tmpLatlngs.size() > 1) {
            // 设定marker图标
            OverlayOptions markerOptions = new MarkerOptions()
                    .flat(true)
                    .anchor(0.5f, 0.89f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_car_map_start))
                    .position(points.get(0))
                    .rotate((float) 0);
            // Start marker on the first point; the 0.89 vertical anchor puts the point near the
            // bottom of the icon.
            mBaiduMap.addOverlay(markerOptions);

            markerOptions = new MarkerOptions()
                    .flat(true)
                    .anchor(0.5f, 0.89f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_car_map_end))
                    .position(points.get(tmpLatlngs.size() - 1))
                    .rotate((float) 0);
            // End marker on the last point, anchored the same way.
            mBaiduMap.addOverlay(markerOptions);
        }
    }

    //求两点的角度
    private double getAngle(LatLng startPoint, LatLng endPoint) {
        // Returns the heading in degrees from start to end, based on the latitude-over-longitude
        // slope; equal longitudes give 0 when the end has the higher latitude, otherwise 180.
        // Example: from (0, 0) to (1, 1) the slope is 1, no 180 is added, atan gives 45, so the
        // result is 45 - 90 = -45.
        double slope = getSlope(startPoint, endPoint);
        if (slope == Double.MAX_VALUE) {
            if (endPoint.latitude > startPoint.latitude) {
                return 0f;
            } else {
                return 180f;
            }
        }
        float deltAngle = 0;
        // Adds 180 when the latitude change and the slope have opposite signs, which tells apart
        // the two directions along one slope.
        if ((endPoint.latitude - startPoint.latitude) * slope < 0) {
            deltAngle = 180f;
        }
        double radio = Math.atan(slope);
        double angle = 180 * (radio / Math.PI) + deltAngle - 90;
        return angle;
    }

    //求截距
    private double getInterception(double slope, LatLng point) {

        // Latitude at longitude 0 of the line through the point: lat - slope × lng.
        double interception = point.latitude - slope * point.longitude;
        return interception;
    }


    //计算斜率
    private double getSlope(LatLng fromPoint, LatLng toPoint) {
        // Double.MAX_VALUE marks a vertical line of equal longitudes; getAngle and
        // getXMoveDistance test for it.
        if (toPoint.longitude == fromPoint.longitude) {
            return Double.MAX_VALUE;
        }
        double slope = ((toPoint.latitude - fromPoint.latitude) / (toPoint.longitude - fromPoint.longitude));
        return slope;

    }

    /**
     * 算取X轴移动距离
     */
    private double getXMoveDistance(double slope) {
        // Longitude part of a DISTANCE-long step along a line of this slope, |DISTANCE × slope| /
        // sqrt(1 + slope²); a vertical line returns DISTANCE itself.
        if (slope == Double.MAX_VALUE) {
            return DISTANCE;
        }
        return Math.abs((DISTANCE * slope) / Math.sqrt(1 + slope * slope));
    }

}

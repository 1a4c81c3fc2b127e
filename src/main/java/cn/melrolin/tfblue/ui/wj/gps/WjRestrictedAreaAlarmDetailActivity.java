/*
 * Shows one restricted-area violation on a Baidu map alongside its ledger details. The screen
 * opens with either a ledger record, which also fills the text fields and the track-replay link,
 * or a bare id; with anything else it shows an error and finishes. The map is set up first, and
 * the detail request goes out only once the map reports it has loaded. The response draws the area
 * polygon, the vehicle track and the marked points. For one of the two response types it also
 * fills the limit panel and fits the view to the area plus the track.
 */
package cn.melrolin.tfblue.ui.wj.gps;

import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.util.dialog.DialogUtils;
import cn.melrolin.tfblue.util.dialog.wj.TrafficControlDialog;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.sellatra.commonlib.base.router.ARouterIntent;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.gpsSkynet.IllegalLedgerBean;
import com.sellatra.commonlib.bean.urban.car.CarMapData;
import com.sellatra.commonlib.bean.wj.form.DriverXXQDetail;
import com.sellatra.commonlib.bean.wj.gps.RestrictedAreaIllegalDetail;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.BaiduMapUtils;
import com.sellatra.commonlib.util.BaseViewUtils;
import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.util.map.BaiduMapUtil;
import com.sellatra.commonlib.widget.common.FullToolbarView;
import com.sellatra.commonlib.widget.common.RoundLayout;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * 限制区域报警详情
 */
public class WjRestrictedAreaAlarmDetailActivity extends BaseActivity {
    private LinearLayout carLine;
    private FullToolbarView fullToolbarView;
    private TextureMapView mMapView;
    private BaiduMap mBaiduMap;
    /**
     * Source for getLatLngList, read as point_y for latitude and point_x for longitude; while it
     * is null or empty, the map centers on the SysUtil fallback coordinates.
     */
    private List<DriverXXQDetail.PointsBean> points;
    /**
     * Shared collector: getLatLngList fills it from points, and the newer response type clears it
     * and refills it with the closed polygon followed by the track, to fit the view.
     */
    private List<LatLng> latlngs = new ArrayList<>();
    /**
     * Copy of the points made only by getLatLngList; setMapLineData fits the view to these bounds
     * when the list is not empty.
     */
    private List<LatLng> latlngsTmp = new ArrayList<>();
    /**
     * Used as a running sum in getLatLngList, then replaced by the average or the fallback center.
     */
    double centerLat = 0.0;
    double centerLng = 0.0;
    int latlngSize = 0;
    private String title;
    /**
     * Id sent with the detail request; it is taken from iData.getId() or from a bare Integer
     * extra.
     */
    private int intentData;
    /**
     * Stays null when the screen was opened with only an id, and initView then leaves the ledger
     * fields empty.
     */
    private IllegalLedgerBean.Data iData;

    private TextView dialogTitle, dialogAddress, dialogAlarmNum;
    private LinearLayout dialogRoot;
    private TextView limitTimeTime;
    private TextView address2;
    private TextView timeIn;
    private TextView timeOut;
    private TextView transportName;
    private RoundLayout limitTimeRoot;
    private ImageView limitTimeIcon;
    private TextView dialogLimitSpeed;
    private TextView dialogLimitType;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APWjRestrictedAreaAlarmDetailActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wj_restricted_area_alarm_detail);
        BaseViewUtils.transparentStatusBar(activity);
        BaseViewUtils.setStatusBarColor(activity, true);

        // The intent extra decides the mode: a ledger record gives the id, the title and the
        // detail fields, while an Integer gives only the id, with the title taken from the intent
        // type. In both cases the title falls back to "违规详情".
        Object o = IntentUtils.getIntentData(activity);
        if (o instanceof IllegalLedgerBean.Data) {
            iData = (IllegalLedgerBean.Data) o;
            intentData = iData.getId();
            title = iData.getType() == null ? "违规详情" : iData.getType();
        } else if (o != null && o instanceof Integer) {
            intentData = (int) o;
            title = IntentUtils.getIntentType(activity);
            if (title == null) {
                title = "违规详情";
            }
        } else {
            // The early return skips initView and initMap, so no map exists and no request is
            // sent; the dialog's callback finishes the activity.
            DialogUtils.showErrorDialog(activity, "错误提示", "数据错误", this::finish);
            return;
        }
        // initView must run after title is set, because it writes the title to the toolbar, and
        // before initMap, whose load callback sends the query.
        initView();
        initMap(savedInstanceState);
        mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {

            }
        });
    }

    private void initView() {
        fullToolbarView = findViewById(cn.melrolin.tfblue_home.R.id.fullToolbarView);
        dialogRoot = findViewById(R.id.dialogRoot);
        carLine = findViewById(R.id.carLine);
        dialogTitle = findViewById(R.id.dialogTitle);
        dialogAddress = findViewById(R.id.dialogAddress);
        dialogAlarmNum = findViewById(R.id.dialogAlarmNum);
        limitTimeTime = findViewById(R.id.limitTimeTime);
        dialogLimitSpeed = findViewById(R.id.dialogLimitSpeed);
        dialogLimitType = findViewById(R.id.dialogLimitType);
        transportName = findViewById(R.id.transportName);
        timeOut = findViewById(R.id.timeOut);
        timeIn = findViewById(R.id.timeIn);
        address2 = findViewById(R.id.address2);
        limitTimeRoot = findViewById(R.id.limitTimeRoot);
        limitTimeIcon = findViewById(R.id.limitTimeIcon);

        // Driver accounts keep the toolbar's own title. title is never null here, because both
        // intent branches that reach this point assign a fallback.
        if (!KayoUtils.userTransDriver()) {
            fullToolbarView.getTitle().setText(title.toUpperCase());
        }
        if (iData == null) {
            return;
        }
        dialogTitle.setText(iData.getPlateNum());
        timeIn.setText(SysUtil.getData(iData.getInTime(), "无"));
        timeOut.setText(SysUtil.getData(iData.getOutTime(), "无"));

        // String concatenation turns a null road section into the text "null" instead of throwing;
        // "|" separators are shown as commas.
        address2.setText((iData.getRoadSection() + "").replace("|", ","));

        transportName.setText(iData.getTransportName());
        String restrictedAreaName = iData.getName();


        // Area type 3 appends a fixed "(30km/h)" to the name. showLimitDialog later rewrites this
        // text using the speed configured on the server.
        if (iData.getRestrictedAreaType() == 3) {
            restrictedAreaName = iData.getName() + "(30km/h)";
        }
        dialogAddress.setText(restrictedAreaName);

        // Builds a time window around the violation and opens the track-replay screen for the
        // plate.
        carLine.setOnClickListener(view -> {
            String plateNum = iData.getPlateNum();
            String startTimeInput = iData.getInTime();
            String todayNow = TimeUtils.getTodayNow();
            String endTimeInput = iData.getOutTime();

            // An empty out time means the vehicle may still be inside, so the window runs to the
            // present.
            if (SysUtil.isEmpty(endTimeInput)) {
                endTimeInput = todayNow;
            }

            Timestamp starTimestamp = TimeUtils.StringToTimestamp(startTimeInput);
            Timestamp endTimestamp = TimeUtils.StringToTimestamp(endTimeInput);
            if (starTimestamp == null) {
                // 无开始时间时取一天前
                starTimestamp = new Timestamp(System.currentTimeMillis() - 24 * 60 * 60 * 1000);
            }

            // 结束时间早于当前5分钟以上时向后延5分钟，否则以当前时间为结束时间
            int plusTimeMin;
            // Example with now at 11:00: an out time of 10:20 is 40 minutes old, so the end
            // becomes 10:25. An out time of 10:58, or one that cannot be parsed, is replaced by
            // 11:00 with no extension, so the end never passes the present.
            if (endTimestamp != null && TimeUtils.getNowTimestamp().getTime() - endTimestamp.getTime() >= 5 * 60 * 1000) {
                plusTimeMin = 5;
            } else {
                endTimestamp = new Timestamp(TimeUtils.currentTimeMillis());
                plusTimeMin = 0;
            }

            // The start always moves back 5 minutes. For example, an in time of 10:00 becomes
            // 09:55.
            Timestamp startTimestampNew = new Timestamp(starTimestamp.getTime() - 5 * 60 * 1000);
            Timestamp endTimestampNew = new Timestamp(endTimestamp.getTime() + plusTimeMin * 60 * 1000L);
            String startTimeNew = TimeUtils.TimestampToString(startTimestampNew);
            String endTimeNew = TimeUtils.TimestampToString(endTimestampNew);

            CarMapData carMapData = new CarMapData();
            carMapData.setPlate_num(plateNum);
            carMapData.setStartTime1(startTimeNew);
            carMapData.setStartTime(startTimeNew);
            carMapData.setEndTime(endTimeNew);
            // Both start fields carry the same shifted start; the index is fixed at 1.
            carMapData.setIndex(1);
            ARouterIntent.startActivityWithSerializable("/carMapMvc/CarMapLineActivity", carMapData);
        });
    }


    /**
     * Shows a progress dialog before the request. Both the success and the error callbacks close
     * it, so each path that sends a request also clears the dialog.
     */
    private void queryData() {
        DialogUtils.showProgressDialog(activity);
        // This activity is passed as the listener, so the result comes back through
        // httpCallBackListener or httpCallBackListenerError.
        HttpQueryUtils.share().queryWjTrashGps.getResNewtrictedIllegalDetail(intentData, this);
    }

    @Override
    public void httpCallBackListener(int type, int method, Object t) {
        if (type == PlatformDefine.MSG_WJ_GPS_GET_RESTRICTED_ILLEGAL_DETAIL) {
            RetData retData = (RetData) t;
            if (retData != null && retData.getData() != null) {
                RestrictedAreaIllegalDetail restrictedAreaIllegalDetail = (RestrictedAreaIllegalDetail) retData.getData();
                boolean hasRestrictedArea = false;
                if (restrictedAreaIllegalDetail.getInfo() != null) {
                    RestrictedAreaIllegalDetail.InfoBean info = restrictedAreaIllegalDetail.getInfo();
                    if (info != null) {
                        // 禁止的
                        boolean isRestricted = info.getPass_type() != 1;
                        List<RestrictedAreaIllegalDetail.InfoBean.AreaPointsBean> areaPoints = info.getArea_points();
                        if (!SysUtil.isListEmpty(areaPoints)) {
                            List<LatLng> cycle_latlngs = new ArrayList<>();
                            for (RestrictedAreaIllegalDetail.InfoBean.AreaPointsBean areaPoint : areaPoints) {
                                cycle_latlngs.add(new LatLng(areaPoint.getLat(), areaPoint.getLng()));
                            }
                            // Repeats the first vertex so that the outline drawn by drawCycle
                            // closes. For example, a 4-vertex area becomes 5 points.
                            cycle_latlngs.add(new LatLng(areaPoints.get(0).getLat(), areaPoints.get(0).getLng()));
                            drawCycle(isRestricted, cycle_latlngs);
                        }
                        // The map is recentered only when both coordinates are nonzero;
                        // centerToLatlng applies the same check.
                        if (0 != info.getLat() && 0 != info.getLng()) {
                            centerToLatlng(info.getLat(), info.getLng());
                        }
                        hasRestrictedArea = isRestricted;
                    }
                }

                if (!SysUtil.isListEmpty(restrictedAreaIllegalDetail.getPoints())) {
                    // This local list hides the latlngs field, so this branch leaves the field and
                    // the view bounds as they are.
                    List<LatLng> latlngs = new ArrayList<>();
                    for (RestrictedAreaIllegalDetail.PointsBean point : restrictedAreaIllegalDetail.getPoints()) {
                        latlngs.add(new LatLng(point.getLat(), point.getLng()));

                        // In a forbidden area only the points flagged with an alarm_speed of "1"
                        // are labelled with their speed and highlighted. In a pass-through area
                        // only the entry and exit points are labelled with their time plus "(进)"
                        // or "(出)".
                        if (hasRestrictedArea) {
                            if (SysUtil.equals(point.getAlarm_speed() + "", "1")) {
                                BaiduMapUtils.addMapDot(activity, mBaiduMap, point.getPoint_y(), point.getPoint_x(), point.getSpeed() + "", true);
                            }
                        } else {
                            if (SysUtil.equals(point.getPoint_type(), "in")) {
                                BaiduMapUtils.addMapDot(activity, mBaiduMap, point.getPoint_y(), point.getPoint_x(), point.getTime() + "(进)", false);
                            } else if (SysUtil.equals(point.getPoint_type(), "out")) {
                                BaiduMapUtils.addMapDot(activity, mBaiduMap, point.getPoint_y(), point.getPoint_x(), point.getTime() + "(出)", false);
                            }
                        }
                    }
                    // 绘制轨迹
                    doDarwPolyLine(latlngs);
                }
            }
        } else if (type == PlatformDefine.MSG_NEW_WJ_GPS_GET_RESTRICTED_ILLEGAL_DETAIL) {
            // Clears the field before refilling it, so that a repeated response does not stretch
            // the fitted bounds with stale points.
            latlngs.clear();
            RetData retData = (RetData) t;
            if (retData != null && retData.getData() != null) {
                RestrictedAreaIllegalDetail restrictedAreaIllegalDetail = (RestrictedAreaIllegalDetail) retData.getData();
                if (restrictedAreaIllegalDetail.getRestrictedArea() != null) {
                    RestrictedAreaIllegalDetail.RestrictedArea restrictedArea = restrictedAreaIllegalDetail.getRestrictedArea();
                    if (restrictedArea != null) {
                        boolean isRestricted = restrictedArea.getPassType() != 1;
                        List<RestrictedAreaIllegalDetail.RestrictedArea.Polygon> polygon = restrictedArea.getPolygon();
                        if (!SysUtil.isListEmpty(polygon)) {
                            List<LatLng> cycle_latlngs = new ArrayList<>();
                            for (RestrictedAreaIllegalDetail.RestrictedArea.Polygon polygon1 : polygon) {
                                cycle_latlngs.add(new LatLng(polygon1.getLat(), polygon1.getLng()));
                            }
                            cycle_latlngs.add(new LatLng(polygon.get(0).getLat(), polygon.get(0).getLng()));
                            drawCycle(isRestricted, cycle_latlngs);
                            // The polygon is gathered for fitting the view, but the fit happens
                            // only inside the lines block below; when there is no track, the view
                            // keeps its current position.
                            latlngs.addAll(cycle_latlngs);
                        }

                        // Runs whenever a restricted area is present, even if its polygon is
                        // empty.
                        showLimitDialog(restrictedArea);
                    }
                }
                if (!SysUtil.isListEmpty(restrictedAreaIllegalDetail.getLines()) && restrictedAreaIllegalDetail.getLines().size() > 0) {
                    List<LatLng> trackLatlngs = new ArrayList<>();
                    for (RestrictedAreaIllegalDetail.Lines lines : restrictedAreaIllegalDetail.getLines()) {
                        trackLatlngs.add(new LatLng(lines.getLat(), lines.getLng()));
                    }
                    // 绘制轨迹
                    doDarwPolyLine(trackLatlngs);

                    if (!SysUtil.isListEmpty(trackLatlngs)) {
                        // The start and end markers go on the first and last track points in the
                        // order the server returns them.
                        BaiduMapUtils.addMapPoint(R.drawable.ic_map_point_start, mBaiduMap, trackLatlngs.get(0));
                        BaiduMapUtils.addMapPoint(R.drawable.ic_map_point_end2, mBaiduMap, trackLatlngs.get(trackLatlngs.size() - 1));
                    }
                    latlngs.addAll(trackLatlngs);
                    // The view is fitted to the polygon points plus the track, using the two
                    // padding values 20 and 60.
                    BaiduMapUtils.setShowAll(mMapView, latlngs, 20, 60);
                }
                if (!SysUtil.isListEmpty(restrictedAreaIllegalDetail.getOverSpeedPoints()) && restrictedAreaIllegalDetail.getOverSpeedPoints().size() > 0) {
                    for (RestrictedAreaIllegalDetail.Lines lines : restrictedAreaIllegalDetail.getOverSpeedPoints()) {
                        // Over-speed points are labelled with their speed and use the same
                        // highlighted dot style as the alarm points in the older layout.
                        BaiduMapUtils.addMapDot(activity, mBaiduMap, lines.getLat(), lines.getLng(), lines.getSpeed() + "", true);
                    }
                }
            }
        }
        // Runs for every response type, so the progress dialog from queryData is always closed.
        hideDialog();
    }

    @Override
    public void httpCallBackListenerError(int type, int method, Object t) {
        hideDialog();
    }


    /**
     * Fills the panel that sits on the map with the area name, speed limit and open time ranges,
     * then makes it visible.
     */
    private void showLimitDialog(RestrictedAreaIllegalDetail.RestrictedArea restrictedAreaBean) {
        List<String> content = new ArrayList<>();

        String configSpeed = restrictedAreaBean.getConfigSpeed();
        String restrictedAreaName = restrictedAreaBean.getName();
        if (iData != null) {
            if (iData.getRestrictedAreaType() == 3) {
                // The same type-3 rule as in initView, but here the speed comes from the area's
                // configSpeed. It overwrites the name text set earlier, and it applies only when a
                // ledger record was passed in.
                restrictedAreaName = restrictedAreaBean.getName() + "(" + restrictedAreaBean.getConfigSpeed() + "km/h)";
            }
        }
        // 日期类型为2时列出各开放时间段
        if (restrictedAreaBean.getDateType() == 2 && !SysUtil.isListEmpty(restrictedAreaBean.getTimes())) {
            for (RestrictedAreaIllegalDetail.RestrictedArea.Times time : restrictedAreaBean.getTimes()) {
                String s = time.getBeginStr() + " 至 " + time.getEndStr();
                content.add(s);
            }
        }

        dialogRoot.setVisibility(View.VISIBLE);
        dialogLimitSpeed.setText(restrictedAreaBean.getName() + "限速(km/h)：" + configSpeed);
        dialogLimitType.setVisibility(View.GONE);
        dialogAddress.setText(restrictedAreaName);

        // The listener captures this call's list; a later response replaces the listener, and with
        // it the list.
        limitTimeRoot.setOnClickListener(view -> {
            if (!SysUtil.isListEmpty(content)) {
                // content was created as an ArrayList, so the cast holds.
                new TrafficControlDialog(activity, (ArrayList<String>) content).show();
            }
        });
    }

    private void hideLimitDialog() {
        dialogRoot.setVisibility(View.GONE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // mMapView is null when onCreate returned early.
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    private void centerToLatlng(double lat, double lng) {
        // A zero coordinate is treated as missing, so the camera stays where it is.
        if (0 == lat || 0 == lng) {
            return;
        }
        LatLng cenpt = new LatLng(lat, lng);
        //定义地图状态
        MapStatus.Builder builder = new MapStatus.Builder();
        MapStatus mMapStatus = builder
                .target(cenpt)
                .zoom(14)
                .build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.animateMapStatus(mMapStatusUpdate);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is destroyed before its overlays are cleared. The null checks cover the
        // early-return path in onCreate.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (mBaiduMap != null) {
            mBaiduMap.clear();
        }
    }

    private void initMap(Bundle savedInstanceState) {
        mMapView = findViewById(R.id.mapView);
        // Passes the saved state on so the map can restore itself; onSaveInstanceState writes into
        // the same bundle.
        mMapView.onCreate(this, savedInstanceState);
        mBaiduMap = mMapView.getMap();
        // 禁止地图旋转
        mBaiduMap.getUiSettings().setRotateGesturesEnabled(false);
        // 隐藏指南针
        mBaiduMap.getUiSettings().setCompassEnabled(false);

        // Takes the current map status and changes only its rotation.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder(mBaiduMap.getMapStatus())
                        .rotate(-1f)
                        .build());
        mBaiduMap.setMapStatus(mapStatusUpdate);

        // Centering and the request wait until the map has loaded, so setMapStatus and every
        // overlay in the callback act on a ready map.
        mBaiduMap.setOnMapLoadedCallback(() -> {
            setMapLineData();
            queryData();
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Exceptions from the map view's resume are printed and swallowed, so they cannot crash
        // the screen.
        try {
            if (mMapView != null) {
                mMapView.onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* 按轨迹点设置地图中心和显示范围 */
    private void setMapLineData() {
        // Sets centerLat and centerLng and fills latlngsTmp first; the steps below read both.
        getLatLngList();
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(new LatLng(centerLat, centerLng));
        builder.zoom(12);
        // Jumps to the average center at zoom 12. When points exist, the bounds fit below animates
        // away from this start.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        mMapView.showZoomControls(false);

        if (!SysUtil.isListEmpty(latlngsTmp)) {
            MapStatusUpdate mapStatusUpdate = new BaiduMapUtil().setLatLngBounds(latlngsTmp, mMapView);
            mBaiduMap.animateMapStatus(mapStatusUpdate);
        }
    }


    /**
     * 收集轨迹点并计算中心点
     */
    private void getLatLngList() {
        // Resets all shared state, so repeated calls do not add to earlier sums or lists.
        latlngs.clear();
        latlngsTmp.clear();
        centerLat = 0;
        centerLng = 0;
        latlngSize = 0;

        latlngsTmp.clear();
        latlngs.clear();
        if (!SysUtil.isListEmpty(points)) {
            for (DriverXXQDetail.PointsBean point : points) {
                LatLng north = new LatLng(point.getPoint_y(), point.getPoint_x());
                latlngs.add(north);
                centerLat += point.getPoint_y();
                centerLng += point.getPoint_x();
                latlngSize++;
                latlngsTmp.add(north);
            }
        }
        // 平均数计算
        if (latlngSize != 0 && !(0 >= centerLat || 0 >= centerLng)) {
            centerLat = centerLat / latlngSize;
            centerLng = centerLng / latlngSize;
        } else {
            centerLat = SysUtil.cdLat();
            centerLng = SysUtil.cdLng();
        }
    }

    private void drawCycle(boolean isRestricted, List<LatLng> cycle_latlngs) {
        // Needs more than 2 points. Because callers append the closing vertex, a 2-vertex area (3
        // points) still passes this check.
        if (!SysUtil.isListEmpty(cycle_latlngs) && cycle_latlngs.size() > 2) {
            // 区域多边形
            OverlayOptions polygonOption = new PolygonOptions()
                    .points(cycle_latlngs)
                    .stroke(new Stroke(2, isRestricted ? 0xFF9316 : 0xFD322C))
                    .fillColor(isRestricted ? 0x22FF9316 : 0x22FD322C);
            mBaiduMap.addOverlay(polygonOption);

            // The same two hues given as signed ARGB ints; they color the dotted outline drawn
            // over the polygon edge.
            int fillColor = isRestricted ? -27882 : -183764;
            OverlayOptions polylineOptions = new PolylineOptions().dottedLine(true).color(fillColor).width(3).points(cycle_latlngs);
            mBaiduMap.addOverlay(polylineOptions);
        }
    }

    /* 绘制轨迹图 */
    private void doDarwPolyLine(List<LatLng> line) {

        // A polyline needs at least two points, so shorter tracks are not drawn at all.
        if (SysUtil.isListEmpty(line) || line.size() < 2) {
            return;
        }

        List<LatLng> startLatLngLines = new ArrayList<LatLng>();
        for (int i = 0; i < line.size(); i++) {
            startLatLngLines.add(line.get(i));
        }

        // The track is textured with the ic_map_line2.png asset, is 6 dp wide and sits at zIndex
        // 4.
        OverlayOptions success_option_text = new PolylineOptions()
                .points(startLatLngLines)
                .width(DensityUtils.dp2px(activity, 6))
                .customTexture(BitmapDescriptorFactory.fromAsset("ic_map_line2.png"))
                .zIndex(4).dottedLine(true);
        Polyline line_ = (Polyline) mBaiduMap.addOverlay(success_option_text);
    }

    @Override
    public void handleMsg(Message msg) {
    }

    @Override
    public boolean slideBack() {
        // Returns false for this screen.
        return false;
    }
}

/*
 * Shows one vehicle's detail record for a zone on a Baidu map: onCreate reads a DriverXXQ from the
 * intent, then initMap waits for the map to load before calling queryData. The HTTP response
 * arrives in httpCallBackListener, which fills the text views, places labelled dots, and stores
 * the track points in the points field. It then calls setMapLineData (via getLatLngList and
 * drawPolyLine) to center the map and draw the route, and drawPolygonPoints to outline the zone.
 * The mode comes from the record's pass_type and drives labels, colours and which points get dots.
 */
package cn.melrolin.tfblue.ui.wj.driver;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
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
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.old.LocationDataLite;
import com.sellatra.commonlib.bean.wj.form.DriverXXQ;
import com.sellatra.commonlib.bean.wj.form.DriverXXQDetail;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.BaiduMapUtils;
import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.WjDataUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.util.map.BaiduMapUtil;
import com.sellatra.commonlib.widget.common.CircleText;
import com.sellatra.commonlib.widget.common.FullToolbarView;

import java.util.ArrayList;
import java.util.List;

public class WjGpsXsqDetailActivity
        extends BaseActivity {
    private TextureMapView mMapView;
    private BaiduMap mBaiduMap;
    private FullToolbarView fullToolbarView;
    /**
     * Set only by getIntentData; its id is sent to the server and its car number becomes the
     * toolbar title.
     */
    private DriverXXQ intentData;

    private TextView address;
    private CircleText timeSpeed;
    private LinearLayout limitTimeRoot;
    private TextView limitTime;
    private ImageView limitTimeIcon;
    private TextView carType;
    private TextView timeSpeed2;
    private TextView timeSpeed2Sub;

    private String startTime, endTime;
    /**
     * Replaced by the server's list in the detail callback; the limit-time row opens a dialog only
     * when this is non-empty.
     */
    private ArrayList<String> timeList = new ArrayList<>();

    /**
     * Null until the detail response arrives, so the first setMapLineData call, made on map load,
     * finds no points and draws nothing.
     */
    private List<DriverXXQDetail.PointsBean> points;
    private List<LatLng> latlngs = new ArrayList<LatLng>();
    private List<LatLng> latlngsTmp = new ArrayList<LatLng>();


    /**
     * Running sums and then averages filled by getLatLngList and read by setMapLineData as the
     * initial map target.
     */
    double centerLat = 0.0;
    double centerLng = 0.0;
    int latlngSize = 0;

    @Override
    public IBuryingPointData iBuryingPointData() {
        // Supplies BaseActivity with the IBuryingPointData built from this screen's TFBAuthEnum
        // constant.
        return new IBuryingPointData(TFBAuthEnum.APWjGpsXsqDetailActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wj_gps_xsq_detail);
        // On bad intent data the error dialog is left showing, and neither the views nor the map
        // are set up, so no request is ever sent.
        if (!getIntentData()) {
            return;
        }
        initView();
        initMap(savedInstanceState);
    }

    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public boolean slideBack() {
        return false;
    }

    private void queryData() {
        // The progress dialog opened here is closed by hideDialog in both the success and the
        // error callbacks.
        DialogUtils.showProgressDialog(activity);
        // Passes this activity as the listener, so the result comes back through
        // httpCallBackListener or httpCallBackListenerError.
        HttpQueryUtils.share().queryWjTrashHome.getGpsXSQDetail(intentData.getId(), this);
    }

    private void initView() {
        fullToolbarView = (FullToolbarView) findViewById(cn.melrolin.tfblue_home.R.id.fullToolbarView);
        fullToolbarView.getTitle().setText(intentData.getCar_number());
        address = (TextView) findViewById(R.id.address);
        timeSpeed = (CircleText) findViewById(R.id.timeSpeed);
        limitTimeRoot = (LinearLayout) findViewById(R.id.limitTimeRoot);
        limitTime = (TextView) findViewById(R.id.limitTime);
        limitTimeIcon = (ImageView) findViewById(R.id.limitTimeIcon);
        carType = (TextView) findViewById(R.id.carType);
        timeSpeed2 = (TextView) findViewById(R.id.timeSpeed2);
        timeSpeed2Sub = (TextView) findViewById(R.id.timeSpeed2Sub);

        limitTimeRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SysUtil.isListEmpty(timeList))
                    new TrafficControlDialog(activity, timeList).show();
            }
        });
    }

    /**
     * Returns true and stores the payload only when it is a DriverXXQ; otherwise shows a dialog
     * whose confirm button finishes the activity.
     */
    private boolean getIntentData() {
        Object intent = IntentUtils.getIntentData(activity);
        if (intent != null && (intent instanceof DriverXXQ)) {
            intentData = ((DriverXXQ) intent);
            return true;
        }
        DialogUtils.showErrorDialog(activity, "数据错误", "点击确认退出页面！", new DialogUtils.DialogOKListener() {
            @Override
            public void positive() {
                finish();
            }
        });
        return false;
    }


    @Override
    public void httpCallBackListener(int what, int requestCode, Object obj) {
        // response of getGpsXSQDetail
        if (what == PlatformDefine.MSG_WJ_GET_GPS_XXQ_LIST_DETAIL) {
            RetData cb = (RetData) obj;
            if (cb != null && cb.getData() != null) {
                // Assumes getData is a DriverXXQDetail with a non-null info block; only the
                // RetData and its data are null-checked.
                final DriverXXQDetail.InfoBean model = ((DriverXXQDetail) cb.getData()).getInfo();
                address.setText(WjDataUtils.getData(model.getName()));
                carType.setText(model.getTargetType());
                limitTime.setText(model.getDateType());

                startTime = model.getIn_time();
                endTime = model.getOut_time();
                // The time-control icon appears only when date_type is 2.
                limitTimeIcon.setVisibility(model.getDate_type() == 2 ? View.VISIBLE : View.GONE);

                boolean isSpeedLimit = true;
                int passType = model.getPass_type();
                // pass_type 1 selects the non-speed-limit mode; any other value, including 0,
                // takes the speed-limit path.
                if (passType == 1) {
                    isSpeedLimit = false;
                }

                // Speed-limit mode shows the configured speed and the alarm speed with "km/h" in
                // yellow colours; the other mode shows the formatted FTime in red colours.
                if (isSpeedLimit) {
                    String configSpeed = model.getConfig_speed();
                    timeSpeed2.setText(WjDataUtils.getData(configSpeed));
                    timeSpeed2.setTextColor(Color.parseColor("#191D2D"));
                    timeSpeed2Sub.setVisibility(View.VISIBLE);

                    timeSpeed.setText(WjDataUtils.getData(model.getAlarm_speed()) + "km/h");

                    timeSpeed.setBGcolor(KayoUtils.getColor(R.color.yellowLiteLite));
                    timeSpeed.setTextColor(KayoUtils.getColor(R.color.yellow));
                } else {
                    timeSpeed.setBGcolor(KayoUtils.getColor(R.color.redLiteLite));
                    timeSpeed.setTextColor(KayoUtils.getColor(R.color.red));
                    timeSpeed.setText(WjDataUtils.formatTime(model.getFTime()));
                }

                timeList = model.getTimeList();

                points = ((DriverXXQDetail) cb.getData()).getPoints();
                // Dots are placed only when more than two points arrive, although getLatLngList
                // below still builds a line from one or two points.
                if (points != null && points.size() > 2) {
                    for (DriverXXQDetail.PointsBean p : points) {
                        String content;
                        boolean isDrawPolyline;
                        if (isSpeedLimit) {
                            isDrawPolyline = false;
                            // In speed-limit mode only points whose alarm_speed is "1" get a dot,
                            // labelled with the speed and drawn with the flag set to true.
                            if (SysUtil.equals(p.getAlarm_speed(), "1")) {

                                content = p.getSpeed() + "";

                                BaiduMapUtils.addMapDot(activity, mBaiduMap, p.getPoint_y(), p.getPoint_x(), content, true);
                            }
                        } else {
                            content = p.getTime() + "";
                            isDrawPolyline = false;
                            // In the other mode only points typed "in" or "out" get a dot labelled
                            // with the time plus a suffix; points of any other type are skipped.
                            if (SysUtil.equals(p.getPoint_type(), "in")) {

                                content += "(进)";

                                BaiduMapUtils.addMapDot(activity, mBaiduMap, p.getPoint_y(), p.getPoint_x(), content, isDrawPolyline);
                            } else if (SysUtil.equals(p.getPoint_type(), "out")) {
                                isDrawPolyline = false;

                                content += "(出)";

                                BaiduMapUtils.addMapDot(activity, mBaiduMap, p.getPoint_y(), p.getPoint_x(), content, isDrawPolyline);
                            }
                        }


                    }

                }

                // Second call after the map-load one; now that points is set, it recenters on
                // their average and draws the track. Earlier overlays are not cleared first.
                setMapLineData();

                drawPolygonPoints(isSpeedLimit, model.getArea_points());

            }
        }

        // Runs for every callback, including unrelated what codes and a null response.
        hideDialog();
    }

    /**
     * Needs at least three area vertices; the polygon and a dotted polyline over the same vertices
     * use one colour set for speed-limit mode and another otherwise.
     */
    private void drawPolygonPoints(boolean isSpeedLimit, List<LocationDataLite> points) {
        if (!SysUtil.isListEmpty(points) && points.size() > 2) {
            List<LatLng> latlngs = new ArrayList<LatLng>();
            for (LocationDataLite p : points) {
                LatLng latLng = new LatLng(p.getLat(), p.getLng());
                latlngs.add(latLng);
            }

            // 添加多边形
            PolygonOptions polygonOptions = new PolygonOptions().points(latlngs)
                    .stroke(new Stroke(2, isSpeedLimit ? 0xFF9316 : 0xFD322C))
                    .fillColor(isSpeedLimit ? 0x22FF9316 : 0x22FD322C);

            //在地图上添加多边形Option，用于显示
            mBaiduMap.addOverlay(polygonOptions);

            //添加轨迹到地图
            OverlayOptions mOverlayOptions = new PolylineOptions().dottedLine(true).color(isSpeedLimit ? 0xFFFF9316 : 0xFFFD322C).width(3).points(latlngs);
            mBaiduMap.addOverlay(mOverlayOptions);
        }

    }

    @Override
    public void httpCallBackListenerError(int what, int errorCode, Object obj) {
        // Only dismisses the progress dialog; the map keeps whatever it showed before the request.
        hideDialog();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Guards the case where onCreate returned early and initMap never created the map view.
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed and the overlays cleared after the base class's onDestroy
        // runs.
        super.onDestroy();

        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (mBaiduMap != null) {
            mBaiduMap.clear();
        }
    }

    private void initMap(Bundle savedInstanceState) {
        mMapView = (TextureMapView) findViewById(R.id.mapView);
        mMapView.onCreate(this, savedInstanceState);
        mBaiduMap = mMapView.getMap();

        final UiSettings settings = mBaiduMap.getUiSettings();
        settings.setCompassEnabled(true);

        MapStatus mMapStatus = mBaiduMap.getMapStatus();
        MapStatus.Builder builder = new MapStatus.Builder(mMapStatus);
        // Reapplies the current map status with its rotation changed, before any data is loaded.
        builder.rotate(-1);
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
        mBaiduMap.setMapStatus(mMapStatusUpdate);


        // Loading data only after the map has loaded ensures mBaiduMap can take overlays and
        // status updates when the response arrives.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                setMapLineData();
                queryData();
            }
        });
    }


    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Exceptions from resuming the map view are printed and swallowed so the activity keeps
        // running.
        try {
            if (mMapView != null) {
                mMapView.onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Needs getLatLngList first because the target comes from centerLat and centerLng; after zoom
     * 12, it animates to the bounds of all points when any exist.
     */
    private void setMapLineData() {
        getLatLngList();
        MapStatus.Builder builder = new MapStatus.Builder();
        LatLng targetLatLng = new LatLng(centerLat, centerLng);
        builder.target(targetLatLng);
        builder.zoom(12f);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        drawPolyLine();
        mMapView.showZoomControls(false);
        if (!SysUtil.isListEmpty(latlngsTmp)) {
            mBaiduMap.animateMapStatus(new BaiduMapUtil().setLatLngBounds(latlngsTmp, mMapView));
        }

    }


    /**
     * For points (30.0, 104.0) and (30.2, 104.2) the sums are 60.2 and 208.2 over 2 points, giving
     * center (30.1, 104.1). point_y is used as latitude and point_x as longitude.
     */
    private void getLatLngList() {
        latlngs.clear();
        latlngsTmp.clear();

        centerLat = centerLng = 0.0;
        latlngSize = 0;
        latlngsTmp.clear();
        latlngs.clear();

        if (!SysUtil.isListEmpty(points)) {
            for (DriverXXQDetail.PointsBean item : points) {
                LatLng llP = new LatLng(item.getPoint_y(), item.getPoint_x());
                latlngs.add(llP);
                centerLat += item.getPoint_y();
                centerLng += item.getPoint_x();
                latlngSize++;
                latlngsTmp.add(llP);
            }
        }

        // With no points, or when either coordinate sum is zero or negative, the center falls back
        // to SysUtil's default coordinates instead of the average.
        if (latlngSize == 0 || 0.0 >= centerLat || 0.0 >= centerLng) {
            centerLat = SysUtil.cdLat();
            centerLng = SysUtil.cdLng();
        } else {
            centerLat = centerLat / latlngSize;
            centerLng = centerLng / latlngSize;
        }
    }


    /**
     * 根据服务器返回的点绘制移动轨迹路线
     */
    private void drawPolyLine() {
        doDarwPolyLine(latlngs);
    }

    /**
     * Draws one solid line in a fixed colour through the points in list order; fewer than two
     * points draw nothing.
     */
    private void doDarwPolyLine(List<LatLng> allP) {
        if (SysUtil.isListEmpty(allP) || (allP.size() < 2)) { // 不足2个点
            return;
        }

        int polyLinecolor = Color.parseColor("#FD322C");

        // Passes a separate list, so clearing latlngs on a later getLatLngList call cannot alter
        // the list given to these options.
        List<LatLng> newAllP = new ArrayList<>();
        for (int i = 0, size = allP.size(); i < size; i++) {
            LatLng item = allP.get(i);
            newAllP.add(item);
        }
        PolylineOptions polyoption = new PolylineOptions()
                .points(newAllP)
                .width(DensityUtils.dp2px(activity, 2))
                .color(polyLinecolor);
        Polyline polyLine = (Polyline) mBaiduMap.addOverlay(polyoption); // 画出轨迹

    }


    /**
     * Adds one flat marker at the given position, using the start icon when isStart is true and
     * the end icon otherwise; the anchor places the icon's lower part on the point.
     */
    private void drawStartPoint(boolean isStart, LatLng startLatLng) {
        if (isStart) { // 画出起点图标
            MarkerOptions startoptions = new MarkerOptions()
                    .flat(true).anchor(0.5f, 0.89f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_car_map_start))
                    .position(startLatLng)
                    .rotate(0);
            mBaiduMap.addOverlay(startoptions); // 画出起始
        } else {
            MarkerOptions endoptions = new MarkerOptions()
                    .flat(true).anchor(0.5f, 0.89f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_car_map_end))
                    .position(startLatLng)
                    .rotate(0);
            mBaiduMap.addOverlay(endoptions); // 画出终点点
        }
    }

}

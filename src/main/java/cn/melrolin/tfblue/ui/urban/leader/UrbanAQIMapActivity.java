/*
 * Shows an air-quality map with area boundaries and station markers. Once the map has loaded,
 * queryData fetches the area boundary and then, at most every five minutes, the station AQI data.
 * dealMapArea draws the boundary polygons once and fits the view to them. setData redraws the
 * station markers from the cached aqiMapData. Which markers appear depends on a mode radio group
 * (exceeding stations or all stations) and three per-type toggles, with each mode keeping its own
 * toggle flags. Marker overlays are tracked in points so each redraw can remove the previous set,
 * and tapping a marker opens the station's detail page.
 */
package cn.melrolin.tfblue.ui.urban.leader;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.service.AppCommonService;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.sellatra.commonlib.base.flutter.utils.FlutterUtils;
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack;
import com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap;
import com.sellatra.commonlib.bean.aqi.AQIMAPDataMaker;
import com.sellatra.commonlib.bean.aqi.AQIMapData;
import com.sellatra.commonlib.bean.aqi.AQIMapDataData;
import com.sellatra.commonlib.bean.aqi.AreaData;
import com.sellatra.commonlib.bean.aqi.AreaDataPoint;
import com.sellatra.commonlib.bean.aqi.MapAreaData;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.BaiduMapUtils;
import com.sellatra.commonlib.util.BaseViewUtils;
import com.sellatra.commonlib.util.DLog;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.widget.common.RoundLayoutTop;

import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.DensityUtil;

public class UrbanAQIMapActivity extends BaseActivity {

    private RoundLayoutTop aqiRoot;
    private MvvmBaiduMap mvvmBdMap;
    private TextView aqiTitle;
    private TextView aqiAqi;
    private TextView aqiPm10;
    private RadioGroup rbIndexRoot;
    private RadioButton rbIndex0;
    private RadioButton rbIndex1;
    private LinearLayout rbRoot0;
    private LinearLayout rbRoot1;
    private LinearLayout rbRoot2;
    private TextView rbTitle0;
    private TextView rbTitle1;
    private TextView rbTitle2;
    private RadioButton rb0;
    private RadioButton rb1;
    private RadioButton rb2;
    private TextView tvUpdate;

    /**
     * Last station response. It stays null until the first successful fetch, and setData does
     * nothing while it is null.
     */
    AQIMapData aqiMapData;
    /**
     * Boundary data, fetched only while null. A failed fetch leaves it null, so the next queryData
     * call tries again.
     */
    private MapAreaData mapAreaData;
    /**
     * Epoch milliseconds of the last successful station fetch. Starting at 0 makes the first diff
     * equal the whole current timestamp, so the first fetch always passes the five-minute check.
     */
    long updateTime = 0;

    /**
     * rb00, rb01 and rb02 are the gz, sz and wz toggles for the exceeding mode (rbIndex0). rb10,
     * rb11 and rb12 are the same toggles for the other mode. All start true, so every station type
     * is shown at first.
     */
    boolean rb00 = true;
    boolean rb01 = true;
    boolean rb02 = true;
    boolean rb10 = true;
    boolean rb11 = true;
    boolean rb12 = true;

    /**
     * Holds only marker overlays added by setData. Boundary polygons are never put here, so they
     * survive every marker redraw.
     */
    private List<Overlay> points = new ArrayList<>();
    /**
     * Set once any boundary polygons have been added, so that repeated dealMapArea calls do not
     * stack duplicate polygons.
     */
    private boolean areaShowed = false;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APUrbanAQIActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.urban_activity_aqi_map);
        BaseViewUtils.transparentStatusBar(activity);
        BaseViewUtils.setStatusBarColor(activity, true);
        initView();

        // Rotation and tilt gestures are turned off, the zoom buttons are hidden, and the map view
        // gets 50dp of bottom padding.
        mvvmBdMap.getMBaiduMap().getUiSettings().setRotateGesturesEnabled(false);
        mvvmBdMap.getMBaiduMap().getUiSettings().setOverlookingGesturesEnabled(false);
        mvvmBdMap.getMMapView().setPadding(0, 0, 0, DensityUtil.dip2px(50));
        mvvmBdMap.getMMapView().showZoomControls(false);

        // Data loading waits for the map to finish loading, because dealMapArea adds overlays and
        // fits the visible region to the boundary points.
        mvvmBdMap.getMBaiduMap().setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                queryData();
            }
        });

        mvvmBdMap.getMBaiduMap().setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {

                // The station is read from the marker's extra info under key "data". When it is
                // present, the detail page opens with its id, its stationType and a fixed type of
                // 0. Returning true consumes the click in every case.
                AQIMapDataData data = (AQIMapDataData) marker.getExtraInfo().getSerializable("data");
                if (data != null) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("id", data.getId());
                    params.put("stationType", data.getStationType());
                    params.put("type", 0);
                    FlutterUtils.share().nativeIntent.gotoPage(activity, FlutterUtils.share().nativeIntent.AirQualityDetaiPage, params, true, true);
                }
                return true;
            }
        });

    }

    /**
     * The boundary step runs on every call, but only the first successful response is fetched;
     * later calls just redraw from mapAreaData. After that comes the throttle. For example, with
     * updateTime at 1,000,000 and now at 1,200,000, diff is 200,000, which is below 300,000, so
     * the method returns without fetching. Callers that need a redraw call setData themselves.
     */
    private void queryData() {
        if (mapAreaData == null) {
            AppCommonService.Companion.share().getAreaBoundary(new ICallBack<RetData<MapAreaData>>() {
                @Override
                public void onSuccess(RetData<MapAreaData> retData) {
                    mapAreaData = retData.getData();
                    dealMapArea();
                }

                @Override
                public void onFail(String msg) {

                }

                @Override
                public void onLoadCache(RetData<MapAreaData> retData) {

                }
            });
        } else {
            dealMapArea();
        }
        // refresh the station data at most every five minutes
        long diff = TimeUtils.getNowTimestamp().getTime() - updateTime;
        if (diff < 5 * 60 * 1000) {
            return;
        }
        // The progress dialog is hidden in both onSuccess and onFail. onLoadCache does nothing.
        DialogUtils.showProgressDialog(activity);
        // Requests station types 1, 2 and 3, which are the sz, gz and wz codes in StationType.
        List<Integer> ct = new ArrayList<>();
        ct.add(1);
        ct.add(2);
        ct.add(3);
        AppCommonService.Companion.share().getAqiMap(ct, new ICallBack<RetData<AQIMapData>>() {
            @Override
            public void onSuccess(RetData<AQIMapData> retData) {
                hideDialog();
                DLog.e("", retData.toString());
                // The timestamp is updated only on success, so after a failure the next queryData
                // call fetches again instead of being throttled.
                updateTime = TimeUtils.getNowTimestamp().getTime();
                aqiMapData = retData.data;
                setData();

            }

            @Override
            public void onFail(String msg) {
                hideDialog();
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoadCache(RetData<AQIMapData> retData) {

            }
        });

    }

    /**
     * Flattens every area's points into areaPoints. Each area with points becomes one polygon, and
     * the polygons are added only before areaShowed is set. The view refit still runs on every
     * call. For example, areas with 4 and 5 points give 9 points, which passes the size check and
     * calls setShowAll.
     */
    private void dealMapArea() {
        if (mapAreaData == null) {
            return;
        }
        List<AreaData> areaDataList = mapAreaData.getData();
        List<LatLng> areaPoints = new ArrayList<>();
        if (!SysUtil.isListEmpty(areaDataList)) {

            for (AreaData areaData : areaDataList) {
                List<AreaDataPoint> areaDataPoints = areaData.getData();
                if (!SysUtil.isListEmpty(areaDataPoints)) {

                    List<LatLng> points = new ArrayList<>();
                    for (AreaDataPoint point : areaDataPoints) {
                        points.add(new LatLng(point.getLat(), point.getLng()));
                    }

                    // the boundary polygons are drawn only once per activity
                    if (!areaShowed) {
                        // The polygon has a dotted 5-pixel stroke. Its fill uses the same blue as
                        // the stroke but with alpha 0x22 instead of 0xFF, so the map stays visible
                        // underneath.
                        OverlayOptions overlayOptions = new PolygonOptions()
                                .points(points).stroke(new Stroke(5, 0xFF3D7EFF)).dottedStroke(true)
                                .fillColor(0x223D7EFF);
                        mvvmBdMap.getMBaiduMap().addOverlay(overlayOptions);
                    }
                    areaPoints.addAll(points);
                }
            }
            // Set only when the area list is non-empty. With an empty list, a later call can still
            // draw polygons once data arrives.
            areaShowed = true;
        }

        // The view is fitted only when there are more than three points in total, so a boundary of
        // three points or fewer leaves the current view unchanged.
        if (areaPoints.size() > 3) {
            BaiduMapUtils.setShowAll(mvvmBdMap.getMMapView(), areaPoints, 20, 60);
        }

    }

    /**
     * Station-type codes that setData compares with getStationType() to pick which toggle flag
     * applies.
     */
    interface StationType {
        int gz = 2;
        int sz = 1;
        int wz = 3;
    }

    private void initView() {
        aqiRoot = (RoundLayoutTop) findViewById(R.id.aqiRoot);
        mvvmBdMap = (MvvmBaiduMap) findViewById(R.id.mvvmBdMap);
        aqiTitle = (TextView) findViewById(R.id.aqiTitle);
        aqiAqi = (TextView) findViewById(R.id.aqiAqi);
        aqiPm10 = (TextView) findViewById(R.id.aqiPm10);
        rbIndexRoot = (RadioGroup) findViewById(R.id.rbIndexRoot);
        rbIndex0 = (RadioButton) findViewById(R.id.rbIndex0);
        rbIndex1 = (RadioButton) findViewById(R.id.rbIndex1);
        rbRoot0 = (LinearLayout) findViewById(R.id.rbRoot0);
        rbRoot1 = (LinearLayout) findViewById(R.id.rbRoot1);
        rbRoot2 = (LinearLayout) findViewById(com.sellatra.ocr.R.id.rbRoot2);
        rbTitle0 = (TextView) findViewById(R.id.rbTitle0);
        rbTitle1 = (TextView) findViewById(R.id.rbTitle1);
        rbTitle2 = (TextView) findViewById(R.id.rbTitle2);
        rb0 = (RadioButton) findViewById(R.id.rb0);
        rb1 = (RadioButton) findViewById(R.id.rb1);
        rb2 = (RadioButton) findViewById(R.id.rb2);
        rbRoot2 = (LinearLayout) findViewById(com.sellatra.ocr.R.id.rbRoot2);
        tvUpdate = (TextView) findViewById(R.id.tvUpdate);

        // The initial checkbox state comes from the exceeding-mode flags, matching rbIndex0 as the
        // mode that setData checks first.
        rb0.setChecked(rb00);
        rb1.setChecked(rb01);
        rb2.setChecked(rb02);
        // On a mode switch, queryData may refetch station data if five minutes have passed. The
        // titles are then recoloured and the checkboxes relabelled. Each checkbox gets back the
        // flag that was saved for the newly chosen mode, and setData redraws at once from the
        // cached data.
        rbIndexRoot.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                queryData();
                if (checkedId == R.id.rbIndex0) {
                    rbTitle0.setTextColor(Color.parseColor("#FF5542"));
                    rbTitle1.setTextColor(Color.parseColor("#FF5542"));
                    rbTitle2.setTextColor(Color.parseColor("#FF5542"));

                    rb0.setText("超标国站数");
                    rb1.setText("超标省站数");
                    rb2.setText("超标微站数");
                    rb0.setChecked(rb00);
                    rb1.setChecked(rb01);
                    rb2.setChecked(rb02);
                } else if (checkedId == R.id.rbIndex1) {
                    rbTitle0.setTextColor(Color.parseColor("#3D7EFF"));
                    rbTitle1.setTextColor(Color.parseColor("#26CA83"));
                    rbTitle2.setTextColor(Color.parseColor("#8383FF"));

                    rb0.setText("国站数");
                    rb1.setText("省站数");
                    rb2.setText("微站数");
                    rb0.setChecked(rb10);
                    rb1.setChecked(rb11);
                    rb2.setChecked(rb12);

                }
                setData();
            }
        });

        // The new checkbox state is the inverse of the current mode's stored flag, not of the
        // checkbox itself, and it is then written back to that flag. For example, in the exceeding
        // mode with rb00 true, rb0 becomes unchecked, rb00 becomes false, and setData drops the gz
        // markers.
        rbRoot0.setOnClickListener(v -> {
            rb0.setChecked(rbIndex0.isChecked() ? !rb00 : !rb10);
            if (rbIndex0.isChecked()) {
                rb00 = rb0.isChecked();
            } else {
                rb10 = rb0.isChecked();
            }
            setData();
        });

        // Same toggle logic as the first row, using rb01 or rb11 for sz stations.
        rbRoot1.setOnClickListener(v -> {
            rb1.setChecked(rbIndex0.isChecked() ? !rb01 : !rb11);
            if (rbIndex0.isChecked()) {
                rb01 = rb1.isChecked();
            } else {
                rb11 = rb1.isChecked();
            }
            setData();
        });

        // Same toggle logic again, using rb02 or rb12 for wz stations.
        rbRoot2.setOnClickListener(v -> {
            rb2.setChecked(rbIndex0.isChecked() ? !rb02 : !rb12);
            if (rbIndex0.isChecked()) {
                rb02 = rb2.isChecked();
            } else {
                rb12 = rb2.isChecked();
            }
            setData();
        });

        findViewById(R.id.btnBack).setOnClickListener(v -> finish());

        // Opens the station list page with an empty argument.
        findViewById(R.id.showList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlutterUtils.share().nativeIntent.gotoPage(activity, FlutterUtils.share().nativeIntent.AirQualitySitePage, "", true, true);
            }
        });

    }

    /**
     * Rebuilds every marker from aqiMapData. The old overlays are removed first, then the three
     * counts and the marker list are built for the current mode. Finally the header shows the
     * overall AQI, level text, colour, PM10 and update time. It is called after each fetch, each
     * mode switch and each toggle.
     */
    private void setData() {
        if (aqiMapData == null) {
            return;
        }

        List<AQIMapDataData> data = aqiMapData.getData();
        // The previous markers are removed before the list is cleared. Clearing alone would leave
        // them on the map with no reference left to remove them later.
        for (Overlay op : points) {
            op.remove();
        }
        points.clear();

        // The exceeding mode shows the counts of exceeding stations and adds only stations whose
        // outof is 1, all drawn in red with their AQI value.
        if (rbIndex0.isChecked()) {
            int num3 = aqiMapData.getCountryOut();
            int num4 = aqiMapData.getProvinceOut();
            int num5 = aqiMapData.getMicroOut();
            rbTitle0.setText(num3 + "");
            rbTitle1.setText(num4 + "");
            rbTitle2.setText(num5 + "");

            List<AQIMAPDataMaker> dramData = new ArrayList<>();
            for (AQIMapDataData temp : data) {
                if (temp.getOutof() == 1) {
                    if (rb00 && temp.getStationType() == StationType.gz) {
                        dramData.add(new AQIMAPDataMaker(new LatLng(temp.getLat(), temp.getLng()), temp.getStationTypeText(), temp.getAqi(), Color.parseColor("#FF5542"), temp));
                    }

                    if (rb01 && temp.getStationType() == StationType.sz) {
                        dramData.add(new AQIMAPDataMaker(new LatLng(temp.getLat(), temp.getLng()), temp.getStationTypeText(), temp.getAqi(), Color.parseColor("#FF5542"), temp));
                    }

                    if (rb02 && temp.getStationType() == StationType.wz) {
                        dramData.add(new AQIMAPDataMaker(new LatLng(temp.getLat(), temp.getLng()), temp.getStationTypeText(), temp.getAqi(), Color.parseColor("#FF5542"), temp));
                    }

                }
            }

            BaiduMapUtils.addAqiMapDot3(mvvmBdMap, dramData, new BaiduMapUtils.BaiduMapAddOverlay() {
                @Override
                public void addOverlays(List<Overlay> os) {
                    // Overlays created by the helper are recorded here so that the next setData
                    // call can remove them. The single-overlay callback is left empty.
                    points.addAll(os);
                }

                @Override
                public void addOverlay(Overlay o) {

                }
            });

        } else {
            // The all-stations mode shows total counts. Exceeding stations are still drawn in red
            // with their AQI value.
            int num0 = aqiMapData.getCountry();
            int num1 = aqiMapData.getProvince();
            int num2 = aqiMapData.getMicro();
            rbTitle0.setText(num0 + "");
            rbTitle1.setText(num1 + "");
            rbTitle2.setText(num2 + "");

            List<AQIMAPDataMaker> dramData = new ArrayList<>();
            for (AQIMapDataData temp : data) {
                if (temp.getOutof() == 1) {
                    if (rb10 && temp.getStationType() == StationType.gz) {
                        dramData.add(new AQIMAPDataMaker(new LatLng(temp.getLat(), temp.getLng()), temp.getStationTypeText(), temp.getAqi(), Color.parseColor("#FF5542"), temp));
                    }

                    if (rb11 && temp.getStationType() == StationType.sz) {
                        dramData.add(new AQIMAPDataMaker(new LatLng(temp.getLat(), temp.getLng()), temp.getStationTypeText(), temp.getAqi(), Color.parseColor("#FF5542"), temp));
                    }

                    if (rb12 && temp.getStationType() == StationType.wz) {
                        dramData.add(new AQIMAPDataMaker(new LatLng(temp.getLat(), temp.getLng()), temp.getStationTypeText(), temp.getAqi(), Color.parseColor("#FF5542"), temp));
                    }

                } else {
                    if (rb10 && temp.getStationType() == StationType.gz) {
                        dramData.add(new AQIMAPDataMaker(new LatLng(temp.getLat(), temp.getLng()), temp.getStationTypeText(), 0, Color.parseColor("#3D7EFF"), temp));
                    }

                    if (rb11 && temp.getStationType() == StationType.sz) {
                        dramData.add(new AQIMAPDataMaker(new LatLng(temp.getLat(), temp.getLng()), temp.getStationTypeText(), 0, Color.parseColor("#26CA83"), temp));
                    }

                    if (rb12 && temp.getStationType() == StationType.wz) {
                        dramData.add(new AQIMAPDataMaker(new LatLng(temp.getLat(), temp.getLng()), temp.getStationTypeText(), 0, Color.parseColor("#8383FF"), temp));
                    }
                }


            }

            BaiduMapUtils.addAqiMapDot3(mvvmBdMap, dramData, new BaiduMapUtils.BaiduMapAddOverlay() {
                @Override
                public void addOverlays(List<Overlay> os) {
                    points.addAll(os);

                }

                @Override
                public void addOverlay(Overlay o) {

                }
            });
        }
        // The level colour string goes straight to Color.parseColor, which throws
        // IllegalArgumentException if the string is not in a format it accepts.
        aqiRoot.setBackgroundColor(Color.parseColor(aqiMapData.getAqiLevelColor()));
        aqiTitle.setText(aqiMapData.getAqiLevelText());
        aqiAqi.setText(aqiMapData.getAqi() + "");
        aqiPm10.setText(aqiMapData.getPm10() + "");
        // updatedAt is treated as seconds and multiplied by 1000L to get milliseconds for
        // java.sql.Date. The long literal keeps the product from overflowing int. It is formatted
        // as year, month, day and hour.
        tvUpdate.setText("更新时间：" + TimeUtils.dateToString(new Date(aqiMapData.getUpdatedAt() * 1000L), "yyyy年MM月dd日 HH时"));
    }

    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    protected void onDestroy() {
        // Clears the polygon flag when the activity is destroyed.
        areaShowed = false;
        super.onDestroy();
    }

    @Override
    public boolean slideBack() {
        return false;
    }

    @Override
    public void httpCallBackListener(int flag, int status, Object o) {

    }

    /**
     * Only hides the progress dialog; the error itself is not shown.
     */
    @Override
    public void httpCallBackListenerError(int flag, int status, Object o) {
        hideDialog();
    }
}

/*
 * Shows one vehicle's recorded track for a chosen time range on a Baidu map and replays it as a
 * moving car marker. The CarMapData from the intent supplies the plate, the time range, an
 * optional geofence and alarm fields. queryData requests the points, httpCallBackListener samples
 * them into runLocal, and setMapLineData draws the route once both the response and the map-loaded
 * callback have arrived, whichever comes last. startWire turns runLocal into runPoints and the car
 * marker; after that, carMapPlay, the seek bar and cav share index, options, list_int, mileage,
 * timer and the STATE and STOP_STATE flags. cav runs a java.util.Timer task off the main thread,
 * so labels change through myHandler messages and the seek bar through runOnUiThread.
 */
package cn.melrolin.tfblue.ui.urban;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.bean.PlayMultiple;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.util.TimeUtil;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;
import cn.melrolin.tfblue.util.dialog.WheelPickerUtil;
import cn.melrolin.tfblue_home.data.HomeCommonService;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.sellatra.androidlib.dialog.timepicker.KayoTimePicker;
import com.sellatra.commonlib.base.flutter.utils.plugin.PluginShared;
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.old.LocationData;
import com.sellatra.commonlib.bean.rtc.SocketData;
import com.sellatra.commonlib.bean.urban.car.CarMapData;
import com.sellatra.commonlib.bean.urban.car.CarMapLine;
import com.sellatra.commonlib.bean.urban.car.CarMapLineHttpData;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.DLog;
import com.sellatra.commonlib.util.DateTimeUtil;
import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.util.map.BaiduMapUtil;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CarMapDetailActivitybak extends BaseActivity implements View.OnClickListener {

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APCarMapDetailActivity);
    }

    /**
     * Threshold for the centering fallback in setMapLineData. When the summed latitude or the
     * summed longitude of the track is not above this value, or the track is empty, the map
     * centers on SysUtil.cdLat/cdLng instead of on the average point.
     */
    private static final double DISTANCE = 0;

    private TextureMapView map;
    private BaiduMap mBaiduMap;
    private TextView txtName, txtSpeed, txtSpeed2, txtTime, txtTime2, carInfo;
    private ImageView ivBack;
    private TextView tvMonthDayStart;
    private TextView tvMonthDayEnd;
    private TextView tvHourStart;
    private TextView tvHourEnd;
    private TextView tvInterval;
    private LinearLayout llTimePicker;
    private RelativeLayout cvDetail;
    private View noteRoot, noteBtn;
    /**
     * Set by getIntentData during setupView. onCreate returns right after setContentView while it
     * is still null, so no map, playback or query code runs without it. Later queries, labels and
     * the geofence all read from this object, and timePicker writes the newly chosen range back
     * into it.
     */
    public CarMapData intentData;
    /**
     * Playback scrubber. startWire sets its max to runPoints.size(), so a progress value is read
     * as a point index into runLocal and runPoints.
     */
    private SeekBar progressBar;
    private ImageView ivTrackStart;
    private ImageButton btnStop, btnEarth, imageButton;
    private KayoTimePicker timePicker;
    private LinearLayout btnRoot;
    private TextView showDots;


    /**
     * initView and initMap look up the views that httpCallBackListener writes to (txtTime,
     * cvDetail, btnRoot), so they must run before queryData starts the request. Passing false
     * leaves the map uncleared here; onMapLoaded clears it later anyway.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_map_detail);
        if (intentData == null) {
            return;
        }
        initView();
        initMap(savedInstanceState);
        queryData(false);
    }

    /**
     * Reads the CarMapData, fills in missing times, looks up the time-bar views and wires the
     * alarm-note and dot buttons. The times settled here are the ones that queryData, timePicker
     * and setTime read afterwards.
     */
    @Override
    protected void setupView() {
        super.setupView();

        getIntentData();

        if (intentData == null) {
            // Without CarMapData there is nothing to query. The dialog's confirm button closes the
            // activity, and the early return skips every findViewById below, leaving those fields
            // null.
            DialogUtils.showErrorDialog(activity, "异常提示", "数据异常, 点击确定关闭此页面", new DialogUtils.DialogOKListener() {
                @Override
                public void positive() {
                    finish();
                }
            });
            return;
        }

        // A non-null startTime1 takes precedence and overwrites startTime before the defaults
        // below are applied.
        if (intentData.getStartTime1() != null) {
            intentData.setStartTime(intentData.getStartTime1());
        }

        // With no start time, the window defaults to the ten minutes before now (-10 * 60 = -600
        // seconds).
        if (intentData.getStartTime() == null) {
            intentData.setStartTime(TimeUtils.getTimeAfterNowSecond(-10 * 60));
        }

        // A missing end time becomes the current time, so a CarMapData with neither time queries
        // the last ten minutes.
        if (intentData.getEndTime() == null) {
            intentData.setEndTime(TimeUtils.getNowTimeString());
        }

        ivBack = findViewById(R.id.ivBack);
        llTimePicker = findViewById(R.id.llTimePicker);
        tvMonthDayStart = findViewById(R.id.tvMonthDayStart);
        tvHourStart = findViewById(R.id.tvHourStart);
        tvMonthDayEnd = findViewById(R.id.tvMonthDayEnd);
        tvHourEnd = findViewById(R.id.tvHourEnd);
        tvInterval = findViewById(R.id.tvInterval);
        cvDetail = findViewById(R.id.cvDetail);
        showDots = findViewById(R.id.showDots);
        noteRoot = findViewById(R.id.noteRoot);
        noteBtn = findViewById(R.id.noteBtn);
        noteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the alarm identified by getAlarmId as handled on the server. The UI
                // changes only in onSuccess; a failure shows a toast, and cached results are
                // ignored.
                HomeCommonService.Companion.share().dealMapAlarm(intentData.getAlarmId(), new ICallBack<RetData<SocketData.CodeMessage>>() {
                    @Override
                    public void onSuccess(RetData<SocketData.CodeMessage> data) {
                        ToastUtils.showOnceLong("操作成功");
                        // Status is set to 2 before the check below, so with the value just set
                        // the check hides noteRoot. The same check decides noteRoot's visibility
                        // in httpCallBackListener.
                        intentData.setStatus(2);
                        if (intentData.getType() == 5 && intentData.getStatus() != 2) {
                            noteRoot.setVisibility(View.VISIBLE);
                        } else {
                            noteRoot.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        ToastUtils.showOnceLong("操作失败");
                    }

                    @Override
                    public void onLoadCache(RetData<SocketData.CodeMessage> data) {
                    }
                });
            }
        });
        // Shows the initial range in the time bar. Both strings are converted to long timestamps
        // first, because setTime formats from longs.
        setTime(TimeUtil.INSTANCE.date2time(intentData.getStartTime()), TimeUtil.INSTANCE.date2time(intentData.getEndTime()));


        // The dot icon is rendered once from a layout and reused by every alarm marker that
        // addMapDot creates.
        dot = BitmapDescriptorFactory.fromView(View.inflate(this, R.layout.bitmap_urban_dot, null));

        showDots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the alarm-dot layer and colors the label to show its state. Any open info
                // window is hidden before the markers are added or removed.
                showPoints = !showPoints;
                showDots.setTextColor(KayoUtils.getColor(showPoints ? R.color.colorAccent : R.color.colorBlackLite));
                mBaiduMap.hideInfoWindow();
                if (showPoints) {
                    addMapDot();
                } else {
                    removeMapDot();
                }
            }
        });

    }

    @Override
    protected void setupListener() {
        super.setupListener();
        // Both views go through the shared onClickListener, which switches on the view id.
        ivBack.setOnClickListener(onClickListener);
        llTimePicker.setOnClickListener(onClickListener);
    }

    /**
     * Builds a range picker capped at the present moment and preloaded with the current range; the
     * sixth flag hides seconds. Choosing a range stores it in intentData, reloads the track with
     * the map cleared, rewinds playback and refreshes the time bar.
     */
    private void timePicker() {
        timePicker = new KayoTimePicker(activity)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTimeTypeShow(new boolean[]{true, true, true, true, true, false})
                .setMaxTime(TimeUtils.getTodayNow())
                .setStartTime(intentData.getStartTime())
                .setEndTime(intentData.getEndTime())
                .setShowEndTime(true)
                .showWeek(false)
                .setTitle("请选择日期")
                .setOnTimeResult(new KayoTimePicker.TimeResult() {
                    @Override
                    public void onTime(String startTime, String endTime) {

                        intentData.setStartTime(startTime);
                        intentData.setEndTime(endTime);

                        // queryData(true) clears the map before sending the request, so the old
                        // route disappears while the progress dialog is shown.
                        queryData(true);

                        // The try keeps an exception from mapPlayStop from skipping the setTime
                        // call below.
                        try {
                            mapPlayStop();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        setTime(TimeUtil.INSTANCE.date2time(startTime), TimeUtil.INSTANCE.date2time(endTime));
                    }

                    @Override
                    public void onCancel(String startTime, String endTime) {
                    }
                });
        timePicker.show();
    }

    /**
     * Formats both times as "yyyy年MM月dd日 HH:mm:ss" and slices fixed character positions: 0-3 are
     * the year, 4 is 年, 5-6 the month, 7 月, 8-9 the day, 10 日, 11 a space, and 12-16 HH:mm.
     * substring(5, 11) therefore yields the month and day with their characters, and substring(12,
     * 17) yields the hour and minute. This holds only while the year has four digits.
     */
    private void setTime(long startTime, long endTime) {
        String startString = DateTimeUtil.INSTANCE.time2str("yyyy年MM月dd日 HH:mm:ss", startTime);
        String endString = DateTimeUtil.INSTANCE.time2str("yyyy年MM月dd日 HH:mm:ss", endTime);

        tvMonthDayStart.setText(startString.substring(5, 11));
        tvHourStart.setText(startString.substring(12, 17));
        tvMonthDayEnd.setText(endString.substring(5, 11));
        tvHourEnd.setText(endString.substring(12, 17));

        long endDate = endTime;
        long startDate = startTime;
        long interval = endDate - startDate;

        // Counts whole days between the two times, rounded down, and displays the count plus one.
        // A 36-hour range gives 1 and shows "约2天"; a 10-minute range gives 0 and shows "约1天".
        long day = interval / (24 * 3600 * 1000);

        tvInterval.setText(String.format("约%d天", day + 1));
    }

    /**
     * Shows a progress dialog and requests the track for intentData's plate between its start and
     * end times. The answer arrives in httpCallBackListener or httpCallBackListenerError, and both
     * of them hide the dialog.
     */
    private void queryData(boolean clear) {

        DialogUtils.showProgressDialog(activity);
        if (clear) {
            // Passing true removes all overlays, including markers and the geofence, before the
            // new data arrives.
            mBaiduMap.clear();
        }

        // The activity itself is the callback. httpCallBackListener recognizes the answer by
        // PlatformDefine.MSG_GET_CAR_MAP_GET_CAR_LINE.
        HttpQueryUtils
                .share()
                .queryHome
                .getCarMapGetCarLine(intentData.getStartTime(), intentData.getEndTime(), intentData.getPlate_num(), this);
    }

    /**
     * Draws the geofence from intentData. It draws a circle when there is a positive radius and a
     * center, otherwise a polygon through radiusLatLngs if that list has points, and nothing when
     * neither is set.
     */
    private void drawCycle() {
        int radius = intentData.getRadius();
        List<LocationData> radiusLatLngs = intentData.getRadiusLatLngs();
        LocationData location_radius = intentData.getRadiusLatLng();
        if (radius > 0 && location_radius != null) {
            // The fill color is translucent; drawCircle derives the stroke color from it.
            drawCircle(new LatLng(location_radius.getLat(), location_radius.getLng()), radius, "#1A0081FF");
        } else if (!SysUtil.isListEmpty(radiusLatLngs)) {
            List<LatLng> pts = new ArrayList<LatLng>();
            for (LocationData f : radiusLatLngs) {
                pts.add(new LatLng(f.getLat(), f.getLng()));
            }
            // The polygon gets a border of width 5 in opaque blue and a fill in the same blue at
            // low alpha. The added overlay is kept in the polygon field.
            PolygonOptions ooPolygon = new PolygonOptions()
                    .points(pts)
                    .stroke(new Stroke(5, 0xFF1E6FF4))
                    .fillColor(0x221E6FF4);

            polygon = (Polygon) mBaiduMap.addOverlay(ooPolygon);
        }
    }

    private Overlay overlayCircle;
    private Polygon polygon;

    /**
     * Removes the previous circle overlay and adds a new one. The stroke color is bgColor with
     * every "1A" removed, for example "#1A0081FF" becomes "#0081FF", so only the alpha pair should
     * contain "1A". The radius is multiplied by 1000, so a value of 3 draws a 3000 m circle.
     */
    private void drawCircle(LatLng center, int radius, String bgColor) {

        if (overlayCircle != null) {
            overlayCircle.remove();
        }
        CircleOptions ooCircle = new CircleOptions()
                .fillColor(Color.parseColor(bgColor))
                .center(center)
                .stroke(new Stroke(1, Color.parseColor(bgColor.replace("1A", ""))))
                .radius(radius * 1000);
        overlayCircle = mBaiduMap.addOverlay(ooCircle);
    }

    /**
     * 初始化view
     */
    private void initView() {
        btnRoot = findViewById(R.id.btnRoot);
        tvSpeed = findViewById(R.id.tvSpeed);
        setSpeedText();
        cvDetail.setVisibility(View.INVISIBLE);
        btnRoot.setVisibility(View.INVISIBLE);
        speedVG(false);
        tvSpeed.setOnClickListener(this);
    }

    /**
     * 获取传递过来的值
     */
    private void getIntentData() {
        Object object = IntentUtils.getIntentData(activity);
        if (object == null) return;
        if (object instanceof CarMapData) {
            intentData = (CarMapData) object;
        }
    }


    /**
     * Handles the track response. It resets the route lists, copies the illegal-point records and
     * a sampled copy of the points, shows the first point's time and reveals the panels. The route
     * is drawn here only if the map has already loaded; otherwise onMapLoaded draws it from
     * runLocal.
     */
    @Override
    public void httpCallBackListener(int typeValues, int taskIdValues, Object obj) {
        if (PlatformDefine.MSG_GET_CAR_MAP_GET_CAR_LINE == typeValues) {
            RetData<CarMapLineHttpData> data = (RetData<CarMapLineHttpData>) obj;
            // All four lists are cleared before the data check. An empty or missing response
            // therefore leaves runLocal empty, and setMapLineData then reports that no track was
            // found.
            runLocal.clear();
            options.clear();
            latlngs.clear();
            illegalBeanList.clear();
            if (data != null && data.getData() != null && !SysUtil.isListEmpty(data.getData().getPoints())) {

                List<CarMapLine> runLocal1 = data.getData().getPoints();
                List<CarMapLineHttpData.IllegalBean> illegalBean = data.getData().getIllegal();
                if (!SysUtil.isListEmpty(illegalBean)) {
                    illegalBeanList.addAll(illegalBean);
                }
                if (!SysUtil.isListEmpty(runLocal1)) {
                    // The points list is known to be non-empty here, so the time bar starts at the
                    // first recorded point. Dots in the short date are turned into dashes.
                    String tt = runLocal1.get(0).getTime();
                    txtTime.setText(TimeUtils.getFTBTimeShort(tt).replace(".", "-"));
                    txtTime2.setText(TimeUtils.getHMS(tt));
                }


                // The alarm note appears only for type 5 records whose status is not 2. noteBtn
                // hides it again once the alarm has been handled.
                if (intentData.getType() == 5 && intentData.getStatus() != 2 && !SysUtil.isListEmpty(data.getData().getPoints())) {
                    noteRoot.setVisibility(View.VISIBLE);
                } else {
                    noteRoot.setVisibility(View.GONE);
                }

                // 点数过多时按间隔抽样
                int joshin = 20000;
                // Below 20000 points, every point is kept. Otherwise every ff-th point is taken,
                // with ff = size / 20000 rounded down. For example, 50000 points give ff = 2 and
                // keep indexes 0, 2, ... 49998, which is 25000 points. The result can exceed
                // 20000, and the last point is kept only when its index is a multiple of ff.
                if (runLocal1.size() < joshin) {
                    runLocal.addAll(runLocal1);
                } else {
                    int ff = runLocal1.size() / joshin;
                    for (int i = 0; i < runLocal1.size(); i += ff) {
                        if (i < runLocal1.size()) {
                            runLocal.add(runLocal1.get(i));
                        } else {
                            runLocal.add(runLocal1.get(runLocal1.size() - 1));
                        }
                    }
                }
                DLog.e("🐳", runLocal1.size() + " / " + runLocal.size());
                cvDetail.setVisibility(View.VISIBLE);
                btnRoot.setVisibility(View.VISIBLE);
            }
            // mapOk is set by onMapLoaded. Anything drawn before that would be wiped by the clear
            // in that callback, which then draws runLocal itself.
            if (mapOk) {
                setMapLineData(false);
            }
            hideDialog();
        }

    }

    /**
     * On a failed request, runLocal still holds whatever it held before. The previous track is
     * therefore redrawn, or the empty-track message is shown if there was no earlier track.
     */
    @Override
    public void httpCallBackListenerError(int typeValues, int taskIdValues, Object obj) {
        hideDialog();
        if (mapOk) {
            setMapLineData(false);
        }
    }

    /**
     * Alarm-dot markers added by addMapDot, kept so that removeMapDot can take them off the map.
     */
    List<Marker> markerList = new ArrayList<>();
    /**
     * Map coordinates of runLocal in the same order, rebuilt by getLatLngList before each route
     * draw.
     */
    private List<LatLng> latlngs = new ArrayList<>();

    private void getLatLngList() {
        latlngs.clear();
        if (!SysUtil.isListEmpty(runLocal)) {
            for (CarMapLine carMapLine : runLocal) {
                latlngs.add(new LatLng(carMapLine.getLat(), carMapLine.getLng()));
            }
        }
    }

    /**
     * Draws the static route. With clickMarker false it is a full redraw: dots, geofence, playback
     * reset through initWire and startWire, the route, start and end markers, then centering and
     * zoom-to-fit. With true, as used by the seek bar's rewind, it redraws only the geofence, the
     * route and the end markers, leaving playback state and the camera alone.
     */
    private void setMapLineData(boolean clickMarker) {

        if (!clickMarker) {

            // An empty track clears the map, shows a message and hides the panels. Execution
            // continues, so the geofence and dots are still drawn and the camera falls back to the
            // default center.
            if (SysUtil.isListEmpty(runLocal)) {
                mBaiduMap.clear();
                ToastUtils.showOnceLong(activity, "没有找到车辆历史轨迹");
                cvDetail.setVisibility(View.INVISIBLE);
                btnRoot.setVisibility(View.INVISIBLE);
            }


            addMapDot();
        }

        drawCycle();

        //获取坐标点
        getLatLngList();
        //绘制路线
        if (!SysUtil.isListEmpty(latlngs)) {
            // initWire must come first. It replaces runBitmap with an empty list that startWire
            // then fills, so runBitmap ends up holding only the red texture, and a textureIndex
            // value of 0 selects it.
            if (!clickMarker) {
                initWire();
                startWire();
            }

            List<BitmapDescriptor> bitmapDescriptors = new ArrayList<>();
            // Only the grey arrow texture is listed, and colorList holds one 0 per point, so the
            // whole dotted route is drawn in that grey texture.
            bitmapDescriptors.add(getColor("4"));

            List<Integer> colorList = new ArrayList<>();
            for (LatLng latLng : latlngs) {
                colorList.add(0);
            }

            // This needs at least three points (size - 1 > 1). A two-point track gets no dotted
            // line and no start or end markers, only the wide line below.
            if (!SysUtil.isListEmpty(latlngs) && latlngs.size() - 1 > 1) {
                PolylineOptions line = new PolylineOptions()
                        .width(DensityUtils.dp2px(activity, 3.0F))
                        .points(latlngs)
                        .dottedLine(true)
                        .customTextureList(bitmapDescriptors)
                        .textureIndex(colorList);
                mBaiduMap.addOverlay(line);


                MarkerOptions ooA = new MarkerOptions()
                        .position(latlngs.get(0))
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_car_map_start))
                        .zIndex(5);
                Marker marker = (Marker) mBaiduMap.addOverlay(ooA);

                // The "index" extra tells the marker click listener which runLocal entry to look
                // up: 0 for the start marker and size - 1 for the end marker.
                Bundle bundle_starmarter = new Bundle();
                bundle_starmarter.putInt("index", 0);
                marker.setExtraInfo(bundle_starmarter);


                MarkerOptions ooA2 = new MarkerOptions()
                        .position(latlngs.get(latlngs.size() - 1))
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_car_map_end))
                        .zIndex(5);
                Marker marker2 = (Marker) mBaiduMap.addOverlay(ooA2);

                Bundle bundle_endmarter = new Bundle();
                bundle_endmarter.putInt("index", latlngs.size() - 1);
                marker2.setExtraInfo(bundle_endmarter);
            }

            // A second line over the same points, 10 wide, with the same texture list but no
            // textureIndex. It is drawn for any track of two or more points.
            if (!SysUtil.isListEmpty(latlngs) && latlngs.size() > 1) {
                PolylineOptions ooPolyline = new PolylineOptions().points(latlngs).width(10).customTextureList(bitmapDescriptors);
                mBaiduMap.addOverlay(ooPolyline);
            }
        }


        //把坐标点的中心位置作为地图中心
        if (!clickMarker) {
            double lat = 0;
            double lng = 0;
            for (LatLng c : latlngs) {
                lat += c.latitude;
                lng += c.longitude;
            }
            // The center is the average of all points. An empty list, or a latitude or longitude
            // sum that is not positive, switches to the default SysUtil.cdLat/cdLng position. For
            // example, points at latitudes 30.1 and 30.3 are centered at 30.2.
            if (latlngs.size() == 0 || DISTANCE >= lat || DISTANCE >= lng) {
                lat = SysUtil.cdLat();
                lng = SysUtil.cdLng();
            } else {
                lat = lat / latlngs.size();
                lng = lng / latlngs.size();
            }

            // Sets zoom 18 immediately; the bounds animation below then changes the zoom to fit
            // the track.
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(new LatLng(lat, lng));
            builder.zoom(18);
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

            map.showZoomControls(false);

        }


        //自动缩放，让坐标点在屏幕上都可见
        if (!clickMarker) {
            if (!SysUtil.isListEmpty(latlngs)) {
                // The update that BaiduMapUtil builds from all points and the map view is
                // animated, starting from the centered view set above.
                mBaiduMap.animateMapStatus(new BaiduMapUtil().setLatLngBounds(latlngs, map));
            }
        }
    }

    /**
     * Shared icon for alarm dots, created in setupView.
     */
    private BitmapDescriptor dot;
    /**
     * Whether the alarm-dot layer is on. It is toggled by the showDots label and read by
     * addMapDot.
     */
    private boolean showPoints = false;
    /**
     * Alarm points from the last track response; these are the source of the dot markers.
     */
    private List<CarMapLineHttpData.IllegalBean> illegalBeanList = new ArrayList<>();

    /**
     * Does nothing while the layer is off. Each alarm point gets a flat, non-draggable marker at
     * zIndex 9, above the car (4) and the route end markers (5). Each marker carries its alarm
     * name under "data", so the click listener opens a text window for it instead of an address
     * lookup.
     */
    private void addMapDot() {
        if (showPoints) {
            // Only the list is reset here. Markers from an earlier call that are still on the map
            // are no longer tracked.
            markerList.clear();
            if (!SysUtil.isListEmpty(illegalBeanList)) {
                for (CarMapLineHttpData.IllegalBean p : illegalBeanList) {
                    LatLng point = new LatLng(p.getLat(), p.getLng());
                    MarkerOptions ooA = new MarkerOptions().position(point).icon(dot)
                            .zIndex(9).draggable(false).flat(true);
                    Marker marker = (Marker) mBaiduMap.addOverlay(ooA);
                    markerList.add(marker);
                    Bundle bundle_starmarter = new Bundle();
                    bundle_starmarter.putSerializable("data", p.getAlarm_name());
                    marker.setExtraInfo(bundle_starmarter);
                }
            }
        }
    }

    /**
     * Turns the layer off and removes every tracked dot marker from the map. markerList itself is
     * emptied by the next addMapDot call.
     */
    private void removeMapDot() {
        showPoints = false;
        for (Marker m : markerList) {
            m.remove();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        if (map != null) {
            map.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        if (map != null) {
            map.onPause();
        }
        // Stops the playback timer, so no ticks run while the page is in the background.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (map != null) {
            map.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        // A pending Flutter result is answered with an empty string. The finally block sets it to
        // null even if success throws, so it is not answered twice.
        if (PluginShared.flutterResult != null) {
            try {
                PluginShared.flutterResult.success("");
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                PluginShared.flutterResult = null;
            }
        }
        super.onDestroy();
        // Closes any info window and removes overlays before the map view itself is destroyed.
        if (mBaiduMap != null) {
            mBaiduMap.hideInfoWindow();
            mBaiduMap.clear();
        }
        if (map != null) {
            map.onDestroy();
        }
    }

    //region baidumap

    private boolean mapOk = false;

    /**
     * Creates the map view, looks up the top-bar and playback views, and registers the seek bar,
     * map-loaded, map-type and marker-click listeners. mBaiduMap is available only after
     * map.onCreate, and intentData must be non-null for the plate and info labels.
     */
    private void initMap(Bundle savedInstanceState) {
        //获取地图控件引用
        map = findViewById(R.id.mapView);
        map.onCreate(this, savedInstanceState);

        carInfo = findViewById(R.id.carInfo);
        txtName = findViewById(R.id.txt_bmap_top_name);
        txtSpeed = findViewById(R.id.txt_bmap_top_speed);
        txtSpeed2 = findViewById(R.id.txt_bmap_top_speed2);
        txtTime = findViewById(R.id.txt_bmap_top_time);
        txtTime2 = findViewById(R.id.txt_bmap_top_time2);
        ivTrackStart = findViewById(R.id.ivTrackStart);
        btnStop = findViewById(R.id.btn_bmap_stop);
        progressBar = findViewById(R.id.progressBarHorizontal);
        btnEarth = findViewById(R.id.btn_bmap_earth);
        mBaiduMap = map.getMap();

        txtName.setText(intentData.getPlate_num());
        carInfo.setText(intentData.getInfoStr());


        //屏蔽地图的一些手势
        //获取地图控制引用
        UiSettings settings = mBaiduMap.getUiSettings();
        // Tilt and rotation gestures are turned off, so the user cannot tilt or rotate the map.
        settings.setOverlookingGesturesEnabled(false);
        settings.setRotateGesturesEnabled(false);

        // Touching the seek bar pauses playback. On release, index moves to the chosen point,
        // either by walking forward from the current point or by replaying from the start.
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, final int sp, boolean fromUser) {
                DLog.e("CarMapDetailActivity", "onProgressChanged" + sp);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Marks a drag in progress, so cav's timer chain will not start another segment.
                // It also resets mileage, cancels the timer and shows the play icon. STATE 1 means
                // the next play press resumes playback rather than pausing it.
                stopPlay = true;
                mileage = 0d;
                STATE = 1;
                if (timer != null) {
                    timer.cancel();
                }
                ivTrackStart.setImageResource(R.drawable.icon_urban_track_start);
                speedVG(false);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The progress value is read as the target point index and compared with index to
                // choose between moving forward and rebuilding from the start.
                int sp = seekBar.getProgress();

                int started = index;
                int abs;


                // stopPlay is true whenever onStartTrackingTouch ran before this release.
                if (stopPlay) {

                    abs = sp - index;
                    List<LatLng> latLngs = new ArrayList<>();
                    // Forward seek. For each of abs steps, index advances by one, its runPoints
                    // entry is appended to options, and the target point is collected for the
                    // short line. For example, index 3 with progress 7 adds points 4 to 7.
                    if (abs > 0) {

                        List<Integer> temp_list_int = new ArrayList<>();
                        for (int i = 0; i < abs; i++) {

                            // Steps past the last point are skipped, so a progress equal to the
                            // max leaves index at size - 1.
                            if (!(index + 1 < runLocal.size())) {
                                continue;
                            }

                            List<LatLng> latLngs1 = addLatLng(runLocal.get(index), runLocal.get(index + 1));

                            temp_list_int.add(0);
                            index++;
                            // Position k of options keeps matching runPoints[k], and the mileage
                            // loops below rely on that.
                            options.add(runPoints.get(index));
                            if (!SysUtil.isListEmpty(latLngs1)) {
                                latLngs.addAll(latLngs1);
                            }
                            //画大线
                            List<Integer> list_int = new ArrayList<>();
                            for (LatLng latLng : options) {
                                list_int.add(0);
                            }

                            if (polyline != null) {
                                polyline.remove();
                            }

                            if (!SysUtil.isListEmpty(options)) {
                                if ((options.size() - 1) > 1) {
                                }
                            }
                        }

                        DLog.e("CarMapDetailActivity", "onStopTrackingTouch index " + started + ".." + index + " ,progress " + sp + " ,abs " + abs + " ,runLocal.size() " + runLocal.size());

                        if (cav_polyline != null) {
                            cav_polyline.remove();
                        }

                        // Mileage is recomputed as the sum of segment distances along options. For
                        // example, options holding points 0 to 3 sums segments 0-1, 1-2 and 2-3,
                        // and the line after this loop adds segment 2-3 once more.
                        if (index != 0) {
                            mileage = 0d;
                            for (int u = 1; u < options.size(); u++) {
                                mileage += getDistance(options.get(u - 1), options.get(u));
                            }
                        }

                        mileage += getDistance(options.get(index - 1), options.get(index));
                        StringBuffer snippet = new StringBuffer();
                        snippet.append("时速：");
                        if (runLocal != null && runLocal.size() > index) {
                            snippet.append(runLocal.get(index).getSpeed() + "KM ");
                        }
                        snippet.append(directionType(runLocal.get(index).getDirection())).append(" 里程：" + (new DecimalFormat("0.00").format(mileage / 1000d)) + "KM").append(" " + localType(runLocal.get(index).getSource()));
                        // The label update goes through myHandler as type "1". It carries the
                        // current point's speed, the mileage in km with two decimals, and the
                        // point's time.
                        Message message = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "1");
                        bundle.putString("speed", runLocal.get(index).getSpeed() + "");
                        bundle.putString("speed2", new DecimalFormat("0.00").format(mileage / 1000d) + "");
                        bundle.putString("time", runLocal.get(index).getTime());
                        message.setData(bundle);
                        myHandler.sendMessage(message);

                        // Reaching the last point rewinds playback through mapPlayStop, which
                        // resets index to 0 and sets STOP_STATE.
                        if (index == runLocal.size() - 1) {
                            mapPlayStop();
                        }

                        DLog.e("jiaoddd", latLngs.size() + "");

                        //画小线
                        List<Integer> list = new ArrayList<>();
                        for (LatLng latLng : latLngs) {
                            list.add(0);
                        }

                        // The collected jump is drawn as one dotted line in the red runBitmap
                        // texture when it has at least three points. The map then follows the car
                        // to the last point, and centerCar also moves the car marker there.
                        if (!SysUtil.isListEmpty(latLngs) && latLngs.size() - 1 > 1) {
                            mBaiduMap.addOverlay(new PolylineOptions().width(DensityUtils.dp2px(activity, 3.0F)).points(latLngs).dottedLine(true).customTextureList(runBitmap).textureIndex(list));
                            centerCar(latLngs.get(latLngs.size() - 1));
                        }


                    } else {

                        // Backward or zero seek. The map is rebuilt from scratch, and the track is
                        // replayed from point 0 to the chosen point without animation. index and
                        // options are reset first, then setMapLineData(true) redraws the route and
                        // markers without touching playback state.
                        index = 0;
                        options.clear();
                        mBaiduMap.clear();
                        setMapLineData(true);
                        // addMapDot is called separately because setMapLineData(true) skips the
                        // dots.
                        addMapDot();
                        List<LatLng> xx = new ArrayList<>();
                        // The previous car marker was removed by mBaiduMap.clear, so a new one is
                        // placed at the first point and stored in marker.
                        setCarMarker();
                        options.add(runPoints.get(0));
                        xx.addAll(options);
                        // Each step advances index, appends the point to options and to xx,
                        // recomputes mileage over options and sends a label update, so the labels
                        // end at the chosen point. For example, progress 5 runs five steps and
                        // leaves index at 5.
                        for (int i = 0; i < sp; i++) {
                            //画大线
                            index++;
                            List<Integer> list_int = new ArrayList<>();
                            for (LatLng latLng : options) {
                                list_int.add(0);
                            }

                            if (polyline != null) {
                                polyline.remove();
                            }

                            if (!SysUtil.isListEmpty(options)) {
                                if ((options.size() - 1) > 1) {
                                }
                            }
                            if (index == runLocal.size() - 1) {
                                mapPlayStop();
                            }


                            if (index < runLocal.size()) {
                                options.add(new LatLng(runLocal.get(index).getLat(), runLocal.get(index).getLng()));
                            }
                            // addLatLng returns only runLocal[index], so xx ends up holding every
                            // point from 0 to the target.
                            List<LatLng> latLngs1 = addLatLng(runLocal.get(index - 1), runLocal.get(index));

                            xx.addAll(latLngs1);

                            if (SysUtil.isListEmpty(latLngs1)) {
                                if (i != sp - 1) {
                                    continue;
                                }
                            }


                            if (cav_polyline != null) {
                                cav_polyline.remove();
                            }

                            // Null entries are skipped and any exception for a segment is printed,
                            // so a bad pair lowers the total instead of ending the replay.
                            if (index != 0) {
                                mileage = 0d;
                                for (int u = 1; u < options.size(); u++) {
                                    try {
                                        LatLng l1 = options.get(u - 1);
                                        LatLng l2 = options.get(u);
                                        if (l1 == null || l2 == null) {
                                            continue;
                                        }
                                        mileage += getDistance(l1, l2);
                                    } catch (Exception  e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            StringBuffer snippet = new StringBuffer();

                            snippet.append("时速：").append(runLocal.get(index).getSpeed() + "KM ");
                            snippet.append(directionType(runLocal.get(index).getDirection())).append(" 里程：" + (new DecimalFormat("0.00").format(mileage / 1000d)) + "KM").append(" " + localType(runLocal.get(index).getSource()));

                            Message message1 = new Message();
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("type", "1");
                            bundle1.putString("speed", runLocal.get(index).getSpeed() + "");
                            bundle1.putString("speed2", new DecimalFormat("0.00").format(mileage / 1000d) + "");
                            bundle1.putString("time", runLocal.get(index).getTime());
                            message1.setData(bundle1);
                            myHandler.sendMessage(message1);


                        }

                        //画小线
                        List<Integer> list = new ArrayList<>();
                        for (LatLng latLng : xx) {
                            list.add(0);
                        }


                        // Draws the replayed part as a single dotted line in the red texture when
                        // xx has at least three points, then moves the map and the car to its end.
                        if (!SysUtil.isListEmpty(xx) && xx.size() - 1 > 1) {
                            mBaiduMap.addOverlay(new PolylineOptions().width(DensityUtils.dp2px(activity, 3.0F)).points(xx).dottedLine(true).customTextureList(runBitmap).textureIndex(list));
                            centerCar(xx.get(xx.size() - 1));
                        }
                    }


                }

                // Clears the drag flag, so the timer chain may continue once the user presses
                // play.
                stopPlay = false;

                // Mileage is recomputed over options without its last segment. With options
                // holding points 0 to 4, the loop sums 0-1, 1-2 and 2-3. When play resumes,
                // carMapPlay adds the segment from index to index + 1.
                if (!SysUtil.isListEmpty(options)) {
                    mileage = 0d;
                    for (int u = 1; u < options.size() - 1; u++) {
                        mileage += getDistance(options.get(u - 1), options.get(u));
                    }
                }
            }
        });

        //定位初始化
        MapStatus.Builder builder = new MapStatus.Builder();
        // Starts on SysUtil's default position at zoom 18 until setMapLineData recenters the map
        // on the track.
        builder.target(new LatLng(SysUtil.cdLat(), SysUtil.cdLng()));
        builder.zoom(18);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        // Moves the compass to the screen point (30 dp, 30 dp).
        mBaiduMap.setCompassPosition(new Point(DensityUtils.dp2px(activity, 30.0F), DensityUtils.dp2px(activity, 30.0F)));
        // The map finishes loading asynchronously. This callback clears anything drawn earlier,
        // sets mileage so that later += updates work, and sets mapOk so httpCallBackListener can
        // draw directly. If the response has already filled runLocal, the route is drawn here
        // instead.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                mBaiduMap.clear();
                mileage = 0d;
                mapOk = true;
                if (!SysUtil.isListEmpty(runLocal)) {
                    setMapLineData(false);
                }
            }
        });

        //改变地图状态
        MapStatus mapStatus = new MapStatus.Builder()
                .zoom(18)
                .build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        mBaiduMap.setMapStatus(mapStatusUpdate);

        // Switches between the normal and satellite map types, tracked in MAP_STATE (1 is normal,
        // 2 is satellite).
        btnEarth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MAP_STATE == 1) {
                    mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                    MAP_STATE = 2;
                } else {
                    mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                    MAP_STATE = 1;
                }
            }
        });

        // Marker taps are split by their extras. "data" markers (alarm dots) show the alarm name
        // in a plain info window and return true. "index" markers (start and end) reverse-geocode
        // their point and show its address, time and source. Markers without extras, such as the
        // car, return false.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            public boolean onMarkerClick(final Marker marker) {
                Log.d("TAG", "执行了监听图标方法");

                Bundle extraInfo = marker.getExtraInfo();
                if (extraInfo == null) return false;

                if (extraInfo.get("data") != null) {
                    View view = getLayoutInflater().inflate(R.layout.custom_info_contents3, null);
                    TextView title = (TextView) view.findViewById(R.id.title);
                    TextView text_msg = (TextView) view.findViewById(R.id.msg);
                    View nextImg = (View) view.findViewById(R.id.nextImg);

                    text_msg.setVisibility(View.GONE);
                    nextImg.setVisibility(View.GONE);

                    title.setText((String) extraInfo.get("data"));


                    LatLng latLng = marker.getPosition();

                    //创建InfoWindow , 传入 view， 地理坐标， y 轴偏移量
                    InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
                        public void onInfoWindowClick() {
                        }
                    };

                    // The info window is built from a bitmap of the view, offset -57 on the y
                    // axis. Its click listener does nothing.
                    InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), latLng, -57, listener);

                    //显示InfoWindow
                    mBaiduMap.showInfoWindow(mInfoWindow);
                    return true;
                } else {
                    //从marker中获取index
                    final int finalIndexMarker = marker.getExtraInfo().getInt("index");
                    // For a marker after the first point, the gap from the previous point's time
                    // is formatted into time by getDateHSM. A parse failure is printed and time
                    // keeps its old value.
                    if (finalIndexMarker != 0) {
                        try {
                            time = getDateHSM(runLocal.get(finalIndexMarker - 1).getTime(), runLocal.get(finalIndexMarker).getTime());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    // A new GeoCoder is created for each tap. The address arrives asynchronously
                    // in onGetReverseGeoCodeResult, which builds the window and shows it.
                    GeoCoder mSearch = GeoCoder.newInstance();
                    OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
                        public void onGetGeoCodeResult(GeoCodeResult result) {
                        }

                        @Override
                        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

                            //绘制InfoWindow

                            final LayoutInflater inflater = LayoutInflater.from(getBaseContext());
                            //创建InfoWindow展示的view
                            View view = inflater.inflate(R.layout.custom_info_contents, null);


                            TextView title = (TextView) view.findViewById(R.id.title);
                            TextView text_msg = (TextView) view.findViewById(R.id.msg);

                            text_msg.setVisibility(View.VISIBLE);

                            // Shows the point's recorded time followed by localType's label for
                            // its source.
                            text_msg.setText(runLocal.get(finalIndexMarker).getTime() + " " + localType(runLocal.get(finalIndexMarker).getSource()));
                            title.setText(reverseGeoCodeResult.getAddress());

                            LatLng latLng = getLatLng(runLocal.get(finalIndexMarker));

                            //创建InfoWindow , 传入 view， 地理坐标， y 轴偏移量

                            InfoWindow mInfoWindow = new InfoWindow(view, latLng, -50);

                            //显示InfoWindow
                            mBaiduMap.showInfoWindow(mInfoWindow);

                            //点击后隐藏InfoWindow
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mBaiduMap.hideInfoWindow();
                                }
                            });
                        }
                    };
                    mSearch.setOnGetGeoCodeResultListener(listener);

                    ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
                    reverseGeoCodeOption.location(getLatLng(runLocal.get(finalIndexMarker)));
                    mSearch.reverseGeoCode(reverseGeoCodeOption);
                }

                // The index branch returns false after starting the lookup; only alarm dots return
                // true.
                return false;
            }
        });

    }


    //机动车动画
    private void setCarMarker() {
        // Adds the car at the first point as a flat marker anchored at its center, at zIndex 4,
        // below the start/end markers (5) and the dots (9). It is kept in marker for centerCar and
        // setCarRotate.
        marker = (Marker) mBaiduMap.addOverlay(new MarkerOptions()
                .position(runPoints.get(0))
                .icon(BitmapDescriptorFactory.fromResource(icon))
                .flat(true)
                .anchor(0.5f, 0.5f)
                .zIndex(4));
    }

    //返回两个点之间要绘制的坐标点
    private List<LatLng> addLatLng(CarMapLine carMapLine, CarMapLine carMapLine1) {
        // Returns a one-element list holding only the second point; the first argument is not
        // read. cav treats the list as the animation steps of one segment, so each segment is a
        // single jump.
        List<LatLng> latLngList = new ArrayList<>();

        latLngList.add(getLatLng(carMapLine1));

        return latLngList;
    }

    /**
     * Track points after sampling, in order. Indexes here match runPoints, latlngs and the seek
     * bar progress.
     */
    private List<CarMapLine> runLocal = new ArrayList<>();


    //在起始位置画点画线
    private List<LatLng> runPoints = new ArrayList<>();
    /**
     * Texture list for playback lines. initWire empties it and startWire adds the red arrow, so
     * during playback it holds one entry.
     */
    private List<BitmapDescriptor> runBitmap = new ArrayList<>();

    /**
     * Rebuilds runPoints from runLocal one point for one. startWire calls it before placing the
     * car.
     */
    private void setLatLng() {
        runPoints.clear();
        for (int i = 0; i < runLocal.size(); i++) {
            runPoints.add(getLatLng(runLocal.get(i)));
        }
    }

    /**
     * Only "4" returns the grey arrow. Every other value, including "0" to "3", ends at the final
     * return with the red arrow, because those cases create a descriptor, drop it and break.
     * Non-numeric input throws NumberFormatException.
     */
    private BitmapDescriptor getColor(String pointColor) {
        switch (Integer.parseInt(pointColor)) {
            case 0:
                BitmapDescriptorFactory
                        .fromAsset("icon_road_blue_arrow.png");
                break;
            case 1:
                BitmapDescriptorFactory
                        .fromAsset("icon_road_green_arrow.png");
                break;
            case 2:
                BitmapDescriptorFactory
                        .fromAsset("icon_road_blue_arrow.png");
                break;
            case 3:
                BitmapDescriptorFactory
                        .fromAsset("icon_road_red_arrow.png");
                break;
            case 4://灰色
                return BitmapDescriptorFactory
                        .fromAsset("icon_road_grey_arrow.png");
            default:
                BitmapDescriptorFactory
                        .fromAsset("icon_road_green_arrow.png");
                break;
        }
        return BitmapDescriptorFactory
                .fromAsset("icon_road_red_arrow.png");
    }


    /**
     * 机动车图标
     */
    private final int icon = R.drawable.icon_urban_car_marker_blue;


    /**
     * Car marker placed by setCarMarker. initWire sets it to null before startWire replaces it.
     */
    Marker marker;
    /**
     * Distance travelled during playback, in meters. It is boxed and starts as null, so
     * onMapLoaded, mapPlayStop or onStartTrackingTouch must set it before any += runs.
     */
    private Double mileage;
    /**
     * Set to 1 by mapPlayStop or by confirming the end-of-playback dialog. The next play press
     * then clears and redraws the map and rewinds the seek bar before starting.
     */
    private int STOP_STATE = 0;
    /**
     * 1 when idle or paused, 2 while playing; carMapPlay toggles it.
     */
    private int STATE = 1;
    /**
     * 1 for the normal map, 2 for satellite.
     */
    private int MAP_STATE = 1;
    private int LOCAL_TYPE = 0;


    /**
     * Prepares playback after a route draw. It adds the red texture, builds runPoints, places the
     * car, sizes the seek bar and seeds options with the point at index, which is 0 after
     * initWire. It also rebinds the play and stop buttons, so calling it again only replaces those
     * listeners.
     */
    private void startWire() {

        runBitmap.add(getColor("3"));
        setLatLng();
        setCarMarker();

        // The max is the point count, so the last point's index is max - 1.
        int speed = runPoints.size();
        progressBar.setMax(speed);

        options.add(runPoints.get(index));
        ivTrackStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                carMapPlay();
            }
        });
        btnStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapPlayStop();
            }
        });
    }

    /**
     * Play/pause toggle. From STATE 1 it adds the first segment's distance, updates the labels and
     * seek bar, turns the car toward the next point and starts cav for the segment from index to
     * index + 1. From STATE 2 it cancels the timer and shows the play icon; index stays where it
     * is, so the next press resumes from there.
     */
    private void carMapPlay() {
        // Playback needs at least one segment, so fewer than two points do nothing.
        if (SysUtil.isListEmpty(runPoints) || runPoints.size() < 2) return;

        if (STATE == 1) {//未被点击

            // After a stop, the map is cleared and redrawn, which also resets index through
            // initWire. The car is then moved to the start and the seek bar returns to 0.
            if (STOP_STATE == 1) {//被点停止了
                mBaiduMap.clear();

                addMapDot();
                setMapLineData(false);

                centerCar(runPoints.get(0));
                STOP_STATE = 0;
                progressBar.setProgress(0);
            }

            // Mileage gets the segment that is about to be animated. cav's timer also adds a
            // segment distance when the segment completes.
            mileage += getDistance(runPoints.get(index), runPoints.get(index + 1));

            StringBuffer snippet = new StringBuffer();
            snippet.append("时速：");
            snippet.append(runLocal.get(index).getSpeed() + "KM ");
            snippet.append(directionType(runLocal.get(index).getDirection())).append(" 里程：" + (new DecimalFormat("0.00").format(mileage / 1000d)) + "KM").append(" " + localType(runLocal.get(index).getSource()));
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("type", "1");
            bundle.putString("speed", runLocal.get(index).getSpeed() + "");
            bundle.putString("speed2", new DecimalFormat("0.00").format(mileage / 1000d) + "");
            bundle.putString("time", runLocal.get(index).getTime());
            message.setData(bundle);
            myHandler.sendMessage(message);


            // cav's timer thread uses the same runOnUiThread call; here, already on the UI thread,
            // it runs at once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setProgress(index);//拖动到相应位置
                }
            });

            //设置标记点
            if (marker != null) {
                setCarRotate();
            }

            // The segment's texture index is the current point's source parsed as an int. A
            // non-numeric source throws NumberFormatException here.
            if (index + 1 < runLocal.size()) {
                cav(addLatLng(runLocal.get(index), runLocal.get(index + 1)), Integer.parseInt(runLocal.get(index).getSource()), 0);
            }

            STATE = 2;
            ivTrackStart.setImageResource(R.drawable.icon_urban_track_pause);
            speedVG(true);
        } else {
            // Pausing cancels the timer, so cav's task stops. index and options keep the current
            // position.
            STATE = 1;
            if (timer != null) {
                timer.cancel();
            }
            ivTrackStart.setImageResource(R.drawable.icon_urban_track_start);
            speedVG(false);
        }
    }

    /**
     * Rewinds playback to the first point: mileage 0, play icon, timer cancelled, index and
     * cav_index 0, a fresh list_int, options seeded with runPoints[0], STATE 1 and STOP_STATE 1.
     * runOnUiThread runs this at once when called on the UI thread but queues it when called from
     * cav's timer thread. The seek bar and the drawn lines are left for carMapPlay to reset.
     */
    private void mapPlayStop() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mileage = 0d;
                ivTrackStart.setImageResource(R.drawable.icon_urban_track_start);
                speedVG(false);
                if (timer != null) {
                    timer.cancel();
                }
                index = 0;
                cav_index = 0;
                list_int = new ArrayList<>();
                options = new ArrayList<>();

                if (!SysUtil.isListEmpty(runPoints)) {
                    options.add(runPoints.get(index));
                }

                STATE = 1;
                STOP_STATE = 1;
            }
        });


    }

    /**
     * Resets playback before a redraw: play icon, timer cancelled, index 0, empty options,
     * list_int and runBitmap, seek bar at 0, STATE 1 and no car marker. Unlike mapPlayStop, it
     * runs synchronously and does not set STOP_STATE.
     */
    private void initWire() {
        ivTrackStart.setImageResource(R.drawable.icon_urban_track_start);
        if (timer != null) {
            timer.cancel();
        }
        index = 0;
        cav_index = 0;
        options = new ArrayList<>();
        progressBar.setProgress(0);
        marker = null;
        STATE = 1;
        list_int = new ArrayList<>();
        runBitmap = new ArrayList<>();
    }


    /**
     * polyline is the travelled route, rebuilt from options after each segment. cav_polyline is
     * the short line of the segment being animated.
     */
    private Polyline polyline = null;
    private Polyline cav_polyline = null;

    /**
     * Points travelled so far, runPoints[0] through runPoints[index], so options.get(k) is point
     * k.
     */
    List<LatLng> options = new ArrayList<>();
    /**
     * One texture index per travelled segment, taken from the source of the segment's start point
     * and used together with runBitmap.
     */
    List<Integer> list_int = new ArrayList<>();
    /**
     * Animation step within the current segment. When it equals the size of the segment's list,
     * the segment is done.
     */
    int cav_index = 0;
    /**
     * Points of the short animated line. It starts with the segment's first point; each step
     * appends one point and then removes the entry at index 1.
     */
    List<LatLng> list_cav = new ArrayList<>();

    /**
     * Plays one segment given as a list of steps. With i == 0 it schedules a Timer that moves the
     * car one step per tick; when the list is done, the task advances index, extends the travelled
     * line, updates the labels and starts the next segment. With i > 0 it takes one step
     * synchronously and, at the end, advances index by i points at once. With i < 0 it removes the
     * last -i points from options and moves index back. color is the short line's texture index.
     */
    private void cav(final List<LatLng> latLng, int color, int i) {
        // The on-screen checks below need the map status and its screen center, so without them
        // the call does nothing.
        if (mBaiduMap == null || map == null || mBaiduMap.getMapStatus() == null || mBaiduMap.getMapStatus().targetScreen == null) {
            return;
        }
        try {
            this.cav_polyline = null;
            // Each call creates a new Timer and stores it in timer, so cancel calls elsewhere
            // reach only the latest one.
            timer = new Timer();

            final List<Integer> list_cav_int = new ArrayList<>();
            list_cav = new ArrayList<>();
            list_cav_int.add(color);


            // Worked run with addLatLng's single-point list [p]. The first tick, which runs
            // immediately, appends p so list_cav is [p, p], moves the car to p, creates
            // cav_polyline and trims list_cav back to [p]. The next tick, timeSize ms later, sees
            // cav_index == 1 and finishes the segment. At 1X that is about 200 ms per point.
            if (i == 0) {//绘制正速度线路
                if (latLng.size() != 0) {
                    list_cav.add(latLng.get(0));
                }
                TimerTask tt = new TimerTask() {

                    @Override
                    public void run() {


                        // Segment finished: the timer stops and the travelled route advances to
                        // the next point. An index past the last point ends the chain.
                        if (cav_index == latLng.size() || latLng.size() == 0) {
                            timer.cancel();
                            cav_index = 0;
                            index++;
                            if (index >= runPoints.size()) {
                                return;
                            }
                            // Appends the new point and records the source of the segment's start
                            // point as its texture index, then replaces polyline with a line
                            // through all of options.
                            options.add(runPoints.get(index));
                            list_int.add(Integer.parseInt(runLocal.get(index - 1).getSource()));
                            if (polyline != null) {
                                polyline.remove();
                            }
                            if (!SysUtil.isListEmpty(options)) {
                                if (options.size() > 1) {
                                    polyline = (Polyline) mBaiduMap.addOverlay(new PolylineOptions().width(DensityUtils.dp2px(activity, 3.0F)).points(options).dottedLine(true).customTextureList(runBitmap).textureIndex(list_int));
                                }
                            }
                            Log.d("TAG", "开始画小线" + index);
                            Log.d("TAG", "开始画大线" + options.size());
                            Log.d("TAG", "开始画大线颜色" + list_int.size());
                            if (cav_polyline != null) {
                                cav_polyline.remove();
                            }
                            if (index != 0) {
                                try {
                                    // Adds the distance of the segment just finished, from
                                    // options[index - 1] to options[index]. Exceptions are printed
                                    // and the chain continues.
                                    mileage += getDistance(options.get(index - 1), options.get(index));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            StringBuffer snippet = new StringBuffer();

                            snippet.append("时速：").append(runLocal.get(index).getSpeed() + "KM ");
                            snippet.append(directionType(runLocal.get(index).getDirection())).append(" 里程：" + (new DecimalFormat("0.00").format(mileage / 1000d)) + "KM").append(" " + localType(runLocal.get(index).getSource()));

                            Message message1 = new Message();
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("type", "1");
                            bundle1.putString("speed", runLocal.get(index).getSpeed() + "");
                            bundle1.putString("speed2", new DecimalFormat("0.00").format(mileage / 1000d) + "");
                            bundle1.putString("time", runLocal.get(index).getTime());
                            message1.setData(bundle1);
                            myHandler.sendMessage(message1);


                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setProgress(index);//拖动到相应位置
                                }
                            });

                            // At the final point, playback rewinds through mapPlayStop. Otherwise,
                            // unless a drag has set stopPlay, the car is turned toward the next
                            // point and cav is called again from this timer thread, which chains
                            // segments until the end.
                            if (index == runPoints.size() - 1) {
                                mapPlayStop();
                            } else {
                                if (index != runLocal.size() - 1) {//当到达除最后一个坐标点之外的点时进行下次画线
                                    if (!stopPlay) {
                                        if (marker != null) {
                                            setCarRotate();
                                        }
                                        cav(addLatLng(runLocal.get(index), runLocal.get(index + 1)), Integer.parseInt(runLocal.get(index).getSource()), 0);
                                    }

                                } else {//到达最后一个坐标点，使播放器暂停

                                    // Type "2" makes myHandler show the completion dialog with the
                                    // time range and the distance.
                                    Message message = new Message();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("type", "2");
                                    message.setData(bundle);
                                    myHandler.sendMessage(message);
                                }
                            }

                        } else {

                            // One animation step. It appends the step's point, asks myHandler
                            // (type "4") to pan the map if the next step is off screen, and moves
                            // the car. It then draws or updates the short line and drops the entry
                            // at index 1, so the line keeps its first point plus the newest one.
                            if (cav_index < latLng.size()) {
                                list_cav.add(latLng.get(cav_index));

                                if (cav_index < latLng.size() - 1) {
                                    Point point1 = mBaiduMap.getMapStatus().targetScreen;
                                    Point point = mBaiduMap.getProjection().toScreenLocation(latLng.get(cav_index + 1));
                                    // The screen's extent is taken as twice the map center's
                                    // screen coordinates (targetScreen), which matches the view
                                    // when the center sits in the middle of it.
                                    if (point.x < 0 || point.x > point1.x * 2 || point.y < 0 || point.y > point1.y * 2) {
                                        Message message2 = new Message();
                                        Bundle bundle2 = new Bundle();
                                        bundle2.putString("type", "4");
                                        bundle2.putDouble("lat", latLng.get(cav_index + 1).latitude);
                                        bundle2.putDouble("lng", latLng.get(cav_index + 1).longitude);
                                        message2.setData(bundle2);
                                        myHandler.sendMessage(message2);
                                    }
                                }
                                centerCar(latLng.get(cav_index));
                                // The first step creates cav_polyline once list_cav has two
                                // points. Later steps update it only when list_cav has more than
                                // two.
                                if (cav_polyline == null) {
                                    if (list_cav.size() > 1) {
                                        cav_polyline = (Polyline) mBaiduMap.addOverlay(new PolylineOptions().width(DensityUtils.dp2px(activity, 3.0F)).points(list_cav).dottedLine(true).customTextureList(runBitmap).textureIndex(list_cav_int));
                                    }
                                } else {
                                    if (list_cav != null && list_cav.size() > 2) {
                                        cav_polyline.setPoints(list_cav);
                                    }
                                }
                                if (!SysUtil.isListEmpty(list_cav)) {
                                    if (list_cav.size() > 1)
                                        list_cav.remove(1);
                                }
                            }
                            cav_index++;
                        }

                    }

                };

                // The first run happens at once, then one run every timeSize ms (200 at 1X, 25 at
                // 8X). timeSize is read here, so a speed change applies from the next segment.
                timer.schedule(tt, 0, timeSize);
            } else if (i > 0) {
                if (latLng.size() != 0) {
                    list_cav.add(latLng.get(0));
                }

                if (cav_index == latLng.size() || latLng.size() == 0) {
                    timer.cancel();
                    cav_index = 0;

                    // Each pass advances one point: it appends the point, adds its segment
                    // distance and sends a label update. Reaching the last point calls
                    // mapPlayStop; otherwise the next segment is started with cav(..., 0) unless a
                    // drag is in progress.
                    for (int j = 0; j < i; j++) {

                        if (++index < runPoints.size()) {
                            options.add(runPoints.get(index));
                            list_int.add(Integer.parseInt(runLocal.get(index - 1).getSource()));
                            Log.d("TAG", "开始画小线" + index);
                            Log.d("TAG", "开始画大线" + options.size());
                            Log.d("TAG", "开始画大线颜色" + list_int.size());
                            if (cav_polyline != null) {
                                cav_polyline.remove();
                            }
                            if (index != 0) {
                                mileage += getDistance(options.get(index - 1), options.get(index));
                            }
                            StringBuffer snippet = new StringBuffer();

                            snippet.append("时速：").append(runLocal.get(index).getSpeed() + "KM ");
                            snippet.append(directionType(runLocal.get(index).getDirection())).append(" 里程：" + (new DecimalFormat("0.00").format(mileage / 1000d)) + "KM").append(" " + localType(runLocal.get(index).getSource()));

                            Message message1 = new Message();
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("type", "1");
                            bundle1.putString("speed", runLocal.get(index).getSpeed() + "");
                            bundle1.putString("speed2", new DecimalFormat("0.00").format(mileage / 1000d) + "");
                            bundle1.putString("time", runLocal.get(index).getTime());
                            message1.setData(bundle1);
                            myHandler.sendMessage(message1);

                            if (index == runPoints.size() - 1) {
                                mapPlayStop();
                            } else {
                                if (index != runLocal.size() - 1) {//当到达除最后一个坐标点之外的点时进行下次画线
                                    if (!stopPlay) {
                                        if (marker != null) {
                                            setCarRotate();
                                        }
                                        cav(addLatLng(runLocal.get(index), runLocal.get(index + 1)), Integer.parseInt(runLocal.get(index).getSource()), 0);
                                    }

                                } else {//到达最后一个坐标点，使播放器暂停

                                    Message message = new Message();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("type", "2");
                                    message.setData(bundle);
                                    myHandler.sendMessage(message);
                                }
                            }
                        }
                    }


                    // With two or more travelled points, the route line is redrawn once from
                    // options and list_int after the jump.
                    if (!SysUtil.isListEmpty(options) && options.size() > 1) {
                        list_cav_int.clear();
                        for (LatLng latLng1 : options) {
                            list_cav_int.add(0);
                        }
                        PolylineOptions line = new PolylineOptions()
                                .width(DensityUtils.dp2px(activity, 3.0F))
                                .points(options)
                                .dottedLine(true)
                                .customTextureList(runBitmap)
                                .textureIndex(list_int);
                        if (polyline != null) {
                            polyline.remove();
                        }
                        polyline = (Polyline) mBaiduMap.addOverlay(line);
                    }


                } else {

                    // The same single-step drawing as the timer path, run directly on the calling
                    // thread.
                    if (cav_index < latLng.size()) {
                        list_cav.add(latLng.get(cav_index));
                        if (cav_index < latLng.size() - 1) {
                            Point point1 = mBaiduMap.getMapStatus().targetScreen;
                            Point point = mBaiduMap.getProjection().toScreenLocation(latLng.get(cav_index + 1));
                            if (point.x < 0 || point.x > point1.x * 2 || point.y < 0 || point.y > point1.y * 2) {
                                Message message2 = new Message();
                                Bundle bundle2 = new Bundle();
                                bundle2.putString("type", "4");
                                bundle2.putDouble("lat", latLng.get(cav_index + 1).latitude);
                                bundle2.putDouble("lng", latLng.get(cav_index + 1).longitude);
                                message2.setData(bundle2);
                                myHandler.sendMessage(message2);
                            }
                        }
                        centerCar(latLng.get(cav_index));
                        if (cav_polyline == null) {
                            PolylineOptions line = new PolylineOptions()
                                    .width(DensityUtils.dp2px(activity, 3.0F))
                                    .points(list_cav)
                                    .dottedLine(true)
                                    .customTextureList(runBitmap)
                                    .textureIndex(list_cav_int);
                            cav_polyline = (Polyline) mBaiduMap.addOverlay(line);
                        } else {
                            cav_polyline.setPoints(list_cav);
                        }
                        if (!SysUtil.isListEmpty(list_cav)) {
                            if (list_cav.size() > 1) {
                                list_cav.remove(1);
                            }
                        }
                    }
                    cav_index++;
                }

            } else {
                // With i < 0 playback steps back: the timer stops, the last -i travelled points
                // are removed from options (index, index - 1, ...), and index moves back by -i.
                // For example, i = -2 at index 7 removes points 7 and 6 and leaves index 5.
                timer.cancel();
                cav_index = 0;
                for (int j = 0; j < -i; j++) {
                    if (index - j > -1) {
                        options.remove(runPoints.get(index - j));
                    }
                }


                index = index + i;
                // Returns without drawing when the new index is past the end of the track.
                if (!(index < runPoints.size())) return;


                list_int.add(Integer.parseInt(runLocal.get(index - 1).getSource()));
                if (polyline != null) {
                    polyline.remove();
                }
                if (!SysUtil.isListEmpty(options) && options.size() > 1) {
                    // The route line is rebuilt from options here without a textureIndex list.
                    PolylineOptions line = new PolylineOptions()
                            .width(DensityUtils.dp2px(activity, 3.0F))
                            .points(options)
                            .dottedLine(true)
                            .customTextureList(runBitmap);
                    polyline = (Polyline) mBaiduMap.addOverlay(line);
                }
                Log.d("TAG", "开始画小线" + index);
                Log.d("TAG", "开始画大线" + options.size());
                Log.d("TAG", "开始画大线颜色" + list_int.size());
                if (cav_polyline != null) {
                    cav_polyline.remove();
                }
                if (index != 0) {
                    try {
                        mileage += getDistance(options.get(index - 1), options.get(index));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                StringBuffer snippet = new StringBuffer();

                snippet.append("时速：").append(runLocal.get(index).getSpeed() + "KM ");
                snippet.append(directionType(runLocal.get(index).getDirection())).append(" 里程：" + (new DecimalFormat("0.00").format(mileage / 1000d)) + "KM").append(" " + localType(runLocal.get(index).getSource()));

                Message message1 = new Message();
                Bundle bundle1 = new Bundle();
                bundle1.putString("type", "1");
                bundle1.putString("speed", runLocal.get(index).getSpeed() + "");
                bundle1.putString("speed2", new DecimalFormat("0.00").format(mileage / 1000d) + "");
                bundle1.putString("time", runLocal.get(index).getTime());
                message1.setData(bundle1);
                myHandler.sendMessage(message1);

                if (index != runPoints.size() - 1) {
                    // Unless the rewound point is the last one, playback continues from it with a
                    // new cav(..., 0), or shows the completion dialog at the end of runLocal.
                    // getDateMin runs only when timeMin is positive.
                    try {
                        //停顿分钟转化
                        if (timeMin > 0) {
                            getDateMin(runLocal.get(index - 1).getTime(), runLocal.get(index).getTime());
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (index != runLocal.size() - 1) {
                        if (!stopPlay) {
                            if (marker != null) {
                                setCarRotate();
                            }
                            cav(addLatLng(runLocal.get(index), runLocal.get(index + 1)), Integer.parseInt(runLocal.get(index).getSource()), 0);
                        }

                    } else {
                        Message message = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "2");
                        message.setData(bundle);
                        myHandler.sendMessage(message);
                    }
                } else {
                    mapPlayStop();
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


    }


    //设置汽车转向角度
    private void setCarRotate() {
        // Turns the car to the bearing from runLocal[index] to runLocal[index + 1]. It needs
        // marker to be non-null and a point to exist after index.
        marker.setRotate(getAngle(runLocal.get(index), runLocal.get(index + 1)));
    }

    //获取BaiduMap的LatLng对象
    private LatLng getLatLng(CarMapLine carMapLine) {
        return new LatLng(carMapLine.getLat(), carMapLine.getLng());
    }

    int index = 0;//当前播放到的坐标点下标
    private boolean stopPlay = false;//拖动播放器进度条时停止当前的播放
    /**
     * Stop-duration text from getDateHSM, filled in when a start or end marker is tapped.
     */
    String time = "";

    /**
     * Playback timer. It is replaced by each cav call and cancelled by pause, stop, drag, onPause
     * and initWire.
     */
    private Timer timer;


    /**
     * Whole minutes from bTime to lTime, truncated: times 150 seconds apart give 2. Both strings
     * must match "yyyy-MM-dd hh:mm:ss", or a ParseException is thrown.
     */
    private long getDateMin(String bTime, String lTime) throws ParseException {
        long min = -1;
        String pattern = "yyyy-MM-dd hh:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date d1 = sdf.parse(bTime);
        Date d2 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").parse(lTime);
        min = (d2.getTime() - d1.getTime()) / (60 * 1000);
        return min;
    }

    /**
     * Formats the gap from bTime to lTime as 停留时间 followed by only the non-zero hour, minute and
     * second parts. 3725 seconds gives "停留时间1小时2分钟5秒", 60 seconds gives "停留时间1分钟", and equal times
     * return result as initialized.
     */
    private String getDateHSM(String bTime, String lTime) throws ParseException
    {
        long hour = 0, min = 0, second = 0, difference = 0;
        String result = "";
        String pattern = "yyyy-MM-dd hh:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date d1 = sdf.parse(bTime);
        Date d2 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").parse(lTime);
        difference = d2.getTime() - d1.getTime();
        // Hours come from the whole milliseconds; the remainder is then split into minutes and
        // seconds, and fractions of a second are dropped.
        hour = difference / (60 * 60 * 1000);
        min = (difference % (60 * 60 * 1000)) / (60 * 1000);
        second = ((difference % (60 * 60 * 1000)) % (60 * 1000)) / 1000;

        if ((hour + min + second) == 0) {
            return result;
        } else {
            StringBuffer str = new StringBuffer("停留时间");
            if (hour != 0) {
                str.append(hour + "小时");
            }
            if (min != 0) {
                str.append(min + "分钟");
            }
            if (second != 0) {
                str.append(second + "秒");
            }
            return str.toString();
        }
    }

    /**
     * Gate for getDateMin in cav's step-back path; the call runs only when this value is positive.
     */
    private int timeMin = 0;
    /**
     * Index into getWhellPickerData; the default 3 is "1X". The wheel picker opens on this row,
     * and onClickBtn applies it.
     */
    private int Mutiple = 3;//1/8X 1/4X,1/2X,1X,2X,4X,8X

    /**
     * Timer period in milliseconds, taken from the chosen PlayMultiple; a smaller value plays
     * faster.
     */
    private int timeSize = 200;//定时器的执行时间


    /**
     * Only the speed label is handled here. It opens a wheel of playback speeds and remembers the
     * highlighted row in Mutiple. On confirm, it copies that row's period into timeSize and the
     * row's name into the label.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSpeed:
                WheelPickerUtil wheelPickerUtil = new WheelPickerUtil(activity);
                wheelPickerUtil.show();
                List<PlayMultiple> whellPickerData = getWhellPickerData();
                wheelPickerUtil.setData(whellPickerData, Mutiple, new WheelPickerUtil.ClickListener() {
                    @Override
                    public void onClick(int pos) {
                        Mutiple = pos;
                    }

                    @Override
                    public void onClickBtn() {
                        // The bounds check guards against a position outside the seven speed rows.
                        if (Mutiple < whellPickerData.size()) {
                            PlayMultiple whellPicker = whellPickerData.get(Mutiple);
                            if (whellPicker != null) {
                                timeSize = whellPicker.getType();
                                tvSpeed.setText(whellPicker.getName());
                            }
                        }
                    }
                });
                break;


            default:
                break;
        }
    }

    /**
     * Seven speeds from slowest to fastest. Each value is the timer period in ms; from 1X (200)
     * upward each step halves it, so 2X is 100 and 8X is 25.
     */
    public List<PlayMultiple> getWhellPickerData() {
        List<PlayMultiple> whellPickerList = new ArrayList<>();
        whellPickerList.add(new PlayMultiple("1/8X", 800));
        whellPickerList.add(new PlayMultiple("1/4X", 600));
        whellPickerList.add(new PlayMultiple("1/2X", 400));
        whellPickerList.add(new PlayMultiple("1X", 200));
        whellPickerList.add(new PlayMultiple("2X", 100));
        whellPickerList.add(new PlayMultiple("4X", 50));
        whellPickerList.add(new PlayMultiple("8X", 25));
        return whellPickerList;
    }

    TextView tvSpeed;

    @SuppressLint("SetTextI18n")
    private void setSpeedText() {
        int tvSpeedText = 1;
        tvSpeed.setText(tvSpeedText + "X");
    }

    @SuppressLint("HandlerLeak")
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            if (bundle.getString("type").equals("1")) {//设置时速
                txtSpeed.setText(bundle.getString("speed"));
                txtSpeed2.setText(bundle.getString("speed2"));
                txtTime.setText(TimeUtils.getFTBTimeShort(bundle.getString("time")).replace(".", "-"));
                txtTime2.setText(TimeUtils.getHMS(bundle.getString("time")));
            } else if (bundle.getString("type").equals("2")) {
                ivTrackStart.setImageResource(R.drawable.icon_urban_track_start);
                AlertDialog alertDialog = new AlertDialog.Builder(activity)
                        .setTitle("回放完毕")
                        .setMessage("开始时间：" + intentData.getStartTime() + "\n结束时间：" + intentData.getEndTime() + "\n距离：" + (new DecimalFormat("0.00").format(mileage / 1000d)) + "KM")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirming marks playback as stopped and resets mileage, so the
                                // next play press redraws the route and starts from the first
                                // point.
                                STOP_STATE = 1;
                                mileage = 0d;
                            }
                        }).create();
                alertDialog.show();
            } else if (bundle.getString("type").equals("3")) {
                mBaiduMap.hideInfoWindow();
                if (runLocal.size() != 0) {
                    // This needs a point after index in runLocal.
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(getLatLng(runLocal.get(index + 1))));
                }
            } else if (bundle.getString("type").equals("4")) {
                mBaiduMap.hideInfoWindow();
                LatLng latLng = new LatLng(bundle.getDouble("lat"), bundle.getDouble("lng"));
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Converts the bearing between two track points into the car's rotation by adding 270 degrees;
     * null points give 0. For example, due north gives 0 + 270 = 270, due east -90 + 270 = 180,
     * and north-east -45 + 270 = 225.
     */
    private float getAngle(CarMapLine carMapLine, CarMapLine carMapLine1) {
        if (carMapLine == null || carMapLine1 == null) {
            return 0;
        }
        return (float) getAngle(new LatLng(carMapLine.getLat(), carMapLine.getLng()), new LatLng(carMapLine1.getLat(), carMapLine1.getLng())) + 270F;
    }

    //获取两个点之间的角度
    private double getAngle(LatLng fromPoint, LatLng toPoint) {
        // Direction from fromPoint to toPoint in degrees, with 0 for north. Equal longitudes give
        // 0 when heading north and 180 otherwise. In all other cases the result is atan(slope) -
        // 90, plus 180 when heading west with some change in latitude. For example, one step north
        // and one step west gives slope -1, atan -45, plus 180, minus 90, which is 45.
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
        return 180 * (radio / Math.PI) + deltAngle - 90;
    }

    //获取斜率
    private double getSlope(LatLng fromPoint, LatLng toPoint) {
        // Latitude change over longitude change. Equal longitudes return Double.MAX_VALUE, which
        // getAngle checks as the vertical case.
        if (toPoint.longitude == fromPoint.longitude) {
            return Double.MAX_VALUE;
        }
        return (toPoint.latitude - fromPoint.latitude) / (toPoint.longitude - fromPoint.longitude);
    }


    /**
     * Moves the car marker to latLng. The map recenters on the point without animation when it
     * lies outside the horizontal extent, within 200 dp of the top, or within 50 dp of the bottom;
     * the extent is again taken as twice targetScreen. marker must be non-null.
     */
    private void centerCar(LatLng latLng) {
        if (latLng != null) {
            Point point1 = mBaiduMap.getMapStatus().targetScreen;
            Point point = mBaiduMap.getProjection().toScreenLocation(latLng);
            if (point.x < 0 || point.x > point1.x * 2 || point.y < DensityUtils.dp2px(200) || point.y > point1.y * 2 - DensityUtils.dp2px(50)) {
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
            }
            marker.setPosition(latLng);
        }

    }

    //获取方向
    private String directionType(int direction) {
        // Maps a heading in degrees to one of eight compass labels. A boundary value belongs to
        // the earlier branch, so 23 is 北向 and 68 is 东北向; 90 gives 东向, and values above 360 or
        // below 0 fall through to 西北向.
        if (direction >= 337 && direction <= 360 || direction >= 0 && direction <= 23) {
            return "北向";
        } else if (direction >= 23 && direction <= 68) {
            return "东北向";
        } else if (direction >= 68 && direction <= 113) {
            return "东向";
        } else if (direction >= 113 && direction <= 158) {
            return "东南向";
        } else if (direction >= 158 && direction <= 203) {
            return "南向";
        } else if (direction >= 203 && direction <= 248) {
            return "西南向";
        } else if (direction >= 248 && direction <= 293) {
            return "西向";
        } else {
            return "西北向";
        }
    }

    //判断数据来源
    private String localType(String source) {
        return "";
    }

    private void speedVG(boolean play) {

    }

    @Override
    public boolean slideBack() {
        return true;
    }

    @Override
    public void handleMsg(Message message) {

    }

    /**
     * Handles the back arrow, which finishes the activity, and the time bar, which opens the range
     * picker; both are registered in setupListener.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ivBack:
                    finish();
                    break;
                case R.id.llTimePicker:
                    timePicker();
                    break;
            }
        }
    };

    /**
     * Degrees to radians; for example, 180 gives π.
     */
    double rad(double d) {
        return d * Math.PI / 180.0;
    }

    //获取两个点之间的距离
    private double getDistance(LatLng p1, LatLng p2) {
        // Haversine distance on a sphere of radius 6378.137 km, returned in meters. For example,
        // two points 0.001 degrees of latitude apart on the same meridian are about 111.3 m apart.
        double lat1 = rad(p1.latitude);
        double lat2 = rad(p2.latitude);
        double a = lat1 - lat2;
        double b = rad(p1.longitude) - rad(p2.longitude);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * 6378.137;//地球半径
        return s * 1000;//返回一个以米为单位的值
    }
//endregion
}

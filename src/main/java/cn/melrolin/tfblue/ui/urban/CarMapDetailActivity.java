/*
 * Shows one vehicle's recorded track for a chosen time window on a Baidu map and replays it point
 * by point. setupView reads a CarMapData extra and fills in any missing window, and queryData
 * requests the track. httpCallBackListener stores the points (taken at a stride when there are
 * 20,000 or more), the illegal points and the photos. Drawing waits until the map has loaded,
 * which mapOk records; setMapLineData then draws the fence, the track lines and the start and end
 * markers, and fits the view. Playback shares index, options, cav_index, STATE and timer:
 * carMapPlay starts or pauses it, cav moves the car one track point per tick of a Timer whose work
 * is posted to the UI thread, the seek bar rebuilds that state up to a dragged position, and
 * mapPlayStop rewinds it to the first point. Speed, mileage and time reach the header through
 * myHandler messages.
 */
package cn.melrolin.tfblue.ui.urban;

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
import android.widget.RadioButton;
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
import cn.melrolin.tfblue_ticket.bean.CarMapPhoto;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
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
import com.sellatra.commonlib.util.BaiduMapUtils;
import com.sellatra.commonlib.util.DLog;
import com.sellatra.commonlib.util.DateTimeUtil;
import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.FileUtils;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.util.map.BaiduMapUtil;
import com.mylhyl.circledialog.CircleDialog;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The replay timer posts its ticks to the main thread with runOnUiThread, and the click and
 * seek-bar handlers also run there. So these handlers and the ticks take turns on the playback
 * fields rather than running at the same time.
 */
public class CarMapDetailActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;

    private LinearLayout llTimePicker;

    private TextView tvMonthDayStart;
    private TextView tvHourStart;
    private TextView tvMonthDayEnd;
    private TextView tvHourEnd;
    private TextView tvInterval;

    private RelativeLayout cvDetail;
    View lineInfo;
    View lineInfoRoot;


    private TextView showDots;
    private TextView showPhoto;
    private View showDotsRoot;
    private View showPhotoRoot;

    private View noteRoot;
    private View noteBtn;

    /**
     * Points from the reply's illegal list. addMapDot turns each one into a dot marker whose
     * extras carry the alarm name. The list is cleared at the start of every successful reply, so
     * a failed query keeps the previous list.
     */
    private List<CarMapLineHttpData.IllegalBean> illegalBeanList = new ArrayList<>();
    /**
     * Photo points from the reply's card_mouth list. addMapPhotos draws them, and when a reply has
     * no track points their positions also set the view bounds.
     */
    private List<CarMapPhoto> carMapPhotos = new ArrayList<>();

    /**
     * Dots stay hidden until the user taps showDotsRoot; addMapDot does nothing while this is
     * false.
     */
    private boolean showPoints = false;

    /**
     * Photo markers start enabled. addMapPhotos draws nothing while this is false, and
     * removeMapPhotos sets it false.
     */
    private boolean showPhotos = true;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APCarMapDetailActivity);
    }

    /**
     * Shared by the back arrow and the time range row, both attached in setupListener; any other
     * view id falls through and does nothing.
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
     * When intentData is null, setupView has already shown the dialog that closes the page, so no
     * map or query set-up runs. initView needs the views bound in setupView, and initMap creates
     * mBaiduMap, which the reply handler draws on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_map_detail);
        if (intentData == null) return;
        initView();
        initMap(savedInstanceState);
        queryData(false);
    }

    /**
     * Resolves intentData, normalises its time window, binds the views and wires the alarm button
     * and the dot and photo toggles. Without intentData it shows an error dialog whose confirm
     * button finishes the activity, and it returns before any view is bound.
     */
    @Override
    protected void setupView() {
        super.setupView();
        getIntentData();
        if (intentData == null) {
            DialogUtils.showErrorDialog(activity, "异常提示", "数据异常, 点击确定关闭此页面", new DialogUtils.DialogOKListener() {
                @Override
                public void positive() {
                    finish();
                }
            });
            return;
        }

        // A non-null startTime1 always replaces startTime, so it wins over any startTime already
        // set.
        if (intentData.getStartTime1() != null) {
            intentData.setStartTime(intentData.getStartTime1());
        }

        // Missing ends are filled so that the query and the picker always have a window: the start
        // from getTimeAfterNowSecond(-600) and the end from the current time string.
        if (intentData.getStartTime() == null) {
            intentData.setStartTime(TimeUtils.getTimeAfterNowSecond(-600));
        }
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
        lineInfo = findViewById(R.id.lineInfo);
        lineInfoRoot = findViewById(R.id.lineInfoRoot);

        showDots = findViewById(R.id.showDots);
        showPhoto = findViewById(R.id.showPhoto);
        showDotsRoot = findViewById(R.id.showDotsRoot);
        showPhotoRoot = findViewById(R.id.showPhotoRoot);

        noteRoot = findViewById(R.id.noteRoot);
        noteBtn = findViewById(R.id.noteBtn);

        // Marks the alarm named by intentData's alarmId as handled on the server. The outcome
        // shows only as a toast and in the visibility of noteRoot.
        noteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeCommonService.Companion.share().dealMapAlarm(intentData.getAlarmId(), new ICallBack<RetData<SocketData.CodeMessage>>() {
                    @Override
                    public void onSuccess(RetData<SocketData.CodeMessage> data) {
                        ToastUtils.showOnceLong("操作成功");
                        // Status 2 is written locally on success, so the check below (type 5 and
                        // status not 2) is false and noteRoot is always hidden afterwards. The
                        // same rule sets its visibility when track data arrives.
                        intentData.setStatus(2);

                        if (intentData.getType() == 5 && intentData.getStatus() != 2) {
                            noteRoot.setVisibility(View.VISIBLE);
                        } else {
                            noteRoot.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onLoadCache(RetData<SocketData.CodeMessage> data) {

                    }

                    @Override
                    public void onFail(String errMsg) {
                        ToastUtils.showOnceLong("操作失败");
                    }
                });
            }
        });

        // setTime treats both values as milliseconds, as produced by TimeUtil.date2time from the
        // normalised time strings.
        setTime(TimeUtil.INSTANCE.date2time(intentData.getStartTime()), TimeUtil.INSTANCE.date2time(intentData.getEndTime()));
        // The dot bitmap is rendered once from a layout and shared by every illegal-point marker
        // that addMapDot creates.
        dot = BitmapDescriptorFactory.fromView(View.inflate(this, R.layout.bitmap_urban_dot, null));

        showDotsRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the flag and recolours the label (accent when on). It then closes
                // any open info window before the dots are added or removed.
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


        // Works like the dot toggle, but drives showPhotos, addMapPhotos and removeMapPhotos.
        showPhotoRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPhotos = !showPhotos;
                showPhoto.setTextColor(KayoUtils.getColor(showPhotos ? R.color.colorAccent : R.color.colorBlackLite));
                mBaiduMap.hideInfoWindow();
                if (showPhotos) {
                    addMapPhotos();
                } else {
                    removeMapPhotos();
                }
            }
        });
    }

    @Override
    protected void setupListener() {
        super.setupListener();
        ivBack.setOnClickListener(onClickListener);
        llTimePicker.setOnClickListener(onClickListener);
    }


    private KayoTimePicker timePicker;

    /**
     * Opens a range picker set to the current window, limited to now, with seconds hidden. On
     * confirm the new range goes into intentData, the map is cleared and queried again, playback
     * is rewound and the labels are refreshed. Cancelling changes nothing.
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
                    public void onTime(String start, String end) {
                        intentData.setStartTime(start);
                        intentData.setEndTime(end);
                        queryData(true);
                        // An exception while rewinding playback is only printed and does not stop
                        // the labels below from being updated.
                        try {
                            mapPlayStop();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        setTime(TimeUtil.INSTANCE.date2time(start), TimeUtil.INSTANCE.date2time(end));
                    }

                    @Override
                    public void onCancel(String start, String end) {

                    }
                });
        timePicker.show();
    }

    /**
     * Fills the four start and end labels and the rough day count from millisecond times.
     */
    private void setTime(long startTime, long endTime) {
        String startStr = DateTimeUtil.INSTANCE.time2str("yyyy年MM月dd日 HH:mm:ss", startTime);
        String endStr = DateTimeUtil.INSTANCE.time2str("yyyy年MM月dd日 HH:mm:ss", endTime);

        // With the pattern yyyy年MM月dd日 HH:mm:ss, characters 5 to 10 are MM月dd日 and 12 to 16 are
        // HH:mm. These offsets depend on that exact pattern.
        tvMonthDayStart.setText(startStr.substring(5, 11));
        tvHourStart.setText(startStr.substring(12, 17));
        tvMonthDayEnd.setText(endStr.substring(5, 11));
        tvHourEnd.setText(endStr.substring(12, 17));

        // Whole days are truncated and one is added. A 10 minute window gives 0 and shows 约1天, a
        // 36 hour window gives 1 and shows 约2天, and exactly 48 hours gives 2 and shows 约3天.
        long interval = (endTime - startTime) / (24 * 60 * 60 * 1000);
        tvInterval.setText(String.format("约%d天", interval + 1));
    }

    /**
     * Shows a progress dialog and requests the track for the plate and window in intentData. This
     * activity is passed as the receiver, and both httpCallBackListener and
     * httpCallBackListenerError hide the dialog. The time picker passes true, which clears every
     * overlay first; the first load passes false.
     */
    private void queryData(boolean isReShowZoom) {
        DialogUtils.showProgressDialog(activity);
        if (isReShowZoom) mBaiduMap.clear();
        HttpQueryUtils.share().queryHome.getCarMapGetCarLine(
                intentData.getStartTime(), intentData.getEndTime(), intentData.getPlate_num(), this);
    }

    /**
     * 圈地
     */
    private void drawCycle() {
        // Draws the geofence from intentData: a circle when a positive radius and a centre are
        // given, otherwise a polygon through radiusLatLngs. With neither, nothing is drawn, and
        // when both are present the circle wins.
        int radius = intentData.getRadius();
        List<LocationData> radiusLatLngs = intentData.getRadiusLatLngs();

        LocationData latLng = intentData.getRadiusLatLng();

        //圆心
        if (radius > 0 && latLng != null) {
            drawCircle(new LatLng(latLng.getLat(), latLng.getLng()), radius, "#1A0081FF");
        } else if (!SysUtil.isListEmpty(radiusLatLngs)) {
            final List<LatLng> polygonOptionsPoints = new ArrayList<>();
            for (LocationData locationData : radiusLatLngs) {
                polygonOptionsPoints.add(new LatLng(locationData.getLat(), locationData.getLng()));
            }

            PolygonOptions polygonOptions = new PolygonOptions()
                    .points(polygonOptionsPoints)
                    .stroke(new Stroke(5, 0xFF1E6FF4))
                    .fillColor(0x221E6FF4);
            polygon = (Polygon) mBaiduMap.addOverlay(polygonOptions);
        }
    }

    /**
     * Replaces the single circle overlay held in overlayCircle. The fill uses the colour string as
     * given, and the stroke uses the same string with 1A removed. So #1A0081FF fills with alpha 1A
     * while the outline is the opaque #0081FF.
     */
    private void drawCircle(LatLng llA, int radius, String color) {
        if (overlayCircle != null) {
            overlayCircle.remove();//消除围栏
        }
        // The radius is multiplied by 1000 before CircleOptions gets it, and CircleOptions takes
        // metres, so a radius of 2 draws a 2000 m circle.
        OverlayOptions ooCircle = new CircleOptions().fillColor(Color.parseColor(color))
                .center(llA)
                .stroke(new Stroke(1, Color.parseColor(color.replace("1A", ""))))
                .radius(radius * 1000);
        overlayCircle = mBaiduMap.addOverlay(ooCircle);//开始撒围栏
    }

    LinearLayout btnRoot;                             //内容区域
    TextView tvSpeed, carInfo;                        //顶部部分

    BaiduMap mBaiduMap;
    TextureMapView map;

    /**
     * Needs the views bound in setupView. The detail card, the validity note and the control row
     * start invisible and appear only when a reply carries track points; the speed label starts at
     * 1X.
     */
    private void initView() {
        btnRoot = findViewById(R.id.btnRoot);
        tvSpeed = findViewById(R.id.tvSpeed);

        setSpeedText();
        cvDetail.setVisibility(View.INVISIBLE);
        lineInfo.setVisibility(View.INVISIBLE);
        btnRoot.setVisibility(View.INVISIBLE);
        speedVG(false);
        tvSpeed.setOnClickListener(this);
        lineInfo.setOnClickListener(this);//有效轨迹说明

        dealMapType();
    }

    /**
     * Shows the map type chooser only when intentData lists at least two map types, and shows each
     * radio only when its code (1 normal, 2 satellite) is listed. MAP_STATE starts at 2 only if
     * selectMap is 2 and 2 is listed; every other case falls back to 1. The map applies MAP_STATE
     * in onMapLoaded.
     */
    private void dealMapType() {
        RadioButton rbSatellite = (RadioButton) findViewById(R.id.rbSatellite);
        RadioButton rbNormal = (RadioButton) findViewById(R.id.rbNormal);
        View rootMapType = findViewById(R.id.rootMapType);
        rbNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbSatellite.setChecked(false);
                rbNormal.setChecked(true);
                MAP_STATE = 1;
                mBaiduMap.setMapType(MAP_STATE);
            }
        });

        rbSatellite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbSatellite.setChecked(true);
                rbNormal.setChecked(false);
                MAP_STATE = 2;
                mBaiduMap.setMapType(MAP_STATE);
            }
        });

        if (intentData != null && !SysUtil.isListEmpty(intentData.getMaps()) && intentData.getMaps().size() >= 2) {
            rootMapType.setVisibility(View.VISIBLE);
        } else {
            rootMapType.setVisibility(View.GONE);
        }

        rbNormal.setVisibility(View.GONE);
        rbSatellite.setVisibility(View.GONE);

        if (!SysUtil.isListEmpty(intentData.getMaps())) {
            for (int map : intentData.getMaps()) {
                if (map == 1) {
                    rbNormal.setVisibility(View.VISIBLE);
                }
                if (map == 2) {
                    rbSatellite.setVisibility(View.VISIBLE);
                }
            }
        }

        if ((intentData.getSelectMap() == 2 && !SysUtil.isListEmpty(intentData.getMaps()) && intentData.getMaps().contains(intentData.getSelectMap()))) {
            MAP_STATE = 2;
            rbSatellite.setChecked(true);
            rbNormal.setChecked(false);
        } else {
            MAP_STATE = 1;
            rbSatellite.setChecked(false);
            rbNormal.setChecked(true);
        }
    }

    public CarMapData intentData;

    /**
     * intentData changes only when the extra from IntentUtils is a CarMapData. The instanceof test
     * is already false for null.
     */
    private void getIntentData() {
        Object data = IntentUtils.getIntentData(activity);
        if (data != null && data instanceof CarMapData) {
            intentData = (CarMapData) data;
        }
    }

    /**
     * Handles only the car line reply. It resets every per-query list, stores the points, the
     * illegal points and the photos, and draws them if the map has loaded; otherwise onMapLoaded
     * draws them later from runLocal. When there are photos but no points, the view is fitted to
     * the photos and the track drawing is skipped.
     */
    @Override
    public void httpCallBackListener(int httpType, int httpId, Object data) {
        if (httpType == PlatformDefine.MSG_GET_CAR_MAP_GET_CAR_LINE) {
            final RetData<CarMapLineHttpData> retData = (RetData<CarMapLineHttpData>) data;

            // The lists are cleared before parsing, so a reply with no points leaves nothing
            // behind from an earlier window.
            runLocal.clear();
            options.clear();
            latlngs.clear();
            illegalBeanList.clear();
            carMapPhotos.clear();

            // Re-arms initAddMapPhotos so that this reply's photos are drawn once.
            initAddMapPhotosShow = false;

            // Stays true unless the no-points branch below fits the view to photos. In that case
            // it holds back setMapLineData, which would otherwise clear the map and toast that no
            // track was found.
            boolean markerIcons = true;
            if (retData != null && retData.getData() != null && !SysUtil.isListEmpty(retData.getData().getPoints())) {
                List<CarMapLine> points = retData.getData().getPoints();
                List<CarMapLineHttpData.IllegalBean> illegal = retData.getData().getIllegal();
                if (!SysUtil.isListEmpty(illegal)) {
                    illegalBeanList.addAll(illegal);
                }

                if (!SysUtil.isListEmpty(points)) {
                    // The header shows the first point's time until playback sends type 1
                    // messages.
                    String time = points.get(0).getTime();
                    txtTime.setText(TimeUtils.getFTBTimeShort(time).replace(".", "-"));//时间：
                    txtTime2.setText(TimeUtils.getHMS(time));
                }

                // noteRoot, which holds the alarm handling button, is shown only for type 5
                // records whose status is not 2. The points check here repeats the enclosing
                // condition.
                if (intentData.getType() == 5 && intentData.getStatus() != 2 && !SysUtil.isListEmpty(retData.getData().getPoints())) {
                    noteRoot.setVisibility(View.VISIBLE);
                } else {
                    noteRoot.setVisibility(View.GONE);
                }

                // Under 20,000 points all are kept; otherwise every n-th point is kept, with n =
                // size / 20000 in integer division.
                if (points.size() < 20000) {
                    runLocal.addAll(points);
                } else {
                    // For 50,000 points n is 2, so indices 0, 2, … 49,998 are kept, 25,000 points
                    // in all. For 30,000 points n is 1 and every point is kept, so the result can
                    // stay above 20,000. The last point is kept only when it falls on the stride.
                    int n = points.size() / 20000;//每两个点之间的跨度
                    for (int i = 0; i < points.size(); i += n) {
                        if (i >= points.size()) {//数组越界判断
                            i = points.size() - 1;
                        }
                        runLocal.add(points.get(i));
                    }
                }
                DLog.e("🐳", points.size() + " / " + runLocal.size());
                cvDetail.setVisibility(View.VISIBLE);
                lineInfo.setVisibility(View.VISIBLE);
                lineInfoRoot.setVisibility(View.VISIBLE);
                btnRoot.setVisibility(View.VISIBLE);
            }

            // Photos are collected whether or not the reply has points.
            if (retData != null && retData.getData() != null) {
                List<CarMapPhoto> photos = retData.getData().getCard_mouth();
                if (!SysUtil.isListEmpty(photos)) {
                    carMapPhotos.addAll(photos);
                }

                if (SysUtil.isListEmpty(retData.getData().getPoints())) {
                    latlngs.clear();
                    // Without track points, the photo positions become the bounds to fit. The
                    // first photo is added three times: after it the list holds one entry, and two
                    // more are added while it is under 3. Each later photo is added once.
                    if (!SysUtil.isListEmpty(photos)) {
                        for (CarMapPhoto photo : carMapPhotos) {
                            latlngs.add(new LatLng(photo.getLat(), photo.getLng()));
                            if (latlngs.size() < 3) {
                                latlngs.add(new LatLng(photo.getLat(), photo.getLng()));
                                latlngs.add(new LatLng(photo.getLat(), photo.getLng()));
                            }
                        }
                    }
                    if (!SysUtil.isListEmpty(latlngs)) {
                        mBaiduMap.animateMapStatus(new BaiduMapUtil().setLatLngBounds(latlngs, map));
                        markerIcons = false;
                    }
                    // Photos are drawn now only if the map has loaded. With no points, runLocal is
                    // empty, so onMapLoaded does not draw them later either.
                    if (mapOk) {
                        initAddMapPhotos();
                    }
                }
            }
            // Both calls run when the map has loaded and no photo fit took place. With no points
            // and no photos, this path clears the map and shows the not-found toast.
            if (mapOk && markerIcons) setMapLineData(false);
            if (mapOk && markerIcons) initAddMapPhotos();
            hideDialog();
        }
    }

    /**
     * Per-reply guard for initAddMapPhotos, reset in httpCallBackListener.
     */
    private boolean initAddMapPhotosShow = false;

    /**
     * Draws the photo markers at most once per reply and colours the photo toggle as on. The flag
     * stops a second call for the same reply, from the reply handler or onMapLoaded, from drawing
     * them again.
     */
    private void initAddMapPhotos() {
        if (!initAddMapPhotosShow) {
            initAddMapPhotosShow = true;
            showPhoto.setTextColor(KayoUtils.getColor(R.color.colorAccent));
            addMapPhotos();
        }
    }

    /**
     * The per-query lists are not cleared on failure. So after the time picker has cleared the
     * map, the previous window's track is drawn again, or the not-found toast appears if there was
     * none.
     */
    @Override
    public void httpCallBackListenerError(int httpType, int httpId, Object data) {
        hideDialog();
        if (mapOk) setMapLineData(false);
    }

    /**
     * Rebuilds latlngs from runLocal in the same order, so index i means the same point in both
     * lists; the start and end marker index extras rely on this.
     */
    private void getLatLngList() {
        latlngs.clear();
        if (!SysUtil.isListEmpty(runLocal)) {
            for (CarMapLine l : runLocal) {
                latlngs.add(new LatLng(l.getLat(), l.getLng()));
            }
        }
    }

    /**
     * Draws the track from runLocal. With initData false it is a full redraw: an empty track hides
     * the panels with a toast, dots are added, playback is reset and restarted with a new car
     * marker, and the view is centred and fitted. With initData true, as after a backward drag,
     * only the fence, the lines and the end markers are drawn, and playback state is left alone.
     */
    private void setMapLineData(final boolean initData) {
        if (!initData) {
            // An empty track clears every overlay, photos included, and hides the panels. latlngs
            // then stays empty, so only the centring below runs, and it falls back to the default
            // location.
            if (SysUtil.isListEmpty(runLocal)) {
                mBaiduMap.clear();
                ToastUtils.showOnceLong(activity, "没有找到车辆历史轨迹");
                cvDetail.setVisibility(View.INVISIBLE);
                lineInfo.setVisibility(View.INVISIBLE);
                lineInfoRoot.setVisibility(View.INVISIBLE);
                btnRoot.setVisibility(View.INVISIBLE);
            }

            addMapDot();
        }
        //加载圈地
        drawCycle();
        // latlngs is rebuilt here, so it follows runLocal even if the photo-only branch had filled
        // it.
        getLatLngList();
        if (!SysUtil.isListEmpty(latlngs)) {
            if (!initData) {
                // initWire resets playback and startWire creates the car marker at the first
                // point, so a full redraw always starts playback from the beginning.
                initWire();
                startWire();
            }

            // The list starts with the single texture from getColor("9"), the default green arrow.
            // The width-10 line and tracks of 2,000 points or more use it unchanged.
            List<BitmapDescriptor> customTextureList = new ArrayList<>();//通过纹理的方式展示
            customTextureList.add(getColor("9"));
            List<Integer> textureIndexs = new ArrayList<>();//通过纹理的方式展示

            // Needs at least three points. With two points, only the width-10 line below is drawn,
            // without the dotted texture line and without the start and end markers.
            if (!SysUtil.isListEmpty(latlngs) && latlngs.size() - 1 > 1) {
                if (latlngs.size() < 2000) {
                    // Under 2,000 points each segment gets its own texture: grey for jumps over
                    // 2,000 m, green otherwise. The indices 0 to size-2 map segment i to texture
                    // i. For 4 points the index list is 0, 1, 2 once the last entry is removed,
                    // matching the 3 textures from dealRunBitmap2.
                    dealRunBitmap2(customTextureList, latlngs);

                    int index = 0;
                    for (LatLng l : latlngs) {
                        textureIndexs.add(index);
                        index++;
                    }
                    textureIndexs.remove(textureIndexs.size() - 1);
                    OverlayOptions mOverlayOptions = new PolylineOptions()
                            .width(DensityUtils.dp2px(activity, 3))//虚线的宽度
                            .points(latlngs)
                            .dottedLine(true)
                            .textureIndex(textureIndexs)
                            .customTextureList(customTextureList);
                    mBaiduMap.addOverlay(mOverlayOptions);
                } else if (latlngs.size() >= 2000) {
                    List<Integer> textureIndexs2 = new ArrayList<>();
                    textureIndexs2.add(0);
                    OverlayOptions mOverlayOptions = new PolylineOptions()
                            .width(DensityUtils.dp2px(activity, 3))//虚线的宽度
                            .points(latlngs)
                            .dottedLine(true)
                            .customTextureList(customTextureList)
                            .textureIndex(textureIndexs2);
                    mBaiduMap.addOverlay(mOverlayOptions);
                }

                // The start and end markers carry their point index in the extras, and
                // onMarkerClick reads it to reverse-geocode that point of runLocal. zIndex 5 puts
                // them above the car marker at 4 and below the dots at 9.
                OverlayOptions option = new MarkerOptions()
                        .position(latlngs.get(0))
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_car_map_start))
                        .zIndex(5);
                Marker mMarkerA = (Marker) mBaiduMap.addOverlay(option);

                Bundle bundle = new Bundle();
                bundle.putInt("index", 0);
                mMarkerA.setExtraInfo(bundle);


                OverlayOptions option2 = new MarkerOptions()
                        .position(latlngs.get(latlngs.size() - 1))
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_car_map_end))
                        .zIndex(5);
                Marker mMarkerA2 = (Marker) mBaiduMap.addOverlay(option2);

                Bundle bundle2 = new Bundle();
                bundle2.putInt("index", latlngs.size() - 1);
                mMarkerA2.setExtraInfo(bundle2);
            }

            // A second, solid width-10 line is drawn for any track of two or more points, with no
            // texture index list.
            if (!SysUtil.isListEmpty(latlngs) && latlngs.size() > 1) {
                OverlayOptions mOverlayOptions2 = new PolylineOptions()
                        .points(latlngs)
                        .width(10)
                        .customTextureList(customTextureList);
                mBaiduMap.addOverlay(mOverlayOptions2);
            }
        }
        if (!initData) {
            // The centre is the plain mean of the latitudes and longitudes. If the list is empty,
            // or either sum is zero or negative, the default from SysUtil.cdLat and cdLng is used.
            double x = 0, y = 0;
            for (LatLng l : latlngs) {
                x += l.latitude;
                y += l.longitude;
            }

            final double lat, lng;

            if (latlngs.size() != 0 && !(0 >= x) && !(0 >= y)) {
                lat = x / latlngs.size();
                lng = y / latlngs.size();
            } else {
                lat = SysUtil.cdLat();
                lng = SysUtil.cdLng();
            }

            MapStatus.Builder mMapStatus1 = new MapStatus.Builder();
            mMapStatus1.target(new LatLng(lat, lng));
            mMapStatus1.zoom(18);
            // Zoom 18 at the centre is set first; for a non-empty track, the animated fit to the
            // bounds then replaces it.
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus1.build()));

            map.showZoomControls(false);
            if (!SysUtil.isListEmpty(latlngs)) {
                mBaiduMap.animateMapStatus(new BaiduMapUtil().setLatLngBounds(latlngs, map));
            }
        }
    }

    private List<Marker> markerList = new ArrayList<>();
    private BitmapDescriptor dot;

    /**
     * Rebuilds the dot markers from illegalBeanList, but only while showPoints is on. Existing
     * dots are removed first, so repeated calls never stack duplicates.
     */
    private void addMapDot() {
        if (showPoints) {
            for (Marker m : markerList) {
                m.remove();
            }
            markerList.clear();

            if (!SysUtil.isListEmpty(illegalBeanList)) {
                for (CarMapLineHttpData.IllegalBean bean : illegalBeanList) {
                    OverlayOptions option = new MarkerOptions()
                            .position(new LatLng(bean.getLat(), bean.getLng()))
                            .icon(dot)
                            .zIndex(9)
                            .draggable(false)
                            .flat(true);

                    Marker marker = (Marker) mBaiduMap.addOverlay(option);
                    markerList.add(marker);
                    Bundle bundle = new Bundle();
                    // The alarm name stored under data is what onMarkerClick checks to tell a dot
                    // apart from the other markers.
                    bundle.putSerializable("data", bean.getAlarm_name());
                    marker.setExtraInfo(bundle);
                }
            }
        }
    }

    /**
     * Removes the dot overlays and turns the flag off, but leaves the entries in markerList. The
     * next addMapDot removes them again and clears the list before adding new ones.
     */
    private void removeMapDot() {
        showPoints = false;
        for (Marker m : markerList) {
            m.remove();
        }
    }

    private List<Marker> markerPhotoList = new ArrayList<>();

    /**
     * Always removes the previous photo markers, and rethrows any removal exception unchecked. It
     * then adds markers only while showPhotos is on, skipping photos with no images or with a zero
     * latitude or longitude. isKK picks the icon, and markerPhotoList is passed to
     * BaiduMapUtils.addMapDotPhoto as well.
     */
    private void addMapPhotos() {
        if (!SysUtil.isListEmpty(markerPhotoList)) {
            for (Marker marker : markerPhotoList) {
                try {
                    marker.remove();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
        markerPhotoList.clear();

        if (showPhotos && !SysUtil.isListEmpty(carMapPhotos)) {
            for (CarMapPhoto mapPhoto : carMapPhotos) {
                if (SysUtil.isListEmpty(mapPhoto.getImg()) || mapPhoto.getLat() == 0 || mapPhoto.getLng() == 0) {
                    continue;
                }

                int drawable = mapPhoto.isKK() ? R.drawable.ic_map_kk : R.drawable.ic_map_gdy;

                BaiduMapUtils.addMapDotPhoto(activity, mBaiduMap, mapPhoto.getLat(), mapPhoto.getLng(), mapPhoto.getTime2(), drawable, mapPhoto.getImg(), markerPhotoList);
            }
        }
    }

    /**
     * Like removeMapDot, this removes the overlays without clearing markerPhotoList; addMapPhotos
     * clears it on its next call.
     */
    private void removeMapPhotos() {
        showPhotos = false;
        for (Marker m : markerPhotoList) {
            m.remove();
        }
    }

    // 以下为生命周期回调
    @Override
    protected void onResume() {
        // map stays null when initMap never ran, which happens when intentData was missing.
        super.onResume();
        //在activity执行onResume时必须调用mMapView. onResume ()
        if (map != null) {
            map.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The timer is cancelled, so replay ticks stop while the page is paused.
        if (map != null) map.onPause();
        if (timer != null) timer.cancel();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState(outState)
        if (map != null) map.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // A pending Flutter result is answered with an empty string and cleared in finally. So it
        // is answered at most once, even if success throws.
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
        // mBaiduMap and map are null when intentData was missing, so both are checked before
        // teardown.
        if (mBaiduMap != null) {
            mBaiduMap.hideInfoWindow();
            mBaiduMap.clear();
        }

        if (map != null) map.onDestroy();
    }

    TextView txtName, txtSpeed, txtSpeed2, txtTime, txtTime2;


    ImageView ivTrackStart;
    ImageButton btnStop;
    SeekBar progressBar;
    ImageButton btnEarth;

    /**
     * Car icon resource; initMap picks the variant from currAreaCar and carType before any car
     * marker is drawn.
     */
    int icon = R.drawable.ic_car_d_g;       //车标

    /**
     * Builds the map, binds the playback controls and registers the seek bar, map-loaded, map type
     * and marker click listeners. It creates mBaiduMap, so it must run before any reply is drawn.
     */
    private void initMap(final Bundle arg0) {
        // currAreaCar 1 selects the first pair of icons and any other value the second. Within a
        // pair, carType 1 picks one icon and any other value picks the other.
        if (intentData.getCurrAreaCar() == 1) {
            icon = intentData.getCarType() == 1 ? R.drawable.ic_car_y_g : R.drawable.ic_car_d_g;
        } else {
            icon = intentData.getCarType() == 1 ? R.drawable.ic_car_y_o : R.drawable.ic_car_d_o;
        }
        //获取地图控件引用
        map = (TextureMapView) findViewById(R.id.mapView);
        // The map view gets the saved state here; onResume, onPause, onSaveInstanceState and
        // onDestroy pass on the other lifecycle calls.
        map.onCreate(this, arg0);

        carInfo = (TextView) findViewById(R.id.carInfo);
        txtName = (TextView) findViewById(R.id.txt_bmap_top_name);    //顶部车牌显示
        txtSpeed = (TextView) findViewById(R.id.txt_bmap_top_speed);  //顶部速度显示
        txtSpeed2 = (TextView) findViewById(R.id.txt_bmap_top_speed2);//顶部里程显示
        txtTime = (TextView) findViewById(R.id.txt_bmap_top_time);    //顶部时间显示
        txtTime2 = (TextView) findViewById(R.id.txt_bmap_top_time2);    //顶部时间显示

        ivTrackStart = (ImageView) findViewById(R.id.ivTrackStart);    //开始
        btnStop = (ImageButton) findViewById(R.id.btn_bmap_stop); //停止
        progressBar = (SeekBar) findViewById(R.id.progressBarHorizontal);   //进度条
        btnEarth = (ImageButton) findViewById(R.id.btn_bmap_earth);   //地图类型切换

        mBaiduMap = map.getMap();

        txtName.setText(intentData.getPlate_num());//车牌号码：
        carInfo.setText(intentData.getInfoStr());//车辆信息

        //移动地图禁用头部
        mBaiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        //旋转地图禁用
        mBaiduMap.getUiSettings().setRotateGesturesEnabled(false);//旋转

        // A drag pauses playback in onStartTrackingTouch, and on release the state is rebuilt up
        // to the chosen point. A forward drag extends the current path from index. A backward or
        // zero drag redraws the map and replays the path from the first point. Playback stays
        // paused afterwards with STATE 1, so the next play press resumes from the new index.
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
                int progress = arg0.getProgress();
                // index_ only feeds the log line below.
                int index_ = index;//上一次播放的点
                // onStartTrackingTouch sets stopPlay and the end of this method clears it, so the
                // rebuild runs once per drag.
                if (stopPlay) {//正在播放时拖动
                    // abs is the signed distance from the current point to the drop point. With
                    // progress 10 and index 4 it is 6, and the forward branch moves index ahead
                    // six times, stopping early at the last point.
                    int abs = progress - index;
                    List<LatLng> addLatLng = new ArrayList<>();
                    if (abs > 0) {
                        List<Integer> list_int_temp = new ArrayList<>();//设置线的颜色
                        for (int i = 0; i < abs; i++) {//需要划的点数
                            //处理index到progress之间的轨迹
                            if (index + 1 < runLocal.size()) {//处理时异步的，防止处理时有轨迹的播放，做安全验证
                                List<LatLng> addLatLng1 = addLatLng(runLocal.get(index), runLocal.get(index + 1));//获取下一个点
                                list_int_temp.add(0);

                                // options gains runPoints at the new index, so position k in
                                // options stays track point k as the path grows.
                                index += 1;
                                options.add(runPoints.get(index));

                                if (!SysUtil.isListEmpty(addLatLng1)) {
                                    addLatLng.addAll(addLatLng1);
                                }
                                List<Integer> list_int_temp2 = new ArrayList<>();
                                for (LatLng l : options) {
                                    list_int_temp2.add(0);
                                }

                                if (polyline != null) {//清理当前的大线
                                    polyline.remove();
                                }
                                if (!SysUtil.isListEmpty(options)) {
                                    int size = options.size();
                                }
                            }
                        }

                        DLog.e("CarMapDetailActivity", "onStopTrackingTouch index " + index_ + ".." + index + " ,progress " + progress + " ,abs " + abs + " ,runLocal.size() " + runLocal.size());
                        if (cav_polyline != null) {
                            cav_polyline.remove();

                        }
                        // Mileage is recomputed as the sum of distances between consecutive path
                        // points. options.get(index - 1) below needs index to be at least 1 after
                        // the advance.
                        if (index != 0) {
                            mileage = 0d;
                            for (int i = 1; i < options.size(); i++) {
                                mileage += getDistance(options.get(i - 1), options.get(i));
                            }
                        }
                        mileage += getDistance(options.get(index - 1), options.get(index));
                        StringBuffer buffer = new StringBuffer();
                        buffer.append("时速：");
                        if (runLocal != null && runLocal.size() > index) {
                            buffer.append(runLocal.get(index).getSpeed() + "KM ");
                        }
                        buffer.append(directionType(runLocal.get(index).getDirection()))
                                .append(" 里程：" + format.format(mileage / 1000) + "KM")
                                .append(" " + localType(runLocal.get(index).getSource()));
                        // The status goes out as a type 1 message, so myHandler updates the speed,
                        // the mileage in km and the time.
                        Message message = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "1");
                        bundle.putString("speed", runLocal.get(index).getSpeed() + "");
                        bundle.putString("speed2", format.format(mileage / 1000) + "");
                        bundle.putString("time", runLocal.get(index).getTime());
                        message.setData(bundle);
                        myHandler.sendMessage(message);

                        // Reaching the last point rewinds the playback state, so the next play
                        // press starts over.
                        if (index == runLocal.size() - 1) {
                            mapPlayStop();
                        }

                        DLog.e("jiaoddd",addLatLng.size()+"");

                        List<Integer> list_int_temp2 = new ArrayList<>();
                        for (LatLng l : addLatLng) {
                            list_int_temp2.add(0);
                        }
                        // The car moves only when more than two points were collected, that is
                        // after advancing at least three points.
                        if (!SysUtil.isListEmpty(addLatLng) && addLatLng.size() - 1 > 1) {
                            centerCar(addLatLng.get(addLatLng.size() - 1));//标记移动
                        }
                    } else {
                        // A backward or zero drag cannot shrink the path in place. So everything
                        // is redrawn, and the path is replayed from the first point up to
                        // progress.
                        index = 0;
                        options.clear();

                        // setMapLineData(true) redraws the fence, the track and the end markers
                        // without resetting playback. Dots and photos follow their toggles, and a
                        // new car marker is placed at the first point.
                        mBaiduMap.clear();
                        setMapLineData(true);
                        addMapDot();
                        addMapPhotos();

                        List<LatLng> addLatLng1 = new ArrayList<>();

                        //处理当前的情况
                        if (true) {
                            setCarMarker();
                        }

                        options.add(runPoints.get(index));

                        addLatLng1.addAll(options);

                        // Moves ahead one point per pass, progress passes in all, so with progress
                        // 5 index ends at 5. addLatLng always returns one point, so mileage and
                        // the status message are refreshed on every pass.
                        for (int i = 0; i < progress; i++) {
                            index += 1;
                            List<Integer> list_int_temp2 = new ArrayList<>();
                            for (LatLng l : options) {
                                list_int_temp2.add(0);
                            }

                            if (polyline != null) {//清理当前的大线
                                polyline.remove();
                            }
                            if (!SysUtil.isListEmpty(options)) {
                                int size = options.size();
                            }

                            if (index == runLocal.size() - 1) {
                                mapPlayStop();
                            }

                            if (index < runLocal.size()) {
                                options.add(new LatLng(runLocal.get(index).getLat(), runLocal.get(index).getLng()));
                            }

                            addLatLng = addLatLng(runLocal.get(index - 1), runLocal.get(index));//获取下一个点
                            addLatLng1.addAll(addLatLng);
                            if (!SysUtil.isListEmpty(addLatLng) || i == progress - 1) {
                                if (cav_polyline != null) {
                                    cav_polyline.remove();

                                }
                                if (index != 0) {
                                    mileage = 0d;
                                    for (int m = 1; m < options.size(); m++) {
                                        try {
                                            LatLng latLng1 = options.get(m - 1);
                                            LatLng latLng2 = options.get(m);
                                            if (latLng1 != null && latLng2 != null) {
                                                mileage += getDistance(latLng1, latLng2);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                StringBuffer buffer = new StringBuffer();
                                buffer.append("时速：")
                                        .append(runLocal.get(index).getSpeed() + "KM ")
                                        .append(directionType(runLocal.get(index).getDirection()))
                                        .append(" 里程：" + format.format(mileage / 1000) + "KM")
                                        .append(" " + localType(runLocal.get(index).getSource()));
                                Message message = new Message();
                                Bundle bundle = new Bundle();
                                bundle.putString("type", "1");
                                bundle.putString("speed", runLocal.get(index).getSpeed() + "");
                                bundle.putString("speed2", format.format(mileage / 1000) + "");
                                bundle.putString("time", runLocal.get(index).getTime());
                                message.setData(bundle);
                                myHandler.sendMessage(message);
                            }
                        }
                        List<Integer> list_int_temp2 = new ArrayList<>();
                        for (LatLng l : addLatLng1) {
                            list_int_temp2.add(0);
                        }

                        if (!SysUtil.isListEmpty(addLatLng1) && addLatLng1.size() - 1 > 1) {
                            centerCar(addLatLng1.get(addLatLng1.size() - 1));//标记移动
                        }
                    }
                }
                // stopPlay is cleared, so the end of a later segment may chain the next segment
                // again.
                stopPlay = false;
                if (!SysUtil.isListEmpty(options)) {
                    mileage = 0d;
                    for (int i = 1; i < options.size() - 1; i++) {
                        mileage += getDistance(options.get(i - 1), options.get(i));
                    }
                }
            }

            // Touching the seek bar sets stopPlay, zeroes mileage, sets STATE to 1 and cancels the
            // timer, which pauses playback. Ticks already queued then return early because STATE
            // is not 2.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                stopPlay = true;
                mileage = 0d;//距离
                STATE = 1;
                if (timer != null) timer.cancel();
                ivTrackStart.setImageResource(R.drawable.icon_urban_track_start);
                speedVG(false);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                DLog.e("CarMapDetailActivity", "onProgressChanged" + progress);
            }
        });

        // Until a track is drawn, the map sits at the SysUtil.cdLat and cdLng location at zoom 18.
        MapStatus.Builder mMapStatus1 = new MapStatus.Builder();
        mMapStatus1.target(new LatLng(SysUtil.cdLat(), SysUtil.cdLng()));
        mMapStatus1.zoom(18);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus1.build()));
        // The compass is placed 30 dp in on each axis.
        Point point = new Point(DensityUtils.dp2px(activity, 30), DensityUtils.dp2px(activity, 30));
        mBaiduMap.setCompassPosition(point);//指南盘位置

        // mapOk becomes true only here. A reply that arrived before the map finished loading has
        // filled runLocal without drawing, so it is drawn now, and MAP_STATE is applied at the
        // same time. mileage is set to 0 here, before any playback can add to it.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                mBaiduMap.clear();
                mileage = 0d;//距离
                mapOk = true;
                mBaiduMap.setMapType(MAP_STATE);

                if (!SysUtil.isListEmpty(runLocal)) {
                    setMapLineData(false);
                    initAddMapPhotos();
                }
            }
        });

        // 设置百度地图缩放等级
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(18).build()));

        // Toggles between map types 1 and 2 and keeps MAP_STATE in step; the radio buttons are not
        // updated.
        btnEarth.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (MAP_STATE == 1) {//原始地图
                    mBaiduMap.setMapType(2);
                    MAP_STATE = 2;
                } else {//卫星地图
                    mBaiduMap.setMapType(1);
                    MAP_STATE = 1;
                }
            }
        });

        //执行监听图标
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {
                //点击marker的详情的弹出
                Log.d("TAG", "执行了监听图标方法");
                // Markers are told apart by their extras. With no extras the map handles the click
                // itself. data marks an illegal dot, photos opens the images, and anything else is
                // a start or end marker carrying an index.
                Bundle bundle = marker.getExtraInfo();
                if (bundle == null) {
                    return false;
                }

                // A dot shows an info window with only the alarm name, at a y offset of -57 from
                // the marker; tapping that window does nothing.
                if (bundle.get("data") != null) {
                    View img = getLayoutInflater().inflate(R.layout.custom_info_contents3, null);
                    TextView title = (TextView) img.findViewById(R.id.title);
                    TextView msg = (TextView) img.findViewById(R.id.msg);
                    View nextImg = img.findViewById(R.id.nextImg);
                    msg.setVisibility(View.GONE);
                    nextImg.setVisibility(View.GONE);
                    title.setText((String) bundle.get("data"));

                    final LatLng ll = marker.getPosition();
                    InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(img), ll, -57, new InfoWindow.OnInfoWindowClickListener() {
                        @Override
                        public void onInfoWindowClick() {

                        }
                    });
                    mBaiduMap.showInfoWindow(mInfoWindow);//显示此InfoWindow
                    return true;
                } else if (bundle.get("photos") != null) {
                    List<String> photos = (List<String>) bundle.get("photos");

                    if (!SysUtil.isListEmpty(photos)) {
                        FileUtils.showBigImg(activity, photos);
                    }
                    return true;
                }

                // The index points into runLocal: 0 for the start marker and size minus 1 for the
                // end marker.
                final int finalIndexMarker = marker.getExtraInfo().getInt("index");//绘图行驶唯一表示
                if (finalIndexMarker != 0) {
                    try {
                        // For any marker but the start, getDateHSM formats the gap since the
                        // previous point into the time field; a parse failure is only printed.
                        time = getDateHSM(runLocal.get(finalIndexMarker - 1).getTime(), runLocal.get(finalIndexMarker).getTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                //创建GeoCoder实例对象
                GeoCoder geoCoder = GeoCoder.newInstance();
                // The address is looked up asynchronously. The callback builds an info window with
                // the address, the point's time and the localType text, at a y offset of -50, and
                // tapping it closes it. runLocal is read again when the result arrives, so the
                // index must still be valid then.
                geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                    @Override
                    public void onGetGeoCodeResult(GeoCodeResult result) {
                    }

                    @Override
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                        final View mMarkerView = LayoutInflater.from(getBaseContext()).inflate(R.layout.custom_info_contents, null);
                        TextView title = (TextView) mMarkerView.findViewById(R.id.title);
                        TextView msg = (TextView) mMarkerView.findViewById(R.id.msg);
                        msg.setVisibility(View.VISIBLE);
                        msg.setText(runLocal.get(finalIndexMarker).getTime() + " " + localType(runLocal.get(finalIndexMarker).getSource()));
                        title.setText(result.getAddress());//新坐标点

                        InfoWindow mInfoWindow = new InfoWindow(mMarkerView, getLatLng(runLocal.get(finalIndexMarker)), -50);
                        mBaiduMap.showInfoWindow(mInfoWindow);//显示此InfoWindow
                        mMarkerView.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                mBaiduMap.hideInfoWindow();//消除详情弹窗
                            }
                        });
                    }
                });
                //发起反地理编码请求(经纬度->地址信息)
                ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
                //设置反地理编码位置坐标
                reverseGeoCodeOption.location(getLatLng(runLocal.get(finalIndexMarker)));
                //反地理编码查询
                geoCoder.reverseGeoCode(reverseGeoCodeOption);
                // Returning false leaves the click unconsumed, unlike the dot and photo cases.
                return false;
            }
        });
    }

    // 两个经纬度之间的距离
    private double getDistance(LatLng LatLng1, LatLng LatLng2) {
        // Haversine distance in metres with an Earth radius of 6,378,138 m. For example, one
        // degree of longitude along the equator is about 0.0174533 rad, so the result is about
        // 111,320 m.
        double radLat1 = rad(LatLng1.latitude);
        double radLat2 = rad(LatLng2.latitude);
        double difference = radLat1 - radLat2;
        double mdifference = rad(LatLng1.longitude) - rad(LatLng2.longitude);
        return 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(difference / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.pow(Math.sin(mdifference / 2), 2))) * 6378138;
    }

    /**
     * Creates the car marker at the first track point, centred and flat, and stores it in marker;
     * centerCar and setCarRotate act on whatever marker holds.
     */
    private void setCarMarker() {
        //车标
        BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(icon);
        MarkerOptions option = new MarkerOptions()
                .position(runPoints.get(0))       //初始位置
                .icon(bdA)              //图标
                .flat(true)
                .anchor(0.5f, 0.5f)
                .zIndex(4);

        //创建marker
        marker = (Marker) mBaiduMap.addOverlay(option);
    }

    /**
     * Returns a one-element list holding only next; self is not used. cav treats this list as the
     * segment to animate, so each segment takes a single step.
     */
    private List<LatLng> addLatLng(CarMapLine self, CarMapLine next) {
        List<LatLng> latLngs = new ArrayList<>();
        latLngs.add(getLatLng(next));
        return latLngs;
    }

    /**
     * The moving car marker. initWire sets it to null until startWire creates a new one.
     */
    Marker marker;
    /**
     * Index of the selected entry in getWhellPickerData's list. 3 is 1X, whose period matches
     * timeSize's starting value of 200.
     */
    private int Mutiple = 3;
    /**
     * Milliseconds between replay ticks. cav reads it when it schedules each segment, so a new
     * speed takes effect from the next segment.
     */
    private int timeSize = 200;
    /**
     * Points used for drawing and for fitting the view. It normally mirrors runLocal, but after a
     * reply without points it holds the photo positions.
     */
    private List<LatLng> latlngs = new ArrayList<>();
    /**
     * Playback positions, rebuilt from runLocal by setLatLng inside startWire. index points into
     * this list and into runLocal alike.
     */
    private List<LatLng> runPoints = new ArrayList<>();//坐标点
    private List<BitmapDescriptor> runBitmap = new ArrayList<>();
    private List<BitmapDescriptor> runBitmap2 = new ArrayList<>();
    private int STATE = 1; // 播放状态 1=初始状态，2=播放状态
    /**
     * The track as received, or taken at a stride when it has 20,000 or more points. Everything
     * drawn and replayed comes from it.
     */
    private List<CarMapLine> runLocal = new ArrayList<>();


    /**
     * Copies runLocal into runPoints one for one, so both lists end up the same size.
     */
    private void setLatLng() {
        runPoints.clear();
        for (int i = 0; i < runLocal.size(); i++) {
            runPoints.add(getLatLng(runLocal.get(i)));
        }
    }

    /**
     * Parses the code and picks an arrow texture from the assets: 3 is red, 4 is grey, 1 is green,
     * 0 and 2 are blue, and any other number, such as 9, is green. A non-numeric code throws
     * NumberFormatException.
     */
    private BitmapDescriptor getColor(String color) {
        BitmapDescriptor descriptor;
        switch (Integer.parseInt(color)) {
            case 0:
                descriptor = BitmapDescriptorFactory.fromAsset("icon_road_blue_arrow.png");
                break;
            case 1:
                descriptor = BitmapDescriptorFactory.fromAsset("icon_road_green_arrow.png");
                break;
            case 2:
                descriptor = BitmapDescriptorFactory.fromAsset("icon_road_blue_arrow.png");
                break;
            case 3:
                descriptor = BitmapDescriptorFactory.fromAsset("icon_road_red_arrow.png");
                break;
            case 4:
                descriptor = BitmapDescriptorFactory.fromAsset("icon_road_grey_arrow.png");
                break;
            default:
                descriptor = BitmapDescriptorFactory.fromAsset("icon_road_green_arrow.png");
                break;
        }
        return descriptor;
    }

    /**
     * Prepares playback after initWire: rebuilds runPoints, places the car marker, sets the seek
     * bar range and seeds options with the current point, then binds play and stop. It needs a
     * non-empty runLocal, which setMapLineData checks before calling it.
     */
    private void startWire() {
        runBitmap.add(getColor("3"));
        setLatLng();
        setCarMarker();
        int size = runPoints.size();
        // The maximum is the point count, one more than the last index, so the bar can be dragged
        // one step past the final point.
        progressBar.setMax(size);
        options.add(runPoints.get(index));//初始播放索引定位
        ivTrackStart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                carMapPlay();
            }
        });
        btnStop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mapPlayStop();
            }
        });
    }

    /**
     * Becomes 1 after mapPlayStop or after the end dialog is confirmed; the next play press then
     * redraws the map and restarts from the first point.
     */
    private int STOP_STATE = 0; //0=初始播放状态，1=已停止
    private int MAP_STATE = 1;  //1=原始地图， 2=卫星地图
    private int LOCAL_TYPE = 0;

    /**
     * Play and pause share one button, and a press with fewer than two points does nothing. When
     * idle (STATE 1) it redraws everything if the replay had been stopped, adds the next segment's
     * distance, and updates the labels and the bar. It then turns the car, starts cav for the
     * segment from index to index + 1, and sets STATE to 2. When playing, a press pauses by
     * cancelling the timer.
     */
    private void carMapPlay() {
        if (!SysUtil.isListEmpty(runPoints) && runPoints.size() >= 2) {
            if (STATE == 1) {
                // A stopped replay is rebuilt through setMapLineData(false), which also resets
                // index and options, so play starts again from point 0.
                if (STOP_STATE == 1) {
                    STOP_STATE = 0;
                    mBaiduMap.clear();
                    addMapDot();
                    addMapPhotos();
                    setMapLineData(false);
                    centerCar(runPoints.get(0));
                    progressBar.setProgress(0);
                }

                // mileage must already be non-null here; onMapLoaded, mapPlayStop and
                // onStartTrackingTouch set it to 0.
                mileage += getDistance(runPoints.get(index), runPoints.get(index + 1));
                StringBuffer buffer = new StringBuffer();
                buffer.append("时速：")
                        .append(runLocal.get(index).getSpeed() + "KM ")
                        .append(directionType(runLocal.get(index).getDirection()))
                        .append(" 里程：" + format.format(mileage / 1000) + "KM")
                        .append(" " + localType(runLocal.get(index).getSource()));
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                bundle.putString("speed", runLocal.get(index).getSpeed() + "");
                bundle.putString("speed2", format.format(mileage / 1000) + "");
                bundle.putString("time", runLocal.get(index).getTime());
                message.setData(bundle);
                myHandler.sendMessage(message);

                // This runs on the UI thread after a click, so runOnUiThread sets the bar at once.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setProgress(index);
                    }
                });

                // 车标转向
                if (marker != null) {
                    setCarRotate();
                }
                // 开始播放
                if (index + 1 < runLocal.size()) {
                    // The current point's source is parsed and passed as the type, and x is 0,
                    // which selects the timed mode.
                    cav(addLatLng(runLocal.get(index), runLocal.get(index + 1)), Integer.parseInt(runLocal.get(index).getSource()), 0);//小线动画

                }
                // STATE is set after cav has scheduled its timer. The timer thread only queues the
                // first tick with runOnUiThread, and that tick runs after this handler returns, so
                // it sees STATE 2.
                STATE = 2;
                ivTrackStart.setImageResource(R.drawable.icon_urban_track_pause);
                speedVG(true);
            } else {
                // 暂停播放
                STATE = 1;
                // Cancelling stops further ticks, and any tick already posted returns early
                // because STATE is 1. index is kept, so play resumes from the current point.
                if (timer != null) timer.cancel();
                ivTrackStart.setImageResource(R.drawable.icon_urban_track_start);
                speedVG(false);
            }
        }
    }

    /**
     * Rewinds all playback state to point 0 and sets STOP_STATE, so the next play press redraws
     * the map. The overlays already drawn stay until then.
     */
    private void mapPlayStop() {
        // Every caller is on the UI thread, so runOnUiThread runs this at once.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mileage = 0d;//距离
                ivTrackStart.setImageResource(R.drawable.icon_urban_track_start);
                speedVG(false);
                if (timer != null) timer.cancel();
                index = 0;
                cav_index = 0;
                list_int = new ArrayList<Integer>();

                // options becomes a new list holding only the first point, the same seed that
                // startWire uses.
                options = new ArrayList<LatLng>();
                if (!SysUtil.isListEmpty(runPoints)) {
                    options.add(runPoints.get(index));//初始播放索引定位
                }
                STATE = 1;
                STOP_STATE = 1;
            }
        });

    }

    /**
     * Resets playback to point 0 without touching the overlays. marker is nulled, so the next
     * setCarMarker supplies the car.
     */
    private void initWire() {
        ivTrackStart.setImageResource(R.drawable.icon_urban_track_start);
        if (timer != null) timer.cancel();
        index = 0;//正在行驶的点
        cav_index = 0;
        options = new ArrayList<LatLng>();
        progressBar.setProgress(0);
        marker = null;
        STATE = 1;
        list_int = new ArrayList<Integer>();
        runBitmap = new ArrayList<BitmapDescriptor>();

    }

    //播放动画
    private void cav(final List<LatLng> points, final int type, int x) {
        // Returns without scheduling anything until the map has a status with a target screen
        // point, so playback cannot start before the map is ready.
        if (mBaiduMap == null || map == null || mBaiduMap.getMapStatus() == null || mBaiduMap.getMapStatus().targetScreen == null)
            return;
        try {
            // cav_polyline is nulled without removing its overlay, and list_cav restarts for this
            // segment.
            cav_polyline = null;
            timer = new Timer();
            List<Integer> list_int_temp = new ArrayList<>();
            list_cav = new ArrayList<>();
            list_int_temp.add(type);

            // x selects the mode: 0 animates the segment with a timer, a positive x jumps ahead x
            // points in one call, and a negative x steps back -x points. Only the timed mode runs
            // by itself; the other two call back into it to continue.
            if (x == 0) {//主要逻辑
                if (points.size() != 0) {
                    list_cav.add(points.get(0));
                }

                // The Timer's background thread only posts each tick to the UI thread, where the
                // seek bar and the play and stop buttons change the same state, so they never
                // interleave. A tick still queued at a pause, stop or drag, or after this segment's
                // timer was replaced, does nothing. Otherwise a tick either moves the car to
                // the next point of the current segment, or, once cav_index has passed the last
                // point, closes the segment and chains the next cav call. addLatLng yields one
                // point, so a segment takes two ticks. The first fires at once (delay 0) and moves
                // the car. The second fires timeSize ms later and ends the segment, and the
                // chained cav's first tick fires at once. Playback therefore runs at about one
                // track point per timeSize: at 1X (200 ms), 100 points take about 20 s.
                final Timer tickTimer = timer;
                final Runnable tick = new Runnable() {
                    @Override
                    public void run() {
                        if (STATE != 2 || timer != tickTimer) return;
                        // The segment is finished once every point has been shown; with one-point
                        // segments that happens on the second tick.
                        if (points.size() == cav_index || points.size() == 0) {
                            //一次播放结束
                            timer.cancel();//停止
                            cav_index = 0;//小线归零
                            index += 1;//跳到下一个线段
                            if (index >= runPoints.size()) return;
                            // Position k in options holds track point k, so options.get(index - 1)
                            // and get(index) below are the two ends of the segment just finished.
                            options.add(runPoints.get(index));//加载一个大坐标点，和当前的小线点首尾相连，就是大线
                            // Every point's source must be a decimal integer string, since it is
                            // parsed here and again when the next segment starts.
                            list_int.add(Integer.parseInt(runLocal.get(index - 1).getSource()));//加载色值
                            if (polyline != null) {//清理当前的大线
                                polyline.remove();
                            }

                            if (!SysUtil.isListEmpty(options)) {
                                int size = options.size();
                            }

                            Log.d("TAG", "开始画小线" + index);
                            Log.d("TAG", "开始画大线" + options.size());
                            Log.d("TAG", "开始画大线颜色" + list_int.size());
                            if (cav_polyline != null) {//清理小线
                                cav_polyline.remove();

                            }

                            if (index != 0) {
                                try {
                                    mileage += getDistance(options.get(index - 1), options.get(index));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            StringBuffer buffer = new StringBuffer();
                            buffer.append("时速：")
                                    .append(runLocal.get(index).getSpeed() + "KM ")
                                    .append(directionType(runLocal.get(index).getDirection()))
                                    .append(" 里程：" + format.format(mileage / 1000) + "KM")
                                    .append(" " + localType(runLocal.get(index).getSource()));
                            // Speed, mileage and time are shown through myHandler.
                            Message message = new Message();
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "1");
                            bundle.putString("speed", runLocal.get(index).getSpeed() + "");
                            bundle.putString("speed2", format.format(mileage / 1000) + "");
                            bundle.putString("time", runLocal.get(index).getTime());
                            message.setData(bundle);
                            myHandler.sendMessage(message);

                            // The seek bar is set through runOnUiThread, which runs it at once here.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setProgress(index);
                                }
                            });
                            // Reaching the last point rewinds the state, which sets STATE to 1 and
                            // leaves the car on the final point until play is pressed again.
                            if (index == runPoints.size() - 1) {//在全部画完之后调
                                mapPlayStop();
                            } else if (index != runLocal.size() - 1) {//循环往复
                                // While the seek bar is held, stopPlay is true and the chain stops
                                // here.
                                if (!stopPlay) {//正在播放时拖动进度
                                    // 车标转向
                                    if (marker != null) {
                                        setCarRotate();
                                    }

                                    cav(addLatLng(runLocal.get(index), runLocal.get(index + 1)), Integer.parseInt(runLocal.get(index).getSource()), 0);//小线动画
                                }
                            } else {
                                //停在此位置
                                Message message2 = new Message();
                                Bundle bundle2 = new Bundle();
                                bundle2.putString("type", "2");
                                message2.setData(bundle2);
                                myHandler.sendMessage(message2);
                            }
                            return;
                        }
                        // One tick moves the car to the segment's next point. The map follows when
                        // that point leaves the padded visible area, as checked in centerCar.
                        if (cav_index < points.size()) {
                            list_cav.add(points.get(cav_index));//添加小线点
                            if (cav_index < points.size() - 1) {
                                Point screen = mBaiduMap.getMapStatus().targetScreen;
                                Point ll = mBaiduMap.getProjection().toScreenLocation(points.get(cav_index + 1));
                                //跳转下一个区域
                                if (ll.x < 0 || ll.x > screen.x * 2 || ll.y < 0 || ll.y > screen.y * 2) {
                                    //发送消息
                                    Message message2 = new Message();
                                    Bundle bundle2 = new Bundle();
                                    bundle2.putString("type", "4");
                                    bundle2.putDouble("lat", points.get(cav_index + 1).latitude);
                                    bundle2.putDouble("lng", points.get(cav_index + 1).longitude);
                                    message2.setData(bundle2);
                                    myHandler.sendMessage(message2);
                                }
                            }
                            centerCar(points.get(cav_index));//标记移动
                            if (cav_polyline == null) {//更新小线
                                int size = list_cav.size();
                            } else if (list_cav != null && list_cav.size() > 2) {
                                cav_polyline.setPoints(list_cav);
                            }
                            if (!SysUtil.isListEmpty(list_cav) && list_cav.size() > 1) {
                                // Removing element 1 right after the add keeps list_cav at its
                                // first point only, so the list never grows across ticks.
                                list_cav.remove(1);
                            }
                        }
                        cav_index++;//小线改变
                    }
                };
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(tick);
                    }
                };
                //时间调配
                timer.schedule(timerTask, 0, timeSize);
            } else if (x > 0) {//快进
                // Fast-forward works within this call and schedules nothing. It either shows one
                // more point of the segment or, once the segment is done, advances index x times,
                // updating the path, mileage and labels at each step as the timed mode does at a
                // segment's end.
                if (points.size() != 0) {
                    list_cav.add(points.get(0));
                }
                if (cav_index != points.size() && points.size() != 0) {
                    if (cav_index < points.size()) {
                        list_cav.add(points.get(cav_index));//添加小线点
                        if (cav_index < points.size() - 1) {
                            Point screen = mBaiduMap.getMapStatus().targetScreen;
                            Point ll = mBaiduMap.getProjection().toScreenLocation(points.get(cav_index + 1));
                            //跳转下一个区域
                            if (ll.x < 0 || ll.x > screen.x * 2 || ll.y < 0 || ll.y > screen.y * 2) {
                                //发送消息
                                Message message2 = new Message();
                                Bundle bundle2 = new Bundle();
                                bundle2.putString("type", "4");
                                bundle2.putDouble("lat", points.get(cav_index + 1).latitude);
                                bundle2.putDouble("lng", points.get(cav_index + 1).longitude);
                                message2.setData(bundle2);
                                myHandler.sendMessage(message2);
                            }
                        }
                        centerCar(points.get(cav_index));//标记移动
                        if (cav_polyline != null) {//更新小线
                            cav_polyline.setPoints(list_cav);
                        }
                        if (!SysUtil.isListEmpty(list_cav) && list_cav.size() > 1) {
                            list_cav.remove(1);
                        }
                    }
                    cav_index++;//小线改变
                } else {
                    //一次播放结束
                    timer.cancel();//停止
                    cav_index = 0;//小线归零
                    for (int i = 0; i < x; i++) {
                        index += 1;//跳到下一个线段
                        // Points past the end are skipped, so x may run beyond the last point.
                        if (index >= runPoints.size()) continue;
                        options.add(runPoints.get(index));//加载一个大坐标点，和当前的小线点首尾相连，就是大线
                        list_int.add(Integer.parseInt(runLocal.get(index - 1).getSource()));//加载色值
                        Log.d("TAG", "开始画小线" + index);
                        Log.d("TAG", "开始画大线" + options.size());
                        Log.d("TAG", "开始画大线颜色" + list_int.size());
                        if (cav_polyline != null) {//清理小线
                            cav_polyline.remove();

                        }

                        if (index != 0) {
                            mileage += getDistance(options.get(index - 1), options.get(index));
                        }

                        StringBuffer buffer = new StringBuffer();
                        buffer.append("时速：")
                                .append(runLocal.get(index).getSpeed() + "KM ")
                                .append(directionType(runLocal.get(index).getDirection()))
                                .append(" 里程：" + format.format(mileage / 1000) + "KM")
                                .append(" " + localType(runLocal.get(index).getSource()));
                        Message message = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "1");
                        bundle.putString("speed", runLocal.get(index).getSpeed() + "");
                        bundle.putString("speed2", format.format(mileage / 1000) + "");
                        bundle.putString("time", runLocal.get(index).getTime());
                        message.setData(bundle);
                        myHandler.sendMessage(message);

                        if (index == runPoints.size() - 1) {//在全部画完之后调
                            mapPlayStop();
                        } else if (index != runLocal.size() - 1) {//循环往复
                            if (!stopPlay) {//正在播放时拖动进度
                                // 车标转向
                                if (marker != null) {
                                    setCarRotate();
                                }

                                cav(addLatLng(runLocal.get(index), runLocal.get(index + 1)), Integer.parseInt(runLocal.get(index).getSource()), 0);//小线动画
                            }
                        } else {
                            //停在此位置
                            Message message2 = new Message();
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("type", "2");
                            message2.setData(bundle2);
                            myHandler.sendMessage(message2);
                        }
                    }

                    //整体绘图
                    if (!SysUtil.isListEmpty(options) && options.size() > 1) {
                        list_int_temp.clear();
                        for (LatLng l : options) {
                            list_int_temp.add(0);
                        }
                    }
                }
            } else {
                // Rewind removes the newest -x entries from options with List.remove(Object),
                // which drops the first equal element. It then moves index back by -x, so from
                // index 10 with x -3 it becomes 7, and carries on as the end of a segment would.
                timer.cancel();//停止
                cav_index = 0;//小线归零
                for (int i = 0; i < -x; i++) {
                    if (index - i > -1) {
                        options.remove(runPoints.get(index - i));
                    }
                }
                index += x;//回退线段
                if (index >= runPoints.size()) return;


                list_int.add(Integer.parseInt(runLocal.get(index - 1).getSource()));//加载色值
                if (polyline != null) {//清理当前的大线
                    polyline.remove();
                }
                if (!SysUtil.isListEmpty(options)) {
                    int size = options.size();
                }
                Log.d("TAG", "开始画小线" + index);
                Log.d("TAG", "开始画大线" + options.size());
                Log.d("TAG", "开始画大线颜色" + list_int.size());
                if (cav_polyline != null) {//清理小线
                    cav_polyline.remove();

                }

                if (index != 0) {
                    try {
                        mileage += getDistance(options.get(index - 1), options.get(index));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                StringBuffer buffer = new StringBuffer();
                buffer.append("时速：")
                        .append(runLocal.get(index).getSpeed() + "KM ")
                        .append(directionType(runLocal.get(index).getDirection()))
                        .append(" 里程：" + format.format(mileage / 1000) + "KM")
                        .append(" " + localType(runLocal.get(index).getSource()));
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                bundle.putString("speed", runLocal.get(index).getSpeed() + "");
                bundle.putString("speed2", format.format(mileage / 1000) + "");
                bundle.putString("time", runLocal.get(index).getTime());
                message.setData(bundle);
                myHandler.sendMessage(message);
                if (index == runPoints.size() - 1) {//在全部画完之后调
                    mapPlayStop();
                } else {
                    try {
                        if (timeMin > 0) {
                            getDateMin(runLocal.get(index - 1).getTime(), runLocal.get(index).getTime());
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (index != runLocal.size() - 1) {//循环往复
                        if (!stopPlay) {//正在播放时拖动进度
                            // 车标转向
                            if (marker != null) {
                                setCarRotate();
                            }

                            cav(addLatLng(runLocal.get(index), runLocal.get(index + 1)), Integer.parseInt(runLocal.get(index).getSource()), 0);//小线动画
                        }
                    } else {
                        //停在此位置
                        Message message2 = new Message();
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("type", "2");
                        message2.setData(bundle2);
                        myHandler.sendMessage(message2);
                    }
                }
            }
        } catch (NumberFormatException e1) {
            e1.printStackTrace();
        }

    }

    /**
     * Replaces the given list with one texture per pair of consecutive points: grey when
     * DistanceUtil finds a gap over 2,000 m, green otherwise. For three points 500 m and then
     * 3,000 m apart, the result is green then grey. The result has one entry fewer than the
     * points, matching the texture index list in setMapLineData.
     */
    private void dealRunBitmap2(List<BitmapDescriptor> bitmapDescriptorFactories, List<LatLng> points) {
        bitmapDescriptorFactories.clear();

        LatLng latLng2 = null;
        for (LatLng latLng1 : points) {
            if (latLng2 != null) {
                double distance = DistanceUtil.getDistance(latLng2, latLng1);
                if (0 != distance) {
                    System.out.println("" + distance);
                }
                if (distance > 2000) {
                    bitmapDescriptorFactories.add(getColor("4"));
                } else {
                    bitmapDescriptorFactories.add(getColor("9"));
                }
            }
            latLng2 = latLng1;
        }
    }

    // 车标转向
    private void setCarRotate() {
        // Turns the car from the current point toward the next one, so index + 1 must lie inside
        // runLocal.
        marker.setRotate(getAngle(runLocal.get(index), runLocal.get(index + 1)));
    }

    private LatLng getLatLng(CarMapLine data) {
        return new LatLng(data.getLat(), data.getLng());
    }

    /**
     * Whole minutes from time1 to time2, truncated: 10:00:00 to 10:02:59 is 179 s and gives 2.
     * Both strings must match yyyy-MM-dd hh:mm:ss, or ParseException is thrown.
     */
    private long getDateMin(String time1, String time2) throws ParseException {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");//设置日期格式
        Date date = df.parse(time1);//开始时间
        Date date2 = df.parse(time2);//结束时间
        long time = date2.getTime() - date.getTime();
        long min = time / (60 * 1000);//分钟
        return min;
    }

    /**
     * Formats the gap from time1 to time2 as hours, minutes and seconds after 停留时间, leaving out
     * any zero part, and returns an empty string for a zero gap. For example, 3,725,000 ms is 1
     * hour, 2 minutes and 5 seconds, which gives 停留时间1小时2分钟5秒.
     */
    private String getDateHSM(String time1, String time2) throws ParseException {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");//设置日期格式
        Date date = df.parse(time1);//开始时间
        Date date2 = df.parse(time2);//结束时间
        long millis = date2.getTime() - date.getTime();
        long second0 = (millis % (60 * 60 * 1000)) / (60 * 1000);//分钟
        long second1 = (millis / (60 * 60 * 1000));//小时
        long second2 = (millis % (60 * 60 * 1000)) % (60 * 1000) / 1000;//秒
        if (second0 + second1 + second2 == 0) {
            return "";
        }

        StringBuffer buffer = new StringBuffer();
        buffer.append("停留时间");
        if (second1 != 0) {
            buffer.append(second1 + "小时");
        }
        if (second0 != 0) {
            buffer.append(second0 + "分钟");
        }
        if (second2 != 0) {
            buffer.append(second2 + "秒");
        }
        return buffer.toString();
    }

    /**
     * Handles taps on the validity note and on the speed label; initView registers this activity
     * as the listener for both.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The dialog states the 2 km rule that dealRunBitmap2 applies when it colours
            // segments.
            case R.id.lineInfo:
                CircleDialog.Builder builder = new CircleDialog.Builder();
                builder.setText("有效轨迹：指连续两点之间行驶距离未超过2KM\n" +
                        "无效轨迹：指连续两点之间行驶距离超过2KM，或连续两点之间速度为0却有行驶距离，疑似无效轨迹）")
                        .setPositive("确定", null);
                builder.show(activity.getSupportFragmentManager());
                break;
            case R.id.tvSpeed:
                WheelPickerUtil wheelPickerUtil = new WheelPickerUtil(activity);
                wheelPickerUtil.show();

                List<PlayMultiple> multiples = getWhellPickerData();
                // The wheel opens at the stored index, and scrolling writes Mutiple at once.
                // Confirming applies that entry's value to timeSize and its name to the label, as
                // long as the index is in range.
                wheelPickerUtil.setData(multiples, Mutiple, new WheelPickerUtil.ClickListener() {
                    @Override
                    public void onClick(int selectedPosition) {
                        Mutiple = selectedPosition;
                    }

                    @Override
                    public void onClickBtn() {
                        if (Mutiple < multiples.size()) {
                            PlayMultiple multiple = multiples.get(Mutiple);
                            if (multiple != null) {
                                timeSize = multiple.getType();
                                tvSpeed.setText(multiple.getName());
                            }
                        }
                    }
                });

                break;
        }
    }

    /**
     * Speed labels paired with tick periods in ms, where a shorter period replays faster. 8X at 25
     * ms runs eight times as fast as 1X at 200 ms.
     */
    public List<PlayMultiple> getWhellPickerData() {
        List<PlayMultiple> data = new ArrayList<>();
        data.add(new PlayMultiple("1/8X", 800));
        data.add(new PlayMultiple("1/4X", 600));
        data.add(new PlayMultiple("1/2X", 400));
        data.add(new PlayMultiple("1X", 200));
        data.add(new PlayMultiple("2X", 100));
        data.add(new PlayMultiple("4X", 50));
        data.add(new PlayMultiple("8X", 25));
        return data;
    }

    /**
     * Matches the default Mutiple index 3 and the starting timeSize of 200.
     */
    private void setSpeedText() {
        tvSpeed.setText("1X");

    }

    /**
     * Marker rotation for the move from self to next: the angle from getAngle plus 270, or 0 when
     * either point is missing. For a north-east move with equal steps in latitude and longitude,
     * getAngle gives -45 and this returns 225.
     */
    private float getAngle(CarMapLine self, CarMapLine next) {
        if (self == null || next == null) return 0;
        LatLng latLng1 = new LatLng(self.getLat(), self.getLng());
        LatLng latLng2 = new LatLng(next.getLat(), next.getLng());
        return (float) getAngle(latLng1, latLng2) + 270;
    }

    /**
     * Turns the slope into degrees with atan and adds 180 when the latitude change times the slope
     * is negative, which happens when longitude falls while latitude changes. It then subtracts
     * 90. Equal longitudes are handled first: 0 when moving north, 180 otherwise.
     */
    private double getAngle(LatLng fromPoint, LatLng toPoint) {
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

    /**
     * Latitude change divided by longitude change. Double.MAX_VALUE marks a move with equal
     * longitudes, which getAngle tests for before using the slope.
     */
    private double getSlope(LatLng fromPoint, LatLng toPoint) {
        if (toPoint.longitude == fromPoint.longitude) {
            return Double.MAX_VALUE;
        }
        double slope = ((toPoint.latitude - fromPoint.latitude) / (toPoint.longitude - fromPoint.longitude));
        return slope;

    }

    //移动车标，车标超出可视范围时移动地图
    private void centerCar(LatLng latLng) {
        // Moves the car marker to latLng, recentring the map at the same zoom when the point lies
        // outside the visible area. That area is trimmed by 200 dp at the top and 50 dp at the
        // bottom, and twice targetScreen serves as the far screen edge. A null point is ignored,
        // and marker must already exist.
        if (latLng != null) {
            Point screen = mBaiduMap.getMapStatus().targetScreen;
            Point ll = mBaiduMap.getProjection().toScreenLocation(latLng);
            if (ll.x < 0 || ll.x > screen.x * 2 || ll.y < DensityUtils.dp2px(200) || ll.y > screen.y * 2 - DensityUtils.dp2px(50)) {//当前范围不在小车之内
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));//缩放级别不改变

            }
            marker.setPosition(latLng);
        }
    }

    //角度转弧度
    double rad(double d) {
        // Degrees to radians, so 180 gives π.
        return d * 3.1415926535897932384626433832795D / 180;
    }

    /**
     * Maps a heading in degrees to one of eight 45° compass names. A shared border goes to the
     * earlier check, so 23 is north and 68 is north-east, while 90 is east. Anything outside 0 to
     * 360 falls to the final north-west case.
     */
    private String directionType(int flag) {
        if ((flag >= 337 && flag <= 360) || (flag >= 0 && flag <= 23)) {
            return "北向";
        } else if (flag >= 23 && flag <= 68) {
            return "东北向";
        } else if (flag >= 68 && flag <= 113) {
            return "东向";
        } else if (flag >= 113 && flag <= 158) {
            return "东南向";
        } else if (flag >= 158 && flag <= 203) {
            return "南向";
        } else if (flag >= 203 && flag <= 248) {
            return "西南向";
        } else if (flag >= 248 && flag <= 293) {
            return "西向";
        } else {
            return "西北向";
        }
    }

    /**
     * 定位类型
     */
    private String localType(String flag) {
        // Every source code maps to an empty string, so the source part of the status text stays
        // blank.
        return "";
    }

    /**
     * Has no body, so calls to it have no effect on screen.
     */
    private void speedVG(boolean flag) {
    }

    /**
     * Does nothing; this page's playback messages go to myHandler instead.
     */
    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public boolean slideBack() {
        return true;
    }

    /**
     * cav moves it ahead at each segment end and the seek bar sets it; mapPlayStop and initWire
     * reset it to 0.
     */
    int index = 0;// 正在播放的点
    /**
     * Gains one point per finished segment, so its size is index + 1 during forward playback;
     * mileage is summed over it.
     */
    List<LatLng> options = new ArrayList<>();// 正在播放的点的path
    /**
     * Receives the parsed source of each finished segment.
     */
    List<Integer> list_int = new ArrayList<Integer>();//所有点所在的线字段

    /**
     * Two decimals, used for kilometres: 1234.5 m divided by 1000 is shown as 1.23.
     */
    private DecimalFormat format = new DecimalFormat("0.00");

    /**
     * Position within the current segment's point list: 0 at the start of each segment, and equal
     * to the list size once the segment is done.
     */
    int cav_index = 0;// 正在播放的点
    /**
     * Points of the segment being animated; the tick keeps the list at its first point.
     */
    List<LatLng> list_cav = new ArrayList<>();// 正在播放的点的path
    private Polyline polyline = null;
    private Polyline cav_polyline = null;
    String time = "";
    /**
     * The handler is built during field initialisation on the main thread, so messages are handled
     * there. Every message must carry a "type" extra, otherwise
     * getString returns null and equals throws. Types: 1 updates speed, mileage and time; 2 shows
     * the end-of-replay dialog; 3 pans to the next track point; 4 pans to the given lat/lng.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            if (bundle.getString("type").equals("1")) {
                txtSpeed.setText(bundle.getString("speed"));
                txtSpeed2.setText(bundle.getString("speed2"));
                txtTime.setText(TimeUtils.getFTBTimeShort(bundle.getString("time")).replace(".", "-"));
                txtTime2.setText(TimeUtils.getHMS(bundle.getString("time")));
            } else if (bundle.getString("type").equals("2")) {
                ivTrackStart.setImageResource(R.drawable.icon_urban_track_start);
                new AlertDialog.Builder(activity)
                        .setTitle("回放完毕")
                        .setMessage("开始时间：" + intentData.getStartTime() +
                                "\n结束时间：" + intentData.getEndTime() +
                                "\n距离：" + format.format(mileage / 1000) + "KM")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Pressing OK marks the replay stopped and zeroes mileage, so the
                                // next play press redraws the track from the start.
                                STOP_STATE = 1;
                                mileage = 0d;
                            }
                        }).create().show();
            } else if (bundle.getString("type").equals("3")) {
                mBaiduMap.hideInfoWindow();//消除详情弹窗
                if (runLocal.size() != 0) {
                    // Pans to the point after index, which needs index + 1 to lie inside runLocal.
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(getLatLng(runLocal.get(index + 1))));
                }
            } else if (bundle.getString("type").equals("4")) {
                mBaiduMap.hideInfoWindow();//消除详情弹窗
                LatLng latLng = new LatLng(bundle.getDouble("lat"), bundle.getDouble("lng"));
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
            }
            super.handleMessage(msg);
        }
    };

    /**
     * A boxed Double that is null until set. onMapLoaded, mapPlayStop and onStartTrackingTouch set
     * it to 0 before playback adds distances in metres.
     */
    private Double mileage;//距离
    /**
     * Timer of the segment being animated. Each cav call replaces it, and the ticks of a replaced
     * timer are ignored.
     */
    private Timer timer;
    /**
     * True while the seek bar is held; cav then stops chaining segments.
     */
    private boolean stopPlay = false;
    /**
     * Set once the map reports it has loaded; drawing a reply waits for it.
     */
    private boolean mapOk = false;
    private int timeMin = 0;
    private static final double DISTANCE = 0;
    /**
     * The single geofence circle; drawCircle removes it before adding a new one.
     */
    private Overlay overlayCircle;
    private Polygon polygon;

}

/*
 * Shows one vehicle's recorded track for a chosen time window on a Baidu map and replays it point
 * by point, with a moving car icon, a growing path line, a seek bar and speed, mileage and time
 * labels. The window starts from intentData, which defaults to a start 600 seconds before now, and
 * is sent with the plate to getCarMapGetCarLine. httpCallBackListener stores the returned points
 * in runLocal, and whichever of that reply and onMapLoaded comes second calls setMapLineData.
 * setMapLineData draws the alarm dots, fits the camera and, through initWire and startWire, starts
 * carMapPlay, which hands each segment to cav. cav runs one Timer per segment; its ticks run on
 * the UI thread and chain the next segment, sharing index, options, list_int, STATE, STOP_STATE,
 * timer and mileage with the seek bar listener, mapPlayStop and myHandler.
 */
package cn.melrolin.tfblue.ui.urban;

import android.content.DialogInterface;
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
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.bean.PlayMultiple;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.util.TimeUtil;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;
import cn.melrolin.tfblue.util.dialog.WheelPickerUtil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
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
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.sellatra.androidlib.dialog.timepicker.KayoTimePicker;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.urban.car.CarMapData;
import com.sellatra.commonlib.bean.urban.car.CarMapLine;
import com.sellatra.commonlib.bean.urban.car.CarMapLineHttpData;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.DLog;
import com.sellatra.commonlib.util.DateTimeUtil;
import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.IntentUtils;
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

/**
 * Also serves as the click listener for tvSpeed, whose handler opens the playback speed picker.
 */
public class CarMapDetailActivity2 extends BaseActivity implements View.OnClickListener {
    private ImageButton btnEarth;
    private SeekBar progressBar;
    private TextureMapView map;
    private TextView carInfo, txtSpeed, txtSpeed2, txtTime, txtTime2, txtName;
    private ImageView ivTrackStart;
    private ImageButton imageButton, btnStop;
    private Timer timer;
    private LinearLayout btnRoot;
    private BaiduMap mBaiduMap;
    /**
     * Car icon moved by centerCar and turned by setCarRotate; initWire sets it to null and
     * setCarMarker adds a new one, so it is null between those two calls.
     */
    Marker marker;
    List<Marker> markerList;
    /**
     * Distance covered so far in meters, summed from DistanceUtil.getDistance and shown divided by
     * 1000 with two decimals as KM; set back to 0.0 on stop, when a drag starts, on map load and
     * when the finished dialog is confirmed.
     */
    private Double mileage;
    /**
     * Vehicle taken from the intent; its start and end time strings form the query window and are
     * rewritten by the time picker, and its plate number is the query key.
     */
    public CarMapData intentData;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APCarMapDetailActivity);
    }


    /**
     * initView reads cvDetail, which setupView assigns, so setupView must already have run when
     * this executes. When intentData is still null nothing below runs and no query is sent,
     * leaving only the error dialog that setupView showed.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_map_detail);
        if (intentData == null) {
            return;
        }
        initView();
        initMap(savedInstanceState);
        queryData();
    }

    private ImageView ivBack;
    private LinearLayout llTimePicker;
    private TextView tvMonthDayStart;
    private TextView tvHourStart;
    private TextView tvMonthDayEnd;
    private TextView tvHourEnd;
    private TextView tvInterval;
    private CardView cvDetail;
    private KayoTimePicker timePicker;

    @Override
    protected void setupView() {
        super.setupView();
        // getIntentData only accepts a CarMapData object; anything else leaves intentData null and
        // leads to the dialog below, whose confirm button closes the screen.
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
        // The start comes from an offset of −600 seconds passed to the helper and the end from
        // now, so the first query window ends at the moment the screen opens.
        intentData.setStartTime(TimeUtils.getTimeAfterNowSecond(-10 * 60));
        intentData.setEndTime(TimeUtils.getNowTimeString());
        ivBack = findViewById(R.id.ivBack);
        llTimePicker = findViewById(R.id.llTimePicker);
        tvMonthDayStart = findViewById(R.id.tvMonthDayStart);
        tvHourStart = findViewById(R.id.tvHourStart);
        tvMonthDayEnd = findViewById(R.id.tvMonthDayEnd);
        tvHourEnd = findViewById(R.id.tvHourEnd);
        tvInterval = findViewById(R.id.tvInterval);
        cvDetail = findViewById(R.id.cvDetail);
        setTime(TimeUtil.INSTANCE.date2time(intentData.getStartTime()), TimeUtil.INSTANCE.date2time(intentData.getEndTime()));
        // The alarm dot icon is built once from a layout and reused by every marker that addMapDot
        // adds, so it has to exist before the first draw.
        dot = BitmapDescriptorFactory.fromView(View.inflate(this, R.layout.bitmap_urban_dot, null));
    }

    @Override
    protected void setupListener() {
        super.setupListener();
        ivBack.setOnClickListener(onClickListener);
        llTimePicker.setOnClickListener(onClickListener);
    }

    /**
     * Handles the back arrow, which closes the screen, and the time range row, which opens the
     * picker.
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
     * The picker is built on first use and then reused, so its initial range is the window held in
     * intentData at that moment. Confirming a range stores it in intentData, sends a new query,
     * stops playback and rewrites the header.
     */
    private void timePicker() {
        if (timePicker == null) {
            timePicker = new KayoTimePicker(activity).setLabel("年", "月", "日", "时", "分", "秒")
                    .setTimeTypeShow(new boolean[]{true, true, true, true, true, false})
                    .setMaxTime(TimeUtils.getTodayEnd())
                    .setStartTime(intentData.getStartTime())
                    .setEndTime(intentData.getEndTime())
                    .setShowEndTime(true)
                    .showWeek(false).setTitle("请选择日期")
                    .setOnTimeResult(new KayoTimePicker.TimeResult() {
                        @Override
                        public void onTime(String startTime, String endTime) {
                            intentData.setStartTime(startTime);
                            intentData.setEndTime(endTime);
                            // The query goes out first. mapPlayStop then resets index and options
                            // and sets STOP_STATE, so the next play clears the old overlays. Any
                            // exception from it is caught so the header below is still updated.
                            queryData();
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
        }
        timePicker.show();
    }

    /**
     * Both instants are formatted as yyyy年MM月dd日 HH:mm:ss, a fixed 20-character form in which
     * characters 5 to 10 are MM月dd日 and characters 12 to 16 are HH:mm. substring(5, 11) and
     * substring(12, 17) cut out exactly those parts, so seconds are left out of the header.
     */
    private void setTime(long startTime, long endTime) {
        String startTime2 = DateTimeUtil.INSTANCE.time2str("yyyy年MM月dd日 HH:mm:ss", startTime);
        String endTime2 = DateTimeUtil.INSTANCE.time2str("yyyy年MM月dd日 HH:mm:ss", endTime);
        tvMonthDayStart.setText(startTime2.substring(5, 11));
        tvHourStart.setText(startTime2.substring(12, 17));
        tvMonthDayEnd.setText(endTime2.substring(5, 11));
        tvHourEnd.setText(endTime2.substring(12, 17));
        // Whole days by integer division plus one, so any span under a day shows 约1天 and a 36-hour
        // span (1 full day) shows 约2天.
        long interval = (endTime - startTime) / (24 * 60 * 60 * 1000);
        tvInterval.setText(String.format("约%d天", interval + 1));
    }

    /**
     * Label that opens the playback speed picker and shows the chosen multiple.
     */
    TextView tvSpeed;

    @Override
    protected void onResume() {
        super.onResume();
        if (map != null)
            map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (map != null) {
            map.onPause();
        }
        // Cancelling the tick timer halts the replay while the screen is hidden.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (map != null)
            map.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (map != null) {
            map.onDestroy();
        }
        if (mBaiduMap != null) {
            mBaiduMap.clear();
        }
    }

    /**
     * Alarm records from the last reply, each drawn as a dot marker by addMapDot; refilled on
     * every query reply and drawn again after the map is cleared for a replay.
     */
    private List<CarMapLineHttpData.IllegalBean> illegalBeanList = new ArrayList<>();

    @Override
    public void httpCallBackListener(int flag, int subFlag, Object data) {
        switch (flag) {
            case PlatformDefine.MSG_GET_CAR_MAP_GET_CAR_LINE: //车辆历史轨迹

                RetData retData = (RetData) data;
                // All track state is cleared before the reply is read, so an empty or null reply
                // leaves no points from an earlier window, and setMapLineData then takes its
                // empty-track path.
                runLocal.clear();
                options.clear();
                latlngs.clear();
                illegalBeanList.clear();

                if (retData != null) {
                    if (retData.getData() != null) {
                        if (!SysUtil.isListEmpty(((CarMapLineHttpData) retData.getData()).getPoints())) {
                            List<CarMapLine> points = ((CarMapLineHttpData) retData.getData()).getPoints();
                            List<CarMapLineHttpData.IllegalBean> illegal = ((CarMapLineHttpData) retData.getData()).getIllegal();
                            if (!SysUtil.isListEmpty(illegal)) {
                                illegalBeanList.addAll(illegal);
                            }
                            // Long tracks are thinned to about 10,000 points by keeping every m-th
                            // point, where m = size / 10000 by integer division. For 25,000 points
                            // m is 2 and indexes 0, 2, …, 24,998 are kept (12,500 points); for
                            // 19,999 points m is 1 and all are kept. The final point is kept only
                            // when its index is a multiple of m.
                            if (points.size() < 10000) {
                                runLocal.addAll(points);
                            } else {
                                int m = points.size() / 10000;
                                for (int i = 0; i < points.size(); i = i + m) {
                                    if (i >= points.size()) {
                                        i = points.size() - 1;
                                    }
                                    runLocal.add(points.get(i));
                                }
                            }
                            DLog.e("🐳", points.size() + " / " + runLocal.size());
                            // The detail card and playback buttons appear only when the reply has
                            // points; initView hid them.
                            cvDetail.setVisibility(View.VISIBLE);
                            btnRoot.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // If the map has not loaded yet, onMapLoaded draws the track when it fires, so
                // whichever of the two events comes second does the drawing.
                if (mapOk) {
                    setMapLineData();
                }
                hideDialog();
                break;
        }
    }

    @Override
    public void httpCallBackListenerError(int flag, int errorFlag, Object retData) {
        // Only the dialog is closed and the map redrawn; runLocal is not cleared on error, so it
        // still holds the last successful track.
        hideDialog();
        if (mapOk) {
            setMapLineData();
        }
    }

    /**
     * Plain LatLng copy of runLocal, used for the camera center and bounds; rebuilt by
     * getLatLngList.
     */
    private List<LatLng> latlngs = new ArrayList<>();

    private void getLatLngList() {
        latlngs.clear();
        if (!SysUtil.isListEmpty(runLocal)) {
            for (CarMapLine line : runLocal) {
                latlngs.add(new LatLng(line.getLat(), line.getLng()));
            }
        }
    }

    /**
     * Draws a fresh track: alarm dots, then initWire and startWire when there are points, then the
     * camera. An empty track clears the map, shows a toast and hides the panels, yet execution
     * goes on, so the camera still moves to the fallback position.
     */
    private void setMapLineData() {
        if (SysUtil.isListEmpty(runLocal)) {
            mBaiduMap.clear();
            ToastUtils.showOnceLong(activity, "没有找到车辆历史轨迹");
            cvDetail.setVisibility(View.INVISIBLE);
            btnRoot.setVisibility(View.INVISIBLE);
        }
        addMapDot();
        getLatLngList();
        if (!SysUtil.isListEmpty(latlngs)) {
            initWire();
            startWire();
        }
        // The first camera target is the mean of all points: for (30.0, 104.0) and (30.2, 104.2)
        // it is (30.1, 104.1). With no points, or when either sum is not positive, the fixed
        // position from SysUtil.cdLat and cdLng is used instead.
        double lat = 0, lng = 0;
        for (LatLng latLng : latlngs) {
            lat += latLng.latitude;
            lng += latLng.longitude;
        }
        if (latlngs.size() == 0 || lat <= 0 || lng <= 0) {
            lat = SysUtil.cdLat();
            lng = SysUtil.cdLng();
        } else {
            lat = lat / latlngs.size();
            lng = lng / latlngs.size();
        }
        MapStatus.Builder builder;
        builder = new MapStatus.Builder();
        builder.target(new LatLng(lat, lng)).zoom(18f);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        map.showZoomControls(false);
        if (!SysUtil.isListEmpty(latlngs)) {
            mBaiduMap.animateMapStatus(new BaiduMapUtil().setLatLngBounds(latlngs, map));//修改地图的缩放大小，使画的线能全屏显示
        }
    }

    private BitmapDescriptor dot;

    /**
     * The alarm name is stored under the key data. The marker click listener shows that text
     * directly for such markers, while start and end markers carry an index key instead. Dots use
     * z-index 5, above the car marker at 4.
     */
    private void addMapDot() {
        if (!SysUtil.isListEmpty(illegalBeanList)) {
            for (CarMapLineHttpData.IllegalBean bean : illegalBeanList) {
                OverlayOptions overlayOptions = new MarkerOptions()
                        .position(new LatLng(bean.getLat(), bean.getLng()))
                        .icon(dot) //设置小圆点的图标
                        .zIndex(5)
                        .draggable(false)
                        .flat(true);
                Marker marker = (Marker) mBaiduMap.addOverlay(overlayOptions);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", bean.getAlarm_name());
                marker.setExtraInfo(bundle);
            }
        }
    }

    /**
     * Uses cvDetail from setupView, so it must run after that method. Both panels stay hidden
     * until httpCallBackListener receives points, and the speed label starts at 1X to match the
     * initial timeSize of 200 ms, which is entry 3 of the speed list.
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
     * Must run after setupView and before any drawing. It binds the map view and labels, takes
     * mBaiduMap from the view, and installs the seek bar, map-loaded, map-type and marker
     * listeners.
     */
    private void initMap(Bundle savedInstanceState) {
        map = findViewById(R.id.mapView);
        // The map view receives the saved state here; onResume, onPause, onSaveInstanceState and
        // onDestroy pass the rest of the lifecycle on to it.
        map.onCreate(this, savedInstanceState);
        carInfo = findViewById(R.id.carInfo);
        txtName = findViewById(R.id.txt_bmap_top_name);
        txtSpeed = findViewById(R.id.txt_bmap_top_speed);
        txtSpeed2 = findViewById(R.id.txt_bmap_top_speed2);
        txtTime = findViewById(R.id.txt_bmap_top_time);
        txtTime2 = findViewById(R.id.txt_bmap_top_time2);
        ivTrackStart = findViewById(R.id.ivTrackStart);
        btnStop = findViewById(R.id.btn_bmap_stop);//停止播放按钮
        progressBar = findViewById(R.id.progressBarHorizontal);
        btnEarth = findViewById(R.id.btn_bmap_earth);//卫星地图切换按钮
        mBaiduMap = map.getMap();
        txtName.setText(intentData.getPlate_num());
        carInfo.setText(intentData.getInfoStr());

        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Only user drags act here. stopPlay is true only between onStartTrackingTouch and
                // onStopTrackingTouch, so setProgress calls made during playback change nothing. p
                // is how far the thumb has moved from the current index.
                if (stopPlay == true) {
                    int p = i - index;
                    List<LatLng> cav_1 = new ArrayList<>();
                    // Forward drag: index advances one point per step, appending each runPoints
                    // entry to options and redrawing the main line. From index 5 to thumb 8, p is
                    // 3 and points 6, 7 and 8 are added; no more points are added once the last
                    // one is reached.
                    if (p > 0) {
                        //拖动进度条向前
                        List<Integer> list_int = new ArrayList<>();

                        for (int j = 0; j < p; j++) {
                            if (index + 1 < runLocal.size()) {
                                List<LatLng> cav = addLatLng(runLocal.get(index), runLocal.get(index + 1));
                                list_int.add(0);
                                index++;
                                options.add(runPoints.get(index));

                                if (!SysUtil.isListEmpty(cav)) {
                                    cav_1.addAll(cav);
                                }
                                // One texture index 0 per drawn point, so this list has the same
                                // size as options.
                                List<Integer> texture = new ArrayList<>();
                                for (LatLng l : options) {
                                    texture.add(0, 0);
                                }
                                if (polyline != null) {
                                    polyline.remove();
                                }
                                if (!SysUtil.isListEmpty(options) && options.size() > 1) {
                                    polyline = (Polyline) mBaiduMap.addOverlay(
                                            new PolylineOptions().width(10).//线的粗细
                                                    points(options).//线的路径
                                                    dottedLine(true).//虚线实线的设置
                                                    customTextureList(runBitmap).//线的颜色
                                                    textureIndex(texture));

                                }
                            }
                        }
                        if (cav_polyline != null) { //清除上一次轨迹，避免重叠绘画
                            cav_polyline.remove();
                        }
                        // Mileage is rebuilt from scratch as the sum of distances between
                        // consecutive drawn points.
                        if (index != 0) {
                            mileage = 0.0;
                            for (int o = 1; o < options.size(); o++) {
                                mileage += DistanceUtil.getDistance(options.get(o - 1), options.get(o));
                            }
                        }
                        mileage += DistanceUtil.getDistance(options.get(index - 1), options.get(index));
                        StringBuffer buf = new StringBuffer();
                        buf.append("时速：");
                        if (runLocal != null && runLocal.size() > index) {
                            buf.append(runLocal.get(index).getSpeed() + "KM ");
                        }
                        buf.append(directionType(runLocal.get(index).getDirection())).append(" 里程：" + new DecimalFormat("0.00").format(mileage / 1000) + "KM").append(" " + localType(runLocal.get(index).getSource()));
                        // The labels are updated through myHandler with type 1 instead of being
                        // set here directly.
                        Message msg = new Message();
                        Bundle data = new Bundle();
                        data.putString("type", "1");
                        data.putString("speed", runLocal.get(index).getSpeed() + "");
                        data.putString("speed2", new DecimalFormat("0.00").format(mileage / 1000) + "");
                        data.putString("time", runLocal.get(index).getTime());
                        msg.setData(data);
                        myHandler.sendMessage(msg);
                        // Reaching the last point adds the end marker, storing its index for the
                        // click listener, and stops playback.
                        if (index == runLocal.size() - 1) {
                            //显示终点
                            MarkerOptions ooD = new MarkerOptions()//在地图上添加Marker，并显示
                                    .position(getLatLng(runLocal.get(index)))
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_car_map_end))//图标文件
                                    .zIndex(5);
                            Marker mMarker = (Marker) mBaiduMap.addOverlay(ooD);
                            Bundle bundle = new Bundle();
                            bundle.putInt("index", index);

                            mMarker.setExtraInfo(bundle);
                            mapPlayStop();
                        }
                        // The start marker is added when index is 1, at the position of point 1.
                        if (index == 1) {
                            //显示起点
                            MarkerOptions ooD = new MarkerOptions()//在地图上添加Marker，并显示
                                    .position(getLatLng(runLocal.get(index)))
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_car_map_start))//图标文件
                                    .zIndex(5);
                            Marker mMarker = (Marker) mBaiduMap.addOverlay(ooD);
                            Bundle bundle = new Bundle();
                            bundle.putInt("index", index);

                            mMarker.setExtraInfo(bundle);
                        }
                        DLog.e("jiaoddd", cav_1.size() + "");
                        if (cav_1.size() > 1) {
                            cav_polyline = (Polyline) mBaiduMap.addOverlay(//画折线
                                    new PolylineOptions().width(DensityUtils.dp2px(activity, 3)).//线的粗细
                                            points(cav_1).//线的路径
                                            dottedLine(true).//虚线实线的设置
                                            customTextureList(runBitmap).//线的颜色
                                            textureIndex(list_int)
                            );
                        }
                    } else { //拖动进度条向后

                        // Backward drag, and also a release at the current index (p = 0):
                        // everything is rebuilt from the first point. mBaiduMap.clear removes
                        // every overlay, so the alarm dots and car marker are added again before i
                        // steps are replayed.
                        index = 0;
                        options.clear();
                        mBaiduMap.clear();
                        addMapDot();
                        List<Integer> list_int = new ArrayList<>();
                        setCarMarker();
                        options.add(runPoints.get(0));
                        // On step j, index moves to j + 1 while the point appended to options is
                        // runLocal[j]; the main line is redrawn only once options holds at least
                        // three entries.
                        for (int j = 0; j < i; j++) {


                            index++;
                            List<Integer> texture = new ArrayList<>();
                            for (LatLng l : options) {
                                texture.add(0, 0);
                            }
                            if (polyline != null) {
                                polyline.remove();
                            }
                            if (!SysUtil.isListEmpty(options) && options.size() - 1 > 1) {
                                polyline = (Polyline) mBaiduMap.addOverlay(
                                        new PolylineOptions().width(DensityUtils.dp2px(activity, 3)).//线的粗细
                                                points(options).//线的路径
                                                dottedLine(true).//虚线实线的设置
                                                customTextureList(runBitmap).//线的颜色
                                                textureIndex(texture));
                            }
                            if (index == runLocal.size() - 1) {
                                MarkerOptions ooD = new MarkerOptions()//在地图上添加Marker，并显示
                                        .position(getLatLng(runLocal.get(index)))
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_car_map_end))//图标文件
                                        .zIndex(5);
                                Marker mMarker = (Marker) mBaiduMap.addOverlay(ooD);
                                Bundle bundle = new Bundle();
                                bundle.putInt("index", index);
                                mMarker.setExtraInfo(bundle);
                                mapPlayStop();
                            }
                            if (index == 1) {
                                //显示起点
                                MarkerOptions ooD = new MarkerOptions()//在地图上添加Marker，并显示
                                        .position(getLatLng(runLocal.get(index)))
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_car_map_start))//图标文件
                                        .zIndex(5);
                                Marker mMarker = (Marker) mBaiduMap.addOverlay(ooD);
                                Bundle bundle = new Bundle();
                                bundle.putInt("index", index);

                                mMarker.setExtraInfo(bundle);
                            }

                            if (j < runLocal.size()) {
                                options.add(new LatLng(runLocal.get(j).getLat(), runLocal.get(j).getLng()));
                            }
                            List<LatLng> cav = addLatLng(runLocal.get(index - 1), runLocal.get(index));

                            list_int.add(0);
                            cav_1.addAll(cav);
                            // The segment buffer cav_1 is drawn and emptied when a segment has
                            // more than 99 points or on the final step; because addLatLng returns
                            // a single point, only the final step triggers it.
                            if (!SysUtil.isListEmpty(cav) && cav.size() > 99 || j == i - 1) {
                                if (cav_1.size() > 1) {
                                    cav_polyline = (Polyline) mBaiduMap.addOverlay(//画折线
                                            new PolylineOptions().width(DensityUtils.dp2px(activity, 3)).//线的粗细
                                                    points(cav_1).//线的路径
                                                    dottedLine(true).//虚线实线的设置
                                                    customTextureList(runBitmap).//线的颜色
                                                    textureIndex(list_int)
                                    );
                                }
                                list_int.clear();
                                cav_1.clear();
                                if (cav_polyline != null) { //清除上一次轨迹，避免重叠绘画
                                    cav_polyline.remove();
                                }
                                // Mileage is recomputed over all consecutive pairs in options.
                                if (index != 0) {
                                    mileage = 0.0;
                                    for (int o = 1; o < options.size(); o++) {
                                        mileage += DistanceUtil.getDistance(options.get(o - 1), options.get(o));
                                    }
                                }

                                StringBuffer buf = new StringBuffer();
                                buf.append("时速：").append(runLocal.get(index).getSpeed() + "KM ").append(directionType(runLocal.get(index).getDirection())).append(" 里程：" + new DecimalFormat("0.00").format(mileage / 1000) + "KM").append(" " + localType(runLocal.get(index).getSource()));
                                Message msg = new Message();
                                Bundle data = new Bundle();
                                data.putString("type", "1");
                                data.putString("speed", runLocal.get(index).getSpeed() + "");
                                data.putString("speed2", new DecimalFormat("0.00").format(mileage / 1000) + "");
                                data.putString("time", runLocal.get(index).getTime());
                                msg.setData(data);
                                myHandler.sendMessage(msg);
                            }
                        }
                    }
                }
            }

            // Grabbing the thumb pauses playback. STATE 1 and the cancelled timer make any queued
            // tick return at its STATE check, and stopPlay keeps a finishing tick from chaining a
            // new segment.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                /**
                 *处理进度条与播放状态冲突，
                 */
                stopPlay = true;
                mileage = 0.0;
                STATE = 1;
                if (timer != null) {
                    timer.cancel();
                }
                ivTrackStart.setImageResource(R.drawable.icon_urban_track_start);
                speedVG(false);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing lets the tick chain continue again but does not restart the timer;
                // playback resumes only through the play button. Mileage is summed over the pairs
                // up to options.size() − 2, leaving out the segment into the last drawn point.
                stopPlay = false;
                if (!SysUtil.isListEmpty(options)) {
                    mileage = 0.0;
                    for (int i = 1; i < options.size() - 1; i++) {
                        mileage += DistanceUtil.getDistance(options.get(i - 1), options.get(i));
                    }
                }
            }
        });


        MapStatus.Builder builder;//生成一个地图缩放级别状态信息构造器，设置地图中心
        builder = new MapStatus.Builder();
        // Until a track is drawn, the camera sits on the fixed fallback position at zoom 18.
        builder.target(new LatLng(SysUtil.cdLat(), SysUtil.cdLng())).zoom(18f);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        // 指南针位置和边距
        mBaiduMap.setCompassPosition(new Point(DensityUtils.dp2px(activity, 30), DensityUtils.dp2px(activity, 30)));
        // Map load is the second gate for drawing. It clears any overlays, resets mileage, sets
        // mapOk so later replies draw at once, and draws right away if a reply has already filled
        // runLocal.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                mBaiduMap.clear();
                mileage = 0.0;
                mapOk = true;
                if (!SysUtil.isListEmpty(runLocal)) {
                    setMapLineData();
                }
            }
        });
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(18f).build()));
        btnEarth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MAP_STATE == 1) {
                    mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);//卫星地图
                    MAP_STATE = 2;
                } else {
                    mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);//普通地图
                    MAP_STATE = 1;
                }
            }
        });

        // One listener serves alarm dots, start and end markers and the car marker; see
        // onMarkerClickListener.
        mBaiduMap.setOnMarkerClickListener(onMarkerClickListener);
    }

    /**
     * Adds a new flat car marker, anchored at its center, at the first point and keeps it in
     * marker; z-index 4 places it below the dots and start and end markers at 5. runPoints must
     * not be empty, and an earlier car marker stays on the map unless the map was cleared first.
     */
    private void setCarMarker() {
        marker = (Marker) mBaiduMap.addOverlay(new MarkerOptions().position(runPoints.get(0))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_urban_car_marker_blue))
                .flat(true)
                .anchor(0.5f, 0.5f)
                .zIndex(4));
    }


    private final int icon = R.drawable.icon_urban_car_marker_blue;
    /**
     * runPoints[k] is the LatLng of runLocal[k]; filled by setLatLng in startWire and indexed
     * together with runLocal through index.
     */
    private List<LatLng> runPoints = new ArrayList<>();
    /**
     * Line textures; the numbers in the textureIndex lists (list_int, list_cav_int) are positions
     * in this list. initWire empties it and startWire adds four entries.
     */
    private List<BitmapDescriptor> runBitmap = new ArrayList<>();

    private int STATE = 1;//当前播放状态（1：未播放；2：播放中）
    private int STOP_STATE = 0;//地图的状态（0：继续；1：重新开始）
    private int MAP_STATE = 1;//当前地图的状态（1：标准；2：卫星）
    private int LOCAL_TYPE = 0;
    /**
     * Track points from the last successful reply, possibly thinned; the source of speed,
     * direction, time and source for each point.
     */
    private List<CarMapLine> runLocal = new ArrayList<>();
    /**
     * getDateMin is called during playback only while this is above 0.
     */
    private int timeMin = 0;
    private boolean mapOk = false; //地图加载成功

    /**
     * True while the seek bar thumb is held; it stops the tick chain from starting the next
     * segment and lets the seek bar listener redraw.
     */
    private boolean stopPlay = false;

    /**
     * Moves the camera center to the point without animation and puts the car marker there. marker
     * must not be null, so startWire's setCarMarker has to run before the first tick.
     */
    private void centerCar(LatLng latLng) {
        if (latLng != null) {
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
            mBaiduMap.setMapStatus(mapStatusUpdate);
            marker.setPosition(latLng);
        }
    }

    /*获取方向*/

    private String directionType(int direction) {
        String dType = "";
        if ((direction >= 337 && direction <= 360) || (direction >= 0 && direction <= 23)) {
            dType = "北向";
        } else if (direction >= 23 && direction <= 68) {
            dType = "东北向";
        } else if (direction >= 68 && direction <= 113) {
            dType = "东向";
        } else if (direction >= 113 && direction <= 158) {
            dType = "东南向";
        } else if (direction >= 158 && direction <= 203) {
            dType = "南向";
        } else if (direction >= 203 && direction <= 248) {
            dType = "西南向";
        } else if (direction >= 248 && direction <= 293) {
            dType = "西向";
        } else {
            dType = "西北向";
        }
        return dType;
    }

    /**
     * Always returns an empty string, so every label text built with it ends in a single space.
     */
    private String localType(String position) {
        return "";
    }


    /**
     * Points of the main travelled line, from runPoints[0] up to the current index; initWire and
     * mapPlayStop create a fresh list, and a backward drag rebuilds it.
     */
    List<LatLng> options = new ArrayList<>();
    /**
     * Texture index for each segment of the main line, taken from the source of the segment's
     * start point.
     */
    List<Integer> list_int = new ArrayList<>();
    /**
     * Tick counter inside the current segment; the segment ends when it reaches the segment's
     * point count.
     */
    int cav_index = 0;
    /**
     * Points of the current segment line; between ticks it holds the segment start and the newest
     * point.
     */
    List<LatLng> list_cav = new ArrayList<>();
    /**
     * Overlay of the main line; removed and rebuilt each time options grows.
     */
    private Polyline polyline = null;
    /**
     * Overlay of the current segment; set to null at each segment start and removed when the
     * segment ends.
     */
    private Polyline cav_polyline = null;
    /**
     * Stay-time text from getDateHSM for the start or end marker clicked last.
     */
    String time = "";

    /**
     * Returns a one-element list holding only the end point; start is not read. Each segment in
     * cav therefore has one point, so a segment takes two ticks: one to move the car and one to
     * close the segment.
     */
    private List<LatLng> addLatLng(CarMapLine start, CarMapLine end) {
        List<LatLng> points = new ArrayList<>();
        points.add(getLatLng(end));
        return points;
    }


    private void setLatLng() { //将所有的坐标点，添加轨迹点List中
        runPoints.clear(); //清空原有点的数据
        for (int oo = 0; oo < runLocal.size(); oo++) {
            runPoints.add(getLatLng(runLocal.get(oo)));
        }
    }

    //获得轨迹线纹理

    private BitmapDescriptor getColor(String type) {
        switch (Integer.parseInt(type)) {
            case 0:
                BitmapDescriptorFactory.fromAsset("icon_road_blue_arrow.png");
                break;
            case 1:
                BitmapDescriptorFactory.fromAsset("icon_road_green_arrow.png");
                break;
            case 2:
                BitmapDescriptorFactory.fromAsset("icon_road_blue_arrow.png");
                break;
            case 3:
                BitmapDescriptorFactory.fromAsset("icon_road_red_arrow.png");
                break;
            default:
                BitmapDescriptorFactory.fromAsset("icon_road_green_arrow.png");
                break;
        }
        return BitmapDescriptorFactory.fromAsset("icon_road_red_arrow.png");
    }


    /**
     * Requires initWire first, which empties runBitmap and sets marker to null. This method adds
     * the four textures, builds runPoints, places the car, sizes the seek bar to the point count
     * and starts playback. options must be empty on entry, because runPoints[index], with index 0,
     * becomes its first entry.
     */
    private void startWire() {
        /**
         * 初始化轨迹线纹理和轨迹点，并开始播放
         */
        runBitmap.add(getColor("0"));
        runBitmap.add(getColor("1"));
        runBitmap.add(getColor("2"));
        runBitmap.add(getColor("3"));
        setLatLng();
        setCarMarker();
        int maxWire = runPoints.size();//最后的数值，其实就是点的数量
        // Max is the point count while progress is set to index, so at the last point the thumb
        // sits one below max: a 50-point track ends at 49 of 50.
        progressBar.setMax(maxWire);
        options.add(runPoints.get(index)); //设置画的起点，然后下面在play里面加进去
        carMapPlay();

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
     * Toggles on STATE: 1 starts playback, or resumes it from index, and 2 pauses it. At least two
     * points are needed. After a stop (STOP_STATE 1) the map is cleared, dots and car are redrawn,
     * zoom is set to 14 and the car is centered on the first point before the first segment runs.
     */
    private void carMapPlay() { //播放的时候点进来
        if (SysUtil.isListEmpty(runPoints) || runPoints.size() < 2) {
            return;
        }
        if (STATE == 1) {
            /*
             *播放的过程
             */
            if (STOP_STATE == 1) {
                /*
                 *停止后重新播放，重置地图和车辆位置
                 */
                mBaiduMap.clear();  //清除地图上所有的覆盖物
                addMapDot();
                setCarMarker();
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(14f).build()));
                centerCar(runPoints.get(0));
                STOP_STATE = 0;
                progressBar.setProgress(0);
            }

            mileage += DistanceUtil.getDistance(runPoints.get(index), runPoints.get(index + 1));
            //播放
            StringBuffer buf = new StringBuffer();
            buf.append("时速：").append(runLocal.get(index).getSpeed() + "KM ").append(directionType(runLocal.get(index).getDirection())).append(" 里程：" + new DecimalFormat("0.00").format(mileage / 1000) + "KM").append(" " + localType(runLocal.get(index).getSource()));
            Message msg = new Message();
            Bundle data = new Bundle();
            data.putString("type", "1");
            data.putString("speed", runLocal.get(index).getSpeed() + "");
            data.putString("speed2", new DecimalFormat("0.00").format(mileage / 1000) + "");
            data.putString("time", runLocal.get(index).getTime());
            msg.setData(data);
            myHandler.sendMessage(msg);

            progressBar.setProgress(index); //设置进度条
            if (marker != null) {
                setCarRotate();
            }
            // A segment starts only when a next point exists. A source that is not an integer
            // string throws NumberFormatException here, outside cav's catch.
            if (index + 1 < runLocal.size()) {
                cav(addLatLng(runLocal.get(index), runLocal.get(index + 1)), Integer.parseInt(runLocal.get(index).getSource()), 0);
            }
            STATE = 2;
            ivTrackStart.setImageResource(R.drawable.icon_urban_track_pause);
            speedVG(true);
        } else {
            //暂停
            STATE = 1;
            if (timer != null) {
                timer.cancel();
            }
            ivTrackStart.setImageResource(R.drawable.icon_urban_track_start);
            speedVG(false);
        }
    }

    /**
     * Runs its work on the UI thread. It resets the index
     * and drawn point list and sets STOP_STATE, so the next play starts from the first point.
     * Overlays already drawn stay until then.
     */
    private void mapPlayStop() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mileage = 0.0;
                ivTrackStart.setImageResource(R.drawable.icon_urban_track_start);
                speedVG(false);
                if (timer != null) {
                    timer.cancel();
                }
                /*回到回放之前的状态*/
                index = 0;
                cav_index = 0;
                list_int = new ArrayList<>();
                options = new ArrayList<>();
                if (!SysUtil.isListEmpty(runPoints)) {
                    options.add(runPoints.get(index));
                }
                // Setting STATE to 1 in the same runnable makes any tick already posted return at
                // its STATE check.
                STATE = 1;
                STOP_STATE = 1;
            }
        });
    }


    /**
     * Resets playback before startWire draws a new track; STOP_STATE and mileage are not touched
     * here.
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
     * Position in runLocal and runPoints of the last point the car reached; the seek bar progress
     * follows it during playback.
     */
    int index;

    /**
     * 绘制当前轨迹段并移动车辆
     *
     * @param latLng 当前段的轨迹点
     * @param color  线的颜色索引
     * @param step   0：定时逐点播放；大于0：前进的点数；小于0：后退的点数
     */
    private void cav(List<LatLng> latLng, int color, int step) {
        // All work is skipped when the map or its screen center is missing; no timer is scheduled
        // then, and the segment chain ends.
        if (mBaiduMap != null && map != null && mBaiduMap.getMapStatus() != null
                && mBaiduMap.getMapStatus().targetScreen != null) {
            try {
                // A null cav_polyline makes the first tick create a new segment overlay.
                cav_polyline = null;
                // The new timer replaces the field, which is what makes ticks of any earlier timer
                // fail the timer check.
                timer = new Timer();
                List<Integer> list_cav_int = new ArrayList<>();
                list_cav = new ArrayList<>();
                // The segment line uses only the texture index passed as color.
                list_cav_int.add(color);
                // Step 0 is timed playback. One tick adds the point and moves the car; the next
                // tick finds cav_index equal to the point count, closes the segment and starts the
                // next one.
                if (step == 0) {
                    if (latLng.size() != 0) {
                        list_cav.add(latLng.get(0));
                    }
                    final Timer segmentTimer = timer;
                    TimerTask timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            // Ticks are applied on the UI thread; ones left from a stopped or replaced timer are dropped.
                            if (STATE != 2 || timer != segmentTimer) {
                                return;
                            }
                            if (cav_index != latLng.size() && latLng.size() != 0) {
                                if (cav_index < latLng.size()) {
                                    list_cav.add(latLng.get(cav_index));
                                    if (cav_index < latLng.size() - 1) {
                                        //下一个点超出屏幕时移动地图
                                        Point targetScreen = mBaiduMap.getMapStatus().targetScreen;
                                        Point point = mBaiduMap.getProjection().toScreenLocation(latLng.get(cav_index + 1));
                                        // targetScreen is the map center in screen pixels, so
                                        // twice its coordinates approximates the view size. With a
                                        // center at (540, 960), a point outside 0–1080 by 0–1920
                                        // counts as off-screen, and myHandler type 4 pans to it.
                                        if (point.x < 0 || point.x > targetScreen.x * 2 || point.y < 0 || point.y > targetScreen.y * 2) {
                                            Message msg = new Message();
                                            Bundle data = new Bundle();
                                            data.putString("type", "4");
                                            data.putDouble("lat", latLng.get(cav_index + 1).latitude);
                                            data.putDouble("lng", latLng.get(cav_index + 1).longitude);
                                            msg.setData(data);
                                            myHandler.sendMessage(msg);
                                        }
                                    }
                                    centerCar(latLng.get(cav_index));
                                    if (cav_polyline == null) {
                                        if (list_cav.size() > 1) {
                                            cav_polyline = (Polyline) mBaiduMap.addOverlay(//画折线
                                                    new PolylineOptions().width(DensityUtils.dp2px(activity, 3)).//线的粗细
                                                            points(list_cav).//线的路径
                                                            dottedLine(true).//虚线实线的设置
                                                            customTextureList(runBitmap).//线的颜色
                                                            textureIndex(list_cav_int));
                                        }
                                    } else if (list_cav != null && list_cav.size() > 2) {
                                        cav_polyline.setPoints(list_cav);
                                    }
                                    if (!SysUtil.isListEmpty(list_cav) && list_cav.size() > 1) {
                                        // Removing entry 1 leaves only the segment start, so the
                                        // next tick appends the newest point after it.
                                        list_cav.remove(1);
                                    }
                                }
                                cav_index++;
                            } else {
                                //当前段画完，进入下一个点
                                timer.cancel();
                                cav_index = 0;
                                index++;
                                // Past the last point nothing more is done and no new timer is
                                // started.
                                if (index >= runPoints.size()) {
                                    return;
                                }
                                options.add(runPoints.get(index));
                                list_int.add(Integer.parseInt(runLocal.get(index - 1).getSource()));
                                if (polyline != null) {
                                    polyline.remove();
                                }
                                if (!SysUtil.isListEmpty(options) && options.size() > 1) {
                                    polyline = (Polyline) mBaiduMap.addOverlay(
                                            new PolylineOptions().width(DensityUtils.dp2px(activity, 3)).//线的粗细
                                                    points(options).//线的路径
                                                    dottedLine(true).//虚线实线的设置
                                                    customTextureList(runBitmap).//线的颜色
                                                    textureIndex(list_int));
                                }
                                Log.d("TAG", "开始画小线" + index);
                                Log.d("TAG", "开始画大线" + options.size());
                                Log.d("TAG", "开始画大线颜色" + list_int.size());
                                if (cav_polyline != null) { //清除上一次轨迹，避免重叠绘画
                                    cav_polyline.remove();
                                }
                                // Adds the length of the segment just finished, between
                                // options[index − 1] and options[index]; options holds index + 1
                                // points at this point.
                                if (index != 0) {
                                    try {
                                        mileage += DistanceUtil.getDistance(options.get(index - 1), options.get(index));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                StringBuffer buf = new StringBuffer();
                                buf.append("时速：").append(runLocal.get(index).getSpeed() + "KM ").append(directionType(runLocal.get(index).getDirection())).append(" 里程：" + new DecimalFormat("0.00").format(mileage / 1000) + "KM").append(" " + localType(runLocal.get(index).getSource()));
                                Message msg = new Message();
                                Bundle data = new Bundle();
                                data.putString("type", "1");
                                data.putString("speed", runLocal.get(index).getSpeed() + "");
                                data.putString("speed2", new DecimalFormat("0.00").format(mileage / 1000) + "");
                                data.putString("time", runLocal.get(index).getTime());
                                msg.setData(data);
                                myHandler.sendMessage(msg);
                                progressBar.setProgress(index); //设置进度条
                                // index equal to runPoints.size() − 1 means the last point: the
                                // end marker is placed and mapPlayStop resets playback instead of
                                // chaining another segment.
                                if (index != runPoints.size() - 1) {
                                    try {
                                        if (timeMin > 0) {
                                            getDateMin(runLocal.get(index - 1).getTime(), runLocal.get(index).getTime());
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    if (index == 1) {
                                        //显示起点
                                        MarkerOptions ooD = new MarkerOptions()//在地图上添加Marker，并显示
                                                .position(getLatLng(runLocal.get(index)))
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_car_map_start))//图标文件
                                                .zIndex(5);
                                        Marker mMarker = (Marker) mBaiduMap.addOverlay(ooD);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("index", index);
                                        mMarker.setExtraInfo(bundle);
                                    }
                                    if (index != runLocal.size() - 1) {
                                        // Chaining is skipped while the seek bar thumb is held.
                                        if (!stopPlay) {
                                            if (marker != null) {
                                                setCarRotate();
                                            }
                                            // The next segment is started from the UI thread.
                                            // The chain runs until the last point or until a timer
                                            // is cancelled.
                                            cav(addLatLng(runLocal.get(index), runLocal.get(index + 1)), Integer.parseInt(runLocal.get(index).getSource()), 0);
                                        }
                                    } else {
                                        Message endMsg = new Message();
                                        Bundle endData = new Bundle();
                                        endData.putString("type", "2");
                                        endMsg.setData(endData);
                                        myHandler.sendMessage(endMsg);
                                    }
                                } else {
                                    //显示终点
                                    MarkerOptions ooD = new MarkerOptions()//在地图上添加Marker，并显示
                                            .position(getLatLng(runLocal.get(index)))
                                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_car_map_end))//图标文件
                                            .zIndex(5);
                                    Marker mMarker = (Marker) mBaiduMap.addOverlay(ooD);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("index", index);
                                    mMarker.setExtraInfo(bundle);
                                    mapPlayStop();
                                }
                            }
                            }
                            });
                        }
                    };
                    // The first tick runs at once and the next after timeSize ms, so each point
                    // takes about one period. At the default 200 ms a 50-point track (49 segments)
                    // replays in roughly 10 seconds, and at 8X (25 ms) in about 1.2 seconds.
                    // timeSize is read here, so a new speed applies from the next segment.
                    timer.schedule(timerTask, 0, timeSize);
                } else if (step > 0) {
                    if (latLng.size() != 0) {
                        list_cav.add(latLng.get(0));
                    }
                    if (cav_index != latLng.size() && latLng.size() != 0) {
                        if (cav_index < latLng.size()) {
                            list_cav.add(latLng.get(cav_index));
                            if (cav_index < latLng.size() - 1) {
                                //下一个点超出屏幕时移动地图
                                Point targetScreen = mBaiduMap.getMapStatus().targetScreen;
                                Point point = mBaiduMap.getProjection().toScreenLocation(latLng.get(cav_index + 1));
                                if (point.x < 0 || point.x > targetScreen.x * 2 || point.y < 0 || point.y > targetScreen.y * 2) {
                                    Message msg = new Message();
                                    Bundle data = new Bundle();
                                    data.putString("type", "4");
                                    data.putDouble("lat", latLng.get(cav_index + 1).latitude);
                                    data.putDouble("lng", latLng.get(cav_index + 1).longitude);
                                    msg.setData(data);
                                    myHandler.sendMessage(msg);
                                }
                            }
                            centerCar(latLng.get(cav_index));
                            if (cav_polyline == null) {
                                cav_polyline = (Polyline) mBaiduMap.addOverlay(//画折线
                                        new PolylineOptions().width(DensityUtils.dp2px(activity, 3)).//线的粗细
                                                points(list_cav).//线的路径
                                                dottedLine(true).//虚线实线的设置
                                                customTextureList(runBitmap).//线的颜色
                                                textureIndex(list_cav_int));
                            } else {
                                cav_polyline.setPoints(list_cav);
                            }
                            if (!SysUtil.isListEmpty(list_cav) && list_cav.size() > 1) {
                                list_cav.remove(1);
                            }
                        }
                        cav_index++;
                    } else {
                        timer.cancel();
                        cav_index = 0;
                        for (int j = 0; j < step; j++) {
                            // Pre-increment: points past the end are skipped, but index still
                            // grows.
                            if (++index < runPoints.size()) {
                                options.add(runPoints.get(index));
                                list_int.add(Integer.parseInt(runLocal.get(index - 1).getSource()));
                                Log.d("TAG", "开始画小线" + index);
                                Log.d("TAG", "开始画大线" + options.size());
                                Log.d("TAG", "开始画大线颜色" + list_int.size());
                                if (cav_polyline != null) { //清除上一次轨迹，避免重叠绘画
                                    cav_polyline.remove();
                                }
                                if (index != 0) {
                                    mileage += DistanceUtil.getDistance(options.get(index - 1), options.get(index));
                                }
                                StringBuffer buf = new StringBuffer();
                                buf.append("时速：").append(runLocal.get(index).getSpeed() + "KM ").append(directionType(runLocal.get(index).getDirection())).append(" 里程：" + new DecimalFormat("0.00").format(mileage / 1000) + "KM").append(" " + localType(runLocal.get(index).getSource()));
                                Message msg = new Message();
                                Bundle data = new Bundle();
                                data.putString("type", "1");
                                data.putString("speed", runLocal.get(index).getSpeed() + "");
                                data.putString("speed2", new DecimalFormat("0.00").format(mileage / 1000) + "");
                                data.putString("time", runLocal.get(index).getTime());
                                msg.setData(data);
                                myHandler.sendMessage(msg);
                                if (index != runPoints.size() - 1) {
                                    if (index == 1) {
                                        //显示起点
                                        MarkerOptions ooD = new MarkerOptions()//在地图上添加Marker，并显示
                                                .position(getLatLng(runLocal.get(index)))
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_car_map_start))//图标文件
                                                .zIndex(5);
                                        Marker mMarker = (Marker) mBaiduMap.addOverlay(ooD);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("index", index);
                                        mMarker.setExtraInfo(bundle);
                                    }
                                    if (index != runLocal.size() - 1) {
                                        if (!stopPlay) {
                                            if (marker != null) {
                                                setCarRotate();
                                            }
                                            cav(addLatLng(runLocal.get(index), runLocal.get(index + 1)), Integer.parseInt(runLocal.get(index).getSource()), 0);
                                        }
                                    } else {
                                        Message endMsg = new Message();
                                        Bundle endData = new Bundle();
                                        endData.putString("type", "2");
                                        endMsg.setData(endData);
                                        myHandler.sendMessage(endMsg);
                                    }
                                } else {
                                    //显示终点
                                    MarkerOptions ooD = new MarkerOptions()//在地图上添加Marker，并显示
                                            .position(getLatLng(runLocal.get(index)))
                                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_car_map_end))//图标文件
                                            .zIndex(5);
                                    Marker mMarker = (Marker) mBaiduMap.addOverlay(ooD);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("index", index);
                                    mMarker.setExtraInfo(bundle);
                                    mapPlayStop();
                                }
                            }
                        }
                        if (!SysUtil.isListEmpty(options) && options.size() > 1) {
                            PolylineOptions polylineOptions = new PolylineOptions().width(DensityUtils.dp2px(activity, 3)).//线的粗细
                                    points(options).//线的路径
                                    dottedLine(true).//虚线实线的设置
                                    customTextureList(runBitmap).//线的颜色
                                    textureIndex(list_int);
                            if (polyline != null) {
                                polyline.remove();
                            }
                            polyline = (Polyline) mBaiduMap.addOverlay(polylineOptions);
                        }
                    }
                } else {
                    // Negative step: the last −step points, runPoints[index] and downwards, are
                    // removed from options, and index moves back by step. From index 10 with step
                    // −3, points 10, 9 and 8 are removed and index becomes 7.
                    timer.cancel();
                    cav_index = 0;
                    for (int j = 0; j < -step; j++) {
                        int k = index - j;
                        if (k > -1) {
                            options.remove(runPoints.get(k));
                        }
                    }
                    index += step;
                    if (index >= runPoints.size()) {
                        return;
                    }
                    list_int.add(Integer.parseInt(runLocal.get(index - 1).getSource()));
                    if (polyline != null) {
                        polyline.remove();
                    }
                    if (!SysUtil.isListEmpty(options) && options.size() > 1) {
                        polyline = (Polyline) mBaiduMap.addOverlay(
                                new PolylineOptions().width(DensityUtils.dp2px(activity, 3)).//线的粗细
                                        points(options).//线的路径
                                        dottedLine(true).//虚线实线的设置
                                        customTextureList(runBitmap));
                    }
                    Log.d("TAG", "开始画小线" + index);
                    Log.d("TAG", "开始画大线" + options.size());
                    Log.d("TAG", "开始画大线颜色" + list_int.size());
                    if (cav_polyline != null) { //清除上一次轨迹，避免重叠绘画
                        cav_polyline.remove();
                    }
                    if (index != 0) {
                        try {
                            mileage += DistanceUtil.getDistance(options.get(index - 1), options.get(index));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    StringBuffer buf = new StringBuffer();
                    buf.append("时速：").append(runLocal.get(index).getSpeed() + "KM ").append(directionType(runLocal.get(index).getDirection())).append(" 里程：" + new DecimalFormat("0.00").format(mileage / 1000) + "KM").append(" " + localType(runLocal.get(index).getSource()));
                    Message msg = new Message();
                    Bundle data = new Bundle();
                    data.putString("type", "1");
                    data.putString("speed", runLocal.get(index).getSpeed() + "");
                    data.putString("speed2", new DecimalFormat("0.00").format(mileage / 1000) + "");
                    data.putString("time", runLocal.get(index).getTime());
                    msg.setData(data);
                    myHandler.sendMessage(msg);
                    if (index != runPoints.size() - 1) {
                        try {
                            if (timeMin > 0) {
                                getDateMin(runLocal.get(index - 1).getTime(), runLocal.get(index).getTime());
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if (index == 1) {
                            //显示起点
                            MarkerOptions ooD = new MarkerOptions()//在地图上添加Marker，并显示
                                    .position(getLatLng(runLocal.get(index)))
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_car_map_start))//图标文件
                                    .zIndex(5);
                            Marker mMarker = (Marker) mBaiduMap.addOverlay(ooD);
                            Bundle bundle = new Bundle();
                            bundle.putInt("index", index);
                            mMarker.setExtraInfo(bundle);
                        }
                        if (index != runLocal.size() - 1) {
                            if (!stopPlay) {
                                if (marker != null) {
                                    setCarRotate();
                                }
                                cav(addLatLng(runLocal.get(index), runLocal.get(index + 1)), Integer.parseInt(runLocal.get(index).getSource()), 0);
                            }
                        } else {
                            Message endMsg = new Message();
                            Bundle endData = new Bundle();
                            endData.putString("type", "2");
                            endMsg.setData(endData);
                            myHandler.sendMessage(endMsg);
                        }
                    } else {
                        //显示终点
                        MarkerOptions ooD = new MarkerOptions()//在地图上添加Marker，并显示
                                .position(getLatLng(runLocal.get(index)))
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_car_map_end))//图标文件
                                .zIndex(5);
                        Marker mMarker = (Marker) mBaiduMap.addOverlay(ooD);
                        Bundle bundle = new Bundle();
                        bundle.putInt("index", index);
                        mMarker.setExtraInfo(bundle);
                        mapPlayStop();
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置车辆方向
     */
    private void setCarRotate() {
        // Needs index + 1 < runLocal.size(); the car is turned to face from the current point
        // toward the next.
        marker.setRotate(getAngle(runLocal.get(index), runLocal.get(index + 1)));
    }

    private LatLng getLatLng(CarMapLine carMapLine) {
        return new LatLng(carMapLine.getLat(), carMapLine.getLng());
    }

    /**
     * Parses both yyyy-MM-dd HH:mm:ss strings and returns the whole minutes between them,
     * truncated, so two times 90 seconds apart give 1. Text in any other form throws
     * ParseException.
     */
    private long getDateMin(String allTime1, String allTime2) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date date = format.parse(allTime1);

        Date date1 = format.parse(allTime2);

        long time = (date1.getTime() - date.getTime()) / (60 * 1000);
        return time;
    }

    /**
     * Splits the gap into hours, minutes and seconds: 3,725,000 ms gives 1 h, 2 min and 5 s, so
     * the text reads 停留时间1小时2分钟5秒. Zero parts are left out, and a zero gap returns an empty
     * string.
     */
    private String getDateHSM(String allTime1, String allTime2) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date date = format.parse(allTime1);

        Date date1 = format.parse(allTime2);

        long time = (date1.getTime() - date.getTime());

        long h = time / (3600 * 1000);
        long mm = time % (3600 * 1000) / (60 * 1000);
        long s = time % (3600 * 1000) % (60 * 1000) / (1000);

        if (h + mm + s == 0) {
            return "";
        }
        StringBuffer a = new StringBuffer("停留时间");
        if (h != 0)
            a.append(h + "小时");
        if (mm != 0)
            a.append(mm + "分钟");
        if (s != 0)
            a.append(s + "秒");
        return a.toString();
    }

    /**
     * 获取旋转的角度
     *
     * @param startPoint CarMapLine
     * @param endPoint   CarMapLine
     * @return float
     */
    private float getAngle(CarMapLine startPoint, CarMapLine endPoint) {
        // Null points give 0. Otherwise 270 is added to the LatLng angle, so due north (0) becomes
        // 270 and north-east at equal steps (−45) becomes 225.
        if (startPoint == null || endPoint == null) {
            return 0;
        }
        double slope = getAngle(new LatLng(startPoint.getLat(), startPoint.getLng()), new LatLng(endPoint.getLat(), endPoint.getLng()));
        return (float) (270 + slope);
    }

    /**
     * 根据点获取图标转的角度
     *
     * @param startPoint LatLng
     * @param endPoint   LatLng
     * @return 图标转过的角度
     */
    private double getAngle(LatLng startPoint, LatLng endPoint) {
        double slope = getSlope(startPoint, endPoint);
        if (slope == Double.MAX_VALUE) {
            if (endPoint.latitude > startPoint.latitude) {
                return 0;
            } else {
                return 180;
            }
        }
        float deltAngle = 0;
        if ((endPoint.latitude - startPoint.latitude) * slope < 0) {
            deltAngle = 180;
        }
        double radio = Math.atan(slope);
        double angle = 180 * (radio / Math.PI) + deltAngle - 90;
        return angle;
    }

    /**
     * 算斜率
     *
     * @param startPoint LatLng
     * @param endPoint   LatLng
     * @return double
     */
    private double getSlope(LatLng startPoint, LatLng endPoint) {
        // The slope is dLat/dLng, with Double.MAX_VALUE marking equal longitudes; getAngle checks
        // for that value.
        if (endPoint.longitude == startPoint.longitude) {
            return Double.MAX_VALUE;
        }
        return (endPoint.latitude - startPoint.latitude) / (endPoint.longitude - startPoint.longitude);
    }

    /**
     * DISTANCE·|slope|/√(1 + slope²) equals DISTANCE·|sin(atan slope)|; with DISTANCE at 0.0 the
     * result is 0 for any slope.
     */
    private double getXMoveDistance(double slope) {
        if (slope == Double.MAX_VALUE) {
            return DISTANCE;
        }
        return Math.abs((DISTANCE * slope) / Math.sqrt(1 + slope * slope));
    }

    private double getInterception(double slope, LatLng point) {
        // Intercept b of the line latitude = slope·longitude + b passing through the point.
        return point.latitude - (slope * point.longitude);
    }

    private static final double DISTANCE = 0.0;

    @Override
    public boolean slideBack() {
        return true;
    }

    private void getIntentData() {
        Object o = IntentUtils.getIntentData(activity);
        // Only a CarMapData object is taken; a missing extra or one of another type leaves
        // intentData unchanged.
        if (o != null && o instanceof CarMapData) {
            intentData = (CarMapData) o;
        }
    }

    /**
     * Shows the progress dialog, which both HTTP callbacks close, and requests the track for the
     * current window and plate; the reply returns through httpCallBackListener on this activity.
     */
    private void queryData() {
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryHome.getCarMapGetCarLine(intentData.getStartTime(), intentData.getEndTime(), intentData.getPlate_num(), this);
    }

    /**
     * The handler is created with the activity, so handleMessage runs on the main thread. The
     * playback ticks send their text updates through it.
     */
    Handler myHandler = new Handler() {
        // 重写父类的handleMessage
        @Override
        public void handleMessage(Message msg) {
            // Every message must carry a type string, or equals is called on null. Type 1 sets the
            // speed, mileage and time labels, 2 shows the finished dialog, 3 pans to the point
            // after index, and 4 pans to the given coordinates.
            Bundle data = msg.getData();
            if (data.getString("type").equals("1")) {
                txtSpeed.setText(data.getString("speed"));
                txtSpeed2.setText(data.getString("speed2"));
                txtTime.setText(TimeUtils.getFTBTimeShort(data.getString("time")).replace(".", "-"));
                txtTime2.setText(TimeUtils.getHMS(data.getString("time")));
            } else if (data.getString("type").equals("2")) {
                ivTrackStart.setImageResource(R.drawable.icon_urban_track_start);
                new AlertDialog.Builder(activity)
                        .setTitle("回放完毕")
                        .setMessage("开始时间：" + intentData.getStartTime() + "\n" + "结束时间：" + intentData.getEndTime() + "\n距离：" + new DecimalFormat("0.00").format((mileage / 1000)) + "KM")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirming marks the replay as stopped, so the next play clears
                                // overlays and starts from the first point, and resets mileage.
                                STOP_STATE = 1;
                                mileage = 0.0;
                            }
                        })
                        .create()
                        .show();
            } else if (data.getString("type").equals("3")) {
                mBaiduMap.hideInfoWindow();
                // Needs index + 1 to be within runLocal.
                if (runLocal.size() != 0) {
                    mBaiduMap.animateMapStatus(//把下一个点移动到视野的中央
                            MapStatusUpdateFactory.newLatLng(getLatLng(runLocal.get(index + 1))));
                }
            } else if (data.getString("type").equals("4")) {
                mBaiduMap.hideInfoWindow();
                LatLng latLng = new LatLng(data.getDouble("lat"), data.getDouble("lng"));

                mBaiduMap.animateMapStatus(//把下一个点移动到视野的中央
                        MapStatusUpdateFactory.newLatLng(latLng));
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void handleMsg(Message msg) {

    }

    /**
     * Position in the speed list; 3 is 1X at 200 ms, matching the initial timeSize and label.
     */
    private int Mutiple = 3;
    /**
     * Timer period in ms between ticks in cav; a smaller value replays faster.
     */
    private int timeSize = 200;
    /**
     * 播放倍数选择
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Moving the wheel stores the position in Mutiple at once, and confirming copies that
        // entry's period into timeSize and its name into tvSpeed. A running segment keeps its old
        // period until the next segment is scheduled.
        if (v.getId() == R.id.tvSpeed) {
            WheelPickerUtil wheelPickerUtil = new WheelPickerUtil(activity);
            wheelPickerUtil.show();
            List<PlayMultiple> playMultipleList = getWhellPickerData();
            wheelPickerUtil.setData(playMultipleList, Mutiple, new WheelPickerUtil.ClickListener() {
                @Override
                public void onClick(int position) {
                    Mutiple = position;
                }

                @Override
                public void onClickBtn() {
                    if (Mutiple < playMultipleList.size()) {
                        PlayMultiple playMultiple = playMultipleList.get(Mutiple);
                        if (playMultiple != null) {
                            timeSize = playMultiple.getType();
                            tvSpeed.setText(playMultiple.getName());
                        }
                    }
                }
            });
        }
    }

    /**
     * 播放倍数
     */
    public List<PlayMultiple> getWhellPickerData() {
        // Each entry pairs a label with the tick period in ms that onClickBtn copies into
        // timeSize; list order matches the wheel positions stored in Mutiple.
        List<PlayMultiple> list = new ArrayList<>();
        list.add(new PlayMultiple("1/8X", 800));
        list.add(new PlayMultiple("1/4X", 600));
        list.add(new PlayMultiple("1/2X", 400));
        list.add(new PlayMultiple("1X", 200));
        list.add(new PlayMultiple("2X", 100));
        list.add(new PlayMultiple("4X", 50));
        list.add(new PlayMultiple("8X", 25));
        return list;
    }

    private void setSpeedText() {
        tvSpeed.setText("1X");
    }

    private void speedVG(boolean type) {
    }

    /**
     * A marker without extra info returns false at once. Alarm dots carry data and get an info
     * window with the alarm name, while start and end markers carry index and get the stay time
     * and a reverse-geocoded address.
     */
    private BaiduMap.OnMarkerClickListener onMarkerClickListener = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(final Marker marker) {
            Log.d("TAG", "执行了监听图标方法");
            Bundle extraInfo = marker.getExtraInfo(); //这里获取的是选择的marker的数据
            if(extraInfo == null) {
                return false;
            }

            Object data = extraInfo.get("data");
            if(data != null) {
                View inflate = getLayoutInflater().inflate(R.layout.custom_info_contents, null);
                TextView tvTag = (TextView)inflate.findViewById(R.id.title);
                tvTag.setText((String)extraInfo.get("data"));

                //获取marker的位置坐标
                LatLng latLng = marker.getPosition();
                // 后三个属性  @param yOffset  信息窗口Y轴偏移量，0表示latLng在窗口上下左右的中心位置，负数表示往下
                int offset = -57;
                InfoWindow infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(inflate), latLng, offset, null);
                mBaiduMap.showInfoWindow(infoWindow);
                return true;
            }

            // getInt returns 0 when the key is absent, and 0 skips the stay time.
            final int finalIndexMarker = marker.getExtraInfo().getInt("index"); //获得的是选择的Marker的position
            if(finalIndexMarker != 0) { //不是起点时计算停留时间
                try {
                    // The stay time is the gap between the previous point's time and this point's
                    // time; it is kept in time.
                    time = getDateHSM(runLocal.get(finalIndexMarker - 1).getTime(), runLocal.get(finalIndexMarker).getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            //反Geo位置解析服务监听

            GeoCoder geoCoder = GeoCoder.newInstance();
            geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                    LayoutInflater inflater = LayoutInflater.from(getBaseContext());
                    //里面信息的布局
                    View inflate = inflater.inflate(R.layout.custom_info_contents, null);
                    TextView tvTag = (TextView) inflate.findViewById(R.id.title);
                    TextView tvSpeed = (TextView) inflate.findViewById(R.id.msg);

                    tvSpeed.setVisibility(View.VISIBLE);
                    tvSpeed.setText(runLocal.get(finalIndexMarker).getTime() + " " + localType(runLocal.get(finalIndexMarker).getSource()));
                    tvTag.setText(reverseGeoCodeResult.getAddress());

                    final InfoWindow mInfoWindow = new InfoWindow(inflate, getLatLng(runLocal.get(finalIndexMarker)), -50);
                    mBaiduMap.showInfoWindow(mInfoWindow);
                    // Tapping the info window closes it.
                    inflate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mBaiduMap.hideInfoWindow();
                        }
                    });
                }
            });
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(getLatLng(runLocal.get(finalIndexMarker))));//反查点击位置的地址
            // Start and end markers return false after the lookup has been sent.
            return false;
        }
    };

}

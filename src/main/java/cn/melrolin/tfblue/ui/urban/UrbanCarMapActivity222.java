/*
 * Shows a Baidu map where the user taps points to outline an area, then lists the cars the server
 * reports inside that area for a chosen time window. Each tap adds a draggable vertex marker. Its
 * id is kept in order in ids and its position in latlngs, and drawLine and drawPolygon redraw the
 * outline after every change. Confirming locks point selection, redraws the closed polygon and
 * sends the vertices, time range and queryType to the server. httpCallBackListener stores every
 * result in theCarDataList and the shown subset in carDataList, which the adapter, the car markers
 * and the tab counts all read. The tabs filter that data locally. Marker taps and list taps keep
 * the info window and the checked row in step, and the list can be shared as a long image or a
 * spreadsheet.
 */
package cn.melrolin.tfblue.ui.urban;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.urban.RecycleUrbanCarMapAdapter;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.urban.fragment.UrbanCarMapFragment2;
import cn.melrolin.tfblue.util.TimeUtil;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sellatra.androidlib.dialog.timepicker.KayoTimePicker;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.common.map.CarMapXnData;
import com.sellatra.commonlib.bean.common.map.TPoiInfo;
import com.sellatra.commonlib.bean.old.LocationDataLite;
import com.sellatra.commonlib.bean.urban.car.CarMapData;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.map.clusterutil.clustering.Cluster;
import com.sellatra.commonlib.map.clusterutil.clustering.ClusterItem;
import com.sellatra.commonlib.map.clusterutil.clustering.ClusterManager;
import com.sellatra.commonlib.util.BaiduMapUtils;
import com.sellatra.commonlib.util.DLog;
import com.sellatra.commonlib.util.DateTimeUtil;
import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.FileUtils;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.ThreadManager;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.files.excel.ExcelUtil;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.widget.NoDataView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 城市车辆地图
 */
public class UrbanCarMapActivity222 extends BaseActivity implements BaiduMap.OnMarkerClickListener, SensorEventListener, BaiduMap.OnMapClickListener, BaiduMap.OnMarkerDragListener {

    /**
     * Location display mode for the map's own-location layer, set to NORMAL in initLocation.
     */
    private MyLocationConfiguration.LocationMode mCurrentMode;

    /**
     * Obtained in initLocation. The orientation listener is registered on it in onResume and
     * removed in onStop.
     */
    private SensorManager mSensorManager;

    /**
     * The single circle overlay drawn by drawCircle. The previous circle is removed before a new
     * one is added, so at most one is on the map.
     */
    private Overlay overlayCircle;


    /**
     * Gives the base activity an IBuryingPointData built from this screen's TFBAuthEnum constant.
     */
    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APUrbanCarMapActivity);
    }

    /**
     * One listener serves every clickable view bound in setupListener and dispatches on the view
     * id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ivDown: {
                    // The preview area adds a fixed 220dp to the peek height when flLayout is
                    // shown.
                    int height = DensityUtils.dp2px(activity, 220);
                    int heightShow = 0;

                    int height2 = gestureLayout.getMeasuredHeight();
                    int height3 = filterView.getMeasuredHeight();
                    int height5 = tvLookAll.getMeasuredHeight();

                    // Toggles the preview area. The peek height is the sum of the filter,
                    // drag-handle and look-all heights, plus 220dp when open. For example, with
                    // 40, 20 and 30 px headers and 220dp = 660 px, the peek height is 90 px when
                    // closed and 750 px when open.
                    if (flLayout.getVisibility() == View.VISIBLE) {
                        flLayout.setVisibility(View.GONE);
                        ivDown.setImageResource(R.drawable.icn_chevron_up);
                        heightShow = height3 + height2 + height5;
                        // Remembered so that notFull can restore the same open or closed state
                        // after full-screen mode.
                        isShowPreview = false;
                    } else {
                        flLayout.setVisibility(View.VISIBLE);
                        ivDown.setImageResource(R.drawable.icn_chevron_down);
                        heightShow = height3 + height + height2 + height5;
                        isShowPreview = true;
                    }
                    sheetBehavior.setPeekHeight(heightShow);
                    break;
                }
                case R.id.ivSheetBack: {
                    notFull();
                    break;
                }
                case R.id.tvLookAll: {
                    full();
                    break;
                }
                case R.id.ivBack: {
                    finish();
                    break;
                }
                case R.id.tvClear: {
                    llCarDesc.setVisibility(View.GONE);
                    mapClear();
                    break;
                }

                case R.id.tvRevocation: {
                    // Undo only works while vertices can still be picked, which stops after
                    // confirm and resumes after clear.
                    if (selectPointAble) {
                        revocation();
                    }
                    break;
                }

                case com.sellatra.ocr.R.id.tvConfirm: {
                    // A polygon needs at least three vertices, so with fewer than three clicks the
                    // user only gets a toast.
                    if (!SysUtil.isListEmpty(ids) && ids.size() > 2) {
                        drawPolygonPoints();
                        // Runs after drawPolygonPoints so the sheet visibility follows llCarDesc,
                        // which the query response makes visible.
                        setVG();
                    } else {
                        ToastUtils.showOnceShort(activity, "请勾选查车区域");
                    }
                    break;
                }

                case R.id.llTimePicker: {
                    timePicker();
                    break;
                }

                case R.id.tvExport: {
                    dealShare();
                    break;
                }
            }
        }
    };


    /**
     * Expands the bottom sheet to cover the map. It re-anchors the filter row under the drag
     * handle and the list under the filter row, then sizes the sheet and the list to the map's
     * height.
     */
    private void full() {
        flLayout.setVisibility(View.VISIBLE);
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        rlBarFull.setVisibility(View.VISIBLE);
        ivDown.setVisibility(View.GONE);
        tvLookAll.setVisibility(View.GONE);


        // addRule changes the existing params in place. Setting them back triggers a new layout
        // pass.
        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) filterView.getLayoutParams();
        lp1.addRule(RelativeLayout.BELOW, R.id.gesture_layout);
        filterView.setLayoutParams(lp1);

        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) flLayout.getLayoutParams();
        lp2.addRule(RelativeLayout.BELOW, R.id.filterView);
        flLayout.setLayoutParams(lp2);


        // heightShow starts at 500dp and is used as is when the map has not been measured yet.
        int offsetHeight = DensityUtils.dp2px(activity, 10);
        int heightShow = DensityUtils.dp2px(activity, 500);

        int height2 = gestureLayout.getMeasuredHeight();
        int height3 = filterView.getMeasuredHeight();
        int height5 = tvLookAll.getMeasuredHeight();
        int height6 = map.getMeasuredHeight() + offsetHeight;

        // When the map has been measured, the list gets the map height plus 10dp minus the three
        // header heights. For a 1600 px map, 30 px offset and 400 px of headers, heightShow is
        // 1230 and the sheet is 1630 px tall.
        if (height6 > offsetHeight) {
            heightShow = height6 - height2 - height3 - height5;
        }
        // Falls back to 500dp when the headers are taller than the map.
        if (heightShow < 0) {
            heightShow = DensityUtils.dp2px(activity, 500);
        }
        // Adding the headers back means the whole sheet is map height plus offset whenever the map
        // was measured.
        int height = heightShow + height3 + height2 + height5;

        ViewGroup.LayoutParams lpSheet = bottomSheetLayout.getLayoutParams();
        lpSheet.height = height;
        bottomSheetLayout.setLayoutParams(lpSheet);
        sheetBehavior.setPeekHeight(height);

        // A new layout manager forces the RecyclerView's measured height. It uses the same
        // map-minus-headers formula, or the full screen height if the map reports zero height.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity) {
            @Override
            public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int widthSpec, int heightSpec) {

                int screenHeight = DensityUtils.getScreenHeight(activity);

                int offsetHeight = DensityUtils.dp2px(activity, 10);
                int height2 = gestureLayout.getMeasuredHeight();
                int height3 = filterView.getMeasuredHeight();
                int height5 = tvLookAll.getMeasuredHeight();

                int height6 = map.getMeasuredHeight() + offsetHeight;

                int height4 = screenHeight;
                if (height6 > offsetHeight) {
                    height4 = height6 - height2 - height3 - height5;
                }

                // The width spec is passed straight through as the measured width, and the height
                // ignores heightSpec.
                setMeasuredDimension(widthSpec, height4);
            }
        };
        recycler.setLayoutManager(linearLayoutManager);
    }

    /**
     * Undoes full(): collapses the sheet, shows the small controls again and moves the filter row
     * back under the look-all text and the list under the drag handle.
     */
    private void notFull() {

        // Copied before use so the preview state chosen before full-screen mode decides both
        // flLayout's visibility and the peek height.
        boolean showPreview = isShowPreview;

        flLayout.setVisibility(showPreview ? View.VISIBLE : View.GONE);
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        rlBarFull.setVisibility(View.GONE);
        ivDown.setVisibility(View.VISIBLE);
        tvLookAll.setVisibility(View.VISIBLE);


        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) filterView.getLayoutParams();
        lp1.addRule(RelativeLayout.BELOW, R.id.tvLookAll);
        filterView.setLayoutParams(lp1);

        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) flLayout.getLayoutParams();
        lp2.addRule(RelativeLayout.BELOW, R.id.gesture_layout);
        flLayout.setLayoutParams(lp2);


        int height = DensityUtils.dp2px(activity, 220);
        int heightShow = 0;
        int height2 = gestureLayout.getMeasuredHeight();
        int height3 = filterView.getMeasuredHeight();
        int height5 = tvLookAll.getMeasuredHeight();

        // Uses the same peek height rule as the ivDown toggle: the headers plus 220dp only while
        // the preview is open.
        if (showPreview) {
            heightShow = height3 + height;
        } else {
            heightShow = height3;
        }

        heightShow = heightShow + height2 + height5;

        sheetBehavior.setPeekHeight(heightShow);

        // In collapsed mode the list is always measured at exactly 220dp high, matching the
        // preview height added to the peek height.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity) {
            @Override
            public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int widthSpec, int heightSpec) {
                setMeasuredDimension(widthSpec, DensityUtils.dp2px(activity, 220));
            }
        };
        recycler.setLayoutManager(linearLayoutManager);
    }

    /**
     * Removes the last clicked vertex. Because the map is cleared, the method also drops the
     * queried cars and redraws the remaining vertices and their outline.
     */
    private void revocation() {

        // All three collections must be non-empty. Otherwise only the car description panel is
        // hidden.
        if (ids.size() > 0 && markers.size() > 0 && latlngs.size() > 0) {

            // The last marker in markers is taken as the newest vertex, and its id is the key
            // removed from latlngs.
            Marker marker = markers.get(markers.size() - 1);

            latlngs.remove(marker.getId());
            ids.remove(ids.size() - 1);
            markers.remove(marker);

            // Undo re-opens vertex picking and resets the tab to all, so a later confirm sends a
            // fresh area query.
            selectPointAble = true;

            setIndicator(0);


            if (map != null) {
                if (baidumap != null) {
                    // clear() removes every overlay, including vertex markers, polyline, polygon
                    // and car markers, so anything still needed must be redrawn below.
                    baidumap.clear();
                }
            }

            theCarDataList.clear();
            carDataList.clear();
            if (recycleUrbanCarMapAdapter != null) {
                recycleUrbanCarMapAdapter.notifyDataSetChanged();
            }

            // The map was cleared, so the remaining vertices are redrawn in click order. Redrawn
            // markers get new ids, so ids, latlngs and markers are rebuilt with them.
            List<String> oldIds = new ArrayList<>(ids);
            // Copies are taken because the live collections are cleared before the loop re-adds
            // entries with the new marker ids.
            Map<String, LatLng> oldLatlngs = new HashMap<>(latlngs);
            ids.clear();
            latlngs.clear();
            markers.clear();
            for (String oldId : oldIds) {
                LatLng latlngLite = oldLatlngs.get(oldId);
                if (latlngLite == null) {
                    continue;
                }
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromResource(R.drawable.point);
                MarkerOptions ooA = new MarkerOptions().position(latlngLite).icon(bitmap).zIndex(5).draggable(true);

                Marker newMarker = (Marker) baidumap.addOverlay(ooA);
                markers.add(newMarker);
                latlngs.put(newMarker.getId(), latlngLite);
                ids.add(newMarker.getId());
            }

            // A line needs at least two points. drawLine also adds the polygon when three or more
            // remain.
            if (ids.size() >= 2) {
                drawLine();
            }
        }

        llCarDesc.setVisibility(View.GONE);
    }


    /**
     * Created lazily on first use and reused afterwards. Its initial start and end come from
     * intentData at creation time.
     */
    private KayoTimePicker timePicker;

    private void timePicker() {
        if (timePicker == null) {
            timePicker = new KayoTimePicker(activity)
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .setTimeTypeShow(new boolean[]{true, true, true, true, true, false})
                    //最大时间
                    .setMaxTime(TimeUtils.getTodayEnd())
                    .setStartTime(intentData.getStartTime())
                    .setEndTime(intentData.getEndTime())
                    .setShowEndTime(true)
                    .showWeek(false)
                    .setTitle("请选择日期")
                    .setOnTimeResult(new KayoTimePicker.TimeResult() {
                        @Override
                        public void onTime(String start, String endTime) {
                            // The chosen range is written back to intentData, which queryData and
                            // gotoCarMapLines read later.
                            intentData.setStartTime(start);
                            intentData.setEndTime(endTime);
                            setTime(TimeUtil.INSTANCE.date2time(start), TimeUtil.INSTANCE.date2time(endTime));
                        }

                        @Override
                        public void onCancel(String start, String endTime) {

                        }
                    });
        }

        timePicker.show();
    }

    /**
     * Fills the four time labels and the day-count label from two epoch-millisecond values.
     */
    private void setTime(long startTime, long endTime) {
        String f = "yyyy年MM月dd日 HH:mm:ss";
        String start = DateTimeUtil.INSTANCE.time2str(f, startTime);
        String end = DateTimeUtil.INSTANCE.time2str(f, endTime);

        // With a four-digit year, indices 5 to 11 hold month and day with their unit characters,
        // and 12 to 17 hold HH:mm, because the format puts a space at index 11.
        tvMonthDayStart.setText(start.substring(5, 11));
        tvHourStart.setText(start.substring(12, 17));
        tvMonthDayEnd.setText(end.substring(5, 11));
        tvHourEnd.setText(end.substring(12, 17));

        // Integer division by the milliseconds in a day, then plus one. A five-minute range gives
        // 0 and shows one day, and a 36-hour range gives 1 and shows two.
        long days = (endTime - startTime) / (24 * 60 * 60 * 1000);
        tvInterval.setText(String.format("约%d天", days + 1));

    }

    protected TextureMapView map;
    private BaiduMap baidumap;
    /**
     * Icon for cars that are not stopped. bitmap2 is used for stopped cars.
     */
    private BitmapDescriptor bitmap;
    private BitmapDescriptor bitmap2;

    private LinearLayout llCarDesc;
    /**
     * The marker most recently added by one of the addMarler methods, overwritten on each call.
     */
    private Marker marker;
    private InfoWindow mInfoWindow;
    TPoiInfo thePoiInfo;
    private LatLng theLatLng;
    /**
     * These fields are only declared here. No shown method reads or writes them.
     */
    private double la, lo;

    private RelativeLayout btnAll, btnStop, btnPass;
    private View btnAllLine, btnStopLine, btnPassLine;
    private TextView btnAllTitle, btnStopTitle, btnPassTitle;

    private TextView titleNum;
    private NoDataView noDataView;


    private TextView tvClear, tvRevocation, tvConfirm;
    private LinearLayout llTimePicker;
    private TextView tvMonthDayStart, tvHourStart, tvMonthDayEnd, tvHourEnd, tvInterval;

    private RelativeLayout bottomSheetLayout, rlBarFull;
    private View gestureLayout, filterView;
    private BottomSheetBehavior sheetBehavior;
    private ImageView ivSheetBack;
    private ImageView ivBack;
    private TextView tvExport, tvLookAll;
    private ImageView ivDown;
    private FrameLayout flLayout;
    private RecyclerView recycler;
    private RecycleUrbanCarMapAdapter recycleUrbanCarMapAdapter;
    /**
     * The subset currently shown in the list and on the map. The adapter is built on this list, so
     * it must be changed in place and followed by notifyDataSetChanged.
     */
    private List<CarMapData> carDataList = new ArrayList<>();
    /**
     * Every car returned by the last area query. The tab filters rebuild carDataList from it
     * without a new request.
     */
    private List<CarMapData> theCarDataList = new ArrayList<>();

    /**
     * True while map taps add vertices. Set false by drawPolygonPoints and back to true by
     * revocation and mapClear.
     */
    private boolean selectPointAble = true;

    /**
     * Values stored in queryType and sent to the server as the query type.
     */
    private int typeAll = 1, typeStop = 2, typeAfter = 3;
    private int queryType = typeAll;

    /**
     * Holds the markers added by addXnMarler.
     */
    private List<Marker> xnMarkerList = new ArrayList<>();
    private boolean nearCar = false;
    /**
     * Search radius in kilometres, passed to the single-point query. drawCircle converts a radius
     * in these units to metres.
     */
    private int kmNum = 1;

    /**
     * Whether the fixed-height preview area below the sheet header is open.
     */
    private boolean isShowPreview = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_urban_car_map);

        if (map != null) {
            map.onSaveInstanceState(savedInstanceState);
        }

        // intentData is filled by getIntentData in setupView. When it stays null, the bottom sheet
        // and tab views are never bound.
        if (intentData != null) {
            initView();
        }
        initMap();

        // Feeds the passed-in location through onMapClick. Since selectPointAble starts true, it
        // becomes the first outline vertex.
        if (intentData != null && intentData.getLocation() != null) {
            onMapClick(new LatLng(intentData.getLocation().getLat(), intentData.getLocation().getLng()));
        }
    }

    @Override
    protected void setupView() {
        super.setupView();
        // getIntentData returns true when the intent is unusable. It has then shown an error
        // dialog, and no views are bound.
        if (getIntentData()) {
            return;
        }

        ivBack = findViewById(R.id.ivBack);
        llCarDesc = findViewById(R.id.llCarDesc);
        tvClear = findViewById(R.id.tvClear);
        tvRevocation = findViewById(R.id.tvRevocation);
        tvConfirm = findViewById(com.sellatra.ocr.R.id.tvConfirm);
        llTimePicker = findViewById(R.id.llTimePicker);
        tvMonthDayStart = findViewById(R.id.tvMonthDayStart);
        tvHourStart = findViewById(R.id.tvHourStart);
        tvMonthDayEnd = findViewById(R.id.tvMonthDayEnd);
        tvHourEnd = findViewById(R.id.tvHourEnd);
        tvInterval = findViewById(R.id.tvInterval);
        tvLookAll = findViewById(R.id.tvLookAll);
        ivDown = findViewById(R.id.ivDown);
        flLayout = findViewById(R.id.flLayout);
        tvExport = findViewById(R.id.tvExport);
        rlBarFull = findViewById(R.id.rlBarFull);

        ivSheetBack = findViewById(R.id.ivSheetBack);

        // Shows the default window that getIntentData set just above: five minutes ago until now.
        setTime(TimeUtil.INSTANCE.date2time(intentData.getStartTime()),
                TimeUtil.INSTANCE.date2time(intentData.getEndTime()));
    }

    @Override
    protected void setupListener() {
        super.setupListener();

        // Every view goes to the same onClickListener, which switches on the view id.
        ivBack.setOnClickListener(onClickListener);
        tvClear.setOnClickListener(onClickListener);
        tvRevocation.setOnClickListener(onClickListener);
        tvConfirm.setOnClickListener(onClickListener);
        llTimePicker.setOnClickListener(onClickListener);
        tvLookAll.setOnClickListener(onClickListener);
        ivDown.setOnClickListener(onClickListener);
        tvExport.setOnClickListener(onClickListener);
        ivSheetBack.setOnClickListener(onClickListener);


    }

    private TPoiInfo intentData;

    /**
     * Reads the TPoiInfo from the launching intent and returns true on failure so callers stop. On
     * success it always replaces the passed start and end with the last five minutes.
     */
    private boolean getIntentData() {
        Object object = IntentUtils.getIntentData(activity);
        if (null == object || !(object instanceof TPoiInfo)) {
            DialogUtils.showErrorDialog(activity, "错误提示", "数据错误，点击确认退出次页面", this::finish);
            return true;
        }
        intentData = (TPoiInfo) object;

        intentData.setStartTime(TimeUtils.getTimeAfterNowSecond(-5 * 60L));
        intentData.setEndTime(TimeUtils.getNowTimeString());
        return false;
    }

    @Override
    public void httpCallBackListener(int keyInt, int code, Object object) {
        // Only the car-list response is handled. Any other key is ignored.
        if (keyInt == PlatformDefine.MSG_GET_CAR_MAP_LIST) {
            // Showing llCarDesc makes setVG, called from drawPoints, show the bottom sheet.
            llCarDesc.setVisibility(View.VISIBLE);
            tvRevocation.setVisibility(View.GONE);
            RetData retData = (RetData) object;
            List results = (List) retData.getData();
            theCarDataList.clear();
            carDataList.clear();
            // Notifying right after the clear keeps the adapter consistent even when results turn
            // out empty.
            recycleUrbanCarMapAdapter.notifyDataSetChanged();
            if (!SysUtil.isListEmpty(results)) {
                theCarDataList.addAll(results);
                // A fresh query shows everything, so carDataList starts as a full copy of the
                // results.
                carDataList.addAll(theCarDataList);
                recycleUrbanCarMapAdapter.notifyDataSetChanged();


                // Each car counts as stopped or passing by isIs_stop. The counts label the three
                // tabs, so all equals stop plus pass.
                int stopCount = 0, beforCount = 0;
                for (CarMapData carMapData : (List<CarMapData>) results) {
                    if (carMapData.isIs_stop()) {
                        stopCount++;
                    } else {
                        beforCount++;
                    }
                }
                // Tab titles change only when results is non-empty. An empty response keeps the
                // earlier counts.
                btnAllTitle.setText("全部 " + results.size());
                btnStopTitle.setText("停靠 " + stopCount);
                btnPassTitle.setText("经过 " + beforCount);
            }
            titleNum.setText("共" + carDataList.size() + "辆车");

            // false means the sheet is collapsed and shown, not that the camera moves.
            drawPoints(false);

            DialogUtils.hideProgressDialog(activity);

            setNoData();
        }
    }

    /**
     * The empty-state view is shown only while carDataList has no rows.
     */
    private void setNoData() {
        noDataView.setVisibility(
                (SysUtil.isListEmpty(carDataList) ? View.VISIBLE : View.GONE)
        );
    }

    @Override
    public void httpCallBackListenerError(int keyInt, int code, Object object) {
        hideDialog();
    }

    @Override
    public void handleMsg(Message msg) {
    }

    /**
     * Binds the map view, routes map, marker and drag events, loads the two car icons and starts
     * location updates. It also creates the cluster manager that receives map status changes.
     */
    private void initMap() {
        map = findViewById(R.id.bmapView);
        baidumap = map.getMap();
        map.showZoomControls(false);

        baidumap.setOnMarkerClickListener(this);


        baidumap.setOnMapClickListener(this);
        baidumap.setOnMarkerDragListener(this);


        bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_urban_car_marker_blue);
        bitmap2 = BitmapDescriptorFactory.fromResource(R.drawable.icon_urban_car_marker_yellow);

        // Makes the first location fix move the camera. MyLocationListenner sets it back to false
        // after that fix.
        isFirstLoc = true;

        initLocation();

        // The cluster manager works on the same BaiduMap. Its listeners below only show toasts and
        // return false.
        mClusterManager = new ClusterManager<UrbanCarMapFragment2.MyItem>(activity, baidumap);


        // 设置地图监听，当地图状态发生改变时，会调用此方法。
        baidumap.setOnMapStatusChangeListener(mClusterManager);
        // 点击事件由ClusterManager自行处理
        baidumap.setOnMarkerClickListener(mClusterManager);
        mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<UrbanCarMapFragment2.MyItem>() {
            @Override
            public boolean onClusterClick(Cluster<UrbanCarMapFragment2.MyItem> cluster) {
                Toast.makeText(activity, "有" + cluster.getSize() + "个点", Toast.LENGTH_SHORT).show();
                return false;
            }
        });
        mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<UrbanCarMapFragment2.MyItem>() {
            @Override
            public boolean onClusterItemClick(UrbanCarMapFragment2.MyItem item) {
                Toast.makeText(activity, "点击单个Item", Toast.LENGTH_SHORT).show();
                return false;
            }
        });

        baidumap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
            }
        });
    }

    /**
     * Receives map status changes and marker clicks through the listeners set in initMap.
     */
    private ClusterManager<UrbanCarMapFragment2.MyItem> mClusterManager;

    //绘制Marker覆盖物
    public class MyItem implements ClusterItem {
        private final LatLng mPosition;

        public MyItem(LatLng latLng) {
            mPosition = latLng;
        }

        @Override
        public LatLng getPosition() {
            return mPosition;
        }

        @Override
        public BitmapDescriptor getBitmapDescriptor() {
            return BitmapDescriptorFactory
                    .fromResource(R.drawable.point);
        }

        @Override
        public Bundle getExtraInfo() {
            return null;
        }
    }

    /**
     * Animates to the last fix at zoom 15. Nothing happens before the first fix arrives.
     */
    private void centerToMyLocation() {
        if (currlocation != null) {
            LatLng latLng = new LatLng(currlocation.getLatitude(), currlocation.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(latLng).zoom(15.0f);
            baidumap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    /**
     * Enables the own-location layer and starts a LocationClient that asks for GPS, bd09ll
     * coordinates and a fix every 1000 ms. Any exception is rethrown unchecked.
     */
    private void initLocation() {
        try {
            mSensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);

            //初始化图标
            mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;

            // Places the compass 30dp from the left and 150dp from the top, converted to pixels.
            baidumap.setCompassPosition(new Point(DensityUtils.dp2px(activity, 30), DensityUtils.dp2px(activity, 150)));

            baidumap.setMyLocationEnabled(true);

            mLocClient = new LocationClient(activity);
            mLocClient.registerLocationListener(myListener);

            LocationClientOption option = new LocationClientOption();

            option.setOpenGps(true);// 打开gps
            option.setCoorType("bd09ll"); // 设置坐标类型
            option.setScanSpan(1000);

            mLocClient.setLocOption(option);
            mLocClient.start();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }


    }

    /**
     * The last fix received, used by centerToMyLocation. It is null until the first callback.
     */
    public BDLocation currlocation;

    /**
     * 定位SDK监听函数
     */
    private class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            Log.d("aaa", "位置：" + location.getLongitude());

            // 构造定位数据
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(location.getDirection()).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();

            // Accuracy radius and direction go into the dot, so the map draws both.
            baidumap.setMyLocationData(locData);

            if (isFirstLoc) {
                // On the first fix the camera goes to the location passed in, at that caller's
                // zoom level, if there is one. Otherwise it goes to the device's own fix at zoom
                // 15.
                if (intentData != null && intentData.getLocation() != null) {
                    //定位结束后，移动到首页传过来的位置附近
                    if (intentData.getLocation() != null) {
                        LatLng latLng = new LatLng(intentData.getLocation().getLat(), intentData.getLocation().getLng());
                        MapStatus.Builder builder = new MapStatus.Builder();
                        builder.target(latLng).zoom(intentData.getZoom());
                        baidumap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    }
                } else {
                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(latLng).zoom(15.0f);
                    baidumap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                }

                isFirstLoc = false;
            }

            currlocation = location;
        }
    }

    /**
     * Resumes the own-location layer and restarts the client if onStop had stopped it.
     */
    @Override
    public void onStart() {
        super.onStart();
        baidumap.setMyLocationEnabled(true);
        if (!mLocClient.isStarted()) {
            mLocClient.start();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void onStop() {
        // Removes the orientation listener registered in onResume before the activity stops.
        mSensorManager.unregisterListener(this);
        super.onStop();
        baidumap.setMyLocationEnabled(false);
        if (mLocClient != null && mLocClient.isStarted()) {
            mLocClient.stop();
        }
    }

    /**
     * Stops location updates, releases the map view and empties the outline state.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mLocClient.stop();
        baidumap.setMyLocationEnabled(false);
        map.onDestroy();

        latlngs.clear();
        ids.clear();

        isFirstLoc = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view must be resumed with the activity, and paused in onPause, for it to render.
        map.onResume();
        // Registers for orientation events at UI rate. The callbacks below do nothing with them.
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {

    }

    /**
     * Every marker this screen tracks for removal or lookup: clicked vertices, redrawn vertex
     * icons and car markers. Order matters because revocation treats the last entry as the newest
     * vertex.
     */
    List<Marker> markers = new ArrayList<Marker>();

    //绘制线
    private Polyline mPolyline;
    private Polygon polygon;
    private boolean polygonContainsPoint;
    /**
     * Vertex marker ids in click order. This order decides the line, polygon and query point
     * order.
     */
    private List<String> ids = new ArrayList<String>();
    /**
     * Vertex positions keyed by marker id. Drag end rewrites an entry, so it can differ from where
     * the point was first tapped.
     */
    private Map<String, LatLng> latlngs = new HashMap<>();
    private Map<String, Polygon> polygonMap = new HashMap<>();

    LocationClient mLocClient;
    public double mLatitude;
    public double mLongitude;
    private int size;
    /**
     * 定位SDK监听函数
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    private double latitude;
    private double longitude;


    /**
     * Replaces the single outline polyline with one through all vertices in ids order, then
     * refreshes the polygon.
     */
    private void drawLine() {
        if (mPolyline != null) {
            mPolyline.remove();
        }
        List<LatLng> points = new ArrayList<>();
        //连线顺序：A-B-C-D-A
        for (int i = 0; i < ids.size(); i++) {
            LatLng latlng = latlngs.get(ids.get(i));
            points.add(latlng);
        }
        //绘制折线颜色
        int color = Color.parseColor("#0081FF");
        PolylineOptions options = new PolylineOptions()
                .width(3)
                .color(color)
                .points(points);
        mPolyline = (Polyline) baidumap.addOverlay(options);

        drawPolygon();
    }

    /**
     * Redraws the translucent fill between the vertices. It needs at least three, because fewer
     * cannot enclose an area.
     */
    private void drawPolygon() {
        if (SysUtil.isListEmpty(ids) || ids.size() < 3) {
            return;
        }


        if (null != polygon) {
            polygon.remove();
        }
        List<LatLng> points = new ArrayList<>();
        //连线顺序：A-B-C-D-A
        for (int i = 0; i < ids.size(); i++) {
            String key = ids.get(i);
            Log.e("aaa", "key= " + key + " and value= " + latlngs.get(key).toString());
            LatLng latlng = latlngs.get(key);
            points.add(latlng);
        }
        //绘制待绘制点列表的多边形
        PolygonOptions polygonOption = new PolygonOptions()
                .points(points)
                .fillColor(0x1A0081FF);

        polygon = (Polygon) baidumap.addOverlay(polygonOption);
    }

    /**
     * Commits the outline: stops vertex picking, clears the map, redraws vertex icons and a
     * stroked polygon, then runs the area query.
     */
    private void drawPolygonPoints() {
        if (SysUtil.isListEmpty(ids) || ids.size() < 3) {
            return;
        }

        selectPointAble = false;

        if (null != polygon) {
            polygon.remove();
        }
        // clear() removes the tap-time markers and polyline as well, so markers is emptied to
        // match and refilled by addLinePoints.
        baidumap.clear();
        markers.clear();

        List<LatLng> points = new ArrayList<>();

        // Collects the polygon points in ids order and also draws a vertex icon at each one.
        addLinePoints(points);

        //绘制待绘制点列表的多边形
        PolygonOptions polygonOption = new PolygonOptions()
                .points(points)
                .stroke(new Stroke(5, 0xFF1E6FF4))
                .fillColor(0x221E6FF4);

        polygon = (Polygon) baidumap.addOverlay(polygonOption);

        // true selects the server query, since queryType is normally typeAll after a fresh
        // outline.
        queryData(true);
    }

    /**
     * Fills points in vertex order and adds an icon marker for each known position. The icons go
     * into markers but not into ids, so drag handling ignores them.
     */
    private void addLinePoints(List<LatLng> points) {
        for (int i = 0; i < ids.size(); i++) {
            String key = ids.get(i);
            Log.e("aaa", "key= " + key + " and value= " + latlngs.get(key).toString());
            LatLng latlng = latlngs.get(key);
            points.add(latlng);

            if (latlng != null) {
                addMarlerPoint(latlng.latitude, latlng.longitude);
            }
        }
    }


    boolean isFirstLoc = false;


    @Override
    public void onMarkerDrag(Marker marker) {

    }

    /**
     * Only markers whose id is in ids are outline vertices. Dropping one stores its new position
     * and redraws line and polygon.
     */
    @Override
    public void onMarkerDragEnd(Marker marker) {

        String id = marker.getId();
        Log.e("aaa", "id-->" + id);
        if (!ids.contains(id)) {
            return;
        }
        double latitude = marker.getPosition().latitude;
        double longitude = marker.getPosition().longitude;

        latlngs.remove(id);
        latlngs.put(id, new LatLng(latitude, longitude));

        drawLine();
    }

    @Override
    public void onMarkerDragStart(Marker marker) {

    }


    /**
     * Shows the info window and list selection only for markers whose extras hold a CarMapData.
     * The click is always consumed by returning true.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        CarMapXnData carMapXnData = null;
        CarMapData carMapData = null;

        Bundle bundle = marker.getExtraInfo();
        if (bundle != null) {
            Object object = bundle.get("data");
            if (object instanceof CarMapXnData) {
                carMapXnData = (CarMapXnData) object;
            }
            if (object instanceof CarMapData) {
                carMapData = (CarMapData) object;
                showMarkInfo(marker, false);
            }
        }

        return true;
    }

    /**
     * While picking is enabled, each tap adds a vertex and makes undo visible. From the second
     * vertex on, the outline is redrawn.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        if (selectPointAble) {
            tvRevocation.setVisibility(View.VISIBLE);

            Log.e("aaa", "ditu d zuobiao is -->" + latLng.latitude + ",,," + latLng.longitude);
            latitude = latLng.latitude;
            longitude = latLng.longitude;

            addMarler(latitude, longitude);

            if (ids.size() >= 2) {
                drawLine();
            }
        }
    }

    @Override
    public void onMapPoiClick(MapPoi mapPoi) {

    }

    /**
     * Adds a red-tinted dot marker rendered from a layout and stores the data under data. Points
     * with a latitude or longitude of exactly 0 are skipped.
     */
    private void addXnMarler(CarMapXnData data) {
        View view = LayoutInflater.from(activity).inflate(R.layout.wj_map_dot, null);

        ImageView dotInfo = (ImageView) view.findViewById(R.id.dotInfo);

        dotInfo.setImageTintList(ColorStateList.valueOf(KayoUtils.getColor(R.color.red)));

        if (0 == data.getLat() || 0 == data.getLng()) {
            return;
        }

        //定义Maker坐标点
        LatLng point = new LatLng(data.getLat(), data.getLng());

        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions()
                .flat(true)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromBitmap(BaiduMapUtils.getViewBitmap(view)))
                .position(point)
                .rotate(0);

        //在地图上添加Marker，并显示
        Marker marker = (Marker) baidumap.addOverlay(option);

        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        marker.setExtraInfo(bundle);

        xnMarkerList.add(marker);

    }

    /**
     * Adds a vertex icon to markers without registering it in ids or latlngs.
     */
    private void addMarlerPoint(double latitude, double longitude) {

        LatLng point = new LatLng(latitude, longitude);

        BitmapDescriptor bitmapPoint = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_location_point);
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions ooA = new MarkerOptions().position(point).icon(bitmapPoint).zIndex(5).flat(true)
                .anchor(0.5f, 0.5f)
                .draggable(true);
        //在地图上添加Marker，并显示
        marker = (Marker) baidumap.addOverlay(ooA);

        markers.add(marker);

    }

    /**
     * Adds a tapped vertex. The marker's id becomes the key in latlngs and is appended to ids, so
     * click order is kept.
     */
    private void addMarler(double latitude, double longitude) {

        LatLng point = new LatLng(latitude, longitude);

        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.point);
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions ooA = new MarkerOptions().position(point).icon(bitmap).zIndex(5).draggable(true);
        //在地图上添加Marker，并显示
        marker = (Marker) baidumap.addOverlay(ooA);
        markers.add(marker);

        String key = marker.getId();
        latlngs.put(key, new LatLng(latitude, longitude));
        ids.add(key);
    }

    /**
     * Marks the given place with the point icon and shows its name and address in an info window.
     * It is not added as an outline vertex.
     */
    private void addMarler(TPoiInfo tPoiInfo, boolean resetCenter) {

        if (tPoiInfo.getLocation() == null) {
            return;
        }

        LatLng point = new LatLng(tPoiInfo.getLocation().getLat(), tPoiInfo.getLocation().getLng());

        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.point);
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions ooA = new MarkerOptions().position(point).icon(bitmap).zIndex(5).draggable(true);
        //在地图上添加Marker，并显示
        marker = (Marker) baidumap.addOverlay(ooA);

        PoiInfo poiInfo = new PoiInfo();
        poiInfo.setAddress(tPoiInfo.getAddress());
        poiInfo.setLocation(new LatLng(tPoiInfo.getLocation().getLat(), tPoiInfo.getLocation().getLng()));
        poiInfo.setName(tPoiInfo.getName());

        showMarkInfo(poiInfo, resetCenter);
    }

    /**
     * Highlights tab 0, 1 or 2 and sets queryType to all, stopped or passing. Any other index
     * leaves every tab dimmed and queryType unchanged.
     */
    private void setIndicator(int i) {
        // Returns early until initIndicator has bound btnAll, so it is harmless before the views
        // exist.
        if (null == btnAll) {
            return;
        }

        btnAll = (RelativeLayout) findViewById(R.id.btnAll);
        btnAllTitle = (TextView) findViewById(R.id.btnAllTitle);
        btnAllLine = findViewById(R.id.btnAllLine);
        btnStop = (RelativeLayout) findViewById(R.id.btnStop);
        btnStopTitle = (TextView) findViewById(R.id.btnStopTitle);
        btnStopLine = findViewById(R.id.btnStopLine);
        btnPass = (RelativeLayout) findViewById(R.id.btnPass);
        btnPassTitle = (TextView) findViewById(R.id.btnPassTitle);
        btnPassLine = findViewById(R.id.btnPassLine);


        btnAllTitle.setTextColor(KayoUtils.getColor(R.color.colorIndicatorDark));
        btnStopTitle.setTextColor(KayoUtils.getColor(R.color.colorIndicatorDark));
        btnPassTitle.setTextColor(KayoUtils.getColor(R.color.colorIndicatorDark));

        btnAllLine.setVisibility(View.INVISIBLE);
        btnStopLine.setVisibility(View.INVISIBLE);
        btnPassLine.setVisibility(View.INVISIBLE);

        if (i == 0) {
            queryType = typeAll;
            btnAllTitle.setTextColor(KayoUtils.getColor(R.color.colorAccent));
            btnAllLine.setVisibility(View.VISIBLE);
        } else if (1 == i) {
            queryType = typeStop;
            btnStopTitle.setTextColor(KayoUtils.getColor(R.color.colorAccent));
            btnStopLine.setVisibility(View.VISIBLE);
        } else if (2 == i) {
            queryType = typeAfter;
            btnPassTitle.setTextColor(KayoUtils.getColor(R.color.colorAccent));
            btnPassLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both parts need intentData, which is why onCreate calls this only when it is set.
     */
    private void initView() {
        initBottomSheet();

        initIndicator();
    }

    private void initIndicator() {

        btnAll = (RelativeLayout) findViewById(R.id.btnAll);
        btnAllTitle = (TextView) findViewById(R.id.btnAllTitle);
        btnAllLine = findViewById(R.id.btnAllLine);
        btnStop = (RelativeLayout) findViewById(R.id.btnStop);
        btnStopTitle = (TextView) findViewById(R.id.btnStopTitle);
        btnStopLine = findViewById(R.id.btnStopLine);
        btnPass = (RelativeLayout) findViewById(R.id.btnPass);
        btnPassTitle = (TextView) findViewById(R.id.btnPassTitle);
        btnPassLine = findViewById(R.id.btnPassLine);

        // Each tab switches queryType and then refreshes with fromPolygon false, so the list is
        // re-filtered locally without a request.
        btnAll.setOnClickListener(view -> {
            setIndicator(0);
            queryData(false);
        });
        btnStop.setOnClickListener(view -> {
            setIndicator(1);
            queryData(false);
        });
        btnPass.setOnClickListener(view -> {
            setIndicator(2);
            queryData(false);
        });
    }

    /**
     * Refreshes the display in one of three ways. Stopped and passing tabs filter theCarDataList
     * locally. The all tab with fromPolygon false restores the full list. The all tab with
     * fromPolygon true sends the outline to the server.
     */
    private void queryData(boolean fromPolygon) {
        if (queryType != typeAll) {
            if (queryType == typeStop) {
                // Rebuilds carDataList from all cars kept by isIs_stop and clears every checked
                // flag so no row stays selected.
                carDataList.clear();
                recycleUrbanCarMapAdapter.notifyDataSetChanged();
                for (CarMapData carMapData : theCarDataList) {
                    carMapData.setChecked(false);
                    if (carMapData.isIs_stop()) {
                        carDataList.add(carMapData);
                    }
                }
                recycleUrbanCarMapAdapter.notifyDataSetChanged();
                titleNum.setText("共" + carDataList.size() + "辆车");
            } else if (queryType == typeAfter) {
                carDataList.clear();
                recycleUrbanCarMapAdapter.notifyDataSetChanged();
                for (CarMapData carMapData : theCarDataList) {
                    carMapData.setChecked(false);
                    if (!carMapData.isIs_stop()) {
                        carDataList.add(carMapData);
                    }
                }
                recycleUrbanCarMapAdapter.notifyDataSetChanged();
                titleNum.setText("共" + carDataList.size() + "辆车");
            }

            // Removes every tracked marker, car and vertex icon alike, before the cars and vertex
            // icons are drawn again below.
            if (!SysUtil.isListEmpty(markers)) {
                for (Marker marker : markers) {
                    marker.remove();
                }

                markers.clear();
            }

            drawPoints(true);

            if (baidumap != null) {
                baidumap.hideInfoWindow();
            }

            // Redraws the vertex icons. The list passed in is only filled and then dropped.
            addLinePoints(new ArrayList<>());

            setNoData();

            return;
        }
        // Local path for the all tab: carDataList becomes a full copy again, with checks cleared.
        if (!fromPolygon) {
            carDataList.clear();
            recycleUrbanCarMapAdapter.notifyDataSetChanged();
            for (CarMapData carMapData : theCarDataList) {
                carMapData.setChecked(false);
                carDataList.add(carMapData);
            }
            recycleUrbanCarMapAdapter.notifyDataSetChanged();

            titleNum.setText("共" + carDataList.size() + "辆车");

            if (!SysUtil.isListEmpty(markers)) {
                for (Marker marker : markers) {
                    marker.remove();
                }

                markers.clear();
            }

            drawPoints(true);

            if (baidumap != null) {
                baidumap.hideInfoWindow();
            }

            addLinePoints(new ArrayList<>());

            setNoData();

            return;
        }

        //查询某片区域

        if (SysUtil.isListEmpty(ids)) {
            ToastUtils.showOnceLong(activity, "请先勾画区域");
            return;
        }

        DialogUtils.showProgressDialog(activity);

        List<LocationDataLite> lists = new ArrayList<>();

        //连线顺序：A-B-C-D-A
        for (int i = 0; i < ids.size(); i++) {
            String key = ids.get(i);
            Log.e("aaa", "key= " + key + " and value= " + latlngs.get(key).toString());
            LatLng latlng = latlngs.get(key);

            if (latlng != null) {
                lists.add(new LocationDataLite(latlng.latitude, latlng.longitude));
            }
        }

        // The passing radius is -1.0 here, while queryCarMapList sends kmNum. The response arrives
        // in httpCallBackListener.
        HttpQueryUtils.share().queryHome.getCarMapList(null, intentData.getStartTime(), intentData.getEndTime(), lists, queryType, -1.0, this);

    }

    /**
     * Adds a rotated marker for each car in carDataList, with the car stored under data. When
     * resetCenter is false, the sheet is also collapsed and shown first.
     */
    private void drawPoints(boolean resetCenter) {
        if (!resetCenter) {
            if (SysUtil.isListEmpty(carDataList)) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                bottomSheetLayout.setVisibility(View.VISIBLE);
            } else {
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                bottomSheetLayout.setVisibility(View.VISIBLE);
            }
        }
        setVG();

        if (!SysUtil.isListEmpty(carDataList)) {
            MarkerOptions option = null;
            Marker marker = null;
            LatLng latLng = null;
            CarMapData carMapData = null;
            for (int i = 0; i < carDataList.size(); i++) {
                carMapData = carDataList.get(i);

                // Car positions are used as they come. Unlike addXnMarler, coordinates of 0 are
                // not skipped.
                latLng = new LatLng(carMapData.getLat(), carMapData.getLng());
                SysUtil.isStrEmpty(carMapData.getPlate_num());

                //构建MarkerOption，用于在地图上添加Marker
                option = new MarkerOptions()
                        .position(latLng)
                        .icon(carMapData.isIs_stop() ? bitmap2 : bitmap)
                        .zIndex(5)
                        .draggable(false)
                        .flat(true)
                        .anchor    (0.5f, 0.5f)
                        .rotate((float) (carMapData.getDirection() - 90));
                option.animateType(MarkerOptions.MarkerAnimateType.grow);
                //在地图上添加Marker，并显示
                marker = (Marker) baidumap.addOverlay(option);


                Bundle bundle = new Bundle();
                bundle.putSerializable("data", carMapData);
                marker.setExtraInfo(bundle);

                markers.add(marker);
            }
        }
    }

    @Override
    public boolean slideBack() {
        return false;
    }

    /**
     * Resets everything: vertices, outline, cars, list and tabs. Picking points is enabled again.
     */
    private void mapClear() {
        selectPointAble = true;

        // Sets queryType back to all before anything else runs.
        setIndicator(0);

        if (map != null) {
            if (baidumap != null) {
                baidumap.clear();
            }
        }

        latlngs.clear();
        polygonMap.clear();
        ids.clear();
        latlngs.clear();

        markers.clear();

        clear();
        clearPoints();

        theCarDataList.clear();
        carDataList.clear();
        if (recycleUrbanCarMapAdapter != null) {
            recycleUrbanCarMapAdapter.notifyDataSetChanged();
        }

        // Called after llCarDesc is hidden by the tvClear handler, so this hides the sheet.
        setVG();
    }

    /**
     * Binds the sheet, its header views and the list, and wires list taps to map selection.
     */
    private void initBottomSheet() {
        bottomSheetLayout = findViewById(R.id.bottom_sheet_layout);
        gestureLayout = findViewById(R.id.gesture_layout);
        filterView = findViewById(R.id.filterView);
        sheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);

        titleNum = findViewById(R.id.titleNum);
        noDataView = findViewById(R.id.noDataView);

        // A click listener makes the sheet clickable, so taps on it are consumed by the sheet.
        bottomSheetLayout.setOnClickListener(view -> {
        });


        setVG();

        recycler = findViewById(R.id.recycler);
        recycleUrbanCarMapAdapter = new RecycleUrbanCarMapAdapter(activity, carDataList);
        ViewUtils.initRecycleView(recycler, recycleUrbanCarMapAdapter, true);

        // Selecting a row checks it, finds its marker, shows the info window and centers the map
        // on it.
        recycleUrbanCarMapAdapter.setOnItemClick((itemData) -> {
            CarMapData carMapData = (CarMapData) itemData;
            checkCarMapData(carMapData);
        });

        recycleUrbanCarMapAdapter.setOnFormDataClick((formData) -> {
            CarMapData carMapData = (CarMapData) formData;
            checkCarMapData(carMapData);

            DialogUtils.showProgressDialog(activity);
            // Selects the car first, then opens its detail screen 600 ms later while a progress
            // dialog is shown.
            recycler.postDelayed(() -> {
                gotoCarMapLines(carMapData);
                DialogUtils.hideProgressDialog(activity);
            }, 300 * 2);
        });
    }

    /**
     * The sheet follows llCarDesc. INVISIBLE rather than GONE keeps its space in the layout.
     */
    private void setVG() {
        boolean empty = llCarDesc.getVisibility() == View.GONE;
        bottomSheetLayout.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
    }


    private void clearPoints() {
    }

    private void clear() {

    }

    /**
     * Copies the current query window into the car data so the detail screen covers the same
     * period. It then starts that screen with request code 998.
     */
    private void gotoCarMapLines(CarMapData carMapData) {
        carMapData.setStartTime(intentData.getStartTime());
        carMapData.setEndTime(intentData.getEndTime());

        Intent intent = new Intent(activity, CarMapDetailActivity.class);
        if (carMapData != null) {
            intent.putExtra("intent_data", carMapData);
        }
        startActivityForResult(intent, 998);
    }

    /**
     * Marks the place passed in. theCar also decides whether the camera moves there.
     */
    private void addThePoiInfo(boolean theCar) {
        if (intentData != null) {
            addMarler(intentData, theCar);
        }
    }

    /**
     * Finds a car by matching both time and plate. It checks every matching row in carDataList,
     * then shows the info window of the first matching marker.
     */
    private void checkCarMapData(CarMapData carMapData) {
        if (!SysUtil.isListEmpty(carDataList)) {
            for (CarMapData c : carDataList) {
                c.setChecked(false);
                if (c.getTime() == carMapData.getTime() && SysUtil.equals(c.getPlate_num(), carMapData.getPlate_num())) {
                    c.setChecked(true);
                }
            }
            recycleUrbanCarMapAdapter.notifyDataSetChanged();
        }

        Marker selectMarker = null;
        // Vertex markers carry no extras and are skipped by the null check. Markers with data are
        // cast to CarMapData.
        for (Marker marker : markers) {
            Bundle bundle = marker.getExtraInfo();
            if (null == bundle) {
                continue;
            }
            Object object = bundle.get("data");
            if (null == object) {
                continue;
            }

            CarMapData carMapData1 = (CarMapData) object;
            if (carMapData1.getTime() == carMapData.getTime() && SysUtil.equals(carMapData1.getPlate_num(), carMapData.getPlate_num())) {
                selectMarker = marker;
                break;
            }
        }

        if (selectMarker != null) {
            showMarkInfo(selectMarker, true);
        }
    }

    /**
     * Builds an info window with the car's plate and optional info text, where a tap opens the
     * detail screen. theCar true moves the camera to the car at zoom 15, and false selects the
     * car's row in the list instead.
     */
    private void showMarkInfo(Marker marker, boolean theCar) {
        Bundle bundle = marker.getExtraInfo();
        if (bundle != null) {
            CarMapData carMapData = (CarMapData) bundle.get("data");
            if (carMapData == null) {
                return;
            }

            View view = getLayoutInflater().inflate(R.layout.custom_info_contents, null);

            TextView infoView = (TextView) view.findViewById(R.id.title);
            TextView infoType = (TextView) view.findViewById(R.id.msg);
            infoView.setText(carMapData.getPlate_num());
            if (carMapData.getInfo() != null) {
                infoType.setVisibility(View.VISIBLE);
                infoType.setText(carMapData.getInfoStr());
            }

            CarMapData finalCarMapData = carMapData;
            InfoWindow.OnInfoWindowClickListener listener = () -> gotoCarMapLines(finalCarMapData);

            showInfo(view, marker.getPosition(), listener);

            if (theCar) {
                LatLng latLng = new LatLng(carMapData.getLat(), carMapData.getLng());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(latLng).zoom(15.0f);
                baidumap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            } else {
                if (!SysUtil.isListEmpty(carDataList)) {
                    CarMapData c = null;
                    int posResult = 0;
                    // All rows are unchecked and every row with the same time and plate is
                    // checked. If several match, the last index is the one scrolled to.
                    for (int i = 0; i < carDataList.size(); i++) {

                        c = carDataList.get(i);
                        c.setChecked(false);

                        if (c.getTime() == finalCarMapData.getTime() && SysUtil.equals(c.getPlate_num(), finalCarMapData.getPlate_num())) {
                            c.setChecked(true);
                            posResult = i;
                        }
                    }

                    sheetBehavior.getState();
                    recycleUrbanCarMapAdapter.notifyDataSetChanged();
                    recycler.scrollToPosition(posResult);
                }
            }
        }
    }

    private void showInfo(View view, LatLng position, InfoWindow.OnInfoWindowClickListener listener) {
        // The window is drawn 57 px above the marker position so it sits over the icon.
        InfoWindow infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), position, -57, listener);
        baidumap.showInfoWindow(infoWindow);
    }


    /**
     * Shows a name and address window for a place. The window's click listener does nothing, and
     * theCar zooms to the place at 15.
     */
    private void showMarkInfo(PoiInfo poiInfo, boolean theCar) {

        if (poiInfo != null) {
            View view = getLayoutInflater().inflate(R.layout.custom_info_contents, null);
            TextView infoView = (TextView) view.findViewById(R.id.title);
            TextView infoType = (TextView) view.findViewById(R.id.msg);
            infoView.setText(poiInfo.getName());
            if (poiInfo.getAddress() != null) {
                infoType.setVisibility(View.VISIBLE);
                infoType.setText(poiInfo.getAddress());
            }

            LatLng point = poiInfo.getLocation();

            InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick() {
                }
            };
            InfoWindow infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), point, -57, listener);
            baidumap.showInfoWindow(infoWindow);
            if (theCar) {
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(point).zoom(15.0f);
                baidumap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }
    }

    /**
     * Renders every adapter item, not just visible ones, into one tall bitmap. Each item is bound
     * off-screen, measured at the list's width with unlimited height, cached, and then drawn top
     * to bottom. It returns null when the list has no adapter.
     */
    public static Bitmap shotRecyclerView(RecyclerView view) {
        RecyclerView.Adapter adapter = view.getAdapter();
        Bitmap bigBitmap = null;
        if (adapter != null) {
            int size = adapter.getItemCount();
            int height = 0;
            Paint paint = new Paint();
            int iHeight = 0;
            // Max memory in kilobytes. LruCache's default size counts entries, so the cache holds
            // up to an eighth of that number of item bitmaps.
            final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

            // Create a LruCache for bitmap
            final int cacheSize = maxMemory / 8;
            LruCache<String, Bitmap> bitmaCache = new LruCache<>(cacheSize);
            for (int i = 0; i < size; i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                Bitmap drawingCache = holder.itemView.getDrawingCache();
                if (drawingCache != null) {
                    bitmaCache.put(String.valueOf(i), drawingCache);
                }
                // The total height is the sum of every item's measured height, so the output is
                // exactly as tall as the stacked items.
                height += holder.itemView.getMeasuredHeight();

            }

            bigBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas bigCanvas = new Canvas(bigBitmap);
            Drawable lBackground = view.getBackground();
            // Only a solid-color background is painted. Other background drawables leave the
            // canvas transparent behind the items.
            if (lBackground instanceof ColorDrawable) {
                ColorDrawable lColorDrawable = (ColorDrawable) lBackground;
                int lColor = lColorDrawable.getColor();
                bigCanvas.drawColor(lColor);
            }

            for (int i = 0; i < size; i++) {
                Bitmap bitmap = bitmaCache.get(String.valueOf(i));
                bigCanvas.drawBitmap(bitmap, 0f, iHeight, paint);
                iHeight += bitmap.getHeight();
                // Each item bitmap is recycled right after it is copied into the big bitmap.
                bitmap.recycle();
            }

        }
        return bigBitmap;
    }


    /**
     * Shares the current list. Under 60 cars the user picks image or spreadsheet. At 60 or more
     * only the spreadsheet is offered, and an empty list only shows a toast.
     */
    private void dealShare() {
        if (!SysUtil.isListEmpty(carDataList)) {
            if (carDataList.size() < 60) {
                DialogUtils.showDialog(activity, true, true, "分享", "请选择分享文件的类型", "图片", "Excel", new DialogUtils.DialogOKCancelListener() {
                    @Override
                    public void positive() {
                        DialogUtils.showProgressDialog(activity);
                        exportImg();
                    }

                    @Override
                    public void negative() {
                        DialogUtils.showProgressDialog(activity);
                        exportExcel(activity);
                    }
                });
            } else {
                DialogUtils.showProgressDialog(activity);
                exportExcel(activity);
            }
        } else {
            ToastUtils.showOnceShort(activity, "没有找到相关车辆");
        }
    }

    private void exportImg() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The long image is rendered, saved and shared on the UI thread.
                Bitmap bitmap = shotRecyclerView(recycler);

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {

                            // A fixed file name in the cache directory. The old file is deleted
                            // first so the share always sends the new image.
                            File fileImg = new File(FileUtils.getCacheDirPath1() + "sharedImage.jpeg");
                            FileUtils.deleteImgFile(fileImg);

                            if (FileUtils.saveBitmap(bitmap, FileUtils.getCacheDirPath1(), "sharedImage.jpeg")) {
                                DialogUtils.hideProgressDialog(activity);
                                showShareImg(FileUtils.getCacheDirPath1() + "sharedImage.jpeg");
                            } else {
                                DialogUtils.hideProgressDialog(activity);
                                ToastUtils.showOnceLong(activity, "生成分享图片失败, 请重试");
                            }

                        } else {
                            DialogUtils.hideProgressDialog(activity);
                            ToastUtils.showOnceLong(activity, "分享失败, 请重试");
                        }
                    }
                });
            }
        });
    }

    /**
     * Writes the current list to a spreadsheet in the cache directory and shares it. The file and
     * sheet names start with the app name, and the header has nine columns.
     */
    private void exportExcel(final Context context) {
        final String filePath = FileUtils.getCacheDirPath1(); //设置表格路径
        File file1 = new File(filePath);
        if (!file1.exists()) {
            file1.mkdirs();
        }
        String filename = KayoUtils.getString(R.string.app_name) + "时空查车.xls";

        String[] title = {"车牌", "区域", "公司", "时间", "经度", "纬度", "速度(KM/H)", "是否停靠", "停靠时长"};
        String sheetName = KayoUtils.getString(R.string.app_name) + "时空查车";
        final String finalFilePath = filePath + filename;

        File file2 = new File(finalFilePath);
        // The old file is removed first so initExcel starts from an empty workbook.
        FileUtils.deleteImgFile(file2);

        // The file is written on a worker thread. Hiding the progress dialog and starting the
        // share go back to the UI thread.
        ThreadManager.runOnThreadLong(new Runnable() {
            @Override
            public void run() {
                //创建表格，并填充内容
                ExcelUtil.initExcel(finalFilePath, sheetName, title);
                // carDataList is read from the worker thread, so changing it during the export
                // would race with the write.
                ExcelUtil.writeObjListToExcel(carDataList, finalFilePath, context);

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.hideProgressDialog(activity);

                        showShareFile(finalFilePath);
                    }
                });
            }
        });

    }

    private void showShareImg(String image) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");

        File file = new File(image); //输出路径
        // A content Uri from FileUtils is shared instead of a raw file path.
        Uri uri = FileUtils.getImageContentUri(file);//采用共享文件的形式
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, "分享"));
    }

    private void showShareFile(String image) {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("application/x-xls");

        File file = new File(image); //输出路径
        Uri uri = FileUtils.getImageContentUri(file);//采用共享文件的形式
        i.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(i, "分享"));
    }

    /**
     * Forwards the state bundle to the map view so it can save its own state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (map != null) {
            map.onSaveInstanceState(outState);
        }

        String s = (map == null) ? "地图为空" : "地图不为空";
        DLog.e("🐩", s);
    }

    /**
     * Queries cars around a single point, theLatLng, within kmNum kilometres, using query type 1
     * (the value typeAll holds). The time window is sent only when theCar is true, and nothing is
     * sent when theLatLng is null.
     */
    private void queryCarMapList(boolean theCar) {
        List<LatLng> latLngs = new ArrayList<>();
        if (theLatLng == null) {
            return;
        }
        latLngs.add(theLatLng);

        List<LocationDataLite> lists = new ArrayList<>();

        for (int i = 0; i < latLngs.size(); i++) {
            LatLng latlng = latLngs.get(i);

            if (latlng != null) {
                lists.add(new LocationDataLite(latlng.latitude, latlng.longitude));
            }
        }

        String starTime = null, endTime = null;
        if (theCar) {
            starTime = intentData.getStartTime();
            endTime = intentData.getEndTime();
        }

        HttpQueryUtils.share().queryHome.getCarMapList(null, starTime, endTime, lists, 1, kmNum, this);
    }

    /**
     * circleR is in kilometres: kmNum of 1 gives a 1000 m radius. Any previous circle is removed
     * first.
     */
    private void drawCircle(LatLng point, int circleR) {
        if (null != overlayCircle) {
            overlayCircle.remove();
        }
        CircleOptions mCircleOptions = new CircleOptions().fillColor(0x3344D766)
                .center(point)
                .stroke(new Stroke(3, 0x0044D766))
                .radius(circleR * 1000);


        overlayCircle = (Overlay) baidumap.addOverlay(mCircleOptions);
    }

    /**
     * Centers the circle on a marker's position and does nothing for a null marker.
     */
    private void drawCircle(Marker markerTrack, int circleR) {
        if (markerTrack != null) {
            LatLng point = markerTrack.getPosition();
            drawCircle(point, circleR);
        }
    }

    /**
     * Same marker drawing as drawPoints(boolean), but for any list and without changing the sheet.
     * Markers still go into markers, so later refreshes remove them.
     */
    private void drawPoints(List<CarMapData> data) {
        if (!SysUtil.isListEmpty(data)) {
            MarkerOptions option = null;
            Marker marker = null;
            LatLng latLng = null;
            CarMapData carMapData = null;
            for (int i = 0; i < data.size(); i++) {
                carMapData = data.get(i);

                latLng = new LatLng(carMapData.getLat(), carMapData.getLng());
                SysUtil.isStrEmpty(carMapData.getPlate_num());

                //构建MarkerOption，用于在地图上添加Marker
                option = new MarkerOptions()
                        .position(latLng)
                        .icon(carMapData.isIs_stop() ? bitmap2 : bitmap)
                        .zIndex(5)
                        .draggable(false)
                        .flat(true)
                        .anchor    (0.5f, 0.5f)
                        .rotate((float) (carMapData.getDirection() - 90));
                option.animateType(MarkerOptions.MarkerAnimateType.grow);
                //在地图上添加Marker，并显示
                marker = (Marker) baidumap.addOverlay(option);


                Bundle bundle = new Bundle();
                bundle.putSerializable("data", carMapData);
                marker.setExtraInfo(bundle);

                markers.add(marker);
            }
        }
    }
}

/*
 * Lets the user outline an area on a Baidu map by tapping vertices, then asks the server for cars
 * seen inside that area during a chosen time range. Results appear in a bottom-sheet list and as
 * clustered map items. Four tabs filter the list, and it can be shared as an image or an Excel
 * file. Taps feed three parallel stores: ids in tap order, latlngs keyed by marker id, and
 * markers. Confirming needs at least three vertices, then locks drawing through selectPointAble.
 * theCarDataList holds the full server result, while carDataList holds the filtered subset that
 * the adapter and map draw from.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.urban.RecycleUrbanCarMapAdapter;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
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
import com.sellatra.commonlib.base.router.ARouterIntent;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.common.map.CarMapXnData;
import com.sellatra.commonlib.bean.common.map.TPoiInfo;
import com.sellatra.commonlib.bean.old.LocationDataLite;
import com.sellatra.commonlib.bean.urban.car.CarMapData;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.map.VMCarItem;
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
 * Map taps add polygon vertices, dragging a vertex marker moves it, and marker taps open car info
 * windows; the sensor callbacks are registered but do nothing.
 */
public class UrbanCarMapActivity extends BaseActivity implements BaiduMap.OnMarkerClickListener, SensorEventListener, BaiduMap.OnMapClickListener, BaiduMap.OnMarkerDragListener {

    /**
     * Assigned only in initMap, which is why onCreate and onSaveInstanceState check it for null.
     */
    protected TextureMapView map;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APUrbanCarMapActivity);
    }

    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_urban_car_map);
        if (map != null) {
            map.onSaveInstanceState(savedInstanceState);
        }

        // intentData is filled by getIntentData through setupView; when it is null, the bottom
        // sheet and tabs are not built here.
        if (intentData != null) {
            initView();
        }
        initMap();
        // Passing the incoming location to onMapClick makes it the first polygon vertex, because
        // selectPointAble starts out true.
        if (intentData != null && intentData.getLocation() != null) {
            onMapClick(new LatLng(intentData.getLocation().getLat(), intentData.getLocation().getLng()));
        }
    }

    @Override
    protected void setupView() {
        super.setupView();
        // A true result means no TPoiInfo arrived; the error dialog finishes the page, so the
        // views are not bound and no time range is shown.
        if (getIntentData()) {
            return;
        }

        ivBack = findViewById(R.id.ivBack);
        llCarDesc = findViewById(R.id.llCarDesc);
        tvClear = findViewById(R.id.tvClear);
        tvRevocation = findViewById(R.id.tvRevocation);
        // This id comes from a different module's R class, and the click switch below matches on
        // the same constant.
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

        // The range is stored as strings on intentData and is converted to milliseconds only for
        // display.
        long st = TimeUtil.INSTANCE.date2time(intentData.getStartTime());
        long et = TimeUtil.INSTANCE.date2time(intentData.getEndTime());
        setTime(st, et);
    }

    @Override
    protected void setupListener() {
        super.setupListener();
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

    /**
     * The page's input. Its start and end strings are sent with every area query, and the time
     * picker rewrites them in place.
     */
    private TPoiInfo intentData;
    private TextView titleNum;
    private NoDataView noDataView;

    /**
     * Switches the sheet to full-list mode: it expands the sheet, shows the full-mode bar, hides
     * the preview toggle and the look-all button, and resizes the sheet and the list to the map's
     * height.
     */
    private void full() {
        flLayout.setVisibility(View.VISIBLE);
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        rlBarFull.setVisibility(View.VISIBLE);
        ivDown.setVisibility(View.GONE);
        tvLookAll.setVisibility(View.GONE);

        // Full mode puts the filter tabs under the drag handle and the list frame under the tabs,
        // which reverses the order that notFull sets.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) filterView.getLayoutParams();
        lp.addRule(RelativeLayout.BELOW, R.id.gesture_layout);
        filterView.setLayoutParams(lp);
        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) flLayout.getLayoutParams();
        lp2.addRule(RelativeLayout.BELOW, R.id.filterView);
        flLayout.setLayoutParams(lp2);

        int margin = DensityUtils.dp2px(activity, 10);

        int defaultH = DensityUtils.dp2px(activity, 500);
        int h = defaultH;
        int height = gestureLayout.getMeasuredHeight();
        int height2 = filterView.getMeasuredHeight();
        int height3 = tvLookAll.getMeasuredHeight();

        // Adding 10dp first makes the check true for any measured height above zero. Example: map
        // 1500px, margin 30px, headers 100+120+80: h = 1530-300 = 1230, and fH ends as 1530.
        int mapHeight = this.map.getMeasuredHeight();
        mapHeight = mapHeight + margin;
        if (mapHeight > margin) {
            h = mapHeight - height - height2 - height3;
        }

        // If the three header views are taller than the map, h goes negative and the 500dp default
        // is used instead; an unmeasured map also leaves h at 500dp.
        int fH = defaultH;
        if (h >= 0) {
            fH = h;
        }
        fH = fH + height2 + height + height3;
        ViewGroup.LayoutParams lp3 = bottomSheetLayout.getLayoutParams();
        lp3.height = fH;
        bottomSheetLayout.setLayoutParams(lp3);
        sheetBehavior.setPeekHeight(fH);

        // The replacement layout manager fixes the list's measured height to the space left under
        // the headers, or to the screen height when the map has not been measured yet.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity) {
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                int screenH = DensityUtils.getScreenHeight(activity);
                int margin = DensityUtils.dp2px(activity, 10);

                int height = gestureLayout.getMeasuredHeight();
                int height2 = filterView.getMeasuredHeight();
                int height3 = tvLookAll.getMeasuredHeight();

                int mapHeight = map.getMeasuredHeight();
                mapHeight = mapHeight + margin;
                int h = screenH;
                if (mapHeight > margin) {
                    h = mapHeight - height - height2 - height3;
                }
                setMeasuredDimension(widthSpec, h);
            }
        };
        recycler.setLayoutManager(linearLayoutManager);
    }

    /**
     * Returns the sheet to collapsed preview mode. The preview frame reappears only if the user
     * had not hidden it with the down arrow.
     */
    private void notFull() {
        flLayout.setVisibility(isShowPreview ? View.VISIBLE : View.GONE);
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        rlBarFull.setVisibility(View.GONE);
        ivDown.setVisibility(View.VISIBLE);
        tvLookAll.setVisibility(View.VISIBLE);

        // Restores the order tabs-under-look-all and list-frame-under-handle that full() swapped.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) filterView.getLayoutParams();
        lp.addRule(RelativeLayout.BELOW, R.id.tvLookAll);
        filterView.setLayoutParams(lp);
        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) flLayout.getLayoutParams();
        lp2.addRule(RelativeLayout.BELOW, R.id.gesture_layout);
        flLayout.setLayoutParams(lp2);

        int h = DensityUtils.dp2px(activity, 220);
        int height = gestureLayout.getMeasuredHeight();
        int height2 = filterView.getMeasuredHeight();
        int height3 = tvLookAll.getMeasuredHeight();

        // With the preview hidden, only the three header views stay above the fold. Example: 220dp
        // at density 3 is 660px, plus 300px of headers, giving a peek of 960px.
        int fH = h;
        if (!isShowPreview) {
            fH = 0;
        }
        fH = fH + height2 + height + height3;
        sheetBehavior.setPeekHeight(fH);

        // In preview mode the list is always measured at exactly 220dp tall, matching the peek
        // height used above.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity) {
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                setMeasuredDimension(widthSpec, DensityUtils.dp2px(activity, 220));
            }
        };
        recycler.setLayoutManager(linearLayoutManager);
    }

    /**
     * 撤销
     */
    private void revocation() {
        // Undo needs all three vertex stores to be non-empty; otherwise it only hides the result
        // panel below.
        if (ids.size() > 0
                && markers.size() > 0
                && latlngs.size() > 0) {
            // The last marker in the list is the most recent tap, and its id is the key for its
            // coordinates in latlngs.
            Marker marker = markers.get(markers.size() - 1);
            String key = marker.getId();
            latlngs.remove(key);
            ids.remove(ids.size() - 1);
            markers.remove(marker);

            // Undo reopens drawing and goes back to the all tab, so a confirmed area goes back to
            // being editable.
            selectPointAble = true;
            setIndicator(0);
            if (map != null && baidumap != null) {
                // clear removes every overlay, including the polyline, the polygon and the car
                // items, so the remaining vertices must be redrawn below.
                baidumap.clear();
            }

            theCarDataList.clear();
            carDataList.clear();
            if (null != recycleUrbanCarMapAdapter) {
                recycleUrbanCarMapAdapter.notifyDataSetChanged();
            }

            // Redrawn markers get new IDs, so ids, latlngs and markers are rebuilt in tap order.
            List<String> oldIds = new ArrayList<>(ids);
            Map<String, LatLng> oldLatlngs = new HashMap<>(latlngs);
            ids.clear();
            latlngs.clear();
            markers.clear();
            for (String oldId : oldIds) {
                LatLng latlng = oldLatlngs.get(oldId);
                if (latlng == null) {
                    continue;
                }
                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.point);
                MarkerOptions option = new MarkerOptions()
                        .position(latlng).icon(bitmap)
                        .zIndex(5)
                        .draggable(true);
                //在地图上添加Marker，并显示
                Marker newMarker = (Marker) baidumap.addOverlay(option);
                markers.add(newMarker);
                latlngs.put(newMarker.getId(), latlng);
                ids.add(newMarker.getId());
            }
            // At least two vertices are needed for a line, and drawLine adds the filled polygon
            // only from three up.
            if (ids.size() >= 2) {
                drawLine();
            }
        }

        // Runs even when there was nothing to undo.
        llCarDesc.setVisibility(View.GONE);
    }

    private KayoTimePicker timePicker;

    /**
     * The picker is built once, on first open, with the range intentData held then; later opens
     * reuse the same instance.
     */
    private void timePicker() {
        if (timePicker == null) {
            timePicker = new KayoTimePicker(activity)
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .setTimeTypeShow(new boolean[]{true, true, true, true, true, false})
                    .setMaxTime(TimeUtils.getTodayEnd())
                    .setStartTime(intentData.getStartTime())
                    .setEndTime(intentData.getEndTime())
                    .setShowEndTime(true)
                    .showWeek(false)
                    .setTitle("请选择日期")
                    .setOnTimeResult(new KayoTimePicker.TimeResult() {
                        @Override
                        public void onTime(String st, String et) {
                            // The new range is written back to intentData, so later queries and
                            // the car-line page use it.
                            intentData.setStartTime(st);
                            intentData.setEndTime(et);
                            setTime(TimeUtil.INSTANCE.date2time(st), TimeUtil.INSTANCE.date2time(et));
                            // Re-runs the area query with the new range; with fewer than three
                            // vertices this only shows the "select an area" toast.
                            drawCycle(true);
                        }

                        @Override
                        public void onCancel(String st, String et) {

                        }
                    });
        }
        timePicker.show();
    }

    private void drawCycle(boolean drawPoints) {
        // An area needs at least three vertices; with null, empty or two points, the user is told
        // to draw the area first.
        if (SysUtil.isListEmpty(ids) || ids.size() <= 2) {
            ToastUtils.showOnceShort(activity, "请勾选查车区域");
        } else {
            drawPolygonPoints(drawPoints);
            // Syncs sheet visibility with the result panel after the query has been started.
            setVG();
        }
    }

    /**
     * Formats both times with a fixed pattern and cuts fixed character ranges from it, so it
     * depends on that exact layout.
     */
    private void setTime(long st, long et) {
        String sdate = DateTimeUtil.INSTANCE.time2str("yyyy年MM月dd日 HH:mm:ss", st);
        String edate = DateTimeUtil.INSTANCE.time2str("yyyy年MM月dd日 HH:mm:ss", et);
        // In the formatted pattern, characters 5 to 10 are the month-day part and characters 12 to
        // 16 are hours:minutes; character 11 is the space.
        tvMonthDayStart.setText(sdate.substring(5, 11));
        tvHourStart.setText(sdate.substring(12, 17));
        tvMonthDayEnd.setText(edate.substring(5, 11));
        tvHourEnd.setText(edate.substring(12, 17));
        // Whole days by integer division, plus one. Example: a 36-hour range gives 1, shown as
        // about 2 days; a 5-hour range gives 0, shown as about 1 day.
        Long interval = (et - st) / (1000 * 60 * 60 * 24);
        tvInterval.setText(String.format("约%d天", interval + 1));

    }

    private void initView() {
        initBottomSheet();
        initIndicator();
    }

    private View btnAllLine;
    private View btnStopLine;
    private View btnStopLine2;
    private View btnPassLine;
    private TextView btnAllTitle;
    private TextView btnStopTitle;
    private TextView btnStopTitle2;
    private TextView btnPassTitle;
    private RelativeLayout btnAll;
    private RelativeLayout btnStop;
    private RelativeLayout btnStop2;
    private RelativeLayout btnPass;

    /**
     * Binds the four filter tabs. Each tab sets queryType and then re-filters the results already
     * loaded, without a new request, because queryData(false) returns before the network step.
     */
    private void initIndicator() {
        btnAll = findViewById(R.id.btnAll);
        btnAllTitle = findViewById(R.id.btnAllTitle);
        btnAllLine = findViewById(R.id.btnAllLine);
        btnStop = findViewById(R.id.btnStop);
        btnStopTitle = findViewById(R.id.btnStopTitle);
        btnStopLine = findViewById(R.id.btnStopLine);
        btnStop2 = findViewById(R.id.btnStop2);
        btnStopTitle2 = findViewById(R.id.btnStopTitle2);
        btnStopLine2 = findViewById(R.id.btnStopLine2);
        btnPass = findViewById(R.id.btnPass);
        btnPassTitle = findViewById(R.id.btnPassTitle);
        btnPassLine = findViewById(R.id.btnPassLine);

        btnAll.setOnClickListener(v -> {
            setIndicator(0);
            queryData(false);
        });
        btnStop.setOnClickListener(v -> {
            setIndicator(1);
            queryData(false);
        });
        btnStop2.setOnClickListener(v -> {
            setIndicator(2);
            queryData(false);
        });
        btnPass.setOnClickListener(v -> {
            setIndicator(3);
            queryData(false);
        });

        // The second stop tab is shown only when KayoUtils.useNewCarMap() returns true.
        if (KayoUtils.useNewCarMap()) {
            btnStop2.setVisibility(View.VISIBLE);
        } else {
            btnStop2.setVisibility(View.GONE);
        }
    }

    /**
     * Highlights one tab and sets queryType from the index: 0 to typeAll, 1 to typeStop, 2 to
     * typeStop2, 3 to typeAfter. Any other index clears every highlight and leaves queryType
     * unchanged.
     */
    private void setIndicator(int index) {
        // Returns quietly until initIndicator has run, so revocation and mapClear can call this
        // before the tabs exist.
        if (btnAll == null) {
            return;
        }
        // Looks the tab views up again on every call, even though initIndicator has already stored
        // them.
        btnAll = findViewById(R.id.btnAll);
        btnAllTitle = findViewById(R.id.btnAllTitle);
        btnAllLine = findViewById(R.id.btnAllLine);
        btnStop = findViewById(R.id.btnStop);
        btnStopTitle = findViewById(R.id.btnStopTitle);
        btnStopLine = findViewById(R.id.btnStopLine);
        btnStop2 = findViewById(R.id.btnStop2);
        btnStopTitle2 = findViewById(R.id.btnStopTitle2);
        btnStopLine2 = findViewById(R.id.btnStopLine2);
        btnPass = findViewById(R.id.btnPass);
        btnPassTitle = findViewById(R.id.btnPassTitle);
        btnPassLine = findViewById(R.id.btnPassLine);

        btnAllTitle.setTextColor(KayoUtils.getColor(R.color.colorIndicatorDark));
        btnStopTitle.setTextColor(KayoUtils.getColor(R.color.colorIndicatorDark));
        btnStopTitle2.setTextColor(KayoUtils.getColor(R.color.colorIndicatorDark));
        btnPassTitle.setTextColor(KayoUtils.getColor(R.color.colorIndicatorDark));
        btnAllLine.setVisibility(View.INVISIBLE);
        btnStopLine.setVisibility(View.INVISIBLE);
        btnStopLine2.setVisibility(View.INVISIBLE);
        btnPassLine.setVisibility(View.INVISIBLE);
        if (index == 0) {
            queryType = typeAll;
            btnAllTitle.setTextColor(KayoUtils.getColor(R.color.colorAccent));
            btnAllLine.setVisibility(View.VISIBLE);
        } else if (1 == index) {
            queryType = typeStop;
            btnStopTitle.setTextColor(KayoUtils.getColor(R.color.colorAccent));
            btnStopLine.setVisibility(View.VISIBLE);
        } else if (2 == index) {
            queryType = typeStop2;
            btnStopTitle2.setTextColor(KayoUtils.getColor(R.color.colorAccent));
            btnStopLine2.setVisibility(View.VISIBLE);
        } else if (3 == index) {
            queryType = typeAfter;
            btnPassTitle.setTextColor(KayoUtils.getColor(R.color.colorAccent));
            btnPassLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取上一个页面传过来的数据
     */
    private boolean getIntentData() {
        Object intentSerializable = IntentUtils.getIntentData(activity);
        if (intentSerializable != null && intentSerializable instanceof TPoiInfo) {
            intentData = (TPoiInfo) intentSerializable;
        } else {
            DialogUtils.showErrorDialog(activity, "错误提示", "数据错误，点击确认退出次页面", () -> {
                finish();
            });
            return true;
        }
        return false;
    }

    @Override
    public void httpCallBackListener(int type, int code, Object object) {
        // Only the car-map list response is handled; other request types are ignored here.
        if (type == PlatformDefine.MSG_GET_CAR_MAP_LIST) {
            // Showing the result panel also hides undo, since a query has now run against the
            // confirmed area.
            llCarDesc.setVisibility(View.VISIBLE);
            tvRevocation.setVisibility(View.GONE);
            RetData<List<CarMapData>> annualCardRetData = (RetData<List<CarMapData>>) object;
            List<CarMapData> list = annualCardRetData.getData();

            // Both lists are emptied and the adapter notified before refilling, so a null or empty
            // response leaves an empty list and zeroed views.
            theCarDataList.clear();
            carDataList.clear();
            recycleUrbanCarMapAdapter.notifyDataSetChanged();
            if (!SysUtil.isListEmpty(list)) {
                theCarDataList.addAll(list);
                carDataList.addAll(theCarDataList);
                recycleUrbanCarMapAdapter.notifyDataSetChanged();

                int stop = 0;
                int stop2 = 0;
                int after = 0;
                // Each car is counted in one bucket only, checked in the order stop, stop2, after.
                // The tab counts follow that order, while the filters in queryData test one flag
                // each.
                for (CarMapData data : list) {
                    if (data.isIs_stop()) {
                        stop = stop + 1;
                    } else if (data.isIs_stop2()) {
                        stop2 = stop2 + 1;
                    } else if (data.isIs_after()) {
                        after = after + 1;
                    }
                }
                btnAllTitle.setText("全部 " + list.size());
                btnStopTitle.setText("停靠 " + stop);
                btnStopTitle2.setText("经停 " + stop2);
                btnPassTitle.setText("经过 " + after);
            }
            // Shows the unfiltered count at this point; the tab re-filter below may overwrite it.
            titleNum.setText("共" + carDataList.size() + "辆车");

            // false tells drawPoints to collapse and show the sheet before adding cluster items.
            drawPoints(false);

            DialogUtils.hideProgressDialog(activity);
            setNoData();

            // Re-applies the current tab to the new results. queryData(false) with no drawPoints
            // flag only filters locally, so this cannot start another request. Any unknown
            // queryType falls to the pass tab.
            if (queryType == typeAll) {
                setIndicator(0);
                queryData(false);
            } else if (queryType == typeStop) {
                setIndicator(1);
                queryData(false);
            } else if (queryType == typeStop2) {
                setIndicator(2);
                queryData(false);
            } else {
                setIndicator(3);
                queryData(false);
            }
        }
    }

    /**
     * The empty-state view follows the filtered list, not the full result.
     */
    private void setNoData() {
        noDataView.setVisibility((!SysUtil.isListEmpty(carDataList)) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void httpCallBackListenerError(int type, int code, Object object) {
        hideDialog();
    }

    private BaiduMap baidumap;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    private BitmapDescriptor bitmap;
    private BitmapDescriptor bitmap2;
    private BitmapDescriptor bitmap3;

    /**
     * Sets up the map, the car icons, location tracking and the cluster manager. It must run
     * before anything that draws markers or touches baidumap or clusterManager.
     */
    private void initMap() {
        map = findViewById(R.id.bmapView);
        baidumap = map.getMap();
        map.showZoomControls(false);
        // The activity is registered first, then the cluster manager is registered below for both
        // camera changes and marker clicks.
        baidumap.setOnMarkerClickListener(this);
        baidumap.setOnMapClickListener(this);
        baidumap.setOnMarkerDragListener(this);
        // Blue, yellow and red car icons, chosen per car by getBitmapDescriptor.
        bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_urban_car_marker_blue);
        bitmap2 = BitmapDescriptorFactory.fromResource(R.drawable.icon_urban_car_marker_yellow);
        bitmap3 = BitmapDescriptorFactory.fromResource(R.drawable.icon_urban_car_marker_red);
        // Makes the first location fix move the camera once, handled in MyLocationListenner.
        isFirstLoc = true;

        initLocation();

        clusterManager = new ClusterManager<VMCarItem>(activity, baidumap);
        baidumap.setOnMapStatusChangeListener(clusterManager);
        baidumap.setOnMarkerClickListener(clusterManager);
        // Tilt and rotation gestures are turned off, so the map stays flat and north-up.
        baidumap.getUiSettings().setOverlookingGesturesEnabled(false);
        baidumap.getUiSettings().setRotateGesturesEnabled(false);

        clusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<VMCarItem>() {
            @Override
            public boolean onClusterClick(Cluster<VMCarItem> cluster) {
                return false;
            }
        });
        clusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<VMCarItem>() {
            @Override
            public boolean onClusterItemClick(VMCarItem item) {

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
     * Animates to the last known device fix at zoom 15; it does nothing until one fix has arrived.
     */
    private void centerToMyLocation() {
        if (currlocation != null) {
            LatLng latLng = new LatLng(currlocation.getLatitude(), currlocation.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(latLng).zoom(15.0f);
            baidumap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    private SensorManager mSensorManager;

    /**
     * Starts the location layer and a location client that reports GPS-enabled fixes in bd09ll
     * coordinates, delivered to myListener.
     */
    private void initLocation() {
        try {
            mSensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);

            mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
            baidumap.setCompassPosition(new Point(DensityUtils.dp2px(activity, 30), DensityUtils.dp2px(activity, 150)));
            // 开启定位图层
            baidumap.setMyLocationEnabled(true);
            mLocClient = new LocationClient(activity);
            mLocClient.registerLocationListener(myListener);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true); // 打开gps
            option.setCoorType("bd09ll"); // 设置坐标类型
            // Asks for a new fix every 1000 ms, so the listener keeps running until onStop stops
            // the client.
            option.setScanSpan(1000);
            mLocClient.setLocOption(option);
            mLocClient.start();
        } catch (Exception e) {
            // Any setup failure is rethrown unchecked, which ends the activity's creation.
            throw new RuntimeException(e);
        }
    }

    LocationClient mLocClient;
    /**
     * Set to true in initMap and cleared after the first fix has moved the camera.
     */
    boolean isFirstLoc = false; // 是否首次定位


    public MyLocationListenner myListener = new MyLocationListenner();
    // 弹出窗口
    private InfoWindow mInfoWindow;
    /**
     * Holds the vertex markers added by addMarler, addMarlerPoint and the revocation rebuild.
     * queryData removes every marker in it before redrawing.
     */
    List<Marker> markers = new ArrayList<Marker>();

    /**
     * 定位SDK监听函数
     */
    private class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            Log.d("aaa", "位置：" + location.getLongitude());
            MyLocationData locData = null;

            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(location.getDirection()).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();

            baidumap.setMyLocationData(locData);
            if (isFirstLoc) {
                if (intentData != null && intentData.getLocation() != null) {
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
            // Kept so that centerToMyLocation can move to the newest fix.
            currlocation = location;
        }
    }

    public BDLocation currlocation;
    public double mLatitude;
    public double mLongitude;

    private void clearPoints() {

    }

    /**
     * 加载搜索数据与标记
     */
    private void drawPoints(List<CarMapData> list) {
        if (!SysUtil.isListEmpty(list)) {
            for (final CarMapData data : list) {
                LatLng mapPoi = new LatLng(data.getLat(), data.getLng());
                if (SysUtil.isStrEmpty(data.getPlate_num())) {
                }
                // Heading minus 90 is used as the icon rotation. Example: direction 90 gives
                // rotation 0, and direction 0 gives -90.
                MarkerOptions options = new MarkerOptions()
                        .position(mapPoi)
                        .icon(getBitmapDescriptor(data))
                        .zIndex(5)
                        .draggable(false)
                        .flat(true)
                        .anchor(0.5f, 0.5f)
                        .rotate(data.getDirection() - 90);

                options.animateType(MarkerOptions.MarkerAnimateType.grow);
                Marker marker = (Marker) baidumap.addOverlay(options);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                marker.setExtraInfo(bundle);
                markers.add(marker);
            }
        }
    }

    /**
     * Adds a red-tinted dot marker for a CarMapXnData item, rendered from a layout view into a
     * bitmap, and keeps it in xnMarkerList.
     */
    private void addXnMarler(CarMapXnData data) {
        View view = LayoutInflater.from(activity).inflate(R.layout.wj_map_dot, null);
        ImageView dotInfo = view.findViewById(R.id.dotInfo);
        ColorStateList csl = ColorStateList.valueOf(KayoUtils.getColor(R.color.red));
        dotInfo.setImageTintList(csl);
        // Items where either coordinate is exactly 0 are skipped.
        if (0 != data.getLat() && 0 != data.getLng()) {
            LatLng mapPoi = new LatLng(data.getLat(), data.getLng());
            MarkerOptions markerOption = new MarkerOptions()
                    .flat(true).anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory
                            .fromBitmap(BaiduMapUtils.getViewBitmap(view)))
                    .position(mapPoi).rotate(0);
            Marker marker = (Marker) baidumap.addOverlay(markerOption);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", data);
            marker.setExtraInfo(bundle);
            xnMarkerList.add(marker);
        }
    }


    private Marker marker;
    private ImageView ivBack;

    /**
     * The list the adapter was built with. It is only cleared and refilled in place, never
     * reassigned, so the adapter keeps seeing changes.
     */
    private List<CarMapData> carDataList = new ArrayList<>();
    /**
     * The full last server result; each tab filter copies from it into carDataList.
     */
    private List<CarMapData> theCarDataList = new ArrayList<>();
    private RecyclerView recycler;
    private LinearLayout llCarDesc;
    private TextView tvClear;
    private TextView tvRevocation;
    private TextView tvConfirm;
    private LinearLayout llTimePicker;
    private TextView tvMonthDayStart;
    private TextView tvHourStart;
    private TextView tvMonthDayEnd;
    private TextView tvHourEnd;
    private TextView tvInterval;
    private TextView tvLookAll;
    private ImageView ivDown;
    private FrameLayout flLayout;
    private TextView tvExport;
    private RelativeLayout rlBarFull;
    private ImageView ivSheetBack;
    private RelativeLayout bottomSheetLayout;
    private View gestureLayout;
    private View filterView;
    private RecycleUrbanCarMapAdapter recycleUrbanCarMapAdapter;
    private BottomSheetBehavior sheetBehavior;

    private int size;

    /**
     * Binds the sheet, its headers and the list. Selecting a row highlights it and focuses its car
     * on the map.
     */
    private void initBottomSheet() {
        bottomSheetLayout = findViewById(R.id.bottom_sheet_layout);
        gestureLayout = (View) findViewById(R.id.gesture_layout);
        filterView = (View) findViewById(R.id.filterView);
        sheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
        titleNum = (TextView) findViewById(R.id.titleNum);
        noDataView = (NoDataView) findViewById(R.id.noDataView);
        // Having a listener makes the sheet clickable, so taps on it are consumed by the sheet
        // instead of reaching views behind it.
        bottomSheetLayout.setOnClickListener(v -> {

        });

        // Hides the sheet until a result panel is visible.
        setVG();
        recycler = findViewById(R.id.recycler);
        recycleUrbanCarMapAdapter = new RecycleUrbanCarMapAdapter(activity, carDataList);
        ViewUtils.initRecycleView(recycler, recycleUrbanCarMapAdapter, true);
        recycleUrbanCarMapAdapter.setOnItemClick(item -> {
            CarMapData data = (CarMapData) item;
            checkCarMapData(data);
        });

        // The form button first selects and centers the car. It then waits 600 ms behind a
        // progress dialog before opening the car-line page.
        recycleUrbanCarMapAdapter.setOnFormDataClick(data -> {
            checkCarMapData(data);
            DialogUtils.showProgressDialog(activity);
            recycler.postDelayed(() -> {
                gotoCarMapLines(data);
                DialogUtils.hideProgressDialog(activity);
            }, 600);
        });
    }

    /**
     * The sheet is visible only while the result panel is; a GONE panel makes the sheet INVISIBLE,
     * so it keeps its layout size.
     */
    private void setVG() {
        boolean descHidden = llCarDesc.getVisibility() == View.GONE;
        bottomSheetLayout.setVisibility(descHidden ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Stamps the car with the page's current time range and index 1, then routes to the car-line
     * page with the car as a serializable extra.
     */
    private void gotoCarMapLines(CarMapData data) {
        data.setStartTime(intentData.getStartTime());
        data.setEndTime(intentData.getEndTime());
        data.setIndex(1);

        ARouterIntent.startActivityWithSerializable("/carMapMvc/CarMapLineActivity", data);
    }

    private ClusterManager<VMCarItem> clusterManager;
    private ArrayList<VMCarItem> clusterList = new ArrayList<>();
    TPoiInfo thePoiInfo;

    private void addThePoiInfo(boolean show) {
        if (intentData != null) {
            addMarler(intentData, show);
        }
    }

    /**
     * Marks the row whose time and plate match as checked, then finds the cluster item for that
     * car and opens its info window, moving the camera to it.
     */
    private void checkCarMapData(CarMapData data) {
        if (!SysUtil.isListEmpty(carDataList)) {
            for (CarMapData carData : carDataList) {
                carData.setChecked(false);
                if (carData.getTime() == data.getTime()
                        && SysUtil.equals(carData.getPlate_num(), data.getPlate_num())) {
                    carData.setChecked(true);
                }
            }
            recycleUrbanCarMapAdapter.notifyDataSetChanged();
        }

        // Only the first cluster item whose extras match on time and plate is shown.
        for (VMCarItem item : clusterList) {
            Bundle bundle = item.getExtraInfo();
            if (bundle == null) {
                continue;
            }
            CarMapData d = (CarMapData) bundle.get("data");
            if (d != null
                    && d.getTime() == data.getTime()
                    && SysUtil.equals(d.getPlate_num(), data.getPlate_num())) {
                showMarkInfo(item, true);
                break;
            }
        }

    }

    /**
     * Shows a car's plate and optional info in a window above a map marker. Tapping the window
     * opens the car-line page. With move set the camera zooms to the car; otherwise the matching
     * row is checked and the list scrolls to it.
     */
    private void showMarkInfo(Marker marker, boolean move) {
        Bundle bundle = marker.getExtraInfo();
        if (bundle != null) {
            CarMapData carMapData = (CarMapData) bundle.get("data");
            if (carMapData != null) {
                View view = getLayoutInflater().inflate(R.layout.custom_info_contents, null);
                TextView title = view.findViewById(R.id.title);
                TextView msg = view.findViewById(R.id.msg);
                title.setText(carMapData.getPlate_num());
                if (carMapData.getInfo() != null) {
                    msg.setVisibility(View.VISIBLE);
                    msg.setText(carMapData.getInfoStr());
                }

                showInfo(view, marker.getPosition(), new InfoWindow.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick() {
                        gotoCarMapLines(carMapData);
                    }
                });

                if (move) {
                    LatLng mapPoi = new LatLng(carMapData.getLat(), carMapData.getLng());
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(mapPoi).zoom(15.0f);
                    baidumap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                } else {
                    if (!SysUtil.isListEmpty(carDataList)) {
                        // If no row matches, position stays 0 and the list scrolls to the top.
                        int position = 0;
                        int index = 0;
                        for (CarMapData carData : carDataList) {
                            carData.setChecked(false);
                            if (carData.getTime() == carMapData.getTime()
                                    && SysUtil.equals(carData.getPlate_num(), carMapData.getPlate_num())) {
                                carData.setChecked(true);
                                position = index;
                            }
                            index = index + 1;
                        }
                        int c = sheetBehavior.getState();
                        recycleUrbanCarMapAdapter.notifyDataSetChanged();
                        recycler.scrollToPosition(position);
                    }
                }
            }

        }
    }

    /**
     * Same flow as the Marker version, for a cluster item, reading the car from the item's extras.
     */
    private void showMarkInfo(VMCarItem item, boolean move) {
        Bundle bundle = item.getExtraInfo();
        if (bundle != null) {
            CarMapData carMapData = (CarMapData) bundle.get("data");
            if (carMapData != null) {
                View view = getLayoutInflater().inflate(R.layout.custom_info_contents, null);
                TextView title = view.findViewById(R.id.title);
                TextView msg = view.findViewById(R.id.msg);
                title.setText(carMapData.getPlate_num());
                if (carMapData.getInfo() != null) {
                    msg.setVisibility(View.VISIBLE);
                    msg.setText(carMapData.getInfoStr());
                }

                showInfo(view, item.getPosition(), new InfoWindow.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick() {
                        gotoCarMapLines(carMapData);
                    }
                });

                if (move) {
                    LatLng mapPoi = new LatLng(carMapData.getLat(), carMapData.getLng());
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(mapPoi).zoom(15.0f);
                    baidumap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                } else {
                    if (!SysUtil.isListEmpty(carDataList)) {
                        int position = 0;
                        int index = 0;
                        for (CarMapData carData : carDataList) {
                            carData.setChecked(false);
                            if (carData.getTime() == carMapData.getTime()
                                    && SysUtil.equals(carData.getPlate_num(), carMapData.getPlate_num())) {
                                carData.setChecked(true);
                                position = index;
                            }
                            index = index + 1;
                        }
                        int c = sheetBehavior.getState();
                        recycleUrbanCarMapAdapter.notifyDataSetChanged();
                        recycler.scrollToPosition(position);
                    }
                }
            }

        }
    }

    /**
     * Shows a single info window drawn from the given view, lifted 57 pixels above the point.
     * Showing a new window replaces the previous one.
     */
    private void showInfo(View customContentsView, LatLng pt, InfoWindow.OnInfoWindowClickListener infoWindowClickListener) {
        InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(customContentsView), pt, -57, infoWindowClickListener);
        baidumap.showInfoWindow(mInfoWindow);
    }

    /**
     * Shows a place's name and address in a window; tapping it does nothing. With move set, the
     * camera centers on the place at zoom 15.
     */
    private void showMarkInfo(PoiInfo poiInfo, boolean move) {
        if (poiInfo != null) {
            View view = getLayoutInflater().inflate(R.layout.custom_info_contents, null);
            TextView title = view.findViewById(R.id.title);
            TextView msg = view.findViewById(R.id.msg);
            title.setText(poiInfo.getName());
            if (poiInfo.getAddress() != null) {
                msg.setVisibility(View.VISIBLE);
                msg.setText(poiInfo.getAddress());
            }
            LatLng latLng = poiInfo.getLocation();
            InfoWindow.OnInfoWindowClickListener markerInfoWindow = new InfoWindow.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick() {

                }
            };
            InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), latLng, -57, markerInfoWindow);

            baidumap.showInfoWindow(mInfoWindow);
            if (move) {
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(latLng).zoom(15.0f);
                baidumap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }
    }

    /**
     * Vertex marker ids in tap order. This order decides the outline drawn and the polygon sent to
     * the server.
     */
    private List<String> ids = new ArrayList<>();


    /**
     * Adds a fixed, centered vertex marker for a confirmed area. It is added to markers but not to
     * ids or latlngs, so it is not part of the editable outline.
     */
    private void addMarlerPoint(double latitude, double longitude) {
        //定义Maker坐标点
        LatLng point = new LatLng(latitude, longitude);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_location_point);
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions()
                .position(point).icon(bitmap)
                .zIndex(5)
                .flat(true)
                .anchor(0.5f, 0.5f)
                .draggable(true);
        marker = (Marker) baidumap.addOverlay(option);

        markers.add(marker);
    }

    /**
     * Adds an editable, draggable vertex. The marker's id is both its position in ids and its key
     * in latlngs, which is what revocation and drag handling depend on.
     */
    private void addMarler(double latitude, double longitude) {
        //定义Maker坐标点
        LatLng point = new LatLng(latitude, longitude);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.point);
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions()
                .position(point).icon(bitmap)
                .zIndex(5)
                .draggable(true);
        marker = (Marker) baidumap.addOverlay(option);

        markers.add(marker);
        String key = marker.getId();

        latlngs.put(key, new LatLng(latitude, longitude));
        ids.add(key);
    }

    /**
     * Marks a place with a pin and opens its info window. Nothing happens if the place has no
     * location; the pin is not stored in markers or ids.
     */
    private void addMarler(TPoiInfo poiInfo, boolean isMove) {
        if (poiInfo.getLocation() == null) {
            return;
        }
        //定义Maker坐标点
        LatLng point = new LatLng(poiInfo.getLocation().getLat(), poiInfo.getLocation().getLng());
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.point);
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions()
                .position(point).icon(bitmap)
                .zIndex(5)
                .draggable(true);
        marker = (Marker) baidumap.addOverlay(option);

        PoiInfo thePoiInfo = new PoiInfo();
        thePoiInfo.setAddress(poiInfo.getAddress());
        thePoiInfo.setLocation(new LatLng(poiInfo.getLocation().getLat(), poiInfo.getLocation().getLng()));
        thePoiInfo.setName(poiInfo.getName());

        showMarkInfo(thePoiInfo, isMove);
    }

    /**
     * 根据RecyclerView获取bitmap 图片
     */
    public static Bitmap shotRecyclerView(RecyclerView view) {
        Bitmap bigBitmap = null;
        RecyclerView.Adapter adapter = view.getAdapter();
        if (adapter != null) {
            int size = adapter.getItemCount();
            int height = 0;
            Paint paint = new Paint();
            int iHeight = 0;
            // The cache limit is one eighth of max memory in KB. With LruCache's default sizing,
            // each entry counts as one.
            final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
            final int cacheSize = maxMemory / 8;
            LruCache<String, Bitmap> bitmaCache = new LruCache<>(cacheSize);
            for (int i = 0; i < size; i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                // Each row is measured at the list's exact width and its own natural height, then
                // laid out, so its drawing cache can be built without being attached.
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                Bitmap drawingCache = holder.itemView.getDrawingCache();
                if (drawingCache != null) {
                    bitmaCache.put(String.valueOf(i), drawingCache);
                }
                height += holder.itemView.getMeasuredHeight();
            }
            // Total height is the sum of the row heights; dealShare reaches this only when the
            // list is not empty.
            bigBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas bigCanvas = new Canvas(bigBitmap);
            Drawable lBackground = view.getBackground();
            if (lBackground instanceof ColorDrawable) {
                ColorDrawable lColorDrawable = (ColorDrawable) lBackground;
                int lColor = lColorDrawable.getColor();
                bigCanvas.drawColor(lColor);
            }
            // Rows are drawn top to bottom, each offset by the heights already drawn, and each row
            // bitmap is recycled once copied.
            for (int i = 0; i < size; i++) {
                Bitmap bitmap = bitmaCache.get(String.valueOf(i));
                bigCanvas.drawBitmap(bitmap, 0f, iHeight, paint);
                iHeight += bitmap.getHeight();
                bitmap.recycle();
            }
        }
        return bigBitmap;
    }

    /**
     * With fewer than 60 cars the user picks an image or an Excel file; 60 or more always export
     * Excel. An empty list only shows a toast.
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

    /**
     * Renders the list to a bitmap and saves it as a JPEG in the cache directory, replacing any
     * earlier file, then opens the share chooser. Both steps run on the UI thread.
     */
    private void exportImg() {
        // 获取并保存截图
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = shotRecyclerView(recycler);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            // Always the same file name, so each export overwrites the last one.
                            File fileShare = new File(FileUtils.getCacheDirPath1() + "sharedImage.jpeg");
                            FileUtils.deleteImgFile(fileShare);
                            if (FileUtils.saveBitmap(bitmap, FileUtils.getCacheDirPath1(), "sharedImage.jpeg")) {
                                // 发起分享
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
     * A cluster item at a fixed position that always uses the point icon and has no extras.
     */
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
            return BitmapDescriptorFactory.fromResource(R.drawable.point);
        }

        @Override
        public Bundle getExtraInfo() {
            return null;
        }
    }

    /**
     * Writes the current filtered list to an .xls file with nine header columns in the cache
     * directory, then shares it. The file is written on a ThreadManager thread, and the UI work
     * goes back through runOnUiThread.
     */
    private void exportExcel(Context context) {
        String dest = FileUtils.getCacheDirPath1();
        File file = new File(dest);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The file name and sheet name are both built from the app's name, so each export replaces
        // the previous file at the same path.
        String fileName = KayoUtils.getString(R.string.app_name) + "时空查车.xls";
        String head[] = {"车牌", "区域", "公司", "时间", "经度", "纬度", "速度(KM/H)", "是否停靠", "停靠时长"};
        String sheetName = KayoUtils.getString(R.string.app_name) + "时空查车";
        final String path = dest + fileName;
        FileUtils.deleteImgFile(new File(path));
        ThreadManager.runOnThreadLong(new Runnable() {
            @Override
            public void run() {
                ExcelUtil.initExcel(path, sheetName, head);
                ExcelUtil.writeObjListToExcel(carDataList, path, context);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.hideProgressDialog(activity);
                        showShareFile(path);
                    }
                });
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (map != null) {
            map.onSaveInstanceState(outState);
        }
        DLog.e("🐩", map == null ? "地图为空" : "地图不为空");
    }

    @Override
    public void onStart() {
        super.onStart();
        baidumap.setMyLocationEnabled(true);
        if (!mLocClient.isStarted()) {
            mLocClient.start();
        }
    }

    @Override
    public void onStop() {
        mSensorManager.unregisterListener(this);
        super.onStop();
        // 停止定位
        baidumap.setMyLocationEnabled(false);
        if (mLocClient != null && mLocClient.isStarted()) {
            mLocClient.stop();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // 退出时销毁定位
        mLocClient.stop();
        bitmap.recycle();
        bitmap.recycle();
        bitmap2.recycle();

        // 关闭定位图层
        baidumap.setMyLocationEnabled(false);
        map.onDestroy();

        latlngs.clear();
        ids.clear();
        isFirstLoc = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        map.onResume();
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }


    /**
     * Vertex coordinates keyed by marker id. Drag end replaces an entry under the same key, so the
     * vertex keeps its place in ids.
     */
    private Map<String, LatLng> latlngs = new HashMap<>();

    private Polyline mPolyline;

    /**
     * Replaces the outline polyline with one through every vertex in tap order, then refreshes the
     * filled polygon.
     */
    private void drawLine() {
        if (mPolyline != null) {
            mPolyline.remove();
        }
        List<LatLng> points = new ArrayList<LatLng>();
        // Points are read through ids, so the line follows tap order and not the HashMap's order.
        for (int i = 0; i < ids.size(); i++) {
            String key = ids.get(i);
            points.add(latlngs.get(key));
        }
        // 添加折线
        PolylineOptions ooPolyline = new PolylineOptions().width(3)
                .color(Color.parseColor("#0081FF")).points(points);
        mPolyline = (Polyline) baidumap.addOverlay(ooPolyline);

        drawPolygon();
    }

    private Polygon polygon;

    /**
     * Draws a light fill for three or more vertices, replacing the previous one; with fewer
     * vertices the old polygon is left as it is.
     */
    private void drawPolygon() {

        if (SysUtil.isListEmpty(ids) || ids.size() < 3) {
            return;
        }
        if (polygon != null) {
            polygon.remove();
        }
        List<LatLng> points = new ArrayList<LatLng>();
        for (int i = 0; i < ids.size(); i++) {
            String key = ids.get(i);
            Log.e("aaa", "key= " + key + " and value= " + latlngs.get(key).toString());
            points.add(latlngs.get(key));
        }
        // 添加Polygon
        PolygonOptions ooPloygon = new PolygonOptions()
                .points(points)
                .fillColor(Color.parseColor("#1A0081FF"));
        polygon = (Polygon) baidumap.addOverlay(ooPloygon);

    }

    /**
     * Confirms the area. It locks further taps, wipes the map and clusters, and redraws the
     * vertices as fixed points with a stroked polygon. Then it queries cars inside it.
     */
    private void drawPolygonPoints(boolean drawPoints) {
        if (SysUtil.isListEmpty(ids) || ids.size() < 3) {
            return;
        }

        // From here, map taps and undo do nothing until mapClear or revocation sets this flag
        // back.
        selectPointAble = false;

        if (polygon != null) {
            polygon.remove();
        }
        // Every overlay goes, including the draggable vertex markers; their coordinates survive in
        // latlngs for the redraw below.
        baidumap.clear();
        markers.clear();
        clearCluster();
        List<LatLng> points = new ArrayList<LatLng>();
        // 添加Polygon
        addLinePoints(points);

        // A 5-pixel opaque blue outline with a fill alpha of 0x22.
        int width = 5;
        PolygonOptions ooPolygon = new PolygonOptions()
                .points(points)
                .stroke(new Stroke(width, 0xFF1E70F4))
                .fillColor(0x221E70F4);
        polygon = (Polygon) baidumap.addOverlay(ooPolygon);

        // fromFilter is true, so on the all tab this always sends the request. On other tabs it is
        // sent only when drawPoints is true.
        queryData(true, drawPoints);
    }

    /**
     * Collects the vertex coordinates in tap order into the given list and puts a fixed point
     * marker on each. Callers that only need the markers pass a throwaway list.
     */
    private void addLinePoints(List<LatLng> points) {
        for (int i = 0; i < ids.size(); i++) {
            String key = ids.get(i);
            Log.e("aaa", "key= " + key + " and value= " + latlngs.get(key).toString());
            LatLng l = latlngs.get(key);
            points.add(l);
            if (l != null) {
                addMarlerPoint(l.latitude, l.longitude);
            }
        }
    }


    @Override
    public void onMarkerDragStart(Marker marker) {

    }

    @Override
    public void onMarkerDrag(Marker marker) {

    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        String key = marker.getId();
        Log.e("aaa", "id-->" + key);//输出id
        double latitude = marker.getPosition().latitude;
        double longitude = marker.getPosition().longitude;
        latlngs.remove(key);
        latlngs.put(key, new LatLng(latitude, longitude));
        drawLine();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Bundle bundle = marker.getExtraInfo();
        Object object = null;
        if (bundle != null) {
            object = bundle.get("data");
        }
        boolean isEvents = object instanceof CarMapXnData;
        if (object instanceof CarMapData) {
            showMarkInfo(marker, false);
        }
        // Returning true reports the click as handled for every marker.
        return true;
    }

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

    @Override
    public boolean slideBack() {
        return false;
    }

    private double latitude;
    private double longitude;

    private double la;
    private double lo;
    private boolean nearCar = false;
    private int kmNum = 1;

    private Overlay overlayCircle;

    /**
     * Draws a circle around a marker's position; a null marker is ignored.
     */
    private void drawCircle(Marker middleMarker, int radius) {
        if (middleMarker != null) {
            drawCircle(middleMarker.getPosition(), radius);
        }
    }

    /**
     * Replaces any earlier circle. The radius is given in kilometres and converted to metres: 2
     * gives 2000.
     */
    private void drawCircle(LatLng latLng, int radius) {
        if (overlayCircle != null) {
            overlayCircle.remove();
        }
        CircleOptions circle = new CircleOptions().fillColor(0x3344D766).center(latLng)
                .stroke(new Stroke(3, 0x0044D766))
                .radius(radius * 1000);
        overlayCircle = (Overlay) baidumap.addOverlay(circle);
    }

    private LatLng theLatLng;

    /**
     * Sends a one-point query at theLatLng with the radius kmNum, and does nothing while theLatLng
     * is null. The time range is sent only when fixTime is true; otherwise both are null.
     */
    private void queryCarMapList(boolean fixTime) {
        List<LatLng> list = new ArrayList<>();
        if (theLatLng == null) {
            return;
        }
        list.add(theLatLng);

        List<LocationDataLite> latLngList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            LatLng latLng = list.get(i);
            if (latLng != null) {
                LocationDataLite locationDataLite = new LocationDataLite(latLng.latitude, latLng.longitude);
                latLngList.add(locationDataLite);
            }
        }
        String startTime = null;
        String endTime = null;
        if (fixTime) {
            startTime = intentData.getStartTime();
            endTime = intentData.getEndTime();
        }
        // The literal 1 and kmNum go where queryData passes typeAll and -1.
        HttpQueryUtils.share().queryHome.getCarMapList(null, startTime, endTime, latLngList, 1, kmNum,
                this);
    }

    /**
     * Stop cars get the red icon, stop2 cars the yellow one, and all others the blue one; the stop
     * flag is checked first.
     */
    private BitmapDescriptor getBitmapDescriptor(CarMapData carMapData) {
        if (carMapData.isIs_stop()) {
            return bitmap3;
        } else if (carMapData.isIs_stop2()) {
            return bitmap2;
        } else {
            return bitmap;
        }
    }

    /**
     * Whether the list preview under the sheet headers is shown; toggled by the down arrow and
     * honoured by notFull.
     */
    private boolean isShowPreview = true;
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Routes every header and toolbar click by view id.
            switch (v.getId()) {
                case R.id.ivBack:
                    finish();
                    break;
                case R.id.tvClear:
                    llCarDesc.setVisibility(View.GONE);
                    mapClear();
                    break;
                case R.id.tvRevocation:
                    // Undo works only while the area is still editable.
                    if (selectPointAble) {
                        revocation();
                    }
                    break;
                case com.sellatra.ocr.R.id.tvConfirm:
                    drawCycle(true);
                    break;
                case R.id.llTimePicker:
                    timePicker();
                    break;
                case R.id.tvLookAll:
                    full();
                    break;
                case R.id.ivDown:
                    // Toggles the preview and recomputes the peek height the same way notFull
                    // does: 220dp plus the headers when shown, the headers only when hidden.
                    int h = DensityUtils.dp2px(activity, 220);
                    int height = gestureLayout.getMeasuredHeight();
                    int height2 = filterView.getMeasuredHeight();
                    int height3 = tvLookAll.getMeasuredHeight();

                    if (flLayout.getVisibility() == View.VISIBLE) {
                        flLayout.setVisibility(View.GONE);
                        ivDown.setImageResource(R.drawable.icn_chevron_up);
                        h = 0;
                        isShowPreview = false;
                    } else {
                        flLayout.setVisibility(View.VISIBLE);
                        ivDown.setImageResource(R.drawable.icn_chevron_down);
                        isShowPreview = true;
                    }

                    h = h + height2 + height + height3;
                    sheetBehavior.setPeekHeight(h);
                    break;
                case R.id.tvExport:
                    dealShare();
                    break;
                case R.id.ivSheetBack:
                    notFull();
                    break;
            }
        }
    };

    /**
     * Resets the page to a blank drawing state: it allows taps, selects the all tab, removes every
     * overlay, and empties the vertex stores, clusters and both car lists.
     */
    private void mapClear() {
        selectPointAble = true;
        setIndicator(0);
        if (map != null && baidumap != null) {
            baidumap.clear();
        }

        latlngs.clear();
        polygonMap.clear();
        ids.clear();
        latlngs.clear();
        markers.clear();

        clearCluster();
        clear();
        clearPoints();

        theCarDataList.clear();
        carDataList.clear();
        if (null != recycleUrbanCarMapAdapter) {
            recycleUrbanCarMapAdapter.notifyDataSetChanged();
        }
        setVG();
    }

    /**
     * Filter-only call: no area redraw flag.
     */
    private void queryData(boolean fromFilter) {
        queryData(fromFilter, false);
    }

    private Map<String, Polygon> polygonMap = new HashMap<>();

    /**
     * On the three filter tabs it copies the matching cars into carDataList and redraws. It stops
     * there unless drawPoints asks for a fresh request. On the all tab with fromFilter false it
     * copies every car and stops; with fromFilter true it goes straight to the request.
     */
    private void queryData(boolean fromFilter, boolean drawPoints) {
        if (queryType != typeAll) {
            if (queryType == typeStop) {
                carDataList.clear();
                recycleUrbanCarMapAdapter.notifyDataSetChanged();
                for (CarMapData carData : theCarDataList) {
                    carData.setChecked(false);
                    // Each filter tests one flag and clears every car's checked state, so any
                    // selection is dropped when the tab changes.
                    if (carData.isIs_stop()) {
                        carDataList.add(carData);
                    }
                }
                recycleUrbanCarMapAdapter.notifyDataSetChanged();
                titleNum.setText("共" + carDataList.size() + "辆车");
            } else if (queryType == typeStop2) {
                carDataList.clear();
                recycleUrbanCarMapAdapter.notifyDataSetChanged();
                for (CarMapData carData : theCarDataList) {
                    carData.setChecked(false);
                    if (carData.isIs_stop2()) {
                        carDataList.add(carData);
                    }
                }
                recycleUrbanCarMapAdapter.notifyDataSetChanged();
                titleNum.setText("共" + carDataList.size() + "辆车");
            } else if (queryType == typeAfter) {
                carDataList.clear();
                recycleUrbanCarMapAdapter.notifyDataSetChanged();
                for (CarMapData carData : theCarDataList) {
                    carData.setChecked(false);
                    if (carData.isIs_after()) {
                        carDataList.add(carData);
                    }
                }
                recycleUrbanCarMapAdapter.notifyDataSetChanged();
                titleNum.setText("共" + carDataList.size() + "辆车");
            }
            // The markers list holds the area's vertex points, so removing them here is why
            // addLinePoints puts them back below.
            if (!SysUtil.isListEmpty(markers)) {
                for (Marker marker : markers) {
                    marker.remove();
                }
                markers.clear();
            }
            clearCluster();
            drawPoints(true);
            // Closes any open car window, since its car may no longer be in the filtered list.
            if (baidumap != null) {
                baidumap.hideInfoWindow();
            }
            addLinePoints(new ArrayList<>());
            setNoData();
            // The area query is only sent from here when drawPolygonPoints asked for it.
            if (!drawPoints) {
                return;
            }
        } else {
            if (!fromFilter) {
                carDataList.clear();
                recycleUrbanCarMapAdapter.notifyDataSetChanged();
                for (CarMapData carData : theCarDataList) {
                    carData.setChecked(false);
                    carDataList.add(carData);
                }
                recycleUrbanCarMapAdapter.notifyDataSetChanged();
                titleNum.setText("共" + carDataList.size() + "辆车");
                if (!SysUtil.isListEmpty(markers)) {
                    for (Marker marker : markers) {
                        marker.remove();
                    }
                    markers.clear();
                }
                clearCluster();
                drawPoints(true);
                if (baidumap != null) {
                    baidumap.hideInfoWindow();
                }
                addLinePoints(new ArrayList<>());
                setNoData();
                return;
            }
        }

        // Without vertices there is no area to send; the user is asked to draw one.
        if (SysUtil.isListEmpty(ids)) {
            ToastUtils.showOnceLong(activity, "请先勾画区域");
            return;
        }

        DialogUtils.showProgressDialog(activity);

        List<LocationDataLite> latLngList = new ArrayList<>();

        // Vertices are sent in tap order, skipping any id that has no stored coordinates.
        for (int i = 0; i < ids.size(); i++) {
            String key = ids.get(i);
            Log.e("aaa", "key= " + key + " and value= " + latlngs.get(key).toString());
            LatLng latLng = latlngs.get(key);
            if (latLng != null) {
                LocationDataLite locationDataLite = new LocationDataLite(latLng.latitude, latLng.longitude);
                latLngList.add(locationDataLite);
            }
        }

        // Results come back through httpCallBackListener, which hides the progress dialog shown
        // above.
        HttpQueryUtils.share().queryHome.getCarMapList(null, intentData.getStartTime(), intentData.getEndTime(), latLngList, typeAll, -1, this);
    }

    /**
     * Empties both the local item list and the cluster manager, so stale items are not re-added.
     */
    private void clearCluster() {
        clusterList.clear();
        clusterManager.clearItems();
    }

    private void clear() {
    }

    private boolean polygonContainsPoint;

    private boolean selectPointAble = true;

    private List<Marker> xnMarkerList = new ArrayList<>();

    /**
     * Rebuilds the cluster items from carDataList and re-clusters them. With drawPoints false the
     * sheet is first collapsed and made visible; setVG then decides final visibility from the
     * result panel.
     */
    private void drawPoints(boolean drawPoints) {
        if (!drawPoints) {
            if (SysUtil.isListEmpty(carDataList)) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                bottomSheetLayout.setVisibility(View.VISIBLE);
            } else {
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                bottomSheetLayout.setVisibility(View.VISIBLE);
            }
        }
        setVG();
        clusterList.clear();
        clusterManager.clearItems();

        if (!SysUtil.isListEmpty(carDataList)) {

            for (CarMapData data : carDataList) {
                LatLng mapPoi = new LatLng(data.getLat(), data.getLng());
                if (SysUtil.isStrEmpty(data.getPlate_num())) {

                }
                MarkerOptions options = new MarkerOptions()
                        .position(mapPoi)
                        .icon(getBitmapDescriptor(data))
                        .zIndex(5)
                        .draggable(false)
                        .flat(true)
                        .anchor(0.5f, 0.5f)
                        .rotate(data.getDirection() - 90);

                options.animateType(MarkerOptions.MarkerAnimateType.grow);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                // cars are shown through the cluster items; the bundle goes on the last added marker
                marker.setExtraInfo(bundle);
                addSiteMarker(data, mapPoi, bundle);
            }
        }
        // Items are handed over in one batch, and cluster() then regroups them.
        clusterManager.addItems(clusterList);
        clusterManager.cluster();
    }

    /**
     * Picks a style code for the car's cluster item: 10 for stop, 11 for stop2, 12 for others, and
     * 20, 21 or 22 when the car is flagged yc.
     */
    private void addSiteMarker(CarMapData data, LatLng point, Bundle bundle) {
        int index = 12;
        if (data.isIs_stop()) {
            index = 10;
            if (data.isYc()) {
                index = 20;
            }
        } else if (data.isIs_stop2()) {
            index = 11;
            if (data.isYc()) {
                index = 21;
            }
        } else {
            if (data.isYc()) {
                index = 22;
            }
        }
        VMCarItem siteItem = new VMCarItem(point, index, data.getDirection(), bundle);
        clusterList.add(siteItem);
    }

    /**
     * Opens the system share chooser for the saved JPEG, passing it through a content URI.
     */
    private void showShareImg(String file_path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // 发送图片
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, FileUtils.getImageContentUri(new File(file_path)));
        startActivity(Intent.createChooser(intent, "分享"));
    }

    /**
     * Same share flow for the Excel file, using the xls MIME type.
     */
    private void showShareFile(String file_path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/x-xls");
        intent.putExtra(Intent.EXTRA_STREAM, FileUtils.getImageContentUri(new File(file_path)));
        startActivity(Intent.createChooser(intent, "分享"));
    }

    /**
     * Tab codes. typeAll is also sent as a request parameter, so its value matters to the server;
     * the other codes are only used locally.
     */
    private int typeAll = 1;
    private int typeStop = 2;
    private int typeStop2 = 4;
    private int typeAfter = 3;
    /**
     * Starts on the all tab; setIndicator changes it, and httpCallBackListener reads it to
     * re-apply the tab after each response.
     */
    private int queryType = typeAll;
}

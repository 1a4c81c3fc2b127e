/*
 * Shows a Baidu map for finding vehicles around a point within a time window that is real time, a
 * short preset or a picked range. createView sets a four-hour default window and builds the map,
 * the totals bar and the bottom-sheet list; setupView then builds the filter dialog, asks for
 * location permission, connects the WebSocket and subscribes to the "cron-new" and "point-new"
 * channels. Car data arrives from HTTP queries through queryCarMapList, or from socket pushes
 * through dealWebSocketData while isRealTime holds, and both paths go through setTotalVG, which
 * fills theCarDataList and carDataList, counts categories and lets setTotalCar draw the chosen
 * subset through setLiveMap or drawPoints. Tapping a car loads its last ten minutes of track as a
 * dotted polyline, and the bottom sheet lists the same cars and can share them as an image or an
 * Excel file.
 */
package cn.melrolin.tfblue.ui.urban.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.urban.RecycleUrbanCarMapAdapter;
import cn.melrolin.tfblue.adapter.urban.UrbanAdapter;
import cn.melrolin.tfblue.ui.UrbanMainActivity;
import cn.melrolin.tfblue.ui.comon.login.LoginUtils;
import cn.melrolin.tfblue.ui.site.fragment.BaseFragment;
import cn.melrolin.tfblue.ui.urban.CarMapDetailActivity;
import cn.melrolin.tfblue.ui.urban.CarMapSearchCarNumActivity;
import cn.melrolin.tfblue.ui.urban.UrbanCarMapActivity;
import cn.melrolin.tfblue.ui.urban.carmap.CarMapHotRoadActivity;
import cn.melrolin.tfblue.ui.urban.carmap.CarMapNearByActivity;
import cn.melrolin.tfblue.ui.wj.state_investment.WjSIMainActivity;
import cn.melrolin.tfblue.ui.wj.traffic_police.WjTPMainActivity;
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
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sellatra.androidlib.dialog.timepicker.KayoTimePicker;
import com.sellatra.commonlib.base.BaseApplication;
import com.sellatra.commonlib.base.BaseCommonActivity;
import com.sellatra.commonlib.base.mvvm.liveData.LiveDataBus;
import com.sellatra.commonlib.base.router.ARouterIntent;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.common.map.CarMapXnData;
import com.sellatra.commonlib.bean.common.map.TPoiInfo;
import com.sellatra.commonlib.bean.old.LocationData;
import com.sellatra.commonlib.bean.old.LocationDataLite;
import com.sellatra.commonlib.bean.urban.UrbanBuilding;
import com.sellatra.commonlib.bean.urban.car.CarMapData;
import com.sellatra.commonlib.bean.urban.car.CarMapLine;
import com.sellatra.commonlib.bean.urban.car.CarMapLineHttpData;
import com.sellatra.commonlib.bean.wj.UrbanEntity;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.map.VMCarItem;
import com.sellatra.commonlib.map.clusterutil.clustering.ClusterItem;
import com.sellatra.commonlib.map.clusterutil.clustering.ClusterManager;
import com.sellatra.commonlib.util.BaiduMapUtils;
import com.sellatra.commonlib.util.BaseViewUtils;
import com.sellatra.commonlib.util.DLog;
import com.sellatra.commonlib.util.DateTimeUtil;
import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.FileUtils;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.ThreadManager;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.auth.PermissionsUtils;
import com.sellatra.commonlib.util.files.excel.ExcelUtil;
import com.sellatra.commonlib.util.http.HttpUtil;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.util.map.BaiduMapUtil;
import com.sellatra.commonlib.util.socket.WebSocketData;
import com.sellatra.commonlib.util.socket.WebSocketManager;
import com.sellatra.commonlib.widget.NoDataView;
import com.sellatra.commonlib.widget.common.CircleBtn;
import com.sellatra.commonlib.widget.common.FullToolbarView;
import com.sellatra.commonlib.widget.common.RoundLayout;
import com.sellatra.commonlib.widget.dialog.MProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 快速到达-地图找车
 */
public class UrbanCarMapFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener
        , SensorEventListener, View.OnClickListener, BaiduMap.OnMarkerClickListener,
        BaiduMap.OnMapClickListener, BaiduMap.OnMarkerDragListener {

    protected TextureMapView map;
    public static UrbanCarMapFragment fragment;
    private View root;
    private SensorManager mSensorManager;
    private BaiduMap baidumap;
    private UrbanBuilding urbanBuilding;
    /**
     * Rows bound to the bottom-sheet adapter. setTotalVG and queryData rebuild it from
     * theCarDataList, and the share and Excel export read it as it is currently filtered in the
     * sheet.
     */
    private List<CarMapData> carDataList = new ArrayList<>();
    /**
     * Full result of the latest HTTP query or socket push. Every tab filter in setTotalCar and
     * queryData selects from this list instead of requesting again.
     */
    private List<CarMapData> theCarDataList = new ArrayList<>();
    private Dialog dialog;
    private ImageView ivBack;
    private LinearLayout llTimePicker;
    private ImageView ivResetLocation;
    private CheckBox cbCarAssemble;
    private CheckBox cbThermodynamicChart;
    private CheckBox cbCarNearby;
    private CheckBox cbSite;
    private LinearLayout llCarDesc;
    /**
     * Assembly-point markers made by addXnMarler. carAssemble removes and clears them, and
     * onMarkerClick resets their scale to 1 before enlarging the tapped one.
     */
    private List<Marker> xnMarkerList = new ArrayList<>();
    /**
     * True while overlayCircle was drawn by carNearby. carAssemble removes the circle only when
     * this is false and carNearby only when it is true, so each mode leaves the other mode's
     * circle in place.
     */
    private boolean nearCar = false;
    private TextView img_location_point_detail;
    /**
     * Search radius in kilometres for the circle, the socket request and the HTTP queries,
     * multiplied by 1000 where metres are needed, so 3 becomes 3000. Tapping an assembly point
     * resets it to 1.
     */
    private int kmNum = 1;
    private TextView tvMonthDayStart;
    private TextView tvHourStart;
    private TextView tvMonthDayEnd;
    private TextView tvHourEnd;
    private TextView tvInterval;
    private boolean[] timeTypeShow;
    /**
     * Active query window as time strings. The presets and the picker overwrite it, and every
     * query and every hand-off to another screen reads it.
     */
    public String startTime;
    public String endTime;
    private String nowTimeString;
    private LinearLayout timesRoot;
    private CircleBtn timesBtn1;
    private CircleBtn timesBtn2;
    private CircleBtn timesBtn3;
    /**
     * Gates the 500 m movement check in the map status listener.
     */
    private boolean noRecycle = true;
    /**
     * Remembered window for views other than the nearby search. setTimesBefore copies it back into
     * startTime and endTime, and the picker writes it only while the nearby filter is off.
     */
    public String startTime1;
    public String endTime1;
    private KayoTimePicker timePicker;
    /**
     * Centre sent by queryCarMapList; while it is null that method returns without sending a
     * request.
     */
    private LatLng theLatLng;
    /**
     * Carries the current filter state and the tapped point to UrbanCarMapActivity when the map is
     * tapped.
     */
    private TPoiInfo thePoiInfo;
    private LinearLayout totalRoot;
    private TextView totalAll;
    private TextView totalPass;
    private TextView totalStop;
    private TextView totalStop2;
    /**
     * Tab last chosen in setTotalCar. setTotalVG reapplies it in real time so socket pushes keep
     * the user's tab, and falls back to 0 in other modes.
     */
    private int totalIndex = 0;
    /**
     * Subset of theCarDataList for the chosen tab; this is what gets drawn on the map.
     */
    private List<CarMapData> totalDatas = new ArrayList<>();
    private Marker marker;

    /**
     * Latest location from MyLocationListenner, null until the first update arrives. getCenter,
     * centerToMyLocation and carNearby depend on it.
     */
    public BDLocation currlocation;
    /**
     * Replaces the user's location as the nearby-search centre once the search-here button has
     * been tapped.
     */
    private LatLng nearByLocation;
    /**
     * Map centre recorded when a pan ends away from the previous recorded centre by 500 m or more;
     * the search-here button copies it into nearByLocation.
     */
    private LatLng lastLatLng;
    /**
     * The single circle on the map. Each drawCircle overload removes the previous circle first, so
     * at most one circle drawn by this class is visible.
     */
    private Overlay overlayCircle;

    //============================
    private View filterView;
    private BottomSheetBehavior sheetBehavior;
    private RelativeLayout bottomSheetLayout, rlBarFull;
    private View gestureLayout;
    private TextView titleNum;
    private TextView tvLookAll;
    private NoDataView noDataView;
    private TextView tvExport;
    private RecyclerView recycler;
    private ImageView ivSheetBack;
    private FrameLayout flLayout;
    private View gotoCarList;
//===================================
    private RecycleUrbanCarMapAdapter recycleUrbanCarMapAdapter;

    /**
     * Groups car items when more than 150 cars are drawn. The map status listener forwards every
     * camera change to it so groups follow the zoom.
     */
    private ClusterManager<VMCarItem> clusterManager;

    /**
     * Which toolbar control opened the dialog, 1 for nearby and 2 for site; the confirm button
     * branches on it.
     */
    private int tabIndex = 0;
    private CheckBox cbDialogCarAssemble;
    private CheckBox cbDialogThermodynamicChart;
    private GridView gvCarNearby;
    private GridView gvSite;
    private TextView tvReset, tvConfirm;

    /**
     * Items handed to clusterManager by drawPoints, emptied at the start of every redraw.
     */
    private ArrayList<VMCarItem> clusterList = new ArrayList<>();
    /**
     * Count bubble drawn by carAssembleMarkerClick. It is kept so the next bubble or turning
     * assembly off removes it, and so a new assembly result can query cars again at its position.
     */
    private Marker carAssembleClickMarker;
    /**
     * When false, drawPoints draws individual markers whatever the number of cars.
     */
    private boolean useClusterManagerCarMap = true;

    /**
     * Site overlays: overlayList holds building markers shown above zoom 13,
     * overlayListOverlayOptions queues their options for one batch add, and overlayListCity holds
     * area bubbles shown at zoom 13 and below.
     */
    private List<Overlay> overlayList = new ArrayList<>();
    private List<OverlayOptions> overlayListOverlayOptions = new ArrayList<>();
    private List<Overlay> overlayListCity = new ArrayList<>();

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.AuthNaviCarMap);
    }

    public static UrbanCarMapFragment newInstance() {
        return new UrbanCarMapFragment();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        root = View.inflate(activity, R.layout.fragment_urban_car_map, null);
        initRefreshView(root, this);

        // Default window is the last four hours, 60 * 60 * 4 = 14400 seconds back to now. It is
        // stored both as the remembered window and as the active one.
        startTime1 = TimeUtils.getTimeAfterNowSecond(-(60 * 60 * 4));
        endTime1 = TimeUtils.getNowTimeString();
        startTime = startTime1;
        endTime = endTime1;

        // Created here because onMapClick writes the tapped location into it before gotoCarMap
        // runs.
        thePoiInfo = new TPoiInfo();
        // Site status icons for statuses 1 to 6, picked by getDescriptor and recycled in
        // onDestroy.
        bitmapDescriptor = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_urban_site_status_1);
        bitmapDescriptor2 = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_urban_site_status_2);
        bitmapDescriptor3 = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_urban_site_status_3);
        bitmapDescriptor4 = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_urban_site_status_4);
        bitmapDescriptor5 = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_urban_site_status_5);
        bitmapDescriptor6 = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_urban_site_status_6);

        // initBottomSheet must run before the btnStop2 check below and before any setTotalVG call,
        // because it assigns btnStop2, the tab titles and the list adapter that those use.
        initView(root);
        initBottomSheet(root);
        BaseViewUtils.setStatusBarColor(activity, true);

        gotoCarList = root.findViewById(R.id.gotoCarList);
        // Opens the car list at full height, which also switches the sheet back to its all tab.
        gotoCarList.setOnClickListener((v) -> {
            bottomSheetLayout.setVisibility(View.VISIBLE);
            fullBottomSheetLayout();
        });

        img_location_point_detail = root.findViewById(R.id.img_location_point_detail);
        totalRoot = root.findViewById(R.id.totalRoot);
        totalAll = root.findViewById(R.id.totalAll);
        totalPass = root.findViewById(R.id.totalPass);
        totalStop = root.findViewById(R.id.totalStop);
        totalStop2 = root.findViewById(R.id.totalStop2);

        // Taps map to setTotalCar indices: 0 every car, 1 is_stop, 2 is_stop2, 3 is_after.
        totalAll.setOnClickListener((v) -> setTotalCar(0));
        totalStop.setOnClickListener((v) -> setTotalCar(1));
        totalStop2.setOnClickListener((v) -> setTotalCar(2));
        totalPass.setOnClickListener((v) -> setTotalCar(3));

        timesRoot = root.findViewById(R.id.timesRoot);
        timesBtn1 = root.findViewById(R.id.timesBtn1);
        timesBtn2 = root.findViewById(R.id.timesBtn2);
        timesBtn3 = root.findViewById(R.id.timesBtn3);

        ivBack = root.findViewById(R.id.ivBack);
        llTimePicker = root.findViewById(R.id.llTimePicker);
        tvMonthDayStart = root.findViewById(R.id.tvMonthDayStart);
        tvHourStart = root.findViewById(R.id.tvHourStart);
        tvMonthDayEnd = root.findViewById(R.id.tvMonthDayEnd);
        tvHourEnd = root.findViewById(R.id.tvHourEnd);
        tvInterval = root.findViewById(R.id.tvInterval);

        ivBack.setOnClickListener(onClickListener);
        llTimePicker.setOnClickListener(onClickListener);

        img_location_point_detail.setOnClickListener(onClickListener);

        // The is_stop2 category appears in both the totals bar and the sheet tabs only when
        // KayoUtils.useNewCarMap returns true.
        if (KayoUtils.useNewCarMap()) {
            totalStop2.setVisibility(View.VISIBLE);
            btnStop2.setVisibility(View.VISIBLE);
        } else {
            totalStop2.setVisibility(View.GONE);
            btnStop2.setVisibility(View.GONE);
        }

        return root;
    }

    /**
     * Applies a time preset: 0 is real time, 1 the last 120 seconds, 2 the last 300 seconds, and
     * any other value, such as the picker's -1, highlights no button. Totals are hidden and the
     * selected plate forgotten first, and data is reloaded only while the nearby filter is on, by
     * socket for 0 and by HTTP for 1 and 2.
     */
    private void setTimesBtnClick(int index) {
        setTotalVG(null);
        pointLineCarNum = "";
        // Stored before any reload so isRealTime, which reads timesBtnIndex, already sees the new
        // preset when carNearby or getWebSocketCarDatas runs.
        timesBtnIndex = index;
        if (index == 0) {
            timesBtn1.setMsgColor(KayoUtils.getColor(R.color.colorAccent));
            timesBtn1.setLineColor(KayoUtils.getColor(R.color.colorAccent2));
            timesBtn2.setMsgColor(KayoUtils.getColor(R.color.colorBlackLite));
            timesBtn2.setLineColor(KayoUtils.getColor(R.color.colorBlackLiteLiteLite));
            timesBtn3.setMsgColor(KayoUtils.getColor(R.color.colorBlackLite));
            timesBtn3.setLineColor(KayoUtils.getColor(R.color.colorBlackLiteLiteLite));
            if (cbCarNearby.isChecked()) {
                // Zero seconds makes the window start and end now; each live push keeps it pinned
                // to now through dealWebSocketData.
                setTimesBefore2(0);
                getWebSocketCarDatas();
            }
        } else if (index == 1) {
            timesBtn2.setMsgColor(KayoUtils.getColor(R.color.colorAccent));
            timesBtn2.setLineColor(KayoUtils.getColor(R.color.colorAccent2));
            timesBtn1.setMsgColor(KayoUtils.getColor(R.color.colorBlackLite));
            timesBtn1.setLineColor(KayoUtils.getColor(R.color.colorBlackLiteLiteLite));
            timesBtn3.setMsgColor(KayoUtils.getColor(R.color.colorBlackLite));
            timesBtn3.setLineColor(KayoUtils.getColor(R.color.colorBlackLiteLiteLite));
            if (cbCarNearby.isChecked()) {
                setTimesBefore2(60 * 2);
                carNearby(cbCarNearby.isChecked(), kmNum);
            }
            // Leaving real time drops any drawn track; preset 0 needs no such call because
            // getWebSocketCarDatas clears the whole map.
            pointLineRemoveAll();
        } else if (index == 2) {
            timesBtn3.setMsgColor(KayoUtils.getColor(R.color.colorAccent));
            timesBtn3.setLineColor(KayoUtils.getColor(R.color.colorAccent2));
            timesBtn2.setMsgColor(KayoUtils.getColor(R.color.colorBlackLite));
            timesBtn2.setLineColor(KayoUtils.getColor(R.color.colorBlackLiteLiteLite));
            timesBtn1.setMsgColor(KayoUtils.getColor(R.color.colorBlackLite));
            timesBtn1.setLineColor(KayoUtils.getColor(R.color.colorBlackLiteLiteLite));
            if (cbCarNearby.isChecked()) {
                setTimesBefore2(60 * 5);
                carNearby(cbCarNearby.isChecked(), kmNum);
            }
            pointLineRemoveAll();
        } else {
            timesBtn3.setMsgColor(KayoUtils.getColor(R.color.colorBlackLite));
            timesBtn3.setLineColor(KayoUtils.getColor(R.color.colorBlackLiteLiteLite));
            timesBtn2.setMsgColor(KayoUtils.getColor(R.color.colorBlackLite));
            timesBtn2.setLineColor(KayoUtils.getColor(R.color.colorBlackLiteLiteLite));
            timesBtn1.setMsgColor(KayoUtils.getColor(R.color.colorBlackLite));
            timesBtn1.setLineColor(KayoUtils.getColor(R.color.colorBlackLiteLiteLite));
            pointLineRemoveAll();
        }

    }

    /**
     * Starts a real-time session: clears every overlay and the static markers, draws the radius
     * circle, and asks the socket for cars and points within kmNum * 1000 metres of the centre, so
     * 2 km asks for 2000. Answers come back on the LiveDataBus channels and reach
     * dealWebSocketData.
     */
    private void getWebSocketCarDatas() {
        if (map != null && baidumap != null) {
            baidumap.clear();
            if (!SysUtil.isListEmpty(markers)) {
                for (Marker m : markers) {
                    m.remove();
                }
                markers.clear();
            }
        }

        // Centre is the user's location, or the default from getCenter, unless a search-here point
        // has been chosen.
        LatLng latLng = getCenter();
        if (nearByLocation != null) {
            latLng = nearByLocation;
        }

        if (latLng != null) {
            drawCircle(new LatLng(latLng.latitude, latLng.longitude), kmNum, "#1A0081FF");
            WebSocketManager.share().getCars(latLng.latitude, latLng.longitude, kmNum * 1000);
            WebSocketManager.share().getPoints(latLng.latitude, latLng.longitude, kmNum * 1000);
            // An empty list, unlike null, keeps the totals bar visible with zero counts while the
            // first push is awaited.
            setTotalVG(new ArrayList<>());
            DialogUtils.showProgressDialog(activity, "加载中, 请稍后");
            // The loading dialog closes on the first push, which cancels this runnable, or after 6
            // seconds if nothing arrives.
            liveSocketRunner = new Runnable() {
                @Override
                public void run() {
                    DialogUtils.hideProgressDialog(activity);
                }
            };
            if (BaseApplication.getHandler() != null) {
                BaseApplication.getHandler().postDelayed(liveSocketRunner, 6 * 1000);
            }
        }
    }

    /**
     * Builds the filter dialog, binds its two grids, shows the default window, selects the
     * real-time preset, asks for location permission and subscribes to the socket channels;
     * setupListener uses the views looked up here, so they must already be assigned when it runs.
     */
    @Override
    protected void setupView() {
        super.setupView();
        dialog = new Dialog(activity, R.style.radius15DialogStyle);
        View contentView = LayoutInflater.from(activity)
                .inflate(R.layout.bottom_sheet_urban, null);

        dialog.setContentView(contentView);

        // 弹窗宽度为屏幕宽度的 90%
        DisplayMetrics screenMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(screenMetrics);
        // For example, on a screen 1080 px wide the dialog is 972 px wide.
        int screeWidth = (int) (screenMetrics.widthPixels * 0.9);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setLayout(screeWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        ivResetLocation = root.findViewById(R.id.ivResetLocation);
        cbCarAssemble = root.findViewById(R.id.cbCarAssemble);
        cbThermodynamicChart = root.findViewById(R.id.cbThermodynamicChart);
        cbCarNearby = root.findViewById(R.id.cbCarNearby);
        cbSite = root.findViewById(R.id.cbSite);

        llCarDesc = root.findViewById(R.id.llCarDesc);

        cbDialogCarAssemble = dialog.findViewById(R.id.cbDialogCarAssemble);
        cbDialogThermodynamicChart = dialog.findViewById(R.id.cbDialogThermodynamicChart);

        gvCarNearby = dialog.findViewById(R.id.gvCarNearby);
        gvSite = dialog.findViewById(R.id.gvSite);
        tvReset = dialog.findViewById(R.id.tvReset);
        // The confirm id comes from com.sellatra.ocr.R, and the switch in onClickListener must use
        // the same class.
        tvConfirm = dialog.findViewById(com.sellatra.ocr.R.id.tvConfirm);

        adapterCarNearby = new UrbanAdapter(activity, carNearbyList);
        adapterSite = new UrbanAdapter(activity, siteList);
        gvCarNearby.setAdapter(adapterCarNearby);
        gvSite.setAdapter(adapterSite);

        setTime(TimeUtil.INSTANCE.date2time(startTime), TimeUtil.INSTANCE.date2time(endTime));
        // The nearby filter is still unchecked here, so this only colours the buttons and hides
        // the totals without starting a socket request.
        setTimesBtnClick(0);

        timesBtn1.setOnClickListener((v) -> {
            setTimesBtnClick(0);
        });
        timesBtn2.setOnClickListener((v) -> {
            setTimesBtnClick(1);
        });
        timesBtn3.setOnClickListener((v) -> {
            setTimesBtnClick(2);
        });

        // On acceptance the camera moves only if a location has already arrived; otherwise the
        // first location update does it through isFirstLoc. On refusal the dialog's first button
        // closes the host activity.
        PermissionsUtils.request(activity, "需要获取定位权限，才能使用定位功能", new PermissionsUtils.PermissionsCallback() {
            @Override
            public void onAccept() {
                UrbanCarMapFragment.this.centerToMyLocation();
            }

            @Override
            public void onRefused() {
                DialogUtils.showDialog(activity, "获取权限失败", "时空查车功能需要请求定位功能", "退出", "知道了"
                        , new DialogUtils.DialogOKCancelListener() {
                    @Override
                    public void positive() {
                        activity.finish();
                    }

                    @Override
                    public void negative() {

                    }
                });
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Both channels feed dealWebSocketData with the payload cast to a result holding a list of
        // CarMapData. The observers are bound to this fragment and detached again in
        // onDestroyView.
        WebSocketManager.connect2();
        LiveDataBus.Companion.share().with("cron-new").observe(this, d -> dealWebSocketData((WebSocketData.ResultData<List<CarMapData>>) d));

        LiveDataBus.Companion.share().with("point-new").observe(this, d -> dealWebSocketData((WebSocketData.ResultData<List<CarMapData>>) d));
    }

    /**
     * Every toolbar checkbox, both dialog buttons and the dialog's heatmap checkbox share
     * onClickListener; both grids share onItemClickListener, which tells them apart by parent
     * view.
     */
    @Override
    protected void setupListener() {
        super.setupListener();
        ivResetLocation.setOnClickListener(onClickListener);
        cbCarAssemble.setOnClickListener(onClickListener);
        cbThermodynamicChart.setOnClickListener(onClickListener);
        cbCarNearby.setOnClickListener(onClickListener);
        cbSite.setOnClickListener(onClickListener);

        tvReset.setOnClickListener(onClickListener);
        tvConfirm.setOnClickListener(onClickListener);

        cbDialogThermodynamicChart.setOnClickListener(onClickListener);
        gvCarNearby.setOnItemClickListener(onItemClickListener);
        gvSite.setOnItemClickListener(onItemClickListener);

        dialog.setOnShowListener(onShowListener);
    }

    /**
     * Sets the active window to end now and start the given number of seconds earlier, then
     * refreshes the labels. startTime1 and endTime1 are not touched, so the remembered window
     * survives the short presets.
     */
    private void setTimesBefore2(int seconds) {
        startTime = TimeUtils.getTimeAfterNowSecond(-(seconds));
        endTime = TimeUtils.getNowTimeString();

        setTime(TimeUtil.INSTANCE.date2time(startTime), TimeUtil.INSTANCE.date2time(endTime));
    }

    /**
     * Copies the remembered window back into the active one, for example after leaving the nearby
     * search.
     */
    private void setTimesBefore() {
        long start = TimeUtils.StringToTimestamp(startTime1).getTime();
        long end = TimeUtils.StringToTimestamp(endTime1).getTime();
        long now = TimeUtils.getNowTimestamp().getTime();

        // 仍是默认的近 4 小时区间且未过期太久时，刷新为当前时间的近 4 小时
        if (Math.abs(end - start - 1000 * 60 * 60 * 4) < (1000 * 60) && (now - end < (1000 * 60 * 30))) {
            startTime1 = TimeUtils.getTimeAfterNowSecond(-(60 * 60) * 4);
            endTime1 = TimeUtils.getNowTimeString();
        }

        startTime = startTime1;
        endTime = endTime1;

        setTime(TimeUtil.INSTANCE.date2time(startTime), TimeUtil.INSTANCE.date2time(endTime));
    }

    /**
     * Opens a range picker seeded with the active window and capped at now, with the seconds
     * column hidden by the last false flag in timeTypeShow.
     */
    private void timePicker() {
        String startTime;
        String endTime;
        startTime = this.startTime;
        endTime = this.endTime;
        if (!cbCarAssemble.isChecked()) {
            cbCarNearby.isChecked();
        }
        nowTimeString = TimeUtils.getNowTimeString();

        timeTypeShow = new boolean[]{true, true, true, true, true, false};
        timePicker = new KayoTimePicker(activity)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTimeTypeShow(timeTypeShow)
                .setMaxTime(nowTimeString)
                .setStartTime(startTime)
                .setEndTime(endTime)
                .setShowEndTime(true)
                .showWeek(false)
                .setTitle("请选择日期")
                .setOnTimeResult(new KayoTimePicker.TimeResult() {
                    @Override
                    public void onTime(String startTime, String endTime) {
                        // A new range leaves the presets: index -1 deselects all three buttons,
                        // hides totals and drops any track before the range is stored.
                        if (UrbanCarMapFragment.this.startTime != startTime || UrbanCarMapFragment.this.endTime != endTime) {
                            timesBtnIndex = -1;
                            setTimesBtnClick(timesBtnIndex);
                        }
                        UrbanCarMapFragment.this.startTime = startTime;
                        UrbanCarMapFragment.this.endTime = endTime;
                        // The picked range becomes the remembered one only outside the nearby
                        // search, so later preset taps do not overwrite it.
                        if (!cbCarNearby.isChecked()) {
                            UrbanCarMapFragment.this.startTime1 = startTime;
                            UrbanCarMapFragment.this.endTime1 = endTime;
                        }

                        // Reload order: the assembly view if it is on, otherwise the nearby search
                        // if it is on; with neither, only the labels change.
                        if (cbCarAssemble.isChecked()) {
                            carAssemble(cbCarAssemble.isChecked());
                        } else if (cbCarNearby.isChecked()) {
                            carNearby(cbCarNearby.isChecked(), kmNum);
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
     * Labels are cut at fixed character positions of the formatted text: 5 to 10 is the month, 月,
     * day and 日, and 12 to 16 is HH:mm. The interval is whole days by integer division plus one,
     * so 4 hours shows 约1天 and 36 hours shows 约2天.
     */
    private void setTime(long startTime, long endTime) {
        String sT = DateTimeUtil.INSTANCE.time2str("yyyy年MM月dd日 HH:mm:ss", startTime);
        String eT = DateTimeUtil.INSTANCE.time2str("yyyy年MM月dd日 HH:mm:ss", endTime);

        tvMonthDayStart.setText(sT.substring(5, 11));
        tvHourStart.setText(sT.substring(12, 17));
        tvMonthDayEnd.setText(eT.substring(5, 11));
        tvHourEnd.setText(eT.substring(12, 17));
        long day = (endTime - startTime) / (24 * 3600 * 1000);
        tvInterval.setText(String.format("约%d天", day + 1));
    }

    /**
     * Radius choices for the dialog; the integer is the distance in kilometres that dialogConfirm2
     * passes on. carNearbyBoolean keeps the confirmed choice at the same positions so each opening
     * can restore it.
     */
    private ArrayList<UrbanEntity> carNearbyList = new ArrayList<UrbanEntity>() {
        {
            add(new UrbanEntity("1KM", false, 1));
            add(new UrbanEntity("2KM", false, 2));
            add(new UrbanEntity("3KM", false, 3));
            add(new UrbanEntity("4KM", false, 4));
            add(new UrbanEntity("5KM", false, 5));
        }
    };
    private ArrayList<Boolean> carNearbyBoolean = new ArrayList<Boolean>() {
        {
            add(false);
            add(false);
            add(false);
            add(false);
            add(false);
        }
    };
    private UrbanAdapter adapterCarNearby;
    /**
     * Second grid of the dialog. dialogConfirm2 reads its values as the speed threshold, while
     * getUrbanSite sends the 1-based positions of the entries confirmed in siteBoolean.
     */
    private ArrayList<UrbanEntity> siteList = new ArrayList<UrbanEntity>() {
        {
            add(new UrbanEntity("≥0KM", false, 0));
            add(new UrbanEntity("≥10KM", false, 10));
            add(new UrbanEntity("≥30KM", false, 30));
            add(new UrbanEntity("≥60KM", false, 60));
            add(new UrbanEntity("≥80KM", false, 80));
        }
    };
    private ArrayList<Boolean> siteBoolean = new ArrayList<Boolean>() {
        {
            add(false);
            add(false);
            add(false);
            add(false);
            add(false);
        }
    };
    private UrbanAdapter adapterSite;

    /**
     * Central handler for the toolbar checkboxes, the dialog buttons, back, the time picker and
     * the two location buttons.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Toggling assembly runs carAssemble first, then clears the nearby filter and all
                // its selections and calls carNearby with it off, which removes the nearby circle
                // and car markers. Both branches then restore the remembered window; turning
                // assembly on also hides the preset buttons and reselects preset 0, which with
                // nearby off only recolours them.
                case R.id.cbCarAssemble:
                    carAssemble(cbCarAssemble.isChecked());
                    img_location_point_detail.setVisibility(View.GONE);
                    cbDialogThermodynamicChart.setChecked(false);
                    cbCarNearby.setChecked(false);
                    cbCarNearby.setText("附近车辆");
                    cbDialogCarAssemble.setChecked(false);
                    for (UrbanEntity u : carNearbyList) {
                        u.setSelect(false);
                    }

                    for (int i = 0; i < carNearbyBoolean.size(); i++) {
                        carNearbyBoolean.set(i, false);
                    }
                    adapterCarNearby.notifyDataSetChanged();
                    carNearby(cbCarNearby.isChecked(), kmNum);
                    if (cbCarAssemble.isChecked()) {
                        setTimesBefore();
                        timesRoot.setVisibility(View.GONE);
                        setTimesBtnClick(0);
                    } else {
                        setTimesBefore();
                    }

                    break;
                case R.id.cbThermodynamicChart:
                    // Reverted at once, so the heatmap checkbox never stays checked and only the
                    // toast appears.
                    cbThermodynamicChart.setChecked(false);
                    ToastUtils.showOnceShort("正在紧急开发中，尽情期待！");
                    break;
                case R.id.cbCarNearby:
                    tabIndex = 1;
                    // onShowListener copies the confirmed selections into the grids as the dialog
                    // opens.
                    dialog.show();
                    break;
                case R.id.cbSite:
                    tabIndex = 2;
                    CarMapHotRoadActivity.Companion.startAction(activity);
                    break;
                case R.id.cbDialogThermodynamicChart:
                    cbDialogThermodynamicChart.setChecked(false);
                    ToastUtils.showOnceShort("正在紧急开发中，尽情期待！");
                    break;
                case R.id.tvReset:
                    dialog.dismiss();
                    break;
                case com.sellatra.ocr.R.id.tvConfirm:
                    // What confirm does depends on which control opened the dialog, as recorded in
                    // tabIndex.
                    if (tabIndex == 1) {
                        dialogConfirm2();
                    } else if (tabIndex == 2) {
                        CarMapHotRoadActivity.Companion.startAction(activity);
                    }
                    break;
                case R.id.ivBack:
                    activity.finish();
                    break;
                case R.id.llTimePicker:
                    timePicker();
                    break;
                case R.id.ivResetLocation:
                    // Setting isFirstLoc makes the next location update move the camera as well,
                    // which covers the case where centerToMyLocation has no location yet.
                    isFirstLoc = true;
                    ivResetLocation.setImageResource(R.drawable.back_origin_select);
                    centerToMyLocation();
                    break;
                case R.id.img_location_point_detail:
                    img_location_point_detail.setVisibility(View.GONE);
                    // Search here: the last recorded map centre becomes the nearby centre and the
                    // search runs again. If no centre was recorded the value is null and the
                    // search falls back to the user's location.
                    nearByLocation = lastLatLng;
                    carNearby(cbCarNearby.isChecked(), kmNum);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Single choice per grid: tapping the selected item clears it, tapping another selects it and
     * clears the rest, so at most one entry per grid is selected. Nothing is committed until
     * confirm.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (parent == gvCarNearby) {
                for (int i = 0; i < carNearbyList.size(); i++) {
                    if (position == i) {
                        carNearbyList.get(i).setSelect(!carNearbyList.get(i).isSelect());
                    } else {
                        carNearbyList.get(i).setSelect(false);
                    }
                }
                adapterCarNearby.notifyDataSetChanged();
            } else {
                for (int i = 0; i < siteList.size(); i++) {
                    if (position == i) {
                        siteList.get(i).setSelect(!siteList.get(i).isSelect());
                    } else {
                        siteList.get(i).setSelect(false);
                    }
                }
                adapterSite.notifyDataSetChanged();
            }
        }
    };
    /**
     * Restores the confirmed choices on each opening, discarding taps from an earlier opening that
     * was closed without confirming.
     */
    private DialogInterface.OnShowListener onShowListener = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialog) {
            cbDialogCarAssemble.setChecked(cbCarAssemble.isChecked());
            cbDialogThermodynamicChart.setChecked(cbThermodynamicChart.isChecked());

            for (int i = 0; i < carNearbyBoolean.size(); i++) {
                carNearbyList.get(i).setSelect(carNearbyBoolean.get(i));
            }
            adapterCarNearby.notifyDataSetChanged();
            for (int i = 0; i < siteBoolean.size(); i++) {
                siteList.get(i).setSelect(siteBoolean.get(i));
            }
            adapterSite.notifyDataSetChanged();
        }
    };

    private void dialogConfirm() {
        boolean hasSelect = false;
        for (UrbanEntity u : carNearbyList) {
            carNearbyBoolean.set(carNearbyList.indexOf(u), u.isSelect());
            if (u.isSelect()) {
                hasSelect = true;
                cbCarNearby.setText(u.getName());
            }
        }

        boolean hasSelectSite = false;
        for (UrbanEntity u : siteList) {
            siteBoolean.set(siteList.indexOf(u), u.isSelect());
            if (u.isSelect()) {
                hasSelectSite = true;
            }
        }
        cbCarAssemble.setChecked(cbDialogCarAssemble.isChecked());
        if (!hasSelect) {
            cbCarNearby.setText("附近车辆");
        }
        cbCarNearby.setChecked(hasSelect);
        cbSite.setChecked(hasSelectSite);
        kmNum = hasSelect ? Integer.parseInt(cbCarNearby.getText().toString().replace("km", "")) : 1;

        cbCarAssemble.setChecked(false);

        carAssemble(cbCarAssemble.isChecked());
        carNearby(cbCarNearby.isChecked(), kmNum);
        getUrbanSite(cbSite.isChecked());
    }

    /**
     * Commits both grids, requires one radius and one speed choice, then opens
     * CarMapNearByActivity with them and the getCenter point; choosing 3KM and ≥30KM passes
     * distance 3 and speed 30.
     */
    private void dialogConfirm2() {
        boolean hasSelect = false;
        boolean hasSelectSite = false;
        UrbanEntity rangeChoice = null;
        UrbanEntity speedChoice = null;
        for (UrbanEntity u : carNearbyList) {
            // Committed before the checks below, so an attempt rejected for a missing choice still
            // restores its other choice on the next opening.
            carNearbyBoolean.set(carNearbyList.indexOf(u), u.isSelect());
            if (u.isSelect()) {
                hasSelect = true;
                rangeChoice = u;
            }
        }
        for (UrbanEntity u : siteList) {
            siteBoolean.set(siteList.indexOf(u), u.isSelect());
            if (u.isSelect()) {
                hasSelectSite = true;
                speedChoice = u;
            }
        }
        if(!hasSelect) {
            MProgressDialog.showErrorToast(activity, "请选择附近车辆范围", 1000);
            return;
        }
        if(!hasSelectSite) {
            MProgressDialog.showErrorToast(activity, "请选择附近车辆速度", 1000);
            return;
        }
        int distance = rangeChoice.getValue();
        int speed = speedChoice.getValue();
        dialog.dismiss();

        CarMapNearByActivity.Companion.startAction(activity, distance, speed, getCenter());

        // After a successful hand-off both grids and both confirmed lists are emptied, so the
        // dialog next opens with nothing selected.
        for (UrbanEntity u : carNearbyList) {
            u.setSelect(false);
        }
        for (UrbanEntity u : siteList) {
            u.setSelect(false);
        }
        carNearbyBoolean = new ArrayList<Boolean>() {
            {
                add(false);
                add(false);
                add(false);
                add(false);
                add(false);
            }
        };

        siteBoolean = new ArrayList<Boolean>() {
            {
                add(false);
                add(false);
                add(false);
                add(false);
                add(false);
            }
        };
    }

    /**
     * Hides the toolbar of the three host activity types it recognises and the host's bottom
     * navigation, makes the status bar transparent, wires search and back, and ends with initMap.
     */
    private void initView(View view) {
        Toolbar toolBar = null;
        if (activity instanceof UrbanMainActivity) {
            toolBar = ((UrbanMainActivity) UrbanCarMapFragment.this.activity).getToolbar();
        } else if (activity instanceof WjSIMainActivity) {
            toolBar = ((WjSIMainActivity) UrbanCarMapFragment.this.activity).getToolbar();
        } else if (activity instanceof WjTPMainActivity) {
            toolBar = ((WjTPMainActivity) UrbanCarMapFragment.this.activity).getToolbar();
        }
        if (toolBar != null) {
            toolBar.setVisibility(View.GONE);
        }
        if (activity instanceof UrbanMainActivity) {
            ((UrbanMainActivity) activity).showBottomNavigationView(false);
            ((UrbanMainActivity) activity).showBackBtn(true);
            ((UrbanMainActivity) activity).showLeftTitle(false);
        } else if(activity instanceof BaseCommonActivity) {
            ((BaseCommonActivity)activity).showBottomNavigationView(false);
        }
        BaseViewUtils.transparentStatusBar(activity);
        FullToolbarView fullToolbar = view.findViewById(R.id.fullToolbar);
        fullToolbar.setVisibility(View.GONE);
        // The search screen receives the active window as a single string joined by ",,,", that is
        // start + ",,," + end; the tap is dropped when KayoUtils.isFirstClick returns false.
        fullToolbar.setRightBtnClick(true, R.drawable.icon_urban_search, ""
                , -1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!KayoUtils.isFirstClick()) {
                            return;
                        }
                        IntentUtils.startActivity(getActivity(), CarMapSearchCarNumActivity.class, (startTime + ",,," + endTime), "");
                    }
                });
        fullToolbar.getBack().setOnClickListener((v) -> {
            goHome();
        });

        view.findViewById(R.id.imSearchRoot).setOnClickListener((v) -> {
            IntentUtils.startActivity(getActivity(), CarMapSearchCarNumActivity.class, (startTime + ",,," + endTime), "");
        });
        // An empty listener makes the title bar clickable, so taps on it are consumed instead of
        // reaching the map below.
        view.findViewById(R.id.titleRoot).setOnClickListener((v) -> {
        });
        rlHint = view.findViewById(R.id.rlHint);
        rlHint2 = view.findViewById(R.id.rlHint2);

        // Runs after rlHint and rlHint2 are assigned, because the map-loaded callback set in
        // initMap hides them.
        initMap(view);
    }

    /**
     * Handles the site query sent by getUrbanSite; the building data is kept and drawn with
     * isClear true so earlier building markers are replaced.
     */
    @Override
    public void httpCallBackListener(int what, int ret, Object obj) {
        RetData retData;
        if (what == PlatformDefine.MSG_URBAN_SITE) {
            retData = (RetData) obj;
            if (retData.data != null) {
                urbanBuilding = (UrbanBuilding) retData.data;
                addUrbanBuildings(true);
            }
        }
    }

    @Override
    public void httpCallBackListenerError(int what, int ret, Object obj) {
        hideDialog();
    }

    /**
     * 控件点击事件
     *
     * @param v 事件控件
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back2) {
            // Posting defers onBackPressed until goHome has hidden the map and switched to the
            // home fragment.
            v.post(() -> {
                activity.onBackPressed();
            });
            goHome();
        }
    }

    /**
     * 回到首页
     */
    private void goHome() {
        map.setVisibility(View.GONE);

        LoginUtils.goFragmentHome(activity);
    }

    /**
     * 跳转地图找车
     */
    private void gotoCarMap() {
        // Hands the current filters, zoom and window, plus the tapped location set by onMapClick,
        // to UrbanCarMapActivity.
        if (thePoiInfo == null) {
            thePoiInfo = new TPoiInfo();
        }
        thePoiInfo.setStartTime(startTime);
        thePoiInfo.setEndTime(endTime);
        thePoiInfo.setKmSelect(cbCarNearby.isChecked());
        thePoiInfo.setXnSelect(cbCarAssemble.isChecked());
        thePoiInfo.setRlSelect(cbThermodynamicChart.isChecked());
        thePoiInfo.setKmNum(kmNum);
        thePoiInfo.setZoom(baidumap.getMapStatus().zoom);
        // With a preset selected and nearby on, the hand-off uses the last 1800 seconds (30
        // minutes) instead of the short preset window; a picked range, index -1, is passed
        // unchanged.
        if (timesBtnIndex != -1 && cbCarNearby.isChecked()) {
            thePoiInfo.setStartTime(TimeUtils.getTimeAfterNowSecond(-1800));
            thePoiInfo.setEndTime(TimeUtils.getNowTimeString());
        }
        IntentUtils.startActivity(activity, UrbanCarMapActivity.class, thePoiInfo);
    }

    /**
     * Sets up the map view, the car icons, location tracking, clustering and the camera listeners,
     * and schedules the hint views to hide.
     */
    private void initMap(View view) {
        map = view.findViewById(R.id.bmapView);
        baidumap = map.getMap();
        map.showZoomControls(false);

        baidumap.setOnMarkerClickListener(this);
        // 百度地图点击监听
        baidumap.setOnMapClickListener(this);
        // 百度地图标注拖拽监听
        baidumap.setOnMarkerDragListener(this);

        // Car icons come in two sets of three, picked per car by getBitmapDescriptor: bitmap,
        // bitmap2 and bitmap3 normally, bitmap21 to bitmap23 when isYc is true.
        bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_car_d_g);
        bitmap2 = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_car_d_o);
        bitmap3 = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_car_d_r);
//================================================
        bitmap21 = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_car_y_g);
        bitmap22 = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_car_y_o);
        bitmap23 = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_car_y_r);

        // Makes the first location update animate the camera to the user at zoom 13.
        isFirstLoc = true;

        initLocation();

        map.setVisibility(View.VISIBLE);

        clusterManager = new ClusterManager<>(activity, baidumap);
        baidumap.setOnMapStatusChangeListener(clusterManager);
        baidumap.setOnMarkerClickListener(clusterManager);

        // Tilt and rotation gestures are off, so the map stays flat and north-up.
        baidumap.getUiSettings().setOverlookingGesturesEnabled(false);
        baidumap.getUiSettings().setRotateGesturesEnabled(false);

        //地图加载完成回调接口
        baidumap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                BaiduMapUtils.centerAccountLocation(baidumap, currlocation);
            }
        });
        // Each callback is forwarded to clusterManager so grouping keeps following the camera.
        baidumap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                clusterManager.onMapStatusChangeStart(mapStatus);
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
                clusterManager.onMapStatusChangeStart(mapStatus, i);
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                clusterManager.onMapStatusChangeFinish(mapStatus);

                // The search-here button shows only in nearby mode, after the camera has stopped.
                if (cbCarNearby.isChecked()) {
                    img_location_point_detail.setVisibility(View.VISIBLE);
                } else {
                    img_location_point_detail.setVisibility(View.GONE);
                }
                // Redraws sites for the new zoom level without clearing an existing building set.
                addUrbanBuildings(false);

                if (noRecycle) {
                    try {
                        LatLng center = getCenter();
                        if (center != null) {
                            double distance = DistanceUtil.getDistance(mapStatus.target, lastLatLng);
                            // Worked case: a pan ending 300 m from the recorded centre returns
                            // here and the reset icon stays as it was; one ending 800 m away
                            // records the new centre and falls through. A distance of exactly 0
                            // also falls through.
                            if (distance > 0 && distance < 500) {
                                return;
                            }
                            lastLatLng = mapStatus.target;
                        }
                    } catch (Exception e) {
                        // Any exception from the distance call is logged and the reset icon below
                        // is still updated.
                        e.printStackTrace();
                    }
                }

                // Reached for any camera change not caught above, showing the view as no longer
                // centred on the user.
                ivResetLocation.setImageResource(R.drawable.back_origin_normal);
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                clusterManager.onMapStatusChange(mapStatus);
            }
        });

        baidumap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // The two hint views hide 10 seconds after the map loads; onDestroy removes this
                // runnable if it is still pending.
                runnable = () -> {
                    rlHint.setVisibility(View.INVISIBLE);
                    rlHint2.setVisibility(View.INVISIBLE);
                };

                if(BaseApplication.getHandler() != null) {
                    BaseApplication.getHandler().postDelayed(runnable, 10 * 1000);
                }
            }
        });
    }

    private Runnable runnable;

    /**
     * Returns the user's last location, or SysUtil's default coordinates before the first update;
     * it never reads the visible map centre and never returns null.
     */
    private LatLng getCenter() {
        double cdLat = SysUtil.cdLat();
        double cdLng = SysUtil.cdLng();
        if (currlocation != null) {
            cdLat = currlocation.getLatitude();
            cdLng = currlocation.getLongitude();
        }

        //计算不转换的坐标
        LatLng engineLatLng = new LatLng(cdLat, cdLng);
        return engineLatLng;
    }

    /**
     * Cluster item holding a position, a site status and a bundle; its icon is the site icon that
     * getDescriptor gives for that status.
     */
    public class MyItem implements ClusterItem {

        private LatLng mPosition;
        private int status;
        private Bundle bundle;

        MyItem(LatLng latLng, int status, Bundle bundle) {
            mPosition = latLng;
            this.status = status;
            this.bundle = bundle;
        }

        @Override
        public LatLng getPosition() {
            return mPosition;
        }

        @Override
        public Bundle getExtraInfo() {
            return bundle;
        }

        @Override
        public BitmapDescriptor getBitmapDescriptor() {
            return getDescriptor(status);
        }
    }

    /**
     * Cleared by MyLocationListenner after one camera move, and set again by initMap and by the
     * reset-location button.
     */
    boolean isFirstLoc; // 是否首次定位

    /**
     * Dispatches on the type stored under "data" in the marker's bundle; markers without a bundle
     * do nothing. Returning false leaves the map's default marker handling in place.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        Bundle bundle = marker.getExtraInfo();
        if (bundle != null) {
            Object data = bundle.get("data");
            if (data instanceof CarMapXnData) {
                for (Marker m : xnMarkerList) {
                    m.setScale(1);
                }
                // The tapped assembly point is enlarged to 1.3 times and gets a 1 km circle around
                // it.
                marker.setScale(1.3f);
                // Cleared before carNearby runs with the filter off, so carNearby keeps the circle
                // just drawn and only removes car markers.
                nearCar = false;
                kmNum = 1;
                drawCircle(marker, kmNum, "#1A0081FF");
                for (UrbanEntity u : carNearbyList) {
                    u.setSelect(false);
                }
                for (int i = 0; i < carNearbyBoolean.size(); i++) {
                    carNearbyBoolean.set(i, false);
                }
                cbCarNearby.setChecked(false);
                cbCarNearby.setText("附近车辆");
                carNearby(cbCarNearby.isChecked(), kmNum);
                // Cars around the tapped point are then queried for the active window.
                theLatLng = getFixedPosition(marker);

                queryCarMapList(true);
            } else if (data instanceof CarMapData) {
                // Remembered so later socket pushes keep this car's info window open and its track
                // fresh.
                pointLineCarNum = ((CarMapData) data).getPlate_num();
                showMarkInfo(marker, false);
            } else if (data instanceof UrbanBuilding.Map.Buildings) {
                showSiteMarkInfo(marker);
            }
        }

        return false;
    }

    private LatLng getFixedPosition(Marker marker) {
        return marker.getPosition();
    }

    /**
     * Replaces the count bubble with one showing nowAssembleCount at latLng, rendered from a
     * TextView into a bitmap. zIndex 10 keeps it above car markers at 5 and track overlays at 8
     * and 9.
     */
    private void carAssembleMarkerClick(int nowAssembleCount, LatLng latLng) {
        if (carAssembleClickMarker != null) {
            carAssembleClickMarker.remove();
            carAssembleClickMarker = null;
        }

        TextView tv = new TextView(activity);
        tv.setTextColor(Color.WHITE);
        tv.setTypeface(Typeface.DEFAULT_BOLD);
        tv.setGravity(Gravity.CENTER);
        tv.setText(nowAssembleCount + "");

        tv.setBackgroundResource(R.drawable.icon_urban_marker_bg_blue);
        Bitmap bitmap2 = BaiduMapUtils.getViewBitmap(tv);
        MarkerOptions options = new MarkerOptions()
                .flat(true)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap2))
                .position(latLng)
                .zIndex(10)
                .rotate(0);

        carAssembleClickMarker = (Marker) baidumap.addOverlay(options);
    }

    private void drawCircle(Marker marker, int km, String color) {
        // A null marker draws nothing and leaves the existing circle in place.
        if (marker != null) {
            LatLng newLocation = getFixedPosition(marker);
            drawCircle(newLocation, km, color);
        }
    }

    /**
     * Fixed-colour variant with a translucent green fill and stroke; radius is km * 1000 metres.
     */
    private void drawCircle(LatLng latLng, int km) {
        if (overlayCircle != null) {
            overlayCircle.remove();
        }
        OverlayOptions ooCircle = new CircleOptions().fillColor(0x3344D766)
                .center(latLng).stroke(new Stroke(3, 0x44D766))
                .radius(km * 1000);
        overlayCircle = baidumap.addOverlay(ooCircle);
    }

    /**
     * The fill is the given #AARRGGBB string and the stroke is the same string with "1A" removed,
     * so "#1A0081FF" fills at alpha 0x1A and strokes with opaque "#0081FF". Radius is km * 1000
     * metres, so 2 gives 2000.
     */
    private void drawCircle(LatLng latLng, int km, String color) {
        if (overlayCircle != null) {
            overlayCircle.remove();
        }
        OverlayOptions ooCircle = new CircleOptions()
                .fillColor(Color.parseColor(color))
                .center(latLng)
                .stroke(new Stroke(1, Color.parseColor(color.replace("1A", ""))))
                .radius(km * 1000);
        overlayCircle = baidumap.addOverlay(ooCircle);
    }

    /**
     * Animates to the user at zoom 13, and does nothing until a location is known.
     */
    private void centerToMyLocation() {
        if (currlocation != null) {
            LatLng latLng = new LatLng(currlocation.getLatitude(), currlocation.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            zoomMap(latLng, builder, 13);
            baidumap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    private MapStatus.Builder zoomMap(LatLng center, MapStatus.Builder builder, float zoomTo) {
        return builder.target(center).zoom(zoomTo);
    }

    /**
     * Starts the location client with GPS, bd09ll coordinates and a 1000 ms scan span, so updates
     * reach MyLocationListenner about once a second. Any exception is rethrown unchecked, and the
     * sensor manager obtained here is used by onStart and onStop.
     */
    private void initLocation() {
        try {
            //获取传感器管理服务
            mSensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);

            MyLocationConfiguration.LocationMode locationMode = MyLocationConfiguration.LocationMode.NORMAL;
            // Compass placed at 30 dp by 120 dp, converted to pixels for the current screen.
            Point point = new Point(DensityUtils.dp2px(activity, 30), DensityUtils.dp2px(activity, 120));
            baidumap.setCompassPosition(point);
            // 开启定位图层
            baidumap.setMyLocationEnabled(true);
            // 定位初始化
            mLocClient = new LocationClient(activity);
            mLocClient.registerLocationListener(myListener);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            option.setScanSpan(1000);
            mLocClient.setLocOption(option);
            mLocClient.start();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    @Override
    public void onMarkerDrag(Marker marker) {

    }

    @Override
    public void onMarkerDragEnd(Marker marker) {

    }

    @Override
    public void onMarkerDragStart(Marker marker) {

    }

    /**
     * A tap on the map opens the car-map screen for that point; repeated taps are filtered by
     * KayoUtils.isFirstClick.
     */
    @Override
    public void onMapClick(final LatLng latLng) {
        if (!KayoUtils.isFirstClick()) {
            return;
        }
        thePoiInfo.setLocation(new LocationDataLite(latLng.latitude, latLng.longitude));
        gotoCarMap();
    }

    @Override
    public void onMapPoiClick(MapPoi mapPoi) {

    }

    @Override
    public void onStart() {
        // Re-enables the location layer, restarts location updates that onStop stopped, and
        // registers for orientation events at UI rate.
        super.onStart();
        // 开启图层定位
        baidumap.setMyLocationEnabled(true);
        if (!mLocClient.isStarted()) {
            mLocClient.start();
        }
        // 开启方向传感器
        mSensorManager.registerListener(this,
                mSensorManager
                        .getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onStop() {
        // Stops the sensor and location updates while the fragment is not visible, and empties ids
        // and latlngs.
        super.onStop();
        // 关闭方向传感器
        mSensorManager.unregisterListener(this);
        // 关闭图层定位
        baidumap.setMyLocationEnabled(false);
        if (mLocClient != null && mLocClient.isStarted()) {
            mLocClient.stop();
        }
        latlngs.clear();
        ids.clear();
    }

    @Override
    public void onDestroy() {
        // Releases the map and all twelve icon descriptors, clears the dialog selections held in
        // the shared lists, and removes the pending hint runnable.
        super.onDestroy();
        map.onDestroy();
        bitmapDescriptor.recycle();
        bitmapDescriptor2.recycle();
        bitmapDescriptor3.recycle();
        bitmapDescriptor4.recycle();
        bitmapDescriptor5.recycle();
        bitmapDescriptor6.recycle();

        bitmap.recycle();
        bitmap2.recycle();
        bitmap3.recycle();

        bitmap21.recycle();
        bitmap22.recycle();
        bitmap23.recycle();

        cbDialogCarAssemble.setChecked(false);
        cbDialogThermodynamicChart.setChecked(false);

        for (UrbanEntity u : carNearbyList) {
            u.setSelect(false);
        }
        for (UrbanEntity u : siteList) {
            u.setSelect(false);
        }

        adapterCarNearby.notifyDataSetChanged();
        adapterSite.notifyDataSetChanged();

        if(runnable != null) {
           if(BaseApplication.getHandler() != null) {
               BaseApplication.getHandler().removeCallbacks(runnable);
           }
        }
    }

    /**
     * Receives each location update: it is stored in currlocation and fed to the location layer,
     * and the camera moves only on the first update after isFirstLoc was set.
     */
    private class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            Log.d("aaa", "位置：" + location.getLongitude());
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(location.getDirection())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            currlocation = location;
            // 设置定位数据
            baidumap.setMyLocationData(locData);
            if (isFirstLoc) {
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                zoomMap(ll, builder, 13);
                baidumap.animateMapStatus(MapStatusUpdateFactory
                        .newMapStatus(builder.build()));
                isFirstLoc = false;
            }
        }
    }

    public MyLocationListenner myListener = new MyLocationListenner();
    LocationClient mLocClient;

    @Override
    public void onResume() {
        // Takes key focus so the back key first hides a visible car list; with the list hidden,
        // the key is passed on to the host.
        super.onResume();
        map.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (bottomSheetLayout.getVisibility() == View.VISIBLE) {
                        bottomSheetLayout.setVisibility(View.INVISIBLE);
                        return true;
                    } else {
                        return false;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Individual car markers drawn by drawPoints outside real time.
     */
    List<Marker> markers = new ArrayList<>();
    /**
     * Real-time car markers keyed by plate, so each push moves existing markers instead of
     * creating new ones.
     */
    HashMap<String, Marker> markersLive = new HashMap<>();
    private List<String> ids = new ArrayList<>();
    private Map<String, LatLng> latlngs = new HashMap<>();
    /**
     * Timeout that hides the loading dialog if no push arrives; cancelLiveSocketRunner removes it.
     */
    private Runnable liveSocketRunner;

    /**
     * Handles a push from either channel: the timeout and loading dialog are cleared in every
     * mode, but the data is applied only while isRealTime holds, so pushes in other modes change
     * nothing on the map.
     */
    private void dealWebSocketData(WebSocketData.ResultData<List<CarMapData>> resultData) {
        DLog.e("dealWebSocketData", resultData.toString());
        cancelLiveSocketRunner();
        DialogUtils.hideProgressDialog(activity);
        if (isRealTime()) {
            setTimesBefore2(0);
            // setTotalVG already rebuilds live markers through setTotalCar, with the selected
            // plate blanked; it puts the plate back afterwards, so the setLiveMap call below finds
            // that car again and reloads its info window and track.
            setTotalVG(resultData.data);
            baidumap.hideInfoWindow();
            // An empty push clears every overlay from the map.
            if (SysUtil.isListEmpty(totalDatas)) {
                baidumap.clear();
            } else {
                setLiveMap();
            }
            DLog.e(TAG, resultData.toString());
        }
    }

    private void cancelLiveSocketRunner() {
        if (liveSocketRunner != null) {
            if (BaseApplication.getHandler() != null) {
                BaseApplication.getHandler().removeCallbacks(liveSocketRunner);
            }
            liveSocketRunner = null;
        }
    }

    /**
     * Syncs live markers with totalDatas: new plates get a marker, known plates are moved and
     * rotated, cars with an empty plate are skipped, and markers whose plate is missing from this
     * push are taken off the map.
     */
    private void setLiveMap() {
        List<String> markerKey = new ArrayList<>();
        boolean isContainSame = false;
        for (CarMapData carMapData : totalDatas) {
            // For the selected car the info window is reopened and the last 600 seconds (ten
            // minutes) of track are fetched again on every push.
            if (SysUtil.equals(pointLineCarNum, carMapData.getPlate_num())) {
                showCarInfo(carMapData, null);
                DialogUtils.showProgressDialog(activity, "加载中, 请稍后");
                HttpQueryUtils.share().queryHome.getCarMapGetCarLine(
                        TimeUtils.getTimeAfterNowSecond(-60 * 10)
                        , TimeUtils.getNowTimeString()
                        , carMapData.getPlate_num(),
                        new HttpUtil.setOnHttpCallBackListener() {
                            /**
                             * http返回监听
                             *
                             * @param what  http传送过来的id
                             * @param ret   http传送过来的参数
                             * @param param http传送过来的数据
                             */
                            @Override
                            public void onHttpCallBackListener(int what, int ret, Object param) {
                                DialogUtils.hideProgressDialog(activity);
                                if (what == PlatformDefine.MSG_GET_CAR_MAP_GET_CAR_LINE) {             //车辆轨迹
                                    RetData retData = (RetData) param;
                                    pointLineLatLngList.clear();
                                    // The previous track is removed before the new one is drawn.
                                    pointLineRemoveAll();
                                    if (retData != null && retData.getData() != null
                                            && !SysUtil.isListEmpty(((CarMapLineHttpData) retData.getData()).getPoints())) {
                                        List<CarMapLine> old = ((CarMapLineHttpData) retData.getData()).getPoints();

                                        List<CarMapLineHttpData.IllegalBean> illegalBeanList = ((CarMapLineHttpData) retData.getData()).getIllegal();
                                        if (!SysUtil.isListEmpty(illegalBeanList)) {
                                            pointLineIllegalBeanList.addAll(illegalBeanList);
                                            addMapDot();
                                        }
                                        if (!SysUtil.isListEmpty(((CarMapLineHttpData) retData.data).getPoints())) {
                                            for (CarMapLine line : ((CarMapLineHttpData) retData.data).getPoints()) {
                                                pointLineLatLngList.add(new LatLng(line.getLat(), line.getLng()));
                                            }
                                            // The car's current position closes the track, so the
                                            // last element is live and the one before it is the
                                            // last recorded point.
                                            pointLineLatLngList.add(new LatLng(carMapData.getLat(), carMapData.getLng()));

                                            List<BitmapDescriptor> colorList = new ArrayList<>();
                                            colorList.add(getColor("4"));
                                            List<Integer> customList = new ArrayList<>();
                                            for (LatLng latLng : pointLineLatLngList) {
                                                // One texture index per point, all 0, so every
                                                // segment uses the single grey arrow texture.
                                                customList.add(0);
                                            }

                                            // Drawn only with at least three points: two recorded
                                            // points plus the live one gives size - 1 = 2 and
                                            // passes, while one recorded point plus the live one
                                            // does not.
                                            if (!SysUtil.isListEmpty(pointLineLatLngList)
                                                    && pointLineLatLngList.size() - 1 > 1) {
                                                pointLine = baidumap.addOverlay(new PolylineOptions()
                                                        .width(DensityUtils.dp2px(activity, 3))
                                                        .points(pointLineLatLngList)
                                                        .dottedLine(true)
                                                        .zIndex(8)
                                                        .customTextureList(colorList)
                                                        .textureIndex(customList));

                                                OverlayOptions options = new MarkerOptions()
                                                        .position(pointLineLatLngList.get(0))
                                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_car_map_start))
                                                        .zIndex(9);
                                                pointLineMarkers.add((Marker) baidumap.addOverlay(options));

                                                // The end flag goes on the last recorded point, at
                                                // size - 2, and only outside real time.
                                                if (!isRealTime()) {
                                                    OverlayOptions options2 = new MarkerOptions()
                                                            .position(pointLineLatLngList.get(pointLineLatLngList.size() - 2))
                                                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_car_map_end))
                                                            .zIndex(9);
                                                    pointLineMarkers.add((Marker) baidumap.addOverlay(options2));
                                                }

                                                double latSum = 0;
                                                double lngSum = 0;
                                                for (LatLng latLng : pointLineLatLngList) {
                                                    latSum = latSum + latLng.latitude;
                                                    lngSum = lngSum + latLng.longitude;
                                                }

                                                if(pointLineLatLngList.size() == 0
                                                        || 0.0 >= latSum
                                                        || 0.0 >= lngSum) {
                                                    double lat = SysUtil.cdLat();
                                                    double lng = SysUtil.cdLng();
                                                } else {
                                                    double latAvg = latSum / pointLineLatLngList.size();
                                                    double lngAvg = lngSum / pointLineLatLngList.size();
                                                }

                                                BaiduMapUtil baiduMapUtil = new BaiduMapUtil();

                                                // The camera animates to bounds covering every track
                                                // point.
                                                baidumap.animateMapStatus(baiduMapUtil.setLatLngBounds2(
                                                        pointLineLatLngList, map));

                                            }
                                        }
                                    }
                                    hideDialog();
                                }
                            }
                        });
                isContainSame = true;
            }

            if (SysUtil.isStrEmpty(carMapData.getPlate_num())) {
                continue;
            }
            if (!markersLive.containsKey(carMapData.getPlate_num())) {
                LatLng latLng = getTheLatLng(carMapData.getLat(), carMapData.getLng());
                // Icons are rotated by direction - 90, so a reported direction of 90 draws the
                // icon unrotated; the bundle below lets onMarkerClick recognise the car.
                MarkerOptions options = new MarkerOptions()
                        .position(latLng)
                        .icon(getBitmapDescriptor(carMapData))
                        .zIndex(5).draggable(false).flat(true)
                        .anchor(0.5f, 0.5f)
                        .rotate((float) carMapData.getDirection() - 90);
                options.animateType(MarkerOptions.MarkerAnimateType.grow);
                Marker marker = (Marker) baidumap.addOverlay(options);

                Bundle bundle = new Bundle();
                bundle.putSerializable("data", carMapData);
                marker.setExtraInfo(bundle);

                markersLive.put(carMapData.getPlate_num(), marker);
            } else {
                LatLng latLng = new LatLng(carMapData.getLat(), carMapData.getLng());
                markersLive.get(carMapData.getPlate_num()).setPosition(latLng);
                markersLive.get(carMapData.getPlate_num()).setRotate((float) carMapData.getDirection() - 90);
            }

            markerKey.add(carMapData.getPlate_num());
        }

        // Drops a track whose car is not in this push.
        if (!isContainSame) {
            pointLineRemoveAll();
        }

        // Removal is decided by the plates collected in markerKey during this pass.
        for (String s : markersLive.keySet()) {
            if (markerKey.contains(s)) {
                continue;
            }

            markersLive.get(s).remove();
        }
    }

    /**
     * Picks the icon by category with is_stop checked before is_stop2, so a car flagged with both
     * gets the is_stop icon; isYc selects the second icon set within each category.
     */
    private BitmapDescriptor getBitmapDescriptor(CarMapData carMapData) {
        BitmapDescriptor bm;

        if (carMapData.isIs_stop()) {
            if (carMapData.isYc()) {
                bm = bitmap23;
            } else {
                bm = bitmap3;
            }
        } else
        if (carMapData.isIs_stop2()) {
            if (carMapData.isYc()) {
                bm = bitmap22;
            } else {
                bm = bitmap2;
            }
        } else {
            if (carMapData.isYc()) {
                bm = bitmap21;
            } else {
                bm = bitmap;
            }
        }

        return bm;
    }

    private LatLng getTheLatLng(double lat, double lng) {
        LatLng latLng = new LatLng(lat, lng);
        return latLng;
    }

    /**
     * Real time means preset 0 with the nearby filter on; a picked range (-1) or the assembly view
     * alone never counts.
     */
    private boolean isRealTime() {
        return timesBtnIndex == 0 && cbCarNearby.isChecked();
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onDestroyView() {
        // Logs out of the socket, cancels the timeout and detaches both channel observers so no
        // push reaches the released view.
        super.onDestroyView();
        WebSocketManager.share().logout();
        cancelLiveSocketRunner();
        LiveDataBus.Companion.share().with("cron-new").removeObservers(this);
        LiveDataBus.Companion.share().with("point-new").removeObservers(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 992 clears every overlay and the static car markers.
        if (requestCode == 992) {
            if (map != null && baidumap != null) {
                baidumap.clear();
                if (!SysUtil.isListEmpty(markers)) {
                    for (Marker m : markers) {
                        m.remove();
                    }
                    markers.clear();
                }
            }
        }
    }

    /**
     * Shows the building name in an info window at the tapped site marker.
     */
    private void showSiteMarkInfo(Marker marker) {
        Bundle bundle = marker.getExtraInfo();
        if (bundle != null) {
            UrbanBuilding.Map.Buildings carMapData = (UrbanBuilding.Map.Buildings) bundle.get("data");
            if (carMapData != null) {
                View infoWindow = getLayoutInflater().inflate(R.layout.custom_info_contents3, null);
                TextView titleTv = (TextView) infoWindow.findViewById(R.id.title);
                titleTv.setText(carMapData.getName());
                LatLng ll = getFixedPosition(marker);

                InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(infoWindow), ll, -57, null);

                baidumap.showInfoWindow(mInfoWindow);
            }
        }
    }

    /**
     * For a car marker, drops the old track, shows its info window and fetches its last ten
     * minutes of track; with isFly the camera also flies to the car at zoom 13. A String payload
     * shows a plain title window whose tap does nothing.
     */
    private void showMarkInfo(Marker marker, boolean isFly) {
        Bundle bundle = marker.getExtraInfo();
        if (bundle != null) {
            Object o = bundle.get("data");
            if (o instanceof CarMapData) {
                CarMapData carMapData = (CarMapData) bundle.get("data");
                if (carMapData != null) {
                    pointLineRemoveAll();

                    showCarInfo(carMapData, marker);
                    DialogUtils.showProgressDialog(activity, "加载中, 请稍后");
                    HttpQueryUtils.share().queryHome.getCarMapGetCarLine(
                            TimeUtils.getTimeAfterNowSecond(-60 * 10)
                            , TimeUtils.getNowTimeString()
                            , carMapData.getPlate_num(),
                            new HttpUtil.setOnHttpCallBackListener() {
                                /**
                                 * http返回监听
                                 *
                                 * @param what  http传送过来的id
                                 * @param ret   http传送过来的参数
                                 * @param param http传送过来的数据
                                 */
                                @Override
                                public void onHttpCallBackListener(int what, int ret, Object param) {
                                    DialogUtils.hideProgressDialog(activity);
                                    if (what == PlatformDefine.MSG_GET_CAR_MAP_GET_CAR_LINE) {             //车辆轨迹
                                        RetData retData = (RetData) param;
                                        pointLineLatLngList.clear();
                                        if (retData != null && retData.getData() != null
                                                && !SysUtil.isListEmpty(((CarMapLineHttpData) retData.getData()).getPoints())) {
                                            List<CarMapLine> old = ((CarMapLineHttpData) retData.getData()).getPoints();
                                            List<CarMapLineHttpData.IllegalBean> illegalBeanList = ((CarMapLineHttpData) retData.getData()).getIllegal();
                                            if (!SysUtil.isListEmpty(illegalBeanList)) {
                                                pointLineIllegalBeanList.addAll(illegalBeanList);
                                                addMapDot();
                                            }
                                            if (!SysUtil.isListEmpty(((CarMapLineHttpData) retData.data).getPoints())) {
                                                for (CarMapLine line : ((CarMapLineHttpData) retData.data).getPoints()) {
                                                    pointLineLatLngList.add(new LatLng(line.getLat(), line.getLng()));
                                                }
                                                pointLineLatLngList.add(new LatLng(carMapData.getLat(), carMapData.getLng()));

                                                List<BitmapDescriptor> colorList = new ArrayList<>();
                                                colorList.add(getColor("4"));
                                                List<Integer> customList = new ArrayList<>();
                                                for (LatLng latLng : pointLineLatLngList) {
                                                    customList.add(0);
                                                }

                                                if (!SysUtil.isListEmpty(pointLineLatLngList)
                                                        && pointLineLatLngList.size() - 1 > 1) {
                                                    pointLine = baidumap.addOverlay(new PolylineOptions()
                                                            .width(DensityUtils.dp2px(activity, 3))
                                                            .points(pointLineLatLngList)
                                                            .dottedLine(true)
                                                            .zIndex(8)
                                                            .customTextureList(colorList)
                                                            .textureIndex(customList));
                                                    OverlayOptions options = new MarkerOptions()
                                                            .position(pointLineLatLngList.get(0))
                                                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_car_map_start))
                                                            .zIndex(9);
                                                    pointLineMarkers.add((Marker) baidumap.addOverlay(options));

                                                    if (!isRealTime()) {
                                                        OverlayOptions options2 = new MarkerOptions()
                                                                .position(pointLineLatLngList.get(pointLineLatLngList.size() - 2))
                                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_car_map_end))
                                                                .zIndex(9);
                                                        pointLineMarkers.add((Marker) baidumap.addOverlay(options2));
                                                    }

                                                    double latSum = 0;
                                                    double lngSum = 0;
                                                    for (LatLng latLng : pointLineLatLngList) {
                                                        latSum = latSum + latLng.latitude;
                                                        lngSum = lngSum + latLng.longitude;
                                                    }

                                                    // Average of the track points: (30.0, 104.0) and
                                                    // (30.2, 104.2) give (30.1, 104.1). If either sum is
                                                    // zero or negative the user's location, or the
                                                    // default, is used instead.
                                                    double latAvg = 0;
                                                    double lngAvg = 0;
                                                    if (pointLineLatLngList.size() == 0
                                                            || 0.0 >= latSum
                                                            || 0.0 >= lngSum) {
                                                        if (currlocation != null) {
                                                            latAvg = currlocation.getLatitude();
                                                            lngAvg = currlocation.getLongitude();
                                                        } else {
                                                            latAvg = SysUtil.cdLat();
                                                            lngAvg = SysUtil.cdLng();
                                                        }
                                                    } else {
                                                        latAvg = latSum / pointLineLatLngList.size();
                                                        lngAvg = lngSum / pointLineLatLngList.size();
                                                    }

                                                    MapStatus.Builder builder = new MapStatus.Builder();
                                                    builder.target(new LatLng(latAvg, lngAvg));
                                                    float zoom = 18f;
                                                    builder.zoom(zoom);
                                                    // The camera jumps to that point at zoom 18 before
                                                    // animating to the bounds of the whole track.
                                                    baidumap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

                                                    BaiduMapUtil baiduMapUtil = new BaiduMapUtil();

                                                    baidumap.animateMapStatus(baiduMapUtil.setLatLngBounds2(
                                                            pointLineLatLngList, map));
                                                }
                                            }
                                        }
                                        hideDialog();
                                    }
                                }
                            });

                    if (isFly) {
                        LatLng latLng = getTheLatLng(carMapData.getLat(), carMapData.getLng());
                        MapStatus.Builder builder = new MapStatus.Builder();
                        zoomMap(latLng, builder, 13);
                        baidumap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    }
                }
            } else if (o instanceof String) {
                View infoWindow = getLayoutInflater().inflate(R.layout.custom_info_contents, null);
                TextView titleTv = (TextView) infoWindow.findViewById(R.id.title);
                titleTv.setText((String) bundle.get("data"));
                LatLng ll = getFixedPosition(marker);

                InfoWindow.OnInfoWindowClickListener listener = null;
                listener = new InfoWindow.OnInfoWindowClickListener() {
                    public void onInfoWindowClick() {
                    }
                };
                InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(infoWindow), ll, -57, listener);
                baidumap.showInfoWindow(mInfoWindow);
            }
        }
    }

    /**
     * Track state for the selected car: the polyline, its start, end and dot markers, its points,
     * its plate (empty when none is selected), and the dot records from the response.
     */
    private List<Marker> pointLineMarkers = new ArrayList<>();
    private Overlay pointLine;
    private List<LatLng> pointLineLatLngList = new ArrayList<>();
    private String pointLineCarNum = "";
    private List<CarMapLineHttpData.IllegalBean> pointLineIllegalBeanList = new ArrayList<>();

    /**
     * Removes the track polyline and every marker in pointLineMarkers, then empties the track
     * lists; with nothing drawn it only clears empty lists.
     */
    private void pointLineRemoveAll() {
        if(pointLine != null) {
            pointLine.remove();
            pointLine = null;
        }
        if (!SysUtil.isListEmpty(pointLineMarkers)) {
            for (Marker m : pointLineMarkers) {
                m.remove();
            }
        }
        pointLineLatLngList.clear();
        pointLineMarkers.clear();
        pointLineIllegalBeanList.clear();
    }

    /**
     * Info window with the plate and, when present, the info text; tapping it opens the track
     * screen through gotoCarMapLines. Without a marker, as from setLiveMap, it is placed at the
     * car's reported coordinates.
     */
    private void showCarInfo(CarMapData carMapData, Marker marker) {
        View infoWindow = getLayoutInflater().inflate(R.layout.custom_info_contents, null);
        TextView titleTv = (TextView) infoWindow.findViewById(R.id.title);
        TextView msgTv = (TextView) infoWindow.findViewById(R.id.msg);
        titleTv.setText(carMapData.getPlate_num());
        if (carMapData.getInfo() != null) {
            msgTv.setVisibility(View.VISIBLE);
            msgTv.setText(carMapData.getInfoStr());
        }
        LatLng ll = new LatLng(carMapData.getLat(), carMapData.getLng());
        if (marker != null) {
            ll = getFixedPosition(marker);
        }

        InfoWindow.OnInfoWindowClickListener listener = null;
        listener = new InfoWindow.OnInfoWindowClickListener() {
            public void onInfoWindowClick() {
                gotoCarMapLines(carMapData);
            }
        };
        InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(infoWindow), ll, -57, listener);
        baidumap.showInfoWindow(mInfoWindow);
    }

    /**
     * Adds one dot marker per record in pointLineIllegalBeanList, all sharing one inflated icon,
     * and stores them in pointLineMarkers so pointLineRemoveAll removes them with the track.
     */
    private void addMapDot() {
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(View.inflate(activity, R.layout.bitmap_urban_dot, null));
        if(!SysUtil.isListEmpty(pointLineIllegalBeanList)) {
            for(CarMapLineHttpData.IllegalBean illegalBean : pointLineIllegalBeanList) {
                // 定义Maker坐标点
                LatLng point = new LatLng(illegalBean.getLat(), illegalBean.getLng());

                // 构建MarkerOption，用于在地图上添加Marker
                OverlayOptions options = new MarkerOptions()
                        .position(point)
                        .icon(bitmap)
                        .zIndex(9).draggable(false).flat(true);

                Marker mMarkerA = (Marker) baidumap.addOverlay(options);
                pointLineMarkers.add(mMarkerA);
            }
        }
    }

    /**
     * Fills the car with the window and, in nearby mode, a radius of kmNum centred on the car,
     * then routes to /carMapMvc/CarMapLineActivity.
     */
    private void gotoCarMapLines(CarMapData carMapData) {
        carMapData.setStartTime(startTime);
        carMapData.setEndTime(endTime);
        if (timesBtnIndex != -1 && cbCarNearby.isChecked()) {
            carMapData.setStartTime(TimeUtils.getTimeAfterNowSecond(-1800));
            carMapData.setEndTime(TimeUtils.getNowTimeString());
        }
        Intent intent = new Intent(activity, CarMapDetailActivity.class);
        if (carMapData != null) {
            if (cbCarNearby.isChecked()) {
                carMapData.setRadius(kmNum);
                carMapData.setRadiusLatLng(new LocationData(carMapData.getLat(), carMapData.getLng()));
                carMapData.setRadiusLatLngs(new ArrayList<>());
            }

            intent.putExtra("intent_data", carMapData);
        }
        // The routed object carries the last 7200 seconds (two hours), replacing the window set
        // above.
        carMapData.setStartTime(TimeUtils.getTimeAfterNowSecond(-60 * 60 * 2));
        carMapData.setEndTime(TimeUtils.getNowTimeString());
        ARouterIntent.startActivityWithSerializable("/carMapMvc/CarMapLineActivity", carMapData);
    }

    /**
     * Adds an assembly-point marker tagged with its CarMapXnData so onMarkerClick recognises it;
     * points with latitude or longitude exactly 0.0 are skipped.
     */
    private void addXnMarler(CarMapXnData xnData) {
        Bitmap bitmap = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.icon_urban_dot);
        double lat = xnData.getLat();
        double lng = xnData.getLng();
        if (0.0 != lat && 0.0 != lng) {
            LatLng latLng = getTheLatLng(xnData.getLat(), xnData.getLng());
            MarkerOptions options = new MarkerOptions()
                    .flat(true)
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                    .position(latLng)
                    .rotate((float) 0);

            Marker marker = (Marker) baidumap.addOverlay(options);

            Bundle bundle = new Bundle();
            bundle.putSerializable("data", xnData);
            marker.setExtraInfo(bundle);
            xnMarkerList.add(marker);
        }
    }

    /**
     * Removes every site overlay, and when checked requests sites for the confirmed entries of
     * siteBoolean as 1-based positions, so the second and fourth entries send [2, 4]. The answer
     * arrives in httpCallBackListener.
     */
    private void getUrbanSite(boolean isChecked) {
        baidumap.removeOverLays(overlayList);
        baidumap.removeOverLays(overlayListCity);
        overlayListOverlayOptions.clear();
        overlayList.clear();
        overlayListCity.clear();
        if (!isChecked) {
            return;
        }

        ArrayList<Integer> siteBooleanTemp = new ArrayList<>();
        for (int i = 0; i < siteBoolean.size(); i++) {
            if (siteBoolean.get(i)) {
                siteBooleanTemp.add(i + 1);
            }
        }
        HttpQueryUtils.share().queryHome.getUrbanSite(siteBooleanTemp, this);
    }

    /**
     * Queries cars within kmNum km of theLatLng for the active window, or with null times when
     * isLingquanRoot is false. Totals are hidden first, and nothing is requested when theLatLng is
     * null.
     */
    private void queryCarMapList(boolean isLingquanRoot) {
        setTotalVG(null);

        List<LatLng> list = new ArrayList<>();
        LatLng latLng = theLatLng;
        if (latLng == null) {
            return;
        }
        list.add(latLng);
        //记录符合条件的经纬度
        List<LocationDataLite> locationDataLiteList = new ArrayList<>();
        for (int j = 0; j < list.size(); j++) {
            LatLng l = list.get(j);
            if (l != null) {
                LocationDataLite locationDataLite = new LocationDataLite(l.latitude, l.longitude);
                locationDataLiteList.add(locationDataLite);
            }
        }

        if (activity != null) {
            DialogUtils.showProgressDialog(activity, "加载中, 请稍后");
        }

        String startTime = null;
        String endTime = null;
        if (isLingquanRoot) {
            startTime = this.startTime;
            endTime = this.endTime;
        }

        HttpQueryUtils.share().queryHome.
                getCarMapList(null, startTime, endTime, locationDataLiteList, 1, kmNum, new HttpUtil.setOnHttpCallBackListener() {
                    @Override
                    public void onHttpCallBackListener(final int what, final int ret, final Object obj) {
                        // The result is applied on the UI thread, and only while the fragment
                        // still has an activity.
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (what == PlatformDefine.MSG_GET_CAR_MAP_LIST) {       //车辆列表

                                        // ret 0 is the success path; setTotalVG fills carDataList
                                        // before the count bubble reads its size.
                                        if (ret == 0) {
                                            RetData retData = (RetData) obj;

                                            setTotalVG((List<CarMapData>) retData.data);
                                            DLog.e("🌶️👀", carDataList.size() + "");

                                            if (isLingquanRoot) {
                                                if (cbCarAssemble.isChecked()) {
                                                    carAssembleMarkerClick(carDataList.size(), theLatLng);
                                                }
                                            }
                                        }

                                        hideDialog();
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Replaces the loaded data: null hides the totals bar and legend, an empty list shows them
     * with zeros. Both lists are reset from it before the tab filter is applied again.
     */
    private void setTotalVG(List<CarMapData> list) {
        if(totalRoot == null) {
            return;
        }
        totalRoot.setVisibility(list == null ? View.GONE : View.VISIBLE);
        llCarDesc.setVisibility(list == null ? View.GONE : View.VISIBLE);
        theCarDataList.clear();
        carDataList.clear();
        recycleUrbanCarMapAdapter.notifyDataSetChanged();
        if (!SysUtil.isListEmpty(list)) {
            theCarDataList.addAll(list);
            carDataList.addAll(theCarDataList);
            recycleUrbanCarMapAdapter.notifyDataSetChanged();
        }
        if (!isRealTime()) {
            setTotalCar(0);
        } else {
            // In real time the current tab and selected plate survive each push; setTotalCar
            // blanks the plate, so it is saved here and put back.
            String selectedCarNum = pointLineCarNum;
            setTotalCar(totalIndex);
            pointLineCarNum = selectedCarNum;
        }

        int allCount = 0;
        int stopCount = 0;
        int stopCount2 = 0;
        int passCount = 0;
        if (!SysUtil.isListEmpty(list)) {
            allCount = list.size();
            // Each car counts in the first matching category, is_stop, then is_stop2, then
            // is_after, so a car flagged is_stop and is_after adds only to stop; the all count
            // includes unflagged cars too.
            for (CarMapData carMapData : list) {
                if (carMapData.isIs_stop()) {
                    stopCount++;
                    continue;
                }
                if(carMapData.isIs_stop2()) {
                    stopCount2++;
                    continue;
                }
                if (carMapData.isIs_after()) {
                    passCount++;
                }
            }
        }

        totalAll.setText("全部 " + allCount);
        totalPass.setText("经过 " + passCount);
        totalStop.setText("停靠 " + stopCount);
        totalStop2.setText("经停 " + stopCount2);

        // The sheet's tab titles get the same counts as the totals bar.
        btnAllTitle.setText("全部 " + allCount);
        btnStopTitle.setText("停靠 " + stopCount);
        btnStopTitle2.setText("经停 " + stopCount2);
        btnPassTitle.setText("经过 " + passCount);
    }

    /**
     * 0全部
     * 1停靠
     * 2经停
     * 3经过
     *
     * @param index 筛选类型
     */
    private void setTotalCar(int index) {
        // Filters theCarDataList into totalDatas, removes any track and redraws: in real time
        // every live marker is recreated through setLiveMap, otherwise static markers are removed
        // and drawPoints runs. The chosen label is highlighted.
        totalDatas.clear();
        totalIndex = index;
        // Any selected car is forgotten here; setTotalVG puts it back in real time.
        this.pointLineCarNum = "";
        if (!SysUtil.isListEmpty(theCarDataList)) {
            if (index == 0) {
                totalDatas.addAll(theCarDataList);
            } else {
                for (CarMapData carMapData : theCarDataList) {
                    if (1 == index) {
                        if (carMapData.isIs_stop()) {
                            totalDatas.add(carMapData);
                        }
                    } else if (2 == index) {
                        if (carMapData.isIs_stop2()) {
                            totalDatas.add(carMapData);
                        }
                    } else {
                        if (carMapData.isIs_after()) {
                            totalDatas.add(carMapData);
                        }
                    }
                }
            }
        }
        pointLineRemoveAll();
        if (isRealTime()) {
            for (String s : markersLive.keySet()) {
                markersLive.get(s).remove();
            }
            markersLive.clear();

            setLiveMap();
        } else {
            for (Marker m : markers) {
                m.remove();
            }

            drawPoints(totalDatas);
        }
        baidumap.hideInfoWindow();

        totalAll.setTextColor(KayoUtils.getColor(R.color.colorBlackLite));
        totalPass.setTextColor(KayoUtils.getColor(R.color.colorBlackLite));
        totalStop.setTextColor(KayoUtils.getColor(R.color.colorBlackLite));
        totalStop2.setTextColor(KayoUtils.getColor(R.color.colorBlackLite));
        if (index == 0) {
            totalAll.setTextColor(KayoUtils.getColor(R.color.colorAccent));
        } else if (1 == index) {
            totalStop.setTextColor(KayoUtils.getColor(R.color.colorAccent));
        } else if (2 == index) {
            totalStop2.setTextColor(KayoUtils.getColor(R.color.colorAccent));
        } else {
            totalPass.setTextColor(KayoUtils.getColor(R.color.colorAccent));
        }
    }

    /**
     * Wraps a car as a cluster item with type 10, 11 or 12 for is_stop, is_stop2 or neither, plus
     * 10 when isYc, so an isYc car with is_stop2 gets 21.
     */
    private void addCarMapMarker(CarMapData carMapData, LatLng latLng, Bundle bundle) {
        int bitmapType = 10;
        if (carMapData.isIs_stop()) {  //停靠
            bitmapType = 10;
            if(carMapData.isYc()) {
                bitmapType = 10 + 10;
            }
        } else if (carMapData.isIs_stop2()) { //经停
            bitmapType = 11;
            if(carMapData.isYc()) {
                bitmapType = 11 + 10;
            }
        } else {    //经过
            bitmapType = 12;
            if(carMapData.isYc()) {
                bitmapType = 12 + 10;
            }
        }
        VMCarItem item = new VMCarItem(latLng, bitmapType, carMapData.getDirection(), bundle);

        clusterList.add(item);
    }

    /**
     * Clears clustering on every call; more than 150 cars go to clusterManager as items, while 150
     * or fewer are drawn as individual markers kept in markers.
     */
    private void drawPoints(List<CarMapData> list) {
        if (useClusterManagerCarMap) {
            clusterList.clear();
            clusterManager.clearItems();
            clusterManager.cluster();
        }

        // 车辆较多时使用点聚合
        if (useClusterManagerCarMap && list.size() > 150) {
            if (!SysUtil.isListEmpty(list)) {
                for (CarMapData carMapData : list) {
                    LatLng latLng = new LatLng(carMapData.getLat(), carMapData.getLng());
                    MarkerOptions options = new MarkerOptions()
                            .position(latLng)
                            .icon(getBitmapDescriptor(carMapData))
                            .zIndex(5).draggable(false).flat(true)
                            .anchor(0.5f, 0.5f)
                            .rotate((float) carMapData.getDirection() - 90);
                    options.animateType(MarkerOptions.MarkerAnimateType.grow);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", carMapData); //集群点

                    addCarMapMarker(carMapData, latLng, bundle);
                }
            }
            clusterManager.addItems(clusterList);
            clusterManager.cluster();
        } else {
            if (!SysUtil.isListEmpty(list)) {
                for (CarMapData carMapData : list) {
                    LatLng latLng = getTheLatLng(carMapData.getLat(), carMapData.getLng());
                    MarkerOptions options = new MarkerOptions()
                            .position(latLng)
                            .icon(getBitmapDescriptor(carMapData))
                            .zIndex(5).draggable(false).flat(true)
                            .anchor(0.5f, 0.5f)
                            .rotate((float) carMapData.getDirection() - 90);
                    options.animateType(MarkerOptions.MarkerAnimateType.grow);
                    Marker marker = (Marker) baidumap.addOverlay(options);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", carMapData);
                    marker.setExtraInfo(bundle);

                    markers.add(marker);
                }
            }
        }
    }

    /**
     * 车辆聚集点
     */
    private void carAssemble(boolean isChecked) {
        // Shows the legend when assembly or nearby is on and always removes the assembly markers.
        // Turned off, it removes the circle and static markers only if the circle is not the
        // nearby one, and removes the count bubble; turned on, it requests assembly points for the
        // active window.
        boolean isShow = false;
        if (cbCarAssemble.isChecked()) {
            isShow = true;
        } else {
            isShow = false;
        }
        if (cbCarAssemble.isChecked() == false && cbCarNearby.isChecked()) {
            isShow = true;
        }
        llCarDesc.setVisibility(isShow ? View.VISIBLE : View.GONE);

        baidumap.hideInfoWindow();
        for (Marker marker : xnMarkerList) {
            marker.remove();
        }
        xnMarkerList.clear();
        if (!isChecked) {
            if(overlayCircle != null && !nearCar) {
                overlayCircle.remove();

                for (Marker m : markers) {
                    m.remove();
                }
            }
            if(carAssembleClickMarker != null) {
                carAssembleClickMarker.remove();
                carAssembleClickMarker = null;
            }
        } else {
            DialogUtils.showProgressDialog(activity, "加载中, 请稍后");
            MyLocationData locData = baidumap.getLocationData();

            // Request centre: the cluster manager's centre, else the location layer's last data,
            // else -1 and -1.
            double lng = -1;
            double lat = -1;
            LatLng centerClusterLatLng = clusterManager.getCenter();
            if(centerClusterLatLng != null) {
                lng = centerClusterLatLng.longitude;
                lat = centerClusterLatLng.latitude;
            } else if (locData != null) {
                lng = locData.longitude;
                lat = locData.latitude;
            }

            HttpQueryUtils.share().queryHome.getCarMapXnList(startTime, endTime, lat, lng, new HttpUtil.setOnHttpCallBackListener() {
                @Override
                public void onHttpCallBackListener(final int what, final int ret, final Object obj) {
                    if(activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (what == PlatformDefine.MSG_GET_CAR_MAP_XN_LIST) {
                                    RetData retData = null;
                                    if (ret == 0) {
                                        retData = (RetData) obj;
                                        xnMarkerList.clear();
                                        if (!SysUtil.isListEmpty((List<CarMapXnData>) retData.getData())) {
                                            for (CarMapXnData xnData : (List<CarMapXnData>) retData.getData()) {
                                                addXnMarler(xnData);
                                            }
                                        }

                                        // With a count bubble still shown, its cars are queried
                                        // again so the count follows the new window.
                                        if(carAssembleClickMarker != null) {
                                            theLatLng = getFixedPosition(carAssembleClickMarker);
                                            queryCarMapList(true);
                                        }
                                    }

                                    hideDialog();
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * 附近车辆
     */
    private void carNearby(boolean isChecked, int km) {
        // Clears car markers and the info window; nothing more happens until a location is known.
        // On: marks the circle as nearby, draws it around the centre and loads cars by socket in
        // real time or by HTTP otherwise. Off: removes the circle only if nearby drew it.
        boolean isShow = cbCarNearby.isChecked();
        llCarDesc.setVisibility(isShow ? View.VISIBLE : View.GONE);

        for (Marker m : markers) {
            m.remove();
        }
        Set<String> keySet = markersLive.keySet();
        for (String s : keySet) {
            markersLive.get(s).remove();
        }
        // keySet is a view of markersLive, so clearing it also empties markersLive.
        keySet.clear();
        baidumap.hideInfoWindow();
        if (currlocation != null) {
            for (Marker marker : xnMarkerList) {
                marker.setScale(1);
            }
            if (isChecked) {
                nearCar = true;
                LatLng latLng = getCenter();
                if (nearByLocation != null) {
                    latLng = nearByLocation;
                }
                if (latLng != null) {
                    drawCircle(new LatLng(latLng.latitude, latLng.longitude), km, "#1A0081FF");
                    theLatLng = new LatLng(latLng.latitude, latLng.longitude);
                }
                if(isRealTime()) {
                    getWebSocketCarDatas();
                } else {
                    queryCarMapList(true);
                }
            } else {
                if (overlayCircle != null) {
                    if (nearCar) {
                        overlayCircle.remove(); //移除圆

                        for (Marker m : markers) {
                            m.remove();
                        }
                    }
                    nearCar = false;
                }
            }
        }
    }

    /**
     * Draws sites by zoom while the site filter is on: above 13 individual buildings, at 13 or
     * below area bubbles, so zoom 14 shows buildings and 13 shows areas. Each level removes the
     * other level's overlays.
     */
    private void addUrbanBuildings(boolean isClear) {
        if(cbSite.isChecked()) {
            if(baidumap.getMapStatus().zoom > 13) {
                if(isClear) {
                    baidumap.removeOverLays(overlayList);
                    overlayList.clear();
                }
                baidumap.removeOverLays(overlayListCity);
                overlayListCity.clear();
                // An existing building set is kept as it is unless isClear removed it above.
                if(!SysUtil.isListEmpty(overlayList)) {
                    return;
                }
                if (urbanBuilding == null || SysUtil.isListEmpty(urbanBuilding.getMap().getBuildings())) {
                    return;
                }
                for (UrbanBuilding.Map.Buildings buildings : urbanBuilding.getMap().getBuildings()) {
                    String lat = buildings.getLat();
                    String lng = buildings.getLng();
                    if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
                        continue;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", buildings);
                    addSiteMarker(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng))
                            , buildings.getStatus(), bundle);
                }

                if(!SysUtil.isListEmpty(overlayListOverlayOptions)) {
                    // Queued options are added in one batch and the returned overlays kept for
                    // later removal.
                    List<Overlay> overlays = baidumap.addOverlays(overlayListOverlayOptions);
                    overlayList.addAll(overlays);
                }
            } else {
                if(isClear) {
                    baidumap.removeOverLays(overlayListCity);
                    overlayListCity.clear();
                }
                if (SysUtil.isListEmpty(overlayListCity) && urbanBuilding != null
                        && !SysUtil.isListEmpty(urbanBuilding.getMap().getArea())) {
                    for (UrbanBuilding.Map.Area buildings : urbanBuilding.getMap().getArea()) {
                        String lat = buildings.getLat();
                        String lng = buildings.getLng();
                        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
                            continue;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", buildings);
                        // The area bubble shows the name and the count on two lines.
                        Marker marker = (Marker) BaiduMapUtils.addMapCycleText(activity, baidumap,
                                Double.parseDouble(lat), Double.parseDouble(lng),buildings.getName() + "\n" + buildings.getCount());
                        overlayListCity.add(marker);
                    }
                }
                baidumap.removeOverLays(overlayList);
                overlayList.clear();
                overlayListOverlayOptions.clear();
            }
        }
    }

    /**
     * Queues a building marker's options for the batch add in addUrbanBuildings; zIndex 0 keeps
     * sites under cars, and the 0.89 anchor sets the icon's lower part on the point.
     */
    private void addSiteMarker(LatLng coordinateLatLng, int index, Bundle bundle) {
        // 构建Marker图标
        BitmapDescriptor bitmap = getDescriptor(index);
        // 构建MarkerOption，用于在地图上添加Marker
        OverlayOptions options = new MarkerOptions()
                .anchor(0.5f, 0.89f)
                .icon(bitmap)
                .position(coordinateLatLng)
                .animateType(MarkerOptions.MarkerAnimateType.none)
                .zIndex(0);

        overlayListOverlayOptions.add(options);
    }

    private BitmapDescriptor bitmap;
    private BitmapDescriptor bitmap2;
    private BitmapDescriptor bitmap3;

    private BitmapDescriptor bitmap21;
    private BitmapDescriptor bitmap22;
    private BitmapDescriptor bitmap23;

    /**
     * Site icon for status 1 to 6; any other status, 0 included, uses the status 1 icon.
     */
    private BitmapDescriptor getDescriptor(int index) {
        BitmapDescriptor bitmap = null;
        switch (index) {
            case 1:
                bitmap = bitmapDescriptor;
                break;
            case 2:
                bitmap = bitmapDescriptor2;
                break;
            case 3:
                bitmap = bitmapDescriptor3;
                break;
            case 4:
                bitmap = bitmapDescriptor4;
                break;
            case 5:
                bitmap = bitmapDescriptor5;
                break;
            case 6:
                bitmap = bitmapDescriptor6;
                break;
            default:
                bitmap = bitmapDescriptor;
                break;
        }

        return bitmap;
    }

    // 轨迹纹理：只有 4 返回灰色箭头，其余均返回红色箭头
    private BitmapDescriptor getColor(String type) {
        // Both callers pass "4", so they get the grey arrow.
        int value = Integer.parseInt(type);
        switch (value) {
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
            case 4:
                return BitmapDescriptorFactory.fromAsset("icon_road_grey_arrow.png");
            default:
                BitmapDescriptorFactory.fromAsset("icon_road_green_arrow.png");
                break;
        }
        return BitmapDescriptorFactory.fromAsset("icon_road_red_arrow.png");
    }

    protected RoundLayout location;
    /**
     * Sheet tabs, each with a container, a title and an underline.
     */
    private RelativeLayout btnAll;
    private RelativeLayout btnStop;
    private RelativeLayout btnStop2;
    private RelativeLayout btnPass;
    private View btnAllLine;
    private View btnStopLine;
    private View btnStopLine2;
    private View btnPassLine;
    private TextView btnAllTitle;
    private TextView btnStopTitle;
    private TextView btnStopTitle2;
    private TextView btnPassTitle;
    private View rlHint;
    private View rlHint2;

    /**
     * Each tab picks its filter and rebuilds the list from the loaded data without a new request.
     */
    private void initIndicator(View view) {
        btnAll = view.findViewById(R.id.btnAll);
        btnAllTitle = view.findViewById(R.id.btnAllTitle);
        btnAllLine = view.findViewById(R.id.btnAllLine);
        btnStop = view.findViewById(R.id.btnStop);
        btnStopTitle = view.findViewById(R.id.btnStopTitle);
        btnStopLine = view.findViewById(R.id.btnStopLine);

        btnStop2 = view.findViewById(R.id.btnStop2);
        btnStopTitle2 = view.findViewById(R.id.btnStopTitle2);
        btnStopLine2 = view.findViewById(R.id.btnStopLine2);

        btnPass = view.findViewById(R.id.btnPass);
        btnPassTitle = view.findViewById(R.id.btnPassTitle);
        btnPassLine = view.findViewById(R.id.btnPassLine);

        btnAll.setOnClickListener((v) -> {
            setIndicator(0);
            queryData(false);
        });
        btnStop.setOnClickListener((v) -> {
            setIndicator(1);
            queryData(false);
        });
        btnStop2.setOnClickListener((v) -> {
            setIndicator(2);
            queryData(false);
        });
        btnPass.setOnClickListener((v) -> {
            setIndicator(3);
            queryData(false);
        });
    }

    /**
     * Filter codes for queryData. They differ from tab positions, so setIndicator maps them: tab 1
     * gives 3, tab 2 gives 2, tab 3 gives 1.
     */
    private int typeAll = 0;
    private int typeStop = 3;
    private int typeStop2 = 2;
    private int typeAfter = 1;
    private int queryType = 0;

    private void setIndicator(int index) {
        // Returns before the tabs exist; an index outside 0 to 3 dims every tab and keeps the
        // previous queryType.
        if(btnAll == null) {
            return;
        }
        btnAllTitle.setTextColor(KayoUtils.getColor(R.color.colorIndicatorDark));
        btnStopTitle.setTextColor(KayoUtils.getColor(R.color.colorIndicatorDark));
        btnStopTitle2.setTextColor(KayoUtils.getColor(R.color.colorIndicatorDark));
        btnPassTitle.setTextColor(KayoUtils.getColor(R.color.colorIndicatorDark));

        btnAllLine.setVisibility(View.INVISIBLE);
        btnStopLine2.setVisibility(View.INVISIBLE);
        btnStopLine.setVisibility(View.INVISIBLE);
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

    private void initBottomSheet(View view) {
        // Binds the sheet, which starts expanded but invisible until the list button opens it. The
        // adapter is bound to carDataList, so changes to that list only need a notify.
        bottomSheetLayout = (RelativeLayout) view.findViewById(R.id.bottom_sheet_layout);
        gestureLayout = view.findViewById(R.id.gesture_layout);
        filterView = view.findViewById(R.id.filterView);
        sheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
        titleNum = (TextView) view.findViewById(R.id.titleNum);
        noDataView = (NoDataView) view.findViewById(R.id.noDataView);
        tvLookAll = (TextView) view.findViewById(R.id.tvLookAll);
        ivDown = (ImageView) view.findViewById(R.id.ivDown);
        flLayout = (FrameLayout) view.findViewById(R.id.flLayout);
        tvExport = (TextView) view.findViewById(R.id.tvExport);
        rlBarFull = (RelativeLayout) view.findViewById(R.id.rlBarFull);
        ivSheetBack = (ImageView) view.findViewById(R.id.ivSheetBack);

        initIndicator(view);

        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // An empty listener consumes taps on the sheet so they do not reach the map.
        bottomSheetLayout.setOnClickListener((v) -> {
        });

        bottomSheetLayout.setVisibility(View.INVISIBLE);
        recycler = (RecyclerView) view.findViewById(R.id.recycler);
        recycleUrbanCarMapAdapter = new RecycleUrbanCarMapAdapter(activity, carDataList);
        ViewUtils.initRecycleView(recycler, recycleUrbanCarMapAdapter, true);

        recycleUrbanCarMapAdapter.setOnItemClick((data) -> {
                    CarMapData carMapData = (CarMapData) data;
                });
        recycleUrbanCarMapAdapter.setOnFormDataClick((data) -> {
            DialogUtils.showProgressDialog(activity, "加载中, 请稍后");
            // Waits 600 ms with the loading dialog shown before opening the track screen.
            recycler.postDelayed(() -> {
                gotoCarMapLines(data);
                DialogUtils.hideProgressDialog(activity);
            }, 600);
        });
        //显示全部车辆信息
        tvLookAll.setOnClickListener(onClickListener2);
        ivDown.setOnClickListener(onClickListener2);
        tvExport.setOnClickListener(onClickListener2);
        ivSheetBack.setOnClickListener(onClickListener2);

    }

    /**
     * Shows all cars and stretches the sheet: the filter row goes below the drag handle and the
     * list below the filter row.
     */
    private void fullBottomSheetLayout() {
        setIndicator(0);
        queryData(false);
        flLayout.setVisibility(View.VISIBLE);
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        rlBarFull.setVisibility(View.VISIBLE);
        ivDown.setVisibility(View.GONE);
        tvLookAll.setVisibility(View.GONE);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) filterView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.BELOW, R.id.gesture_layout);
        filterView.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) flLayout.getLayoutParams();
        layoutParams2.addRule(RelativeLayout.BELOW, R.id.filterView);
        flLayout.setLayoutParams(layoutParams2);

        int paddingTop = DensityUtils.dp2px(activity, 10);
        int minHeight = DensityUtils.dp2px(activity, 500);

        int gesture_layout_measuredHeight = gestureLayout.getMeasuredHeight();
        int filterView_measuredHeight = filterView.getMeasuredHeight();
        int tvLookAll_measuredHeight = tvLookAll.getMeasuredHeight();

        // Example at a density where 10 dp and 140 dp are 30 and 420 px: a 1600 px map gives 2050,
        // minus 220 px of header heights leaves a list of 1830 and a sheet of 2050. A negative
        // result falls back to 500 dp.
        int mapHeight2 = map.getMeasuredHeight() + paddingTop + DensityUtils.dp2px(140);
        int mapHeight = 0;
        if(mapHeight2 > paddingTop) {
            mapHeight = mapHeight2 - gesture_layout_measuredHeight - filterView_measuredHeight - tvLookAll_measuredHeight;
        } else {
            mapHeight = minHeight;
        }
        if(mapHeight < 0) {
            mapHeight = minHeight;
        }
        int otherHeight = gesture_layout_measuredHeight + filterView_measuredHeight
                + mapHeight + tvLookAll_measuredHeight;

        ViewGroup.LayoutParams params = bottomSheetLayout.getLayoutParams();
        params.height = otherHeight;
        bottomSheetLayout.setLayoutParams(params);

        sheetBehavior.setPeekHeight(otherHeight);
        // Forces the list's measured height to the same computed value, falling back to the screen
        // height.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity) {
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                int screenHeight = DensityUtils.getScreenHeight(activity);
                int paddingTop = DensityUtils.dp2px(activity, 10);

                int gesture_layout_measuredHeight = gestureLayout.getMeasuredHeight();
                int filterView_measuredHeight = filterView.getMeasuredHeight();
                int tvLookAll_measuredHeight = tvLookAll.getMeasuredHeight();

                int mapHeight2 = map.getMeasuredHeight() + paddingTop + DensityUtils.dp2px(140);
                int mapHeight = 0;
                if(mapHeight2 > paddingTop) {
                    mapHeight = mapHeight2 - gesture_layout_measuredHeight - filterView_measuredHeight - tvLookAll_measuredHeight;
                } else {
                    mapHeight = screenHeight;
                }
                setMeasuredDimension(widthSpec, mapHeight);
            }
        };
        recycler.setLayoutManager(linearLayoutManager);
    }

    /**
     * Fewer than 60 cars offers image or Excel; 60 or more goes straight to Excel, so 59 asks and
     * 60 does not. An empty list only shows a toast.
     */
    private void dealShare() {

        if (SysUtil.isListEmpty(carDataList)) {
            ToastUtils.showOnceShort(activity,"没有找到相关车辆");
        } else {
            if(carDataList.size() < 60) {
                DialogUtils.showDialog(activity, true, true, "分享", "请选择分享文件的类型"
                        , "图片", "Excel", new DialogUtils.DialogOKCancelListener() {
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
        }
    }

    private void exportImg() {
        // The list screenshot is taken and the file is written on the UI thread. The fixed
        // name sharedImage.jpeg is deleted and rewritten each time.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bitmap longImage = UrbanCarMapActivity.shotRecyclerView(recycler);

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null screenshot or a failed save ends with a toast; success opens the
                        // share chooser for the saved file.
                        if (longImage != null) {

                            File file = new File(FileUtils.getCacheDirPath1() + "sharedImage.jpeg");
                            FileUtils.deleteImgFile(file);

                            if (FileUtils.saveBitmap(longImage, FileUtils.getCacheDirPath1(), "sharedImage.jpeg")) {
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
     * Writes carDataList, as currently filtered in the sheet, to the app name plus "时空查车.xls" in
     * the cache directory on a background thread, then hides the loading dialog and shares it on
     * the UI thread. An old file of that name is deleted first.
     */
    private void exportExcel(Context context) {
        String cacheDirPath1 = FileUtils.getCacheDirPath1();
        File file = new File(cacheDirPath1);
        if (!file.exists()) {
            file.mkdirs();
        }

        String DEFAULT_FILE_NAME = KayoUtils.getString(R.string.app_name) + "时空查车" + ".xls";
        // 标题
        String[] title = {
                "车牌", "区域", "公司", "时间", "经度", "纬度", "速度(KM/H)", "是否停靠", "停靠时长"
        };
        // 工作簿名称
        String sheetName = KayoUtils.getString(R.string.app_name) + "时空查车";

        String finalFilePath = cacheDirPath1 + DEFAULT_FILE_NAME;

        File file2 = new File(finalFilePath);
        FileUtils.deleteImgFile(file2);

        ThreadManager.runOnThreadLong(new Runnable() {
            @Override
            public void run() {
                ExcelUtil.initExcel(finalFilePath, sheetName, title);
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

    /**
     * Shares the file through ACTION_SEND as image/jpeg with a content URI from FileUtils, behind
     * a chooser.
     */
    private void showShareImg(String imageUrl) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        Uri uri = FileUtils.getImageContentUri(new File(imageUrl));
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, "分享"));
    }

    /**
     * Same share flow as the image, with the type application/x-xls.
     */
    private void showShareFile(String imageUrl) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("application/x-xls");
        Uri uri = FileUtils.getImageContentUri(new File(imageUrl));
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, "分享"));
    }

    /**
     * Handles the sheet's view-all, back and export controls.
     */
    private View.OnClickListener onClickListener2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.tvLookAll) {
                fullBottomSheetLayout();

            } else if (i == R.id.ivSheetBack) {
                bottomSheetLayout.setVisibility(View.INVISIBLE);

            } else if (i == R.id.tvExport) {
                dealShare();

            }
        }
    };

    /**
     * Rebuilds carDataList from theCarDataList for queryType, clearing each car's checked flag and
     * updating the "共N辆车" title. The all type with isReload true changes nothing. Other types also
     * take the static markers off the map and update the empty view, which the all type returns
     * before reaching.
     */
    private void queryData(boolean isReload) {
        if (queryType == typeAll) {
            if (!isReload) {
                carDataList.clear();
                recycleUrbanCarMapAdapter.notifyDataSetChanged();
                for (CarMapData carMapData : theCarDataList) {
                    carMapData.setChecked(false);
                    carDataList.add(carMapData);
                }
                recycleUrbanCarMapAdapter.notifyDataSetChanged();

                titleNum.setText("共" + carDataList.size() + "辆车");
            }
            return;
        }

        if (queryType == typeStop) {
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
        } else if (queryType == typeStop2) {
            carDataList.clear();
            recycleUrbanCarMapAdapter.notifyDataSetChanged();
            for (CarMapData carMapData : theCarDataList) {
                carMapData.setChecked(false);
                if (carMapData.isIs_stop2()) {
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
                if (carMapData.isIs_after()) {
                    carDataList.add(carMapData);
                }
            }

            recycleUrbanCarMapAdapter.notifyDataSetChanged();
            titleNum.setText("共" + carDataList.size() + "辆车");
        }

        if (!SysUtil.isListEmpty(markers)) {
            for (Marker m : markers) {
                m.remove();
            }
            markers.clear();
        }

        setNoData();
    }

    private void setNoData() {
        noDataView.setVisibility(SysUtil.isListEmpty(carDataList) ? View.VISIBLE : View.GONE);
    }

    /**
     * Active preset: 0 real time, 1 and 2 the short presets, -1 a picked range.
     */
    private int timesBtnIndex;
    private ImageView ivDown;

    /**
     * Site status icons 1 to 6, created in createView.
     */
    private BitmapDescriptor bitmapDescriptor;
    private BitmapDescriptor bitmapDescriptor2;
    private BitmapDescriptor bitmapDescriptor3;
    private BitmapDescriptor bitmapDescriptor4;
    private BitmapDescriptor bitmapDescriptor5;
    private BitmapDescriptor bitmapDescriptor6;
}

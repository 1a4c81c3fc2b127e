/*
 * Shows today's vehicles for a driver on a Baidu map and in a searchable bottom-sheet list, with a
 * spinner that filters by GPS status. Each spinner change or refresh sends a request, and
 * httpCallBackListener fills carDataList and the filtered copy theCarDataList, refreshes the list
 * and calls drawPoints. Drawing waits until the map has loaded (mapOk), so whichever of the data
 * or the map load finishes last places the markers. Each marker carries its WjCarMapData in its
 * extra Bundle, which links map taps and list taps through showMarkInfo, and its info window opens
 * the vehicle's track for today.
 */
package cn.melrolin.tfblue.ui.wj.driver;

import android.content.Context;
import android.graphics.Point;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.wj.driver.RecycleWjCarMapAdapter;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.comon.widget.now.spinner.NiceSpinnerNormal;
import cn.melrolin.tfblue.ui.comon.widget.search.util.adapter.TextWatcherAdapter;
import cn.melrolin.tfblue.ui.comon.widget.search.util.view.SearchInputView;
import cn.melrolin.tfblue.ui.urban.CarMapDetailActivity;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.bean.urban.car.CarMapData;
import com.sellatra.commonlib.bean.wj.WjCarMapData;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.BaiduMapUtils;
import com.sellatra.commonlib.util.DLog;
import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.widget.NoDataView;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;
import com.sellatra.commonlib.widget.common.RoundLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WjDriverCarMapActivity extends BaseActivity implements
        View.OnClickListener, BaiduMap.OnMarkerClickListener, BaiduMap.OnMapClickListener, BaiduMap.OnMarkerDragListener {
    /**
     * Icon for markers whose status is not 2; bitmap2 is used for status 2.
     */
    private BitmapDescriptor bitmap;
    private BitmapDescriptor bitmap2;
    protected TextureMapView map;
    private BaiduMap baidumap;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    private SensorManager mSensorManager;
    public BDLocation currlocation;
    public double mLatitude, mLongitude;
    private InfoWindow mInfoWindow;
    private RoundLayout closeRoot, searchRoot, refreshRoot;

    private Polygon polygon;
    private Polyline mPolyline;
    private double la, lo;
    /**
     * Markers from the last drawPoints run, in the same order as theCarDataList at that time; item
     * clicks search it to find the marker for a list row.
     */
    List<Marker> markers = new ArrayList<>();
    private List<String> ids = new ArrayList<>();
    /**
     * Filled only by onMarkerDragEnd, keyed by marker id; while it is empty, drawPoints finishes
     * by fitting the view around the point from SysUtil.cdLat/cdLng.
     */
    private Map<String, LatLng> latlngs = new HashMap<>();
    /**
     * Set by the map-loaded callback; until then drawPoints does nothing, because overlays cannot
     * be placed yet.
     */
    private boolean mapOk = false;
    private NoDataView noDataView;
    private RecycleWjCarMapAdapter wjCarMapAdapter;
    private RecyclerView recycler;
    /**
     * Full server result for the current spinner choice, kept so the search text can be changed or
     * cleared without a new request.
     */
    private List<WjCarMapData> carDataList = new ArrayList<>();
    /**
     * The list the adapter shows and drawPoints draws; it is filled in place, never replaced,
     * because the adapter was built around this exact instance.
     */
    private List<WjCarMapData> theCarDataList = new ArrayList<>();
    private TextView titleNum;
    private NiceSpinnerNormal niceSpinner;
    private List<IdName> statusList;
    /**
     * Position in statusList of the chosen filter; its id is sent as the status parameter of the
     * request.
     */
    private int index;
    /**
     * Spinner label without the count; the callback appends "(n)" to it.
     */
    private String title;
    SearchInputView searchView;
    private BottomSheetBehavior sheetBehavior;
    private LinearLayout bottomSheetLayout;
    private Marker marker;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APWjDriverCarMapActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initSpinner runs first and already sends the request, while the adapter and noDataView
        // that the callback uses are only created later, in initBottomSheet.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wj_driver_car_map);
        initSpinner();
        initView();
        initMap();
        initBottomSheet();
    }

    private void initView() {
        searchView = findViewById(R.id.searchView);
        closeRoot = findViewById(R.id.closeRoot);
        searchRoot = findViewById(R.id.searchRoot);
        refreshRoot = findViewById(R.id.refreshRoot);
        searchRoot.setOnClickListener(this);
        refreshRoot.setOnClickListener(this);
        closeRoot.setOnClickListener(this);
        // Rebuilds theCarDataList in place from carDataList on every text change; only the list is
        // updated, the map markers stay as drawn.
        searchView.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                String searchText = searchView.getText().toString().trim();
                DLog.e("🌶️", searchText);
                // The list is emptied and the adapter notified before refilling, so the view never
                // keeps positions that no longer exist.
                theCarDataList.clear();
                wjCarMapAdapter.notifyDataSetChanged();
                // Empty or blank text restores the full result; otherwise a row is kept when its
                // plate number or its time contains the text.
                if (SysUtil.isStrEmpty(searchText)) {
                    theCarDataList.addAll(carDataList);
                } else {
                    for (WjCarMapData carMapData : carDataList) {
                        if (SysUtil.contains(carMapData.getCar_num(), searchText) || SysUtil.contains(carMapData.getTime(), searchText)) {
                            theCarDataList.add(carMapData);
                        }
                    }
                }
                wjCarMapAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initSpinner() {
        niceSpinner = findViewById(R.id.niceSpinner);
        statusList = new ArrayList<>();
        // Ids 0, 1 and 2 are what queryData sends as the status filter; the labels read all today,
        // GPS online today and GPS offline today.
        statusList.add(new IdName(0, "今日全部", true));
        statusList.add(new IdName(1, "今日GPS在线", false));
        statusList.add(new IdName(2, "今日GPS离线", false));
        index = 0;
        niceSpinner.attachDataSource(statusList);
        title = statusList.get(index).getName();
        niceSpinner.setTextInternal(title);
        niceSpinner.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                index = position;
                title = statusList.get(index).getName();
                queryData();
            }
        });
        queryData();
    }

    /**
     * Shows a progress dialog that only the success or error callback hides; the three null
     * arguments leave those other query parameters unset.
     */
    private void queryData() {
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryHome.getDriverCarMapListMap(null, null, null, statusList.get(index).getId(), this);
    }

    @Override
    public void httpCallBackListener(int id, int status, Object object) {
        // Responses for other request ids are ignored here, so their dialog is not hidden by this
        // method.
        if (id == PlatformDefine.MSG_WJ_GET_DRIVER_CAR_MAP_LIST_MAP) {
            //获取到数据后刷新列表，并在地图上画点
            carDataList.clear();
            theCarDataList.clear();
            wjCarMapAdapter.notifyDataSetChanged();
            RetData retData = (RetData) object;
            List<WjCarMapData> list = (List<WjCarMapData>) retData.getData();
            if (!SysUtil.isListEmpty(list)) {
                // The spinner label shows the row count, capped in text: 42 rows gives "(42)",
                // 1200 rows gives "(999+)". When the result is empty the label is not rewritten
                // and keeps the previous count.
                int news = list.size();
                String newsNum = news + "";
                if (news > 999) {
                    newsNum = "999+";
                }
                carDataList.addAll(list);
                theCarDataList.addAll(list);
                wjCarMapAdapter.notifyDataSetChanged();
                niceSpinner.setTextInternal(title + "(" + newsNum + ")");
            }
            // drawPoints uses theCarDataList, which here holds the full new result, since any
            // search text is not applied again at this point.
            drawPoints();
            setNoData();
            hideDialog();
        }
    }

    /**
     * Replaces every overlay with one marker per row of theCarDataList and fits the camera to
     * them; it is called both from the data callback and from the map-loaded callback.
     */
    private void drawPoints() {
        if (!mapOk) {//地图没有被初始化好
            return;
        }
        // Clearing the first-fix flag stops a later location fix from moving the camera away from
        // the vehicles just fitted.
        isFirstLoc = false;
        // clear() also removes any open info window, and markers is emptied to stay in step with
        // the map.
        baidumap.clear();//清除所有覆盖物
        markers.clear();
        if (!SysUtil.isListEmpty(theCarDataList)) {
            List<LatLng> lls = new ArrayList<>();
            for (int i = 0; i < theCarDataList.size(); i++) {
                WjCarMapData carMapData = theCarDataList.get(i);
                LatLng llA = new LatLng(carMapData.getLat(), carMapData.getLng());
                MarkerOptions ooA = new MarkerOptions()//覆盖物的不同样式
                        .position(llA)
                        .icon(carMapData.getStatus() == 2 ? bitmap2 : bitmap)//图片
                        .zIndex(5)//覆盖物绘制顺序，较低的值会在较高值的下层绘制
                        .draggable(false)//是否可拖动
                        .flat(true)//图标贴地图
                        .anchor(0.5f, 0.5f)//锚点
                        .rotate(carMapData.getDirection() - 90);//旋转
                ooA.animateType(MarkerOptions.MarkerAnimateType.grow);//动画
                Marker marker = (Marker) baidumap.addOverlay(ooA);//添加到地图
                Bundle bundleA0 = new Bundle();
                // The row is stored on the marker so that marker taps and list taps can get it
                // back from the marker alone.
                bundleA0.putSerializable("data", carMapData);
                marker.setExtraInfo(bundleA0);
                markers.add(marker);
                lls.add(llA);
            }
            if (!SysUtil.isListEmpty(lls)) {
                // The last two numbers are passed to BaiduMapUtils.setShowAll with the marker
                // points.
                BaiduMapUtils.setShowAll(map, lls, 20, 60);
            }
        }
        // When latlngs is empty this runs after the marker fit above, so the view set here is the
        // one left on screen.
        if (latlngs.isEmpty()) {
            LatLng llA = new LatLng(SysUtil.cdLat(), SysUtil.cdLng());
            List<LatLng> lls = new ArrayList<>();
            lls.add(llA);
            lls.add(llA);
            lls.add(llA);
            lls.add(llA);
            BaiduMapUtils.setShowAll(map, lls, 20, 60);
        }
    }

    private void setNoData() {
        // Tied to the unfiltered carDataList, so the empty view appears only when the server
        // returned nothing, not when the search matches nothing.
        noDataView.setVisibility(SysUtil.isListEmpty(carDataList) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void httpCallBackListenerError(int id, int status, Object object) {
        // Only the dialog is hidden; the lists, markers and spinner label from the last success
        // stay as they were.
        hideDialog();
    }

    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.refreshRoot) {
            queryData();
        } else if (v.getId() == R.id.searchRoot) {
            // The search button opens the sheet fully and the close button hides it; the sheet
            // callback then clears the search text and hides the keyboard.
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else if (v.getId() == R.id.closeRoot) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    private void initMap() {
        map = findViewById(R.id.bmapView);
        baidumap = map.getMap();
        map.showZoomControls(false);//隐藏缩放控件
        baidumap.setOnMarkerClickListener(this);
        baidumap.setOnMapClickListener(this);//设置点击监听
        baidumap.setOnMarkerDragListener(this);//设置拖拽监听

        // 添加图标
        bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_car_d_g);
        // Used for rows whose status is 2, as chosen in drawPoints.
        bitmap2 = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_car_d_r);
        // Lets the first location fix center the map, unless data is drawn before that fix
        // arrives.
        isFirstLoc = true;
        initLocation();
        // Data may arrive before the map is ready; setting mapOk and drawing again here covers
        // that case.
        baidumap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                mapOk = true;
                drawPoints();
            }
        });
    }

    /**
     * Turns on the my-location layer and starts a location client that reports about once per
     * second (scan span 1000 ms) in bd09ll coordinates, the system used by the map.
     */
    private void initLocation() {
        try {
            mSensorManager = (SensorManager) activity
                    .getSystemService(Context.SENSOR_SERVICE);
            // 定位图层初始化
            mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
            baidumap.setCompassPosition(new Point(DensityUtils.dp2px(activity, 30), DensityUtils.dp2px(activity, 30)));
            // 开启定位图层
            baidumap.setMyLocationEnabled(true);
            // 定位初始化
            mLocClient = new LocationClient(activity);
            // 注册定位监听
            mLocClient.registerLocationListener(myListener);
            // 设置定位配置
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            option.setScanSpan(1000);
            mLocClient.setLocOption(option);
            mLocClient.start();
        } catch (Exception e) {
            // Any setup failure is rethrown unchecked, so it ends onCreate instead of leaving a
            // map without location.
            throw new RuntimeException(e);
        }
    }

    LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    boolean isFirstLoc;

    /**
     * Each fix moves the my-location dot; only while isFirstLoc is set does it also center the
     * camera on the fix at zoom 14.
     */
    private class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            Log.e("aaa", "位置：" + location.getLongitude());
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(location.getDirection())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            baidumap.setMyLocationData(locData);
            if (isFirstLoc) {
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(14.0f);
                baidumap.animateMapStatus(MapStatusUpdateFactory
                        .newMapStatus(builder.build()));
                isFirstLoc = false;
            }
            // Kept in a public field so the latest fix is available outside this listener.
            currlocation = location;
        }
    }


    @Override
    public void onMapPoiClick(MapPoi mapPoi) {

    }


    @Override
    public void onMarkerDragStart(Marker marker) {

    }


    /**
     * Records the dropped position under the marker's id, replacing any earlier entry for that id.
     */
    @Override
    public void onMarkerDragEnd(Marker marker) {
        String key = marker.getId();
        Log.e("aaa", "id-->" + key);
        double lat = marker.getPosition().latitude;
        double lng = marker.getPosition().longitude;
        latlngs.remove(key);
        latlngs.put(key, new LatLng(lat, lng));
    }

    @Override
    public void onMarkerDrag(Marker marker) {
    }


    /**
     * Always returns true, which consumes the tap; the info window opens only when the marker's
     * Bundle holds a WjCarMapData, which is true for markers placed by drawPoints.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        Object obj = null;
        Bundle bundle = marker.getExtraInfo();
        if (bundle != null) {
            obj = bundle.get("data");
        }
        if (obj != null && obj instanceof WjCarMapData) {
            showMarkInfo(marker, false);
            return true;
        }
        return true;
    }

    @Override
    public void onMapClick(LatLng latLng) {
    }

    @Override
    protected void onDestroy() {
        // The listener is unregistered and the client stopped before the map view is destroyed, so
        // a late fix does not reach a destroyed map.
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
        if (baidumap != null) {
            baidumap.setMyLocationEnabled(false);
        }
        if (map != null) {
            map.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean slideBack() {
        // Returning false keeps BaseActivity's slide-back gesture off, so horizontal drags stay
        // with the map.
        return false;
    }

    private void setVG() {

    }

    private void initBottomSheet() {
        bottomSheetLayout = findViewById(R.id.bottom_sheet_layout);
        sheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
        titleNum = findViewById(R.id.titleNum);
        noDataView = findViewById(R.id.noDataView);
        setVG();
        recycler = findViewById(R.id.recycler);
        // The adapter gets theCarDataList itself, so search filtering and new results only need
        // notifyDataSetChanged.
        wjCarMapAdapter = new RecycleWjCarMapAdapter(activity, theCarDataList);
        ViewUtils.initRecycleView(recycler, wjCarMapAdapter, true);
        wjCarMapAdapter.setOnItemClick(new RecycleBaseAdapter.onItemClick() {
            @Override
            public void onClick(Object item) {
                WjCarMapData data = (WjCarMapData) item;
                sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                for (Marker mm : markers) {
                    Bundle bundle = mm.getExtraInfo();
                    if (bundle == null) {
                        continue;
                    }
                    WjCarMapData carMapData = (WjCarMapData) bundle.get("data");
                    if (carMapData == null) {
                        continue;
                    }
                    if (carMapData.getTime() == data.getTime() && SysUtil.equals(carMapData.getCar_num(), data.getCar_num())) {
                        //这个就是找到了
                        showMarkInfo(mm, true);
                        break;
                    }
                }
            }
        });

        sheetBehavior.setHideable(true);
        // Peek height 0 with hideable set means the sheet is either fully hidden or opened by the
        // search button; it starts hidden.
        sheetBehavior.setPeekHeight(0, true);
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_DRAGGING://拖拽
                        KayoUtils.hideInput(activity, searchView);
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED://收缩
                        // Clearing the text fires the text watcher, which puts the full list back
                        // into theCarDataList.
                        searchView.setText("");
                        break;
                    case BottomSheetBehavior.STATE_SETTLING://自动滑动到位中
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED://扩大
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN://隐藏
                        searchView.setText("");
                        KayoUtils.hideInput(activity, searchView);
                        break;
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });
    }


    //跳转车辆历史轨迹
    private void gotoCarMapLines(WjCarMapData carMapData) {
        CarMapData cmd = new CarMapData();
        cmd.setPlate_num(carMapData.getCar_num());
        cmd.setLat(carMapData.getLat());
        cmd.setLng(carMapData.getLng());
        cmd.setStartTime(TimeUtils.getTodayStart());
        cmd.setEndTime(TimeUtils.getTodayEnd());
        IntentUtils.startActivity(activity, CarMapDetailActivity.class, cmd);
    }

    //显示地图上mark的弹窗
    //source true 表示信息窗 是通过点击列表弹出来的
    //source false 表示信息窗 是通过点击地图上的图标弹出来的
    private void showMarkInfo(Marker marker, boolean source) {
        // Markers without a Bundle or data are skipped, so only markers made by drawPoints open a
        // window.
        Bundle bundle = marker.getExtraInfo();
        if (bundle == null) {
            return;
        }
        WjCarMapData carMapData = (WjCarMapData) bundle.get("data");
        if (carMapData == null) {
            return;
        }

        final LatLng ll = marker.getPosition();
        View view = getLayoutInflater().inflate(R.layout.custom_info_contents, null);
        final TextView title = view.findViewById(R.id.title);
        final TextView msg = view.findViewById(R.id.msg);
        title.setText(carMapData.getCar_num());
        msg.setVisibility(View.GONE);
        InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
            public void onInfoWindowClick() {
                gotoCarMapLines(carMapData);
            }
        };
        // The window is drawn from the inflated view at the marker, shifted by -57 on the y axis;
        // tapping it opens the vehicle's track for today.
        InfoWindow infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), ll, -57, listener);
        baidumap.showInfoWindow(infoWindow);
        // With source true the camera centers on the row's coordinates at zoom 15; with source
        // false the list is synced instead.
        if (source) {//这个来自list列表的点击（source为true），视图需要移动到对应的位置
            LatLng latLng = new LatLng(carMapData.getLat(), carMapData.getLng());
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(latLng).zoom(15f);
            baidumap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        } else {
            //来自地图上点击mark的点击，列表需要滚动到对应的位置
            if (!SysUtil.isListEmpty(theCarDataList)) {
                // Every row is unchecked and each row with the same time and plate is checked;
                // index ends at the last such row, or stays 0 with no match, so the list then
                // scrolls to the top.
                int index = 0;
                int j = 0;
                for (WjCarMapData car : theCarDataList) {
                    car.setChecked(false);
                    if (car.getTime() == carMapData.getTime() && SysUtil.equals(car.getCar_num(), carMapData.getCar_num())) {
                        car.setChecked(true);
                        index = j;
                    }
                    j++;
                }
                wjCarMapAdapter.notifyDataSetChanged();
                recycler.scrollToPosition(index);
            }
        }

    }
}

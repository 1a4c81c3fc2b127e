/*
 * Shows the details of one vehicle, looked up by the plate string passed in the launching intent:
 * its transport permit, transport company, driver, filed routes, GPS track and violation points on
 * a Baidu map, and its tickets. onCreate builds the lists and the map, and the map-loaded callback
 * runs the first draw and then queyCarInfo. The HTTP reply arrives in httpCallBackListener, which
 * stores the result in wjCarInfo and calls setData to rebuild every panel and the map. The track
 * and route point lists, the running center sums and the map overlays are shared state that
 * setMapLineData recomputes from scratch on each call. Picking another plate in the search screen
 * comes back through onActivityResult and repeats the query.
 */
package cn.melrolin.tfblue.ui.site;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.old.RecycleFormAdapter;
import cn.melrolin.tfblue.adapter.site.RecycleCarInfoAccidentAdapter;
import cn.melrolin.tfblue.adapter.wj.driver.RecycleDriverFormLiteAdapter;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.comon.search.SearchShopActivity;
import cn.melrolin.tfblue.ui.comon.widget.common.flowshow.TitleMsgAllView;
import cn.melrolin.tfblue.ui.comon.widget.wj.WjCarInfoItemView;
import cn.melrolin.tfblue.ui.comon.widget.wj.WjLineTabListView;
import cn.melrolin.tfblue.ui.comon.widget.wj.WjTabTabView;
import cn.melrolin.tfblue.ui.comon.widget.wj.map.WjMapLineTextView;
import cn.melrolin.tfblue.ui.wj.traffic_police.WjTPFormListActivity;
import cn.melrolin.tfblue.util.SortUtils;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.bean.old.carinfo.CarInfoAccident;
import com.sellatra.commonlib.bean.old.carinfo.CarInfoLine;
import com.sellatra.commonlib.bean.wj.WjDriverPlan;
import com.sellatra.commonlib.bean.wj.form.DriverForm;
import com.sellatra.commonlib.bean.wj.form.DriverFormAlarmDetail;
import com.sellatra.commonlib.bean.wj.form.WjCarInfo;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.BaiduMapUtils;
import com.sellatra.commonlib.util.BaseViewUtils;
import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.WjDataUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.util.map.BaiduMapUtil;
import com.sellatra.commonlib.widget.common.RoundLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for one vehicle, keyed by a plate number; it acts as the HTTP callback listener for its
 * own queries and as the click listener for the cancel, search and more-tickets buttons.
 */
public class SiteCarInfoActivity extends BaseActivity
        implements View.OnClickListener, RecycleFormAdapter.onFormDataClick {

    /**
     * Plate number being shown; set from the intent in getIntentData and replaced by the search
     * result in onActivityResult, then sent as the query key.
     */
    private String intentData;


    private RoundLayout cancelBtn;
    private RoundLayout searchView;

    private TextView carNoText;
    private TextView carNoTop;
    private RecyclerView illegalRecycler;
    private RecycleCarInfoAccidentAdapter accidentAdapter;
    /**
     * Backing list handed to accidentAdapter; the adapter renders from this same list object.
     */
    private List<CarInfoAccident> accidentList;
    private AppCompatTextView illegalText;
    private RecyclerView formLiteRecycler;
    private RecycleDriverFormLiteAdapter formLiteAdapter;
    /**
     * Tickets from the last car query; setData clears and refills it and notifies formLiteAdapter,
     * and its emptiness drives the noData image.
     */
    private List<DriverForm> formList = new ArrayList<>();
    private ImageView noData;
    private LinearLayout formMoreBtn;

    private WjCarInfoItemView transNo;
    private WjCarInfoItemView transCompany;
    private WjCarInfoItemView transDriver;
    private WjCarInfoItemView transLine;

    private TextureMapView mMapView;
    private BaiduMap mBaiduMap;


    private static final int TIME_INTERVAL = 80;
    /**
     * Offset used by getXMoveDistance when shifting a line sideways.
     */
    private static final double DISTANCE = 0.0;

    /**
     * Latest car query result, or null after a failed or empty reply; setData takes its null
     * branch to reset all panels.
     */
    private WjCarInfo wjCarInfo;


    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APCarInfoLiteActivity);
    }

    @Override
    public boolean slideBack() {
        return true;
    }

    @Override
    public void handleMsg(Message msg) {

    }

    /**
     * Order matters: the layout must be set before views are looked up, the intent must carry a
     * plate or the screen closes, and the map is set up last because its loaded callback starts
     * the query that needs all views ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_car_info);
        //解析数据
        if (!getIntentData()) {
            // A missing plate means nothing can be queried, so the user sees an error toast and
            // the screen closes before any view or map setup.
            ToastUtils.showOnceLong(activity, "数据错误");
            finish();
            return;
        }

        //初始化控件
        initView();

        //透明状态栏
        BaseViewUtils.transparentStatusBar(activity);

        accidentList = new ArrayList<>();
        accidentAdapter = new RecycleCarInfoAccidentAdapter(activity, accidentList);
        ViewUtils.initRecycleView(illegalRecycler, accidentAdapter, true);
        // The list was just created empty, so the empty-state label starts visible.
        illegalText.setVisibility(SysUtil.isListEmpty(accidentList) ? View.VISIBLE : View.GONE);

        // Anonymous subclass with no-op hooks for showing no data and querying more rows, since
        // this screen supplies the whole ticket list itself.
        formLiteAdapter = new RecycleDriverFormLiteAdapter(activity, formList, false) {
            @Override
            protected void adapterSetNoData() {

            }

            @Override
            protected void queryDataList() {

            }
        };
        ViewUtils.initRecycleView(formLiteRecycler, formLiteAdapter, true);


        // Progress dialog stays up until the car query reply or error hides it.
        DialogUtils.showProgressDialog(activity);

        initMap(savedInstanceState);
        initTag();
    }

    /**
     * Rebuilds every panel from wjCarInfo: each card is cleared before rows are added so repeated
     * queries do not stack rows, and the map is cleared before the track is redrawn so old
     * polylines and dots disappear. With wjCarInfo null, the else branch empties the same panels
     * and redraws an empty map centered on the default point.
     */
    private void setData() {
        if (null != wjCarInfo) {
            WjCarInfo.CarInfoCar carInfoCar = wjCarInfo.getCar_detail();
            // 运输证号
            transNo.clearViews();
            if (null != carInfoCar) {
                // Each section row is a TitleMsgAllView; WjDataUtils.getData wraps every text
                // value before it is shown.
                TitleMsgAllView tmView = getTMView("运输证号", true);
                tmView.setMsg(WjDataUtils.getData(carInfoCar.getGarbage_license_num()));
                transNo.addViews(tmView);
                tmView = getTMView("证件图", true, 5);
                tmView.setMsg(carInfoCar.getGarbage_license_photo());
                tmView.setTitle("证件图");
                transNo.addViews(tmView);
            }
            // 运输公司
            WjCarInfo.CarInfoCompany carInfoCompany = wjCarInfo.getTransport();
            transCompany.clearViews();
            if (null != carInfoCompany) {
                TitleMsgAllView tmView = getTMView("运企名称", true);
                tmView.setMsg(WjDataUtils.getData(carInfoCompany.getName()));
                transCompany.addViews(tmView);
                tmView = getTMView("是否名录车", true);
                // Only a car_directory of exactly 1 counts as a listed vehicle; 0 or any other
                // value shows the unlisted label.
                tmView.setMsg(carInfoCompany.getCar_directory() == 1 ? "名录车" : "非名录车");
                transCompany.addViews(tmView);
                tmView = getTMView("运企负责人", true);
                tmView.setMsg(WjDataUtils.getData(carInfoCompany.getContacts()));
                transCompany.addViews(tmView);
                tmView = getTMView("负责人电话", false, 99);
                tmView.setMsg(WjDataUtils.getData(carInfoCompany.getTelephone()));
                transCompany.addViews(tmView);
            }
            // 驾驶员信息
            WjCarInfo.CarInfoDriver carInfoDriver = wjCarInfo.getDriver();
            transDriver.clearViews();
            if (null != carInfoDriver) {
                TitleMsgAllView tmView = getTMView("驾驶员姓名", true);
                tmView.setMsg(WjDataUtils.getData(carInfoDriver.getName()));
                transDriver.addViews(tmView);
                tmView = getTMView("驾驶员电话", false);
                tmView.setMsg(WjDataUtils.getData(carInfoDriver.getTelephone()));
                transDriver.addViews(tmView);
            }
            // 线路和备案
            setTransLines();
            // 地图点
            //1、轨迹
            List<CarInfoLine> carInfoLines = wjCarInfo.getGps();
            carInfoLineList.clear();
            // Clearing the map here removes the previous track and violation markers;
            // setMapLineData then adds the fresh overlays.
            mBaiduMap.clear();
            if (!SysUtil.isListEmpty(carInfoLines)){
                // Points are sorted before copying so the polyline joins them in order and the
                // start and end markers land on the first and last sorted points.
                SortUtils.sortCarInfoLine(carInfoLines);
                carInfoLineList.addAll(carInfoLines);
            }
            // Violation dots are added after this call, so the polyline and markers drawn here
            // stay below them.
            setMapLineData();
            //2、点
            List<DriverFormAlarmDetail> driverFormAlarmDetails = wjCarInfo.getIllegal();
            if (!SysUtil.isListEmpty(driverFormAlarmDetails)) {
                for (DriverFormAlarmDetail e : driverFormAlarmDetails) {
                    double lat = SysUtil.stringToDouble(e.getLat(), 0.0);
                    double lng = SysUtil.stringToDouble(e.getLng(), 0.0);
                    // A coordinate of zero, including the 0.0 fallback passed to stringToDouble,
                    // means no usable position, so that violation gets no dot; e.g. lat "30.6"
                    // with lng "" is skipped.
                    if (0 != lat && 0 != lng) {
                        IdName alarmType = WjDataUtils.getAlarmType(e.getAlarm_type());
                        BaiduMapUtils.addMapDot(activity, mBaiduMap, lat, lng, alarmType.getName(), true);
                    }
                }
            }
            // 单据
            formList.clear();
            formLiteAdapter.notifyDataSetChanged();
            List<DriverForm> driverForms = wjCarInfo.getTickets();
            if (!SysUtil.isListEmpty(driverForms)) {
                formList.addAll(driverForms);
                formLiteAdapter.notifyDataSetChanged();
            }
        } else {
            transNo.clearViews();
            transCompany.clearViews();
            transDriver.clearViews();
            setTransLines();
            carInfoLineList.clear();
            mBaiduMap.clear();
            setMapLineData();
            formList.clear();
            formLiteAdapter.notifyDataSetChanged();
        }
        hideDialog();
        // Checked after both branches, so a car with no tickets, a null result or a failed query
        // all show the empty image.
        noData.setVisibility(SysUtil.isListEmpty(formList) ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills the route card only when wjCarInfo has routes: a tab row lists the routes and a
     * vertical container below it shows the details of the tab the user taps.
     */
    private void setTransLines() {
        // 线路和备案
        transLine.clearViews();
        if (null != wjCarInfo && !SysUtil.isListEmpty(wjCarInfo.getRoutes())){
            WjTabTabView wjTabTabView = new WjTabTabView(activity);
            // Declared final so the click callback can refill this same container on each tap.
            final LinearLayout root = new LinearLayout(activity);
            root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            root.setOrientation(LinearLayout.VERTICAL);
            wjTabTabView.setOnTabClick(new WjTabTabView.OnTabClick() {
                @Override
                public void onItemClick(Object data) {
                    // Only WjDriverPlan tab payloads are handled; the container is emptied first
                    // so one tap replaces the previous plan's rows instead of appending.
                    if (data instanceof WjDriverPlan){
                        WjDriverPlan wjDriverPlan = (WjDriverPlan) data;
                        root.removeAllViews();
                        TitleMsgAllView tmView = getTMView("有效标签", true);
                        tmView.setMsg(wjDriverPlan.getEffectiveName());
                        // The valid tag text is colored with the plan's own effective color.
                        tmView.getMsgView().setTextColor(wjDriverPlan.getEffectiveColor());
                        root.addView(tmView);
                        tmView = getTMView("备案单位", true);
                        tmView.setMsg(WjDataUtils.getData(wjDriverPlan.getApply_name()));
                        root.addView(tmView);
                        tmView = getTMView("备案时间", true);
                        tmView.setMsg(TimeUtils.getWjTime(wjDriverPlan.getApply_time()));
                        root.addView(tmView);
                        tmView = getTMView("起点", true);
                        tmView.setMsg(WjDataUtils.getData(wjDriverPlan.getStart_name()));
                        root.addView(tmView);
                        tmView = getTMView("终点", true);
                        tmView.setMsg(WjDataUtils.getData(wjDriverPlan.getEnd_name()));
                        root.addView(tmView);
                        tmView = getTMView("运输物品", true);
                        tmView.setMsg(WjDataUtils.getData(wjDriverPlan.getMateriel_name()));
                        root.addView(tmView);
                        tmView = getTMView("截至时间", true);
                        tmView.setMsg(TimeUtils.getWjTime(wjDriverPlan.getEnd_date()));
                        root.addView(tmView);
                        WjLineTabListView wjLineTabListView = new WjLineTabListView(activity);
                        // The plan's line goes into its own tab list view appended after the
                        // detail rows.
                        wjLineTabListView.setTab(0, wjDriverPlan.getLine());
                        root.addView(wjLineTabListView);
                    }
                }
            });
            wjTabTabView.setTab(0, wjCarInfo.getRoutes());
            // Tabs go in first and the detail container after them, so details show below the
            // tabs.
            transLine.addViews(wjTabTabView);
            transLine.addViews(root);
        }

    }


    /**
     * Looks up all views from the layout and wires the three buttons to this activity's onClick.
     */
    private void initView() {
        carNoText = findViewById(R.id.carNoText);
        carNoTop = findViewById(R.id.carNoTop);
        cancelBtn = findViewById(R.id.cancelBtn);
        searchView = findViewById(R.id.searchView);
        illegalText = findViewById(R.id.illegalText);
        illegalRecycler = findViewById(R.id.illegalRecycler);
        formLiteRecycler = findViewById(R.id.recycler);
        // The empty-state image id comes from a different module's R class than the other views.
        noData = findViewById(com.sellatra.ocr.R.id.noData);
        formMoreBtn = findViewById(R.id.formMoreBtn);

        transNo = findViewById(R.id.transNo);
        transCompany = findViewById(R.id.transCompany);
        transDriver = findViewById(R.id.transDriver);
        transLine = findViewById(R.id.transLine);


        cancelBtn.setOnClickListener(this);
        searchView.setOnClickListener(this);
        formMoreBtn.setOnClickListener(this);
    }

    /**
     * Shows the plate in both header labels and starts the car query; the reply comes back to
     * httpCallBackListener with MSG_WJ_GET_CAR_BY_NO, or to httpCallBackListenerError.
     */
    private void queyCarInfo() {
        DialogUtils.showProgressDialog(activity);
        carNoText.setText(intentData);
        carNoTop.setText(intentData);
        HttpQueryUtils.share().queryWjTrashForm.getCarByNo(intentData, this);
    }

    /**
     * Returns false when the intent holds no data, which makes onCreate close the screen; non-null
     * data is cast to String as the plate.
     */
    private boolean getIntentData() {
        Object data = IntentUtils.getIntentData(activity);
        if (null == data)
            return false;
        intentData = (String) data;
        return true;
    }


    @Override
    public void httpCallBackListener(int flag, int code, Object result) {
        switch (flag) {
            case PlatformDefine.MSG_GET_CAR_LINE_BY_CAR_NO://请求车辆轨迹
                // The track list and map overlays are emptied first, so a null reply or empty list
                // leaves a blank track centered on the default point.
                carInfoLineList.clear();
                mBaiduMap.clear();
                RetData<List<CarInfoLine>> lineResult = (RetData<List<CarInfoLine>>) result;
                if (null != lineResult) {
                    List<CarInfoLine> lines = lineResult.getData();
                    if (!SysUtil.isListEmpty(lines)) {
                        SortUtils.sortCarInfoLine(lines);
                        carInfoLineList.addAll(lines);
                    }
                }
                setMapLineData();
                break;
            case PlatformDefine.MSG_WJ_GET_CAR_BY_NO://请求车辆信息
                DialogUtils.hideProgressDialog(activity);
                // Reset before reading the reply so a null wrapper or null data ends in setData's
                // empty branch.
                wjCarInfo = null;
                RetData<WjCarInfo> e = (RetData<WjCarInfo>) result;
                if (null != e) {
                    wjCarInfo = e.getData();
                }
                setData();
                break;
        }
    }

    @Override
    public void httpCallBackListenerError(int flag, int code, Object result) {
        hideDialog();
        if (flag == PlatformDefine.MSG_WJ_GET_CAR_BY_NO) {
            wjCarInfo = null;
            setData();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancelBtn) {
            finish();
        } else if (v.getId() == R.id.searchView) {
            // Opens the search screen with the current plate under request code 998; the chosen
            // plate returns through onActivityResult.
            IntentUtils.startActivityFroResult(activity, SearchShopActivity.class, 998, intentData, null);
        } else if (v.getId() == R.id.formMoreBtn) {
            // Passes the plate as currently shown in the header label, trimmed, to the ticket list
            // screen.
            IntentUtils.startActivity(activity, WjTPFormListActivity.class, carNoText.getText().toString().trim(), null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 998 matches the search launch in onClick; only a successful result carries
        // a new plate in the "data" extra, which then triggers a fresh query.
        if (requestCode == 998) {
            if (resultCode == RESULT_OK) {
                intentData = data.getStringExtra("data");
                queyCarInfo();
            }
        }
    }


    @Override
    public void formDataClick(Object data) {

    }


    /**
     * Shorthand for a row with show type 0.
     */
    private TitleMsgAllView getTMView(String title, boolean showLine) {
        return getTMView(title, showLine, 0);
    }

    /**
     * Builds one title and value row: minimum height 47dp, 16dp left and right padding and a bold
     * title; showType and showLine are passed straight to the view.
     */
    private TitleMsgAllView getTMView(String title, boolean showLine, int showType) {
        int itemHeight = DensityUtils.dp2px(activity, 47);
        int itemPadding = DensityUtils.dp2px(activity, 16);
        TitleMsgAllView e = new TitleMsgAllView(activity);
        e.setMiniH(itemHeight);
        e.setShowType(showType, showLine);
        e.setPadding(itemPadding, 0, itemPadding, 0);
        e.setTitle(title);
        e.getTitleView().setTypeface(Typeface.DEFAULT_BOLD);
        return e;
    }




    /**
     * Running sums of all track and route latitudes and longitudes, turned into averages at the
     * end of getLatLngList and used as the map center.
     */
    double centerLat = 0;
    double centerLng = 0;
    /**
     * Count of points added into the center sums; zero means the default center is used.
     */
    int latlngSize = 0;
    private Marker mMoveMarker;// 添加移动的覆盖物
    /**
     * Actual GPS track points, sorted, filled by setData or the line query reply.
     */
    private List<CarInfoLine> carInfoLineList = new ArrayList<>();
    /**
     * Planned route point lists; getLatLngList turns each non-empty one into a LatLng list for
     * drawing.
     */
    private List<List<CarInfoLine>> carInfoLineListList = new ArrayList<>();
    /**
     * LatLng lists for the planned routes, holding only non-empty lists, each drawn with its own
     * color.
     */
    List<List<LatLng>> latlngListList = new ArrayList<>();
    /**
     * LatLng form of the actual track, drawn with index 0.
     */
    private List<LatLng> latlngs = new ArrayList<>();
    /**
     * Every point from the track and all routes together, used to fit the map bounds.
     */
    private List<LatLng> latlngsTmp = new ArrayList<>();

    private LinearLayout tagRoot;

    private void initTag() {
        tagRoot = findViewById(R.id.tagRoot);
        tagRoot.setVisibility(View.INVISIBLE);
    }

    /**
     * Rebuilds the legend: one entry for the actual route when it has more than one point, then
     * one per planned route using color index i + 1, the same index drawPolyLine gives that route
     * since both skip empty lists.
     */
    private void setTags() {
        tagRoot.removeAllViews();
        // The legend row hides when either the actual track or the planned route list is empty,
        // even if the other has points.
        tagRoot.setVisibility(SysUtil.isListEmpty(latlngs) ||
                SysUtil.isListEmpty(latlngListList) ? View.GONE : View.VISIBLE);
        if (!SysUtil.isListEmpty(latlngs) && latlngs.size() > 1) {
            WjMapLineTextView wm = new WjMapLineTextView(activity);
            wm.setValue(KayoUtils.getWJMapLineColor(0), "实际线路");
            tagRoot.addView(wm);
        }
        for (int i = 0; i < latlngListList.size(); i++) {
            WjMapLineTextView wm = new WjMapLineTextView(activity);
            wm.setValue(KayoUtils.getWJMapLineColor(i + 1), "规划线路");
            tagRoot.addView(wm);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwards state to the map view so its onCreate call can restore it from the same bundle.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed and its overlays cleared; the null checks cover the case where
        // onCreate finished early before initMap ran.
        super.onDestroy();
        if (mMapView != null)
            mMapView.onDestroy();
        if (mBaiduMap != null) {
            mBaiduMap.clear();
        }
    }

    /**
     * Creates the map with a compass and a rotation of -1, then waits for the map to load before
     * drawing and querying, so setData never draws on a map that is not ready.
     */
    private void initMap(Bundle savedInstanceState) {
        mMapView = findViewById(R.id.mapView);
        mMapView.onCreate(this, savedInstanceState);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.getUiSettings().setCompassEnabled(true);
        MapStatus mapStatus = mBaiduMap.getMapStatus();
        float rotate = -1;
        MapStatus newMapState = new MapStatus.Builder(mapStatus)
                .rotate(rotate)
                .build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(newMapState);
        mBaiduMap.setMapStatus(mapStatusUpdate);
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // The first draw uses empty lists, giving the default center and no overlays until
                // the query reply arrives.
                setMapLineData();
                queyCarInfo();
            }
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        try {
            // Map view resume errors are printed and swallowed so they do not crash the screen.
            if (mMapView != null)
                mMapView.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recomputes points and center, refreshes the legend, centers the map at zoom 12, draws the
     * lines, then, if any points exist, animates to the bounds that fit all of them, so the zoom
     * 12 view shows only when there is nothing to fit.
     */
    private void setMapLineData() {
        getLatLngList();

        setTags();

        MapStatus.Builder builder = new MapStatus.Builder();
        LatLng latLng = new LatLng(centerLat, centerLng);
        builder.target(latLng);
        builder.zoom(12);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        drawPolyLine();
        mMapView.showZoomControls(false);
        if (!SysUtil.isListEmpty(latlngsTmp)) {
            BaiduMapUtil baiduMapUtil = new BaiduMapUtil();
            mBaiduMap.animateMapStatus(baiduMapUtil.setLatLngBounds(latlngsTmp, mMapView));
        }
    }

    /**
     * Converts route and track points into LatLng lists while summing coordinates for the center;
     * every list is reset first so repeated calls do not double up points.
     */
    private void getLatLngList() {
        latlngs.clear();
        latlngsTmp.clear();

        centerLat = 0;
        centerLng = 0;
        latlngSize = 0;

        latlngsTmp.clear();
        latlngListList.clear();
        // 计算中点和边界
        if (!SysUtil.isListEmpty(carInfoLineListList)) {
            for (List<CarInfoLine> element : carInfoLineListList) {
                List<LatLng> tmpList = new ArrayList<>();
                if (!SysUtil.isListEmpty(element)) {
                    for (CarInfoLine e : element) {
                        LatLng latLng = new LatLng(e.getLat(), e.getLng());
                        tmpList.add(latLng);
                        centerLat += e.getLat();
                        centerLng += e.getLng();
                        latlngSize++;
                        latlngsTmp.add(latLng);
                    }
                }
                if (!SysUtil.isListEmpty(tmpList)) {
                    latlngListList.add(tmpList);
                }
            }
        }
        // 实际路线
        latlngs.clear();
        if (!SysUtil.isListEmpty(carInfoLineList)) {
            for (CarInfoLine e : carInfoLineList) {
                LatLng latLng = new LatLng(e.getLat(), e.getLng());
                latlngs.add(latLng);
                centerLat += e.getLat();
                centerLng += e.getLng();
                latlngSize++;
                latlngsTmp.add(latLng);
            }
        }

        // Falls back to SysUtil's default center when there are no points or either sum is not
        // positive; e.g. points (30.0, 104.0) and (30.2, 104.2) give sums 60.2 and 208.2, size 2,
        // and center (30.1, 104.1).
        if (latlngSize == 0 || centerLat <= 0 || centerLng <= 0) {
            centerLat = SysUtil.cdLat();
            centerLng = SysUtil.cdLng();
        } else {
            centerLat = centerLat / latlngSize;
            centerLng = centerLng / latlngSize;
        }
    }

    /**
     * 绘制轨迹
     */
    private void drawPolyLine() {
        // The actual track is always index 0 with the fixed color; planned routes follow from
        // index 1 so their colors line up with the legend from setTags.
        doDarwPolyLine(latlngs, 0);
        if (!SysUtil.isListEmpty(latlngListList)) {
            int index = 1;
            for (List<LatLng> e : latlngListList) {
                if (!SysUtil.isListEmpty(e)) {
                    doDarwPolyLine(e, index);
                    index++;
                }
            }
        }

    }

    /**
     * Draws one polyline with start and end markers; lists with fewer than two points are skipped
     * because a line needs two ends. Index 0 uses a fixed color, other indexes take KayoUtils'
     * route color for that index.
     */
    private void doDarwPolyLine(List<LatLng> latlngList, int index) {
        if (SysUtil.isListEmpty(latlngList) || latlngList.size() < 2) return;
        int bgColor = Color.parseColor("#46D868");
        if (index != 0) bgColor = KayoUtils.getWJMapLineColor(index);
        List<LatLng> latlngTmp = new ArrayList<>();
        for (int i = 0; i < latlngList.size(); i++) {
            latlngTmp.add(latlngList.get(i));
        }
        // The line is 2dp wide and is built from a copied list rather than the caller's list.
        PolylineOptions polyline = new PolylineOptions().points(latlngTmp)
                .width(DensityUtils.dp2px(activity, 2)).color(bgColor);
        Polyline mCurrentLine = (Polyline) mBaiduMap.addOverlay(polyline);

        if (!SysUtil.isListEmpty(latlngList) && latlngList.size() > 1) {
            // 添加起点图标
            MarkerOptions startOption = new MarkerOptions()
                    .flat(true)
                    .anchor(0.5f, 0.89f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_car_map_start))
                    .position(latlngTmp.get(0))
                    .rotate((float) 0);
            mBaiduMap.addOverlay(startOption);
            // 添加终点图标
            MarkerOptions endOption = new MarkerOptions()
                    .flat(true)
                    .anchor(0.5f, 0.89f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_car_map_end))
                    .position(latlngTmp.get(latlngList.size() - 1))
                    .rotate((float) 0);
            mBaiduMap.addOverlay(endOption);
        }
    }

    // 根据两点坐标计算方向角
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
        // When the latitude change and the slope have opposite signs, the direction is in the
        // other half-plane, so 180 is added to the atan result.
        if ((toPoint.latitude - fromPoint.latitude) * slope < 0) {
            deltAngle = 180;
        }
        double radio = Math.atan(slope);
        double angle = 180 * (radio / Math.PI) + deltAngle - 90;
        return angle;
    }

    // 计算直线在纵轴上的截距
    private double getInterception(double slope, LatLng point) {

        double interception = point.latitude - slope * point.longitude;
        return interception;
    }

    // Calculate the slope
    private double getSlope(LatLng fromPoint, LatLng toPoint) {
        if (toPoint.longitude == fromPoint.longitude) {
            return Double.MAX_VALUE;
        }
        double slope = ((toPoint.latitude - fromPoint.latitude) / (toPoint.longitude - fromPoint.longitude));
        return slope;
    }

    // 已知线段AB的斜率为slope, 平移距离distance后, 计算其在X轴上移动的距离
    private double getXMoveDistance(double slope) {
        if (slope == Double.MAX_VALUE) {
            return DISTANCE;
        }
        return Math.abs((DISTANCE * slope) / Math.sqrt(1 + slope * slope));
    }

}

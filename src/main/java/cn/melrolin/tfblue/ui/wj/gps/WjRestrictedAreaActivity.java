/*
 * Shows restricted driving zones for a chosen region on a Baidu map and lets the user inspect each
 * one. onCreate wires the title, views, region grid and map, then requests the region list. Once
 * the map reports it has loaded, it requests the zones for the selected region. The zone response
 * redraws every polygon and stores its vertices in cycles, in the same order as areaListsBeans, so
 * a map tap can be matched back to its zone. The flags mapOk and areaOk let whichever of the
 * region response and the map-load callback arrives second do the centring.
 */
package cn.melrolin.tfblue.ui.wj.gps;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.comon.search.SearchShopActivity;
import cn.melrolin.tfblue.ui.comon.select.GridSelectAdapter2;
import cn.melrolin.tfblue.ui.gpsSkynet.DriverIllegalLedgerActivity;
import cn.melrolin.tfblue.ui.gpsSkynet.DriverRestrictedAreaDetailActivity;
import cn.melrolin.tfblue.ui.gpsSkynet.IllegalLedgerActivity;
import cn.melrolin.tfblue.ui.gpsSkynet.RestrictedAreaDetailActivity;
import cn.melrolin.tfblue.util.dialog.DialogUtils;
import cn.melrolin.tfblue.util.dialog.wj.TrafficControlDialog;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.SpatialRelationUtil;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.bean.smartBlue.BlueSisterArea;
import com.sellatra.commonlib.bean.wj.form.DriverXXQDetail;
import com.sellatra.commonlib.bean.wj.gps.RestrictedArea;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SharedUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.util.map.BaiduMapUtil;
import com.sellatra.commonlib.widget.common.FullToolbarView;
import com.sellatra.commonlib.widget.common.RoundLayout;
import com.sellatra.commonlib.widget.dialog.MProgressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for restricted areas. It is its own click listener, but onClick is empty; the actual
 * clicks go through lambdas and the map listeners.
 */
public class WjRestrictedAreaActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tags this screen's tracking data with the urban restricted-area permission enum.
     */
    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.URBAN_RESTRICTED_AREA);
    }

    private FullToolbarView fullToolbarView;
    private LinearLayout titleRoot;
    private ImageView titleLocation, titleRight;
    private TextView titleView;

    /**
     * Search text returned by SearchShopActivity. It is sent with every zone query until another
     * search replaces it.
     */
    private String keyword;

    private ImageView gpsSearch;
    private TextView alarmNum;
    private RoundLayout limitTimeAll, limitTimeRoot;
    private TextView limitTimeAllText, limitTimeText, limitTimeCat; //时间
    private LinearLayout dialogRoot;
    private TextView dialogTitle, dialogNum, dialogCat, dialogLimitSpeed, dialogLimitType; //内容


    private TextureMapView mMapView;
    private BaiduMap mBaiduMap;

    /**
     * True when the region picker must stay disabled, so tapping the title does nothing.
     */
    private boolean hideArea;
    private String areaName;

    private LinearLayout areaRoot;
    private GridView gridView;

    private GridSelectAdapter2 gridSelectAdapter;

    /**
     * Set when the user tapped the title before any regions were loaded, so the region response
     * opens the grid instead of auto-selecting a region.
     */
    private boolean shouldShowAreaDialog = false;//是否需要地区列表弹窗

    /**
     * Zones from the latest query. Index i matches cycles.get(i), because drawCycle adds one entry
     * per zone even when it draws nothing.
     */
    private List<RestrictedArea.RestrictedAreaListsBean> areaListsBeans = new ArrayList<>();

    /**
     * Region whose zones are shown. initAreaData makes sure it is non-null before any zone query
     * is sent.
     */
    private BlueSisterArea selectAra;//选择的区域

    private List<DriverXXQDetail.PointsBean> points;

    /**
     * Chooses which region is picked by default: the Chengdu id from KayoUtils when true, or the
     * user's stored area id when false.
     */
    private boolean defaultCD = true; //默认成都，还是auth区域

    /**
     * The order matters: initTitle reads and writes state, and initArea builds the grid adapter
     * that setAreaData notifies later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wj_activity_restricted_area);
        areaName = SharedUtils.getUserAreaName();
        initTitle();
        initView();
        initArea();
        initMap(savedInstanceState);

        // Any touch on the map closes the zone info panel. A tap inside a zone then reopens it
        // through the click listener below.
        mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                hideLimitDialog();
            }
        });

        // Taps on plain map and on POIs are handled the same way, by hit-testing the tapped point
        // against the drawn zones.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                dealCycleClick(latLng);
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
                dealCycleClick(mapPoi.getPosition());
            }
        });
    }

    /**
     * Finds the zone under a tap and shows its panel. If the tap hits no zone, the panel stays
     * closed.
     */
    private void dealCycleClick(LatLng latLng) {
        SpatialRelationUtil spatialRelationUtil = new SpatialRelationUtil();
        int index = -1;
        // Every polygon is tested, so when zones overlap, the one with the highest index (drawn
        // last) wins.
        for (int i = 0; i < cycles.size(); i++) {
            if (spatialRelationUtil.isPolygonContainsPoint(cycles.get(i), latLng)) {
                index = i;
            }
        }
        // The size check guards against cycles and areaListsBeans getting out of step.
        if (-1 != index && areaListsBeans.size() > index) {
            showLimitDialog(areaListsBeans.get(index));
        }
    }

    /**
     * Sets up the toolbar, decides whether the region picker is enabled, shows the current region
     * name and starts the region request.
     */
    private void initTitle() {

        fullToolbarView = findViewById(R.id.fullToolbarView);

        titleRoot = findViewById(R.id.titleRoot);
        titleLocation = findViewById(R.id.titleLocation);
        titleRight = findViewById(R.id.titleRight);
        titleView = findViewById(R.id.titleView);

        fullToolbarView.setRightIconPadding(0, 1, 2, 1);
        // The ledger button opens the driver ledger for users that KayoUtils.userTransDriver
        // reports as drivers, and the general ledger for everyone else. isFirstClick filters out
        // repeated taps.
        fullToolbarView.setRightBtnClick(true, R.drawable.urban_ic_gps_tz, "违规台帐", KayoUtils.getColor(R.color.colorAccent), view -> {
            if (KayoUtils.isFirstClick()) {
                if (KayoUtils.userTransDriver()) {
                    DriverIllegalLedgerActivity.Companion.startAction(activity);
                } else {
                    IllegalLedgerActivity.Companion.startAction(activity);
                }
            }
        });


        // Toolbar back closes the region grid first if it is open. Only a second press leaves the
        // screen, the same as onBackPressed.
        fullToolbarView.getBack().setOnClickListener(v -> {
            if (areaRoot.getVisibility() == View.VISIBLE) {
                hideArea();
            } else {
                finish();
            }
        });

        SharedUtils.getUserAreaName();
        // For a TP user outside Chengdu, defaultCD becomes false so the user's own area is picked.
        // The picker stays disabled only when onlySelfArea is true; otherwise hideArea is reset to
        // false.
        hideArea = KayoUtils.userTP() && (!KayoUtils.isCD());
        if (hideArea) {
            if (onlySelfArea) {
                titleRight.setVisibility(View.GONE);
            } else {
                hideArea = false;
            }
            defaultCD = false;
        }
        // Opens the grid at once when regions are cached. Otherwise it re-requests them and sets
        // the flag, so the response opens the grid.
        titleRoot.setOnClickListener(v -> {
            if (hideArea) return;
            hideLimitDialog();
            if (!SysUtil.isListEmpty(areaList)) {
                shouldShowAreaDialog = false;
                showArea();
            } else {
                shouldShowAreaDialog = true;
                queryArea();
            }
        });

        // initAreaData runs before queryArea, so selectAra already exists when the region response
        // tries to match it.
        initAreaData();
        queryArea();
    }


    /**
     * Binds the map overlay views and the search button.
     */
    private void initView() {

        gpsSearch = findViewById(R.id.gpsSearch);
        alarmNum = findViewById(R.id.alarmNum);

        limitTimeAll = findViewById(R.id.limitTimeAll);
        limitTimeAllText = findViewById(R.id.limitTimeAllText);

        limitTimeRoot = findViewById(R.id.limitTimeRoot);
        limitTimeText = findViewById(R.id.limitTimeText);
        limitTimeCat = findViewById(R.id.limitTimeCat);

        dialogRoot = findViewById(R.id.dialogRoot);
        dialogTitle = findViewById(R.id.dialogTitle);
        dialogNum = findViewById(R.id.dialogNum);
        dialogCat = findViewById(R.id.dialogCat);
        dialogLimitSpeed = findViewById(R.id.dialogLimitSpeed);
        dialogLimitType = findViewById(R.id.dialogLimitType);


        limitTimeAll.setOnClickListener(this);
        limitTimeRoot.setOnClickListener(this);
        findViewById(R.id.dialogContent).setOnClickListener(this);


        gpsSearch.setVisibility(View.VISIBLE);
        // Request code 998 ties the search result to onActivityResult. The current keyword is
        // passed in so the search screen can start with it.
        gpsSearch.setOnClickListener(v -> {
            if (KayoUtils.isFirstClick()) {
                IntentUtils.startActivityFroResult(activity, SearchShopActivity.class, 998, keyword, "intent_search_restricted_area");
            }
        });
    }


    /**
     * Fills the zone panel from one zone. If the zone has dates, each date becomes a range line
     * "start 至 end" for TrafficControlDialog, and the header shows only the first range, formatted
     * as yyyy-MM-dd HH:mm.
     */
    private void showLimitDialog(RestrictedArea.RestrictedAreaListsBean bean) {
        List<String> limitTime = new ArrayList<>();
        int alarmNum = bean.getMonth_illegal_count();
        int limitSpeed = bean.getConfig_speed();
        String limitType = bean.getTarget_type_name();
        String title = bean.getName();
        // Fallback header text: the zone's date type name, used when it has no dates.
        String limitTimess = bean.getDate_type_name();

        if (!SysUtil.isListEmpty(bean.getDates())) {
            for (RestrictedArea.RestrictedAreaListsBean.TimeBean timeBean : bean.getDates()) {
                limitTime.add(timeBean.getStart_time() + " 至 " + timeBean.getEnd_time());
            }

            RestrictedArea.RestrictedAreaListsBean.TimeBean timeBean = bean.getDates().get(0);
            limitTimess = TimeUtils.getTime(timeBean.getStart_time(), "yyyy-MM-dd HH:mm") + "-" + TimeUtils.getTime(timeBean.getEnd_time(), "yyyy-MM-dd HH:mm");
        }

        dialogRoot.setVisibility(View.VISIBLE);

        // Without dates, the plain time row is shown. With dates, the row with the expand control
        // is shown instead.
        if (SysUtil.isListEmpty(limitTime)) {
            limitTimeAll.setVisibility(View.VISIBLE);
            limitTimeAllText.setText(limitTimess);
            limitTimeRoot.setVisibility(View.GONE);
        } else {
            limitTimeAll.setVisibility(View.GONE);
            limitTimeText.setText(limitTimess);
            limitTimeRoot.setVisibility(View.VISIBLE);
        }

        dialogTitle.setText(title);
        dialogNum.setText("本月违规：" + alarmNum + "起");
        dialogLimitSpeed.setText("限速区限速(km/h)：" + limitSpeed);
        dialogLimitType.setText("车辆类型：" + limitType);

        // The cast works because limitTime was created as an ArrayList above.
        limitTimeCat.setOnClickListener(v -> new TrafficControlDialog(activity, (ArrayList<String>) limitTime).show());

        // Drivers get the driver detail screen with only the id. Other users also pass the pass
        // type and name.
        dialogCat.setOnClickListener(v -> {
            if (KayoUtils.isFirstClick()) {
                if (KayoUtils.userTransDriver()) {
                    DriverRestrictedAreaDetailActivity.Companion.startAction(activity, bean.getId());
                } else {
                    RestrictedAreaDetailActivity.Companion.startAction(activity, bean.getId(), bean.getPass_type(), bean.getName());
                }
            }
        });
    }

    private void hideLimitDialog() {
        dialogRoot.setVisibility(View.GONE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The search screen returns its text in the "data" extra. The zones are then queried again
        // with that keyword for the current region.
        if (requestCode == 998 && resultCode == RESULT_OK) {
            keyword = data.getStringExtra("data");
            queryData();
        }
    }

    /**
     * Regions from the latest response. areaNameList holds the grid's IdName rows at the same
     * indexes, so a grid position can be used in both lists.
     */
    private List<BlueSisterArea> areaList = new ArrayList<>();
    List<IdName> areaNameList = new ArrayList<>();


    /**
     * Handles two responses. The region list fills the grid and either opens it or picks the
     * default region. The zone list redraws every polygon.
     */
    @Override
    public void httpCallBackListener(int requestCode, int server, Object paramName) {
        if (requestCode == PlatformDefine.MSG_WJ_GPS_GET_AREA) {
            RetData retData = (RetData) paramName;
            String myAreaId = SharedUtils.getUserAreaId();
            areaList.clear();
            // An empty region list only closes the progress dialog, leaving selectAra as set by
            // initAreaData.
            if (!SysUtil.isListEmpty((List<BlueSisterArea>) retData.getData())) {
                areaList.addAll((List<BlueSisterArea>) retData.getData());
                setAreaData((List<BlueSisterArea>) retData.getData());

                // This is the user-requested case. It shows the grid and closes the progress
                // dialog that queryArea opened.
                if (shouldShowAreaDialog) {
                    showArea();
                    hideDialog();
                } else {
                    // Picks a Chengdu region by area id, or the region whose id string equals the
                    // stored user area id. If there are several matches, the last one wins.
                    // Centring runs once per element, using whatever selectAra is at that point.
                    for (BlueSisterArea blueSisterArea : (List<BlueSisterArea>) retData.getData()) {
                        if (defaultCD) {
                            if (KayoUtils.isCD(blueSisterArea.getArea_id())) {
                                selectAra = blueSisterArea;
                            }
                        } else {
                            if (SysUtil.equals("" + blueSisterArea.getId(), myAreaId)) {
                                selectAra = blueSisterArea;
                            }
                        }
                        // areaOk tells the map-load callback that the region is known, in case the
                        // map loads later.
                        areaOk = true;
                        if (mapOk) {
                            centerToLatlng(selectAra.getLat(), selectAra.getLng());
                        }
                    }
                }
            } else {
                hideDialog();
            }
            shouldShowAreaDialog = false;
        } else if (requestCode == PlatformDefine.MSG_WJ_GPS_GET_RESTRICTED_AREA) {
            RetData retData = (RetData) paramName;
            RestrictedArea restrictedArea = (RestrictedArea) retData.getData();
            if (null != restrictedArea) {
                alarmNum.setText(String.format("本月违规：%d辆", restrictedArea.getIllegalCount()));
                areaListsBeans.clear();
                if (!SysUtil.isListEmpty(restrictedArea.getRestrictedAreaLists())) {
                    areaListsBeans.addAll(restrictedArea.getRestrictedAreaLists());
                }
                mBaiduMap.clear();
                cycles.clear();
                if (!SysUtil.isListEmpty(areaListsBeans)) {
                    for (int i = 0; i < areaListsBeans.size(); i++) {
                        RestrictedArea.RestrictedAreaListsBean bean = areaListsBeans.get(i);
                        drawCycle(i, bean);
                    }
                }
            }
            // With a keyword set, the map jumps to the first matching zone at zoom 14. If nothing
            // matched, a toast names the region and keyword, and the map re-centres on the region.
            if (!SysUtil.isStrEmpty(keyword)) {
                if (!SysUtil.isListEmpty(areaListsBeans)) {
                    if (areaListsBeans.size() >= 1) {
                        RestrictedArea.RestrictedAreaListsBean bean = areaListsBeans.get(0);
                        centerToLatlng(bean.getLat(), bean.getLng(), false);
                    }
                } else {
                    MProgressDialog.showToastLongInfo(activity, String.format("%s没有符合条件(%s)的限行区", selectAra.getName(), keyword));

                    if (null != selectAra && 0.0 != selectAra.getLat() && 0 != selectAra.getLng()) {
                        centerToLatlng(selectAra.getLat(), selectAra.getLng());
                    }
                }
            }
            // Closes the progress dialog opened by queryData whether or not data came back.
            hideDialog();
        }
    }


    @Override
    public void handleMsg(Message msg) {

    }

    /**
     * On failure, the progress dialog is closed and the pending grid request is dropped, so a
     * later title tap asks again.
     */
    @Override
    public void httpCallBackListenerError(int requestCode, int server, Object paramName) {
        hideDialog();
        shouldShowAreaDialog = false;
    }

    /**
     * The progress dialog is shown only when the user is waiting for the grid. The automatic
     * request at startup runs silently.
     */
    private void queryArea() {
        if (shouldShowAreaDialog) {
            DialogUtils.showProgressDialog(activity);
        }
        HttpQueryUtils.share().queryWjTrashGps.getArea(this);
    }

    /**
     * Sends the zone query for the current keyword and region id. initAreaData guarantees
     * selectAra is non-null first.
     */
    private void queryData() {
        DialogUtils.showProgressDialog(activity);
        initAreaData();
        HttpQueryUtils.share().queryWjTrashGps.getRestrictedArea(keyword, selectAra.getId() + "", this);
    }

    /**
     * Builds a placeholder region from the Chengdu constants or the stored user area only when
     * none is selected, then shows its name in the title.
     */
    private void initAreaData() {
        if (null == selectAra) {
            if (defaultCD) { //默认成都
                selectAra = new BlueSisterArea(KayoUtils.getCDID(), KayoUtils.getCDName());
            } else {
                selectAra = new BlueSisterArea(SysUtil.stringToInt(SharedUtils.getUserAreaId()), SharedUtils.getUserAreaName());
            }
        }
        titleView.setText(selectAra.getName());
    }

    /**
     * Binds the region grid, hidden at first. The adapter wraps areaNameList, which setAreaData
     * later rebuilds in place.
     */
    private void initArea() {
        areaRoot = findViewById(R.id.areaRoot);
        gridView = findViewById(R.id.gridView);

        hideArea();

        for (BlueSisterArea grid : areaList) {
            areaNameList.add(new IdName(grid.getId(), grid.getName(), grid.isChecked()));
        }

        gridSelectAdapter = new GridSelectAdapter2(this, areaNameList);
        gridView.setAdapter(gridSelectAdapter);

        // Clears every check in both parallel lists and checks position i, so exactly one region
        // is marked. It then closes the grid, queries the zones, centres the map and updates the
        // title.
        gridView.setOnItemClickListener((adapterView, view, i, l) -> {

            for (IdName idName : areaNameList) {
                idName.setChecked(false);
            }
            areaNameList.get(i).setChecked(true);

            BlueSisterArea sisterArea = areaList.get(i);
            for (BlueSisterArea info : areaList) {
                info.setChecked(false);
            }
            sisterArea.setChecked(true);
            // Records the grid position on the chosen region.
            sisterArea.setIndexs(i);
            gridSelectAdapter.notifyDataSetChanged();
            selectAra = sisterArea;
            hideArea();
            queryData();
            centerToLatlng(selectAra.getLat(), selectAra.getLng());
            titleView.setText(selectAra.getName());
        });
    }

    /**
     * Skips a coordinate of exactly 0, which is treated as unknown. The zoom depends on whether
     * the user is in Chengdu.
     */
    private void centerToLatlng(double lat, double lng) {
        if (0.0 == lat || 0.0 == lng) return;
        centerToLatlng(lat, lng, KayoUtils.isCD());
    }

    /**
     * Animates to the point at zoom 11 when isCD is true and 14 otherwise. The wider view at 11
     * covers a larger region.
     */
    private void centerToLatlng(double lat, double lng, boolean isCD) {
        if (0.0 == lat || 0.0 == lng) return;
        LatLng latLng = new LatLng(lat, lng);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng).zoom(isCD ? 11 : 14);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }


    /**
     * Rebuilds areaList and its matching name rows. Clearing and re-adding also drops the copy
     * already added in httpCallBackListener, so no duplicates appear.
     */
    private void setAreaData(List<BlueSisterArea> list) {
        areaList.clear();
        areaNameList.clear();
        // Notifies the adapter right after clearing, so it never reads the emptied list with stale
        // counts.
        gridSelectAdapter.notifyDataSetChanged();
        if (!SysUtil.isListEmpty(list)) {
            areaList.addAll(list);
        }

        // A row is checked when its id equals the selected region's. Only when nothing is selected
        // is it matched by the stored user area name instead.
        for (BlueSisterArea grid : areaList) {
            if (null != selectAra) {
                if (selectAra.getId() == grid.getId()) {
                    grid.setChecked(true);
                }
            } else {
                if (SysUtil.equals(grid.getName(), areaName)) {
                    grid.setChecked(true);
                }
            }
            areaNameList.add(new IdName(grid.getId(), grid.getName(), grid.isChecked()));
        }
        gridSelectAdapter.notifyDataSetChanged();
    }


    /**
     * The null check covers calls that arrive before initArea has bound areaRoot.
     */
    private void showArea() {
        if (null != areaRoot) {
            areaRoot.setVisibility(View.VISIBLE);
            gridSelectAdapter.notifyDataSetChanged();
        }
    }

    private void hideArea() {
        if (null != areaRoot) {
            areaRoot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean slideBack() {
        return false;
    }

    /**
     * System back follows the same rule as the toolbar: close the grid first, then leave.
     */
    @Override
    public void onBackPressed() {
        if (areaRoot.getVisibility() == View.VISIBLE) {
            hideArea();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * TextureMapView keeps its own state and must be passed the activity's save callback.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Destroys the map view and clears overlays. Both are null-checked in case initMap never ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mMapView) mMapView.onDestroy();
        if (null != mBaiduMap) mBaiduMap.clear();
    }


    /**
     * Creates the map with the saved state, turns on the compass and places it 30 by 80 dp from
     * the corner. The zone query waits for the map-loaded callback.
     */
    private void initMap(Bundle savedInstanceState) {
        mMapView = (TextureMapView) findViewById(R.id.mapView);
        mMapView.onCreate(this, savedInstanceState);
        mBaiduMap = mMapView.getMap();
        UiSettings mUiSettings = mBaiduMap.getUiSettings();
        mUiSettings.setCompassEnabled(true);

        // Rotates the map status by -1 before the map is shown.
        MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder(mBaiduMap.getMapStatus()).rotate(-1).build());
        mBaiduMap.setMapStatus(msu);
        mBaiduMap.setCompassPosition(new Point(DensityUtils.dp2px(activity, 30), DensityUtils.dp2px(activity, 80)));//指南针位置
        // When the map is ready, it sets the default view, marks mapOk and centres on the region
        // if the region response already came in. It then loads zones, so overlays are added only
        // to a loaded map.
        mBaiduMap.setOnMapLoadedCallback(() -> {
            setMapLineData();
            mapOk = true;
            if (areaOk) {
                if (null != selectAra && 0.0 != selectAra.getLat() && 0 != selectAra.getLng()) {
                    centerToLatlng(selectAra.getLat(), selectAra.getLng());
                }
            }
            queryData();
        });
    }


    /**
     * Resumes the map view. Any exception is caught and printed so a map failure does not crash
     * the screen.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        try {
            if (null != mMapView) mMapView.onResume();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * mapOk and areaOk are set by the map-load callback and the region response. Whichever
     * callback runs second does the centring.
     */
    private boolean mapOk = false;
    private boolean areaOk = false;

    /**
     * latlngs and latlngsTmp are both filled from points. latlngsTmp supplies the bounds used to
     * frame the map.
     */
    private List<LatLng> latlngs = new ArrayList<>();
    private List<LatLng> latlngsTmp = new ArrayList<>();


    private boolean onlySelfArea = false;

    /**
     * 根据点位设置地图中心与缩放
     */
    private void setMapLineData() {
        // Starts at zoom 12 on the average point or the default centre. When there are points, it
        // then animates to fit all of them.
        getLatLngList();

        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(new LatLng(centerLat, centerLng));
        builder.zoom(12);  //设置缩放级别
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        mMapView.showZoomControls(false);

        if (!SysUtil.isListEmpty(latlngsTmp)) {

            mBaiduMap.animateMapStatus(new BaiduMapUtil().setLatLngBounds(latlngsTmp, mMapView));
        }
    }


    /**
     * Running sums while looping, then the average, or SysUtil's default centre.
     */
    double centerLat = 0;
    double centerLng = 0;
    int latlngSize = 0;

    /**
     * Converts points into LatLng values, using point_y as latitude and point_x as longitude, and
     * averages them. For example, (30.6, 104.0) and (30.8, 104.2) give a centre of (30.7, 104.1).
     */
    private void getLatLngList() {
        centerLat = 0;
        centerLng = 0;
        latlngSize = 0;
        latlngs.clear();
        latlngsTmp.clear();
        if (!SysUtil.isListEmpty(latlngsTmp)) latlngsTmp.clear();
        if (!SysUtil.isListEmpty(latlngs)) latlngs.clear();
        if (!SysUtil.isListEmpty(points)) {
            for (DriverXXQDetail.PointsBean pointsBean : points) {
                LatLng point = new LatLng(pointsBean.getPoint_y(), pointsBean.getPoint_x());
                latlngs.add(point);
                centerLat = centerLat + pointsBean.getPoint_y();
                centerLng = centerLng + pointsBean.getPoint_x();
                latlngSize++;
                latlngsTmp.add(point);
            }
        }
        // Having no points, or a non-positive sum in either axis, falls back to SysUtil.cdLat and
        // cdLng instead of dividing.
        if (0 == latlngSize || 0 >= centerLat || 0 >= centerLng) {
            centerLat = SysUtil.cdLat();
            centerLng = SysUtil.cdLng();
        } else {
            centerLat = centerLat / latlngSize;
            centerLng = centerLng / latlngSize;
        }
    }


    /**
     * Vertex lists for tap hit-testing, one per zone in areaListsBeans order.
     */
    private List<List<LatLng>> cycles = new ArrayList<>();

    /**
     * Draws a zone as a translucent filled polygon with a dotted outline on top, green when color
     * is "green" and the other colour pair otherwise.
     */
    private void drawCycle(int index, RestrictedArea.RestrictedAreaListsBean bean) {

        List<LatLng> pointsArr = new ArrayList<>();
        List<RestrictedArea.RestrictedAreaListsBean.AreaPointsBean> points = bean.getArea_points();
        // A polygon needs at least three vertices. Zones with fewer are not drawn.
        if (!SysUtil.isListEmpty(points) && points.size() > 2) {
            for (RestrictedArea.RestrictedAreaListsBean.AreaPointsBean point : points) {
                LatLng pointLatlng = new LatLng(point.getLat(), point.getLng());
                pointsArr.add(pointLatlng);
            }

            // The polygon stroke colours have a zero alpha byte, so the visible border comes from
            // the dotted polyline. The fill uses a low alpha so the map still shows through.
            boolean isColorGreen = SysUtil.equals(bean.getColor(), "green");
            //绘制多边形
            PolygonOptions mPolygonOptions = new PolygonOptions()
                    .points(pointsArr)
                    .stroke(new Stroke(2, isColorGreen ? 0x0046B751 : 0x00FF4141))
                    .fillColor(isColorGreen ? 0x2246B751 : 0x22FF4141);
            mBaiduMap.addOverlay(mPolygonOptions);


            //绘制轮廓
            PolylineOptions mOverlayOptions = new PolylineOptions()
                    .dottedLine(true)
                    .color(isColorGreen ? 0xFF46B751 : 0xFFFF4141)
                    .width(3)
                    .points(pointsArr);
            mBaiduMap.addOverlay(mOverlayOptions);
        }
        // The list is added even when empty, so each zone keeps its index. An empty list never
        // contains the tapped point.
        cycles.add(pointsArr);
    }
}

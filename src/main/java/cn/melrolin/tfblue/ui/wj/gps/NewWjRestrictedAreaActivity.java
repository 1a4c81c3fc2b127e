/*
 * Shows restricted traffic areas on a Baidu map for a chosen region, lets the user filter them
 * with four category toggles and search them, and opens a detail panel for one area. onCreate
 * wires the views, the region grid and the map, and starts the queries through HttpQueryUtils;
 * both the region answer and the area answers come back in httpCallBackListener, keyed by request
 * code. Each area list response clears the map and passes every area through drawCycle, which
 * stores an RAMarker in the list for its type and draws it only when that type's toggle is
 * selected; setType later redraws from those stored options. Tapping a marker, or an id returned
 * from another screen, highlights one RAMarker held in selectedRAMarker and requests its detail,
 * which showLimitDialog renders. The mapOk and areaOk flags let whichever of map load and region
 * response finishes last center the camera.
 */
package cn.melrolin.tfblue.ui.wj.gps;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.wj.gps.RecyclePointSearchAdapter;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.comon.select.GridSelectAdapter2;
import cn.melrolin.tfblue.ui.gpsSkynet.DriverIllegalLedgerActivity;
import cn.melrolin.tfblue.ui.gpsSkynet.IllegalLedgerActivity;
import cn.melrolin.tfblue.ui.wj.gps.search.RestrictedAreaSearchActivity;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;
import cn.melrolin.tfblue.util.dialog.wj.TrafficControlDialog;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.SpatialRelationUtil;
import com.sellatra.commonlib.base.router.ARouterIntent;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.bean.smartBlue.BlueSisterArea;
import com.sellatra.commonlib.bean.wj.form.DriverXXQDetail;
import com.sellatra.commonlib.bean.wj.gps.RestrictAreaDetail;
import com.sellatra.commonlib.bean.wj.gps.RestrictAreaDetailBean;
import com.sellatra.commonlib.bean.wj.gps.RestrictedArea;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.BaiduMapUtils;
import com.sellatra.commonlib.util.BaseViewUtils;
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

public class NewWjRestrictedAreaActivity extends BaseActivity implements View.OnClickListener {
    private TextureMapView mMapView;
    private BaiduMap mBaiduMap;

    private LinearLayout timeRoot, speedRoot, alarmRoot, titleRoot;
    private TextView timeText, speedText, alarmText;
    private TextView alarmNum;
    private TextView timeTextTitle;

    private RoundLayout limitTimeAll, limitTimeRoot;
    private TextView limitTimeAllText, limitTimeText;
    private TextView limitTimeCat;
    private LinearLayout dialogRoot;
    private TextView dialogTitle;
    private TextView dialogNum, dialogCat;
    private TextView dialogLimitSpeed, dialogLimitType;

    private TextView tvBear, tvSpeed, tvOpen, tvSolid;
    private LinearLayout tvBearRoot, tvSpeedRoot, tvOpenRoot, tvSolidRoot;
    private BlueSisterArea selectAra;  //用户选择区域

    /**
     * Set when the user taps the title before any regions are loaded; the region response then
     * opens the grid instead of picking a default region. It is reset after every region response
     * and after any error.
     */
    private boolean shouldShowAreaDialog = false;
    private FullToolbarView fullToolbarView;

    private LinearLayout areaRoot;
    /**
     * Areas from the last list response, or only the area picked in the search list; the same list
     * object is handed to the search adapter in initView, and its indexes line up with cycles.
     */
    private List<RestrictedArea.Data> areaListsBeans = new ArrayList<>();


    private boolean defaultCD = true; // 是否是成都
    /**
     * mapOk is set by the map-loaded callback and areaOk by the region response; whichever event
     * comes second sees the other flag already set and centers the camera on selectAra.
     */
    private boolean mapOk = false;
    private boolean areaOk = false;

    /**
     * When true, tapping the title does not open the region grid.
     */
    private boolean hideArea = false;
    private boolean onlySelfArea = false;
    private String intentType;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.URBAN_RESTRICTED_AREA);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wj_new_activity_restricted_area);
        BaseViewUtils.transparentStatusBar(this.activity);
        BaseViewUtils.setStatusBarColor(activity, true);
        // areaName is read before initTitle because setAreaData matches regions on it when no
        // region is selected yet.
        areaName = SharedUtils.getUserAreaName();
        initTitle();
        // initArea must run before any region response arrives, since setAreaData notifies the
        // gridSelectAdapter created there.
        initView();
        initArea();
        initMap(savedInstanceState);
        mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
            }
        });
        // Only area markers carry a bundle holding a RestrictedArea.Data under "data" (attached in
        // addMakerAndOverlay and setType); any other marker falls through and returns false.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Bundle bundle = marker.getExtraInfo();
                if (bundle != null) {
                    Object o = bundle.get("data");
                    if (o instanceof RestrictedArea.Data) {

                        // The previous highlight is undone first, restoring the colours stored in
                        // the RAMarker and the base z-indexes 5 for overlays and 9 for the marker,
                        // so at most one area is highlighted at a time.
                        if (selectedRAMarker != null) {
                            selectedRAMarker.polyline.setColor(selectedRAMarker.lineColor);
                            selectedRAMarker.polygon.setFillColor(selectedRAMarker.fillColor);
                            selectedRAMarker.polyline.setZIndex(5);
                            selectedRAMarker.polygon.setZIndex(5);
                            selectedRAMarker.marker.setScale(1f);
                            selectedRAMarker.marker.setZIndex(9);
                            selectedRAMarker = null;
                        }

                        RestrictedArea.Data data = (RestrictedArea.Data) o;
                        // The detail request goes out before the highlight; its answer arrives in
                        // httpCallBackListener and fills the panel.
                        requestDetail(data.getId(), data.getType());
                        // The four lists are searched in turn for the entry with the clicked
                        // area's id and type.
                        for (RAMarker m : dataMarker0) {
                            if (m.data.getId() == data.getId() && m.data.getType() == data.getType()) {
                                selectedRAMarker = m;
                                break;
                            }
                        }
                        // A match in a later list replaces one found in an earlier list, since
                        // each loop assigns selectedRAMarker without checking it.
                        for (RAMarker m : dataMarker2) {
                            if (m.data.getId() == data.getId() && m.data.getType() == data.getType()) {
                                selectedRAMarker = m;
                                break;
                            }
                        }
                        for (RAMarker m : dataMarker3) {
                            if (m.data.getId() == data.getId() && m.data.getType() == data.getType()) {
                                selectedRAMarker = m;
                                break;
                            }
                        }
                        for (RAMarker m : dataMarker4) {
                            if (m.data.getId() == data.getId() && m.data.getType() == data.getType()) {
                                selectedRAMarker = m;
                                break;
                            }
                        }

                        // The selected area is lifted above the others (z 6 for overlays, 10 for
                        // the marker) and its marker drawn at 1.5 times size, so it stays on top
                        // where areas overlap.
                        if (selectedRAMarker != null) {
                            selectedRAMarker.polyline.setColor(0xFF1E6FF4);
                            selectedRAMarker.polygon.setFillColor(0x331E6FF4);
                            selectedRAMarker.polyline.setZIndex(6);
                            selectedRAMarker.polygon.setZIndex(6);
                            selectedRAMarker.marker.setScale(1.5f);
                            selectedRAMarker.marker.setZIndex(10);
                        }

                        return false;
                    }

                }

                return false;
            }
        });
        // Any tap on empty map or on a POI closes the detail panel and clears the highlight.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                hideDialogWindow();
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
                hideDialogWindow();
            }
        });
    }

    /**
     * Closes the detail panel and restores the selected area's base look. The panel is hidden
     * before the try block, so it closes even when restoring the overlays throws; such exceptions
     * are only printed.
     */
    private void hideDialogWindow() {
        hideLimitDialog();

        try {
            if (selectedRAMarker != null) {
                selectedRAMarker.polyline.setColor(selectedRAMarker.lineColor);
                selectedRAMarker.polygon.setFillColor(selectedRAMarker.fillColor);
                selectedRAMarker.polyline.setZIndex(5);
                selectedRAMarker.polygon.setZIndex(5);
                selectedRAMarker.marker.setScale(1f);
                selectedRAMarker.marker.setZIndex(9);
                selectedRAMarker = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the area whose closed polygon contains the point. The loop keeps the last containing
     * polygon, so with overlapping areas the later one in cycles wins. The index is used on
     * areaListsBeans because drawCycle appends to cycles once per area, in the same order, even
     * for areas with too few vertices.
     */
    private void dealCycleClick(LatLng latLng) {
        SpatialRelationUtil spatialRelationUtil = new SpatialRelationUtil();
        int clickIndex = -1;
        for (int i = 0; i < cycles.size(); i++) {
            if (SpatialRelationUtil.isPolygonContainsPoint(cycles.get(i), latLng)) {
                clickIndex = i;
            }
        }
        if (-1 != clickIndex) {
            if (areaListsBeans.size() > clickIndex) {
                requestDetail(areaListsBeans.get(clickIndex).getId(), areaListsBeans.get(clickIndex).getType());
            }
        }
    }

    private TextView titleView;
    private ImageView gpsSearch;

    private void initTitle() {
        // Intent data must be read first, because intentType decides below whether the ledger
        // button and the region tap are wired at all.
        getIntentData();
        fullToolbarView = findViewById(R.id.fullToolbarView);
        titleRoot = findViewById(R.id.titleRoot);
        titleView = findViewById(R.id.titleView);

        fullToolbarView.setRightIconPadding(0, 1, 2, 1);
        // With no intent type, or any type other than "showIllegalParameter", the toolbar gets the
        // ledger button and the title opens the region grid; with that type neither is wired.
        if (TextUtils.isEmpty(intentType) || !intentType.equals("showIllegalParameter")) {//不包含这个参数的话
            fullToolbarView.setRightBtnClick(true, R.drawable.urban_ic_gps_tz, "违规台帐", KayoUtils.getColor(R.color.colorAccent), view -> {
                if (KayoUtils.isFirstClick()) {
                    // Users for whom KayoUtils.userTransDriver() holds get the driver ledger
                    // screen; others get the general ledger screen.
                    if (KayoUtils.userTransDriver()) {
                        DriverIllegalLedgerActivity.Companion.startAction(activity);
                    } else {
                        IllegalLedgerActivity.Companion.startAction(activity);
                    }
                }
            });

            titleRoot.setOnClickListener(v -> {//区域选择
                if (hideArea) {
                    return;
                }
                hideLimitDialog();
                // If regions are already cached the grid opens at once; otherwise the flag makes
                // the region response open it when it arrives.
                if (!SysUtil.isListEmpty(areaList)) {
                    shouldShowAreaDialog = false;
                    showArea();
                } else {
                    shouldShowAreaDialog = true;
                    queryArea();
                }
            });
        }

        // Toolbar back closes the topmost layer in order: region grid, then search results, then
        // the screen itself.
        fullToolbarView.getBack().setOnClickListener(v -> {
            if (areaRoot.getVisibility() == View.VISIBLE) {
                hideArea();
            } else if (viewSearch.getVisibility() == View.VISIBLE) {
                viewSearch.setVisibility(View.GONE);
            } else {
                this.finish();
            }
        });


        SharedUtils.getUserAreaName();
        // When KayoUtils.userTP() holds and isCD() does not, defaultCD is cleared so the region
        // comes from the stored user area id; hideArea then stays true only when onlySelfArea is
        // also set.
        hideArea = KayoUtils.userTP() && !KayoUtils.isCD();
        if (hideArea) {
            if (!onlySelfArea) {
                hideArea = false;
            }
            defaultCD = false;
        }
        // selectAra gets a fallback before the region request, so queryData and setAreaData have a
        // region even before the response.
        initAreaData();

        queryArea();
    }

    private void getIntentData() {
        intentType = IntentUtils.getIntentType(this.activity);
    }

    private GridView gridView;

    private LinearLayout viewSearch;
    private RecyclerView recSearch;
    private TextView tvSearch;
    private EditText etSearch;
    private ImageView ivDeleteSearch, ivSearch;

    /**
     * Binds the panel, toggle and search views, routes the toggle rows to onClick, builds the
     * search adapter over areaListsBeans, then selects only the first toggle and starts the first
     * area query.
     */
    private void initView() {
        timeTextTitle = findViewById(R.id.timeTextTitle);
        timeRoot = findViewById(R.id.timeRoot);
        speedRoot = findViewById(R.id.speedRoot);
        alarmRoot = findViewById(R.id.alarmRoot);
        timeText = findViewById(R.id.timeText);
        speedText = findViewById(R.id.speedText);
        alarmText = findViewById(R.id.alarmText);
        alarmNum = findViewById(R.id.alarmNum);

        tvBear = findViewById(R.id.tvBear);
        tvSpeed = findViewById(R.id.tvSpeed);
        tvOpen = findViewById(R.id.tvOpen);
        tvSolid = findViewById(R.id.tvSolid);

        tvBearRoot = findViewById(R.id.tvBearRoot);
        tvSpeedRoot = findViewById(R.id.tvSpeedRoot);
        tvOpenRoot = findViewById(R.id.tvOpenRoot);
        tvSolidRoot = findViewById(R.id.tvSolidRoot);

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

        viewSearch = findViewById(R.id.view_search);
        recSearch = findViewById(R.id.rec_search);
        tvSearch = findViewById(R.id.tv_search);
        etSearch = findViewById(R.id.et_search);
        ivDeleteSearch = findViewById(R.id.iv_delete_search);
        ivSearch = findViewById(R.id.iv_search);

        limitTimeAll.setOnClickListener(this);
        limitTimeRoot.setOnClickListener(this);
        tvBearRoot.setOnClickListener(this);
        tvSpeedRoot.setOnClickListener(this);
        tvOpenRoot.setOnClickListener(this);
        tvSolidRoot.setOnClickListener(this);
        findViewById(R.id.dialogContent).setOnClickListener(this);
        findViewById(R.id.closeRoot).setOnClickListener(v -> {
            hideDialogWindow();
        });

        // The fourth toggle row is hidden when KayoUtils.isCD() holds; its areas still go into
        // dataMarker4 and are only drawn while tvSolid is selected.
        tvSolidRoot.setVisibility(KayoUtils.isCD() ? View.GONE : View.VISIBLE);
        adapter = new RecyclePointSearchAdapter(this, areaListsBeans);
        ViewUtils.initRecycleView(recSearch, adapter, true);
        // Picking a search result narrows the map to that one area: the area list and all marker
        // lists are reset before drawCycle, so the toggle counts show only this area. It centers
        // on the first vertex at zoom 14 (isCD passed as false), so the area's polygon needs at
        // least one vertex.
        adapter.setOnItemClick(data -> {
            if (data instanceof RestrictedArea.Data) {

                viewSearch.setVisibility(View.GONE);
                RestrictedArea.Data d = ((RestrictedArea.Data) data);
                areaListsBeans.clear();
                areaListsBeans.add(d);
                mBaiduMap.clear();
                cycles.clear();
                dataMarker0.clear();
                dataMarker2.clear();
                dataMarker3.clear();
                dataMarker4.clear();
                centerToLatlng(d.getPolygon().get(0).getLat(), d.getPolygon().get(0).getLng(), false);
                drawCycle(d);
            }
        });
        adapter.notifyDataSetChanged();

        ivDeleteSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also empties keyword but does not query again; the next
                // queryData sends the empty keyword.
                etSearch.setText("");
                keyword = etSearch.getText().toString().trim();

            }
        });
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Codes 0, 2, 3 and 4 match the dataMarker list suffixes and setType's codes, not
                // the server type values 1 to 4.
                List<Integer> types = new ArrayList<>();
                if (tvBear.isSelected()) {
                    types.add(0);
                }
                if (tvSpeed.isSelected()) {
                    types.add(2);
                }
                if (tvOpen.isSelected()) {
                    types.add(3);
                }
                if (tvSolid.isSelected()) {
                    types.add(4);
                }
                RestrictedAreaSearchActivity.Companion.startAction(activity, types, dataMarker0, dataMarker2, dataMarker3, dataMarker4);
            }
        });
        // Only the first toggle starts selected, so drawCycle at first draws only type 1 areas;
        // the other types are stored and appear when their toggle is switched on.
        tvBear.setSelected(true);
        queryData();
    }

    /**
     * Fills the detail panel from one area's detail. Each time window becomes a "begin 至 end"
     * entry for the list dialog, while the summary shows only the first window formatted as HH:mm
     * - HH:mm, and dateType 1 forces the all-day label. With two windows the summary shows the
     * first one and an arrow plus a clickable list of both appear; with one window there is no
     * arrow and timeRoot ignores taps.
     */
    private void showLimitDialog(RestrictAreaDetail bean) {
        List<String> list = new ArrayList<>();
        String speed = bean.getConfigSpeed();
        String name = bean.getName();
        String limitTime = "全天";
        if (!SysUtil.isListEmpty(bean.getTimes())) {
            for (RestrictAreaDetail.Times times : bean.getTimes()) {
                list.add(times.getBeginStr() + " 至 " + times.getEndStr());
            }
            RestrictAreaDetail.Times times = bean.getTimes().get(0);
            limitTime = TimeUtils.getTime(times.getBeginStr(), "HH:mm") + " - " + TimeUtils.getTime(times.getEndStr(), "HH:mm");
        }
        if (bean.getDateType() == 1) {
            limitTime = "全天";
        }
        dialogRoot.setVisibility(View.VISIBLE);
        dialogLimitSpeed.setText("限速区限速(km/h)：" + speed);
        dialogTitle.setText(name);
        timeText.setText(limitTime);
        speedText.setText("" + speed);
        alarmText.setText("" + bean.getTodayAlarmNum());
        boolean hasList = !SysUtil.isListEmpty(list) && list.size() > 1;
        if (hasList) {
            Drawable drawable = KayoUtils.getDrawable(R.drawable.ic_next_dark);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            timeTextTitle.setCompoundDrawables(null, null, drawable, null);
        } else {
            timeTextTitle.setCompoundDrawables(null, null, null, null);
        }

        if (hasList) {
            // The cast holds because list was created as an ArrayList above; the listener is
            // replaced or removed on every call, so an earlier area's windows are never shown.
            timeRoot.setOnClickListener(v -> new TrafficControlDialog(activity, (ArrayList<String>) list).show());
        } else {
            timeRoot.setOnClickListener(null);
        }
        // passType 3 shows the speed row and passType 2 hides the ledger link; any other value
        // shows the link and hides the speed row.
        if (bean.getPassType() == 3) {
            speedRoot.setVisibility(View.VISIBLE);
        } else {
            speedRoot.setVisibility(View.GONE);
        }

        if (bean.getPassType() == 2) {
            dialogCat.setVisibility(View.GONE);
        } else {
            dialogCat.setVisibility(View.VISIBLE);
        }
        // The ledger link opens a routed screen with this area's id and type carried in a
        // RestrictAreaDetailBean.
        dialogCat.setOnClickListener(v -> {
            if (KayoUtils.isFirstClick()) {
                RestrictAreaDetailBean bean1 = new RestrictAreaDetailBean();
                bean1.setId(bean.getId());
                bean1.setType(bean.getType());
                ARouterIntent.startActivityWithSerializable("/tfblue_home_mvc/NewIllegalLedgerActivity", bean1);
            }
        });
    }

    private void hideLimitDialog() {
        dialogRoot.setVisibility(View.GONE);
    }

    private List<RestrictedArea> data0 = new ArrayList<>();
    private List<RestrictedArea> data2 = new ArrayList<>();
    private List<RestrictedArea> data3 = new ArrayList<>();
    private List<RestrictedArea> data4 = new ArrayList<>();

    /**
     * One RAMarker list per toggle, named by the toggle code: drawCycle puts server type 1 in list
     * 0, type 3 in list 2, type 2 in list 3 and anything else in list 4. Entries keep their
     * overlay options even while their toggle is off, so setType can redraw them.
     */
    private List<RAMarker> dataMarker0 = new ArrayList<>();
    private List<RAMarker> dataMarker2 = new ArrayList<>();
    private List<RAMarker> dataMarker3 = new ArrayList<>();
    private List<RAMarker> dataMarker4 = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A keyword returned under "data" replaces the current one and reloads all areas.
        if (requestCode == 998 && resultCode == Activity.RESULT_OK) {
            keyword = data.getStringExtra("data");
            queryData();
        }

        // An area id returned under "data" (0 if absent) is highlighted like a marker tap, but
        // looked up across all four lists by id alone; the matching entry's type is used for the
        // detail request.
        if (requestCode == 7787 && resultCode == Activity.RESULT_OK) {
            int id = data.getIntExtra("data", 0);
            if (selectedRAMarker != null) {
                selectedRAMarker.polyline.setColor(selectedRAMarker.lineColor);
                selectedRAMarker.polygon.setFillColor(selectedRAMarker.fillColor);
                selectedRAMarker.polyline.setZIndex(5);
                selectedRAMarker.polygon.setZIndex(5);
                selectedRAMarker.marker.setScale(1f);
                selectedRAMarker.marker.setZIndex(9);
                selectedRAMarker = null;
            }
            for (RAMarker m : dataMarker0) {
                if (m.data.getId() == id) {
                    selectedRAMarker = m;
                    break;
                }
            }
            for (RAMarker m : dataMarker2) {
                if (m.data.getId() == id) {
                    selectedRAMarker = m;
                    break;
                }
            }
            for (RAMarker m : dataMarker3) {
                if (m.data.getId() == id) {
                    selectedRAMarker = m;
                    break;
                }
            }
            for (RAMarker m : dataMarker4) {
                if (m.data.getId() == id) {
                    selectedRAMarker = m;
                    break;
                }
            }
            // When no entry has that id, the old highlight is cleared and nothing else happens.
            // Otherwise the camera fits the area's closed polygon with padding 24.
            if (selectedRAMarker != null) {
                requestDetail(id, selectedRAMarker.data.getType());
                selectedRAMarker.polyline.setColor(0xFF1E6FF4);
                selectedRAMarker.polygon.setFillColor(0x331E6FF4);
                selectedRAMarker.polyline.setZIndex(6);
                selectedRAMarker.polygon.setZIndex(6);
                selectedRAMarker.marker.setScale(1.5f);
                selectedRAMarker.marker.setZIndex(10);
                BaiduMapUtil baiduMapUtil = new BaiduMapUtil();
                mBaiduMap.animateMapStatus(baiduMapUtil.setLatLngBounds(selectedRAMarker.latLngs, mMapView, 24));
            }

        }
    }

    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public void httpCallBackListener(int requestCode, int page, Object o) {
        // Region response: areaList is filled here and then rebuilt by setAreaData, which also
        // marks the checked region for the grid.
        if (requestCode == PlatformDefine.MSG_WJ_GPS_GET_AREA) {
            RetData<List<BlueSisterArea>> retData = (RetData) o;

            String userAreaId = SharedUtils.getUserAreaId();
            areaList.clear();
            if (!SysUtil.isListEmpty(retData.getData())) {
                areaList.addAll(retData.getData());
                setAreaData(retData.getData());
                // A pending user request opens the grid and skips choosing a default region.
                if (shouldShowAreaDialog) {
                    showArea();
                    hideDialog();
                } else {
                    for (BlueSisterArea area : retData.getData()) {
                        // With defaultCD the region whose area_id passes KayoUtils.isCD is chosen;
                        // otherwise the one whose id equals the stored user area id. A later match
                        // overrides an earlier one.
                        if (defaultCD) {
                            if (KayoUtils.isCD(area.getArea_id())) {
                                selectAra = area;
                            }
                        } else {
                            if (SysUtil.equals("" + area.getId(), userAreaId)) {
                                selectAra = area;
                            }
                        }
                        // areaOk is set inside the loop, so centering may run once per region;
                        // centerToLatlng skips zero coordinates.
                        areaOk = true;
                        if (mapOk) {
                            centerToLatlng(selectAra.getLat(), selectAra.getLng());
                        }
                    }
                }
            } else {
                hideDialog();
            }
            // The flag is reset whatever the response held.
            shouldShowAreaDialog = false;
        } else if (requestCode == PlatformDefine.MSG_NEW_WJ_GPS_GET_RESTRICTED_AREA_ITEM) {
            RestrictAreaDetail bean = ((RetData<RestrictAreaDetail>) o).getData();
            showLimitDialog(bean);
        } else if (requestCode == PlatformDefine.MSG_NEW_WJ_GPS_GET_RESTRICTED_AREA) {
            // Area list response: the map, the polygon list and all four marker lists are rebuilt
            // from scratch, so each response replaces the previous drawing rather than adding to
            // it.
            RestrictedArea data = ((RetData<RestrictedArea>) o).getData();
            viewSearch.setVisibility(View.GONE);
            if (data != null) {
                alarmNum.setText(String.format("本月违规：%d辆", data.getIllegalCount()));
                areaListsBeans.clear();
                if (!SysUtil.isListEmpty(data.getData())) {
                    areaListsBeans.addAll(data.getData());
                }
                mBaiduMap.clear();
                cycles.clear();
                dataMarker0.clear();
                dataMarker2.clear();
                dataMarker3.clear();
                dataMarker4.clear();
                // latlngs is cleared so the fit below covers only the vertices drawCycle appends
                // for this response.
                latlngs.clear();
                if (!SysUtil.isListEmpty(areaListsBeans)) {
                    for (int i = 0; i < areaListsBeans.size(); i++) {
                        drawCycle(areaListsBeans.get(i));
                    }
                }

                // Fits the camera to every drawn vertex using the padding values 20 and 60.
                BaiduMapUtils.setShowAll(mMapView, latlngs, 20, 60);
            }

            // With a keyword, matches are listed in the search panel; with no match a toast names
            // the region and the keyword, and the camera returns to the selected region.
            if (!SysUtil.isStrEmpty(keyword)) {
                if (!SysUtil.isListEmpty(areaListsBeans)) {
                    if (areaListsBeans.size() >= 1) {
                        adapter.notifyDataSetChanged();
                        viewSearch.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewSearch.setVisibility(View.GONE);
                    MProgressDialog.showToastLongInfo(activity, String.format("%s没有符合条件(%s)的限行区", selectAra.getName(), keyword));
                    if (selectAra != null && 0D != selectAra.getLat() && 0D != selectAra.getLng()) {
                        centerToLatlng(selectAra.getLat(), selectAra.getLng());
                    }
                }
            }
        }
        // The progress dialog is closed after every response, whatever its request code.
        hideDialog();
    }

    @Override
    public void httpCallBackListenerError(int requestCode, int what, Object reason) {
        // On any failure the progress dialog closes and a pending grid request is dropped, so the
        // next title tap queries again.
        hideDialog();
        shouldShowAreaDialog = false;
    }

    /**
     * A progress dialog shows only for a user-triggered request; the start-up query runs without
     * one.
     */
    private void queryArea() {
        if (shouldShowAreaDialog) {
            DialogUtils.showProgressDialog(activity);
        }
        HttpQueryUtils.share().queryWjTrashGps.getArea(this);
    }

    /**
     * Always asks for all four server types, 1 to 4, with the current keyword; filtering by toggle
     * happens locally in drawCycle and setType. initAreaData runs first so selectAra is set before
     * the response's keyword path reads it.
     */
    private void queryData() {

        DialogUtils.showProgressDialog(activity);
        initAreaData();
        List<Integer> types = new ArrayList<>();
        types.add(1);
        types.add(3);
        types.add(2);
        types.add(4);
        HttpQueryUtils.share().queryWjTrashGps.getNewRestrictedArea(keyword, types, this);
    }

    /**
     * The answer arrives under MSG_NEW_WJ_GPS_GET_RESTRICTED_AREA_ITEM and opens the detail panel.
     */
    private void requestDetail(int id, int type) {
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryWjTrashGps.getNewRestrictedAreaDetail(id, type, 1, this);
    }

    /**
     * Only fills selectAra when nothing is chosen yet: the KayoUtils default region when defaultCD
     * holds, otherwise the stored user area id and name.
     */
    private void initAreaData() {
        if (null == selectAra) {
            if (defaultCD) {
                selectAra = new BlueSisterArea(KayoUtils.getCDID(), KayoUtils.getCDName());
            } else {
                selectAra = new BlueSisterArea(SysUtil.stringToInt(SharedUtils.getUserAreaId()), SharedUtils.getUserAreaName());
            }
        }
    }

    List<IdName> areaNameList = new ArrayList<>();

    private GridSelectAdapter2 gridSelectAdapter;

    /**
     * Builds the region grid. areaNameList and areaList must stay index-aligned, because
     * setAreaData fills them in the same order and a tap at pos reads both lists.
     */
    private void initArea() {
        areaRoot = findViewById(R.id.areaRoot);
        gridView = findViewById(R.id.gridView);
        hideArea();

        for (BlueSisterArea area : areaList) {
            areaNameList.add(new IdName(area.getId(), area.getName(), area.isChecked()));
        }
        gridSelectAdapter = new GridSelectAdapter2(this, areaNameList);
        gridView.setAdapter(gridSelectAdapter);

        // A tap makes the tapped region the only checked one in both lists, hides the grid,
        // reloads the areas and centers on that region.
        gridView.setOnItemClickListener((parent, view1, pos, id) -> {
            for (IdName name : areaNameList) {
                name.setChecked(false);
            }
            areaNameList.get(pos).setChecked(true);

            BlueSisterArea area = areaList.get(pos);
            for (BlueSisterArea name : areaList) {
                name.setChecked(false);
            }
            area.setChecked(true);
            area.setIndexs(pos);
            gridSelectAdapter.notifyDataSetChanged();

            selectAra = area;
            hideArea();
            queryData();
            centerToLatlng(selectAra.getLat(), selectAra.getLng());
        });
    }

    private void centerToLatlng(double lat, double lng) {
        if (0D != lat && 0D != lng) {
            centerToLatlng(lat, lng, KayoUtils.isCD());
        }
    }

    /**
     * A coordinate of exactly 0 is treated as missing and the camera does not move. Zoom is 11
     * when isCD is true and 14 otherwise; the two-argument form takes isCD from KayoUtils.
     */
    private void centerToLatlng(double lat, double lng, boolean isCD) {
        if (0D != lat && 0D != lng) {
            LatLng real = new LatLng(lat, lng);
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(real).zoom(isCD ? 11f : 14f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    private String areaName;
    private List<BlueSisterArea> areaList = new ArrayList<>();

    /**
     * Rebuilds both region lists from the response. A region is checked when its id equals
     * selectAra's, or, when no region is selected, when its name equals the stored user area name.
     * The adapter is notified after clearing as well as after refilling.
     */
    private void setAreaData(List<BlueSisterArea> data) {
        areaList.clear();
        areaNameList.clear();
        gridSelectAdapter.notifyDataSetChanged();

        if (!SysUtil.isListEmpty(data)) {
            areaList.addAll(data);
        }
        for (BlueSisterArea area : areaList) {
            if (null != selectAra) {
                if (selectAra.getId() == area.getId()) {
                    area.setChecked(true);
                }
            } else {
                if (SysUtil.equals(area.getName(), areaName)) {
                    area.setChecked(true);
                }
            }

            areaNameList.add(new IdName(area.getId(), area.getName(), area.isChecked()));
        }

        gridSelectAdapter.notifyDataSetChanged();
    }

    private void showArea() {
        if (areaRoot != null) {
            areaRoot.setVisibility(View.VISIBLE);
            gridSelectAdapter.notifyDataSetChanged();
        }
    }

    private void hideArea() {
        if (areaRoot != null) {
            areaRoot.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view stores its own state in the same bundle that initMap later passes back to
        // mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is destroyed before its map is cleared.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (mBaiduMap != null) {
            mBaiduMap.clear();
        }
    }

    /**
     * latlngs collects vertices for the camera fit and is shared by getLatLngList and drawCycle;
     * latlngsTmp holds only the points used by setMapLineData; cycles holds one closed ring per
     * area, in drawing order.
     */
    private List<LatLng> latlngs = new ArrayList<>();
    private List<LatLng> latlngsTmp = new ArrayList<>();
    private List<List<LatLng>> cycles = new ArrayList<>();

    private void initMap(Bundle savedInstanceState) {
        mMapView = findViewById(R.id.mapView);
        mMapView.onCreate(this, savedInstanceState);
        mBaiduMap = mMapView.getMap();
        //禁用地图手势拖拽旋转功能
        mBaiduMap.getUiSettings().setRotateGesturesEnabled(false);
        //禁用地图罗盘指南针
        mBaiduMap.getUiSettings().setCompassEnabled(false);
        //禁止手势旋转地图
        mBaiduMap.getUiSettings().setRotateGesturesEnabled(false);
        //将地图以自定义角度显示
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder(mBaiduMap.getMapStatus()).rotate(-1).build());
        mBaiduMap.setMapStatus(mapStatusUpdate);
        // The compass is placed 30dp from the left and 80dp from the top, converted to pixels.
        Point point = new Point(DensityUtils.dp2px(activity, 30), DensityUtils.dp2px(activity, 80));
        mBaiduMap.setCompassPosition(point);
        // Runs once the map is ready: sets the first view, marks the map ready, centers on the
        // region if the region response already arrived, and queries the areas again so they are
        // drawn on a loaded map.
        mBaiduMap.setOnMapLoadedCallback(() -> {
            setMapLineData();
            mapOk = true;
            if (areaOk) {
                if (selectAra != null && 0D != selectAra.getLat() && 0D != selectAra.getLng()) {
                    centerToLatlng(selectAra.getLat(), selectAra.getLng());
                }
            }
            queryData();
        });

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        try {
            if (mMapView != null) {
                mMapView.onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private double centerLat;  //纬度范围: -90 ~ 90 °
    private double centerLng; //经度范围：-180 ~ 180°
    private int latlngSize = 0;

    /**
     * Centers on the average of points at zoom 12, hides the zoom buttons, then animates to fit
     * those points when there are any.
     */
    private void setMapLineData() {
        getLatLngList();
        MapStatus.Builder builder = new MapStatus.Builder();
        LatLng ll = new LatLng(centerLat, centerLng);
        builder.target(ll);
        builder.zoom(12.0f);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        mMapView.showZoomControls(false);
        if (!SysUtil.isListEmpty(latlngsTmp)) {
            BaiduMapUtil baiduMapUtil = new BaiduMapUtil();

            mBaiduMap.animateMapStatus(baiduMapUtil.setLatLngBounds(latlngsTmp, mMapView));
        }
    }

    /**
     * Averages points into centerLat and centerLng, reading point_y as latitude and point_x as
     * longitude. For points (x 104.0, y 30.0) and (x 104.2, y 30.6) the sums 60.6 and 208.2
     * divided by 2 give 30.3 and 104.1.
     */
    private void getLatLngList() {
        latlngs.clear();
        latlngsTmp.clear();
        centerLat = 0;
        centerLng = 0;
        latlngSize = 0;
        {
            latlngsTmp.clear();

            latlngs.clear();

            if (!SysUtil.isListEmpty(points)) {
                for (DriverXXQDetail.PointsBean point : points) {
                    LatLng latLng = new LatLng(point.getPoint_y(), point.getPoint_x());
                    latlngs.add(latLng);
                    centerLat += point.getPoint_y();
                    centerLng += point.getPoint_x();
                    latlngSize++;

                    latlngsTmp.add(latLng);


                }
            }
        }
        // With no points, or a latitude or longitude sum of 0 or less, the SysUtil fallback
        // coordinates are used instead of an average.
        if (0 == latlngSize || 0 >= centerLat || 0 >= centerLng) {
            centerLat = SysUtil.cdLat();
            centerLng = SysUtil.cdLng();
        } else {
            centerLat = centerLat / latlngSize;
            centerLng = centerLng / latlngSize;
        }

    }

    /**
     * Turns one area into an RAMarker. An area with fewer than three vertices is not drawn, but
     * its empty list is still added to cycles so indexes stay aligned with areaListsBeans. The
     * ring is closed by repeating the first vertex, so four vertices give five points.
     */
    private void drawCycle(RestrictedArea.Data data) {
        List<LatLng> mList = new ArrayList<>();
        List<RestrictedArea.Data.LatLngs> lats = data.getPolygon();

        if (!SysUtil.isListEmpty(lats)) {
            if (lats.size() > 2) {
                {

                    for (RestrictedArea.Data.LatLngs latLng : lats) {
                        mList.add(new LatLng(latLng.getLat(), latLng.getLng()));
                    }
                    // 首尾相连，闭合图形
                    {
                        mList.add(new LatLng(lats.get(0).getLat(), lats.get(0).getLng()));
                    }
                }
                RAMarker raMarker = new RAMarker();
                PolygonOptions polygon;
                PolylineOptions polyline;

                // The RAMarker is stored in its list whether or not its toggle is selected; the
                // marker and overlays are created only when it is, so unselected entries keep null
                // marker, polygon and polyline until setType draws them.
                if (data.getType() == 1) {
                    polygon = new PolygonOptions().points(mList).zIndex(5).stroke(new Stroke(2, 0xEA606C)).fillColor(0x39FF5152);
                    polyline = new PolylineOptions().dottedLine(true).color(0xFFFF5152).width(3).points(mList).zIndex(5);

                    // fillColor and lineColor keep the base colours so a highlight can be undone.
                    raMarker.fillColor = 0x39FF5152;
                    raMarker.lineColor = 0xFFFF5152;
                    raMarker.latLngs = mList;
                    dataMarker0.add(raMarker);
                    if (tvBear.isSelected()) {
                        // The marker is placed at the polygon centre and must exist before
                        // addMakerAndOverlay, which attaches the bundle to it.
                        raMarker.marker = (Marker) BaiduMapUtils.addMapPoint(R.drawable.ic_rl_point0, mBaiduMap, BaiduMapUtils.getCenterLatlng(mList));
                        addMakerAndOverlay(data, raMarker, polygon, polyline);
                    }
                } else if (data.getType() == 2) {
                    polygon = new PolygonOptions().points(mList).zIndex(5).stroke(new Stroke(2, 0x95DF7D)
                    ).fillColor(0x3926C26E);
                    polyline = new PolylineOptions().dottedLine(true).color(0xFF26C26E).width(3).points(mList).zIndex(5);
                    raMarker.fillColor = 0x3926C26E;
                    raMarker.lineColor = 0xFF26C26E;

                    raMarker.latLngs = mList;
                    dataMarker3.add(raMarker);
                    if (tvOpen.isSelected()) {
                        raMarker.marker = (Marker) BaiduMapUtils.addMapPoint(R.drawable.ic_rl_point3, mBaiduMap, BaiduMapUtils.getCenterLatlng(mList));
                        addMakerAndOverlay(data, raMarker, polygon, polyline);
                    }
                } else if (data.getType() == 3) {
                    polygon = new PolygonOptions().points(mList).zIndex(5).stroke(new Stroke(2, 0xFF950E)).fillColor(0x39FF940E);
                    polyline = new PolylineOptions().dottedLine(true).color(0xFFFF940E).width(3).points(mList).zIndex(5);
                    raMarker.fillColor = 0x39FF940E;
                    raMarker.lineColor = 0xFFFF940E;
                    raMarker.latLngs = mList;
                    dataMarker2.add(raMarker);
                    if (tvSpeed.isSelected()) {
                        raMarker.marker = (Marker) BaiduMapUtils.addMapPoint(R.drawable.ic_rl_point2, mBaiduMap, BaiduMapUtils.getCenterLatlng(mList));
                        addMakerAndOverlay(data, raMarker, polygon, polyline);
                    }
                } else {
                    polygon = new PolygonOptions().points(mList).zIndex(5).stroke(new Stroke(2, 0x89A7FF)).fillColor(0x39F27037);
                    polyline = new PolylineOptions().dottedLine(true).color(0xFFF27037).width(3).points(mList).zIndex(5);
                    raMarker.fillColor = 0x39F27037;
                    raMarker.lineColor = 0xFFF27037;
                    raMarker.latLngs = mList;
                    dataMarker4.add(raMarker);
                    if (tvSolid.isSelected()) {
                        raMarker.marker = (Marker) BaiduMapUtils.addMapPoint(R.drawable.ic_rl_point4, mBaiduMap, BaiduMapUtils.getCenterLatlng(mList));
                        addMakerAndOverlay(data, raMarker, polygon, polyline);
                    }
                }
                // The options are kept so setType can rebuild the overlays after
                // mBaiduMap.clear().
                raMarker.data = data;
                raMarker.polygonOptions = polygon;
                raMarker.polylineOptions = polyline;
                // Toggle labels show how many areas of each type the current list holds, including
                // those not drawn.
                tvBear.setText("" + dataMarker0.size());
                tvSpeed.setText("" + dataMarker2.size());
                tvOpen.setText("" + dataMarker3.size());
                tvSolid.setText("" + dataMarker4.size());
            }
        }
        cycles.add(mList);
        // These vertices feed the camera fit in httpCallBackListener.
        latlngs.addAll(mList);
    }

    /**
     * Adds the polygon fill and the dashed outline, and attaches the area under "data" to the
     * marker, where the marker click listener reads it back. raMarker.marker must already be set.
     */
    private void addMakerAndOverlay(RestrictedArea.Data data, RAMarker raMarker, PolygonOptions polygon, PolylineOptions polyline) {
        Polygon mPolygon = (Polygon) mBaiduMap.addOverlay(polygon);
        Polyline mPolyline = (Polyline) mBaiduMap.addOverlay(polyline);
        raMarker.polygon = mPolygon;
        raMarker.polyline = mPolyline;

        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        raMarker.marker.setExtraInfo(bundle);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // These two rows, like dialogContent, are routed here but have no action.
            case R.id.limitTimeAll:
                break;
            case R.id.limitTimeRoot:
                break;
            case R.id.tvBearRoot:
                setType(0);
                break;
            case R.id.tvSpeedRoot:
                setType(2);
                break;
            case R.id.tvOpenRoot:
                setType(3);
                break;
            case R.id.tvSolidRoot:
                setType(4);
                break;
            default:
                break;
        }
    }

    /**
     * Flips one toggle (codes 0, 2, 3, 4) and redraws the map from the stored options.
     * mBaiduMap.clear() drops every overlay, so all selected types are added again, each RAMarker
     * getting fresh polygon, polyline and marker references in base colours and scale; an unknown
     * code only redraws.
     */
    private void setType(int type) {
        if (type == 0) {
            if (tvBear.isSelected()) {
                tvBear.setSelected(false);
            } else {
                tvBear.setSelected(true);
            }
        } else if (type == 2) {
            if (tvSpeed.isSelected()) {
                tvSpeed.setSelected(false);
            } else {
                tvSpeed.setSelected(true);
            }
        } else if (type == 3) {
            if (tvOpen.isSelected()) {
                tvOpen.setSelected(false);
            } else {
                tvOpen.setSelected(true);
            }
        } else if (type == 4) {
            if (tvSolid.isSelected()) {
                tvSolid.setSelected(false);
            } else {
                tvSolid.setSelected(true);
            }
        }

        mBaiduMap.clear();
        if (tvBear.isSelected()) {
            for (RAMarker m : dataMarker0) {
                m.polygon = (Polygon) mBaiduMap.addOverlay(m.polygonOptions);
                m.polyline = (Polyline) mBaiduMap.addOverlay(m.polylineOptions);
                m.marker = (Marker) BaiduMapUtils.addMapPoint(R.drawable.ic_rl_point0, mBaiduMap, BaiduMapUtils.getCenterLatlng(m.latLngs));
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", m.data);
                m.marker.setExtraInfo(bundle);
            }
        }
        if (tvSpeed.isSelected()) {
            for (RAMarker m : dataMarker2) {
                m.polygon = (Polygon) mBaiduMap.addOverlay(m.polygonOptions);
                m.polyline = (Polyline) mBaiduMap.addOverlay(m.polylineOptions);
                m.marker = (Marker) BaiduMapUtils.addMapPoint(R.drawable.ic_rl_point2, mBaiduMap, BaiduMapUtils.getCenterLatlng(m.latLngs));
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", m.data);
                m.marker.setExtraInfo(bundle);
            }
        }
        if (tvOpen.isSelected()) {
            for (RAMarker m : dataMarker3) {
                m.polygon = (Polygon) mBaiduMap.addOverlay(m.polygonOptions);
                m.polyline = (Polyline) mBaiduMap.addOverlay(m.polylineOptions);
                m.marker = (Marker) BaiduMapUtils.addMapPoint(R.drawable.ic_rl_point3, mBaiduMap, BaiduMapUtils.getCenterLatlng(m.latLngs));
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", m.data);
                m.marker.setExtraInfo(bundle);
            }
        }
        if (tvSolid.isSelected()) {
            for (RAMarker m : dataMarker4) {
                m.polygon = (Polygon) mBaiduMap.addOverlay(m.polygonOptions);
                m.polyline = (Polyline) mBaiduMap.addOverlay(m.polylineOptions);
                m.marker = (Marker) BaiduMapUtils.addMapPoint(R.drawable.ic_rl_point4, mBaiduMap, BaiduMapUtils.getCenterLatlng(m.latLngs));
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", m.data);
                m.marker.setExtraInfo(bundle);
            }
        }
    }

    /**
     * points feeds getLatLngList; keyword is sent with every area query and decides whether the
     * search list or the no-match toast appears.
     */
    private List<DriverXXQDetail.PointsBean> points;
    private String keyword;

    private RecyclePointSearchAdapter adapter;
    /**
     * The one highlighted area, or null; set by marker taps and returned ids, and cleared by map
     * taps, the close button and before each new highlight.
     */
    RAMarker selectedRAMarker;

    @Override
    public boolean slideBack() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // The system back key closes an open region grid first; unlike the toolbar back it leaves
        // the search panel alone.
        if (areaRoot.getVisibility() == View.VISIBLE) {
            hideArea();
            return;
        }
        super.onBackPressed();
    }
}

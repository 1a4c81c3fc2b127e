/*
 * Shows the details of one vehicle, keyed by a car number string taken from the launching intent.
 * The flow is: onCreate validates that string, binds the views and sends a lookup. The HTTP
 * callback then refills the shared accident and form lists, builds the driver rows and loads the
 * track points. setMapLineData centres the Baidu map and draws the route with start and end
 * markers. Tapping the search view opens a search screen under request code 998, and its result
 * replaces the car number and repeats the lookup. The callback reads fields that onCreate assigns
 * only after the request is sent, so it depends on the response arriving after onCreate returns.
 */
package cn.melrolin.tfblue.ui.site;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.old.RecycleFormAdapter;
import cn.melrolin.tfblue.adapter.site.RecycleCarInfoAccidentAdapter;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.comon.search.SearchShopActivity;
import cn.melrolin.tfblue.ui.comon.widget.DriverView;
import cn.melrolin.tfblue.ui.comon.widget.TitleMsgLiteView;
import cn.melrolin.tfblue.util.SortUtils;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.old.carinfo.CarInfo;
import com.sellatra.commonlib.bean.old.carinfo.CarInfoAccident;
import com.sellatra.commonlib.bean.old.carinfo.CarInfoCompany;
import com.sellatra.commonlib.bean.wj.form.WjCarInfo.CarInfoDriver;
import com.sellatra.commonlib.bean.old.carinfo.CarInfoLine;
import com.sellatra.commonlib.bean.old.form.FormData;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.util.map.BaiduMapUtil;
import com.sellatra.commonlib.widget.common.CircleText;
import com.sellatra.commonlib.widget.common.RoundLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles cancel and search taps as its own click listener, and receives form row clicks from
 * RecycleFormAdapter.
 */
public class SiteCarInfoActivity2 extends BaseActivity implements View.OnClickListener, RecycleFormAdapter.onFormDataClick {
    private TextView carNoText;
    private TextureMapView mMapView;
    private BaiduMap mBaiduMap;
    private AppCompatTextView carCompany;
    private TextView cancelBtn;
    private RoundLayout searchView;
    private AppCompatTextView driverName;
    private RecycleFormAdapter formAdapter;
    private AppCompatTextView driverPhone;
    private LinearLayout driverRootMore;
    private AppCompatEditText carNo;
    private CircleText carType;
    private AppCompatTextView formNoData;
    //车辆轨迹点
    private List<CarInfoLine> carInfoLineList = new ArrayList<>();
    /**
     * Rebuilt from carInfoLineList on every setMapLineData call, then used for the centre, the
     * polyline and the final bounds animation.
     */
    private List<LatLng> latlngs = new ArrayList<>();

    private RecyclerView illegalRecycler;//车辆涉事记录
    private AppCompatTextView illegalText;//车辆涉事记录为空提示

    /**
     * Car number used as the lookup key; set from the intent, replaced by a search result, and
     * stamped onto every ticket form.
     */
    private String intentData;
    /**
     * Assigned only when a track has at least two points, so getAngle(int) cannot work before such
     * a track is drawn.
     */
    private Polyline mPolyline;

    private Marker mMoveMarker;
    /**
     * Replaced with a new main-looper Handler on each map refresh.
     */
    private Handler mHandler;
    /**
     * Always 0.0; setMapLineData uses it as the threshold, so a latitude or longitude sum at or
     * below zero selects the default centre.
     */
    private final static double DISTANCE = 0.0;//移动的距离
    private static final int TIME_INTERVAL = 80;// 动画执行时间间隔

    //违法
    private List<CarInfoAccident> accidentList;
    private RecycleCarInfoAccidentAdapter accidentAdapter;
    //表单数据
    private List<FormData> formDataList;

    @Override
    public IBuryingPointData iBuryingPointData() {
        // Supplies the base activity with the IBuryingPointData for this screen, tagged
        // TFBAuthEnum.TEST.
        return new IBuryingPointData(TFBAuthEnum.TEST);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_car_info2);

        // Ending here skips view and map setup, which is why onDestroy checks mMapView for null.
        if (!getIntentData()) {
            ToastUtils.showOnceLong(activity, "数据错误");
            finish();
            return;
        }
        // initView also sends the car lookup, so the lists, adapters, header views and map below
        // are all set up after the request goes out.
        initView();
        accidentList = new ArrayList<>();
        accidentAdapter = new RecycleCarInfoAccidentAdapter(activity, accidentList);
        ViewUtils.initRecycleView(illegalRecycler, accidentAdapter, true);

        // The list was just created empty, so the empty-record hint starts out visible.
        illegalText.setVisibility(SysUtil.isListEmpty(accidentList) ? View.VISIBLE : View.GONE);

        initCarInfoLite();
        // The callback or the error handler hides this dialog once the lookup completes.
        DialogUtils.showProgressDialog(activity);
        initMap(savedInstanceState);
    }

    private void initView() {
        carNoText = findViewById(R.id.carNoText);
        cancelBtn = findViewById(R.id.cancelBtn);
        searchView = findViewById(R.id.searchView);
        //违法事故
        illegalText = findViewById(R.id.illegalText);
        illegalRecycler = findViewById(R.id.illegalRecycler);

        cancelBtn.setOnClickListener(this);
        searchView.setOnClickListener(this);

        queyCarInfo();
    }

    /**
     * Puts the car number in the header and sends the lookup with this activity as listener. The
     * answer comes to httpCallBackListener under MSG_GET_CAR_BY_NO, or to
     * httpCallBackListenerError.
     */
    private void queyCarInfo() {
        DialogUtils.showProgressDialog(activity);
        carNoText.setText(intentData);
        HttpQueryUtils.share().queryDustForm.getCarByNo(intentData, this);
        DialogUtils.hideProgressDialog(activity);
    }

    private boolean getIntentData() {
        // Returns false only for a null value; an empty string passes. A non-null value of another
        // type would throw ClassCastException at this cast.
        intentData = (String) IntentUtils.getIntentData(activity);
        return intentData != null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用mMapView. onResume ()
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用mMapView. onPause ()
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView. onSaveInstanceState (outState)
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在onCreate中提前结束时地图尚未初始化
        if (mMapView == null) {
            return;
        }
        //在activity执行onDestroy时必须调用mMapView.onDestroy()
        mMapView.onDestroy();
        mBaiduMap.clear();
    }

    /**
     * Builds the form list first and then binds the map, so mBaiduMap stays null until this point
     * even though the lookup was already sent.
     */
    private void initMap(Bundle savedInstanceState) {
        initForm();
        mMapView = findViewById(R.id.mapView);
        mMapView.onCreate(this, savedInstanceState);
        mBaiduMap = mMapView.getMap();
    }

    /**
     * The adapter keeps a reference to formDataList, and row clicks are routed to formDataClick.
     */
    private void initForm() {
        formDataList = new ArrayList<>();
        RecyclerView mForm = findViewById(R.id.recycler);
        formAdapter = new RecycleFormAdapter(activity, formDataList);
        formAdapter.setOnFormDataClick(this);
        ViewUtils.initRecycleView(mForm, formAdapter, true);
    }

    /**
     * Centres the map on the mean of the track points. Example: points (30.0, 104.0) and (30.2,
     * 104.2) give sums 60.2 and 208.2, so the centre is (30.1, 104.1). With no points, or with
     * either sum at or below zero, the SysUtil default coordinates are used instead. The zoom of
     * 18 is applied first, and the bounds animation at the end then refits the view to latlngs.
     */
    private void setMapLineData() {
        LatLng target;
        double pointX = 0;
        double pointY = 0;
        getLatLngList();
        for (LatLng latLng : latlngs) {
            pointX = pointX + latLng.latitude;
            pointY = pointY + latLng.longitude;
        }
        // The size test comes first, so the averaging in the else branch never divides by zero.
        if (latlngs.size() == 0 || DISTANCE >= pointX || DISTANCE >= pointY) {
            target = new LatLng(SysUtil.cdLat(), SysUtil.cdLng());
        } else {
            pointX = pointX / latlngs.size();
            pointY = pointY / latlngs.size();
            target = new LatLng(pointX, pointY);
        }

        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(target).zoom(18.0f);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        mHandler = new Handler(Looper.getMainLooper());

        // Drawing happens after the map has been centred; the overlays were already cleared by the
        // callback before this runs.
        drawPolyLine();
        mMapView.showZoomControls(false);
        mBaiduMap.animateMapStatus(new BaiduMapUtil().setLatLngBounds(latlngs, mMapView));
    }


    //画轨迹线及起终点
    private void drawPolyLine() {
        // Copies latlngs, so the polyline options receive their own list.
        List<LatLng> points = new ArrayList<>();
        for (int i = 0; i < latlngs.size(); i++) {
            points.add(latlngs.get(i));
        }
        //不够两个点，无法连点成线
        if (points.size() < 2) {
            return;
        }

        OverlayOptions ooPolyline = new PolylineOptions().points(points).width(5).color(Color.RED);
        //添加在地图中
        mPolyline = (Polyline) mBaiduMap.addOverlay(ooPolyline);

        // Start and end icons mark the first and last points. Anchor (0.5, 0.89) centres each icon
        // horizontally, with the point sitting near its bottom edge.
        if (!SysUtil.isListEmpty(latlngs) && latlngs.size() > 1) {
            OverlayOptions mMoveOverlayOptions = new MarkerOptions()
                    .flat(true)
                    .anchor(0.5f, 0.89f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_car_map_start))
                    .position(points.get(0))
                    .rotate((float) 0);
            mBaiduMap.addOverlay(mMoveOverlayOptions);

            OverlayOptions mMoveOverlayEnd = new MarkerOptions()
                    .flat(true)
                    .anchor(0.5f, 0.89f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_car_map_end))
                    .position(points.get(latlngs.size() - 1))
                    .rotate((float) 0);
            mBaiduMap.addOverlay(mMoveOverlayEnd);
        }
    }

    /**
     * 获取移动的角度
     *
     * @param startIndex
     */
    private double getAngle(int startIndex) {
        if ((startIndex + 1) >= mPolyline.getPoints().size()) {
            throw new RuntimeException("index out of bonds");
        }
        LatLng startPoint = mPolyline.getPoints().get(startIndex);
        LatLng endPoint = mPolyline.getPoints().get(startIndex + 1);
        return getAngle(startPoint, endPoint);
    }

    /**
     * 根据两点算取图标转的角度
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
        return 180 * (radio / Math.PI) + deltAngle - 90;
    }

    /**
     * 算取直线的截距 y=kx+b 中的b
     */
    private double getInterception(double slope, LatLng point) {
        double interception = point.latitude - slope * point.longitude;
        return interception;
    }

    /**
     * 算取两点的斜率(k)
     */
    private double getSlope(LatLng fromPoint, LatLng toPoint) {
        if (toPoint.longitude == fromPoint.longitude) {
            return Double.MAX_VALUE;
        }
        double slope = ((toPoint.latitude - fromPoint.latitude) / (toPoint.longitude - fromPoint.longitude));
        return slope;
    }

    /**
     * 计算x方向的移动距离
     */
    private double getXMoveDistance(double slope) {
        if (slope == Double.MAX_VALUE) {
            return DISTANCE;
        }
        return Math.abs((DISTANCE * slope) / Math.sqrt(1 + slope * slope));
    }

    /**
     * 将车辆轨迹点转换为坐标列表
     */
    private void getLatLngList() {
        latlngs.clear();
        if (!SysUtil.isListEmpty(carInfoLineList)) {
            for (CarInfoLine carInfoLine : carInfoLineList) {
                latlngs.add(new LatLng(carInfoLine.getLat(), carInfoLine.getLng()));
            }
        }
    }

    /**
     * Binds the header, driver and form-hint views that the car callback writes to.
     */
    private void initCarInfoLite() {
        carCompany = findViewById(R.id.carCompany);
        driverName = findViewById(R.id.driverName);
        driverPhone = findViewById(R.id.driverPhone);
        carNo = findViewById(R.id.carNo);
        carType = findViewById(R.id.carType);
        formNoData = findViewById(R.id.formNoData);
        driverRootMore = findViewById(R.id.driverRootMore);
    }

    @Override
    public void httpCallBackListener(int requestCode, int position, Object data) {
        switch (requestCode) {
            //车辆信息
            case PlatformDefine.MSG_GET_CAR_BY_NO:
                // Removing earlier extra-driver rows keeps repeated lookups after a search from
                // stacking rows.
                driverRootMore.removeAllViews();
                DialogUtils.hideProgressDialog(activity);
                RetData retData = (RetData) data;
                CarInfo carInfo = (CarInfo) retData.getData();
                // Both lists are emptied and the accident adapter is notified at once, so stale
                // rows disappear even when carInfo is null.
                formDataList.clear();
                accidentList.clear();
                accidentAdapter.notifyDataSetChanged();
                if (carInfo != null) {
                    List<CarInfoCompany> transport_name = carInfo.getTransport_name();//对应的转运公司信息
                    if (!SysUtil.isListEmpty(transport_name)) {
                        //只展示第一个运输公司
                        CarInfoCompany carInfoCompany = transport_name.get(0);
                        // An empty company name shows a placeholder; the type text and colour come
                        // from the same first company. When the company list is empty, these views
                        // keep their previous text.
                        carCompany.setText(SysUtil.isStrEmpty(carInfoCompany.getName()) ? "无相关运企信息" : carInfoCompany.getName());
                        carType.setText(carInfoCompany.getTypeName());
                        carType.setTextColor(carInfoCompany.getColor());
                    }
                    //车辆涉事查询
                    //事故
                    List<CarInfoAccident> accident = carInfo.getAccident();
                    List<CarInfoAccident> illegal = carInfo.getIllegal();
                    List<CarInfoAccident> over_speed = carInfo.getOver_speed();
                    // Each record is tagged 1 for accident, 2 for illegal or 3 for over-speed, and
                    // appended in that order to the shared list.
                    if (!SysUtil.isListEmpty(accident)) {
                        for (CarInfoAccident bean : accident) {
                            bean.setAccident(1);
                            accidentList.add(bean);
                        }
                    }
                    //违法
                    if (!SysUtil.isListEmpty(illegal)) {
                        for (CarInfoAccident bean : illegal) {
                            bean.setAccident(2);
                            accidentList.add(bean);
                        }
                    }
                    //超速
                    if (!SysUtil.isListEmpty(over_speed)) {
                        for (CarInfoAccident bean : over_speed) {
                            bean.setAccident(3);
                            accidentList.add(bean);
                        }
                    }
                    accidentAdapter.notifyDataSetChanged();

                    //驾驶员姓名、电话
                    List<CarInfoDriver> diver_info = carInfo.getDiver_info();
                    // The first driver fills the fixed name and phone fields, and each further
                    // driver gets its own DriverView row. Every row except the last shows a
                    // divider: with three drivers, rows are built for indexes 1 and 2, and only
                    // index 1 shows a line.
                    if (!SysUtil.isListEmpty(diver_info)) {
                        CarInfoDriver carInfoDriver = diver_info.get(0);
                        driverName.setText(carInfoDriver.getName());
                        driverPhone.setText(carInfoDriver.getTelephone());
                        if (diver_info.size() > 1) {
                            driverRootMore.setVisibility(View.VISIBLE);
                            for (int i = 1; i < diver_info.size(); i++) {
                                CarInfoDriver driver = diver_info.get(i);
                                DriverView mDriverView = new DriverView(activity);
                                mDriverView.setName(driver.getName());
                                mDriverView.setMsg(driver.getTelephone());
                                if (i != (diver_info.size() - 1)) {
                                    mDriverView.showLine(true);
                                }
                                driverRootMore.addView(mDriverView);
                            }
                        }
                    }
                    //运输证表单
                    List<FormData> tickets = carInfo.getTickets();
                    if (!SysUtil.isListEmpty(tickets)) {
                        for (FormData formData : tickets) {
                            // Each ticket takes the current car number and whatever company text
                            // is displayed at this moment, then the whole list is sorted by
                            // SortUtils.
                            formData.setCar_num(intentData);
                            formData.setTransport_name(carCompany.getText().toString().trim());
                            formDataList.add(formData);
                        }
                    }
                    SortUtils.sortFormDataData(formDataList);
                    //合规运输证
                    List<CarInfo.Transport> trash_transport = carInfo.getTrash_transport();
                    if (!SysUtil.isListEmpty(trash_transport)) {
                        for (CarInfo.Transport transport : trash_transport) {
                            TitleMsgLiteView mTitleMsgLiteView = new TitleMsgLiteView(activity);
                            mTitleMsgLiteView.setTitleSize(16);
                            mTitleMsgLiteView.setTitleColor(Color.parseColor("#333333"));
                            mTitleMsgLiteView.setMsgSize(16);
                            mTitleMsgLiteView.setMsgColor(KayoUtils.getColor(R.color.dark_grey));
                            mTitleMsgLiteView.setTitle(transport.getTransport_number());
                            mTitleMsgLiteView.setMsg(transport.getTrash_type());
                        }
                    } else {
                        //展示 无合规运输证
                        TitleMsgLiteView mTitleMsgLiteView = new TitleMsgLiteView(activity);
                        mTitleMsgLiteView.setTitleSize(16);
                        mTitleMsgLiteView.setTitleColor(KayoUtils.getColor(R.color.red));
                        mTitleMsgLiteView.setMsgSize(16);
                        mTitleMsgLiteView.setMsgColor(KayoUtils.getColor(R.color.red));
                        mTitleMsgLiteView.setTitle("无合规运输证");
                        mTitleMsgLiteView.setMsg("");
                    }
                    // The old track and every overlay are removed before the new sorted history is
                    // loaded. With no history, setMapLineData falls back to the default centre.
                    carInfoLineList.clear();
                    mBaiduMap.clear();
                    List<CarInfoLine> history_points = carInfo.getHistory_points();
                    if (!SysUtil.isListEmpty(history_points)) {
                        SortUtils.sortCarInfoLine(history_points);
                        carInfoLineList.addAll(history_points);
                    }

                    setMapLineData();
                } else {
                    // With no car info, only the header texts are blanked; the lists were already
                    // cleared above.
                    carCompany.setText("");
                    carType.setText("");
                    driverName.setText("");
                    driverPhone.setText("");
                }
                // Runs in both branches so that a cleared form list is also reflected on screen.
                formAdapter.notifyDataSetChanged();

                formNoData.setVisibility(SysUtil.isListEmpty(formDataList) ? View.VISIBLE : View.GONE);
                //车辆涉事记录
                illegalText.setVisibility(SysUtil.isListEmpty(accidentList) ? View.VISIBLE : View.GONE);
                break;
            //车辆轨迹
            case PlatformDefine.MSG_GET_CAR_LINE_BY_CAR_NO:
                // Track-only response: applies the same reset and redraw as the car response. A
                // null RetData or an empty list leaves no points, so the map uses the default
                // centre.
                carInfoLineList.clear();
                mBaiduMap.clear();
                RetData retLineData = (RetData) data;
                if (retLineData != null) {
                    List<CarInfoLine> line = (List<CarInfoLine>) retLineData.getData();
                    if (!SysUtil.isListEmpty(line)) {
                        SortUtils.sortCarInfoLine(line);
                        carInfoLineList.addAll(line);
                    }
                }
                setMapLineData();
                break;
        }

    }


    @Override
    public void httpCallBackListenerError(int requestCode, int resultCode, Object data) {
        // Applies to every request code; the lists and map keep whatever they showed before the
        // failure.
        DialogUtils.hideProgressDialog(activity);
        ToastUtils.showOnceLong(activity, "查询失败");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancelBtn) {
            this.finish();
        } else if (v.getId() == R.id.searchView) {
            // Opens the search screen with the current number and request code 998, which
            // onActivityResult matches.
            IntentUtils.startActivityFroResult(activity, SearchShopActivity.class, 998, intentData, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 998 && resultCode == RESULT_OK) {
            // The chosen number, read from the "data" extra, replaces intentData and triggers a
            // full re-query.
            intentData = data.getStringExtra("data");
            queyCarInfo();
        }
    }

    @Override
    public boolean slideBack() {
        return true;
    }

    @Override
    public void handleMsg(Message msg) {
    }

    @Override
    public void formDataClick(Object data) {

    }
}

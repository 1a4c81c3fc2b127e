/*
 * Shows one vehicle's details, fetched by plate number: operating company, drivers, related
 * tickets, transport permits and a history track drawn on a Baidu map. onCreate reads the CarData
 * passed by the caller, binds the views, sets up the ticket list and map, and issues the lookup.
 * The result arrives in httpCallBackListener, which fills the views, stores the sorted track
 * points in carInfoLineList and then calls setMapLineData. That method turns the points into
 * latlngs, centres and zooms the map, and draws the route with start and end markers. The
 * remaining angle and slope helpers work only on two points or on mPolyline.
 */
package cn.melrolin.tfblue.ui.aTrashOld;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.old.RecycleFormAdapter;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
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
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.old.CarData;
import com.sellatra.commonlib.bean.old.carinfo.CarInfo;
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
import com.sellatra.commonlib.widget.common.CircleBtn;

import java.util.ArrayList;
import java.util.List;

public class CarInfoLiteActivity extends BaseActivity implements RecycleFormAdapter.onFormDataClick {

    CarData intentData;

    private BaiduMap mBaiduMap;

    private Handler mHandler;
    private static final int TIME_INTERVAL = 80;
    /**
     * Serves as the lower bound for coordinate sums in setMapLineData and as the step length in
     * getXMoveDistance.
     */
    private static final double DISTANCE = 0.0;

    private Polyline mPolyline;
    private TextureMapView mMapView;
    private Marker mMoveMarker;

    /**
     * Track points kept sorted by SortUtils; each new response replaces the whole list, and
     * latlngs is rebuilt from it.
     */
    private List<CarInfoLine> carInfoLineList = new ArrayList<>();

    private List<LatLng> latlngs = new ArrayList<>();

    private AppCompatEditText carNo;
    private AppCompatTextView carCompany;

    private CircleBtn carType;
    private AppCompatTextView driverName;
    private AppCompatTextView driverPhone;
    private AppCompatTextView formNoData;
    private LinearLayout driverRootMore;
    private LinearLayout authRootMore;

    private List<FormData> formDataList;
    private RecycleFormAdapter formAdapter;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APCarInfoLiteActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_info_lite2);

        getIntentData();
        // getIntentData has already shown a toast and called finish, so no view or map setup runs
        // for a missing car.
        if (intentData == null) {
            return;
        }
        initCarInfoLite();
        ViewUtils.initToolbarTFB(activity, intentData.getPlate_num(), true);

        // The progress dialog is hidden in the MSG_GET_CAR_BY_NO branch of httpCallBackListener.
        DialogUtils.showProgressDialog(activity);
        procSearchCar(intentData.getPlate_num());
        // initMap creates formDataList, formAdapter and mBaiduMap, which the lookup callback
        // clears and fills.
        initMap(savedInstanceState);
    }

    private void getIntentData() {
        intentData = (CarData) IntentUtils.getIntentData(activity);
        if (intentData == null) {
            ToastUtils.showLong(activity, "数据异常");
            finish();
        }
    }

    @Override
    public boolean slideBack() {
        return true;
    }

    private void procSearchCar(String carNo) {
        // Passes this activity as the listener, so the response arrives in httpCallBackListener
        // under MSG_GET_CAR_BY_NO.
        HttpQueryUtils.share().queryDustForm.getCarByNo(intentData.getPlate_num(), this);
    }

    private void initCarInfoLite() {
        carCompany = (AppCompatTextView) findViewById(R.id.carCompany);
        driverName = (AppCompatTextView) findViewById(R.id.driverName);
        driverPhone = (AppCompatTextView) findViewById(R.id.driverPhone);

        carNo = (AppCompatEditText) findViewById(R.id.carNo);
        carType = (CircleBtn) findViewById(R.id.carType);

        formNoData = (AppCompatTextView) findViewById(R.id.formNoData);
        driverRootMore = (LinearLayout) findViewById(R.id.driverRootMore);
        authRootMore = (LinearLayout) findViewById(R.id.authRootMore);
    }

    @Override
    public void httpCallBackListener(int action, int msgType, Object obj) {
        switch (action) {
            case PlatformDefine.MSG_GET_CAR_BY_NO:
                // Rows added by earlier responses are removed first, so a repeated response does
                // not duplicate driver or permit rows.
                driverRootMore.removeAllViews();
                authRootMore.removeAllViews();
                DialogUtils.hideProgressDialog(activity);
                RetData<CarInfo> ret = (RetData<CarInfo>) obj;
                CarInfo ctCarInfo = ret.getData();
                formDataList.clear();
                if (ctCarInfo != null) {
                    List<CarInfoCompany> companys = ctCarInfo.getTransport_name();
                    if (!SysUtil.isListEmpty(companys)) {
                        // Only the first company entry is shown; an empty name falls back to a
                        // fixed placeholder text.
                        CarInfoCompany company = companys.get(0);
                        carCompany.setText(SysUtil.isStrEmpty(company.getName()) ? "无相关运企信息" : company.getName());
                        carType.setMsg(company.getTypeName());
                        carType.setMsgColor(company.getColor());
                    }
                    List<CarInfoDriver> drivers = ctCarInfo.getDiver_info();
                    if (!SysUtil.isListEmpty(drivers)) {
                        // The first driver fills the fixed name and phone views; drivers from
                        // index 1 on each get a DriverView row.
                        CarInfoDriver diver = drivers.get(0);
                        driverName.setText(diver.getName());
                        driverPhone.setText(diver.getTelephone());
                        if (drivers.size() > 1) {
                            driverRootMore.setVisibility(View.VISIBLE);
                            for (int i = 1; i < drivers.size(); i++) {
                                diver = drivers.get(i);
                                DriverView item = new DriverView(activity);
                                item.setName(diver.getName());
                                item.setMsg(diver.getTelephone());
                                // A divider line goes under every extra row except the last; with
                                // 3 drivers, rows are added for indexes 1 and 2 and only row 1
                                // shows the line.
                                if (i != drivers.size() - 1) {
                                    item.showLine(true);
                                }
                                driverRootMore.addView(item);
                            }
                        }
                    }
                    List<FormData> formDatas = ctCarInfo.getTickets();
                    if (!SysUtil.isListEmpty(formDatas)) {
                        for (FormData formData : formDatas) {
                            formData.setCar_num(intentData.getPlate_num());
                            // The company name is read back from carCompany, so this must follow
                            // the company step above; when the response has no company list the
                            // text left from the earlier response is used.
                            formData.setTransport_name(carCompany.getText().toString().trim());
                            formDataList.add(formData);
                        }
                    }
                    SortUtils.sortFormDataData(formDataList);
                    List<CarInfo.Transport> authInfos = ctCarInfo.getTrash_transport();
                    // One title/message row per transport permit; when the list is empty a single
                    // red row with a fixed "no permit" title is added.
                    if (!SysUtil.isListEmpty(authInfos)) {
                        for (CarInfo.Transport auth : authInfos) {
                            TitleMsgLiteView item = new TitleMsgLiteView(activity);
                            item.setTitleSize(16);
                            item.setTitleColor(Color.parseColor("#333333"));
                            item.setMsgSize(16);
                            item.setMsgColor(KayoUtils.getColor(R.color.dark_grey));
                            item.setTitle(auth.getTransport_number());
                            item.setMsg(auth.getTrash_type());
                            authRootMore.addView(item);
                        }
                    } else {
                        TitleMsgLiteView item = new TitleMsgLiteView(activity);
                        item.setTitleSize(16);
                        item.setTitleColor(KayoUtils.getColor(R.color.red));
                        item.setMsgSize(16);
                        item.setMsgColor(KayoUtils.getColor(R.color.red));
                        item.setTitle("无合规运输证");
                        item.setMsg("");
                        authRootMore.addView(item);
                    }

                    carInfoLineList.clear();
                    // All overlays are removed before redrawing, so the old route and markers do
                    // not remain on the map.
                    mBaiduMap.clear();
                    List<CarInfoLine> ctCarInfoLines = ctCarInfo.getHistory_points();
                    if (!SysUtil.isListEmpty(ctCarInfoLines)) {
                        SortUtils.sortCarInfoLine(ctCarInfoLines);
                        carInfoLineList.addAll(ctCarInfoLines);
                    }
                    setMapLineData();
                } else {
                    carCompany.setText("");
                    carType.setMsg("");
                    driverName.setText("");
                    driverPhone.setText("");
                }
                formAdapter.notifyDataSetChanged();
                // The "no data" label shows exactly when the list is empty after this response.
                formNoData.setVisibility(SysUtil.isListEmpty(formDataList) ? View.VISIBLE : View.GONE);
                break;
            case PlatformDefine.MSG_GET_CAR_LINE_BY_CAR_NO:
                carInfoLineList.clear();
                mBaiduMap.clear();
                RetData<List<CarInfoLine>> retLine = (RetData<List<CarInfoLine>>) obj;
                // A null result still clears and redraws, so the map then shows no route and
                // centres on the fallback coordinates.
                if (retLine != null) {
                    List<CarInfoLine> ctCarInfoLines = retLine.getData();
                    if (!SysUtil.isListEmpty(ctCarInfoLines)) {
                        SortUtils.sortCarInfoLine(ctCarInfoLines);
                        carInfoLineList.addAll(ctCarInfoLines);
                    }
                }
                setMapLineData();
                break;
        }
    }

    @Override
    public void httpCallBackListenerError(int action, int msgType, Object obj) {

    }

    @Override
    public void handleMsg(Message message) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards the case where onCreate returned before initMap created the map view.
        if (mMapView != null) {
            mMapView.onDestroy();
            mBaiduMap.clear();
        }
    }

    private void initMap(Bundle savedInstanceState) {
        // Must run before the map setup finishes, because the lookup callback uses formDataList
        // and formAdapter.
        initForm();
        mMapView = (TextureMapView) findViewById(R.id.mapView);
        mMapView.onCreate(this, savedInstanceState);
        mBaiduMap = mMapView.getMap();
    }

    private void initForm() {
        formDataList = new ArrayList<>();
        RecyclerView recyclerView = findViewById(R.id.recycler);
        formAdapter = new RecycleFormAdapter(activity, formDataList);
        formAdapter.setOnFormDataClick(this);
        // The adapter holds formDataList itself, so the callback changes that list in place and
        // calls notifyDataSetChanged instead of replacing it.
        ViewUtils.initRecycleView(recyclerView, formAdapter, true);
    }

    @Override
    public void formDataClick(Object obj) {

    }

    private void setMapLineData() {
        // Rebuilds latlngs from carInfoLineList, so the centre and route always follow the most
        // recent response.
        getLatLngList();
        double centerLatitude = 0;
        double centerLongitude = 0;
        double latSum = 0;
        double lngSum = 0;
        for (LatLng latlng : latlngs) {
            latSum += latlng.latitude;
            lngSum += latlng.longitude;
        }
        // Falls back to SysUtil.cdLat/cdLng when there are no points or a coordinate sum is not
        // above zero; otherwise it uses the mean, e.g. latitudes 30.0 and 32.0 give a centre
        // latitude of 31.0.
        if (latlngs.size() == 0 || latSum <= DISTANCE || lngSum <= DISTANCE) {
            centerLatitude = SysUtil.cdLat();
            centerLongitude = SysUtil.cdLng();
        } else {
            centerLatitude = latSum / latlngs.size();
            centerLongitude = lngSum / latlngs.size();
        }
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(new LatLng(centerLatitude, centerLongitude));
        builder.zoom(18.0f);
        // This first sets the centre at zoom 18; the animation below then fits the view to the
        // bounds of latlngs.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        // A new main-thread Handler is created on each redraw.
        mHandler = new Handler(Looper.getMainLooper());
        drawPolyLine();

        mMapView.showZoomControls(false);
        //调整瓦片到可视区域
        mBaiduMap.animateMapStatus(new BaiduMapUtil().setLatLngBounds(latlngs, mMapView));
    }

    private void getLatLngList() {
        latlngs.clear();
        if (SysUtil.isListEmpty(carInfoLineList)) return;
        for (CarInfoLine line : carInfoLineList) {
            latlngs.add(new LatLng(line.getLat(), line.getLng()));
        }
    }

    private void drawPolyLine() {
        List<LatLng> points = new ArrayList<>();
        for (int i = 0; i < latlngs.size(); i++) {
            points.add(latlngs.get(i));
        }
        // With fewer than 2 points neither the route nor the markers are drawn, and mPolyline
        // keeps its previous value.
        if (points.size() < 2) {
            return;
        }
        // Line width 5 in the ARGB colour 0xFFFF0000, which is opaque red.
        PolylineOptions ooPolyline = new PolylineOptions().points(points).width(5).color(0xFFFF0000);
        mPolyline = (Polyline) mBaiduMap.addOverlay(ooPolyline);
        if (!SysUtil.isListEmpty(latlngs) && latlngs.size() > 1) {
            // Anchor (0.5, 0.89) sets the icon's point at the horizontal middle, near the bottom
            // edge; the start icon goes on the first point and the end icon on the last.
            MarkerOptions markerOptions = new MarkerOptions()
                    .flat(true)
                    .anchor(0.5f, 0.89f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_car_map_start))
                    .position(points.get(0))
                    .rotate(0);
            mBaiduMap.addOverlay(markerOptions);

            markerOptions = new MarkerOptions()
                    .flat(true)
                    .anchor(0.5f, 0.89f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_car_map_end))
                    .position(points.get(latlngs.size() - 1))
                    .rotate(0);
            mBaiduMap.addOverlay(markerOptions);
        }
    }

    /**
     * 根据点获取图标转的角度
     */
    private double getAngle(int startIndex) {
        // Needs a following point, so startIndex may be at most the number of polyline points
        // minus 2.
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
        // getSlope gives latitude change divided by longitude change, or Double.MAX_VALUE when
        // both longitudes are equal.
        double slope = getSlope(fromPoint, toPoint);
        if (slope == Double.MAX_VALUE) {
            // Same longitude: 0 when heading to a higher latitude, 180 otherwise.
            if (toPoint.latitude > fromPoint.latitude) {
                return 0;
            } else {
                return 180;
            }
        }
        float deltAngle = 0;
        // The product is negative when the latitude change and the slope have opposite signs,
        // which means the longitude decreases; the 180 is then added to turn the result to the
        // opposite direction.
        if ((toPoint.latitude - fromPoint.latitude) * slope < 0) {
            deltAngle = 180;
        }
        double radio = Math.atan(slope);
        // Converts atan from radians to degrees and subtracts 90; from (lat 0, lng 0) to (lat 1,
        // lng 1) the slope is 1, atan gives 45 degrees and the result is -45.
        return 180 * (radio / Math.PI) + deltAngle - 90;
    }

    /**
     * 根据点和斜率算取截距
     */
    private double getInterception(double slope, LatLng point) {

        // Solves latitude = slope * longitude + interception for the given point.
        double interception = point.latitude - slope * point.longitude;
        return interception;
    }

    /**
     * 算取斜率
     */
    private double getSlope(LatLng fromPoint, LatLng toPoint) {
        if (toPoint.longitude == fromPoint.longitude) {
            return Double.MAX_VALUE;
        }
        double slope = ((toPoint.latitude - fromPoint.latitude) / (toPoint.longitude - fromPoint.longitude));
        return slope;

    }

    /**
     * 算取每次平移的纬度距离
     */
    private double getXMoveDistance(double slope) {
        if (slope == Double.MAX_VALUE) {
            return DISTANCE;
        }
        // The longitude share of a step of length DISTANCE along the slope, DISTANCE / sqrt(1 +
        // slope²) times |slope|; with DISTANCE at 0.0 both branches give 0.
        return Math.abs((DISTANCE * slope) / Math.sqrt(1 + slope * slope));
    }
}

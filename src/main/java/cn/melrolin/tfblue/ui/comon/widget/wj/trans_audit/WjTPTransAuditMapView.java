/*
 * Draws one or more transport routes on a Baidu TextureMapView, each as a polyline with start and
 * end markers, and shows the route count in a title. setMapData stores the route list and redraws
 * right away, and the map-loaded callback set in initMap redraws again, so data given before the
 * map finishes loading is still drawn. Each redraw first runs getLatLngList to rebuild the shared
 * point list and the average center. It then clears the map, draws every non-empty route and fits
 * the camera to all points. Tapping a start or end marker opens an info window with that point's
 * address.
 */
package cn.melrolin.tfblue.ui.comon.widget.wj.trans_audit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.widget.common.flowshow.TitleMsgAllView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.sellatra.commonlib.bean.wj.trans.WjTPTransAuditDetail;
import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.WjDataUtils;
import com.sellatra.commonlib.util.map.BaiduMapUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WjTPTransAuditMapView extends LinearLayout {



    //地图
    private BaiduMap mBaiduMap ;
    private TextureMapView mMapView ;
    private TitleMsgAllView mapTitle ;

    private Context context ;

    //路线信息
    private List<List<WjTPTransAuditDetail.RouteInfoBean.PointsBean>> routeInfoLineListList = new ArrayList<>() ;
    /**
     * Every point of every route from the last getLatLngList run, used to fit the camera bounds.
     */
    private List<LatLng> latlngsTmp = new ArrayList<>() ;

    /**
     * Running sums that getLatLngList turns into the average center, with latlngSize counting the
     * points summed.
     */
    double centerLat = 0, centerLng = 0;
    int latlngSize = 0 ;//点的数量

    public WjTPTransAuditMapView(Context context) {
        super(context);
        initView(context, null) ;
    }

    public WjTPTransAuditMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs) ;
    }

    public WjTPTransAuditMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs) ;
    }

    public WjTPTransAuditMapView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs) ;
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context ;

        View view = LayoutInflater.from(this.context).inflate(R.layout.wj_widget_map_view, this, true);
        mMapView =  (TextureMapView) view.findViewById(R.id.mapView);
        mapTitle = view.findViewById(R.id.mapTitle);
        mapTitle.getTitleView().setTextSize(14f);
        mapTitle.getTitleView().setTypeface(Typeface.DEFAULT_BOLD);

        initMap();
    }


    /**
     * Together with onDestroy and onPostResume, forwards the owner's lifecycle events to
     * TextureMapView; these run only when the owner calls them.
     */
    protected void onSaveInstanceState(Bundle outState) {
        this.mMapView.onSaveInstanceState(outState);
    }

    /**
     * Destroys the map view first, then clears any overlays left on the BaiduMap; each step is
     * skipped when its field is null.
     */
    protected void onDestroy() {

        if (this.mMapView != null) {
            this.mMapView.onDestroy();
        }

        if(this.mBaiduMap != null) {
            this.mBaiduMap.clear();
        }

    }

    protected void onPostResume() {
        // Any exception from resuming the map is printed and swallowed, so the caller's resume
        // continues.
        try {
            if (this.mMapView != null) {
                this.mMapView.onResume();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    //=====百度地图操作=======start===

    private void initMap() {
        this.mBaiduMap = this.mMapView.getMap();
        this.mBaiduMap.getUiSettings().setCompassEnabled(true);
        // Starts from the current map status with rotate set to -1 before any route is shown.
        MapStatus ms = new MapStatus.Builder(this.mBaiduMap.getMapStatus()).rotate(-1.0F).build();
        MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(ms);
        this.mBaiduMap.setMapStatus(u);

        this.mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // Redraws with whatever routes setMapData stored; if none have been stored yet,
                // the camera just centers on the fallback point.
                setMapLineData();
            }
        });

        //覆盖物点击事件
        this.mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Bundle infoBundle = marker.getExtraInfo();
                if(infoBundle != null) {

                    Serializable serializable = infoBundle.getSerializable("data");
                    //与车辆信息的位置点
                    if(null != serializable && serializable instanceof WjTPTransAuditDetail.RouteInfoBean.PointsBean) {
                        // Only markers built by doDarwPolyLine carry a PointsBean under "data", so
                        // only those open the info window.
                        showMarkInfo(marker) ;
                    }
                }
                // Returning true consumes every marker tap, including taps on markers without
                // route data.
                return true;
            }
        });

        //点击事件
        this.mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            /**
             * 地图单击事件回调函数
             * @param point 点击的地理坐标
             */
            @Override
            public void onMapClick(LatLng point) {
            }

            /**
             * 地图内 Poi 单击事件回调函数
             * @param mapPoi 点击的 poi 信息
             */
            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
            }
        });
    }

    public void setMapData( List<List<WjTPTransAuditDetail.RouteInfoBean.PointsBean>> routeInfoLineList) {
        this.routeInfoLineListList = routeInfoLineList ;

        // The count is the size of the list passed in, including routes that are empty and
        // therefore not drawn; e.g. three routes where one is empty still shows 3条.
        this.mapTitle.setMsg(this.routeInfoLineListList.size() + "条") ;
        //地图数据
        this.setMapLineData();
    }



    private void setMapLineData() {
        this.getLatLngList();
        // The camera first jumps to the average center at zoom 12, then, when points exist,
        // animates to bounds covering all of them, so an empty result still lands on the fallback
        // center.
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(new LatLng(this.centerLat, this.centerLng));
        builder.zoom(12.0F);
        this.mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        //画路线
        this.mBaiduMap.clear();
        // Runs after the map has been cleared, so only the current route list appears.
        this.drawPolyLine();
        this.mMapView.showZoomControls(false);

        if (!SysUtil.isListEmpty(this.latlngsTmp)) {
            this.mBaiduMap.animateMapStatus(new BaiduMapUtil().setLatLngBounds(this.latlngsTmp, mMapView));
        }
    }


    /**
     * Flattens every route into latlngsTmp and averages all points into centerLat and centerLng.
     * Each latitude and longitude string is converted with 0 as its fallback value. For example,
     * points (30, 104) and (32, 106) give the center (31, 105). If no points exist, or either sum
     * is not above zero, the center falls back to SysUtil.cdLat and SysUtil.cdLng, so routes whose
     * coordinate sums are negative are centered there too.
     */
    private void getLatLngList() {
        latlngsTmp.clear();

        this.centerLat = 0D;
        this.centerLng = 0D;
        this.latlngSize = 0;
        latlngsTmp.clear();
        if(!SysUtil.isListEmpty(routeInfoLineListList)) {
            for (List<WjTPTransAuditDetail.RouteInfoBean.PointsBean>  routeInfoLineList: routeInfoLineListList) {

                List<LatLng> latlngList = new ArrayList<>();
                //如果路线为空，继续下一个路线
                if (SysUtil.isListEmpty(routeInfoLineList)) {
                    continue;
                }

                //获取最适合显示的地图范围
                for (WjTPTransAuditDetail.RouteInfoBean.PointsBean infoBean : routeInfoLineList) {
                    double lat = SysUtil.stringToDouble(infoBean.getLat(), 0D);
                    double lng = SysUtil.stringToDouble(infoBean.getLng(), 0D);
                    LatLng latLng = new LatLng(lat, lng);
                    latlngList.add(latLng);
                    this.centerLat += lat;
                    this.centerLng += lng;
                    this.latlngSize++;

                    //把所有点位存入
                    latlngsTmp.add(latLng);
                }

            }

        }


        if (0 != this.latlngSize && 0D < this.centerLat && 0D < this.centerLng) {
            this.centerLat = this.centerLat / (double)this.latlngSize;
            this.centerLng = this.centerLng / (double)this.latlngSize;
        }
        else {
            this.centerLat = SysUtil.cdLat();
            this.centerLng = SysUtil.cdLng();
        }
    }

    private void drawPolyLine() {

        if(SysUtil.isListEmpty(this.routeInfoLineListList)) {
            return ;
        }


        int not0InterCnt = 0 ;//统计刨除0后的条数
        
        //画折线和地址
        for (List<WjTPTransAuditDetail.RouteInfoBean.PointsBean>  routeInfoLineList : this.routeInfoLineListList) {

            if(SysUtil.isListEmpty(routeInfoLineList)) {
                continue ;
            }

            // The counter advances only for non-empty routes, so the first non-empty route gets
            // index 0 even if empty routes come before it. A route with a single point still uses
            // up an index, although doDarwPolyLine draws nothing for it.
            doDarwPolyLine(routeInfoLineList, not0InterCnt);

            not0InterCnt ++ ;
        }

    }

    /**
     * 画线
     * @param routeSourceLineList
     */
    private void doDarwPolyLine(List<WjTPTransAuditDetail.RouteInfoBean.PointsBean> routeSourceLineList, int not0InterCnt) {

        // A line needs at least two points, so one-point routes get neither a polyline nor
        // markers.
        if(SysUtil.isListEmpty(routeSourceLineList) || routeSourceLineList.size() < 2) {
            return ;
        }

        int color = Color.parseColor("#46D868");

        // Index 0 keeps the fixed hex color; every later route takes its color from
        // KayoUtils.getWJMapLineColor with its index.
        if(0 != not0InterCnt) {
            color = KayoUtils.getWJMapLineColor(not0InterCnt) ;
        }

        //路径
        List<LatLng> latLngs = new ArrayList<>() ;
        for(int i = 0; i < routeSourceLineList.size(); i++) {
            WjTPTransAuditDetail.RouteInfoBean.PointsBean infoBean = routeSourceLineList.get(i) ;
            latLngs.add(new LatLng(SysUtil.stringToDouble(infoBean.getLat(), 0D), SysUtil.stringToDouble(infoBean.getLng(), 0D))) ;
        }

        //构造折线点坐标
        PolylineOptions polylineOptions = new PolylineOptions()
                .points(latLngs)
                .width(DensityUtils.dp2px(context, 2F))
                .color(color);

        mBaiduMap.addOverlay(polylineOptions);

        //画点位
        if(!SysUtil.isListEmpty(routeSourceLineList) && routeSourceLineList.size() > 1) {

            // The start and end markers each carry their own PointsBean under "data", which the
            // marker click listener and showMarkInfo read back.
            Bundle headInfo = new Bundle() ;
            headInfo.putSerializable("data", routeSourceLineList.get(0)) ;

            Bundle footInfo = new Bundle() ;
            footInfo.putSerializable("data", routeSourceLineList.get(routeSourceLineList.size() - 1)) ;

            // The anchor centers the icon horizontally and places the point near the icon's bottom
            // edge.
            MarkerOptions headOverlay = new MarkerOptions()
                    .flat(true)
                    .anchor(0.5f, 0.89f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_car_map_start))
                    .position(latLngs.get(0))
                    .rotate(0f)
                    .extraInfo(headInfo);

            mBaiduMap.addOverlay(headOverlay);

            MarkerOptions footOverlay = new MarkerOptions()
                    .flat(true)
                    .anchor(0.5f, 0.89f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_car_map_end))
                    .position(latLngs.get(routeSourceLineList.size() - 1))
                    .rotate(0f)
                    .extraInfo(footInfo);

            mBaiduMap.addOverlay(footOverlay);
        }


    }


    //==========显示坐标点信息
    private void showMarkInfo(Marker marker) {

        // Builds a view with the point's address, falling back to 无地址信息, renders it to a bitmap
        // and shows it at the marker's position, offset by -57 pixels on the y axis.
        Bundle infoBundle = marker.getExtraInfo();
        if (null != infoBundle) {
            WjTPTransAuditDetail.RouteInfoBean.PointsBean infoBean =
                    (WjTPTransAuditDetail.RouteInfoBean.PointsBean) infoBundle.get("data");

            if (null != infoBean) {


                final View view = LayoutInflater. from(this.context).inflate(R.layout.custom_info_contents, null);

                TextView name = view.findViewById(R.id.title);
                name.setText(WjDataUtils.getData(infoBean.getAddress(), "无地址信息"));

                LatLng latLng = marker.getPosition();

                // The click listener does nothing, so tapping the info window has no effect.
                InfoWindow.OnInfoWindowClickListener listener = null;
                listener = new InfoWindow.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick() {
                    }
                };

                BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(view);
                InfoWindow infoWindow = new InfoWindow(descriptor, latLng, -57, listener);
                this.mBaiduMap.showInfoWindow(infoWindow);
            }
        }

    }
}

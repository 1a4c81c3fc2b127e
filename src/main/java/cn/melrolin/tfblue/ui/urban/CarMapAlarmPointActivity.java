/*
 * Shows a vehicle's alarm data on a Baidu map: animated markers for suspected points, labelled
 * dots or a single red marker for alarm points, and dotted textured polylines for the earlier and
 * later tracks. The data is read once from a static router field when the activity is constructed,
 * and onDestroy clears that field, so a caller must set it before each launch. onCreate prepares
 * the map-type buttons from that data and then creates the map. Drawing waits for the map-loaded
 * callback, which applies the chosen map type and calls setMapData to add overlays and fit the
 * camera to the collected points. The map view's lifecycle calls follow the activity's own, and a
 * pending Flutter result is completed with an empty string on destroy.
 */
package cn.melrolin.tfblue.ui.urban;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.sellatra.commonlib.base.flutter.utils.plugin.PluginShared;
import com.sellatra.commonlib.base.router.ARouterPath;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.old.LocationData;
import com.sellatra.commonlib.bean.urban.car.CarMapData;
import com.sellatra.commonlib.bean.wj.alarm.MapAlarmBean;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.BaiduMapUtils;
import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class CarMapAlarmPointActivity extends BaseActivity {



    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APCarMapDetailActivity);
    }


    /**
     * Legend rows that setMapData hides when an alarm point list is present, replacing them with
     * the two note rows below.
     */
    LinearLayout note001;
    LinearLayout note002;
    LinearLayout note003 ;



    /**
     * Second legend, shown only with an alarm point list; its titles come from the data, and its
     * icons are tinted red and accent to match the dot colours.
     */
    LinearLayout note1Root;
    LinearLayout note2Root;
    ImageView note1Img;
    ImageView note2Img;
    TextView note1Text;
    TextView note2Text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before initView and initMap, since both look up views by id.
        setContentView(R.layout.activity_car_map_alarm_point);
        // initView runs before initMap, so MAP_STATE is already chosen when the map-loaded
        // callback applies it.
        this.initView();

        initMap(savedInstanceState);
    }


     /**
      * Captured at construction, not in onCreate; onDestroy sets the static field to null, so it
      * must be filled again before every launch.
      */
     MapAlarmBean intentData = ARouterPath.Map.CarMapAlarmPointData;
    @Override
    protected void setupView() {
        super.setupView();
        getIntentData();

        // These lookups feed setMapData, which writes to the note views once the map has loaded.
        lineInfo = findViewById(R.id.lineInfo);
        lineInfoRoot = findViewById(R.id.lineInfoRoot);
        note001 =  findViewById(R.id.note001);
        note002 =  findViewById(R.id.note002);
        note003 = findViewById(R.id.note003);

        note1Root =  findViewById(R.id.note1Root);
        note2Root =  findViewById(R.id.note2Root);
        note1Img =  findViewById(R.id.note1Img);
        note2Img =  findViewById(R.id.note2Img);
        note1Text =  findViewById(R.id.note1Text);
        note2Text =  findViewById(R.id.note2Text);




    }


    @Override
    protected void setupListener() {
        super.setupListener();


    }
    /**
     * point dot
     * @param r
     * @param centerPoint
     */
    private void drawCycle(int r,LatLng centerPoint){
        // The stroke has width 0, so only the fill colour shows; r is passed straight to radius,
        // which the Baidu API reads as metres.
        CircleOptions circleOptions = new CircleOptions()
                .center(centerPoint)// center
                .radius(r)// radius
                .fillColor(0x50FF2525)// fill
                .stroke(new Stroke(0, 0x22FF2525));// line stroke size
        mBaiduMap.addOverlay(circleOptions);

    }

    /**
     * race line
     * @param texs
     * @param texture
     */
    private void drawLine(List<LatLng> texs,BitmapDescriptor texture){
        // 绘制分段颜色纹理
        if (texs.isEmpty()) {
            return;
        }

        // Only one texture is supplied; the index list built below gives one entry per segment.
        List<BitmapDescriptor> textures = new ArrayList<BitmapDescriptor>();
        textures.add(texture);

        List<Integer> colors = new ArrayList<>();
        int index = 0;
        for (LatLng latLngp : texs) {
            colors.add(index);
            index++;
        }
        // A polyline of n points has n - 1 segments, so the last index is dropped: for 3 points
        // the list goes from [0, 1, 2] to [0, 1]. A single point leaves the list empty.
        colors.remove(colors.size() - 1);
        OverlayOptions ooPolyline = new PolylineOptions()
                .width(DensityUtils.dp2px(activity, 3))
                .points(texs)
                .dottedLine(true)
                .textureIndex(colors)
                .customTextureList(textures);
        mBaiduMap.addOverlay(ooPolyline);
    }

    /**
     * suspected point
     * @param mLatLng
     */
    private void drawAlarm(LatLng mLatLng){
        // icons() with period(200) switches between these three frames every 200 ms. Anchor 0.5,
        // 0.5 centres the icon on the coordinate, and zIndex 5 raises it above overlays with a
        // lower z.
        BitmapDescriptor bitmap1 = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_map_point1);

        BitmapDescriptor bitmap2 = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_map_point2);

        BitmapDescriptor bitmap3 = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_map_point3);

        ArrayList<BitmapDescriptor> giflist = new ArrayList<BitmapDescriptor>();
        giflist.add(bitmap1);
        giflist.add(bitmap2);
        giflist.add(bitmap3);

        OverlayOptions ooDotGif = new MarkerOptions().position(mLatLng)
                .icons(giflist).period(200).zIndex(5).anchor(0.5F, 0.5F);
        mBaiduMap.addOverlay(ooDotGif);
    }

    /**
     * Static single-icon marker, used for the lone alarm point when no alarm point list is given.
     */
    private void drawAlarm2(LatLng mLatLng){
        BitmapDescriptor bitmap1 = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_location_red);
        OverlayOptions ooDotGif = new MarkerOptions().position(mLatLng)
                .icon(bitmap1).zIndex(5).anchor(0.5F, 0.5F);
        mBaiduMap.addOverlay(ooDotGif);
    }





    /**
     * Holds the last circle so that a new call replaces it instead of stacking circles.
     */
    private Overlay overlayCircle;

    private void drawCircle(LatLng mLatLng, int range, String bgcolor) {
        if(overlayCircle != null){
            overlayCircle.remove();
        }
        // range is multiplied by 1000 for the radius, so range 2 gives 2000. The stroke colour
        // removes every "1A" from the fill string, so "#1AFF0000" becomes "#FF0000", an outline
        // without the alpha byte.
        OverlayOptions ooCircle = new CircleOptions().fillColor(Color.parseColor(bgcolor))
                .center(mLatLng).stroke(new Stroke(1, Color.parseColor(bgcolor.replace("1A", "")))).radius((range * 1000));
        overlayCircle = mBaiduMap.addOverlay(ooCircle);
    }



    View lineInfo;
    View lineInfoRoot;



    private void initView() {
        dealMapType();
    }


    private void dealMapType() {
        RadioButton rbSatellite = (RadioButton) findViewById(R.id.rbSatellite);
        RadioButton rbNormal = (RadioButton) findViewById(R.id.rbNormal);
        View rootMapType = findViewById(R.id.rootMapType);

        // Each button sets both check states by hand and switches the live map type at once. It
        // also updates MAP_STATE, so a later onMapLoaded reapplies the same type.
        rbNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbSatellite.setChecked(false);
                rbNormal.setChecked(true);
                MAP_STATE = BaiduMap.MAP_TYPE_NORMAL;
                mBaiduMap.setMapType(MAP_STATE);
            }
        });
        rbSatellite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbSatellite.setChecked(true);
                rbNormal.setChecked(false);
                MAP_STATE = BaiduMap.MAP_TYPE_SATELLITE;
                mBaiduMap.setMapType(MAP_STATE);
            }
        });
        // The selector row is shown only when the data offers at least two map types; with zero or
        // one there is nothing to switch.
        if (intentData == null || SysUtil.isListEmpty(intentData.getMaps()) || intentData.getMaps().size() < 2) {
            rootMapType.setVisibility(View.GONE);
        } else {
            rootMapType.setVisibility(View.VISIBLE);
        }
        // Both buttons start hidden. Code 1 in the list reveals Normal, code 2 reveals Satellite,
        // and other codes are ignored.
        rbNormal.setVisibility(View.GONE);
        rbSatellite.setVisibility(View.GONE);

        if(intentData != null && !SysUtil.isListEmpty(intentData.getMaps())){
            for (int  m:intentData.getMaps()) {
                if (m == 1) {
                    rbNormal.setVisibility(View.VISIBLE);
                }
                if (m == 2) {
                    rbSatellite.setVisibility(View.VISIBLE);
                }
            }
        }


        // Satellite is chosen only when selectMap is 2 and that code is also in the offered list;
        // every other case, including null data, falls back to normal. MAP_STATE is only stored
        // here and is applied when the map loads.
        if (intentData != null && intentData.getSelectMap() == 2 && !SysUtil.isListEmpty(intentData.getMaps()) && intentData.getMaps().contains(intentData.getSelectMap())) {
            MAP_STATE = BaiduMap.MAP_TYPE_SATELLITE;
            rbSatellite.setChecked(true);
            rbNormal.setChecked(false);
        } else {
            MAP_STATE = BaiduMap.MAP_TYPE_NORMAL;
            rbSatellite.setChecked(false);
            rbNormal.setChecked(true);
        }
    }






    private void getIntentData() {
        Object data = IntentUtils.getIntentData(activity);
        if (data != null) {
            if (data instanceof CarMapData) {

            }
        }
    }



    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public void httpCallBackListener(int what, int flagTag, Object object) {

    }

    @Override
    public void httpCallBackListenerError(int what, int flagTag, Object object) {
        DialogUtils.showProgressDialog(activity);
    }

    @Override
    public boolean slideBack() {
        return true;
    }




    @Override
    protected void onResume() {
        super.onResume();
        if (map != null) {
            map.onResume();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (map != null) {
            map.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        map.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Completes a pending Flutter call. The finally block clears the shared field even if
        // success throws, so the call is never answered twice.
        if(PluginShared.flutterResult!=null){
            try {
                PluginShared.flutterResult.success("");
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                PluginShared.flutterResult=null;
            }
        }
        // Clearing the static data keeps a later launch from showing stale points.
        ARouterPath.Map.CarMapAlarmPointData = null;

        super.onDestroy();
        // Overlays and the info window are cleared before the map view itself is destroyed.
        if (mBaiduMap != null) {
            mBaiduMap.hideInfoWindow();
            mBaiduMap.clear();
        }
        if (map != null) {
            map.onDestroy();
        }
    }

    private TextureMapView map;
    private BaiduMap mBaiduMap;

    private void initMap(Bundle savedInstanceState) {

        map= findViewById(R.id.mapView);

        // The map view must receive onCreate with the saved state before getMap is used.
        map.onCreate(this, savedInstanceState);

        mBaiduMap = map.getMap();

        // 关闭俯视角功能(单指下拉或者双指上下滑动)
        mBaiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        // 关闭旋转手势
        mBaiduMap.getUiSettings().setRotateGesturesEnabled(false);
        MapStatus.Builder builder = new MapStatus.Builder();
        // Starts centred on the SysUtil coordinates at zoom 18, until setMapData fits the view to
        // the data.
        builder.target(new LatLng(SysUtil.cdLat(), SysUtil.cdLng()));
        builder.zoom(18.0f);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        // Places the compass at 30 dp on both axes, converted to pixels.
        mBaiduMap.setCompassPosition(new android.graphics.Point(DensityUtils.dp2px(activity, 30), DensityUtils.dp2px(activity, 30)));
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {

            @Override
            public void onMapLoaded() {
                // All drawing waits for this callback. clear removes earlier overlays, so a
                // repeated load does not duplicate markers.
                mBaiduMap.clear();
                mapOk = true;

                mBaiduMap.setMapType(MAP_STATE);
                setMapData();

            }
        });
        // Reapplies zoom 18 without a target, leaving the centre set above unchanged.
        MapStatus ms = new MapStatus.Builder().zoom(18).build();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
    }

    /**
     * Each section below draws one kind of data and adds its coordinates to showLatLngList.
     * needShowAll becomes true whenever a section has input, and at the end the camera fits all
     * gathered points.
     */
    private void setMapData() {
        if (intentData == null) {
            return;
        }

        List<LatLng> showLatLngList = new ArrayList<>();
        boolean needShowAll = false;

        if (!SysUtil.isListEmpty(intentData.getSuspectedPoint())) {

            // Points with a latitude of 0 or below are skipped, yet needShowAll is still set when
            // the list is non-empty. If all of them are skipped, the fit uses only the points
            // gathered in the other sections.
            for (LocationData d : intentData.getSuspectedPoint()) {
                if (d.getLat() > 0) {
                    LatLng ls = new LatLng(d.getLat(), d.getLng());
                    drawAlarm(ls);
                    showLatLngList.add(ls);
                }
            }
            needShowAll = true;

        }



        if(!SysUtil.isListEmpty(intentData.getAlarmPointList())){

            note001.setVisibility(View.GONE);
            note002.setVisibility(View.GONE);
            note003.setVisibility(View.GONE);

            note1Root.setVisibility(View.VISIBLE);
            note2Root.setVisibility(View.VISIBLE);

            note1Text.setText(intentData.getNoteTitle1());
            note2Text.setText(intentData.getNoteTitle2());

            note1Img.setImageResource(R.drawable.ic_location_red);
            note2Img.setImageResource(R.drawable.ic_location_red);
            note1Img.setImageTintList(ColorStateList.valueOf(KayoUtils.getColor(R.color.colorRed)));
            note2Img.setImageTintList(ColorStateList.valueOf(KayoUtils.getColor(R.color.colorAccent)));


            needShowAll =true;
            for (LocationData d : intentData.getAlarmPointList()) {

                // Unlike the other sections, these points are not filtered by latitude.
                showLatLngList.add(new LatLng(d.getLat(),d.getLng()));

                // The time is in seconds; multiplying by 1000L gives the milliseconds a Timestamp
                // takes, and the L keeps the product a long. Points flagged empty get the accent
                // colour and the rest get red, matching the legend tints.
                BaiduMapUtils.addMapDotNew(activity,mBaiduMap,d.getLat(),d.getLng(),TimeUtils.TimestampToStr(new Timestamp(d.getTime()*1000L)),
                        KayoUtils.getColor(d.isEmpty() ? R.color.colorAccent : R.color.colorRed));
            }


        }




        // The single alarm point is drawn only when no alarm point list exists, so the list takes
        // precedence when both are present.
        if (intentData.getAlarmPoint() != null && intentData.getAlarmPoint().getLat() > 0 && SysUtil.isListEmpty(intentData.getAlarmPointList())) {
            LatLng ls = new LatLng(intentData.getAlarmPoint().getLat(), intentData.getAlarmPoint().getLng());
            drawAlarm2(ls);
            needShowAll = true;
            showLatLngList.add(ls);
        }


        // The earlier track uses texture type "0" and the later track type "3"; see getColor.
        if (!SysUtil.isListEmpty(intentData.getBeforeOneLine())) {
            List<LatLng> antLineListLatLng = location2LatLng(intentData.getBeforeOneLine());
            needShowAll = true;
            showLatLngList.addAll(antLineListLatLng);
            drawLine(antLineListLatLng, getColor("0"));
        }


        if (!SysUtil.isListEmpty(intentData.getBackOneLine())) {
            List<LatLng> antLineListLatLng1 = location2LatLng(intentData.getBackOneLine());
            showLatLngList.addAll(antLineListLatLng1);
            needShowAll=true;
            drawLine(antLineListLatLng1, getColor("3"));
        }

        if (needShowAll) {
            // Adds 50 dp of padding, converted to pixels, around the fitted points so edge markers
            // are not cut off.
            BaiduMapUtils.setShowAll(map, showLatLngList, DensityUtils.dp2px(50));
        }

    }

    /**
     * Returns an empty list when SysUtil.isListEmpty reports the input empty. Coordinates with a
     * latitude not above 0 are dropped, so the result can be shorter than the input.
     */
    private List<LatLng> location2LatLng(List<LocationData> antLineList) {
        List<LatLng> antLineListLatLng = new ArrayList<>();
        if (!SysUtil.isListEmpty(antLineList)) {
            for (LocationData d : antLineList) {
                if (d.getLat() > 0) {
                    antLineListLatLng.add(new LatLng(d.getLat(), d.getLng()));
                }
            }

        }
        return antLineListLatLng;
    }

    private List<BitmapDescriptor> runBitmap = new ArrayList<>();
    private List<BitmapDescriptor> runBitmap2 = new ArrayList<>();

    /**
     * type is parsed as an int, so a non-numeric string throws NumberFormatException. Types 0 and
     * 2 share one asset, and type 1 shares its asset with every unlisted value.
     */
    private BitmapDescriptor getColor(String type) {



        switch (Integer.parseInt(type)) {
            case 0: {

                return BitmapDescriptorFactory.fromAsset("icon_road_blue_arrow.png");
            }
            case 1: {

                return BitmapDescriptorFactory.fromAsset("icon_road_green_arrow.png");

            }
            case 2: {

                return BitmapDescriptorFactory.fromAsset("icon_road_blue_arrow.png");

            }
            case 3: {

                return BitmapDescriptorFactory.fromAsset("icon_road_red_arrow.png");
            }
            case 4: {
                return BitmapDescriptorFactory.fromAsset("icon_road_grey_arrow.png");
            }
            default:{
                return BitmapDescriptorFactory.fromAsset("icon_road_green_arrow.png");
            }

        }
    }


    private List<LatLng> runPoints = new ArrayList<>();


    private int MAP_STATE = BaiduMap.MAP_TYPE_NORMAL;

    private boolean mapOk = false;


}

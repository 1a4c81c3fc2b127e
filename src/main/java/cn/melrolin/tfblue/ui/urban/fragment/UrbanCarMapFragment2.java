/*
 * Drives a map screen for finding vehicles. The user draws an area by tapping vertex markers,
 * picks a time range and requests the vehicles seen inside that area. Server results come back
 * through httpCallBackListener into theCarDataList. They are copied or filtered into carDataList,
 * which both the bottom-sheet list adapter and the car markers on the map are drawn from. List
 * rows and map markers are linked by matching time and plate number, so selecting either one
 * highlights the other. Map, location client and orientation sensor listeners are started and
 * stopped alongside the fragment lifecycle callbacks.
 */
package cn.melrolin.tfblue.ui.urban.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.urban.RecycleUrbanCarMapAdapter;
import cn.melrolin.tfblue.ui.UrbanMainActivity;
import cn.melrolin.tfblue.ui.comon.map.PoiSearchActivity;
import cn.melrolin.tfblue.ui.site.fragment.BaseFragment;
import cn.melrolin.tfblue.ui.urban.CarMapDetailActivity;
import cn.melrolin.tfblue.ui.wj.state_investment.WjSIMainActivity;
import cn.melrolin.tfblue.ui.wj.traffic_police.WjTPMainActivity;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;
import cn.melrolin.tfblue.util.dialog.WjDateTimePickDialogTools;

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
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.common.map.TPoiInfo;
import com.sellatra.commonlib.bean.old.LocationDataLite;
import com.sellatra.commonlib.bean.urban.car.CarMapData;
import com.sellatra.commonlib.bean.user.UserInfo;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.map.clusterutil.clustering.Cluster;
import com.sellatra.commonlib.map.clusterutil.clustering.ClusterItem;
import com.sellatra.commonlib.map.clusterutil.clustering.ClusterManager;
import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.FileUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.ThreadManager;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.files.excel.ExcelUtil;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;
import com.sellatra.commonlib.widget.common.RoundLayout;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 城管地图找车
 *
 * @ClassName: UrbanCarMapFragment2
 */
public class UrbanCarMapFragment2 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, SensorEventListener, View.OnClickListener, BaiduMap.OnMarkerClickListener, BaiduMap.OnMapClickListener, BaiduMap.OnMarkerDragListener {
    /**
     * Shared instance handed out by newInstance; because the same object is reused, field state
     * such as the lists and drawn area outlives a recreated view unless mapClear resets it.
     */
    public static UrbanCarMapFragment2 fragment;
    protected TextureMapView map;
    protected TextView btnYes;
    protected TextView btnClear;
    protected RelativeLayout location;
    protected ImageView bottomSheetArrowImageView;
    private LinearLayout bottomSheetLayout;
    RecycleUrbanCarMapAdapter recycleUrbanCarMapAdapter;
    RecyclerView recycler;
    private Marker marker;
    private Polygon polygon;
    private boolean polygonContainsPoint;
    private RelativeLayout gestureLayout;
    private RelativeLayout gesture_layout2;
    private TextView titleNum;
    private UserInfo userInfo;
    private BottomSheetBehavior sheetBehavior;
    private TextView btn_edit;
    private RoundLayout btn_edit_root;
    private RoundLayout shareView;
    private RoundLayout mapIcons;
    private LinearLayout searchTimeView;
    private RoundLayout searchTimeRoot;
    private TextView searchTimeHint;
    private TextView searchTimeDays;
    private TextView searchTimeStartDate;
    private TextView searchTimeStartWeek;
    private TextView searchTimeEndDate;
    private TextView searchTimeEndWeek;
    private TextView searchTimeStartTime2;
    private TextView searchTimeEndTime2;
    private View mapSearchRoot;
    private View mapSearchIcon;
    private TextView mapSearchText;
    /**
     * Rows currently shown in the list and drawn as car markers; a filtered view of theCarDataList
     * that the adapter holds by reference, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<CarMapData> carDataList = new ArrayList<>();
    /**
     * Full result of the last server query, kept so the "all", "stopped" and "moving" tabs can
     * refilter locally without another request.
     */
    private List<CarMapData> theCarDataList = new ArrayList<>();
    /**
     * When true the bottom sheet stays visible even with no rows; it is set after the first server
     * response and reset by clear().
     */
    private boolean noHideBV = false;
    /**
     * Tab codes 1, 2 and 3; only the typeAll branch of queryData calls the server, so the
     * queryType sent in a request is always 1.
     */
    private int typeAll = 1;
    private int typeStop = 2;
    private int typeAfter = 3;
    private int queryType = typeAll;

    /**
     * Supplies the base fragment with the IBuryingPointData built from AuthNaviCarMap.
     */
    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.AuthNaviCarMap);
    }

    /**
     * Lazily creates the single shared instance and returns that same object on each later call.
     */
    public static UrbanCarMapFragment2 newInstance() {
        if (fragment == null) {
            fragment = new UrbanCarMapFragment2();
        }
        return fragment;
    }

    /**
     * Builds the view, then runs mapClear so state kept on the reused instance from an earlier
     * view is discarded before first display.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View v = View.inflate(activity, R.layout.fragment_urban_car_map2, null);
        initRefreshView(v, this);
        initView(v);
        mapClear();
        return v;
    }

    /**
     * Resets the filter to "all" and re-hides the sheet; checking btn1 fires the tab listener only
     * if a different tab was selected, because RadioGroup.check ignores the id already checked.
     */
    private void clear() {
        noHideBV = false;
        queryType = typeAll;
        if (btnRoot != null) {
            btnRoot.check(R.id.btn1);
        }
    }

    /**
     * Wires every view, hides the host's toolbar and bottom navigation, and seeds the time range
     * with today's start up to the current time. Hosts other than the three recognised activity
     * types keep their chrome unchanged.
     */
    private void initView(View v) {
        //隐藏父类toolbar
        Toolbar toolbar = null;
        if (activity instanceof UrbanMainActivity) {
            toolbar = ((UrbanMainActivity) activity).getToolbar();
        } else if (activity instanceof WjSIMainActivity) {
            toolbar = ((WjSIMainActivity) activity).getToolbar();
        } else if (activity instanceof WjTPMainActivity) {
            toolbar = ((WjTPMainActivity) activity).getToolbar();
        }

        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }

        // Only the urban host also switches to a back button and hides its left title; the other
        // two hosts just hide the bottom navigation.
        if (activity instanceof UrbanMainActivity) {
            ((UrbanMainActivity) activity).showBottomNavigationView(false);
            ((UrbanMainActivity) activity).showBackBtn(true);
            ((UrbanMainActivity) activity).showLeftTitle(false);
        } else if (activity instanceof WjSIMainActivity) {
            ((WjSIMainActivity) activity).showBottomNavigationView(false);
        } else if (activity instanceof WjTPMainActivity) {
            ((WjTPMainActivity) activity).showBottomNavigationView(false);
        }


        //init 地图
        initMap(v);
        btn_edit_root = v.findViewById(R.id.btn_edit_root);
        shareView = v.findViewById(R.id.shareView);
        mapIcons = v.findViewById(R.id.mapIcons);
        btn_edit = v.findViewById(R.id.btn_edit);
        mapSearchRoot = v.findViewById(R.id.mapSearchRoot);
        mapSearchIcon = v.findViewById(R.id.mapSearchIcon);

        mapSearchText = v.findViewById(R.id.mapSearchText);
        filterView = (LinearLayout) v.findViewById(R.id.filterView);
        btnRoot = v.findViewById(R.id.btnRoot);
        btn1 = v.findViewById(R.id.btn1);
        btn2 = v.findViewById(R.id.btn2);
        btn3 = v.findViewById(R.id.btn3);

        //bottomsheet
        initBottomSheet(v);

        // Each tab change reruns queryData(false), which refilters theCarDataList locally for the
        // selected tab and issues no request.
        btnRoot.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                int btCheck = btnRoot.getCheckedRadioButtonId();
                if (R.id.btn1 == btCheck) {
                    queryType = typeAll;
                } else if (R.id.btn2 == btCheck) {
                    queryType = typeStop;
                } else if (R.id.btn3 == btCheck) {
                    queryType = typeAfter;
                }

                queryData(false);
            }
        });

        filterView.setVisibility(View.VISIBLE);
        btn_edit.setOnClickListener(this);
        shareView.setOnClickListener(this);
        mapSearchRoot.setOnClickListener(this);
        setBtnVG();

        // Default range is one day, which is why the header is set to "共1天" and both week labels
        // to "今天".
        startTime = TimeUtils.getTodayStart();
        endTime = TimeUtils.getTodayNow();

        initSearchTime(v);
        searchTimeDays.setText(String.format("共%d天", 1));
        searchTimeStartDate.setText(TimeUtils.getFTBTimeYR(startTime));
        searchTimeStartWeek.setText("今天");
        searchTimeEndDate.setText(TimeUtils.getFTBTimeYR(endTime));
        searchTimeEndWeek.setText("今天");
        searchTimeStartTime2.setText(TimeUtils.getHour(startTime));
        searchTimeEndTime2.setText(TimeUtils.getHour(endTime));
    }

    /**
     * Shows the edit root only in drawing mode and keeps the button label in step with that mode.
     */
    private void setBtnVG() {
        btn_edit_root.setVisibility(editAble() ? View.VISIBLE : View.GONE);
        btn_edit.setText(editAble() ? "取消" : KayoUtils.getString(R.string.carMapEdit));
    }

    /**
     * Drawing mode is encoded in the button text: any label other than the carMapEdit string, in
     * practice "取消", means editing is on.
     */
    private boolean editAble() {
        return !SysUtil.equals(btn_edit.getText().toString().trim(), KayoUtils.getString(R.string.carMapEdit));
    }

    /**
     * Handles the car-list reply: wipes the old lists and car markers, stores the new rows, then
     * redraws markers and sets the sheet for the new count.
     */
    @Override
    public void httpCallBackListener(int requestCode, int resultCode, Object retData) {
        if (requestCode == PlatformDefine.MSG_GET_CAR_MAP_LIST) {
            RetData rdt = (RetData) retData;
            List<CarMapData> temp = (List<CarMapData>) rdt.getData();
            // clearPoints empties both lists first, so the addAll calls below start from nothing
            // and no earlier result is merged in.
            clearPoints();
            if (!SysUtil.isListEmpty(markers)) {
                for (Marker mk : markers) {
                    mk.remove();
                }
                markers.clear();
            }

            // The full list is filled first and then copied into the shown list; a fresh query
            // therefore always lands on the "all" view regardless of which tab is checked.
            if (!SysUtil.isListEmpty(temp)) {
                theCarDataList.addAll(temp);
                carDataList.addAll(theCarDataList);
                recycleUrbanCarMapAdapter.notifyDataSetChanged();
            }
            titleNum.setText("共" + carDataList.size() + "辆车");
            // false lets drawPoints expand or collapse the sheet according to whether any rows
            // arrived; an empty reply collapses it and shows the "no vehicles" toast.
            drawPoints(false);
            DialogUtils.hideProgressDialog(activity);
            // Set after drawing so later clearPoints calls keep the sheet visible even when a tab
            // filter leaves it empty.
            noHideBV = true;
        }
    }

    @Override
    public void httpCallBackListenerError(int requestCode, int resultCode, Object retData) {
        hideDialog();
    }

    /**
     * add=true on the "all" tab asks the server for the drawn area and time range; every other
     * call just rebuilds carDataList from theCarDataList. Local paths also uncheck every row,
     * redraw markers and close any open info window.
     */
    private void queryData(boolean add) {
        if (queryType == typeAll) {
            if (!add) {
                carDataList.clear();
                // Notifying after the clear and again after refilling keeps the adapter consistent
                // with the shared list at each step.
                recycleUrbanCarMapAdapter.notifyDataSetChanged();
                for (CarMapData carMapData : theCarDataList) {
                    carMapData.setChecked(false);
                    carDataList.add(carMapData);
                }
                recycleUrbanCarMapAdapter.notifyDataSetChanged();
                titleNum.setText("共" + carDataList.size() + "辆车");

                //处理地图
                if (!SysUtil.isListEmpty(markers)) {
                    for (Marker mk : markers) {
                        mk.remove();
                    }
                    markers.clear();
                }
                drawPoints(true);

                if (baidumap != null) {
                    baidumap.hideInfoWindow();
                }
            } else {
                // A request needs a finished area: stored vertices plus a saved polygon entry.
                // Vertices that are only tapped, with no confirmed area, show the "请先勾画区域" toast
                // instead.
                if (!SysUtil.isListEmpty(theLatLngList) && ((polygonMap != null && polygonMap.size() != 0) || !SysUtil.isListEmpty(aliasname))) {
                    DialogUtils.showProgressDialog(activity);
                    // Passes the stored vertex list, the current start and end strings and
                    // typeAll; the reply arrives in httpCallBackListener with
                    // MSG_GET_CAR_MAP_LIST.
                    HttpQueryUtils.share().queryHome.getCarMapList(null, startTime, endTime, theLatLngList, queryType, -1.0, this);
                } else {
                    ToastUtils.showOnceLong(activity, "请先勾画区域");
                }
            }
        } else if (queryType == typeStop) {
            // "Stopped" tab keeps rows whose isIs_stop flag is true; the search button in this tab
            // also lands here, so it refilters rather than querying.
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

            //处理地图
            if (!SysUtil.isListEmpty(markers)) {
                for (Marker mk : markers) {
                    mk.remove();
                }
                markers.clear();
            }

            drawPoints(true);

            if (baidumap != null) {
                baidumap.hideInfoWindow();
            }
        } else if (queryType == typeAfter) {
            // "Moving" tab is the complement of the stopped filter, keeping rows whose isIs_stop
            // flag is false.
            carDataList.clear();
            recycleUrbanCarMapAdapter.notifyDataSetChanged();
            for (CarMapData carMapData : theCarDataList) {
                carMapData.setChecked(false);
                if (!carMapData.isIs_stop()) {
                    carDataList.add(carMapData);
                }
            }
            recycleUrbanCarMapAdapter.notifyDataSetChanged();
            titleNum.setText("共" + carDataList.size() + "辆车");

            //处理地图
            if (!SysUtil.isListEmpty(markers)) {
                for (Marker mk : markers) {
                    mk.remove();
                }
                markers.clear();
            }

            drawPoints(true);

            if (baidumap != null) {
                baidumap.hideInfoWindow();
            }
        }
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Central click dispatcher for the map buttons, search bar, edit toggle, share button and
     * sheet header; views with their own listeners bypass it.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.btn_yes) {
            la = 0;
            lo = 0;

            // Confirm turns the tapped vertices into a stored area. It returns early if an area
            // already exists, so the map must be cleared before a new one can be drawn.
            size = ids.size();

            //已有多边形时不再重复绘制
            if (!SysUtil.isListEmpty(theLatLngList) && ((polygonMap != null && polygonMap.size() != 0) || !SysUtil.isListEmpty(aliasname))) {
                return;
            }

            // A polygon needs at least three vertices; with two or fewer only the toast is shown
            // and nothing is cleared.
            if (size <= 2) {
                Toast.makeText(activity, "点必须大于2", Toast.LENGTH_SHORT).show();
                return;
            }

            // Removes every overlay, including vertex markers, the preview line and any car
            // markers, before the polygon is redrawn alone.
            map.getMap().clear();


            theLatLngList.clear();
            polygonMap.clear();
            aliasname.clear();


            //将点移动到数组中去
            for (int i = 0; i < size; i++) {
                // Walks ids rather than the map keys so vertices keep tap order; la and lo
                // accumulate coordinate sums while theLatLngList receives the points later sent to
                // the server.
                LatLng mLL = latlngs.get(ids.get(i));
                la += mLL.latitude;
                lo += mLL.longitude;
                theLatLngList.add(new LocationDataLite(mLL.latitude, mLL.longitude));
            }

            //画多边形
            drawPolygon();

            //保持多边形
            String alianme = TimeUtils.currentTimeMillis() + "";
            // The key is the current time in milliseconds as text, so each stored polygon gets its
            // own alias.
            polygonMap.put(alianme, polygon);
            aliasname.add(alianme);
            // Releasing the field keeps the next drawPolygon call from removing the polygon that
            // was just saved.
            polygon = null;

            Log.e("aaa", "多边形有几个：" + polygonMap.size());
            Log.e("aaa", "别名有：" + aliasname.toString());
            // After the marker cleanup, latlngs and ids are emptied so any later taps start a new
            // vertex set.
            for (int i = 0; i < markers.size(); i++) {
                markers.get(i).remove();
            }
            latlngs.clear();
            ids.clear();
        } else if (view.getId() == R.id.btn_clear) {
            mapClear();
        } else if (view.getId() == R.id.location) {
            isFirstLoc = true;
            centerToMyLocation();
        } else if (view.getId() == R.id.search2) {
            queryData(true);
        } else if (view.getId() == R.id.back2) {
            if (activity instanceof UrbanMainActivity) {
                ((UrbanMainActivity) activity).goHome();
            } else if (activity instanceof WjSIMainActivity) {
                ((WjSIMainActivity) activity).goHome();
            } else if (activity instanceof WjTPMainActivity) {
                ((WjTPMainActivity) activity).goHome();
            }
        } else if (view.getId() == R.id.mapSearchRoot) {
            // Opens place search with request code 998; onActivityResult picks up a TPoiInfo and
            // drops a marker there.
            startActivityForResult(new Intent(getActivity(), PoiSearchActivity.class), 998);
        } else if (view.getId() == R.id.btn_edit) {
            // Wipes everything first, then flips the label: from the carMapEdit text to "取消" to
            // enter drawing mode, or back to leave it.
            mapClear();
            btn_edit.setText(!editAble() ? "取消" : KayoUtils.getString(R.string.carMapEdit));
            setBtnVG();
        } else if (view.getId() == R.id.shareView) {
            // Sharing needs a loaded result. Under 60 vehicles the user picks image or Excel; at
            // 60 or more only the Excel export runs.
            if (!SysUtil.isListEmpty(theCarDataList)) {
                if (theCarDataList.size() < 60) {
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

            }
        } else if (view.getId() == R.id.gesture_layout2) {
            // Tapping the sheet header toggles it: any state other than collapsed collapses it,
            // and collapsed expands it.
            if (sheetBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    /**
     * Full reset of filter, overlays and every drawing and result collection. clear() runs first
     * so noHideBV is false when clearPoints hides the sheet, and baidumap.clear() also removes
     * markers the tab listener may have just redrawn.
     */
    private void mapClear() {
        clear();
        if (map != null) {
            if (baidumap != null) {
                baidumap.clear();
            }
        }
        latlngs.clear();
        theLatLngList.clear();
        polygonMap.clear();
        aliasname.clear();
        ids.clear();
        markers.clear();
        areas.clear();
        // Empties both car lists and hides the sheet and map icons.
        clearPoints();
    }

    /**
     * Renders the list, then writes and shares the file, on the UI thread. The
     * fixed file name means each export replaces the last image.
     */
    private void exportImg() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Renders every list row off-screen; this has to run on the UI thread because it
                // inflates, binds and lays out views.
                final Bitmap bitmap = shotRecyclerView(recycler);

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            // The old file is deleted before saving so a failed save cannot leave
                            // the previous image to be shared.
                            FileUtils.deleteImgFile(new File(FileUtils.getCacheDirPath1() + "sharedImage.jpeg"));
                            boolean isShare = FileUtils.saveBitmap(bitmap, FileUtils.getCacheDirPath1(), "sharedImage.jpeg");
                            // Each outcome hides the progress dialog: success opens the share
                            // chooser, a failed save or a null bitmap shows a retry toast.
                            if (isShare) {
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
     * Writes carDataList, the currently filtered rows, to an .xls file in the cache directory and
     * then offers it for sharing.
     */
    private void exportExcel(final Context context) {
        final String dirPath = FileUtils.getCacheDirPath1();
        File file = new File(dirPath);
        if (!file.exists()) {
            file.mkdirs();
        }

        // Nine column titles: plate, area, company, time, longitude, latitude, speed in km/h,
        // stopped flag and stop duration.
        String[] HEADERS = {"车牌", "区域", "公司", "时间", "经度", "纬度", "速度(KM/H)", "是否停靠", "停靠时长"};
        final String EXCEL_SHEET = KayoUtils.getString(R.string.app_name) + "地图找车";
        final String finalFilePath = dirPath + "sharedFile.xls";
        // The file name is fixed, so the earlier export is deleted before a new one is written.
        FileUtils.deleteImgFile(new File(finalFilePath));
        // File writing runs on a worker thread; the UI work of hiding the progress dialog and
        // starting the chooser is posted back with runOnUiThread.
        ThreadManager.runOnThreadLong(new Runnable() {
            @Override
            public void run() {

                ExcelUtil.initExcel(finalFilePath, EXCEL_SHEET, HEADERS);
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
     * Sends the saved image through an ACTION_SEND chooser, passing it as a content URI in
     * EXTRA_STREAM.
     */
    private void showShareImg(String path) {
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
        share_intent.setType("image/jpeg");//设置分享内容的类型
        //传递path
        share_intent.putExtra(Intent.EXTRA_STREAM, FileUtils.getImageContentUri(new File(path)));
        //创建分享的Dialog
        share_intent = Intent.createChooser(share_intent, "分享");
        startActivity(share_intent);
    }

    /**
     * Same chooser flow as the image share but with the application/x-xls type for the exported
     * sheet.
     */
    private void showShareFile(String path) {
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
        share_intent.setType("application/x-xls");//设置分享内容的类型
        //传递path
        share_intent.putExtra(Intent.EXTRA_STREAM, FileUtils.getImageContentUri(new File(path)));
        //创建分享的Dialog
        share_intent = Intent.createChooser(share_intent, "分享");
        startActivity(share_intent);
    }

    /**
     * Filter tabs for all, stopped and moving vehicles inside the segmented group.
     */
    RadioButton btn1;
    RadioButton btn2;
    RadioButton btn3;
    SegmentedGroup btnRoot;

    LinearLayout filterView;

    /**
     * When true, the next location fix recenters the map; the listener sets it back to false after
     * moving the camera.
     */
    boolean isFirstLoc;
    private BaiduMap baidumap;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    /**
     * Car marker icons: bitmap for moving vehicles and bitmap2 for stopped ones, chosen in
     * drawPoints.
     */
    private BitmapDescriptor bitmap;
    private BitmapDescriptor bitmap2;

    private SensorManager mSensorManager;

    public double mLatitude;
    public double mLongitude;
    /**
     * Query range strings; they are set in initView and pickDate, sent with the request and copied
     * into a row before opening its detail screen.
     */
    public String startTime;
    public String endTime;
    /**
     * Latest fix from the location client; it stays null until the first callback, so
     * centerToMyLocation does nothing before then.
     */
    public BDLocation currlocation;
    LocationClient mLocClient;
    public LocationClient mLocationClient;
    public MyLocationListenner myListener = new MyLocationListenner();

    @Override
    public void onAccuracyChanged(Sensor arg0, int arg1) {

    }

    /**
     * Binds the map and its buttons, registers this fragment for map clicks and marker drags,
     * loads the car icons and starts location updates.
     */
    private void initMap(View v) {
        map = (TextureMapView) v.findViewById(R.id.bmapView);
        btnYes = (TextView) v.findViewById(R.id.btn_yes);
        btnYes.setOnClickListener(this);
        btnClear = (TextView) v.findViewById(R.id.btn_clear);
        btnClear.setOnClickListener(this);
        location = (RelativeLayout) v.findViewById(R.id.location);
        location.setOnClickListener(this);
        baidumap = map.getMap();
        map.showZoomControls(false);


        baidumap.setOnMarkerClickListener(this);
        baidumap.setOnMapClickListener(this);
        baidumap.setOnMarkerDragListener(this);

        bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_bike_nearby);
        bitmap2 = BitmapDescriptorFactory.fromResource(R.drawable.icon_bike_nearby_e);

        // 开启定位图层
        isFirstLoc = true;
        initLocation();
        // The cluster manager is then registered for camera changes and marker clicks, both on the
        // same map.
        mClusterManager = new ClusterManager<>(activity,baidumap);
        baidumap.setOnMapStatusChangeListener(mClusterManager);
        baidumap.setOnMarkerClickListener(mClusterManager);
        // Both cluster callbacks only show a toast and return false, leaving the event unconsumed.
        mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<MyItem>() {
            @Override
            public boolean onClusterClick(Cluster<MyItem> cluster) {
                //在这里处理点击事件,这里的cluster是一个聚合点,包含多个MyItem.
                Toast.makeText(activity,
                        "有" + cluster.getSize() + "个点", Toast.LENGTH_SHORT).show();
                return false;
            }
        });
        mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<MyItem>() {
            @Override
            public boolean onClusterItemClick(MyItem item) {
                //在这里处理点击事件,这里的item是一个具体的点,包括经纬度和图标.
                Toast.makeText(activity,
                        "点击单个Item", Toast.LENGTH_SHORT).show();
                return false;
            }
        });
    }

    /**
     * Animates to the last known fix at zoom 15; the location button also sets isFirstLoc so the
     * next fix recenters too.
     */
    private void centerToMyLocation() {
        if (currlocation != null) {
            LatLng latLng = new LatLng(currlocation.getLatitude(), currlocation.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(latLng).zoom(15.0f);
            baidumap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }


    private InfoWindow mInfoWindow;
    private Polyline mPolyline;

    /**
     * Gets the sensor manager used later in onResume and onStop, places the compass 30 dp by 100
     * dp from the corner, and starts the location client. Any failure is rethrown unchecked, so a
     * setup error stops view creation.
     */
    private void initLocation() {
        try {
            mSensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
            mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
            baidumap.setCompassPosition(new Point(DensityUtils.dp2px(activity, 30), DensityUtils.dp2px(activity, 100)));
            // 开启定位图层
            baidumap.setMyLocationEnabled(true);

            com.baidu.location.LocationClientOption option;
            mLocClient = new LocationClient(activity); // 声明LocationClient类
            mLocClient.registerLocationListener(myListener); // 注册监听函数
            option = new com.baidu.location.LocationClientOption();
            option.setOpenGps(true); // 打开gps
            option.setCoorType("bd09ll"); // 坐标系为百度经纬度
            // A 1000 ms scan span asks for a fix every second in bd09ll coordinates, the same
            // system used by the map.
            option.setScanSpan(1000); // 定时定位, 每隔1秒定位一次
            mLocClient.setLocOption(option);
            mLocClient.start();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Shows a message in a titled dialog whose OK button only closes it.
     */
    private void showDialog(String des) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("百度地图");
        builder.setMessage(des);
        builder.setPositiveButton("确定",

                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder.create().show();

    }

    /**
     * Markers added to the map in drawing order, both vertex markers and car markers; they are
     * removed one by one when lists are redrawn.
     */
    List<Marker> markers = new ArrayList<>();

    @Override
    public void onSensorChanged(SensorEvent event) {

    }


    /**
     * Pushes each location fix to the map's location layer; accuracy radius and heading are passed
     * through unchanged.
     */
    private class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            Log.e("aaa", "位置：" + location.getLongitude());
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(location.getDirection())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            baidumap.setMyLocationData(locData);
            // Only the first fix after start, or after a location-button tap, moves the camera, so
            // later fixes do not fight the user's panning.
            if (isFirstLoc) {
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(15.0f);
                baidumap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                isFirstLoc = false;
            }
            currlocation = location;
        }

    }


    @Override
    public void onMarkerDrag(Marker arg0) {

    }


    private double la;
    private double lo;
    private double latitude;
    private double longitude;
    private int size;
    private List<String> ids = new ArrayList<>();
    private Map<String, LatLng> latlngs = new HashMap<>();
    private List<LocationDataLite> theLatLngList = new ArrayList<>();
    private Map<String, Polygon> polygonMap = new HashMap<>();
    private List<String> aliasname = new ArrayList<>();
    List<String> areas = new ArrayList<>();

    /**
     * Adds a draggable vertex on each tap, but only in drawing mode and only while no area has
     * been saved; once two or more vertices exist the preview line is redrawn.
     */
    @Override
    public void onMapClick(LatLng point) {
        if (editAble() && (SysUtil.isListEmpty(theLatLngList) || ((polygonMap == null || polygonMap.size() == 0) && SysUtil.isListEmpty(aliasname)))) {
            Log.e("aaa", "ditu d zuobiao is -->" + point.latitude + ",,," + point.longitude);
            latitude = point.latitude;
            longitude = point.longitude;
            addMarler(latitude, longitude);


            if (ids.size() >= 2) {
                drawLine();
            }
        }
    }

    @Override
    public void onMapPoiClick(MapPoi arg0) {

    }

    /**
     * Markers with no "data" extra are vertices and get a "删除" pop-up that deletes them; car
     * markers show their info window. Returning true consumes the click.
     */
    @Override
    public boolean onMarkerClick(final Marker marker) {
        Bundle data = marker.getExtraInfo();
        Object object = null;
        if (data != null) {
            object = data.get("data");
        }
        if (object == null) {
            Button button = new Button(activity);
            button.setBackgroundResource(R.drawable.popup);
            button.setText("删除");
            button.setTextColor(Color.BLACK);
            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Removing the id from both ids and latlngs keeps the two collections in step.
                    // With fewer than two vertices left the line is removed, otherwise it is
                    // rebuilt without the deleted point.
                    marker.remove();
                    String mkId = marker.getId();
                    ids.remove(mkId);
                    latlngs.remove(mkId);
                    Log.e("aaa", "删除后map的size--》" + latlngs.size());
                    baidumap.hideInfoWindow(); // 影藏气泡窗口
                    if (ids.size() < 2) {
                        if (mPolyline != null) {
                            mPolyline.remove();
                        }
                    } else {
                        drawLine();
                    }
                }
            });

            LatLng ll = marker.getPosition();
            // The pop-up is anchored 50 px above the marker position.
            mInfoWindow = new InfoWindow(button, ll, -50);
            baidumap.showInfoWindow(mInfoWindow); // 显示气泡框

        } else {
            showMarkInfo(marker, false);
        }
        return true;
    }

    /**
     * Shows a title and optional address bubble for a searched place 57 px above its location;
     * tapping the bubble does nothing. With srcoll2Center the camera also moves there at zoom 15.
     */
    private void showMarkInfo(PoiInfo data, boolean srcoll2Center) {
        String title = "";
        String msg = "";
        if (data != null) {
            title = data.getName();
            if (data.getAddress() != null) {
                msg = data.getAddress();
            }

            View mkInfoView = getLayoutInflater().inflate(R.layout.custom_info_contents, null);
            TextView titleView = (TextView) mkInfoView.findViewById(R.id.title);
            TextView msgView = (TextView) mkInfoView.findViewById(R.id.msg);
            titleView.setText(title);
            if (data.getAddress() != null) {
                msgView.setVisibility(View.VISIBLE);
                msgView.setText(msg);
            }

            LatLng ll = data.getLocation();
            InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
                public void onInfoWindowClick() {


                }
            };
            // fromView renders the inflated layout into a bitmap, so the bubble is a static image
            // and only the window-level listener reacts to taps.
            InfoWindow infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(mkInfoView), ll, -57, listener);
            baidumap.showInfoWindow(infoWindow);

            if (srcoll2Center) {
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(15.0f);
                baidumap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }
    }

    /**
     * Shows a car marker's plate and info text. Tapping the bubble opens the detail screen. With
     * srcoll2Center false, which is the case for a map tap, it also selects and scrolls to the
     * matching list row.
     */
    private void showMarkInfo(Marker marker, boolean srcoll2Center) {
        String title = "";
        String msg = "";
        Bundle data = marker.getExtraInfo();
        Object object = null;
        if (data != null) {
            object = data.get("data");
        }
        if (object != null) {
            final CarMapData carMapData = (CarMapData) object;
            title = carMapData.getPlate_num();
            if (carMapData.getInfo() != null) {
                msg = carMapData.getInfoStr();
            }

            View mkInfoView = getLayoutInflater().inflate(R.layout.custom_info_contents, null);
            TextView titleView = (TextView) mkInfoView.findViewById(R.id.title);
            TextView msgView = (TextView) mkInfoView.findViewById(R.id.msg);
            titleView.setText(title);
            if (carMapData.getInfo() != null) {
                msgView.setVisibility(View.VISIBLE);
                msgView.setText(msg);
            }

            LatLng ll = marker.getPosition();
            InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
                public void onInfoWindowClick() {
                    gotoCarMapLines(carMapData);
                }
            };
            InfoWindow infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(mkInfoView), ll, -57, listener);
            baidumap.showInfoWindow(infoWindow);

            // Called from the list with true: the camera centers on the car's own coordinates and
            // the list is left alone, because checkCarMapData has already updated it.
            if (srcoll2Center) {
                LatLng latLng = new LatLng(carMapData.getLat(), carMapData.getLng());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(latLng).zoom(15.0f);
                baidumap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

            } else {
                // Rows match on equal time and equal plate; checkIndex keeps the last match. For
                // example, if rows 0 to 4 are scanned and only row 3 matches, row 3 is checked and
                // scrolled into view.
                int index = 0;
                int checkIndex = 0;
                if (!SysUtil.isListEmpty(carDataList)) {
                    for (CarMapData cmd : carDataList) {
                        cmd.setChecked(false);
                        if (cmd.getTime() == carMapData.getTime() && SysUtil.equals(cmd.getPlate_num(), carMapData.getPlate_num())) {
                            cmd.setChecked(true);
                            checkIndex = index;
                        }
                        index++;
                    }

                    // Expands the sheet before scrolling so the selected row is visible; an empty
                    // list skips this block entirely.
                    if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                    recycleUrbanCarMapAdapter.notifyDataSetChanged();
                    recycler.scrollToPosition(checkIndex);
                }
            }
        }
    }

    /**
     * Writes the dragged vertex's new position under its existing id. Because ids is untouched,
     * the vertex keeps its place in the line and polygon order.
     */
    @Override
    public void onMarkerDragEnd(Marker marker) {
        String id = marker.getId();
        Log.e("aaa", "id-->" + id);
        double lat = marker.getPosition().latitude;
        double lon = marker.getPosition().longitude;
        latlngs.remove(id);
        latlngs.put(id, new LatLng(lat, lon));
        Log.e("aaa", ids.size() + "---拖拽结束后map 的 " + latlngs.size());
        if (ids.size() >= 2) {
            drawLine();
        }
    }

    @Override
    public void onMarkerDragStart(Marker arg0) {

    }

    /**
     * Builds the overlay from ids order through latlngs. Every id must still have a coordinate,
     * since the log line dereferences the lookup.
     */
    private void drawPolygon() {
        if (polygon != null) {
            polygon.remove();
        }
        List<LatLng> points = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            String key = ids.get(i);
            Log.e("aaa", "key= " + key + " and value= " + latlngs.get(key).toString());
            points.add(latlngs.get(key));
        }

        PolygonOptions polygonOptions = new PolygonOptions()//
                .points(points)//
                .stroke(new Stroke(5, 0xAA49D966))//
                .fillColor(0x22000000);
        polygon = (Polygon) baidumap.addOverlay(polygonOptions);
    }

    /**
     * Draws an overlay from the stored vertex list using the same stroke and fill as drawPolygon.
     */
    private void drawMap() {
        if (!SysUtil.isListEmpty(theLatLngList)) {

            List<LatLng> points = new ArrayList<>();
            for (LocationDataLite ld : theLatLngList) {
                points.add(new LatLng(ld.getLat(), ld.getLng()));
            }

            PolygonOptions polygonOptions = new PolygonOptions()//
                    .points(points)//
                    .stroke(new Stroke(5, 0xAA49D966))//
                    .fillColor(0x22000000);
            polygon = (Polygon) baidumap.addOverlay(polygonOptions);
        }
    }

    /**
     * Empties both car lists and notifies the adapter; the sheet stays visible only when noHideBV
     * is set, and the map icons are hidden.
     */
    private void clearPoints() {
        bottomSheetLayout.setVisibility(noHideBV ? View.VISIBLE : View.INVISIBLE);
        carDataList.clear();
        theCarDataList.clear();
        recycleUrbanCarMapAdapter.notifyDataSetChanged();
        mapIcons.setVisibility(View.GONE);


    }

    /**
     * Adds one marker per shown row; callers must remove the old car markers first.
     * isCollapsed=true keeps the sheet in its current state, while false expands or collapses it
     * by row count.
     */
    private void drawPoints(boolean isCollapsed) {
        if (!isCollapsed) {
            if (SysUtil.isListEmpty(carDataList)) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                bottomSheetLayout.setVisibility(noHideBV ? View.VISIBLE : View.INVISIBLE);
                mapIcons.setVisibility(View.GONE);
            } else {
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                bottomSheetLayout.setVisibility(View.VISIBLE);
                mapIcons.setVisibility(View.VISIBLE);
            }
        }

        if (!SysUtil.isListEmpty(carDataList)) {
            for (CarMapData cmd : carDataList) {
                LatLng latLng = new LatLng(cmd.getLat(), cmd.getLng());
                String plateNum = cmd.getPlate_num();
                SysUtil.isStrEmpty(plateNum);
                // Stopped vehicles use bitmap2; the z-index of 5 draws cars above overlays with a
                // lower z-index, and dragging is disabled so car markers cannot be moved like
                // vertices.
                MarkerOptions option = new MarkerOptions()//
                        .position(latLng)//
                        .icon(cmd.isIs_stop() ? bitmap2 : bitmap)//
                        .zIndex(5).draggable(false);

                //Marker 动画
                option.animateType(MarkerOptions.MarkerAnimateType.grow);

                //在地图上添加Marker，并显示
                Marker marker = (Marker) baidumap.addOverlay(option);

                // Storing the row under "data" is what marks this as a car marker for
                // onMarkerClick, showMarkInfo and checkCarMapData.
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", cmd);
                marker.setExtraInfo(bundle);

                markers.add(marker);
            }
        } else {
            // Cancels any visible toast first so the "no vehicles" message appears at once.
            ToastUtils.cancelToast();
            ToastUtils.showOnceShort(activity, "选择的日期和区域范围内没有找到相关车辆");
        }
    }

    /**
     * Redraws the preview line through the vertices in tap order, replacing the previous line.
     */
    private void drawLine() {
        if (mPolyline != null) {
            mPolyline.remove();
        }
        List<LatLng> points = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            points.add(latlngs.get(ids.get(i)));
        }

        PolylineOptions ooPolyline = new PolylineOptions().width(6).color(0xAAEB962B).points(points);
        mPolyline = (Polyline) baidumap.addOverlay(ooPolyline);
    }

    /**
     * Places a draggable vertex marker. ids keeps the tap order that the HashMap latlngs cannot,
     * and the marker's id links the two.
     */
    private void addMarler(double lat, double lon) {
        LatLng point = new LatLng(lat, lon);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.point);

        //2.创建MarkerOption，用于构建Marker
        MarkerOptions options = new MarkerOptions()//
                .position(point)//
                .icon(bitmap)//
                .draggable(true);

        //3.在地图上添加该标记，并显示
        marker = (Marker) baidumap.addOverlay(options);
        markers.add(marker);

        String id = marker.getId();
        latlngs.put(id, new LatLng(lat, lon));
        ids.add(id);
    }

    TPoiInfo thePoiInfo;

    /**
     * Drops a marker for a searched place and shows its info bubble. The TPoiInfo is copied into a
     * map PoiInfo because showMarkInfo expects that type. This marker is kept only in the marker
     * field.
     */
    private void addMarler(TPoiInfo info, boolean srcoll2Center) {
        LatLng point = new LatLng(info.getLocation().getLat(), info.getLocation().getLng());
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.point);

        //2.创建MarkerOption，用于构建Marker
        MarkerOptions options = new MarkerOptions()//
                .position(point)//
                .icon(bitmap)//
                .draggable(true);

        //3.在地图上添加该标记，并显示
        marker = (Marker) baidumap.addOverlay(options);

        PoiInfo poiInfo = new PoiInfo();
        poiInfo.setAddress(info.getAddress());
        poiInfo.setLocation(new LatLng(info.getLocation().getLat(), info.getLocation().getLng()));
        poiInfo.setName(info.getName());
        showMarkInfo(poiInfo, srcoll2Center);
    }

    private void showInfo(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Mirrors onResume: unregisters the sensor, disables the location layer and stops location
     * updates while the fragment is not visible.
     */
    @Override
    public void onStop() {
        // 取消注册传感器监听
        mSensorManager.unregisterListener(this);
        super.onStop();
        // 关闭定位图层
        baidumap.setMyLocationEnabled(false);
        if (mLocClient != null && mLocClient.isStarted()) {
            mLocClient.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Re-registers the orientation sensor at UI rate and restarts location. mSensorManager must
     * already be set by initLocation during view creation.
     */
    @Override
    public void onResume() {
        super.onResume();
        //为系统的方向传感器注册监听器
        mSensorManager.registerListener(this,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI);
        // 开启定位图层
        baidumap.setMyLocationEnabled(true);
        if (mLocClient != null && !mLocClient.isStarted()) {
            mLocClient.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Stops location and destroys the map view, then drops vertex state; the lists and polygon
     * fields remain on the reused instance until the next mapClear.
     */
    public void onDestroyView() {
        super.onDestroyView();
        mLocClient.stop();
        // 关闭定位图层
        baidumap.setMyLocationEnabled(false);
        map.onDestroy();
        latlngs.clear();
        ids.clear();
    }


    /**
     * Binds the time-range header. Tapping it opens the picker, the search button queries directly
     * and back returns to the host's home.
     */
    private void initSearchTime(View view) {
        TextView btn_search = view.findViewById(R.id.search2);
        searchTimeRoot = view.findViewById(R.id.searchTimeRoot2);
        searchTimeView = view.findViewById(R.id.searchTimeView2);
        searchTimeHint = view.findViewById(R.id.searchTimeHint2);
        searchTimeStartDate = view.findViewById(R.id.searchTimeStartDate2);
        searchTimeStartWeek = view.findViewById(R.id.searchTimeStartWeek2);
        searchTimeDays = view.findViewById(R.id.searchTimeDays2);
        searchTimeEndDate = view.findViewById(R.id.searchTimeEndDate2);
        searchTimeEndWeek = view.findViewById(R.id.searchTimeEndWeek2);
        searchTimeStartTime2 = view.findViewById(R.id.searchTimeStartTime2);
        searchTimeEndTime2 = view.findViewById(R.id.searchTimeEndTime2);


        View btn_back = view.findViewById(R.id.back2);
        btn_back.setOnClickListener(this);
        setSearchTimeVG();
        searchTimeRoot.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pickDate();
            }
        });


        btn_search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                queryData(true);
            }
        });
    }

    /**
     * Shows the hint instead of the range whenever either end is empty.
     */
    private void setSearchTimeVG() {
        if (SysUtil.isStrEmpty(startTime) || SysUtil.isStrEmpty(endTime)) {
            searchTimeView.setVisibility(View.INVISIBLE);
            searchTimeHint.setVisibility(View.VISIBLE);
        } else {
            searchTimeView.setVisibility(View.VISIBLE);
            searchTimeHint.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the range picker seeded with the current range; only the six-argument callback updates
     * fields, the two-argument one is ignored.
     */
    private void pickDate() {
        WjDateTimePickDialogTools dialogTools = new WjDateTimePickDialogTools(activity, startTime, endTime);
        dialogTools.dateTimePicKDialog(null, new WjDateTimePickDialogTools.onDateClickListener() {
            @Override
            public void ok(String startTime, String startDate, String startWeek, String endTime, String endDate, String endWeek) {
                Timestamp st = TimeUtils.StringToTimestamp(startTime);
                // An end of "23:59:59" is moved to midnight of the same day so the count is whole
                // days. Start at 00:00:00 on day D and end at 23:59:59 on day D+2 gives a diff of
                // 2 days and a displayed count of 3.
                Timestamp et = TimeUtils.StringToTimestamp(SysUtil.isStrEmpty(endTime) ? endTime : endTime.replace("23:59:59", "00:00:00"));

                if (st != null && et != null) {
                    long ms = st.getTime();
                    long me = et.getTime();
                    final long diff = me - ms;
                    long days = diff / (1000L * 60 * 60 * 24) + 1;
                    searchTimeDays.setText(String.format("共%d天", days));
                }

                // The picker's unmodified strings are stored, so the query still uses the original
                // end time, not the midnight value used for counting.
                UrbanCarMapFragment2.this.startTime = startTime;
                UrbanCarMapFragment2.this.endTime = endTime;

                setSearchTimeVG();
                searchTimeStartDate.setText(TimeUtils.getFTBTimeYR(UrbanCarMapFragment2.this.startTime));
                searchTimeStartWeek.setText(startWeek);
                searchTimeEndDate.setText(TimeUtils.getFTBTimeYR(UrbanCarMapFragment2.this.endTime));
                searchTimeEndWeek.setText(endWeek);
                searchTimeStartTime2.setText(TimeUtils.getHour(UrbanCarMapFragment2.this.startTime));
                searchTimeEndTime2.setText(TimeUtils.getHour(UrbanCarMapFragment2.this.endTime));

            }

            @Override
            public void ok(String startStr, String endStr) {

            }
        });
    }

    /**
     * Sets up the bottom sheet list, its row callbacks and the arrow icon. The sheet cannot be
     * hidden by swiping; its visibility is driven by noHideBV and result counts instead.
     */
    private void initBottomSheet(View v) {
        bottomSheetLayout = (LinearLayout) v.findViewById(R.id.bottom_sheet_layout);
        gestureLayout = (RelativeLayout) v.findViewById(R.id.gesture_layout);
        gesture_layout2 = (RelativeLayout) v.findViewById(R.id.gesture_layout2);
        sheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
        bottomSheetArrowImageView = (ImageView) v.findViewById(R.id.bottom_sheet_arrow);
        titleNum = (TextView) v.findViewById(R.id.titleNum);
        gesture_layout2.setOnClickListener(this);
        recycler = (RecyclerView) v.findViewById(R.id.recycler);
        recycleUrbanCarMapAdapter = new RecycleUrbanCarMapAdapter(activity, carDataList);
        ViewUtils.initRecycleView(recycler, recycleUrbanCarMapAdapter, true);
        // A row tap selects the row and shows its marker; the row's form action does the same and
        // then opens the detail screen.
        recycleUrbanCarMapAdapter.setOnItemClick(new RecycleBaseAdapter.onItemClick() {
            @Override
            public void onClick(Object object) {
                CarMapData carMapData = (CarMapData) object;

                checkCarMapData(carMapData);
            }
        });
        recycleUrbanCarMapAdapter.setOnFormDataClick(new RecycleUrbanCarMapAdapter.onFormDataClick() {
            @Override
            public void formDataClick(CarMapData carMapData) {
                checkCarMapData(carMapData);
                gotoCarMapLines(carMapData);
            }
        });


        // Waits for the first layout so the header has a measured height; the listener removes
        // itself so the peek height is set only once. API levels below 16 need the older removal
        // method.
        gestureLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            @SuppressWarnings("deprecation")
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < 16) {
                    gestureLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    gestureLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                int width = bottomSheetLayout.getMeasuredWidth(); // width
                int height = gestureLayout.getMeasuredHeight(); // height
                // The peek height equals the header height, so a collapsed sheet shows exactly the
                // title row.
                sheetBehavior.setPeekHeight(height);

            }
        });


        // set callback for changes
        sheetBehavior.setHideable(false);
        // Keeps the arrow in step with the sheet: down when expanded, up when collapsed or
        // settling; hidden and dragging leave it as it is.
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_HIDDEN:
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        bottomSheetArrowImageView.setImageResource(R.drawable.icn_chevron_down);
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        bottomSheetArrowImageView.setImageResource(R.drawable.icn_chevron_up);
                        break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        bottomSheetArrowImageView.setImageResource(R.drawable.icn_chevron_up);
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        bottomSheetLayout.setVisibility(!noHideBV ? View.INVISIBLE : View.VISIBLE);
        mapIcons.setVisibility(View.GONE);
    }

    /**
     * Copies the current range onto the row so the detail screen queries the same period, then
     * opens it with request code 998.
     */
    private void gotoCarMapLines(CarMapData carMapData) {
        carMapData.setStartTime(startTime);
        carMapData.setEndTime(endTime);
        Intent intent = new Intent(getActivity(), CarMapDetailActivity.class);
        if (carMapData != null) {
            intent.putExtra("intent_data", carMapData);
        }
        startActivityForResult(intent, 998);
    }

    /**
     * Handles two request codes. 992 redraws the saved area and car markers. 998 with RESULT_OK
     * takes a TPoiInfo from search and shows it; a result from the detail screen under the same
     * code is ignored unless it carries one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // baidumap.clear() removes every overlay, so the polygon is rebuilt from the stored vertex
        // list before the car markers are redrawn.
        if (requestCode == 992) {
            if (map != null) {
                if (baidumap != null) {
                    baidumap.clear();
                    if (!SysUtil.isListEmpty(markers)) {
                        for (Marker mk : markers) {
                            mk.remove();
                        }
                        markers.clear();
                    }
                    if (polygon != null) {
                        polygon.remove();
                    }
                    List<LatLng> points = new ArrayList<>();
                    for (int i = 0; i < theLatLngList.size(); i++) {
                        points.add(new LatLng(theLatLngList.get(i).getLat(), theLatLngList.get(i).getLng()));
                    }

                    PolygonOptions polygonOptions = new PolygonOptions()//
                            .points(points)//
                            .stroke(new Stroke(5, 0xAA49D966))//
                            .fillColor(0x22000000);
                    polygon = (Polygon) baidumap.addOverlay(polygonOptions);
                    titleNum.setText("共" + carDataList.size() + "辆车");
                    drawPoints(false);
                }
            }
        } else if (requestCode == 998 && resultCode == Activity.RESULT_OK) {
            // Only a non-null "data" extra of type TPoiInfo is used; it becomes the search text
            // and is kept in thePoiInfo.
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                Object obj = bundle.get("data");
                if (obj != null && obj instanceof TPoiInfo) {
                    TPoiInfo info = (TPoiInfo) obj;
                    mapSearchText.setText(info.getName());
                    thePoiInfo = info;
                    addThePoiInfo(true);
                }
            }
        }
    }

    private void addThePoiInfo(boolean srcoll2Center) {
        if (thePoiInfo != null) {
            addMarler(thePoiInfo, srcoll2Center);
        }
    }

    /**
     * Marks the list row with equal time and plate, then opens the info window of the first car
     * marker carrying the same pair, centering the map on it.
     */
    private void checkCarMapData(CarMapData carMapData) {
        if (!SysUtil.isListEmpty(carDataList)) {
            for (CarMapData cmd : carDataList) {
                cmd.setChecked(false);
                if (cmd.getTime() == carMapData.getTime() && SysUtil.equals(cmd.getPlate_num(), carMapData.getPlate_num())) {
                    cmd.setChecked(true);
                }
            }
            recycleUrbanCarMapAdapter.notifyDataSetChanged();
        }

        // Vertex and place markers have no "data" extra and are skipped; the loop stops at the
        // first match.
        for (Marker marker : markers) {
            Bundle bundle = marker.getExtraInfo();
            if (bundle == null) {
                continue;
            }
            Object obj = bundle.get("data");
            if (obj == null) {
                continue;
            }

            CarMapData cmd = (CarMapData) obj;
            if (cmd.getTime() == carMapData.getTime() && SysUtil.equals(cmd.getPlate_num(), carMapData.getPlate_num())) {
                showMarkInfo(marker, true);
                break;
            }
        }
    }

    /**
     * Renders all adapter items, not just the visible ones, into one tall bitmap. Each item is
     * bound to a fresh holder, measured at the list's width and stacked top to bottom. Returns
     * null when there is no adapter or the total height is zero.
     */
    public static Bitmap shotRecyclerView(RecyclerView view) {
        RecyclerView.Adapter adapter = view.getAdapter();
        Bitmap bigBitmap = null;
        if (adapter != null) {
            int size = adapter.getItemCount();
            int height = 0;
            Paint paint = new Paint();

            // With the default LruCache sizing each entry counts as 1, so this is an entry limit.
            // For example, a 256 MB heap gives 268435456/1024/8 = 32768 entries.
            int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;
            LruCache<String, Bitmap> bitmaCache = new LruCache<>(cacheSize);
            for (int i = 0; i < size; i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                // Width is exact to match the on-screen list; height is unspecified so each row
                // takes its natural height, which is added to the total.
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                Bitmap drawingCache = holder.itemView.getDrawingCache();
                if (drawingCache != null) {
                    bitmaCache.put(String.valueOf(i), drawingCache);
                }
                height += holder.itemView.getMeasuredHeight();
            }

            if (height == 0) {
                return null;
            }
            bigBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas bigCanvas = new Canvas(bigBitmap);
            // Only a solid color background is painted under the rows; other drawables leave the
            // canvas transparent.
            Drawable lBackground = view.getBackground();
            if (lBackground instanceof ColorDrawable) {
                ColorDrawable lColorDrawable = (ColorDrawable) lBackground;
                int lColor = lColorDrawable.getColor();
                bigCanvas.drawColor(lColor);
            }

            // 依次绘制每一项, top 为当前项的纵向偏移
            int top = 0;
            // top advances by each row's height, so rows of 120 and 80 px are drawn at 0 and 120.
            // Each cached bitmap is recycled once it has been copied.
            for (int i = 0; i < size; i++) {
                Bitmap bitmap = bitmaCache.get(String.valueOf(i));
                bigCanvas.drawBitmap(bitmap, 0f, top, paint);
                top += bitmap.getHeight();
                bitmap.recycle();
            }

        }
        return bigBitmap;
    }


    /**
     * Cluster manager created in initMap; it receives camera changes and marker clicks from the
     * map.
     */
    private ClusterManager<MyItem> mClusterManager;
    /**
     * Cluster entry with a fixed position, the vertex "point" icon and no extra data.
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
            return BitmapDescriptorFactory
                    .fromResource(R.drawable.point);
        }

        @Override
        public Bundle getExtraInfo() {
            return null;
        }
    }
}

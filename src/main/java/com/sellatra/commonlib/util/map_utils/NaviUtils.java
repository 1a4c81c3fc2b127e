/*
 * Offers navigation to a point through installed external map apps. showNavi checks each known
 * package and adds a labelled entry to a NaviDialog for every one it finds, then shows the dialog.
 * Picking an entry builds that app's route-planning URI and starts an intent restricted to its
 * package. The incoming coordinates go unchanged to the baiduMap app, which is told they are
 * bd09ll. For the other two apps they are first converted to GCJ-02 through PositionUtil.
 */
package com.sellatra.commonlib.util.map_utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.sellatra.commonlib.base.BaseApplication;
import com.sellatra.commonlib.bean.old.LocationData;
import com.sellatra.commonlib.util.map.PositionUtil;

import java.io.File;

public class NaviUtils {
    private static final String baiduMap = "com.baidu.BaiduMap";
    private static final String aMap = "com.autonavi.minimap";
    private static final String googleMap = "com.google.android.apps.maps";
    private static final String qqMap = "com.tencent.map";

    /**
     * If none of the three packages is found, the dialog is still shown, with no entries.
     */
    public static void showNavi(Activity activity, double lat, double lng) {
        NaviDialog dialog = new NaviDialog(activity);
        if (isAppInstalled(baiduMap)) {
            dialog.addView("百度地图", () -> gotoBaiduMap(activity, new LocationData(lat, lng)));
        }
        if (isAppInstalled(aMap)) {
            dialog.addView("高德地图", () -> {
                // BD09ToGCJ02 takes longitude first and returns it at index 0, with latitude at
                // index 1. The pair is swapped back when building LocationData, whose constructor
                // takes latitude first.
                Double[] latlng = PositionUtil.BD09ToGCJ02(lng, lat);
                gotoAMap(activity, new LocationData(latlng[1], latlng[0]));
            });
        }
        if (isAppInstalled(qqMap)) {
            dialog.addView("腾讯地图", () -> {
                Double[] latlng = PositionUtil.BD09ToGCJ02(lng, lat);
                gotoQQMap(activity, new LocationData(latlng[1], latlng[0]));
            });
        }
        dialog.show();
    }

    /**
     * Same as the three-argument version, except the listeners are passed to the dialog so callers
     * learn when it appears or is cancelled.
     */
    public static void showNavi(Activity activity, double lat, double lng, DialogInterface.OnShowListener onShowListener, DialogInterface.OnCancelListener onCancelListener) {
        NaviDialog dialog = new NaviDialog(activity);
        if (isAppInstalled(baiduMap)) {
            dialog.addView("百度地图", () -> gotoBaiduMap(activity, new LocationData(lat, lng)));
        }
        if (isAppInstalled(aMap)) {
            dialog.addView("高德地图", () -> {
                Double[] latlng = PositionUtil.BD09ToGCJ02(lng, lat);
                gotoAMap(activity, new LocationData(latlng[1], latlng[0]));
            });
        }
        if (isAppInstalled(qqMap)) {
            dialog.addView("腾讯地图", () -> {
                Double[] latlng = PositionUtil.BD09ToGCJ02(lng, lat);
                gotoQQMap(activity, new LocationData(latlng[1], latlng[0]));
            });
        }
        dialog.show(onShowListener, onCancelListener);
    }

    //腾讯地图
    private static void gotoQQMap(Activity activity, LocationData location) {
        // The destination is written as latitude,longitude, and the start is the device's current
        // location.
        Uri uri = Uri.parse("qqmap://map/routeplan?type=drive&fromcoord=CurrentLocation&tocoord=" + location.getLat() + "," + location.getLng() + "&referer=YOUR_QQMAP_KEY");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.tencent.map");
        activity.startActivity(intent);
    }

    //高德地图
    private static void gotoAMap(Activity activity, LocationData location) {
        //获取目的地的经纬度和目的地的名称
        Uri uri = Uri.parse("amapuri://route/plan/?dlat=" + location.getLat() + "&dlon=" + location.getLng() + "&dname=" + (TextUtils.isEmpty(location.getAddress()) || "无".equals(location.getAddress()) ? "目的地" : location.getAddress()) + "&dev=0&t=0");
        //点击打开高德地图并开始导航
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Restricting the intent to this package keeps any other app that handles the scheme from
        // receiving it.
        intent.setPackage("com.autonavi.minimap");
        activity.startActivity(intent);
    }

    //百度地图
    private static void gotoBaiduMap(Activity activity, LocationData location) {
        try {
            // Unlike the other two, this intent sets no action, only data and package.
            Uri uri = Uri.parse("baidumap://map/direction?destination=" + location.getLat() + "," + location.getLng() + "&coord_type=bd09ll" + "&mode=driving");
            Intent intent = new Intent();
            intent.setPackage("com.baidu.BaiduMap");
            intent.setData(uri);
            activity.startActivity(intent);
        } catch (Exception e) {
        }
    }

    private static boolean isInstallPackage(String packageName) {
        // Fallback check that treats a package as installed when its private data directory path
        // exists.
        return new File("/data/data/" + packageName).exists();
    }

    private static boolean isAppInstalled(String packageName) {
        PackageInfo packageInfo = null;
        try {
            // Flags 0 asks only for basic package info. An unknown package throws
            // NameNotFoundException, which is logged and leaves packageInfo null, so the directory
            // check decides.
            packageInfo = BaseApplication.getContext()
                    .getPackageManager()
                    .getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return isInstallPackage(packageName);
        } else {
            return true;
        }
    }

    /**
     * Callback attached to one dialog entry, run when that entry is tapped.
     */
    public interface NaviResult{
        void onClick();
    }
}

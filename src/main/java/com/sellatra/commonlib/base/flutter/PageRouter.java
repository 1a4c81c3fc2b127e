/*
 * Opens Flutter pages through FlutterBoost by page name, passing an argument map and a request
 * code.
 */
package com.sellatra.commonlib.base.flutter;

import android.content.Context;
import android.util.Log;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;

import java.util.HashMap;
import java.util.Map;

public class PageRouter {

    public final static Map<String, String> pageName = new HashMap<String, String>() {
    };


    public static boolean openPageByUrl(Context context, String url, Map params) {
        return openPageByUrl(context, url, params, 0);
    }

    public static boolean openPageByUrl(Context context, String url, Map params, int requestCode) {

        // Everything after the first ? is dropped, so "alarmListPage?id=3" opens "alarmListPage"
        // and only params reach the page.
        String[] split = url.split("\\?");
        url = split[0];
        Log.i("openPageByUrl",url);
        try {
            pageName.containsKey(url);
            final FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                    .pageName(url)
                    .arguments(params)
                    .requestCode(requestCode)//不需要页面回调就填写0
                    .build();
            // Any error while building or opening the route is caught and ignored.
            FlutterBoost.instance().open(options);
        } catch (Throwable e) {
        }
        return false;
    }
}

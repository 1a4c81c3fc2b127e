// Stand-in for the Baidu Map SDK's SDKInitializer: keeps the application context the map stand-ins load images with.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    public static void initialize(Context context) {
        SDKInitializer.context = context.getApplicationContext();
    }

    /** The context given to initialize, or the running application's when initialize was not called. */
    public static Context getContext() {
        if (context != null) return context;
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}

// Stand-in for FlutterBoost's FlutterBoostDelegate: how the app opens native and Flutter pages for FlutterBoost.
package com.idlefish.flutterboost;

public interface FlutterBoostDelegate {
    void pushNativeRoute(FlutterBoostRouteOptions options);

    void pushFlutterRoute(FlutterBoostRouteOptions options);
}

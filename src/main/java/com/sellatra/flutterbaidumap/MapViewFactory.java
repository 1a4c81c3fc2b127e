/*
 * Creates Baidu MapView instances for Flutter platform views and lets Dart drive each view's
 * lifecycle over one method channel. The constructor installs a channel handler that looks up the
 * incoming method name in handlerMap. It runs the matching lambda, or answers notImplemented.
 * Every lambda reads "refId" from the argument map, fetches the MapView from the shared HEAP
 * registry, calls one MapView method and reports success or the exception message. create() stores
 * each new view in HEAP under its platform view id, which is the refId later calls use, and
 * dispose removes that entry and destroys the view.
 */
package com.sellatra.flutterbaidumap;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Dart must create the view through create() before sending lifecycle calls for its id, because
 * the handlers only look views up in HEAP.
 */
class MapViewFactory extends PlatformViewFactory {
    /**
     * Passed to every MapView constructor and to onCreate, in place of the Context that create()
     * receives.
     */
    private Activity activity;
    private BinaryMessenger messenger;

    /**
     * Keys are the map header string followed by a MapView method name, such as header +
     * "onPause". Field initializers run before the constructor body, so every entry exists by the
     * time the channel handler is installed.
     */
    private final Map<String, BaiduMapsPlugin.Handler> handlerMap = new HashMap<String, BaiduMapsPlugin.Handler>() {
        {
            // getMap ==> MapView#getMap
            this.put(BaiduMapsPluginKt.getMapHeader() + "getMap", (args, result) -> {
                @SuppressWarnings("ConstantConditions")
                int refId = (int) ((Map) args).get("refId");
                // A failure inside the MapView call below is caught, printed, and sent to Dart as
                // an error rather than crashing the channel.
                MapView _me = (com.baidu.mapapi.map.MapView) BaiduMapsPluginKt.getHEAP().get(refId);

                if (BaiduMapsPluginKt.getEnableLog()) {
                    Log.d("fluttify-java", "fluttify-java: MapView@" + refId + "::getMap()");
                }

                BaiduMap __result;
                try {
                    __result = _me.getMap();
                } catch (Throwable e) {
                    e.printStackTrace();
                    if (BaiduMapsPluginKt.getEnableLog()) {
                        Log.d("Current HEAP: ", BaiduMapsPluginKt.getHEAP().toString());
                    }
                    // The exception message becomes the error code and may be null; no message or
                    // details are sent.
                    result.error(e.getMessage(), null, null);
                    return;
                }

                @SuppressWarnings("ConstantConditions")
                Integer __refId = null;
                if (__result != null) {
                    __refId = __result.hashCode();
                    BaiduMapsPluginKt.getHEAP().put(__refId, __result);
                }

                // When getMap returned null, nothing is stored and Dart receives null.
                result.success(__refId);
            });

            // onCreate ==> MapView#onCreate
            this.put(BaiduMapsPluginKt.getMapHeader() + "onCreate", (args, result) -> {
                @SuppressWarnings("CodeBlock2Expr")
                android.os.Bundle bundle = (android.os.Bundle) BaiduMapsPluginKt.getHEAP().get(
                        (int) ((Map) args).get("var1")
                );
                int refId = (int) ((Map) args).get("refId");
                MapView _me = (com.baidu.mapapi.map.MapView) BaiduMapsPluginKt.getHEAP().get(refId);

                if (BaiduMapsPluginKt.getEnableLog()) {
                    Log.d("fluttify-java", "fluttify-java: MapView@" + refId + "::onCreate(" + bundle + ")");
                }

                try {
                    // MapViewFactory.this is needed here because inside the anonymous HashMap
                    // subclass a plain this names the map, not the factory.
                    _me.onCreate(MapViewFactory.this.activity, bundle);
                } catch (Throwable e) {
                    e.printStackTrace();
                    if (BaiduMapsPluginKt.getEnableLog()) {
                        Log.d("Current HEAP: ", BaiduMapsPluginKt.getHEAP().toString());
                    }
                    result.error(e.getMessage(), null, null);
                    return;
                }

                // The literal "success" is only an acknowledgement; Dart gets no value from the
                // view.
                result.success("success");
            });

            // onResume ==> MapView#onResume
            this.put(BaiduMapsPluginKt.getMapHeader() + "onResume", (args, result) -> {
                int refId = (int) ((Map) args).get("refId");
                MapView _me = (com.baidu.mapapi.map.MapView) BaiduMapsPluginKt.getHEAP().get(refId);

                if (BaiduMapsPluginKt.getEnableLog()) {
                    Log.d("fluttify-java", "fluttify-java: MapView@" + refId + "::onResume()");
                }

                try {
                    _me.onResume();
                } catch (Throwable e) {
                    e.printStackTrace();
                    if (BaiduMapsPluginKt.getEnableLog()) {
                        Log.d("Current HEAP: ", BaiduMapsPluginKt.getHEAP().toString());
                    }
                    result.error(e.getMessage(), null, null);
                    return;
                }

                result.success("success");
            });

            // onPause ==> MapView#onPause
            this.put(BaiduMapsPluginKt.getMapHeader() + "onPause", (args, result) -> {
                int refId = (int) ((Map) args).get("refId");
                MapView _me = (com.baidu.mapapi.map.MapView) BaiduMapsPluginKt.getHEAP().get(refId);

                if (BaiduMapsPluginKt.getEnableLog()) {
                    Log.d("fluttify-java", "fluttify-java: MapView@" + refId + "::onPause()");
                }

                try {
                    _me.onPause();
                } catch (Throwable e) {
                    e.printStackTrace();
                    if (BaiduMapsPluginKt.getEnableLog()) {
                        Log.d("Current HEAP: ", BaiduMapsPluginKt.getHEAP().toString());
                    }
                    result.error(e.getMessage(), null, null);
                    return;
                }

                result.success("success");
            });

            // onDestroy ==> MapView#onDestroy
            this.put(BaiduMapsPluginKt.getMapHeader() + "onDestroy", (args, result) -> {
                int refId = (int) ((Map) args).get("refId");
                MapView _me = (com.baidu.mapapi.map.MapView) BaiduMapsPluginKt.getHEAP().get(refId);

                if (BaiduMapsPluginKt.getEnableLog()) {
                    Log.d("fluttify-java", "fluttify-java: MapView@" + refId + "::onDestroy()");
                }

                try {
                    _me.onDestroy();
                } catch (Throwable e) {
                    e.printStackTrace();
                    if (BaiduMapsPluginKt.getEnableLog()) {
                        Log.d("Current HEAP: ", BaiduMapsPluginKt.getHEAP().toString());
                    }
                    result.error(e.getMessage(), null, null);
                    return;
                }

                result.success("success");
            });

            // onLowMemory ==> MapView#onLowMemory
            this.put(BaiduMapsPluginKt.getMapHeader() + "onLowMemory", (args, result) -> {
                int refId = (int) ((Map) args).get("refId");
                MapView _me = (com.baidu.mapapi.map.MapView) BaiduMapsPluginKt.getHEAP().get(refId);

                if (BaiduMapsPluginKt.getEnableLog()) {
                    Log.d("fluttify-java", "fluttify-java: MapView@" + refId + "::onLowMemory()");
                }

                result.success("success");
            });

            // onSaveInstanceState ==> MapView#onSaveInstanceState
            this.put(BaiduMapsPluginKt.getMapHeader() + "onSaveInstanceState", (args, result) -> {
                @SuppressWarnings("CodeBlock2Expr")
                android.os.Bundle bundle = (android.os.Bundle) BaiduMapsPluginKt.getHEAP().get(
                        (int) ((Map) args).get("var1")
                );
                int refId = (int) ((Map) args).get("refId");
                MapView _me = (com.baidu.mapapi.map.MapView) BaiduMapsPluginKt.getHEAP().get(refId);

                if (BaiduMapsPluginKt.getEnableLog()) {
                    Log.d("fluttify-java", "fluttify-java: MapView@" + refId + "::onSaveInstanceState(" + bundle + ")");
                }

                try {
                    // The Bundle passed is the HEAP object looked up by "var1", so Dart can reach
                    // it again afterwards by the same id.
                    _me.onSaveInstanceState(bundle);
                } catch (Throwable e) {
                    e.printStackTrace();
                    if (BaiduMapsPluginKt.getEnableLog()) {
                        Log.d("Current HEAP: ", BaiduMapsPluginKt.getHEAP().toString());
                    }
                    result.error(e.getMessage(), null, null);
                    return;
                }

                result.success("success");
            });

            // setVisibility ==> MapView#setVisibility
            this.put(BaiduMapsPluginKt.getMapHeader() + "setVisibility", (args, result) -> {
                // The int goes straight to View.setVisibility, so Dart must send Android's values:
                // 0 visible, 4 invisible, 8 gone.
                int visibility = (int) ((Map) args).get("var1");
                int refId = (int) ((Map) args).get("refId");
                MapView _me = (com.baidu.mapapi.map.MapView) BaiduMapsPluginKt.getHEAP().get(refId);

                if (BaiduMapsPluginKt.getEnableLog()) {
                    Log.d("fluttify-java", "fluttify-java: MapView@" + refId + "::setVisibility(" + visibility + ")");
                }

                try {
                    _me.setVisibility(visibility);
                } catch (Throwable e) {
                    e.printStackTrace();
                    if (BaiduMapsPluginKt.getEnableLog()) {
                        Log.d("Current HEAP: ", BaiduMapsPluginKt.getHEAP().toString());
                    }
                    result.error(e.getMessage(), null, null);
                    return;
                }

                result.success("success");
            });
        }
    };

    MapViewFactory(BinaryMessenger messenger, Activity activity) {
        // StandardMessageCodec decodes creationParams into plain Java collections, which create()
        // casts to Map.
        super(StandardMessageCodec.INSTANCE);
        this.messenger = messenger;
        this.activity = activity;

        // One channel serves all map views, and the refId in each call's arguments selects the
        // view.
        MethodChannel channel = new MethodChannel(messenger, BaiduMapsPluginKt.getMapViewChannel());
        channel.setMethodCallHandler((methodCall, result) -> {
            Map arguments = (Map) methodCall.arguments;

            // The full method name, header prefix included, must match a key exactly; otherwise
            // the call falls through to notImplemented.
            BaiduMapsPlugin.Handler handler = handlerMap.get(methodCall.method);
            if (handler != null) {
                try {
                    handler.call(arguments, result);
                } catch (Exception e) {
                    e.printStackTrace();
                    result.error(e.getMessage(), null, null);
                }
            } else {
                result.notImplemented();
            }
        });
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public PlatformView create(Context context, int viewId, Object creationParams) {
        // The options object must already be in HEAP under the id sent as "var2" in the creation
        // params.
        final com.baidu.mapapi.map.MapView view = new com.baidu.mapapi.map.MapView(
                this.activity,
                (com.baidu.mapapi.map.BaiduMapOptions) BaiduMapsPluginKt.getHEAP().get((int) ((Map) creationParams).get("var2"))
        );
        // Storing the view under viewId makes the platform view id the refId that Dart uses for
        // the lifecycle calls above.
        BaiduMapsPluginKt.getHEAP().put(viewId, view);

        return new PlatformView() {
            @Override
            public View getView() {
                return view;
            }

            @Override
            public void dispose() {
                // Removing the entry first means later channel calls with this id no longer find
                // the destroyed view.
                BaiduMapsPluginKt.getHEAP().remove(viewId);
                view.onDestroy();
            }
        };
    }
}

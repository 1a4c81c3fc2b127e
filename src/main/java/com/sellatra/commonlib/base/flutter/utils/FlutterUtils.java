/*
 * A lazily created holder for one RegisterUtils and one NativeIntent.
 */
package com.sellatra.commonlib.base.flutter.utils;

public class FlutterUtils {

    public RegisterUtils registerUtils;
    public NativeIntent nativeIntent;

    private static FlutterUtils instance;

    /**
     * The first call builds the instance under a class lock; later calls return that same object.
     */
    public static FlutterUtils share() {

        if (instance == null) {

            synchronized (FlutterUtils.class) {

                if (instance == null) {

                    instance = new FlutterUtils();
                }
            }
        }

        return instance;
    }

    private FlutterUtils() {

        registerUtils = new RegisterUtils();
        nativeIntent = new NativeIntent();
    }

}

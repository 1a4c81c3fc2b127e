/*
 * Loads native ksyfix on class load, ignoring failure; declares fixAndroidPCrash.
 */
package com.sellatra.ksy;

public class FixAndroidPCrash {
    static {
        try {
            System.loadLibrary("ksyfix");
        } catch (Throwable e) {

        }
    }

    public native static void fixAndroidPCrash();
}

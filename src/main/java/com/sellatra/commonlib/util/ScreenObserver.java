/*
 * Reports screen on, screen off and unlock to a single listener through a broadcast receiver
 * registered on the given context. requestScreenStateUpdate sets the listener, registers the
 * receiver once and reports at once whether the screen is on; stopScreenStateUpdate unregisters
 * the receiver and drops the listener, and it has to run before the context is destroyed so the
 * receiver is not left registered.
 */
package com.sellatra.commonlib.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

/**
 * 屏幕状态监听: screen on, off and unlocked (user present).
 */
public class ScreenObserver {
    private final Context context;
    private ScreenStateListener listener;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive with no listener set are ignored.
            if (listener == null) return;
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                listener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                listener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                listener.onUserPresent();
            }
        }
    };
    /**
     * Stops a second registration, and stops a call to unregisterReceiver for a receiver that is
     * not registered, which would throw IllegalArgumentException.
     */
    private boolean registered;

    public ScreenObserver(Context context) {
        this.context = context;
    }

    /** Starts listening and reports the present state at once. */
    public void requestScreenStateUpdate(ScreenStateListener listener) {
        this.listener = listener;
        if (!registered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            context.registerReceiver(receiver, filter);
            registered = true;
        }
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm != null && listener != null) {
            // isInteractive gives the present state, because the screen broadcasts come only when
            // the state changes.
            if (pm.isInteractive()) listener.onScreenOn();
            else listener.onScreenOff();
        }
    }

    public void stopScreenStateUpdate() {
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
        listener = null;
    }

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }
}

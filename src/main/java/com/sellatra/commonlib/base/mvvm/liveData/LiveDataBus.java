package com.sellatra.commonlib.base.mvvm.liveData;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * Named LiveData channels shared across the app: with(key) gives the same MutableLiveData for the
 * same key, so one screen posts and another observes. Values of any type travel on a channel, and
 * the observer casts them. Reached as LiveDataBus.share() or LiveDataBus.Companion.share().
 */
public class LiveDataBus {

    public static final Companion Companion = new Companion();

    private static LiveDataBus instance;
    private final Map<String, MutableLiveData> bus = new HashMap<>();

    public static final class Companion {
        public LiveDataBus share() {
            return LiveDataBus.share();
        }
    }

    public static synchronized LiveDataBus share() {
        if (instance == null) {
            instance = new LiveDataBus();
        }
        return instance;
    }

    public synchronized MutableLiveData with(String key) {
        MutableLiveData liveData = bus.get(key);
        if (liveData == null) {
            liveData = new MutableLiveData();
            bus.put(key, liveData);
        }
        return liveData;
    }
}

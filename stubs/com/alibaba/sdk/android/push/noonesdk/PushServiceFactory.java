// Stand-in for the Aliyun push SDK's PushServiceFactory and its CloudPushService. No push server exists here:
// register() succeeds on the main thread with a device id made on this device (stable for the app on it), and the
// push channel switch only keeps its state; messages come only as described in PushEvents.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.alibaba.sdk.android.push.CommonCallback;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PushServiceFactory {
    private static final CloudPushService SERVICE = new CloudPushService();

    public static void init(Context context) {
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }

    public static class CloudPushService {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private String deviceId;
        private boolean channelOn = true;

        public void register(Context context, final CommonCallback callback) {
            Context app = context.getApplicationContext();
            String androidId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
            deviceId = UUID.nameUUIDFromBytes((app.getPackageName() + "/" + androidId).getBytes(StandardCharsets.UTF_8))
                    .toString().replace("-", "");
            if (callback != null) handler.post(() -> callback.onSuccess("success"));
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void turnOnPushChannel(CommonCallback callback) {
            channelOn = true;
            if (callback != null) callback.onSuccess("success");
        }

        public void turnOffPushChannel(CommonCallback callback) {
            channelOn = false;
            if (callback != null) callback.onSuccess("success");
        }
    }
}

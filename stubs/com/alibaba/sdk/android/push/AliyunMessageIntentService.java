// Stand-in for the Aliyun push SDK's AliyunMessageIntentService: an IntentService that turns a push event (see
// PushEvents) into the matching callback. No push service runs here, so events come only from such intents.
package com.alibaba.sdk.android.push;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

public abstract class AliyunMessageIntentService extends IntentService {
    public AliyunMessageIntentService() {
        super("AliyunMessageIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        PushEvents.dispatch(this, intent, new PushEvents.Callbacks() {
            public void notification(Context c, String title, String summary, Map<String, String> extra) {
                onNotification(c, title, summary, extra);
            }

            public void message(Context c, CPushMessage message) {
                onMessage(c, message);
            }

            public void opened(Context c, String title, String summary, String extra) {
                onNotificationOpened(c, title, summary, extra);
            }

            public void clickedWithNoAction(Context c, String title, String summary, String extra) {
                onNotificationClickedWithNoAction(c, title, summary, extra);
            }

            public void removed(Context c, String messageId) {
                onNotificationRemoved(c, messageId);
            }
        });
    }

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onMessage(Context context, CPushMessage message);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationRemoved(Context context, String messageId);

    /**
     * The callbacks handed to PushEvents map five events and none of them to this method, whereas
     * the SDK's receiver calls it for a notification that arrives while the app is in front.
     */
    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary,
                                                        Map<String, String> extraMap, int openType, String openActivity, String openUrl);
}

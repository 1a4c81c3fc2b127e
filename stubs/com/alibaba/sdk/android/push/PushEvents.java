// Part of the Aliyun push SDK stand-in (no push service here): the broadcast/intent form in which a push event is
// handed to MessageReceiver or AliyunMessageIntentService. The action names the callback; the extras "title",
// "summary", "extraMap" (JSON text), "messageId", "content" carry its arguments.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class PushEvents {
    static final String NOTIFICATION = "com.alibaba.sdk.android.push.NOTIFICATION";
    static final String MESSAGE = "com.alibaba.sdk.android.push.MESSAGE";
    static final String OPENED = "com.alibaba.sdk.android.push.NOTIFICATION_OPENED";
    static final String CLICKED_NO_ACTION = "com.alibaba.sdk.android.push.NOTIFICATION_CLICKED_NO_ACTION";
    static final String REMOVED = "com.alibaba.sdk.android.push.NOTIFICATION_REMOVED";

    interface Callbacks {
        void notification(Context c, String title, String summary, Map<String, String> extra);

        void message(Context c, CPushMessage message);

        void opened(Context c, String title, String summary, String extra);

        void clickedWithNoAction(Context c, String title, String summary, String extra);

        void removed(Context c, String messageId);
    }

    static void dispatch(Context context, Intent intent, Callbacks callbacks) {
        if (intent == null || intent.getAction() == null) return;
        String title = intent.getStringExtra("title"), summary = intent.getStringExtra("summary");
        String extra = intent.getStringExtra("extraMap");
        switch (intent.getAction()) {
            case NOTIFICATION:
                callbacks.notification(context, title, summary, toMap(extra));
                break;
            case MESSAGE:
                callbacks.message(context, new CPushMessage(title, intent.getStringExtra("content")));
                break;
            case OPENED:
                callbacks.opened(context, title, summary, extra);
                break;
            case CLICKED_NO_ACTION:
                callbacks.clickedWithNoAction(context, title, summary, extra);
                break;
            case REMOVED:
                callbacks.removed(context, intent.getStringExtra("messageId"));
                break;
            default:
                break;
        }
    }

    private static Map<String, String> toMap(String json) {
        if (json == null) return null;
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject o = new JSONObject(json);
            for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
                String k = keys.next();
                map.put(k, o.optString(k));
            }
        } catch (Exception e) {
            return null;
        }
        return map;
    }
}

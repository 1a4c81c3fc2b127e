/*
 * Handles the same Aliyun push callbacks as a broadcast receiver. A notification arrival logs each
 * extra key-value pair, or a note when there are none. Other callbacks only log, except a
 * notification open, which routes through PushMessageIntentService.pushPage, so both entry points
 * open the same page.
 */
package cn.melrolin.tfblue.common.push.ali;

import android.content.Context;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.sellatra.commonlib.util.DLog;

import java.util.Map;

public class PushMessageReceiver extends MessageReceiver {
	public static final String REC_TAG = "PushMessageReceiver";
	@Override
	public void onNotification(Context context, String title, String summary,
			Map<String, String> extraMap) {
		// The map is null-checked before iterating; a null map logs a note instead.
		if (extraMap != null) {
			// 示例：透传的message和扩展键值对。
			for (Map.Entry<String, String> entry : extraMap.entrySet()) {
				DLog.e(REC_TAG, "@Get diy param : Key=" + entry.getKey() + " , Value=" + entry.getValue());
			}
		} else {
			DLog.e(REC_TAG, "@收到通知 && 自定义消息为空");
		}
		DLog.e(REC_TAG, "收到一条推送通知 ： " + title + ", summary:" + summary);
	}

	@Override
	protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
		DLog.e(REC_TAG, "onNotificationReceivedInApp ： " + " : " +  title + " : " + summary  + "  " + extraMap + " : " + openType + " : " + openActivity + " : " + openUrl);
	}

	@Override
	public void onMessage(Context context, CPushMessage cPushMessage) {
		DLog.e(REC_TAG, "收到一条推送消息 ： " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
	}
	@Override
	public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
		DLog.e(REC_TAG, "onNotificationOpened ：  : " + title + " : " + summary + " : " + extraMap);
		// This uses the shared static router, so the receiver and the intent service pick pages
		// the same way.
		PushMessageIntentService.pushPage(context,extraMap);
	}

	@Override
	public void onNotificationRemoved(Context context, String messageId) {
		DLog.e(REC_TAG, "onNotificationRemoved ： " + messageId);
	}

	@Override
	protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
		// This only logs; a click without an action opens no page here.
		DLog.e(REC_TAG, "onNotificationClickedWithNoAction ：  : " + title + " : " + summary + " : " + extraMap);
	}
}

/*
 * Receives Aliyun push SDK callbacks as an intent service. Every callback only logs, except a
 * notification open, which passes its extras string to pushPage. pushPage parses that JSON, maps
 * the path of its "url" entry to a page and opens it, and posts its "data" entry as a Uri on the
 * "push" LiveDataBus channel. PushMessageReceiver calls the same pushPage, so both entry points
 * route alike.
 */
package cn.melrolin.tfblue.common.push.ali;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.sellatra.commonlib.base.flutter.utils.FlutterUtils;
import com.sellatra.commonlib.base.mvvm.liveData.LiveDataBus;
import com.sellatra.commonlib.util.DLog;
import com.sellatra.commonlib.util.GsonUtils;
import com.sellatra.commonlib.util.SysUtil;

import java.util.Map;

public class PushMessageIntentService extends AliyunMessageIntentService {
	public static final String REC_TAG = "PushMessageReceiver PushMessageIntentService";
	@Override
	protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
		DLog.e(REC_TAG, "收到一条推送通知 ： " + title + ", summary:" + summary);
	}
	@Override
	protected void onMessage(Context context, CPushMessage cPushMessage) {
		DLog.e(REC_TAG, "收到一条推送消息 ： " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
	}
	@Override
	protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
		DLog.e(REC_TAG, "onNotificationOpened ：  : " + title + " : " + summary + " : " + extraMap);
		// Only this callback navigates; a click with no action just logs.
		pushPage(context,extraMap);
	}

	@Override
	protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
		DLog.e(REC_TAG, "onNotificationClickedWithNoAction ：  : " + title + " : " + summary + " : " + extraMap);
	}
	@Override
	protected void onNotificationRemoved(Context context, String messageId) {
		DLog.e(REC_TAG, "onNotificationRemoved ： " + messageId);
	}
	@Override
	protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
		DLog.e(REC_TAG, "onNotificationReceivedInApp ： " + " : " +  title + " : " + summary  + "  " + extraMap + " : " + openType + " : " + openActivity + " : " + openUrl);
	}

	public static void pushPage(Context context,String extraMap){
		// When the parse gives null, nothing is opened or posted.
		Map extraMapObj = GsonUtils.getMap(extraMap);
		if (extraMapObj != null) {
			if (extraMapObj.containsKey("url")) {
				// String.valueOf turns a non-string value into its text and a null value into
				// "null".
				Uri uri = Uri.parse(String.valueOf(extraMapObj.get("url")));
				String id = uri.getQueryParameter("id");
				// isPush stays 0 when the query has no isPush parameter.
				int isPush = 0;
				if (uri.getQueryParameter("isPush") != null) {
					isPush = SysUtil.stringToInt(uri.getQueryParameter("isPush"));
				}
				String pageName = uri.getPath() != null ? uri.getPath().replace("/", "") : "";
				// Pages are grouped by argument. These two list pages and carInOutListPage get an
				// empty string, the three detail pages get the id as an int, and the two vehicle
				// management pages get the isPush flag.
				if (SysUtil.equals(pageName, FlutterUtils.share().nativeIntent.waybillManagementPage) || SysUtil.equals(pageName, FlutterUtils.share().nativeIntent.takeoverListPage)) {
					FlutterUtils.share().nativeIntent.gotoPage(context, pageName, "", true, true);
				} else if (SysUtil.equals(pageName, FlutterUtils.share().nativeIntent.userAuditDetails)) {
					FlutterUtils.share().nativeIntent.gotoPage(context, pageName, SysUtil.stringToInt(id), true, true);
				} else if (SysUtil.equals(pageName, FlutterUtils.share().nativeIntent.WaybillCertificatePage)) {
					FlutterUtils.share().nativeIntent.gotoPage(context, pageName, SysUtil.stringToInt(id), true, true);
				} else if (SysUtil.equals(pageName, FlutterUtils.share().nativeIntent.alarmDetailPage)) {
					FlutterUtils.share().nativeIntent.gotoPage(context, pageName, SysUtil.stringToInt(id), true, true);
				} else if (SysUtil.equals(pageName, FlutterUtils.share().nativeIntent.carInOutListPage)) {
					FlutterUtils.share().nativeIntent.gotoPage(context, pageName, "", true, true);
				} else if (SysUtil.equals(pageName, FlutterUtils.share().nativeIntent.carManagement)) {
					FlutterUtils.share().nativeIntent.gotoPage(context, pageName, isPush, true, true);
				} else if (SysUtil.equals(pageName, FlutterUtils.share().nativeIntent.carManagementYq)) {
					FlutterUtils.share().nativeIntent.gotoPage(context, pageName, isPush, true, true);
				} else {
					// Any other page opens only when the url starts with this scheme and host, by
					// firing a VIEW intent for it. Other urls open nothing.
					if (uri.toString().startsWith("tfblue://cn.melrolin.push")) {
						//flutter跳转指定页
						Intent shortcutIntent = new Intent("android.intent.action.VIEW", uri);
						// The context here can be a service or a receiver, so a new task is needed
						// to start an activity.
						shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(shortcutIntent);
					}
				}
			}

			// This is separate from the url branch: a payload may carry both, and data is posted
			// even when no page opens.
			if (extraMapObj.containsKey("data")) {
				// postValue may be called off the main thread; observers get the latest posted
				// value on the main thread.
				LiveDataBus.Companion.share().with("push").postValue(Uri.parse(String.valueOf(extraMapObj.get("data"))));
			}
		}
	}

}

/*
 * Builds and fires Android intents for the rest of the app: it starts activities, services and
 * Flutter pages, sends global and local broadcasts, opens a media folder and places phone calls.
 * The activity starters write a Serializable payload under "intent_data" and a type string under
 * "intent_type", and getIntentData and getIntentType read those same keys back in the started
 * Activity. Any starter may add FLAG_ACTIVITY_NEW_TASK, depending on
 * KayoUtils.BaseApplicationContext. Services and broadcasts first swap the given context for the
 * one KayoUtils.getContext returns. Some broadcasts are sent only when SharedUtils.getUrlKey is
 * non-empty.
 */
package com.sellatra.commonlib.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sellatra.commonlib.base.BaseApplication;
import com.sellatra.commonlib.base.flutter.utils.FlutterUtils;
import com.sellatra.commonlib.enums.Define;
import com.sellatra.commonlib.util.auth.PermissionsUtils;
import com.sellatra.commonlib.util.files.OpenFileUtils;

import java.io.File;
import java.io.Serializable;

public class IntentUtils
{

    /**
     * Each of these string constants holds its own field name as its value. They are public static
     * but not final, so any code can reassign them.
     */
    public static String SITE_ALARM_OLD_ASSIGN = "SITE_ALARM_OLD_ASSIGN";
    public static String SITE_ALARM_OLD_DOUBLE_ASSIGN = "SITE_ALARM_OLD_DOUBLE_ASSIGN";
    public static String SITE_ALARM_OLD_DEAL = "SITE_ALARM_OLD_DEAL";
    public static String SITE_ALARM_OLD_CHECK = "SITE_ALARM_OLD_CHECK";
    public static String SITE_ALARM_OLD_CLOSE_NEXT = "SITE_ALARM_OLD_CLOSE_NEXT";
    public static String SITE_ALARM_OLD_CLOSE = "SITE_ALARM_OLD_CLOSE";
    public static String SITE_ALARM_OLD_CHANGE = "SITE_ALARM_OLD_CHANGE";
    public static String SITE_ALARM_OLD_AUDITION = "SITE_ALARM_OLD_AUDITION";

    public static String URBAN_SITE_PENDING = "URBAN_SITE_PENDING";
    public static String URBAN_QUESTION_REPORT = "URBAN_QUESTION_REPORT";
    public static String URBAN_TIME_CHANGES = "URBAN_TIME_CHANGES";
    public static String URBAN_LIST_APPLICATION = "URBAN_LIST_APPLICATION";
    public static String URBAN_ASSIGN_CHECK = "URBAN_ASSIGN_CHECK";
    public static String URBAN_DAILY_CAT = "URBAN_DAILY_CAT";

    public static String SITE_PM_ALARM = "SITE_PM_ALARM";
    public static String SITE_FORM_ASSIGN_CHECK = "SITE_FORM_ASSIGN_CHECK";
    public static String SITE_FORM_TWO_CHECK = "SITE_FORM_TWO_CHECK";
    public static String SITE_EMERGENCY_RESPONSE = "SITE_EMERGENCY_RESPONSE";
    public static String SITE_DAILY_CAT = "SITE_DAILY_CAT";



    /**
     * The NEW_TASK flag is added only when KayoUtils.BaseApplicationContext is true for the given
     * context. A null intentType leaves out the "intent_type" extra, and getIntentType then
     * returns "".
     */
    public static void startActivity(Context context, Class tClass, String intentType) {
        Intent intent = new Intent(context,tClass);
        if(KayoUtils.BaseApplicationContext(context)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if(intentType!=null){
            intent.putExtra("intent_type",intentType);
        }
        context.startActivity(intent);
    }

    /**
     * Uses setFlags rather than addFlags, so the intent ends up with exactly CLEAR_TASK|NEW_TASK
     * and the existing task is cleared under the new activity. Passing addTask true forces this
     * even when the context check is false.
     */
    public static void startActivity(boolean addTask,Context context, Class tClass, String intentType) {
        Intent intent = new Intent(context,tClass);
        if(KayoUtils.BaseApplicationContext(context) || addTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK| Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if(intentType!=null){
            intent.putExtra("intent_type",intentType);
        }
        context.startActivity(intent);
    }



    /**
     * A null data or intentType leaves out that extra, so the receiver sees null from
     * getIntentData in the first case and "" from getIntentType in the second.
     */
    public static void startActivity(Context context, Class tClass, Serializable data, String intentType) {
        Intent intent = new Intent(context,tClass);
        if(KayoUtils.BaseApplicationContext(context)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if(data!=null){
            intent.putExtra("intent_data",data);
        }
        if(intentType!=null){
            intent.putExtra("intent_type",intentType);
        }
        context.startActivity(intent);
    }

    /**
     * The request code is passed through to startActivityForResult unchanged, so the caller's
     * onActivityResult gets the same code back.
     */
    public static void startActivityFroResult(Activity context,Class tClass,int requestCode,Serializable data,String intentType){
        Intent intent = new Intent(context,tClass);
        if(KayoUtils.BaseApplicationContext(context)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if(data!=null){
            intent.putExtra("intent_data",data);
        }
        if(intentType!=null){
            intent.putExtra("intent_type",intentType);
        }
        context.startActivityForResult(intent,requestCode);
    }

    public static void startActivity(Context context, Class tClass, Serializable data) {
        Intent intent = new Intent(context,tClass);
        if(KayoUtils.BaseApplicationContext(context)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if(data!=null){
            intent.putExtra("intent_data",data);
        }
        context.startActivity(intent);
    }



    /**
     * The flag check and the intent both use fragment.getActivity(), but the launch goes through
     * the fragment itself.
     */
    public static void startActivity(Fragment fragment, Class tClass, String intentType) {
        Intent intent = new Intent(fragment.getActivity(),tClass);
        if(KayoUtils.BaseApplicationContext(fragment.getActivity())) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if(intentType!=null){
            intent.putExtra("intent_type",intentType);
        }
        fragment.startActivity(intent);
    }




    public static void startActivity(Fragment fragment, Class tClass, Serializable data, String intentType) {
        Intent intent = new Intent(fragment.getActivity(),tClass);
        if(KayoUtils.BaseApplicationContext(fragment.getActivity())) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if(data!=null){
            intent.putExtra("intent_data",data);
        }
        if(intentType!=null){
            intent.putExtra("intent_type",intentType);
        }
        fragment.startActivity(intent);
    }

    /**
     * Because the launch goes through the fragment, the result comes back to the fragment's
     * onActivityResult under requestCode.
     */
    public static void startActivityFroResult(Fragment fragment, Class tClass, int requestCode, Serializable data, String intentType){
        Intent intent = new Intent(fragment.getActivity(),tClass);
        if(KayoUtils.BaseApplicationContext(fragment.getActivity())) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if(data!=null){
            intent.putExtra("intent_data",data);
        }
        if(intentType!=null){
            intent.putExtra("intent_type",intentType);
        }
        fragment.startActivityForResult(intent,requestCode);
    }


    public static void startActivity(Fragment fragment, Class tClass, Serializable data) {
        Intent intent = new Intent(fragment.getActivity(),tClass);
        if(KayoUtils.BaseApplicationContext(fragment.getActivity())) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if(data!=null){
            intent.putExtra("intent_data",data);
        }
        fragment.startActivity(intent);
    }


    /**
     * getSerializableExtra returns null when "intent_data" was never put, so callers must cast the
     * result and check it for null.
     */
    public static Object getIntentData(Activity activity){
        return (Object)activity.getIntent().getSerializableExtra("intent_data");
    }

    /**
     * Returns "" only when the intent has no extras at all. If extras exist but have no
     * "intent_type", Bundle.get returns null. A value that is not a String makes the cast throw.
     */
    public static String getIntentType(Activity activity){
        String type="";
        Bundle bundle=activity.getIntent().getExtras();
        if(bundle !=null){
            type=(String)bundle.get("intent_type");
        }
        return type;
    }


    /**
     * Whatever KayoUtils.getContext returns is used both to build the component intent and to
     * start the service.
     */
    public static void startService(Context context, Class tClass){
        context = KayoUtils.getContext(context);
        Intent intent = new Intent(context,tClass);
        context.startService(intent);
    }

    /**
     * Stopping builds the same explicit component intent as startService, so the two calls must be
     * given the same class.
     */
    public static void stopService(Context context, Class tClass){
        context = KayoUtils.getContext(context);
        Intent intent = new Intent(context,tClass);
        context.stopService(intent);
    }

    public static void gotoFlutterPage(Context context,String vn,Object map){

        FlutterUtils.share().nativeIntent.gotoPage(context,vn,map,true,true);

    }




    /**
     * These three broadcasts are skipped when SysUtil.isEmpty reports SharedUtils.getUrlKey as
     * empty.
     */
    public static void sendBroadcastQueryNewVer(Context context){
        if(!SysUtil.isEmpty(SharedUtils.getUrlKey())) {
            sendBroadcast(context, Define.BROADCAST_QUERY_APP_VER_NEW);
        }
    }
    public static void sendBroadcastUploadToken(Context context){
        if(!SysUtil.isEmpty(SharedUtils.getUrlKey())) {
            sendBroadcast(context, Define.BROADCAST_UPLOAD_TOKEN);
        }
    }
    public static void sendBroadcastLoginChat(Context context){
        if(!SysUtil.isEmpty(SharedUtils.getUrlKey())) {
            sendBroadcast(context, Define.BROADCAST_LOGIN_CHAT);
        }
    }
    /**
     * context.sendBroadcast sends a system-wide broadcast. The sendBroadcastLocal variants go
     * through LocalBroadcastManager, which delivers only to receivers registered with it inside
     * this process.
     */
    public static void sendBroadcast(Context context,String action){
        context = KayoUtils.getContext(context);
        Intent mReceiverIntent=new Intent(action);
        context.sendBroadcast(mReceiverIntent);
    }
    /**
     * The type string travels under the extra key "data". Receivers must read that key, not
     * "intent_type".
     */
    public static void sendBroadcast(Context context,String action,String type){
        context = KayoUtils.getContext(context);
        Intent mReceiverIntent=new Intent(action);
        mReceiverIntent.putExtra("data",type);
        context.sendBroadcast(mReceiverIntent);
    }
    public static void sendBroadcastLocal(Context context,String action){
        context = KayoUtils.getContext(context);
        Intent mReceiverIntent=new Intent(action);
        LocalBroadcastManager.getInstance(context).sendBroadcast(mReceiverIntent);
    }
    public static void sendBroadcastLocal(Context context,String action,String type){
        context = KayoUtils.getContext(context);
        Intent mReceiverIntent=new Intent(action);
        mReceiverIntent.putExtra("data",type);
        LocalBroadcastManager.getInstance(context).sendBroadcast(mReceiverIntent);
    }
    /**
     * Adds "msg" next to the "data" extra. Both are put even when null, so receivers may get null
     * for either.
     */
    public static void sendShowDialogBroadcast(Context context, String action, String type, String msg){
        context = KayoUtils.getContext(context);
        Intent mReceiverIntent=new Intent(action);
        mReceiverIntent.putExtra("data",type);
        mReceiverIntent.putExtra("msg",msg);
        context.sendBroadcast(mReceiverIntent);
    }
    /**
     * The next four wrappers send their Define action without an extra and without the URL-key
     * check.
     */
    public static void sendBroadcastNetOk(Context context){
        sendBroadcast(context,Define.BROADCAST_NET_WORK_OK);
    }
    public static void sendBroadcastNetNok(Context context){
        sendBroadcast(context,Define.BROADCAST_NET_WORK_NOK);
    }
    public static void sendBroadcastLoginOther(Context context){
        sendBroadcast(context,Define.BROADCAST_LOGIN_OTHER_DEVICE);
    }
    public static void sendBroadcastGotoLogin(Context context){
        sendBroadcast(context,Define.BROADCAST_LOGOUT);
    }


    /**
     * The folder path is the public DCIM directory plus "slw/". When that folder does not exist,
     * the method returns without any message. Otherwise it hands the folder to
     * OpenFileUtils.openFile.
     */
    public static void openVideoImgFiles(Activity activity) {
        String strURLtmp = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath()+"/"+"slw/";
        File fileTmp = new File(strURLtmp);
        if(!fileTmp.exists()){
            return;
        }
        OpenFileUtils.openFile(activity,fileTmp);
    }


    /**
     * A null number is turned into "" so the replace call below cannot throw. The call itself
     * happens only inside the permission callback.
     */
    public static void callPhone(Activity activity,String phoneStr){
        if(phoneStr==null){
            phoneStr="";
        }
        final String finalPhoneStr = phoneStr;
        PermissionsUtils.request(activity, "拨打电话，需要获取拨打电话的权限", new PermissionsUtils.PermissionsCallback() {
            @Override
            public void onAccept() {//同意授权直接打电话
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                // All spaces are removed before the number is parsed, so "138 0000 0000" becomes
                // "tel:13800000000". ACTION_CALL dials right away, which is why CALL_PHONE is
                // requested first.
                intent.setData(Uri.parse("tel:" + finalPhoneStr.replace(" ","")));
                // With no activity the app context from BaseApplication is used, and NEW_TASK is
                // added because an activity is being started from outside an Activity.
                if(activity!=null){
                    activity.startActivity(intent);
                }else{
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApplication.Companion.getContext().startActivity(intent);
                }
            }

            @Override
            public void onRefused() {
                // When the permission is refused, only a long toast is shown, built with the
                // activity as its context, and no call is attempted.
                Toast.makeText(activity, "需要开去通话权限", Toast.LENGTH_LONG).show();
            }
        },Manifest.permission.CALL_PHONE);

    }

}

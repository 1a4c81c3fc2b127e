/*
 * Bridges a Flutter method channel to the Android side of the app: each incoming call name is
 * matched in one switch and either answered at once with stored host, user or environment values,
 * or used to ask for permissions, launch native screens through ARouter, or start location and
 * video capture. Answers are given in one of three ways: synchronously with result.success, later
 * from inside a permission or location callback, or by handing the result to another component.
 * That last group stores the result in the static flutterResult field, which every such call
 * overwrites, so only the most recent pending call is held there. Several screens also receive
 * their input through static fields on ARouterPath.Map that are assigned just before navigation.
 */
package com.sellatra.commonlib.base.flutter.utils.plugin;

import android.Manifest;
import android.graphics.Color;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sellatra.commonlib.activity.RecorderVideoActivity2;
import com.sellatra.commonlib.base.BaseApplication;
import com.sellatra.commonlib.base.db.TaskDB;
import com.sellatra.commonlib.base.router.ARouterIntent;
import com.sellatra.commonlib.base.router.ARouterPath;
import com.sellatra.commonlib.bean.blue.BlueSisterData;
import com.sellatra.commonlib.bean.homepage.AlarmOrVideo;
import com.sellatra.commonlib.bean.old.LocationData;
import com.sellatra.commonlib.bean.urban.car.CarMapData;
import com.sellatra.commonlib.bean.urban.pendingcheck.UrbanSitePendingInstance;
import com.sellatra.commonlib.bean.urban.supervise.SuperviseData;
import com.sellatra.commonlib.bean.user.UserInfo;
import com.sellatra.commonlib.bean.wj.alarm.MapAlarmBean;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.BaseViewUtils;
import com.sellatra.commonlib.util.DLog;
import com.sellatra.commonlib.util.GsonUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SharedUtils;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.ToastUtils;
import com.sellatra.commonlib.util.auth.PermissionsUtils;
import com.sellatra.commonlib.util.http.HttpUtil;
import com.sellatra.commonlib.util.map.LocationUtils;
import com.sellatra.commonlib.widget.dialog.PatrolOptionsDialog;
import com.sellatra.commonlib.widget.wx.LocationMapData;
import com.sellatra.commonlib.widget.wx.WxLocationActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PluginShared extends PluginBase {
    /**
     * Shared across all instances because it is static; it is assigned by the branches that open a
     * screen without answering, and each new assignment replaces whatever result was stored
     * before.
     */
    public static MethodChannel.Result flutterResult;
    /**
     * Names the method channel; the Dart side must use this exact string for its calls to reach
     * onMethodCall.
     */
    @Override
    public String channelMethod() {
        return "cn.melrolin.tfblue/sharedUtils";
    }

    @Override
    public String channelEvent() {
        return null;
    }

    @Override
    public void onMethodCall(MethodCall call, final MethodChannel.Result result) {
        // Read once before the switch so every getter branch below can hand the caller's fallback
        // to the inherited getString helper together with the stored value.
        Object defaultValue = call.argument("defaultValue");
        switch (call.method) {
            case "getHostSky":
                result.success(getString(KayoUtils.getHostSky(), defaultValue));
                break;
            case "getHostLocationName":
                DLog.e("PluginShared", KayoUtils.getCDName() + "");
                result.success(getString(KayoUtils.getCDName(), defaultValue));
                break;
            case "getHostTFBlue":
                result.success(getString(KayoUtils.getHostTFBlue(), defaultValue));
                break;
            case "getHostTicket":
                result.success(getString(KayoUtils.getHostTicket(), defaultValue));
                break;
            case "permissionCamera":
                // The reply is sent asynchronously from the callback, not before break, so the
                // Dart future completes with true only after both the camera and storage
                // permissions are granted, and with false after a refusal.
                PermissionsUtils.request(activity, "需要相机和文件权限，才能拍摄照片", new PermissionsUtils.PermissionsCallback() {
                    @Override
                    public void onAccept() {
                        result.success(true);
                    }

                    @Override
                    public void onRefused() {
                        Toast.makeText(activity, "需要相机和文件权限，才能拍摄照片", Toast.LENGTH_LONG).show();
                        result.success(false);
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case "getHostFlow":
                result.success(getString(KayoUtils.getHostFLow(), defaultValue));
                break;
            case "getHostFile":
                DLog.e("PluginShared", KayoUtils.getHostFile() + "");
                result.success(getString(KayoUtils.getHostFile(), defaultValue));
                break;
            case "getUserId":
                result.success(getString(SharedUtils.getUserId(), defaultValue));
                break;
            case "getUserKey":
                result.success(getString(SharedUtils.getUrlKey(), defaultValue));
                break;
            case "getUserPhone":
                result.success(getString(SharedUtils.getUserPhone(), defaultValue));
                break;
            case "getUserRole":
                result.success(getString(SharedUtils.getUserRole(), defaultValue));
                break;
            case "getUserAreaId":
                result.success(getString(SharedUtils.getUserAreaId(), defaultValue));
                break;
            case "getUserAreaName":
                result.success(getString(SharedUtils.getUserAreaName(), defaultValue));
                break;
            case "getUserRoleName":
                result.success(getString(SharedUtils.getUserRoleName(), defaultValue));
                break;
            case "getTicketRecivingStartListData":
                result.success(SharedUtils.getTicketRecivingStartListData());
                break;
            case "setTicketRecivingStartListData":
                // Only a String payload is stored; any other type is ignored, yet the call is
                // still answered with an empty string so the Dart side is not left waiting.
                Object listData = call.argument("data");
                if (listData instanceof String)
                    SharedUtils.setTicketRecivingStartListData((String) listData);
                result.success("");
                break;
            case "userCarNum":
                // Answers with the stored car number only when the user is a transport driver, and
                // with an empty string for every other user.
                result.success(KayoUtils.userTransDriver() ? SharedUtils.getDriverCarNo() : "");
                break;
            case "getUserInfo":
                UserInfo userInfo = TaskDB.getInstance().userInfoTable.getUserInfo();
                // The access control list is taken from shared storage and attached before
                // serialising, and only when a user row exists in the database.
                if (userInfo != null) userInfo.setAccessControlList(SharedUtils.getAuths());
                result.success(GsonUtils.toJson(userInfo));
                break;

            case "userFlutterBoost":
                result.success(KayoUtils.useFlutterBoost());
                break;
            case "loginFailure":
                HttpUtil.sendBroadcastLoginOther();
                result.success("");
                break;
            case "getOsVersion":
                result.success(getString(KayoUtils.getOsInfo(), defaultValue));
                break;
            case "darkStatus":
                // The helper is asked for a dark status bar first, and the window colour is then
                // made transparent; that second step runs only when both the activity and its
                // window are present.
                BaseViewUtils.setStatusBarColor(activity, true);
                if (activity != null && activity.getWindow() != null) {
                    activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
                }
                result.success("");
                break;
            case "catAlarmPoint": {
                String resultString = (String) call.argument("data");
                // Becomes true only when the argument is a Boolean holding true; a missing value
                // or any other type gives false.
                boolean hideNote = call.argument("hideNote") instanceof Boolean && (boolean) call.argument("hideNote");
                Postcard build = ARouter.getInstance().build("/carMap/MapAlarmActivity");
                build.withBoolean("hideNote", hideNote);
                // The points JSON is not sent as an extra but placed in a static field, and this
                // has to happen before navigation() so the value is already set when the screen is
                // opened.
                ARouterPath.Map.MapAlarmActivityPoints = resultString;
                build.navigation();
                result.success("");

                break;
            }
            case "catTicketDetailMap": {
                // Same static-field handover as above, assigned before the route is opened.
                ARouterPath.Map.catTicketDetailMapDatas = (String) call.argument("data");
                ARouter.getInstance().build("/carMap/CatTicketDetailActivity").navigation();
                result.success("");
                break;
            }
            case "useUploadUrlNew":
                DLog.e("PluginShared", KayoUtils.useUploadUrlNew() + "");
                result.success(KayoUtils.useUploadUrlNew());
                break;
            case "gotoUrbanSuperviseReport":
                ARouterIntent.startActivity("/tfblue_home_mvc/CommonFragmentActivity", TFBAuthEnum.AuthNaviDistribute.getType() + "");
                // No reply is sent here; the result is parked in flutterResult instead.
                flutterResult = result;
                break;
            case "gotoUrbanSuperviseDetail":
                String resultString = (String) call.argument("data");
                Postcard build = ARouter.getInstance().build("/tfblue_home_mvc/UrbanSuperviseFlowActivity");
                // The JSON string is parsed into a SuperviseDataItem and passed as the
                // Serializable extra "intentData".
                build.withSerializable("intentData", GsonUtils.jsonToBean(resultString, SuperviseData.SuperviseDataItem.class));
                build.navigation();
                flutterResult = result;
                break;
            case "getVideo":
                PermissionsUtils.request(activity, "需要开启录音权限、存储权限和相机权限才能录制视频", new PermissionsUtils.PermissionsCallback() {
                    @Override
                    public void onAccept() {
                        // The recorder screen receives the result object itself, so in this case
                        // the reply depends on that activity rather than on this class.
                        RecorderVideoActivity2.start(activity, result);
                    }

                    @Override
                    public void onRefused() {
                        ToastUtils.showOnceLong("需要开启录音权限、存储权限和相机权限才能录制视频");
                        // When the audio, storage or camera permission is refused, the Dart side
                        // gets a not-implemented reply after the toast is shown.
                        result.notImplemented();
                    }
                }, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                break;
            case "flowForm": {
                // Reached only for "flowForm"; "getVideo" ends at its own break.
                Object flutterFlowId = call.argument("flutterFlowId");
                // Nothing is launched when the id is missing or not an Integer; otherwise the
                // result is parked and the form opens with the given flow id and a fixed node id.
                if (flutterFlowId != null && flutterFlowId instanceof Integer) {
                    flutterResult = result;
                    Postcard fromData = ARouter.getInstance().build("/flow_mvc/FlowForm");
                    fromData.withInt("flutterFlowId", (int) flutterFlowId);
                    fromData.withInt("flutterNodeId", 54);
                    fromData.navigation();
                }
                break;
            }
            case "getLocation": {
                // The location picker activity is handed the result and answers through it.
                WxLocationActivity.startActivity(activity, result);
                break;
            }
            case "getLocationPoint":
                // The permission request uses the application's current activity rather than the
                // plugin's activity field.
                PermissionsUtils.request(BaseApplication.getCurrentActivity2(), "需要获取定位权限，才能使用定位功能", new PermissionsUtils.PermissionsCallback() {
                    @Override
                    public void onAccept() {
                        // The listener is registered before start() so that it is already in place
                        // once locating begins.
                        LocationUtils.share().setLocationResult(new LocationUtils.LocationResult() {
                            @Override
                            public void onResult(LocationMapData locationMapData) {
                                if (locationMapData != null) {
                                    try {
                                        // A non-null fix is returned as JSON; each reply is
                                        // wrapped in try/catch so that an exception thrown while
                                        // replying is only printed and does not escape the
                                        // location callback.
                                        result.success(GsonUtils.toJson(locationMapData));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    try {
                                        // A null fix is reported to Dart as an error with the code
                                        // "LOCATION_ERROR".
                                        result.error("LOCATION_ERROR", "Location data is null", null);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                        LocationUtils.share().start();
                    }

                    @Override
                    public void onRefused() {
                    }
                }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                break;
            case "flowDetail": {
                Object flutterFlowId = call.argument("flutterFlowId");
                // The detail screen opens only for an Integer id, but the call is answered with an
                // empty string in either case.
                if (flutterFlowId != null && flutterFlowId instanceof Integer) {
                    Postcard fromData = ARouter.getInstance().build("/flow_mvc/FlowDetail");
                    fromData.withInt("flutterFlowId", (int) flutterFlowId);
                    fromData.navigation();
                }
                result.success("");
                break;
            }
            case "blueRecordVideo": {
                Object flutterInstanceId = call.argument("instanceId");
                Object flutterDepartmentId = call.argument("departmentId");
                // Both ids have to be Integers; if either one is missing or of another type, the
                // call is answered empty and no screen opens. For example, instanceId 5 with
                // departmentId null answers "" straight away.
                if (flutterInstanceId == null || flutterDepartmentId == null || !(flutterInstanceId instanceof Integer) || !(flutterDepartmentId instanceof Integer)) {
                    result.success("");
                    break;
                } else {
                    flutterResult = result;
                    Postcard fromData = ARouter.getInstance().build("/tfblue_blue_mvc/blue_record");
                    fromData.withInt("flutterInstanceId", (int) flutterInstanceId);
                    fromData.withInt("flutterDepartmentId", (int) flutterDepartmentId);
                    fromData.navigation();
                }
                break;
            }
            case "catCarManagementMap": {
                ARouterIntent.startActivity("/tfblue_home_mvc/WjDriverCarMapActivity");
                result.success("");
                break;
            }
            case "gotoCarManagementDetail": {
                // Starts out empty and is replaced only by a non-empty list whose first element is
                // an Integer; the later elements are not checked.
                List maps = new ArrayList<>();
                Object typeArg = call.argument("type");
                Object alarmIdArg = call.argument("alarmId");
                Object statusArg = call.argument("status");
                Object mapsArg = call.argument("maps");
                Object selectMapArg = call.argument("selectMap");
                // Missing or non-Integer values for type, alarm id and status become -1 here,
                // while selectMap below falls back to 1.
                int type = typeArg instanceof Integer ? (int) typeArg : -1;
                int alarmId = alarmIdArg instanceof Integer ? (int) alarmIdArg : -1;
                int status = statusArg instanceof Integer ? (int) statusArg : -1;
                if (mapsArg instanceof List) {
                    List mapsList = (List) mapsArg;
                    if (mapsList.size() > 0 && mapsList.get(0) instanceof Integer) {
                        maps = mapsList;
                    }
                }
                int selectMap = selectMapArg instanceof Integer ? (int) selectMapArg : 1;
                Object plateNumArg = call.argument("data");
                Object timesArg = call.argument("times");
                // By default the query window is today's start and end; the caller's values
                // replace it only when "times" is a List of exactly two Strings. A three-element
                // list or a list that holds a number keeps today's window.
                String startTime = TimeUtils.getTodayStart();
                String endTime = TimeUtils.getTodayEnd();
                // "times" is expected as [start, end]
                if (timesArg instanceof List) {
                    List times = (List) timesArg;
                    if (times.size() == 2) {
                        Object start = times.get(0);
                        Object end = times.get(1);
                        if (start instanceof String && end instanceof String) {
                            startTime = (String) start;
                            endTime = (String) end;
                        }
                    }
                }
                // A non-String plate argument becomes an empty string, so the plate field of
                // CarMapData is never null.
                String plateNum = plateNumArg instanceof String ? (String) plateNumArg : "";
                CarMapData carMapData = new CarMapData();
                carMapData.setPlate_num(plateNum);
                carMapData.setType(type);
                carMapData.setAlarmId(alarmId);
                carMapData.setStatus(status);
                carMapData.setStartTime(startTime);
                carMapData.setEndTime(endTime);
                carMapData.setMaps(maps);
                carMapData.setSelectMap(selectMap);
                // The index is always set to 1, whatever the caller passed.
                carMapData.setIndex(1);
                ARouterIntent.startActivityWithSerializable("/carMapMvc/CarMapLineActivity", carMapData);
                flutterResult = result;
                break;
            }

            case "gotoWFSG": {
                // The car number is cast to Serializable and passed on together with the string
                // form of the WJ_WFSG auth type, after which the result is parked.
                Serializable carNum = (Serializable) call.argument("carNum");
                ARouterIntent.startActivity("/tfblue_home_mvc/CommonFragmentActivity", carNum, TFBAuthEnum.WJ_WFSG.getType() + "");
                flutterResult = result;
            }
            break;
            case "gotoAlarmOrVideoList": {
                String dataJson = (String) call.argument("data");
                AlarmOrVideo alarmOrVideoOpenParamsDTO = GsonUtils.jsonToBean(dataJson, AlarmOrVideo.class);
                // Type 0 opens the video inspection list with the status. Types 1 and 3 both map
                // to the new-alarm business id and its title, while type 2 maps to the blue-check
                // business with a fixed title. Any other type keeps business id 0 and an empty
                // title.
                if (alarmOrVideoOpenParamsDTO.getType() == 0) {
                    ARouterIntent.startActivityWithSerializable("/tfblue_home_mvc/VideoInspectionPageActivity", alarmOrVideoOpenParamsDTO.getStatus());
                } else {
                    int businessId = 0;
                    String atitleText = "";
                    if (alarmOrVideoOpenParamsDTO.getType() == 1 || alarmOrVideoOpenParamsDTO.getType() == 3) {
                        businessId = TFBAuthEnum.URBAN_SITE_NEW_ALARM.getType();
                        atitleText = TFBAuthEnum.URBAN_SITE_NEW_ALARM.getTitle();
                    } else if (alarmOrVideoOpenParamsDTO.getType() == 2) {
                        businessId = TFBAuthEnum.URBAN_SITE_NEW_BLUE_CHECK.getType();
                        atitleText = "巡检整改";
                    }
                    Postcard fromData = ARouter.getInstance().build("/flow_mvc/CommonFlowActivity");
                    fromData.withInt("abusinessId", businessId);
                    // The department and instance search ids are both sent as 0, and the caller's
                    // status becomes the tab index selected on the flow screen.
                    fromData.withInt("asearchDepartmentId", 0);
                    fromData.withInt("selectedIndex", alarmOrVideoOpenParamsDTO.getStatus());
                    fromData.withInt("asearchInstanceId", 0);
                    fromData.withString("atitleText", atitleText);
                    fromData.navigation();
                    result.success("");
                }
            }
            break;
            case "gotoOverseeSentSingle": {
                String dataJson = (String) call.argument("data");  // 获取参数
                // The camelCase JSON item is copied into the snake_case bean the report screen
                // takes; note that the building id and name are stored as the instance's id and
                // name.
                UrbanSitePendingInstance.UrbanSitePendingInstance2 pendingInstance2 = GsonUtils.jsonToBean(dataJson, UrbanSitePendingInstance.UrbanSitePendingInstance2.class);
                UrbanSitePendingInstance pendingInstance = new UrbanSitePendingInstance();
                pendingInstance.setArea_id(pendingInstance2.getAreaId());
                pendingInstance.setArea_name(pendingInstance2.getAreaName());
                pendingInstance.setDepartment_id(pendingInstance2.getDepartmentId());
                pendingInstance.setDepartment_name(pendingInstance2.getDepartmentName());
                pendingInstance.setId(pendingInstance2.getBuildingId());
                pendingInstance.setName(pendingInstance2.getBuildingName());
                ARouterIntent.startActivityWithSerializable("/tfblue_home_mvc/UrbanReportActivity", pendingInstance);
                result.success("");
            }
            break;
            case "showLocation": {
                Object flutterParamsData = call.argument("data");
                // The call is answered before the payload is checked, so a null "data" still
                // counts as success and simply opens nothing.
                result.success("");
                if(flutterParamsData==null){
                    return;
                }
                LocationData locationData= GsonUtils.jsonToBean((String) flutterParamsData, LocationData.class);
                ARouterIntent.startActivityWithSerializable("/tfblue_home_mvc/ShowLocationActivity", locationData);
            }
            break;
            case "showLocationPoint" :{
                Object flutterParamsData = call.argument("data");
                // Same order as showLocation: answer first, then parse, but this branch opens the
                // point-display screen.
                result.success("");
                if(flutterParamsData==null){
                    return;
                }
                LocationData locationData= GsonUtils.jsonToBean((String) flutterParamsData, LocationData.class);
                ARouterIntent.startActivityWithSerializable("/tfblue_home_mvc/ShowLocationPointActivity", locationData);
            }
            break;
            case "gotoCarMapZFD": {
                Object flutterParamsData = call.argument("data");
                // A non-String payload is replaced by an empty string, so the route always gets a
                // String; the two branches below follow the same pattern.
                ARouterIntent.startActivityDataString("/carMapMvc/CarMapLineDetailZfdActivity", flutterParamsData instanceof String ? (String) flutterParamsData : "");
                result.success("");
                break;
            }
            case "gotoCarMapZYD": {
                Object flutterParamsData = call.argument("data");
                ARouterIntent.startActivityDataString("/carMapMvc/CarMapLineDetailZydActivity", flutterParamsData instanceof String ? (String) flutterParamsData : "");
                result.success("");
                break;
            }
            case "gotoCarMapCS": {
                Object flutterParamsData = call.argument("data");
                ARouterIntent.startActivityDataString("/carMapMvc/CarMapLineDetailCsActivity", flutterParamsData instanceof String ? (String) flutterParamsData : "");
                result.success("");
                break;
            }
            case "gotoVideoCall": {
                Object flutterParamsData = call.argument("data");
                // The data string is passed through as the camera screen's argument, with an empty
                // string when the payload is not a String.
                ARouterIntent.startActivity("/tfblue_rtc_mvc/CameraActivity", flutterParamsData instanceof String ? (String) flutterParamsData : "");
                result.success("");
                break;
            }
            case "catVideo" : {
                Object url= call.argument("url");
                // With a null url no screen is launched and the method returns at once.
                if(url==null) return;
                ARouterIntent.startActivityWithSerializable("/tfblue_blue_mvc/CatVideo", new BlueSisterData((String)url,true));
                result.success("");
                break;
            }
            case "getVideoCheck" : {
                flutterResult = result;
                Postcard fromData = ARouter.getInstance().build("/tfblue_blue_mvc/blue_record");
                // The ids are fixed at 0, and the same PATROL_NOW_VIDEO option id is sent as both
                // the call type and the option, so the recorder opens in its direct video mode;
                // the result is parked in flutterResult.
                fromData.withInt("flutterInstanceId", 0);
                fromData.withInt("flutterDepartmentId", 0);
                fromData.withInt("flutterCallType", PatrolOptionsDialog.OptionsEnum.PATROL_NOW_VIDEO.getOptionId());
                fromData.withInt("aoption",PatrolOptionsDialog.OptionsEnum.PATROL_NOW_VIDEO.getOptionId());
                fromData.navigation();
            }
            break;
            case "alarmPointWithPhoto" : {
                String mapAlarmData = (String) call.argument("data");
                boolean hideNote = call.argument("hideNote") instanceof Boolean ? (boolean) call.argument("hideNote") : false;
                // The alarm data is stored in CarMapAlarmPointData2, a separate static field from
                // the one used by the enter-alarm branch below, so the two screens each read their
                // own slot.
                ARouterPath.Map.CarMapAlarmPointData2 = GsonUtils.jsonToBean(mapAlarmData, MapAlarmBean.class);
                ARouterIntent.startActivity("/carMapMvc/CarMapAlarmPointActivity2", null, "");
                flutterResult = result;

                break;
            }
            // Both call names fall through to the same body: the parsed alarm is stored in
            // CarMapAlarmPointData, the point screen is opened and the result is parked.
            case "carUnreportedInOutAlarmPoint" :
            case "catEnterAlarmPoint" : {
                String mapAlarmData = (String) call.argument("data");
                boolean hideNote = call.argument("hideNote") instanceof Boolean ? (boolean) call.argument("hideNote") : false;
                ARouterPath.Map.CarMapAlarmPointData = GsonUtils.jsonToBean(mapAlarmData, MapAlarmBean.class);
                ARouterIntent.startActivity("/carMapMvc/CarMapAlarmPointActivity", null, "");
                flutterResult = result;
            }
            break;
            case "environmentEnv": {
                result.success(KayoUtils.isEnv());
                break;
            }
            default:
                // Any call name not matched above is reported back to Dart as not implemented.
                result.notImplemented();
        }
    }
}

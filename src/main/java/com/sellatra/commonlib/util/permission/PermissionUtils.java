/*
 * Helpers around runtime permissions. checkPermission either runs a callback at once or asks the
 * system for one permission, using the Permission's request type as the request code.
 * isPermissionGranted then reads the matching result inside the activity's result callback. Other
 * helpers open this app's settings page, build the list of Permission entries to check, and show a
 * failure dialog naming a permission.
 */
package com.sellatra.commonlib.util.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.sellatra.commonlib.R;
import com.sellatra.commonlib.util.DialogCommonUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.permission.bean.Permission;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限检测
 */
public class PermissionUtils {

    /**
     * 判断有些特定权限有没有获取，如果已获取直接执行回调函数
     */
    public static void checkPermission(final Activity activity, Permission permission, setOnPermissionCallBackListener onPermissionCallBackListener) {
        if (KayoUtils.iThanOrEqualM()) {
            // When the permission is already granted, the callback runs immediately and
            // synchronously.
            if (activity.checkSelfPermission(permission.getPermissionName()) == PackageManager.PERMISSION_GRANTED) {
                if (onPermissionCallBackListener != null){
                    onPermissionCallBackListener.onPermissionCallBackListener();
                }
            } else {
                // The callback is not run on this path. The outcome reaches the activity's
                // onRequestPermissionsResult with getRequestType as the request code, where
                // isPermissionGranted can read it.
                activity.requestPermissions(new String[]{permission.getPermissionName()}, permission.getRequestType());
            }
        } else if (onPermissionCallBackListener != null) {
            // When KayoUtils.iThanOrEqualM is false, the callback runs without any check.
            onPermissionCallBackListener.onPermissionCallBackListener();
        }
    }

    /**
     * 跳转权限管理
     */
    public static void showSettings(Activity activity) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI points the details screen at this app.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    /**
     * 判断权限回调函数中是否允许了特定权限
     */
    public static boolean isPermissionGranted(String[] permissions, int[] grantResults, String permission) {
        // Scans the parallel arrays for the first matching name, so grantResults must be at least
        // as long as permissions. For example, with permissions {CAMERA, RECORD_AUDIO} and results
        // {0, -1}, asking for RECORD_AUDIO hits index 1 and returns false.
        for (int i = 0; i < permissions.length; i++) {
            String perm = permissions[i];
            if (permission.equals(perm)) {
                return grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
        }
        // A permission absent from the request counts as not granted, and so does any permission
        // when the arrays are empty.
        return false;
    }

    /**
     * 获取需要检测的权限
     */
    public static List<Permission> getPermissions() {
        List<Permission> permissions = new ArrayList<>();

        String networkStateMsg = KayoUtils.getString(R.string.msg_permission_network_state);
        String gpsFineMsg = KayoUtils.getString(R.string.msg_permission_gps_fine);
        String gpsCoarseMsg = KayoUtils.getString(R.string.msg_permission_gps_coarse);
        String readPhoneStateMsg = KayoUtils.getString(R.string.msg_permission_read_phone_status);
        String readSdMsg = KayoUtils.getString(R.string.msg_permission_read_sd);
        String writeSdMsg = KayoUtils.getString(R.string.msg_permission_white_sd);
        String callPhoneMsg = KayoUtils.getString(R.string.msg_permission_call_phone);
        // Each entry pairs a permission with a distinct request code, from 19091 to 19103, and
        // with the text used in failure messages.
        Permission networkStatPermission = new Permission(Manifest.permission.ACCESS_NETWORK_STATE, 19091, networkStateMsg);//网络状态
        Permission gpsFinePermission = new Permission(Manifest.permission.ACCESS_FINE_LOCATION, 19092, gpsFineMsg);//GPS
        Permission gpsCoarsePermission = new Permission(Manifest.permission.ACCESS_COARSE_LOCATION, 19093, gpsCoarseMsg);//地址
        Permission readSDPermission = new Permission(Manifest.permission.READ_EXTERNAL_STORAGE, 19094, readSdMsg);//读取SD卡
        Permission writeSDPermission = new Permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 19095, writeSdMsg);//写入SD卡
        Permission callPhonePermission = new Permission(Manifest.permission.CALL_PHONE, 19096, callPhoneMsg);//电话
        Permission readPhoneStatePermission = new Permission(Manifest.permission.READ_PHONE_STATE, 19099, readPhoneStateMsg);//电话

        Permission cameraPermission = new Permission(Manifest.permission.CAMERA, 19100, "使用相机");//相机
        Permission vibratePermission = new Permission(Manifest.permission.VIBRATE, 19101, "震动");//震动
        Permission recordAudioPermission = new Permission(Manifest.permission.RECORD_AUDIO, 19102, "录制音频");//录制音频
        Permission writeSettingsPermission = new Permission(Manifest.permission.WRITE_SETTINGS, 19103, "写入设置");//写入设置

        KayoUtils.isHuaWei();
        // The returned list holds only the network-state entry.
        permissions.add(networkStatPermission);
        return permissions;
    }

    /**
     * 没有检测到权限提示
     */
    public static void showPermissionErrorDialog(Context context, Permission permission, DialogCommonUtils.DialogOKListener onDialogOKListener) {
        // Both the title and the message are resource templates formatted with the permission's
        // errMsg.
        DialogCommonUtils.showErrorDialog(
                context,
                String.format(context.getString(R.string.msg_permission_get_fail_title), permission.getErrMsg()),
                String.format(context.getString(R.string.msg_permission_get_fail_msg), permission.getErrMsg()),
                onDialogOKListener);
    }
}

/*
 * Wraps runtime permission requests around RxPermissions. request may first show a rationale
 * dialog, then hands off to requestPermission, which subscribes to the combined result and reports
 * it through PermissionsCallback. Permission is a separate synchronous grant check.
 */
package com.sellatra.commonlib.util.auth;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.sellatra.commonlib.util.DialogCommonUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class PermissionsUtils {

    /**
     * 权限请求
     */
    public static void request(Activity activity, String rationalMessage, PermissionsCallback callback, String... permission) {
        // Stays false when rationalMessage is empty, so the dialog is skipped and the system
        // request runs directly.
        boolean needRequest = false;
        RxPermissions rxPermissions = new RxPermissions(activity);
        if (!SysUtil.isStrEmpty(rationalMessage)) {
            for (String item : permission) {
                // One permission that is not granted or is revoked is enough to show the dialog.
                // The loop does not break, so later items only set the flag to true again.
                if (!rxPermissions.isGranted(item) || rxPermissions.isRevoked(item)) {
                    needRequest = true;
                }
            }
        }
        if (needRequest) {
            DialogCommonUtils.showDialog(activity, true, false, "天府蓝需要请求权限",
                    rationalMessage, "获取", "取消", new DialogCommonUtils.DialogOKCancelListener() {
                        @Override
                        public void positive() {
                            requestPermission(callback, rxPermissions, permission);
                        }

                        @Override
                        public void negative() {
                            // Declining the dialog reports a refusal without ever asking the
                            // system.
                            if (callback != null) {
                                callback.onRefused();
                            }
                        }
                    });
        } else {
            requestPermission(callback, rxPermissions, permission);
        }
    }

    private static void requestPermission(PermissionsCallback callback, RxPermissions rxPermissions, String[] permission) {
        // The request emits one boolean, which is true only if every listed permission is granted.
        // A single denial leads to onRefused.
        rxPermissions.request(permission).subscribe(b -> {
            if (b) {
                if (callback != null) {
                    callback.onAccept();
                }
            } else {
                if (callback != null) {
                    callback.onRefused();
                }
            }
        });
    }

    public interface PermissionsCallback {

        void onAccept();

        void onRefused();
    }

    /**
     * Any result other than PERMISSION_GRANTED, such as PERMISSION_DENIED, returns false.
     */
    public static boolean Permission(Context con, String pushNames) {
        int result = ActivityCompat.checkSelfPermission(con, pushNames);
        return result == PackageManager.PERMISSION_GRANTED;
    }

}

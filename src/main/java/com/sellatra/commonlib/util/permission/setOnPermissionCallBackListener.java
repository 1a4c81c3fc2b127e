/*
 * Callback run once a permission is granted or not required.
 */
package com.sellatra.commonlib.util.permission;

public interface setOnPermissionCallBackListener {
    /**
     * 已获权限
     * 无需权限的手机版本
     */
    void onPermissionCallBackListener();
}

/*
 * Plain serializable holder for one permission request: a permission name, an integer request type
 * and an error message, set through the three-argument constructor or the setters.
 */
package com.sellatra.commonlib.util.permission.bean;

import java.io.Serializable;

public class Permission implements Serializable {
    private String permissionName;
    private int requestType;

    private String errMsg;

    public Permission() {
    }

    public Permission(String permissionName, int requestType, String errMsg) {
        this.permissionName = permissionName;
        this.requestType = requestType;
        this.errMsg = errMsg;
    }

    public String getPermissionName() {
        return permissionName;
    }

    public void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    @Override
    public String toString() {
        // Quotes the two string fields but not the int, e.g. Permission{permissionName='a',
        // requestType=1, errMsg='b'}; a null string prints as 'null' inside the quotes.
        return "Permission{" +
                "permissionName='" + permissionName + '\'' +
                ", requestType=" + requestType +
                ", errMsg='" + errMsg + '\'' +
                '}';
    }
}

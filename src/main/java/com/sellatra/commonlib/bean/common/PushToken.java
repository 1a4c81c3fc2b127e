package com.sellatra.commonlib.bean.common;

import java.io.Serializable;

/**
 * The device's push token, kept in PushTokenTable and uploaded to the server. status 1 means
 * uploaded; every field is a boxed type so that an unset one is left out of table queries.
 */
public class PushToken implements Serializable {
    private String token;
    private String deviceUuid;
    private Short deviceType;
    private Short status;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public Short getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(Short deviceType) {
        this.deviceType = deviceType;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

}

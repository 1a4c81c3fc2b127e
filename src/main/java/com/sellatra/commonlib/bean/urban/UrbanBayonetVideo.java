/*
 * Serializable bean for a camera: device id, name, address, a keepalive string and an int status,
 * plus catVideo, which derives a boolean from status.
 */
package com.sellatra.commonlib.bean.urban;

import java.io.Serializable;

/**
 * A checkpoint (bayonet) camera; status 1 means online and its video can be watched.
 */
public class UrbanBayonetVideo implements Serializable {
    private String device_id;
    private String name;
    private String address;
    /**
     * Only stored and returned; catVideo does not look at it.
     */
    private String keepalive;
    private int status;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getKeepalive() {
        return keepalive;
    }

    public void setKeepalive(String keepalive) {
        this.keepalive = keepalive;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * True only when status equals 1; for example status 1 gives true, while 0, 2 or a status
     * never set (0) give false.
     */
    public boolean catVideo() {
        return status == 1;
    }

}

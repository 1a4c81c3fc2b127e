/*
 * Serializable pair of strings for one sign-in record; create_at keeps its snake-case name and is
 * held as text, not parsed into a time.
 */
package com.sellatra.commonlib.bean.common;

import java.io.Serializable;

/**
 * A check-man sign-in: where and when.
 */
public class UserSignData implements Serializable {
    private String address;
    private String create_at;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

}

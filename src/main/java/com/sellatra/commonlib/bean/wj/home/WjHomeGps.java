package com.sellatra.commonlib.bean.wj.home;

import java.io.Serializable;

/**
 * A GPS figure of the transport home.
 */
public class WjHomeGps implements Serializable {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}

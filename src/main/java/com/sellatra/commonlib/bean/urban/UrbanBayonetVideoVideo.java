package com.sellatra.commonlib.bean.urban;

import java.io.Serializable;

/**
 * The stream address of a checkpoint camera.
 */
public class UrbanBayonetVideoVideo implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}

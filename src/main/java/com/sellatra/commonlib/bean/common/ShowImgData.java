package com.sellatra.commonlib.bean.common;

import java.io.Serializable;

/**
 * An image to show large: its server url or a local path.
 */
public class ShowImgData implements Serializable {
    private String url;
    private String path;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

}

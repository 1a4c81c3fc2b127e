package com.sellatra.commonlib.bean.site.check;

import java.io.Serializable;

/**
 * An uploaded file as the server acknowledges it: the uploaded file's name and its url.
 */
public class UploadImgCallbackData implements Serializable {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}

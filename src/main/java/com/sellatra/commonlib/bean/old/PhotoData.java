/*
 * Serializable record of a photo's path and url strings plus a Bitmap; the bitmap field is
 * transient, so Java serialization skips it and a deserialized copy has a null bitmap.
 */
package com.sellatra.commonlib.bean.old;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * A photo: its local path, its url once uploaded, and a loaded bitmap (not serialized).
 */
public class PhotoData implements Serializable {
    private String path;
    private String url;
    private transient Bitmap bitmap;

    public PhotoData() {
    }

    /**
     * Sets only the path; url and bitmap stay null until their setters run.
     */
    public PhotoData(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

}

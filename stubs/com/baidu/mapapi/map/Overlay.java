// Stand-in for the Baidu Map SDK's Overlay: something drawn on a BaiduMap (marker, line, polygon, circle, text).
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {
    BaiduMap map;
    int zIndex;
    Bundle extraInfo;

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public int getZIndex() {
        return zIndex;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
        changed();
    }

    public void remove() {
        if (map != null) map.removeOverlay(this);
    }

    void changed() {
        if (map != null) map.changed();
    }
}

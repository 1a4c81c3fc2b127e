/*
 * Company entry for a vehicle whose int type is turned into a display label and an Android color
 * int; type starts at -1, which both methods treat as unknown.
 */
package com.sellatra.commonlib.bean.old.carinfo;

import android.graphics.Color;

import java.io.Serializable;

public class CarInfoCompany implements Serializable {
    private String name;
    private int type = -1;//0:本地名录车 1:外地名录车 2:非名录车

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        // Any type other than 0, 1 or 2, including the default -1, keeps this unknown label.
        String typeStr = "未知类型";
        if (type == 0) {
            typeStr = "本地名录车";
        } else if (1 == type) {
            typeStr = "外地名录车";
        } else if (2 == type) {
            typeStr = "非名录车";
        }
        return typeStr;
    }

    /**
     * 获取type color
     * 0:本地名录车 1:外地名录车 2:非名录车
     */
    public int getColor() {
        // Grey is the fallback; types 0 and 1 map to the same blue, so only type 2 is shown in
        // red.
        int color = Color.parseColor("#999999");
        if (type == 0) {
            color = Color.parseColor("#1E6FF4");
        } else if (1 == type) {
            color = Color.parseColor("#1E6FF4");
        } else if (2 == type) {
            color = Color.parseColor("#FF3238");
        }
        return color;
    }
}

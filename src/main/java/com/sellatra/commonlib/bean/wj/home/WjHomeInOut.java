package com.sellatra.commonlib.bean.wj.home;

import java.io.Serializable;

/**
 * Intake or output of a material: its volume against the base.
 */
public class WjHomeInOut implements Serializable {
    private String name;
    private int colorValue;
    private String volume;
    private String base;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getColorValue() {
        return colorValue;
    }

    public void setColorValue(int colorValue) {
        this.colorValue = colorValue;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getBase() {
        return base;
    }

    public void setBase(String base) {
        this.base = base;
    }

}

/*
 * Holds one material's name, int colour value, double volume and int base as plain state. No ratio
 * of volume to base is computed here, and a base of 0 is stored as it is, so a caller that divides
 * by it has to check first.
 */
package com.sellatra.commonlib.bean.wj.home;

import java.io.Serializable;

/**
 * Intake or output of a material: its volume against the base.
 */
public class WjHomeInOut implements Serializable {
    private String name;
    private int colorValue;
    private double volume;
    private int base;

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

    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public int getBase() {
        return base;
    }

    public void setBase(int base) {
        this.base = base;
    }

}

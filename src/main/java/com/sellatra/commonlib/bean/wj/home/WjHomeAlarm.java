/*
 * Holds one alarm entry (name, count, integer type, color string and base) with accessors and a
 * toString for logging. getColorValue turns the color string into an Android color int.
 */
package com.sellatra.commonlib.bean.wj.home;

import android.graphics.Color;

import java.io.Serializable;

public class WjHomeAlarm implements Serializable {
    private String alarm_name;
    private int count;
    private int alarm_type;
    private String color;
    private int base;


    public String getColor() {
        return color;
    }

    /**
     * Only a non-null, seven-character value starting with '#' is parsed, so "#FF0000" yields red,
     * while null, "red" or the nine-character "#80FF0000" yield the default #1E6FF4. A
     * seven-character string with non-hex digits still reaches Color.parseColor and throws
     * IllegalArgumentException.
     */
    public int getColorValue() {
        int colorValue = Color.parseColor("#1E6FF4");
        if (color != null && (color.startsWith("#") && color.length() == 7)) {
            colorValue = Color.parseColor(color);
        }
        return colorValue;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getBase() {
        return base;
    }

    public void setBase(int base) {
        this.base = base;
    }


    public String getAlarm_name() {
        return alarm_name;
    }

    public void setAlarm_name(String alarm_name) {
        this.alarm_name = alarm_name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getAlarm_type() {
        return alarm_type;
    }

    public void setAlarm_type(int alarm_type) {
        this.alarm_type = alarm_type;
    }

    @Override
    public String toString() {
        return "WjHomeAlarm{" +
                "alarm_name='" + alarm_name + '\'' +
                ", count=" + count +
                ", alarm_type=" + alarm_type +
                ", color='" + color + '\'' +
                ", base=" + base +
                '}';
    }
}

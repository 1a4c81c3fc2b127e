/*
 * Describes a car marker with coordinates kept as text, turned into doubles on each read with
 * SysUtil fallback values, and a colour that is normalised to a small palette and given a
 * translucent alpha prefix on read.
 */
package com.sellatra.commonlib.bean.common.map;

import com.sellatra.commonlib.util.SysUtil;

import java.io.Serializable;

public class CarMapXnData implements Serializable {
    private String lat;
    private String lng;
    private String carNumber;
    private String color;

    /**
     * The stored text is converted on every call, with SysUtil.cdLat() passed as the fallback
     * value; the field itself stays a string.
     */
    public double getLat() {
        return SysUtil.stringToDouble(lat, SysUtil.cdLat());
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public double getLng() {

        return SysUtil.stringToDouble(lng, SysUtil.cdLng());
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getColor() {
        // Empty text, or text without a #, is replaced by #FFC200 and stored, so reading the
        // colour changes the field.
        if (SysUtil.isStrEmpty(this.color) || !this.color.contains("#")) {
            this.color = "#FFC200";
        }

        // Three input colours are swapped for other shades and the field is rewritten, so a later
        // call sees the mapped value, which this switch leaves alone; for example #44D766 becomes
        // #49D4A1 and is returned as #1A49D4A1.
        switch (this.color) {
            case "#FD332D":
                this.color = "#F70D38";
                break;
            case "#44D766":
                this.color = "#49D4A1";
                break;
            case "#FF9416":
                this.color = "#FFC200";
                break;
            default:
                break;
        }

        // prefix the colour with a 1A alpha channel
        return this.color.replace("#", "#1A");
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Only the raw coordinate strings are printed; car number and colour are left out.
     */
    @Override
    public String toString() {
        return "CarMapXnData{" +
                "lat=" + lat +
                ", lng=" + lng +
                '}';
    }
}

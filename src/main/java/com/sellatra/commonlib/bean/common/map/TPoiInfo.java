/*
 * Holds a place entry: a name, an address, a LocationDataLite position and an optional start and
 * end time, plus a checked flag, an optional zoom, three separate selection flags and a count. It
 * is a plain mutable bean in which every getter returns the stored field unchanged and every
 * setter overwrites it, with no checks and no link between fields.
 */
package com.sellatra.commonlib.bean.common.map;

import com.sellatra.commonlib.bean.old.LocationDataLite;

import java.io.Serializable;

public class TPoiInfo implements Serializable {
    private String name;
    private String address;
    private LocationDataLite location;
    private boolean checked;
    private String startTime;
    private String endTime;
    /**
     * A boxed Float, so null means no zoom was set, which is distinct from a zoom of 0.
     */
    private Float zoom;
    private boolean xnSelect;
    private boolean rlSelect;
    private boolean kmSelect;
    /**
     * The count starts at 0 until setKmNum is called; the three selection flags start false.
     */
    private int kmNum = 0;

    /**
     * The no-argument constructor sets only name, so getName returns an empty string rather than
     * null, while address, location and both times stay null.
     */
    public TPoiInfo() {
        name = "";
    }

    /**
     * The given name is stored as is, null included, and zoom, both times, the three flags and the
     * count keep their defaults.
     */
    public TPoiInfo(String name, String address, LocationDataLite location, boolean checked) {
        this.name = name;
        this.address = address;
        this.location = location;
        this.checked = checked;
    }

    public Float getZoom() {
        return zoom;
    }

    public void setZoom(Float zoom) {
        this.zoom = zoom;
    }

    public boolean isXnSelect() {
        return xnSelect;
    }

    public void setXnSelect(boolean xnSelect) {
        this.xnSelect = xnSelect;
    }

    public boolean isRlSelect() {
        return rlSelect;
    }

    public void setRlSelect(boolean rlSelect) {
        this.rlSelect = rlSelect;
    }

    public boolean isKmSelect() {
        return kmSelect;
    }

    public void setKmSelect(boolean kmSelect) {
        this.kmSelect = kmSelect;
    }

    public int getKmNum() {
        return kmNum;
    }

    public void setKmNum(int kmNum) {
        this.kmNum = kmNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public LocationDataLite getLocation() {
        return location;
    }

    public void setLocation(LocationDataLite location) {
        this.location = location;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Zoom, the three selection flags and the count are not printed.
     */
    @Override
    public String toString() {
        return "TPoiInfo{" +
                "name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", location=" + location +
                ", checked=" + checked +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                '}';
    }
}

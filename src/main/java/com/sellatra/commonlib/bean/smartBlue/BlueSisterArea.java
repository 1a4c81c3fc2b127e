/*
 * Represents a selectable area whose id and name can be overridden by area_id and area_name. Its
 * centre position string yields latitude and longitude, with SysUtil defaults as the fallback.
 */
package com.sellatra.commonlib.bean.smartBlue;

import com.sellatra.commonlib.util.SysUtil;

import java.io.Serializable;

public class BlueSisterArea implements Serializable {

    private int id;
    private String name;//名称

    private int indexs;
    /**
     * -1 means no override. Any other value makes getId replace id.
     */
    private int area_id = -1;
    private String area_name;
    private String center_pos;
    private boolean checked;

    public BlueSisterArea() {
    }

    public BlueSisterArea(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Falls back to SysUtil.cdLat() when center_pos is empty or has no comma. Otherwise the second
     * comma-separated part is converted, with that fallback passed in. For "116.4,39.9", getLat
     * converts "39.9" and getLng converts "116.4".
     */
    public double getLat() {
        double ret = SysUtil.cdLat();
        return SysUtil.isStrEmpty(center_pos) ? ret : center_pos.contains(",") ? SysUtil.stringToDouble(center_pos.split(",")[1], ret) : ret;
    }

    public double getLng() {
        double ret = SysUtil.cdLng();
        return SysUtil.isStrEmpty(center_pos) ? ret : center_pos.contains(",") ? SysUtil.stringToDouble(center_pos.split(",")[0], ret) : ret;
    }


    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getId() {

        // The override writes into id, so it persists. After setArea_id(5) and one getId call, id
        // stays 5 even if area_id is later set back to -1, and setId has no effect while area_id
        // is not -1.
        if (-1 != area_id) {
            this.id = area_id;
        }
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {

        if (!SysUtil.isStrEmpty(area_name)) {
            this.name = area_name;
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndexs() {
        return indexs;
    }

    public void setIndexs(int indexs) {
        this.indexs = indexs;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getCenter_pos() {
        return center_pos;
    }

    public void setCenter_pos(String center_pos) {
        this.center_pos = center_pos;
    }
}

/*
 * A general id and name item used for lists and pickers. It can also carry a code, value, check
 * flag, time range, colour, icon, coordinates, department and linked child items. Most
 * constructors and setName keep name and username in step, and getName falls back to username when
 * name is empty. A colour may be given as an int or as a colour string, which
 * android.graphics.Color.parseColor turns into an int the first time getColor or getColorSrc finds
 * color still 0.
 */
package com.sellatra.commonlib.bean.common;

import android.graphics.Color;

import com.sellatra.commonlib.enums.wj.WjFormStatusEnum;
import com.sellatra.commonlib.util.SysUtil;

import java.io.Serializable;
import java.util.List;

public class IdName implements Serializable {

    private int id;
    private String name;
    private List<IdName> link;
    private int type;
    private String code;
    private String username;
    /**
     * Defaults to -1, unlike departmentId, which is a separate field that defaults to 0. Each has
     * its own accessors and they are never synchronised.
     */
    private int department_id=-1;
    private String value;
    private boolean checked;
    private String startTime, endTime;
    private int color;
    private String colors;
    private int icons;
    private double lat,lng;
    private int instanceId;
    private int departmentId;
    private String hintColor;

    /**
     * Sets name and username to the same text and sets id to -1.
     */
    public IdName(String n){
        this.name = n;
        id = -1;
        this.username = n;
    }
    public IdName(WjFormStatusEnum.IllegalType illegalType) {
       this.id = illegalType.getId();
       this.name = illegalType.getMsg();
       this.username = illegalType.getMsg();
       this.color = illegalType.getColor();
    }

    public IdName() {
    }

    /**
     * Leaves username null, so getName has nothing to fall back on if name is empty.
     */
    public IdName(int id, int icons, String name) {
        this.id = id;
        this.name = name;
        this.icons = icons;
    }

    public IdName(int id, String name) {
        this.id = id;
        this.name = name;
        this.username = name;
    }

    public IdName(int id, String name, int color) {
        this.id = id;
        this.name = name;
        this.username = name;
        this.color = color;
    }
    /**
     * The only constructor that presets checked to true.
     */
    public IdName(int id, String name, int color,String hintColor) {
        this.id = id;
        this.name = name;
        this.username = name;
        this.color = color;
        this.hintColor = hintColor;
        this.checked = true;
    }
    public IdName(int id, String name, String start, String end) {
        this.id = id;
        this.name = name;
        this.username = name;
        this.startTime = start;
        this.endTime = end;
    }

    public IdName(int id, String name, String start, String end, boolean checked) {
        this.id = id;
        this.name = name;
        this.username = name;
        this.startTime = start;
        this.endTime = end;
        this.checked = checked;
    }
    /**
     * Also leaves username null.
     */
    public IdName(int id, String name, boolean checked) {
        this.id = id;
        this.name = name;
        this.checked = checked;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(int instanceId) {
        this.instanceId = instanceId;
    }

    public int getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(int departmentId) {
        this.departmentId = departmentId;
    }

    /**
     * Parses hintColor on every call without caching the result. A string that Color.parseColor
     * rejects throws an exception here, while getHC returns the raw string.
     */
    public int getHintColor() {
        return Color.parseColor(hintColor);
    }

    public String getHC() {
        return hintColor;
    }

    public void setHintColor(String hintColor) {
        this.hintColor = hintColor;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(int department_id) {
        this.department_id = department_id;
    }

    public boolean isChecked() {
        return checked;

    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * If color is 0 and colors is non-null, parses colors once and caches the result. Because 0
     * also means no colour, a parsed result of 0 is parsed again on each call.
     */
    public int getColor() {
        if(color==0 && colors!=null)
        color = Color.parseColor(colors);
        return color;
    }

    /**
     * Like getColor but without the null check, so it requires colors to be non-null whenever
     * color is still 0.
     */
    public int getColorSrc() {
        if(color==0)
            color = Color.parseColor(colors);
        return color;
    }

    public int getIcon() {
        return icons;
    }

    public void setIcon(int icons) {
        this.icons = icons;
    }

    public void setColor(int color) {
        this.color = color;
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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public List<IdName> getLink() {
        return link;
    }

    public void setLink(List<IdName> link) {
        this.link = link;
    }

    public int getId() {
        return id;
    }
    /**
     * An id of 0 falls back to instanceId. Example: id 0 and instanceId 57 give 57, while an id of
     * -1 is returned as is.
     */
    public int getIDs() {
        return id==0?instanceId:id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Fills an empty name from username and keeps it, so the fallback is stored rather than
     * recomputed.
     */
    public String getName() {
        if(SysUtil.isStrEmpty(name)) name=username;
        return name;
    }

    /**
     * Keeps username equal to name, which the username-based fallback in getName relies on.
     */
    public void setName(String name) {
        this.name = name;
        this.username = name;
    }

    /**
     * Leaves out id and prints the colors string rather than the int colour.
     */
    @Override
    public String toString() {
        return name + "', link=" + link + ", username='" + username + "', checked=" + checked + ", startTime='" + startTime + "', endTime='" + endTime + "', color=" + colors + ", icon=" + icons + "}";
    }
}

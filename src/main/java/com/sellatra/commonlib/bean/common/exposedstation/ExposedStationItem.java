package com.sellatra.commonlib.bean.common.exposedstation;

import java.io.Serializable;

/**
 * An entry of the exposure station: title, HTML content, area, exposing unit and time, view count,
 * and an optional link (is_link 1) opened instead of the detail.
 */
public class ExposedStationItem implements Serializable {
    private int id;
    private String title;
    private String content;
    private String area_name;
    private String department_name;
    private String create_time;
    private String catNum;
    private int icon;
    private int is_link;
    private String link_url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCatNum() {
        return catNum;
    }

    public void setCatNum(String catNum) {
        this.catNum = catNum;
    }

    /** The list row's icon (a drawable); entries from the server carry none and show the exposure icon. */
    public int getIcon() {
        return icon != 0 ? icon : com.sellatra.commonlib.R.drawable.urban_ic_problem_site;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getIs_link() {
        return is_link;
    }

    public void setIs_link(int is_link) {
        this.is_link = is_link;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

}

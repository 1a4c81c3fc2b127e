/*
 * Serializable data for one feature entry: a drawable resource id, a title typed as Object, a
 * count, an intent-type string and an optional color string. The two argument constructors both
 * set icon, title and intentType; only the four-argument one sets num, so the other leaves it at
 * 0. Color is set only through setColor.
 */
package com.sellatra.commonlib.bean.old;

import androidx.annotation.DrawableRes;

import java.io.Serializable;

//功能模块数据
public class IconData implements Serializable {
    public IconData() {

    }

    //图片资源
    @DrawableRes
    private int icon;
    //标题
    private Object title;
    //项目数目
    private int num;
    //界面跳转标识
    private String intentType;

    /**
     * Stored as a string and never parsed here; no constructor sets it, so it stays null until
     * setColor is called.
     */
    private String color;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public IconData(int icon, Object title, int num, String intentType) {
        this.icon = icon;
        this.title = title;
        this.num = num;
        this.intentType = intentType;
    }

    public IconData(int icon, Object title, String intentType) {
        this.icon = icon;
        this.title = title;
        this.intentType = intentType;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public Object getTitle() {
        return title;
    }

    public void setTitle(Object title) {
        this.title = title;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getIntentType() {
        return intentType;
    }

    public void setIntentType(String intentType) {
        this.intentType = intentType;
    }
}

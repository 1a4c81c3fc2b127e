/*
 * A serializable title and message pair with an optional colour resource and a nested list of
 * children of the same type, so entries can form a tree.
 */
package com.sellatra.commonlib.bean.common;

import java.io.Serializable;
import java.util.List;

public class CarMapNearByData implements Serializable {
    String title;
    String msg;
    /**
     * Stays 0 for the two- and three-argument constructors. Only the four-argument constructor or
     * the setter gives it a value.
     */
    int msgColorRes = 0;
    /**
     * Left null by the two-argument constructor. A leaf has no child list unless one is passed in
     * or set.
     */
    List<CarMapNearByData> data;

    public CarMapNearByData(String title, String msg) {
        this.title = title;
        this.msg = msg;
    }

    public CarMapNearByData(String title, String msg, List<CarMapNearByData> data) {
        this.title = title;
        this.msg = msg;
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getMsgColorRes() {
        return msgColorRes;
    }

    public void setMsgColorRes(int msgColorRes) {
        this.msgColorRes = msgColorRes;
    }

    public List<CarMapNearByData> getData() {
        return data;
    }

    public void setData(List<CarMapNearByData> data) {
        this.data = data;
    }

    public CarMapNearByData(String title, String msg,int msgColorRes, List<CarMapNearByData> data) {
        this.title = title;
        this.msg = msg;
        this.data = data;
        this.msgColorRes = msgColorRes;
    }
}

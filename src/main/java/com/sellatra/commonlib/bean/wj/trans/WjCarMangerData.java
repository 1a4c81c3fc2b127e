/*
 * Holds per-car figures: car number and name as strings, the integers curr_online, ille_count,
 * on_line and off_line, and rate as a String. It has plain getters and setters only and no
 * toString, so logging an instance prints the default Object form.
 */
package com.sellatra.commonlib.bean.wj.trans;

import java.io.Serializable;

public class WjCarMangerData implements Serializable {
    private String car_num;
    private int curr_online;
    private String name;
    private int ille_count;
    private int on_line;
    private int off_line;
    /**
     * rate is kept as text and not parsed here, so any number formatting is left to the code that
     * sets and reads it.
     */
    private String rate;

    public String getCar_num() {
        return car_num;
    }

    public void setCar_num(String car_num) {
        this.car_num = car_num;
    }

    public int getCurr_online() {
        return curr_online;
    }

    public void setCurr_online(int curr_online) {
        this.curr_online = curr_online;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIlle_count() {
        return ille_count;
    }

    public void setIlle_count(int ille_count) {
        this.ille_count = ille_count;
    }

    public int getOn_line() {
        return on_line;
    }

    public void setOn_line(int on_line) {
        this.on_line = on_line;
    }

    public int getOff_line() {
        return off_line;
    }

    public void setOff_line(int off_line) {
        this.off_line = off_line;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }


}

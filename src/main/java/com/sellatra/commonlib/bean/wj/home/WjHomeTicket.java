/*
 * Holds ticket figures: the integer counts transporting and finish and a double volume, with
 * accessors and a toString. All three default to zero. Because volume is a double it can carry
 * fractional amounts, and toString prints it in Java's double form, for example 12.5 or 0.0.
 */
package com.sellatra.commonlib.bean.wj.home;

import java.io.Serializable;

public class WjHomeTicket implements Serializable {
    private int transporting;
    private int finish;
    private double volume;

    public int getTransporting() {
        return transporting;
    }

    public void setTransporting(int transporting) {
        this.transporting = transporting;
    }

    public int getFinish() {
        return finish;
    }

    public void setFinish(int finish) {
        this.finish = finish;
    }

    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    @Override
    public String toString() {
        return "WjHomeTicket{" +
                "transporting=" + transporting +
                ", finish=" + finish +
                ", volume=" + volume +
                '}';
    }
}

/*
 * Serializable holder for a payment summary: start and end strings, a load type, a total load and
 * total cost as doubles, and a total count as an int. It has only the implicit no-argument
 * constructor, so each string starts null and each number starts at zero until its setter runs.
 */
package com.sellatra.commonlib.bean.old;

import java.io.Serializable;

public class PayDataDetail implements Serializable {
    private String start;
    private String end;
    private String load_type;
    /**
     * Load and cost are doubles, so values summed from them can carry binary rounding error, while
     * the count is an exact int.
     */
    private double total_load;
    private int total_count;
    private double total_cost;
    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getLoad_type() {
        return load_type;
    }

    public void setLoad_type(String load_type) {
        this.load_type = load_type;
    }

    public double getTotal_load() {
        return total_load;
    }

    public void setTotal_load(double total_load) {
        this.total_load = total_load;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public double getTotal_cost() {
        return total_cost;
    }

    public void setTotal_cost(double total_cost) {
        this.total_cost = total_cost;
    }


}

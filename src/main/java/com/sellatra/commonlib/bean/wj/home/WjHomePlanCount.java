/*
 * Holds two integer plan counters, dinas_plan_count and concrete_plan_count, with accessors and a
 * toString for logging. Both default to 0, so an unset counter cannot be told apart from a real
 * zero.
 */
package com.sellatra.commonlib.bean.wj.home;

import java.io.Serializable;

public class WjHomePlanCount implements Serializable {
    private int dinas_plan_count;
    private int concrete_plan_count;

    public int getDinas_plan_count() {
        return dinas_plan_count;
    }

    public void setDinas_plan_count(int dinas_plan_count) {
        this.dinas_plan_count = dinas_plan_count;
    }

    public int getConcrete_plan_count() {
        return concrete_plan_count;
    }

    public void setConcrete_plan_count(int concrete_plan_count) {
        this.concrete_plan_count = concrete_plan_count;
    }

    @Override
    public String toString() {
        return "WjHomePlanCount{" +
                "dinas_plan_count=" + dinas_plan_count +
                ", concrete_plan_count=" + concrete_plan_count +
                '}';
    }
}

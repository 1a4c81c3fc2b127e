/*
 * Carries one day's exhaust summary: a count, a PM10 value, a list of ExhaustItem entries and a
 * list of status entries, each held as a plain getter and setter property. toString prints all
 * four and relies on each element's own toString, which Status overrides to show its id and text.
 */
package com.sellatra.commonlib.bean.urban.exhaust;

import java.io.Serializable;
import java.util.List;

public class ExhaustDailyPmData implements Serializable {
    private int count;
    private double pm10;
    private List<ExhaustItem> lists;
    private List<Status> statusLists;

    public double getPm10() {
        return pm10;
    }

    public void setPm10(double pm10) {
        this.pm10 = pm10;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ExhaustItem> getLists() {
        return lists;
    }

    public void setLists(List<ExhaustItem> lists) {
        this.lists = lists;
    }

    public List<Status> getStatusLists() {
        return statusLists;
    }

    public void setStatusLists(List<Status> statusLists) {
        this.statusLists = statusLists;
    }

    @Override
    public String toString() {
        return "ExhaustDailyPmData{" +
                "count=" + count +
                ", pm10=" + pm10 +
                ", lists=" + lists +
                ", statusLists=" + statusLists +
                '}';
    }

    /**
     * Non-static inner class: each Status holds a reference to its enclosing ExhaustDailyPmData,
     * and creating one needs such an instance.
     */
    public class Status implements Serializable {
        public int id;
        public String status;

        @Override
        public String toString() {
            return "Status{" +
                    "id=" + id +
                    ", status='" + status + '\'' +
                    '}';
        }
    }
}

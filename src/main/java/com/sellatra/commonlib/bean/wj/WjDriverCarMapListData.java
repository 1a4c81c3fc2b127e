/*
 * Holds the company's car list: a total as an int and a list of CarBean entries, each with a
 * plate, a driver, a status code and a status text.
 */
package com.sellatra.commonlib.bean.wj;

import java.io.Serializable;
import java.util.List;

/**
 * The company's cars for the map list.
 */
public class WjDriverCarMapListData implements Serializable {
    /**
     * Set apart from the list, so it need not equal car.size(); 0 when unset.
     */
    private int total;
    private List<CarBean> car;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<CarBean> getCar() {
        return car;
    }

    public void setCar(List<CarBean> car) {
        this.car = car;
    }

    /**
     * A leaner form of WjCarMapData with the same first four fields and no position, time, heading
     * or checked flag.
     */
    public static class CarBean implements Serializable {
        private String car_num;
        private String driver_name;
        private int status;
        private String status_text;

        public String getCar_num() {
            return car_num;
        }

        public void setCar_num(String car_num) {
            this.car_num = car_num;
        }

        public String getDriver_name() {
            return driver_name;
        }

        public void setDriver_name(String driver_name) {
            this.driver_name = driver_name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatus_text() {
            return status_text;
        }

        public void setStatus_text(String status_text) {
            this.status_text = status_text;
        }
    }

}

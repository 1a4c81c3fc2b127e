/*
 * Models one page of rows: the outer object carries two totals, and data holds DataBean rows, each
 * a flat set of fields behind getters and setters.
 */
package com.sellatra.commonlib.bean.wj.form;

import java.io.Serializable;
import java.util.List;

/**
 * A page of illegal acts and accidents (违法事故).
 */
public class DriverWfsg implements Serializable {
    /**
     * total and total_car_num are set independently of data, and neither is computed from the list
     * here.
     */
    private int total;
    private int total_car_num;
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal_car_num() {
        return total_car_num;
    }

    public void setTotal_car_num(int total_car_num) {
        this.total_car_num = total_car_num;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        // The list is stored as given, not copied, so later changes made through either reference
        // show in the other.
        this.data = data;
    }

    /**
     * DataBean is itself Serializable, which serializing the outer object needs for each row in
     * data.
     */
    public static class DataBean implements Serializable {
        private int id;
        /**
         * status is a plain int code that reads 0 until set, and its values are not interpreted
         * here.
         */
        private int status;
        private String car_num;
        private String transport_name;
        private String start_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCar_num() {
            return car_num;
        }

        public void setCar_num(String car_num) {
            this.car_num = car_num;
        }

        public String getTransport_name() {
            return transport_name;
        }

        public void setTransport_name(String transport_name) {
            this.transport_name = transport_name;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }
    }

}

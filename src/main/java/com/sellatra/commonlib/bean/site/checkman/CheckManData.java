/*
 * Carries a check summary: a list of FormCheckManData records plus three integer tallies for
 * waiting, passed and not-passed entries, each read and written through plain getters and setters.
 * The nested Item class groups a car number, an in/out id and time, and an instance id and name,
 * but no field of CheckManData holds an Item, and list holds FormCheckManData rather than Item.
 */
package com.sellatra.commonlib.bean.site.checkman;

import com.sellatra.commonlib.bean.site.FormCheckManData;

import java.util.List;

public class CheckManData {

    /**
     * Stays null until setList is called. getList hands back the stored reference, so edits made
     * through that list change this object.
     */
    private List<FormCheckManData> list;
    /**
     * The three tallies start at 0 and are set independently. Nothing here keeps them in step with
     * the size of list.
     */
    private int wait_count;
    private int pass_count;
    private int no_pass_count;


    /**
     * Non-static inner class, so creating one directly needs an enclosing instance, as in
     * outer.new Item().
     */
    public class Item {
        private String car_num;
        private int open_inout_id;
        private String open_inout_time;

        private int instance_id;
        private String instance_name;

        public String getCar_num() {
            return car_num;
        }

        public void setCar_num(String car_num) {
            this.car_num = car_num;
        }

        public int getOpen_inout_id() {
            return open_inout_id;
        }

        public void setOpen_inout_id(int open_inout_id) {
            this.open_inout_id = open_inout_id;
        }

        public String getOpen_inout_time() {
            return open_inout_time;
        }

        public void setOpen_inout_time(String open_inout_time) {
            this.open_inout_time = open_inout_time;
        }

        public int getInstance_id() {
            return instance_id;
        }

        public void setInstance_id(int instance_id) {
            this.instance_id = instance_id;
        }

        public String getInstance_name() {
            return instance_name;
        }

        public void setInstance_name(String instance_name) {
            this.instance_name = instance_name;
        }
    }

    public List<FormCheckManData> getList() {
        return list;
    }

    public void setList(List<FormCheckManData> list) {
        this.list = list;
    }

    public int getWait_count() {
        return wait_count;
    }

    public void setWait_count(int wait_count) {
        this.wait_count = wait_count;
    }

    public int getPass_count() {
        return pass_count;
    }

    public void setPass_count(int pass_count) {
        this.pass_count = pass_count;
    }

    public int getNo_pass_count() {
        return no_pass_count;
    }

    public void setNo_pass_count(int no_pass_count) {
        this.no_pass_count = no_pass_count;
    }


}

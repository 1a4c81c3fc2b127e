/*
 * Holds a named check with its pass flag, start time and per-item results. All pass values are
 * kept as Strings and returned exactly as stored, with no parsing or derived pass logic.
 */
package com.sellatra.commonlib.bean.common;

import java.io.Serializable;
import java.util.List;

public class CheckStartData implements Serializable {

    private String name;

    private String check_pass;

    private String start_time;

    private List<Item> check_config;

    /**
     * A non-static inner class, so each Item carries a hidden reference to an enclosing
     * CheckStartData. It can only be built through an outer instance, and serializing it also
     * serializes that outer instance.
     */
    public class Item implements Serializable {

        private String name;
        private String check_pass;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCheck_pass() {
            return check_pass;
        }

        public void setCheck_pass(String check_pass) {
            this.check_pass = check_pass;
        }
    }

    public List<Item> getCheck_config() {
        return check_config;
    }

    public void setCheck_config(List<Item> check_config) {
        this.check_config = check_config;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCheck_pass() {
        return check_pass;
    }

    public void setCheck_pass(String check_pass) {
        this.check_pass = check_pass;
    }

    public String getStart_time() {
        return start_time;
    }


    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

}

/*
 * Serializable bean for a report: an int id, an address, a user name, a creation time and an
 * is_solve flag, each read and written directly.
 */
package com.sellatra.commonlib.bean.site.questionreport;

import java.io.Serializable;

/**
 * A reported problem; is_solve "1" once it is handled.
 */
public class SiteQuestionReport implements Serializable {
    private int id;
    private String address;
    private String user_name;
    private String create_time;
    /**
     * A String, not a boolean, so callers test it by string comparison; calling equals on a
     * literal avoids a null pointer while it is unset.
     */
    private String is_solve;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getIs_solve() {
        return is_solve;
    }

    public void setIs_solve(String is_solve) {
        this.is_solve = is_solve;
    }

}

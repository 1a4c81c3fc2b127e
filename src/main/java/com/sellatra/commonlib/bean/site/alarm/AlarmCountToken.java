package com.sellatra.commonlib.bean.site.alarm;

import java.io.Serializable;
import java.util.List;

/**
 * Alarm counts per tab, with the status and paging token each tab queries its list with.
 */
public class AlarmCountToken implements Serializable {
    private List<Integer> count;
    private List<String> status;
    private List<String> token;

    public List<Integer> getCount() {
        return count;
    }

    public void setCount(List<Integer> count) {
        this.count = count;
    }

    public List<String> getStatus() {
        return status;
    }

    public void setStatus(List<String> status) {
        this.status = status;
    }

    public List<String> getToken() {
        return token;
    }

    public void setToken(List<String> token) {
        this.token = token;
    }

}

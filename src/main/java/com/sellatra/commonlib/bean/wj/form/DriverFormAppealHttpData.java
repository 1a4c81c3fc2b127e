/*
 * Wraps one page of appeals as a list of DriverFormAppealData items, null until set.
 */
package com.sellatra.commonlib.bean.wj.form;

import java.io.Serializable;
import java.util.List;

/**
 * A page of appeals.
 */
public class DriverFormAppealHttpData implements Serializable {
    private List<DriverFormAppealData> data;

    public List<DriverFormAppealData> getData() {
        return data;
    }

    public void setData(List<DriverFormAppealData> data) {
        this.data = data;
    }

}

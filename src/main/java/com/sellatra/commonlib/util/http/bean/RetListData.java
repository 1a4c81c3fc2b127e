package com.sellatra.commonlib.util.http.bean;

import java.io.Serializable;

/**
 * A page of a list reply, as the data of a RetData: the items, the total count and the volume
 * totals some lists add.
 */
public class RetListData<T> implements Serializable {
    private T data;
    private int total;
    private String volumn_count;
    private String total_volumn;

    public T getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public String getVolumn_count() {
        return volumn_count;
    }

    public String getTotal_volumn() {
        return total_volumn;
    }
}

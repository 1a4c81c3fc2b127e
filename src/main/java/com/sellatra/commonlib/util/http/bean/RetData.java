package com.sellatra.commonlib.util.http.bean;

import com.sellatra.commonlib.bean.common.IdName;

import java.io.Serializable;
import java.util.List;

/**
 * The server's reply envelope: code (200 is success; 100, 6 and 7 mean the login is gone), msg,
 * data, and the timestamp and sign the old HTTP helpers check. Some replies also carry the
 * material types as materiel.
 */
public class RetData<T> implements Serializable {
    private int code;
    private String msg;
    public T data;
    private String timestamp;
    private String sign;
    private List<IdName> materiel;

    public RetData() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public List<IdName> getMateriel() {
        return materiel;
    }
}

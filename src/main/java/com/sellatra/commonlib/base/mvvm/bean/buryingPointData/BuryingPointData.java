package com.sellatra.commonlib.base.mvvm.bean.buryingPointData;

import java.io.Serializable;

/**
 * A page visit (browse record): the page's id and name (from its IBuryingPointData) and when it was
 * shown and left, in milliseconds. Boxed fields, so that BuryingPointDataTable keys on none of them.
 */
public class BuryingPointData implements Serializable {
    private Integer bpId;
    private String bpName;
    private Long inTime;
    private Long outTime;

    public Integer getBpId() {
        return bpId;
    }

    public void setBpId(Integer bpId) {
        this.bpId = bpId;
    }

    public String getBpName() {
        return bpName;
    }

    public void setBpName(String bpName) {
        this.bpName = bpName;
    }

    public Long getInTime() {
        return inTime;
    }

    public void setInTime(Long inTime) {
        this.inTime = inTime;
    }

    public Long getOutTime() {
        return outTime;
    }

    public void setOutTime(Long outTime) {
        this.outTime = outTime;
    }

}

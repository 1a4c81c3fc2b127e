/*
 * Carries version data as public fields: a type, current, minimum and maximum version numbers, an
 * update link and detail text. The getters and setters read and write those same public fields,
 * and nothing here compares or validates the numbers, so any ordering of minimum, current and
 * maximum is accepted.
 */
package com.sellatra.commonlib.bean.common;

public class VerInfo {

    public int verType;
    public int nowVer;
    public int minVer;
    public int maxVer;
    public String updateUrl;
    public String verDetail;

    @Override
    public String toString() {
        return "VerInfo{" +
                "verType=" + verType +
                ", nowVer=" + nowVer +
                ", minVer=" + minVer +
                ", maxVer=" + maxVer +
                ", updateUrl='" + updateUrl + '\'' +
                ", verDetail='" + verDetail + '\'' +
                '}';
    }

    public String getVerDetail() {
        return verDetail;
    }

    public void setVerDetail(String verDetail) {
        this.verDetail = verDetail;
    }

    public int getVerType() {
        return verType;
    }

    public void setVerType(int verType) {
        this.verType = verType;
    }

    public int getNowVer() {
        return nowVer;
    }

    public void setNowVer(int nowVer) {
        this.nowVer = nowVer;
    }

    public int getMinVer() {
        return minVer;
    }

    public void setMinVer(int minVer) {
        this.minVer = minVer;
    }

    public int getMaxVer() {
        return maxVer;
    }

    public void setMaxVer(int maxVer) {
        this.maxVer = maxVer;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }
}

/*
 * Pairs two CheckInfoData records, open and driver; the fields are package-private, so code in
 * this package can bypass the accessors.
 */
package com.sellatra.commonlib.bean.old.checkinfo;

public class CheckInfo {
    CheckInfoData open;
    CheckInfoData driver;

    public CheckInfoData getOpen() {
        return open;
    }

    public void setOpen(CheckInfoData open) {
        this.open = open;
    }

    public CheckInfoData getDriver() {
        return driver;
    }

    public void setDriver(CheckInfoData driver) {
        this.driver = driver;
    }
}

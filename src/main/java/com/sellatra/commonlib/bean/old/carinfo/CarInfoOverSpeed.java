/*
 * Wraps one overspeed date kept as a raw string, with a toString that prints it in quotes; it does
 * not implement Serializable.
 */
package com.sellatra.commonlib.bean.old.carinfo;

public class CarInfoOverSpeed {
    private String overspeed_date;

    public String getOverspeed_date() {
        return overspeed_date;
    }

    public void setOverspeed_date(String overspeed_date) {
        this.overspeed_date = overspeed_date;
    }

    @Override
    public String toString() {
        return "CarInfoOverSpeed{" +
                "overspeed_date='" + overspeed_date + '\'' +
                '}';
    }
}

/*
 * Aggregates the home data. It keeps single objects for user data, plan counts, tickets, illegal
 * data and audit, plus lists for out, in, apply counts, alarms, GPS entries and export strings.
 * Each field is only stored and returned by a plain getter and setter, so every object and list
 * field stays null until set. toString joins each nested value's own toString for logging.
 */
package com.sellatra.commonlib.bean.wj.home;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only when every non-null nested object and list
 * element is itself serializable; WjHomeUserData, WjHomePlanCount, WjHomeTicket, WjHomeAlarm and
 * WjHomeAudit implement Serializable.
 */
public class WjHomeData implements Serializable {
    private WjHomeUserData user_data;
    private WjHomePlanCount plan_count;
    private WjHomeTicket tickets;
    private List<WjHomeInOut> out;
    private List<WjHomeInOut> in;
    private List<WjHomeApplyCount> apply_count;
    private List<WjHomeAlarm> alarm;
    private WjHomeIllegal illegal;
    private List<WjHomeGps> gps;
    private WjHomeAudit audit;
    private List<String> export;

    /**
     * The list is returned by reference, not copied, so changing a returned list changes this
     * object's state; the other list getters behave the same way.
     */
    public List<String> getExport() {
        return export;
    }

    public void setExport(List<String> export) {
        this.export = export;
    }

    public WjHomeUserData getUser_data() {
        return user_data;
    }

    public void setUser_data(WjHomeUserData user_data) {
        this.user_data = user_data;
    }

    public WjHomePlanCount getPlan_count() {
        return plan_count;
    }

    public void setPlan_count(WjHomePlanCount plan_count) {
        this.plan_count = plan_count;
    }

    public WjHomeTicket getTickets() {
        return tickets;
    }

    public void setTickets(WjHomeTicket tickets) {
        this.tickets = tickets;
    }

    public List<WjHomeInOut> getOut() {
        return out;
    }

    public void setOut(List<WjHomeInOut> out) {
        this.out = out;
    }

    public List<WjHomeInOut> getIn() {
        return in;
    }

    public void setIn(List<WjHomeInOut> in) {
        this.in = in;
    }

    public List<WjHomeApplyCount> getApply_count() {
        return apply_count;
    }

    public void setApply_count(List<WjHomeApplyCount> apply_count) {
        this.apply_count = apply_count;
    }

    public List<WjHomeAlarm> getAlarm() {
        return alarm;
    }

    public void setAlarm(List<WjHomeAlarm> alarm) {
        this.alarm = alarm;
    }

    public WjHomeIllegal getIllegal() {
        return illegal;
    }

    public void setIllegal(WjHomeIllegal illegal) {
        this.illegal = illegal;
    }

    public WjHomeAudit getAudit() {
        return audit;
    }

    public void setAudit(WjHomeAudit audit) {
        this.audit = audit;
    }

    public List<WjHomeGps> getGps() {
        return gps;
    }

    public void setGps(List<WjHomeGps> gps) {
        this.gps = gps;
    }

    @Override
    public String toString() {
        // The output is labelled WjHomeData2 rather than the class name, so log searches must use
        // that label.
        return "WjHomeData2{" +
                "user_data=" + user_data +
                ", plan_count=" + plan_count +
                ", tickets=" + tickets +
                ", out=" + out +
                ", in=" + in +
                ", apply_count=" + apply_count +
                ", alarm=" + alarm +
                ", illegal=" + illegal +
                ", gps=" + gps +
                ", audit=" + audit +
                ", export=" + export +
                '}';
    }
}

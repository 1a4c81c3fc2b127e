/*
 * Serializable ticket record whose getters fill empty values from sibling fields: open_ticket_time
 * and time stand in for each other, and finally_load_type falls back to load_type. These getters
 * write the fallback into the field, so reading changes state, and the result depends on when
 * getters and setters run. Two more getters turn int codes into display labels, and toString
 * prints only a few fields straight from storage.
 */
package com.sellatra.commonlib.bean.old.form;

import com.sellatra.commonlib.util.SysUtil;

import java.io.Serializable;
import java.util.List;

public class FormData implements Serializable {
    private String transport_name;
    private String uuid;
    private String car_num;
    private int id;
    private int dealType;
    private int liangyuan_status;//0 未确认，1 已确认
    private String load_type;
    private String finally_load_type;
    private String time;
    private String created_at;
    private int ticket_category;
    /**
     * illegal is kept as given; the getter returns the same list, so changes made by a caller show
     * up here.
     */
    private List<String> illegal;
    private String start_instance;
    private String end_instance;
    private String trash_type;
    private String deal_plan;
    private boolean firstNew;
    private String ticket_num;
    private String success;
    private int ticket;
    private int certificate;
    private String title;
    private String open_ticket_time;
    /**
     * 地点相同
     */
    private int sameInstance;
    /**
     * 司机相同
     */
    private int sameUser;
    private int instanceType;
    private int ticketConfirm;

    private int is_finish;

    public FormData() {
    }

    /**
     * Sets only car_num; every other field keeps its default, null for strings and 0 for ints.
     */
    public FormData(String car_num) {

        this.car_num = car_num;
    }

    public String getOpen_ticket_time() {
        // When SysUtil.isStrEmpty reports open_ticket_time empty, time is copied in and kept: with
        // time "08:00", the first call stores and returns "08:00", and a later setTime("09:00")
        // leaves this value at "08:00".
        if (SysUtil.isStrEmpty(open_ticket_time))
            open_ticket_time = time;
        return open_ticket_time;
    }

    public void setOpen_ticket_time(String open_ticket_time) {
        this.open_ticket_time = open_ticket_time;
    }

    public String getFinally_load_type() {
        // Copies load_type in as the final value when this one is empty; once copied, a later
        // setLoad_type no longer changes what this getter returns.
        if (SysUtil.isStrEmpty(finally_load_type)) {
            finally_load_type = load_type;
        }
        return finally_load_type;
    }

    public void setFinally_load_type(String finally_load_type) {
        this.finally_load_type = finally_load_type;
    }

    public int getLiangyuan_status() {
        return liangyuan_status;
    }

    public void setLiangyuan_status(int liangyuan_status) {
        this.liangyuan_status = liangyuan_status;
    }

    public String getCheckMan() {
        // Only status 1 yields the confirmed label; 0 and any other value, for example 2, give the
        // unconfirmed one.
        String checkMan = liangyuan_status == 1 ? "两员已确认" : "两员未确认";
        return checkMan;
    }

    public int getDealType() {
        return dealType;
    }

    public void setDealType(int dealType) {
        this.dealType = dealType;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public List<String> getIllegal() {
        return illegal;
    }

    public void setIllegal(List<String> illegal) {
        this.illegal = illegal;
    }

    public String getStart_instance() {
        return start_instance;
    }

    public void setStart_instance(String start_instance) {
        this.start_instance = start_instance;
    }

    public String getEnd_instance() {
        return end_instance;
    }

    public void setEnd_instance(String end_instance) {
        this.end_instance = end_instance;
    }

    public String getTrash_type() {
        return trash_type;
    }

    public void setTrash_type(String trash_type) {
        this.trash_type = trash_type;
    }

    public String getDeal_plan() {
        return deal_plan;
    }

    public void setDeal_plan(String deal_plan) {
        this.deal_plan = deal_plan;
    }

    public String getTicket_num() {
        return ticket_num;
    }

    public void setTicket_num(String ticket_num) {
        this.ticket_num = ticket_num;
    }

    public boolean isFirstNew() {
        return firstNew;
    }

    public void setFirstNew(boolean firstNew) {
        this.firstNew = firstNew;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTicket() {
        return ticket;
    }

    public void setTicket(int ticket) {
        this.ticket = ticket;
    }

    public int getCertificate() {
        return certificate;
    }

    public void setCertificate(int certificate) {
        this.certificate = certificate;
    }


    public int getSameInstance() {
        return sameInstance;
    }

    public void setSameInstance(int sameInstance) {
        this.sameInstance = sameInstance;
    }

    public int getSameUser() {
        return sameUser;
    }

    public void setSameUser(int sameUser) {
        this.sameUser = sameUser;
    }

    public int getInstanceType() {
        return instanceType;
    }

    public void setInstanceType(int instanceType) {
        this.instanceType = instanceType;
    }

    public int getTicketConfirm() {
        return ticketConfirm;
    }

    public void setTicketConfirm(int ticketConfirm) {
        this.ticketConfirm = ticketConfirm;
    }

    public int getIs_finish() {
        return is_finish;
    }

    public void setIs_finish(int is_finish) {
        this.is_finish = is_finish;
    }

    public String getFormTypeStr() {
        String str;
        // ticket_category 0 gives the first label, and every other value, negative ones included,
        // gives the second.
        if (ticket_category == 0) {
            str = "自动";
        } else {
            str = "手动";
        }
        return str;
    }

    public String getLoad_type() {
        return load_type;
    }

    public void setLoad_type(String load_type) {
        // An empty argument is replaced by finally_load_type as it is at call time, so the order
        // of setters decides the result: setLoad_type("") before setFinally_load_type("A") leaves
        // load_type as the earlier finally_load_type, null by default, while getFinally_load_type
        // later returns "A".
        this.load_type = SysUtil.isStrEmpty(load_type) ? finally_load_type : load_type;
    }

    public int getTicket_category() {
        return ticket_category;
    }

    public void setTicket_category(int ticket_category) {
        this.ticket_category = ticket_category;
    }

    public String getTime() {
        // Mirror of getOpen_ticket_time: an empty time takes open_ticket_time and keeps it. If
        // both start empty, whichever getter runs first copies the other's empty value and neither
        // gets filled.
        if (SysUtil.isStrEmpty(time))
            time = open_ticket_time;
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTransport_name() {
        return transport_name;
    }

    public void setTransport_name(String transport_name) {
        this.transport_name = transport_name;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getCar_num() {
        return car_num;
    }

    public void setCar_num(String car_num) {
        this.car_num = car_num;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // Reads fields directly rather than through the getters, so fallbacks that no getter has
        // copied in yet do not show; load_type is also printed without quotes, unlike the other
        // strings.
        return "FormData{" +
                "transport_name='" + transport_name + '\'' +
                ", uuid='" + uuid + '\'' +
                ", car_num='" + car_num + '\'' +
                ", id=" + id +
                ", load_type=" + load_type +
                ", time='" + time + '\'' +
                '}';
    }
}

/*
 * Holds the detail record of one vehicle ticket as plain mutable fields, each with a getter and
 * setter, plus nested holder types for party information and for display tags. Most members only
 * store and return values. The derived results come from two methods: getFormTypeStr turns
 * ticket_category into a label, and getFormMapMsgList turns the six violation flags into a list of
 * coloured tags. Neither caches anything, so each call reads the current field values and builds
 * fresh results. The outer class and its two inner holders are Serializable; FormMapMsg is not,
 * and it is never kept in a field.
 */
package com.sellatra.commonlib.bean.old.form;

import android.graphics.Color;

import com.sellatra.commonlib.bean.old.carinfo.CarInfoLine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every field starts at its Java default (null, 0 or 0.0) until a setter runs, so a fresh instance
 * has ticket_category 0 and no violation flags set.
 */
public class FormDataDetail implements Serializable {

    private String uuid;
    /**
     * open_load and confirm_load are doubles paired with the open_load_type and confirm_load_type
     * strings; nothing here checks units or ties a load to its type.
     */
    private double open_load;
    private String open_load_type;
    /**
     * All the *_time fields are plain strings; nothing here parses them or checks their format or
     * their order against each other.
     */
    private String open_ticket_time;
    /**
     * open_status, confirm_status and account_status are int codes stored exactly as given; no
     * range is checked.
     */
    private int open_status;

    private String confirm_ticket_time;
    private int open_car_clean;
    private int open_car_close;
    private double confirm_load;
    private int confirm_status;
    private String confirm_load_type;
    private int account_status;
    private String account_time;
    private String created_time;
    private String finish_time;
    private String car_num;//车牌号

    /**
     * Stored and printed as given; no method here reads it apart from its own accessors.
     */
    private int liangyuan_status;

    /**
     * getFormMapMsgList treats each of the six flags below as set only when it equals exactly 1;
     * 0, 2, -1 or any other value reads as not set.
     */
    private int over_load;//是否超载
    private int over_speed;//是否超速
    private int illegal_put;//是否非法举斗
    private int is_unclose;//是否未密闭
    private int illegal_driver;//是否违规驾驶
    private int out_line;//线路偏移
    /**
     * Each image list may be null, and its getter returns the stored list itself rather than a
     * copy, so a caller's changes to it change this instance too.
     */
    private List<String> confirm_unclean_image;
    private List<String> confirm_unclose_image;
    private List<String> open_unclean_image;
    private List<String> open_unclose_image;

    private List<String> load_image;
    private List<String> empty_image;

    /**
     * Separate from BaseInfo.driver, which holds a single BaseInfoItme rather than a list.
     */
    private List<Driver> driver;//司机信息

    private int ticket_category;//票据类型（0-自动；其他-手动）
    private String deal_plan;//处理计划
    private String ticket_num;

    /**
     * prepare_point nests one level deeper than trash_line, with each inner list being its own
     * sequence of CarInfoLine entries; both are kept and returned by reference.
     */
    private List<CarInfoLine> trash_line;
    private List<List<CarInfoLine>> prepare_point;

    private String open_inout_time;
    private List<String> open_inout_img;
    private String confirm_inout_time;
    private List<String> confirm_inout_img;

    /**
     * This is a non-static inner class, so each instance is bound to an enclosing FormDataDetail,
     * and code that creates one directly needs an existing outer instance. All six fields are
     * strings stored without checks.
     */
    public class BaseInfoItme implements Serializable {
        private String type;
        private String name;
        private String active_time;
        private String certify;
        private String address;
        private String telephone;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getActive_time() {
            return active_time;
        }

        public void setActive_time(String active_time) {
            this.active_time = active_time;
        }

        public String getCertify() {
            return certify;
        }

        public void setCertify(String certify) {
            this.certify = certify;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }
    }

    /**
     * Groups six BaseInfoItme slots, any of which may be null. It does not override toString, so
     * the outer toString prints it in Object's default class-name-and-hash form.
     */
    public class BaseInfo implements Serializable {
        private BaseInfoItme tran;
        private BaseInfoItme discharge;
        private BaseInfoItme deal;
        private BaseInfoItme open_ticket_user;
        private BaseInfoItme confirm_ticket_user;
        private BaseInfoItme driver;

        public BaseInfoItme getDischarge() {
            return discharge;
        }

        public void setDischarge(BaseInfoItme discharge) {
            this.discharge = discharge;
        }

        public BaseInfoItme getTran() {
            return tran;
        }

        public void setTran(BaseInfoItme tran) {
            this.tran = tran;
        }

        public BaseInfoItme getDeal() {
            return deal;
        }

        public void setDeal(BaseInfoItme deal) {
            this.deal = deal;
        }

        public BaseInfoItme getOpen_ticket_user() {
            return open_ticket_user;
        }

        public void setOpen_ticket_user(BaseInfoItme open_ticket_user) {
            this.open_ticket_user = open_ticket_user;
        }

        public BaseInfoItme getConfirm_ticket_user() {
            return confirm_ticket_user;
        }

        public void setConfirm_ticket_user(BaseInfoItme confirm_ticket_user) {
            this.confirm_ticket_user = confirm_ticket_user;
        }

        public BaseInfoItme getDriver() {
            return driver;
        }

        public void setDriver(BaseInfoItme driver) {
            this.driver = driver;
        }
    }

    /**
     * Declared among the methods but is an ordinary field that defaults to null until setBase_info
     * runs.
     */
    private BaseInfo base_info;

    public int getLiangyuan_status() {
        return liangyuan_status;
    }

    public void setLiangyuan_status(int liangyuan_status) {
        this.liangyuan_status = liangyuan_status;
    }

    public String getOpen_inout_time() {
        return open_inout_time;
    }

    public void setOpen_inout_time(String open_inout_time) {
        this.open_inout_time = open_inout_time;
    }

    public List<String> getOpen_inout_img() {
        return open_inout_img;
    }

    public void setOpen_inout_img(List<String> open_inout_img) {
        this.open_inout_img = open_inout_img;
    }

    public String getConfirm_inout_time() {
        return confirm_inout_time;
    }

    public void setConfirm_inout_time(String confirm_inout_time) {
        this.confirm_inout_time = confirm_inout_time;
    }

    public List<String> getConfirm_inout_img() {
        return confirm_inout_img;
    }

    public void setConfirm_inout_img(List<String> confirm_inout_img) {
        this.confirm_inout_img = confirm_inout_img;
    }

    public int getConfirm_status() {
        return confirm_status;
    }

    public void setConfirm_status(int confirm_status) {
        this.confirm_status = confirm_status;
    }

    public int getOpen_status() {
        return open_status;
    }

    public void setOpen_status(int open_status) {
        this.open_status = open_status;
    }

    public BaseInfo getBase_info() {
        return base_info;
    }

    public void setBase_info(BaseInfo base_info) {
        this.base_info = base_info;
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

    /**
     * Only 0 gives 自动 (automatic); any other value, negatives included, gives 手动 (manual). For
     * example, ticket_category 3 returns 手动.
     */
    public String getFormTypeStr() {
        return ticket_category == 0 ? "自动" : "手动";
    }

    /**
     * Builds a new ArrayList on each call, so callers may modify it freely. Red tags are added in
     * a fixed order: overload, speeding, illegal tipping, unsealed, illegal driving, route offset.
     * The blue 未发现违规 tag is added only when none of the six flags is set, so the list is never
     * empty. Example: over_load 1 and out_line 1 give two red tags, 超载 then 线路偏移. out_line 2 alone
     * gives only the blue tag.
     */
    public List<FormMapMsg> getFormMapMsgList() {
        List<FormMapMsg> list = new ArrayList<>();
        // The flags are resolved to booleans first and the tags added afterwards, so the all-clear
        // check at the end can reuse the six booleans instead of re-reading the fields.
        boolean ws1 = false, ws2 = false, ws3 = false, ws4 = false, ws5 = false, ws6 = false;
        if (over_load == 1) {
            ws1 = true;
        }
        if (over_speed == 1) {
            ws2 = true;
        }
        if (illegal_put == 1) {
            ws3 = true;
        }
        if (is_unclose == 1) {
            ws4 = true;
        }
        if (illegal_driver == 1) {
            ws5 = true;
        }
        if (out_line == 1) {
            ws6 = true;
        }
        if (ws1) {
            // Color.parseColor turns the six-digit hex string into a packed ARGB int with full
            // opacity; the same red is parsed again for every violation tag.
            list.add(new FormMapMsg(Color.parseColor("#FF3238"), "超载"));
        }
        if (ws2) {
            list.add(new FormMapMsg(Color.parseColor("#FF3238"), "超速"));
        }
        if (ws3) {
            list.add(new FormMapMsg(Color.parseColor("#FF3238"), "非法举斗"));
        }
        if (ws4) {
            list.add(new FormMapMsg(Color.parseColor("#FF3238"), "未密闭"));
        }
        if (ws5) {
            list.add(new FormMapMsg(Color.parseColor("#FF3238"), "违规驾驶"));
        }
        if (ws6) {
            list.add(new FormMapMsg(Color.parseColor("#FF3238"), "线路偏移"));
        }
        if (!ws1 && !ws2 && !ws3 && !ws4 && !ws5 && !ws6) {
            list.add(new FormMapMsg(Color.parseColor("#1E6FF4"), "未发现违规"));
        }
        return list;
    }

    /**
     * A coloured tag of a ticket, also built by AppealData.
     */
    public static class FormMapMsg {
        /**
         * Every FormMapMsg built in this file gets its value from Color.parseColor, so it holds a
         * packed ARGB colour.
         */
        private int color;
        private String msg;

        /**
         * FormMapMsg is a static nested class, so it needs no outer instance. It is not
         * Serializable, and both fields stay changeable through their setters after construction.
         */
        public FormMapMsg(int color, String msg) {
            this.color = color;
            this.msg = msg;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    public int getTicket_category() {
        return ticket_category;
    }

    public void setTicket_category(int ticket_category) {
        this.ticket_category = ticket_category;
    }

    /**
     * ticket_score is declared below these accessors, and it is the only field that toString
     * leaves out.
     */
    public String getTicket_score() {
        return ticket_score;
    }

    public void setTicket_score(String ticket_score) {
        this.ticket_score = ticket_score;
    }

    /**
     * Kept as a String, not a number; nothing here parses or validates it.
     */
    private String ticket_score;

    public int getOver_load() {
        return over_load;
    }

    public void setOver_load(int over_load) {
        this.over_load = over_load;
    }

    public int getOver_speed() {
        return over_speed;
    }

    public void setOver_speed(int over_speed) {
        this.over_speed = over_speed;
    }

    public int getIllegal_put() {
        return illegal_put;
    }

    public void setIllegal_put(int illegal_put) {
        this.illegal_put = illegal_put;
    }

    public int getIs_unclose() {
        return is_unclose;
    }

    public void setIs_unclose(int is_unclose) {
        this.is_unclose = is_unclose;
    }

    public int getIllegal_driver() {
        return illegal_driver;
    }

    public void setIllegal_driver(int illegal_driver) {
        this.illegal_driver = illegal_driver;
    }

    public int getOut_line() {
        return out_line;
    }

    public void setOut_line(int out_line) {
        this.out_line = out_line;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public double getOpen_load() {
        return open_load;
    }

    public void setOpen_load(double open_load) {
        this.open_load = open_load;
    }

    public String getOpen_load_type() {
        return open_load_type;
    }

    public void setOpen_load_type(String open_load_type) {
        this.open_load_type = open_load_type;
    }

    public String getOpen_ticket_time() {
        return open_ticket_time;
    }

    public void setOpen_ticket_time(String open_ticket_time) {
        this.open_ticket_time = open_ticket_time;
    }

    public String getConfirm_ticket_time() {
        return confirm_ticket_time;
    }

    public void setConfirm_ticket_time(String confirm_ticket_time) {
        this.confirm_ticket_time = confirm_ticket_time;
    }

    public int getOpen_car_clean() {
        return open_car_clean;
    }

    public void setOpen_car_clean(int open_car_clean) {
        this.open_car_clean = open_car_clean;
    }

    public int getOpen_car_close() {
        return open_car_close;
    }

    public void setOpen_car_close(int open_car_close) {
        this.open_car_close = open_car_close;
    }

    public double getConfirm_load() {
        return confirm_load;
    }

    public void setConfirm_load(double confirm_load) {
        this.confirm_load = confirm_load;
    }

    public String getConfirm_load_type() {
        return confirm_load_type;
    }

    public void setConfirm_load_type(String confirm_load_type) {
        this.confirm_load_type = confirm_load_type;
    }

    public int getAccount_status() {
        return account_status;
    }

    public void setAccount_status(int account_status) {
        this.account_status = account_status;
    }

    public String getAccount_time() {
        return account_time;
    }

    public void setAccount_time(String account_time) {
        this.account_time = account_time;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public String getCar_num() {
        return car_num;
    }

    public void setCar_num(String car_num) {
        this.car_num = car_num;
    }

    public List<String> getConfirm_unclean_image() {
        return confirm_unclean_image;
    }

    public void setConfirm_unclean_image(List<String> confirm_unclean_image) {
        this.confirm_unclean_image = confirm_unclean_image;
    }

    public List<String> getConfirm_unclose_image() {
        return confirm_unclose_image;
    }

    public void setConfirm_unclose_image(List<String> confirm_unclose_image) {
        this.confirm_unclose_image = confirm_unclose_image;
    }

    public List<String> getOpen_unclean_image() {
        return open_unclean_image;
    }

    public void setOpen_unclean_image(List<String> open_unclean_image) {
        this.open_unclean_image = open_unclean_image;
    }

    public List<String> getOpen_unclose_image() {
        return open_unclose_image;
    }

    public void setOpen_unclose_image(List<String> open_unclose_image) {
        this.open_unclose_image = open_unclose_image;
    }

    public List<String> getLoad_image() {
        return load_image;
    }

    public void setLoad_image(List<String> load_image) {
        this.load_image = load_image;
    }

    public List<String> getEmpty_image() {
        return empty_image;
    }

    public void setEmpty_image(List<String> empty_image) {
        this.empty_image = empty_image;
    }

    public List<CarInfoLine> getTrash_line() {
        return trash_line;
    }

    public void setTrash_line(List<CarInfoLine> trash_line) {
        this.trash_line = trash_line;
    }

    public List<List<CarInfoLine>> getPrepare_point() {
        return prepare_point;
    }

    public void setPrepare_point(List<List<CarInfoLine>> prepare_point) {
        this.prepare_point = prepare_point;
    }

    public List<Driver> getDriver() {
        return driver;
    }

    public void setDriver(List<Driver> driver) {
        this.driver = driver;
    }

    /**
     * Joins every field except ticket_score. Strings are wrapped in single quotes and print as
     * 'null' when unset, lists print through their own toString, and base_info prints in Object's
     * default form because BaseInfo has no override.
     */
    @Override
    public String toString() {
        return "FormDataDetail{" +
                "uuid='" + uuid + '\'' +
                ", open_load=" + open_load +
                ", open_load_type='" + open_load_type + '\'' +
                ", open_ticket_time='" + open_ticket_time + '\'' +
                ", open_status=" + open_status +
                ", confirm_ticket_time='" + confirm_ticket_time + '\'' +
                ", open_car_clean=" + open_car_clean +
                ", open_car_close=" + open_car_close +
                ", confirm_load=" + confirm_load +
                ", confirm_status=" + confirm_status +
                ", confirm_load_type='" + confirm_load_type + '\'' +
                ", account_status=" + account_status +
                ", account_time='" + account_time + '\'' +
                ", created_time='" + created_time + '\'' +
                ", finish_time='" + finish_time + '\'' +
                ", car_num='" + car_num + '\'' +
                ", liangyuan_status=" + liangyuan_status +
                ", over_load=" + over_load +
                ", over_speed=" + over_speed +
                ", illegal_put=" + illegal_put +
                ", is_unclose=" + is_unclose +
                ", illegal_driver=" + illegal_driver +
                ", out_line=" + out_line +
                ", confirm_unclean_image=" + confirm_unclean_image +
                ", confirm_unclose_image=" + confirm_unclose_image +
                ", open_unclean_image=" + open_unclean_image +
                ", open_unclose_image=" + open_unclose_image +
                ", load_image=" + load_image +
                ", empty_image=" + empty_image +
                ", driver=" + driver +
                ", ticket_category=" + ticket_category +
                ", deal_plan='" + deal_plan + '\'' +
                ", ticket_num='" + ticket_num + '\'' +
                ", open_inout_time='" + open_inout_time + '\'' +
                ", open_inout_img=" + open_inout_img +
                ", confirm_inout_time='" + confirm_inout_time + '\'' +
                ", confirm_inout_img=" + confirm_inout_img +
                ", trash_line=" + trash_line +
                ", prepare_point=" + prepare_point +
                ", base_info=" + base_info +
                '}';
    }
}

/*
 * Models the full detail of one transport form: number and plate, an end flag, base info, start
 * and end records, abnormality data, appeal records, signature, license flags and a plan
 * reference. The top-level getSatatus and getSatatusColor derive a transport state label and color
 * from is_end alone. License derives its labels and colors from two 0/1 flags, and Plan exposes
 * its numeric id as text. license and plan are created as empty instances at construction, while
 * the other nested objects stay null until set.
 */
package com.sellatra.commonlib.bean.wj.form;

import android.graphics.Color;

import com.sellatra.commonlib.R;
import com.sellatra.commonlib.enums.wj.WjFormStatusEnum;
import com.sellatra.commonlib.util.KayoUtils;

import java.io.Serializable;
import java.util.List;

public class DriverFormDetail implements Serializable {

    private String number;
    private String car_num;
    /**
     * Compared only with the FormStatusEnd id; every other value, including the default 0 unless
     * that id is 0, counts as in transit.
     */
    private int is_end;
    private BaseInfo base_info;
    private FormStart start;
    private FormEnd end;
    /**
     * Reuses DriverIllegalsData, so this form carries its abnormality counts together with its
     * point and route lists.
     */
    private DriverIllegalsData transport;
    /**
     * List of appeal records for this form, null until set.
     */
    private List<DriverFormAppeal> apply_record;

    private SignData sign;

    /**
     * Created empty, so getLicense returns an object with both flags at 0 unless setLicense is
     * given null.
     */
    private License license = new License();

    /**
     * Created empty, so getPlan returns id 0 and an empty table until data replaces it.
     */
    private Plan plan = new Plan();

    public Plan getPlan() {
        return plan;
    }

    public void setPlan(Plan plan) {
        this.plan = plan;
    }

    public License getLicense() {
        return license;
    }

    public void setLicense(License license) {
        this.license = license;
    }

    public SignData getSign() {
        return sign;
    }

    public void setSign(SignData sign) {
        this.sign = sign;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCar_num() {
        return car_num;
    }

    public void setCar_num(String car_num) {
        this.car_num = car_num;
    }

    public int getIs_end() {
        return is_end;
    }

    //运输状态
    public String getSatatus() {
        // Only an exact match with the end id gives the completed label 已完成.
        if (is_end == WjFormStatusEnum.FormStatus.FormStatusEnd.getId()) {
            return "已完成";
        }

        // Any other is_end value gives the in-transit label 运输中.
        return "运输中";
    }

    //运输状态颜色
    public int getSatatusColor() {
        if (is_end == WjFormStatusEnum.FormStatus.FormStatusEnd.getId()) {
            // Color.parseColor turns the "#RRGGBB" text into an ARGB int with full alpha; this
            // green marks a completed form.
            return Color.parseColor("#46D868");
        }

        // This blue marks a form still in transit, paired with the 运输中 label above.
        return Color.parseColor("#1E6FF4");
    }

    public void setIs_end(int is_end) {
        this.is_end = is_end;
    }

    public BaseInfo getBase_info() {
        return base_info;
    }

    public void setBase_info(BaseInfo base_info) {
        this.base_info = base_info;
    }

    public FormStart getStart() {
        return start;
    }

    public void setStart(FormStart start) {
        this.start = start;
    }

    public FormEnd getEnd() {
        return end;
    }

    public void setEnd(FormEnd end) {
        this.end = end;
    }

    public DriverIllegalsData getTransport() {
        return transport;
    }

    public void setTransport(DriverIllegalsData transport) {
        this.transport = transport;
    }

    public List<DriverFormAppeal> getApply_record() {
        return apply_record;
    }

    public void setApply_record(List<DriverFormAppeal> apply_record) {
        this.apply_record = apply_record;
    }

    /**
     * Text fields recorded at the start of the transport, with volume kept as text and not
     * converted to a number.
     */
    public static class FormStart implements Serializable {

        private String in;
        private String out;
        private String image;
        private String time;
        private String materiel_name;
        private String volumn;

        public String getIn() {
            return in;
        }

        public void setIn(String in) {
            this.in = in;
        }

        public String getOut() {
            return out;
        }

        public void setOut(String out) {
            this.out = out;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getMateriel_name() {
            return materiel_name;
        }

        public void setMateriel_name(String materiel_name) {
            this.materiel_name = materiel_name;
        }

        public String getVolumn() {
            return volumn;
        }

        public void setVolumn(String volumn) {
            this.volumn = volumn;
        }
    }

    /**
     * Same field set as FormStart but a separate type, so a field added to one is not present on
     * the other.
     */
    public static class FormEnd implements Serializable {

        private String in;
        private String out;
        private String image;
        private String time;
        private String materiel_name;
        private String volumn;

        public String getIn() {
            return in;
        }

        public void setIn(String in) {
            this.in = in;
        }

        public String getOut() {
            return out;
        }

        public void setOut(String out) {
            this.out = out;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getMateriel_name() {
            return materiel_name;
        }

        public void setMateriel_name(String materiel_name) {
            this.materiel_name = materiel_name;
        }

        public String getVolumn() {
            return volumn;
        }

        public void setVolumn(String volumn) {
            this.volumn = volumn;
        }
    }

    /**
     * General form information: names, numbers, time ranges and driver and acquirer contacts, all
     * kept as text.
     */
    public static class BaseInfo implements Serializable {

        private String transport_name;
        private String start_name;
        private String emission_num;
        /**
         * The emission start and end times default to "-" so an unset value shows a dash, while
         * the transport times default to null.
         */
        private String emission_start_time = "-";
        private String emission_end_time = "-";
        private String transport_num;
        private String transport_start_time;
        private String transport_end_time;

        private String end_name;
        private String end_address;
        private String driver_name;
        private String driver_phone;
        private String acquirer_name;
        private String acquirer_phone;

        public String getTransport_name() {
            return transport_name;
        }

        public void setTransport_name(String transport_name) {
            this.transport_name = transport_name;
        }

        public String getStart_name() {
            return start_name;
        }

        public void setStart_name(String start_name) {
            this.start_name = start_name;
        }

        public String getEmission_num() {
            return emission_num;
        }

        public void setEmission_num(String emission_num) {
            this.emission_num = emission_num;
        }

        public String getEmission_start_time() {
            return emission_start_time;
        }

        public void setEmission_start_time(String emission_start_time) {
            this.emission_start_time = emission_start_time;
        }

        public String getEmission_end_time() {
            return emission_end_time;
        }

        public void setEmission_end_time(String emission_end_time) {
            this.emission_end_time = emission_end_time;
        }

        public String getTransport_num() {
            return transport_num;
        }

        public void setTransport_num(String transport_num) {
            this.transport_num = transport_num;
        }

        public String getTransport_start_time() {
            return transport_start_time;
        }

        public void setTransport_start_time(String transport_start_time) {
            this.transport_start_time = transport_start_time;
        }

        public String getTransport_end_time() {
            return transport_end_time;
        }

        public void setTransport_end_time(String transport_end_time) {
            this.transport_end_time = transport_end_time;
        }

        public String getEnd_name() {
            return end_name;
        }

        public void setEnd_name(String end_name) {
            this.end_name = end_name;
        }

        public String getEnd_address() {
            return end_address;
        }

        public void setEnd_address(String end_address) {
            this.end_address = end_address;
        }

        public String getDriver_name() {
            return driver_name;
        }

        public void setDriver_name(String driver_name) {
            this.driver_name = driver_name;
        }

        public String getDriver_phone() {
            return driver_phone;
        }

        public void setDriver_phone(String driver_phone) {
            this.driver_phone = driver_phone;
        }

        public String getAcquirer_name() {
            return acquirer_name;
        }

        public void setAcquirer_name(String acquirer_name) {
            this.acquirer_name = acquirer_name;
        }

        public String getAcquirer_phone() {
            return acquirer_phone;
        }

        public void setAcquirer_phone(String acquirer_phone) {
            this.acquirer_phone = acquirer_phone;
        }
    }

    /**
     * Signature data: name, time, url and an int sign value that no method here interprets.
     */
    public static class SignData implements Serializable {

        private String name;
        private String time;
        private String url;
        private int sign;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getSign() {
            return sign;
        }

        public void setSign(int sign) {
            this.sign = sign;
        }
    }

    /**
     * 运输证资料
     */
    public static class License implements Serializable {
        /**
         * Both flags count as set only when equal to 1; every other value, including the default
         * 0, gives the negative label and the yellow color.
         */
        private int directory = 0;
        private int device = 0;

        /**
         * Returns 名录车 for directory 1 and 非名录车 otherwise.
         */
        public String carDirectoryText() {
            return directory == 1 ? "名录车" : "非名录车";
        }

        public int carDirectoryColor() {
            // Passes R.color.colorGreen for directory 1, otherwise R.color.yellow, to
            // KayoUtils.getColor and returns its result.
            return KayoUtils.getColor(directory == 1 ? R.color.colorGreen : R.color.yellow);
        }

        /**
         * Returns 已装车载 for device 1 and 未装车载 otherwise; bindColor follows the same test.
         */
        public String bindText() {
            return device == 1 ? "已装车载" : "未装车载";
        }

        public int bindColor() {
            return KayoUtils.getColor(device == 1 ? R.color.colorGreen : R.color.yellow);
        }
    }

    /**
     * 排放+运输证
     */
    public static class Plan implements Serializable {
        /**
         * Defaults keep getId and getTable usable before any data is set: id reads as "0" and
         * table is an empty string.
         */
        private int id = 0;
        private String table = "";

        /**
         * Returns the id as decimal text, e.g. 25 becomes "25" and an unset Plan gives "0".
         */
        public String getId() {
            return id + "";
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTable() {
            return table;
        }

        public void setTable(String table) {
            this.table = table;
        }
    }

}

/*
 * Plain record for one incident row, used by CarInfo's illegal, over_speed and accident lists,
 * holding a place, casualty counts, free text, times as strings and an overspeed counter. Unlike
 * CarInfo it does not implement Serializable.
 */
package com.sellatra.commonlib.bean.old.carinfo;

public class CarInfoAccident {
    private String address;
    /**
     * The int counts default to 0, so a value that was never set cannot be told apart from a real
     * zero.
     */
    private int death_num;
    private int injury_num;
    /**
     * All times here are kept as raw strings; nothing parses or checks their format.
     */
    private String start_time;
    private String content;
    private int accident;
    private String begin_time;
    private String end_time;
    private int overspeed_times;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getDeath_num() {
        return death_num;
    }

    public void setDeath_num(int death_num) {
        this.death_num = death_num;
    }

    public int getInjury_num() {
        return injury_num;
    }

    public void setInjury_num(int injury_num) {
        this.injury_num = injury_num;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getAccident() {
        return accident;
    }

    public void setAccident(int accident) {
        this.accident = accident;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getOverspeed_times() {
        return overspeed_times;
    }

    public void setOverspeed_times(int overspeed_times) {
        this.overspeed_times = overspeed_times;
    }

    @Override
    public String toString() {
        // Only the first six fields are printed; begin_time, end_time and overspeed_times do not
        // appear in this output.
        return "CarInfoAccident{" +
                "address='" + address + '\'' +
                ", death_num=" + death_num +
                ", injury_num=" + injury_num +
                ", start_time='" + start_time + '\'' +
                ", content='" + content + '\'' +
                ", accident=" + accident +
                '}';
    }
}

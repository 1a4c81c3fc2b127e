/*
 * Holds summary figures: pm10 and aqi as doubles, plus integer counts named appeal, stationary,
 * wait, zhipai, duban, question, meiri, yingji, liangyuan and yangcheng, each with a getter and
 * setter. Fields are declared at scattered points between the accessors, which Java allows, so
 * their position says nothing about how they belong together.
 */
package com.sellatra.commonlib.bean.urban;

public class UrbanHomeCount {
    /**
     * Doubles default to 0.0 and ints to 0, so a field that is never set reads as zero rather than
     * as missing.
     */
    private double pm10;
    private double aqi;

    private int appeal_count;
    private int stationary_count;
    private int wait_count;

    private int zhipai_count;

    public int getDuban_count() {
        return duban_count;
    }

    public void setDuban_count(int duban_count) {
        this.duban_count = duban_count;
    }

    private int duban_count;

    public int getQuestion_count() {
        return question_count;
    }

    public void setQuestion_count(int question_count) {
        this.question_count = question_count;
    }

    private int question_count;

    public double getPm10() {
        return pm10;
    }

    public void setPm10(double pm10) {
        this.pm10 = pm10;
    }

    public double getAqi() {
        return aqi;
    }

    public void setAqi(double aqi) {
        this.aqi = aqi;
    }

    public int getAppeal_count() {
        return appeal_count;
    }

    public void setAppeal_count(int appeal_count) {
        this.appeal_count = appeal_count;
    }

    public int getStationary_count() {
        return stationary_count;
    }

    public void setStationary_count(int stationary_count) {
        this.stationary_count = stationary_count;
    }

    public int getMeiri_count() {
        return meiri_count;
    }

    public void setMeiri_count(int meiri_count) {
        this.meiri_count = meiri_count;
    }

    private int meiri_count;
    private int yingji_count;
    private int liangyuan_count;
    private int yangcheng_count;

    public int getYingji_count() {
        return yingji_count;
    }

    public void setYingji_count(int yingji_count) {
        this.yingji_count = yingji_count;
    }

    public int getLiangyuan_count() {
        return liangyuan_count;
    }

    public void setLiangyuan_count(int liangyuan_count) {
        this.liangyuan_count = liangyuan_count;
    }

    public int getYangcheng_count() {
        return yangcheng_count;
    }

    public void setYangcheng_count(int yangcheng_count) {
        this.yangcheng_count = yangcheng_count;
    }

    public int getWait_count() {
        return wait_count;
    }

    public void setWait_count(int wait_count) {
        this.wait_count = wait_count;
    }

    public int getZhipai_count() {
        return zhipai_count;
    }

    public void setZhipai_count(int zhipai_count) {
        this.zhipai_count = zhipai_count;
    }

    /**
     * Prints only pm10, aqi and the appeal, stationary, wait and zhipai counts. duban_count,
     * question_count, meiri_count, yingji_count, liangyuan_count and yangcheng_count never appear
     * in the output, so read them directly when debugging.
     */
    @Override
    public String toString() {
        return "UrbanHomeCount{" +
                "pm10=" + pm10 +
                ", aqi=" + aqi +
                ", appeal_count=" + appeal_count +
                ", stationary_count=" + stationary_count +
                ", wait_count=" + wait_count +
                ", zhipai_count=" + zhipai_count +
                '}';
    }
}

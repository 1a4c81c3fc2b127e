/*
 * Pairs a count string with a NumTextEnum type and an optional name, and caps counts on read
 * exactly as NumText does. Apart from the enum type of type, the two classes behave the same.
 */
package com.sellatra.commonlib.bean.site;

import androidx.annotation.Keep;

import com.sellatra.commonlib.enums.NumTextEnum;
import com.sellatra.commonlib.util.SysUtil;

@Keep
public class NumTextOld {

    private String num;

    private NumTextEnum type;

    private String name;

    public NumTextOld(String num, NumTextEnum type, String name) {
        this.num = num;
        this.type = type;
        this.name = name;
    }

    /**
     * Leaves name null.
     */
    public NumTextOld(String num, NumTextEnum type) {
        this.num = num;
        this.type = type;
    }

    public String getNum() {
        // Overwrites the stored value with "99" for any non-empty num longer than two characters,
        // so "100" reads as "99" from then on; shorter values pass through unchanged.
        if (!SysUtil.isStrEmpty(num) && num.length() > 2) {
            num = "99";
        }
        return num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public NumTextEnum getType() {
        return type;
    }

    public void setType(NumTextEnum type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Uses the field directly, so it shows the raw value until getNum has capped it, and it
        // omits name.
        return "NumText{" +
                "num='" + num + '\'' +
                ", type=" + type +
                '}';
    }
}

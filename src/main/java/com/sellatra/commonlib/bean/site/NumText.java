/*
 * Pairs a count string with a TFBAuthEnum type and an optional name. getNum caps any count longer
 * than two characters to "99", and it changes the stored field when it does.
 */
package com.sellatra.commonlib.bean.site;

import androidx.annotation.Keep;

import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.SysUtil;

@Keep
public class NumText {

    private String num;

    private TFBAuthEnum type;

    private String name;

    public NumText(String num, TFBAuthEnum type, String name) {
        this.num = num;
        this.type = type;
        this.name = name;
    }

    /**
     * Leaves name null.
     */
    public NumText(String num, TFBAuthEnum type) {
        this.num = num;
        this.type = type;
    }

    public String getNum() {
        // A non-empty num of three or more characters is overwritten in the field itself, so "150"
        // becomes "99" and later reads and toString also see "99". "-10" becomes "99" too, since
        // only the length is checked, and one- or two-character values pass unchanged.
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

    public TFBAuthEnum getType() {
        return type;
    }

    public void setType(TFBAuthEnum type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Reads the field directly, so before any getNum call it shows the uncapped value; name is
        // left out.
        return "NumText{" +
                "num='" + num + '\'' +
                ", type=" + type +
                '}';
    }
}

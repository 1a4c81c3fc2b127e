package com.sellatra.commonlib.base.db.util.bean;

/**
 * A WHERE clause with "?" placeholders and the values that fill them.
 */
public class SqlArgs {
    private String itemStr;
    private String[] args;

    public String getItemStr() {
        return itemStr;
    }

    public void setItemStr(String itemStr) {
        this.itemStr = itemStr;
    }

    public String[] getArgs() {
        return args;
    }

    public void setArgs(String[] args) {
        this.args = args;
    }

}

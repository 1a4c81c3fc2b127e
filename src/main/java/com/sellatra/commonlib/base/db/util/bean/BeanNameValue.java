package com.sellatra.commonlib.base.db.util.bean;

/**
 * A field of a table bean with its value, as a column and its value.
 */
public class BeanNameValue {
    private String name;
    private Object value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

}

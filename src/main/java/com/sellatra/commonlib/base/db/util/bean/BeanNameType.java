/*
 * Plain holder that pairs a field name with its Java type.
 */
package com.sellatra.commonlib.base.db.util.bean;

/**
 * A field of a table bean: its name and type (one column).
 */
public class BeanNameType {
    private String name;
    private Class<?> type;

    public BeanNameType() {
    }

    public BeanNameType(String name, Class<?> type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Class<?> getType() {
        return type;
    }

    public void setType(Class<?> type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints name:SimpleName, for example id:Integer; a null type prints as id:null.
        return name + ":" + (type == null ? null : type.getSimpleName());
    }

}

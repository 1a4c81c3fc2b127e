/*
 * Holds the simple class name, the field name/type list and the Class object gathered by
 * DbUtils.getNameType, which setCursorData then walks to fill instances.
 */
package com.sellatra.commonlib.base.db.util.bean;

import java.util.List;

public class Bean {

    private String name;
    private List<BeanNameType> beans;
    private Class<?> cls;

    public Bean() {
    }

    public Bean(String name, List<BeanNameType> beans, Class<?> cls) {
        super();

        this.name = name;
        this.beans = beans;
        this.cls = cls;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<BeanNameType> getBeans() {
        return beans;
    }

    public Class<?> getCls() {
        return cls;
    }

    public void setCls(Class<?> cls) {
        this.cls = cls;
    }

    public void setBeans(List<BeanNameType> beans) {
        this.beans = beans;
    }

    /**
     * The text shows name and the field list but leaves out cls.
     */
    @Override
    public String toString() {
        return "Bean{" +
                "name='" + name + '\'' +
                ", beans=" + beans +
                '}';
    }
}

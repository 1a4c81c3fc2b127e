/*
 * Serializable bean holding a name, a list of Instance objects and a checked flag that starts
 * false; the accessors pass values through unchanged.
 */
package com.sellatra.commonlib.bean.old.partInstance;

import java.io.Serializable;
import java.util.List;

/**
 * A part (department) with its instances (sites).
 */
public class PartInstance implements Serializable {
    private String name;
    /**
     * Null until setInstance is called; the list reference is stored and returned as is.
     */
    private List<Instance> instance;
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Instance> getInstance() {
        return instance;
    }

    public void setInstance(List<Instance> instance) {
        this.instance = instance;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}

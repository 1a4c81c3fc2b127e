/*
 * Serializable bean pairing an id and a name with a checked flag that starts false.
 */
package com.sellatra.commonlib.bean.old;

import java.io.Serializable;

/**
 * A material (trash) type, cached in TrashTypeTable.
 */
public class TrashType implements Serializable {
    /**
     * Boxed Integer, so getId can return null, and unboxing it into an int would then throw.
     */
    private Integer id;
    private String name;
    private boolean checked;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}

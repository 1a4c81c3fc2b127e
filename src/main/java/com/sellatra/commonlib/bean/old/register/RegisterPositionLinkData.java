/*
 * Serializable bean pairing a name with a checked flag, which stays false until setChecked(true)
 * is called.
 */
package com.sellatra.commonlib.bean.old.register;

import java.io.Serializable;

/**
 * A position a registering user can pick.
 */
public class RegisterPositionLinkData implements Serializable {
    private String name;
    private boolean checked;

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

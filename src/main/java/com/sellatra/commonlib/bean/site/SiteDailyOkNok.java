/*
 * Serializable bean with an int id, a target name, a description, an int status and a node name,
 * each read and written directly.
 */
package com.sellatra.commonlib.bean.site;

import java.io.Serializable;

/**
 * A daily check that passed or failed: its target, description, status and current flow node.
 */
public class SiteDailyOkNok implements Serializable {
    /**
     * Primitive ints default to 0, so an id or status that was never set reads as 0, not null.
     */
    private int id;
    private String target_name;
    /**
     * Free text; null until setDesc is called.
     */
    private String desc;
    private int status;
    private String node_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTarget_name() {
        return target_name;
    }

    public void setTarget_name(String target_name) {
        this.target_name = target_name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNode_name() {
        return node_name;
    }

    public void setNode_name(String node_name) {
        this.node_name = node_name;
    }

}

/*
 * The top level holds deal_auth, the flow list and dispatch, each with a getter and setter. Each
 * Flow nests FlowItem entries, which nest FlowItemItem entries, all through public fields.
 * toString at every level calls the toString of the level below, so printing the top object
 * renders every field except Auth.dhzj.
 */
package com.sellatra.commonlib.bean.urban;

import java.io.Serializable;
import java.util.List;

/**
 * Supervision flow response: the dispatch record, the caller's permissions, and the ordered step
 * list. The nested classes are non-static and implement Serializable.
 */
public class UrbanSuperviseFlowData implements Serializable {
    /**
     * Being a non-static inner class, each Dispatch holds a hidden reference to its enclosing
     * UrbanSuperviseFlowData. Java serialization of a Dispatch therefore also writes that
     * enclosing object, and creating one by hand needs outer.new Dispatch().
     */
    public class Dispatch implements Serializable {
        /**
         * Fields are private and Dispatch declares no accessors, so apart from toString nothing in
         * this class reads them.
         */
        private int id;
        /**
         * lng and lat are kept as Strings, so callers convert them before using them as
         * coordinates.
         */
        private String lng;
        private String lat;//纬度
        private String description;
        private List<String> image;
        //位置
        private String address;
        private int current_node_id;
        //发布时间
        private String create_time;
        private int deleted;
        private int area_id;
        private int task_type;

        /**
         * Lists all eleven fields in declaration order. image appears through List.toString, for
         * example as [a.jpg, b.jpg].
         */
        @Override
        public String toString() {
            return "Dispatch{" +
                    "id=" + id +
                    ", lng='" + lng + '\'' +
                    ", lat='" + lat + '\'' +
                    ", description='" + description + '\'' +
                    ", image=" + image +
                    ", address='" + address + '\'' +
                    ", current_node_id=" + current_node_id +
                    ", create_time='" + create_time + '\'' +
                    ", deleted=" + deleted +
                    ", area_id=" + area_id +
                    ", task_type=" + task_type +
                    '}';
        }
    }


    /**
     * Each permission is a public field and also has an isX/setX pair, so code may use either;
     * both read and write the same field.
     */
    public class Auth implements Serializable {
        public boolean refuse;
        public boolean handle;
        public boolean forward;
        public boolean repulse;
        public boolean confirm;

        public boolean isDhzj() {
            return dhzj;
        }

        public void setDhzj(boolean dhzj) {
            this.dhzj = dhzj;
        }

        /**
         * Declared after its accessors but part of Auth like the other flags. It is left out of
         * toString, so printed Auth output never shows it.
         */
        public boolean dhzj;

        public boolean isRefuse() {
            return refuse;
        }

        public void setRefuse(boolean refuse) {
            this.refuse = refuse;
        }

        public boolean isHandle() {
            return handle;
        }

        public void setHandle(boolean handle) {
            this.handle = handle;
        }

        public boolean isForward() {
            return forward;
        }

        public void setForward(boolean forward) {
            this.forward = forward;
        }

        public boolean isRepulse() {
            return repulse;
        }

        public void setRepulse(boolean repulse) {
            this.repulse = repulse;
        }

        public boolean isConfirm() {
            return confirm;
        }

        public void setConfirm(boolean confirm) {
            this.confirm = confirm;
        }

        @Override
        public String toString() {
            return "Auth{" +
                    "refuse=" + refuse +
                    ", handle=" + handle +
                    ", forward=" + forward +
                    ", repulse=" + repulse +
                    ", confirm=" + confirm +
                    '}';
        }
    }

    /**
     * One step of the flow list. Integer status, deleted and deliverd sit beside the String
     * is_qualified, so compare each with its own type.
     */
    public class Flow implements Serializable {
        public int id;
        public String user_name;
        public int dt_id;
        public int pn_id;
        public int dp_id;
        public int ps_id;
        public int user_id;
        public String is_qualified;
        public int deleted;
        public int status;
        public String create_time;
        public String deal_time;
        public int deliverd;

        public String department_name;

        public String pn_name;//节点名称

        public List<FlowItem> list;

        /**
         * Prints all sixteen fields, with user_name moved after department_name. It nests the
         * toString of every FlowItem in list, which in turn prints each FlowItemItem.
         */
        @Override
        public String toString() {
            return "Flow{" +
                    "id=" + id +
                    ", dt_id=" + dt_id +
                    ", pn_id=" + pn_id +
                    ", dp_id=" + dp_id +
                    ", ps_id=" + ps_id +
                    ", user_id=" + user_id +
                    ", is_qualified='" + is_qualified + '\'' +
                    ", deleted=" + deleted +
                    ", status=" + status +
                    ", create_time='" + create_time + '\'' +
                    ", deal_time='" + deal_time + '\'' +
                    ", deliverd=" + deliverd +
                    ", department_name='" + department_name + '\'' +
                    ", user_name='" + user_name + '\'' +
                    ", pn_name='" + pn_name + '\'' +
                    ", list=" + list +
                    '}';
        }

        /**
         * Nested inside Flow, so an instance needs an enclosing Flow, which itself needs an
         * enclosing UrbanSuperviseFlowData. Serializing a FlowItem therefore carries both outer
         * objects along.
         */
        public class FlowItem implements Serializable {

            public int id;
            public int dtf_id;
            public int list_id;
            public String list_content;
            public String list_basis;
            public String list_clause;
            public String create_time;
            public List<FlowItemItem> item;

            @Override
            public String toString() {
                return "FlowItem{" +
                        "id=" + id +
                        ", dtf_id=" + dtf_id +
                        ", list_id=" + list_id +
                        ", list_content='" + list_content + '\'' +
                        ", list_basis='" + list_basis + '\'' +
                        ", list_clause='" + list_clause + '\'' +
                        ", create_time='" + create_time + '\'' +
                        ", item=" + item +
                        '}';
            }

            /**
             * Innermost level, three inner classes deep, so constructing one by hand goes through
             * a Flow and then a FlowItem first.
             */
            public class FlowItemItem implements Serializable {
                public int id;
                public int dtfl_id;
                public String title;
                public String content;
                public String remark;
                public int lo_id;
                public String data_type;


                @Override
                public String toString() {
                    return "FlowItemItem{" +
                            "id=" + id +
                            ", dtfl_id=" + dtfl_id +
                            ", title='" + title + '\'' +
                            ", content='" + content + '\'' +
                            ", remark='" + remark + '\'' +
                            ", lo_id=" + lo_id +
                            ", data_type='" + data_type + '\'' +
                            '}';
                }
            }
        }

    }

    //    deal_auth Auth 权限
    private Auth deal_auth;
    //    flow List<Flow> 流程
    private List<Flow> flow;
    /**
     * The three top-level fields stay null until set, and toString prints null for any that are
     * missing.
     */
    private Dispatch dispatch;

    /**
     * Getters return the stored objects themselves, so changes made through getFlow() or
     * getDeal_auth() affect this instance.
     */
    public Auth getDeal_auth() {
        return deal_auth;
    }

    public void setDeal_auth(Auth deal_auth) {
        this.deal_auth = deal_auth;
    }

    public List<Flow> getFlow() {
        return flow;
    }

    public void setFlow(List<Flow> flow) {
        this.flow = flow;
    }

    public Dispatch getDispatch() {
        return dispatch;
    }

    public void setDispatch(Dispatch dispatch) {
        this.dispatch = dispatch;
    }

    /**
     * One call renders the whole tree: deal_auth through Auth.toString, then each Flow with its
     * FlowItem and FlowItemItem children, then dispatch.
     */
    @Override
    public String toString() {
        return "UrbanSuperviseFlowData{" +
                "deal_auth=" + deal_auth +
                ", flow=" + flow +
                ", dispatch=" + dispatch +
                '}';
    }
}

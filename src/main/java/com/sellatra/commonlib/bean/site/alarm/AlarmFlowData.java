/*
 * Models one alarm's flow view as a tree of Serializable objects: the alarm record, a set of nine
 * boolean flags, a list of AlarmFlowDataList entries and a list of nodes. Each entry can carry
 * check-list items, which in turn carry their own sub-items, three levels down. All nested classes
 * are non-static inner classes, so every nested object is tied to an enclosing instance and must
 * be created through it. toString on the outer object calls toString on each part, so how much
 * detail is printed depends on which nested classes override it.
 */
package com.sellatra.commonlib.bean.site.alarm;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so Java computes one from each
 * class's shape, and any added, removed or retyped field makes earlier serialized bytes fail to
 * read back.
 */
public class AlarmFlowData implements Serializable {
    private AlarmFlowData.AlarmFlowAlarm alarm;
    private AlarmFlowData.AlarmFlowAuth auth;
    /**
     * AlarmFlowDataList does not override toString, so the datas part of this object's toString
     * shows each element as its class name and hash code rather than its fields.
     */
    private List<AlarmFlowData.AlarmFlowDataList> datas;
    private List<AlarmFlowData.Node> nodes;

    public List<AlarmFlowData.Node> getNodes() {
        return nodes;
    }

    public void setNodes(List<AlarmFlowData.Node> nodes) {
        this.nodes = nodes;
    }

    public AlarmFlowData.AlarmFlowAlarm getAlarm() {
        return alarm;
    }

    public void setAlarm(AlarmFlowData.AlarmFlowAlarm alarm) {
        this.alarm = alarm;
    }

    public AlarmFlowData.AlarmFlowAuth getAuth() {
        return auth;
    }

    public void setAuth(AlarmFlowData.AlarmFlowAuth auth) {
        this.auth = auth;
    }

    public List<AlarmFlowData.AlarmFlowDataList> getDatas() {
        return datas;
    }

    public void setDatas(List<AlarmFlowData.AlarmFlowDataList> datas) {
        this.datas = datas;
    }

    @Override
    public String toString() {
        return "AlarmFlowData{" +
                "alarm=" + alarm +
                ", auth=" + auth +
                ", datas=" + datas +
                ", nodes=" + nodes +
                '}';
    }

    /**
     * Being a non-static inner class, an instance needs an enclosing AlarmFlowData (created as
     * outer.new AlarmFlowAlarm()), and Java serialization of it also writes that enclosing object.
     */
    public class AlarmFlowAlarm implements Serializable {
        public int id;
        public String b_id;
        public int p_id;
        public String create_time;
        public String value;
        public String primary_pollutant;
        /**
         * Unlike AlarmData.primary_value, this field has no "0" initializer and stays null until
         * assigned.
         */
        public String primary_value;
        public int status;
        public int token;
        public int deleted;
        public String solve_time;
        public String solve_value;
        public int area_id;
        public int instance_id;
        public int department_id;
        public String instance_name;
        public int alarm_level;
        /**
         * pm_2_5 and pm_10 are the two fields this class has beyond AlarmData's set; as ints they
         * read 0 when never assigned, which cannot be told apart from a real 0.
         */
        public int pm_2_5;
        public int pm_10;

        public String point_name;

        @Override
        public String toString() {
            return "AlarmFlowAlarm{" +
                    "id=" + id +
                    ", b_id='" + b_id + '\'' +
                    ", p_id=" + p_id +
                    ", create_time='" + create_time + '\'' +
                    ", value=" + value +
                    ", primary_pollutant='" + primary_pollutant + '\'' +
                    ", primary_value=" + primary_value +
                    ", status=" + status +
                    ", token=" + token +
                    ", deleted=" + deleted +
                    ", solve_time='" + solve_time + '\'' +
                    ", solve_value='" + solve_value + '\'' +
                    ", area_id=" + area_id +
                    ", instance_id=" + instance_id +
                    ", department_id=" + department_id +
                    ", instance_name='" + instance_name + '\'' +
                    ", alarm_level=" + alarm_level +
                    ", pm_2_5=" + pm_2_5 +
                    ", pm_10=" + pm_10 +
                    ", point_name='" + point_name + '\'' +
                    '}';
        }
    }

    /**
     * Nine independent boolean flags, all false on a new instance; nothing here ties one flag to
     * another.
     */
    public class AlarmFlowAuth implements Serializable {
        public boolean reform;
        public boolean double_assign;
        public boolean check;
        public boolean assign;
        public boolean deal;
        public boolean close;
        public boolean close_next;
        public boolean audition;
        public boolean change;

        @Override
        public String toString() {
            // Prints seven of the nine flags, stopping after close_next; audition and change do
            // not appear, so a logged value says nothing about them.
            return "AlarmFlowAuth{" +
                    "reform=" + reform +
                    ", double_assign=" + double_assign +
                    ", check=" + check +
                    ", assign=" + assign +
                    ", deal=" + deal +
                    ", close=" + close +
                    ", close_next=" + close_next +
                    '}';
        }
    }

    /**
     * One entry of the datas list; its ids are ints except role_id, which is a string, and its
     * list field nests AlarmFlowDataListItem objects that have this entry as their enclosing
     * instance.
     */
    public class AlarmFlowDataList implements Serializable {
        public int id;
        public String create_time;
        public String user_name;
        public String description;
        public String deal_time;
        public List<AlarmFlowDataListItem> list;
        public int status;
        public String image;
        public int a_id;
        public String role_id;
        public int u_id;
        public int ps_id;
        public int pn_id;
        public int deleted;
        public String pn_name;
        public String department_name;
        public int dp_id;

        /**
         * Inner to AlarmFlowDataList, so creating one needs an existing entry (entry.new
         * AlarmFlowDataListItem()); its toString prints the item list, which in turn uses
         * AlarmFlowDataListItemItem.toString.
         */
        public class AlarmFlowDataListItem implements Serializable {
            public int id;
            public int alarm_flow_id;
            public String list_id;
            public String list_content;
            public String list_basis;
            public String list_clause;
            public String create_time;
            public List<AlarmFlowDataListItemItem> item;

            @Override
            public String toString() {
                return "AlarmFlowDataListItem{" +
                        "id=" + id +
                        ", alarm_flow_id=" + alarm_flow_id +
                        ", list_id='" + list_id + '\'' +
                        ", list_content='" + list_content + '\'' +
                        ", list_basis='" + list_basis + '\'' +
                        ", list_clause='" + list_clause + '\'' +
                        ", create_time='" + create_time + '\'' +
                        ", item=" + item +
                        '}';
            }

            /**
             * Deepest level of the tree; each instance is bound to an AlarmFlowDataListItem, which
             * is bound to an AlarmFlowDataList, which is bound to the AlarmFlowData, so
             * serializing one writes that whole chain.
             */
            public class AlarmFlowDataListItemItem implements Serializable {
                public int id;
                public int alarm_flow_list_id;
                public String title;
                public String data_type;
                public String content;
                public String remark;
                public String list_operation_id;

                @Override
                public String toString() {
                    return "AlarmFlowDataListItemItem{" +
                            "id=" + id +
                            ", alarm_flow_list_id=" + alarm_flow_list_id +
                            ", title='" + title + '\'' +
                            ", data_type='" + data_type + '\'' +
                            ", content='" + content + '\'' +
                            ", remark='" + remark + '\'' +
                            ", list_operation_id='" + list_operation_id + '\'' +
                            '}';
                }
            }
        }
    }

    /**
     * Unlike the other nested classes, Node keeps its fields private behind getters and setters,
     * and its toString prints all seven fields.
     */
    public class Node implements Serializable {
        private int id;
        private int dt_id;
        private String name;
        private String description;
        private int deleted;
        private int area_id;
        /**
         * baseId is spelled in camel case while the other fields use underscores, so any code
         * matching fields by name must use this exact spelling.
         */
        private int baseId;

        public int getBaseId() {
            return baseId;
        }

        public void setBaseId(int baseId) {
            this.baseId = baseId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getDt_id() {
            return dt_id;
        }

        public void setDt_id(int dt_id) {
            this.dt_id = dt_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getDeleted() {
            return deleted;
        }

        public void setDeleted(int deleted) {
            this.deleted = deleted;
        }

        public int getArea_id() {
            return area_id;
        }

        public void setArea_id(int area_id) {
            this.area_id = area_id;
        }

        @Override
        public String toString() {
            return "Node{" +
                    "id=" + id +
                    ", dt_id=" + dt_id +
                    ", name='" + name + '\'' +
                    ", description='" + description + '\'' +
                    ", deleted=" + deleted +
                    ", area_id=" + area_id +
                    ", baseId=" + baseId +
                    '}';
        }
    }
}

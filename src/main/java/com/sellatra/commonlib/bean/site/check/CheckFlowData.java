/*
 * Serializable bundle of four parts: a CheckFlowAuth with four string fields, a CheckFlowCheck
 * with an id and a target name, a list of CheckFlowItem rows and a list of Node entries. Each
 * CheckFlowItem nests a list of CheckFLowItemDetail, which nests a list of
 * CheckFlowItemDetailItem, giving three list levels under datas. All nested classes are static and
 * Serializable, so the whole tree serializes together. Every accessor only reads or replaces a
 * field, so lists are shared by reference.
 */
package com.sellatra.commonlib.bean.site.check;

import java.io.Serializable;
import java.util.List;

/**
 * The flow of a check: what the user may do (auth), the check, its history (datas) and the
 * next nodes it can go to.
 */
public class CheckFlowData implements Serializable {
    /**
     * Null until setAuth is called, so callers check it before reading its fields.
     */
    private CheckFlowAuth auth;
    /**
     * Null until setCheck is called.
     */
    private CheckFlowCheck check;
    /**
     * Null until setDatas is called; the getter returns the stored list itself.
     */
    private List<CheckFlowItem> datas;
    /**
     * Null until setNodes is called; an empty list and a null list are both possible and differ.
     */
    private List<Node> nodes;

    public CheckFlowAuth getAuth() {
        return auth;
    }

    public void setAuth(CheckFlowAuth auth) {
        this.auth = auth;
    }

    public CheckFlowCheck getCheck() {
        return check;
    }

    public void setCheck(CheckFlowCheck check) {
        this.check = check;
    }

    public List<CheckFlowItem> getDatas() {
        return datas;
    }

    public void setDatas(List<CheckFlowItem> datas) {
        this.datas = datas;
    }

    public List<Node> getNodes() {
        return nodes;
    }

    public void setNodes(List<Node> nodes) {
        this.nodes = nodes;
    }

    /**
     * All four fields are strings, not booleans, so callers compare text; each stays null until
     * set.
     */
    public static class CheckFlowAuth implements Serializable {
        private String audit;
        private String check;
        private String recheck;
        private String reform;

        public String getAudit() {
            return audit;
        }

        public void setAudit(String audit) {
            this.audit = audit;
        }

        public String getCheck() {
            return check;
        }

        public void setCheck(String check) {
            this.check = check;
        }

        public String getRecheck() {
            return recheck;
        }

        public void setRecheck(String recheck) {
            this.recheck = recheck;
        }

        public String getReform() {
            return reform;
        }

        public void setReform(String reform) {
            this.reform = reform;
        }
    }

    /**
     * Carries only an id and a target name; the id reads 0 when never set.
     */
    public static class CheckFlowCheck implements Serializable {
        private int id;
        private String target_name;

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
    }

    /**
     * Static nested, so nodes can be built on their own; id and baseId both default to 0.
     */
    public static class Node implements Serializable {
        private int id;
        /**
         * Spelled baseId in camelCase, unlike the underscored names elsewhere in this file, so any
         * name-based mapping must use this exact spelling.
         */
        private int baseId;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getBaseId() {
            return baseId;
        }

        public void setBaseId(int baseId) {
            this.baseId = baseId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One row of the datas list: node, department and user names, two time strings, an int status
     * and its own list of details.
     */
    public static class CheckFlowItem implements Serializable {
        private String pn_name;
        private String department_name;
        private String user_name;
        private String create_time;
        /**
         * create_time and deal_time are strings kept as given; nothing here parses or orders them.
         */
        private String deal_time;
        /**
         * Defaults to 0 when never set.
         */
        private int status;
        /**
         * Typed with CheckFLowItemDetail, whose capital L differs from the other CheckFlow names,
         * so references must match that spelling exactly.
         */
        private List<CheckFLowItemDetail> list;

        public String getPn_name() {
            return pn_name;
        }

        public void setPn_name(String pn_name) {
            this.pn_name = pn_name;
        }

        public String getDepartment_name() {
            return department_name;
        }

        public void setDepartment_name(String department_name) {
            this.department_name = department_name;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getDeal_time() {
            return deal_time;
        }

        public void setDeal_time(String deal_time) {
            this.deal_time = deal_time;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<CheckFLowItemDetail> getList() {
            return list;
        }

        public void setList(List<CheckFLowItemDetail> list) {
            this.list = list;
        }

        /**
         * Pairs a list_content string with a list of items; the list is null until setItem is
         * called.
         */
        public static class CheckFLowItemDetail implements Serializable {
            private String list_content;
            private List<CheckFlowItemDetailItem> item;

            public String getList_content() {
                return list_content;
            }

            public void setList_content(String list_content) {
                this.list_content = list_content;
            }

            public List<CheckFlowItemDetailItem> getItem() {
                return item;
            }

            public void setItem(List<CheckFlowItemDetailItem> item) {
                this.item = item;
            }

            /**
             * Deepest level of the tree; each item holds a title, content and data_type, all
             * strings.
             */
            public static class CheckFlowItemDetailItem implements Serializable {
                private String title;
                private String content;
                /**
                 * Unlike CheckAuthItem, where data_type is an int, here it is a String, so code
                 * handling both converts between them.
                 */
                private String data_type;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getData_type() {
                    return data_type;
                }

                public void setData_type(String data_type) {
                    this.data_type = data_type;
                }
            }
        }
    }

}

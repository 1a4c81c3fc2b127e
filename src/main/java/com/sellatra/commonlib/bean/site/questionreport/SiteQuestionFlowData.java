/*
 * Describes one reported question with its handling history: three boolean permissions for
 * posting, assigning and dealing, and a Question whose flow list nests Flow steps. Each Flow holds
 * ListItem entries, and each ListItem holds Item entries. Only the outer fields have accessors,
 * and every nested level exposes public fields. All nested classes are non-static, so each
 * instance is tied to an enclosing instance of the level above.
 */
package com.sellatra.commonlib.bean.site.questionreport;

import java.io.Serializable;
import java.util.List;

public class SiteQuestionFlowData implements Serializable {

    /**
     * Each flag defaults to false, so a value that is never set reads as false.
     */
    private boolean post_auth;
    private boolean assign_auth;
    private boolean deal_auth;

    public boolean isPost_auth() {
        return post_auth;
    }

    public void setPost_auth(boolean post_auth) {
        this.post_auth = post_auth;
    }

    public boolean isAssign_auth() {
        return assign_auth;
    }

    public void setAssign_auth(boolean assign_auth) {
        this.assign_auth = assign_auth;
    }

    public boolean isDeal_auth() {
        return deal_auth;
    }

    public void setDeal_auth(boolean deal_auth) {
        this.deal_auth = deal_auth;
    }

    private Question question;

    public Question getQuestion() {
        return question;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }


    public class Question {

        //描述
        public String description;
        public List<String> image;
        //位置
        public String address;
        public String lat;
        public String lng;
        public int current_node_id;
        //发布时间
        public String create_time;
        public int deleted;
        public int area_id;

        public int id;
        public String qrt_id;
        public String is_solve;
        public int reward;
        public int is_over;
        public int user_id;

        //   流程
        public List<Flow> flow;

        /**
         * One entry of Question.flow. status and deleted are ints while is_qualified is a String,
         * so compare each with its own type.
         */
        public class Flow {
            public int id;
            public int qr_id;
            public int pn_id;
            public int ps_id;
            public int user_id;

            public int dp_id;
            public String is_qualified;
            public int deleted;
            public int status;
            public String create_time;
            public String deal_time;
            public String department_name;
            public String user_name;

            public String pn_name;


            public List<ListItem> list;

            /**
             * Entries of a Flow's list. Each repeats the list's content, basis and clause text and
             * nests its own Item list.
             */
            public class ListItem {

                public int qrf_id;
                public int id;
                public int list_id;
                public String list_content;
                public String list_basis;
                public String list_clause;
                public String create_time;
                public List<Item> item;

                /**
                 * Innermost level, holding qrfl_id, id and lo_id as ints and data_type, title,
                 * content and remark as text.
                 */
                public class Item {
                    public int qrfl_id;
                    public int id;
                    public int lo_id;
                    public String data_type;
                    public String title;
                    public String content;
                    public String remark;
                }
            }
        }


    }


}

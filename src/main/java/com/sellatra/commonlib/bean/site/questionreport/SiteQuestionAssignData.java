/*
 * Bundles what is read for assigning one reported question: the Question itself, IdName option
 * lists for question types, departments and users, and ListItem entries that each carry their own
 * Item children. Only the outer fields have getters and setters. Every nested type exposes public
 * fields and is tied to an enclosing instance.
 */
package com.sellatra.commonlib.bean.site.questionreport;

import com.sellatra.commonlib.bean.common.IdName;

import java.io.Serializable;
import java.util.List;

public class SiteQuestionAssignData implements Serializable {

    private Question question;

    /**
     * Each IdName list stays null until its setter runs. Its getter returns the stored list
     * itself.
     */
    private List<IdName> question_type;

    private List<IdName> departments;

    private List<IdName> users;
    private List<ListItem> lists;

    public List<ListItem> getLists() {
        return lists;
    }

    public void setLists(List<ListItem> lists) {
        this.lists = lists;
    }

    public Question getQuestion() {
        return question;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    public List<IdName> getQuestion_type() {
        return question_type;
    }

    public void setQuestion_type(List<IdName> question_type) {
        this.question_type = question_type;
    }

    public List<IdName> getDepartments() {
        return departments;
    }

    public void setDepartments(List<IdName> departments) {
        this.departments = departments;
    }

    public List<IdName> getUsers() {
        return users;
    }

    public void setUsers(List<IdName> users) {
        this.users = users;
    }


    /**
     * Non-static inner class. Each ListItem carries its content, basis and clause text alongside
     * its own list of Item children.
     */
    public class ListItem {
        public int id;
        public String basis;
        public String content;
        public String clause;
        public int deleted;

        public int big_id;
        public int rules_id;
        public int small_id;

        public List<Item> item;

        public class Item {
            public int id;
            public String name;
            /**
             * child_list is a single String rather than a list, so any structure inside it is left
             * to whoever reads the field.
             */
            public String child_list;
            public int list_id;
            public String data_type;
            public int deleted;
        }
    }


    /**
     * Distinct from the Question nested in SiteQuestionFlowData despite the shared name. This one
     * adds question_type_name and has no flow list, and edits to one do not carry over to the
     * other.
     */
    public class Question {

        //描述
        public String description;
        public List<String> image;
        //位置
        public String address;
        /**
         * Coordinates are held as Strings, not numbers, so callers parse them before use.
         */
        public String lat;
        public String lng;
        public int current_node_id;
        //发布时间
        public String create_time;
        public int deleted;
        public int area_id;
        //问题类型名
        public String question_type_name;

        public int id;
        public String qrt_id;
        public String is_solve;
        public int reward;
        public int is_over;
        public int user_id;

    }

    public class User {
        public int id;
        //用户名
        public String username;
    }


    /**
     * Private, so only code inside SiteQuestionAssignData can name this type.
     */
    private class QuestionType {
        public int id;
        public String name;
        public String description;
        public int deleted;
    }

}

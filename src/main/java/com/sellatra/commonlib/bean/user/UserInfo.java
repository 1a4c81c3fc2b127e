/*
 * Carries a user's account, role, area and organisation data. The user_instance and own_instance
 * fields are kept pointing at one list: either setter assigns both, and either getter copies the
 * other field into a null one. Both instance getters then write user_instance_type onto every
 * element of that list, so the type is applied on each read rather than on set. The department and
 * position getters prefer the own_department and own_position items when those are set, and
 * overwrite the flat fields they return.
 */
package com.sellatra.commonlib.bean.user;

import java.io.Serializable;
import java.util.List;

public class UserInfo implements Serializable {
    private String name;
    private String telephone;
    private Integer id;
    private String role_id;
    private String role_name;
    private String pwd;
    private int power;
    private int area_id;
    private String area_name;
    private List<UserInfoInstance> user_instance;
    private String user_instance_type;
    private List<UserInfoInstance> own_instance;
    private List<Integer> accessControlList;
    private String username;
    private boolean checked;
    private UserInfoItem own_department;
    private UserInfoItem own_position;
    private String department_name;
    /**
     * department_id, position and position_id start at 0 rather than null, so callers that unbox
     * them before any set get 0.
     */
    private Integer department_id = 0;
    private Integer position = 0;
    private Integer position_id = 0;
    private String position_name;
    /**
     * role starts as an empty string, so getRole returns non-null until setRole(null) is called.
     */
    private String role = "";
    public UserInfo(){}

    public UserInfo(String name){
        this.name = name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getUser_instance_type() {
        return user_instance_type;
    }

    public void setUser_instance_type(String user_instance_type) {
        this.user_instance_type = user_instance_type;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    /**
     * Falls back to own_instance when user_instance is null. If both are null it returns null and
     * the type step changes nothing. Each call applies the current type again, so after
     * setUser_instance_type with a new value the next read updates every element.
     */
    public List<UserInfoInstance> getUser_instance() {
        if (user_instance == null) {
            user_instance = this.own_instance;
        }
        setUserInstanceType();
        return user_instance;
    }

    /**
     * Prefers user_instance over own_instance, and both branches need a non-null
     * user_instance_type, so with no type set no element is touched. Because the setters give both
     * fields the same list, the second branch runs only when user_instance is null but
     * own_instance is not.
     */
    private void setUserInstanceType() {
        if (this.user_instance_type != null && this.user_instance!=null) {
            for (UserInfoInstance instance : this.user_instance) {
                instance.setInstanceType(this.user_instance_type);
            }
        } else if (this.user_instance_type!=null && this.own_instance!=null) {
            for (UserInfoInstance instance : this.own_instance) {
                instance.setInstanceType(this.user_instance_type);
            }
        }
    }

    /**
     * Gives both fields the same list, so a change made through one getter's result shows through
     * the other; passing null clears both.
     */
    public void setUser_instance(List<UserInfoInstance> user_instance) {
        this.user_instance = user_instance;
        this.own_instance = user_instance;
    }

    public List<UserInfoInstance> getOwn_instance() {
        if (this.own_instance == null) {
            this.own_instance = user_instance;
        }
        setUserInstanceType();
        return this.own_instance;
    }

    /**
     * Mirror of setUser_instance: both fields end up holding this one list.
     */
    public void setOwn_instance(List<UserInfoInstance> own_instance) {
        this.own_instance = own_instance;
        this.user_instance = own_instance;
    }

    public List<Integer> getAccessControlList() {
        return accessControlList;
    }

    public void setAccessControlList(List<Integer> accessControlList) {
        this.accessControlList = accessControlList;
    }

    public Integer getPosition_id() {
        return position_id;
    }

    public void setPosition_id(Integer position_id) {
        this.position_id = position_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    /**
     * Whenever own_department is set, its name replaces department_name on every read, so a value
     * passed to setDepartment_name is lost. For example, after setDepartment_name("A") with an
     * own_department named "B", this returns "B" and the field now holds "B".
     */
    public String getDepartment_name() {
        if (own_department != null) {
            department_name = own_department.getName();
        }
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public Integer getDepartment_id() {
        // A non-null own_department's int id is boxed into department_id; otherwise the stored
        // value is returned, which is 0 by default.
        if (own_department != null) {
            department_id = own_department.getId();
        }
        return department_id;
    }

    public void setDepartment_id(Integer department_id) {
        this.department_id = department_id;
    }

    public Integer getPosition() {
        // Same override as for the department: own_position's id replaces the stored position on
        // each read while own_position is set.
        if (own_position != null) {
            position = own_position.getId();
        }
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public String getPosition_name() {
        // Unlike the department getters, a name already stored wins. own_position's name is copied
        // only while position_name is null, so it is filled once and then kept.
        if (this.position_name == null && own_position != null) {
            position_name = own_position.getName();
        }
        return position_name;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public UserInfoItem getOwn_department() {
        return own_department;
    }

    public void setOwn_department(UserInfoItem own_department) {
        this.own_department = own_department;
    }

    public UserInfoItem getOwn_position() {
        return own_position;
    }

    public void setOwn_position(UserInfoItem own_position) {
        this.own_position = own_position;
    }

    /**
     * Inner class, so each item belongs to an enclosing UserInfo. It holds the id and name that
     * the department and position getters read; tag_id has no accessor here.
     */
    public class UserInfoItem implements Serializable {
        private int id;
        private String name;
        private String tag_id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    @Override
    public String toString() {
        // Prints own_instance, and prints the department and position fields as they were last
        // stored, without recomputing them from own_department or own_position.
        return "UserInfo{" +
                "name='" + name + '\'' +
                ", telephone='" + telephone + '\'' +
                ", id=" + id +
                ", role_id='" + role_id + '\'' +
                ", pwd='" + pwd + '\'' +
                ", power=" + power +
                ", area_id=" + area_id +
                ", own_instance=" + own_instance +
                ", own_department=" + own_department +
                ", own_position=" + own_position +
                ", department_name='" + department_name + '\'' +
                ", department_id=" + department_id +
                ", position=" + position +
                ", position_name='" + position_name + '\'' +
                '}';
    }
}

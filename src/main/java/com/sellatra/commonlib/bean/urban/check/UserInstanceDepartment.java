/*
 * Carries one reply for choosing who a check goes to: a type string, a list of users and a list of
 * departments, each set by its setter and read back as given.
 */
package com.sellatra.commonlib.bean.urban.check;

import com.sellatra.commonlib.bean.user.UserInfo;
import java.io.Serializable;
import java.util.List;

/**
 * Who a check can go to: users or links (type) and departments.
 */
public class UserInstanceDepartment implements Serializable {
    /**
     * Meant to be compared with TYPE_USER or TYPE_LINK using equals, since these are strings; null
     * when unset.
     */
    private String type;
    private List<UserInfo> datas;
    private List<DepartmentData> departments;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<UserInfo> getDatas() {
        return datas;
    }

    public void setDatas(List<UserInfo> datas) {
        this.datas = datas;
    }

    public List<DepartmentData> getDepartments() {
        return departments;
    }

    public void setDepartments(List<DepartmentData> departments) {
        this.departments = departments;
    }

    public static final String TYPE_USER = "user";
    public static final String TYPE_LINK = "link";

}

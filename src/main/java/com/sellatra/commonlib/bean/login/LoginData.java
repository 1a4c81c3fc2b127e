/*
 * Holds a login response in which several values can come under two names or from a nested object,
 * and the getters reconcile them. userInfo and user_info mirror each other, a role's role_name and
 * name fill each other, grade and company_name fall back to the transport, and the access list
 * falls back to id. Several getters write the resolved value back into the field, so a read
 * changes state and later reads see the filled value. getType keeps the single roles entry only
 * for ids 112, 113 or 1019, and otherwise replaces it with the first entry of the role list.
 */
package com.sellatra.commonlib.bean.login;

import com.sellatra.commonlib.bean.user.UserInfo;
import com.sellatra.commonlib.util.SysUtil;

import java.util.ArrayList;
import java.util.List;

public class LoginData {
    private UserInfo userInfo;
    private UserInfo user_info;
    private String key;
    private List<Role> role;
    private Role roles;
    /**
     * An inner, non-static class, so each Role is tied to an enclosing LoginData; role_name and
     * name are kept as aliases of one value.
     */
    public class Role{
        private int id;
        private String role_name;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getRole_name() {
            // A null role_name takes name and keeps it; the setters assign both fields, so the two
            // differ only when one is filled without its setter.
            if (role_name == null) {
                role_name = name;
            }
            return role_name;
        }

        public void setRole_name(String role_name) {
            this.role_name = role_name;
            this.name = role_name;
        }

        public String getName() {
            if (name == null) {
                name = role_name;
            }
            return name;
        }

        public void setName(String name) {
            this.name = name;
            this.role_name = name;
        }

        @Override
        public String toString() {
            return "Role{" +
                    "id=" + id +
                    ", role_name='" + role_name + '\'' +
                    '}';
        }

    }

    private boolean authentication;
    private String grade;
    private String company_name;
    private Transport transport;
    /**
     * Both lists start empty rather than null, so getAccessControlList returns null only after
     * null is passed to setAccessControlList.
     */
    private List<Integer> accessControlList = new ArrayList<>();
    private List<Integer> id = new ArrayList<>();

    private List<String> show_blue_area;

    public List<Integer> getAccessControlList() {
        // An empty access list hands back the id list instead; either way the field itself is
        // returned, so a caller that changes the list changes this object.
        if (SysUtil.isListEmpty(accessControlList)) {
            return id;
        }
        return accessControlList;
    }

    public void setAccessControlList(List<Integer> accessControlList) {
        this.accessControlList = accessControlList;
    }

    public Role getRoles() {
        return roles;
    }

    public void setRoles(Role roles) {
        this.roles = roles;
    }

    public Transport getTransport() {
        return transport;
    }

    public void setTransport(Transport transport) {
        this.transport = transport;
    }

    /**
     * A static nested class that supplies the fallback grade and company name read by the outer
     * getters.
     */
    public static class Transport {
        private String grade;
        private String name;

        private String id;

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    public String getGrade() {
        // Grade falls back to the transport's grade only when it is empty and a transport exists.
        // The result is stored, so once a non-empty grade is held, a later setTransport does not
        // change it.
        if (SysUtil.isStrEmpty(grade) && null != transport) {
            grade = transport.getGrade();
        }
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getCompany_name() {
        // Company name falls back to the transport's name in the same way and is stored on read.
        if (SysUtil.isStrEmpty(company_name) && null != transport) {
            company_name = transport.getName();
        }
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public boolean isAuthentication() {
        return authentication;
    }

    public void setAuthentication(boolean authentication) {
        this.authentication = authentication;
    }

    public List<Role> getRole() {
        return role;
    }

    public void setRole(List<Role> role) {
        this.role = role;
    }

    // keeps a role with id 112, 113 or 1019, otherwise falls back to the first listed role
    public Role getType() {
        // The id is compared as text, so id 112 matches because roles.id + "" is "112". A matching
        // roles wins over the list; otherwise it is replaced by role.get(0) and stored, and if the
        // list is empty the current roles is returned unchanged, which may be null or a role that
        // does not match.
        if (roles != null && (SysUtil.equals("112", roles.id + "") || SysUtil.equals("113", roles.id + "") || SysUtil.equals("1019", roles.id + ""))) {
            return roles;
        }

        if (!SysUtil.isListEmpty(role)) {
            roles = role.get(0);
        }
        return roles;
    }

    public List<String> getShow_blue_area() {
        return show_blue_area;
    }

    public void setShow_blue_area(List<String> show_blue_area) {
        this.show_blue_area = show_blue_area;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public UserInfo getUserInfo() {
        // A null userInfo is filled from user_info. When user_info is present, its
        // user_instance_type is copied onto userInfo, which is a self-copy when both fields hold
        // the same object; if both are null, null is returned.
        if (userInfo == null) {
            userInfo = user_info;
        }
        if (null != user_info) {
            userInfo.setUser_instance_type(user_info.getUser_instance_type());
        }
        return userInfo;
    }

    public UserInfo getUser_info() {
        // A null user_info is filled from userInfo and kept.
        if (user_info == null) {
            user_info = userInfo;
        }
        return user_info;
    }

    /**
     * Both setters assign the same object to both fields, keeping userInfo and user_info as
     * aliases.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        this.user_info = userInfo;
    }

    public void setUser_info(UserInfo user_info) {
        this.user_info = user_info;
        this.userInfo = user_info;
    }

    /**
     * The raw fields are printed, not the getter results, so fallbacks that have not yet been read
     * show as null or empty.
     */
    @Override
    public String toString() {
        return "LoginData{" +
                "userInfo=" + userInfo +
                ", user_info=" + user_info +
                ", key='" + key + '\'' +
                ", role=" + role +
                ", roles=" + roles +
                ", authentication=" + authentication +
                ", grade='" + grade + '\'' +
                ", company_name='" + company_name + '\'' +
                ", transport=" + transport +
                ", accessControlList=" + accessControlList +
                ", id=" + id +
                ", show_blue_area=" + show_blue_area +
                '}';
    }

}

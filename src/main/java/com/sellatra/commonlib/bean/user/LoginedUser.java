/*
 * Holds the last logged-in user as a plain bean: phone, password, user number and login time, each
 * read back exactly as it was set.
 */
package com.sellatra.commonlib.bean.user;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * The last logged-in user, kept in LoginedUserTable for the silent relogin; password is stored
 * encrypted (AES.saveData).
 */
public class LoginedUser implements Serializable {
    private String phone;
    private String password;
    private String userNo;
    /**
     * A java.sql.Timestamp, which extends java.util.Date and also keeps nanoseconds; null until
     * set.
     */
    private Timestamp loginedTime;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public Timestamp getLoginedTime() {
        return loginedTime;
    }

    public void setLoginedTime(Timestamp loginedTime) {
        this.loginedTime = loginedTime;
    }

}

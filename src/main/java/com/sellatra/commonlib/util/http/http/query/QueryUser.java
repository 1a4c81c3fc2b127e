/*
 * Builds the request parameters for the account calls: login, registration and its lookups, WeChat
 * binding, password changes, push-token upload and user info. Each method fills a map (a
 * key-sorted TreeMap everywhere except registerRegister), merges back into it the entries that
 * OldHttpUtils.formatMap returns for that map, and posts it with HttpUtil.httpPost to a
 * PlatformDefine endpoint with the caller's listener. Passwords are never sent as given: they go
 * through OldUtils.getMd5 first. Several methods set the shared HttpManager's canQueryData flag to
 * true just before posting. The stored-user login reuses the account/password login.
 */
package com.sellatra.commonlib.util.http.http.query;

import com.sellatra.commonlib.base.db.TaskDB;
import com.sellatra.commonlib.base.mvvm.http.okhttp.HttpManager;
import com.sellatra.commonlib.bean.common.PushToken;
import com.sellatra.commonlib.bean.user.LoginedUser;
import com.sellatra.commonlib.util.AES;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SharedUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.http.HttpUtil;
import com.sellatra.commonlib.util.http.OldHttpUtils;
import com.sellatra.commonlib.util.http.OldUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class QueryUser {


    /**
     * Reads the saved LoginedUser, decrypts its stored password with AES.getData, and starts the
     * account/password login with it. It returns false when no user is stored or when decrypting
     * or starting the login throws; in those cases this method never reaches the listener. A true
     * result means only that the request was sent, not that login succeeded.
     */
    public boolean login(TaskDB taskDB, final HttpUtil.setOnHttpCallBackListener listener) {
        boolean is_exist = true;
        LoginedUser loginedUser = KayoUtils.getTaskDB(taskDB).loginedUserTable.getLoginedUser();
        if (loginedUser != null) {
            try {
                // The stored password is AES-encrypted. It is decrypted here and then MD5-hashed
                // again inside login, so the server receives the same hash as a typed-in password.
                String pwd = AES.getData(loginedUser.getPassword());
                login(loginedUser.getPhone(), pwd, listener);
            } catch (Exception e) {
                is_exist = false;
                e.printStackTrace();
            }
        } else {
            is_exist = false;
        }
        return is_exist;
    }

    /**
     * 注册获取短信验证码
     *
     * @param tel
     * @param listener
     */
    public void registerGetCode(String tel, final HttpUtil.setOnHttpCallBackListener listener) {
        // Delegates with an empty veri_code, so both overloads post the same phone, time and
        // signature fields.
        registerGetCode(tel, "", listener);
    }

    public void registerGetCode(String tel, String veri_code, final HttpUtil.setOnHttpCallBackListener listener) {
        SortedMap<String, Object> map = new TreeMap<String, Object>();
        //时间戳
        long timeStmaP = TimeUtils.currentTimeMillis() / 1000;
        map.put("phone", tel);
        // time is the current time in whole seconds, for example 12345 ms becomes 12. The
        // signature below is computed from the same value, so the two must stay in step.
        map.put("time", timeStmaP);
        map.put("signature", KayoUtils.getSmsCodeSignature(tel, timeStmaP));
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_REGISTER_GET_CODE, map, listener);
    }

    /**
     * 注册校验验证码
     *
     * @param tel
     * @param code
     * @param listener
     */
    public void registerCheckCode(String tel, String code, final HttpUtil.setOnHttpCallBackListener listener) {
        SortedMap<String, Object> map = new TreeMap<String, Object>();
        map.put("phone", tel);
        map.put("code", code);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_REGISTER_CHECK_CODE, map, listener);
    }

    /**
     * 地区
     *
     * @param listener
     */
    public void registerGetArea(final HttpUtil.setOnHttpCallBackListener listener) {
        // Sends only what formatMap adds to an empty map; no caller input goes into this request.
        SortedMap<String, Object> map = new TreeMap<String, Object>();
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_REGISTER_AREA, map, listener);
    }

    /**
     * 部门
     *
     * @param areaId
     * @param listener
     */
    public void registerGetDepartment(int areaId, final HttpUtil.setOnHttpCallBackListener listener) {
        SortedMap<String, Object> map = new TreeMap<String, Object>();
        map.put("area_id", areaId);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_REGISTER_DEPARTMENT_BY_AREA, map, listener);
    }

    /**
     * 职位
     *
     * @param departmentId
     * @param areaId
     * @param listener
     */
    public void registerGetPosition(int departmentId, int areaId, final HttpUtil.setOnHttpCallBackListener listener) {
        SortedMap<String, Object> map = new TreeMap<String, Object>();
        map.put("department_id", departmentId);
        map.put("area_id", areaId);
        map.putAll(OldHttpUtils.formatMap(map));

        // Sets the shared canQueryData flag before this post. registerRegister, both login
        // overloads, bindWeChat, bindAccount and logout do the same; the remaining methods here do
        // not.
        HttpManager.Companion.share().setCanQueryData(true);
        HttpUtil.httpPost(PlatformDefine.MSG_REGISTER_POSITION_BY_DEPARTMENT, map, listener);
    }


    /**
     * 注册
     */
    public void registerRegister(String code, String username, String tel, String password, int departmentId, int areaId, int positionId,
                                 List<String> instance_id, String car_num, String car_photo, final HttpUtil.setOnHttpCallBackListener listener) {
        // This is a HashMap rather than the TreeMap used elsewhere, so its key order is not
        // sorted. instance_id is stored as the List itself.
        final Map<String, Object> map = new HashMap<String, Object>();
        map.put("code", code);
        map.put("username", username);
        map.put("tel", tel);
        try {
            // MD5 of the password's default-charset bytes. If the digest algorithm is unavailable,
            // the password key is left out and the request is still posted.
            map.put("password", OldUtils.getMd5(password.getBytes()));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        map.put("area_id", areaId);
        // -1 is the "not chosen" value: department_id and position_id are omitted in that case,
        // but area_id is always sent.
        if (-1 != departmentId) {
            map.put("department_id", departmentId);
        }
        if (-1 != positionId) {
            map.put("position_id", positionId);
        }
        if (!SysUtil.isListEmpty(instance_id)) {
            map.put("instance_id", instance_id);
        }
        if (!SysUtil.isStrEmpty(car_num)) {
            map.put("car_num", car_num);
        }
        if (!SysUtil.isStrEmpty(car_photo)) {
            map.put("car_photo", car_photo);
        }
        map.putAll(OldHttpUtils.formatMap(map));
        HttpManager.Companion.share().setCanQueryData(true);
        HttpUtil.httpPost(PlatformDefine.MSG_REGISTER_REGISTER, map, listener);
    }


    /**
     * 登录
     *
     * @param account
     * @param password
     * @param listener
     */
    public void login(String account, String password, final HttpUtil.setOnHttpCallBackListener listener) {
        SortedMap<String, Object> map = new TreeMap<String, Object>();
        // The same account string goes under both phone and telephone.
        map.put("phone", account);
        map.put("telephone", account);
        try {
            map.put("password", OldUtils.getMd5(password.getBytes()));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        map.putAll(OldHttpUtils.formatMap(map));
        HttpManager.Companion.share().setCanQueryData(true);
        HttpUtil.httpPost(PlatformDefine.MSG_LOGIN, map, listener);
    }

    /**
     * Each of password, msgCode and openid is added only when non-empty. A caller can therefore
     * send a password, an SMS code, an openId, or any mix of them to the same login endpoint.
     */
    public void login(String account, String password, String msgCode, String openid, final HttpUtil.setOnHttpCallBackListener listener) {
        SortedMap<String, Object> map = new TreeMap<String, Object>();
        map.put("phone", account);
        map.put("telephone", account);
        try {
            if (!SysUtil.isStrEmpty(password)) {
                map.put("password", OldUtils.getMd5(password.getBytes()));
            }

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        if (!SysUtil.isStrEmpty(msgCode)) {
            map.put("msg_code", msgCode);
        }

        if (!SysUtil.isStrEmpty(openid)) {
            map.put("openId", openid);
        }

        map.putAll(OldHttpUtils.formatMap(map));
        HttpManager.Companion.share().setCanQueryData(true);
        HttpUtil.httpPost(PlatformDefine.MSG_LOGIN, map, listener);
    }

    /**
     * 绑定微信
     *
     * @param account
     * @param msgCode
     * @param openId
     * @param listener
     */
    public void bindWeChat(String account, String msgCode, String openId, final HttpUtil.setOnHttpCallBackListener listener) {
        SortedMap<String, Object> map = new TreeMap<String, Object>();
        // The phone goes under tel here, not phone/telephone as in login. All three values are put
        // even when null or empty.
        map.put("tel", account);
        map.put("msg_code", msgCode);
        map.put("openId", openId);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpManager.Companion.share().setCanQueryData(true);
        HttpUtil.httpPost(PlatformDefine.MSG_BIND_WX, map, listener);
    }

    /**
     * 已有账号登录绑定微信
     *
     * @param account
     * @param secret
     * @param openId
     * @param listener
     */
    public void bindAccount(String account, String secret, String openId, final HttpUtil.setOnHttpCallBackListener listener) {
        SortedMap<String, Object> map = new TreeMap<String, Object>();
        // The account goes under username. The password is hashed only when non-empty, and openId
        // is always sent.
        map.put("username", account);
        try {
            if (!SysUtil.isStrEmpty(secret)) {
                map.put("password", OldUtils.getMd5(secret.getBytes()));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        map.put("openId", openId);
        map.putAll(OldHttpUtils.formatMap(map));
        HttpManager.Companion.share().setCanQueryData(true);
        HttpUtil.httpPost(PlatformDefine.MSG_BIND_WX_ACCOUNT, map, listener);
    }

    /**
     * 用户信息
     *
     * @param listener
     */
    public void getUserInfo(final HttpUtil.setOnHttpCallBackListener listener) {
        SortedMap<String, Object> map = new TreeMap<String, Object>();
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_USER_INFO, map, listener);
    }

    /**
     * 退出登录
     *
     * @param listener
     */
    public void logout(final HttpUtil.setOnHttpCallBackListener listener) {
        SortedMap<String, Object> map = new TreeMap<String, Object>();
        map.putAll(OldHttpUtils.formatMap(map));
        HttpManager.Companion.share().setCanQueryData(true);
        HttpUtil.httpPost(PlatformDefine.MSG_LOGOUT, map, listener);
    }

    /**
     * 上传消息推送token
     */
    public void uploadToken(PushToken pushToken, final HttpUtil.setOnHttpCallBackListener listener) {
        SortedMap<String, Object> map = new TreeMap<String, Object>();
        // pushToken is dereferenced directly, so it must not be null. deviceType comes from
        // SharedUtils rather than from the token.
        map.put("pushToken", pushToken.getToken());
        map.put("deviceUuid", pushToken.getDeviceUuid());
        map.put("deviceType", SharedUtils.getDeviceMacType());
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_UPLOAD_TOKEN, map, listener);
    }

    /**
     * 忘记密码
     */
    public void modifyPwd(String tel, String code, String veri_code, String password, final HttpUtil.setOnHttpCallBackListener listener) {
        SortedMap<String, Object> map = new TreeMap<String, Object>();
        map.put("tel", tel);
        map.put("telephone", tel);
        if (!SysUtil.isStrEmpty(veri_code)) {
            map.put("msg_code", veri_code);
        }
        try {
            if (!SysUtil.isStrEmpty(code)) {
                map.put("password", OldUtils.getMd5(code.getBytes()));
            }

            if (!SysUtil.isStrEmpty(password)) {
                map.put("new_password", OldUtils.getMd5(password.getBytes()));
            }

            if (!SysUtil.isStrEmpty(password)) {
                map.put("double_password", OldUtils.getMd5(password.getBytes()));
            }

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_MODIFY_PWD, map, listener);
    }

    /**
     * 修改密码
     */
    public void modifyPwd(String tel, String oldPassword, String password, final HttpUtil.setOnHttpCallBackListener listener) {
        // Change overload: oldPassword and password are dereferenced without checks, so null
        // throws before posting. Only telephone carries the number here.
        SortedMap<String, Object> map = new TreeMap<String, Object>();
        map.put("telephone", tel);
        try {
            map.put("password", OldUtils.getMd5(oldPassword.getBytes()));
            map.put("new_password", OldUtils.getMd5(password.getBytes()));
            map.put("double_password", OldUtils.getMd5(password.getBytes()));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_MODIFY_PWD, map, listener);
    }

    /**
     * 获取用户负责位置
     */
    public void getUserInstance(final HttpUtil.setOnHttpCallBackListener listener) {
        // Like getUserInfo, this carries no caller parameters; the server response alone
        // identifies the user's locations.
        SortedMap<String, Object> map = new TreeMap<String, Object>();
        map.putAll(OldHttpUtils.formatMap(map));
        HttpUtil.httpPost(PlatformDefine.MSG_WJ_GET_USER_INSTANCE, map, listener);
    }
}

/*
 * Stores app settings and user session data in two SharedPreferences files. setValue, getValue,
 * getString and removeKey work on the default preferences file, and the cache methods work on a
 * file named CacheShared. setValue and getValue choose the typed put or get call from the runtime
 * class of the value or of the default, so each key must be read back with a default of the same
 * type it was written with. The named getters and setters wrap these calls for each key, and some
 * add a fixed default, a trailing slash, a comma-joined list or JSON through GsonUtils. Setting an
 * empty phone number or account wipes the whole CacheShared file.
 */
package com.sellatra.commonlib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.sellatra.commonlib.base.BaseApplication;
import com.sellatra.commonlib.base.mvvm.bean.CommonHost;
import com.sellatra.commonlib.util.auth.AuthUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences工具类.
 */

public class SharedUtils {
    //用户登陆状态
    private static final String pref_own_department_name = "pref_own_department_name";//部门名称
    private static final String pref_own_company_name = "pref_own_company_name";//公司名称
    private static final String pref_own_authentication = "pref_own_authentication";//是否实名认证
    public static final String pref_menus = "pref_menus";//用户菜单
    public static final String pref_driver_car_num = "pref_driver_car_num";//司机车牌
    public static final String pref_driver_car_num_list = "pref_driver_car_num_list";//司机车牌列表
    public static final String pref_upgrade_file_name = "pref_upgrade_file_name";//升级文件名
    public static final String pref_ticket_reciving_start_list_data = "pref_ticket_reciving_start_list_data";


    public static final String pref_url_key = "pref_url_key";
    public static final String pref_user_role = "pref_user_role";
    public static final String pref_user_role_name = "pref_user_role_name";
    public static final String pref_user_id = "pref_user_id";
    public static final String pref_user_area_id = "pref_user_area_id";
    public static final String pref_user_area_name = "pref_user_area_name";
    public static final String pref_operator_Phone = "pref_operator_Phone";//用户手机号
    public static final String pref_last_chat_login = "pref_last_chat_login";
    public static final String pref_device_mac = "pref_device_mac";
    public static final String pref_device_mac_type = "pref_device_mac_type";
    public static final String pref_device_uuid = "pref_device_uuid";
    public static final String pref_operator_no = "pref_operator_no";
    public static final String pref_operator_zh = "pref_operator_zgh";
    public static final String pref_first_login = "pref_first_login";

    //蓝牙Key
    //蓝牙key的名称
    public static final String pref_ble_key_name = "pref_ble_key_name";
    public static final String pref_ble_key_mac = "pref_ble_key_mac";
    public static final String pref_auto_start = "pref_auto_start";

    /**
     * *************host-start****************
     */
    public static final String pref_host_the_host = "pref_host_the_host";//选中的host,CommonHost的json
    public static final String pref_host_ticket = "pref_host_ticket";
    public static final String pref_host_tfblue = "pref_host_tfblue";
    public static final String pref_host_flow = "pref_host_flow";
    public static final String pref_host_rtmp = "pref_host_rtmp";
    public static final String pref_host_socket = "pref_host_socket";
    public static final String pref_host_sky = "pref_host_sky";
    public static final String pref_host_file = "pref_host_file";

    public static final String pref_search_car_number = "pref_search_car_number";

    private static final String pref_test_env = "pref_test_env";//切换环境

    private static final String pref_user_name = "pref_user_name";
    private static final String pref_own_department_id = "pref_own_department_id";
    private static final String pref_own_position_id = "pref_own_position_id";
    public static final String pref_img_path_temp = "pref_img_path_temp";
    public static final String pref_user_type = "pref_user_type";

    /*是否显示蓝牙相关页面: YES / NO / 空
    */
    public static final String pref_show_blue = "pref_show_blue";

    private static final String pref_own_instance_id = "pref_own_instance_id";//实例ID
    private static final String pref_own_position_name = "pref_own_position_name";//岗位名称

    //信用等级
    private static final String pref_user_xydj = "pref_user_xydj";

    //是否开启推送
    public static final String pref_push_on = "pref_push_on";

    /**
     * 获取当前使用环境的host
     *
     * @return 选中host的名称包含“成都”时为蓝牙环境；未选中host时默认为蓝牙环境
     */
    public static boolean isTFBlue() {
        // getSelectHost returns null both when nothing is saved and when the saved JSON fails to
        // parse, so a damaged value also falls through to true.
        CommonHost hostBean = getSelectHost();
        if (hostBean != null && hostBean.name != null) {
            return hostBean.name.contains("成都");
        }
        return true;
    }

    //选中host
    public static com.sellatra.commonlib.base.mvvm.bean.CommonHost getSelectHost() {
        com.sellatra.commonlib.base.mvvm.bean.CommonHost hostBean = null;
        try {
            // With an empty default, an unset key and a host cleared by setSelectHost(null) both
            // stop here and return null.
            String str_host = (String) getValue(pref_host_the_host, "");
            if (SysUtil.isEmpty(str_host)) {
                return null;
            }
            hostBean = (com.sellatra.commonlib.base.mvvm.bean.CommonHost) GsonUtils.jsonToBean(str_host, com.sellatra.commonlib.base.mvvm.bean.CommonHost.class);

        } catch (Exception e) {
            // A parse failure is only logged, and the method then returns null as it does for an
            // unset key.
            e.printStackTrace();
        }
        return hostBean;
    }

    public static void setSelectHost(CommonHost hostBean) {
        // Null stores an empty string instead of removing the key, and getSelectHost treats that
        // as no selection.
        setValue(pref_host_the_host, hostBean == null ? "" : GsonUtils.toJson(hostBean));
    }

    /**
     * Copies each endpoint of the given host into its own key but does not store the host as JSON,
     * so getSelectHost and isTFBlue do not see this call.
     */
    public static void setHost(CommonHost hostBean) {
        if (hostBean == null) {
            hostBean = new CommonHost();
        }
        // setValue ignores null, so a field left null keeps whatever endpoint was stored before
        // instead of clearing it. A null hostBean only becomes an empty CommonHost, and that
        // object's field values decide what is written.
        SharedUtils.setHostTicket(hostBean.ticket);
        SharedUtils.setHostTFBlue(hostBean.tfblue);
        SharedUtils.setHostFlow(hostBean.flow);
        SharedUtils.setHostRtmp(hostBean.rtmp);
        SharedUtils.setHostSocket(hostBean.socket);
        SharedUtils.setHostSky(hostBean.sky);
        SharedUtils.setHostFile(hostBean.file);
    }

    public static String getHostTicket() {
        return (String) getValue(pref_host_ticket, "") + "/";
    }

    public static void setHostTicket(String host) {
        setValue(pref_host_ticket, host);
    }

    public static String getHostTFBlue() {
        return (String) getValue(pref_host_tfblue, "") + "/";
    }

    public static void setHostTFBlue(String host) {
        setValue(pref_host_tfblue, host);
    }

    public static String getHostFlow() {
        return (String) getValue(pref_host_flow, "") + "/";
    }

    public static void setHostFlow(String host) {
        setValue(pref_host_flow, host);
    }

    public static String getHostRtmp() {
        return (String) getValue(pref_host_rtmp, "") + "/";
    }

    public static void setHostRtmp(String host) {
        setValue(pref_host_rtmp, host);
    }

    public static String getHostSocket() {
        return (String) getValue(pref_host_socket, "") + "/";
    }

    public static void setHostSocket(String host) {
        setValue(pref_host_socket, host);
    }

    public static String getHostSky() {
        return (String) getValue(pref_host_sky, "") + "/";
    }

    public static void setHostSky(String host) {
        setValue(pref_host_sky, host);
    }

    public static String getHostFile() {
        return (String) getValue(pref_host_file, "") + "/";
    }

    public static void setHostFile(String host) {
        setValue(pref_host_file, host);
    }

    /**
     * **************用户登陆状态**********************
     */
    public static List<Integer> getAuths() {
        List<Integer> auths = new ArrayList<>();
        try {
            // getString returns an empty string for an unset key, and whatever GsonUtils gives for
            // that or for bad JSON ends up in the empty-list check below.
            String str = getString(pref_auths);
            auths = (List<Integer>) GsonUtils.jsonToBean(str, new TypeToken<List<Integer>>() {
            }.getType());

        } catch (Exception e) {
            e.printStackTrace();
            auths = new ArrayList<>();
        } finally {
            // Because the return is inside finally, the caller gets a new empty list for a null,
            // empty or unparseable value and never sees an exception from this method.
            return SysUtil.isListEmpty(auths) ? new ArrayList<>() : auths;
        }

    }

    //权限编码
    public static final String pref_auths = "pref_auths";

    public static void setAuths(List<Integer> aths) {
        if (aths == null) {
            // A null list removes the key outright, so a later getAuths reads an empty string and
            // returns an empty list.
            removeKey(pref_auths);
            AuthUtils.Companion.clearAuths();
        } else {
            // The JSON is written before AuthUtils is cleared and asked for its auths again, so
            // that reload runs after the new list is in place. An empty list is stored as JSON and
            // still reads back as an empty list.
            setValue(pref_auths, GsonUtils.toJson(aths));
            AuthUtils.Companion.clearAuths();
            AuthUtils.Companion.getAuths();
        }

    }


    public static String getXYDJ() {
        // Reads back "无" when no level has been stored.
        return (String) getValue(pref_user_xydj, "无");
    }

    public static void setXYDJ(String menu) {
        setValue(pref_user_xydj, menu);
    }

    public static Boolean isTestEnv() {
        // The default comes from KayoUtils.isBaseEnv() only until setTestEnv stores a value, and
        // after that the stored boolean is returned.
        return (Boolean) getValue(pref_test_env, KayoUtils.isBaseEnv());
    }

    //切换环境
    public static void setTestEnv(boolean testEnv) {
        setValue(pref_test_env, testEnv);
    }

    private static final String pref_login_other = "pref_login_other";

    public static boolean isLoginOther() {
        // Reads true when the key has never been written.
        return (Boolean) getValue(pref_login_other, true);
    }

    public static void setLoginOther(boolean isLoginOther) {
        setValue(pref_login_other, isLoginOther);
    }

    public static String getUserName() {
        return (String) getValue(pref_user_name, "");
    }

    public static void setUserName(String userName) {
        setValue(pref_user_name, userName);
    }


    public static String getCompanyName() {
        return (String) SharedUtils.getValue(pref_own_company_name, "");
    }

    public static void setCompanyName(String companyName) {
        setValue(pref_own_company_name, companyName);
    }


    public static String getDepartmentName() {
        return (String) SharedUtils.getValue(pref_own_department_name, "");
    }

    public static void setDepartmentName(String departmentName) {
        setValue(pref_own_department_name, departmentName);
    }

    public static Boolean getAuthentication() {
        // Returns false until setAuthentication stores a value.
        return (Boolean) SharedUtils.getValue(pref_own_authentication, false);
    }

    public static void setAuthentication(boolean authentication) {
        setValue(pref_own_authentication, authentication);
    }

    public static String getDriverCarNo() {
        return (String) getValue(pref_driver_car_num, "");
    }

    public static void setDriverCarNo(String CarNo) {
        setValue(pref_driver_car_num, CarNo);
    }

    public static String getMenus() {
        return (String) getValue(pref_menus, "");
    }

    public static void setMenus(String menu) {
        setValue(pref_menus, menu);
    }

    public static List<String> getDriverCarNumList() {
        // The list is stored as one comma-joined string. An empty string gives an empty list and
        // "A,B" gives [A, B]. String.split drops trailing empty pieces, so a stored "A," yields
        // just [A].
        String car_list = (String) getValue(pref_driver_car_num_list, "");
        List<String> carlist = new ArrayList<>();
        if (!SysUtil.isStrEmpty(car_list)) {
            String[] test = car_list.split(",");
            for (int i = 0; i < test.length; i++) {
                carlist.add(test[i]);
            }
        }
        return carlist;
    }

    public static void setDriverCarNumList(List<String> list) {
        // Joins with commas and no trailing separator, so [A, B] becomes "A,B", and a null or
        // empty list stores an empty string. An entry that itself contains a comma comes back from
        // getDriverCarNumList as two entries.
        String carList = "";
        if (!SysUtil.isListEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                carList += list.get(i);
                if (i < list.size() - 1) {
                    carList += ",";
                }
            }
        }
        setValue(pref_driver_car_num_list, carList);
    }


    public static String getChatUser() {
        // The key here is a literal string, not one of the constants above, and setChatUser must
        // use the same literal.
        return (String) getValue("easemob.chat.loginuser", "");
    }

    public static void setChatUser(String ChatUser) {
        setValue("easemob.chat.loginuser", ChatUser);
    }


    public static String getUrlKey() {
        return (String) getValue(pref_url_key, "");
    }

    public static void setUrlKey(String ChatUser) {
        setValue(pref_url_key, ChatUser);
    }

    public static String getUserRole() {
        // An unset role reads as "-1", not as an empty string.
        return (String) getValue(pref_user_role, "-1");
    }

    public static void setUserRole(String roleId) {
        setValue(pref_user_role, roleId);
    }

    public static String getUserRoleName() {
        return (String) getValue(pref_user_role_name, "");
    }

    public static void setUserRoleName(String roleName) {
        setValue(pref_user_role_name, roleName);
    }

    public static String getUserId() {
        return (String) getValue(pref_user_id, "");
    }

    public static void setUserId(String UserId) {
        setValue(pref_user_id, UserId);
    }

    public static String getUserAreaId() {
        // As with the role, an unset area id reads as "-1".
        return (String) getValue(pref_user_area_id, "-1");
    }

    public static void setUserAreaId(String Id) {
        setValue(pref_user_area_id, Id);
    }

    public static String getUserAreaName() {
        return (String) getValue(pref_user_area_name, "");
    }

    public static void setUserAreaName(String Name) {
        setValue(pref_user_area_name, Name);
    }


    public static String getUserPhone() {
        return (String) getValue(pref_operator_Phone, "");
    }

    public static void setUserPhone(String userPhone) {
        setValue(pref_operator_Phone, userPhone);

        // A null phone is skipped by setValue and leaves the old number stored, but
        // TextUtils.isEmpty(null) is true, so the cache file is still cleared. Only CacheShared is
        // cleared here, and the default preferences are left as they are.
        if (TextUtils.isEmpty(userPhone)) {
            getCacheSharedPreferences().edit().clear().apply();
        }
    }

    public static String getUserAccount() {
        return (String) getValue(pref_operator_zh, "");
    }

    public static void setUserAccount(String userAccount) {
        setValue(pref_operator_zh, userAccount);

        // This follows the same rule as setUserPhone: an empty or null account clears every entry
        // in CacheShared, while setValue skips a null account and keeps the old one.
        if (TextUtils.isEmpty(userAccount)) {
            getCacheSharedPreferences().edit().clear().apply();
        }
    }


    public static long getLastChatLogin() {
        // The Long default makes getValue read with getLong, so the key has to hold a long, which
        // setLastChatLogin writes.
        return (Long) getValue(pref_last_chat_login, 0L);
    }

    public static void setLastChatLogin(long last) {
        setValue(pref_last_chat_login, last);
    }


    public static String getDeviceMac() {
        return (String) getValue(pref_device_mac, "");
    }

    public static void setDeviceMac(String mac) {
        setValue(pref_device_mac, mac);
    }

    public static int getDeviceMacType() {
        // The type is stored as a string, "1" when unset, and parsed with SysUtil.stringToInt. An
        // int written directly under this key would make this String read throw
        // ClassCastException.
        return SysUtil.stringToInt((String) getValue(pref_device_mac_type, "1"));
    }

    public static void setDeviceMacType(int type) {
        // Concatenation turns the int into a string such as "2", which matches the String default
        // used when reading.
        setValue(pref_device_mac_type, type + "");
    }

    public static String getDeviceUUID() {
        return (String) getValue(pref_device_uuid, "");
    }

    public static void setDeviceUUID(String UUID) {
        setValue(pref_device_uuid, UUID);
    }

    public static String getBleKeyName() {
        return (String) getValue(pref_ble_key_name, "");
    }

    public static void setBleKeyName(String CarriageNumber) {
        setValue(pref_ble_key_name, CarriageNumber);
    }


    public static String getOperatorNo() {
        return (String) getValue(pref_operator_no, "");
    }

    public static void setOperatorNo(String operatorNo) {
        setValue(pref_operator_no, operatorNo);
    }




    public static String getFileName() {
        return (String) getValue(pref_upgrade_file_name, "");
    }

    public static void saveFileName(String name) {
        setValue(pref_upgrade_file_name, name);
    }


    public static boolean isFirstLogin() {
        // Reads true until saveFirstLogin writes false.
        return (boolean) getValue(pref_first_login, true);
    }

    public static void saveFirstLogin() {
        setValue(pref_first_login, false);
    }


    public static String getImgPath() {
        return (String) getValue(pref_img_path_temp, "");
    }

    public static void setImgPath(String path) {
        setValue(pref_img_path_temp, path);
    }


    public static String getShowBlue() {
        return (String) getValue(pref_show_blue, "");
    }

    public static void setShowBlue(boolean isCqEnv) {
        // The boolean overload writes "YES" or "NO", and the String overload below can also store
        // "" as the third state.
        setValue(pref_show_blue, isCqEnv ? "YES" : "NO");
    }

    public static void setShowBlue(String show) {
        // An empty value is stored as "", so getShowBlue then reports neither YES nor NO.
        setValue(pref_show_blue, SysUtil.isStrEmpty(show) ? "" : show);
    }

    public static Integer getOwnDepartmentId() {
        // The department, position and instance ids are ints read with an Integer default, and
        // each reads -1 when unset.
        return (Integer) getValue(pref_own_department_id, -1);
    }

    public static void setOwnDepartmentId(int departMentId) {
        setValue(pref_own_department_id, departMentId);
    }

    public static Integer getOwnPositionId() {
        return (Integer) getValue(pref_own_position_id, -1);
    }

    public static void setOwnPositionId(int positionId) {
        setValue(pref_own_position_id, positionId);
    }


    public static Integer getOwnInstanceId() {
        return (Integer) getValue(pref_own_instance_id, -1);
    }

    public static void setOwnInstanceId(int insId) {
        setValue(pref_own_instance_id, insId);
    }

    public static String getOwnPositionName() {
        return (String) SharedUtils.getValue(pref_own_position_name, "");
    }

    public static void setOwnPositionName(String powitionName) {
        setValue(pref_own_position_name, powitionName);
    }

    //车票发售的起点列表数据，保存在本地
    public static String getTicketRecivingStartListData() {
        return (String) SharedUtils.getValue(pref_ticket_reciving_start_list_data, "");
    }

    public static void setTicketRecivingStartListData(String data) {
        setValue(pref_ticket_reciving_start_list_data, data);
    }

    public static boolean isPushOn() {
        // The instanceof check also covers a null result, so push reads as on unless a Boolean
        // false is stored.
        Object obj = getValue(pref_push_on, true);
        if (obj instanceof Boolean) {
            return (boolean) obj;
        }
        return true;
    }

    public static void setPushOn(boolean isOn) {
        setValue(pref_push_on, isOn);
    }

    private static SharedPreferences getConfigSharedPreferences() {
        // This default preferences file is the one used by setValue, getValue, getString and
        // removeKey.
        return PreferenceManager.getDefaultSharedPreferences(BaseApplication.Companion.getContext());
    }

    private static SharedPreferences getCacheSharedPreferences() {
        // This is a separate private file for cache entries, and setUserPhone and setUserAccount
        // may clear it as a whole.
        return BaseApplication.Companion.getApplication().getSharedPreferences("CacheShared", Context.MODE_PRIVATE);
    }

    public static void setValue(String key, Object value) {
        // A null value is ignored rather than removing the key, so removeKey is the way to delete
        // one.
        if (value == null)
            return;

        // Doubles are narrowed to float because SharedPreferences has no double type. getValue
        // narrows a Double default the same way, so 1.5 is stored and read back as 1.5f.
        if (value.getClass() == Double.class)
            value = ((Double) value).floatValue();

        SharedPreferences.Editor editor = getConfigSharedPreferences().edit();

        // The branch is chosen by the value's runtime class. Any other class, such as a List,
        // falls through, and apply() then commits an empty edit.
        if (value.getClass() == Boolean.class || value.getClass() == boolean.class) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value.getClass() == Float.class) {
            editor.putFloat(key, (Float) value);
        } else if (value.getClass() == Integer.class || value.getClass() == int.class) {
            editor.putInt(key, (Integer) value);
        } else if (value.getClass() == Long.class || value.getClass() == long.class) {
            editor.putLong(key, (Long) value);
        } else if (value.getClass() == String.class) {
            editor.putString(key, (String) value);
        }
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // getValue right after this sees the new value.
        editor.apply();
    }

    public static void setCacheStringValue(String key, String value) {
        // Unlike setValue, a null value here is stored as an empty string.
        if (value == null)
            value = "";

        SharedPreferences.Editor editor = getCacheSharedPreferences().edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static Object getValue(String key, Object defValue) {

        // The default decides which typed getter runs, so it must not be null and must match the
        // type the key was written with. For example, reading pref_device_mac_type with an Integer
        // default would throw, because that key is stored as a String.
        if (defValue.getClass() == Double.class) {
            defValue = ((Double) defValue).floatValue();
        }

        SharedPreferences sharedPreferences = getConfigSharedPreferences();
        if (defValue.getClass() == Boolean.class) {
            return sharedPreferences.getBoolean(key, (Boolean) defValue);
        } else if (defValue.getClass() == Float.class) {
            return sharedPreferences.getFloat(key, (Float) defValue);
        } else if (defValue.getClass() == Integer.class) {
            return sharedPreferences.getInt(key, (Integer) defValue);
        } else if (defValue.getClass() == Long.class) {
            return sharedPreferences.getLong(key, (Long) defValue);
        } else if (defValue.getClass() == String.class) {
            return sharedPreferences.getString(key, (String) defValue);
        }
        // A default of any other class returns null without reading the key.
        return null;
    }

    public static String getString(String key) {
        return getConfigSharedPreferences().getString(key, "");
    }

    public static String getCacheString(String key) {
        return getCacheSharedPreferences().getString(key, "");
    }


    public static void removeKey(String key) {
        SharedPreferences sharedPreferences = getConfigSharedPreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Only an existing key triggers an edit and apply, and a missing key leaves the file
        // untouched.
        if (sharedPreferences.contains(key)) {
            editor.remove(key);
            editor.apply();
        }
    }
}

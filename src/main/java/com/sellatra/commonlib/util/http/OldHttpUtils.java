/*
 * Signs outgoing request parameters and checks signed replies, each with an uppercased
 * OldUtils.getMd5 over sorted key=value pairs followed by "key=" and SharedUtils.getUrlKey().
 * format and formatMap add type, userId, userAreaId, a seconds timestamp and osVersion to a
 * JSONObject or Map, build the string in String key order while skipping nulls and non-scalar
 * values, and store the hash under "sign". check(boolean, RetData) rebuilds such a string from a
 * reply's code, data, optional msg and timestamp, rejects timestamps more than 300 s from the
 * device clock, and compares hashes. HttpUtil calls check(int, RetData).
 */
package com.sellatra.commonlib.util.http;

import android.util.Log;

import com.sellatra.commonlib.util.DLog;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SharedUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.http.bean.RetData;

import java.security.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONObject;

public class OldHttpUtils {

    public static final String TAG = "🌶️ http 签名  ";

    /**
     * 签名判断
     */
    public static boolean check(int type, RetData resB) {
        // Both branches return true, so the message has no effect on the result.
        String msg = resB.getMsg();
        if (SysUtil.isStrEmpty(msg)) {
            return true; // 当后台没有数据返回的时候，只有状态码解析成功就可以返回。
        }
        return true;
    }

    /**
     * b decides whether msg is part of the signed fields.
     */
    public static boolean check(boolean b, RetData resB) {
        SortedMap<String, Object> sortedMap = new TreeMap<String, Object>();

        sortedMap.put("code", String.valueOf(resB.getCode()));
        Object dataobj = resB.getData();
        // Data is signed only when it is a String, or as "" when null; any other payload type is
        // left out of the string.
        if (dataobj instanceof String) {
            sortedMap.put("data", (String) dataobj);
        } else if (dataobj == null) {
            sortedMap.put("data", "");
        }
        if (b) {
            sortedMap.put("msg", resB.getMsg());
        }
        // A null timestamp makes the toString below throw, which the catch turns into false.
        sortedMap.put("timestamp", resB.getTimestamp());

        String sign = resB.getSign();

        try {
            Long tstamp = Long.parseLong(sortedMap.get("timestamp").toString());
            Long curr = System.currentTimeMillis() / 1000;

            // Window is 300 s either way: with curr 1000, tstamp 800 passes (200) but 650 fails
            // (350).
            if (Math.abs(curr - tstamp) < 0 || Math.abs(curr - tstamp) > 300) {
                return false;
            }
            StringBuilder sb = new StringBuilder();
            Set<String> keys = sortedMap.keySet();
            // TreeMap order gives e.g. "code=200&data=&msg=ok&timestamp=1000&key=" plus the URL
            // key; a null msg when b is true throws and yields false.
            for (String k : keys) {
                sb.append(k).append("=");
                sb.append(sortedMap.get(k).toString()).append("&");
            }
            sb.append("key=").append(SharedUtils.getUrlKey());

            String signupper = sb.toString();
            String signed = OldUtils.getMd5(signupper.getBytes()).toUpperCase();
            Log.d("签名", signed);
            // Exact, case-sensitive comparison against the reply's sign.
            if (!signed.equals(sign)) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Mutates and returns the given object, or returns null after any exception.
     */
    public static JSONObject format(JSONObject jsonObject) {
        try {
            String keyName;
            String keyValue;

            // These puts overwrite any caller values under the same keys before signing.
            jsonObject.put("type", "city_app");
            jsonObject.put("userId", SharedUtils.getUserId());
            jsonObject.put("userAreaId", SharedUtils.getUserAreaId());
            jsonObject.put("timestamp", System.currentTimeMillis() / 1000);
            jsonObject.put("osVersion", KayoUtils.getOsInfo());

            Iterator<?> keys = jsonObject.keys();
            List<String> strList = new ArrayList<String>();

            while (keys.hasNext()) {
                strList.add(keys.next().toString());
            }

            // StringComparator gives natural String order, matching formatMap's TreeMap.
            Collections.sort(strList, new StringComparator());

            StringBuilder keyValues = new StringBuilder();
            for (String key : strList) {
                Object obj = jsonObject.get(key);
                // Nested objects, arrays and JSONObject.NULL match none of the types below and are
                // left out of the signature.
                if (obj == null) {
                    // Do nothing.
                } else if (obj instanceof String
                        || obj instanceof Timestamp
                        || obj instanceof Number
                        || obj instanceof Boolean) {
                    keyName = key;
                    keyValue = jsonObject.getString(key);
                    if (keyValue == null || SysUtil.equals(keyValue, "null")) {}
                    else {
                        // The signed text drops every "null" substring and trims, e.g. " nullx "
                        // signs as "x", while the object keeps the original value.
                        keyValue = keyValue.replace("null", "").trim();
                        keyValues.append(keyName).append("=").append(keyValue).append("&");
                    }
                }
            }

            // 签名密钥不写入日志
            DLog.e(TAG + " signing ", keyValues.toString());
            keyValues.append("key=").append(SharedUtils.getUrlKey());

            // "sign" is added after hashing, so it is not signed itself; a second call on the same
            // object would include the old sign value.
            jsonObject.put("sign",
                    OldUtils.getMd5(keyValues.toString().getBytes()).toUpperCase());
            DLog.e(TAG + " signed ", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject;
    }

    public static Map<String, Object> formatMap(Map<String, Object> paramsMap) {
        return formatMap(paramsMap, true);
    }

    /**
     * With needType false no "type" is added, but a caller-supplied "type" is still signed.
     */
    public static Map<String, Object> formatMap(Map<String, Object> paramsMap, boolean needType) {
        try {
            String keyName;
            Object keyValue;

            if (needType) {
                paramsMap.put("type", "city_app");
            }
            paramsMap.put("userId", SysUtil.stringToInt(SharedUtils.getUserId()));
            paramsMap.put("userAreaId", SysUtil.stringToInt(SharedUtils.getUserAreaId()));
            paramsMap.put("timestamp", System.currentTimeMillis() / 1000);
            paramsMap.put("osVersion", KayoUtils.getOsInfo());

            StringBuilder keyValues = new StringBuilder();

            // The TreeMap copy only fixes key order; values are read from paramsMap, and a null
            // key makes the comparator throw, giving null.
            Map<String,Object> sortedMap = new TreeMap<String,Object>(new MapKeyComparator());
            sortedMap.putAll(paramsMap);

            for (Iterator<String> it = sortedMap.keySet().iterator(); it.hasNext();) {
                keyName = it.next();

                Object obj = paramsMap.get(keyName);
                if (obj == null) {
                    // Do nothing.
                } else if (obj instanceof String
                        || obj instanceof Timestamp
                        || obj instanceof Number
                        || obj instanceof Boolean) {
                    keyValue = paramsMap.get(keyName).toString();

                    if (keyValue == null || SysUtil.equals(keyValue.toString(), "null")) {
                        // Do nothing.
                    } else {
                        keyValue = keyValue.toString().replace("null", "").trim();
                        keyValues.append(keyName).append("=").append(keyValue).append("&");
                    }
                }
            }

            // 签名密钥不写入日志
            DLog.e(TAG + " signing ", keyValues.toString());
            keyValues.append("key=").append(SharedUtils.getUrlKey());

            // Writes into the caller's map; an unmodifiable map throws here and the method returns
            // null.
            paramsMap.put("sign",
                    OldUtils.getMd5(keyValues.toString().getBytes()).toUpperCase());
            DLog.e(TAG + " signed ", paramsMap.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return paramsMap;
    }

    /**
     * Natural UTF-16 order, so uppercase keys sort before lowercase, e.g. "Z" before "a".
     */
    public static class StringComparator implements Comparator<String> {
        @Override
        public int compare(String lhs, String rhs) {
            return lhs.compareTo(rhs);
        }
    }



    /**
     * Same order as StringComparator, so both signing methods order keys alike.
     */
    static class MapKeyComparator implements Comparator<String>{
        @Override
        public int compare(String str1, String str2) {
            return str1.compareTo(str2);
        }
    }
}

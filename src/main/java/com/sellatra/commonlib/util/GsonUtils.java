package com.sellatra.commonlib.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * 使用Gson将String转换为对应的Bean
 */
public class GsonUtils {

    /**
     * 将JSON转换成相应的javabean对象
     *
     * @param json 待转换json
     * @param type 转换类型
     * @return 转换后的对象
     */
    public static <T> T jsonToBean(String json, Type type) {
        return new Gson().fromJson(json, type);
    }

    /**
     * 将JSON转换成相应的javabean对象
     *
     * @param json  来源json字符串
     * @param clazz javabean class对象
     * @param <T>   javabean类
     * @return 转换后的javabean对象
     */
    public static <T> T jsonToBean(String json, Class<T> clazz) {
        return new Gson().fromJson(json, clazz);
    }

    /**
     * 将obj通过gson转成Json
     *
     * @param obj 需要转换的对象
     * @return json字符串
     */
    public static String toJson(Object obj) {
        // null becomes an empty string, and a String is returned unchanged instead of being quoted
        // as JSON.
        if (obj == null) return "";
        if (obj instanceof String)
            return (String) obj;
        return new Gson().toJson(obj);
    }

    /**
     * 把Json转换为Map键值对
     *
     * @param json json字符串
     * @return 转换后的Map
     */
    public static Map getMap(String json) {
        // Gson returns null for empty input, so a null or empty json yields a null map.
        json = json == null ? "" : json;
        return new Gson().fromJson(json, Map.class);
    }

    /**
     * 获取json文件
     *
     * @param context 上下文
     * @param name    文件名称
     * @return json数据
     */
    public static String getJson(Context context, String name) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        //获取assets资源管理器
        AssetManager assetManager = context.getAssets();
        //同过管理器打开文件并读取
        try {
            // Lines are appended without separators, so line breaks are dropped. On IOException,
            // whatever was read so far is returned, possibly an empty string.
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(name), "utf-8"));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}

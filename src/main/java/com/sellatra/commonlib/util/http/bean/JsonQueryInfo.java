/*
 * Plain mutable holder that bundles two int codes, a reflection Type, a URL, a post body string
 * and an arbitrary object into one value. It has no logic beyond a toString that prints every
 * field.
 */
package com.sellatra.commonlib.util.http.bean;

import java.lang.reflect.Type;

public class JsonQueryInfo {

    public int commMsg;
    public int queryType;
    public Type jsonType;
    public String url;
    public String jsonPost;
    public Object obj;

    @Override
    public String toString() {
        return "JsonQueryInfo{" +
                "commMsg=" + commMsg +
                ", queryType=" + queryType +
                ", jsonType=" + jsonType +
                ", url='" + url + '\'' +
                ", jsonPost='" + jsonPost + '\'' +
                ", obj=" + obj +
                '}';
    }
}

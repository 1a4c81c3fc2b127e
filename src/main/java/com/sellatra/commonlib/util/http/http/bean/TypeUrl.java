/*
 * Mutable bean holding three values for one request type: the strings urlDo and urlHeader and a
 * reflection Type in jsonType. HttpTypeUrlUtils.getTypeUrl returns it. Its fields start as null
 * and nothing here checks them.
 */
package com.sellatra.commonlib.util.http.http.bean;

import java.lang.reflect.Type;

public class TypeUrl {

    private String urlDo;
    private Type jsonType;
    private String urlHeader;

    public String getUrlDo() {
        return urlDo;
    }

    public void setUrlDo(String urlDo) {
        this.urlDo = urlDo;
    }

    public Type getJsonType() {
        return jsonType;
    }

    public void setJsonType(Type jsonType) {
        this.jsonType = jsonType;
    }

    public String getUrlHeader() {
        return urlHeader;
    }

    public void setUrlHeader(String urlHeader) {
        this.urlHeader = urlHeader;
    }

    @Override
    public String toString() {
        return "TypeUrl{" +
                "urlDo='" + urlDo + '\'' +
                ", jsonType=" + jsonType +
                ", urlHeader='" + urlHeader + '\'' +
                '}';
    }
}

/*
 * Builds request URLs from a numeric request type, runs a GET or a signed JSON POST on a
 * background pool, parses the reply into RetData with Gson and reports an outcome code to a
 * listener. httpGet and httpPost call buildJsonInfo, which resolves the URL and target Gson type
 * through HttpTypeUrlUtils, and then procJson, which runs postContent when queryType is 1 and
 * getContent otherwise. procJson then checks the reply code and sign. Reply codes 100, 6 and 7 go
 * to gotoLogin, which broadcasts a logout notice and clears HttpManager's query flag so later
 * httpPost calls return at once. getContent keeps a session id and cookie string in static fields
 * shared by all calls.
 */
package com.sellatra.commonlib.util.http;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sellatra.commonlib.base.mvvm.http.okhttp.HttpManager;
import com.sellatra.commonlib.base.mvvm.http.okhttp.OkHttpProcessor;
import com.sellatra.commonlib.enums.Define;
import com.sellatra.commonlib.util.DLog;
import com.sellatra.commonlib.util.GsonUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SharedUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.ThreadManager;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.ToastUtils;
import com.sellatra.commonlib.util.http.bean.JsonQueryInfo;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpTypeUrlUtils;
import com.sellatra.commonlib.util.http.http.bean.TypeUrl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpUtil {
    private static final String TAG = "🌶 http  ";

    /**
     * Media type of every POST body built by postContent.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");


    /**
     * Requires a non-null obj, since its runtime class drives Gson serialization; a new client
     * with 30 s connect and 90 s read timeouts is built on each call.
     */
    public static String postContent(Object obj, String urlPost, boolean isGetCookie, boolean isSetCookie) throws Exception {
        OkHttpClient httpsClient = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .build();

        String json = new Gson().toJson(obj, obj.getClass());
        DLog.e(TAG + " signedpost ", " ******************* " + urlPost + " ******************* \n" + json);
        RequestBody body = RequestBody.create(JSON, json);
        String sach = "city_app";
        // Seconds since the epoch by integer division, e.g. 12345678 ms gives "12345"; the same t
        // goes into both the time header and the sign.
        String t = "" + TimeUtils.getNowTimestamp().getTime() / 1000;
        String u = SharedUtils.getUserId();

        Request request2 = new Request.Builder()
                .url(urlPost)
                .addHeader("Melrolin-Type", sach)
                .addHeader("Melrolin-Time", t)
                .addHeader("Melrolin-User", u)
                .addHeader("Melrolin-Sign", OldUtils.getMd5((SharedUtils.getUrlKey() + t + sach + u).getBytes()))
                .post(body)
                .build();

        Call call = httpsClient.newCall(request2);
        Response response = call.execute();
        if (response.isSuccessful()) {
            // An OkHttp body can be read only once, so the text is kept in json2 and used for both
            // the log and the return value.
            String json2 = response.body().string();
            json2 = OkHttpProcessor.Companion.getResultSBData(json2);

            DLog.e(TAG + "请求成功 ", " ******************* " + response + " *******************\n" + json2);
            return json2;
        } else {
            DLog.e(TAG + "请求失败 ", " ******************* " + response + " *******************\n" + response.message());
            // A 401 is not thrown but turned into a RetData with code 6, which procJson routes to
            // gotoLogin like any other code-6 reply.
            if (response.code() == 401) {
                RetData<String> resultT = new RetData<>();
                resultT.setCode(6);
                return GsonUtils.toJson(resultT);
            } else {
                // Every other non-2xx status throws, and procJson's catch reports it to the
                // listener as 10 or 9.
                throw new IOException("Unexpected code " + response);
            }
        }
    }


    /**
     * Cookie name matched in getContent and sent back as NAME=sessionId.
     */
    private static final String SESSION_NAME = "JSESSIONID";
    /**
     * Static and shared by all requests; while no cookie fetch has stored it, a setCookie request
     * sends the literal text "JSESSIONID=null".
     */
    private static String sessionId;
    /**
     * Rebuilt by each cookie-fetching getContent as name=value pairs each ending in ";", e.g.
     * "JSESSIONID=abc;lang=en;".
     */
    private static String cookieHead;

    /**
     * get获取网页
     *
     * @param getOrSetCookie "set-cookie" ,
     * @param setCookie      "post-cookie" , 向服务器提交cookie
     */
    public static String getContent(String urlPost, boolean getOrSetCookie, boolean setCookie) throws Exception {
        StringBuilder sb = new StringBuilder();
        // A new client per call means its cookie store holds only this response's cookies, so the
        // session id must be copied into the static field to reach later calls.
        HttpClient httpClient = new DefaultHttpClient();
        HttpParams httpParams = httpClient.getParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, 5000);// 设置连接超时
        HttpConnectionParams.setSoTimeout(httpParams, 50000);// 设置读取超时
        HttpGet httpGet = new HttpGet(urlPost);

        if (setCookie) {  // 向服务器提交cookie
            httpGet.addHeader("Cookie", SESSION_NAME + "=" + sessionId);
        }

        HttpResponse httpResponse = httpClient.execute(httpGet);// 执行get请求

        HttpEntity entity = httpResponse.getEntity();// 得到响应实体
        if (entity != null) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(entity.getContent(), "UTF-8"));// 创建流

            String line = null;
            // readLine drops line terminators, so each line gets "\n" back and any non-empty
            // result ends with a newline.
            while ((line = reader.readLine()) != null) {// 循环读取输入流并且追加到StringBuilder中
                sb.append(line);
                sb.append("\n");
            }
            reader.close();// 重要，关闭输入流

            // Cookies are read only when the response had an entity.
            if (getOrSetCookie) { // 获取cookie
                // The cast holds because httpClient was created as a DefaultHttpClient.
                List<Cookie> cookies = ((AbstractHttpClient) httpClient).getCookieStore().getCookies();

                StringBuilder sb2 = new StringBuilder();
                for (int i = 0; i < cookies.size(); i++) {
                    Cookie cookie = cookies.get(i);
                    String key = cookie.getName();
                    String value = cookie.getValue();

                    // Cookies with an empty name or value are skipped and never reach cookieHead.
                    if (!SysUtil.isStrEmpty(key) && !SysUtil.isStrEmpty(value)) {
                        sb2.append(key).append("=").append(value).append(";");
                        if (SysUtil.equals(SESSION_NAME, key)) {
                            sessionId = value;
                        }
                    }
                }
                // Overwritten even when no cookie qualifies, leaving an empty string.
                cookieHead = sb2.toString();
            }
        }
        return sb.toString();
    }


    /**
     * 将jsonobj转为字符串，json类型的编辑查询信息转换用参数信息串存放
     */
    public static JsonQueryInfo buildJsonInfo(int type, Map<String, String> paramslist, String objJson) {
        JsonQueryInfo jsonInfo = new JsonQueryInfo();
        // The host ticket is the default base; a TypeUrl header replaces it entirely.
        String hostUrl = KayoUtils.getHostTicket();
        String Url = "";
        String Urlhead = null;
        StringBuilder GETSp = new StringBuilder(hostUrl);

        Type jtype = null;

        // An unknown type gives a null TypeUrl, so the URL is just host plus "?" and jsonType
        // stays null.
        TypeUrl typeUrl = HttpTypeUrlUtils.getTypeUrl(type);
        if (typeUrl != null) {
            jtype = typeUrl.getJsonType();
            Url = typeUrl.getUrlDo();
            Urlhead = typeUrl.getUrlHeader();
        }
        if (Urlhead != null) {
            GETSp = new StringBuilder();
            GETSp.append(Urlhead);
        }

        GETSp.append(Url);

        // ----------------------- 查询条件串：userid=1111&pg=20&top=20
        GETSp.append("?");
        // Values are URL-encoded, keys are not, and nulls become empty, e.g. {pg=2, q=a b} gives
        // "pg=2&q=a+b&" in map iteration order, always with a trailing "&".
        if (paramslist != null) {
            for (String key : paramslist.keySet()) {
                String value = paramslist.get(key) == null ? "" : paramslist.get(key);

                try {
                    value = URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                }

                GETSp.append(key).append("=").append(value).append("&");
            }
        }


        jsonInfo.commMsg = type;
        jsonInfo.jsonPost = objJson;
        // The "/app/web/" to "/web/" rewrite applies anywhere in the finished URL, query string
        // included.
        jsonInfo.url = GETSp.toString().replace("/app/web/", "/web/");
        jsonInfo.jsonType = jtype;
        return jsonInfo;
    }


    /**
     * Set true on entry to procJson and cleared at the task's normal end and on the null-parse
     * return.
     */
    public static boolean processing = false;

    /**
     * http查询类型对数据异步处理，通过回调将查询结果发出。
     */
    public static synchronized void procJson(final JsonQueryInfo jsonInfo, final setOnHttpCallBackListener onHttpCallBackListener) {
        // The synchronized lock covers only submitting the task; the work runs on the pool, so
        // requests overlap and the listener is called on that worker thread.
        processing = true;
        ThreadManager.getInstance().createLongPool().execute(new Runnable() {

            @Override
            public void run() {
                String json = "";
                RetData<Object> resultT = null;

                try {
                    // Only httpPost sets queryType to 1; the POST path serializes jsonInfo.obj as
                    // the body.
                    if (jsonInfo.queryType == 1) {
                        json = postContent(jsonInfo.obj, jsonInfo.url, PlatformDefine.getCookie(jsonInfo.commMsg), PlatformDefine.setCookie(jsonInfo.commMsg));
                    } else {
                        json = getContent(jsonInfo.url, PlatformDefine.getCookie(jsonInfo.commMsg), PlatformDefine.setCookie(jsonInfo.commMsg));
                    }
                    // Turns any "[null]" text, including inside string values, into "[]", so a
                    // list holding one null parses as empty.
                    json = json.replace("[null]", "[]");

                    /*
                     * 需要处理时间格式，所以使用GSON解析
                     */
                    GsonBuilder builder = new GsonBuilder();
                    builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
                    Gson gson = builder.create();
                    // jsonType from the TypeUrl decides which RetData payload type Gson builds; an
                    // empty reply parses to null.
                    resultT = gson.fromJson(json, jsonInfo.jsonType);


                    //----------------------数据统一处理
                    if (resultT == null) {
                        if (onHttpCallBackListener != null) {
                            // On a null parse the listener gets the request type itself as the
                            // result, not one of 0, 1, 9 or 10.
                            onHttpCallBackListener.onHttpCallBackListener(jsonInfo.commMsg, jsonInfo.commMsg, resultT);
                        }
                        processing = false;
                        return; //网络错误
                    }

                    // 否则解析错误
                    if (resultT == null) {
                        if (onHttpCallBackListener != null) {
                            onHttpCallBackListener.onHttpCallBackListener(jsonInfo.commMsg, 2, resultT);
                        }

                        processing = false;
                        return;
                    }

                    //---------------------------------------------------------------
                    int resultid = 1;
                    if (resultT.getCode() == 200) {
                        // The int overload of check shown returns true in every case, so a 200
                        // reply reaches resultid 0.
                        boolean k = OldHttpUtils.check(jsonInfo.commMsg, resultT);
                        if (!k) { // 加密计算错误
                            // When signErrorGotoLogin is false, a sign failure falls through and
                            // the listener gets 1.
                            if (KayoUtils.signErrorGotoLogin()) { //加密不对，注销用户，回到登录界面
                                resultT.setMsg("已经在其他手机上登录了");
                                gotoLogin(resultT);
                                return;
                            }
                            // 有些不需要判断sign的
                        } else {
                            // An empty message on a verified reply is filled with the default
                            // success text.
                            if (SysUtil.isStrEmpty(resultT.getMsg())) {
                                if (resultT.getCode() == 200) {
                                    resultT.setMsg("处理成功");
                                }
                            }
                            resultid = 0;
                        }
                    } else if (resultT.getCode() == 100) {
                        gotoLogin(resultT);
                        return;
                    } else if (resultT.getCode() == 6 || resultT.getCode() == 7) {
                        gotoLogin(resultT);
                        return;
                    } else {
                        // Any other code goes to the listener as 10 with the parsed reply, so its
                        // msg stays readable.
                        resultid = 10;
                    }

                    // 0 签名校验通过，1 签名错误，10 接口错误
                    if (onHttpCallBackListener != null) {
                        onHttpCallBackListener.onHttpCallBackListener(jsonInfo.commMsg, resultid, resultT);
                    }
                } catch (Exception e) {
                    // 不是一个实体对象格式
                    try {
                        // Any failure above, whether network, status or parse, retries the same
                        // text as RetData<String>; if the request itself failed, json is still ""
                        // and parses to null.
                        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                        resultT = gson.fromJson(json, new TypeToken<RetData<String>>() {}.getType());
                        if (onHttpCallBackListener != null) {
                            if (resultT == null) {
                                resultT = new RetData<>();
                                // Example: a 500 status throws "Unexpected code ...", json is "",
                                // so a new RetData carries that message and the listener gets 10.
                                resultT.setMsg(e.getLocalizedMessage());
                            }
                            onHttpCallBackListener.onHttpCallBackListener(jsonInfo.commMsg, 10, resultT);
                        }
                    } catch (Exception e2) {
                        try {
                            // If the second parse also fails, the listener gets 9 with the first
                            // exception's message.
                            e2.printStackTrace();
                            if (resultT == null) {
                                resultT = new RetData<>();
                                resultT.setMsg(e.getLocalizedMessage());
                            }
                            if (onHttpCallBackListener != null) {
                                onHttpCallBackListener.onHttpCallBackListener(jsonInfo.commMsg, 9, resultT);
                            }
                        } catch (Exception e3) {
                            e3.printStackTrace();
                            if (onHttpCallBackListener != null) {
                                onHttpCallBackListener.onHttpCallBackListener(jsonInfo.commMsg, 9, resultT);
                            }
                        }
                    }
                }
                processing = false;
            }
        });
    }


    /**
     * 重新登录
     */
    public static void gotoLogin(RetData<Object> resultT) {

        // The resultT message set by the caller is not shown; the toast uses fixed text.
        ToastUtils.showLongThread("已经在其他设备上登录了");

        sendBroadcastLoginOther();
    }

    /**
     * 发送广播
     */
    public static void sendBroadcastLoginOther(){
        // While this flag is false, httpPost returns without a request or callback; httpGet does
        // not check it.
        HttpManager.Companion.share().setCanQueryData(false);
        Intent intent = new Intent(Define.BROADCAST_LOGIN_OTHER_DEVICE);
        KayoUtils.getContext(null).sendBroadcast(intent);
    }


/**
 * 处理接口查询的过程
 */

    public static void httpGet(int type, Map<String, String> paramslist, final setOnHttpCallBackListener listener) {

        // Parameters become the query string; queryType is left as built, since only httpPost sets
        // it.
        JsonQueryInfo jsonInfo = buildJsonInfo(type, paramslist, "");
        procJson(jsonInfo, listener);
    }

    /**
     * Parameters skip the URL and are serialized by Gson as the POST body.
     */
    public static void httpPost(int type, Map paramslist, final setOnHttpCallBackListener listener) {

        // Returns without calling the listener, so callers waiting on a result get nothing.
        if(!HttpManager.Companion.share().getCanQueryData()){
            return;
        }

        JsonQueryInfo jsonInfo = buildJsonInfo(type, null, "");
        jsonInfo.queryType = 1;
        jsonInfo.obj = paramslist;
        procJson(jsonInfo, listener);
    }


    /**
     * java 对象转 map
     *
     * @param obj 对象到map 的过程
     */
    public static SortedMap objectToMap(Object obj) throws Exception {
        if (obj == null) {
            // A null object gives null, not an empty map.
            return null;
        }
        SortedMap subMap = new TreeMap();

        Class<?> cls = obj.getClass();
        // getDeclaredFields covers only this class's own fields, private and static included, but
        // none inherited; the TreeMap orders them by name.
        Field[] fields = cls.getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            subMap.put(field.getName(), field.get(obj));
        }
        return subMap;
    }


    /**
     * 格式化json字符串
     */
    public static String toPrettyFormat(String jsonStr) {
        JsonParser parser = new JsonParser();
        // Input must be a JSON object; an array or primitive makes getAsJsonObject throw.
        JsonObject json = parser.parse(jsonStr).getAsJsonObject();
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        String prettyJson = gson.toJson(json);
        return prettyJson;
    }

    public interface setOnHttpCallBackListener {
        /**
         * requestType is the commMsg type, result is the outcome code, and jsonObj is the parsed
         * RetData or null.
         */
        void onHttpCallBackListener(int requestType, int result, Object jsonObj);
    }
}

/*
 * Keeps a single Java-WebSocket client connected to the host from KayoUtils.getHostWebSocket(),
 * used to query vehicle positions and receive updates. share() builds the instance lazily and
 * connect2() opens it or reopens it after it closes. getCars() and getPoints() send route-tagged
 * point queries. onMessage() reads each reply's route and parses it again with the matching typed
 * payload. It posts the result to the LiveDataBus channel named after that route, while onOpen()
 * posts to a channel named after the class.
 */
package com.sellatra.commonlib.util.socket;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.sellatra.commonlib.base.BaseApplication;
import com.sellatra.commonlib.base.mvvm.liveData.LiveDataBus;
import com.sellatra.commonlib.bean.urban.car.CarMapData;
import com.sellatra.commonlib.util.DLog;
import com.sellatra.commonlib.util.GsonUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;

import java.net.URI;
import java.util.List;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.enums.ReadyState;
import org.java_websocket.handshake.ServerHandshake;

public class WebSocketManager extends WebSocketClient {
    private static WebSocketManager mInstance;
    private Context mContext;
    /**
     * Used both as the LiveDataBus channel key in onOpen() and as the log tag.
     */
    public final String clsName = getClass().getSimpleName();

    /**
     * The singleton path stores the application context; the public URI constructor leaves
     * mContext null.
     */
    private WebSocketManager(Context context) {
        super(URI.create(KayoUtils.getHostWebSocket()));
        mContext = context;
    }

    public WebSocketManager(URI serverUri) {
        super(serverUri);
    }

    //单例模式
    public static WebSocketManager share() {
        // Double-checked creation: the class lock is taken only while the instance is still
        // missing.
        if (mInstance == null) {
            //同步代码块
            synchronized (WebSocketManager.class) {
                if (mInstance == null) {
                    mInstance = new WebSocketManager(BaseApplication.Companion.getContext());
                }
            }
        }
        return mInstance;
    }

    /**
     * Java-WebSocket allows connect() only once per client. A fresh client therefore connects, and
     * falls back to reconnect() if connect() throws, while a CLOSED one uses reconnect(). OPEN and
     * CLOSING clients are returned unchanged.
     */
    public static WebSocketManager connect2() {
        WebSocketManager instance = WebSocketManager.share();
        try {
            ReadyState readyState = instance.getReadyState();
            if (readyState.equals(ReadyState.NOT_YET_CONNECTED))//还没连接
            {
                try {
                    instance.connect();
                } catch (Exception e) {
                    e.printStackTrace();
                    instance.reconnect();
                }
            } else if (readyState.equals(ReadyState.CLOSED))//已经关闭
            {
                WebSocketManager.share().reconnect();
                return WebSocketManager.share();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return instance;
    }

    public void getCars(double lat, double lng, int radius) {
        // Sent through the shared instance whatever object this is called on. send() can throw
        // when the socket is not open, and that exception is only printed.
        WebSocketData.SendData data = new WebSocketData.SendData("savePoint-new", new WebSocketData.SendDataPoint(lat, lng, radius));
        try {
            WebSocketManager.share().send(GsonUtils.toJson(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getPoints(double lat, double lng, int radius) {
        // Same payload shape as getCars(), but with route "point-new", whose replies onMessage()
        // maps to a list of CarMapData.
        WebSocketData.SendData data = new WebSocketData.SendData("point-new", new WebSocketData.SendDataPoint(lat, lng, radius));
        try {
            WebSocketManager.share().send(GsonUtils.toJson(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onOpen(ServerHandshake handshakedata) {
        LiveDataBus.Companion.share().with(clsName).postValue(handshakedata.toString());
        DLog.e(clsName, "onOpen");
    }

    @Override
    public void onMessage(String message) {
        DLog.e(clsName + "onMessage", message);
        // The first untyped parse only reads route and checks data. Replies with null data, or
        // with a route other than the four handled ones, are dropped.
        WebSocketData.ResultData resultData = GsonUtils.jsonToBean(message, WebSocketData.ResultData.class);
        if (resultData.data != null) {
            if (SysUtil.equals(resultData.route, "login")) {
                // login replies are parsed again as ResultData<ResultLogin>, "cron-new" and
                // "point-new" as ResultData<List<CarMapData>>, and "dispatch-board" as
                // ResultData<ResultDispatchBoard>. Each result is posted on the channel named
                // after its route.
                WebSocketData.ResultData cars = (WebSocketData.ResultData) GsonUtils.jsonToBean(message,
                        new TypeToken<WebSocketData.ResultData<WebSocketData.ResultLogin>>() {
                        }.getType());
                LiveDataBus.Companion.share().with(resultData.route).postValue(cars);
            } else if (SysUtil.equals(resultData.route, "cron-new")
                    || SysUtil.equals(resultData.route, "point-new")) {
                WebSocketData.ResultData cars = (WebSocketData.ResultData) GsonUtils.jsonToBean(message,
                        new TypeToken<WebSocketData.ResultData<List<CarMapData>>>() {
                        }.getType());
                LiveDataBus.Companion.share().with(resultData.route).postValue(cars);
            } else if (SysUtil.equals(resultData.route, "dispatch-board")) {
                WebSocketData.ResultData data = (WebSocketData.ResultData) GsonUtils.jsonToBean(message,
                        new TypeToken<WebSocketData.ResultData<WebSocketData.ResultDispatchBoard>>() {
                        }.getType());
                LiveDataBus.Companion.share().with(resultData.route).postValue(data);
            }
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
    }

    @Override
    public void onError(Exception ex) {
        DLog.e(clsName + "Exception", ex.getLocalizedMessage());
    }

    public void logout() {
        // Closes only an open connection; any other state is left alone.
        if (WebSocketManager.share().isOpen())
            WebSocketManager.share().close();
    }
}

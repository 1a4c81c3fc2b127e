/*
 * Receives network changes: one call on loss, one with the new connection type.
 */
package com.sellatra.commonlib.util.net_monitor;

/**
 * 网络连接监听接口
 */
public interface NetChangeObserver {
    void onNetDisConnect();
    void onNetConnected(NetUtils.NetType type);
}

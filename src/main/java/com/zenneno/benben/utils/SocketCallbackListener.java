package com.zenneno.benben.utils;

/**
 * 直播间 socket 事件：连接、握手(conn)、广播(broadcast)、断开
 */
public interface SocketCallbackListener {

    void onConnect(Object... args);

    void onHandShakeListener(Object... args);

    void onBroadCastingListener(Object... args);

    void onDisConnect(Object... args);
}

package com.zenneno.benben.utils;

import com.yundangbao.commoncore.utils.LogUtils;

import java.net.URISyntaxException;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

/**
 * 直播间聊天 socket（socket.io），同一时间只连一个房间
 */
public class SocketIoUtils {

    private static SocketIoUtils sInstance;
    private Socket mSocket;
    private SocketCallbackListener mListener;

    public static synchronized SocketIoUtils getInstance() {
        if (sInstance == null) {
            sInstance = new SocketIoUtils();
        }
        return sInstance;
    }

    public SocketIoUtils setSocketCallbackListener(SocketCallbackListener listener) {
        this.mListener = listener;
        return this;
    }

    public void connect(String url) {
        onDestroy();
        try {
            IO.Options options = new IO.Options();
            options.forceNew = true;
            mSocket = IO.socket(url, options);
        } catch (URISyntaxException e) {
            LogUtils.e("SocketIoUtils", "bad socket url: " + url);
            return;
        }
        final SocketCallbackListener listener = mListener;
        mSocket.on(Socket.EVENT_CONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if (listener != null) listener.onConnect(args);
            }
        }).on("conn", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if (listener != null) listener.onHandShakeListener(args);
            }
        }).on("broadcast", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if (listener != null) listener.onBroadCastingListener(args);
            }
        }).on(Socket.EVENT_DISCONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if (listener != null) listener.onDisConnect(args);
            }
        });
        mSocket.connect();
    }

    public void sendMsg(String event, String msg) {
        if (mSocket != null) {
            mSocket.emit(event, msg);
        }
    }

    public void onDestroy() {
        if (mSocket != null) {
            mSocket.off();
            mSocket.disconnect();
            mSocket = null;
        }
    }
}

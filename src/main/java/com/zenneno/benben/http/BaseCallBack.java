package com.zenneno.benben.http;

import java.io.IOException;

import okhttp3.Call;

/**
 * 接口回调：code 为 1 时 onSuccess(data 的 JSON 文本, msg)，其他 code 为 onError，没有应答为 onFailure
 */
public abstract class BaseCallBack<T> {

    public abstract void onSuccess(T result, String msg);

    public abstract void onError(int code, String msg);

    public abstract void onFailure(Call call, IOException e);
}

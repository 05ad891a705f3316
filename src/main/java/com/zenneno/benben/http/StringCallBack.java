package com.zenneno.benben.http;

/**
 * 同 BaseCallBack，成功时连同 code 一起给出：onSuccess(code, data 的 JSON 文本, msg)
 */
public abstract class StringCallBack extends BaseCallBack<String> {

    public abstract void onSuccess(String code, String result, String msg);

    /**
     * code is always "1" here, because deliver calls onSuccess only for code 1.
     */
    @Override
    public void onSuccess(String result, String msg) {
        onSuccess("1", result, msg);
    }
}

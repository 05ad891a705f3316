/*
 * Builds one HTTP request from a URL, ordered parameters and a method, runs it asynchronously on a
 * shared client and hands the outcome to a BaseCallBack. The Builder decides whether parameters go
 * in the query or a form body. execute reads the body on OkHttp's worker thread, then posts to
 * MAIN, where the optional loading dialog is closed before deliver parses the code/msg/data
 * envelope. Transport errors and bodies that are not JSON both reach onFailure. Code 1 reaches
 * onSuccess with data as text, and any other code reaches onError.
 */
package com.zenneno.benben.http;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yundangbao.commoncore.utils.StyledDialogUtils;

import org.json.JSONObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求：BaseOkHttpClient.newBuilder().url(..).addParam(..).get()/post().build().enqueue(..)
 * 应答格式 {"code":1,"msg":"…","data":…}，回调在主线程
 */
public class BaseOkHttpClient {

    /**
     * One client serves every request, so all calls share its connection pool and the 15-second
     * connect and read timeouts.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    /**
     * Each callback is posted here, so callers may touch views directly.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Request mRequest;

    private BaseOkHttpClient(Request request) {
        this.mRequest = request;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * 请求期间显示加载框
     */
    public void enqueue(Context context, BaseCallBack callBack) {
        // The dialog is shown before the call starts, and execute closes it on either outcome.
        Dialog dialog = StyledDialogUtils.getInstance().loading(context);
        execute(dialog, callBack);
    }

    /**
     * The context is not used on this path, and no dialog is shown.
     */
    public void enqueueNoDialog(Context context, BaseCallBack callBack) {
        execute(null, callBack);
    }

    private void execute(final Dialog dialog, final BaseCallBack callBack) {
        CLIENT.newCall(mRequest).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // Closed before the callback runs, so the callback never sees the dialog
                        // still showing.
                        dismiss(dialog);
                        callBack.onFailure(call, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                // The body is read here because string() blocks on I/O and must not run on the
                // main thread. A missing body becomes "", which fails JSON parsing in deliver and
                // so ends in onFailure.
                final String body = response.body() == null ? "" : response.body().string();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        dismiss(dialog);
                        deliver(call, body, callBack);
                    }
                });
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static void deliver(Call call, String body, BaseCallBack callBack) {
        JSONObject json;
        try {
            json = new JSONObject(body);
        } catch (Exception e) {
            callBack.onFailure(call, new IOException("bad response: " + body));
            return;
        }
        // A missing or non-numeric code becomes -1 and goes to onError. Example:
        // {"code":1,"msg":"ok","data":{"n":2}} gives onSuccess("{\"n\":2}", "ok"), while
        // {"code":0,"msg":"no"} gives onError(0, "no").
        int code = json.optInt("code", -1);
        String msg = json.optString("msg");
        if (code == 1) {
            Object data = json.opt("data");
            // Absent data and JSON null both become "". Objects and arrays become their JSON text,
            // and numbers and strings become their plain text.
            String result = data == null || data == JSONObject.NULL ? "" : data.toString();
            callBack.onSuccess(result, msg);
        } else {
            callBack.onError(code, msg);
        }
    }

    private static void dismiss(Dialog dialog) {
        // A null dialog means the no-dialog path, and the isShowing check skips a dialog that was
        // already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Setters can be called in any order before build(), and the method defaults to GET.
     */
    public static class Builder {
        private String mUrl;
        private boolean mPost;
        private boolean mForm;
        /**
         * Insertion order is kept in the query or form. Adding the same key twice keeps the first
         * position with the last value.
         */
        private final Map<String, String> mParams = new LinkedHashMap<>();

        public Builder url(String url) {
            this.mUrl = url;
            return this;
        }

        public Builder addParam(String key, Object value) {
            // A null value is sent as an empty string rather than being dropped.
            mParams.put(key, value == null ? "" : String.valueOf(value));
            return this;
        }

        /**
         * 参数放在表单里提交（否则放在地址上）
         */
        public Builder form() {
            // This only has an effect together with post(); a GET always puts parameters in the
            // query.
            this.mForm = true;
            return this;
        }

        public Builder get() {
            this.mPost = false;
            return this;
        }

        public Builder post() {
            this.mPost = true;
            return this;
        }

        public BaseOkHttpClient build() {
            // mUrl must be an absolute http or https URL; otherwise HttpUrl.parse returns null and
            // build throws.
            HttpUrl.Builder url = HttpUrl.parse(mUrl).newBuilder();
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : mParams.entrySet()) {
                // Example: addParam("a",1).post() without form() puts a=1 in the query and sends
                // an empty form body. With form(), the query stays bare and the body is a=1.
                if (mPost && mForm) {
                    form.add(entry.getKey(), entry.getValue());
                } else {
                    url.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            Request.Builder request = new Request.Builder().url(url.build());
            // Without post(), no body is set and Request.Builder keeps its default GET.
            if (mPost) {
                request.post(form.build());
            }
            return new BaseOkHttpClient(request.build());
        }
    }
}

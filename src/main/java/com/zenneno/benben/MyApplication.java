/*
 * Application object that exposes the application context and a PreferenceProvider through static
 * fields for code outside any activity, and builds the IWXAPI client lazily on first request.
 */
package com.zenneno.benben;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yundangbao.commoncore.utils.PreferenceProvider;
import com.zenneno.benben.service.AudioService;

public class MyApplication extends Application {

    /**
     * Null until onCreate runs; PGPlugintest reads it directly.
     */
    public static PreferenceProvider mPreferenceProvider;
    private static Context sContext;
    /**
     * 课程音频服务，第一次播放时绑定
     */
    public AudioService audioService;
    private IWXAPI mWeiChartApi;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        mPreferenceProvider = new PreferenceProvider(this);
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * A null bundle starts the activity without extras; a non-activity context also needs
     * FLAG_ACTIVITY_NEW_TASK, which this method does not add.
     */
    public static void openActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    public IWXAPI getWeiChartApi() {
        if (mWeiChartApi == null) {
            String appId = getString(R.string.wx_app_id);
            // The app id comes from the wx_app_id string resource; registerApp runs once, since
            // later calls return the cached instance.
            mWeiChartApi = WXAPIFactory.createWXAPI(this, appId, true);
            mWeiChartApi.registerApp(appId);
        }
        return mWeiChartApi;
    }
}

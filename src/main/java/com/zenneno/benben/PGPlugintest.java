/*
 * Every entry point first stores the caller through keep, then reads positional arguments with opt
 * getters, which give an empty string or 0 for missing elements instead of throwing. setUserInfo
 * only writes preferences; the rest build an Intent of extras and launch through open. Because the
 * webview and id are static and replaced on each call, a screen that answers late reaches
 * whichever page called most recently.
 */
package com.zenneno.benben;

import android.content.Context;
import android.content.Intent;

import com.yundangbao.commoncore.utils.JSONUtils;
import com.zenneno.benben.ui.activity.CourseDetailActivity;
import com.zenneno.benben.ui.activity.LookLiveActivity;
import com.zenneno.benben.ui.activity.OpenLiveActivity;
import com.zenneno.benben.ui.activity.PayMoneyActivity;
import com.zenneno.benben.ui.activity.SetPayPwdActivity;
import com.zenneno.benben.ui.activity.ShareCodeActivity;
import com.zenneno.benben.ui.bean.LiveHomePageBean;
import com.zenneno.benben.ui.fragment.LookLiveFragment;

import org.json.JSONArray;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.StandardFeature;

/**
 * 插件入口：H5 页面调用这里的方法打开原生页面，第一个参数是回调 id，页面结果通过 mWebview / mCallBackID 回传
 */
public class PGPlugintest extends StandardFeature {

    public static IWebview mWebview;
    public static String mCallBackID;

    /**
     * 保存页面和回调 id
     */
    private static void keep(IWebview pWebview, JSONArray array) {
        mWebview = pWebview;
        // A call with an empty array stores an empty id rather than failing.
        mCallBackID = array.optString(0);
    }

    private static void open(Class<?> cls, Intent extras) {
        Context context = MyApplication.getContext();
        // setClass fills in the target on an Intent that already carries extras, so callers build
        // the extras first and pass the class separately.
        extras.setClass(context, cls);
        // The platform requires NEW_TASK when starting an activity from the application context
        // instead of an activity.
        extras.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(extras);
    }

    /**
     * 保存登录用户：[回调id, uid, 昵称, 头像, vip, 学习天数]
     */
    public void setUserInfo(IWebview pWebview, JSONArray array) {
        keep(pWebview, array);
        MyApplication.mPreferenceProvider.setUId(array.optString(1));
        MyApplication.mPreferenceProvider.setUserName(array.optString(2));
        MyApplication.mPreferenceProvider.setPhoto(array.optString(3));
        // optInt gives 0 for a missing or non-numeric element, which reads as non-member.
        MyApplication.mPreferenceProvider.setVip(array.optInt(4));
        MyApplication.mPreferenceProvider.setIdNumber(array.optString(5));
    }

    /**
     * 观看直播：[回调id, 主播用户id]
     */
    public void lookLive(IWebview pWebview, JSONArray array) {
        keep(pWebview, array);
        Intent intent = new Intent();
        intent.putExtra(LookLiveFragment.USER_ID, array.optString(1));
        // The callback id also travels explicitly as an extra, besides the static field.
        intent.putExtra(LookLiveFragment.CALLBACKID, mCallBackID);
        open(LookLiveActivity.class, intent);
    }

    /**
     * 开播：[回调id, 直播间 JSON]
     */
    public void openLive(IWebview pWebview, JSONArray array) {
        keep(pWebview, array);
        Intent intent = new Intent();
        // Malformed or empty room JSON makes jsonString2Bean return null, which is then put as a
        // null extra.
        intent.putExtra("model", JSONUtils.jsonString2Bean(array.optString(1), LiveHomePageBean.class));
        open(OpenLiveActivity.class, intent);
    }

    /**
     * 充值：[回调id, 余额]
     */
    public void payMoney(IWebview pWebview, JSONArray array) {
        keep(pWebview, array);
        Intent intent = new Intent();
        // The balance is forwarded as text, unparsed.
        intent.putExtra("money", array.optString(1));
        open(PayMoneyActivity.class, intent);
    }

    /**
     * 设置支付密码：[回调id]
     */
    public void setPayPwd(IWebview pWebview, JSONArray array) {
        keep(pWebview, array);
        open(SetPayPwdActivity.class, new Intent());
    }

    /**
     * 分享名片：[回调id, 头像地址]
     */
    public void shareCode(IWebview pWebview, JSONArray array) {
        keep(pWebview, array);
        Intent intent = new Intent();
        intent.putExtra("img", array.optString(1));
        open(ShareCodeActivity.class, intent);
    }

    /**
     * 课程详情：[回调id, 课程id]
     */
    public void courseDetail(IWebview pWebview, JSONArray array) {
        keep(pWebview, array);
        Intent intent = new Intent();
        intent.putExtra("id", array.optString(1));
        open(CourseDetailActivity.class, intent);
    }
}

/*
 * Shares a ShareInfoBean to Weibo, QQ, WeChat friends or WeChat Moments through the Umeng
 * ShareAction API. Which fields are filled decides between a web card, an image-only share and an
 * error toast. When the bean has an icon, its URL is built by NetUrlUtils.createPhotoUrl and the
 * bitmap is fetched through ImageUtils, and the share is started from that load callback. Every
 * share reports to the single umShareListener, which shows a result toast and, on success, calls
 * whatever OnShareListener was last set on the shared singleton. toShare wraps the two WeChat
 * targets in a bottom dialog built by DialogHelper.
 */
package com.zenneno.benben.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zenneno.benben.MyApplication;
import com.zenneno.benben.R;
import com.zenneno.benben.api.NetUrlUtils;
import com.zenneno.benben.pop.bean.ShareInfoBean;
import com.yundangbao.commoncore.utils.ImageUtils;
import com.yundangbao.commoncore.utils.LogUtils;
import com.yundangbao.commoncore.utils.StringUtils;
import com.yundangbao.commoncore.utils.ToastUtils;

public class CommonShareUtils {
    /**
     * Created eagerly and handed to every caller, so all callers also share the one
     * mOnShareListener slot.
     */
    private static CommonShareUtils instance = new CommonShareUtils();

    /**
     * One slot: a later setOnShareListener replaces an earlier caller's listener for every share
     * that finishes afterwards.
     */
    private OnShareListener mOnShareListener;

    /**
     * Passing null stops success callbacks, because umShareListener checks for null before
     * calling.
     */
    public void setOnShareListener(OnShareListener onShareListener) {
        mOnShareListener = onShareListener;
    }

    private CommonShareUtils() {

    }

    public static CommonShareUtils getInstance() {
        return instance;
    }

    /** A web card's description: the content, or the title when there is none. */
    private static String description(ShareInfoBean shareInfoBean) {
        return StringUtils.isEmpty(shareInfoBean.getContent()) ? shareInfoBean.getTitle() : shareInfoBean.getContent();
    }

    /**
     * Shares to Sina Weibo. A title plus a URL makes a web card, described by the content (the title
     * when there is none); with either missing, only an icon image can be shared, and with no icon
     * the user gets the same toast as for an empty bean.
     */
    public void toShareWeiBo(Activity activity, ShareInfoBean shareInfoBean){
        // Content alone passes this check but makes no web card; the last branch tells the user.
        if (StringUtils.isEmpty(shareInfoBean.getIcon()) && StringUtils.isEmpty(shareInfoBean.getContent())
                && StringUtils.isEmpty(shareInfoBean.getTitle()) && StringUtils.isEmpty(shareInfoBean.getUrl())){
            ToastUtils.show(activity,"网络波动，请稍后再试哟");
            return;
        }

        if (!StringUtils.isEmpty(shareInfoBean.getTitle()) && !StringUtils.isEmpty(shareInfoBean.getUrl())){
            if (StringUtils.isEmpty(shareInfoBean.getIcon())){
                // No icon, so the thumbnail is the bundled app icon drawable and the web card is
                // shared at once, with nothing to load.
                UMImage thumb = new UMImage(activity, R.drawable.icon);
                UMWeb web = new UMWeb(shareInfoBean.getUrl(), shareInfoBean.getTitle(), description(shareInfoBean), thumb);
                new ShareAction(activity)
                        .setPlatform(SHARE_MEDIA.SINA)
                        .withMedia(web)
                        .setCallback(umShareListener).share();
            }else {
                // The icon path becomes a full URL through createPhotoUrl, and the bitmap arrives
                // later in onResourceReady, so the card is built and shared there after this
                // method has returned. This overload also receives R.drawable.icon, unlike the
                // image-only load below.
                ImageUtils.getBitmapPic(NetUrlUtils.createPhotoUrl(shareInfoBean.getIcon()), R.drawable.icon, activity, new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        UMImage thumb = new UMImage(activity, resource);
                        UMWeb web = new UMWeb(shareInfoBean.getUrl(), shareInfoBean.getTitle(), description(shareInfoBean), thumb);
                        new ShareAction(activity)
                                .setPlatform(SHARE_MEDIA.SINA)
                                .withMedia(web)
                                .setCallback(umShareListener).share();
                    }
                });
            }
        }else {
            if (!StringUtils.isEmpty(shareInfoBean.getIcon())){
                // Image-only share: title or URL is missing, so the loaded icon bitmap itself is
                // the media, with no link or text attached.
                ImageUtils.getBitmapPic(NetUrlUtils.createPhotoUrl(shareInfoBean.getIcon()), activity, new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        UMImage thumb = new UMImage(activity, resource);
                        new ShareAction(activity)
                                .setPlatform(SHARE_MEDIA.SINA)//传入平台
                                .withMedia(thumb)//分享内容
                                .setCallback(umShareListener).share();
                    }

                });
            }else {
                ToastUtils.show(activity,"网络波动，请稍后再试哟");
            }
        }
    }

    /**
     * Same field rules as toShareWeiBo, sent to QQ. Only the default-icon web card goes through
     * runOnUiThread; both bitmap callbacks call share directly.
     */
    public void toShareQQFriend(final Activity activity,ShareInfoBean shareInfoBean){
        if (StringUtils.isEmpty(shareInfoBean.getIcon()) && StringUtils.isEmpty(shareInfoBean.getContent())
                && StringUtils.isEmpty(shareInfoBean.getTitle()) && StringUtils.isEmpty(shareInfoBean.getUrl())){
            ToastUtils.show(activity,"网络波动，请稍后再试哟");
            return;
        }

        // Example: title "Hi", a URL and empty content give a card titled and described "Hi".
        // Title "Hi" with no URL falls to the image-only branch, or to the toast if the icon is
        // empty too.
        if (!StringUtils.isEmpty(shareInfoBean.getTitle()) && !StringUtils.isEmpty(shareInfoBean.getUrl())){
            if (StringUtils.isEmpty(shareInfoBean.getIcon())){
                UMImage thumb = new UMImage(activity, R.drawable.icon);
                UMWeb web = new UMWeb(shareInfoBean.getUrl(), shareInfoBean.getTitle(), description(shareInfoBean), thumb);
                // runOnUiThread runs the Runnable at once on the main thread and queues it there
                // from any other thread, so the share call is always made on the main thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new ShareAction(activity)
                                .setPlatform(SHARE_MEDIA.QQ)
                                .withMedia(web)
                                .setCallback(umShareListener).share();
                    }
                });
            }else {
                ImageUtils.getBitmapPic(NetUrlUtils.createPhotoUrl(shareInfoBean.getIcon()), R.drawable.icon, activity, new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        UMImage thumb = new UMImage(activity, resource);
                        UMWeb web = new UMWeb(shareInfoBean.getUrl(), shareInfoBean.getTitle(), description(shareInfoBean), thumb);
                        new ShareAction(activity)
                                .setPlatform(SHARE_MEDIA.QQ)
                                .withMedia(web)
                                .setCallback(umShareListener).share();
                    }
                });
            }
        }else {
            if (!StringUtils.isEmpty(shareInfoBean.getIcon())){
                ImageUtils.getBitmapPic(NetUrlUtils.createPhotoUrl(shareInfoBean.getIcon()), activity, new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        UMImage thumb = new UMImage(activity, resource);
                        new ShareAction(activity)
                                .setPlatform(SHARE_MEDIA.QQ)//传入平台
                                .withMedia(thumb)//分享内容
                                .setCallback(umShareListener).share();
                    }

                });
            }else {
                ToastUtils.show(activity,"网络波动，请稍后再试哟");
            }
        }
    }

    /**
     * Same field rules, sent to WeChat friends. Here both bitmap callbacks move to the main thread
     * before sharing, while the default-icon card shares directly from the calling thread.
     */
    public void toShareWxFriend(final Activity activity,ShareInfoBean shareInfoBean){
        if (StringUtils.isEmpty(shareInfoBean.getIcon()) && StringUtils.isEmpty(shareInfoBean.getContent())
                && StringUtils.isEmpty(shareInfoBean.getTitle()) && StringUtils.isEmpty(shareInfoBean.getUrl())){
            ToastUtils.show(activity,"网络波动，请稍后再试哟");
            return;
        }

        if (!StringUtils.isEmpty(shareInfoBean.getTitle()) && !StringUtils.isEmpty(shareInfoBean.getUrl())){
            if (StringUtils.isEmpty(shareInfoBean.getIcon())){
                UMImage thumb = new UMImage(activity, R.drawable.icon);
                UMWeb web = new UMWeb(shareInfoBean.getUrl(), shareInfoBean.getTitle(), description(shareInfoBean), thumb);
                new ShareAction(activity)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .setCallback(umShareListener).share();
            }else {
                ImageUtils.getBitmapPic(NetUrlUtils.createPhotoUrl(shareInfoBean.getIcon()), R.drawable.icon, activity, new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        UMImage thumb = new UMImage(activity, resource);
                        UMWeb web = new UMWeb(shareInfoBean.getUrl(), shareInfoBean.getTitle(), description(shareInfoBean), thumb);
                        // Only the ShareAction call is moved to the main thread; the thumbnail and
                        // web card are already built in the load callback and captured as
                        // effectively final locals.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new ShareAction(activity)
                                        .setPlatform(SHARE_MEDIA.WEIXIN)
                                        .withMedia(web)
                                        .setCallback(umShareListener).share();
                            }
                        });
                    }
                });
            }
        }else {
            if (!StringUtils.isEmpty(shareInfoBean.getIcon())){
                ImageUtils.getBitmapPic(NetUrlUtils.createPhotoUrl(shareInfoBean.getIcon()), activity, new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        UMImage umImage = new UMImage(activity, resource);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new ShareAction(activity)
                                        .setPlatform(SHARE_MEDIA.WEIXIN)
                                        .withMedia(umImage)
                                        .setCallback(umShareListener).share();
                            }
                        });
                    }

                });
            }else {
                ToastUtils.show(activity,"网络波动，请稍后再试哟");
            }
        }
    }

    /**
     * Same field rules, sent to WeChat Moments. As in toShareWeiBo, every share call is made
     * directly from whichever thread reaches it.
     */
    public void toShareWxCircle(Activity activity,ShareInfoBean shareInfoBean){
        if (StringUtils.isEmpty(shareInfoBean.getIcon()) && StringUtils.isEmpty(shareInfoBean.getContent())
                && StringUtils.isEmpty(shareInfoBean.getTitle()) && StringUtils.isEmpty(shareInfoBean.getUrl())){
            ToastUtils.show(activity,"网络波动，请稍后再试哟");
            return;
        }

        if (!StringUtils.isEmpty(shareInfoBean.getTitle()) && !StringUtils.isEmpty(shareInfoBean.getUrl())){
            if (StringUtils.isEmpty(shareInfoBean.getIcon())){
                UMImage thumb = new UMImage(activity, R.drawable.icon);
                UMWeb web = new UMWeb(shareInfoBean.getUrl(), shareInfoBean.getTitle(), description(shareInfoBean), thumb);
                new ShareAction(activity)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .setCallback(umShareListener).share();
            }else {
                ImageUtils.getBitmapPic(NetUrlUtils.createPhotoUrl(shareInfoBean.getIcon()), R.drawable.icon, activity, new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        UMImage thumb = new UMImage(activity, resource);
                        UMWeb web = new UMWeb(shareInfoBean.getUrl(), shareInfoBean.getTitle(), description(shareInfoBean), thumb);
                        new ShareAction(activity)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(web)
                                .setCallback(umShareListener).share();
                    }
                });
            }
        }else {
            if (!StringUtils.isEmpty(shareInfoBean.getIcon())){
                ImageUtils.getBitmapPic(NetUrlUtils.createPhotoUrl(shareInfoBean.getIcon()), activity, new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        UMImage thumb = new UMImage(activity, resource);
                        new ShareAction(activity)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                                .withMedia(thumb)//分享内容
                                .setCallback(umShareListener).share();
                    }

                });
            }else {
                ToastUtils.show(activity,"网络波动，请稍后再试哟");
            }
        }
    }

    /**
     * Shows a bottom sheet from dialog_live_share whose buttons share this bean to Moments or to
     * WeChat friends, or cancel. QQ and Weibo have no button in this sheet.
     */
    public void toShare(final Activity activity, ShareInfoBean shareInfoBean){
        DialogHelper.showBottomDialog(activity, R.layout.dialog_live_share, new InitView() {
            @Override
            public void initView(AlertDialog dialog, View v) {

                // Cancel only toasts and closes. No share starts, so umShareListener is never
                // called.
                v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The application context is used, so the toast does not depend on the
                        // dialog or activity staying open.
                        ToastUtils.show(MyApplication.getContext(), "取消分享");
                        dialog.dismiss();
                    }
                });

                // Each choice starts the share and dismisses right afterwards. With an icon the
                // bitmap load may still be pending, so the sheet can close before the share screen
                // opens.
                v.findViewById(R.id.tv_cricle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toShareWxCircle(activity,shareInfoBean);
                        dialog.dismiss();
                    }
                });

                v.findViewById(R.id.tv_wx).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toShareWxFriend(activity,shareInfoBean);
                        dialog.dismiss();
                    }
                });

            }
        });
    }

    /**
     * Attached to every ShareAction in this class, so results from all four platforms arrive here.
     * Each outcome logs and toasts, and only success also notifies mOnShareListener.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtils.e("CommonShareUtils", "onStart");

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.e("CommonShareUtils", "onResult");
            ToastUtils.show(MyApplication.getContext(), "分享成功");
            // The field is read when the result arrives, so the most recently set listener is
            // called, even if it was set after the share began.
            if (mOnShareListener != null) {
                mOnShareListener.onShareSuccess();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtils.e("CommonShareUtils", "onError" + t.getMessage());
            // The failure path ends here without calling mOnShareListener.
            ToastUtils.show(MyApplication.getContext(), "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtils.e("CommonShareUtils", "onCancel");
            ToastUtils.show(MyApplication.getContext(), "取消分享");
        }
    };

    /**
     * Implemented by callers that need to act after a successful share; errors and cancels are not
     * reported through it.
     */
    public interface OnShareListener{

        void onShareSuccess();
    }
}

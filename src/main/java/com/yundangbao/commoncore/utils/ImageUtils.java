/*
 * Starts asynchronous Glide loads scoped by the given context: one straight into an ImageView, and
 * two that deliver a decoded Bitmap to a caller-supplied Target, one of those with a
 * drawable-resource fallback.
 */
package com.yundangbao.commoncore.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

/**
 * 图片加载（Glide）
 */
public class ImageUtils {

    /**
     * 加载到 ImageView，加载中和失败时显示 placeholder
     */
    public static void getPic(String url, ImageView imageView, Context context, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * 加载为 Bitmap 交给 target；失败时把 errorRes 解码后交给 target
     */
    public static void getBitmapPic(String url, int errorRes, Context context, Target<Bitmap> target) {
        // The error branch is a second full Glide request, so errorRes is loaded and decoded only
        // after the URL load fails.
        Glide.with(context).asBitmap().load(url)
                .error(Glide.with(context).asBitmap().load(errorRes))
                .into(target);
    }

    /**
     * 加载为 Bitmap 交给 target；失败时 target 只收到 onLoadFailed
     */
    public static void getBitmapPic(String url, Context context, Target<Bitmap> target) {
        Glide.with(context).asBitmap().load(url).into(target);
    }
}

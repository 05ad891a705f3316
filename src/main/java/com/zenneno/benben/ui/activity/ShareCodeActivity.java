/*
 * Builds a share card from the user's name, the value from getIdNumber, an avatar and a QR code
 * fetched from the server, then lets the user save the card to the gallery or share it to WeChat
 * or Moments. initData fills the text, loads the avatar, starts the QR request and asks for
 * storage permissions, closing the screen if any is refused. Each click renders llytContent to a
 * bitmap through loadBitmapFromView and writes it to a PNG. The path is held in mFilePath and
 * reused by later taps. The save action then triggers a media scan, and the share actions hand the
 * file to shareToPlatform.
 */
package com.zenneno.benben.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zenneno.benben.MyApplication;
import com.zenneno.benben.R;
import com.zenneno.benben.api.NetUrlUtils;
import com.zenneno.benben.base.BaseActivity;
import com.zenneno.benben.config.SystemDir;
import com.zenneno.benben.http.BaseOkHttpClient;
import com.zenneno.benben.http.StringCallBack;
import com.zenneno.benben.widget.CustomImageView120;
import com.yundangbao.commoncore.utils.BitmapUtils;
import com.yundangbao.commoncore.utils.ImageUtils;
import com.yundangbao.commoncore.utils.JSONUtils;
import com.yundangbao.commoncore.utils.StringUtils;
import com.yundangbao.commoncore.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class ShareCodeActivity extends BaseActivity {
    @BindView(R.id.iv_img)
    CustomImageView120 ivImg;          //头像
    @BindView(R.id.iv_code)
    ImageView ivCode;                   //二维码
    @BindView(R.id.tv_title)
    TextView tvTitle;                   //标题
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;                //原价
    @BindView(R.id.tv_name)
    TextView tvName;                    //名称
    @BindView(R.id.llyt_content)
    LinearLayout llytContent;                    //内容
    @BindView(R.id.llyt_code)
    LinearLayout llytCode;                    //二维码
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.tv_circle)
    TextView tvCircle;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    /**
     * Avatar path from the "img" intent extra, replaced in initData.
     */
    private String mImg = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_code;
    }

    @Override
    protected void initData() {
        tvTitle.setText("我是" + MyApplication.mPreferenceProvider.getUserName());
        tvPrice.setText("已在长焕讲经学习" + MyApplication.mPreferenceProvider.getIdNumber() + "天");
        // getStringExtra gives null when the caller put no "img" extra, and that value goes to
        // createPhotoUrl unchanged.
        mImg = getIntent().getStringExtra("img");
        ImageUtils.getPic(NetUrlUtils.createPhotoUrl(mImg), ivImg, mContext,
                R.mipmap.ic_default_pic);
        getDetail();
        // Saving and sharing both write the card to external storage, so refusing either
        // permission ends the activity. The QR request above has already been sent by then.
        PermissionX.init(this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (!allGranted) {
                            finish();
                        }
                    }
                });
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_F6F6F6;
    }


    /**
     * Posts to COURSE_SHARE_CODE with no parameters. On success it reads "qrcode_url" from the
     * JSON result, builds a photo URL from it and loads that into ivCode.
     */
    private void getDetail() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.COURSE_SHARE_CODE)
                .post()
                .build()
                .enqueue(mContext, new StringCallBack() {
            @Override
            public void onSuccess(String code, String result, String msg) {
                ImageUtils.getPic(NetUrlUtils.createPhotoUrl(JSONUtils.getNoteJson(result, "qrcode_url")), ivCode, mContext, R.mipmap.ic_default_pic);
            }

            @Override
            public void onError(int code, String msg) {
                // A server-reported error only shows its message, and ivCode keeps whatever image
                // it had.
                toast(msg);
            }

            // On a network failure the default picture stays in ivCode and the user is told.
            @Override
            public void onFailure(Call call, IOException e) {
                toast("网络异常，请稍后再试...");
            }
        });
    }

    @OnClick({R.id.tv_wx, R.id.tv_circle, R.id.tv_copy, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                onBackPressed();
                break;
            case R.id.tv_copy:
                if (StringUtils.isEmpty(mFilePath)) {
                    // The file name is the current time in milliseconds, so each new render gets a
                    // distinct name under DIR_IMAGE.
                    mFilePath = SystemDir.DIR_IMAGE + "/" + System.currentTimeMillis() + ".png";
                    // A card that could not be written is not reported as saved, and the next tap tries again.
                    if (!BitmapUtils.saveBitmap2(loadBitmapFromView(llytContent), mFilePath)) {
                        mFilePath = null;
                        ToastUtils.show(mContext, "保存失败");
                        break;
                    }
                }
                ToastUtils.show(mContext, "保存成功");
                // Asks the media scanner to index the new file so that it appears in the gallery.
                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(mFilePath))));

                break;
            case R.id.tv_wx:
                if (StringUtils.isEmpty(mFilePath)) {
                    mFilePath = SystemDir.DIR_IMAGE + "/" + System.currentTimeMillis() + ".png";
                    BitmapUtils.saveBitmap2(loadBitmapFromView(llytContent), mFilePath);
                }
                shareToPlatform(SHARE_MEDIA.WEIXIN, new File(mFilePath));
                break;
            case R.id.tv_circle:
                if (StringUtils.isEmpty(mFilePath)) {
                    mFilePath = SystemDir.DIR_IMAGE + "/" + System.currentTimeMillis() + ".png";
                    BitmapUtils.saveBitmap2(loadBitmapFromView(llytContent), mFilePath);
                }
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE, new File(mFilePath));
                break;
        }
    }

    /**
     * Null until the first save or share, and set back to null only when the save action fails to
     * write the file.
     */
    private String mFilePath;

    /**
     * Draws v onto a bitmap of its current size. Translating by the negative scroll offsets puts
     * the visible part at the bitmap's origin. ARGB_4444 uses 2 bytes per pixel, so a 1080×1500
     * view takes 1080·1500·2 = 3,240,000 bytes. Bitmap.createBitmap throws if the view has zero
     * width or height, as it does before layout.
     */
    public static Bitmap loadBitmapFromView(View v) {
        if (v == null) {
            return null;
        }
        Bitmap screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(screenshot);
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);
        return screenshot;
    }

    /**
     * Wraps the card file in a UMImage, titled with the app name, and sends it through ShareAction
     * to the given platform. The listener toasts success, error or cancel, and ignores start.
     */
    private void shareToPlatform(SHARE_MEDIA platform, File file) {
        UMImage image = new UMImage(mContext, file);
        image.setTitle(mContext.getResources().getString(R.string.app_name));
        // The same image serves as its own thumbnail, so no separate scaled file is made.
        image.setThumb(image);
        image.setDescription("推荐好友");
        new ShareAction(mContext).setPlatform(platform)
                .withMedia(image)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Toast.makeText(mContext, "分享取消", Toast.LENGTH_SHORT).show();
                    }
                }).share();
    }
}

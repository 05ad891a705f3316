/*
 * Connects OpenLiveActivity's live-room layout to its fields and click targets using Butter Knife.
 * Lookups run against the given root view. Plain fields are found and cast in one step. Views that
 * are also click targets are found once, cast into their field, and then given a debounced
 * listener. Every listener passes the clicked view to the activity's single onViewClicked, which
 * has to dispatch by id. The clickable views are kept in this object so unbind can detach them
 * later, and unbind may run only once.
 */
package com.zenneno.benben.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.qssq666.giftmodule.periscope.GiftAnimLayout;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zenneno.benben.R;

import org.limlee.hiframeanimationlib.FrameAnimationView;

/**
 * Binds the views of OpenLiveActivity and routes its six clicks to onViewClicked.
 */
public class OpenLiveActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value here means the bindings are
     * already cleared.
     */
    private OpenLiveActivity target;

    /**
     * Kept only for unbind. Five of these are also stored in the activity's fields, while the
     * iv_switch view is held nowhere else.
     */
    private View tvExitView;
    private View imageSendView;
    private View llGoodsInfoView;
    private View ivBackView;
    private View ivGoodsView;
    private View ivSwitchView;

    /**
     * Binding reads and sets views, so it runs on the main thread. Searching the decor view
     * requires the content view to be set already.
     */
    @UiThread
    public OpenLiveActivity_ViewBinding(OpenLiveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * If an id is missing from source, or a found view is not of the stated class, the lookup
     * throws IllegalStateException quoting the description. Binding then stops partway, with the
     * earlier fields already set.
     */
    @UiThread
    public OpenLiveActivity_ViewBinding(final OpenLiveActivity target, View source) {
        this.target = target;

        View view;
        // Only the class of these library views is checked; nothing else is configured on them in
        // this binding.
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", TXCloudVideoView.class);
        target.galtLittleGift = Utils.findRequiredViewAsType(source, R.id.galt_little_gift, "field 'galtLittleGift'", GiftAnimLayout.class);
        target.frameAnimation = Utils.findRequiredViewAsType(source, R.id.frame_animation, "field 'frameAnimation'", FrameAnimationView.class);
        target.rlvChatInfo = Utils.findRequiredViewAsType(source, R.id.rlv_chat_info, "field 'rlvChatInfo'", RecyclerView.class);
        target.edtInputContent = Utils.findRequiredViewAsType(source, R.id.edt_input_content, "field 'edtInputContent'", EditText.class);
        // image_send is found without a type first, so that one instance can be cast into ImgSend
        // and also given the listener. The description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.image_send, "field 'ImgSend' and method 'onViewClicked'");
        target.ImgSend = Utils.castView(view, R.id.image_send, "field 'ImgSend'", ImageView.class);
        imageSendView = view;
        // The debounced listener drops a click that arrives before the re-enable step posted by an
        // earlier click has run. That flag is shared by every debounced listener in the app.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onViewClicked'");
        target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
        tvExitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_goods_info, "field 'llGoodsInfo' and method 'onViewClicked'");
        target.llGoodsInfo = Utils.castView(view, R.id.ll_goods_info, "field 'llGoodsInfo'", LinearLayout.class);
        llGoodsInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // viewTop and viewStatusBar are bound as plain View, so any element type under these ids
        // passes the cast.
        target.viewTop = Utils.findRequiredViewAsType(source, R.id.view_top, "field 'viewTop'", View.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivLiveShopping = Utils.findRequiredViewAsType(source, R.id.iv_live_shopping, "field 'ivLiveShopping'", ImageView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
        target.tvAvatarNum = Utils.findRequiredViewAsType(source, R.id.tv_avatar_num, "field 'tvAvatarNum'", TextView.class);
        target.ivViewerAvatar1 = Utils.findRequiredViewAsType(source, R.id.iv_viewer_avatar1, "field 'ivViewerAvatar1'", ImageView.class);
        target.ivViewerAvatar2 = Utils.findRequiredViewAsType(source, R.id.iv_viewer_avatar2, "field 'ivViewerAvatar2'", ImageView.class);
        target.ivViewerAvatar3 = Utils.findRequiredViewAsType(source, R.id.iv_viewer_avatar3, "field 'ivViewerAvatar3'", ImageView.class);
        target.ivDisconnectShow = Utils.findRequiredViewAsType(source, R.id.iv_disconnect_show, "field 'ivDisconnectShow'", ImageView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        target.viewStatusBar = Utils.findRequiredViewAsType(source, R.id.view_status_bar, "field 'viewStatusBar'", View.class);
        target.rlltRoot = Utils.findRequiredViewAsType(source, R.id.rllt_root, "field 'rlltRoot'", RelativeLayout.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        // llyt_options must be a RelativeLayout or a subclass in the layout, or this cast throws.
        target.llytOptions = Utils.findRequiredViewAsType(source, R.id.llyt_options, "field 'llytOptions'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_goods, "field 'ivGoods' and method 'onViewClicked'");
        target.ivGoods = Utils.castView(view, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
        ivGoodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
        target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
        // iv_switch is only a click target, it has no field.
        view = Utils.findRequiredView(source, R.id.iv_switch, "method 'onViewClicked'");
        // Holding the view here is the only way unbind can later reach it to detach its listener.
        ivSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying the field to a local and nulling it first makes a repeated unbind throw rather
        // than act on a half-cleared state.
        OpenLiveActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The listeners hold the constructor's final target parameter, not this field, so they
        // keep the activity reachable until they are detached below.
        this.target = null;

        // Every field the constructor set is cleared here, so the activity must not touch these
        // views after unbind.
        target.videoView = null;
        target.galtLittleGift = null;
        target.frameAnimation = null;
        target.rlvChatInfo = null;
        target.edtInputContent = null;
        target.ImgSend = null;
        target.tvExit = null;
        target.llGoodsInfo = null;
        target.viewTop = null;
        target.ivBack = null;
        target.ivLiveShopping = null;
        target.ivAvatar = null;
        target.tvNickName = null;
        target.tvAvatarNum = null;
        target.ivViewerAvatar1 = null;
        target.ivViewerAvatar2 = null;
        target.ivViewerAvatar3 = null;
        target.ivDisconnectShow = null;
        target.tvOrderNum = null;
        target.viewStatusBar = null;
        target.rlltRoot = null;
        target.rlTitle = null;
        target.llytOptions = null;
        target.ivGoods = null;
        target.tvGoodsName = null;
        target.tvGoodsPrice = null;
        target.tvGoodsNum = null;

        // The click listeners are removed so the views no longer reference the activity.
        tvExitView.setOnClickListener(null);
        tvExitView = null;
        imageSendView.setOnClickListener(null);
        imageSendView = null;
        llGoodsInfoView.setOnClickListener(null);
        llGoodsInfoView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivGoodsView.setOnClickListener(null);
        ivGoodsView = null;
        // ivSwitchView has no activity field, so this is the only place its listener is removed.
        ivSwitchView.setOnClickListener(null);
        ivSwitchView = null;
    }
}

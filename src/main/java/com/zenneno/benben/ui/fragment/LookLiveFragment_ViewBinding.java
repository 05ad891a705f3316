/*
 * Butter Knife binding for LookLiveFragment: the constructor finds each required view in source by
 * id and assigns it to the fragment's field. For eight of these views it also installs a click
 * listener that forwards to the fragment's onViewClicked. The clickable views are also kept in
 * private fields here, because unbind first nulls all the fragment fields and still needs those
 * views afterwards to detach the listeners. Construct one binding per inflated view and call
 * unbind once; a second call throws.
 */
package com.zenneno.benben.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.qssq666.giftmodule.periscope.GiftAnimLayout;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zenneno.benben.R;
import com.zenneno.benben.ui.widget.RollAdsLayout;
import com.yundangbao.commoncore.widget.CircleImageView;

import org.limlee.hiframeanimationlib.FrameAnimationView;

public class LookLiveFragment_ViewBinding implements Unbinder {
  private LookLiveFragment target;

  /**
   * Raw references to each clickable view, held here so that unbind can still reach them after the
   * fragment's fields are cleared.
   */
  private View civUserPhotoView;

  private View rlytGuanzhuView;

  private View rlytCloseView;

  private View ivLiveShoppingView;

  private View ivLiveGiftView;

  private View ivLiveShareView;

  private View ivLiveLikeView;

  private View llGoodsInfoView;

  /**
   * Must run on the UI thread. Any missing or mistyped view throws at once, and the fields
   * assigned before it stay in place.
   */
  @UiThread
  public LookLiveFragment_ViewBinding(final LookLiveFragment target, View source) {
    this.target = target;

    // This variable is reused for every clickable view: it is set, cast into the fragment field,
    // saved to the matching private field, and then given its listener.
    View view;
    // videoView must be a TXCloudVideoView from the Tencent RTMP SDK; any other class at that id
    // throws at bind time.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", TXCloudVideoView.class);
    target.ivDisconnectShow = Utils.findRequiredViewAsType(source, R.id.iv_disconnect_show, "field 'ivDisconnectShow'", ImageView.class);
    target.imgThumb = Utils.findRequiredViewAsType(source, R.id.img_thumb, "field 'imgThumb'", ImageView.class);
    // loveLyt and viewStatusBar are bound with findRequiredView and no type check, so any view at
    // those ids is accepted.
    target.loveLyt = Utils.findRequiredView(source, R.id.love_lyt, "field 'loveLyt'");
    // The view is looked up first as a plain View and cast in a second step, so the same object
    // can be both the field value and the listener's owner. castView throws if the view is not a
    // CircleImageView.
    view = Utils.findRequiredView(source, R.id.civ_user_photo, "field 'civUserPhoto' and method 'onViewClicked'");
    target.civUserPhoto = Utils.castView(view, R.id.civ_user_photo, "field 'civUserPhoto'", CircleImageView.class);
    civUserPhotoView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before clicks are re-enabled on
    // the main thread, so a fast double tap runs doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view here calls the same onViewClicked and passes the clicked view p0,
        // which is what tells the eight sources apart.
        target.onViewClicked(p0);
      }
    });
    target.tvUserNickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'tvUserNickname'", TextView.class);
    target.tvOtherInfo = Utils.findRequiredViewAsType(source, R.id.tv_other_info, "field 'tvOtherInfo'", TextView.class);
    target.llytUserInfo = Utils.findRequiredViewAsType(source, R.id.llyt_user_info, "field 'llytUserInfo'", LinearLayout.class);
    // tvGuanzhu gets no listener here; the click is wired on rlytGuanzhu instead.
    target.tvGuanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tvGuanzhu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlyt_guanzhu, "field 'rlytGuanzhu' and method 'onViewClicked'");
    target.rlytGuanzhu = Utils.castView(view, R.id.rlyt_guanzhu, "field 'rlytGuanzhu'", RelativeLayout.class);
    rlytGuanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlyt_close, "field 'rlytClose' and method 'onViewClicked'");
    target.rlytClose = Utils.castView(view, R.id.rlyt_close, "field 'rlytClose'", RelativeLayout.class);
    rlytCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlytTop = Utils.findRequiredViewAsType(source, R.id.rlyt_top, "field 'rlytTop'", RelativeLayout.class);
    // These types come from libraries (GiftAnimLayout, FrameAnimationView) and from the app's
    // RollAdsLayout; the cast fails if the layout holds a different class at the id.
    target.rollAdsMsg = Utils.findRequiredViewAsType(source, R.id.roll_ads_msg, "field 'rollAdsMsg'", RollAdsLayout.class);
    target.galtLittleGift = Utils.findRequiredViewAsType(source, R.id.galt_little_gift, "field 'galtLittleGift'", GiftAnimLayout.class);
    target.frameAnimation = Utils.findRequiredViewAsType(source, R.id.frame_animation, "field 'frameAnimation'", FrameAnimationView.class);
    target.ivHuodong = Utils.findRequiredViewAsType(source, R.id.iv_huodong, "field 'ivHuodong'", ImageView.class);
    target.rlvChatInfo = Utils.findRequiredViewAsType(source, R.id.rlv_chat_info, "field 'rlvChatInfo'", RecyclerView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    target.rlytRedEnvelopesInfo = Utils.findRequiredViewAsType(source, R.id.rlyt_red_envelopes_info, "field 'rlytRedEnvelopesInfo'", RelativeLayout.class);
    target.tvJinbi = Utils.findRequiredViewAsType(source, R.id.tv_jinbi, "field 'tvJinbi'", TextView.class);
    target.llytJinbiInfo = Utils.findRequiredViewAsType(source, R.id.llyt_jinbi_info, "field 'llytJinbiInfo'", LinearLayout.class);
    // This follows the same find, cast, store and listen sequence as civUserPhoto; each clickable
    // id's error text names both the field and onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_live_shopping, "field 'ivLiveShopping' and method 'onViewClicked'");
    target.ivLiveShopping = Utils.castView(view, R.id.iv_live_shopping, "field 'ivLiveShopping'", ImageView.class);
    ivLiveShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_gift, "field 'ivLiveGift' and method 'onViewClicked'");
    target.ivLiveGift = Utils.castView(view, R.id.iv_live_gift, "field 'ivLiveGift'", ImageView.class);
    ivLiveGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // edtInputContent and imageSend are bound without listeners, so this binding sets no handler
    // for typing or for taps on imageSend.
    target.edtInputContent = Utils.findRequiredViewAsType(source, R.id.edt_input_content, "field 'edtInputContent'", EditText.class);
    target.imageSend = Utils.findRequiredViewAsType(source, R.id.image_send, "field 'imageSend'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_live_share, "field 'ivLiveShare' and method 'onViewClicked'");
    target.ivLiveShare = Utils.castView(view, R.id.iv_live_share, "field 'ivLiveShare'", ImageView.class);
    ivLiveShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_like, "field 'ivLiveLike' and method 'onViewClicked'");
    target.ivLiveLike = Utils.castView(view, R.id.iv_live_like, "field 'ivLiveLike'", ImageView.class);
    ivLiveLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llytOptions = Utils.findRequiredViewAsType(source, R.id.llyt_options, "field 'llytOptions'", RelativeLayout.class);
    target.llytRoot = Utils.findRequiredViewAsType(source, R.id.llyt_root, "field 'llytRoot'", RelativeLayout.class);
    target.viewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    // Of the goods views, only llGoodsInfo is clickable; tvGoodsName, tvGoodsNum, tvGoodsPrice and
    // ivGoods are bound without listeners.
    view = Utils.findRequiredView(source, R.id.ll_goods_info, "field 'llGoodsInfo' and method 'onViewClicked'");
    target.llGoodsInfo = Utils.castView(view, R.id.ll_goods_info, "field 'llGoodsInfo'", LinearLayout.class);
    llGoodsInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied into a local before the field is cleared, so the rest of the method can
    // still null the fragment's fields.
    LookLiveFragment target = this.target;
    // Throwing on a second call also keeps the code below from dereferencing the private view
    // fields, which the first call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every fragment field the constructor assigned, so the fragment no longer holds views
    // from this layout.
    target.videoView = null;
    target.ivDisconnectShow = null;
    target.imgThumb = null;
    target.loveLyt = null;
    target.civUserPhoto = null;
    target.tvUserNickname = null;
    target.tvOtherInfo = null;
    target.llytUserInfo = null;
    target.tvGuanzhu = null;
    target.rlytGuanzhu = null;
    target.rlytClose = null;
    target.rlytTop = null;
    target.rollAdsMsg = null;
    target.galtLittleGift = null;
    target.frameAnimation = null;
    target.ivHuodong = null;
    target.rlvChatInfo = null;
    target.tvCountDown = null;
    target.rlytRedEnvelopesInfo = null;
    target.tvJinbi = null;
    target.llytJinbiInfo = null;
    target.ivLiveShopping = null;
    target.ivLiveGift = null;
    target.edtInputContent = null;
    target.imageSend = null;
    target.ivLiveShare = null;
    target.ivLiveLike = null;
    target.llytOptions = null;
    target.llytRoot = null;
    target.viewStatusBar = null;
    target.tvGoodsName = null;
    target.tvGoodsNum = null;
    target.tvGoodsPrice = null;
    target.llGoodsInfo = null;
    target.ivGoods = null;
    target.tvNickName = null;
    target.ivAvatar = null;

    // Detaching the listeners matters because each anonymous listener captures target. A view that
    // outlives the binding would otherwise keep the fragment reachable and still forward clicks to
    // it.
    civUserPhotoView.setOnClickListener(null);
    civUserPhotoView = null;
    rlytGuanzhuView.setOnClickListener(null);
    rlytGuanzhuView = null;
    rlytCloseView.setOnClickListener(null);
    rlytCloseView = null;
    ivLiveShoppingView.setOnClickListener(null);
    ivLiveShoppingView = null;
    ivLiveGiftView.setOnClickListener(null);
    ivLiveGiftView = null;
    ivLiveShareView.setOnClickListener(null);
    ivLiveShareView = null;
    ivLiveLikeView.setOnClickListener(null);
    ivLiveLikeView = null;
    llGoodsInfoView.setOnClickListener(null);
    llGoodsInfoView = null;
  }
}

/*
 * Looks up each of GiftPopup's bound views by id in the inflated popup layout and assigns it to
 * the field, then nulls those fields again on unbind.
 */
package com.zenneno.benben.pop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenneno.benben.R;

public class GiftPopup_ViewBinding implements Unbinder {
  private GiftPopup target;

  @UiThread
  public GiftPopup_ViewBinding(GiftPopup target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.vpLiveGift = Utils.findRequiredViewAsType(source, R.id.vp_live_gift, "field 'vpLiveGift'", ViewPager.class);
    target.llDot = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'llDot'", LinearLayout.class);
    target.tvLiveBalance = Utils.findRequiredViewAsType(source, R.id.tv_live_balance, "field 'tvLiveBalance'", TextView.class);
    target.tvLivePay = Utils.findRequiredViewAsType(source, R.id.tv_live_pay, "field 'tvLivePay'", TextView.class);
    target.tvLiveGiftSend = Utils.findRequiredViewAsType(source, R.id.tv_live_gift_send, "field 'tvLiveGiftSend'", TextView.class);
    target.rlltBottom = Utils.findRequiredViewAsType(source, R.id.rllt_bottom, "field 'rlltBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GiftPopup target = this.target;
    // The first unbind clears target, so a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpLiveGift = null;
    target.llDot = null;
    target.tvLiveBalance = null;
    target.tvLivePay = null;
    target.tvLiveGiftSend = null;
    target.rlltBottom = null;
  }
}

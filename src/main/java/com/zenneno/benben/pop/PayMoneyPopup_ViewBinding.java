/*
 * Binds the five views of PayMoneyPopup from its inflated layout and clears them again on unbind.
 */
package com.zenneno.benben.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenneno.benben.R;

public class PayMoneyPopup_ViewBinding implements Unbinder {
  private PayMoneyPopup target;

  public PayMoneyPopup_ViewBinding(PayMoneyPopup target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the given type; ButterKnife throws if
    // the view is absent, naming the field in the message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivPaySelectZfb = Utils.findRequiredViewAsType(source, R.id.iv_pay_select_zfb, "field 'ivPaySelectZfb'", ImageView.class);
    target.rlltZfb = Utils.findRequiredViewAsType(source, R.id.rllt_zfb, "field 'rlltZfb'", RelativeLayout.class);
    target.ivPaySelectWx = Utils.findRequiredViewAsType(source, R.id.iv_pay_select_wx, "field 'ivPaySelectWx'", ImageView.class);
    target.rlltWx = Utils.findRequiredViewAsType(source, R.id.rllt_wx, "field 'rlltWx'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PayMoneyPopup target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivPaySelectZfb = null;
    target.rlltZfb = null;
    target.ivPaySelectWx = null;
    target.rlltWx = null;
  }
}

/*
 * Stores five views of the speed popup layout, including the RecyclerView rlvReason, in
 * SpeedPopup's fields, and unbind sets them back to null. A view id that is not found, or a view
 * of another type, makes the constructor throw.
 */
package com.zenneno.benben.pop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenneno.benben.R;

/**
 * Copies the views found by id into SpeedPopup's fields, and clears them again in unbind.
 */
public class SpeedPopup_ViewBinding implements Unbinder {
  private SpeedPopup target;

  public SpeedPopup_ViewBinding(SpeedPopup target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.llytBottom = Utils.findRequiredViewAsType(source, R.id.llyt_bottom, "field 'llytBottom'", LinearLayout.class);
    target.rlvReason = Utils.findRequiredViewAsType(source, R.id.rlv_reason, "field 'rlvReason'", RecyclerView.class);
    target.llPop = Utils.findRequiredViewAsType(source, R.id.ll_pop, "field 'llPop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SpeedPopup target = this.target;
    // A null target means unbind already ran, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCancel = null;
    target.llytBottom = null;
    target.rlvReason = null;
    target.llPop = null;
  }
}

/*
 * Looks up five views in the popup's layout by id and stores them in LiveProfitPopup's fields, and
 * unbind sets them back to null. findRequiredViewAsType throws if an id is not found or the view
 * has another type, so the layout and the field types must match.
 */
package com.zenneno.benben.pop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenneno.benben.R;

/**
 * Copies the views found by id into LiveProfitPopup's fields, and clears them again in unbind.
 */
public class LiveProfitPopup_ViewBinding implements Unbinder {
  private LiveProfitPopup target;

  @UiThread
  public LiveProfitPopup_ViewBinding(LiveProfitPopup target, View source) {
    this.target = target;

    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvWatch = Utils.findRequiredViewAsType(source, R.id.tv_watch, "field 'tvWatch'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.llytPop = Utils.findRequiredViewAsType(source, R.id.llyt_pop, "field 'llytPop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LiveProfitPopup target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrder = null;
    target.tvTime = null;
    target.tvWatch = null;
    target.tvSubmit = null;
    target.llytPop = null;
  }
}

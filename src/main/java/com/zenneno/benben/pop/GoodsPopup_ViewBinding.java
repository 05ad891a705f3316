/*
 * Looks up GoodsPopup's list and no-data views by id in the inflated layout and assigns them to
 * its fields, then nulls those fields again on unbind.
 */
package com.zenneno.benben.pop;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenneno.benben.R;

public class GoodsPopup_ViewBinding implements Unbinder {
  private GoodsPopup target;

  @UiThread
  public GoodsPopup_ViewBinding(GoodsPopup target, View source) {
    this.target = target;

    target.rlvLayout = Utils.findRequiredViewAsType(source, R.id.rlv_layout, "field 'rlvLayout'", RecyclerView.class);
    target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GoodsPopup target = this.target;
    // The first unbind clears target, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvLayout = null;
    target.llytNoData = null;
  }
}

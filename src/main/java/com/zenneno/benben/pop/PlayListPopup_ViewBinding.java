/*
 * Connects PlayListPopup's @BindView fields to views inside its inflated layout and lets them be
 * cleared again. ButterKnife.bind(popup, view) finds this class by name and calls its constructor.
 * The constructor looks up each id in the source view, casts the result and stores it on the
 * target. unbind drops the target and sets each bound field back to null.
 */
package com.zenneno.benben.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenneno.benben.R;

public class PlayListPopup_ViewBinding implements Unbinder {
  private PlayListPopup target;

  /**
   * Each lookup throws if the id is missing from source or the view is not of the given class, and
   * the quoted field text is used in that error. The lookups are independent, so their order
   * carries no meaning.
   */
  public PlayListPopup_ViewBinding(PlayListPopup target, View source) {
    this.target = target;

    target.tvOrderPlay = Utils.findRequiredViewAsType(source, R.id.tv_order_play, "field 'tvOrderPlay'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.llytBottom = Utils.findRequiredViewAsType(source, R.id.llyt_bottom, "field 'llytBottom'", LinearLayout.class);
    target.rlvReason = Utils.findRequiredViewAsType(source, R.id.rlv_reason, "field 'rlvReason'", RecyclerView.class);
    target.llPop = Utils.findRequiredViewAsType(source, R.id.ll_pop, "field 'llPop'", RelativeLayout.class);
    target.llPlayType = Utils.findRequiredViewAsType(source, R.id.ll_play_type, "field 'llPlayType'", LinearLayout.class);
    target.ivInOrder = Utils.findRequiredViewAsType(source, R.id.iv_in_order, "field 'ivInOrder'", ImageView.class);
    target.ivRandom = Utils.findRequiredViewAsType(source, R.id.iv_random, "field 'ivRandom'", ImageView.class);
    target.ivLoop = Utils.findRequiredViewAsType(source, R.id.iv_loop, "field 'ivLoop'", ImageView.class);
    target.llSelectCancel = Utils.findRequiredViewAsType(source, R.id.ll_select_cancel, "field 'llSelectCancel'", LinearLayout.class);
    target.tvCancelSelect = Utils.findRequiredViewAsType(source, R.id.tv_cancel_select, "field 'tvCancelSelect'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
  }

  /**
   * Clears target before nulling the fields, so a second unbind finds null and throws instead of
   * running again. Afterwards the popup's view fields are null, and any handler that touches them
   * fails.
   */
  @Override
  public void unbind() {
    PlayListPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderPlay = null;
    target.tvMore = null;
    target.ivDelete = null;
    target.tvCancel = null;
    target.llytBottom = null;
    target.rlvReason = null;
    target.llPop = null;
    target.llPlayType = null;
    target.ivInOrder = null;
    target.ivRandom = null;
    target.ivLoop = null;
    target.llSelectCancel = null;
    target.tvCancelSelect = null;
    target.ivSelect = null;
    target.llSelect = null;
  }
}

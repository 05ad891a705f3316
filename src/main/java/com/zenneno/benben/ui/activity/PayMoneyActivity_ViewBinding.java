/*
 * Connects PayMoneyActivity's layout to four fields and one debounced click handler using Butter
 * Knife. unbind reverses both steps and may be called only once.
 */
package com.zenneno.benben.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenneno.benben.R;

/**
 * Binds the views and the tv_btn_right_only_word click of PayMoneyActivity.
 */
public class PayMoneyActivity_ViewBinding implements Unbinder {
  private PayMoneyActivity target;

  /**
   * Kept only so unbind can detach the listener; this view has no field in the activity.
   */
  private View tvBtnRightOnlyWord;

  public PayMoneyActivity_ViewBinding(PayMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayMoneyActivity_ViewBinding(final PayMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.rlvLayout = Utils.findRequiredViewAsType(source, R.id.rlv_layout, "field 'rlvLayout'", RecyclerView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.llytRoot = Utils.findRequiredViewAsType(source, R.id.llyt_root, "field 'llytRoot'", LinearLayout.class);
    // The untyped lookup is enough here because its result is assigned as a View without a cast.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.tv_btn_right_only_word, "method 'onViewClicked'");
    tvBtnRightOnlyWord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the handler cannot tell which view was clicked. It
        // is wired only to tv_btn_right_only_word.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PayMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field first makes a second unbind throw.
    this.target = null;

    target.rlvLayout = null;
    target.tvBalance = null;
    target.llytRoot = null;
    target.viewLine = null;

    // The listener holds the constructor's final target parameter, so detaching it is what
    // releases the activity from this view.
    tvBtnRightOnlyWord.setOnClickListener(null);
    tvBtnRightOnlyWord = null;
  }
}

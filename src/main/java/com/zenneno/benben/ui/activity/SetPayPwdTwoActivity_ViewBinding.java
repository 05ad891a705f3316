/*
 * Binds SetPayPwdTwoActivity's layout views into its fields and routes the back button's clicks to
 * the activity's onClick, and unbind undoes both. The one-argument constructor searches the
 * window's decor view, while the two-argument one accepts any root that contains these ids. unbind
 * works once per binding: it clears target first and throws if called again.
 */
package com.zenneno.benben.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenneno.benben.R;

public class SetPayPwdTwoActivity_ViewBinding implements Unbinder {
  private SetPayPwdTwoActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was attached to.
   */
  private View rlBack;

  public SetPayPwdTwoActivity_ViewBinding(SetPayPwdTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetPayPwdTwoActivity_ViewBinding(final SetPayPwdTwoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class. The quoted text names the field in that error message.
    target.rvSoftKey = Utils.findRequiredViewAsType(source, R.id.rv_soft_key, "field 'rvSoftKey'", RecyclerView.class);
    target.tvPwd1 = Utils.findRequiredViewAsType(source, R.id.tv_pwd1, "field 'tvPwd1'", TextView.class);
    target.tvPwd2 = Utils.findRequiredViewAsType(source, R.id.tv_pwd2, "field 'tvPwd2'", TextView.class);
    target.tvPwd3 = Utils.findRequiredViewAsType(source, R.id.tv_pwd3, "field 'tvPwd3'", TextView.class);
    target.tvPwd4 = Utils.findRequiredViewAsType(source, R.id.tv_pwd4, "field 'tvPwd4'", TextView.class);
    target.tvPwd5 = Utils.findRequiredViewAsType(source, R.id.tv_pwd5, "field 'tvPwd5'", TextView.class);
    target.tvPwd6 = Utils.findRequiredViewAsType(source, R.id.tv_pwd6, "field 'tvPwd6'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    rlBack = view;
    // The debouncing listener drops clicks that arrive while a previous one is still being
    // handled, so a double tap on back calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetPayPwdTwoActivity target = this.target;
    // target doubles as the "still bound" flag, so a second unbind fails here instead of nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSoftKey = null;
    target.tvPwd1 = null;
    target.tvPwd2 = null;
    target.tvPwd3 = null;
    target.tvPwd4 = null;
    target.tvPwd5 = null;
    target.tvPwd6 = null;
    target.tvTitle = null;

    rlBack.setOnClickListener(null);
    rlBack = null;
  }
}

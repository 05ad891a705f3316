/*
 * Connects ShareCodeActivity's layout to its fields using Butter Knife and sends four text-button
 * clicks to the activity's onClick. onClick receives the clicked view and has to tell the buttons
 * apart by id. Each button is found once, cast into its TextView field, and given a debounced
 * listener, and the same view is also kept here. unbind clears the fields and detaches the
 * listeners, and calling it a second time throws.
 */
package com.zenneno.benben.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenneno.benben.R;
import com.zenneno.benben.widget.CustomImageView120;

/**
 * Binds the views of ShareCodeActivity and its four clicks (tv_wx, tv_circle, tv_copy, tv_cancel).
 */
public class ShareCodeActivity_ViewBinding implements Unbinder {
  private ShareCodeActivity target;

  /**
   * Each button is also stored in the activity. This copy still holds the view after unbind nulls
   * the activity's fields, so the listener can be detached afterwards.
   */
  private View tvWxView;

  private View tvCircleView;

  private View tvCopyView;

  private View tvCancelView;

  /**
   * Searches the window's decor view, so the content view must be set before binding.
   */
  public ShareCodeActivity_ViewBinding(ShareCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareCodeActivity_ViewBinding(final ShareCodeActivity target, View source) {
    this.target = target;

    View view;
    // iv_img must be a CustomImageView120 or a subclass; any other type makes the cast throw
    // IllegalStateException with this description.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", CustomImageView120.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llytContent = Utils.findRequiredViewAsType(source, R.id.llyt_content, "field 'llytContent'", LinearLayout.class);
    target.llytCode = Utils.findRequiredViewAsType(source, R.id.llyt_code, "field 'llytCode'", LinearLayout.class);
    // Found without a type first, so one view instance can fill tvWx and also receive the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_wx, "field 'tvWx' and method 'onClick'");
    target.tvWx = Utils.castView(view, R.id.tv_wx, "field 'tvWx'", TextView.class);
    tvWxView = view;
    // The debounce drops a click that arrives before the re-enable step posted by the previous
    // click has run. That flag is shared by every debounced listener, not only these four.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_circle, "field 'tvCircle' and method 'onClick'");
    target.tvCircle = Utils.castView(view, R.id.tv_circle, "field 'tvCircle'", TextView.class);
    tvCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onClick'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field first makes a repeated unbind fail fast. The listeners hold the
    // constructor's final target parameter, so they keep the activity reachable until they are
    // detached below.
    this.target = null;

    target.ivImg = null;
    target.ivCode = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvName = null;
    target.llytContent = null;
    target.llytCode = null;
    target.tvWx = null;
    target.tvCircle = null;
    target.tvCopy = null;
    target.tvCancel = null;

    // Fields are cleared before listeners, which is why the kept view references are needed for
    // this step.
    tvWxView.setOnClickListener(null);
    tvWxView = null;
    tvCircleView.setOnClickListener(null);
    tvCircleView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}

/*
 * Finds the two share buttons, stores them in ShapePopup's fields and sends both buttons' clicks
 * to the same onViewClicked. That method gets the clicked view so it can tell the buttons apart.
 * The views are also kept here so unbind can remove their click listeners before clearing the
 * fields.
 */
package com.zenneno.benben.pop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenneno.benben.R;

/**
 * Binds the two share buttons of ShapePopup and routes their clicks to onViewClicked.
 */
public class ShapePopup_ViewBinding implements Unbinder {
    private ShapePopup target;

    private View tvCricleView;

    private View tvWxView;

    public ShapePopup_ViewBinding(final ShapePopup target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_wx, "field 'tvWx' and method 'onViewClicked'");
        target.tvWx = Utils.castView(view, R.id.tv_wx, "field 'tvWx'", TextView.class);
        tvWxView = view;
        // ButterKnife's debouncing listener drops clicks that follow one another too quickly, so a
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cricle, "field 'tvCricle' and method 'onViewClicked'");
        target.tvCricle = Utils.castView(view, R.id.tv_cricle, "field 'tvCricle'", TextView.class);
        tvCricleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShapePopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWx = null;
        target.tvCricle = null;

        // Removing the listeners drops their reference to target, so the popup can no longer be
        // reached through these views after unbind.
        tvWxView.setOnClickListener(null);
        tvWxView = null;
        tvCricleView.setOnClickListener(null);
        tvCricleView = null;
    }
}

/*
 * Connects SetPayPwdActivity to its layout. It looks up each @BindView field by id and routes
 * clicks on rl_back to the activity's onClick. unbind undoes both, and it can run only once.
 */
package com.zenneno.benben.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenneno.benben.R;

public class SetPayPwdActivity_ViewBinding implements Unbinder {
    private SetPayPwdActivity target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View rlBackView;

    public SetPayPwdActivity_ViewBinding(SetPayPwdActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public SetPayPwdActivity_ViewBinding(final SetPayPwdActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type. The quoted text
        // names the field in that error.
        target.rvSoftKey = Utils.findRequiredViewAsType(source, R.id.rv_soft_key, "field 'rvSoftKey'", RecyclerView.class);
        target.tvPwd1 = Utils.findRequiredViewAsType(source, R.id.tv_pwd1, "field 'tvPwd1'", TextView.class);
        target.tvPwd2 = Utils.findRequiredViewAsType(source, R.id.tv_pwd2, "field 'tvPwd2'", TextView.class);
        target.tvPwd3 = Utils.findRequiredViewAsType(source, R.id.tv_pwd3, "field 'tvPwd3'", TextView.class);
        target.tvPwd4 = Utils.findRequiredViewAsType(source, R.id.tv_pwd4, "field 'tvPwd4'", TextView.class);
        target.tvPwd5 = Utils.findRequiredViewAsType(source, R.id.tv_pwd5, "field 'tvPwd5'", TextView.class);
        target.tvPwd6 = Utils.findRequiredViewAsType(source, R.id.tv_pwd6, "field 'tvPwd6'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'tvTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
        rlBackView = view;
        // The debouncing listener filters rapid repeated taps before doClick forwards them to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SetPayPwdActivity target = this.target;
        // Clearing target first makes a second unbind call throw here.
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

        // Removing the listener stops the view from keeping a reference to the activity.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
    }
}

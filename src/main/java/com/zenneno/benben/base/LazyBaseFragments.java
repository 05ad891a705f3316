/*
 * Fragment base that defers initData until the first resume while visible, so data loads once per
 * fragment instance rather than once per view creation.
 */
package com.zenneno.benben.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.yundangbao.commoncore.utils.ToastUtils;

import butterknife.ButterKnife;

/**
 * Fragment 基类：bindLayout 给出布局，绑定控件后 initView，第一次显示时 initData
 */
public abstract class LazyBaseFragments extends Fragment {

    protected Activity mContext;
    private boolean mDataLoaded;

    public abstract View bindLayout(LayoutInflater inflater);

    public abstract void initView();

    public abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity; any other context throws
        // ClassCastException here.
        mContext = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = bindLayout(inflater);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fragments hidden by a FragmentTransaction are skipped and load at a later resume where
        // they are not hidden; the flag outlives view recreation, so initData runs at most once.
        if (!mDataLoaded && !isHidden()) {
            mDataLoaded = true;
            initData();
        }
    }

    public void toast(String msg) {
        ToastUtils.show(mContext, msg);
    }

}

/*
 * Fragment that shows a three-column grid of live entries inside a refresh layout with
 * pull-to-refresh and load-more, plus an empty-state layout and a live-count text bound by Butter
 * Knife. newInstance packs a type and a user id into the arguments, and getToType and getUserId
 * read them back. initView first gives the list a GridLayoutManager and an adapter, then installs
 * refresh listeners that change the shared page counter mPage.
 */
package com.zenneno.benben.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenneno.benben.R;
import com.zenneno.benben.base.LazyBaseFragments;
import com.zenneno.benben.ui.adapter.LiveHomePageAdapter;

/**
 * 直播列表（三列网格）
 */
public class LiveHomePageFragment extends LazyBaseFragments {
    @BindView(R.id.rlv_layout)
    RecyclerView rlvLayout;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    @BindView(R.id.srf_layout)
    SmartRefreshLayout srfLayout;
    private LiveHomePageAdapter mLiveHomePageAdapter;
    /**
     * One-based page index: a refresh puts it back to 1 and each load-more adds one, so two
     * load-mores after a refresh leave it at 3.
     */
    private int mPage = 1;
    @BindView(R.id.tv_live_num)
    TextView tvLiveNum;
    private int[] img = {R.mipmap.ic_01, R.mipmap.ic_02, R.mipmap.ic_03, R.mipmap.ic_04, R.mipmap.ic_05, R.mipmap.ic_06, R.mipmap.ic_07,
            R.mipmap.ic_08, R.mipmap.ic_09};

    /**
     * The values go into the arguments Bundle because Android keeps fragment arguments when it
     * recreates the fragment, which it does not do for constructor parameters.
     */
    public static LiveHomePageFragment newInstance(int type,int user_id) {
        LiveHomePageFragment liveFragment = new LiveHomePageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("user_id", user_id);
        liveFragment.setArguments(bundle);
        return liveFragment;
    }

    /**
     * getArguments() returns null when no arguments were set, and a key that is missing reads as
     * 0.
     */
    private int getToType() {
        return getArguments().getInt("type");
    }
    private int getUserId() {
        return getArguments().getInt("user_id");
    }

    @Override
    public View bindLayout(LayoutInflater inflater) {
        // Inflating with a null parent means the root view's layout_ attributes are not applied at
        // this point.
        return inflater.inflate(R.layout.frag_live_home_page, null);
    }

    @Override
    public void initView() {
        initRecyclerView();
        initRefreshLayout();
    }

    private void initRecyclerView() {
        // A span count of 3 puts three items in each row, so seven items fill rows of 3, 3 and 1.
        rlvLayout.setLayoutManager(new GridLayoutManager(mContext, 3));
        mLiveHomePageAdapter = new LiveHomePageAdapter(mContext);
        rlvLayout.setAdapter(mLiveHomePageAdapter);
    }

    private void initRefreshLayout() {
        srfLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
            }
        });
        srfLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPage++;

            }
        });
    }

    @Override
    public void initData() {

    }
}

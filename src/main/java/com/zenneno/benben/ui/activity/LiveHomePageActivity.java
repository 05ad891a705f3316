/*
 * Shows one streamer's home page by placing a LiveHomePageFragment in fl_container, built from the
 * user id of the LiveHomePageBean passed in the intent.
 */
package com.zenneno.benben.ui.activity;

import com.zenneno.benben.R;
import com.zenneno.benben.base.BaseActivity;
import com.zenneno.benben.ui.bean.LiveHomePageBean;
import com.zenneno.benben.ui.fragment.LiveHomePageFragment;

/**
 * 主播主页：extra "model" 是主播的 LiveHomePageBean，页面内容是该主播的 LiveHomePageFragment
 */
public class LiveHomePageActivity extends BaseActivity {
    // 传给 fragment 的列表类型；fragment 目前不区分类型
    private static final int TYPE_LIVE = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_home_page;
    }

    private LiveHomePageBean getLiveHomePage() {
        // Returns null when the intent has no "model" extra. initData calls getUser_id on the
        // result directly, so callers must supply this extra.
        return (LiveHomePageBean) getIntent().getSerializableExtra("model");
    }

    @Override
    protected void initData() {
        initTitle("主页");
        LiveHomePageFragment fragment = LiveHomePageFragment.newInstance(TYPE_LIVE, getLiveHomePage().getUser_id());
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
    }
}

/*
 * Hosts a LookLiveFragment full screen under a transparent status bar, copying two string extras
 * from the intent into the fragment's arguments.
 */
package com.zenneno.benben.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.zenneno.benben.R;
import com.zenneno.benben.base.BaseActivity;
import com.zenneno.benben.ui.fragment.LookLiveFragment;

/**
 * 观看直播：承载 LookLiveFragment，主播 id 和回调 id 从 intent 的同名 extra 传给它
 */
public class LookLiveActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_look_live;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected boolean needStatusBarDarkText() {
        return false;
    }

    @Override
    protected void initData() {
        // 视频铺到状态栏下面，状态栏的高度由 fragment 里的 view_status_bar 让出
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // An extra missing from the intent is put as a null string. The arguments are set before
        // the transaction commits, so they are in place when the fragment is attached.
        Bundle bundle = new Bundle();
        bundle.putString(LookLiveFragment.USER_ID, getIntent().getStringExtra(LookLiveFragment.USER_ID));
        bundle.putString(LookLiveFragment.CALLBACKID, getIntent().getStringExtra(LookLiveFragment.CALLBACKID));
        LookLiveFragment fragment = new LookLiveFragment();
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // Closes the activity on back without calling super.onBackPressed.
        finish();
    }
}

/*
 * Activity base that fixes the startup order: status bar colour and icon tint, then the subclass
 * layout, ButterKnife binding, and last initData, so initData can use bound views. initTitle wires
 * a back button and title when the layout contains them.
 */
package com.zenneno.benben.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.yundangbao.commoncore.utils.ToastUtils;
import com.zenneno.benben.R;

import butterknife.ButterKnife;

/**
 * 页面基类：设置布局、绑定控件，然后 initData
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Activity mContext;

    protected abstract int getLayoutId();

    protected abstract void initData();

    /**
     * 状态栏颜色
     */
    protected int getStatusBarColor() {
        return R.color.white;
    }

    /**
     * 状态栏是否用深色文字
     */
    protected boolean needStatusBarDarkText() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        getWindow().setStatusBarColor(ContextCompat.getColor(this, getStatusBarColor()));
        if (needStatusBarDarkText()) {
            // The light-status-bar flag gives dark icons on the default white bar; it replaces all
            // other system UI visibility flags rather than adding to them.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        initData();
    }

    /**
     * 标题栏：返回、标题
     */
    protected void initTitle(String title) {
        // Both views are optional; layouts without them simply skip that step.
        View back = findViewById(R.id.rl_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        TextView centerTitle = findViewById(R.id.center_title);
        if (centerTitle != null) {
            centerTitle.setText(title);
        }
    }

    public void toast(String msg) {
        ToastUtils.show(mContext, msg);
    }

}

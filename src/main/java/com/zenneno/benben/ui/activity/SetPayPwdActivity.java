/*
 * Handles the first entry of a six-digit pay password on a twelve-key soft keypad. Key taps edit
 * the pwd list, and updatePwd then shows one indicator view per entered digit. At six digits the
 * joined string is passed to SetPayPwdTwoActivity. This screen stays open and listens on RxBus for
 * the "set_pwd" tag, which the second screen posts after the server accepts the password, and
 * finishes when it arrives.
 */
package com.zenneno.benben.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.zenneno.benben.R;
import com.zenneno.benben.base.BaseActivity;
import com.zenneno.benben.bean.SoftKeyPwd;
import com.zenneno.benben.ui.adapter.PwdAdapter;

import java.util.ArrayList;
import java.util.List;

public class SetPayPwdActivity extends BaseActivity {


    @BindView(R.id.rv_soft_key)
    RecyclerView rvSoftKey;
    @BindView(R.id.tv_pwd1)
    TextView tvPwd1;
    @BindView(R.id.tv_pwd2)
    TextView tvPwd2;
    @BindView(R.id.tv_pwd3)
    TextView tvPwd3;
    @BindView(R.id.tv_pwd4)
    TextView tvPwd4;
    @BindView(R.id.tv_pwd5)
    TextView tvPwd5;
    @BindView(R.id.tv_pwd6)
    TextView tvPwd6;
    @BindView(R.id.center_title)
    TextView tvTitle;

    private PwdAdapter pwdAdapter;
    /**
     * pwd holds single-digit strings in entry order and never grows past six. pwdViewList holds
     * the six indicators by position.
     */
    private List<String> pwd = new ArrayList<>();
    private List<View> pwdViewList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_pay_pwd;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxBus.get().register(this);
        initRecyclerView();
        initPwdView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    private void initPwdView() {
        pwdViewList.add(tvPwd1);
        pwdViewList.add(tvPwd2);
        pwdViewList.add(tvPwd3);
        pwdViewList.add(tvPwd4);
        pwdViewList.add(tvPwd5);
        pwdViewList.add(tvPwd6);

        for (int i = 0; i < pwdViewList.size(); i++) {
            pwdViewList.get(i).setVisibility(View.GONE);
        }
    }

    private void initRecyclerView() {
        pwdAdapter = new PwdAdapter();
        rvSoftKey.setLayoutManager(new GridLayoutManager(this, 3));
        rvSoftKey.setAdapter(pwdAdapter);

        // Builds the keys in grid order. Positions 0–8 are digits 1–9 (type 1), 9 is the clear key
        // (type 2), 10 is digit 0 (type 1) and 11 is the delete key (type 3), giving rows 1-2-3,
        // 4-5-6, 7-8-9 and clear-0-delete.
        for (int i = 0; i < 12; i++) {
            if (i < 9) {
                pwdAdapter.addData(new SoftKeyPwd(1, (i + 1) + ""));
            }
            if (i == 9) {
                pwdAdapter.addData(new SoftKeyPwd(2, ""));
            }
            if (i == 10) {
                pwdAdapter.addData(new SoftKeyPwd(1, 0 + ""));
            }
            if (i == 11) {
                pwdAdapter.addData(new SoftKeyPwd(3, ""));
            }
        }
        pwdAdapter.notifyDataSetChanged();

        pwdAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A digit is added only below six entries. Clear empties pwd, and delete drops the
                // last entry and does nothing on an empty list. For example, after "1","2" a
                // delete leaves "1" and a clear leaves nothing. Every tap that gets past the first
                // check redraws through updatePwd.
                if (pwdAdapter.getItem(position).getType() == 1 && pwd.size() == 6) {
                    return;
                }
                if (pwdAdapter.getItem(position).getType() == 1 && pwd.size() < 6) {
                    pwd.add(pwdAdapter.getItem(position).getNum());
                }
                if (pwdAdapter.getItem(position).getType() == 2) {
                    pwd.clear();
                }
                if (pwdAdapter.getItem(position).getType() == 3 && pwd.size() > 0) {
                    pwd.remove(pwd.size() - 1);
                }

                updatePwd();
            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SetPayPwdActivity.class);
        context.startActivity(intent);
    }

    private void updatePwd() {
        // Hides all indicators and then shows the first pwd.size() of them, so three digits show
        // indicators one to three.
        for (int i = 0; i < pwdViewList.size(); i++) {
            pwdViewList.get(i).setVisibility(View.GONE);
        }
        for (int i = 0; i < pwd.size(); i++) {
            pwdViewList.get(i).setVisibility(View.VISIBLE);
        }

        // On the sixth digit the entries are joined, e.g. "1","2","3","4","5","6" gives "123456".
        // A digit tapped at six returns before updatePwd, so extra taps do not start the next screen again.
        if (pwd.size() == 6) {
            String pwd2 = "";
            for (int i = 0; i < pwd.size(); i++) {
                pwd2 += pwd.get(i);
            }
            SetPayPwdTwoActivity.start(this, pwd2);
        }
    }

    /**
     * Runs on the main thread for the "set_pwd" tag and ignores the payload. It receives events
     * only between register in onCreate and unregister in onDestroy.
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("set_pwd")
            })
    public void setPwdSuccess(String payload) {
        finish();
    }


    @OnClick({R.id.rl_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }
}

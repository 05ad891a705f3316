/*
 * Handles the confirmation step of the pay password. It uses the same twelve-key layout, tap rules
 * and indicators as SetPayPwdActivity. At six digits, updatePwd compares the entry with the "pwd"
 * extra from the first screen. A match is posted to SET_PAY_PASSWORD, and on success the "set_pwd"
 * RxBus event closes the first screen before this one finishes. A mismatch shows a toast and keeps
 * the six digits.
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
import com.zenneno.benben.R;
import com.zenneno.benben.api.NetUrlUtils;
import com.zenneno.benben.base.BaseActivity;
import com.zenneno.benben.bean.SoftKeyPwd;
import com.zenneno.benben.http.BaseOkHttpClient;
import com.zenneno.benben.http.StringCallBack;
import com.zenneno.benben.ui.adapter.PwdAdapter;
import com.yundangbao.commoncore.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SetPayPwdTwoActivity extends BaseActivity {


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
    private List<String> pwd = new ArrayList<>();
    private List<View> pwdViewList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_pay_pwd_two;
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
                // At six digits further digit taps are ignored. After a mismatch the user must
                // delete or clear, and the comparison runs again on reaching six.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * The first screen supplies its joined digits here, and getPwd reads them back from the same
     * "pwd" key.
     */
    public static void start(Context context, String pwd) {
        Intent intent = new Intent(context, SetPayPwdTwoActivity.class);
        intent.putExtra("pwd", pwd);
        context.startActivity(intent);
    }

    private String getPwd() {
        return getIntent().getStringExtra("pwd");
    }

    private void updatePwd() {
        for (int i = 0; i < pwdViewList.size(); i++) {
            pwdViewList.get(i).setVisibility(View.GONE);
        }
        for (int i = 0; i < pwd.size(); i++) {
            pwdViewList.get(i).setVisibility(View.VISIBLE);
        }

        // For example, a first entry "123456" and a confirmation "123465" give the mismatch toast,
        // while "123456" twice goes on to setPwd.
        if (pwd.size() == 6) {
            String pwd2 = "";
            for (int i = 0; i < pwd.size(); i++) {
                pwd2 += pwd.get(i);
            }

            if (!getPwd().equals(pwd2)) {
                ToastUtils.show(getApplicationContext(), "两次输入密码不一致");
            } else {
                setPwd(pwd2);
            }

        }
    }


    @OnClick({R.id.rl_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    private void setPwd(String pwd) {
        // Sends the six digits as the "set_pay_password" post parameter. On success it posts
        // "set_pwd" with the string "null", so SetPayPwdActivity finishes too, and then closes
        // this screen. On error or network failure it shows a toast and stays, with the digits
        // still entered.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SET_PAY_PASSWORD)
                .addParam("set_pay_password", "" + pwd)
                .post()
                .build()
                .enqueue(mContext, new StringCallBack() {
                    @Override
                    public void onSuccess(String code, String result, String msg) {
                        RxBus.get().post("set_pwd", "null");
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        toast("网络异常，请稍后再试...");
                    }
                });
    }

}

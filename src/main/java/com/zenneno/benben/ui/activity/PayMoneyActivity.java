/*
 * Lets the user pick a top-up amount from a grid and a payment method from a popup, then creates
 * an order on the server and hands it to Alipay or WeChat. initData fills the grid from the
 * pay_money string array, registers a local broadcast receiver and points the popup's listener at
 * this screen. Choosing a method in the popup sets mPayType and calls onPay at once. onPay reads
 * the selected amount and enqueues the order request, and the response is routed by mPayType. The
 * Alipay result and the WeChat broadcast both come back to mHandler, as messages 1 and 2.
 */
package com.zenneno.benben.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zenneno.benben.MyApplication;
import com.zenneno.benben.R;
import com.zenneno.benben.adapter.AFinalRecyclerViewAdapter;
import com.zenneno.benben.api.NetUrlUtils;
import com.zenneno.benben.base.BaseActivity;
import com.zenneno.benben.http.BaseOkHttpClient;
import com.zenneno.benben.http.StringCallBack;
import com.zenneno.benben.pop.PayMoneyPopup;
import com.zenneno.benben.ui.adapter.PayMoneyAdapter;
import com.zenneno.benben.ui.bean.PayMoneyBean;
import com.zenneno.benben.ui.bean.WeiChatPayInfo;
import com.yundangbao.commoncore.utils.JSONUtils;
import com.yundangbao.commoncore.utils.LogUtils;
import com.yundangbao.commoncore.utils.StringUtils;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PayMoneyActivity extends BaseActivity implements AFinalRecyclerViewAdapter.OnItemClickListener<PayMoneyBean>, PayMoneyPopup.OnPayMoneyListener {

    @BindView(R.id.rlv_layout)
    RecyclerView rlvLayout;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.llyt_root)
    LinearLayout llytRoot;
    @BindView(R.id.view_line)
    View viewLine;
    private PayMoneyAdapter mPayMoneyAdapter;

    /**
     * Set to "al" or "wx" by onPayTypeClick, and read again inside the success callback to choose
     * a branch, so a change between request and response would send the response down the other
     * branch.
     */
    private String mPayType = "al";//默认支付宝

    /**
     * The current balance comes from the "money" extra. If the extra is missing, this returns null
     * and initData shows the text "null".
     */
    private String getMoney() {
        return getIntent().getStringExtra("money");
    }

    /**
     * Set only by registerReceiver, and onDestroy passes this same instance to unregisterReceiver.
     */
    private WeiChatPayReceiver weiChatPayReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_money;
    }

    @Override
    protected boolean needStatusBarDarkText() {
        return true;
    }

    @Override
    protected void initData() {
        initTitle("播币充值");
        viewLine.setVisibility(View.VISIBLE);
        tvBalance.setText(getMoney() + "");
        registerReceiver();
        initRecyclerView();
        // The popup is fetched through getInstance(mContext) each time. Its listener is pointed at
        // this screen here, and onDestroy calls the popup's onDestroy on the same instance.
        PayMoneyPopup.getInstance(mContext).initPopWindow();
        PayMoneyPopup.getInstance(mContext).setOnPayMoneyListener(this);
    }

    private void initRecyclerView() {
        // Three columns, so the amounts from the string array fill rows of three in array order.
        rlvLayout.setLayoutManager(new GridLayoutManager(mContext, 3));
        mPayMoneyAdapter = new PayMoneyAdapter(mContext);
        // One bean per array entry. None starts selected, so onPay shows the select-an-amount
        // toast until the user taps a cell.
        for (String money : getResources().getStringArray(R.array.pay_money)) {
            PayMoneyBean bean = new PayMoneyBean();
            bean.setMoney(money);
            mPayMoneyAdapter.getList().add(bean);
        }
        rlvLayout.setAdapter(mPayMoneyAdapter);

        mPayMoneyAdapter.setOnItemClickListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Created on the main thread and tied to its looper. It takes message 1 from the Alipay worker
     * thread, whose obj is the Map returned by payV2, and message 2 from WeiChatPayReceiver, which
     * carries no object.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    Map<String, String> payResult = (Map<String, String>) msg.obj;
                    String resultStatus = payResult.get("resultStatus");
                    resultStatus.equals("9000");
                    break;
                case 2:
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    break;
            }
        }
    };

    /**
     * Shows the payment-method popup against the root layout. The choice comes back through
     * onPayTypeClick.
     */
    @OnClick(R.id.tv_btn_right_only_word)
    public void onViewClicked() {
        PayMoneyPopup.getInstance(mContext).showPopWindow(llytRoot);
    }

    @Override
    public void onItemClick(View view, int position, PayMoneyBean model) {
        // Clears the flag on every bean and then sets it on the tapped one, so at most one bean is
        // selected. For example, tapping the third cell after the first leaves only the third
        // selected. The whole adapter is refreshed because any cell may have changed.
        List<PayMoneyBean> list = mPayMoneyAdapter.getList();
        for (int i = 0; i < list.size(); i++)
            list.get(i).setSelect(false);
        model.setSelect(true);
        mPayMoneyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemLongClick(View view, int position, PayMoneyBean model) {

    }

    @Override
    public void onPayTypeClick(int type) {
        // Only type 1 picks Alipay, and every other value falls to WeChat. onPay runs right away,
        // so choosing a method also submits the order.
        if (type == 1) {
            mPayType = "al";
        } else {
            mPayType = "wx";
        }
        onPay();
    }

    /**
     * 支付
     */
    private void onPay() {
        // Returns early when the array gave no beans.
        List<PayMoneyBean> list = mPayMoneyAdapter.getList();
        if (list != null && list.size() == 0) {
            toast("请选择充值金额");
            return;
        }
        String money = "";
        // Keeps the amount of the last selected bean. Because onItemClick leaves at most one
        // selected, that is the tapped amount. No selection, or a blank amount, gives an empty
        // string and the same toast.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                money = list.get(i).getMoney();
            }
        }
        if (StringUtils.isEmpty(money)) {
            toast("请选择充值金额");
            return;
        }
        // Sends the amount under the form key "monery" and the method under "type".
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.LIVE_ADDPRDER)
                .addParam("monery", money)
                .addParam("type", mPayType)//这里两个参数
                .form()
                .post().build()
                .enqueue(mContext, new StringCallBack() {
                    @Override
                    public void onSuccess(String code, String result, String msg) {
                        // The order is in result (data); when it is not valid JSON, msg is shown
                        // to the user.
                        if (!JSONUtils.isJSONValid(result)) {
                            toast(msg);
                            return;
                        }
                        // Alipay gets the raw result string as its order info. For WeChat the
                        // string is parsed into WeiChatPayInfo, and a null parse result stops
                        // silently.
                        if ("al".equals(mPayType)) {
                            toast(msg);
                            aliPay(result);
                        } else if ("wx".equals(mPayType)) {
                            WeiChatPayInfo info = JSONUtils.jsonString2Bean(result, WeiChatPayInfo.class);
                            if (info != null)
                                weiChatPay(info);
                        }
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

    /***
     * 支付宝支付
     */
    private void aliPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow returns, so it runs on a new thread. Its
                // result map goes to mHandler as message 1, which moves handling back to the main
                // thread.
                mHandler.obtainMessage(1, new PayTask(PayMoneyActivity.this).payV2(orderInfo, true)).sendToTarget();
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     */
    private void weiChatPay(WeiChatPayInfo weiChatPayInfo) {
        // Copies the server's fields into the request, with a fixed packageValue and the timestamp
        // turned into a string. If the application has no API object, nothing is sent and the user
        // sees no message. The boolean from sendReq is only logged.
        IWXAPI weiChartApi = ((MyApplication) getApplication()).getWeiChartApi();
        PayReq request = new PayReq();
        request.appId = weiChatPayInfo.getAppid();
        request.partnerId = weiChatPayInfo.getPartnerid();
        request.prepayId = weiChatPayInfo.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = weiChatPayInfo.getNoncestr();
        request.timeStamp = weiChatPayInfo.getTimestamp() + "";
        request.sign = weiChatPayInfo.getSign();
        if (weiChartApi != null) {
            //向微信发起支付
            boolean result = weiChartApi.sendReq(request);
            LogUtils.e("TAG", result + "");
        }
    }

    public void registerReceiver() {
        // Get an instance of this class to interact with the local broadcast manager
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        // Only broadcasts sent through LocalBroadcastManager in this process with this exact
        // action reach the receiver.
        filter.addAction("com.yundangbao.zhongben.WEICHATPAY");
        // Instantiate the BroadcastReceiver subclass.
        weiChatPayReceiver = new WeiChatPayReceiver();
        // Register this BroadcastReceiver for the filtered action
        localBroadcastManager.registerReceiver(weiChatPayReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in initData and releases the popup instance that
        // getInstance(mContext) returns.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(weiChatPayReceiver);
        PayMoneyPopup.getInstance(mContext).onDestroy();
    }

    /**
     * Treats every broadcast with the filtered action as a finished WeChat payment. It does not
     * read the intent's extras and only posts message 2.
     */
    public class WeiChatPayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.e("TAG", "微信支付成功");
            mHandler.sendEmptyMessage(2);
        }
    }

}

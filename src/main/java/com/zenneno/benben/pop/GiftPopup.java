/*
 * Shows a bottom popup that lists gifts from the server and lets the user send one or go and top
 * up. initPopWindow binds the views, builds the PopupWindow and starts the gift request. When the
 * request succeeds, the gifts are split into grid pages inside a ViewPager, with one dot per page.
 * The send button checks the selected gift against the balance stored by setMoney. It then either
 * reports the gift to OnGiftListener or offers to top up, and topping up sends a callback to the
 * web view and finishes the Activity. onDestroy clears the selections and the singleton so the
 * next getInstance builds a fresh popup.
 */
package com.zenneno.benben.pop;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenneno.benben.PGPlugintest;
import com.zenneno.benben.R;
import com.zenneno.benben.api.NetUrlUtils;
import com.zenneno.benben.dialog.CommonDialog;
import com.zenneno.benben.http.BaseOkHttpClient;
import com.zenneno.benben.http.StringCallBack;
import com.zenneno.benben.pop.adapter.GiftAdapter;
import com.zenneno.benben.pop.bean.GiftBean;
import com.yundangbao.commoncore.utils.JSONUtils;
import com.yundangbao.commoncore.utils.StringUtils;
import com.yundangbao.commoncore.utils.ToastUtils;

import io.dcloud.common.util.JSUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;

public class GiftPopup {
    @BindView(R.id.vp_live_gift)
    ViewPager vpLiveGift;
    @BindView(R.id.ll_dot)
    LinearLayout llDot;
    @BindView(R.id.tv_live_balance)
    TextView tvLiveBalance;
    @BindView(R.id.tv_live_pay)
    TextView tvLivePay;
    @BindView(R.id.tv_live_gift_send)
    TextView tvLiveGiftSend;
    @BindView(R.id.rllt_bottom)
    RelativeLayout rlltBottom;
    /**
     * The balance is kept as the text passed to setMoney and is only turned into a number by
     * Double.parseDouble when the send button compares it with a gift price.
     */
    private String mMoney = "0";
    private static GiftPopup mInstance;
    private Activity mContext;
    private PopupWindow mPopupWindow;
    private GiftBean giftBean;
    private OnGiftListener mOnGiftListener;
    /**
     * Number of grid pages, which is also the number of dots; it stays 0 until a non-empty gift
     * list arrives.
     */
    private int pageCount;
    /**
     * Position of the dot that is currently highlighted, so onPageSelected knows which dot to
     * switch back to normal.
     */
    private int curIndex = 0;
    /**
     * Holds one adapter per page. This same list object is handed to every GiftAdapter, so each
     * adapter can see the adapters added after it. onDestroy walks this list to reset the
     * selections.
     */
    private List<GiftAdapter> mPageAdapters = new ArrayList<>();

    public void setOnGiftListener(OnGiftListener onGiftListener) {
        mOnGiftListener = onGiftListener;
    }

    public GiftPopup(Activity context) {
        mContext = context;
    }

    /**
     * Only the first Activity passed is kept, so a later call with a different Activity gets the
     * old context until onDestroy clears the instance.
     */
    public static synchronized GiftPopup getInstance(Activity context) {
        if (mInstance == null) {
            mInstance = new GiftPopup(context);
        }
        return mInstance;
    }

    /**
     * Must run before setMoney and showPopWindow, because those methods use the bound views and
     * mPopupWindow that are only set here.
     */
    public void initPopWindow() {
        View popupView = mContext.getLayoutInflater().inflate(R.layout.pop_live_gift, null);
        // Fills the @BindView fields from the inflated layout; the listeners below need tvLivePay
        // and tvLiveGiftSend to be non-null.
        ButterKnife.bind(this, popupView);

        tvLivePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pay button sends a two-element array to the callback id held by
                // PGPlugintest. It waits 600 ms, then closes the popup and finishes the hosting
                // Activity.
                JSONArray array = new JSONArray();
                array.put(1);
                array.put(2);
                JSUtil.execCallback(PGPlugintest.mWebview, PGPlugintest.mCallBackID, array, JSUtil.OK, false);
                try {
                    Thread.sleep(600);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mPopupWindow.dismiss();
                mContext.finish();
            }
        });
        tvLiveGiftSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If several gifts are flagged selected, the last one in the list wins; before the
                // gift list has loaded (or when it failed) there is nothing to choose.
                GiftBean.DataBean selectedGift = null;
                for (int i = 0; giftBean != null && i < giftBean.getData().size(); i++) {
                    if (giftBean.getData().get(i).isSelected()) {
                        selectedGift = giftBean.getData().get(i);
                    }
                }
                if (selectedGift == null) {
                    ToastUtils.show(mContext, "请选择礼物");
                    return;
                }
                // Both values must parse as numbers, otherwise parseDouble throws
                // NumberFormatException. For example, a balance of "5" and a price of "10" gives 5
                // < 10, so the top-up dialog opens instead of sending.
                if (Double.parseDouble(mMoney) < Double.parseDouble(selectedGift.getMoney())) {
                    CommonDialog dialog = new CommonDialog(mContext);
                    // The positive button repeats the pay button's path: web view callback, wait,
                    // then close the dialog and popup and finish the Activity. The negative button
                    // only closes the dialog.
                    dialog.setMessage("播币不足，快去充值").setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            JSONArray array = new JSONArray();
                            array.put(1);
                            array.put(2);
                            JSUtil.execCallback(PGPlugintest.mWebview, PGPlugintest.mCallBackID, array, JSUtil.OK, false);
                            try {
                                Thread.sleep(600);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            dialog.dismiss();
                            mPopupWindow.dismiss();
                            mContext.finish();
                        }

                        @Override
                        public void onNegativeClick() {
                            dialog.dismiss();
                        }
                    }).show();
                    return;
                }
                // When the balance is enough, the gift goes to the listener and the popup stays
                // open.
                if (mOnGiftListener != null) {
                    mOnGiftListener.onGiftSend(selectedGift);
                }
            }
        });

        // Full screen width, with the height taken from the layout's content.
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);  //设置popupwindow获取焦点
        mPopupWindow.setOutsideTouchable(true);//点击外部popupwindow消失
        // Puts back the full window alpha that showPopWindow lowered to 0.7, however the popup was
        // closed.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Window window = mContext.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = 1f;
                window.setAttributes(params);
            }
        });
        // The request is asynchronous, so the pager and dots fill in some time after initPopWindow
        // returns.
        getGiftData();
    }

    /**
     * 礼物列表：每页 GiftAdapter.PAGE_SIZE 个礼物放一个 RecyclerView，页数即小圆点数
     */
    private void getGiftData() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.LIVE_GIFT_LIST)
                .get().build().enqueueNoDialog(mContext, new StringCallBack() {
            @Override
            public void onSuccess(String code, String result, String msg) {
                GiftBean response = JSONUtils.jsonString2Bean(result, GiftBean.class);
                // A body that fails to parse or has an empty list leaves giftBean as it was, and
                // no pages or dots are built.
                if (response == null || response.getData() == null || response.getData().isEmpty()) {
                    return;
                }
                giftBean = response;
                List<GiftBean.DataBean> gifts = giftBean.getData();
                // Ceiling division. For example, if PAGE_SIZE were 8, then 17 gifts give (17 + 7)
                // / 8 = 3 pages, with 8, 8 and 1 gifts.
                pageCount = (gifts.size() + GiftAdapter.PAGE_SIZE - 1) / GiftAdapter.PAGE_SIZE;
                final List<View> pageViews = new ArrayList<>();
                for (int i = 0; i < pageCount; i++) {
                    // Each page works on a subList view of the same gift beans. Selection flags
                    // set through a page adapter therefore live on the objects the send button
                    // scans in giftBean.
                    GiftAdapter adapter = new GiftAdapter(mContext, gifts.subList(i * GiftAdapter.PAGE_SIZE,
                            Math.min(gifts.size(), (i + 1) * GiftAdapter.PAGE_SIZE)), mPageAdapters);
                    mPageAdapters.add(adapter);
                    RecyclerView page = new RecyclerView(mContext);
                    page.setLayoutManager(new GridLayoutManager(mContext, GiftAdapter.SPAN_COUNT));
                    page.setAdapter(adapter);
                    pageViews.add(page);
                }
                // The page views are built in advance, so instantiateItem only attaches the stored
                // view and returns it as its own key. That is why isViewFromObject can compare by
                // identity.
                vpLiveGift.setAdapter(new PagerAdapter() {
                    @Override
                    public int getCount() {
                        return pageViews.size();
                    }

                    @Override
                    public boolean isViewFromObject(View view, Object object) {
                        return view == object;
                    }

                    @Override
                    public Object instantiateItem(ViewGroup container, int position) {
                        container.addView(pageViews.get(position));
                        return pageViews.get(position);
                    }

                    @Override
                    public void destroyItem(ViewGroup container, int position, Object object) {
                        container.removeView((View) object);
                    }
                });
                // Dots are added only after pageCount is known, so there is one dot per page.
                setOvalLayout();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(mContext, msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
            }
        });
    }

    /**
     * Needs pageCount of at least 1, because it highlights child 0 straight away. It is only
     * called after the non-empty check in onSuccess.
     */
    public void setOvalLayout() {
        //填入小圆点
        for (int i = 0; i < pageCount; i++) {
            View dot = LayoutInflater.from(mContext).inflate(R.layout.pop_live_gift_dot, null);
            llDot.addView(dot);
        }
        //设置第一张图片下的小圆点被选中
        llDot.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
        //监听小圆点
        vpLiveGift.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves the highlight from the previous page to the new one. A swipe from page 0
                // to 1 resets dot 0, selects dot 1 and sets curIndex to 1.
                llDot.getChildAt(curIndex).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_normal);
                llDot.getChildAt(position).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
                curIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * Dims the Activity window to 70% alpha while the popup shows; the dismiss listener restores
     * it.
     */
    public void showPopWindow(View view) {
        Window window = mContext.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 0.7f;
        window.setAttributes(params);
        mPopupWindow.setAnimationStyle(R.style.BottomDialog);
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Empty or exactly "0" shows the pay button and stores "0". Any other text hides it and is
     * stored as given, so "12.5" shows "播币：12.5". "0.0" also lands in the else branch and hides
     * the pay button.
     */
    public void setMoney(String money) {
        if (StringUtils.isEmpty(money) || "0".equals(money)) {
            tvLivePay.setVisibility(View.VISIBLE);
            tvLiveBalance.setText("播币：0");
            mMoney = "0";
        } else {
            tvLivePay.setVisibility(View.GONE);
            tvLiveBalance.setText("播币：" + money);
            mMoney = money;
        }
    }

    /**
     * Closes the popup if it is still showing, clears selections in every adapter so the beans
     * start unselected next time, then drops the singleton so the next getInstance builds a new popup.
     */
    public void onDestroy() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
        // Resets the paging state so a later load counts pages and the highlighted dot from zero.
        pageCount = 0;
        curIndex = 0;
        for (int i = 0; i < mPageAdapters.size(); i++) {
            List<GiftBean.DataBean> list = mPageAdapters.get(i).getList();
            for (int j = 0; j < list.size(); j++) {
                list.get(j).setSelected(false);
            }
            mPageAdapters.get(i).notifyDataSetChanged();
        }
        mPageAdapters.clear();
        mInstance = null;
    }

    /**
     * Callbacks for the host. The send button calls onGiftSend with the selected bean.
     */
    public interface OnGiftListener {
        void onGiftSend(GiftBean.DataBean dataBean);

        void onGiftPay(String money);
    }
}

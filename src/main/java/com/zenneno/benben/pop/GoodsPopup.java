/*
 * Shows a singleton bottom popup that lists the goods of a live stream. Tapping a goods item
 * reports it to the web view and leaves the Activity. Call getInstance, then initPopWindow, then
 * the two setters, then getLiveGoodsData, then showPopWindow. getLiveGoodsData uses the adapter
 * and the no-data view created in initPopWindow. The tap payload reads mUserId and mStream at
 * click time, so they must be set before the user taps. onDestroy closes the popup and clears the
 * singleton.
 */
package com.zenneno.benben.pop;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenneno.benben.PGPlugintest;
import com.zenneno.benben.R;
import com.zenneno.benben.adapter.AFinalRecyclerViewAdapter;
import com.zenneno.benben.api.NetUrlUtils;
import com.zenneno.benben.http.BaseOkHttpClient;
import com.zenneno.benben.http.StringCallBack;
import com.zenneno.benben.pop.adapter.GoodsAdapter;
import com.zenneno.benben.pop.bean.GoodsBean;
import com.yundangbao.commoncore.utils.JSONUtils;

import io.dcloud.common.util.JSUtil;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONArray;

public class GoodsPopup {
    @BindView(R.id.rlv_layout)
    RecyclerView rlvLayout;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    private static GoodsPopup mInstance;
    private PopupWindow mPopupWindow;
    private Activity mContext;
    private GoodsAdapter mGoodsAdapter;
    /**
     * Used only in the tap payload; getLiveGoodsData takes its stream as a separate argument.
     */
    private String mStream;
    private String mUserId;

    public void setmUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    public void setmStream(String mStream) {
        this.mStream = mStream;
    }

    public GoodsPopup(Activity context) {
        mContext = context;
    }

    /**
     * Only the first Activity passed is kept until onDestroy clears the instance.
     */
    public static synchronized GoodsPopup getInstance(Activity context) {
        if (mInstance == null) {
            mInstance = new GoodsPopup(context);
        }
        return mInstance;
    }

    /**
     * Binds the list and no-data views, wires the adapter and its tap handler, and builds the
     * PopupWindow that showPopWindow and onDestroy use.
     */
    public void initPopWindow() {
        View popupView = mContext.getLayoutInflater().inflate(R.layout.pop_live_goods, null);
        ButterKnife.bind(this, popupView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rlvLayout.setLayoutManager(linearLayoutManager);
        mGoodsAdapter = new GoodsAdapter(mContext);
        rlvLayout.setAdapter(mGoodsAdapter);
        mGoodsAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<GoodsBean.DataBean>() {
            @Override
            public void onItemClick(View view, int position, GoodsBean.DataBean model) {
                // The array always has five elements in this order: 2, the goods id, mUserId,
                // mStream, 2. A setter that was never called puts null in its slot.
                JSONArray array = new JSONArray();
                array.put(2);
                array.put(model.getLives_goods_id());
                array.put(mUserId);
                array.put(mStream);
                array.put(2);
                JSUtil.execCallback(PGPlugintest.mWebview, PGPlugintest.mCallBackID, array, JSUtil.OK, false);
                // Closes the popup, then finishes the Activity 500 ms later without blocking the
                // UI thread.
                mPopupWindow.dismiss();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mContext.finish();
                    }
                }, 500);
            }

            @Override
            public void onItemLongClick(View view, int position, GoodsBean.DataBean model) {

            }
        });
        // Full screen width, with the height taken from the layout's content.
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);  //设置popupwindow获取焦点
        mPopupWindow.setOutsideTouchable(true);//点击外部popupwindow消失
        // Puts back the full window alpha that showPopWindow lowered to 0.7.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Window window = mContext.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = 1f;
                window.setAttributes(params);
            }
        });
    }

    /**
     * Sends the stream as a request parameter. The list and the no-data view are updated only when
     * the response arrives.
     */
    public void getLiveGoodsData(String stream) {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.LIVE_GOODS_LIST)
                .addParam("stream", stream)
                .form().get().build().enqueue(mContext, new StringCallBack() {
            @Override
            public void onSuccess(String code, String result, String msg) {
                GoodsBean response = JSONUtils.jsonString2Bean(result, GoodsBean.class);
                // The list is shown whenever the body parses; an empty list shows the no-data view.
                if (response != null) {
                    // An empty list shows the no-data view, and the adapter still receives the
                    // empty list, which clears any earlier items.
                    llytNoData.setVisibility(response.getData() == null || response.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    mGoodsAdapter.refreshList(response.getData());
                } else {
                    llytNoData.setVisibility(View.VISIBLE);
                }
            }

            // Server errors and network failures both only show the no-data view and leave the
            // adapter's current items in place.
            @Override
            public void onError(int errorCode, String data) {
                llytNoData.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                llytNoData.setVisibility(View.VISIBLE);
            }
        });
    }

    public void showPopWindow(View view) {
        // Does nothing when called before initPopWindow or after onDestroy.
        if (mPopupWindow == null) return;
        Window window = mContext.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 0.7f;
        window.setAttributes(params);
        mPopupWindow.setAnimationStyle(R.style.BottomDialog);
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public void onDestroy() {
        // Closes the popup if it is still showing and drops the references so the next
        // getInstance starts fresh.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
        mPopupWindow = null;
        mInstance = null;
    }
}

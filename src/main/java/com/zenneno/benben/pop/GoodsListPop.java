/*
 * Shows a bottom popup with a vertical list of goods. In the default mode, tapping a goods item
 * sends a JSON object with type "2" and the goods id to the web view callback held by
 * PGPlugintest. It then dismisses the popup and finishes the Activity passed in, which must
 * therefore be an Activity. When mType is 1 the list only displays. showGoodsInfo supplies the
 * items after construction.
 */
package com.zenneno.benben.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fondesa.recyclerviewdivider.DividerBuilder;
import com.zenneno.benben.PGPlugintest;
import com.zenneno.benben.R;
import com.zenneno.benben.adapter.GoodsAdapter;
import com.zenneno.benben.bean.GoodsBean;
import com.yundangbao.commoncore.utils.DensityUtil;
import com.yundangbao.commoncore.utils.ToastUtils;

import io.dcloud.common.util.JSUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

public class GoodsListPop extends BasePopupWindow {

    private Context context;

    public GoodsListPop(Context context) {
        super(context);
        this.context = context;
        // The content view has to be set before mInitView, because findViewById looks inside it.
        setContentView(createPopupById(R.layout.pop_goods_list));
        mInitView();
        setPopupGravity(Gravity.BOTTOM);
    }

    /**
     * A value of 1 makes item taps do nothing; the default 0 enables the callback-and-finish path.
     */
    private int mType = 0;

    public void setmType(int mType) {
        this.mType = mType;
    }

    RecyclerView rvGoods;
    GoodsAdapter goodsAdapter;
    onPopClickListener listener;

    public void setListener(onPopClickListener listener) {
        this.listener = listener;
    }

    private void mInitView() {

        rvGoods = findViewById(R.id.rv_goods);
        goodsAdapter = new GoodsAdapter();
        rvGoods.setLayoutManager(new LinearLayoutManager(getContext()));
        rvGoods.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (mType == 1) {
                    return;
                }

                Log.e("szy", "onItemClick");
                // A position with no item gives null, which is reported with a toast rather than
                // sending an empty id.
                GoodsBean goodsBean = (GoodsBean) adapter.getItem(position);
                if (goodsBean == null) {
                    ToastUtils.show(getContext(), "商品信息错误");
                    return;
                }
                Log.e("szy", "Goods_id()=" + goodsBean.getGoods_id());

                JSONObject callbackData = new JSONObject();
                try {
                    callbackData.put("type", "2");
                    // The id is turned into a string by concatenation, so the web side receives it
                    // as text.
                    callbackData.put("id", goodsBean.getGoods_id() + "");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JSUtil.execCallback(PGPlugintest.mWebview, PGPlugintest.mCallBackID, callbackData.toString(), JSUtil.OK, true);
                dismiss();
                ((Activity) context).finish();
            }
        });
        // Draws 12 dp white gaps above the first item, between items and below the last one.
        new DividerBuilder(getContext())
                .showFirstDivider()
                .showLastDivider()
                .color(Color.parseColor("#ffffff"))
                .size(DensityUtil.dip2px(getContext(), 12))
                .build()
                .addTo(rvGoods);

    }

    /**
     * Replaces the adapter's data with the given list.
     */
    public void showGoodsInfo(List<GoodsBean> goodsBeanList) {
        goodsAdapter.setNewInstance(goodsBeanList);
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.pop_goods_list);
    }

    public interface onPopClickListener {
        public void onItemClick(GoodsBean goodsBean);
    }
}

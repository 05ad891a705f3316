/*
 * Shows a full-screen share sheet with two targets. A tap on either target closes the sheet,
 * reports the choice to an onShareCallBack and passes the current ShareInfoBean to
 * CommonShareUtils. The bean starts as an empty instance and can be replaced through
 * setShareInfoBean before a tap.
 */
package com.zenneno.benben.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenneno.benben.R;
import com.zenneno.benben.pop.bean.ShareInfoBean;
import com.zenneno.benben.utils.CommonShareUtils;
import com.yundangbao.commoncore.utils.ScreenUtils;

public class ShapePopup extends PopupWindow {

    /**
     * Type codes passed to onSuccess; this class only ever sends WXCHAT_TYPE and
     * WXCHAT_FRIEND_TYPE.
     */
    public static final int WXCHAT_TYPE = 0;
    public static final int WXCHAT_FRIEND_TYPE = 1;
    public static final int QQ_TYPE = 2;
    public static final int WEIBO_TYPE = 3;

    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.tv_cricle)
    TextView tvCricle;
    private Activity mContext;
    private ImageView ivCancel;
    private View view;
    private onShareCallBack mShareCallBack;
    private ShareInfoBean mShareInfoBean = new ShareInfoBean();

    /**
     * The callback is fixed at construction and is invoked on every share tap.
     */
    public ShapePopup(Activity context, onShareCallBack shareCallBack) {
        super(context);
        this.mContext = context;
        mShareCallBack = shareCallBack;
        init();
    }

    public void setShareInfoBean(ShareInfoBean shareInfoBean) {
        this.mShareInfoBean = shareInfoBean;
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.pop_shape, null);
        ButterKnife.bind(this, view);

        //设置外部可点击
        this.setContentView(view);
        setAnimationStyle(R.style.AppTheme);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height adds the status bar and navigation bar heights to the screen height, and
        // clipping is turned off, so the window can reach over the system bars instead of being
        // cut at the screen edge.
        this.setHeight(ScreenUtils.getScreenHeight(mContext) + ScreenUtils.getStatusHeight(mContext) + ScreenUtils.getNavigationBarHeight(mContext));
        this.setClippingEnabled(false);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A tap on rlyt_pop closes the sheet.
        view.findViewById(R.id.rlyt_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * ButterKnife.bind wires this method to both share views. The sheet is dismissed and onSuccess
     * is reported before the share call runs, so onSuccess means a target was chosen, not that
     * sharing finished.
     */
    @OnClick({R.id.tv_cricle, R.id.tv_wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_wx:
                this.dismiss();
                mShareCallBack.onSuccess(mShareInfoBean, WXCHAT_TYPE);
                // mShareInfoBean is what setShareInfoBean handed in (an empty default if never
                // called).
                CommonShareUtils.getInstance().toShareWxFriend(mContext, mShareInfoBean);
                break;
            // tv_cricle reports WXCHAT_FRIEND_TYPE and goes to toShareWxCircle.
            case R.id.tv_cricle:
                this.dismiss();
                mShareCallBack.onSuccess(mShareInfoBean, WXCHAT_FRIEND_TYPE);
                CommonShareUtils.getInstance().toShareWxCircle(mContext, mShareInfoBean);
                break;
        }
    }


    /**
     * onCancel and onFail are never called by this class.
     */
    public interface onShareCallBack {
        void onSuccess(ShareInfoBean shareSucBean, int type);

        void onCancel();

        void onFail();
    }
}

/*
 * Offers a bottom sheet with two payment rows and reports the user's pick as type 1 or 2 through
 * OnPayMoneyListener. A caller gets the shared instance from getInstance, calls initPopWindow to
 * inflate the layout, bind its views and build the PopupWindow, then calls showPopWindow to dim
 * the activity and show the sheet. Tapping a row dismisses the sheet, marks that row's icon
 * selected and the other unselected, then notifies the listener. Every dismissal restores the
 * activity's full opacity. The instance lives in a static field until onDestroy clears it.
 */
package com.zenneno.benben.pop;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenneno.benben.R;

//支付方式
public class PayMoneyPopup {
    /**
     * The click handlers read this field when tapped, so it can be set before or after
     * initPopWindow; with null, a tap still dismisses the sheet and swaps the icons.
     */
    public void setOnPayMoneyListener(OnPayMoneyListener onPayMoneyListener) {
        this.mOnPayMoneyListener = onPayMoneyListener;
    }

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_pay_select_zfb)
    ImageView ivPaySelectZfb;
    @BindView(R.id.rllt_zfb)
    RelativeLayout rlltZfb;
    @BindView(R.id.iv_pay_select_wx)
    ImageView ivPaySelectWx;
    @BindView(R.id.rllt_wx)
    RelativeLayout rlltWx;
    private PopupWindow mPopupWindow;
    private Activity mContext;
    private OnPayMoneyListener mOnPayMoneyListener;
    private int mType = 1;//:1-支付宝   2-微信支付

    public PayMoneyPopup(Activity context) {
        this.mContext = context;
    }

    private static PayMoneyPopup mInstance;

    /**
     * Returns one shared popup; the Activity given on later calls is ignored, so the first
     * caller's Activity is used until onDestroy clears the instance.
     */
    public static synchronized PayMoneyPopup getInstance(Activity context) {
        if (mInstance == null) {
            mInstance = new PayMoneyPopup(context);
        }
        return mInstance;
    }

    /**
     * Must run before showPopWindow, which uses mPopupWindow without a null check; calling it
     * again inflates a fresh view and replaces the popup.
     */
    public void initPopWindow() {
        View contentView = mContext.getLayoutInflater().inflate(R.layout.pop_pay_money, null);
        // Fills the @BindView fields from contentView; the listeners below dereference them, so
        // this must come first.
        ButterKnife.bind(this, contentView);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        rlltZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first fires the dismiss listener that undims the window; the icon
                // change persists because the same view is shown next time.
                mPopupWindow.dismiss();
                ivPaySelectZfb.setImageResource(R.mipmap.ic_pay_select_1);
                ivPaySelectWx.setImageResource(R.mipmap.ic_pay_no_select);
                if (mOnPayMoneyListener != null) {
                    mOnPayMoneyListener.onPayTypeClick(1);
                }
            }
        });

        rlltWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                ivPaySelectZfb.setImageResource(R.mipmap.ic_pay_no_select);
                ivPaySelectWx.setImageResource(R.mipmap.ic_pay_select_1);
                if (mOnPayMoneyListener != null) {
                    mOnPayMoneyListener.onPayTypeClick(2);
                }
            }
        });
        mPopupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.7 alpha set in showPopWindow on any dismissal, whether from the
                // back arrow or a row tap.
                Window window = mContext.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.alpha = 1.0f;
                window.setAttributes(lp);
            }
        });
    }


    public void showPopWindow(View anchor) {

        Window window = mContext.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.7f;
        window.setAttributes(lp);

        mPopupWindow.setAnimationStyle(R.style.BottomDialog);
        // Placed at the bottom of the window; anchor only supplies the window token, and both
        // offsets are zero.
        mPopupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    //接口
    public interface OnPayMoneyListener {
        void onPayTypeClick(int type);
    }

    /**
     * Drops only the static reference; the popup is not dismissed, and the next getInstance builds
     * a new object that needs initPopWindow again.
     */
    public void onDestroy() {
        mInstance = null;
    }
}

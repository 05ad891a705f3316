/*
 * Shows a centered popup with a live user's profile: avatar, name, signature, label items,
 * follower count and a follow button. It passes follow, report and homepage taps to
 * OnPersonalInformationListener. Calls must go in order: getInstance, then initPopWindow to
 * inflate, bind and build the popup and adapter, then setData to fill every view, then
 * showPopWindow. After the follow state changes, setNewData refreshes only the button and count,
 * moves the count by one and hands the updated bean back through onNewBean. mLiveHomePageBean is
 * the state shared by the setters and the click handlers, and the window dim set on show is undone
 * on every dismissal.
 */
package com.zenneno.benben.pop;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenneno.benben.R;
import com.zenneno.benben.api.NetUrlUtils;
import com.zenneno.benben.pop.adapter.PersonalInformationAdapter;
import com.zenneno.benben.pop.bean.PersonalInformationBean;
import com.zenneno.benben.ui.bean.LiveHomePageBean;
import com.zenneno.benben.widget.CustomRecyclerView;
import com.yundangbao.commoncore.utils.ImageUtils;
import com.yundangbao.commoncore.utils.StringUtils;
import com.yundangbao.commoncore.widget.CircleImageView;
import com.yundangbao.commoncore.widget.FlowLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class PersonalInformationPopup {
    @BindView(R.id.tv_live_report)
    TextView tvLiveReport;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_live_name)
    TextView tvLiveName;
    @BindView(R.id.tv_live_content)
    TextView tvLiveContent;
    @BindView(R.id.rlv_layout)
    CustomRecyclerView rlvLayout;
    @BindView(R.id.tv_live_attention_num)
    TextView tvLiveAttentionNum;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_live_homepage)
    TextView tvLiveHomepage;
    @BindView(R.id.tv_live_attention)
    TextView tvLiveAttention;
    @BindView(R.id.llyt_live_attention)
    LinearLayout llytLiveAttention;
    private PopupWindow mPopupWindow;
    private Activity mContext;
    /**
     * Created in initPopWindow; setData hands it the label list each time.
     */
    private PersonalInformationAdapter mPersonalInformationAdapter;
    private OnPersonalInformationListener mOnPersonalInformationListener;

    public void setOnPersonalInformationListener(OnPersonalInformationListener onPersonalInformationListener) {
        this.mOnPersonalInformationListener = onPersonalInformationListener;
    }

    public PersonalInformationPopup(Activity context) {
        this.mContext = context;
    }

    /**
     * Static, so one popup and its first Activity are shared until onDestroy sets it to null.
     */
    private static PersonalInformationPopup mInstance;
    /**
     * Last bean from setData or setNewData; the click handlers read it at tap time, so setData
     * must run before the follow row is tapped.
     */
    private LiveHomePageBean mLiveHomePageBean;

    /**
     * Returns one shared popup; the Activity from the first call is kept until onDestroy clears
     * the instance.
     */
    public static synchronized PersonalInformationPopup getInstance(Activity context) {
        if (mInstance == null) {
            mInstance = new PersonalInformationPopup(context);
        }
        return mInstance;
    }

    public void initPopWindow() {
        View contentView = mContext.getLayoutInflater().inflate(R.layout.pop_personal_details, null);
        ButterKnife.bind(this, contentView);
        // Label items are laid out by FlowLayoutManager; the adapter built next receives them in
        // setData.
        rlvLayout.setLayoutManager(new FlowLayoutManager());
        mPersonalInformationAdapter = new PersonalInformationAdapter(mContext);
        rlvLayout.setAdapter(mPersonalInformationAdapter);
        llytLiveAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPersonalInformationListener != null) {
                    // Reports the current state, 1 when already followed and 0 otherwise; the
                    // popup does not change the button here, that happens when setNewData gets a
                    // new bean.
                    if (mLiveHomePageBean.getIs_follow() == 1) {
                        mOnPersonalInformationListener.onIsAttention(1);
                    } else {
                        mOnPersonalInformationListener.onIsAttention(0);
                    }
                }
            }
        });
        tvLiveHomepage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPersonalInformationListener != null) {
                    mOnPersonalInformationListener.onHomePageClick(mLiveHomePageBean);
                }
            }
        });
        tvLiveReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPersonalInformationListener != null) {
                    mOnPersonalInformationListener.onReportClick(mLiveHomePageBean);
                }
            }
        });
        // Full width, with height wrapped to the content; focusable, so it takes key input such as
        // back.
        mPopupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Window window = mContext.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.alpha = 1.0f;
                window.setAttributes(lp);
            }
        });
    }


    /**
     * Needs initPopWindow first, as it writes the bound views and the adapter. getLabels must be
     * non-null because its length is read; an empty array clears the label list.
     */
    public void setData(LiveHomePageBean liveHomePageBean) {
        this.mLiveHomePageBean = liveHomePageBean;
        ImageUtils.getPic(NetUrlUtils.createPhotoUrl(liveHomePageBean.getLives_head_img()), civHead, mContext, R.mipmap.ic_header);
        // An empty name falls back to a placeholder, while an empty signature shows nothing.
        if (!StringUtils.isEmpty(liveHomePageBean.getLives_user_name())) {
            tvLiveName.setText("" + liveHomePageBean.getLives_user_name());
        } else {
            tvLiveName.setText("昵称");
        }
        if (!StringUtils.isEmpty(liveHomePageBean.getLives_autograph())) {
            tvLiveContent.setText("" + liveHomePageBean.getLives_autograph());
        } else {
            tvLiveContent.setText("");
        }
        if (mLiveHomePageBean.getIs_follow() == 1) {

            tvLiveAttention.setText("已关注");
        } else {
            tvLiveAttention.setText("关注");
        }
        List<PersonalInformationBean> personalInformationBeanList = new ArrayList<>();
        String[] labels = liveHomePageBean.getLabels();
        // Each label string becomes one PersonalInformationBean, in array order.
        for (int i = 0; i < labels.length; i++) {
            PersonalInformationBean personalInformationBean = new PersonalInformationBean();
            personalInformationBean.setName(labels[i]);
            personalInformationBeanList.add(personalInformationBean);
        }
        mPersonalInformationAdapter.refreshList(personalInformationBeanList);
        // The count is a string and is shown as given; an empty one shows 0.
        if (!StringUtils.isEmpty(liveHomePageBean.getFollow_num())) {
            tvLiveAttentionNum.setText("关注 " + liveHomePageBean.getFollow_num());
        } else {
            tvLiveAttentionNum.setText("关注 0");
        }
        // The followed state shows only text; the unfollowed state adds the icon at the left. This
        // block sets the button's final text and icon.
        if (liveHomePageBean.getIs_follow() == 1) {
            tvLiveAttention.setText("已关注");
            tvLiveAttention.setCompoundDrawables(null, null, null, null);
        } else {
            tvLiveAttention.setText("关注");
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_live_attention);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size; without them the icon would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvLiveAttention.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * Called after the follow state changed: updates only the button and the count, leaves avatar,
     * name and labels as setData set them, and stores the bean for the click handlers.
     */
    public void setNewData(LiveHomePageBean liveHomePageBean) {
        this.mLiveHomePageBean = liveHomePageBean;
        if (liveHomePageBean.getIs_follow() == 1) {
            tvLiveAttention.setText("已关注");
            tvLiveAttention.setCompoundDrawables(null, null, null, null);
        } else {
            tvLiveAttention.setText("关注");
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_live_attention);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvLiveAttention.setCompoundDrawables(drawable, null, null, null);
        }
        newNum(liveHomePageBean);
    }

    // Adjusts the follower count after the follow state changed
    private void newNum(LiveHomePageBean liveHomePageBean) {
        // An empty count shows 0, leaves the bean unchanged and does not call onNewBean.
        if (!StringUtils.isEmpty(liveHomePageBean.getFollow_num())) {
            int followNum;
            try {
                followNum = Integer.parseInt(liveHomePageBean.getFollow_num());
            } catch (NumberFormatException e) {
                // A count that is not a plain integer (such as "1.2万") is shown as is, as setData shows it.
                tvLiveAttentionNum.setText("关注 " + liveHomePageBean.getFollow_num());
                return;
            }
            // The count moves one step toward the new state: "10" with is_follow 1 becomes 11, and
            // with any other value becomes 9; "0" while not followed stays 0, so it never goes
            // below zero.
            if (followNum > 0 && liveHomePageBean.getIs_follow() != 1) {
                followNum--;
            } else if (liveHomePageBean.getIs_follow() == 1) {
                followNum++;
            }
            tvLiveAttentionNum.setText("关注 " + followNum);
            // Writes the adjusted count back into the stored bean, the same object passed to
            // setNewData, so the listener and later toggles start from the new count.
            mLiveHomePageBean.setFollow_num("" + followNum);
            if (mOnPersonalInformationListener != null) {
                mOnPersonalInformationListener.onNewBean(mLiveHomePageBean);
            }
        } else {
            tvLiveAttentionNum.setText("关注 0");
        }
    }

    /**
     * Does nothing if initPopWindow has not run or onDestroy cleared the popup.
     */
    public void showPopWindow(View anchor) {
        if (mPopupWindow == null) {
            return;
        }
        Window window = mContext.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.7f;
        window.setAttributes(lp);

        // Centered in the window with the ConterDialog animation; anchor only supplies the window
        // token.
        mPopupWindow.setAnimationStyle(R.style.ConterDialog);
        mPopupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    //接口
    public interface OnPersonalInformationListener {
        /**
         * status is the state before the tap: 1 for followed, 0 for not followed.
         */
        void onIsAttention(int status);

        void onReportClick(LiveHomePageBean liveHomePageBean);

        void onHomePageClick(LiveHomePageBean liveHomePageBean);

        /**
         * Receives the bean after newNum adjusted its follow count.
         */
        void onNewBean(LiveHomePageBean liveHomePageBean);
    }

    /**
     * Closes the popup if it is still showing, then clears it and the shared instance;
     * showPopWindow then returns without showing until initPopWindow runs again.
     */
    public void onDestroy() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
        mPopupWindow = null;
        mInstance = null;
    }
}

/*
 * Runs the anchor's side of a live broadcast. On start it opens the camera preview with a Tencent
 * pusher, connects the room socket and pushes video to the RTMP URL carried in the launching
 * intent. Room events arrive on the socket thread in onBroadCastingListener and are unescaped and
 * parsed in disposeBroadCastMessage. They reach the UI thread as mHandler messages, which redraw
 * the chat list, viewer avatars, order count and gift animations. A Timer polls the room for fan
 * and order counts every 5 s and adds up the broadcast time. Leaving goes through a confirmation
 * dialog, a stop request to the server and a summary popup whose dismissal finishes the activity;
 * onDestroy releases the pusher, the timer and the socket listener.
 */
package com.zenneno.benben.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qssq666.giftmodule.bean.GiftDemoModel;
import cn.qssq666.giftmodule.bean.UserDemoInfo;
import cn.qssq666.giftmodule.interfacei.UserInfoI;
import cn.qssq666.giftmodule.periscope.GiftAnimLayout;

import com.bumptech.glide.Glide;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zenneno.benben.MyApplication;
import com.zenneno.benben.R;
import com.zenneno.benben.adapter.AFinalRecyclerViewAdapter;
import com.zenneno.benben.api.NetUrlUtils;
import com.zenneno.benben.base.BaseActivity;
import com.zenneno.benben.bean.GoodsInfoBean;
import com.zenneno.benben.bean.ViewerBean;
import com.zenneno.benben.bean.ViewerInfoBean;
import com.zenneno.benben.bean.socket.SendMessageUtils;
import com.zenneno.benben.config.SystemDir;
import com.zenneno.benben.http.BaseOkHttpClient;
import com.zenneno.benben.http.StringCallBack;
import com.zenneno.benben.pop.AnchorSetPopup;
import com.zenneno.benben.pop.ExitLiveRoomPop;
import com.zenneno.benben.pop.GoodsListPop;
import com.zenneno.benben.pop.LiveProfitPopup;
import com.zenneno.benben.ui.adapter.LiveChatMessageAdapter;
import com.zenneno.benben.ui.adapter.LookLiveGiftBarAdapter;
import com.zenneno.benben.ui.bean.CTMessageBean;
import com.zenneno.benben.ui.bean.LiveHomePageBean;
import com.zenneno.benben.ui.bean.LiveRoomBean;
import com.zenneno.benben.ui.bean.SocketResponseBodyBean;
import com.zenneno.benben.ui.bean.SocketResponseHeaderBean;
import com.zenneno.benben.ui.bean.SocketResponseHeaderBean2;
import com.zenneno.benben.ui.bean.SocketResponseHeaderBean3;
import com.zenneno.benben.utils.FileUtils2;
import com.zenneno.benben.utils.SocketCallbackListener;
import com.zenneno.benben.utils.SocketIoUtils;
import com.yundangbao.commoncore.utils.JSONUtils;
import com.yundangbao.commoncore.utils.LogUtils;
import com.yundangbao.commoncore.utils.ScreenUtils;
import com.yundangbao.commoncore.utils.SoftInputUtils;
import com.yundangbao.commoncore.utils.StatusBarUtils;
import com.yundangbao.commoncore.utils.StringUtils;
import com.yundangbao.commoncore.utils.StyledDialogUtils;

import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import me.weyye.hipermission.PermissionItem;

import okhttp3.Call;

import org.apache.commons.lang3.StringEscapeUtils;
import org.limlee.hiframeanimationlib.FrameAnimationView;
import org.limlee.hiframeanimationlib.FrameDrawable;

/**
 * Serves as the room socket's callback listener and as the listener for the moderation popup's
 * mute and kick choices.
 */
public class OpenLiveActivity extends BaseActivity implements SocketCallbackListener, AnchorSetPopup.OnSetClickListener {
    /**
     * Message codes that disposeBroadCastMessage posts to mHandler to move socket events onto the
     * UI thread.
     */
    private static final int REFRESH_RECYCLERVIEW = 0;
    private static final int REFRESH_UI = 1;
    private static final int SHOW_GIFT_ANIMATION = 2;
    private static final int REFRESH_HEART_INFO = 5;
    private static final int ADD_VIEWER = 11;
    private static final int SUB_VIEWER = 22;
    private static final int ADD_FOLLOW = 33;
    private static final int ADD_LIKE = 55;
    private static final int SET_ORDER_NUM = 66;
    @BindView(R.id.video_view)
    TXCloudVideoView videoView;
    @BindView(R.id.galt_little_gift)
    GiftAnimLayout galtLittleGift;
    @BindView(R.id.frame_animation)
    FrameAnimationView frameAnimation;
    @BindView(R.id.rlv_chat_info)
    RecyclerView rlvChatInfo;
    @BindView(R.id.edt_input_content)
    EditText edtInputContent;
    @BindView(R.id.image_send)
    ImageView ImgSend;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    @BindView(R.id.ll_goods_info)
    LinearLayout llGoodsInfo;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_live_shopping)
    ImageView ivLiveShopping;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_avatar_num)
    TextView tvAvatarNum;
    @BindView(R.id.iv_viewer_avatar1)
    ImageView ivViewerAvatar1;
    @BindView(R.id.iv_viewer_avatar2)
    ImageView ivViewerAvatar2;
    @BindView(R.id.iv_viewer_avatar3)
    ImageView ivViewerAvatar3;
    @BindView(R.id.iv_disconnect_show)
    ImageView ivDisconnectShow;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.rllt_root)
    RelativeLayout rlltRoot;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.llyt_options)
    RelativeLayout llytOptions;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    /**
     * Viewer avatar slots in fill order, populated at the end of initData.
     */
    List<ImageView> avatarList = new ArrayList<>();
    private TXLivePushConfig mLivePushConfig;
    private TXLivePusher mLivePusher;
    private LiveChatMessageAdapter mLiveChatMessageAdapter;
    ExitLiveRoomPop exitLiveRoomPop;
    private LookLiveGiftBarAdapter lookLiveGiftBarAdapter;
    Timer timer;
    GoodsListPop goodsListPop;
    /**
     * Hardware encoding flag: cleared when the device runs below API 18, then passed to the push
     * config as 1 or 0.
     */
    private boolean mHWVideoEncode = true;
    /**
     * Only switchCamera() toggles this flag.
     */
    private boolean mFrontCamera = true; // 默认开始是前置摄像头
    /**
     * Viewer count shown in the summary popup; each fan-count report overwrites it, and join and
     * leave events also adjust it.
     */
    private long mLookNum = 0;
    /**
     * Last order count seen; SET_ORDER_NUM compares each new report against it to decide whether
     * to refetch the goods list.
     */
    private long mOrderNum = 0;
    /**
     * Like counter, incremented once for each like event from the socket.
     */
    private long mHeartNum = 0;
    /**
     * The no-argument constructor binds this handler to the looper of the thread that constructs
     * the activity, which is the main thread, so every case below runs on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH_RECYCLERVIEW:
                    // Rebuilds the adapter from the whole shared list on each refresh instead of
                    // appending, so the UI always mirrors the capped message list. The list is read
                    // under the activity's lock, which disposeBroadCastMessage holds while it writes.
                    int lastIndex;
                    synchronized (OpenLiveActivity.this) {
                        mLiveChatMessageAdapter.clear();
                        mLiveChatMessageAdapter.appendToList(mResponseHeaderBeanList);
                        lastIndex = mResponseHeaderBeanList.size() - 1;
                    }
                    // With an empty list this gives -1, and there is nothing to scroll to.
                    if (lastIndex >= 0) {
                        rlvChatInfo.smoothScrollToPosition(lastIndex);
                    }
                    break;

                case SHOW_GIFT_ANIMATION:
                    // The body arrives as a Serializable in the bundle under "gift_info_list",
                    // where the SendGift branch put it.
                    SocketResponseBodyBean receiveGiftInfoBean = (SocketResponseBodyBean) msg.getData().getSerializable("gift_info_list");
                    showGiftAnimation(receiveGiftInfoBean);
                    break;
                case SET_ORDER_NUM:
                    // msg.obj is the ct object taken from a requestFans reply.
                    SocketResponseHeaderBean3.MsgBean.CtBean ctBean = (SocketResponseHeaderBean3.MsgBean.CtBean) msg.obj;
                    // A rise in orders triggers a goods refresh. With mOrderNum at 2, a report of
                    // 3 calls getGoodsList, but a report of 2 or 1 does not; starting from 0, the
                    // first non-zero report also calls it.
                    if (ctBean.getOrders() > mOrderNum) {
                        getGoodsList();
                    }
                    tvOrderNum.setText(ctBean.getOrders() + "");
                    tvAvatarNum.setText(ctBean.getNums() + "");
                    mOrderNum = ctBean.getOrders();
                    mLookNum = ctBean.getNums();
                    // Replaces the avatar row with the viewer list carried in the report.
                    showViewer(ctBean.getLists());
                    break;
            }
        }
    };
    /**
     * Reads the room data passed in the launching intent under the key "model". initLiveData and
     * stopRtmpPublish test it for null; every other caller dereferences it directly.
     */
    private LiveHomePageBean getLiveHomePage() {
        return (LiveHomePageBean) getIntent().getSerializableExtra("model");
    }
    private LiveRoomBean mLiveRoomBean = new LiveRoomBean();
    /**
     * Milliseconds of broadcast time, advanced on the Timer thread and formatted when the summary
     * popup is shown.
     */
    private int mLiveTime = 0;
    /*  用于例如礼物这种最新的只能拿线程中的第一个或者最后一个的数据 */
    private List<SocketResponseHeaderBean> mLastResponseHeaderBeanList;
    /**
     * Holds each broadcast parsed as SocketResponseHeaderBean2; it is used only to spot
     * requestFans replies.
     */
    private List<SocketResponseHeaderBean2> mLastResponseHeaderBeanList2;

    /**
     * Chat list shown by the adapter, trimmed to 30 entries by getMessageList and shared between
     * the socket thread and the UI thread.
     */
    private LinkedList<SocketResponseHeaderBean> mResponseHeaderBeanList = new LinkedList<>();

    @Override
    protected void initData() {
        // Both spacer views get the status bar height, so the title bar and the top area sit below
        // the transparent status bar.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(mContext);
        viewStatusBar.getLayoutParams().height = statusBarHeight;
        viewTop.getLayoutParams().height = statusBarHeight;
        // initRecyclerView must run before initLiveData. It creates mLivePusher and
        // mLivePushConfig, which startLiveRoom then uses through initLivePush.
        initRecyclerView();
        initLiveData();

        // The little-gift bar shows at most 3 bars at once, each for 6 s, and caches 3 views
        // before new gifts start to queue.
        lookLiveGiftBarAdapter = new LookLiveGiftBarAdapter(mContext);
        galtLittleGift.setGiftAdapterAndCallBack(lookLiveGiftBarAdapter);
        galtLittleGift.setMaxShowCount(3);
        galtLittleGift.setHidenAnim(R.anim.follow_anim_from_left_vertical_hidden);// 动画也就是可以自定义的
        galtLittleGift.setShowDuration(6000); // 显示的时间也很重要
        galtLittleGift.setMustAnimHide(true);// 为true 则不会等到第二个礼物显示的时候才隐藏。
        galtLittleGift.setAllowAcrossAnimBug(false);
        galtLittleGift.setThanQueueClearFirstAndNotAddQueue(false);// 超过加入队列3条则清除第一条而不加入当前新增的
        galtLittleGift.setCacheVewCount(3);// 超过缓存的VIEW3个进入队列 否则填入缓存区。
        galtLittleGift.setThanMaxShowClearZero(true);
        galtLittleGift.setOnGiftBarFaceClick(new GiftAnimLayout.OnGiftBarFaceClick() {
            @Override
            public void onClick(UserInfoI userInfo) {

            }
        });
        // One-shot playback pairs with the listener below, which hides the view once the last
        // frame ends.
        frameAnimation.setOneShot(true);
        frameAnimation.setOnFrameListener(new FrameAnimationView.OnFrameListener() {
            @Override
            public void onFrameStart() {
                // 播放礼物效果
                LogUtils.e("TAG", "帧动画播放开始！");
                frameAnimation.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFrameEnd() {
                LogUtils.e("TAG", "帧动画播放结束！");
                frameAnimation.setVisibility(View.INVISIBLE);
            }
        });
        // The goods popup has to exist before getGoodsList's callback runs, because that callback
        // passes the list to it.
        initPop();
        tvNickName.setText(getLiveHomePage().getNickname());
        Glide.with(mContext).load(getLiveHomePage().getAvatar()).into(ivAvatar);
        // Both requests are asynchronous, so their callbacks fill the avatar row and the goods bar
        // later.
        getViewerInfo();
        getGoodsList();
        // Slots are added in reverse order: showViewer fills index 0 first, so the first viewer
        // lands in ivViewerAvatar3.
        avatarList.add(ivViewerAvatar3);
        avatarList.add(ivViewerAvatar2);
        avatarList.add(ivViewerAvatar1);
    }

    /**
     * Fetches the first page of up to 20 viewers for this stream and shows at most three avatars.
     * A network failure is ignored; a server error is shown as a toast.
     */
    private void getViewerInfo() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.GET_VIEWER_INFO).addParam("stream", getLiveHomePage().getSocket_handle().getStream() + "")
                .addParam("page", "1").addParam("num", 20).post().build().enqueue(mContext, new StringCallBack() {
            @Override
            public void onSuccess(String code, String result, String msg) {
                ViewerInfoBean infoBean = JSONUtils.jsonString2Bean(result, ViewerInfoBean.class);
                showViewer(infoBean.getLists());
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onError(int code, String msg) {
                toast(msg);
            }
        });
    }

    private void changeLiveStatus() {
        // Reports the anchor as live (status 1), using the user id that initLiveData stored in
        // preferences as anchor_id. Both a network failure and a server error finish the activity.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.LIVE_STATUS).addParam("status", "1").addParam("anchor_id", MyApplication.mPreferenceProvider.getUId() + "").post().build().enqueue(mContext, new StringCallBack() {
            @Override
            public void onSuccess(String code, String result, String msg) {

            }

            @Override
            public void onFailure(Call call, IOException e) {
                toast("网络异常，请重新开播");
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                toast(msg);
                finish();
            }
        });
    }

    /**
     * Loads the first page of this stream's goods and hands the full list to the goods popup. When
     * the list is non-empty, the bar shows its first item's thumbnail, name, price and sales. A
     * null or empty list leaves the bar's visibility as it was.
     */
    private void getGoodsList() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.GET_LIVE_GOODS_LIST).addParam("stream", getLiveHomePage().getSocket_handle().getStream() + "")
                .addParam("page", "1").post().build().enqueue(mContext, new StringCallBack() {
                    @Override
                    public void onSuccess(String code, String result, String msg) {
                        Log.i("LiveDebug", "sssssssssssss");
                        GoodsInfoBean goodsInfoBean = JSONUtils.jsonString2Bean(result, GoodsInfoBean.class);
                        goodsListPop.showGoodsInfo(goodsInfoBean.getData());
                        if (goodsInfoBean.getData() != null && goodsInfoBean.getData().size() > 0) {
                            llGoodsInfo.setVisibility(View.VISIBLE);
                            Glide.with(mContext).load(goodsInfoBean.getData().get(0).getThumb()).into(ivGoods);
                            tvGoodsName.setText(goodsInfoBean.getData().get(0).getName());
                            tvGoodsPrice.setText(goodsInfoBean.getData().get(0).getShop_price());
                            tvGoodsNum.setText(goodsInfoBean.getData().get(0).getSales() + "");
                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onError(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    /**
     * The exit popup's onSure handler does nothing here; the goods popup is given type 1.
     */
    private void initPop() {
        exitLiveRoomPop = new ExitLiveRoomPop(mContext);
        exitLiveRoomPop.setOnSureListener(new ExitLiveRoomPop.OnSureListener() {
            @Override
            public void onSure() {

            }
        });
        goodsListPop = new GoodsListPop(mContext);
        goodsListPop.setmType(1);
    }

    /**
     * Hides every slot first, so a shorter list also clears avatars left from the previous one.
     * With 5 viewers, showCount is 3 and all slots show the first three; with 2 viewers,
     * ivViewerAvatar3 and ivViewerAvatar2 show and ivViewerAvatar1 stays hidden. avatarList must
     * already hold its three views when the list is non-empty.
     */
    private void showViewer(List<ViewerBean> viewers) {
        for (int i = 0; i < avatarList.size(); i++) {
            avatarList.get(i).setVisibility(View.GONE);
        }
        if (viewers != null && viewers.size() > 0) {
            int showCount = viewers.size() > 3 ? 3 : viewers.size();
            for (int j = 0; j < showCount; j++) {
                avatarList.get(j).setVisibility(View.VISIBLE);
                Glide.with(mContext).load(viewers.get(j).getHeadimgurl()).into(avatarList.get(j));
            }
        }
    }

    private void initLiveData() {
        // The moderation popup is a shared instance; registering this activity routes its mute and
        // kick choices back to onSetClick.
        AnchorSetPopup.getInstance(mContext).initPopWindow();
        AnchorSetPopup.getInstance(mContext).setOnSetClickListener(this);
        //业务逻辑数据
        LiveHomePageBean liveHomePageBean = getLiveHomePage();
        LogUtils.e("TAG", "homePage=" + JSONUtils.toJsonString(getLiveHomePage()));
        if (liveHomePageBean != null) {
            // Stores the anchor's id in preferences; changeLiveStatus later reads it back as
            // anchor_id.
            MyApplication.mPreferenceProvider.setUId(liveHomePageBean.getUser_id() + "");
            // Without room data, nothing is connected or pushed.
            startLiveRoom();
        }
    }


    /**
     * Besides the chat list, this method builds the pusher, its config and the camera preview, and
     * wires the input box's send action.
     */
    private void initRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rlvChatInfo.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to 20 recycled views of view type 1 in a dedicated pool.
        recycledViewPool.setMaxRecycledViews(1,20);
        rlvChatInfo.setRecycledViewPool(recycledViewPool);
        mLiveChatMessageAdapter = new LiveChatMessageAdapter(mContext, false);
        rlvChatInfo.setAdapter(mLiveChatMessageAdapter);
        mLiveChatMessageAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<SocketResponseHeaderBean>() {
            @Override
            public void onItemClick(View view, int position, SocketResponseHeaderBean model) {
                switch (view.getId()) {
                    // Tapping a message opens the moderation popup for the sender of that
                    // message's first entry.
                    case R.id.rlyt_message:
                        SoftInputUtils.hideSoftInput(mContext);
                        AnchorSetPopup.getInstance(mContext).setUserId(model.getMsg().get(0).getUid());
                        AnchorSetPopup.getInstance(mContext).setUserName(model.getMsg().get(0).getUname());
                        AnchorSetPopup.getInstance(mContext).showPopWindow(rlltRoot);
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view, int position, SocketResponseHeaderBean model) {

            }
        });
        // 初始化直播流
        mLivePusher = new TXLivePusher(mContext);
        // Once the camera opens successfully, the server is told the room is live; every other
        // push event is only logged.
        mLivePusher.setPushListener(new ITXLivePushListener() {
            @Override
            public void onPushEvent(int event, Bundle bundle) {
                LogUtils.e("TAG", "推流状态码：" + event);
                if (event == TXLiveConstants.PUSH_EVT_OPEN_CAMERA_SUCC) {
                    changeLiveStatus();
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {
            }
        });
        mLivePushConfig = new TXLivePushConfig();
        // Key-frame interval set to 5; initLivePush sets the same value again before pushing.
        mLivePushConfig.setVideoEncodeGop(5);

        mLivePusher.setMirror(false); // 设置镜像，true.镜像 false.不镜像
        // Starts the preview right away; judgePermission below starts it again if the camera
        // permission is already granted, or requests the permission first.
        mLivePusher.startCameraPreview(videoView);
        mLivePusher.setVideoQuality(2, true, true);
        // Android 4.3 以下关闭硬件加速
        if (mHWVideoEncode && mLivePushConfig != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mHWVideoEncode = false;
        }
        mLivePushConfig.setHardwareAcceleration(mHWVideoEncode ? 1 : 0);
        mLivePusher.setConfig(mLivePushConfig);
        // An argument of 0 selects the preview path and request code 300.
        judgePermission(0);
        edtInputContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's send action sends the typed text as a broadcast chat message
                // built by SendMessageUtils, then clears the box and restores the hint.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String content = v.getText().toString();
                    ScreenUtils.closeKeyboard(edtInputContent, mContext);
                    String sendMsgBean = SendMessageUtils.getSendChatMsgBean(content, mContext);
                    SocketIoUtils.getInstance().sendMsg("broadcast", sendMsgBean);
                    edtInputContent.setText("");
                    edtInputContent.setHint("跟主播聊什么？");
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 300: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    mLivePusher.startCameraPreview(videoView);

                } else {
                    finish();
                }
            }
            // Returning here keeps case 300 from falling into case 336.
            return;
            case 336: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    switchCamera();
                } else {
                    finish();
                }
            }
        }
    }

    /**
     * A where of 0 asks for the preview; any other value asks for a camera switch. Only the camera
     * permission is tested. When it is missing, all four permissions are requested and the action
     * resumes in onRequestPermissionsResult under code 300 or 336.
     */
    private void judgePermission(int where) {
        ArrayList<PermissionItem> permissionItems = new ArrayList<>();
        permissionItems.add(new PermissionItem(Manifest.permission.CAMERA, "相机", R.drawable.permission_ic_camera));
        permissionItems.add(new PermissionItem(Manifest.permission.RECORD_AUDIO, "录音", R.drawable.permission_ic_micro_phone));
        permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储", R.drawable.permission_ic_storage));
        permissionItems.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, "存储", R.drawable.permission_ic_storage));
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (where == 0) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, 300);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, 336);
            }
        } else {
            if (where == 0) {
                mLivePusher.startCameraPreview(videoView);
            } else {
                switchCamera();
            }

        }
    }

    @OnClick({R.id.tv_exit, R.id.image_send, R.id.ll_goods_info, R.id.iv_back, R.id.iv_goods, R.id.iv_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_exit:
                onBackPressed();
                break;
            case R.id.image_send:
                String content = edtInputContent.getText().toString();
                // Empty input is ignored, so no blank message is broadcast.
                if (StringUtils.isEmpty(content)) {
                    return;
                }
                ScreenUtils.closeKeyboard(edtInputContent, mContext);
                String sendMsgBean = SendMessageUtils.getSendChatMsgBean(content, mContext);
                SocketIoUtils.getInstance().sendMsg("broadcast", sendMsgBean);
                edtInputContent.setText("");
                edtInputContent.setHint("跟主播聊什么？");
                break;
            case R.id.ll_goods_info:
                // Opening the goods popup also refetches the list, so both the popup and the bar
                // are updated.
                goodsListPop.showPopupWindow();
                getGoodsList();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_switch:
                if (mLivePusher != null) {
                    // 相机切换
                    mLivePusher.switchCamera();
                }
                break;
            case R.id.iv_goods:

                break;
        }
    }

    /**
     * Flips the recorded facing before switching, so mFrontCamera follows the camera in use as
     * long as switches go through here.
     */
    private void switchCamera() {
        // 记录当前摄像头朝向
        if (mFrontCamera) {
            mFrontCamera = false;
        } else {
            mFrontCamera = true;
        }
        mLivePusher.switchCamera();

    }

    /**
     * Connects the room socket to the URL in the room data with this activity as callback, then
     * starts pushing; onConnect follows once the socket is up.
     */
    private void startLiveRoom() {
        SocketIoUtils.getInstance().setSocketCallbackListener(this).connect(getLiveHomePage().getSocket_url() + "");
        initLivePush();
    }

    /**
     * Reapplies the encoder settings made in initRecyclerView, then starts pushing to the room's
     * RTMP URL with audio unmuted. setConfig is called again after the hardware-acceleration
     * choice so the pusher receives it.
     */
    private void initLivePush() {
        mLivePushConfig.setVideoEncodeGop(5);
        mLivePusher.setConfig(mLivePushConfig);
        mLivePusher.setVideoQuality(2, true, true);
        // Android 4.3 以下关闭硬件加速
        if (mHWVideoEncode && mLivePushConfig != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mHWVideoEncode = false;
        }
        mLivePushConfig.setHardwareAcceleration(mHWVideoEncode ? 1 : 0);
        mLivePusher.setConfig(mLivePushConfig);
        String rtmpPublishUrl = getLiveHomePage().getRtmp();
        LogUtils.e(OpenLiveActivity.class.getSimpleName(), " 开始推流");
        mLivePusher.startPusher(rtmpPublishUrl);
        mLivePusher.setMute(false);
    }

    @Override
    public void onConnect(Object... args) {
        // The handshake is the room's socket_handle serialized as JSON and sent on the "conn"
        // event; the polling Timer starts only after it.
        String handShakeMsgBean = JSONUtils.toJsonString(getLiveHomePage().getSocket_handle());
        SocketIoUtils.getInstance().sendMsg("conn", handShakeMsgBean);
        initTimer();
    }

    /**
     * Every 5 s, starting 1 s after the socket connects, asks the room for fan and order counts.
     * mLiveTime advances 5000 ms per tick, so the shown duration counts whole ticks since connect
     * and can trail the real time by up to 5 s. Each reconnect calls onConnect again, which
     * cancels the old Timer before creating a new one.
     */
    private void initTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                requestOrderNum();
                mLiveTime += 5 * 1000;
            }
        };
        timer.schedule(task, 1000, 5 * 1000);
    }

    /**
     * Sends a fan request on the broadcast channel. The reply comes back through
     * disposeBroadCastMessage as a requestFans entry and ends in SET_ORDER_NUM.
     */
    private void requestOrderNum() {
        SocketIoUtils.getInstance().sendMsg("broadcast", SendMessageUtils.getRequestFansBean(mContext));
    }

    @Override
    public void onHandShakeListener(Object... args) {
    }

    /**
     * Runs on the socket's thread, handling each argument separately: empty strings are skipped,
     * the stop-play notice is ignored, and anything else is unescaped and parsed.
     */
    @Override
    public void onBroadCastingListener(Object... args) {
        for (int i = 0; i < args.length; i++) {
            LogUtils.e("TAG", "广播信息 " + args[i]);
            if (!StringUtils.isEmpty(args[i].toString())) {
                if ("[\"stopplay\"]".equals(args[i].toString())) {
                    //主播端和礼物动画有关，就不用在这边了
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });

                } else {
                    String unescapedJson = getUnescapeJson(args[i].toString());
                    Log.e("TAG", "onBroadCastingListener:  json=" + unescapedJson);
                    disposeBroadCastMessage(unescapedJson);
                }
            }
        }
    }

    @Override
    public void onDisConnect(Object... args) {

    }

    /** 处理广播过来的数据 */
    private synchronized void disposeBroadCastMessage(String dataJson) {
        mLastResponseHeaderBeanList2 = JSONUtils.jsonString2Beans(dataJson,SocketResponseHeaderBean2.class);
        try {


        if (mLastResponseHeaderBeanList2 != null && !mLastResponseHeaderBeanList2.isEmpty()) {
            for (int i = 0; i < mLastResponseHeaderBeanList2.size(); i++) {
                if ("requestFans".equals(mLastResponseHeaderBeanList2.get(i).getMsg().get(0).get_method_())) {
                    List<SocketResponseHeaderBean3> list = JSONUtils.jsonString2Beans(dataJson, SocketResponseHeaderBean3.class);
                    if (list != null && list.size() > 0) {
                        for (int j = 0; j < list.size(); j++) {
                            if (list.get(j).getMsg().get(0) != null && list.get(j).getMsg().size() > 0) {
                                Log.i("LiveDebug", "orderNum : " + list.get(j).getMsg().get(0).getCt().getNums());
                                Message msg = new Message();
                                msg.what = SET_ORDER_NUM;
                                msg.obj = list.get(j).getMsg().get(0).getCt();
                                mHandler.sendMessage(msg);
                            }

                        }
                    }
                    // Leaves the whole method after the first requestFans match, so the rest of
                    // this payload never reaches the second pass.
                    return;
                }
            }
        }
        }catch (Exception e){
            e.printStackTrace();
        }


        // Second pass, for every other kind of event; each entry is dispatched on the method name
        // of its first msg element.
        mLastResponseHeaderBeanList = JSONUtils.jsonString2Beans(dataJson, SocketResponseHeaderBean.class);
        if (mLastResponseHeaderBeanList != null && !mLastResponseHeaderBeanList.isEmpty()) {
            for (int i = 0; i < mLastResponseHeaderBeanList.size(); i++) {
                // Chat, system, mute and gift entries are appended to the shared chat list here on
                // the socket thread, while REFRESH_RECYCLERVIEW reads that list on the UI thread;
                // both hold the activity's lock.
                if ("SendMsg".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).get_method_())) {
                    // A msgtype of 2 is a user chat line and 0 is an anchor message; only the
                    // anchor message also adds one to mLookNum.
                    if ("2".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getMsgtype())) {
                        //用户普通消息
                        mResponseHeaderBeanList = getMessageList(mResponseHeaderBeanList, mLastResponseHeaderBeanList.get(i));
                    } else if ("0".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getMsgtype())) {
                        //主播信息
                        mResponseHeaderBeanList = getMessageList(mResponseHeaderBeanList, mLastResponseHeaderBeanList.get(i));
                        mLookNum += 1;
                        mHandler.sendEmptyMessage(REFRESH_RECYCLERVIEW);
                    }
                    /** 观众进入房间 */
                    if ("0".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getAction())) {
                        mHandler.sendEmptyMessage(ADD_VIEWER);
                    }
                    /** 观众退出房间 */
                    if ("1".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getAction())) {
                        mHandler.sendEmptyMessage(SUB_VIEWER);
                    }
                } else if ("SystemNot".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).get_method_())) {
                    // System notices go into the capped chat list without further checks.
                    mResponseHeaderBeanList = getMessageList(mResponseHeaderBeanList, mLastResponseHeaderBeanList.get(i));
                } else if ("disconnect".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).get_method_())) {
                    // Only action 1 with msgtype 0 counts as a viewer leaving, and mLookNum never
                    // goes below 0.
                    if ("1".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getAction())) {
                        if ("0".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getMsgtype())) {
                            //退出人数-1
                            if (mLookNum > 0) {
                                mLookNum--;
                            }
                            mHandler.sendEmptyMessage(REFRESH_UI);
                            mHandler.sendEmptyMessage(SUB_VIEWER);
                        }
                    }
                } else if ("ShutUpUser".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).get_method_())) {
                    // A mute notice appears in chat only for action 1 with msgtype 4.
                    if ("1".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getAction())) {
                        if ("4".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getMsgtype())) {
                            mResponseHeaderBeanList = getMessageList(mResponseHeaderBeanList, mLastResponseHeaderBeanList.get(i));
                        }
                    }
                } else if ("SendGift".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).get_method_())) {
                    if (mLastResponseHeaderBeanList == null || mLastResponseHeaderBeanList.size() <= 0) {
                        return;
                    }
                    // The message body travels to the UI thread inside a Bundle, hence the cast to
                    // Serializable; the same entry is also added to the chat list.
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("gift_info_list", (Serializable) mLastResponseHeaderBeanList.get(i).getMsg().get(0));
                    msg.setData(bundle);
                    msg.what = SHOW_GIFT_ANIMATION;
                    mHandler.sendMessage(msg);
                    // Appended directly with addLast rather than through getMessageList.
                    mResponseHeaderBeanList.addLast(mLastResponseHeaderBeanList.get(i));
                } else if ("SendRedEnvelopes".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).get_method_())) {
                    if ("81".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getAction()) && "2".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getMsgtype())) {
                        //用户发弹幕信息
                        mResponseHeaderBeanList.addLast(mLastResponseHeaderBeanList.get(i));
                    } else if ("80".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getAction()) && "1".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getMsgtype())) {
                        //用户领红包消息
                        CTMessageBean ctMessageBean = JSONUtils.jsonString2Bean(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getCt(), CTMessageBean.class);
                    }
                } else if ("light".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).get_method_())) {
                    if ("2".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getAction())) {
                        if ("0".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getMsgtype())) {
                            //用户点赞
                            mHeartNum += 1;
                            mHandler.sendEmptyMessage(REFRESH_HEART_INFO);
                        }
                    }
                } else if ("GuanZhu".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).get_method_())) {
                    // Follow and like events pass their ct to the handler on msg.obj.
                    Message msg = new Message();
                    msg.what = ADD_FOLLOW;
                    msg.obj = mLastResponseHeaderBeanList.get(i).getMsg().get(0).getCt();
                    mHandler.sendMessage(msg);
                } else if ("like".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).get_method_())) {
                    Message msg = new Message();
                    msg.what = ADD_LIKE;
                    msg.obj = mLastResponseHeaderBeanList.get(i).getMsg().get(0).getCt();
                    mHandler.sendMessage(msg);
                }
                //刷新消息列表
                mHandler.sendEmptyMessage(REFRESH_RECYCLERVIEW);
            }
        }
    }

    /**
     * Turns a socket argument into a plain JSON array. It drops two characters at each end, wraps
     * the rest as a quoted array and unescapes it. It then removes any quote before an opening
     * brace or after a closing brace, and strips the outer quotes. Example: ["{\"k\":1}"] becomes
     * "[{\"k\":1}]" before unescaping and [{"k":1}] at the end. An input shorter than four
     * characters throws from substring.
     */
    private String getUnescapeJson(String content) {
        content = "\"" + "[" + content.substring(2, content.length() - 2) + "]" + "\"";
        String unescapedContent = StringEscapeUtils.unescapeJson(content).replaceAll("\"\\{", "\\{").replaceAll("\\}\"", "\\}");
        return unescapedContent.substring(1, unescapedContent.length() - 1);
    }


    /**
     * A setType of 1 broadcasts a mute and 2 broadcasts a kick for the chosen user; other values
     * do nothing.
     */
    @Override
    public void onSetClick(String userId, String userName, int setType) {
        if (setType == 1) {
            SocketIoUtils.getInstance().sendMsg("broadcast", SendMessageUtils.getShutUpUserMsgBean(userId, userName));
        } else if (setType == 2) {
            SocketIoUtils.getInstance().sendMsg("broadcast", SendMessageUtils.getKickUserMsgBean(userId, userName));
        }
    }

    /**
     * Asks for confirmation before ending. Confirming shows a loading dialog and broadcasts the
     * close message. It then asks the server to stop the stream when room data exists, or finishes
     * at once when it does not. Cancelling does nothing.
     */
    public void stopRtmpPublish() {
        StyledDialog.init(mContext);
        StyledDialog.buildIosAlert("", "您是否确认下播？", new MyDialogListener() {
            @Override
            public void onFirst() {
                StyledDialogUtils.getInstance().loading(mContext);
                String stopLiveMsg = SendMessageUtils.getCloseLiveMsgBean(mContext);
                SocketIoUtils.getInstance().sendMsg("broadcast", stopLiveMsg);
                if (getLiveHomePage() != null) {
                    //先通知服务器
                    closeLiveRoom();
                } else {
                    finish();
                }
            }

            @Override
            public void onSecond() {
            }
        }).show();

    }


    /**
     * Tells the server the stream stopped. On success, the stop message is broadcast again, then
     * the summary popup is shown; the activity finishes only when that popup is dismissed. On
     * failure the activity stays open.
     */
    private void closeLiveRoom() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.LIVE_STOP).addParam("stream", getLiveHomePage().getSocket_handle().getStream()).get().build().enqueue(mContext, new StringCallBack() {
            @Override
            public void onSuccess(String code, String result, String msg) {
                String stoppublish = SendMessageUtils.getCloseLiveMsgBean(mContext);
                SocketIoUtils.getInstance().sendMsg("broadcast", stoppublish);
                LiveProfitPopup liveProfitPopup = new LiveProfitPopup(mContext);
                // The elapsed milliseconds are formatted as a time of day in GMT, so the result
                // reads as a duration: 3,725,000 ms gives 01:02:05. HH wraps after 24 hours.
                SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
                timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                String times = timeFormat.format(new Date(mLiveTime));
                liveProfitPopup.setContent(mOrderNum + "", mLookNum + "", times);
                liveProfitPopup.showAtLocation(tvAvatarNum, Gravity.CENTER, 0, 0);
                liveProfitPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                toast("网络异常，请重新下播");
            }

            @Override
            public void onError(int code, String msg) {
                toast(msg);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the camera preview, pusher and timer here as well, because the activity can be
        // destroyed without going through the confirmation dialog.
        if (mLivePusher != null) {
            mLivePusher.stopCameraPreview(true);
            mLivePusher.stopPusher();
            mLivePusher.setPushListener(null);
        }
        frameAnimation.stop();
        frameAnimation.setOnFrameListener(null);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Clears the listener set in startLiveRoom, then calls the shared helper's onDestroy.
        SocketIoUtils.getInstance().setSocketCallbackListener(null).onDestroy();
    }

    @Override
    public void onBackPressed() {
        stopRtmpPublish();

    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  //保持屏幕常亮
    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  //取消屏幕常亮
    }

    /**
     * Runs on the UI thread through SHOW_GIFT_ANIMATION. The sender's name and id come from the
     * body, and the avatar and gift details from its ct JSON. gift_id must be a decimal integer
     * string for Integer.parseInt. The bar animation always plays; the full-screen frame animation
     * plays only when zip_addr is set and the gift's icon folder yields a picture list.
     */
    private void showGiftAnimation(SocketResponseBodyBean receiveGiftInfoBean) {
        UserDemoInfo userInfo = new UserDemoInfo();
        userInfo.setName(receiveGiftInfoBean.getUname());
        userInfo.setUserId(receiveGiftInfoBean.getUid());
        CTMessageBean ctMessageBean = JSONUtils.jsonString2Bean(receiveGiftInfoBean.getCt(), CTMessageBean.class);
        userInfo.setPortraitUri(NetUrlUtils.createPhotoUrl(ctMessageBean.getAvatar()));
        GiftDemoModel giftDemoModel = new GiftDemoModel();
        //添加礼物信息
        giftDemoModel.setId(Integer.parseInt(ctMessageBean.getGift_id()));
        giftDemoModel.setImage(ctMessageBean.getGift_thumb());
        giftDemoModel.setTitle(ctMessageBean.getGift_name());
        galtLittleGift.showNewGift(mContext, userInfo, giftDemoModel);
        if (!StringUtils.isEmpty(ctMessageBean.getZip_addr())) {
            List<FrameDrawable> list = new ArrayList<>();
            List<String> picturesList = FileUtils2.getPictures(SystemDir.DIR_GIFT_FILE + "/" +
                    ctMessageBean.getZip_name() + "/icon");
            if (picturesList != null) {
                for (String gifPath : picturesList) {
                    // Each picture becomes one frame, in the order getPictures returns them.
                    list.add(new FrameDrawable(gifPath, 100));
                }
                // A running animation is stopped before the new frames are added, so a new gift
                // restarts playback.
                if (frameAnimation.isRunning()) {
                    frameAnimation.stop();
                }
                frameAnimation.addFrameDrawable(list);
                frameAnimation.setVisibility(View.VISIBLE);
                frameAnimation.start();
            }
        }
    }

    /**
     * Keeps at most 30 entries. Below 30 it appends; at 30 it drops the oldest and then appends,
     * so the size stays 30. It returns the same list it was given, and callers assign that back to
     * the field.
     */
    private LinkedList<SocketResponseHeaderBean> getMessageList(LinkedList<SocketResponseHeaderBean> messageList, SocketResponseHeaderBean socketResponseHeaderBean) {
        if (messageList.size() < 30) {
            messageList.add(socketResponseHeaderBean);
        } else {
            messageList.remove(0);
            messageList.add(socketResponseHeaderBean);
        }
        return messageList;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_live;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }
}

/*
 * Runs the viewer side of a live room: it plays the anchor's stream, shows chat, gifts and viewer
 * counts, and takes the viewer's own actions. getLiveData enters the room over HTTP. Its reply
 * fills mLiveHomePageBean, which drives the header, goods bar and click handlers, and
 * mLiveRoomBean, which drives the socket connection and the player. Socket callbacks arrive
 * through SocketCallbackListener and are parsed in disposeBroadCastMessage. That method updates
 * shared buffers and counters, then posts message codes to mHandler, which makes every view change
 * on the handler's looper. onDestroy releases the singleton popups, the player, the socket and the
 * frame animation.
 */
package com.zenneno.benben.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qssq666.giftmodule.bean.GiftDemoModel;
import cn.qssq666.giftmodule.bean.UserDemoInfo;
import cn.qssq666.giftmodule.interfacei.UserInfoI;
import cn.qssq666.giftmodule.periscope.GiftAnimLayout;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zenneno.benben.MyApplication;
import com.zenneno.benben.PGPlugintest;
import com.zenneno.benben.R;
import com.zenneno.benben.api.NetUrlUtils;
import com.zenneno.benben.base.LazyBaseFragments;
import com.zenneno.benben.bean.GifUserInfoBean;
import com.zenneno.benben.bean.GoodsBean;
import com.zenneno.benben.bean.GoodsInfoBean;
import com.zenneno.benben.bean.socket.GiftCategoryInfoBean;
import com.zenneno.benben.bean.socket.SendMessageUtils;
import com.zenneno.benben.config.SystemDir;
import com.zenneno.benben.http.BaseCallBack;
import com.zenneno.benben.http.BaseOkHttpClient;
import com.zenneno.benben.http.StringCallBack;
import com.zenneno.benben.pop.AnchorSetPopup;
import com.zenneno.benben.pop.ExitLiveRoomPop;
import com.zenneno.benben.pop.GiftPopup;
import com.zenneno.benben.pop.GoodsListPop;
import com.zenneno.benben.pop.GoodsPopup;
import com.zenneno.benben.pop.PersonalInformationPopup;
import com.zenneno.benben.pop.bean.GiftBean;
import com.zenneno.benben.ui.activity.LiveHomePageActivity;
import com.zenneno.benben.ui.activity.LookLiveActivity;
import com.zenneno.benben.ui.activity.PayMoneyActivity;
import com.zenneno.benben.ui.adapter.LiveChatMessageAdapter;
import com.zenneno.benben.ui.adapter.LookLiveGiftBarAdapter;
import com.zenneno.benben.ui.bean.CTMessageBean;
import com.zenneno.benben.ui.bean.CommodityBean;
import com.zenneno.benben.ui.bean.LiveHomePageBean;
import com.zenneno.benben.ui.bean.LiveInfoBean;
import com.zenneno.benben.ui.bean.LiveRoomBean;
import com.zenneno.benben.ui.bean.SocketResponseBodyBean;
import com.zenneno.benben.ui.bean.SocketResponseHeaderBean;
import com.zenneno.benben.ui.widget.RollAdsLayout;
import com.zenneno.benben.utils.FileUtils2;
import com.zenneno.benben.utils.SocketCallbackListener;
import com.zenneno.benben.utils.SocketIoUtils;
import com.yundangbao.commoncore.utils.ImageUtils;
import com.yundangbao.commoncore.utils.JSONUtils;
import com.yundangbao.commoncore.utils.LogUtils;
import com.yundangbao.commoncore.utils.SoftInputUtils;
import com.yundangbao.commoncore.utils.StatusBarUtils;
import com.yundangbao.commoncore.utils.StringUtils;
import com.yundangbao.commoncore.utils.ToastUtils;
import com.yundangbao.commoncore.widget.CircleImageView;

import io.dcloud.common.util.JSUtil;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.limlee.hiframeanimationlib.FrameAnimationView;
import org.limlee.hiframeanimationlib.FrameDrawable;

public class LookLiveFragment extends LazyBaseFragments implements GiftPopup.OnGiftListener, PersonalInformationPopup.OnPersonalInformationListener, SocketCallbackListener {

    /**
     * Views injected by ButterKnife from frag_look_live; they are usable only after the layout has
     * been bound, so initView and every later callback rely on that having happened.
     */
    @BindView(R.id.video_view)
    TXCloudVideoView videoView;
    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.civ_user_photo)
    CircleImageView civUserPhoto;
    @BindView(R.id.tv_user_nickname)
    TextView tvUserNickname;
    @BindView(R.id.tv_guanzhu)
    TextView tvGuanzhu;
    @BindView(R.id.rlyt_guanzhu)
    RelativeLayout rlytGuanzhu;
    @BindView(R.id.tv_other_info)
    TextView tvOtherInfo;
    @BindView(R.id.llyt_jinbi_info)
    LinearLayout llytJinbiInfo;
    @BindView(R.id.tv_jinbi)
    TextView tvJinbi;
    @BindView(R.id.iv_disconnect_show)
    ImageView ivDisconnectShow;
    @BindView(R.id.llyt_user_info)
    LinearLayout llytUserInfo;
    @BindView(R.id.rlyt_close)
    RelativeLayout rlytClose;
    @BindView(R.id.rlyt_top)
    RelativeLayout rlytTop;
    @BindView(R.id.galt_little_gift)
    GiftAnimLayout galtLittleGift;
    @BindView(R.id.frame_animation)
    FrameAnimationView frameAnimation;
    @BindView(R.id.rlyt_red_envelopes_info)
    RelativeLayout rlytRedEnvelopesInfo;
    @BindView(R.id.rlv_chat_info)
    RecyclerView rlvChatInfo;
    @BindView(R.id.love_lyt)
    View loveLyt;
    @BindView(R.id.llyt_root)
    RelativeLayout llytRoot;
    @BindView(R.id.edt_input_content)
    EditText edtInputContent;
    @BindView(R.id.iv_live_like)
    ImageView ivLiveLike;
    @BindView(R.id.img_thumb)
    ImageView imgThumb;
    @BindView(R.id.iv_live_shopping)
    ImageView ivLiveShopping;
    @BindView(R.id.iv_live_gift)
    ImageView ivLiveGift;
    @BindView(R.id.iv_live_share)
    ImageView ivLiveShare;
    @BindView(R.id.llyt_options)
    RelativeLayout llytOptions;
    @BindView(R.id.image_send)
    ImageView imageSend;
    @BindView(R.id.iv_huodong)
    ImageView ivHuodong;
    @BindView(R.id.ll_goods_info)
    LinearLayout llGoodsInfo;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.roll_ads_msg)
    RollAdsLayout rollAdsMsg;
    /**
     * Message codes for mHandler.handleMessage; ADD_VIEWER, SUB_VIEWER and SHOW_RED_ENVELOPES_VIEW
     * have no case there, so posting them reaches the default branch.
     */
    private static final int REFRESH_RECYCLERVIEW = 0;
    private static final int REFRESH_ENTER_ROOM_USER = 1;
    private static final int SHOW_GIFT_ANIMATION = 2;
    private static final int SHOW_RED_ENVELOPES_VIEW = 3;//显示红包view
    private static final int SHOW_JINYAN_TOAST = 4;//禁言提醒
    private static final int REFRESH_HEART_INFO = 5;//更新播放点赞数量
    private static final int CLOSE_VIDEO = 6;//关闭直播
    private static final int ADD_VIEWER = 11;
    private static final int SUB_VIEWER = 22;
    /**
     * Argument key under which the host passes a callback id; getCallbackid reads it back.
     */
    public static final String CALLBACKID = "CALLBACKID";
    /**
     * Argument key for the anchor's user id; it is sent as user_id when entering the room and when
     * following, and is returned to the web page on an avatar click.
     */
    public static final String USER_ID = "USER_ID";

    /**
     * Returns the USER_ID argument, which is the anchor's user id; it
     * throws if the fragment has no arguments.
     */
    private String getAnchorId() {
        Bundle bundle = getArguments();
        return bundle.getString(USER_ID);
    }

    /**
     * Reads the CALLBACKID argument and, like getAnchorId, needs the fragment to have arguments.
     */
    private String getCallbackid() {
        Bundle bundle = getArguments();
        return bundle.getString(CALLBACKID);
    }

    /**
     * Anchor profile from the enter-room reply; onNewBean can replace it, and every later read
     * (like, follow, gift balance, goods list) uses whichever bean is current.
     */
    private LiveHomePageBean mLiveHomePageBean;
    /**
     * Room data from the same reply: the socket URL, the socket handle sent on connect, the pull
     * address and the stream compared against end-of-live notices.
     */
    private LiveRoomBean mLiveRoomBean;
    private LiveInfoBean mLiveInfoBean;
    private TXLivePlayer mLivePlayer;
    //是否开始播放
    private boolean mPlaying = false;
    /**
     * Set from the red_envelopes_id of a SendRedEnvelopes frame with action 80 and msgtype 1.
     */
    private int mRedEnvelopesId = 0;//红包ID
    /**
     * Chat buffer of at most 30 headers, shown by REFRESH_RECYCLERVIEW; socket parsing replaces it
     * with a fresh copy instead of changing it in place.
     */
    private LinkedList<SocketResponseHeaderBean> mResponseHeaderBeanList = new LinkedList<>();
    /**
     * The headers parsed from the most recent broadcast frame; disposeBroadCastMessage loops over
     * it.
     */
    private List<SocketResponseHeaderBean> mLastResponseHeaderBeanList;
    private List<CTMessageBean> mEnterRoomUserList = new ArrayList<>();
    private LiveChatMessageAdapter mLiveChatMessageAdapter;
    private LookLiveGiftBarAdapter lookLiveGiftBarAdapter;
    private SocketCallbackListener mSocketCallbackListener;
    private List<GiftCategoryInfoBean> mGiftCategoryInfoBeanList;
    ExitLiveRoomPop exitLiveRoomPop;
    GoodsListPop goodsListPop;
    List<CommodityBean> mCommodityBeanList = new ArrayList<>();
    /**
     * Viewer count text; it starts at "1", is set from the nums field of requestFans frames, and a
     * value of "0" is never written to the view.
     */
    private String mLookNum = "1";
    /**
     * Counts light frames with action 2 and msgtype 0.
     */
    private long mHeartNum = 0;
    private long mStartTime = 0;
    /**
     * The no-argument constructor binds this handler to the looper of the thread that builds the
     * fragment; socket callbacks post codes here so that view updates run on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH_RECYCLERVIEW:
                    // The adapter is rebuilt from the whole buffer each time, so it always mirrors
                    // the latest 30 entries rather than just the rows that were added.
                    mLiveChatMessageAdapter.clear();
                    mLiveChatMessageAdapter.appendToList(mResponseHeaderBeanList);
                    // With an empty buffer (a non-chat frame came first) there is no row to scroll to.
                    if (!mResponseHeaderBeanList.isEmpty()) {
                        rlvChatInfo.smoothScrollToPosition(mResponseHeaderBeanList.size() - 1);
                    }
                    break;
                case REFRESH_ENTER_ROOM_USER:
                    // A count of "0" leaves whatever number is already shown, for example the nums
                    // value set by getLiveData.
                    if (!"0".equals(mLookNum)) {
                        tvOtherInfo.setText("" + mLookNum);
                    }
                    break;
                case SHOW_GIFT_ANIMATION:
                    // The key "gift_info_list" must match the key disposeBroadCastMessage uses
                    // when it packs the SendGift body.
                    SocketResponseBodyBean giftInfo = (SocketResponseBodyBean) msg.getData().getSerializable("gift_info_list");
                    showGiftAnimation(giftInfo);
                    break;
                case SHOW_JINYAN_TOAST:
                    toast(getString(R.string.text_limit_talk));
                    break;
                case REFRESH_HEART_INFO:
                    break;
                case CLOSE_VIDEO:
                    ToastUtils.show(mContext, "直播已结束，请观看其他直播");
                    // Finishes the host activity, which in turn runs this fragment's teardown in
                    // onDestroy.
                    mContext.finish();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Receives goods-list item clicks forwarded from goodsListPop; without a listener those clicks
     * are dropped.
     */
    public void setListener(onPopClickListener listener) {
        this.listener = listener;
    }

    public interface onPopClickListener {
        void onItemClick(GoodsBean bean);
    }

    onPopClickListener listener;


    @Override
    public View bindLayout(LayoutInflater inflater) {
        // Inflates with no parent, so the root's own layout params are not applied from a
        // container.
        return inflater.inflate(R.layout.frag_look_live, null);
    }

    @Override
    public void initView() {
        // Kept in a field so the anonymous HTTP callback in getLiveData can hand this fragment to
        // the socket; inside that callback, this would refer to the callback instead.
        mSocketCallbackListener = this;
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(mContext);
        // Sizes the placeholder view to the status bar height so the top bar starts below it.
        viewStatusBar.getLayoutParams().height = statusBarHeight;

        // The popups are shared instances from getInstance; they are initialised and given their
        // listeners here, and onDestroy releases them.
        GoodsPopup.getInstance(mContext).initPopWindow();
        GiftPopup.getInstance(mContext).initPopWindow();
        GiftPopup.getInstance(mContext).setOnGiftListener(this);
        PersonalInformationPopup.getInstance(mContext).initPopWindow();
        PersonalInformationPopup.getInstance(mContext).setOnPersonalInformationListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rlvChatInfo.setLayoutManager(linearLayoutManager);
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        // Lets up to 20 recycled rows of view type 1 be kept in this pool for the chat list.
        pool.setMaxRecycledViews(1, 20);
        rlvChatInfo.setRecycledViewPool(pool);
        mLiveChatMessageAdapter = new LiveChatMessageAdapter(getActivity(), false);
        rlvChatInfo.setAdapter(mLiveChatMessageAdapter);
        //底部礼物条
        lookLiveGiftBarAdapter = new LookLiveGiftBarAdapter(mContext);
        galtLittleGift.setGiftAdapterAndCallBack(lookLiveGiftBarAdapter);
        // Shows at most three gift bars at once; 6000 is passed to setShowDuration below.
        galtLittleGift.setMaxShowCount(3);
        galtLittleGift.setHidenAnim(R.anim.follow_anim_from_left_vertical_hidden);
        galtLittleGift.setShowDuration(6000);
        galtLittleGift.setMustAnimHide(true);//进场动作结束后，必须动画完全消失才能继续接着进入.不然很容易发生重叠
        galtLittleGift.setAllowAcrossAnimBug(false);//这是防止 左边动画还没完成的时候,在左边又出现一个view的时候bug。
        galtLittleGift.setThanQueueClearFirstAndNotAddQueue(false);
        galtLittleGift.setCacheVewCount(3);
        galtLittleGift.setThanMaxShowClearZero(true);

        galtLittleGift.setOnGiftBarFaceClick(new GiftAnimLayout.OnGiftBarFaceClick() {
            @Override
            public void onClick(UserInfoI user) {

            }
        });


        // One-shot, so a gift animation plays once and onFrameEnd then hides the view.
        frameAnimation.setOneShot(true);
        frameAnimation.setOnFrameListener(new FrameAnimationView.OnFrameListener() {
            @Override
            public void onFrameStart() {
                LogUtils.e("TAG", "帧动画播放开始！");
                frameAnimation.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFrameEnd() {
                LogUtils.e("TAG", "帧动画播放结束！");
                frameAnimation.setVisibility(View.INVISIBLE);
            }
        });
        initPop();

    }

    //点赞
    private void addLight() {
        // Sends a like as a GET with the stream and the anchor id; it needs mLiveHomePageBean to
        // be loaded. On success it only logs, and on a network failure nothing is shown.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ADD_LIGHT)
                .addParam("stream", mLiveHomePageBean.getStream())
                .addParam("fuid", mLiveHomePageBean.getUser_id())
                .get()
                .build()
                .enqueueNoDialog(mContext, new StringCallBack() {
                    @Override
                    public void onSuccess(String code, String result, String msg) {
                        Log.i("chuyibo", "addLight");
                    }

                    @Override
                    public void onError(int code, String msg) {
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {

                    }
                });
    }

    @Override
    public void initData() {
        // Starts the enter-room request first; the input listeners below do not depend on its
        // result.
        getLiveData();

        edtInputContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the IME send action, so the keyboard does not handle it
                // as well.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendTextComment();
                    return true;
                }
                return false;
            }
        });

        imageSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendTextComment();
            }
        });


    }

    //发送文本聊天信息
    private void sendTextComment() {
        // Trimmed, so input made only of spaces is treated as empty and nothing is sent.
        String content = edtInputContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        String sendChatMsgBean = SendMessageUtils.getSendChatMsgBean(content);
        // Only emits a broadcast event; the chat list changes only when the server's frame comes
        // back through disposeBroadCastMessage.
        SocketIoUtils.getInstance().sendMsg("broadcast", sendChatMsgBean);
        edtInputContent.setText("");
    }


    //第一次进入观看直播间时获取信息
    private void getLiveData() {
            //进直播间   初始化播放器
             BaseOkHttpClient.newBuilder()
                     .addParam("user_id", getAnchorId())
                     .url(NetUrlUtils.LIVE_ENTER_ROOM)
                     .post()
                     .build()
                     .enqueueNoDialog(mContext, new BaseCallBack<String>() {
                         // Both beans are parsed from the same result string. The room bean starts
                         // the socket and the player, and the home-page bean fills the header and
                         // loads the goods. When the home-page bean is missing, the activity is
                         // closed.
                         @Override
                         public void onSuccess(String result, String msg) {
                             LogUtils.e("TAG", "onSuccess: LookLiveActivity进入直播间 ：" + result);
                             mLiveHomePageBean = JSONUtils.jsonString2Bean(result, LiveHomePageBean.class);
                             mLiveRoomBean = JSONUtils.jsonString2Bean(result, LiveRoomBean.class);
                             if (mLiveRoomBean != null) {
                                 //添加用户名到Socket_handle
                                 mLiveRoomBean.getSocket_handle().setNickname(MyApplication.mPreferenceProvider.getUserName());
                                 // The listener is set before connect so that onConnect reaches
                                 // this fragment, and the nickname is set first because onConnect
                                 // sends the socket handle as JSON.
                                 SocketIoUtils.getInstance().setSocketCallbackListener(mSocketCallbackListener).connect(mLiveRoomBean.getSocket_url());
                                 // The player is started only after mLiveRoomBean is set, because
                                 // initTxPlayer reads its pull address.
                                 initTxPlayer();
                             }
                             if (mLiveHomePageBean != null) {

                                 // The shared goods popup is pointed at this anchor and stream
                                 // before its data is requested.
                                 GoodsPopup.getInstance(mContext).setmUserId(mLiveHomePageBean.getUser_id() + "");
                                 GoodsPopup.getInstance(mContext).setmStream(mLiveHomePageBean.getStream() + "");
                                 GoodsPopup.getInstance(mContext).getLiveGoodsData(mLiveHomePageBean.getStream() + "");
                                 ImageUtils.getPic(NetUrlUtils.createPhotoUrl(mLiveHomePageBean.getAvatar()), civUserPhoto, mContext, R.mipmap.ic_header);
                                 if(!StringUtils.isEmpty(mLiveHomePageBean.getNickname())){
                                     tvUserNickname.setText("" + mLiveHomePageBean.getNickname());
                                 }else{
                                     tvUserNickname.setText("昵称");
                                 }
                                 if(!StringUtils.isEmpty(mLiveHomePageBean.getNums())){
                                     tvOtherInfo.setText(mLiveHomePageBean.getNums());
                                 }else{
                                     tvOtherInfo.setText("0");
                                 }
                                 // A follow value of 1 hides the follow button; any other value
                                 // shows it.
                                 if(mLiveHomePageBean.getFollow() == 1){
                                     rlytGuanzhu.setVisibility(View.GONE);
                                 }else{
                                     rlytGuanzhu.setVisibility(View.VISIBLE);
                                 }

                                 // An is_like value of 1 shows the liked icon; the like click
                                 // below sends a request only when is_like is 0.
                                 if(mLiveHomePageBean.getIs_like() == 1){
                                     ivLiveLike.setImageResource(R.mipmap.icon_has_attention);
                                 }else{
                                     ivLiveLike.setImageResource(R.mipmap.ic_live_like);
                                 }

                                 Glide.with(mContext).load(mLiveHomePageBean.getAvatar()).into(ivAvatar);

                                 tvNickName.setText(mLiveHomePageBean.getNickname());
                                 // Loaded only after mLiveHomePageBean is set, since getGoodsList
                                 // reads its stream.
                                 getGoodsList();
                             }else{
                                 toast(msg);
                                 getActivity().finish();
                             }
                         }

                         @Override
                         public void onError(int code, String msg) {
                             // Both an error reply and a network failure close the activity,
                             // because the room cannot be shown without this data.
                             toast(msg);
                             mContext.finish();
                         }

                         @Override
                         public void onFailure(Call call, IOException e) {
                             toast("网络异常，请稍后再试...");
                             mContext.finish();
                         }
                     });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.rlyt_close,R.id.rlyt_guanzhu, R.id.ll_goods_info, R.id.iv_live_like, R.id.iv_live_share,
            R.id.iv_live_shopping, R.id.iv_live_gift,R.id.civ_user_photo})
    public void onViewClicked(View view) {
        // The keyboard is hidden first for every click handled here.
        SoftInputUtils.hideKeyboard(edtInputContent);
        switch (view.getId()) {
            case R.id.rlyt_close:
                ((LookLiveActivity)getActivity()).onBackPressed();
                break;
            case R.id.rlyt_guanzhu:
                // onFollow ignores its argument, so the is_follow value passed here does not
                // change the request.
                onFollow(mLiveHomePageBean.getIs_follow());
                break;
            case R.id.ll_goods_info:
                goodsListPop.showPopupWindow();
                break;
            case R.id.iv_live_like:
                // The icon is not changed here; it reflects is_like only as loaded in getLiveData.
                if(mLiveHomePageBean.getIs_like() == 0){
                    //点赞
                    addLight();
                }
                break;
            case R.id.iv_live_share:
                break;
            case R.id.iv_live_shopping:
                GoodsPopup.getInstance(mContext).showPopWindow(llytRoot);
                break;
            case R.id.iv_live_gift:
                // The gift popup receives the balance from the current home-page bean each time it
                // opens.
                GiftPopup.getInstance(mContext).setMoney(""+ mLiveHomePageBean.getLives_money());
                GiftPopup.getInstance(mContext).showPopWindow(llytRoot);
                break;
            case R.id.civ_user_photo:
                //把主播id回调给H5页面
                JSONObject callbackData = new JSONObject();
                // Builds a callback of the form {"type":"1","id":"<anchor id>"}; a JSONException
                // is only printed, and the callback is still sent.
                try {
                    callbackData.put("type", "1");
                    callbackData.put("id", ""+getAnchorId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LogUtils.e("TAG", "" + callbackData.toString());
                // Delivers the JSON to the web view and callback id held statically by
                // PGPlugintest, then closes the activity.
                JSUtil.execCallback(PGPlugintest.mWebview, PGPlugintest.mCallBackID, callbackData.toString(), JSUtil.OK, true);
               getActivity().finish();
                break;
            default:
                break;
        }
    }


    //直播间礼物的点击
    @Override
    public void onGiftSend(GiftBean.DataBean bean) {
        // ct 带上 showGiftAnimation 读的字段，房间里每个人（包括自己）收到广播后显示礼物
        HashMap<String, Object> ct = new HashMap<>();
        // gift_id must be a decimal integer string, because showGiftAnimation passes it to
        // Integer.parseInt; avatar is read back through GifUserInfoBean and joined to BASEURL.
        ct.put("gift_id", bean.getGift_id());
        ct.put("gift_name", bean.getGift_name());
        ct.put("gift_thumb", bean.getGift_thumb());
        ct.put("avatar", MyApplication.mPreferenceProvider.getPhoto());
        ct.put("zip_addr", bean.getZip_addr());
        ct.put("zip_name", bean.getZip_name());
        // Nothing is animated locally; the sender sees the gift only when the broadcast returns as
        // a SendGift frame.
        SocketIoUtils.getInstance().sendMsg("broadcast", SendMessageUtils.getSendGiftBean(JSONUtils.toJsonString(ct), mContext));
    }

    //充值的点击
    @Override
    public void onGiftPay(String money) {
        // The amount is passed to PayMoneyActivity as a string under the key "money".
        Bundle bundle = new Bundle();
        bundle.putString("money",""+money);
        MyApplication.openActivity(mContext, PayMoneyActivity.class,bundle);
    }

    //关注
    @Override
    public void onIsAttention(int isAttention) {
        // Same request as the follow button; the value passed in is not used by onFollow.
        onFollow(isAttention);
    }


    @Override
    public void onReportClick(LiveHomePageBean liveHomePageBean) {

    }

    @Override
    public void onHomePageClick(LiveHomePageBean liveHomePageBean) {
        Bundle bundle = new Bundle();
        // The whole bean is passed as a Serializable extra under "model".
        bundle.putSerializable("model", liveHomePageBean);
        MyApplication.openActivity(mContext, LiveHomePageActivity.class, bundle);
    }

    @Override
    public void onNewBean(LiveHomePageBean liveHomePageBean) {
        // Later reads of the anchor data (like, gift balance, follow, goods) use this bean from
        // now on.
        this.mLiveHomePageBean = liveHomePageBean;
    }

    private void initPop() {
        //退出
        exitLiveRoomPop = new ExitLiveRoomPop(mContext);
        exitLiveRoomPop.setOnSureListener(new ExitLiveRoomPop.OnSureListener() {
            @Override
            public void onSure() {
            }
        });
        //商品列表
        goodsListPop = new GoodsListPop(mContext);
        // Item clicks in the goods list are relayed to the listener set through setListener, if
        // there is one.
        goodsListPop.setListener(new GoodsListPop.onPopClickListener() {
            @Override
            public void onItemClick(GoodsBean bean) {
                if (listener != null) {
                    listener.onItemClick(bean);
                }
            }
        });
    }


    private void getGoodsList() {
        // Requests page 1 only. The whole list goes to goodsListPop, and the first item fills the
        // goods bar, which stays hidden when the list is null or empty.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GET_LIVE_GOODS_LIST)
                .addParam("stream",""+mLiveHomePageBean.getStream())
                .addParam("page", "1")
                .post()
                .build()
                .enqueue(mContext, new StringCallBack() {
                    @Override
                    public void onSuccess(String code, String result, String msg) {
                        Log.i("chuyibo", "sssssssssssss");
                        GoodsInfoBean goodsInfoBean = JSONUtils.jsonString2Bean(result, GoodsInfoBean.class);
                        // A body that does not parse leaves the goods bar hidden, as a failed request does.
                        if (goodsInfoBean == null) {
                            return;
                        }
                        goodsListPop.showGoodsInfo(goodsInfoBean.getData());
                        if(goodsInfoBean.getData() != null && goodsInfoBean.getData().size() > 0){
                            llGoodsInfo.setVisibility(View.VISIBLE);

                            // Item 0 is the only entry shown inline; for example, a list of 5
                            // goods shows the first one's thumb, name, price and sales.
                            Glide.with(mContext).load(goodsInfoBean.getData().get(0).getThumb()).into(ivGoods);
                            tvGoodsName.setText(goodsInfoBean.getData().get(0).getName());
                            tvGoodsPrice.setText(goodsInfoBean.getData().get(0).getShop_price());
                            tvGoodsNum.setText(""+goodsInfoBean.getData().get(0).getSales());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Only an error reply is shown; a network failure leaves the goods bar as
                        // it was.
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {

                    }
                });
    }


    //关注
    private void onFollow(int isFollow) {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.LIVE_FOLLOW)
                .addParam("user_id", getAnchorId())
                .form()
                .post()
                .build()
                .enqueueNoDialog(mContext, new StringCallBack() {
                    @Override
                    public void onSuccess(String code, String result, String msg) {
                        // Any successful response hides the follow button; the isFollow flag is not
                        // sent with the request.
                        rlytGuanzhu.setVisibility(View.GONE);
                        toast(msg);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // On error or failure the follow button stays visible, so the user can
                        // retry.
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        toast("网络异常，请稍后再试...");
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //结束播放
        GoodsPopup.getInstance(mContext).onDestroy();
        GiftPopup.getInstance(mContext).onDestroy();
        AnchorSetPopup.getInstance(mContext).onDestroy();
        PersonalInformationPopup.getInstance(mContext).onDestroy();
        if (mLivePlayer != null) {
            // mLivePlayer is null when the room was never entered, so the player is stopped only
            // if it was created.
            mLivePlayer.stopPlay(true);
        }
        videoView.onDestroy();
        // The socket is a shared instance, so this ends the connection for the whole app, not just
        // for this fragment.
        SocketIoUtils.getInstance().onDestroy();
        frameAnimation.stop();
        // Clearing the listener stops onFrameEnd from touching the view after teardown.
        frameAnimation.setOnFrameListener(null);
    }

    /**
     * 显示礼物动画
     *
     * @param receiveGiftInfoBean 礼物对象
     */
    private void showGiftAnimation(SocketResponseBodyBean receiveGiftInfoBean) {
        // The sender's name and id come from the frame body, while the avatar and gift fields are
        // parsed from its ct JSON string twice, once per bean type.
        UserDemoInfo sender = new UserDemoInfo();
        sender.setName(receiveGiftInfoBean.getUname());
        sender.setUserId(receiveGiftInfoBean.getUid());
        GifUserInfoBean gifUserInfoBean = new Gson().fromJson(receiveGiftInfoBean.getCt(), GifUserInfoBean.class);
        // The avatar path is joined to BASEURL, so a relative path such as "a.png" becomes BASEURL
        // + "a.png".
        sender.setPortraitUri(NetUrlUtils.BASEURL + gifUserInfoBean.getAvatar());
        CTMessageBean ctMessageBean = JSONUtils.jsonString2Bean(receiveGiftInfoBean.getCt(), CTMessageBean.class);

        GiftDemoModel gift = new GiftDemoModel();
        // A gift_id that is not a decimal integer makes Integer.parseInt throw here, on the
        // handler's thread.
        gift.setId(Integer.parseInt(ctMessageBean.getGift_id()));
        gift.setImage(ctMessageBean.getGift_thumb());
        gift.setTitle(ctMessageBean.getGift_name());

        //显示在礼物列表
        galtLittleGift.showNewGift(mContext, sender, gift);
        // A full-screen frame animation is played only when the gift names a zip; otherwise only
        // the gift bar entry is shown.
        if (!StringUtils.isEmpty(ctMessageBean.getZip_addr())) {
            List<FrameDrawable> frameDrawables = new ArrayList<>();
            // Frames are read from an icon folder under SystemDir.DIR_GIFT_FILE named by zip_name,
            // so the pictures must already be on disk there.
            String dirPath = SystemDir.DIR_GIFT_FILE + "/" + ctMessageBean.getZip_name() + "/icon";

            Log.e("TAG", "handleMessage: dirPath = " + dirPath);
            // When getPictures returns null, no frame animation is played; when it returns a list,
            // each path becomes one FrameDrawable, so 12 pictures give 12 frames.
            List<String> imageList = FileUtils2.getPictures(dirPath);
            if (imageList != null) {
                Log.e("TAG", "handleMessage: imageList = " + imageList);
                for (String path : imageList) {
                    FrameDrawable frameDrawable = new FrameDrawable(path, 100);
                    frameDrawables.add(frameDrawable);
                }
                Log.e("TAG", "handleMessage: add(frameDrawable) ");
                // A running animation is stopped before the new frames are added, so two gifts
                // never play on top of each other.
                if (frameAnimation.isRunning()) {
                    frameAnimation.stop();
                }
                frameAnimation.addFrameDrawable(frameDrawables);//将动画帧添加到动画列表

                frameAnimation.setVisibility(View.VISIBLE); //保证控件是可见的
                frameAnimation.start(); //启动动画
            }
        }
    }

    private void initTxPlayer() {

        // Returns early while mPlaying is true, so the player is built at most once per playback.
        if (mPlaying) {
            return;
        }
        mLivePlayer = new TXLivePlayer(mContext);
        //设置播放器画面的填充模式
        //RENDER_MODE_FULL_FILL_SCREEN = 0 充满全屏，画面可能会被拉伸，两边可能会呗裁剪，画面可能模糊，无黑边
        //RENDER_MODE_ADJUST_RESOLUTION = 1  控件窗口和视频的分辨率完全一样，可能出现四周反黑边，画面无拉伸，无切边
        mLivePlayer.setPlayerView(videoView);
        // Full-fill mode stretches or crops the picture to fill the view without black bars, as
        // the note above describes.
        mLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        //RENDER_ROTATION_180 是顺时针180度旋转，RENDER_ROTATION_0是保持原图不旋转。
        mLivePlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        // The pull address is taken from the room bean, so the room bean must be set before this
        // runs.
        String playUrl = mLiveRoomBean.getPull().getRtmp();
        int playType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
        mLivePlayer.startPlay(playUrl, playType);
        LogUtils.e("TAG", " 流地址 ：" + playUrl);
    }


    @Override
    public void onConnect(Object... args) {
        // Sends the socket handle, with the nickname added in getLiveData, as the "conn" event
        // once the socket is up.
        String socket_handle = JSONUtils.toJsonString(mLiveRoomBean.getSocket_handle());
        SocketIoUtils.getInstance().sendMsg("conn", socket_handle);
    }
    @Override
    public void onDisConnect(Object... args) {
        // The list of users who entered is cleared, and the count view is refreshed; mLookNum
        // itself keeps its last value.
        mEnterRoomUserList.clear();
        mHandler.sendEmptyMessage(REFRESH_ENTER_ROOM_USER);
    }

    @Override
    public void onBroadCastingListener(Object... args) {
        // Each argument is handled on its own: empty ones and the exact text ["stopplay"] are
        // skipped. A parse error is caught and printed, and the next argument is still handled.
        for (int i = 0; i < args.length; i++) {
            if (!StringUtils.isEmpty(args[i].toString()) && !"[\"stopplay\"]".equals(args[i].toString())) {
                try {
                    String unescapeJson = getUnescapeJson(args[i].toString());
                    LogUtils.e("TAG", "onBroadCastingListener: json= " + unescapeJson);
                    disposeBroadCastMessage(unescapeJson);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 处理广播信息并在列表显示
     */
    private void disposeBroadCastMessage(String json) {
        // A frame that parses to null or to no headers is ignored and posts no refresh.
        mLastResponseHeaderBeanList = JSONUtils.jsonString2Beans(json, SocketResponseHeaderBean.class);
        if (mLastResponseHeaderBeanList == null || mLastResponseHeaderBeanList.isEmpty()) {
            return;
        }

        // Each header is routed by the _method_ of its first msg entry, so any later entries in a
        // header's msg list are not read.
        for (int i = 0; i < mLastResponseHeaderBeanList.size(); i++) {
            //禁言广播
            if ("409002".equals(mLastResponseHeaderBeanList.get(i).getRetcode())) {
                // A header with retcode 409002 posts the limit-talk toast and ends the whole
                // frame, so the headers after it and the final list refresh are skipped.
                mHandler.sendEmptyMessage(SHOW_JINYAN_TOAST);
                return;
            }
            //聊天信息
            if ("SendMsg".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).get_method_())) {
                //禁言
                if ("409002".equals(mLastResponseHeaderBeanList.get(i).getRetcode())) {
                    mHandler.sendEmptyMessage(SHOW_JINYAN_TOAST);
                } else if ("2".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getMsgtype())) {
                    // A SendMsg with msgtype 2 is added to the chat buffer; a msgtype of 0 also
                    // records the user in mEnterRoomUserList and refreshes the count.
                    mResponseHeaderBeanList = getMessageList(mResponseHeaderBeanList, mLastResponseHeaderBeanList.get(i));
                } else if ("0".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getMsgtype())) {
                    //有人进入直播间
                    CTMessageBean ctMessageBean = JSONUtils.jsonString2Bean(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getCt(), CTMessageBean.class);
                    mEnterRoomUserList.add(ctMessageBean);
                    mResponseHeaderBeanList = getMessageList(mResponseHeaderBeanList, mLastResponseHeaderBeanList.get(i));
                    mHandler.sendEmptyMessage(REFRESH_ENTER_ROOM_USER);
                }

                //观众增加
                if ("0".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getAction())) {
                    mHandler.sendEmptyMessage(ADD_VIEWER);
                }
                //退出
                if ("1".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getAction())) {
                    mHandler.sendEmptyMessage(SUB_VIEWER);
                }

            } //观看人数
            else if ("requestFans".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).get_method_())) {
                if ("0".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getMsgtype())) {
                    // The count is taken from the nums field inside ct and shown only when it is
                    // not "0".
                    mLookNum = JSONUtils.getNoteJson(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getCt(), "nums");
                    mHandler.sendEmptyMessage(REFRESH_ENTER_ROOM_USER);
                }
            } //系统通知
            else if ("SystemNot".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).get_method_())) {
                mResponseHeaderBeanList = getMessageList(mResponseHeaderBeanList, mLastResponseHeaderBeanList.get(i));
            } // 断开连接 退出房间
            else if ("disconnect".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).get_method_())) {
                // A disconnect frame counts only with action 1 and msgtype 0; the leaving user is
                // removed by the id in ct.
                if ("1".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getAction()) && "0".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getMsgtype())) {
                    mHandler.sendEmptyMessage(SUB_VIEWER);
                    CTMessageBean ctMessageBean = JSONUtils.jsonString2Bean(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getCt(), CTMessageBean.class);
                    removeUser(ctMessageBean.getId());
                    mHandler.sendEmptyMessage(REFRESH_ENTER_ROOM_USER);
                }
            } //发送礼物
            else if ("SendGift".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).get_method_())) {
                if (mLastResponseHeaderBeanList == null || mLastResponseHeaderBeanList.size() <= 0) {
                    return;
                }

                Bundle bundle = new Bundle();
                // The body is passed through a Bundle, so SocketResponseBodyBean must be
                // Serializable; the cast throws otherwise.
                bundle.putSerializable("gift_info_list", (Serializable) mLastResponseHeaderBeanList.get(i).getMsg().get(0));
                Message message = new Message();
                message.setData(bundle);
                message.what = SHOW_GIFT_ANIMATION;
                mHandler.sendMessage(message);
                mResponseHeaderBeanList = getMessageList(mResponseHeaderBeanList, mLastResponseHeaderBeanList.get(i));
            } //发送红包
            else if ("SendRedEnvelopes".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).get_method_())) {
                if ("81".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getAction()) && "2".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getMsgtype())) {
                    mResponseHeaderBeanList = getMessageList(mResponseHeaderBeanList, mLastResponseHeaderBeanList.get(i));
                } else if ("80".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getAction()) && "1".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getMsgtype())) {
                    CTMessageBean ctMessageBean = JSONUtils.jsonString2Bean(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getCt(), CTMessageBean.class);
                    // For action 80 with msgtype 1 the id is parsed as an int, so red_envelopes_id
                    // must be a decimal integer string; action 81 with msgtype 2 only adds a chat
                    // line.
                    mRedEnvelopesId = Integer.parseInt(ctMessageBean.getRed_envelopes_id());
                    mHandler.sendEmptyMessage(SHOW_RED_ENVELOPES_VIEW);
                    mResponseHeaderBeanList = getMessageList(mResponseHeaderBeanList, mLastResponseHeaderBeanList.get(i));
                }
            } //禁言
            else if ("ShutUpUser".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).get_method_())) {
                if ("1".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getAction()) && "4".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getMsgtype())) {
                    mResponseHeaderBeanList = getMessageList(mResponseHeaderBeanList, mLastResponseHeaderBeanList.get(i));
                }
            } //踢出
            else if ("KickUser".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).get_method_())) {
                if ("2".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getAction()) && "4".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getMsgtype())) {
                    mResponseHeaderBeanList = getMessageList(mResponseHeaderBeanList, mLastResponseHeaderBeanList.get(i));
                }
            } //点赞
            else if ("light".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).get_method_())) {
                if ("2".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getAction()) && "0".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getMsgtype())) {
                    mHeartNum++;
                    mHandler.sendEmptyMessage(REFRESH_HEART_INFO);
                }
            } //直播结束
            else if ("StartEndLive".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).get_method_())) {
                // When the frame carries a stream and the room is known, the video closes only
                // when the two streams match; when the stream is empty or the room bean is null,
                // it closes at once.
                if (!StringUtils.isEmpty(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getStream()) && mLiveRoomBean != null) {
                    if (mLastResponseHeaderBeanList.get(i).getMsg().get(0).getStream().equals(mLiveRoomBean.getStream())) {
                        mHandler.sendEmptyMessage(CLOSE_VIDEO);
                    }
                } else {
                    mHandler.sendEmptyMessage(CLOSE_VIDEO);
                }
            } //直播关闭
            else if ("CloseLive".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).get_method_())
                    || "CloseVideo".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).get_method_())) {
                mHandler.sendEmptyMessage(CLOSE_VIDEO);
            } else if ("sendGoodsNum".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).get_method_())) {
            } else if ("stoplives".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).get_method_())) {
                mHandler.sendEmptyMessage(CLOSE_VIDEO);
            }
            // One refresh is posted per header, even when the header added nothing to the buffer;
            // the handler redraws from whatever buffer is current when it runs.
            mHandler.sendEmptyMessage(REFRESH_RECYCLERVIEW);
        }
    }

    private void removeUser(String id) {
        // Removes every entry whose id equals the given one, so duplicate entries for one user are
        // all removed; entries with a null id are kept.
        Iterator<CTMessageBean> iterator = mEnterRoomUserList.iterator();
        while (iterator.hasNext()) {
            if (id.equals(iterator.next().getId())) {
                iterator.remove();
            }
        }
    }


    @Override
    public void onHandShakeListener(Object... args) {
        LogUtils.e("TAG", "握手成功");

    }

    /**
     * 将原始Json反转义
     */
    private String getUnescapeJson(String rawJson) {
        //这里将JSON前后去掉双引号，获取完全内嵌的JSON，否则由于JSON内容已经用双引号内嵌，加上的双引号无法解析
        //获取到内嵌JSON后对内部原来的双引号进行反转义  ————》  "\"  替换 "
        //下一步 对添加的双引号进行反转义 ——————》  “"{”  替换 “{”
        //这样，反转义之后的JSON字符串有变成完整的JSON字符串
        String unescapeJson = StringEscapeUtils.unescapeJson("\"[" + rawJson.substring(2, rawJson.length() - 2) + "]\"");
        // For a raw frame such as ["{\"a\":1}"], the line above drops the outer two characters on
        // each side, wraps the rest as "[{\"a\":1}]" and unescapes it to "[{"a":1}]". This step
        // then turns any quoted object, such as "{...}", into a bare one. A raw frame shorter than
        // four characters throws in substring, and the caller catches that.
        unescapeJson = unescapeJson.replaceAll("\"\\{", "\\{").replaceAll("\\}\"", "\\}");
        // Strips the added outer quotes, so the example leaves [{"a":1}], a JSON array that
        // jsonString2Beans can parse.
        return unescapeJson.substring(1, unescapeJson.length() - 1);
    }


    /**
     * 保存最新的三十条信息
     */
    private LinkedList<SocketResponseHeaderBean> getMessageList(LinkedList<SocketResponseHeaderBean> beanList, SocketResponseHeaderBean headerBean) {
        // Keeps at most 30 chat entries: once 30 are held, the oldest (index 0) is dropped before
        // the new one is appended, so the size stays at 30. A copy is changed, since the main
        // thread may still be reading the list it was last handed.
        beanList = new LinkedList<>(beanList);
        if (beanList.size() < 30) {
            beanList.add(headerBean);
        } else {
            beanList.remove(0);
            beanList.add(headerBean);
        }
        return beanList;
    }


}

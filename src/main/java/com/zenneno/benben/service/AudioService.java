/*
 * Plays a course's audio items with one MediaPlayer inside an Android bound service, controlled
 * from a bound UI, a floating view, and broadcasts fired by the custom notification's buttons.
 * setAudioData turns a course detail into the AudioInfo list and marks which items need purchase.
 * prepare, selectPosition and the playback mode in changeAudio then load items by index into the
 * player. A Handler loop calls updateProgress each second, pushing progress to the StatusListener
 * and pausing paid items once their free time is reached. Shared state is the list, the current
 * position and duration, and the static RemoteViews that each notification refresh re-sends;
 * setStatusListener should run before play, playOrStop or any selection, since those call the
 * listener without a null check.
 */
package com.zenneno.benben.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zenneno.benben.MyApplication;
import com.zenneno.benben.R;
import com.zenneno.benben.bean.AudioInfo;
import com.zenneno.benben.pop.PlayListPopup;
import com.zenneno.benben.pop.bean.PlaySpeed;
import com.zenneno.benben.pop.bean.TimingBean;
import com.zenneno.benben.ui.activity.CourseDetailActivity;
import com.zenneno.benben.ui.bean.CourseDetailBean;
import com.ycbjie.notificationlib.NotificationUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class AudioService extends Service {
    //播放音频用的 MediaPlayer
    public MediaPlayer mediaPlayer;
    /**
     * play_type:1列表播放，2随机播放，3循环播放
     */
    public int                playType      = 1;
    /**
     * Built by setAudioData and indexed by position; it is public and returned as-is by
     * getAudioList, so popups and the UI work on this same list instance.
     */
    public List<AudioInfo>    audioInfoList = new ArrayList<>();
    /**
     * Playback speed options; selectSpeed keeps exactly one entry flagged as selected.
     */
    private List<PlaySpeed>   playSpeedList = new ArrayList<>();
    /**
     * Sleep timer options; timing() reads each entry's time field, where 0 and 1 have special
     * meanings rather than minutes.
     */
    private List<TimingBean>  timingList    = new ArrayList<>();
    /**
     * Index into audioInfoList of the current item; next, pre, changeAudio, selectItem and
     * deleteSelect move it, and most UI refreshes read the item at this index.
     */
    public int                position      = 0;
    /**
     * Length of the loaded item in milliseconds, written only from OnPreparedListener callbacks
     * and zeroed by deleteAll; progress maths skip or give 0 while it is 0.
     */
    public int                duration      = 0;
    private int               currentPosition;
    /**
     * Last computed playback percentage from 0 to 100; play and playOrStop turn it back into
     * elapsed milliseconds for the free-time check.
     */
    private int               progress;
    public  String            courseId      = "";
    /**
     * Shared notification layout; every notification send reuses this object, so icon and title
     * changes made on it show up at the next initNotification.
     */
    private static RemoteViews remoteViews;
    private AudioBinder       mBinder;
    private StatusListener    statusListener;
    private NotificationUtils notificationUtils;
    private CountDownTimer    timingTimer;
    /**
     * Makes the completion listener ignore the first completion event it receives; from the second
     * one on, completion advances via changeAudio.
     */
    private boolean           firstCreate   = true;
    private String            strCover      = "";

    public static final String PLAY_OR_STOP = "play_or_stop";
    public static final String PREV         = "prev";
    public static final String NEXT         = "next";
    public static final String CLOSE        = "close";
    public static final String JUMP         = "jump";
    public static final String FORWARD      = "forward";
    public static final String BACKOFF      = "backoff";
    /**
     * URL of the most recently loaded source, written by prepare and selectPosition.
     */
    public static       String audio        = "";

    private AudioReceiver musicReceiver;
    //弹窗列表
    public PlayListPopup  playListPopup;
    //更新进度条的Handler
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            updateProgress();
            return true;
        }

    });
    //用于跳转课程详情页的页面
    public Activity activity;

    /**
     * The list order fixes the indices passed to selectSpeed; normal speed starts selected.
     */
    private void initPlaySpeedData() {
        playSpeedList.clear();
        playSpeedList.add(new PlaySpeed("0.75倍速", 0.75, false));
        playSpeedList.add(new PlaySpeed("正常倍速", 1, true));
        playSpeedList.add(new PlaySpeed("1.25倍速", 1.25, false));
        playSpeedList.add(new PlaySpeed("1.5倍速", 1.5, false));
        playSpeedList.add(new PlaySpeed("2倍速", 2, false));
    }

    /**
     * Time values are minutes, except 0 which stops after the current item and 1 which turns the
     * timer off; the off entry starts selected and is restored when a timer finishes.
     */
    private void initTimingData() {
        timingList.clear();
        timingList.add(new TimingBean("播完当前音频再关闭", 0, false));
        timingList.add(new TimingBean("10分钟", 10, false));
        timingList.add(new TimingBean("20分钟", 20, false));
        timingList.add(new TimingBean("30分钟", 30, false));
        timingList.add(new TimingBean("60分钟", 60, false));
        timingList.add(new TimingBean("不开启", 1, true));
    }

    public List<PlaySpeed> getPlaySpeedList() {
        return playSpeedList;
    }

    public List<TimingBean> getTimingList() {
        return timingList;
    }

    /**
     * Clears every flag, then marks the chosen index; the speed is applied to the player only on
     * API 23 and later, where PlaybackParams exists, so older devices only see the flag change. An
     * index outside the list throws.
     */
    public void selectSpeed(final int position) {
        for (int i = 0; i < playSpeedList.size(); i++) {
            playSpeedList.get(i).setSelect(false);
        }
        playSpeedList.get(position).setSelect(true);
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.M) {
            PlaybackParams playbackParams = mediaPlayer.getPlaybackParams();
            playbackParams.setSpeed((float) playSpeedList.get(position).getSpeed());
            mediaPlayer.setPlaybackParams(playbackParams);
        }
    }

    public void showNotification() {
        initNotification();
    }

    /**
     * Rebuilds the list from the course, giving each item its list index as a string id; position
     * is left unchanged. needBuy depends on course type: 1 and unknown types are free, 2 is free
     * for a VIP value above 0 or a purchased course, 3 only for VIP, 4 only when purchased.
     * Example: type 2 with VIP 0 and not bought gives needBuy true.
     */
    public void setAudioData(CourseDetailBean courseDetail) {
        this.courseDetail = courseDetail;
        strCover = courseDetail.getImg();
        audioInfoList.clear();
        if (courseDetail.getList() != null && courseDetail.getList().size() > 0) {
            for (int i = 0; i < courseDetail.getList().size(); i++) {
                AudioInfo audioInfo = new AudioInfo();
                audioInfo.setId(i + "");
                audioInfo.setUrlPath(courseDetail.getList().get(i).getAudio());
                audioInfo.setName(courseDetail.getList().get(i).getName());
                audioInfo.setContent(courseDetail.getList().get(i).getText_content());
                audioInfo.setTime(courseDetail.getList().get(i).getTime());
                audioInfo.setFreeTime(courseDetail.getList().get(i).getFree_time());
                audioInfo.setCourseType(courseDetail.getType());
                // Starts as needing purchase; each case clears it only when its condition holds.
                boolean b = true;
                switch (courseDetail.getType()) {
                    case 1:
                        b = false;
                        break;
                    case 2:
                        if (MyApplication.mPreferenceProvider.getVip() > 0) {
                            b = false;
                        }
                        if (courseDetail.isIs_buy()) {
                            b = false;
                        }
                        break;
                    case 3:
                        if (MyApplication.mPreferenceProvider.getVip() > 0) {
                            b = false;
                        }
                        break;
                    case 4:
                        if (courseDetail.isIs_buy()) {
                            b = false;
                        }
                        break;
                    default:
                        b = false;
                        break;
                }
                audioInfo.setNeedBuy(b);
                audioInfoList.add(audioInfo);
            }
        }
    }

    @Override
    public void onCreate() {
        // The receiver is registered before the notification buttons exist, and the player is
        // created before updateProgress starts the one-second loop that reads it.
        super.onCreate();
        registerMusicReceiver();
        initRemoteViews();
        mBinder = new AudioBinder();
        initAudio();
        initPlaySpeedData();
        initTimingData();
        updateProgress();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // The receiver, handler loop and sleep timer are stopped before the player is released, so
        // none of their callbacks reaches a released player.
        unregisterReceiver(musicReceiver);
        mHandler.removeCallbacksAndMessages(null);
        if (timingTimer != null) {
            timingTimer.cancel();
        }
        mediaPlayer.release();
        super.onDestroy();
    }

    /**
     * A new NotificationUtils is made on each call and the notification is re-sent with the
     * current shared RemoteViews; updateUI and the cover download call this to push fresh state.
     */
    private void initNotification() {
        notificationUtils = new NotificationUtils(this);
        // FLAG_NO_CLEAR, so a clear-all does not remove the player notification.
        notificationUtils.setFlags(Notification.FLAG_NO_CLEAR);
        notificationUtils
                .setOngoing(false)
                .setTicker("")
                .setContent(remoteViews)
                .setSound(null)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .sendNotification(1500, "", "", R.drawable.icon);
    }

    /**
     * Every button gets a broadcast PendingIntent whose action is one of the constants, and
     * AudioReceiver maps these actions back to player calls. They share request code 0 but differ
     * in action, so Android keeps them as distinct PendingIntents.
     */
    private void initRemoteViews() {
        remoteViews = new RemoteViews(getPackageName(), R.layout.notification);
        //设置播放或者暂停的图标的点击事件
        Intent playOrStop = new Intent(PLAY_OR_STOP);
        // 这里加了广播，所及INTENT的必须用getBroadcast方法
        PendingIntent intent_play_or_stop = PendingIntent.getBroadcast(this, 0, playOrStop, 0);
        remoteViews.setOnClickPendingIntent(R.id.iv_stop_play, intent_play_or_stop);

        //设置下一首的图标的点击事件：intent_next
        Intent next = new Intent(NEXT);
        PendingIntent intent_next = PendingIntent.getBroadcast(this, 0, next, 0);
        remoteViews.setOnClickPendingIntent(R.id.iv_next, intent_next);

        //设置上一首的图标的点击事件：intent_pre
        Intent pre = new Intent(PREV);
        PendingIntent intent_pre = PendingIntent.getBroadcast(this, 0, pre, 0);
        remoteViews.setOnClickPendingIntent(R.id.iv_pre, intent_pre);

        //设置快进的图标的点击事件：intent_forward
        Intent forward = new Intent(FORWARD);
        PendingIntent intent_forward = PendingIntent.getBroadcast(this, 0, forward, 0);
        remoteViews.setOnClickPendingIntent(R.id.tv_forward, intent_forward);

        //设置快退的图标的点击事件：intent_backoff
        Intent backoff = new Intent(BACKOFF);
        PendingIntent intent_backoff = PendingIntent.getBroadcast(this, 0, backoff, 0);
        remoteViews.setOnClickPendingIntent(R.id.tv_backoff, intent_backoff);

        //设置关闭的图标的点击事件：intent_close
        Intent close = new Intent(CLOSE);
        PendingIntent intent_close = PendingIntent.getBroadcast(this, 0, close, 0);
        remoteViews.setOnClickPendingIntent(R.id.rl_close, intent_close);

        //设置整体布局的点击意图：intent_to_redirect
        Intent jump = new Intent(JUMP);
        PendingIntent intent_to_redirect = PendingIntent.getBroadcast(this, 0, jump, 0);
        remoteViews.setOnClickPendingIntent(R.id.rl_root, intent_to_redirect);
    }

    /**
     * Glide downloads the cover to a file; when it is ready, the file is decoded into a bitmap,
     * placed in the notification's cover view, and the notification is re-sent. Returning false
     * lets Glide continue its normal handling, and a failed load leaves the previous cover.
     */
    private void setImage() {
        Log.i("tracelog", strCover);
        Glide.with(getApplication()).downloadOnly()
                .load(strCover).listener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model,
                                        Target<File> target, boolean isFirstResource) {
                return false;

            }

            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target,
                                           DataSource dataSource,
                                           boolean isFirstResource) {
                Log.i("tracelog", "onResourceReady");
                Bitmap bitmap = BitmapFactory.decodeFile(resource.getPath());
                remoteViews.setImageViewBitmap(R.id.iv_cover, bitmap);
                initNotification();
                return false;
            }
        }).preload();
    }

    /**
     * 悬浮窗相关控件及课程数据
     */
    public View           floatView;
    public ImageView      ivFloatPlayList;
    public ImageView      ivFloatCover;
    public TextView       tvFloatName;
    public ImageView      ivFloatPlay;
    public TextView       tvFloatTime;
    public CourseDetailBean courseDetail;

    /**
     * Does nothing until the floating views are assigned, tested through ivFloatCover; otherwise
     * refreshes cover, title, time and play icon. updateProgress calls it every second, so the
     * click listener is reassigned on each tick.
     */
    public void updateFloatInfo() {

        if (ivFloatCover != null) {
            Glide.with(this).load(courseDetail.getImg()).into(ivFloatCover);
            if (audioInfoList.size() > 0) {
                tvFloatName.setText(audioInfoList.get(position).getName());
            }
            // Shows elapsed over total, e.g. 65000 ms of 600000 ms gives 00:01:05/00:10:00.
            tvFloatTime.setText(timeFormat(mediaPlayer.getCurrentPosition()) + "/" + timeFormat(duration));
            if (mediaPlayer.isPlaying()) {
                ivFloatPlay.setImageResource(R.mipmap.ic_play2);
            } else {
                ivFloatPlay.setImageResource(R.mipmap.ic_stop);
            }
            ivFloatPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playOrStop();
                    updateUI();
                }
            });
        }
    }

    /**
     * 跳转到课程详情页
     */
    public void jumpDetails() {
        if (null != activity) {
            Intent intent = new Intent(this, CourseDetailActivity.class);
            intent.putExtra("id", courseId);
            activity.startActivity(intent);
        }
    }

    /**
     * 收起通知栏的方法
     */

    public static void collapsingNotification(Context context) {
        @SuppressLint("WrongConstant") Object statusBarService = context.getSystemService("statusbar");
        if (statusBarService == null) {
            return;
        }
        try {
            Class<?> statusBarManager = Class.forName("android.app.StatusBarManager");
            Method collapse;
            if (Build.VERSION.SDK_INT  <= Build.VERSION_CODES.JELLY_BEAN) {
                collapse = statusBarManager.getMethod("collapse");
            } else {
                collapse = statusBarManager.getMethod("collapsePanels");
            }

            collapse.setAccessible(true);
            collapse.invoke(statusBarService);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新通知栏及界面的播放状态
     */
    public void updateUI() {

        if (mediaPlayer.isPlaying()) {
            remoteViews.setImageViewResource(R.id.iv_stop_play, R.mipmap.ic_play2);
        } else {
            remoteViews.setImageViewResource(R.id.iv_stop_play, R.mipmap.ic_stop);
        }
        if (statusListener != null) {
            statusListener.playOrPause(mediaPlayer.isPlaying(), courseDetail);
            updateFloatInfo();
        }
        if (audioInfoList.size() > 0) {
            remoteViews.setTextViewText(R.id.tv_title, audioInfoList.get(position).getName());
            updateFloatInfo();
        }
        if (statusListener != null) {
            statusListener.audioDuration(timeFormat(duration));
        }
        if (statusListener != null) {
            statusListener.playPosition(position);
        }
        initNotification();
    }

    /**
     * Same refresh as updateUI but without re-sending the notification, so the CLOSE action can
     * clear it and leave it cleared. It reads the item at position without checking, so the list
     * must hold that index.
     */
    public void closeUpdateUI() {
        if (mediaPlayer.isPlaying()) {
            remoteViews.setImageViewResource(R.id.iv_stop_play, R.mipmap.ic_play2);
        } else {
            remoteViews.setImageViewResource(R.id.iv_stop_play, R.mipmap.ic_stop);
        }
        if (statusListener != null) {
            statusListener.playOrPause(mediaPlayer.isPlaying(), courseDetail);
            updateFloatInfo();
        }
        remoteViews.setTextViewText(R.id.tv_title, audioInfoList.get(position).getName());
        updateFloatInfo();
        if (statusListener != null) {
            statusListener.audioDuration(timeFormat(duration));
        }
        if (statusListener != null) {
            statusListener.playPosition(position);
        }
    }

    /**
     * Percentage example: 30000 ms of 120000 ms gives 25. progressTime converts that back into
     * milliseconds (25% of 120000 is 30000), so the free-time check works in steps of one percent.
     * It is compared with the item's free time, and a paid item that is playing is paused once it
     * reaches that limit.
     */
    private void updateProgress() {
        Message message = Message.obtain();
        if (mediaPlayer != null) {
            currentPosition = mediaPlayer.getCurrentPosition();
            // A negative player position is clamped to 0 so the percentage never goes below 0.
            if (currentPosition < 0) {
                currentPosition = 0;
            }
        }
        // While duration is unknown, progress keeps its previous value instead of being computed
        // against zero.
        if (duration > 0) {
            progress = (int) (currentPosition / (float) duration * 100);
        }
        message.arg1 = progress;
        if (statusListener != null && mediaPlayer != null) {
            statusListener.progressListener(progress, courseDetail, timeFormat(currentPosition));
            updateFloatInfo();
        }
        int progressTime = (int) (progress / (float) 100 * duration);
        if (audioInfoList.size() > 0 && audioInfoList.get(position).isNeedBuy()) {
            if (progressTime >= audioInfoList.get(position).getFreeTime()) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    updateUI();
                    statusListener.auditionEnd(audioInfoList.get(position).getFreeTime());
                }
            }
        }

        // Always rescheduled, even without a player or listener, which keeps the loop alive for
        // the service's whole life.
        mHandler.sendMessageDelayed(message, 1000);
    }

    /**
     * Listens for all seven notification actions; onDestroy unregisters it.
     */
    private void registerMusicReceiver() {
        musicReceiver = new AudioReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(PLAY_OR_STOP);
        filter.addAction(PREV);
        filter.addAction(NEXT);
        filter.addAction(CLOSE);
        filter.addAction(FORWARD);
        filter.addAction(BACKOFF);
        filter.addAction(JUMP);
        registerReceiver(musicReceiver, filter);
    }

    private void initAudio() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.i("tracelog", "播放完成了啊 :" + mp.getCurrentPosition());
                // The first completion is skipped; after it, firstCreate stays false and each
                // later completion moves to the next item by playType.
                if (!firstCreate) {
                    changeAudio();
                }
                firstCreate = false;
            }
        });

    }

    /**
     * Turns notification button broadcasts into player calls followed by a UI refresh. PREV and
     * NEXT call the listener without a null check, so one must be set.
     */
    public class AudioReceiver extends BroadcastReceiver {
        public static final String TAG = "AudioReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case PLAY_OR_STOP:
                    playOrStop();
                    updateUI();
                    break;
                case PREV:
                    pre();
                    updateUI();
                    if (playListPopup != null) {
                        playListPopup.freshData();
                    }
                    statusListener.updateChapterData();
                    break;
                case NEXT:
                    next();
                    updateUI();
                    if (playListPopup != null) {
                        playListPopup.freshData();
                    }
                    statusListener.updateChapterData();
                    break;
                case JUMP:
                    jumpDetails();
                    break;
                // Pauses and removes the notification, then uses closeUpdateUI so the notification
                // is not re-sent.
                case CLOSE:
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                    notificationUtils.clearNotification();
                    closeUpdateUI();
                    break;
                case FORWARD:
                    forward();
                    updateUI();
                    break;
                case BACKOFF:
                    backoff();
                    updateUI();
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * List mode (1) advances and, after the last item, loads item 0 and pauses it, e.g. 3 items at
     * position 2 become position 0, paused. Random mode (2) can pick the current index again. Loop
     * mode (3) wraps to 0 and keeps playing.
     */
    public void changeAudio() {
        //按播放模式切换：列表，随机，循环
        switch (playType) {
            case 1:
                if (position < audioInfoList.size() - 1) {
                    position = position + 1;
                    selectPosition(position);
                    updateUI();
                } else {
                    position = 0;
                    selectPosition(position);
                    mediaPlayer.pause();
                    updateUI();
                }
                break;
            case 2:
                position = randomPosition();
                selectPosition(position);
                updateUI();
                break;
            case 3:
                if (position < audioInfoList.size() - 1) {
                    position = position + 1;
                    selectPosition(position);
                    updateUI();
                } else {
                    position = 0;
                    selectPosition(position);
                    updateUI();
                }
                break;
            default:
                break;
        }
        if (playListPopup != null) {
            playListPopup.freshData();
        }
    }

    /**
     * Jumps 15 seconds ahead of the current position.
     */
    public void forward() {
        mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() + 15000);
    }

    /**
     * Jumps 15 seconds back from the current position.
     */
    public void backoff() {
        mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() - 15000);
    }

    /**
     * Returns an index in 0 to size minus 1, or 0 for an empty list.
     */
    private int randomPosition() {
        if (audioInfoList.size() > 0) {
            return new Random().nextInt(audioInfoList.size());
        }
        return 0;
    }

    /**
     * Loads the item at position. Returns false, leaving nothing to start, when the list is
     * empty or the source fails to load.
     */
    public boolean prepare() {
        if (audioInfoList.size() == 0) {
            return false;
        }
        try {
            mediaPlayer.reset();
            audio = audioInfoList.get(position).getUrlPath();
            mediaPlayer.setDataSource(audio);
            mediaPlayer.prepare();

            // Each load also starts a cover download, which re-sends the notification when it
            // finishes.
            setImage();

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    duration = mp.getDuration();
                    if (statusListener != null) {
                        statusListener.audioDuration(timeFormat(duration));
                    }

                }
            });
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Pauses if playing; otherwise, for a paid item whose estimated elapsed time has reached the
     * free time, it reports the end of the trial and does not start.
     */
    public void playOrStop() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            int progressTime = (int) (progress / (float) 100 * duration);
            if (audioInfoList.size() > 0 && audioInfoList.get(position).isNeedBuy()) {
                if (progressTime >= audioInfoList.get(position).getFreeTime()) {
                    statusListener.auditionEnd(audioInfoList.get(position).getFreeTime());
                    return;
                }
            }
            mediaPlayer.start();
            statusListener.updateProgress(position);
        }
    }

    /**
     * Same free-time check as playOrStop, but it only ever starts playback and never pauses.
     */
    public void play() {
        int progressTime = (int) (progress / (float) 100 * duration);
        if (audioInfoList.size() > 0 && audioInfoList.get(position).isNeedBuy()) {
            if (progressTime >= audioInfoList.get(position).getFreeTime()) {
                statusListener.auditionEnd(audioInfoList.get(position).getFreeTime());
                return;
            }
        }
        mediaPlayer.start();
        statusListener.updateProgress(position);
    }

    /**
     * Loads the item at index and starts it at once; position is not changed here, so callers set
     * it themselves, before or after the call. On IOException the player stays reset and is not
     * started, and unlike prepare this does not refresh the cover.
     */
    public void selectPosition(int index) {
        if (audioInfoList.size() == 0) {
            return;
        }
        try {
            mediaPlayer.reset();
            audio = audioInfoList.get(index).getUrlPath();
            mediaPlayer.setDataSource(audio);
            mediaPlayer.prepare();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    duration = mp.getDuration();
                    if (statusListener != null) {
                        statusListener.audioDuration(timeFormat(duration));
                    }
                }
            });
            mediaPlayer.start();
            statusListener.updateProgress(index);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Selecting the current item only resumes it if paused, while another index loads and plays
     * that item; position is stored afterward and the UI refreshed.
     */
    public void selectItem(int position) {
        if (this.position == position) {
            if (!mediaPlayer.isPlaying()) {
                playOrStop();
            }
        } else {
            selectPosition(position);
        }
        this.position = position;
        updateUI();
    }

    //播放下一首，已是最后一首则不处理
    public void next() {
        if (position < audioInfoList.size() - 1) {
            position = position + 1;
        } else {
            return;
        }
        selectPosition(position);
    }

    //播放上一首，已是第一首则不处理
    public void pre() {
        if (position > 0) {
            position = position - 1;
        } else {
            return;
        }
        selectPosition(position);
    }

    /**
     * Hands out the binder created in onCreate, through which clients reach this service instance.
     */
    @Override
    public IBinder onBind(Intent intent) {
        if (mBinder != null) {
            return mBinder;
        }
        return null;
    }

    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public boolean isPlaying() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }

    /**
     * Truncates to whole seconds and splits into hours, minutes and seconds, with hours not capped
     * at 24. Example: 3725000 ms gives 3725 s, 1 hour, 2 minutes, 5 seconds, so 01:02:05.
     */
    public String timeFormat(int timeInMilSeconds) {
        int timeInSeconds = timeInMilSeconds / 1000;
        int hours = timeInSeconds / 3600;
        timeInSeconds = timeInSeconds - hours * 3600;
        int minutes = timeInSeconds / 60;
        timeInSeconds = timeInSeconds - minutes * 60;
        int seconds = timeInSeconds;

        StringBuilder timeBuilder = new StringBuilder();
        timeBuilder.append(String.format("%02d", hours))
                .append(":")
                .append(String.format("%02d", minutes))
                .append(":")
                .append(String.format("%02d", seconds));
        return timeBuilder.toString();
    }

    /**
     * Callbacks through which the bound UI follows duration, progress, play state, position,
     * chapter changes and the end of a paid trial.
     */
    public interface StatusListener {
        void audioDuration(String time);

        void updateProgress(int position);

        void progressListener(int progress, CourseDetailBean courseDetailBean, String time);

        void playOrPause(boolean isPlay, CourseDetailBean courseDetailBean);

        void playPosition(int position);

        void updateChapterData();

        void auditionEnd(long second);
    }

    /**
     * Gives bound clients the running service instance so they can call its public methods
     * directly.
     */
    public class AudioBinder extends Binder {

        public AudioService getService() {
            return AudioService.this;
        }
    }

    /**
     * Flags only the item at position as playing and returns the service's own list, so changes by
     * the caller affect playback state.
     */
    public List<AudioInfo> getAudioList() {
        if (audioInfoList != null && audioInfoList.size() > 0) {
            for (int i = 0; i < audioInfoList.size(); i++) {
                audioInfoList.get(i).setPlaying(false);
            }
            audioInfoList.get(position).setPlaying(true);
        }
        return audioInfoList;
    }

    /**
     * Clears the selection flags that deleteSelect uses to decide what to remove.
     */
    public void clearDataStatus() {
        for (int i = 0; i < audioInfoList.size(); i++) {
            audioInfoList.get(i).setSelect(false);
            audioInfoList.get(i).setShowSelect(false);
        }
    }

    /**
     * Flags the chosen option and cancels any running timer first, so only one timer exists at a
     * time. Value 1 stops there; 0 uses the rest of the current item, e.g. 300000 minus 120000
     * gives 180000 ms; other values are minutes, so 10 gives 600000 ms.
     */
    public void timing(final int position) {
        for (int i = 0; i < timingList.size(); i++) {
            timingList.get(i).setSelect(false);
        }
        timingList.get(position).setSelect(true);
        if (timingTimer != null) {
            timingTimer.cancel();
            timingTimer = null;
        }
        if (timingList.get(position).getTime() == 1) {
            return;
        }
        int totalTime;
        if (timingList.get(position).getTime() == 0) {
            totalTime = duration - mediaPlayer.getCurrentPosition();
        } else {
            totalTime = timingList.get(position).getTime() * 60 * 1000;
        }
        timingTimer = new CountDownTimer(totalTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // When time runs out, playback is paused and the options are rebuilt so the off
                // entry is selected again.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                initTimingData();
                updateUI();
                if (timingTimer != null) {
                    timingTimer.cancel();
                    timingTimer = null;
                }
            }
        }.start();
    }

    /**
     * Seeks to a percentage of duration, e.g. 50 of 200000 ms seeks to 100000 ms; ignored for an
     * empty list.
     */
    public void progressPlay(int progress) {
        if (audioInfoList != null && audioInfoList.size() != 0) {
            mediaPlayer.seekTo((int) (progress / (float) 100 * duration));
        }
    }

    /**
     * 删除所有操作
     */
    public void deleteAll() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        mediaPlayer.reset();
        audioInfoList.clear();
        notificationUtils.clearNotification();

        position = 0;
        duration = 0;
        currentPosition = 0;
        statusListener.audioDuration(timeFormat(0));
        statusListener.playOrPause(mediaPlayer.isPlaying(), courseDetail);
    }

    /**
     * 删除音频
     * 1.判断删除的音频是不是当前播放音频
     * 2.是当前播放音频，暂停当前播放，并重置播放位置
     * 不是当前播放音频，按删除的数量前移播放位置后直接删除
     */
    public void deleteSelect() {
        boolean select = audioInfoList.get(position).isSelect();
        if (select) {
            int tempPosition = -1;
            for (int i = position; i < audioInfoList.size(); i++) {
                if (!audioInfoList.get(i).isSelect()) {
                    tempPosition = i;
                    break;
                }
            }
            if (tempPosition != -1) {
                boolean anyKept = false;
                for (int i = 0; i <= tempPosition; i++) {
                    if (!audioInfoList.get(i).isSelect()) {
                        anyKept = true;
                        break;
                    }
                }
                if (anyKept) {
                    position = 0;
                } else {
                    position = -1;
                }
            } else {
                position = 0;
            }

            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        } else {
            int tempPosition = position;
            for (int i = 0; i < position; i++) {
                if (audioInfoList.get(i).isSelect()) {
                    tempPosition--;
                }
            }
            position = tempPosition;
        }
        // Removal goes through the iterator so the list can be changed while it is walked.
        Iterator<AudioInfo> iterator = audioInfoList.iterator();
        while (iterator.hasNext()) {
            AudioInfo next = iterator.next();
            if (next.isSelect()) {
                iterator.remove();
            }
        }
        // The new current item is loaded and briefly started so the listener receives its
        // position. It is then paused, which leaves the player stopped at the new item. If the
        // list is now empty or the item fails to load, nothing is started.
        if (select) {
            if (prepare()) {
                mediaPlayer.start();
                statusListener.updateProgress(position);
                mediaPlayer.pause();
            }
            updateUI();
        }
    }
}

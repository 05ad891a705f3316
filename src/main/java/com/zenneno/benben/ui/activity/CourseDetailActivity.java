/*
 * Shows one course's chapters, fetched by id, and plays them through the AudioService instance
 * kept on MyApplication. A chapter tap goes to playChapter. If no service exists yet, it binds one
 * and parks the chapter in pendingChapter, which onServiceConnected plays once the service
 * arrives. The service reports back through the StatusListener methods at the bottom, which update
 * the time text, the seek bar and the chapter marks, mostly by re-reading the service in
 * showPlaying. Player buttons, speed, play list and timer all act on that service and need it with
 * a non-empty list.
 */
package com.zenneno.benben.ui.activity;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.yundangbao.commoncore.utils.JSONUtils;
import com.zenneno.benben.MyApplication;
import com.zenneno.benben.R;
import com.zenneno.benben.api.NetUrlUtils;
import com.zenneno.benben.base.BaseActivity;
import com.zenneno.benben.http.BaseCallBack;
import com.zenneno.benben.http.BaseOkHttpClient;
import com.zenneno.benben.pop.PlayListPopup;
import com.zenneno.benben.pop.SpeedPopup;
import com.zenneno.benben.pop.bean.TimingBean;
import com.zenneno.benben.service.AudioService;
import com.zenneno.benben.ui.adapter.PopChapterListAdapter;
import com.zenneno.benben.ui.bean.ChapterBean;
import com.zenneno.benben.ui.bean.CourseDetailBean;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

/**
 * 课程详情（extra id，通知栏点击也打开这里）：章节列表，经 AudioService 播放。
 * 服务在第一次点章节时绑定（用 Application 的 Context，离开页面后继续播放），存在 MyApplication.audioService。
 */
public class CourseDetailActivity extends BaseActivity implements AudioService.StatusListener {

    @BindView(R.id.rv_chapter)
    RecyclerView rvChapter;
    @BindView(R.id.tv_audio_name)
    TextView tvAudioName;
    @BindView(R.id.tv_audio_time)
    TextView tvAudioTime;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.iv_audio_play)
    ImageView ivAudioPlay;

    /**
     * The course id from the intent. It is sent with the detail request and compared with
     * service.courseId to tell whether the service is playing this course.
     */
    private String id;
    /**
     * Null until the detail request succeeds; playChapter hands it to the service when loading
     * this course.
     */
    private CourseDetailBean courseDetail;
    private PopChapterListAdapter chapterAdapter;
    /**
     * showTime joins the two values as current/duration, for example 00:01:05/00:30:00.
     */
    private String currentText = "00:00:00";
    private String durationText = "00:00:00";
    // 拖动进度条时不让进度回调改它
    private boolean seeking;
    // 服务连上前点的章节，-1 为没有
    private int pendingChapter = -1;

    /**
     * ServiceConnection callbacks arrive on the main thread, so they can call playChapter and
     * touch views directly.
     */
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            ((MyApplication) getApplication()).audioService = ((AudioService.AudioBinder) binder).getService();
            attachService();
            // pendingChapter is cleared before playing because playChapter uses pendingChapter < 0
            // to decide whether to bind again if the service is later lost.
            int chapter = pendingChapter;
            pendingChapter = -1;
            if (chapter >= 0) {
                playChapter(chapter);
            }
        }

        // Clearing the shared reference makes getService return null, so the next chapter tap
        // binds again.
        @Override
        public void onServiceDisconnected(ComponentName name) {
            ((MyApplication) getApplication()).audioService = null;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_detail;
    }

    @Override
    protected void initData() {
        initTitle("课程详情");
        // A missing extra gives null, which addParam sends as an empty id.
        id = getIntent().getStringExtra("id");

        chapterAdapter = new PopChapterListAdapter();
        rvChapter.setLayoutManager(new LinearLayoutManager(this));
        rvChapter.setAdapter(chapterAdapter);
        chapterAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The adapter position is used as the chapter index.
                playChapter(position);
            }
        });

        // Only releasing the thumb seeks, and onProgressChanged does nothing. The seeking flag
        // stops progress callbacks from moving the thumb during a drag.
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seeking = false;
                if (getService() != null) {
                    // The seek bar's progress is passed to the service as is, so both must use the
                    // same scale.
                    getService().progressPlay(seekBar.getProgress());
                }
            }
        });

        // The chapter list stays empty until this succeeds, so no chapter can be tapped while
        // courseDetail is still null.
        getCourseDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 服务已在（例如从通知栏打开）：这个页面接着听它的状态
        if (getService() != null) {
            // This page replaces whichever page attached before. The duration is re-formatted from
            // service.duration, while currentText waits for the next progress callback.
            attachService();
            durationText = getService().timeFormat(getService().duration);
            showTime();
            showPlaying();
        }
    }

    private void getCourseDetail() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.COURSE_DETAIL)
                .addParam("id", id)
                .get().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                // If parsing gives null, the chapter list is left unchanged.
                courseDetail = JSONUtils.jsonString2Bean(result, CourseDetailBean.class);
                if (courseDetail == null) {
                    return;
                }
                chapterAdapter.setList(courseDetail.getList());
                // Marks the chapter the service is already playing, but only if it belongs to this
                // course.
                showPlaying();
            }

            @Override
            public void onError(int code, String msg) {
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                toast("网络异常");
            }
        });
    }

    /**
     * Returns null before the first bind completes and after the service disconnects.
     */
    private AudioService getService() {
        return ((MyApplication) getApplication()).audioService;
    }

    private void attachService() {
        // Requires a service. It registers this page for status callbacks and gives the service a
        // reference to this activity.
        getService().setStatusListener(this);
        getService().activity = this;
    }

    /**
     * 播放第 index 章：服务没有这门课（或这一章已从播放列表删掉）时先把课程交给它
     */
    private void playChapter(int index) {
        AudioService service = getService();
        // Only the first waiting tap binds; later taps before connection just replace the chapter.
        // Example: tapping chapter 2 and then 5 binds once and plays 5.
        if (service == null) {
            if (pendingChapter < 0) {
                getApplicationContext().bindService(new Intent(this, AudioService.class), connection, BIND_AUTO_CREATE);
            }
            pendingChapter = index;
            return;
        }
        // The chapter's position in the service's list, or -1 if it is absent.
        int item = audioIndexOf(service, index);
        // The course is reloaded when the service holds another course or this chapter is no
        // longer in its list. Otherwise the existing list, with any earlier deletions, is reused.
        if (!TextUtils.equals(id, service.courseId) || item < 0) {
            service.courseId = id;
            service.setAudioData(courseDetail);
            // 先载入点的这一章（载入不了就不播），selectItem 再从头播放它（同一位置时 selectItem 只会 start）
            service.position = index;
            // If prepare fails, the method stops here without selecting an item or showing the
            // notification.
            if (!service.prepare()) {
                return;
            }
            // After a reload, the chapter index is used directly as the list position.
            item = index;
        }
        // Both paths end by playing the entry and refreshing the notification.
        service.selectItem(item);
        service.showNotification();
    }

    /**
     * 第 chapter 章在服务列表里的位置，-1 为不在；AudioInfo 的 id 是章节在课程里的序号
     */
    private int audioIndexOf(AudioService service, int chapter) {
        // A linear search: chapter 3 matches the entry whose id is the text "3".
        for (int i = 0; i < service.audioInfoList.size(); i++) {
            if (String.valueOf(chapter).equals(service.audioInfoList.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 显示服务当前的音频：标题、播放状态，并在章节列表里标出它（只在服务放的是这门课时）
     */
    private void showPlaying() {
        AudioService service = getService();
        if (service == null) {
            return;
        }
        // The bounds check covers an empty list or an out-of-range position, in which case the
        // title becomes "" instead of throwing.
        boolean hasAudio = service.position >= 0 && service.position < service.audioInfoList.size();
        tvAudioName.setText(hasAudio ? service.audioInfoList.get(service.position).getName() : "");
        ivAudioPlay.setImageResource(service.isPlaying() ? R.mipmap.ic_play2 : R.mipmap.ic_stop);

        int playing = -1;
        // Marks are set only when the service plays this course; otherwise playing stays -1 and
        // every chapter is unmarked. The id must be numeric text for parseInt.
        if (hasAudio && TextUtils.equals(id, service.courseId)) {
            playing = Integer.parseInt(service.audioInfoList.get(service.position).getId());
        }
        List<ChapterBean> chapters = chapterAdapter.getData();
        for (int i = 0; i < chapters.size(); i++) {
            // Every chapter's flag is rewritten, so a mark left from an earlier chapter is
            // cleared.
            chapters.get(i).setSelect(i == playing);
        }
        chapterAdapter.notifyDataSetChanged();
    }

    private void showTime() {
        tvAudioTime.setText(currentText + "/" + durationText);
    }

    @OnClick({R.id.iv_audio_play, R.id.tv_audio_pre, R.id.tv_audio_next, R.id.tv_audio_backoff,
            R.id.tv_audio_forward, R.id.tv_speed, R.id.tv_play_list, R.id.tv_timing})
    public void onClick(View view) {
        final AudioService service = getService();
        // 还没放过章节（或播放列表已清空）时没有可控制的
        if (service == null || service.audioInfoList.size() == 0) {
            toast("请先选择章节");
            return;
        }
        switch (view.getId()) {
            case R.id.iv_audio_play:
                // Each player control changes the service's state and then calls updateUI on it.
                service.playOrStop();
                service.updateUI();
                break;
            case R.id.tv_audio_pre:
                service.pre();
                service.updateUI();
                break;
            case R.id.tv_audio_next:
                service.next();
                service.updateUI();
                break;
            case R.id.tv_audio_backoff:
                service.backoff();
                service.updateUI();
                break;
            case R.id.tv_audio_forward:
                service.forward();
                service.updateUI();
                break;
            case R.id.tv_speed:
                // Speed, play list and timer open pickers instead of acting immediately.
                showSpeedPopup(service);
                break;
            case R.id.tv_play_list:
                showPlayListPopup(service);
                break;
            case R.id.tv_timing:
                showTimingDialog(service);
                break;
        }
    }

    private void showSpeedPopup(final AudioService service) {
        // A new popup is created on each tap and filled from the service's speed list. A pick is
        // applied, then updateUI runs, then the popup closes.
        final SpeedPopup speedPopup = new SpeedPopup(this);
        speedPopup.setSpeedData(service.getPlaySpeedList());
        speedPopup.setSelectSpeedListener(new SpeedPopup.SelectSpeedListener() {
            @Override
            public void selectSpeed(int position) {
                service.selectSpeed(position);
                service.updateUI();
                speedPopup.dismiss();
            }
        });
        speedPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void showPlayListPopup(final AudioService service) {
        // Each callback changes the service first and then redraws the popup from it.
        final PlayListPopup playListPopup = new PlayListPopup(this);
        playListPopup.setOnPlayListCallback(new PlayListPopup.OnPlayListCallback() {
            @Override
            public void selectItem(int position) {
                service.selectItem(position);
                playListPopup.freshData();
            }

            @Override
            public void onDeleteAll() {
                service.deleteAll();
                playListPopup.freshData();
            }

            @Override
            public void onDeleteSelect() {
                service.deleteSelect();
                playListPopup.freshData();
                // 删掉的不是正在播放的一章时服务不回调，这里重标章节
                showPlaying();
            }
        });
        // 弹窗显示期间由服务刷新（通知栏上一首、下一首，自动切换）
        service.playListPopup = playListPopup;
        // Clearing the reference when the popup is dismissed stops the service from refreshing a
        // popup that is no longer shown.
        playListPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                service.playListPopup = null;
            }
        });
        playListPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void showTimingDialog(final AudioService service) {
        List<TimingBean> timingList = service.getTimingList();
        // Labels are copied in list order, so the dialog's which index is the position in
        // getTimingList that service.timing receives.
        String[] names = new String[timingList.size()];
        for (int i = 0; i < timingList.size(); i++) {
            names[i] = timingList.get(i).getName();
        }
        // Tapping a list item also closes the AlertDialog.
        new AlertDialog.Builder(this)
                .setTitle("定时关闭")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        service.timing(which);
                    }
                })
                .show();
    }

    // AudioService.StatusListener：服务的状态回调，都在主线程
    // 离开页面时不取消监听：服务的多处回调不判空，由下一个打开的页面接替

    @Override
    public void audioDuration(String time) {
        // The time arrives already formatted as text.
        durationText = time;
        showTime();
    }

    @Override
    public void updateProgress(int position) {
        // The position argument is ignored; showPlaying reads the current one from the service.
        showPlaying();
    }

    @Override
    public void progressListener(int progress, CourseDetailBean courseDetailBean, String time) {
        // While the user drags, only the time text changes.
        if (!seeking) {
            sbProgress.setProgress(progress);
        }
        currentText = time;
        showTime();
    }

    @Override
    public void playOrPause(boolean isPlay, CourseDetailBean courseDetailBean) {
        showPlaying();
    }

    @Override
    public void playPosition(int position) {
        showPlaying();
    }

    @Override
    public void updateChapterData() {
        showPlaying();
    }

    @Override
    public void auditionEnd(long second) {
        // The seconds value is not shown, and the message is always the same.
        toast("试听已结束，购买课程后可收听全部内容");
    }
}

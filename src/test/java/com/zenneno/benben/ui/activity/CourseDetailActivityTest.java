package com.zenneno.benben.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zenneno.benben.PluginRunner;
import com.zenneno.benben.R;
import com.zenneno.benben.bean.AudioInfo;
import com.zenneno.benben.service.AudioService;
import com.zenneno.benben.ui.adapter.PopChapterListAdapter;
import com.zenneno.benben.ui.bean.ChapterBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;

/**
 * Drives CourseDetailActivity and the AudioService bound to it. The setup opens course 1, waits
 * for its three chapters, and registers each chapter's audio with the shadow player. The tests tap
 * chapter rows, then move the main looper's clock forward to run the service's progress ticks,
 * trial cut-off and sleep timer. They check the player's data source, the notification title, the
 * speed and timing choices, play-list deletion, end-of-list play modes, and teardown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CourseDetailActivityTest.SpeedMediaPlayer.class)
public class CourseDetailActivityTest {

    /** A device's MediaPlayer has playback params; Robolectric's native part gives none. */
    @Implements(MediaPlayer.class)
    public static class SpeedMediaPlayer extends ShadowMediaPlayer {
        /**
         * Kept per shadow instance so that a speed the service sets can be read back.
         */
        private PlaybackParams params = new PlaybackParams();

        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return params;
        }

        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            // Stores the params the service sets; the speed test then reads 1.5 back through
            // getPlaybackParams.
            this.params = params;
        }
    }

    private CourseDetailActivity activity;
    private AudioService service;
    private List<ChapterBean> chapters;

    @Before
    public void openCourse() throws Exception {
        PluginRunner host = new PluginRunner();
        Application app = RuntimeEnvironment.getApplication();
        // The service is created here rather than by the activity, and its binder is registered
        // for bindService. The activity then binds to this same instance, whose fields the tests
        // inspect.
        service = Robolectric.buildService(AudioService.class).create().get();
        assertTrue(service.onBind(null) instanceof AudioService.AudioBinder);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AudioService.class), service.onBind(null));
        activity = host.start("courseDetail", "1");
        PopChapterListAdapter adapter = (PopChapterListAdapter) list().getAdapter();
        // The chapter list loads from the server, so the test waits up to 5 s for all three rows.
        assertTrue(PluginRunner.waitFor(() -> adapter.getData().size() == 3, 5000));
        chapters = adapter.getData();
        for (ChapterBean c : chapters) {
            // The shadow player only prepares sources it has media info for. Each chapter is given
            // a duration of its time in seconds × 1000 ms (20 s gives 20000) and no preparation
            // delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(c.getAudio()),
                    new ShadowMediaPlayer.MediaInfo((int) c.getTime() * 1000, 0));
        }
    }

    @Test
    public void tappingAChapterPlaysItMarksItAndPostsTheNotification() {
        tap(0);
        assertTrue(service.isPlaying());
        assertPlaying(0);
        assertTrue(chapters.get(0).isSelect());
        assertFalse(chapters.get(1).isSelect());
        // The page's audio title and the notification both take the tapped chapter's name.
        assertEquals("第一章 发声", ((TextView) activity.findViewById(R.id.tv_audio_name)).getText().toString());
        assertEquals("第一章 发声", notificationTitle());
        // tv_speed opens the speed list as a popup, which is read from the latest PopupWindow.
        click(R.id.tv_speed);
        RecyclerView speeds = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.rlv_reason);
        // Idled so the speed list lays out and its view holders exist before one is clicked.
        PluginRunner.idle();
        // Row 3 of the speed list is the 1.5× speed; the service applies it to the player and
        // marks that entry selected.
        speeds.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(1.5f, service.mediaPlayer.getPlaybackParams().getSpeed(), 0.001f);
        assertTrue(service.getPlaySpeedList().get(3).isSelect());
    }

    @Test
    public void paidChapterStopsAtItsTrialEnd() {
        tap(0);
        tap(1);
        // Chapter 1 stops at its 10 s trial end: it is still playing after 9 s, and by 11 s it has
        // stopped at or past 10000 ms.
        idleFor(9);
        assertTrue(service.isPlaying());
        idleFor(2);
        assertFalse(service.isPlaying());
        assertTrue(service.mediaPlayer.getCurrentPosition() >= 10000);
        assertEquals("试听已结束，购买课程后可收听全部内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletingAChosenChapterBeforeThePlayingOneKeepsItPlaying() {
        tap(0);
        tap(2);
        // tv_play_list shows the service's play list popup. tv_more turns on row selection, and
        // iv_delete removes the selected rows.
        click(R.id.tv_play_list);
        View popup = service.playListPopup.getContentView();
        popup.findViewById(R.id.tv_more).performClick();
        RecyclerView rows = popup.findViewById(R.id.rlv_reason);
        PluginRunner.idle();
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_select).performClick();
        popup.findViewById(R.id.iv_delete).performClick();
        // Deleting row 0 leaves two entries. The playing chapter 2 moves from index 2 to 1 and
        // keeps playing.
        assertEquals(2, service.audioInfoList.size());
        assertEquals(1, service.position);
        assertTrue(service.isPlaying());
        assertPlaying(2);
        assertTrue(chapters.get(2).isSelect());
    }

    @Test
    public void playModesAtTheListEnd() {
        tap(0);
        tap(2);
        // 顺序：回到第一章并暂停
        service.changeAudio();
        assertPlaying(0);
        assertFalse(service.isPlaying());
        // 循环：回到第一章接着放
        service.position = 2;
        service.playType = 3;
        service.changeAudio();
        assertPlaying(0);
        assertTrue(service.isPlaying());
        // 随机：任意一章，播放位置和通知标题跟着它
        service.playType = 2;
        // Twenty random picks. After each one, the loaded source and the notification title must
        // match the entry at service.position.
        for (int i = 0; i < 20; i++) {
            service.changeAudio();
            assertPlaying(service.position);
            // The entry's id is used as an index into chapters, which relies on the ids of the
            // seeded course matching chapter positions.
            assertEquals(chapters.get(Integer.parseInt(service.audioInfoList.get(service.position).getId())).getName(),
                    notificationTitle());
        }
    }

    @Test
    public void emptyingThePlayListLeavesTheFloatViewTickingAndLoadsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // Plain views are put in for the floating window's fields, so the progress tick has
        // something to write to.
        service.ivFloatCover = new ImageView(app);
        service.ivFloatPlay = new ImageView(app);
        service.tvFloatName = new TextView(app);
        service.tvFloatTime = new TextView(app);
        tap(0);
        idleFor(1);
        assertEquals("第一章 发声", service.tvFloatName.getText().toString());
        // 删除全部后，下一次进度刷新照常更新悬浮窗
        click(R.id.tv_play_list);
        // With no row selected, iv_delete empties the whole play list.
        service.playListPopup.getContentView().findViewById(R.id.iv_delete).performClick();
        idleFor(2);
        assertEquals(0, service.audioInfoList.size());
        // The tick after the list is emptied still runs and shows a zero elapsed time and a zero
        // total.
        assertEquals("00:00:00/00:00:00", service.tvFloatTime.getText().toString());
        // 选中的删掉时正在播放的也在内、列表删空：没有可载入的
        tap(1);
        for (AudioInfo audioInfo : service.audioInfoList) {
            audioInfo.setSelect(true);
        }
        // Everything is selected, the playing entry included, so nothing is left to load and
        // playback ends.
        service.deleteSelect();
        assertEquals(0, service.audioInfoList.size());
        assertFalse(service.isPlaying());
    }

    @Test
    public void destroyingTheServiceUnregistersStopsTheTickAndReleasesThePlayer() {
        tap(0);
        // Called directly on the bound instance. The receiver must be unregistered and the player
        // must reach END.
        service.onDestroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(w -> w.getBroadcastReceiver() instanceof AudioService.AudioReceiver));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(service.mediaPlayer).getState());
        // 进度循环已停：不再把进度写回页面
        SeekBar bar = activity.findViewById(R.id.sb_progress);
        // A running progress tick would overwrite 99 within 2 s; the value still being 99 shows
        // the tick stopped.
        bar.setProgress(99);
        idleFor(2);
        assertEquals(99, bar.getProgress());
    }

    @Test
    public void timerStopsAtTheChapterEndOrIsSwitchedOff() {
        tap(0);
        tap(2);
        idleFor(5);
        // Chapter 2 is 5 s in when the end-of-chapter option is chosen. It plays on at 19 s and
        // has stopped by 21 s.
        pickTiming(0); // 播完当前音频再关闭
        idleFor(14);
        assertTrue(service.isPlaying());
        idleFor(2);
        assertFalse(service.isPlaying());
        // Once the end-of-chapter stop fires, the timing choice falls back to row 5.
        assertTrue(service.getTimingList().get(5).isSelect());

        pickTiming(1); // 10分钟
        pickTiming(5); // 不开启：不定时，也取消了 10 分钟的
        // The idles after this add up to 50 + 15 + 525 + 15 = 605 s, more than 10 minutes. A
        // 10-minute timer left running would have stopped playback before the last check.
        idleFor(50);
        tap(0);
        idleFor(15);
        assertTrue(service.isPlaying());
        idleFor(525);
        tap(2);
        idleFor(15);
        assertTrue(service.isPlaying());
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.rv_chapter);
    }

    /**
     * Idling before the tap lets the list lay out so the view holder exists; idling after runs the
     * work the tap posted.
     */
    private void tap(int index) {
        PluginRunner.idle();
        list().findViewHolderForAdapterPosition(index).itemView.performClick();
        PluginRunner.idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        PluginRunner.idle();
    }

    private void pickTiming(int which) {
        click(R.id.tv_timing);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The timing dialog's row is clicked by position, with the position also used as the id.
        dialog.getListView().performItemClick(null, which, which);
        PluginRunner.idle();
    }

    private static void idleFor(int seconds) {
        // Moves the main looper's clock forward and runs the delayed tasks that fall due, which is
        // what drives the service's one-second work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void assertPlaying(int chapter) {
        assertEquals(DataSource.toDataSource(chapters.get(chapter).getAudio()),
                shadowOf(service.mediaPlayer).getDataSource());
    }

    private String notificationTitle() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service posts its playback notification under id 1500. Its RemoteViews are inflated
        // to read tv_title.
        Notification n = shadowOf(nm).getNotification(1500);
        View view = n.contentView.apply(app, new FrameLayout(app));
        return ((TextView) view.findViewById(R.id.tv_title)).getText().toString();
    }
}

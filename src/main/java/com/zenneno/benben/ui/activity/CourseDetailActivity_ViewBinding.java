/*
 * Connects CourseDetailActivity's layout to its fields and click handler using Butter Knife. The
 * constructor looks up the chapter list, audio labels, seek bar and play button into the
 * activity's fields. It then attaches a debounced listener to eight player controls, and each
 * listener passes the clicked view to the activity's single onClick, which has to tell them apart
 * by id. The clickable views are also kept here so that unbind can detach their listeners, and
 * unbind may run only once.
 */
package com.zenneno.benben.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenneno.benben.R;

/**
 * Binds the views and the player control clicks of CourseDetailActivity.
 */
public class CourseDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value here means unbind has already
     * run.
     */
    private CourseDetailActivity target;

    /**
     * These are kept only so unbind can remove their listeners. ivAudioPlay is also stored in the
     * activity, but the other seven are held nowhere else.
     */
    private View ivAudioPlayView;
    private View tvAudioPreView;
    private View tvAudioNextView;
    private View tvAudioBackoffView;
    private View tvAudioForwardView;
    private View tvSpeedView;
    private View tvPlayListView;
    private View tvTimingView;

    /**
     * Searches the window's decor view, so the activity's content view must already be set;
     * otherwise every required lookup throws.
     */
    public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * If an id is missing from source, or a view has the wrong class, Butter Knife throws
     * IllegalStateException quoting the given description. Binding then stops partway, with the
     * earlier fields already set.
     */
    public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
        this.target = target;

        target.rvChapter = Utils.findRequiredViewAsType(source, R.id.rv_chapter, "field 'rvChapter'", RecyclerView.class);
        target.tvAudioName = Utils.findRequiredViewAsType(source, R.id.tv_audio_name, "field 'tvAudioName'", TextView.class);
        target.tvAudioTime = Utils.findRequiredViewAsType(source, R.id.tv_audio_time, "field 'tvAudioTime'", TextView.class);
        target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
        View view;
        // iv_audio_play is both a field and a click target. It is found once without a type, cast
        // to ImageView for the field, and that same instance gets the listener.
        view = Utils.findRequiredView(source, R.id.iv_audio_play, "field 'ivAudioPlay' and method 'onClick'");
        target.ivAudioPlay = Utils.castView(view, R.id.iv_audio_play, "field 'ivAudioPlay'", ImageView.class);
        ivAudioPlayView = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier click's
        // re-enable step, posted to the main thread, is still pending. The flag is shared by all
        // such listeners, so a tap on one control briefly blocks the others as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining seven controls have no field in the activity; they are looked up only to
        // receive the same onClick forwarding.
        view = Utils.findRequiredView(source, R.id.tv_audio_pre, "method 'onClick'");
        tvAudioPreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_audio_next, "method 'onClick'");
        tvAudioNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_audio_backoff, "method 'onClick'");
        tvAudioBackoffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_audio_forward, "method 'onClick'");
        tvAudioForwardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_speed, "method 'onClick'");
        tvSpeedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_play_list, "method 'onClick'");
        tvPlayListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_timing, "method 'onClick'");
        tvTimingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying the field to a local and nulling it first makes a second unbind throw instead of
        // acting on views that are already cleared.
        CourseDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The listeners hold the constructor's final target parameter, not this field, so clearing
        // the field does not release the activity; detaching the listeners below does.
        this.target = null;

        // Only the fields set in the constructor are cleared, and the activity must not use these
        // views after unbind.
        target.rvChapter = null;
        target.tvAudioName = null;
        target.tvAudioTime = null;
        target.sbProgress = null;
        target.ivAudioPlay = null;

        // The click listeners are removed so the views no longer reference the activity.
        ivAudioPlayView.setOnClickListener(null);
        ivAudioPlayView = null;
        tvAudioPreView.setOnClickListener(null);
        tvAudioPreView = null;
        tvAudioNextView.setOnClickListener(null);
        tvAudioNextView = null;
        tvAudioBackoffView.setOnClickListener(null);
        tvAudioBackoffView = null;
        tvAudioForwardView.setOnClickListener(null);
        tvAudioForwardView = null;
        tvSpeedView.setOnClickListener(null);
        tvSpeedView = null;
        tvPlayListView.setOnClickListener(null);
        tvPlayListView = null;
        tvTimingView.setOnClickListener(null);
        tvTimingView = null;
    }
}

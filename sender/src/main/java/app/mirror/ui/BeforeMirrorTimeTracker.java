/*
 * Accumulates how long BeforeMirrorActivity is visible by writing the activity's startTime on
 * resume and adding the elapsed span to lastTime on pause, which the go-mirroring click later
 * reports.
 */
package app.mirror.ui;

import com.dalvevan.mirror.sender.ui.BeforeMirrorActivity;

import tracking.AppVisibilityListener;

/**
 * Tracks the time spent on {@link BeforeMirrorActivity}: onResume marks a
 * start, onPause adds the elapsed time to {@code lastTime}.
 */
public final class BeforeMirrorTimeTracker implements AppVisibilityListener {

    public final BeforeMirrorActivity activity;

    public BeforeMirrorTimeTracker(BeforeMirrorActivity beforeMirrorActivity) {
        this.activity = beforeMirrorActivity;
    }

    @Override
    public final void onResume() {
        BeforeMirrorActivity beforeMirrorActivity = this.activity;
        // Any non-negative startTime is overwritten, so each resume starts a new span; a negative
        // value disables tracking.
        if (beforeMirrorActivity.startTime >= 0) {
            beforeMirrorActivity.startTime = System.currentTimeMillis();
        }
    }

    @Override
    public final void onPause() {
        BeforeMirrorActivity beforeMirrorActivity = this.activity;
        // A startTime of 0 means no span is open; e.g. resumed at 1000 and paused at 4000 adds
        // 3000 to lastTime.
        if (beforeMirrorActivity.startTime > 0) {
            beforeMirrorActivity.lastTime += System.currentTimeMillis() - beforeMirrorActivity.startTime;
            beforeMirrorActivity.startTime = 0;
        }
    }
}

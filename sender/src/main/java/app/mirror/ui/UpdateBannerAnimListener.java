/*
 * Animator listener for MainActivity's update-download-finish banner. With show true it makes the
 * banner visible when the animation starts; with show false it hides the banner when the animation
 * ends. Showing first lets an entrance animation be seen, and hiding last lets an exit animation
 * play to the end.
 */
package app.mirror.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.mirror.sender.R;
import com.dalvevan.mirror.sender.ui.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 更新横幅显示 和隐藏得动画转化属性设置
 */
public final class UpdateBannerAnimListener extends AnimatorListenerAdapter {
    public final MainActivity activity;
    /**
     * Fixed at construction, so each instance handles either showing or hiding, never both.
     */
    public final boolean show;

    public UpdateBannerAnimListener(boolean z, MainActivity mainActivity) {
        this.show = z;
        this.activity = mainActivity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        if (!this.show) {
            MainActivity mainActivity = this.activity;
            // The animation can end after the screen is gone, so both callbacks skip the change
            // when the activity is destroyed or finishing or the banner view is missing.
            if (mainActivity.isDestroyed() || mainActivity.isFinishing() || ((ConstraintLayout) mainActivity.findCachedViewById(R.id.app_update_download_finish_content)) == null) {
                return;
            }
            ((ConstraintLayout) mainActivity.findCachedViewById(R.id.app_update_download_finish_content)).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        super.onAnimationStart(animator);
        if (this.show) {
            MainActivity mainActivity = this.activity;
            if (mainActivity.isDestroyed() || mainActivity.isFinishing() || ((ConstraintLayout) mainActivity.findCachedViewById(R.id.app_update_download_finish_content)) == null) {
                return;
            }
            ((ConstraintLayout) mainActivity.findCachedViewById(R.id.app_update_download_finish_content)).setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Shows a countdown dialog. onViewCreated loads an animated hourglass through Glide and attaches
 * the button's click handler, onResume builds and starts an ActionCountDownTimer, and onPause
 * cancels it. countDownTimer is the state that cancelTimer, onPause and onResume share;
 * cancelTimer always leaves it null. View lookups go through viewCache, which onDestroyView
 * empties.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.dalvevan.mirror.sender.R;

import java.util.LinkedHashMap;

import app.mirror.ui.MirrorToggleAction;

import app.ui.BaseDialogFragment;

import ad.manager.ActionCountDownTimer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Countdown dialog with an hourglass image; the timer runs only while resumed, starting from
 * countDownMillis, which defaults to 3500 ms.
 */
public final class MeldeRaCountDownDialog extends BaseDialogFragment {
    public MirrorToggleAction resultCallback;
    /**
     * Null whenever no timer is running, because every cancel path goes through cancelTimer, which
     * clears it.
     */
    public ActionCountDownTimer countDownTimer;
    public final LinkedHashMap viewCache = new LinkedHashMap();
    /**
     * Read each time onResume builds a new timer, so its current value is the length of that
     * timer.
     */
    public long countDownMillis = 3500;

    /**
     * With no timer running this only stores null again, so calling it twice has no further
     * effect.
     */
    public final void cancelTimer() {
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.countDownTimer = null;
    }

    @Override
    public final void releaseBinding() {
        this.viewCache.clear();
    }

    @Override
    public final int getHorizontalMarginDp() {
        return 106;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_web_mirror_count_down_dialog;
    }

    /**
     * A hit is cached by id. A miss, or a call before the view exists, returns null and is not
     * stored, so the next call searches again.
     */
    public final View findViewCached(int i2) {
        LinkedHashMap linkedHashMap = this.viewCache;
        Integer num = Integer.valueOf(i2);
        View view = (View) linkedHashMap.get(num);
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 != null) {
            View findViewById = view2.findViewById(i2);
            if (findViewById != null) {
                linkedHashMap.put(num, findViewById);
                return findViewById;
            }
            return null;
        }
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Emptied here so that views from the destroyed hierarchy are not returned after the view
        // is recreated.
        releaseBinding();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stopped on pause; onResume builds a fresh timer from countDownMillis.
        cancelTimer();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ImageView imageView = (ImageView) findViewCached(R.id.mirror_count_down_btn);
        // No timer starts when the button view is absent or no time remains.
        if (imageView == null || this.countDownMillis <= 0) {
            return;
        }
        // Cancelled first so at most one timer runs.
        cancelTimer();
        ActionCountDownTimer actionCountDownTimer = new ActionCountDownTimer(this, this.countDownMillis);
        this.countDownTimer = actionCountDownTimer;
        actionCountDownTimer.start();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Glide.with(this) ties the image load to this fragment's lifecycle.
        RequestManager requestManager = Glide.with(this);
        // The hourglass and button views are cast and used without null checks, so the layout must
        // contain both ids.
        requestManager.asDrawable().load(R.drawable.anim_hourglass)
                .into((ImageView) findViewCached(R.id.mirror_count_down_anim_hourglass));
        ((ImageView) findViewCached(R.id.mirror_count_down_btn)).setOnClickListener(new com.applovin.mediation.nativeAds.DialogCloseClickListener(this, 2));
    }
}

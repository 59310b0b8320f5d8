/*
 * Shows a looping Lottie animation and, after a fixed delay from view setup, relaunches the app's
 * own launch entry and ends the current process.
 */
package com.dalsaria.receiver.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.airbnb.lottie.LottieDrawable;
import com.dalsaria.receiver.base.BaseActivity;
import com.dalsaria.receiver.databinding.ActivityRestartBinding;
import com.smart.framework.utils.ThreadUtil;

public class RestartActivity extends BaseActivity<ActivityRestartBinding> {
    private final String TAG = "RestartActivity";

    private ActivityRestartBinding binding;

    /**
     * Takes the launch intent first, then finishes every activity in the task affinity, starts the
     * intent, and calls System.exit(0) so the new launch comes up in a fresh process.
     */
    private void restartProcess() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        finishAffinity();
        startActivity(intent);
        System.exit(0);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, RestartActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the animation, which repeats without end, so it does not keep running once the
        // activity is gone.
        binding.restartAnimationView.cancelAnimation();
    }

    @Override
    public void initView(ActivityRestartBinding binding) {
        super.initView(binding);
        this.binding = binding;

        binding.restartAnimationView.setAnimation("QqBV0PRWyh.json");
        binding.restartAnimationView.setRepeatCount(LottieDrawable.INFINITE);

        // Schedules restartProcess on the main thread after a delay of 2000, so the animation
        // stays visible until then.
        ThreadUtil.INSTANCE.runOnMainThread(this::restartProcess, 2000);
    }
}

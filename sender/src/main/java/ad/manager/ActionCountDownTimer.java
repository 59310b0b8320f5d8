/*
 * Runs one of several countdown actions, picked by `kind`, against a single owner object held in
 * `reserveStepB`. Each typed constructor fixes the kind, the total time and the tick interval. The
 * generic constructor takes any kind with 5 s total and 1 s ticks. `onTick` and `onFinish` each
 * switch on `kind` and cast the owner to the type that kind expects. So the owner's runtime type
 * must match the kind. In `onFinish`, any kind outside 0 to 7 is handled as a `SamsungTvService`.
 */
package ad.manager;

import android.content.res.Resources;
import android.os.CountDownTimer;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dalvevan.mirror.sender.R;
import com.dalvevan.mirror.sender.ui.ConnectActivity;
import com.dalvevan.mirror.sender.ui.MainActivity;
import com.connectsdk.core.Util;

import com.applovin.impl.sdk.NoArgTask;

import app.mirror.ui.MirrorToggleAction;
import app.connect.PairingEventRunnable;
import app.connect.SamsungTvService;
import app.cast.session.CastSessionController;
import app.cast.session.MirrorSession;
import app.consent.MirrorHelper;
import app.dialog.AppleConnectRemindDialog;
import app.dialog.UniversalDialogFragment;
import app.dialog.MeldeRaCountDownDialog;
import app.mirror.device.DeviceInfo;
import app.mirror3.MirrorEvent;
import app.network.MainThreadUtils;
import androidx.core.content.res.ResourcesCompat;
import app.session.MirrorSessionManager;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ActionCountDownTimer extends CountDownTimer {
    /**
     * Owner passed to every tick and finish handler; a mismatch between its type and `kind` makes
     * the casts below throw `ClassCastException`.
     */
    public final Object reserveStepB;
    // Selects which owner this timer drives on tick and finish
    public final int kind;

    /**
     * Caller chooses both kind and owner, so nothing here checks that they agree.
     */
    public ActionCountDownTimer(Object obj, int i) {
        super(5000L, 1000L);
        this.kind = i;
        this.reserveStepB = obj;
    }

    private final void stepA(long j) {
    }

    private final void stepB(long j) {
    }

    private final void stepC(long j) {
    }

    private final void stepD(long j) {
    }

    private final void stepE(long j) {
    }

    @Override
    public final void onFinish() {
        Object obj = this.reserveStepB;
        switch (this.kind) {
            case 0:
                int i = AppOpenAdManager.adState;
                FragmentActivity activity = (FragmentActivity) obj;
                // Kind 0: when 1.5 s have passed, shows the app-open ad for the activity and then
                // cancels the manager's timers.
                AppOpenAdManager.showAppOpenAd(false, activity);
                AppOpenAdManager.cancelTimers();
                return;
            case 1:
                ConnectActivity connectActivity = (ConnectActivity) obj;
                // Kind 1: the flag is set before the list and visibility are refreshed, so both
                // refreshes run with it already true.
                connectActivity.showNoNeedDevice = true;
                connectActivity.refreshDeviceList();
                connectActivity.updateViewVisibility();
                return;
            case 2:
                boolean debugEnabled = MirrorHelper.debugEnabled;
                String activityName = MainActivity.activityName;
                MainActivity mainActivity = (MainActivity) obj;
                // Kind 2: performs the same splash exit as `onTick` does, covering the case where
                // the ticks never ran it.
                mainActivity.hideSplashScreen();
                mainActivity.startInitEventsAfterSplash(true, true);
                return;
            case 3:
                // Kind 3: disconnects, then posts the finish event twice for the same session,
                // with codes 3 and 2.
                MainThreadUtils.post(new NoArgTask(14));
                CastSessionController.INSTANCE.disconnect();
                MirrorSession mirrorSession = (MirrorSession) obj;
                CastSessionController.postEvent(3, "CUSTOM_GOOGLE_EVENT_TIMER_FINISH", mirrorSession);
                CastSessionController.postEvent(2, "CUSTOM_GOOGLE_EVENT_TIMER_FINISH", mirrorSession);
                return;
            case 4:
                ((AppleConnectRemindDialog) obj).updatePositiveButton(0);
                return;
            case 5:
                MeldeRaCountDownDialog meldeRaCountDownDialog = (MeldeRaCountDownDialog) obj;
                // Kind 5: the remaining time is zeroed before the dialog is cancelled and
                // dismissed; the callback gets TRUE only if one is set.
                meldeRaCountDownDialog.countDownMillis = 0L;
                meldeRaCountDownDialog.cancelTimer();
                meldeRaCountDownDialog.dismiss();
                MirrorToggleAction mirrorToggleAction = meldeRaCountDownDialog.resultCallback;
                if (mirrorToggleAction != null) {
                    mirrorToggleAction.invoke(Boolean.TRUE);
                    return;
                }
                return;
            case 6:
                UniversalDialogFragment universalDialogFragment = (UniversalDialogFragment) obj;
                ((TextView) universalDialogFragment.findView(R.id.universal_dialog_btn_positive)).setEnabled(true);
                ((TextView) universalDialogFragment.findView(R.id.universal_dialog_btn_positive)).setText(universalDialogFragment.getString(R.string.string_confirm));
                return;
            case 7:
                MainThreadUtils.post(new NoArgTask(16));
                MirrorSessionManager mirrorSessionManager = MirrorSessionManager.INSTANCE;
                mirrorSessionManager.disconnect();
                DeviceInfo deviceInfo = (DeviceInfo) obj;
                // The session is looked up by the device's IP address.
                mirrorSessionManager.dispatchEvent(new MirrorEvent(2, "CUSTOM_AIRPLAY_EVENT_TIMER_FINISH", MirrorSessionManager.findSessionByName(deviceInfo.ipAddress)));
                return;
            default:
                // Any kind not listed above lands here.
                Util.runOnUI(new PairingEventRunnable((SamsungTvService) obj, 0));
                return;
        }
    }

    @Override
    public final void onTick(long j) {
        Object obj = this.reserveStepB;
        switch (this.kind) {
            case 0:
            case 1:
                return;
            case 2:
                // Whole seconds left, truncated; for example 5999 ms gives 5. Below 1000 ms this
                // is 0, so the splash exit is left to `onFinish`. While app-open is disabled, each
                // tick with at least a second left repeats the exit.
                long j2 = j / 1000;
                int i = AppOpenAdManager.adState;
                if (!AppOpenAdManager.isAppOpenEnabled() && j2 >= 1) {
                    String activityName = MainActivity.activityName;
                    MainActivity mainActivity = (MainActivity) obj;
                    mainActivity.hideSplashScreen();
                    mainActivity.startInitEventsAfterSplash(true, true);
                    return;
                }
                return;
            case 3:
                return;
            case 4:
                ((AppleConnectRemindDialog) obj).updatePositiveButton((int) ((float) Math.floor(j / 1000.0f)));
                return;
            case 5:
                MeldeRaCountDownDialog meldeRaCountDownDialog = (MeldeRaCountDownDialog) obj;
                meldeRaCountDownDialog.countDownMillis = j;
                // Seconds truncated for display; 2600 ms shows as "2".
                String obj2 = Long.valueOf(j / 1000).toString();
                // If the dialog is not showing, or the notice view can't be found, the dialog's
                // timer is cancelled and the text is not touched.
                if (!meldeRaCountDownDialog.isAdded() || meldeRaCountDownDialog.isHidden() || meldeRaCountDownDialog.isDetached() || meldeRaCountDownDialog.isRemoving() || !meldeRaCountDownDialog.isVisible() || meldeRaCountDownDialog.findViewCached(R.id.mirror_count_down_notice) == null) {
                    meldeRaCountDownDialog.cancelTimer();
                    return;
                }
                // The focus text must occur inside the full text; otherwise `indexOf` returns -1
                // and the span range is invalid.
                String string = meldeRaCountDownDialog.getString(R.string.string_automatically_jump_after_focus, obj2);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.strin\u2026y_jump_after_focus, time)");
                String string2 = meldeRaCountDownDialog.getString(R.string.string_automatically_jump_after, obj2);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.strin\u2026tically_jump_after, time)");
                TextView textView = (TextView) meldeRaCountDownDialog.findViewCached(R.id.mirror_count_down_notice);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append(string2);
                Resources resources = meldeRaCountDownDialog.getResources();
                // The colour span and the bold span below cover the same range.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(resources, R.color.color_ff_1893ec, null)), StringsKt.indexOf(string2, string, 0, false), StringsKt.indexOf(string2, string, 0, false) + string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), StringsKt.indexOf(string2, string, 0, false), StringsKt.indexOf(string2, string, 0, false) + string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                textView.setText(spannableStringBuilder);
                return;
            case 6:
                UniversalDialogFragment universalDialogFragment = (UniversalDialogFragment) obj;
                ((TextView) universalDialogFragment.findView(R.id.universal_dialog_btn_positive)).setText(universalDialogFragment.getString(R.string.string_confirm_with_countdown, Integer.valueOf((int) (float) Math.rint(j * 1.0f / 1000))));
                return;
            default:
                return;
        }
    }

    /**
     * Duration is set by the caller; ticks every 500 ms, so a truncated second value appears on
     * about two ticks in a row.
     */
    public ActionCountDownTimer(MeldeRaCountDownDialog meldeRaCountDownDialog, long j) {
        super(j, 500L);
        this.kind = 5;
        this.reserveStepB = meldeRaCountDownDialog;
    }

    /**
     * 10 s with 500 ms ticks; kind 1 ignores ticks, so only the finish at 10 s has an effect.
     */
    public ActionCountDownTimer(ConnectActivity connectActivity) {
        super(10000L, 500L);
        this.kind = 1;
        this.reserveStepB = connectActivity;
    }

    /**
     * 5.5 s total, so the first tick lands at about 5500 ms and floors to 5.
     */
    public ActionCountDownTimer(AppleConnectRemindDialog appleConnectRemindDialog) {
        super(5500L, 1000L);
        this.kind = 4;
        this.reserveStepB = appleConnectRemindDialog;
    }

    /**
     * Splash timer: 6 s with 1 s ticks.
     */
    public ActionCountDownTimer(MainActivity mainActivity) {
        super(6000L, 1000L);
        this.kind = 2;
        this.reserveStepB = mainActivity;
    }

    public ActionCountDownTimer(MirrorSession mirrorSession) {
        // Tick interval equals the duration; kind 3 does nothing on ticks anyway.
        super(5000L, 5000L);
        this.kind = 3;
        this.reserveStepB = mirrorSession;
    }

    /**
     * App-open timer: 1.5 s; kind 0 ignores ticks.
     */
    public ActionCountDownTimer(FragmentActivity fragmentActivity) {
        super(1500L, 1000L);
        this.kind = 0;
        this.reserveStepB = fragmentActivity;
    }
}

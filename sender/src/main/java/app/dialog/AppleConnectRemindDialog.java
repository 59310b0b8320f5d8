/*
 * Non-cancelable dialog that shows two instruction texts, each with a highlighted bold-and-colored
 * phrase. On its first resume it disables the positive button, sets it to 5 and starts an
 * ActionCountDownTimer. updatePositiveButton shows the remaining count and re-enables the button
 * at zero. Visible time is summed across pause and resume and logged when the dialog is dismissed.
 * Views are looked up through a cache that is cleared when the view is destroyed.
 */
package app.dialog;

import ad.manager.ActionCountDownTimer;

import app.consent.DeviceUtils;

import app.ui.BaseDialogFragment;

import androidx.core.content.res.ResourcesCompat;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.dalvevan.mirror.sender.R;

import java.util.LinkedHashMap;

import events.EventParam;

import app.compat.MiscUtils;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class AppleConnectRemindDialog extends BaseDialogFragment {
    /**
     * This is null before the first resume and again after dismiss.
     */
    public ActionCountDownTimer countDownTimer;
    /**
     * Wall-clock start of the current visible stretch, reset on every resume.
     */
    public long resumeTimeMillis;
    /**
     * Set only once, so returning from a pause never restarts the countdown.
     */
    public boolean countDownStarted;
    /**
     * Sum of the completed visible stretches; the current stretch is added in onPause.
     */
    public long elapsedMillis;
    /**
     * Maps a view id to the View already found for it. It must be cleared with the view because it
     * holds views from the old hierarchy.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    @Override
    public final void releaseBinding() {
        this.viewCache.clear();
    }

    @Override
    public final int getDialogHeight() {
        // The height is two thirds of the screen height using integer division; for example, 1920
        // px gives 1280 px.
        return (getResources().getDisplayMetrics().heightPixels * 2) / 3;
    }

    @Override
    public final int getHorizontalMarginDp() {
        return 106;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_apple_info_dialog;
    }

    /**
     * Returns the cached view if there is one, otherwise looks it up under the root view. Only
     * non-null results are cached, so a lookup made before the view exists, or for an absent id,
     * returns null and is retried next time.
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

    public final void updatePositiveButton(int i2) {
        // If the button is missing, nothing happens. A count such as 3 shows the formatted count
        // text. A count of 0 or below shows the plain label and is the only path that re-enables
        // the button.
        if (((TextView) findViewCached(R.id.dialog_btn_positive)) == null) {
            return;
        }
        if (i2 > 0) {
            ((TextView) findViewCached(R.id.dialog_btn_positive)).setText(getString(R.string.string_get_num, Integer.valueOf(i2)));
        } else {
            ((TextView) findViewCached(R.id.dialog_btn_positive)).setText(getString(R.string.string_get));
            ((TextView) findViewCached(R.id.dialog_btn_positive)).setEnabled(true);
        }
    }

    @Override
    public final void dismiss() {
        // Cancelling before the dismiss stops later ticks from touching the button of a closed
        // dialog.
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.countDownTimer = null;
        // The logged duration adds earlier stretches to the current one: 2500 ms earlier plus 4700
        // ms now gives 7200 ms, which is 7 after integer division.
        super.dismiss();
        // visible time in seconds
        DeviceUtils.logEvent("close_apple_connect_remind", MiscUtils.bundleOf(new EventParam[]{new EventParam("duration", Long.valueOf(((System.currentTimeMillis() - this.resumeTimeMillis) + this.elapsedMillis) / 1000))}));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        releaseBinding();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Adding the stretch here and resetting the start time in onResume means time spent paused
        // is left out of the logged duration.
        this.elapsedMillis += System.currentTimeMillis() - this.resumeTimeMillis;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The show event is logged on every resume, not only on the first one.
        DeviceUtils.logEvent("show_apple_connect_remind", null);
        this.resumeTimeMillis = System.currentTimeMillis();
        if (!this.countDownStarted) {
            this.countDownStarted = true;
            ((TextView) findViewCached(R.id.dialog_btn_positive)).setEnabled(false);
            updatePositiveButton(5);
            // Any earlier timer is cancelled so that at most one timer drives the button.
            CountDownTimer countDownTimer = this.countDownTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            this.countDownTimer = null;
            ActionCountDownTimer actionCountDownTimer = new ActionCountDownTimer(this);
            this.countDownTimer = actionCountDownTimer;
            actionCountDownTimer.start();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Back presses and outside touches cannot close the dialog.
            dialog.setCancelable(false);
        }
        TextView textView = (TextView) findViewCached(R.id.dialog_notice_1);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String string = getString(R.string.string_on_your_apple_tv_mac_go);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.string_on_your_apple_tv_mac_go)");
        String string2 = getString(R.string.string_on_your_apple_tv_mac_go_focus);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.strin\u2026ur_apple_tv_mac_go_focus)");
        spannableStringBuilder.append((CharSequence) string);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResourcesCompat.getColor(getResources(), R.color.color_ff_1893ec, null));
        // The focus text must occur inside the full text for the span range to be valid; found at
        // 10 with length 6, the span covers 10 to 16.
        int indexOf$default = StringsKt.indexOf(string, string2, 0, false);
        int indexOf$default2 = StringsKt.indexOf(string, string2, 0, false);
        // The color span and the bold span share the same range. With inclusive-exclusive flags,
        // text inserted at the span's start joins it, but text inserted at its end does not.
        spannableStringBuilder.setSpan(foregroundColorSpan, indexOf$default, string2.length() + indexOf$default2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        int indexOf$default3 = StringsKt.indexOf(string, string2, 0, false);
        int indexOf$default4 = StringsKt.indexOf(string, string2, 0, false);
        spannableStringBuilder.setSpan(styleSpan, indexOf$default3, string2.length() + indexOf$default4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableStringBuilder);
        // The second notice follows the same pattern, and its focus phrase must also occur inside
        // its full text.
        TextView textView2 = (TextView) findViewCached(R.id.dialog_notice_3);
        SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder();
        String string3 = getString(R.string.string_an_airdrop_confirmation_pop_up_will);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.strin\u2026confirmation_pop_up_will)");
        String string4 = getString(R.string.string_an_airdrop_confirmation_pop_up_will_focus);
        Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.strin\u2026mation_pop_up_will_focus)");
        spannableStringBuilder2.append((CharSequence) string3);
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(ResourcesCompat.getColor(getResources(), R.color.color_ff_1893ec, null));
        int indexOf$default5 = StringsKt.indexOf(string3, string4, 0, false);
        int indexOf$default6 = StringsKt.indexOf(string3, string4, 0, false);
        spannableStringBuilder2.setSpan(foregroundColorSpan2, indexOf$default5, string4.length() + indexOf$default6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        StyleSpan styleSpan2 = new StyleSpan(Typeface.BOLD);
        int indexOf$default7 = StringsKt.indexOf(string3, string4, 0, false);
        int indexOf$default8 = StringsKt.indexOf(string3, string4, 0, false);
        spannableStringBuilder2.setSpan(styleSpan2, indexOf$default7, string4.length() + indexOf$default8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView2.setText(spannableStringBuilder2);
        ((TextView) findViewCached(R.id.dialog_btn_positive)).setOnClickListener(new com.applovin.mediation.nativeAds.DialogCloseClickListener(this, 1));
    }
}

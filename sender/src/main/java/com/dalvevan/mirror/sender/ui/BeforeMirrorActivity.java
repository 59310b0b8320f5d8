/*
 * Shows the step-by-step screen that comes before mirroring starts, with a native ad slot whose
 * layout depends on the ad's media shape. onCreate registers a broadcast receiver and a shared
 * listener, and in portrait orientation it also sets margins, click handlers and notice text, then
 * observes four LiveData streams on the lazily built MirrorViewModel. onStart and the nativeAd
 * observer feed ads through tryShowCachedAd, loadNativeAd and bindNativeAd. bindNativeAd records
 * the ad's shape in isWideAd, which updateLayoutMargins later reads to pick a wrapper. onStop
 * cancels the count-down timer that startCountDown creates, and onDestroy undoes what onCreate
 * registered.
 */
package com.dalvevan.mirror.sender.ui;

import receiver.RateCompleteReceiver;

import androidx.core.content.res.ResourcesCompat;

import ad.manager.DelegatingTaskInvoker;
import ad.manager.NativeAdManager;

import airplay.discovery.AirPlayDevice;

import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import common.AppSettings;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.compat.MiscUtils;
import app.consent.DeviceUtils;
import app.consent.MirrorHelper;
import app.consent.RateUtils;
import app.mirror.common.AdRemoval;
import compat.ReceiverCompat;
import app.mirror.connect.DeviceConnectionManager;
import app.mirror.device.DeviceInfo;
import app.mirror.nativead.MirrorViewModel;
import app.mirror.protocol.DeviceBrand;
import app.mirror.ui.ActivityRetryTimer;
import app.mirror.ui.BaseMirrorActivity;
import app.mirror.ui.BeforeMirrorClickListener;
import app.mirror.ui.BeforeMirrorObserver;
import app.mirror.ui.BeforeMirrorTimeTracker;
import screens.DeviceBrandSwitchMap;
import kotlin.LazyKt;
import app.ui.ActivityTracker;

import com.dalvevan.mirror.sender.R;
import com.dalvevan.mirror.sender.ui.view.LoadingAnimationWrapper;
import com.dalvevan.mirror.sender.ui.view.TitleView;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import events.EventParam;
import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BeforeMirrorActivity extends BaseMirrorActivity {
    /**
     * Created on first getValue() through getMirrorManager; the delegate passed in the constructor
     * builds the instance.
     */
    public final Lazy mirrorManagerLazy;
    /**
     * Stays -1 unless the first portrait onCreate in the process flips MirrorHelper.debugEnabled,
     * which records the wall-clock time here.
     */
    public long startTime;
    /**
     * Added to the static ActivityTracker.listeners list in onCreate and removed in onDestroy, so
     * the same instance must be used for both.
     */
    public final BeforeMirrorTimeTracker connectionListener;
    public final RateCompleteReceiver rateCompleteReceiver;
    /**
     * Maps a view id (boxed to Integer) to its View so repeated lookups in the long binding
     * methods skip findViewById.
     */
    public final LinkedHashMap viewCache;
    public int counter;
    public ActivityRetryTimer countDownTimer;
    public long lastTime;
    /**
     * Written by bindNativeAd when media aspect ratio is above 1 and read by updateLayoutMargins.
     * It keeps the default false until the first ad is bound.
     */
    public boolean isWideAd;


    public BeforeMirrorActivity() {
        super();
        this.mirrorManagerLazy = LazyKt.lazy(new DelegatingTaskInvoker(this, 1));
        this.startTime = -1L;
        this.connectionListener = new BeforeMirrorTimeTracker(this);
        this.rateCompleteReceiver = new RateCompleteReceiver(this, 1);
        this.viewCache = new LinkedHashMap();
    }

    /**
     * Passed as the mode argument to ActivityRetryTimer, BeforeMirrorObserver and
     * BeforeMirrorClickListener; other call sites pass 1, 2 or 3 to select other variants.
     */
    public static final int DEFAULT_STATE = 0;
    /**
     * Returns true only when the tutorial native ad feature is on and NativeAdManager already
     * holds a current ad, which is then bound at once. In all other cases it returns false, and
     * onStart falls back to loadNativeAd.
     */
    public final boolean tryShowCachedAd() {
        boolean z = false;
        // Calling getClass() on the result forces the lazy MirrorViewModel to be created before
        // the static checks run.
        getMirrorManager().getClass();
        if (MirrorViewModel.isTutorialNativeAdEnabled()) {
            getMirrorManager().getClass();
            NativeAd var2 = NativeAdManager.nativeAd1;
            NativeAd var3 = NativeAdManager.getCurrentNativeAd();
            if (var3 != null) {
                MirrorHelper.logInfo("has cached native: " + var3.hashCode());

                // The event is logged when a cached ad is found. bindNativeAd may still decline to
                // show it if shouldLoadAd is false.
                DeviceUtils.logEvent("native_mirror_tutorial_user_trigger", (Bundle) null);
                this.bindNativeAd(var3);
                z = true;
            }

            return z;
        } else {
            return false;
        }
    }


    @Override
    public final int getLayoutResId() {
        return R.layout.activity_before_mirror;
    }

    /**
     * A miss is not cached: when findViewById returns null the method returns null and stores
     * nothing, so the next call for that id searches again.
     */
    public final View findViewCached(int id) {
        LinkedHashMap var2 = this.viewCache;
        View var10000 = (View) var2.get(id);
        if (var10000 == null) {
            var10000 = this.findViewById(id);
            if (var10000 != null) {
                var2.put(id, var10000);
            } else {
                var10000 = null;
            }
        }

        return var10000;
    }

    /**
     * The trigger event is logged whenever the feature flag is on, even when shouldLoadAd then
     * blocks the request. logTag is only used in the log line.
     */
    public final void loadNativeAd(String logTag) {
        getMirrorManager().getClass();
        if (MirrorViewModel.isTutorialNativeAdEnabled()) {
            DeviceUtils.logEvent("native_mirror_tutorial_user_trigger", (Bundle) null);
        }

        if (this.shouldLoadAd()) {
            MirrorHelper.logInfo("\n" + logTag + " trigger load");

            getMirrorManager().getClass();
            NativeAd var2 = NativeAdManager.nativeAd1;
            NativeAdManager.requestNativeAd1(this);
        }
    }

    /**
     * Every call goes through the same Lazy, so all callers share one MirrorViewModel for the life
     * of the activity.
     */
    public final MirrorViewModel getMirrorManager() {
        return (MirrorViewModel) this.mirrorManagerLazy.getValue();
    }

    /**
     * Gates both loading and showing ads: the feature flag must be on, a device search must be
     * running, and fewer than four native ad failures may have been counted. For example,
     * nativeAdFailCount 3 gives true and 4 gives false.
     */
    public final boolean shouldLoadAd() {
        getMirrorManager().getClass();
        if (MirrorViewModel.isTutorialNativeAdEnabled()) {
            getMirrorManager().getClass();
            DeviceConnectionManager var10000 = DeviceConnectionManager.INSTANCE;
            if (DeviceConnectionManager.isSearchRunning() && NativeAdManager.nativeAdFailCount < 4) {
                return true;
            }
        }

        return false;
    }

    /**
     * Binds a loaded native ad into one of two layouts inside the shared native_ad view, chosen by
     * the media aspect ratio, then hands the ad to NativeAdManager.releaseNativeAd.
     */
    public final void bindNativeAd(NativeAd nativeAd) {

        // Both loading animations are stopped before the shouldLoadAd check, so they stop even
        // when the ad is then not shown.
        LoadingAnimationWrapper var10000 = (LoadingAnimationWrapper) this.findViewCached(
                R.id.before_mirror_native_wrapper);
        Intrinsics.checkNotNull(var10000, "before_mirror_native_wrapper");
        var10000.stopAnimation(true);
        LoadingAnimationWrapper var10001 = (LoadingAnimationWrapper) this.findViewCached(
                R.id.before_mirror_native_wrapper_portrait);
        Intrinsics.checkNotNull(var10001, "before_mirror_native_wrapper_portrait");
        var10001.stopAnimation(true);

        // On this early return the ad is neither bound nor passed to releaseNativeAd.
        if (!this.shouldLoadAd()) {
            return;
        }

        if (((NativeAdView) this.findViewCached(
                R.id.native_ad)).getVisibility() != View.VISIBLE) {
            ((NativeAdView) this.findViewCached(
                    R.id.native_ad)).setVisibility(View.VISIBLE);
        }

        float var2;
        // A missing MediaContent counts as ratio 0, which later selects the non-portrait layout.
        MediaContent var3 = nativeAd.getMediaContent();
        if (var3 != null) {
            var2 = var3.getAspectRatio();
        } else {
            var2 = 0.0F;
        }

        // Example: 16:9 media gives about 1.78, so isWideAd is true and the _portrait views are
        // used; a square 1.0 ratio or no media gives false.
        this.isWideAd = var2 > 1.0F;
        String var10002 = "before mirror consume nativeAd: " + nativeAd.hashCode() + ", Ratio = ";
        var3 = nativeAd.getMediaContent();
        MirrorHelper.logInfo(var10002 + (var3 != null ? var3.getAspectRatio() : null));

        Drawable var5;
        // Each branch shows one wrapper and hides the other, then registers its own
        // call-to-action, icon, media and headline views on the same NativeAdView before
        // setNativeAd.
        if (this.isWideAd) {
            ((LoadingAnimationWrapper) this.findViewCached(
                    R.id.before_mirror_native_wrapper)).setVisibility(View.GONE);
            ((LoadingAnimationWrapper) this.findViewCached(
                    R.id.before_mirror_native_wrapper_portrait)).setVisibility(View.VISIBLE);
            ((TextView) this.findViewCached(
                    R.id.native_ad_action_portrait)).setEnabled(true);
            ((TextView) this.findViewCached(
                    R.id.native_ad_action_portrait)).setText(this.getString(R.string.no_trans_string_install));
            ((NativeAdView) this.findViewCached(
                    R.id.native_ad)).setCallToActionView((View) ((TextView) this.findViewCached(
                    R.id.native_ad_action_portrait)));
            // The icon drawable is preferred; if it is absent, the first entry of getImages() is
            // used. If both are missing, no icon view is registered and the ImageView keeps
            // whatever it showed before.
            NativeAd.Image var8 = nativeAd.getIcon();
            if ((var8 != null ? var8.getDrawable() : null) != null) {
                ImageView var4 = (ImageView) this.findViewCached(
                        R.id.iv_ad_icon_portrait);
                NativeAd.Image var6 = nativeAd.getIcon();
                if (var6 != null) {
                    var5 = var6.getDrawable();
                } else {
                    var5 = null;
                }

                var4.setImageDrawable(var5);
                ((NativeAdView) this.findViewCached(
                        R.id.native_ad)).setIconView((View) ((ImageView) this.findViewCached(
                        R.id.iv_ad_icon_portrait)));
            } else if (nativeAd.getImages().size() > 0) {
                ((ImageView) this.findViewCached(
                        R.id.iv_ad_icon_portrait)).setImageDrawable(
                        nativeAd.getImages().get(0).getDrawable());
                ((NativeAdView) this.findViewCached(
                        R.id.native_ad)).setIconView((View) ((ImageView) this.findViewCached(
                        R.id.iv_ad_icon_portrait)));
            }

            ((MediaView) this.findViewCached(
                    R.id.native_media_view_portrait)).setMediaContent(nativeAd.getMediaContent());
            ((NativeAdView) this.findViewCached(
                    R.id.native_ad)).setMediaView((MediaView) this.findViewCached(
                    R.id.native_media_view_portrait));
            ((TextView) this.findViewCached(
                    R.id.native_ad_title_portrait)).setText(nativeAd.getHeadline());
            ((NativeAdView) this.findViewCached(
                    R.id.native_ad)).setHeadlineView((View) ((TextView) this.findViewCached(
                    R.id.native_ad_title_portrait)));
            ((TextView) this.findViewCached(
                    R.id.native_ad_info_portrait)).setText(nativeAd.getBody());
            ((NativeAdView) this.findViewCached(
                    R.id.native_ad)).setBodyView((View) ((TextView) this.findViewCached(
                    R.id.native_ad_info_portrait)));
            ((NativeAdView) this.findViewCached(
                    R.id.native_ad)).setNativeAd(nativeAd);
        } else {
            ((LoadingAnimationWrapper) this.findViewCached(
                    R.id.before_mirror_native_wrapper)).setVisibility(View.VISIBLE);
            ((LoadingAnimationWrapper) this.findViewCached(
                    R.id.before_mirror_native_wrapper_portrait)).setVisibility(View.GONE);
            ((TextView) this.findViewCached(
                    R.id.native_ad_action)).setEnabled(true);
            ((TextView) this.findViewCached(
                    R.id.native_ad_action)).setText(this.getString(R.string.no_trans_string_install));
            ((NativeAdView) this.findViewCached(
                    R.id.native_ad)).setCallToActionView((View) ((TextView) this.findViewCached(
                    R.id.native_ad_action)));
            // Same icon fallback as the wide branch. This branch registers no body view; only the
            // wide branch shows getBody().
            NativeAd.Image var7 = nativeAd.getIcon();
            if ((var7 != null ? var7.getDrawable() : null) != null) {
                ImageView var9 = (ImageView) this.findViewCached(
                        R.id.iv_ad_icon);
                NativeAd.Image var11 = nativeAd.getIcon();
                if (var11 != null) {
                    var5 = var11.getDrawable();
                } else {
                    var5 = null;
                }

                var9.setImageDrawable(var5);
                ((NativeAdView) this.findViewCached(
                        R.id.native_ad)).setIconView((View) ((ImageView) this.findViewCached(
                        R.id.iv_ad_icon)));
            } else if (nativeAd.getImages().size() > 0) {
                ((ImageView) this.findViewCached(
                        R.id.iv_ad_icon)).setImageDrawable(
                        nativeAd.getImages().get(0).getDrawable());
                ((NativeAdView) this.findViewCached(
                        R.id.native_ad)).setIconView((View) ((ImageView) this.findViewCached(
                        R.id.iv_ad_icon)));
            }

            ((MediaView) this.findViewCached(
                    R.id.native_media_view)).setMediaContent(nativeAd.getMediaContent());
            ((NativeAdView) this.findViewCached(
                    R.id.native_ad)).setMediaView((MediaView) this.findViewCached(
                    R.id.native_media_view));
            ((TextView) this.findViewCached(
                    R.id.native_ad_title)).setText(nativeAd.getHeadline());
            ((NativeAdView) this.findViewCached(
                    R.id.native_ad)).setHeadlineView((View) ((TextView) this.findViewCached(
                    R.id.native_ad_title)));
            ((NativeAdView) this.findViewCached(
                    R.id.native_ad)).setNativeAd(nativeAd);
        }

        getMirrorManager().getClass();
        NativeAd var10 = NativeAdManager.nativeAd1;
        // Reached only after setNativeAd has been called on the view.
        NativeAdManager.releaseNativeAd(nativeAd);
    }

    /**
     * Switches the instructions between a single highlighted notice (isGuest true) and three
     * numbered steps. In each case a "focus" substring inside the full string is colored and made
     * bold.
     */
    public final void applyNoticeStyle(boolean isGuest) {
        if (isGuest) {
            ((TextView) this.findViewCached(
                    R.id.notice_num_1)).setVisibility(View.GONE);
            ((TextView) this.findViewCached(
                    R.id.notice_info_1)).setVisibility(View.GONE);
            ((ImageView) this.findViewCached(
                    R.id.iv_mirror)).setVisibility(View.GONE);
            ((TextView) this.findViewCached(
                    R.id.notice_num_2)).setVisibility(View.GONE);
            ((TextView) this.findViewCached(
                    R.id.notice_info_2)).setVisibility(View.GONE);
            ((TextView) this.findViewCached(
                    R.id.notice_num_3)).setVisibility(View.GONE);
            ((TextView) this.findViewCached(
                    R.id.notice_info_3)).setVisibility(View.GONE);
            ((TextView) this.findViewCached(
                    R.id.mirror_simple_notice)).setVisibility(View.VISIBLE);
            TextView var10001 = (TextView) this.findViewCached(
                    R.id.mirror_simple_notice);
            // The focus string must occur inside the full string. If indexOf finds nothing it
            // returns -1, and setSpan throws for the negative start. For example, a 5-character
            // focus found at index 10 is styled over range 10 to 15.
            SpannableStringBuilder var2 = new SpannableStringBuilder();
            String var3 = this.getString(R.string.string_make_sure_your_phone_and_tv);
            Intrinsics.checkNotNull(var3, "getString(R.string.strin\u2026e_sure_your_phone_and_tv)");
            String var4 = this.getString(R.string.string_make_sure_your_phone_and_tv_focus);
            Intrinsics.checkNotNull(var4, "getString(R.string.strin\u2026_your_phone_and_tv_focus)");
            var2.append((CharSequence) var3);
            Resources var10000 = this.getResources();
            Resources.Theme var10002 = null;
            // Color is resolved with a null theme.
            var2.setSpan(new ForegroundColorSpan(
                    ResourcesCompat.getColor(var10000, R.color.color_ff_1893ec, var10002)),
                    StringsKt.indexOf(var3, var4, 0, false),
                    StringsKt.indexOf(var3, var4, 0, false) + var4.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // SPAN_INCLUSIVE_EXCLUSIVE means text later inserted at the span start takes the
            // style, while text inserted at its end does not.
            var2.setSpan(new StyleSpan(Typeface.BOLD), StringsKt.indexOf(var3, var4, 0, false),
                    StringsKt.indexOf(var3, var4, 0, false) + var4.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            var10001.setText((CharSequence) var2);
        } else {
            ((TextView) this.findViewCached(
                    R.id.notice_num_1)).setVisibility(View.VISIBLE);
            ((TextView) this.findViewCached(
                    R.id.notice_info_1)).setVisibility(View.VISIBLE);
            ((ImageView) this.findViewCached(
                    R.id.iv_mirror)).setVisibility(View.VISIBLE);
            ((TextView) this.findViewCached(
                    R.id.notice_num_2)).setVisibility(View.VISIBLE);
            ((TextView) this.findViewCached(
                    R.id.notice_info_2)).setVisibility(View.VISIBLE);
            ((TextView) this.findViewCached(
                    R.id.notice_num_3)).setVisibility(View.VISIBLE);
            ((TextView) this.findViewCached(
                    R.id.notice_info_3)).setVisibility(View.VISIBLE);
            // The first step reuses the same string pair as the simple notice, so both modes
            // highlight the same phrase.
            TextView var6 = (TextView) this.findViewCached(
                    R.id.notice_info_1);
            SpannableStringBuilder var13 = new SpannableStringBuilder();
            String var14 = this.getString(R.string.string_make_sure_your_phone_and_tv);
            Intrinsics.checkNotNull(var14, "getString(R.string.strin\u2026e_sure_your_phone_and_tv)");
            String var16 = this.getString(R.string.string_make_sure_your_phone_and_tv_focus);
            Intrinsics.checkNotNull(var16, "getString(R.string.strin\u2026_your_phone_and_tv_focus)");
            var13.append((CharSequence) var14);
            Resources var7 = this.getResources();
            Resources.Theme var10004 = null;
            var13.setSpan(new ForegroundColorSpan(
                    ResourcesCompat.getColor(var7, R.color.color_ff_1893ec, var10004)),
                    StringsKt.indexOf(var14, var16, 0, false),
                    StringsKt.indexOf(var14, var16, 0, false) + var16.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            var13.setSpan(new StyleSpan(Typeface.BOLD), StringsKt.indexOf(var14, var16, 0, false),
                    StringsKt.indexOf(var14, var16, 0, false) + var16.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            var6.setText((CharSequence) var13);
            TextView var10 = (TextView) this.findViewCached(R.id.notice_info_2);
            SpannableStringBuilder var17 = new SpannableStringBuilder();
            String var15 = this.getString(R.string.string_enable_the_miracast_display_fun);
            Intrinsics.checkNotNull(var15, "getString(R.string.strin\u2026the_miracast_display_fun)");
            String var18 = this.getString(R.string.string_enable_the_miracast_display_fun_focus);
            Intrinsics.checkNotNull(var18, "getString(R.string.strin\u2026racast_display_fun_focus)");
            var17.append((CharSequence) var15);
            Resources var21 = this.getResources();
            var10004 = null;
            var17.setSpan(new ForegroundColorSpan(
                    ResourcesCompat.getColor(var21, R.color.color_ff_1893ec, var10004)),
                    StringsKt.indexOf(var15, var18, 0, false),
                    StringsKt.indexOf(var15, var18, 0, false) + var18.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            var17.setSpan(new StyleSpan(Typeface.BOLD), StringsKt.indexOf(var15, var18, 0, false),
                    StringsKt.indexOf(var15, var18, 0, false) + var18.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            var10.setText((CharSequence) var17);
            TextView var11 = (TextView) this.findViewCached(R.id.notice_info_3);
            SpannableStringBuilder var22 = new SpannableStringBuilder();
            String var23 = this.getString(R.string.string_click_the_go_mirroring_button);
            Intrinsics.checkNotNull(var23, "getString(R.string.strin\u2026_the_go_mirroring_button)");
            String var24 = this.getString(R.string.string_click_the_go_mirroring_button_focus);
            Intrinsics.checkNotNull(var24, "getString(R.string.strin\u2026o_mirroring_button_focus)");
            var22.append((CharSequence) var23);
            Resources var8 = this.getResources();
            var10004 = null;
            var22.setSpan(new ForegroundColorSpan(
                    ResourcesCompat.getColor(var8, R.color.color_ff_1893ec, var10004)),
                    StringsKt.indexOf(var23, var24, 0, false),
                    StringsKt.indexOf(var23, var24, 0, false) + var24.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            var22.setSpan(new StyleSpan(Typeface.BOLD), StringsKt.indexOf(var23, var24, 0, false),
                    StringsKt.indexOf(var23, var24, 0, false) + var24.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            var11.setText((CharSequence) var22);
            ((TextView) this.findViewCached(
                    R.id.mirror_simple_notice)).setVisibility(View.GONE);
        }

    }

    /**
     * Brings the mirror button's bottom margin and the ad slot visibility into line with the
     * current shouldLoadAd result and isWideAd.
     */
    public final void updateLayoutMargins() {
        int var2 = View.GONE;
        ViewGroup.LayoutParams var1 = ((TextView) this.findViewCached(
                R.id.mirror_btn)).getLayoutParams();
        // Margins are changed only when the params are ConstraintLayout.LayoutParams; otherwise the layout is
        // left as inflated.
        if (var1 instanceof ConstraintLayout.LayoutParams) {
            // Example: if the navigation bar is 48 px and dp_30 resolves to 90 px, the margin
            // without an ad slot is 138 px.
            int var10001;
            // With an ad slot the button sits dp_20 above the bottom. Without one it uses
            // AppSettings.navigationBarHeight plus dp_30, the same value onCreate sets.
            if (this.shouldLoadAd()) {
                var10001 = (int) this.getResources().getDimension(R.dimen.dp_20);
            } else {
                var10001 = AppSettings.navigationBarHeight + (int) this.getResources().getDimension(
                        R.dimen.dp_30);
            }

            ((ConstraintLayout.LayoutParams) var1).bottomMargin = var10001;
            ((TextView) this.findViewCached(
                    R.id.mirror_btn)).setLayoutParams(var1);
        }

        // With no ad slot the whole NativeAdView is hidden, and the wrappers inside it are left as
        // they are.
        if (this.shouldLoadAd()) {
            boolean var3;
            ((NativeAdView) this.findViewCached(
                    R.id.native_ad)).setVisibility(View.VISIBLE);
            LoadingAnimationWrapper var10000 = (LoadingAnimationWrapper) this.findViewCached(
                    R.id.before_mirror_native_wrapper);
            // The non-portrait wrapper is visible exactly when isWideAd is false, and the
            // _portrait wrapper exactly when it is true, so only one of the two shows.
            if (this.isWideAd) {
                var3 = false;
            } else {
                var3 = true;
            }

            byte var4 = View.VISIBLE;
            byte var5;
            if (var3) {
                var5 = View.VISIBLE;
            } else {
                var5 = View.GONE;
            }

            var10000.setVisibility(var5);
            var10000 = (LoadingAnimationWrapper) this.findViewCached(
                    R.id.before_mirror_native_wrapper_portrait);
            if (this.isWideAd) {
                var5 = var4;
            } else {
                var5 = (byte) var2;
            }

            var10000.setVisibility(var5);
        } else {
            ((NativeAdView) this.findViewCached(
                    R.id.native_ad)).setVisibility(View.GONE);
        }

    }

    /**
     * Replaces any running timer with a new one so at most one is active. A zero or negative
     * interval does nothing and leaves an existing timer running.
     */
    public final void startCountDown(long interval) {
        if (interval > 0L) {
            ActivityRetryTimer var4 = this.countDownTimer;
            if (var4 != null) {
                var4.cancel();
            }

            this.countDownTimer = null;
            // The activity is passed in, so the timer holds a reference to it until onStop cancels
            // it and clears the field.
            ActivityRetryTimer var10001 = new ActivityRetryTimer(interval, this,
                    DEFAULT_STATE);
            ActivityRetryTimer var2 = var10001;
            this.countDownTimer = var2;
            var10001.start();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Transition animations are set before super.onCreate, which is where BaseMirrorActivity
        // may read them.
        this.setTransitionAnimations(R.anim.slide_x_1_0, R.anim.slide_x_0_0, R.anim.slide_x_0_0,
                R.anim.slide_x_0_1);
        super.onCreate(savedInstanceState);
        // The receiver is registered on every create, whatever the orientation, which matches the
        // unconditional unregister in onDestroy.
        IntentFilter var3 = new IntentFilter();
        var3.addAction("ACTION_IN_APP_RATE_COMPLETE_ZHONG_NAN");
        ReceiverCompat.registerReceiver(this, this.rateCompleteReceiver, var3, 4);
        // register the connection listener once
        CopyOnWriteArrayList var2 = ActivityTracker.listeners;
        BeforeMirrorTimeTracker var13 = this.connectionListener;
        if (!var2.contains(var13)) {
            var2.add(var13);
        }
        // All view setup below runs only in portrait. In landscape the views keep their inflated
        // state and no LiveData is observed.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // MirrorHelper.debugEnabled is static, so startTime is recorded only by the first
            // portrait create in the process.
            if (!MirrorHelper.debugEnabled) {
                MirrorHelper.debugEnabled = true;
                this.startTime = System.currentTimeMillis();
            }

            android.view.ViewGroup.LayoutParams var5 = ((TitleView) this.findViewCached(
                    R.id.title_view)).getLayoutParams();
            // Top margin comes from AppSettings.statusBarHeight and the ad's bottom margin from
            // AppSettings.navigationBarHeight. They apply only when the params are ConstraintLayout.LayoutParams.
            if (var5 instanceof ConstraintLayout.LayoutParams) {
                ((ConstraintLayout.LayoutParams) var5).topMargin = AppSettings.statusBarHeight;
                ((TitleView) this.findViewCached(R.id.title_view)).setLayoutParams(var5);
            }

            android.view.ViewGroup.LayoutParams var6 = ((NativeAdView) this.findViewCached(
                    R.id.native_ad)).getLayoutParams();
            if (var6 instanceof ConstraintLayout.LayoutParams) {
                ((ConstraintLayout.LayoutParams) var6).bottomMargin = AppSettings.navigationBarHeight;
                ((NativeAdView) this.findViewCached(R.id.native_ad)).setLayoutParams(var6);
            }

            ((ImageView) this.findViewCached(R.id.iv_right)).setScaleType(ImageView.ScaleType.FIT_XY);
            ((ImageView) this.findViewCached(R.id.iv_right)).setPadding((int) this.getResources()
                    .getDimension(R.dimen.dp_7), (int) this.getResources().getDimension(R.dimen.dp_7),
                    (int) this.getResources().getDimension(R.dimen.dp_7),
                    (int) this.getResources().getDimension(R.dimen.dp_7));
            android.view.ViewGroup.LayoutParams var7 = ((ImageView) this.findViewCached(
                    R.id.iv_right)).getLayoutParams();
            if (var7 instanceof ConstraintLayout.LayoutParams) {
                var7.width = (int) this.getResources().getDimension(R.dimen.dp_44);
                ((ConstraintLayout.LayoutParams) var7).setMarginEnd((int) this.getResources()
                        .getDimension(R.dimen.dp_16));
                ((ImageView) this.findViewCached(R.id.iv_right)).setLayoutParams(var7);
            }

            ((ImageView) this.findViewCached(R.id.iv_right)).setOnClickListener(
                    new BeforeMirrorClickListener(this, DEFAULT_STATE));
            ((ImageView) this.findViewCached(R.id.iv_left)).setOnClickListener(
                    new BeforeMirrorClickListener(this, 1));
            android.view.ViewGroup.LayoutParams var8;

            // This margin is the no-ad value. updateLayoutMargins at the end of onCreate replaces
            // it with dp_20 when an ad slot is active.
            var8 = ((TextView) this.findViewCached(
                    R.id.mirror_btn)).getLayoutParams();
            if (var8 instanceof ConstraintLayout.LayoutParams) {
                ((ConstraintLayout.LayoutParams) var8).bottomMargin =
                        AppSettings.navigationBarHeight + (int) this.getResources().getDimension(R.dimen.dp_30);
                ((TextView) this.findViewCached(
                        R.id.mirror_btn)).setLayoutParams(var8);
            }

            // The notice style depends on the brand of the device that is connected when the
            // screen is created; it is not updated later in this class.
            getMirrorManager().getClass();
            DeviceConnectionManager var10 = DeviceConnectionManager.INSTANCE;
            DeviceInfo var9 = DeviceConnectionManager.getConnectedDevice();
            DeviceBrand var4;
            if (var9 != null) {
                var4 = var9.brand;
            } else {
                var4 = null;
            }

            // LG_WEBOS, CHROMECAST and APPLE get the simple notice. Any other brand, or no
            // connected device (null brand), gets the three-step notice.
            boolean isGuest = false;
            if (var4 == DeviceBrand.LG_WEBOS || var4 == DeviceBrand.CHROMECAST ||
                    var4 == DeviceBrand.APPLE) {
                isGuest = true;
            }
            applyNoticeStyle(isGuest);

            ((TextView) this.findViewCached(
                    R.id.mirror_btn)).setOnClickListener(
                    new BeforeMirrorClickListener(this, 2));
            // Each observer is built with a different index (0 to 3) for one of the four streams.
            // All four are tied to this activity's lifecycle, so they stop delivering after
            // destroy.
            MirrorViewModel var11 = getMirrorManager();
            BeforeMirrorObserver var12 = new BeforeMirrorObserver(this, DEFAULT_STATE);
            var11.getClass();
            var11.tutorialLiveData.observe(this, var12);
            var11 = getMirrorManager();
            var12 = new BeforeMirrorObserver(this, 1);
            var11.getClass();
            var11.disconnectedLiveData.observe(this, var12);
            var11 = getMirrorManager();
            var12 = new BeforeMirrorObserver(this, 2);
            var11.getClass();
            var11.connectedLiveData.observe(this, var12);
            var11 = getMirrorManager();
            var12 = new BeforeMirrorObserver(this, 3);
            var11.getClass();
            var11.nativeAdLiveData.observe(this, var12);
            // Runs last so the ad slot and button margin reflect the ad state after the other
            // setup is done.
            this.updateLayoutMargins();
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate. The listener removal below is guarded by contains,
        // so running it when the listener is absent does nothing.
        this.unregisterReceiver(this.rateCompleteReceiver);
        CopyOnWriteArrayList var1 = ActivityTracker.listeners;
        BeforeMirrorTimeTracker var2 = this.connectionListener;
        if (var1.contains(var2)) {
            var1.remove(var2);
        }
    }

    /**
     * Logs the tutorial page entry on each resume, tagged with the kind of device that is
     * currently connected.
     */
    @Override
    public final void onResume() {
        super.onResume();
        DeviceConnectionManager var10000 = DeviceConnectionManager.INSTANCE;
        DeviceInfo var5 = DeviceConnectionManager.getConnectedDevice();
        String deviceSource;
        DeviceBrand var10 = null;
        if (var5 != null) {
            var10 = var5.brand;
        }

        // A null brand (no connected device) maps to -1. Otherwise the brand's ordinal goes
        // through the switch map, and any value without a case logs "other".
        switch (var10 == null ? -1 :
                DeviceBrandSwitchMap.$SwitchMap$protocol$DeviceBrand[var10.ordinal()]) {
            case -1:
                deviceSource = "no_device";
                break;
            case 1:
                deviceSource = "roku";
                break;
            // Both mapped values 2 and 3 report the same "samsung" label.
            case 2:
            case 3:
                deviceSource = "samsung";
                break;
            case 4:
                deviceSource = "dlna";
                break;
            case 5:
                deviceSource = "lg_netcast";
                break;
            case 6:
                deviceSource = "lg_web";
                break;
            case 7:
                deviceSource = "fire";
                break;
            case 8:
                deviceSource = "chromecast";
                break;
            case 9:
                label34:
                {
                    // var5 is non-null here, since a null device would have produced case -1.
                    Object var9 = var5.rawDevice;
                    AirPlayDevice var11;
                    if (var9 instanceof AirPlayDevice) {
                        var11 = (AirPlayDevice) var9;
                        if (var11.isMac()) {
                            deviceSource = "mac";
                            break label34;
                        }

                        if (var11.isAppleTv()) {
                            deviceSource = "apple_tv";
                            break label34;
                        }
                    }

                    // Reached when rawDevice is not an AirPlayDevice, or is one that is neither a
                    // Mac nor an Apple TV. Example: an AirPlayDevice with isMac false and
                    // isAppleTv true yields "apple_tv".
                    deviceSource = "apple_other";
                }
                break;
            default:
                deviceSource = "other";
        }

        DeviceUtils.logEvent("enter_mirror_tutorial_page",
                MiscUtils.bundleOf(new EventParam("device_source", deviceSource)));
    }

    @Override
    public final void onStart() {
        super.onStart();
        getMirrorManager().getClass();
        // The ad state is refreshed before the purchase checks below read it.
        AdRemoval.refreshAdState();
        ImageView var10000 = (ImageView) this.findViewCached(R.id.iv_right);
        getMirrorManager().getClass();
        // 0 and 8 are View.VISIBLE and View.GONE. The button shows only when ad removal can be
        // bought and has not been bought yet.
        var10000.setVisibility(AdRemoval.isPurchaseRemoveAd() && !AdRemoval.isAdRemoved() ? 0 : 8);
        // Marks this screen as current in NativeAdManager's shared static state on each start.
        NativeAdManager.currentScreenName = BeforeMirrorActivity.class.getName();
        getMirrorManager().getClass();
        // The && chain runs in order, so tryShowCachedAd is only tried when a search is running
        // and no system rate prompt is due. A fresh load starts only when no cached ad was shown.
        if (DeviceConnectionManager.isSearchRunning() && !RateUtils.shouldShowSystemRate() && !this.tryShowCachedAd()) {
            this.loadNativeAd("enter before mirror page");
        }

    }

    @Override
    public final void onStop() {
        super.onStop();
        // Cancels the timer from startCountDown so no tick reaches a stopped activity. The field
        // is cleared so the next startCountDown starts from scratch.
        ActivityRetryTimer var1 = this.countDownTimer;
        if (var1 != null) {
            var1.cancel();
        }

        this.countDownTimer = null;
    }
}

package com.dalvevan.mirror.sender.ui;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;

import com.dalvevan.mirror.sender.MirrorApp;
import com.dalvevan.mirror.sender.R;
import com.dalvevan.mirror.sender.ui.view.LoadingAnimationWrapper;
import com.dalvevan.mirror.sender.ui.view.TitleView;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.LinkedHashMap;

import ad.manager.NativeAdManager;

import app.mirror.connect.DeviceConnectionManager;

import app.mirror.ui.BaseMirrorActivity;
import app.mirror.ui.ActivityRetryTimer;
import app.mirror.ui.MirrorEventObserver;
import app.mirror.ui.SoundSwitchListener;
import app.mirror.ui.ControlClickListener;
import app.mirror.ui.EnumSwitchMap;
import app.mirror.ui.MirrorToggleAction;
import app.mirror.ui.MirrorActivityAction;

import app.consent.DeviceUtils;
import app.consent.MirrorHelper;

import app.dialog.MeldeRaCountDownDialog;
import app.dialog.UniversalDialogFragment;

import app.mirror2.MirrorServer;

import app.mirror.nativead.MirrorSettingsViewModel;

import app.meldera.MirrorSessionManager;
import app.meldera.MeldeRaToDeviceSession;

import app.mirror3.MirrorSession;
import app.mirror3.MirrorManager;
import app.mirror3.SessionState;

import app.mirror.device.DeviceInfo;

import app.support.AppUtils;

import app.mirror.protocol.DeviceBrand;

import common.AppSettings;

import app.mirror.common.AdRemoval;

import kotlin.LazyKt;

import airplay.discovery.AirPlayDevice;

import events.EventParam;
import kotlin.Lazy;

import util.ListFactory;

import app.compat.MiscUtils;

import launcher.IntentLauncher;



import app.ui.BaseDialogFragment;

import kotlin.jvm.internal.Intrinsics;
import log.ViewAnimKt;

import org.json.JSONObject;

/**
 * Mirror page: starts and stops mirroring, picks the stream quality and sound, shows the LG webOS
 * web-mirror controls while mirroring, and hosts a native ad. Nearly all setup runs only in
 * portrait; see onCreate.
 */
public final class MirrorActivity extends BaseMirrorActivity {
    public static final int sessionFlags = 0;
    /**
     * Built on first getViewModel() call. Every later call returns the same MirrorSettingsViewModel.
     */
    public final Lazy viewModelLazy = LazyKt.lazy(new MirrorActivityAction(this, 7));
    public MeldeRaCountDownDialog countDownDialog;
    public ActivityRetryTimer countDownTimer;
    public boolean countDownShown;
    public DeviceInfo currentDevice;
    public boolean isPortraitAd;
    public boolean pairingDialogShown;
    public boolean pairDialogShowing;
    public boolean receiverDialogShown;
    public int retryCount;
    public UniversalDialogFragment receiverDialog;
    public UniversalDialogFragment noticeDialog;
    public UniversalDialogFragment pairDialog;
    /**
     * Maps a view id to the view found for it. Filled by findCachedView and kept for the
     * activity's lifetime.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * Lets code outside this class run the platform back handling directly, skipping the logging
     * in this class's onBackPressed override.
     */
    public static final void callSuperOnBackPressed(MirrorActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * Returns null when the id is not in the current layout. Misses are not cached, so a view
     * added later is still found on a later call.
     */
    public final View findCachedView(int id) {
        LinkedHashMap map = this.viewCache;
        View view = (View) map.get(Integer.valueOf(id));
        if (view == null) {
            View findViewById = findViewById(id);
            if (findViewById != null) {
                map.put(Integer.valueOf(id), findViewById);
                view = findViewById;
            } else {
                view = null;
            }
        }
        return view;
    }

    public final MirrorSettingsViewModel getViewModel() {
        return (MirrorSettingsViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Order matters. With no connected device, the device page opens. With no active cast session,
     * a hint toast is shown. Otherwise the command is forwarded, but only to a web-mirror session
     * with a running server. Known commands are logged even when nothing was forwarded. Unknown
     * commands can be forwarded but are never logged.
     */
    public final void sendCommand(String str) {
        if (this.currentDevice == null) {
            IntentLauncher.startConnectActivity(this, "");
            return;
        }
        getViewModel().getClass();
        if (!MirrorSettingsViewModel.isConnected()) {
            String string = getString(R.string.string_please_start_mirroring_first);
            Boolean longDuration = Boolean.FALSE;
            // Show the hint at most once every two seconds
            if (System.currentTimeMillis() - AppUtils.lastTimestamp < 2000L) {
                return;
            }
            // lastTimestamp is a static field, so the two-second window is shared with every other
            // caller that stamps it.
            AppUtils.lastTimestamp = System.currentTimeMillis();
            MirrorApp mirrorApp = AppUtils.mirrorApp;
            // Fails fast when the application context has not been stored yet, instead of passing
            // null to Toast.
            if (mirrorApp == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appContext");
                throw null;
            }
            Toast.makeText(mirrorApp, string,
                    Intrinsics.areEqual(longDuration, Boolean.TRUE) ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            return;
        }
        getViewModel().getClass();
        MirrorSession latestSession = MirrorManager.INSTANCE.getLatestSession();
        if ((latestSession == null ? null : latestSession.rawSession) instanceof MeldeRaToDeviceSession) {
            MirrorSessionManager mirrorSessionManager = MirrorSessionManager.INSTANCE;
            MirrorServer mirrorServer = app.mirror2.MirrorManager.server;
            if (mirrorServer != null) {
                mirrorServer.send(str);
            }
        }
        switch (str) {
            case "cmd:togglePlayPause":
                DeviceUtils.logEvent("lg_web_mirror_play_pause", null);
                break;
            case "cmd:volumeUp":
                DeviceUtils.logEvent("lg_web_mirror_volume_up", null);
                break;
            case "cmd:volumeDown":
                DeviceUtils.logEvent("lg_web_mirror_volume_down", null);
                break;
            case "cmd:toggleMute":
                DeviceUtils.logEvent("lg_web_mirror_volume_mute", null);
                break;
            case "cmd:toggleFullScreen":
                DeviceUtils.logEvent("lg_web_mirror_full_screen", null);
                break;
            default:
                break;
        }
    }

    /**
     * All three must hold: ads enabled, device search running, and fewer than 4 recorded native ad
     * failures. From the fourth failure on, no ad is shown or requested.
     */
    public final boolean shouldShowNativeAd() {
        getViewModel().getClass();
        if (!MirrorSettingsViewModel.isMirrorPageNativeAdEnabled()) {
            return false;
        }
        getViewModel().getClass();
        return DeviceConnectionManager.isSearchRunning() && NativeAdManager.nativeAdFailCount < 4;
    }

    /**
     * Shows the mirror-failed countdown at most once per activity while countDownShown stays true.
     * It is skipped if the dialog is already visible, if the activity is finishing or destroyed,
     * if the layout is not inflated (iv_left missing), or if state is saved. Showing a
     * DialogFragment after state is saved throws IllegalStateException.
     */
    public final void showFailedDialog() {
        if (this.countDownShown) {
            return;
        }
        DialogFragment dialogFragment = this.countDownDialog;
        boolean showing;
        if (dialogFragment != null) {
            Dialog dialog = dialogFragment.getDialog();
            showing = Intrinsics.areEqual(dialog != null ? Boolean.valueOf(dialog.isShowing()) : null, Boolean.TRUE);
        } else {
            showing = false;
        }
        if (!showing && !isDestroyed() && !isFinishing() && (ImageView) findCachedView(R.id.iv_left) != null
                && !getSupportFragmentManager().isStateSaved()) {
            // The dialog and its callbacks are created once and reused on later shows.
            if (this.countDownDialog == null) {
                MeldeRaCountDownDialog meldeRaCountDownDialog2 = new MeldeRaCountDownDialog();
                this.countDownDialog = meldeRaCountDownDialog2;
                meldeRaCountDownDialog2.resultCallback = new MirrorToggleAction(this, 2);
                meldeRaCountDownDialog2.setDismissCallback(new MirrorActivityAction(this, 4));
            }
            // Set before show() so a re-entrant call during showing returns early.
            this.countDownShown = true;
            MeldeRaCountDownDialog meldeRaCountDownDialog3 = this.countDownDialog;
            if (meldeRaCountDownDialog3 != null) {
                // Reset on every show, so each countdown runs for 3.5 s.
                meldeRaCountDownDialog3.countDownMillis = 3500L;
            }
            if (meldeRaCountDownDialog3 != null) {
                meldeRaCountDownDialog3.show(getSupportFragmentManager(), "Mirror Failed CountDownDialog");
            }
        }
    }

    public final void showConnecting() {
        // The hourglass is loaded only while the view has no drawable, so repeat calls do not
        // restart the animation.
        if (((ImageView) findCachedView(R.id.mirror_anim_hourglass)) != null && ((ImageView) findCachedView(R.id.mirror_anim_hourglass)).getDrawable() == null) {
            Glide.with(this)
                    .asDrawable().load(Integer.valueOf(R.drawable.anim_hourglass))
                    .into((ImageView) findCachedView(R.id.mirror_anim_hourglass));
        }
        View mirror_prepare_view = (ConstraintLayout) findCachedView(R.id.mirror_prepare_view);
        if (mirror_prepare_view != null) {
            mirror_prepare_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Quality and sound settings can be changed only while disconnected. On an LG webOS device
     * that is mirroring, the quality panel is swapped for the web controls. Every id used here
     * must exist in the layout, because none of the lookups are null-checked.
     */
    public static void updateControls(MirrorActivity activity) {
        activity.getViewModel().getClass();
        SessionState recorderStatus = MirrorSettingsViewModel.getConnectionState();
        boolean disconnected = SessionState.DISCONNECTED == recorderStatus;
        ((NestedScrollView) activity.findCachedView(R.id.mirror_quality_nested))
                .setVisibility(DeviceBrand.LG_WEBOS == (activity.currentDevice == null ? null : activity.currentDevice.brand) && SessionState.MIRRORING == recorderStatus ?
                        View.GONE : View.VISIBLE);
        ((NestedScrollView) activity.findCachedView(R.id.mirror_web_nested))
                .setVisibility(DeviceBrand.LG_WEBOS == (activity.currentDevice == null ? null : activity.currentDevice.brand) && SessionState.MIRRORING == recorderStatus ?
                        View.VISIBLE : View.GONE);
        ((ConstraintLayout) activity.findCachedView(R.id.mirror_quality_high))
                .setEnabled(disconnected);
        ((ConstraintLayout) activity.findCachedView(R.id.mirror_quality_medium))
                .setEnabled(disconnected);
        ((ConstraintLayout) activity.findCachedView(R.id.mirror_quality_low))
                .setEnabled(disconnected);
        ((ImageView) activity.findCachedView(R.id.mirror_quality_high_check))
                .setEnabled(disconnected);
        ((ImageView) activity.findCachedView(R.id.mirror_quality_medium_check))
                .setEnabled(disconnected);
        ((ImageView) activity.findCachedView(R.id.mirror_quality_low_check))
                .setEnabled(disconnected);
        ((TextView) activity.findCachedView(R.id.mirror_quality_high_text))
                .setEnabled(disconnected);
        ((TextView) activity.findCachedView(R.id.mirror_quality_medium_text))
                .setEnabled(disconnected);
        ((TextView) activity.findCachedView(R.id.mirror_quality_low_text))
                .setEnabled(disconnected);
        ((SwitchCompat) activity.findCachedView(R.id.mirror_sound_switch))
                .setEnabled(disconnected);
        ((ImageView) activity.findCachedView(R.id.mirror_btn_shadow))
                .setSelected(SessionState.DISCONNECTED != recorderStatus);
        ((TextView) activity.findCachedView(R.id.mirror_btn))
                .setSelected(SessionState.DISCONNECTED != recorderStatus);
        ((TextView) activity.findCachedView(R.id.mirror_btn))
                .setText(SessionState.DISCONNECTED != recorderStatus ? activity.getString(R.string.string_stop_mirror) : activity.getString(R.string.string_start_mirror));
        // Clears the web control state on disconnect so the next session does not start with the
        // old mute, play, fullscreen or volume display.
        if (SessionState.DISCONNECTED == recorderStatus) {
            ((ImageView) activity.findCachedView(R.id.mirror_web_mute)).setSelected(false);
            ((ImageView) activity.findCachedView(R.id.mirror_web_full)).setSelected(false);
            ((ImageView) activity.findCachedView(R.id.mirror_web_play)).setSelected(false);
            ((TextView) activity.findCachedView(R.id.mirror_web_volume)).setText(null);
        }
    }

    /**
     * Icon selection is inverted for mute and play: mute is selected when not muted, and play is
     * selected when not paused. A missing key reads as false. Any exception is swallowed, so views
     * updated before the failure keep their new state.
     */
    public final void updateWebControls(JSONObject json) {
        try {
            ((ImageView) findCachedView(R.id.mirror_web_mute))
                    .setSelected(!Boolean.parseBoolean(json.optString("mute")));
            ((ImageView) findCachedView(R.id.mirror_web_full))
                    .setSelected(Boolean.parseBoolean(json.optString("fullScreen")));
            ((ImageView) findCachedView(R.id.mirror_web_play))
                    .setSelected(!Boolean.parseBoolean(json.optString("paused")));
            ((TextView) findCachedView(R.id.mirror_web_volume))
                    .setText(json.optString("volume"));
        } catch (Exception unused) {
        }
    }

    public final void updateNativeAdLayout() {
        View native_ad = (NativeAdView) findCachedView(R.id.native_ad);
        boolean shouldShowNativeAd = shouldShowNativeAd();
        int i = View.GONE;
        native_ad.setVisibility(shouldShowNativeAd ? View.VISIBLE : View.GONE);
        // The ad wrappers are switched only while the ad is visible. A hidden ad leaves them as
        // they were.
        if (((NativeAdView) findCachedView(R.id.native_ad)).getVisibility() == View.VISIBLE) {
            ((LoadingAnimationWrapper) findCachedView(R.id.mirror_native_wrapper)).setVisibility(!this.isPortraitAd ? View.VISIBLE : View.GONE);
            ((LoadingAnimationWrapper) findCachedView(R.id.mirror_native_wrapper_portrait)).setVisibility(this.isPortraitAd ? View.VISIBLE : i);
        }
        // The bottom margin tracks the ad. It is 52 or 58 dp-resource pixels with the ad,
        // depending on whether the quality panel is visible. Without the ad it is the dp_30 pixels
        // plus AppSettings.navigationBarHeight, the same offset onCreate gives the ad. The float sum is
        // truncated: 90.0 px + 24 gives 114.
        if (((TextView) findCachedView(R.id.mirror_btn)).getVisibility() == View.VISIBLE) {
            ViewGroup.LayoutParams layoutParams = ((TextView) findCachedView(R.id.mirror_btn)).getLayoutParams();
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                ((ConstraintLayout.LayoutParams) layoutParams).bottomMargin = (int) (shouldShowNativeAd()
                        ? ((NestedScrollView) findCachedView(R.id.mirror_quality_nested)).getVisibility() == View.VISIBLE
                        ? getResources().getDimension(R.dimen.dp_52) : getResources().getDimension(R.dimen.dp_58)
                        : getResources().getDimension(R.dimen.dp_30) + AppSettings.navigationBarHeight);
                ((TextView) findCachedView(R.id.mirror_btn)).setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * The loading animations stop even when the ad is then not shown. A media aspect ratio above
     * 1.0 selects the layout this class calls portrait. Missing media content counts as 0.0 and
     * selects the other layout.
     */
    public final void bindNativeAd(NativeAd ad) {
        LoadingAnimationWrapper wrapper = (LoadingAnimationWrapper) findCachedView(R.id.mirror_native_wrapper);
        wrapper.stopAnimation(true);
        LoadingAnimationWrapper portraitWrapper = (LoadingAnimationWrapper) findCachedView(R.id.mirror_native_wrapper_portrait);
        portraitWrapper.stopAnimation(true);
        if (!shouldShowNativeAd()) {
            return;
        }
        if (((NativeAdView) findCachedView(R.id.native_ad)).getVisibility() != View.VISIBLE) {
            ((NativeAdView) findCachedView(R.id.native_ad)).setVisibility(View.VISIBLE);
        }
        MediaContent mediaContent = ad.getMediaContent();
        this.isPortraitAd = (mediaContent != null ? mediaContent.getAspectRatio() : 0.0F) > 1.0F;
        int hashCode = ad.hashCode();
        MediaContent mediaContent1 = ad.getMediaContent();
        MirrorHelper.logInfo("mirror consume nativeAd: " + hashCode + ", Ratio = "
                + String.valueOf(mediaContent1 != null ? Float.valueOf(mediaContent1.getAspectRatio()) : null));
        if (this.isPortraitAd) {
            ((LoadingAnimationWrapper) findCachedView(R.id.mirror_native_wrapper)).setVisibility(View.GONE);
            ((LoadingAnimationWrapper) findCachedView(R.id.mirror_native_wrapper_portrait)).setVisibility(View.VISIBLE);
            ((TextView) findCachedView(R.id.native_ad_action_portrait)).setEnabled(true);
            ((TextView) findCachedView(R.id.native_ad_action_portrait)).setText(getString(R.string.no_trans_string_install));
            ((NativeAdView) findCachedView(R.id.native_ad))
                    .setCallToActionView((TextView) findCachedView(R.id.native_ad_action_portrait));
            // Falls back to the first ad image when there is no icon drawable. With neither, no
            // icon view is registered for this ad.
            NativeAd.Image icon = ad.getIcon();
            if ((icon != null ? icon.getDrawable() : null) != null) {
                ImageView iconView = (ImageView) findCachedView(R.id.iv_ad_icon_portrait);
                NativeAd.Image icon1 = ad.getIcon();
                iconView.setImageDrawable(icon1 != null ? icon1.getDrawable() : null);
                ((NativeAdView) findCachedView(R.id.native_ad)).setIconView((ImageView) findCachedView(R.id.iv_ad_icon_portrait));
            } else if (ad.getImages().size() > 0) {
                ((ImageView) findCachedView(R.id.iv_ad_icon_portrait))
                        .setImageDrawable(ad.getImages().get(0).getDrawable());
                ((NativeAdView) findCachedView(R.id.native_ad)).setIconView((ImageView) findCachedView(R.id.iv_ad_icon_portrait));
            }
            ((MediaView) findCachedView(R.id.native_media_view_portrait)).setMediaContent(ad.getMediaContent());
            ((NativeAdView) findCachedView(R.id.native_ad)).setMediaView((MediaView) findCachedView(R.id.native_media_view_portrait));
            ((TextView) findCachedView(R.id.native_ad_title_portrait)).setText(ad.getHeadline());
            ((NativeAdView) findCachedView(R.id.native_ad)).setHeadlineView((TextView) findCachedView(R.id.native_ad_title_portrait));
            ((TextView) findCachedView(R.id.native_ad_info_portrait)).setText(ad.getBody());
            ((NativeAdView) findCachedView(R.id.native_ad)).setBodyView((TextView) findCachedView(R.id.native_ad_info_portrait));
            ((NativeAdView) findCachedView(R.id.native_ad)).setNativeAd(ad);
        } else {
            ((LoadingAnimationWrapper) findCachedView(R.id.mirror_native_wrapper)).setVisibility(View.VISIBLE);
            ((LoadingAnimationWrapper) findCachedView(R.id.mirror_native_wrapper_portrait)).setVisibility(View.GONE);
            ((TextView) findCachedView(R.id.native_ad_action)).setEnabled(true);
            ((TextView) findCachedView(R.id.native_ad_action)).setText(getString(R.string.no_trans_string_install));
            ((NativeAdView) findCachedView(R.id.native_ad)).setCallToActionView((TextView) findCachedView(R.id.native_ad_action));
            NativeAd.Image icon = ad.getIcon();
            if ((icon != null ? icon.getDrawable() : null) != null) {
                ImageView iconView = (ImageView) findCachedView(R.id.iv_ad_icon);
                NativeAd.Image icon1 = ad.getIcon();
                iconView.setImageDrawable(icon1 != null ? icon1.getDrawable() : null);
                ((NativeAdView) findCachedView(R.id.native_ad)).setIconView((ImageView) findCachedView(R.id.iv_ad_icon));
            } else if (ad.getImages().size() > 0) {
                ((ImageView) findCachedView(R.id.iv_ad_icon))
                        .setImageDrawable(ad.getImages().get(0).getDrawable());
                ((NativeAdView) findCachedView(R.id.native_ad)).setIconView((ImageView) findCachedView(R.id.iv_ad_icon));
            }
            ((MediaView) findCachedView(R.id.native_media_view)).setMediaContent(ad.getMediaContent());
            ((NativeAdView) findCachedView(R.id.native_ad)).setMediaView((MediaView) findCachedView(R.id.native_media_view));
            ((TextView) findCachedView(R.id.native_ad_title)).setText(ad.getHeadline());
            ((NativeAdView) findCachedView(R.id.native_ad)).setHeadlineView((TextView) findCachedView(R.id.native_ad_title));
            ((NativeAdView) findCachedView(R.id.native_ad)).setNativeAd(ad);
        }
        getViewModel().getClass();
        NativeAd nativeAd = NativeAdManager.nativeAd1;
        // Reports the ad as shown only after it has been bound.
        NativeAdManager.releaseNativeAd(ad);
    }

    /**
     * Exactly one quality row is selected, checked and bold. A view matching none of the rows,
     * including null, clears all three.
     */
    public final void selectView(View view) {
        ((ConstraintLayout) findCachedView(R.id.mirror_quality_high))
                .setSelected(Intrinsics.areEqual(view, (ConstraintLayout) findCachedView(R.id.mirror_quality_high)));
        ((ConstraintLayout) findCachedView(R.id.mirror_quality_medium))
                .setSelected(Intrinsics.areEqual(view, (ConstraintLayout) findCachedView(R.id.mirror_quality_medium)));
        ((ConstraintLayout) findCachedView(R.id.mirror_quality_low))
                .setSelected(Intrinsics.areEqual(view, (ConstraintLayout) findCachedView(R.id.mirror_quality_low)));
        ((ImageView) findCachedView(R.id.mirror_quality_high_check))
                .setVisibility(Intrinsics.areEqual(view, (ConstraintLayout) findCachedView(R.id.mirror_quality_high))
                        ? View.VISIBLE : View.GONE);
        ((ImageView) findCachedView(R.id.mirror_quality_medium_check))
                .setVisibility(Intrinsics.areEqual(view, (ConstraintLayout) findCachedView(R.id.mirror_quality_medium))
                        ? View.VISIBLE : View.GONE);
        ((ImageView) findCachedView(R.id.mirror_quality_low_check))
                .setVisibility(Intrinsics.areEqual(view, (ConstraintLayout) findCachedView(R.id.mirror_quality_low))
                        ? View.VISIBLE : View.GONE);
        ((TextView) findCachedView(R.id.mirror_quality_high_text))
                .setTypeface(Intrinsics.areEqual(view, (ConstraintLayout) findCachedView(R.id.mirror_quality_high))
                        ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        ((TextView) findCachedView(R.id.mirror_quality_medium_text))
                .setTypeface(Intrinsics.areEqual(view, (ConstraintLayout) findCachedView(R.id.mirror_quality_medium))
                        ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        ((TextView) findCachedView(R.id.mirror_quality_low_text))
                .setTypeface(Intrinsics.areEqual(view, (ConstraintLayout) findCachedView(R.id.mirror_quality_low))
                        ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    /**
     * Returns true only when ads are enabled and a cached ad was bound. False tells the caller to
     * request a load.
     */
    public final boolean showCachedNativeAd() {
        getViewModel().getClass();
        if (!MirrorSettingsViewModel.isMirrorPageNativeAdEnabled()) {
            return false;
        }
        getViewModel().getClass();
        NativeAd currentNativeAd = NativeAdManager.getCurrentNativeAd();
        if (currentNativeAd != null) {
            MirrorHelper.logInfo("has cached native: " + currentNativeAd.hashCode());
            DeviceUtils.logEvent("mirror_page_user_trigger", null);
            bindNativeAd(currentNativeAd);
            return true;
        }
        return false;
    }

    /**
     * Non-positive durations are ignored. Any running timer is cancelled first, so at most one
     * timer runs. onStop also cancels it.
     */
    public final void startRetryTimer(long millis) {
        if (millis <= 0) {
            return;
        }
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.countDownTimer = null;
        ActivityRetryTimer activityRetryTimer = new ActivityRetryTimer(millis, this, 2);
        this.countDownTimer = activityRetryTimer;
        activityRetryTimer.start();
    }

    public final void triggerNativeLoad(String str) {
        getViewModel().getClass();
        if (MirrorSettingsViewModel.isMirrorPageNativeAdEnabled()) {
            // The trigger event is logged whenever ads are enabled, even if shouldShowNativeAd
            // then blocks the request.
            DeviceUtils.logEvent("mirror_page_user_trigger", null);
        }
        if (shouldShowNativeAd()) {
            MirrorHelper.logInfo("\n" + str + " trigger load");
            getViewModel().getClass();
            NativeAd nativeAd = NativeAdManager.nativeAd1;
            NativeAdManager.requestNativeAd2(this);
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_mirror;
    }

    @Override
    public final void onBackPressed() {
        getViewModel().getClass();
        // Relies on SessionState declaration order: ordinal 2 is logged as not_mirroring and 3 as
        // mirroring. Reordering the enum changes the logged status.
        int ordinal = MirrorSettingsViewModel.getConnectionState().ordinal();
        String str = "not_mirroring";
        if (ordinal != 2) {
            if (ordinal != 3) {
                str = "other";
            } else {
                str = "mirroring";
            }
        }
        DeviceUtils.logEvent("click_start_mirroring_page_back", MiscUtils.bundleOf(new EventParam("status", str)));
        new MirrorActivityAction(this, 1).invoke();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Transitions are set before super.onCreate so they apply to this launch.
        setTransitionAnimations(R.anim.slide_x_1_0, R.anim.slide_x_0_0, R.anim.slide_x_0_0, R.anim.slide_x_0_1);
        // currentDevice is read once here and not refreshed by this class.
        super.onCreate(bundle);
        getViewModel().getClass();
        currentDevice = DeviceConnectionManager.getConnectedDevice();
        // Everything below runs only in portrait. In landscape, no click listeners, observers,
        // quality or sound state, or initial control refresh are set up.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            ViewGroup.LayoutParams layoutParams = ((TitleView) findCachedView(R.id.title_view)).getLayoutParams();
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                ((ConstraintLayout.LayoutParams) layoutParams).topMargin = AppSettings.statusBarHeight;
                ((TitleView) findCachedView(R.id.title_view)).setLayoutParams(layoutParams);
            }
            ViewGroup.LayoutParams layoutParams2 = ((NativeAdView) findCachedView(R.id.native_ad)).getLayoutParams();
            if (layoutParams2 instanceof ConstraintLayout.LayoutParams) {
                ((ConstraintLayout.LayoutParams) layoutParams2).bottomMargin = AppSettings.navigationBarHeight;
                ((NativeAdView) findCachedView(R.id.native_ad)).setLayoutParams(layoutParams2);
            }
            DeviceInfo deviceInfo = currentDevice;
            DeviceBrand brand = deviceInfo == null ? null : deviceInfo.brand;
            // 1 is Fire TV, 2 is LG webOS and 3 is Google Cast, matching onResume. A null brand
            // maps to -1.
            int brandCase = brand == null ? -1 : EnumSwitchMap.deviceBrand[brand.ordinal()];
            String type;
            if (brandCase == 1) {
                type = "fire_tv_modify_quality_page";
            } else if (brandCase == 2) {
                type = "lg_web_modify_quality_page";
            } else if (brandCase == 3) {
                type = "googlecast_modify_quality_page";
            } else {
                type = "";
            }
            // An empty type means none of those brands matched. Only then are Apple devices
            // checked.
            if (type.length() > 0) {
                DeviceUtils.logEvent(type, null);
            } else {
                DeviceInfo deviceInfo2 = currentDevice;
                if ((deviceInfo2 == null ? null : deviceInfo2.brand) == DeviceBrand.APPLE) {
                    Object obj = null;
                    if (deviceInfo2 != null) {
                        obj = deviceInfo2.rawDevice;
                    }
                    if (obj instanceof AirPlayDevice) {
                        AirPlayDevice airPlayDevice = (AirPlayDevice) obj;
                        String str = airPlayDevice.isMac() ? "mac" : airPlayDevice.isAppleTv() ? "apple_tv" : "other";
                        Bundle b2 = MiscUtils.bundleOf(new EventParam("device_info", str));
                        // The model and service names are sent only for AirPlay devices that are
                        // neither Mac nor Apple TV.
                        if (str.equals("other")) {
                            String join = ListFactory.joinThree(airPlayDevice.modelName, "_", airPlayDevice.serviceName);
                            // Caps the value at 100 characters. A 130-character join keeps its
                            // first 100.
                            if (join.length() > 100) {
                                join = join.substring(0, 100);
                            }
                            b2.putString("device_source", join);
                        }
                        DeviceUtils.logEvent("enter_airplay_modify_quality_page", b2);
                    }
                }
            }
            ((ImageView) findCachedView(R.id.iv_left)).setOnClickListener(new ControlClickListener(this, 6));
            ((TextView) findCachedView(R.id.mirror_btn)).setEnabled(true);
            TextView textView = (TextView) findCachedView(R.id.mirror_btn);
            ViewAnimKt.setAnimatedClickListener(textView, new MirrorToggleAction(this, 0));
            ((ImageView) findCachedView(R.id.mirror_web_volume_up)).setOnClickListener(new ControlClickListener(this, 1));
            ((ImageView) findCachedView(R.id.mirror_web_volume_down)).setOnClickListener(new ControlClickListener(this, 2));
            ((ImageView) findCachedView(R.id.mirror_web_mute)).setOnClickListener(new ControlClickListener(this, 3));
            ((ImageView) findCachedView(R.id.mirror_web_play)).setOnClickListener(new ControlClickListener(this, 4));
            ((ImageView) findCachedView(R.id.mirror_web_full)).setOnClickListener(new ControlClickListener(this, 5));
            getViewModel().getClass();
            // Restores the web control state from the last info the active web-mirror session
            // holds, so the screen matches the receiver on entry.
            if (MirrorSettingsViewModel.isConnected()) {
                getViewModel().getClass();
                MirrorSession latestSession = MirrorManager.INSTANCE.getLatestSession();
                Object obj2 = latestSession == null ? null : latestSession.rawSession;
                if (obj2 instanceof MeldeRaToDeviceSession) {
                    JSONObject json = ((MeldeRaToDeviceSession) obj2).info;
                    if (json != null) {
                        updateWebControls(json);
                    }
                }
            }
            getViewModel().getClass();
            int savedQuality = AppUtils.getSavedQuality();
            // Saved quality 1 is high, 2 is medium and 3 is low. Any other value leaves no row
            // selected.
            selectView(savedQuality != 1 ? (savedQuality == 2 ? (ConstraintLayout) findCachedView(R.id.mirror_quality_medium) : (savedQuality == 3 ? (ConstraintLayout) findCachedView(R.id.mirror_quality_low) : null)) : (ConstraintLayout) findCachedView(R.id.mirror_quality_high));
            ((ConstraintLayout) findCachedView(R.id.mirror_quality_high)).setOnClickListener(new ControlClickListener(this, 7));
            ((ConstraintLayout) findCachedView(R.id.mirror_quality_medium)).setOnClickListener(new ControlClickListener(this, 8));
            ((ConstraintLayout) findCachedView(R.id.mirror_quality_low)).setOnClickListener(new ControlClickListener(this, 0));
            SwitchCompat switchCompat = (SwitchCompat) findCachedView(R.id.mirror_sound_switch);
            getViewModel().getClass();
            // Set before the listener is attached, so restoring the saved state does not fire
            // SoundSwitchListener.
            switchCompat.setChecked(MirrorSettingsViewModel.isAudioEnabled());
            ((SwitchCompat) findCachedView(R.id.mirror_sound_switch))
                    .setOnCheckedChangeListener(new SoundSwitchListener(this));
            MirrorSettingsViewModel vm = getViewModel();
            MirrorEventObserver mirrorEventObserver = new MirrorEventObserver(this, 0);
            vm.getClass();
            // Observers are bound to this activity's lifecycle and are removed when it is
            // destroyed.
            vm.liveData5.observe(this, mirrorEventObserver);
            MirrorSettingsViewModel vm2 = getViewModel();
            MirrorEventObserver mirrorEventObserver2 = new MirrorEventObserver(this, 1);
            vm2.getClass();
            vm2.liveData3.observe(this, mirrorEventObserver2);
            MirrorSettingsViewModel vm3 = getViewModel();
            MirrorEventObserver mirrorEventObserver3 = new MirrorEventObserver(this, 2);
            vm3.getClass();
            vm3.liveData.observe(this, mirrorEventObserver3);
            MirrorSettingsViewModel vm4 = getViewModel();
            com.applovin.impl.adview.ConsentAndLogCallbacks adLiveObserver = new com.applovin.impl.adview.ConsentAndLogCallbacks(13);
            vm4.getClass();
            vm4.liveData2.observe(this, adLiveObserver);
            MirrorSettingsViewModel vm5 = getViewModel();
            MirrorEventObserver mirrorEventObserver4 = new MirrorEventObserver(this, 3);
            vm5.getClass();
            vm5.liveData6.observe(this, mirrorEventObserver4);
            MirrorSettingsViewModel vm6 = getViewModel();
            MirrorEventObserver mirrorEventObserver5 = new MirrorEventObserver(this, 4);
            vm6.getClass();
            vm6.liveData4.observe(this, mirrorEventObserver5);
            MirrorSettingsViewModel vm7 = getViewModel();
            MirrorEventObserver mirrorEventObserver6 = new MirrorEventObserver(this, 5);
            vm7.getClass();
            vm7.liveData7.observe(this, mirrorEventObserver6);
            // Runs once after the observers are registered, so the screen is correct before any
            // LiveData change arrives.
            updateControls(this);
            updateNativeAdLayout();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        BaseDialogFragment meldeRaCountDownDialog = this.countDownDialog;
        if (meldeRaCountDownDialog != null) {
            // Dismisses the countdown dialog so it does not outlive the activity.
            meldeRaCountDownDialog.dismiss();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        DeviceInfo deviceInfo = currentDevice;
        DeviceBrand brand = deviceInfo == null ? null : deviceInfo.brand;
        // Uses the same mapping as onCreate, plus 4 for Apple. An Apple device whose raw device is
        // not an AirPlayDevice is logged as apple_other. onCreate logs nothing for that case.
        int i = brand == null ? -1 : EnumSwitchMap.deviceBrand[brand.ordinal()];
        String str;
        if (i != -1) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            str = "other";
                        } else {
                            Object rawDevice = null;
                            DeviceInfo deviceInfo2 = currentDevice;
                            if (deviceInfo2 != null) {
                                rawDevice = deviceInfo2.rawDevice;
                            }
                            if (rawDevice instanceof AirPlayDevice) {
                                AirPlayDevice airPlayDevice = (AirPlayDevice) rawDevice;
                                if (airPlayDevice.isMac()) {
                                    str = "mac";
                                } else if (airPlayDevice.isAppleTv()) {
                                    str = "apple_tv";
                                } else {
                                    str = "apple_other";
                                }
                            } else {
                                str = "apple_other";
                            }
                        }
                    } else {
                        str = "chromecast";
                    }
                } else {
                    str = "lg_web";
                }
            } else {
                str = "fire";
            }
        } else {
            str = "no_device";
        }
        // Logged on every resume, not only on first entry.
        DeviceUtils.logEvent("enter_mirror_page",
                MiscUtils.bundleOf(new EventParam("device_source", str)));
    }

    @Override
    public final void onStart() {
        super.onStart();
        getViewModel().getClass();
        AdRemoval.refreshAdState();
        // Tells the ad manager which screen is in front before any ad is shown or requested.
        NativeAdManager.currentScreenName = MirrorActivity.class.getName();
        getViewModel().getClass();
        // A load is requested only while search is running and no cached ad could be bound. With
        // search stopped, showCachedNativeAd is not called at all.
        if (DeviceConnectionManager.isSearchRunning() && !showCachedNativeAd()) {
            triggerNativeLoad("enter mirror page");
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Stops the timer so it cannot fire while the activity is not visible. After a restart a
        // new startRetryTimer call is needed.
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.countDownTimer = null;
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }
}

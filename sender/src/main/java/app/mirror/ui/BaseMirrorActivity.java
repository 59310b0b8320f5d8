/*
 * Shared base for the sender screens: onCreate runs the transition and layout setup, then draws
 * edge to edge with light bar icons and picks bar colors per API level and navigation mode.
 * onResume shows an open-ad loading dialog whenever AppOpenAdManager still has timers pending, and
 * registers a closer that the ad manager can call to dismiss it. onStop dismisses the dialog and
 * unregisters that closer, so the two calls must stay paired. Activity results are fanned out to
 * every registered three-argument callback.
 */
package app.mirror.ui;

import androidx.core.view.WindowCompat;
import insets.InsetsController;
import insets.InsetsControllerApi20;
import insets.InsetsControllerApi26;
import insets.InsetsControllerApi30;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;

import com.dalvevan.mirror.sender.R;

import ad.manager.AppOpenAdManager;
import app.consent.DeviceUtils;
import app.consent.MirrorHelper;
import androidx.appcompat.app.AppCompatActivity;
import app.dialog.OpenAdLoadingDialog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function3;
import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base activity for the mirror-sender screens: applies full-screen layout,
 * status/nav bar colors and icon tints, drives the return-ad loading dialog,
 * and forwards results to registered activity-result listeners.
 */
public abstract class BaseMirrorActivity extends AppCompatActivity {

    /**
     * Holds Function3 callbacks called with request code, result code and intent; copy-on-write
     * iteration works on a snapshot, so a callback may add or remove listeners while results are
     * delivered.
     */
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList(new ArrayList());
    public final boolean navigationBarLight = true;
    public final boolean statusBarLight = true;
    /**
     * Null until setTransitionAnimations runs; a transition is overridden only when both members
     * of its pair are set.
     */
    public Integer createEnterAnim;
    public Integer createExitAnim;
    public Integer finishEnterAnim;
    public Integer finishExitAnim;
    public OpenAdLoadingDialog loadingDialog;
    /**
     * One instance per activity so that contains and remove on AppOpenAdManager.listeners match
     * the object added in onResume.
     */
    public final LoadingDialogCloser loadingListener;

    public BaseMirrorActivity() {
        new LinkedHashMap();
        new LinkedHashMap();
        this.loadingListener = new LoadingDialogCloser(this);
    }

    /**
     * @param createEnter  enter animation played in onCreate
     * @param createExit   exit animation played in onCreate
     * @param finishEnter  enter animation played in finish()
     * @param finishExit   exit animation played in finish()
     */
    public final void setTransitionAnimations(int createEnter, int createExit, int finishEnter, int finishExit) {
        // Must be called before onCreate reaches setupActivity for the opening pair to take
        // effect; the closing pair is read whenever finish runs.
        this.createEnterAnim = Integer.valueOf(createEnter);
        this.createExitAnim = Integer.valueOf(createExit);
        this.finishEnterAnim = Integer.valueOf(finishEnter);
        this.finishExitAnim = Integer.valueOf(finishExit);
    }

    public abstract int getLayoutResId();

    public final void setupActivity(Bundle bundle) {
        // The framework onCreate is reached only through here, so subclasses overriding onCreate
        // must still call it; orientation 1 locks the screen to portrait.
        super.onCreate(bundle);
        setRequestedOrientation(1);
        Integer num = this.createEnterAnim;
        if (num != null && this.createExitAnim != null) {
            int intValue = num.intValue();
            Integer num2 = this.createExitAnim;
            overridePendingTransition(intValue, num2 != null ? num2.intValue() : 0);
        }
        // Layout is inflated after the transition override and before the window flags and bar
        // colors applied in onCreate.
        setContentView(getLayoutResId());
    }

    @Override
    public final void finish() {
        // The closing transition is overridden after super.finish, the order the platform uses for
        // an exit animation.
        super.finish();
        Integer num = this.finishEnterAnim;
        if (num != null && this.finishExitAnim != null) {
            int intValue = num != null ? num.intValue() : 0;
            Integer num2 = this.finishExitAnim;
            overridePendingTransition(intValue, num2 != null ? num2.intValue() : 0);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every callback sees every result; filtering by request code is left to each callback.
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((Function3) it.next()).invoke(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        setupActivity(bundle);
        Window window = getWindow();
        if (getWindow() != null) {
            int sdkInt = Build.VERSION.SDK_INT;
            // Both branches turn off decor fitting, so content lays out behind the status and
            // navigation bars on every API level.
            if (sdkInt >= 30) {
                WindowCompat.setDecorFitsSystemWindows(window, false);
            } else {
                WindowCompat.setDecorFitsSystemWindows(window, false);
            }
            View decorView = window.getDecorView();
            int apiLevel = Build.VERSION.SDK_INT;
            InsetsController insetsHelper;
            // API 30 and up wraps the platform insets controller; API 26 to 29 and older levels
            // use decor-view based controllers, because the light-bar flags differ by level.
            if (apiLevel >= 30) {
                InsetsControllerApi30 controller = new InsetsControllerApi30(window.getInsetsController());
                insetsHelper = controller;
                controller.window = window;
            } else if (apiLevel >= 26) {
                insetsHelper = new InsetsControllerApi26(window, decorView);
            } else {
                insetsHelper = new InsetsControllerApi20(window, decorView);
            }
            insetsHelper.setStatusBarLight(this.statusBarLight);
            insetsHelper.setNavigationBarLight(this.navigationBarLight);
            Resources resources = getResources();
            // Status bar is fully transparent so the edge-to-edge layout shows through.
            window.setStatusBarColor(ResourcesCompat.getColor(resources, R.color.transparent, null));
            Resources resources2 = getResources();
            int navColorRes = R.color.transparent;
            // On API 26 and up the bar stays transparent only in gesture mode; a missing setting
            // reads as 0 and gets the translucent white color, while older levels get black.
            if (sdkInt >= 26) {
                boolean logEnabled = MirrorHelper.debugEnabled;
                // Navigation mode 2 is gesture navigation, which keeps the bar transparent.
                if (2 != Settings.Secure.getInt(getContentResolver(), "navigation_mode", 0)) {
                    navColorRes = R.color.color_b3_white;
                }
            } else {
                navColorRes = R.color.black;
            }
            window.setNavigationBarColor(ResourcesCompat.getColor(resources2, navColorRes, null));
        }
        int orientation = getResources().getConfiguration().orientation;
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no pending timers any leftover dialog is just dismissed; otherwise the old dialog
        // is replaced by a new one, so at most one is shown, and an impression is logged on each
        // such resume.
        ArrayList timers = AppOpenAdManager.timers;
        if (timers.isEmpty()) {
            OpenAdLoadingDialog openAdLoadingDialog = this.loadingDialog;
            if (openAdLoadingDialog != null) {
                openAdLoadingDialog.dismiss();
            }
            this.loadingDialog = null;
            return;
        }
        OpenAdLoadingDialog openAdLoadingDialog2 = this.loadingDialog;
        if (openAdLoadingDialog2 != null) {
            openAdLoadingDialog2.dismiss();
        }
        this.loadingDialog = null;
        DeviceUtils.logEvent("return_loading_impression", null);
        OpenAdLoadingDialog openAdLoadingDialog3 = new OpenAdLoadingDialog();
        this.loadingDialog = openAdLoadingDialog3;
        openAdLoadingDialog3.show(getSupportFragmentManager(), "OpenAdLoadingDialog");
        CopyOnWriteArrayList adListeners = AppOpenAdManager.listeners;
        // The contains check stops duplicate registration when onResume runs more than once before
        // onStop.
        if (!adListeners.contains(this.loadingListener)) {
            adListeners.add(this.loadingListener);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismissing here and unregistering below keeps the ad manager from closing a dialog on a
        // stopped activity.
        OpenAdLoadingDialog openAdLoadingDialog = this.loadingDialog;
        if (openAdLoadingDialog != null) {
            openAdLoadingDialog.dismiss();
        }
        this.loadingDialog = null;
        int state = AppOpenAdManager.adState;
        AppOpenAdManager.listeners.remove(this.loadingListener);
    }
}

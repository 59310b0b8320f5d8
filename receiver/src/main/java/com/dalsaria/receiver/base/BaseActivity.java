/*
 * Base activity for view-binding screens. onCreate makes the window fullscreen. If the activity is
 * being restored in a process where the static flag was never set, it relaunches the app and
 * finishes. initView registers the activity with the app-wide lifecycleManage and onDestroy
 * unregisters it, so subclasses that override either must call through. onResume and onPause track
 * visibility, while the background and foreground callbacks set flags and write logs.
 */
package com.dalsaria.receiver.base;

import util.WindowUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalsaria.receiver.App;
import com.smart.framework.base.BaseBindingActivity;
import com.smart.framework.manage.LifecycleManage;
import com.smart.framework.manage.ForegroundTracker;
import com.smart.framework.utils.LogUtil;

public class BaseActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> {
    /**
     * Set by onMoveToBackground and never cleared in this class, so every later onMoveToForeground
     * takes its logging branch.
     */
    protected boolean isMoveToBackground;

    /**
     * True from onResume to onPause; read by isActivityVisible.
     */
    private boolean isInForeground = false;

    // Static state is lost with the process, so this stays false only in a freshly started process.
    private static boolean processAlive = false;

    /**
     * Starts the launcher intent in a fresh task with the old one cleared, and finishes even when
     * the package has no launcher intent.
     */
    private void restartApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        finish();
    }

    private void setNavigationBarColor() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        // setSystemUiVisibility replaces the whole flag set, so every other system UI flag on the
        // decor view is cleared.
        decorView.setSystemUiVisibility(uiOptions);
    }

    @Override
    public void initView(VB binding) {
        App.instance.lifecycleManage.registerLifecycleListener(this);
    }

    public boolean isActivityVisible() {
        return isInForeground;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtil.setupWindow(getWindow());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Restored after process death: relaunch the app from its entry point
        if (savedInstanceState != null && !processAlive) {
            restartApp(BaseActivity.this);
        } else {
            // A fresh launch has no bundle and sets the flag. After process death a restored
            // activity finds it false and restarts, and the relaunched activity, created without a
            // bundle, then sets it.
            processAlive = true;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        App.instance.lifecycleManage.unRegisterLifecycleListener(BaseActivity.this);
    }

    @Override
    public void onMoveToBackground() {
        ForegroundTracker.markBackground(this);
        isMoveToBackground = true;
        // Reset on each move to the background.
        App.instance.isReportedUserBackAppLog = false;
        LogUtil.d("BaseActivity", "onMoveToBackground");
    }

    @Override
    public void onMoveToForeground() {
        LogUtil.d("BaseActivity", "onMoveToForeground");
        if (isMoveToBackground) {
            LogUtil.d("BaseActivity", "currentActivity();" + App.instance.lifecycleManage.currentActivity());
            LogUtil.d("BaseActivity", "this;" + this);
            LifecycleManage lifecycleManage = App.instance.lifecycleManage;
            if (lifecycleManage != null && lifecycleManage.currentActivity() != null) {
                LogUtil.d("BaseActivity", "isReportedUserBackAppLog:" + App.instance.isReportedUserBackAppLog);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isInForeground = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isInForeground = true;
    }

    public void setBarHeight(View v) {
        // Throws ClassCastException unless v's parent is a ConstraintLayout. The height falls back
        // to 0 when getIdentifier finds no status_bar_height resource and returns 0.
        ViewGroup.MarginLayoutParams barLayoutParams = (ConstraintLayout.LayoutParams) v.getLayoutParams();
        int statusBarHeightId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        barLayoutParams.height = statusBarHeightId > 0 ? getResources().getDimensionPixelSize(statusBarHeightId) : 0;
        v.setLayoutParams(barLayoutParams);
    }
}

/*
 * Shows a message beside a spinning image, using a full-screen window. setMessage must run before
 * the base class calls initUi, which copies the text, rebuilds the rotation and starts it. dismiss
 * closes the dialog first and then clears the rotation.
 */
package com.dalsaria.receiver.ui.dialog;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsaria.receiver.databinding.DialogLoadingBinding;
import com.smart.framework.base.BaseBingingDialogFragment;

/**
 * 带进度的弹出框
 */
public class LoadingDialog extends BaseBingingDialogFragment<DialogLoadingBinding> {
    /**
     * Read only in initUi, so calling setMessage after the view exists does not change the text
     * already shown.
     */
    private String message = "";

    private DismissListener dismissListener;
    private RotateAnimation rotateAnimation;
    private DialogLoadingBinding binding;

    @Override
    public void dismiss() {
        // stopAnimation checks binding for null, so dismissing before the view is created doesn't
        // throw.
        super.dismiss();
        stopAnimation();
    }

    @Override
    public boolean isCanceledBackKey() {
        return false;
    }

    public static void fullScreen(Window window) {
        //设置全屏模式
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //隐藏导航栏
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.getDecorView().setSystemUiVisibility(uiOptions);
    }

    /**
     * 初始化旋转View及动画
     */
    private void initAnimation() {
        // The pivot is half the view's own width and height, so the image spins about its centre.
        // It turns 0 to 360 degrees every 2000 ms, starts after a 10 ms offset, and repeats
        // without end.
        rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        //添加匀速转动动画
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        //设置转动时间
        rotateAnimation.setDuration(2000);
        //设置 无限次播放
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        //保持动画结束状态
        rotateAnimation.setFillAfter(true);
        //动画的开始时间
        rotateAnimation.setStartOffset(10);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // The window can't take focus while it appears. The show listener clears that flag
                // and applies the full-screen and hidden-navigation flags once the window is
                // showing.
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                getDialog().setOnShowListener(dialog -> {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                    fullScreen(window);
                });
            }
        }
    }

    /**
     * 设置提示文字
     *
     * @param msg 文字
     */
    public void setMessage(String msg) {
        this.message = msg;
    }

    public void setOnDismissListener(DismissListener listener) {

    }

    /**
     * 开始旋转
     */
    public void startAnimation() {
        // Lazy creation guards the case where no rotation exists yet. binding must already be set
        // by initUi, or the next line throws.
        if (rotateAnimation == null) {
            initAnimation();
        }
        binding.ivLoading.setVisibility(View.VISIBLE);
        binding.ivLoading.setAnimation(rotateAnimation);
        binding.ivLoading.startAnimation(rotateAnimation);
    }

    /**
     * 停止旋转
     */
    public void stopAnimation() {
        if (binding != null && binding.ivLoading != null) {
            binding.ivLoading.clearAnimation();
        }
    }

    @Override
    public void initUi(DialogLoadingBinding binding) {
        this.binding = binding;
        binding.tvMessage.setText(message);
        // Building the rotation again means each initUi starts a fresh animation object instead of
        // reusing an old one.
        initAnimation();
        startAnimation();
    }

    public interface DismissListener {
    }

}

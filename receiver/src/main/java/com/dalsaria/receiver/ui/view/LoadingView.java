/*
 * An image view that stays hidden until start() makes it visible and plays the stored animation;
 * stop() hides it again and clears the animation. isAnimation() reports whether start() or stop()
 * ran last. setAnimRes must be called before start(), because start() passes whatever animation is
 * stored at that moment.
 */
package com.dalsaria.receiver.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.annotation.AnimRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class LoadingView extends AppCompatImageView {
    private Animation animation;
    private boolean isAnimation;
    public LoadingView(@NonNull Context context) {
        this(context, null);
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starting as GONE means nothing appears on screen until start() is called.
        setVisibility(GONE);
    }

    public boolean isAnimation() {
        return isAnimation;
    }

    public void setAnimRes(@AnimRes int animRes) {
        // Each call loads a fresh Animation that replaces the previous one, then forces linear
        // pacing, keeps the final transform, and restarts endlessly so the view spins until
        // stop().
        animation = AnimationUtils.loadAnimation(getContext(), animRes);
        animation.setInterpolator(new LinearInterpolator());
        animation.setFillAfter(true);
        animation.setRepeatMode(Animation.RESTART);
        animation.setRepeatCount(Animation.INFINITE);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void start() {
        setVisibility(VISIBLE);
        startAnimation(animation);
        isAnimation = true;
    }

    public void stop() {
        setVisibility(GONE);
        clearAnimation();
        // The flag is set after clearing, so it only tracks calls to start() and stop(), not
        // whether the animation is actually running.
        isAnimation = false;
    }
}

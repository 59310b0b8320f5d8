/*
 * Lays an image over the children inflated into this ConstraintLayout and moves it across the
 * layout as a loading effect. The constructor reads the image resource and a background color from
 * XML attributes. onFinishInflate then runs a callback over the inflated view tree and appends a
 * new ImageView, and the first onLayout starts the animation. stopAnimation clears the animation,
 * hides the image and can run a second callback over the tree. Both animation methods need
 * onFinishInflate to have run first: before that imageView is null and they throw.
 */
package com.dalvevan.mirror.sender.ui.view;

import background.ClearBackgroundCallback;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.dalvevan.mirror.sender.R;

import java.util.LinkedHashMap;

import app.res.attrs.AttrIds;

import app.dialog.ClearLoadingBackground;
import app.dialog.ForwardingAnimatorListener;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import log.ViewAnimKt;

public final class LoadingAnimationWrapper extends ConstraintLayout {
    /**
     * Null until onFinishInflate creates it; every access made while it is null throws the Kotlin
     * uninitialized-property exception.
     */
    public ImageView imageView;
    /**
     * Set on the first layout pass so that later layouts do not restart the animation; nothing
     * here resets it, so relayout after stopAnimation does not start it again.
     */
    public boolean animationStarted;
    public final int backgroundColor;
    public final int imageResId;
    public static final int DEFAULT_FLAGS = 0;

    public LoadingAnimationWrapper(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, DEFAULT_FLAGS);
        Intrinsics.checkNotNullParameter(context, "context");
        new LinkedHashMap();
        // Index 0 of AttrIds.attrsSetTwo is the image resource, which defaults to 0, and index 1
        // is the background color, which defaults to the transparent color resource.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, AttrIds.attrsSetTwo);
        Intrinsics.checkNotNullExpressionValue(typedArray, "context.obtainStyledAttr\u2026.LoadingAnimationWrapper)");
        this.imageResId = typedArray.getResourceId(0, 0);
        Resources resources = getResources();
        this.backgroundColor = typedArray.getColor(1, ResourcesCompat.getColor(resources, R.color.transparent, null));
        typedArray.recycle();
    }

    /**
     * Visits the tree depth first in post-order: a child group's descendants reach the callback
     * before that child, and the group itself comes last. For A holding group B holding C, the
     * order is C, B, A. A null group skips the loop, but the callback still receives null once.
     */
    public static void forEachChild(ViewGroup viewGroup, Function1 adResultCallback) {
        if (viewGroup != null) {
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View parentContainer = viewGroup.getChildAt(i);
                if (parentContainer instanceof ViewGroup) {
                    forEachChild((ViewGroup) parentContainer, adResultCallback);
                }
                Intrinsics.checkNotNullExpressionValue(parentContainer, "child");
                adResultCallback.invoke(parentContainer);
            }
        }
        adResultCallback.invoke(viewGroup);
    }

    public final void startAnimation() {
        if (this.imageView != null) {
            // startX is the negated image width and endX is the layout width, so a 120 px image in
            // a 1080 px layout passes -120 and 1080.
            float startX = -((float) this.imageView.getWidth());
            float endX = (float) getWidth();
            if (this.imageView != null) {
                ForwardingAnimatorListener forwardingAnimatorListener = new ForwardingAnimatorListener(this, 0);
                ImageView animatable = this.imageView;
                if (animatable == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("refreshView");
                    throw null;
                }
                ViewAnimKt.animateTranslation(animatable, startX, 0f, endX, 0f, 1000, forwardingAnimatorListener);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("refreshView");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("refreshView");
        throw null;
    }

    public final void stopAnimation(boolean shouldClearBackground) {
        if (this.imageView != null) {
            ImageView animatable = this.imageView;
            if (animatable == null) {
                Intrinsics.throwUninitializedPropertyAccessException("refreshView");
                throw null;
            }
            // The animation is cleared before the image is hidden; when shouldClearBackground is
            // false, only the image changes.
            ViewAnimKt.clearAnimation(animatable);
            if (this.imageView != null) {
                ImageView imageView = this.imageView;
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                    if (shouldClearBackground) {
                        forEachChild(this, ClearLoadingBackground.INSTANCE);
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("refreshView");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("refreshView");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("refreshView");
        throw null;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // The walk runs before the image is added, so it covers the inflated children and this
        // layout but never the loading image.
        Function1 adResultCallback = new ClearBackgroundCallback(this, 1);

        forEachChild(this, adResultCallback);

        // ConstraintLayout treats 0 as the parent id, so the image is pinned to the parent's
        // start, top and bottom. A height of 0 stretches it between top and bottom, while its
        // width wraps.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        layoutParams.startToStart = 0;
        layoutParams.topToTop = 0;
        layoutParams.bottomToBottom = 0;
        this.imageView = new ImageView(getContext());
        ImageView imageView = this.imageView;
        if (imageView != null) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageView imageView2 = this.imageView;
            if (imageView2 != null) {
                imageView2.setImageResource(this.imageResId);
                ImageView imageView3 = this.imageView;
                if (imageView3 != null) {
                    // Elevation 20 draws the image above siblings with lower elevation, and
                    // adjustViewBounds lets the wrapped width follow the image's aspect ratio at
                    // the stretched height.
                    imageView3.setElevation(20.0f);
                    ImageView imageView4 = this.imageView;
                    if (imageView4 != null) {
                        imageView4.setAdjustViewBounds(true);
                        ImageView imageView5 = this.imageView;
                        if (imageView5 != null) {
                            addView(imageView5, layoutParams);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("refreshView");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("refreshView");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("refreshView");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("refreshView");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("refreshView");
            throw null;
        }
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);

        // Starting after super.onLayout means both widths are known, and startAnimation needs them
        // for its start and end values.
        if (!this.animationStarted) {
            this.animationStarted = true;
            startAnimation();
        }
    }
}

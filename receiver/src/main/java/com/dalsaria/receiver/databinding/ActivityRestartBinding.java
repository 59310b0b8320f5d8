/*
 * Binds the activity_restart layout's animation view and tip text to fields. Both inflate
 * overloads create the tree and defer to bind. bind looks up both views, fails on the first absent
 * one, and requires the layout root to be a ConstraintLayout.
 */
package com.dalsaria.receiver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dalsaria.receiver.R;

/**
 * Holds references only; the views stay owned by the tree rooted at rootView.
 */
public final class ActivityRestartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView restartAnimationView;

  @NonNull
  public final TextView tvRestartTips;

  private ActivityRestartBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView restartAnimationView, @NonNull TextView tvRestartTips) {
    this.rootView = rootView;
    this.restartAnimationView = restartAnimationView;
    this.tvRestartTips = tvRestartTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRestartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRestartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_restart, parent, false);
    // A true attachToParent needs a non-null parent to add the root to.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRestartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order fixes which ID is reported. restartAnimationView is checked before
    // tvRestartTips, so if both are absent only the first is named.
    missingId: {
      id = R.id.restartAnimationView;
      LottieAnimationView restartAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (restartAnimationView == null) {
        break missingId;
      }

      id = R.id.tvRestartTips;
      TextView tvRestartTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRestartTips == null) {
        break missingId;
      }

      return new ActivityRestartBinding((ConstraintLayout) rootView, restartAnimationView,
          tvRestartTips);
    }
    // id still holds the failed lookup's ID here, because a break skips every later assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

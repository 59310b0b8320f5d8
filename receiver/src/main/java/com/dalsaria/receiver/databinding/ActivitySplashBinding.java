/*
 * Binds the activity_splash layout: two placeholder containers and a start page FrameLayout.
 * inflate builds the tree and calls bind. bind finds the three child views by ID, throws an
 * exception naming the first one absent, and returns the binding. The root view is exposed twice,
 * through getRoot and through the root field.
 */
package com.dalsaria.receiver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaria.receiver.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout flAdplaceholder;

  @NonNull
  public final FrameLayout flBottomAdplaceholder;

  /**
   * Same object as rootView. bind assigns it from the cast root rather than from a lookup, so no
   * missing-ID check applies to it.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout startPageRootView;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flAdplaceholder, @NonNull FrameLayout flBottomAdplaceholder,
      @NonNull ConstraintLayout root, @NonNull FrameLayout startPageRootView) {
    this.rootView = rootView;
    this.flAdplaceholder = flAdplaceholder;
    this.flBottomAdplaceholder = flBottomAdplaceholder;
    this.root = root;
    this.startPageRootView = startPageRootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand when asked, so bind receives the layout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.flAdplaceholder;
      ConstraintLayout flAdplaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flAdplaceholder == null) {
        break missingId;
      }

      id = R.id.flBottomAdplaceholder;
      FrameLayout flBottomAdplaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flBottomAdplaceholder == null) {
        break missingId;
      }

      // The root field comes from casting rootView itself, so it cannot be missing. A root of
      // another type throws ClassCastException here and never reaches the missing-ID path.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // Checked last, so this view is named in the error only when both placeholders were found.
      id = R.id.startPageRootView;
      FrameLayout startPageRootView = ViewBindings.findChildViewById(rootView, id);
      if (startPageRootView == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, flAdplaceholder,
          flBottomAdplaceholder, root, startPageRootView);
    }
    // id holds whichever of the three looked-up IDs failed first, e.g. flAdplaceholder if the top
    // placeholder is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

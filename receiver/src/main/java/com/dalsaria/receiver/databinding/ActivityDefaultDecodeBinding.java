/*
 * Binds the default decode layout, whose root GridLayout is itself the only bound view. bind does
 * no child lookup, so it cannot report a missing ID.
 */
package com.dalsaria.receiver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalsaria.receiver.R;

public final class ActivityDefaultDecodeBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final GridLayout container;

  private ActivityDefaultDecodeBinding(@NonNull GridLayout rootView,
      @NonNull GridLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDefaultDecodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDefaultDecodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_default_decode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDefaultDecodeBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass through both casts and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container and the root are the same object, so getRoot() and container return one
    // GridLayout.
    GridLayout container = (GridLayout) rootView;

    // Throws ClassCastException if the inflated root is not a GridLayout.
    return new ActivityDefaultDecodeBinding((GridLayout) rootView, container);
  }
}

/*
 * Binds the activity_mirror layout, exposing its GridLayout container and its NetWorkHintView.
 * inflate builds the tree and passes the root to bind. bind requires both views and throws an
 * exception naming the first one that is missing.
 */
package com.dalsaria.receiver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaria.receiver.R;
import com.dalsaria.receiver.ui.view.NetWorkHintView;

public final class ActivityMirrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GridLayout frameLayoutContainer;

  @NonNull
  public final NetWorkHintView networkHint;

  /**
   * Private; only bind creates instances, and only after both lookups have succeeded.
   */
  private ActivityMirrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull GridLayout frameLayoutContainer, @NonNull NetWorkHintView networkHint) {
    this.rootView = rootView;
    this.frameLayoutContainer = frameLayoutContainer;
    this.networkHint = networkHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMirrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMirrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params, then added by hand. This way
    // root stays the layout's own top view rather than the parent.
    View root = inflater.inflate(R.layout.activity_mirror, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMirrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves this block with id set to the ID that failed, skipping the return and
    // reaching the throw.
    missingId: {
      id = R.id.frameLayoutContainer;
      GridLayout frameLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutContainer == null) {
        break missingId;
      }

      id = R.id.networkHint;
      // The lookup result is assigned to a NetWorkHintView variable. If the view with this ID has
      // another class, this line throws ClassCastException instead of yielding null.
      NetWorkHintView networkHint = ViewBindings.findChildViewById(rootView, id);
      if (networkHint == null) {
        break missingId;
      }

      return new ActivityMirrorBinding((ConstraintLayout) rootView, frameLayoutContainer,
          networkHint);
    }
    // Example: a tree lacking frameLayoutContainer produces "Missing required view with ID:
    // com.dalsaria.receiver:id/frameLayoutContainer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

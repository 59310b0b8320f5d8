/*
 * Binds the dialog_loading layout's loading image and its CustomFontTextView message. inflate
 * creates the tree and passes the root to bind. bind requires both views and throws an exception
 * naming the first missing ID; otherwise it returns a binding whose fields are non-null.
 */
package com.dalsaria.receiver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaria.receiver.R;
import com.dalsaria.receiver.ui.view.CustomFontTextView;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  /**
   * Typed as CustomFontTextView, so the view with ID tv_message must be that class or a subclass;
   * otherwise bind's assignment throws ClassCastException.
   */
  @NonNull
  public final CustomFontTextView tvMessage;

  private DialogLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLoading,
      @NonNull CustomFontTextView tvMessage) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root; attaching to parent, when asked,
    // happens by hand afterward.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break jumps to the throw with id still set to the lookup that returned null.
    missingId: {
      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tv_message;
      CustomFontTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast requires the dialog layout's top element to be a ConstraintLayout.
      return new DialogLoadingBinding((ConstraintLayout) rootView, ivLoading, tvMessage);
    }
    // Turns the failed int ID into its resource name, so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_no_permission layout to typed fields, giving callers the content container,
 * title, subtitle, settings label and divider line without their own id lookups. Both inflate
 * overloads build the view tree and pass its root to bind, and bind can also be used on a tree
 * inflated elsewhere. An instance exists only once all five children are found, so no field is
 * ever null. The first missing child instead ends in a NullPointerException naming that id. The
 * root itself must be a ConstraintLayout, since bind casts it.
 */
package com.dalsaria.receiver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaria.receiver.R;
import com.dalsaria.receiver.ui.view.CustomFontTextView;

public final class DialogNoPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dialogContent;

  @NonNull
  public final CustomFontTextView tvGoSystemSettings;

  @NonNull
  public final CustomFontTextView tvSubtitle;

  @NonNull
  public final CustomFontTextView tvTitle;

  @NonNull
  public final View viewLine;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after every
   * lookup has succeeded.
   */
  private DialogNoPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogContent, @NonNull CustomFontTextView tvGoSystemSettings,
      @NonNull CustomFontTextView tvSubtitle, @NonNull CustomFontTextView tvTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.dialogContent = dialogContent;
    this.tvGoSystemSettings = tvGoSystemSettings;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets it supply the root's layout params without
    // adding the root yet. Adding is left to the check below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_no_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoPermissionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dialogContent;
      ConstraintLayout dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.tvGoSystemSettings;
      CustomFontTextView tvGoSystemSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvGoSystemSettings == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      CustomFontTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CustomFontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast is unchecked: a root other than a ConstraintLayout throws ClassCastException
      // here, after all lookups have passed.
      return new DialogNoPermissionBinding((ConstraintLayout) rootView, dialogContent,
          tvGoSystemSettings, tvSubtitle, tvTitle, viewLine);
    }
    // For example, a missing tvTitle yields "Missing required view with ID:
    // com.dalsaria.receiver:id/tvTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

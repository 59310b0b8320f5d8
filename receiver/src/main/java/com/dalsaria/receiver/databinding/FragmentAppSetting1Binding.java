/*
 * Binds the fragment_app_setting_1 layout to typed fields for two FrameLayouts, a close image, a
 * RecyclerView, a title and three plain Views. inflate creates the tree from that layout and
 * passes its root to bind, which can also bind a tree inflated elsewhere. bind finds the eight
 * children in declaration order and builds the binding only when every one is present, so each
 * public field refers to a view for the binding's lifetime. Failure names the first missing id in
 * a NullPointerException. Success requires the root to be a ConstraintLayout, which bind casts
 * without checking.
 */
package com.dalsaria.receiver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaria.receiver.R;

public final class FragmentAppSetting1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flTopAdplaceholder;

  @NonNull
  public final FrameLayout frameSetting;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rcvList;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBar;

  @NonNull
  public final View viewClickClose;

  @NonNull
  public final View viewLine;

  /**
   * Called only from bind. The argument order must match the lookup results there, since three
   * View and two FrameLayout parameters share a type and a swap would still compile.
   */
  private FragmentAppSetting1Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flTopAdplaceholder, @NonNull FrameLayout frameSetting,
      @NonNull ImageView ivClose, @NonNull RecyclerView rcvList, @NonNull TextView tvTitle,
      @NonNull View viewBar, @NonNull View viewClickClose, @NonNull View viewLine) {
    this.rootView = rootView;
    this.flTopAdplaceholder = flTopAdplaceholder;
    this.frameSetting = frameSetting;
    this.ivClose = ivClose;
    this.rcvList = rcvList;
    this.tvTitle = tvTitle;
    this.viewBar = viewBar;
    this.viewClickClose = viewClickClose;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppSetting1Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes yield no layout params and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppSetting1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching happens in the next step, which calls
    // addView on parent and so needs it non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_app_setting_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppSetting1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.flTopAdplaceholder;
      FrameLayout flTopAdplaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flTopAdplaceholder == null) {
        break missingId;
      }

      id = R.id.frameSetting;
      FrameLayout frameSetting = ViewBindings.findChildViewById(rootView, id);
      if (frameSetting == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rcvList;
      RecyclerView rcvList = ViewBindings.findChildViewById(rootView, id);
      if (rcvList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Lookup order decides the error: if viewBar and viewLine are both missing, the exception
      // names viewBar, the earlier check.
      id = R.id.viewBar;
      View viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      id = R.id.viewClickClose;
      View viewClickClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClickClose == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new FragmentAppSetting1Binding((ConstraintLayout) rootView, flTopAdplaceholder,
          frameSetting, ivClose, rcvList, tvTitle, viewBar, viewClickClose, viewLine);
    }
    // Resolves the id to a full name, e.g. "com.dalsaria.receiver:id/rcvList", for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

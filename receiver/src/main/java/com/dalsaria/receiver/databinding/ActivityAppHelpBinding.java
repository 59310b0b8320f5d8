/*
 * Binds the help activity layout: a ConstraintLayout root plus eight required child views held in
 * public final fields. inflate builds the tree from activity_app_help without attaching it,
 * optionally adds it to the parent, and hands it to bind. bind looks up each child by ID in a
 * fixed order and throws a NullPointerException naming the first one it cannot find.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaria.receiver.R;

public final class ActivityAppHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameHelp;

  @NonNull
  public final Group groupBack;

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
   * Private, so instances come only from bind after every view has been found.
   */
  private ActivityAppHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameHelp, @NonNull Group groupBack, @NonNull ImageView ivClose,
      @NonNull RecyclerView rcvList, @NonNull TextView tvTitle, @NonNull View viewBar,
      @NonNull View viewClickClose, @NonNull View viewLine) {
    this.rootView = rootView;
    this.frameHelp = frameHelp;
    this.groupBack = groupBack;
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
  public static ActivityAppHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot create layout params, so the root's XML layout attributes
    // are dropped until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a non-null parent still supplies
    // layout params. Attaching happens separately below, and a true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_app_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppHelpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each null lookup breaks out of this block with id still holding the ID that failed, so only
    // one missing view is ever reported.
    missingId: {
      id = R.id.frame_help;
      // findChildViewById searches inside rootView's children, not rootView itself.
      FrameLayout frameHelp = ViewBindings.findChildViewById(rootView, id);
      if (frameHelp == null) {
        break missingId;
      }

      id = R.id.group_back;
      Group groupBack = ViewBindings.findChildViewById(rootView, id);
      if (groupBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rcv_list;
      RecyclerView rcvList = ViewBindings.findChildViewById(rootView, id);
      if (rcvList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bar;
      View viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      id = R.id.view_click_close;
      View viewClickClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClickClose == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new ActivityAppHelpBinding((ConstraintLayout) rootView, frameHelp, groupBack, ivClose,
          rcvList, tvTitle, viewBar, viewClickClose, viewLine);
    }
    // Example: if tv_title is absent, id holds R.id.tv_title here, and the message ends with its
    // full resource name in package:id/tv_title form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

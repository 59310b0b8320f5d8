/*
 * Wraps an inflated fragment_app_setting layout and keeps a typed reference to each of its
 * required child views, so callers reach them as fields instead of repeated ID lookups. Both
 * inflate overloads end in bind, which finds every child by ID in a fixed order and passes the
 * results to the private constructor, the only way an instance is built. If any required view is
 * absent, bind throws before an object exists. As a result, every public field of a returned
 * binding is set and non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaria.receiver.R;

/**
 * Instances do not change after construction: every field is final and assigned once from the
 * views bind found.
 */
public final class FragmentAppSettingBinding implements ViewBinding {
  /**
   * The top view of the layout, narrowed to ConstraintLayout by the cast in bind; callers reach it
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field stays non-null for the binding's whole life, because bind refuses to
   * construct the object if any lookup returned null.
   */
  @NonNull
  public final ConstraintLayout clAbout;

  @NonNull
  public final ConstraintLayout clContentAbout;

  @NonNull
  public final ConstraintLayout clContentDeviceName;

  @NonNull
  public final ConstraintLayout clContentPremium;

  @NonNull
  public final ConstraintLayout clContentVideoFrameRate;

  @NonNull
  public final ConstraintLayout clContentVideoQuality;

  @NonNull
  public final ConstraintLayout clDeviceName;

  @NonNull
  public final ConstraintLayout clPremium;

  @NonNull
  public final ConstraintLayout clVideoFrameRate;

  @NonNull
  public final ConstraintLayout clVideoQuality;

  @NonNull
  public final FrameLayout frameSetting;

  @NonNull
  public final Group groupBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIconAbout;

  @NonNull
  public final ImageView ivIconDeviceName;

  @NonNull
  public final ImageView ivIconPremium;

  @NonNull
  public final ImageView ivIconVideoFrameRate;

  @NonNull
  public final ImageView ivIconVideoQuality;

  @NonNull
  public final ConstraintLayout rcvList;

  @NonNull
  public final TextView tvNameAbout;

  @NonNull
  public final TextView tvNameDeviceName;

  @NonNull
  public final TextView tvNamePremium;

  @NonNull
  public final TextView tvNameVideoFrameRate;

  @NonNull
  public final TextView tvNameVideoQuality;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBar;

  @NonNull
  public final View viewClickClose;

  @NonNull
  public final View viewLine;

  /**
   * Private so that only bind, after all its lookups have succeeded, can create a binding;
   * arguments come in the same order as the fields and are stored unchanged.
   */
  private FragmentAppSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAbout, @NonNull ConstraintLayout clContentAbout,
      @NonNull ConstraintLayout clContentDeviceName, @NonNull ConstraintLayout clContentPremium,
      @NonNull ConstraintLayout clContentVideoFrameRate,
      @NonNull ConstraintLayout clContentVideoQuality, @NonNull ConstraintLayout clDeviceName,
      @NonNull ConstraintLayout clPremium, @NonNull ConstraintLayout clVideoFrameRate,
      @NonNull ConstraintLayout clVideoQuality, @NonNull FrameLayout frameSetting,
      @NonNull Group groupBack, @NonNull ImageView ivClose, @NonNull ImageView ivIconAbout,
      @NonNull ImageView ivIconDeviceName, @NonNull ImageView ivIconPremium,
      @NonNull ImageView ivIconVideoFrameRate, @NonNull ImageView ivIconVideoQuality,
      @NonNull ConstraintLayout rcvList, @NonNull TextView tvNameAbout,
      @NonNull TextView tvNameDeviceName, @NonNull TextView tvNamePremium,
      @NonNull TextView tvNameVideoFrameRate, @NonNull TextView tvNameVideoQuality,
      @NonNull TextView tvTitle, @NonNull View viewBar, @NonNull View viewClickClose,
      @NonNull View viewLine) {
    // No null checks are repeated here because bind has already rejected every missing view before
    // calling this constructor.
    this.rootView = rootView;
    this.clAbout = clAbout;
    this.clContentAbout = clContentAbout;
    this.clContentDeviceName = clContentDeviceName;
    this.clContentPremium = clContentPremium;
    this.clContentVideoFrameRate = clContentVideoFrameRate;
    this.clContentVideoQuality = clContentVideoQuality;
    this.clDeviceName = clDeviceName;
    this.clPremium = clPremium;
    this.clVideoFrameRate = clVideoFrameRate;
    this.clVideoQuality = clVideoQuality;
    this.frameSetting = frameSetting;
    this.groupBack = groupBack;
    this.ivClose = ivClose;
    this.ivIconAbout = ivIconAbout;
    this.ivIconDeviceName = ivIconDeviceName;
    this.ivIconPremium = ivIconPremium;
    this.ivIconVideoFrameRate = ivIconVideoFrameRate;
    this.ivIconVideoQuality = ivIconVideoQuality;
    this.rcvList = rcvList;
    this.tvNameAbout = tvNameAbout;
    this.tvNameDeviceName = tvNameDeviceName;
    this.tvNamePremium = tvNamePremium;
    this.tvNameVideoFrameRate = tvNameVideoFrameRate;
    this.tvNameVideoQuality = tvNameVideoQuality;
    this.tvTitle = tvTitle;
    this.viewBar = viewBar;
    this.viewClickClose = viewClickClose;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that was passed to bind, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentAppSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root is left detached, and the caller must add it to a
    // view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater so it can supply layout parameters for the root, but
    // false is always passed so attaching happens only in the step below.
    View root = inflater.inflate(R.layout.fragment_app_setting, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Freshly inflated or not, the root goes through the same checks in bind, so a layout lacking
    // a required view fails at this point.
    return bind(root);
  }

  /**
   * Works on any already-inflated view. rootView must be a ConstraintLayout because the final step
   * casts it. Each ID must also lead to a view of the declared type: the generic lookup result is
   * stored in a typed local, so a mismatch throws ClassCastException.
   */
  @NonNull
  public static FragmentAppSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // id always holds the ID of the lookup in progress, so after a break it names the first view
    // that was not found, and later IDs are never checked. Example: if clAbout and clContentAbout
    // are found but clContentDeviceName is not, id is R.id.clContentDeviceName when control leaves
    // the block.
    missingId: {
      id = R.id.clAbout;
      // findChildViewById searches the views under rootView for the ID and returns null when none
      // matches; that null is what triggers the break.
      ConstraintLayout clAbout = ViewBindings.findChildViewById(rootView, id);
      if (clAbout == null) {
        break missingId;
      }

      id = R.id.clContentAbout;
      ConstraintLayout clContentAbout = ViewBindings.findChildViewById(rootView, id);
      if (clContentAbout == null) {
        break missingId;
      }

      id = R.id.clContentDeviceName;
      ConstraintLayout clContentDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (clContentDeviceName == null) {
        break missingId;
      }

      id = R.id.clContentPremium;
      ConstraintLayout clContentPremium = ViewBindings.findChildViewById(rootView, id);
      if (clContentPremium == null) {
        break missingId;
      }

      id = R.id.clContentVideoFrameRate;
      ConstraintLayout clContentVideoFrameRate = ViewBindings.findChildViewById(rootView, id);
      if (clContentVideoFrameRate == null) {
        break missingId;
      }

      id = R.id.clContentVideoQuality;
      ConstraintLayout clContentVideoQuality = ViewBindings.findChildViewById(rootView, id);
      if (clContentVideoQuality == null) {
        break missingId;
      }

      id = R.id.clDeviceName;
      ConstraintLayout clDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (clDeviceName == null) {
        break missingId;
      }

      id = R.id.clPremium;
      ConstraintLayout clPremium = ViewBindings.findChildViewById(rootView, id);
      if (clPremium == null) {
        break missingId;
      }

      id = R.id.clVideoFrameRate;
      ConstraintLayout clVideoFrameRate = ViewBindings.findChildViewById(rootView, id);
      if (clVideoFrameRate == null) {
        break missingId;
      }

      id = R.id.clVideoQuality;
      ConstraintLayout clVideoQuality = ViewBindings.findChildViewById(rootView, id);
      if (clVideoQuality == null) {
        break missingId;
      }

      id = R.id.frameSetting;
      FrameLayout frameSetting = ViewBindings.findChildViewById(rootView, id);
      if (frameSetting == null) {
        break missingId;
      }

      id = R.id.groupBack;
      Group groupBack = ViewBindings.findChildViewById(rootView, id);
      if (groupBack == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivIconAbout;
      ImageView ivIconAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivIconAbout == null) {
        break missingId;
      }

      id = R.id.ivIconDeviceName;
      ImageView ivIconDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (ivIconDeviceName == null) {
        break missingId;
      }

      id = R.id.ivIconPremium;
      ImageView ivIconPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPremium == null) {
        break missingId;
      }

      id = R.id.ivIconVideoFrameRate;
      ImageView ivIconVideoFrameRate = ViewBindings.findChildViewById(rootView, id);
      if (ivIconVideoFrameRate == null) {
        break missingId;
      }

      id = R.id.ivIconVideoQuality;
      ImageView ivIconVideoQuality = ViewBindings.findChildViewById(rootView, id);
      if (ivIconVideoQuality == null) {
        break missingId;
      }

      id = R.id.rcvList;
      ConstraintLayout rcvList = ViewBindings.findChildViewById(rootView, id);
      if (rcvList == null) {
        break missingId;
      }

      id = R.id.tvNameAbout;
      TextView tvNameAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvNameAbout == null) {
        break missingId;
      }

      id = R.id.tvNameDeviceName;
      TextView tvNameDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvNameDeviceName == null) {
        break missingId;
      }

      id = R.id.tvNamePremium;
      TextView tvNamePremium = ViewBindings.findChildViewById(rootView, id);
      if (tvNamePremium == null) {
        break missingId;
      }

      id = R.id.tvNameVideoFrameRate;
      TextView tvNameVideoFrameRate = ViewBindings.findChildViewById(rootView, id);
      if (tvNameVideoFrameRate == null) {
        break missingId;
      }

      id = R.id.tvNameVideoQuality;
      TextView tvNameVideoQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvNameVideoQuality == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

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

      // Reached only when all twenty-eight lookups succeeded; the cast of rootView throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentAppSettingBinding((ConstraintLayout) rootView, clAbout, clContentAbout,
          clContentDeviceName, clContentPremium, clContentVideoFrameRate, clContentVideoQuality,
          clDeviceName, clPremium, clVideoFrameRate, clVideoQuality, frameSetting, groupBack, ivClose,
          ivIconAbout, ivIconDeviceName, ivIconPremium, ivIconVideoFrameRate, ivIconVideoQuality,
          rcvList, tvNameAbout, tvNameDeviceName, tvNamePremium, tvNameVideoFrameRate,
          tvNameVideoQuality, tvTitle, viewBar, viewClickClose, viewLine);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name, so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the resource name reports which view is absent at bind time,
    // instead of a null surfacing later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

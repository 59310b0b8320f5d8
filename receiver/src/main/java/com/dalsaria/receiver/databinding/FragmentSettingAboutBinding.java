/*
 * Binds the fragment_setting_about layout and exposes its sixteen required child views, including
 * containers, icons and text views, as typed fields. The two inflate overloads create the root
 * view and pass it to bind. bind looks up every child by ID in declaration order and calls the
 * private constructor only if each one is present. A missing view stops the lookups and produces
 * an exception that names its resource ID, so a returned binding never holds a null field.
 */
package com.dalsaria.receiver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaria.receiver.R;

/**
 * All fields are final and filled once from bind's lookups; the root stays private and is reached
 * through getRoot.
 */
public final class FragmentSettingAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEncouragement;

  @NonNull
  public final ConstraintLayout clFeedback;

  @NonNull
  public final ConstraintLayout clPrivacyPolicyUrl;

  @NonNull
  public final ConstraintLayout clTermsOfUseUrl;

  @NonNull
  public final ImageView ivEncouragement;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvEncouragement;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvPrivacyPolicyUrl;

  @NonNull
  public final TextView tvTermsOfUse;

  @NonNull
  public final TextView tvTermsOfUseUrl;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final View viewLine;

  /**
   * Callable only from bind, which guarantees none of the seventeen arguments is null.
   */
  private FragmentSettingAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEncouragement, @NonNull ConstraintLayout clFeedback,
      @NonNull ConstraintLayout clPrivacyPolicyUrl, @NonNull ConstraintLayout clTermsOfUseUrl,
      @NonNull ImageView ivEncouragement, @NonNull ImageView ivFeedback,
      @NonNull ImageView ivIcon, @NonNull TextView tvAppName, @NonNull TextView tvEncouragement,
      @NonNull TextView tvFeedback, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvPrivacyPolicyUrl, @NonNull TextView tvTermsOfUse,
      @NonNull TextView tvTermsOfUseUrl, @NonNull TextView tvVersion, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clEncouragement = clEncouragement;
    this.clFeedback = clFeedback;
    this.clPrivacyPolicyUrl = clPrivacyPolicyUrl;
    this.clTermsOfUseUrl = clTermsOfUseUrl;
    this.ivEncouragement = ivEncouragement;
    this.ivFeedback = ivFeedback;
    this.ivIcon = ivIcon;
    this.tvAppName = tvAppName;
    this.tvEncouragement = tvEncouragement;
    this.tvFeedback = tvFeedback;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvPrivacyPolicyUrl = tvPrivacyPolicyUrl;
    this.tvTermsOfUse = tvTermsOfUse;
    this.tvTermsOfUseUrl = tvTermsOfUseUrl;
    this.tvVersion = tvVersion;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind, already narrowed to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentSettingAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller is responsible for adding the
    // returned root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to supply layout parameters, since false is always passed; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.fragment_setting_about, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated view. rootView must be a ConstraintLayout, and each ID must lead to a
   * view of the type declared here, because the generic lookup is stored in a typed local and a
   * mismatch throws ClassCastException.
   */
  @NonNull
  public static FragmentSettingAboutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // id holds the ID being looked up, so the first null lookup leaves that ID in id for the
    // message. Example: if the four containers and ivEncouragement are found but ivFeedback is
    // not, id is R.id.ivFeedback and the later lookups, from ivIcon to viewLine, are skipped.
    missingId: {
      id = R.id.clEncouragement;
      // findChildViewById searches the views under rootView and returns null when nothing carries
      // the ID.
      ConstraintLayout clEncouragement = ViewBindings.findChildViewById(rootView, id);
      if (clEncouragement == null) {
        break missingId;
      }

      id = R.id.clFeedback;
      ConstraintLayout clFeedback = ViewBindings.findChildViewById(rootView, id);
      if (clFeedback == null) {
        break missingId;
      }

      id = R.id.clPrivacyPolicyUrl;
      ConstraintLayout clPrivacyPolicyUrl = ViewBindings.findChildViewById(rootView, id);
      if (clPrivacyPolicyUrl == null) {
        break missingId;
      }

      id = R.id.clTermsOfUseUrl;
      ConstraintLayout clTermsOfUseUrl = ViewBindings.findChildViewById(rootView, id);
      if (clTermsOfUseUrl == null) {
        break missingId;
      }

      id = R.id.ivEncouragement;
      ImageView ivEncouragement = ViewBindings.findChildViewById(rootView, id);
      if (ivEncouragement == null) {
        break missingId;
      }

      id = R.id.ivFeedback;
      ImageView ivFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvEncouragement;
      TextView tvEncouragement = ViewBindings.findChildViewById(rootView, id);
      if (tvEncouragement == null) {
        break missingId;
      }

      id = R.id.tvFeedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicyUrl;
      TextView tvPrivacyPolicyUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicyUrl == null) {
        break missingId;
      }

      id = R.id.tvTermsOfUse;
      TextView tvTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfUse == null) {
        break missingId;
      }

      id = R.id.tvTermsOfUseUrl;
      TextView tvTermsOfUseUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfUseUrl == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentSettingAboutBinding((ConstraintLayout) rootView, clEncouragement,
          clFeedback, clPrivacyPolicyUrl, clTermsOfUseUrl, ivEncouragement, ivFeedback, ivIcon,
          tvAppName, tvEncouragement, tvFeedback, tvPrivacyPolicy, tvPrivacyPolicyUrl, tvTermsOfUse,
          tvTermsOfUseUrl, tvVersion, viewLine);
    }
    // Reached only through a break; the numeric ID is turned into its resource name so the thrown
    // message identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

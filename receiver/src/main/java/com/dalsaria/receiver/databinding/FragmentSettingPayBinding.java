/*
 * Binds the pay settings layout to typed fields for two parallel blocks, lifetime and moth, plus
 * shared titles, texts, check icons and divider lines. Each block has a container, a loading
 * group, loading indicator and background, an icon, a title and its background, and two price
 * texts. Both inflate overloads end in bind, which checks every required id in one fixed order and
 * stops at the first absent one. On success each final field is set once from that lookup; on
 * failure no instance exists and the exception names the id that stopped the walk.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaria.receiver.R;
import com.dalsaria.receiver.ui.view.LoadingView;

public final class FragmentSettingPayBinding implements ViewBinding {
  /**
   * This is the same view bind received, narrowed to ConstraintLayout. Callers reach it only
   * through getRoot, which is what a host attaches or returns as the screen's content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLifetime;

  @NonNull
  public final ConstraintLayout clMoth;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so toggling this
   * one field shows or hides the referenced lifetime loading views together.
   */
  @NonNull
  public final Group groupLifetimeLoading;

  /**
   * Works the same way as the lifetime group, but for the moth block; the two groups are
   * independent, so each block's loading state can be shown on its own.
   */
  @NonNull
  public final Group groupMothLoading;

  @NonNull
  public final ImageView ivCheck1;

  @NonNull
  public final ImageView ivCheck2;

  @NonNull
  public final ImageView ivLifetime;

  /**
   * Typed as the app's LoadingView rather than ImageView, whatever the name suggests. If a view
   * with this id has another class, the assignment in bind throws ClassCastException instead of
   * breaking out.
   */
  @NonNull
  public final LoadingView ivLifetimeLoading;

  @NonNull
  public final ImageView ivMoth;

  @NonNull
  public final LoadingView ivMothLoading;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvLifetimeOriginalPrice;

  @NonNull
  public final TextView tvLifetimePreferentialPrice;

  @NonNull
  public final TextView tvMothOriginalPrice;

  @NonNull
  public final TextView tvMothPreferentialPrice;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final TextView tvTermsOfUse;

  @NonNull
  public final TextView tvTestPay;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleLifetime;

  @NonNull
  public final TextView tvTitleMoth;

  @NonNull
  public final View viewLifetimeLoadingBg;

  @NonNull
  public final View viewLifetimeTitleBg;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewMothLoadingBg;

  @NonNull
  public final View viewMothTitleBg;

  /**
   * Private, so the only way to build an instance is through bind. bind passes each argument in
   * the same order as this parameter list, so a new view must be added in matching positions in
   * both places.
   */
  private FragmentSettingPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLifetime, @NonNull ConstraintLayout clMoth,
      @NonNull Group groupLifetimeLoading, @NonNull Group groupMothLoading,
      @NonNull ImageView ivCheck1, @NonNull ImageView ivCheck2, @NonNull ImageView ivLifetime,
      @NonNull LoadingView ivLifetimeLoading, @NonNull ImageView ivMoth,
      @NonNull LoadingView ivMothLoading, @NonNull TextView tvContent1,
      @NonNull TextView tvContent2, @NonNull TextView tvLifetimeOriginalPrice,
      @NonNull TextView tvLifetimePreferentialPrice, @NonNull TextView tvMothOriginalPrice,
      @NonNull TextView tvMothPreferentialPrice, @NonNull TextView tvPolicy,
      @NonNull TextView tvRestore, @NonNull TextView tvTermsOfUse, @NonNull TextView tvTestPay,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleLifetime, @NonNull TextView tvTitleMoth,
      @NonNull View viewLifetimeLoadingBg, @NonNull View viewLifetimeTitleBg,
      @NonNull View viewLine1, @NonNull View viewLine2, @NonNull View viewMothLoadingBg,
      @NonNull View viewMothTitleBg) {
    this.rootView = rootView;
    this.clLifetime = clLifetime;
    this.clMoth = clMoth;
    this.groupLifetimeLoading = groupLifetimeLoading;
    this.groupMothLoading = groupMothLoading;
    this.ivCheck1 = ivCheck1;
    this.ivCheck2 = ivCheck2;
    this.ivLifetime = ivLifetime;
    this.ivLifetimeLoading = ivLifetimeLoading;
    this.ivMoth = ivMoth;
    this.ivMothLoading = ivMothLoading;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvLifetimeOriginalPrice = tvLifetimeOriginalPrice;
    this.tvLifetimePreferentialPrice = tvLifetimePreferentialPrice;
    this.tvMothOriginalPrice = tvMothOriginalPrice;
    this.tvMothPreferentialPrice = tvMothPreferentialPrice;
    this.tvPolicy = tvPolicy;
    this.tvRestore = tvRestore;
    this.tvTermsOfUse = tvTermsOfUse;
    this.tvTestPay = tvTestPay;
    this.tvTitle = tvTitle;
    this.tvTitleLifetime = tvTitleLifetime;
    this.tvTitleMoth = tvTitleMoth;
    this.viewLifetimeLoadingBg = viewLifetimeLoadingBg;
    this.viewLifetimeTitleBg = viewLifetimeTitleBg;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewMothLoadingBg = viewMothLoadingBg;
    this.viewMothTitleBg = viewMothTitleBg;
  }

  /**
   * Returns the stored root and does no new lookup; repeated calls give the same object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingPayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is inflated without a parent's layout params and is
    // left unattached, so the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when attachToParent is true, and the manual addView below
    // does the attaching. The parent still supplies layout params, so a caller passing true must
    // also pass a non-null parent.
    View root = inflater.inflate(R.layout.fragment_setting_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is missing, the exception is thrown with
    // the root already in the parent.
    return bind(root);
  }

  /**
   * Works on any root, whether it came from inflate or from a view tree the caller inflated
   * itself. The lookups search the descendants of rootView.
   */
  @NonNull
  public static FragmentSettingPayBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Order matters for the error only: the first id here that is absent is the one reported,
      // even if later ids are also absent.
      id = R.id.cl_lifetime;
      ConstraintLayout clLifetime = ViewBindings.findChildViewById(rootView, id);
      if (clLifetime == null) {
        break missingId;
      }

      id = R.id.cl_moth;
      ConstraintLayout clMoth = ViewBindings.findChildViewById(rootView, id);
      if (clMoth == null) {
        break missingId;
      }

      // findChildViewById is generic, so the declared type of each local decides the cast; a Group
      // lookup only succeeds if the view with this id really is a Group.
      id = R.id.group_lifetime_loading;
      Group groupLifetimeLoading = ViewBindings.findChildViewById(rootView, id);
      if (groupLifetimeLoading == null) {
        break missingId;
      }

      id = R.id.group_moth_loading;
      Group groupMothLoading = ViewBindings.findChildViewById(rootView, id);
      if (groupMothLoading == null) {
        break missingId;
      }

      id = R.id.iv_check1;
      ImageView ivCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck1 == null) {
        break missingId;
      }

      id = R.id.iv_check2;
      ImageView ivCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck2 == null) {
        break missingId;
      }

      id = R.id.iv_lifetime;
      ImageView ivLifetime = ViewBindings.findChildViewById(rootView, id);
      if (ivLifetime == null) {
        break missingId;
      }

      // Reassigning id before each lookup keeps the value the throw below will read. A lookup
      // written without setting id first would report the previous view's name.
      id = R.id.iv_lifetime_loading;
      LoadingView ivLifetimeLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLifetimeLoading == null) {
        break missingId;
      }

      id = R.id.iv_moth;
      ImageView ivMoth = ViewBindings.findChildViewById(rootView, id);
      if (ivMoth == null) {
        break missingId;
      }

      id = R.id.iv_moth_loading;
      LoadingView ivMothLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivMothLoading == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_lifetime_original_price;
      TextView tvLifetimeOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLifetimeOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_lifetime_preferential_price;
      TextView tvLifetimePreferentialPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLifetimePreferentialPrice == null) {
        break missingId;
      }

      id = R.id.tv_moth_original_price;
      TextView tvMothOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMothOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_moth_preferential_price;
      TextView tvMothPreferentialPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMothPreferentialPrice == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tv_terms_of_use;
      TextView tvTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfUse == null) {
        break missingId;
      }

      // Required like every other view here, so a layout without tv_test_pay makes bind throw
      // rather than leave the field null.
      id = R.id.tv_test_pay;
      TextView tvTestPay = ViewBindings.findChildViewById(rootView, id);
      if (tvTestPay == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_lifetime;
      TextView tvTitleLifetime = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLifetime == null) {
        break missingId;
      }

      id = R.id.tv_title_moth;
      TextView tvTitleMoth = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMoth == null) {
        break missingId;
      }

      id = R.id.view_lifetime_loading_bg;
      View viewLifetimeLoadingBg = ViewBindings.findChildViewById(rootView, id);
      if (viewLifetimeLoadingBg == null) {
        break missingId;
      }

      id = R.id.view_lifetime_title_bg;
      View viewLifetimeTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (viewLifetimeTitleBg == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_moth_loading_bg;
      View viewMothLoadingBg = ViewBindings.findChildViewById(rootView, id);
      if (viewMothLoadingBg == null) {
        break missingId;
      }

      // This is the last required check. For example, if only view_moth_title_bg were missing,
      // every earlier lookup would succeed and the error would name view_moth_title_bg.
      id = R.id.view_moth_title_bg;
      View viewMothTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (viewMothTitleBg == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups returned a view. The arguments must follow the
      // constructor's parameter order; two swapped views of the same type would still compile and
      // bind to the wrong fields.
      return new FragmentSettingPayBinding((ConstraintLayout) rootView, clLifetime, clMoth,
          groupLifetimeLoading, groupMothLoading, ivCheck1, ivCheck2, ivLifetime, ivLifetimeLoading,
          ivMoth, ivMothLoading, tvContent1, tvContent2, tvLifetimeOriginalPrice,
          tvLifetimePreferentialPrice, tvMothOriginalPrice, tvMothPreferentialPrice, tvPolicy,
          tvRestore, tvTermsOfUse, tvTestPay, tvTitle, tvTitleLifetime, tvTitleMoth,
          viewLifetimeLoadingBg, viewLifetimeTitleBg, viewLine1, viewLine2, viewMothLoadingBg,
          viewMothTitleBg);
    }
    // Only reached through a break, so id holds the first missing view. Its resource name, for
    // example com.dalsaria.receiver:id/tv_policy, goes into the message, while the exception type
    // stays NullPointerException for callers that catch it.
    String missingId = rootView.getResources().getResourceName(id);
    // concat adds the resource name after the fixed prefix, so the message reads the prefix
    // followed by the full package-qualified id name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

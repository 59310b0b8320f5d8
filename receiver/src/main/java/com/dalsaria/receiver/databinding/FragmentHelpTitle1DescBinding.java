/*
 * Binds the fragment_help_title1_desc layout. bind looks up two RecyclerViews and two TextViews
 * under the root, in order, and builds the binding only if all four exist; otherwise it throws,
 * naming the first missing ID. The inflate overloads create the root view and hand it to bind.
 */
package com.dalsaria.receiver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaria.receiver.R;

public final class FragmentHelpTitle1DescBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcvList1;

  @NonNull
  public final RecyclerView rcvList2;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  private FragmentHelpTitle1DescBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcvList1, @NonNull RecyclerView rcvList2, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.rcvList1 = rcvList1;
    this.rcvList2 = rcvList2;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpTitle1DescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpTitle1DescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, but attaching is left to the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_help_title1_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpTitle1DescBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // id tracks the current lookup. Example: if rcvList1 is found but rcvList2 is missing, the
    // break leaves id as R.id.rcvList2, and tvTitle1 and tvTitle2 are never looked up.
    missingId: {
      id = R.id.rcvList1;
      RecyclerView rcvList1 = ViewBindings.findChildViewById(rootView, id);
      if (rcvList1 == null) {
        break missingId;
      }

      id = R.id.rcvList2;
      RecyclerView rcvList2 = ViewBindings.findChildViewById(rootView, id);
      if (rcvList2 == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // Runs only after all four views were found; the root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new FragmentHelpTitle1DescBinding((ConstraintLayout) rootView, rcvList1, rcvList2,
          tvTitle1, tvTitle2);
    }
    // Converts the ID left in id into its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

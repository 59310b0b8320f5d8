/*
 * Binds the fragment_help_title2_desc layout, whose only required child is one RecyclerView.
 * inflate creates the root and passes it to bind, which returns a binding when that view is
 * present and otherwise throws with the missing ID's name.
 */
package com.dalsaria.receiver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaria.receiver.R;

public final class FragmentHelpTitle2DescBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcvList1;

  private FragmentHelpTitle2DescBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcvList1) {
    this.rootView = rootView;
    this.rcvList1 = rcvList1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpTitle2DescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpTitle2DescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root is added to parent only by the addView below; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_help_title2_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpTitle2DescBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // With a single lookup, any break here means rcvList1 was missing, so id is always
    // R.id.rcvList1 when the exception is built.
    missingId: {
      id = R.id.rcvList1;
      RecyclerView rcvList1 = ViewBindings.findChildViewById(rootView, id);
      if (rcvList1 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise the cast throws ClassCastException even
      // though rcvList1 was found.
      return new FragmentHelpTitle2DescBinding((ConstraintLayout) rootView, rcvList1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

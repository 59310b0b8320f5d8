/*
 * Binds the first frame rate settings layout to a list and two texts. Both inflate overloads end
 * in bind, which resolves all three views in order and throws on the first one missing. No field
 * of the returned instance is ever null.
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

public final class FragmentSettingVideoFrameRate1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcvList;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvTitle;

  private FragmentSettingVideoFrameRate1Binding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcvList, @NonNull TextView tvDescribe, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rcvList = rcvList;
    this.tvDescribe = tvDescribe;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingVideoFrameRate1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingVideoFrameRate1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; attaching, if requested, is done by addView, so a caller
    // passing true must pass a parent.
    View root = inflater.inflate(R.layout.fragment_setting_video_frame_rate_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingVideoFrameRate1Binding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.rcv_list;
      // RecyclerView is checked first, so if the list and both texts are all missing, only
      // rcv_list is reported.
      RecyclerView rcvList = ViewBindings.findChildViewById(rootView, id);
      if (rcvList == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException at this point.
      return new FragmentSettingVideoFrameRate1Binding((ConstraintLayout) rootView, rcvList,
          tvDescribe, tvTitle);
    }
    // id still holds the value set just before the failed lookup, which is the first missing view
    // in order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

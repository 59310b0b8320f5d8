/*
 * Binds the frame rate settings layout to typed fields for a 30 and a 60 option, each with a
 * container, a checkbox view, a name, a hint and a divider line, plus a title and a description.
 * Both inflate overloads end in bind, which requires every view except the 60 divider line and
 * throws on the first required view that is absent. That one optional field may be null, so
 * callers must check it before use.
 */
package com.dalsaria.receiver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaria.receiver.R;

public final class FragmentSettingVideoFrameRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFps30;

  @NonNull
  public final ConstraintLayout clFps60;

  /**
   * Typed as plain View, so bind accepts any view class under this id. A caller wanting a checked
   * state must cast it or track that state elsewhere.
   */
  @NonNull
  public final View fps30Checkbox;

  @NonNull
  public final View fps60Checkbox;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvFps30Hint;

  @NonNull
  public final TextView tvFps30Name;

  @NonNull
  public final TextView tvFps60Hint;

  @NonNull
  public final TextView tvFps60Name;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLineFps30;

  /**
   * Nullable because bind looks it up without a check. When no view with this id is present, the
   * instance is still built and this field holds null.
   */
  @Nullable
  public final View viewLineFps60;

  private FragmentSettingVideoFrameRateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFps30, @NonNull ConstraintLayout clFps60,
      @NonNull View fps30Checkbox, @NonNull View fps60Checkbox, @NonNull TextView tvDescribe,
      @NonNull TextView tvFps30Hint, @NonNull TextView tvFps30Name, @NonNull TextView tvFps60Hint,
      @NonNull TextView tvFps60Name, @NonNull TextView tvTitle, @NonNull View viewLineFps30,
      @Nullable View viewLineFps60) {
    this.rootView = rootView;
    this.clFps30 = clFps30;
    this.clFps60 = clFps60;
    this.fps30Checkbox = fps30Checkbox;
    this.fps60Checkbox = fps60Checkbox;
    this.tvDescribe = tvDescribe;
    this.tvFps30Hint = tvFps30Hint;
    this.tvFps30Name = tvFps30Name;
    this.tvFps60Hint = tvFps60Hint;
    this.tvFps60Name = tvFps60Name;
    this.tvTitle = tvTitle;
    this.viewLineFps30 = viewLineFps30;
    this.viewLineFps60 = viewLineFps60;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingVideoFrameRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingVideoFrameRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; a caller passing true for attachToParent must also
    // pass a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_setting_video_frame_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingVideoFrameRateBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.cl_fps30;
      ConstraintLayout clFps30 = ViewBindings.findChildViewById(rootView, id);
      if (clFps30 == null) {
        break missingId;
      }

      id = R.id.cl_fps60;
      ConstraintLayout clFps60 = ViewBindings.findChildViewById(rootView, id);
      if (clFps60 == null) {
        break missingId;
      }

      id = R.id.fps30_checkbox;
      View fps30Checkbox = ViewBindings.findChildViewById(rootView, id);
      if (fps30Checkbox == null) {
        break missingId;
      }

      id = R.id.fps60_checkbox;
      View fps60Checkbox = ViewBindings.findChildViewById(rootView, id);
      if (fps60Checkbox == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_fps30_hint;
      TextView tvFps30Hint = ViewBindings.findChildViewById(rootView, id);
      if (tvFps30Hint == null) {
        break missingId;
      }

      id = R.id.tv_fps30_name;
      TextView tvFps30Name = ViewBindings.findChildViewById(rootView, id);
      if (tvFps30Name == null) {
        break missingId;
      }

      id = R.id.tv_fps60_hint;
      TextView tvFps60Hint = ViewBindings.findChildViewById(rootView, id);
      if (tvFps60Hint == null) {
        break missingId;
      }

      id = R.id.tv_fps60_name;
      TextView tvFps60Name = ViewBindings.findChildViewById(rootView, id);
      if (tvFps60Name == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is the last required lookup. If it fails, the error names view_line_fps30, and
      // view_line_fps60 is never searched for.
      id = R.id.view_line_fps30;
      View viewLineFps30 = ViewBindings.findChildViewById(rootView, id);
      if (viewLineFps30 == null) {
        break missingId;
      }

      // id is not updated here and there is no break, so an absent view_line_fps60 cannot end in
      // the throw. id keeps the view_line_fps30 value, and the null is passed on to the
      // constructor.
      View viewLineFps60 = ViewBindings.findChildViewById(rootView, R.id.view_line_fps60);

      // The cast requires the layout's root to be a ConstraintLayout. viewLineFps60 is passed as
      // whatever the lookup returned, null included.
      return new FragmentSettingVideoFrameRateBinding((ConstraintLayout) rootView, clFps30, clFps60,
          fps30Checkbox, fps60Checkbox, tvDescribe, tvFps30Hint, tvFps30Name, tvFps60Hint,
          tvFps60Name, tvTitle, viewLineFps30, viewLineFps60);
    }
    // Only the required lookups break out to this point, so the named id is always one of the
    // eleven checked views and never view_line_fps60.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

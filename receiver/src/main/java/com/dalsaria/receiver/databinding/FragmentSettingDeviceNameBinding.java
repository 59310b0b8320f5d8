/*
 * Binds the device name settings layout to typed fields for its four required descendant views.
 * Both inflate overloads end in bind, so every route builds the instance only after all four
 * lookups have succeeded. The fields are final and are never null once construction returns.
 */
package com.dalsaria.receiver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaria.receiver.R;

public final class FragmentSettingDeviceNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clView;

  @NonNull
  public final EditText etDeviceName;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView tvDeviceName;

  private FragmentSettingDeviceNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clView, @NonNull EditText etDeviceName,
      @NonNull ScrollView scrollview, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.clView = clView;
    this.etDeviceName = etDeviceName;
    this.scrollview = scrollview;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingDeviceNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingDeviceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that its layout params apply to the root, but the root is never
    // attached here; addView does that below, so passing true also requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_setting_device_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingDeviceNameBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.cl_view;
      ConstraintLayout clView = ViewBindings.findChildViewById(rootView, id);
      if (clView == null) {
        break missingId;
      }

      id = R.id.et_device_name;
      EditText etDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (etDeviceName == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, even when all four lookups
      // succeeded.
      return new FragmentSettingDeviceNameBinding((ConstraintLayout) rootView, clView, etDeviceName,
          scrollview, tvDeviceName);
    }
    // Only a break reaches this point, so id names the first missing view in lookup order. For
    // example, if et_device_name and tv_device_name are both absent, only et_device_name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

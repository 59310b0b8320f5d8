/*
 * Binds the activity_main layout to typed fields, so callers can reach its views without repeated
 * lookups. Either inflate overload builds the view tree and passes its root to bind. bind looks up
 * each view by ID in a fixed order and hands them all to the private constructor. Every field
 * except clWifiHint must be present, and the first absent one ends binding with an exception that
 * names its ID. The resulting object only holds references: it keeps no other state and never
 * changes the views.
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

import com.airbnb.lottie.LottieAnimationView;
import com.dalsaria.receiver.R;

/**
 * Immutable holder: every field is final and is set once by the constructor, and only bind calls
 * the constructor.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts it to ConstraintLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ConstraintLayout clDebugView;

  @NonNull
  public final ConstraintLayout clHelp;

  @NonNull
  public final ConstraintLayout clRestart;

  @NonNull
  public final ConstraintLayout clSetting;

  @NonNull
  public final ConstraintLayout clWifi;

  /**
   * The only field that may be null. bind stores whatever the lookup returns without checking it,
   * so callers must test this field before using it.
   */
  @Nullable
  public final ConstraintLayout clWifiHint;

  @NonNull
  public final ImageView ivAirplay;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivRestart;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final ConstraintLayout layoutRestart;

  @NonNull
  public final LottieAnimationView restartAnimationView;

  @NonNull
  public final TextView tvAirplayHint;

  @NonNull
  public final TextView tvConnectionTip;

  @NonNull
  public final TextView tvDebugClearEvents;

  @NonNull
  public final TextView tvDebugClose;

  @NonNull
  public final TextView tvDebugEvents;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvRestartTips;

  @NonNull
  public final TextView tvWifi1;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ConstraintLayout clDebugView,
      @NonNull ConstraintLayout clHelp, @NonNull ConstraintLayout clRestart,
      @NonNull ConstraintLayout clSetting, @NonNull ConstraintLayout clWifi,
      @Nullable ConstraintLayout clWifiHint, @NonNull ImageView ivAirplay,
      @NonNull ImageView ivHelp, @NonNull ImageView ivRestart, @NonNull ImageView ivSetting,
      @NonNull ImageView ivWifi, @NonNull ConstraintLayout layoutRestart,
      @NonNull LottieAnimationView restartAnimationView, @NonNull TextView tvAirplayHint,
      @NonNull TextView tvConnectionTip, @NonNull TextView tvDebugClearEvents,
      @NonNull TextView tvDebugClose, @NonNull TextView tvDebugEvents,
      @NonNull TextView tvDeviceName, @NonNull TextView tvRestartTips, @NonNull TextView tvWifi1) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.clDebugView = clDebugView;
    this.clHelp = clHelp;
    this.clRestart = clRestart;
    this.clSetting = clSetting;
    this.clWifi = clWifi;
    this.clWifiHint = clWifiHint;
    this.ivAirplay = ivAirplay;
    this.ivHelp = ivHelp;
    this.ivRestart = ivRestart;
    this.ivSetting = ivSetting;
    this.ivWifi = ivWifi;
    this.layoutRestart = layoutRestart;
    this.restartAnimationView = restartAnimationView;
    this.tvAirplayHint = tvAirplayHint;
    this.tvConnectionTip = tvConnectionTip;
    this.tvDebugClearEvents = tvDebugClearEvents;
    this.tvDebugClose = tvDebugClose;
    this.tvDebugEvents = tvDebugEvents;
    this.tvDeviceName = tvDeviceName;
    this.tvRestartTips = tvRestartTips;
    this.tvWifi1 = tvWifi1;
  }

  /**
   * Returns the same object passed to bind, typed as ConstraintLayout; this is the view a caller
   * displays or adds to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * For callers with no container: with no parent, the root gets no parent-generated layout params
   * and stays detached.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true. When
    // LayoutInflater attaches, it returns the parent rather than the new root, and bind needs the
    // layout's own root. Passing parent still lets the inflater build layout params suited to it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true attachToParent requires a non-null parent, because the root is then added to it by
    // hand.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated activity_main tree. Each lookup goes through
   * ViewBindings.findChildViewById, which returns null instead of throwing, and each required
   * result is checked immediately.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: any break jumps past the return straight to the throw below. id still holds
    // the ID of the lookup that failed, so one error path serves every view.
    missingId: {
      // Lookup order decides which ID is reported. For example, if both animationView and iv_help
      // are missing, the exception names animationView, because it is checked first.
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.cl_debug_view;
      ConstraintLayout clDebugView = ViewBindings.findChildViewById(rootView, id);
      if (clDebugView == null) {
        break missingId;
      }

      id = R.id.cl_help;
      ConstraintLayout clHelp = ViewBindings.findChildViewById(rootView, id);
      if (clHelp == null) {
        break missingId;
      }

      id = R.id.cl_restart;
      ConstraintLayout clRestart = ViewBindings.findChildViewById(rootView, id);
      if (clRestart == null) {
        break missingId;
      }

      id = R.id.cl_setting;
      ConstraintLayout clSetting = ViewBindings.findChildViewById(rootView, id);
      if (clSetting == null) {
        break missingId;
      }

      id = R.id.cl_wifi;
      ConstraintLayout clWifi = ViewBindings.findChildViewById(rootView, id);
      if (clWifi == null) {
        break missingId;
      }

      id = R.id.cl_wifi_hint;
      // Optional view with no null check, so a tree without cl_wifi_hint still binds. id is
      // overwritten on the next line, so this ID never appears in the error message.
      ConstraintLayout clWifiHint = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivAirplay;
      ImageView ivAirplay = ViewBindings.findChildViewById(rootView, id);
      if (ivAirplay == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_restart;
      ImageView ivRestart = ViewBindings.findChildViewById(rootView, id);
      if (ivRestart == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_wifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.layout_restart;
      ConstraintLayout layoutRestart = ViewBindings.findChildViewById(rootView, id);
      if (layoutRestart == null) {
        break missingId;
      }

      id = R.id.restartAnimationView;
      LottieAnimationView restartAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (restartAnimationView == null) {
        break missingId;
      }

      id = R.id.tvAirplayHint;
      TextView tvAirplayHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAirplayHint == null) {
        break missingId;
      }

      id = R.id.tv_connection_tip;
      TextView tvConnectionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionTip == null) {
        break missingId;
      }

      id = R.id.tv_debug_clear_events;
      TextView tvDebugClearEvents = ViewBindings.findChildViewById(rootView, id);
      if (tvDebugClearEvents == null) {
        break missingId;
      }

      id = R.id.tv_debug_close;
      TextView tvDebugClose = ViewBindings.findChildViewById(rootView, id);
      if (tvDebugClose == null) {
        break missingId;
      }

      id = R.id.tv_debug_events;
      TextView tvDebugEvents = ViewBindings.findChildViewById(rootView, id);
      if (tvDebugEvents == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvRestartTips;
      TextView tvRestartTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRestartTips == null) {
        break missingId;
      }

      id = R.id.tvWifi1;
      TextView tvWifi1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWifi1 == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded. The cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, animationView, clDebugView,
          clHelp, clRestart, clSetting, clWifi, clWifiHint, ivAirplay, ivHelp, ivRestart,
          ivSetting, ivWifi, layoutRestart, restartAnimationView, tvAirplayHint, tvConnectionTip,
          tvDebugClearEvents, tvDebugClose, tvDebugEvents, tvDeviceName, tvRestartTips, tvWifi1);
    }
    // getResourceName turns the numeric ID back into a name of the form package:id/entry. For
    // example, it gives com.dalsaria.receiver:id/iv_help when iv_help was the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a mismatch between this class and the layout fail at bind time, rather
    // than later when a null field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

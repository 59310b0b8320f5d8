/*
 * Shows two fixed frame-rate rows, 30 and 60 FPS, and keeps their highlight in step with the
 * stored "video_frame_rate" preference. initView stores the binding and builds the rows. A click
 * on either row moves the selected state and bold text to that row, passes the rate to
 * AirPlayConnect and logs a "change_frame" analytics event. Focus changes record the last affected
 * row so that a D-pad center press in onKey can click it, while D-pad left hands control back to
 * the menu through the listener set with setOnKeyReturnToMenuListener.
 */
package com.dalsaria.receiver.ui.fragment;

import format.TextFormatter;

import listener.OnKeyReturnToMenuListener;

import analytics.AnalyticsUtil;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.receiver.App;
import com.dalsaria.receiver.airplay.AirPlayConnect;
import com.dalsaria.receiver.databinding.FragmentSettingVideoFrameRateBinding;
import com.smart.framework.base.BaseBindingFragment;
import com.smart.framework.utils.LogUtil;
import com.smart.framework.utils.PreferenceUtil;

public class SettingVideoFrameRateFragment extends BaseBindingFragment<FragmentSettingVideoFrameRateBinding>
        implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

    private static final String TAG = "SettingVideoFrameRateFragment";
    /**
     * Null until initView runs, which is why setFocusCurrentSelected checks it before use.
     */
    private FragmentSettingVideoFrameRateBinding binding = null;
    /**
     * The row whose focus changed last; onKey reads it to decide which row a center press clicks.
     */
    private View currentFocusView;
    private OnKeyReturnToMenuListener onKeyReturnToMenuListener;

    public SettingVideoFrameRateFragment() {
    }

    @Override
    public void initView(FragmentSettingVideoFrameRateBinding binding) {
        super.initView(binding);
        LogUtil.d(TAG, "initView");
        this.binding = binding;

        initUi();
    }

    private void initUi() {
        binding.tvFps30Name.setText("30FPS");
        binding.tvFps60Name.setText("60FPS");

        // 获取当前FPS并设置选中状态
        int fps = PreferenceUtil.readInt(App.instance.context, "video_frame_rate", 30);
        // A stored 30, or the default 30 when nothing is stored, marks the first row; any value
        // other than 30 or 60 leaves both rows in their layout's initial state.
        if (fps == 30) {
            binding.tvFps30Name.setSelected(true);
            binding.fps30Checkbox.setSelected(true);
            binding.tvFps60Name.setSelected(false);
            binding.fps60Checkbox.setSelected(false);
            // A null family makes setTypeface pick the default font in the given style, so only
            // the chosen row reads bold.
            binding.tvFps30Name.setTypeface(null, Typeface.BOLD);
            binding.tvFps60Name.setTypeface(null, Typeface.NORMAL);
        } else if (fps == 60) {
            binding.tvFps30Name.setSelected(false);
            binding.fps30Checkbox.setSelected(false);
            binding.tvFps60Name.setSelected(true);
            binding.fps60Checkbox.setSelected(true);
            binding.tvFps60Name.setTypeface(null, Typeface.BOLD);
            binding.tvFps30Name.setTypeface(null, Typeface.NORMAL);
        }

        // 设置点击事件和焦点监听
        binding.clFps30.setOnClickListener(this);
        binding.clFps60.setOnClickListener(this);
        binding.clFps30.setOnFocusChangeListener(this);
        binding.clFps60.setOnFocusChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each branch selects the label and checkbox of one row and clears the other row, so after
        // any click exactly one row shows as chosen.
        if (view.equals(binding.clFps30)) {
            binding.tvFps30Name.setSelected(true);
            binding.fps30Checkbox.setSelected(true);
            binding.tvFps60Name.setSelected(false);
            binding.fps60Checkbox.setSelected(false);
            binding.tvFps30Name.setTypeface(null, Typeface.BOLD);
            binding.tvFps60Name.setTypeface(null, Typeface.NORMAL);
            AirPlayConnect.getInstance().setVideoFrameRate(30);
            // 上报帧率切换事件（1 对应 30FPS，2 对应 60FPS）
            Bundle bundle = new Bundle();
            bundle.putString("option_frame",String.valueOf(TextFormatter.format(1)));
            AnalyticsUtil.logEvent("change_frame",bundle);
        } else if (view.equals(binding.clFps60)) {
            AirPlayConnect.getInstance().setVideoFrameRate(60);
            binding.tvFps30Name.setSelected(false);
            binding.fps30Checkbox.setSelected(false);
            binding.tvFps60Name.setSelected(true);
            binding.fps60Checkbox.setSelected(true);
            binding.tvFps60Name.setTypeface(null, Typeface.BOLD);
            binding.tvFps30Name.setTypeface(null, Typeface.NORMAL);

            Bundle bundle = new Bundle();
            // Both branches use the same event name and "option_frame" key, so the two reports
            // differ only in this code.
            bundle.putString("option_frame",String.valueOf(TextFormatter.format(2)));
            AnalyticsUtil.logEvent("change_frame",bundle);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Runs on both gaining and losing focus, so currentFocusView holds whichever row's focus
        // changed most recently.
        if (view.equals(binding.clFps30)) {
            currentFocusView = binding.clFps30;
        } else if (view.equals(binding.clFps60)) {
            currentFocusView = binding.clFps60;
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        LogUtil.d(TAG, "keyCode:" + keyCode);
        // A center press reuses onClick through performClick, which brings its selection, rate
        // change and logging, and then falls through to return false.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            LogUtil.d(TAG, "onClick");
            if (currentFocusView.equals(binding.clFps30)) {
                binding.clFps30.performClick();
            } else if (currentFocusView.equals(binding.clFps60)) {
                binding.clFps60.performClick();
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // Right moves focus to the 30FPS row but still returns false, so the event is not
            // marked as consumed.
            binding.clFps30.requestFocus();
        } else if (onKeyReturnToMenuListener != null && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Left returns whatever the listener returns, so the host decides whether the key is
            // consumed.
            return onKeyReturnToMenuListener.onKeyReturnToMenu();
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(TAG, "onResume");
    }

    public void setFocusCurrentSelected() {
        // Focuses the row that matches the stored rate; a stored value other than 30 or 60 moves
        // no focus.
        int fps = PreferenceUtil.readInt(App.instance.context, "video_frame_rate", 30);
        if (fps == 30) {
            LogUtil.d(TAG, "binding:" + binding);
            if (binding != null)
                binding.clFps30.requestFocus();
        } else if (fps == 60) {
            if (binding != null)
                binding.clFps60.requestFocus();
        }
    }

    public void setOnKeyReturnToMenuListener(OnKeyReturnToMenuListener onKeyReturnToMenuListener) {
        this.onKeyReturnToMenuListener = onKeyReturnToMenuListener;
    }
}

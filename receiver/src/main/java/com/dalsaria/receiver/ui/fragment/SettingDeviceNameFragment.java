/*
 * Lets the user view and rename the device from a settings screen. initView loads the stored name
 * into the edit field, and the IME done action passes any changed name to AirPlayConnect's
 * setCurrentDeviceName. DeviceModeUtil.isTvMode picks one of two input setups. In touch mode the
 * field becomes focusable only after a tap, and a keyboard layout listener is attached to the
 * activity's root view. In TV mode the field is focusable at once, and done also calls the
 * return-to-menu listener. currentDeviceName holds the last loaded or saved name, and the layout
 * listener added in initView is removed in onDestroyView.
 */
package com.dalsaria.receiver.ui.fragment;

import listener.OnKeyReturnToMenuListener;

import util.DeviceModeUtil;
import util.KeyboardLayoutListener;
import util.LayoutHolder;

import util.WindowUtil;

import android.app.Activity;
import android.app.Service;
import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;


import com.dalsaria.receiver.airplay.AirPlayConnect;
import com.dalsaria.receiver.databinding.FragmentSettingDeviceNameBinding;
import com.smart.framework.base.BaseBindingFragment;
import com.smart.framework.utils.LogUtil;
import com.smart.framework.utils.PreferenceUtil;

public class SettingDeviceNameFragment extends BaseBindingFragment<FragmentSettingDeviceNameBinding> {

    private static final String TAG = "SettingDeviceNameFragment";

    private FragmentSettingDeviceNameBinding binding = null;
    /**
     * Called only in TV mode after a done action. It may stay null, which the call site checks.
     */
    private OnKeyReturnToMenuListener onKeyReturnToMenuListener;
    /**
     * Vertical offset given to clView while the field has focus in touch mode. It starts at 0, and
     * setViewHeight is the only method that writes it.
     */
    private int translationY;
    /**
     * Last name loaded from preferences or passed on by setDeviceName. setDeviceName compares the
     * field text with it so an unchanged name is not sent again.
     */
    private String currentDeviceName = "";
    /**
     * Holder and listener are kept together so onDestroyView can remove the same listener from the
     * same view it was added to. Both stay null in TV mode.
     */
    private LayoutHolder keyboardLayoutHolder;
    private KeyboardLayoutListener keyboardLayoutListener;

    public void setOnKeyReturnToMenuListener(final OnKeyReturnToMenuListener listener) {
        this.onKeyReturnToMenuListener = listener;
    }

    @Override
    public void initView(final FragmentSettingDeviceNameBinding binding) {
        super.initView(binding);
        LogUtil.d(TAG, "initView");
        // Stored because the helper methods below read the field through this reference instead of
        // taking it as a parameter.
        this.binding = binding;

        if (!DeviceModeUtil.isTvMode()) {
            // Touch mode: the field only becomes editable after a tap and the layout follows the soft keyboard.
            binding.etDeviceName.setFocusable(false);
            // A tap makes the field focusable, focuses it and opens the soft keyboard. The done
            // handler below reverses each of these steps.
            binding.etDeviceName.setOnClickListener(v -> {
                LogUtil.d(TAG, "onClick");
                binding.etDeviceName.setFocusableInTouchMode(true);
                binding.etDeviceName.setFocusable(true);
                binding.etDeviceName.requestFocus();
                showSoftInput();
            });
            // A focused field applies the stored translationY to clView, and losing focus puts
            // clView back at 0.
            binding.etDeviceName.setOnFocusChangeListener((v, hasFocus) -> {
                LogUtil.d(TAG, "onFocusChange hasFocus:" + hasFocus);
                if (hasFocus) {
                    binding.clView.setTranslationY(translationY);
                } else {
                    binding.clView.setTranslationY(0);
                }
            });
            // On done the name is saved, the keyboard is hidden, and the field is made
            // non-focusable again. Without that last step the next tap would focus the field
            // directly and skip the click listener that shows the keyboard.
            binding.etDeviceName.setOnEditorActionListener((v, actionId, event) -> {
                LogUtil.d(TAG, "onEditorAction actionId:" + actionId);
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    setDeviceName();
                    hideSoftInput();
                    binding.etDeviceName.clearFocus();
                    binding.etDeviceName.setFocusableInTouchMode(false);
                    binding.etDeviceName.setFocusable(false);
                    // Returning true consumes the action so the editor does not also run its
                    // default done handling.
                    return true;
                }
                return false;
            });

            // The layout listener watches the first child of the activity's content frame, which
            // is the activity's own root view and not this fragment's view.
            final Activity activity = getActivity();
            final LayoutHolder layoutHolder = new LayoutHolder();
            layoutHolder.enabled = true;
            FrameLayout content = activity.findViewById(android.R.id.content);
            layoutHolder.targetView = content.getChildAt(0);
            keyboardLayoutListener = new KeyboardLayoutListener(layoutHolder);
            keyboardLayoutHolder = layoutHolder;
            layoutHolder.targetView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
            // Cast to FrameLayout.LayoutParams because the target's parent is the content
            // FrameLayout looked up above.
            layoutHolder.layoutParams = (FrameLayout.LayoutParams) layoutHolder.targetView.getLayoutParams();
        } else {
            // For D-pad use the field can take focus right away. Forcing IME_ACTION_DONE makes the
            // keyboard's action key send the id that the handler below checks.
            binding.etDeviceName.setFocusable(true);
            binding.etDeviceName.setImeOptions(EditorInfo.IME_ACTION_DONE);
            binding.etDeviceName.setOnEditorActionListener((v, actionId, event) -> {
                LogUtil.d(TAG, "onEditorAction actionId:" + actionId);
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    setDeviceName();
                    hideSoftInput();
                    // Null when the host never set a listener, in which case done only saves and
                    // hides the keyboard.
                    if (onKeyReturnToMenuListener != null) {
                        onKeyReturnToMenuListener.onKeyReturnToMenu();
                    }
                    return true;
                }
                return false;
            });
        }

        // Posted so it runs after getCurrentDeviceName below has set the text. The cursor then
        // lands after the loaded name, not at position 0 of an empty field.
        binding.etDeviceName.post(() -> moveCursorToEnd(binding));
        getCurrentDeviceName();
    }

    private void getCurrentDeviceName() {
        // The text is set before currentDeviceName is assigned. Both come from the same value, so
        // a done with no edits is skipped by setDeviceName.
        final String deviceName = PreferenceUtil.readString(mContext, "device_name");
        binding.etDeviceName.setText(deviceName);
        currentDeviceName = deviceName;
    }

    private void showSoftInput() {
        // Goes through getActivity(), so this needs the fragment to be attached.
        final InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Service.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(binding.etDeviceName, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void hideSoftInput() {
        final InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Service.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // Hides the keyboard using the field's window token with no flags. The window is then
            // adjusted through WindowUtil when the activity is still present.
            inputMethodManager.hideSoftInputFromWindow(binding.etDeviceName.getWindowToken(), 0);
        }
        if (getActivity() != null) {
            WindowUtil.adjustWindow(getActivity().getWindow());
        }
    }

    // Moves the content up by the part of the name field hidden behind the soft keyboard.
    private void setViewHeight() {
        // Worked example with root height 1000, visible frame bottom 600, field top 800 and field
        // height 80. keyboardHeight is 400, above 150 (15% of 1000). targetViewBottom is 1000 -
        // 800 - 80 = 120, so translationY = -(400 - 120) = -280, moving the field's bottom from
        // 880 up to 600. A gap of 15% or less counts as no keyboard, which clears focus and resets
        // the offset.
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        final Rect rect = new Rect();
                        binding.getRoot().getWindowVisibleDisplayFrame(rect);
                        final int viewHeight = binding.getRoot().getHeight();
                        final int keyboardHeight = viewHeight - rect.bottom;
                        final int[] location = new int[2];
                        binding.etDeviceName.getLocationOnScreen(location);
                        final int targetViewBottom = viewHeight - location[1] - binding.etDeviceName.getHeight();
                        if (keyboardHeight > viewHeight * 0.15) {
                            translationY = -(keyboardHeight - targetViewBottom);
                            binding.clView.setTranslationY(translationY);
                        } else {
                            binding.etDeviceName.clearFocus();
                            binding.clView.setTranslationY(0);
                        }
                    }
                }
        );
    }

    private void setDeviceName() {
        LogUtil.d(TAG, "setDeviceName");
        // An unchanged name returns early, so AirPlayConnect is only called for a real change, and
        // currentDeviceName is updated only after that call.
        final String deviceName = binding.etDeviceName.getText().toString();
        if (currentDeviceName.equals(deviceName)) {
            return;
        }
        AirPlayConnect.getInstance().setCurrentDeviceName(deviceName);
        currentDeviceName = deviceName;
    }

    /**
     * Static, taking the binding as a parameter. setSelection(length) puts the cursor after the
     * last character, e.g. index 4 for "Room".
     */
    public static void moveCursorToEnd(final FragmentSettingDeviceNameBinding binding) {
        binding.etDeviceName.setSelection(binding.etDeviceName.length());
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(TAG, "onResume");
    }

    @Override
    public void onDestroyView() {
        // Both fields are null in TV mode or after an earlier destroy, so the null check covers
        // those cases. The listener is removed before super.onDestroyView.
        if (keyboardLayoutHolder != null && keyboardLayoutListener != null) {
            keyboardLayoutHolder.targetView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
        }
        keyboardLayoutHolder = null;
        keyboardLayoutListener = null;
        super.onDestroyView();
    }
}

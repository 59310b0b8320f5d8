/*
 * Shows a permission prompt whose confirm and cancel buttons call an optional listener and then
 * dismiss the dialog. initUi keeps the binding and wires the buttons, giving TV a D-pad focus
 * order and touch devices a selected highlight on confirm. Back press cannot cancel it, but a
 * touch outside can.
 */
package com.dalsaria.receiver.ui.dialog;

import listener.PermissionDialogListener;

import util.DeviceModeUtil;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsaria.receiver.App;
import com.dalsaria.receiver.R;
import com.dalsaria.receiver.databinding.DialogPermissionBinding;
import com.smart.framework.base.BaseBingingDialogFragment;

public class PermissionDialog extends BaseBingingDialogFragment<DialogPermissionBinding> {
    private DialogPermissionBinding binding = null;
    private Context mContext;
    private PermissionDialogListener onPermissionAllowClickListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before the base class builds the view, so getDialog() must already be non-null
        // here.
        getDialog().setCancelable(false);
        mContext = App.instance.context;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initUi(DialogPermissionBinding binding) {
        // Stored first because initView reads the field, not the parameter.
        this.binding = binding;
        initView();
    }

    /**
     * On TV, confirm's left neighbour is itself, so D-pad left stays on confirm.
     */
    private void initView() {
        if (DeviceModeUtil.isTv()) {
            binding.tvConfirm.requestFocus();
            binding.tvConfirm.setNextFocusLeftId(R.id.tvConfirm);
            // D-pad right from cancel lands on confirm, the only other button.
            binding.tvCancel.setNextFocusRightId(R.id.tvConfirm);
        } else {
            binding.tvConfirm.setSelected(true);
        }

        // The listener field is read at click time, so setting it after initUi still works.
        binding.tvConfirm.setOnClickListener(v -> confirmAction(v));
        binding.tvCancel.setOnClickListener(v -> {
            // Cancel opens the pay dialog through the listener.
            if (onPermissionAllowClickListener != null) {
                onPermissionAllowClickListener.onCancel();
            }
            dismiss();
        });
    }

    /**
     * Confirm opens the app's settings details page through the listener, then always
     * dismisses.
     */
    private void confirmAction(View v) {
        if (onPermissionAllowClickListener != null) {
            onPermissionAllowClickListener.onConfirm();
        }
        dismiss();
    }

    /**
     * Unlike PayDialog, a touch outside closes this dialog, and it calls neither onConfirm nor
     * onCancel.
     */
    @Override
    public boolean getCanceledOnTouchOutside() {
        return true;
    }

    /**
     * No listener set means both buttons only dismiss.
     */
    public void setOnClickListener(PermissionDialogListener listener) {
        this.onPermissionAllowClickListener = listener;
    }

}

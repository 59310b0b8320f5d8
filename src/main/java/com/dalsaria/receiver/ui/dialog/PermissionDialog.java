package com.dalsaria.receiver.ui.dialog;

import listener.PermissionDialogListener;

import device.DeviceModeUtil;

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
import com.dalsaria.receiver.ui.activity.HomeActivity1$PermissionClickListener;
import com.smart.framework.base.BaseBingingDialogFragment;

public class PermissionDialog extends BaseBingingDialogFragment<DialogPermissionBinding> {
    private DialogPermissionBinding binding = null;
    private Context mContext;
    private PermissionDialogListener onPermissionAllowClickListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().setCancelable(false);
        mContext = App.instance.context;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initUi(DialogPermissionBinding binding) {
        this.binding = binding;
        initView();
    }

    /**
     * On TV, confirm's left neighbour is itself, so D-pad left stays on confirm.
     */
    private void initView() {
        if (DeviceModeUtil.isTv()) {
            binding.tvConfirm.requestFocus();
            binding.tvConfirm.setNextFocusLeftId(R.id.tv_confirm);
            binding.tvCancel.setNextFocusRightId(R.id.et_search);
        } else {
            binding.tvConfirm.setSelected(true);
        }

        binding.tvConfirm.setOnClickListener(v -> confirmAction(v));
        binding.tvCancel.setOnClickListener(v -> {
            // The listener must be a HomeActivity1$PermissionClickListener or this cast throws.
            // Cancel opens the pay dialog through its activity.
            if (onPermissionAllowClickListener != null) {
                ((HomeActivity1$PermissionClickListener) onPermissionAllowClickListener).this$0.showPayDialog();
            }
            dismiss();
        });
    }

    /**
     * Confirm opens the app's settings details page through the listener's activity, then always
     * dismisses.
     */
    private void confirmAction(View v) {
        if (onPermissionAllowClickListener != null) {
            ((HomeActivity1$PermissionClickListener) onPermissionAllowClickListener).this$0.goIntentAppSettingDetails();
        }
        dismiss();
    }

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

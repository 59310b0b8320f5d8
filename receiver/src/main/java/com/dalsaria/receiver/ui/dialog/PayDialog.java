/*
 * Shows a two-button prompt that can't be cancelled; both base-class cancel hooks return false.
 * setTitle must be called before the view is built to replace the layout's title. Each button
 * first notifies the optional PayDialogListener, buy-now or later, and then dismisses the dialog.
 * On TV the buy-now button takes focus; on other devices it gets the selected look.
 */
package com.dalsaria.receiver.ui.dialog;

import listener.PayDialogListener;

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
import com.dalsaria.receiver.databinding.DialogOnProbationBinding;
import com.smart.framework.base.BaseBingingDialogFragment;

public class PayDialog extends BaseBingingDialogFragment<DialogOnProbationBinding> {
    private DialogOnProbationBinding binding = null;
    private Context mContext;
    private PayDialogListener onPayClickListener;
    private String title = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().setCancelable(false);
        mContext = App.instance.context;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initUi(DialogOnProbationBinding binding) {
        this.binding = binding;
        initView();
    }

    private void initView() {
        // An empty title, the default, keeps whatever text the layout provides.
        if (!title.isEmpty()) {
            binding.tvTitle.setText(title);
        }
        // Pressing right from buy-now moves to later. The focus request is repeated below on TV,
        // while other devices mark buy-now as the default through its selected state.
        binding.tvBuyNow.requestFocus();
        binding.tvBuyNow.setNextFocusRightId(R.id.tvLater);
        binding.tvBuyNow.setOnClickListener(v -> buyNowClicked(v));
        binding.tvLater.setOnClickListener(v -> laterClicked(v));
        if (DeviceModeUtil.isTv()) {
            binding.tvBuyNow.requestFocus();
        } else {
            binding.tvBuyNow.setSelected(true);
        }
    }

    private void laterClicked(View v) {
        // A null listener is allowed; the click then only closes the dialog.
        if (onPayClickListener != null)
            onPayClickListener.onLaterClick();
        dismiss();
    }

    private void buyNowClicked(View v) {
        if (onPayClickListener != null)
            onPayClickListener.onBuyNowClick();
        dismiss();
    }

    @Override
    public boolean getCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public boolean isCanceledBackKey() {
        return false;
    }

    public void setOnClickListener(PayDialogListener listener) {
        this.onPayClickListener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

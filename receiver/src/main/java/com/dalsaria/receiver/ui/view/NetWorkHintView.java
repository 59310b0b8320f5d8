/*
 * A network hint banner that inflates its layout into itself and starts hidden. The close control
 * is hidden when DeviceModeUtil.isDeviceMode() returns true and shown otherwise. A tap on the
 * close icon runs the caller's listener, hides the banner and sets the public dismissed flag.
 * hint() hides it without touching that flag.
 */
package com.dalsaria.receiver.ui.view;

import util.DeviceModeUtil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsaria.receiver.databinding.LayoutNetworkHintBinding;

public class NetWorkHintView extends FrameLayout {

    public static final int DEFAULT_STATE = 0;

    public boolean dismissed;
    public final LayoutNetworkHintBinding binding;

    public NetWorkHintView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        // Passing this with attachToParent true adds the inflated layout directly under this
        // FrameLayout.
        binding = LayoutNetworkHintBinding.inflate(LayoutInflater.from(context), this, true);
        setVisibility(View.GONE);
        if (DeviceModeUtil.isDeviceMode()) {
            binding.groupClose.setVisibility(GONE);
        } else {
            binding.groupClose.setVisibility(VISIBLE);
        }
    }

    /**
     * Hides the hint again after it has been shown for a while.
     */
    public void hint() {
        setVisibility(GONE);
    }

    /**
     * The listener goes on the close icon only, not on this frame. Even with a null listener,
     * tapping the icon still hides the banner and marks it dismissed.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener clickListener) {
        binding.ivClose.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
            setVisibility(GONE);
            dismissed = true;
        });
    }
}

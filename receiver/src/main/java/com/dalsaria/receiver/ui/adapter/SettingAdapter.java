/*
 * Binds settings menu rows and, in TV mode, forwards focus and key events to listeners the host
 * registers through the two setters. Each bind installs new listeners that capture that row's
 * position and item, so a recycled row reports its current data. The listeners read the adapter
 * fields only when an event fires, so a setter called after binding still takes effect. Either
 * listener may stay null.
 */
package com.dalsaria.receiver.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsaria.receiver.databinding.ItemAppSettingBinding;
import com.dalsaria.receiver.ui.fragment.AppSettingFragment1;
import com.smart.framework.base.BaseBindingQuickAdapter;
import com.smart.framework.utils.LogUtil;

import listener.ItemKeyListener;
import model.SettingItem;
import util.DeviceModeUtil;

/**
 * Settings menu rows with an icon and a title. In TV mode, focus is mirrored onto the container,
 * icon and title; otherwise only icon and title follow item.selected.
 */
public class SettingAdapter extends BaseBindingQuickAdapter<SettingItem, ItemAppSettingBinding> {
    private SettingAdapter.ItemFocusChangeListener onItemFocusChangeListener;
    private ItemKeyListener onItemKeyListener;
    public interface ItemFocusChangeListener {
        /**
         * Called for both gaining and losing focus, after the row's selected states are updated;
         * position is the index the row had at bind time.
         */
        void onItemFocusChange(View view, SettingItem item, int position, boolean hasFocus);
    }
    public void setOnItemFocusChangeListener(SettingAdapter.ItemFocusChangeListener listener) {
        onItemFocusChangeListener = listener;
    }

    public void setOnItemKeyListener(ItemKeyListener listener) {
        onItemKeyListener = listener;
    }
    @Override
    public void onBindViewHolder(@NonNull BaseBindingHolder baseBindingHolder, int i, @Nullable SettingItem item) {
        final ItemAppSettingBinding binding = (ItemAppSettingBinding) baseBindingHolder.getViewBinding();
        // titleRes is resolved through the row's own context, and iconRes is set as an image
        // resource id.
        binding.tvName.setText(binding.tvName.getContext().getResources().getString(item.titleRes));
        binding.ivIcon.setImageResource(item.iconRes);
        if(DeviceModeUtil.isTvMode()){
            binding.getRoot().setFocusable(true);
            binding.getRoot().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(final View view, final boolean hasFocus) {
                    // Selected state changes before the callback, so the listener already sees the
                    // row drawn as focused or unfocused.
                    binding.clContent.setSelected(hasFocus);
                    binding.ivIcon.setSelected(hasFocus);
                    binding.tvName.setSelected(hasFocus);
                    if (onItemFocusChangeListener != null) {
                        onItemFocusChangeListener.onItemFocusChange(view, item, i, hasFocus);
                    }
                }
            });
            // Without an item key listener the key is not consumed, so default focus navigation
            // handles it.
            binding.getRoot().setOnKeyListener((v, keyCode, event) -> {
                LogUtil.d("ddddd","keyCode:"+keyCode);
                if (onItemKeyListener != null) {
                    return onItemKeyListener.onKey(v, keyCode, event);
                }
                return false;
            });
        }else{
            // Touch mode sets no focus or key listener and leaves clContent's selected state
            // unchanged, unlike TV mode.
            binding.ivIcon.setSelected(item.selected);
            binding.tvName.setSelected(item.selected);
        }

    }

    @Override
    public ItemAppSettingBinding onCreateViewBinding(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return ItemAppSettingBinding.inflate(layoutInflater, viewGroup, false);
    }
}

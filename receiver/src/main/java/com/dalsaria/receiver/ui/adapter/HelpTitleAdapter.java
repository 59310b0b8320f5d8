/*
 * Binds help-topic title rows. In TV mode a row selects its topic when it gains focus, by calling
 * selectItem on the HelpActivity held by the registered focus listener, and it swallows DPAD
 * right. In touch mode the row's selected state follows the item's selected flag. Both modes bold
 * the selected title.
 */
package com.dalsaria.receiver.ui.adapter;

import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsaria.receiver.databinding.ItemHelpTitleBinding;
import com.dalsaria.receiver.ui.activity.HelpActivity;
import com.dalsaria.receiver.ui.activity.HelpActivityFocusListener;
import com.smart.framework.base.BaseBindingQuickAdapter;
import com.smart.framework.utils.LogUtil;

import model.HelpItem;
import util.DeviceModeUtil;

public class HelpTitleAdapter extends BaseBindingQuickAdapter<HelpItem, ItemHelpTitleBinding> {
    /**
     * Must be a HelpActivityFocusListener, because the focus callback casts it to reach its
     * activity; the interface itself declares no methods.
     */
    private ItemFocusChangeListener onItemFocusChangeListener;

    public interface ItemFocusChangeListener {
    }
    /**
     * Matches View.OnKeyListener, so it is set as a method reference. It returns true for DPAD
     * right on both down and up, which stops default focus movement to the right from a title row;
     * other keys get default handling.
     */
    public static boolean isDpadRight(View view, int keyCode, KeyEvent event) {
        return isRightKey(view, keyCode, event);
    }
    // Consumes DPAD right key presses
    private static boolean isRightKey(View view, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
    }
    public void setOnItemFocusChangeListener(ItemFocusChangeListener listener) {
        onItemFocusChangeListener = listener;
    }
    @Override
    public void onBindViewHolder(@NonNull BaseBindingHolder baseBindingHolder, int i, @Nullable HelpItem helpItem) {
        final ItemHelpTitleBinding binding = (ItemHelpTitleBinding) baseBindingHolder.getViewBinding();
        binding.tvName.setText(binding.tvName.getContext().getResources().getString(helpItem.textRes));
        if(DeviceModeUtil.isTvMode()) {
            binding.getRoot().setFocusable(true);
            binding.getRoot().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(final View view, final boolean hasFocus) {
                    // In TV mode, row selection mirrors focus.
                    binding.getRoot().setSelected(hasFocus);
                    if (onItemFocusChangeListener != null) {
                        HelpActivity activity = ((HelpActivityFocusListener) onItemFocusChangeListener).activity;
                        LogUtil.d(activity.TAG, "onFocusChange hasFocus:" + hasFocus);
                        LogUtil.d(activity.TAG, "onFocusChange item:" + helpItem);
                        // Only gaining focus selects a topic; losing focus does nothing further.
                        if (hasFocus) {
                            activity.selectItem(helpItem, i);
                        }
                    }
                }
            });
            binding.getRoot().setOnKeyListener(HelpTitleAdapter::isDpadRight);
        }else{
            binding.tvName.setSelected(helpItem.selected);
            binding.getRoot().setSelected(helpItem.selected);
        }
        // The typeface follows the item's flag in both modes, so the bold only moves when rows are
        // rebound.
        if(helpItem.selected){
            binding.tvName.setTypeface(null, Typeface.BOLD);
        }else{
            binding.tvName.setTypeface(null, Typeface.NORMAL);
        }

    }

    @Override
    public ItemHelpTitleBinding onCreateViewBinding(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return ItemHelpTitleBinding.inflate(layoutInflater, viewGroup, false);
    }




}

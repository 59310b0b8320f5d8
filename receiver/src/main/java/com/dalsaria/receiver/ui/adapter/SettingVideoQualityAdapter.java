/*
 * Binds video-quality rows: a name, a check box, bold text for the selected item and a hint shown
 * only for 2k and 4k. In TV mode the clContent area is focusable, focus changes are only logged
 * through dispatchFocusChange, and keys go to a FocusKeyListener. In touch mode taps go to a
 * ClickListener. Both helpers read this adapter's package-private listener fields when an event
 * arrives.
 */
package com.dalsaria.receiver.ui.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsaria.receiver.databinding.ItemSettingVideoQualityBinding;
import com.smart.framework.base.BaseBindingQuickAdapter;
import com.smart.framework.utils.LogUtil;

import listener.ItemKeyListener;
import model.VideoQualityItem;
import util.DeviceModeUtil;

public class SettingVideoQualityAdapter extends BaseBindingQuickAdapter<VideoQualityItem,ItemSettingVideoQualityBinding> {
    /**
     * Static bridge to the private onFocusChanged, which only logs, so no registered listener is
     * told of focus changes.
     */
    public static void dispatchFocusChange(SettingVideoQualityAdapter adapter, VideoQualityItem item, int i, View v, boolean hasFocus) {
        adapter.onFocusChanged(item, i, v, hasFocus);
    }
    private void onFocusChanged(VideoQualityItem item, int i, View v, boolean hasFocus) {
        LogUtil.d("SettingVideoQualityAdapter","setOnFocusChangeListener hasFocus:"+hasFocus);
    }
    private ItemFocusChangeListener onItemFocusChangeListener;
    public interface ItemFocusChangeListener {
    }
    public void setOnItemFocusChangeListener(ItemFocusChangeListener listener) {
    }
    /**
     * Package-private so that FocusKeyListener can read it directly.
     */
    ItemKeyListener onItemKeyListener;
    public void setOnItemKeyListener(ItemKeyListener listener) {
        onItemKeyListener = listener;
    }


     /**
      * Read directly by ClickListener and FocusKeyListener when a row is clicked.
      */
     ItemRootClickListener onItemClickRootListener;
    public void setOnItemRootClickListener(ItemRootClickListener listener) {
        onItemClickRootListener = listener;
    }
    public interface ItemRootClickListener {
        void onItemRootClick(View view, VideoQualityItem item, int position);
    }
    @Override
    public void onBindViewHolder(@NonNull BaseBindingHolder baseBindingHolder, int i, @Nullable VideoQualityItem item) {
        final ItemSettingVideoQualityBinding binding = (ItemSettingVideoQualityBinding) baseBindingHolder.getViewBinding();
        // Exact, case-sensitive match: "4k" shows the hint, while "4K" or "1080p" hides it. Both
        // branches set visibility, so a recycled row never keeps a stale hint.
        if ("2k".equals(item.text) || "4k".equals(item.text)) {

            binding.tvHint.setVisibility(View.VISIBLE);
        } else {
            binding.tvHint.setVisibility(View.GONE);
        }
        LogUtil.d("SettingVideoQualityAdapter","item.selected:"+item.selected+",position:"+i);
        binding.tvName.setText(item.text);
        binding.checkbox.setSelected(item.selected);
        binding.tvName.setSelected(item.selected);
        if (item.selected) {
            binding.tvName.setTypeface(null, Typeface.BOLD);
        } else {
            binding.tvName.setTypeface(null, Typeface.NORMAL);
        }
        // Each bind installs fresh listeners holding this row's item and position, replacing any
        // left on a recycled view.
        if(DeviceModeUtil.isTvMode()){
            binding.clContent.setFocusable(true);
            LogUtil.d("SettingVideoQualityAdapter","setOnFocusChangeListener ");
            binding.clContent.setOnFocusChangeListener((v, hasFocus) -> dispatchFocusChange(this, item, i, v, hasFocus));
            binding.clContent.setOnKeyListener(new FocusKeyListener(i,item,this));
        }else{
            binding.clContent.setOnClickListener(new ClickListener(i,item,this));
        }

    }

    @Override
    public ItemSettingVideoQualityBinding onCreateViewBinding(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return ItemSettingVideoQualityBinding
                .inflate(layoutInflater,viewGroup,false);
    }

}

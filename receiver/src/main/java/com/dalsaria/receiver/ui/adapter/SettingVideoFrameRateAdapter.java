/*
 * Binds frame-rate rows, each with a name and a check box, and routes their input to registered
 * listeners. In TV mode, focus changes go to the focus listener, the center key reports a click on
 * release, and every key is passed to the key listener. In touch mode a tap reports the click.
 * setFocusedItem stores a row index and rebinds all rows, so only the row at that index asks for
 * focus.
 */
package com.dalsaria.receiver.ui.adapter;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsaria.receiver.databinding.ItemSettingVideoQualityBinding;
import com.dalsaria.receiver.ui.fragment.SettingVideoFrameRateFragment1;
import com.smart.framework.base.BaseBindingQuickAdapter;
import com.smart.framework.utils.LogUtil;

import listener.ItemKeyListener;
import model.VideoFrameRateItem;
import util.DeviceModeUtil;

public class SettingVideoFrameRateAdapter extends BaseBindingQuickAdapter<VideoFrameRateItem, ItemSettingVideoQualityBinding> {
    /**
     * At -1 no bound position matches, so every bind clears focus.
     */
    private int focusedItem = -1; // 当前获得焦点的项索引
    // 设置获得焦点的项索引并更新Adapter
    public void setFocusedItem(int position) {
        focusedItem = position;
        notifyDataSetChanged(); // 通知数据发生改变，刷新UI
    }


    private ItemRootClickListener onItemClickRootListener;
    public interface ItemRootClickListener {
        void onItemRootClick(View view, VideoFrameRateItem item, int position);
    }
    private ItemFocusChangeListener onItemFocusChangeListener;
    public interface ItemFocusChangeListener {
        void onItemFocusChange(View view, VideoFrameRateItem item, int position, boolean hasFocus);
    }
    private ItemKeyListener onItemKeyListener;
    public void setOnItemFocusChangeListener(ItemFocusChangeListener listener) {
        onItemFocusChangeListener = listener;
    }

    public void setOnItemKeyListener(ItemKeyListener listener) {
        onItemKeyListener = listener;
    }

    public void setOnItemRootClickListener(ItemRootClickListener listener) {
        onItemClickRootListener = listener;
    }
    @Override
    public void onBindViewHolder(@NonNull BaseBindingHolder baseBindingHolder, int i, @Nullable VideoFrameRateItem item) {
       final ItemSettingVideoQualityBinding binding = (ItemSettingVideoQualityBinding) baseBindingHolder.getViewBinding();
       binding.tvName.setText(item.text);
       binding.checkbox.setSelected(item.selected);
        LogUtil.d("SettingVideoFrameRateFragment","focusedItem: "+focusedItem);
        LogUtil.d("SettingVideoFrameRateFragment","i: "+i);
        // This runs on every bind, so a row rebound at focusedItem asks for focus again.
        if (i == focusedItem) {
            binding.getRoot().requestFocus();
        } else {
            binding.getRoot().clearFocus();
        }
       if(DeviceModeUtil.isTvMode()){
           binding.getRoot().setOnFocusChangeListener((v, hasFocus) -> {
               LogUtil.d("SettingVideoFrameRateFragment","setOnFocusChangeListener hasFocus:"+hasFocus+",position:"+i);
               // Only the name's selected state follows focus; the check box keeps showing
               // item.selected.
               binding.tvName.setSelected(hasFocus);
               if (onItemFocusChangeListener != null) {
                   onItemFocusChangeListener.onItemFocusChange(v, item, i, hasFocus);
               }


           });
           binding.getRoot().setOnKeyListener(new View.OnKeyListener() {
               @Override
               public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
                   // Up and down get no special handling here and fall through to the key
                   // listener.
                   if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {


                   } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.getAction() == KeyEvent.ACTION_UP) {
                       // Reports the click on ACTION_UP, so one press gives one click, unlike the
                       // video-quality rows, which fire on ACTION_DOWN.
                       LogUtil.d("SettingVideoQualityAdapter","onClick");
                       if (onItemClickRootListener != null) {
                           onItemClickRootListener.onItemRootClick(v, item, i);
                       }
                   }
                   // The key listener sees every key, including a center release already reported
                   // as a click, and its result decides whether the event is consumed.
                   if (onItemKeyListener != null) {
                       return onItemKeyListener.onKey(v, keyCode, event);
                   }
                   return false;
               }
           });
       }else{
           binding.getRoot().setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(final View v) {
                   if (onItemClickRootListener != null) {
                       onItemClickRootListener.onItemRootClick(v, item, i);
                   }
               }
           });
       }
    }

    @Override
    public ItemSettingVideoQualityBinding onCreateViewBinding(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return ItemSettingVideoQualityBinding
                .inflate(layoutInflater,viewGroup,false);
    }
}

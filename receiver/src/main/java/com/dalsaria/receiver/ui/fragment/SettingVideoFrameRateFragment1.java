/*
 * Presents the 30 and 60 FPS choices as a RecyclerView list whose items carry a text, a numeric
 * rate as id and a selected flag. initView fills the parallel text and id lists, then builds the
 * items, marking the one equal to the stored "video_frame_rate" (default 30), then attaches the
 * adapter and its callbacks. A click selects the item, redraws only the two rows whose flag
 * changed and passes the rate to AirPlayConnect. D-pad left hands control back to the menu through
 * a listener the host sets.
 */
package com.dalsaria.receiver.ui.fragment;

import model.VideoFrameRateItem;

import listener.OnKeyReturnToMenuListener;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalsaria.receiver.App;
import com.dalsaria.receiver.airplay.AirPlayConnect;
import com.dalsaria.receiver.databinding.FragmentSettingVideoFrameRate1Binding;
import com.dalsaria.receiver.ui.adapter.SettingVideoFrameRateAdapter;
import com.smart.framework.base.BaseBindingFragment;
import com.smart.framework.utils.LogUtil;
import com.smart.framework.utils.PreferenceUtil;

import java.util.ArrayList;

import util.DeviceModeUtil;

public class SettingVideoFrameRateFragment1 extends BaseBindingFragment<FragmentSettingVideoFrameRate1Binding> {

    private static final String TAG = "SettingVideoFrameRateFragment";
    private FragmentSettingVideoFrameRate1Binding binding = null;
    private final SettingVideoFrameRateAdapter videoFrameRateAdapter = new SettingVideoFrameRateAdapter();

    /**
     * texts and ids are read by a shared index, so entry i of each describes the same item, and
     * ids must be at least as long as texts.
     */
    private ArrayList<String> texts = new ArrayList<>();
    private ArrayList<Integer> ids = new ArrayList<>();
    private ArrayList<VideoFrameRateItem> settingItems = new ArrayList<>();

    private OnKeyReturnToMenuListener onKeyReturnToMenuListener;

    /**
     * The item currently flagged as selected and its position; setAdapterData sets them and
     * selectItem moves them.
     */
    private VideoFrameRateItem currentSelectedItem;
    private int currentSelectedIndex = 0;

    public SettingVideoFrameRateFragment1() {
    }

    @Override
    public void initView(FragmentSettingVideoFrameRate1Binding binding) {
        super.initView(binding);
        this.binding = binding;

        // setData must run first because setAdapterData builds its items from texts and ids.
        setData();
        setAdapterData();

        initUi();

    }

    private void initUi() {
        binding.rcvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        binding.rcvList.setAdapter(videoFrameRateAdapter);
        videoFrameRateAdapter.setOnItemKeyListener((view, keyCode, event) -> {
            LogUtil.d(TAG, "setOnItemKeyListener keyCode:" + keyCode);
            LogUtil.d(TAG, "onKeyReturnToMenuListener:" + onKeyReturnToMenuListener);
            if (onKeyReturnToMenuListener != null && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                return onKeyReturnToMenuListener.onKeyReturnToMenu();
            }
            // Right asks the adapter to focus position 0 but returns false, leaving the event
            // unconsumed.
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                videoFrameRateAdapter.setFocusedItem(0);
            }
            return false;
        });

        videoFrameRateAdapter.setOnItemFocusChangeListener((view, focusedItem, position, hasFocus) ->
                LogUtil.d(TAG, "onFocusChange hasFocus:" + hasFocus + ",position:" + position));

        // The item is looked up from the adapter by position, and the selection is moved before
        // the rate is sent.
        videoFrameRateAdapter.setOnItemRootClickListener((view, clickedItem, position) -> {
            VideoFrameRateItem item = videoFrameRateAdapter.getItem(position);
            selectItem(item, position);
            AirPlayConnect.getInstance().setVideoFrameRate(item.id);
        });
    }

    private void setData() {
        // Clearing first keeps a repeated initView from appending duplicate entries.
        texts.clear();
        texts.add("30FPS");
        texts.add("60FPS");

        ids.clear();
        ids.add(30);
        ids.add(60);
    }

    private void setAdapterData() {
        int fps = PreferenceUtil.readInt(App.instance.context, "video_frame_rate", 30);

        settingItems.clear();
        for (int i = 0; i < texts.size(); i++) {
            VideoFrameRateItem settingItem = new VideoFrameRateItem();
            settingItem.text = texts.get(i);
            settingItem.id = ids.get(i);
            // 比较FPS值
            if (fps == settingItem.id) {
                // Example: a stored 60 matches at i = 1, so that item is flagged and index 1
                // becomes currentSelectedIndex.
                settingItem.selected = true;
                currentSelectedItem = settingItem;
                currentSelectedIndex = i;
            }
            settingItems.add(settingItem);
        }
        videoFrameRateAdapter.setItems(settingItems);
        // A full refresh is used here because every item object is newly built.
        videoFrameRateAdapter.notifyDataSetChanged();
    }

    private void selectItem(VideoFrameRateItem selectedItem, int selectedIndex) {
        if (selectedItem == null) {
            return;
        }

        // Clicking the item that is already selected returns here, so no row is redrawn.
        if (currentSelectedItem.equals(selectedItem)) {
            return;
        }

        // Example: with 30 selected at index 0, clicking 60 at index 1 flags and redraws row 1,
        // clears and redraws row 0, then tracks index 1.
        selectedItem.selected = true;
        videoFrameRateAdapter.notifyItemChanged(selectedIndex);

        currentSelectedItem.selected = false;
        // Writes the same, now cleared object back at its old index.
        settingItems.set(currentSelectedIndex, currentSelectedItem);
        videoFrameRateAdapter.notifyItemChanged(currentSelectedIndex);

        currentSelectedItem = selectedItem;
        currentSelectedIndex = selectedIndex;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(TAG, "onResume");
    }

    public void setOnKeyReturnToMenuListener(OnKeyReturnToMenuListener onKeyReturnToMenuListener) {
        this.onKeyReturnToMenuListener = onKeyReturnToMenuListener;
    }

    private void setFocus() {
        // Acts only on TV devices with at least one item; getChildAt(0) is the first row view
        // currently attached, which is null before layout.
        if (DeviceModeUtil.isTvDevice() && videoFrameRateAdapter.getItemCount() > 0) {
            View firstItem = binding.rcvList.getChildAt(0);
            if (firstItem != null) {
                firstItem.requestFocus();
            }
        }
    }

}

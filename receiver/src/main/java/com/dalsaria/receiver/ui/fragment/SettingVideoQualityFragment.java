/*
 * Lists four video-quality choices, 4k, 2k, 1920x1080 and 1280x720, in a RecyclerView and keeps
 * one marked as selected to match the stored "video_quality" preference (default "1920x1080").
 * initView fills the parallel text and id lists, builds the items and then attaches the adapter
 * and its callbacks. A click moves the selection, redraws only the two affected rows, sends the id
 * string to AirPlayConnect and logs a "change_resolution" event. D-pad left returns to the menu
 * through a listener set by the host, and setFocusCurrentSelected lets the host put focus on the
 * selected row.
 */
package com.dalsaria.receiver.ui.fragment;

import model.VideoQualityItem;

import listener.OnKeyReturnToMenuListener;

import analytics.AnalyticsUtil;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalsaria.receiver.App;
import com.dalsaria.receiver.airplay.AirPlayConnect;
import com.dalsaria.receiver.databinding.FragmentSettingVideoQualityBinding;
import com.dalsaria.receiver.ui.adapter.SettingVideoQualityAdapter;
import com.smart.framework.base.BaseBindingFragment;
import com.smart.framework.utils.LogUtil;
import com.smart.framework.utils.PreferenceUtil;

import java.util.ArrayList;

public class SettingVideoQualityFragment extends BaseBindingFragment<FragmentSettingVideoQualityBinding> {

    private static final String TAG = "SettingVideoQualityFragment";
    private FragmentSettingVideoQualityBinding binding = null;
    private final SettingVideoQualityAdapter videoQualityAdapter = new SettingVideoQualityAdapter();

    private ArrayList<String> texts = new ArrayList<>();
    /**
     * These ids are the strings sent to AirPlayConnect and compared with the stored preference;
     * they share indexes with texts.
     */
    private ArrayList<String> ids = new ArrayList<>();
    private ArrayList<VideoQualityItem> settingItems = new ArrayList<>();

    private OnKeyReturnToMenuListener onKeyReturnToMenuListener;

    private VideoQualityItem currentSelectedItem;
    private int currentSelectedIndex = 0;

    public SettingVideoQualityFragment() {
    }

    @Override
    public void initView(FragmentSettingVideoQualityBinding binding) {
        super.initView(binding);
        LogUtil.d(TAG, "initView");
        this.binding = binding;

        setData();
        // The items must exist before initUi binds the adapter to the list.
        setAdapterData();
        initUi();
    }

    private void initUi() {
        binding.rcvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        binding.rcvList.setAdapter(videoQualityAdapter);
        videoQualityAdapter.setOnItemKeyListener((view, keyCode, event) -> {
            LogUtil.d(TAG, "setOnItemKeyListener keyCode:" + keyCode);
            LogUtil.d(TAG, "onKeyReturnToMenuListener:" + onKeyReturnToMenuListener);
            // Only left is handled; every other key returns false and passes through.
            if (onKeyReturnToMenuListener != null && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                return onKeyReturnToMenuListener.onKeyReturnToMenu();
            }
            return false;
        });
        videoQualityAdapter.setOnItemRootClickListener((view, clickedItem, position) -> {
            VideoQualityItem item = videoQualityAdapter.getItem(position);
            selectItem(item, position);
            // AirPlayConnect receives the raw id, not the short label that is logged below.
            AirPlayConnect.getInstance().setVideoQuality(item.id);
            // 上报分辨率切换事件，1080p/720p 使用简称
            String resolution = item.id;
            Bundle bundle = new Bundle();
            // Example: the id "1280x720" is logged as "720p", while "4k" and "2k" match neither
            // branch and are logged unchanged.
            if (resolution.equals("1920x1080")) {
                resolution = "1080p";
            } else if (resolution.equals("1280x720")) {
                resolution = "720p";
            }
            bundle.putString("change_resolution", resolution);
            AnalyticsUtil.logEvent("change_resolution", bundle);
        });
    }

    private void setData() {
        texts.clear();
        texts.add("4k");
        texts.add("2k");
        texts.add("1920x1080");
        texts.add("1280x720");

        ids.clear();
        ids.add("4k");
        ids.add("2k");
        ids.add("1920x1080");
        ids.add("1280x720");
    }

    private void setAdapterData() {
        LogUtil.d(TAG, "setAdapterData");
        // Example: a stored "1280x720" matches at i = 3, making index 3 the tracked selection.
        String videoQuality = PreferenceUtil.readString(App.instance.context, "video_quality", "1920x1080");
        settingItems.clear();
        for (int i = 0; i < texts.size(); i++) {
            VideoQualityItem settingItem = new VideoQualityItem();
            settingItem.text = texts.get(i);
            settingItem.id = ids.get(i);
            // This is an exact string match, so a stored value equal to none of the ids leaves
            // every item unselected.
            if (videoQuality.equals(settingItem.id)) {
                settingItem.selected = true;
                currentSelectedItem = settingItem;
                currentSelectedIndex = i;
            }
            settingItems.add(settingItem);
        }
        videoQualityAdapter.setItems(settingItems);
        videoQualityAdapter.notifyDataSetChanged();
    }

    /**
     * Skips a null item or the current item; otherwise it flags and redraws the new row, clears
     * and redraws the old row, then tracks the new one.
     */
    private void selectItem(VideoQualityItem selectedItem, int selectedIndex) {
        if (selectedItem == null) {
            return;
        }

        if (currentSelectedItem.equals(selectedItem)) {
            return;
        }

        selectedItem.selected = true;
        videoQualityAdapter.notifyItemChanged(selectedIndex);

        currentSelectedItem.selected = false;
        settingItems.set(currentSelectedIndex, currentSelectedItem);
        videoQualityAdapter.notifyItemChanged(currentSelectedIndex);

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

    public void setFocusCurrentSelected() {
        LogUtil.d(TAG, "setFocusCurrentSelected");
        if (videoQualityAdapter.getItemCount() > 0) {
            // getChildAt counts attached child views rather than adapter positions, so the row is
            // found only while it is laid out; a null view means focus does not change.
            View selectedView = binding.rcvList.getChildAt(currentSelectedIndex);
            if (selectedView != null) {
                LogUtil.d(TAG, "requestFocus");
                selectedView.requestFocus();
            }
        }
    }

}

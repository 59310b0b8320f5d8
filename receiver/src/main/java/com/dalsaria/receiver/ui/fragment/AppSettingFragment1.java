/*
 * Builds a settings screen with a vertical list of four rows on one side and a child fragment
 * panel (`frameSetting`) on the other. `initView` fills three parallel lists of titles, icons and
 * ids, turns them into `SettingItem` rows with the first row preselected, wires the listeners,
 * creates the four panel fragments and shows the first. Focus, click and D-pad handlers all end in
 * `selectItem`, which moves the selected flag between rows and swaps in `fragments.get(position)`.
 * For that reason the row order and the fragment order must match. `currentSelectedItem` and
 * `currentSelectedIndex` are the shared state read by both the key handler and `selectItem`.
 */
package com.dalsaria.receiver.ui.fragment;

import model.SettingItem;

import util.DeviceModeUtil;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalsaria.receiver.R;
import com.dalsaria.receiver.databinding.FragmentAppSetting1Binding;
import com.dalsaria.receiver.ui.activity.AppSettingActivity;
import com.dalsaria.receiver.ui.adapter.SettingAdapter;
import com.smart.framework.base.BaseBindingFragment;
import com.smart.framework.utils.LogUtil;

import java.util.ArrayList;

public class AppSettingFragment1 extends BaseBindingFragment<FragmentAppSetting1Binding> {
    /**
     * Child fragment manager assigned in `initView`; `replaceFragment` needs it, so it must be set
     * before the first replace.
     */
    private FragmentManager fragmentManager;
    private Fragment currentFragment;
    private final static String TAG = "AppSettingFragment";
    private FragmentAppSetting1Binding binding = null;
    private final SettingAdapter settingAdapter = new SettingAdapter();
    /**
     * `textRes`, `iconRes` and `ids` are parallel lists: index i of each describes row i.
     */
    private ArrayList<Integer> textRes = new ArrayList<>();
    private ArrayList<Integer> iconRes = new ArrayList<>();
    private ArrayList<String> ids = new ArrayList<>();
    private ArrayList<SettingItem> settingItems = new ArrayList<>();
    private AppSettingActivity appSettingActivity;
    /**
     * Set to the first row by `setAdapterData`; `selectItem` dereferences it, so it must be
     * non-null before any row gains focus or is clicked.
     */
    private SettingItem currentSelectedItem;
    /**
     * Starts at 0 by default, matching the preselected first row.
     */
    private int currentSelectedIndex;

    /*
     * Dynamic fragment
     * */
    ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * The order of `fragments` must follow the order of `ids`, because `selectItem` picks a panel
     * by adapter position: row 2 ("video_frame_rate") shows `fragments.get(2)`.
     */
    private void configFragment() {
        // device name
        Fragment settingDeviceNameFragment = new SettingDeviceNameFragment();
        // Empty argument bundle.
        Bundle settingDeviceNamebundle = new Bundle();
        settingDeviceNameFragment.setArguments(settingDeviceNamebundle);
        // video quality
        Fragment settingVideoQualityFragment = new SettingVideoQualityFragment();
        Bundle settingVideoQualityFragmentbundle = new Bundle();
        //video rate
        Fragment settingVideoFrameRateFragment = new SettingVideoFrameRateFragment();
        // about
        Fragment settingAboutFragment = new SettingAboutFragment();
        Bundle settingAboutbundle = new Bundle();
        settingAboutFragment.setArguments(settingAboutbundle);

        // add fragments
        fragments.add(settingDeviceNameFragment);
        fragments.add(settingVideoQualityFragment);
        fragments.add(settingVideoFrameRateFragment);
        fragments.add(settingAboutFragment);
    }

    /**
     * Sizes the status-bar spacer, wires the close button, sets up the list and its listeners, and
     * in TV mode gives the first row focus once the list is laid out.
     */
    private void initUi() {

        // status bar height
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.viewBar.getLayoutParams();
        // Looks up the platform's `status_bar_height` dimen by name; `getIdentifier` returns 0
        // when it is not found, and the spacer height then falls back to 0.
        int identifier = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = identifier > 0 ? mContext.getResources().getDimensionPixelSize(identifier) : 0;
        layoutParams.height = statusBarHeight;
        binding.viewBar.setLayoutParams(layoutParams);

        // The close control finishes the host activity through `closeActivity`.
        binding.viewClickClose.setOnClickListener(v -> {
            closeActivity(v);
        });

        // recyclerview
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        binding.rcvList.setLayoutManager(layoutManager);
        binding.rcvList.setAdapter(settingAdapter);

        // Rows are looked up by adapter position. DOWN moves focus to the row after the selected
        // one and UP to the row before it. Returning true consumes the key, so the default focus
        // search does not run. The child is null at either end or when the row is not laid out.
        settingAdapter.setOnItemKeyListener((v, keyCode, event) -> {
            LogUtil.d(TAG, "keyCode:" + keyCode);
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                // Makes the panel container non-focusable before focus is moved within the list.
                binding.frameSetting.setFocusable(false);
                View child = binding.rcvList.getLayoutManager().findViewByPosition(currentSelectedIndex + 1);
                LogUtil.d(TAG, "currentSelectedIndex:" + currentSelectedIndex);
                LogUtil.d(TAG, "currentSelectedItem:" + child);
                if (child != null) {
                    child.requestFocus();
                }
                // With four rows and the last one selected, position 4 has no child, so the key is
                // still consumed and focus stays where it is.
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                View child = binding.rcvList.getLayoutManager().findViewByPosition(currentSelectedIndex - 1);
                LogUtil.d(TAG, "currentSelectedIndex:" + currentSelectedIndex);
                LogUtil.d(TAG, "currentSelectedItem:" + child);
                if (child != null) {
                    child.requestFocus();
                }
                binding.frameSetting.setFocusable(false);
                return true;
            }
            return false;
        });


        // Only focus gain is handled, so moving between rows with the D-pad switches the panel as
        // soon as a row is focused.
        settingAdapter.setOnItemFocusChangeListener((v, item, position, hasFocus) -> {
            LogUtil.d(TAG, "onFocusChange hasFocus:" + hasFocus);
            LogUtil.d(TAG, "onFocusChange item:" + item);
            if (hasFocus) {
                selectItem(item, position);
            }
        });

        // Touch path: a click selects the row at that position, taking the item from the adapter.
        settingAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectItem(settingAdapter.getItem(position), position);
        });

        // In TV mode the first row must hold focus for D-pad navigation to start. The listener
        // removes itself on its first call, so this runs after one layout pass only.
        if (DeviceModeUtil.isTvMode()) {
            binding.rcvList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    binding.rcvList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Guards the empty list, where `getChildAt(0)` has nothing to focus.
                    if (settingAdapter.getItemCount() > 0) {
                        View child = binding.rcvList.getChildAt(0);
                        if (child != null) {
                            child.requestFocus();
                        }
                    }
                }
            });
        }


    }

    /**
     * Finishes the host only when it is an `AppSettingActivity`; under any other host the close
     * click does nothing.
     */
    private void closeActivity(View v) {
        if (getActivity() instanceof AppSettingActivity) {
            AppSettingActivity activity = (AppSettingActivity) getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }


    /**
     * The order of steps matters. The lists must be filled before `setAdapterData` reads them.
     * `configFragment` must run before `fragments.get(0)` is read. `fragmentManager` must be
     * assigned before `replaceFragment`.
     */
    @Override
    public void initView(FragmentAppSetting1Binding binding) {
        super.initView(binding);
        this.binding = binding;
        textRes.add(R.string.setting_device_name_text);
        textRes.add(R.string.setting_video_quality_text);
        textRes.add(R.string.setting_video_frame_rate_text);
        textRes.add(R.string.setting_about_text);
        iconRes.add(R.drawable.selector_setting_device_name_bt_bg);
        iconRes.add(R.drawable.selector_setting_video_quality_bt_bg);
        iconRes.add(R.drawable.selector_setting_video_frame_rate_bt_bg);
        iconRes.add(R.drawable.selector_setting_about_bt_bg);
        ids.add("device_name");
        ids.add("video_quality");
        ids.add("video_frame_rate");
        ids.add("about");
        // The child manager keeps the panel fragments nested inside this fragment's view.
        fragmentManager = getChildFragmentManager();
        setAdapterData();
        initUi();
        configFragment();
        replaceFragment(fragments.get(0), false);
    }


    /**
     * Replaces whatever is in `frameSetting` and records the new fragment. `commit` is
     * asynchronous, so the swap becomes visible after the pending transaction runs.
     */
    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frameSetting, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
        currentFragment = fragment;

    }

    /**
     * Ignores null rows, rows with an empty id, and the already-selected row (by `equals`).
     * Example: row 0 is selected and row 2 gains focus. Row 2 is marked selected and redrawn, row
     * 0 is unmarked, stored back at index 0 and redrawn, the current state becomes row 2 / index
     * 2, and panel 2 is shown.
     */
    private void selectItem(SettingItem item, int position) {
        if (item == null || item.id.isEmpty()) {
            return;
        }
        if (currentSelectedItem.equals(item)) {
            return;
        }
        item.selected = true;
        settingAdapter.notifyItemChanged(position);
        currentSelectedItem.selected = false;
        // Stores the deselected item back at its old index before the index is overwritten.
        settingItems.set(currentSelectedIndex, currentSelectedItem);
        settingAdapter.notifyItemChanged(currentSelectedIndex);

        currentSelectedItem = item;
        currentSelectedIndex = position;

        /*
         *
         * Change display
         * */
        replaceFragment(fragments.get(position), false);
        if (item.id.equals("device_name")) {

        } else if (item.id.equals("video_quality")) {

        } else if (item.id.equals("video_frame_rate")) {

        } else if (item.id.equals("about")) {

        } else if (item.id.equals("privacy_policy")) {

        }

    }

    /**
     * The loop length comes from `iconRes`, so `textRes` and `ids` need at least as many entries,
     * or `get(i)` throws. Rows are appended, so a second call would duplicate them.
     */
    private void setAdapterData() {
        for (int i = 0; i < iconRes.size(); i++) {
            SettingItem item = new SettingItem();
            item.iconRes = iconRes.get(i);
            item.titleRes = textRes.get(i);
            item.id = ids.get(i);
            // Only the first row starts selected, matching the panel shown first in `initView`.
            if (i == 0) {
                item.selected = true;
                currentSelectedItem = item;
            }
            settingItems.add(item);
        }
        // Hands the whole list to the adapter and redraws every row.
        settingAdapter.setItems(settingItems);
        settingAdapter.notifyDataSetChanged();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Only logs; resuming adds no behaviour here.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(TAG, "onResume");
    }
}

/*
 * Runs a two-pane settings screen: a column of five menu rows on the left and a content area whose
 * child fragment belongs to the selected row. initView reads the arguments, builds the
 * settingItems map from row views to SettingItem entries, wires the listeners, then picks the
 * premium row or the device-name row to start. Touch input arrives through onClick, and remote
 * input on TV devices through onFocusChange and onKey. All three paths feed setViewSelectState for
 * highlighting and selectItem for swapping the content fragment. currentSelectedView and
 * currentSelectedItem are the shared state: they record whose pane is open, so
 * restoreSelectedState can send focus back to that row when a pane hands control back.
 */
package com.dalsaria.receiver.ui.fragment;

import model.SettingItem;

import payment.PaymentState;

import util.DeviceModeUtil;

import analytics.AnalyticsUtil;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalsaria.receiver.databinding.FragmentAppSettingBinding;
import com.dalsaria.receiver.ui.activity.AppSettingActivity;
import com.smart.framework.base.BaseBindingFragment;
import com.smart.framework.utils.LogUtil;

import java.util.HashMap;

/**
 * The fragment is its own click, focus and key listener for every menu row, so each callback
 * branches on which row view fired it.
 */
public class AppSettingFragment extends BaseBindingFragment<FragmentAppSettingBinding> implements View.OnFocusChangeListener, View.OnClickListener, View.OnKeyListener {
    private static final String TAG = "AppSettingFragment";
    /**
     * Child fragment manager, so the content panes are hosted inside this fragment rather than
     * directly by the activity.
     */
    private FragmentManager fragmentManager;
    private FragmentAppSettingBinding binding = null;
    /**
     * Filled by initData and read by selectItem. The premium row has an entry only while premium
     * is offered, so a lookup for it can return null.
     */
    private final HashMap<View, SettingItem> settingItems = new HashMap<>();
    /**
     * When this is position_page_payment, the premium row becomes the starting selection, but only
     * if premium is offered.
     */
    private String positionPage;
    /**
     * Copied into the pay fragment's arguments; it falls back to setting when the argument is
     * absent.
     */
    private String showProSource;

    private View currentSelectedView;        // 当前选中的设置项
    /**
     * The entry whose fragment is in the content area; selectItem keeps it in step with
     * currentSelectedView.
     */
    private SettingItem currentSelectedItem;

    /**
     * The quality, frame-rate and about panes are kept as fields so onKey can move focus into
     * them; initData recreates all four on each call.
     */
    private SettingDeviceNameFragment settingDeviceNameFragment;
    private SettingVideoQualityFragment settingVideoQualityFragment;
    private SettingVideoFrameRateFragment settingVideoFrameRateFragment;
    private SettingAboutFragment settingAboutFragment;

    /**
     * Requires fragment arguments, because the bundle is used without a null check. showProSource
     * must be read before initData, which builds the pay fragment's arguments from it. On TV
     * devices the starting row is only highlighted here, and a pane opens through onFocusChange
     * once a row gains focus; on other devices selectItem opens the pane at once.
     */
    @Override
    public void initView(FragmentAppSettingBinding binding) {
        super.initView(binding);
        this.binding = binding;
        fragmentManager = getChildFragmentManager();
        Bundle bundle = getArguments();
        positionPage = bundle.getString("position_page");
        showProSource = bundle.getString("show_pro_source", "setting");
        initData();
        initUi();
        PaymentState paymentState = PaymentState.PaymentStateHolder.INSTANCE;
        LogUtil.d(TAG, "isSubscribed:" + paymentState.isSubscribed());
        // This is the same test initData uses to add the premium entry; without it, selectItem on
        // clPremium would find no entry and no pane would open.
        if ("position_page_payment".equals(positionPage) && paymentState.enabled && !paymentState.isSubscribed()) {
            LogUtil.d(TAG, "clPremium.requestFocus");
            setViewSelectState(binding.clPremium, true, true);
            if (!DeviceModeUtil.isTvDevice()) {
                selectItem(binding.clPremium);
            }
        } else {
            LogUtil.d(TAG, "clDeviceName.requestFocus");
            setViewSelectState(binding.clDeviceName, true, true);
            if (!DeviceModeUtil.isTvDevice()) {
                selectItem(binding.clDeviceName);
            }
        }
    }

    /**
     * Close and row clicks are wired on every device. Focus and key listeners are added only on TV
     * devices, where the back group is hidden and the remote moves between rows by focus.
     */
    private void initUi() {
        binding.viewClickClose.setOnClickListener(this::finishActivity);
        binding.clDeviceName.setOnClickListener(this);
        binding.clVideoFrameRate.setOnClickListener(this);
        binding.clVideoQuality.setOnClickListener(this);
        binding.clPremium.setOnClickListener(this);
        binding.clAbout.setOnClickListener(this);
        if (DeviceModeUtil.isTvDevice()) {
            binding.groupBack.setVisibility(View.INVISIBLE);
            binding.clDeviceName.setOnFocusChangeListener(this);
            binding.clVideoQuality.setOnFocusChangeListener(this);
            binding.clVideoFrameRate.setOnFocusChangeListener(this);
            binding.clPremium.setOnFocusChangeListener(this);
            binding.clAbout.setOnFocusChangeListener(this);

            // Down-focus targets are set by view id. When payment is enabled, the frame-rate row
            // points to a different id and the premium row gets its own down target, so the chain
            // gains one link.
            PaymentState paymentState = PaymentState.PaymentStateHolder.INSTANCE;
            if (paymentState.enabled) {
                binding.clDeviceName.setNextFocusDownId(2131361947);
                binding.clVideoQuality.setNextFocusDownId(2131361946);
                binding.clVideoFrameRate.setNextFocusDownId(2131361941);
                binding.clPremium.setNextFocusDownId(2131361925);
            } else {
                binding.clDeviceName.setNextFocusDownId(2131361947);
                binding.clVideoQuality.setNextFocusDownId(2131361946);
                binding.clVideoFrameRate.setNextFocusDownId(2131361925);
            }

            // Only these three rows get explicit up targets; the others use the platform's default
            // focus search.
            binding.clVideoQuality.setNextFocusUpId(2131361933);
            binding.clVideoFrameRate.setNextFocusUpId(2131361947);
            binding.clPremium.setNextFocusUpId(2131361946);

            // Every row gets the key listener, so onKey can adjust the highlight when the right
            // key sends focus into the pane.
            binding.clVideoQuality.setOnKeyListener(this);
            binding.clVideoFrameRate.setOnKeyListener(this);
            binding.clAbout.setOnKeyListener(this);

            binding.clDeviceName.setOnKeyListener(this);
            binding.clPremium.setOnKeyListener(this);



        } else {
            binding.groupBack.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds every entry and pane from scratch, so updateList can call it again after the payment
     * state changes. Clearing the map first drops a premium entry that should no longer exist, for
     * example after the user subscribes.
     */
    private void initData() {
        settingItems.clear();

        settingDeviceNameFragment = new SettingDeviceNameFragment();
        // Panes that can hand focus back to the menu get restoreSelectedState as their callback;
        // the about and pay panes get none here.
        settingDeviceNameFragment.setOnKeyReturnToMenuListener(this::restoreSelectedState);
        SettingItem deviceName = new SettingItem();
        deviceName.iconRes = 2131231128;
        deviceName.titleRes = 2131886459;
        deviceName.key = "device_name";
        deviceName.fragment = settingDeviceNameFragment;
        settingItems.put(binding.clDeviceName, deviceName);

        settingVideoQualityFragment = new SettingVideoQualityFragment();
        settingVideoQualityFragment.setOnKeyReturnToMenuListener(this::restoreSelectedState);
        SettingItem videoQuality = new SettingItem();
        videoQuality.iconRes = 2131231130;
        videoQuality.titleRes = 2131886461;
        videoQuality.key = "video_quality";
        videoQuality.fragment = settingVideoQualityFragment;
        settingItems.put(binding.clVideoQuality, videoQuality);

        settingVideoFrameRateFragment = new SettingVideoFrameRateFragment();
        // Uses the same callback as the other panes, but logs the current row first and returns
        // restoreSelectedState's result.
        settingVideoFrameRateFragment.setOnKeyReturnToMenuListener(()-> {
                    LogUtil.d(TAG, "currentSelectedView:" + currentSelectedView);
                    return restoreSelectedState();
                }
        );
        SettingItem videoFrameRate = new SettingItem();
        videoFrameRate.iconRes = 2131231129;
        videoFrameRate.titleRes = 2131886460;
        videoFrameRate.key = "video_frame_rate";
        videoFrameRate.fragment = settingVideoFrameRateFragment;
        settingItems.put(binding.clVideoFrameRate, videoFrameRate);

        PaymentState paymentState = PaymentState.PaymentStateHolder.INSTANCE;
        // Premium is listed only when payment is enabled and the user is not subscribed. Otherwise
        // the row is set to GONE, so it takes no space and cannot take focus.
        if (paymentState.enabled && !paymentState.isSubscribed()) {
            binding.clPremium.setVisibility(View.VISIBLE);
            SettingPayFragment fragment = new SettingPayFragment();
            Bundle bundle = new Bundle();
            bundle.putString("show_pro_source", showProSource);
            fragment.setArguments(bundle);
            SettingItem premium = new SettingItem();
            premium.iconRes = 2131230995;
            premium.titleRes = 2131886248;
            premium.key = "Get_Premium";
            premium.fragment = fragment;
            settingItems.put(binding.clPremium, premium);
        } else {
            binding.clPremium.setVisibility(View.GONE);
        }

        settingAboutFragment = new SettingAboutFragment();
        // The about pane is given an empty arguments bundle.
        Bundle bundle1 = new Bundle();
        settingAboutFragment.setArguments(bundle1);
        SettingItem about = new SettingItem();
        about.iconRes = 2131231124;
        about.titleRes = 2131886457;
        about.key = "about";
        about.fragment = settingAboutFragment;
        settingItems.put(binding.clAbout, about);
    }

    /**
     * Public refresh entry: rebuilds entries and listeners, then selects premium if the page was
     * opened for payment and premium is still offered, otherwise device name. Unlike initView, it
     * calls selectItem on TV devices too. initData creates new SettingItem objects, so the pane is
     * replaced whenever SettingItem.equals treats the new entry as different from
     * currentSelectedItem.
     */
    public void updateList() {

        initData();

        initUi();

        if ("position_page_payment".equals(positionPage)) {
            PaymentState paymentState = PaymentState.PaymentStateHolder.INSTANCE;
            if (paymentState.enabled && !paymentState.isSubscribed()) {
                selectItem(binding.clPremium);
                setViewSelectState(binding.clPremium, true, true);
                return;
            }
        }
        selectItem(binding.clDeviceName);
        setViewSelectState(binding.clDeviceName, true, true);
    }

    /**
     * Bolds the title of the given row. A null view, or any view other than the five rows, leaves
     * every title unchanged.
     */
    private void hasFocusViewTypeface(View view) {
        if (view != null) {
            LogUtil.d(TAG, "hasFocusView:" + view);
            if (view.equals(binding.clDeviceName)) {
                binding.tvNameDeviceName.setTypeface(null, Typeface.BOLD);
            } else if (view.equals(binding.clVideoQuality)) {
                binding.tvNameVideoQuality.setTypeface(null, Typeface.BOLD);
            } else if (view.equals(binding.clVideoFrameRate)) {
                binding.tvNameVideoFrameRate.setTypeface(null, Typeface.BOLD);
            } else if (view.equals(binding.clPremium)) {
                binding.tvNamePremium.setTypeface(null, Typeface.BOLD);
            } else if (view.equals(binding.clAbout)) {
                binding.tvNameAbout.setTypeface(null, Typeface.BOLD);
            }
        }
    }

    /**
     * Counterpart of hasFocusViewTypeface: it sets the matching row's title back to normal weight.
     */
    private void noFocusViewTypeface(View view) {
        if (view != null) {
            LogUtil.d(TAG, "noFocusView :" + view);
            if (view.equals(binding.clDeviceName)) {
                binding.tvNameDeviceName.setTypeface(null, Typeface.NORMAL);
            } else if (view.equals(binding.clVideoQuality)) {
                binding.tvNameVideoQuality.setTypeface(null, Typeface.NORMAL);
            } else if (view.equals(binding.clVideoFrameRate)) {
                binding.tvNameVideoFrameRate.setTypeface(null, Typeface.NORMAL);
            } else if (view.equals(binding.clPremium)) {
                binding.tvNamePremium.setTypeface(null, Typeface.NORMAL);
            } else if (view.equals(binding.clAbout)) {
                binding.tvNameAbout.setTypeface(null, Typeface.NORMAL);
            }
        }
    }
    /**
     * Panes call this as their return-to-menu callback. It puts focus back on the row whose pane
     * is open, which on TV devices fires onFocusChange for that row. It returns true every time,
     * even when no row has been selected yet.
     */
    private boolean restoreSelectedState() {
        LogUtil.d(TAG, "currentSelectedView:" + currentSelectedView);
        if (currentSelectedView != null) {
            currentSelectedView.requestFocus();
        }
        return true;
    }

    /**
     * Ignores null views, rows without an entry (such as a hidden premium row) and entries with an
     * empty key. The fragment is replaced only when the entry changes. For example, moving from
     * device name to video quality updates both fields and shows the quality pane, while a second
     * click on video quality stops at the equals test.
     */
    private void selectItem(View view) {
        if (view != null) {
            SettingItem item = settingItems.get(view);
            if (item == null) return;
            if (item.key.isEmpty()) return;
            // 检查是否需要切换
            if (currentSelectedItem == null || !currentSelectedItem.equals(item)) {
                // change_name is logged only when the device-name row becomes the open row, not
                // when the open row is selected again.
                if (view.equals(binding.clDeviceName)) {
                    AnalyticsUtil.logEvent("change_name", new Bundle());
                }
                // 触发 Fragment 切换
                currentSelectedItem = item;
                // Both fields are set before the swap, so a return-to-menu callback from the new
                // pane already finds this row.
                currentSelectedView = view;
                LogUtil.d(TAG, "replaceFragment:" + item.fragment);
                replaceFragment(item.fragment, false);
            }
        }
    }

    /**
     * Swaps the content pane through the child fragment manager. Nothing happens when there is no
     * activity or the activity is finishing.
     */
    public void replaceFragment(Fragment fragment, boolean backStack) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // 1. 获取 FragmentManager 并开启 FragmentTransaction
            FragmentManager fragmentManager = this.fragmentManager;
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The container is given by view id; replace removes whichever pane was there before.
            fragmentTransaction.replace(2131362111, fragment);
            // 3. 如果需要回退栈
            if (backStack) {
                // selectItem passes false, so menu switches are not pushed on the back stack and
                // back does not step through earlier panes.
                fragmentTransaction.addToBackStack(null);
            }

            // 4. 提交事务
            fragmentTransaction.commitAllowingStateLoss();

        }
    }

    /**
     * Sets a row's highlight in two parts. isSelectBg drives the selected state of the row's
     * content container, and only on TV devices; isSelectText drives the icon, the title and the
     * title's weight. true, true marks the focused, open row, while false, true (as onKey passes)
     * keeps the row marked as open but drops its background when focus enters the pane. A null
     * view is ignored, which lets onClick pass currentSelectedView before any row is chosen.
     */
    private void setViewSelectState(View view, boolean isSelectBg, boolean isSelectText) {
        if (view != null) {
            LogUtil.d(TAG, "setViewSelectState view :" + view + "isSelectBg :" + isSelectBg + ",isSelectText:" + isSelectText);
            LogUtil.d(TAG, "setViewSelectState currentSelectedView :" + currentSelectedView);
            if (view.equals(binding.clDeviceName)) {
                if (DeviceModeUtil.isTvDevice()) {
                    binding.clContentDeviceName.setSelected(isSelectBg);
                }
                binding.ivIconDeviceName.setSelected(isSelectText);
                binding.tvNameDeviceName.setSelected(isSelectText);
                if (isSelectText) {
                    hasFocusViewTypeface(view);
                } else {
                    noFocusViewTypeface(view);
                }
                // If the open row is a different row, its title goes back to normal weight so the
                // old row does not stay bold.
                if (currentSelectedView != null && !view.equals(currentSelectedView)) {
                    noFocusViewTypeface(currentSelectedView);
                }
            } else if (view.equals(binding.clVideoQuality)) {
                if (DeviceModeUtil.isTvDevice()) {
                    binding.clContentVideoQuality.setSelected(isSelectBg);
                }
                binding.ivIconVideoQuality.setSelected(isSelectText);
                binding.tvNameVideoQuality.setSelected(isSelectText);
                if (isSelectText) {
                    hasFocusViewTypeface(view);
                } else {
                    noFocusViewTypeface(view);
                }
                if (currentSelectedView != null && !view.equals(currentSelectedView)) {
                    noFocusViewTypeface(currentSelectedView);
                }
            } else if (view.equals(binding.clVideoFrameRate)) {
                if (DeviceModeUtil.isTvDevice()) {
                    binding.clContentVideoFrameRate.setSelected(isSelectBg);
                }
                binding.ivIconVideoFrameRate.setSelected(isSelectText);
                binding.tvNameVideoFrameRate.setSelected(isSelectText);
                if (isSelectText) {
                    hasFocusViewTypeface(view);
                } else {
                    noFocusViewTypeface(view);
                }
                if (currentSelectedView != null && !view.equals(currentSelectedView)) {
                    noFocusViewTypeface(currentSelectedView);
                }
            }else  if (view.equals(binding.clPremium)) {
                if (DeviceModeUtil.isTvDevice()) {
                    binding.clContentPremium.setSelected(isSelectBg);
                }
                binding.ivIconPremium.setSelected(isSelectText);
                binding.tvNamePremium.setSelected(isSelectText);
                if (isSelectText) {
                    hasFocusViewTypeface(view);
                } else {
                    noFocusViewTypeface(view);
                }
                if (currentSelectedView != null && !view.equals(currentSelectedView)) {
                    noFocusViewTypeface(currentSelectedView);
                }
            }else  if (view.equals(binding.clAbout)) {
                if (DeviceModeUtil.isTvDevice()) {
                    binding.clContentAbout.setSelected(isSelectBg);
                }
                binding.ivIconAbout.setSelected(isSelectText);
                binding.tvNameAbout.setSelected(isSelectText);
                if (isSelectText) {
                    hasFocusViewTypeface(view);
                } else {
                    noFocusViewTypeface(view);
                }
                if (currentSelectedView != null && !view.equals(currentSelectedView)) {
                    LogUtil.d(TAG, "onFocusChange 11111");
                    noFocusViewTypeface(currentSelectedView);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        LogUtil.d(TAG, "onResume");
    }

    /**
     * Runs only on TV devices, because initUi adds the focus listener only there. The row gaining
     * focus is highlighted fully. The open row, if it is a different row, is set to the opposite
     * of b: it is cleared when another row gains focus and re-highlighted when some other row
     * loses focus. When the open row itself loses focus, for example as focus moves into its pane,
     * neither step touches it, so it stays marked.
     */
    @Override
    public void onFocusChange(View view, boolean b) {
        LogUtil.d(TAG, "onFocusChange hasFocus:" + b + ", v:" + view);
        LogUtil.d(TAG, "onFocusChange currentSelectedView:" + currentSelectedView);

        if (view.equals(binding.clDeviceName)) {
            LogUtil.d(TAG, "onFocusChange clDeviceName");
            if (b) {
                setViewSelectState(view, b, b);
            }
        } else if (view.equals(binding.clVideoQuality)) {
            LogUtil.d(TAG, "onFocusChange clVideoQuality");
            if (b) {
                setViewSelectState(view, b, b);
            }
        } else if (view.equals(binding.clVideoFrameRate)) {
                LogUtil.d(TAG, "onFocusChange clVideoFrameRate");
            if (b) {
                setViewSelectState(view, b, b);
            }
        } else if (view.equals(binding.clPremium)) {
            LogUtil.d(TAG, "onFocusChange clPremium");
            if (b) {
                setViewSelectState(view, b, b);
            }
        } else if (view.equals(binding.clAbout)) {
            LogUtil.d(TAG, "onFocusChange clAbout");
            if (b) {
                setViewSelectState(view, b, b);
            }
        }

        // This step must run before selectItem below, while currentSelectedView still names the
        // previous row. After selectItem it would equal view, and the old row would keep its
        // highlight.
        if (currentSelectedView != null && !currentSelectedView.equals(view)) {
            setViewSelectState(currentSelectedView, !b, !b);
        }

        // Only a focus gain opens a pane, so moving onto a row with the remote switches the
        // content without a click.
        if (b) {
            selectItem(view);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Clears the old row before highlighting the clicked one; before any selection
     * currentSelectedView is null, so that first call does nothing. Clicks on video quality and
     * frame rate also log analytics events. If the clicked row is already open, the highlight is
     * redrawn but selectItem leaves the pane as it is.
     */
    @Override
    public void onClick(View view) {

        setViewSelectState(currentSelectedView, false, false);

        if (view.equals(binding.clDeviceName)) {
            LogUtil.d(TAG, "onClick clDeviceName");
            setViewSelectState(binding.clDeviceName, true, true);
        } else if (view.equals(binding.clVideoQuality)) {
            LogUtil.d(TAG, "onClick clVideoQuality");
            setViewSelectState(binding.clVideoQuality, true, true);
            AnalyticsUtil.logEvent("click_airplay_quality", new Bundle());
        } else if (view.equals(binding.clVideoFrameRate)) {
            LogUtil.d(TAG, "onClick clVideoFrameRate");
            setViewSelectState(binding.clVideoFrameRate, true, true);
            AnalyticsUtil.logEvent("click_airplay_fps", new Bundle());
        } else if (view.equals(binding.clPremium)) {
            LogUtil.d(TAG, "onClick clPremium");
            setViewSelectState(binding.clPremium, true, true);
        } else if (view.equals(binding.clAbout)) {
            LogUtil.d(TAG, "onClick clAbout");
            setViewSelectState(binding.clAbout, true, true);
        }
        selectItem(view);
    }

    /**
     * Handles only the D-pad right key. For the quality, frame-rate and about rows, the held pane
     * is asked to focus its current choice and the row keeps its title highlight but loses the
     * background; the device-name and premium rows only change their highlight. Returning false
     * leaves the event unconsumed, so default focus handling still runs.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        LogUtil.d(TAG, "onKey v:" + v + ",keyCode:" + keyCode);
        if (v.equals(binding.clVideoQuality)) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (settingVideoQualityFragment != null) {
                    settingVideoQualityFragment.setFocusCurrentSelected();
                }
                setViewSelectState(binding.clVideoQuality, false, true);
            }
        } else if (v.equals(binding.clVideoFrameRate)) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (settingVideoFrameRateFragment != null) {
                    settingVideoFrameRateFragment.setFocusCurrentSelected();
                }
                setViewSelectState(binding.clVideoFrameRate, false, true);
            }
        } else if (v.equals(binding.clAbout)) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (settingAboutFragment != null) {
                    settingAboutFragment.setFocusCurrentSelected();
                }
                setViewSelectState(binding.clAbout, false, true);
            }
        } else if (v.equals(binding.clDeviceName)) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                setViewSelectState(binding.clDeviceName, false, true);
            }
        } else if (v.equals(binding.clPremium)) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                setViewSelectState(binding.clPremium, false, true);
            }
        }

        return false;
    }

    /**
     * Close handler: finishes the host only when it is an AppSettingActivity; otherwise the click
     * does nothing.
     */
    private void finishActivity(View v) {
        if (getActivity() instanceof AppSettingActivity appSettingActivity) {
            AppSettingActivity activity = appSettingActivity;
            if (activity != null) {
                activity.finish();
            }
        }
    }
}

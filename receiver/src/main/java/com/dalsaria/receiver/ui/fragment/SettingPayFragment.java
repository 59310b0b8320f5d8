/*
 * Shows monthly and lifetime subscription offers, starts purchases and restores through the shared
 * PaymentState instance, and logs each step to analytics. initView registers the fragment's
 * PayListener in the shared listener list and calls connect. onDetailLoaded then fills in prices
 * and stops the loading spinners, onPayResult reports purchases started by doPay, and
 * onRestoreFinished reports restores. A restore click sets flags and starts a five second timer,
 * and the result or the timer, whichever comes first, decides the toast. In TV mode the restore,
 * policy and terms links are hidden, and the two offer cards are driven by focus scaling and D-pad
 * keys. onDestroyView unregisters the listener, destroys the pay manager and cancels the timer.
 */
package com.dalsaria.receiver.ui.fragment;

import payment.PaymentState;

import analytics.FailureReason;

import util.DeviceModeUtil;
import util.ToastUtil;

import analytics.AnalyticsUtil;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dalsaria.receiver.App;
import com.dalsaria.receiver.R;
import com.dalsaria.receiver.databinding.FragmentSettingPayBinding;
import com.dalsaria.receiver.ui.activity.AppSettingActivity;
import com.dalsaria.receiver.ui.view.LoadingView;
import com.smart.framework.base.BaseBindingFragment;
import com.smart.framework.utils.IntentAppUtil;
import com.smart.framework.utils.LogUtil;
import com.smart.framework.utils.PreferenceUtil;
import com.smart.market.base.pay.BasePay;
import com.smart.market.base.pay.PayListener;
import com.smart.market.base.pay.PayResult;
import com.smart.market.google.pay.GooglePay;

import java.util.ArrayList;

public class SettingPayFragment extends BaseBindingFragment<FragmentSettingPayBinding> implements View.OnClickListener,
        View.OnFocusChangeListener, View.OnKeyListener {

    private static final String TAG = "SettingPayFragment";

    private FragmentSettingPayBinding binding = null;
    /**
     * Starts true, is set false by a restore click and set true again by each doPay. After a
     * restore click, purchase results are ignored until a new purchase starts.
     */
    private boolean isHandlerPayResult = true;
    /**
     * Set when a restore result arrives after a click, so the timer's onFinish does not also show
     * a failure toast.
     */
    private boolean isRestoreFinished;
    /**
     * Marks a restore started by this screen's button. A restore result that arrives without it is
     * logged to analytics but shows no toast.
     */
    private boolean isClickRestore;
    /**
     * Time of the last accepted doPay call, used for a one second debounce. It starts at 0, so the
     * first tap always passes.
     */
    private long lastClickTime;
    /**
     * Read from the "show_pro_source" argument and attached to every analytics event. A value of
     * "mirror" selects the flag passed to paymentSuccessful.
     */
    private String showProSource;
    /**
     * Created on the first restore click and reused after that.
     */
    private CountDownTimer restoreCountDownTimer;

    /**
     * A single listener instance, so the contains checks when adding and removing it from the
     * shared list match the same object.
     */
    private final PayListener listener = new PayListener() {
        @Override
        public void onDetailLoaded(int state) {
            LogUtil.d(TAG, "SubscribeActivity onDetailLoaded");
            // Prices may still be missing at this point; setSubscribePrice updates only the cards
            // whose price is present.
            setSubscribePrice();
        }

        @Override
        public void onRestoreFinished(boolean isSubscribed) {
            LogUtil.d(TAG, "SubscribeActivity onRestoreFinished");
            LogUtil.d(TAG, "isClickRestore: " + isClickRestore);
            // Only a restore started from this screen shows a toast, and the click flag is cleared
            // so a later unrequested result stays silent.
            if (isClickRestore) {
                isRestoreFinished = true;
                restoreState(isSubscribed);
                isClickRestore = false;
            }
            // The timer is cancelled on any result so onFinish cannot add a failure toast after a
            // real answer.
            if (restoreCountDownTimer != null) {
                restoreCountDownTimer.cancel();
            }
            // Logged for every restore result, whether or not the restore came from a click here.
            final Bundle params = new Bundle();
            params.putString("restore_result", isSubscribed ? "success" : "failed");
            AnalyticsUtil.logEvent("restore_result", params);
        }

        @Override
        public void onPayResult(String sku, PayResult result, int errorCode, String message) {
            LogUtil.d(TAG, "onPayResult result: " + result + ",code: " + errorCode + ", message: " + message);
            // Ignores results while a restore is in progress from this screen; doPay turns
            // handling back on.
            if (!isHandlerPayResult) {
                return;
            }
            // The cancel and failure branches log the same per-SKU event names and differ only in
            // the code passed to FailureReason.describe. An unrecognised SKU logs nothing but
            // still shows the failure toast.
            if (result == PayResult.USER_CANCELLED) {
                if ("boostvision.demo.test.alexa.monthly".equals(sku)) {
                    final Bundle params = new Bundle();
                    params.putString("vip_source", showProSource);
                    params.putString("subscribe_failed_reason", FailureReason.describe(1));
                    AnalyticsUtil.logEvent("vip_cancel_purchase_month_subscription", params);
                } else if ("boostvision.demo.test.alexa.lifetime".equals(sku)) {
                    final Bundle params = new Bundle();
                    params.putString("vip_source", showProSource);
                    params.putString("subscribe_failed_reason", FailureReason.describe(1));
                    AnalyticsUtil.logEvent("vip_cancel_purchase_lifetime_subscription", params);
                }
                ToastUtil.makeToast(mContext, 0, getResources().getString(R.string.google_pay_failed)).show();
            } else if (result == PayResult.FAILED) {
                if ("boostvision.demo.test.alexa.monthly".equals(sku)) {
                    final Bundle params = new Bundle();
                    params.putString("vip_source", showProSource);
                    params.putString("subscribe_failed_reason", FailureReason.describe(2));
                    AnalyticsUtil.logEvent("vip_cancel_purchase_month_subscription", params);
                } else if ("boostvision.demo.test.alexa.lifetime".equals(sku)) {
                    final Bundle params = new Bundle();
                    params.putString("vip_source", showProSource);
                    params.putString("subscribe_failed_reason", FailureReason.describe(2));
                    AnalyticsUtil.logEvent("vip_cancel_purchase_lifetime_subscription", params);
                }
                ToastUtil.makeToast(mContext, 0, getResources().getString(R.string.google_pay_failed)).show();
            } else if (result == PayResult.SUCCESS) {
                if ("boostvision.demo.test.alexa.monthly".equals(sku)) {
                    final Bundle params = new Bundle();
                    params.putString("vip_source", showProSource);
                    AnalyticsUtil.logEvent("vip_actived_month_subscription", params);
                } else if ("boostvision.demo.test.alexa.lifetime".equals(sku)) {
                    final Bundle params = new Bundle();
                    params.putString("vip_source", showProSource);
                    AnalyticsUtil.logEvent("vip_actived_lifetime_subscription", params);
                }
                ToastUtil.makeToast(mContext, 0, getResources().getString(R.string.subscribe_success_tips)).show();
                if (getActivity() != null && !getActivity().isFinishing()) {
                    ((AppSettingActivity) getActivity()).paymentSuccessful(showProSource.equals("mirror"));
                }
            }
        }
    };

    @Override
    public void initView(FragmentSettingPayBinding binding) {
        super.initView(binding);
        this.binding = binding;
        showProSource = getArguments().getString("show_pro_source");
        final Bundle params = new Bundle();
        params.putString("vip_source", showProSource);
        AnalyticsUtil.logEvent("vip", params);
        // OR-ing the strike-through flag into the existing paint flags keeps the others, such as
        // anti-aliasing, so the original prices show crossed out.
        binding.tvLifetimeOriginalPrice.getPaint().setFlags(binding.tvLifetimeOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.tvMothOriginalPrice.getPaint().setFlags(binding.tvMothOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Both spinners run until setSubscribePrice receives a non-empty current price for that
        // card.
        binding.groupMothLoading.setVisibility(View.VISIBLE);
        binding.groupLifetimeLoading.setVisibility(View.VISIBLE);
        startLoading(binding.ivMothLoading);
        startLoading(binding.ivLifetimeLoading);
        binding.clMoth.setOnClickListener(this);
        binding.clLifetime.setOnClickListener(this);
        if (!DeviceModeUtil.isTvMode()) {
            binding.tvRestore.setVisibility(View.VISIBLE);
            binding.tvPolicy.setVisibility(View.VISIBLE);
            binding.tvTermsOfUse.setVisibility(View.VISIBLE);

            binding.tvRestore.setOnClickListener(this);
            binding.tvPolicy.setOnClickListener(this);
            binding.tvTermsOfUse.setOnClickListener(this);
        } else {
            binding.tvRestore.setVisibility(View.GONE);
            binding.tvPolicy.setVisibility(View.GONE);
            binding.tvTermsOfUse.setVisibility(View.GONE);
            // In TV mode the cards get focus scaling and key handling, while the test button only
            // changes its text colour on focus.
            binding.clLifetime.setOnFocusChangeListener(this);
            binding.clMoth.setOnFocusChangeListener(this);
            binding.tvTestPay.setOnFocusChangeListener(this);
            binding.clLifetime.setOnKeyListener(this);
            binding.clMoth.setOnKeyListener(this);
        }
        // Called after the views are set up, because the listener's callbacks write to these
        // views.
        initSubscribeManager();
        // Hidden test button that marks the subscription as active without a purchase.
        binding.tvTestPay.setVisibility(View.GONE);
        // Writes subscribe_state true to preferences and sets the shared subscribed flag.
        // paymentPending is cleared only when the host activity is still alive.
        binding.tvTestPay.setOnClickListener(view -> {
            PaymentState vipManagerHolder = PaymentState.PaymentStateHolder.instance;
            PreferenceUtil.write(App.appComponents.context, "subscribe_state", true);
            vipManagerHolder.subscribed = true;
            ToastUtil.makeToast(mContext, 0, getResources().getString(R.string.subscribe_success_tips)).show();
            if (getActivity() != null && !getActivity().isFinishing()) {
                ((AppSettingActivity) getActivity()).paymentSuccessful(showProSource.equals("mirror"));
                vipManagerHolder.paymentPending = false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.equals(binding.clMoth)) {
            final Bundle params = new Bundle();
            params.putString("vip_source", showProSource);
            AnalyticsUtil.logEvent("vip_purchase_month_subscription", params);
            // Each card click logs its purchase event, then passes its SKU to doPay.
            doPay("boostvision.demo.test.alexa.monthly");
        } else if (view.equals(binding.clLifetime)) {
            final Bundle params = new Bundle();
            params.putString("vip_source", showProSource);
            AnalyticsUtil.logEvent("vip_purchase_lifetime_subscription", params);
            doPay("boostvision.demo.test.alexa.lifetime");
        } else if (view.equals(binding.tvRestore)) {
            AnalyticsUtil.logEvent("click_restore", new Bundle());
            // Flags are set before restorePayment, so a callback made during that call already
            // sees the click. The timer starts afterwards.
            isClickRestore = true;
            isRestoreFinished = false;
            isHandlerPayResult = false;
            final GooglePay payManager = PaymentState.PaymentStateHolder.instance.payManager;
            if (payManager != null) {
                payManager.restorePayment();
            }
            restoreCountdown();
        } else if (view.equals(binding.tvPolicy)) {
            // The policy and terms links open URLs read from remote config keys.
            IntentAppUtil.openBrowser(mContext, App.appComponents.remoteConfig.getString("privacy_policy_url"));
        } else if (view.equals(binding.tvTermsOfUse)) {
            IntentAppUtil.openBrowser(mContext, App.appComponents.remoteConfig.getString("terms_of_use_url"));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is removed from the shared list and unregistered from the pay manager. The
        // manager is then destroyed, and the timer is cancelled so onFinish cannot toast after the
        // view is gone.
        PaymentState vipManagerHolder = PaymentState.PaymentStateHolder.instance;
        final PayListener listener = this.listener;
        final ArrayList<PayListener> mListenerArrayList = vipManagerHolder.listeners;
        if (listener != null && mListenerArrayList.contains(listener)) {
            mListenerArrayList.remove(listener);
        }
        final BasePay payManager = vipManagerHolder.payManager;
        if (payManager != null) {
            payManager.unregisterListener(this.listener);
        }
        final BasePay payManager2 = vipManagerHolder.payManager;
        if (payManager2 != null) {
            payManager2.destroy();
        }
        if (restoreCountDownTimer != null) {
            restoreCountDownTimer.cancel();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        LogUtil.d(TAG, "onFocusChange hasFocus:" + hasFocus);
        if (v.equals(binding.clLifetime)) {
            binding.clLifetime.setScaleX(1.1f);
            binding.clLifetime.setScaleY(1.1f);

            binding.clMoth.setScaleX(1f);
            binding.clMoth.setScaleY(1f);
        } else if (v.equals(binding.clMoth)) {
            binding.clLifetime.setScaleX(1f);
            binding.clLifetime.setScaleY(1f);

            binding.clMoth.setScaleX(1.1f);
            binding.clMoth.setScaleY(1.1f);
        } else if (v.equals(binding.tvTestPay)) {
            if (hasFocus) {
                binding.tvTestPay.setTextColor(getResources().getColor(R.color.common_accent_color));
            } else {
                binding.tvTestPay.setTextColor(getResources().getColor(R.color.main_white));
            }
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        LogUtil.d(TAG, "keyCode:" + keyCode);
        // Both down and up events for the centre key are consumed, but the click happens only on
        // ACTION_UP, so one press gives one purchase attempt.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            if (keyEvent.getAction() != KeyEvent.ACTION_UP) {
                return true;
            }
            LogUtil.d(TAG, "onClick");
            if (view.equals(binding.clMoth)) {
                binding.clMoth.performClick();
            } else if (view.equals(binding.clLifetime)) {
                binding.clLifetime.performClick();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (view.equals(binding.clMoth)) {
                LogUtil.d(TAG, "DOWN");
                int[] intArray = new int[2];
                binding.clLifetime.getLocationOnScreen(intArray);
                LogUtil.d(TAG, "intArray4[1]:" + intArray[1]);
                scrollByDistance(intArray[1]);
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (view.equals(binding.clLifetime)) {
                LogUtil.d(TAG, "UP");
                int[] intArray = new int[2];
                binding.clMoth.getLocationOnScreen(intArray);
                scrollByDistance(intArray[1]);
            }
        }
        return false;
    }

    public void scrollByDistance(int intArray) {
    }

    /**
     * Debounce example: accepted taps at 10000 ms and 10600 ms differ by 600, so the second is
     * dropped. lastClickTime is updated only when a call gets past this check, even if no pay
     * manager exists.
     */
    private void doPay(String sku) {
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return;
        }
        LogUtil.d(TAG, "doPay");
        // Turns result handling back on after any earlier restore click.
        isHandlerPayResult = true;
        if (getActivity() != null) {
            PaymentState vipManagerHolder = PaymentState.PaymentStateHolder.instance;
            FragmentActivity activity = getActivity();
            GooglePay payManager = vipManagerHolder.payManager;
            if (payManager != null) {
                payManager.pay(activity, sku, true);
            }
        }
        lastClickTime = System.currentTimeMillis();
    }

    private void initSubscribeManager() {
        PaymentState vipManagerHolder = PaymentState.PaymentStateHolder.instance;
        final PayListener listener = this.listener;
        final ArrayList<PayListener> mListenerArrayList = vipManagerHolder.listeners;
        // The contains check stops a second registration if initView runs again on the same
        // instance. connect is called every time.
        if (listener != null && !mListenerArrayList.contains(listener)) {
            mListenerArrayList.add(listener);
        }
        vipManagerHolder.connect();
    }

    /**
     * Reads the current and original price for both SKUs. A card's loading group is hidden, and
     * its prices filled in, only when its current price is non-empty. One card can show prices
     * while the other keeps spinning.
     */
    private void setSubscribePrice() {
        PaymentState vipManagerHolder = PaymentState.PaymentStateHolder.instance;
        String lifetimePrice = "", monthPrice = "", lifetimePriceOrigin = "", monthPriceOrigin = "";
        final GooglePay payManager = vipManagerHolder.payManager;
        if (payManager != null) {
            lifetimePrice = payManager.getSkuCurrentPrice("boostvision.demo.test.alexa.lifetime");
        }
        final GooglePay payManager2 = vipManagerHolder.payManager;
        if (payManager2 != null) {
            monthPrice = payManager2.getSkuCurrentPrice("boostvision.demo.test.alexa.monthly");
        }
        final GooglePay payManager3 = vipManagerHolder.payManager;
        if (payManager3 != null) {
            lifetimePriceOrigin = payManager3.getOriginPrice("boostvision.demo.test.alexa.lifetime");
        }
        final GooglePay payManager4 = vipManagerHolder.payManager;
        if (payManager4 != null) {
            monthPriceOrigin = payManager4.getOriginPrice("boostvision.demo.test.alexa.monthly");
        }
        LogUtil.d(TAG, "lietimeOriginPrice: " + lifetimePriceOrigin);
        LogUtil.d(TAG, "lifetimePrice: " + lifetimePrice);
        LogUtil.d(TAG, "monthOriginPrice: " + monthPriceOrigin);
        LogUtil.d(TAG, "monthPrice: " + monthPrice);

        if (!lifetimePrice.isEmpty()) {
            binding.groupLifetimeLoading.setVisibility(View.GONE);
            stopLoading(binding.ivLifetimeLoading);
            binding.tvLifetimeOriginalPrice.setText(lifetimePriceOrigin);
            binding.tvLifetimePreferentialPrice.setText(lifetimePrice);
        }
        if (!monthPrice.isEmpty()) {
            binding.groupMothLoading.setVisibility(View.GONE);
            stopLoading(binding.ivMothLoading);
            binding.tvMothOriginalPrice.setText(monthPriceOrigin);
            binding.tvMothPreferentialPrice.setText(monthPrice);
        }
    }

    // Reports a failed restore if no result arrives within five seconds.
    private void restoreCountdown() {
        // Created once and restarted on each click; start() runs the full 5000 ms again. Ticks
        // every 1000 ms only log.
        if (restoreCountDownTimer == null) {
            restoreCountDownTimer = new CountDownTimer(5000L, 1000L) {
                public void onTick(long millisUntilFinished) {
                    LogUtil.d(TAG, "restoreCountDownTimer onTick");
                }

                public void onFinish() {
                    LogUtil.d(TAG, "isClickRestore：" + isClickRestore);
                    LogUtil.d(TAG, "isRestoreFinished：" + isRestoreFinished);
                    // A failure toast appears only if a restore was clicked and no result has
                    // arrived yet.
                    if (isClickRestore && !isRestoreFinished) {
                        LogUtil.d(TAG, "restoreCountdown finish");
                        restoreState(false);
                    }
                }
            };
        }
        restoreCountDownTimer.start();
    }

    /**
     * A successful restore shows a toast and finishes the host activity. A failed one only shows a
     * toast.
     */
    private void restoreState(boolean state) {
        if (state) {
            ToastUtil.makeToast(mContext, 0, getResources().getString(R.string.restore_success)).show();
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else {
            ToastUtil.makeToast(mContext, 0, getResources().getString(R.string.restore_failed)).show();
        }
    }

    private void startLoading(LoadingView loadingView) {
        loadingView.setAnimRes(R.anim.loading_rotate_anim);
        loadingView.start();
    }

    private void stopLoading(LoadingView loadingView) {
        // Stops the view only while its animation is running.
        if (loadingView.isAnimation()) {
            loadingView.stop();
        }
    }
}

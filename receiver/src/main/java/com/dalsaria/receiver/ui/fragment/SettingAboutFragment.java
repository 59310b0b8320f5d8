/*
 * Shows the About panel: the app version, terms-of-use and privacy-policy links read from app
 * config, and feedback and rating buttons. `initView` reads the config, fills the texts, and
 * registers this fragment as the focus and click listener of four containers. `onClick` branches
 * on which container was clicked. Links open a browser. Feedback shows a full-screen dialog in TV
 * mode and otherwise sends feedback directly. Rating shows a score dialog whose result leads
 * either to feedback or to the store page. Both dialogs are created once and kept in fields for
 * reuse, and their dismissal resets the host window layout.
 */
package com.dalsaria.receiver.ui.fragment;

import util.DeviceModeUtil;
import util.RateUtil;

import util.WindowUtil;
import analytics.AnalyticsUtil;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dalsaria.receiver.App;
import com.dalsaria.receiver.R;
import com.dalsaria.receiver.databinding.FragmentSettingAboutBinding;
import com.dalsaria.receiver.ui.dialog.FeedbackDialog;
import com.dalsaria.receiver.ui.dialog.ScoreDialog;
import com.smart.framework.base.BaseBindingFragment;
import com.smart.framework.utils.IntentAppUtil;
import com.smart.framework.utils.LogUtil;

public class SettingAboutFragment extends BaseBindingFragment<FragmentSettingAboutBinding> implements View.OnFocusChangeListener, View.OnClickListener {

    private FragmentSettingAboutBinding binding = null;
    private final static String TAG = "SettingAboutFragment";
    /**
     * Created lazily on the first feedback click and reused afterwards.
     */
    private FeedbackDialog feedbackDialog;
    private ScoreDialog scoreDialog;
    /**
     * Default link values, used only until `initConfig` overwrites them during `initView`.
     */
    private String termsOfUseUrl = "https://www.google.com";
    private String privacyPolicy = "https://www.google.com";
    private String shareUrl = "https://www.google.com";

    /**
     * Replaces the three link fields with values from the app config manager under these keys,
     * whatever those values are.
     */
    private void initConfig() {
        termsOfUseUrl = App.instance.configManager.getString("terms_of_use_url");
        privacyPolicy = App.instance.configManager.getString("privacy_policy_url");
        shareUrl = App.instance.configManager.getString("share_url");
    }

    /**
     * Dismiss handler for the score dialog; it does nothing once the fragment is detached and
     * `getActivity()` is null.
     */
    private void resetWindowLayout() {

        if (getActivity() != null) {
            WindowUtil.resetLayout(getActivity().getWindow());
        }
    }

    /**
     * Same reset, attached as the feedback dialog's dismiss handler.
     */
    private void resetWindowLayoutAgain() {
        if (getActivity() != null) {
            WindowUtil.resetLayout(getActivity().getWindow());
        }
    }


    /**
     * Branches on which bound view was clicked; a view that matches no branch is ignored.
     */
    @Override
    public void onClick(View v) {
        LogUtil.d(TAG, "onClick v: " + v);
        if (v.equals(binding.clPrivacyPolicyUrl)) {
            LogUtil.d(TAG, "openBrowser privacyPolicy ");
            IntentAppUtil.openBrowser(mContext, privacyPolicy);
        } else if (v.equals(binding.clFeedback)) { // Feedback
            Bundle bundle = new Bundle();
            // Records the feedback click as an analytics event with an empty parameter bundle.
            AnalyticsUtil.logEvent("click_feedback", bundle);
            if (DeviceModeUtil.isTvMode()) {
                // Determine whether it has been added
                if (feedbackDialog != null && feedbackDialog.isAdded()) {
                    feedbackDialog.dismiss();
                }
                // create
                if (feedbackDialog == null) {
                    feedbackDialog = new FeedbackDialog();
                }
                feedbackDialog.show(getChildFragmentManager(), "feedbackDialog");
                // show commits asynchronously, so pending transactions are run to create the
                // dialog before the full-screen layout is applied.
                getChildFragmentManager().executePendingTransactions();
                Dialog dialogPop = feedbackDialog.getDialog();
                if (dialogPop != null) {
                    Window dialogWindow = dialogPop.getWindow();
                    if (dialogWindow != null) {
                        // Makes the feedback dialog fill the screen; this works only once
                        // `executePendingTransactions` has created the dialog.
                        dialogWindow.setLayout(
                                WindowManager.LayoutParams.MATCH_PARENT,
                                WindowManager.LayoutParams.MATCH_PARENT
                        );
                    }

                }
                feedbackDialog.setOnDimissListener(this::resetWindowLayoutAgain);
            } else {
                // Outside TV mode, feedback goes straight to the app's feedback address with no
                // dialog.
                RateUtil.sendFeedback(mContext, App.instance.feedbackAddress);
            }
        } else if (v.equals(binding.clEncouragement)) { // Custom rating
            Bundle bundle = new Bundle();
            AnalyticsUtil.logEvent("click_custom_rate", bundle);
            // Determine whether it has been added
            if (scoreDialog != null && scoreDialog.isAdded()) {
                scoreDialog.dismiss();
            }
            // create
            if (scoreDialog == null) {
                scoreDialog = new ScoreDialog();
            }
            // The listener is set again on each click before the dialog is shown. A score of 3 or
            // below leads to feedback; a score of 4 or above leads to the store page.
            scoreDialog.setOnScoreClickListener(score -> {
                if (score <= 3) {
                    // feedback
                    if (DeviceModeUtil.isTvMode()) {
                        // In TV mode, feedback uses a dialog that is given the host window.
                        RateUtil.showFeedbackDialog(getChildFragmentManager(), getActivity().getWindow());
                    } else {
                        RateUtil.sendFeedback(mContext, App.instance.feedbackAddress);
                    }
                } else {
                    // Jump to the store page
                    if (DeviceModeUtil.isTvMode()) {
                        IntentAppUtil.goToGooglePlayAppPage(mContext);
                    } else {
                        RateUtil.openStorePage(getActivity());
                    }
                }
            });
            scoreDialog.show(getChildFragmentManager(), "scoreDialog");
            // The dismiss handler is attached after `show`, on the same reused instance.
            scoreDialog.setOnDimissListener(this::resetWindowLayout);
        } else if (v.equals(binding.clTermsOfUseUrl)) { // Terms of Use
            IntentAppUtil.openBrowser(mContext, termsOfUseUrl);
        }

    }

    /**
     * Mirrors focus into the selected state of the matching view, so that the view's selector
     * drawable changes while it is focused.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        LogUtil.d(TAG, "onFocusChange v" + v + ", hasFocus: " + hasFocus);
        if (v.equals(binding.clFeedback)) {
            binding.clFeedback.setSelected(hasFocus);
        } else if (v.equals(binding.clEncouragement)) {
            binding.clEncouragement.setSelected(hasFocus);
        } else if (v.equals(binding.tvTermsOfUseUrl)) {
            LogUtil.d(TAG, "onFocusChange tvTermsOfUseUrl: " + hasFocus);
            binding.clPrivacyPolicyUrl.setSelected(hasFocus);
        } else if (v.equals(binding.tvPrivacyPolicyUrl)) {
            binding.tvPrivacyPolicyUrl.setSelected(hasFocus);
        }
    }

    @Override
    public void initView(FragmentSettingAboutBinding binding) {
        super.initView(binding);
        this.binding = binding;
        initConfig();
        // version
        binding.tvVersion.setText(getResources().getString(2131886111, "1.3.2"));
        binding.tvTermsOfUseUrl.setText(termsOfUseUrl);
        // Underline is added to the paint's existing flags.
        binding.tvTermsOfUseUrl.getPaint().setFlags(binding.tvTermsOfUseUrl.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.tvPrivacyPolicyUrl.setText(privacyPolicy);
        binding.tvPrivacyPolicyUrl.getPaint().setFlags(binding.tvPrivacyPolicyUrl.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // focus change listener
        binding.clEncouragement.setOnFocusChangeListener(this);
        binding.clFeedback.setOnFocusChangeListener(this);
        binding.clTermsOfUseUrl.setOnFocusChangeListener(this);
        binding.clPrivacyPolicyUrl.setOnFocusChangeListener(this);
        // click listener
        binding.clTermsOfUseUrl.setOnClickListener(this);
        binding.clPrivacyPolicyUrl.setOnClickListener(this);
        binding.clFeedback.setOnClickListener(this);
        binding.clEncouragement.setOnClickListener(this);

        // Explicit next-focus targets by resource id override the default D-pad focus search for
        // these moves.
        binding.clEncouragement.setNextFocusRightId(2131361945);
        binding.clEncouragement.setNextFocusUpId(2131361945);
        binding.clTermsOfUseUrl.setNextFocusDownId(2131361935);
        // The button background depends on TV mode; TV mode uses the same selector drawable as the
        // about row in the settings list.
        if (DeviceModeUtil.isTvMode()) {
            binding.clFeedback.setBackground(getResources().getDrawable(R.drawable.selector_setting_about_bt_bg));
            binding.clEncouragement.setBackground(getResources().getDrawable(R.drawable.selector_setting_about_bt_bg));
        } else {
            binding.clEncouragement.setBackground(getResources().getDrawable(2131231150));
            binding.clFeedback.setBackground(getResources().getDrawable(2131231150));
        }


    }

    /**
     * Moves focus to the privacy-policy container; it is public so a caller holding this fragment
     * can place focus inside the panel.
     */
    public void setFocusCurrentSelected() {
        binding.clPrivacyPolicyUrl.requestFocus();
        LogUtil.d(TAG, "clPrivacyPolicyUrl setFocusCurrentSelected");
    }
}

/*
 * Handles taps on the settings screen, with action picking the response. Action 0 closes the
 * activity, 1 opens troubleshooting, 2 opens the contact page, 3 and 4 open fixed policy pages,
 * and any other value queues a billing action.
 */
package app.mirror.ui;

import android.content.Intent;
import android.view.View;

import com.dalvevan.mirror.sender.ui.SettingActivity;
import com.dalvevan.mirror.sender.ui.TroubleshootActivity;

import action.ActionManager;
import action.Action;
import action.Priority;

import app.consent.DeviceUtils;
import app.mirror.session.TaskAction;
import support.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import config.ConfigManager;

import launcher.IntentLauncher;

public final class SettingClickListener implements View.OnClickListener {
    public final int action;
    public final SettingActivity activity;

    public SettingClickListener(SettingActivity settingActivity, int i) {
        this.action = i;
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity settingActivity = this.activity;
        switch (this.action) {
            case 0: {
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                settingActivity.finish();
                return;
            }
            case 1: {
                DeviceUtils.logEvent("click_setting_troubleshoot", null);
                // A configured troubleshooting URL takes priority; the in-app TroubleshootActivity
                // opens only when that URL is empty.
                if (AppUtils.Companion.getTroubleshootUrl().length() > 0) {
                    IntentLauncher.openUrl(settingActivity, AppUtils.Companion.getTroubleshootUrl());
                    return;
                }
                Intent intent = new Intent(settingActivity, TroubleshootActivity.class);
                // The static flag is cleared to null here, unlike the forgotten-password link in
                // ClickableLinkSpan, which sets it to TRUE, so a value left by an earlier launch
                // does not carry over.
                TroubleshootActivity.expandAppleOnLaunch = null;
                settingActivity.startActivity(intent);
                return;
            }
            case 2: {
                DeviceUtils.logEvent("click_setting_contact_us", null);
                IntentLauncher.openUrl(settingActivity, ConfigManager.getContactUrl());
                return;
            }
            case 3: {
                IntentLauncher.openUrl(settingActivity, "https://www.screencast.example/privacy-policy/");
                return;
            }
            case 4: {
                IntentLauncher.openUrl(settingActivity, "https://www.screencast.example/terms-of-use/");
                return;
            }
            default: {
                // The "BillingActivity" key guards against duplicates, so repeated taps while the
                // action is still queued enqueue nothing more. The action runs at PRIORITY_20,
                // with "setting" passed to TaskAction.
                if (!ActionManager.isQueued("BillingActivity")) {
                    ActionManager.enqueue(new Action(new TaskAction(1, settingActivity, "setting"), Priority.PRIORITY_20, "BillingActivity"));
                    return;
                }
                return;
            }
        }
    }
}

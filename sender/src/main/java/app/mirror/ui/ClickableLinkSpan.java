/*
 * Makes a span of text clickable, with the behaviour chosen by index. Index 0 opens the contact
 * page from a TroubleshootActivity. Any other value handles the forgotten-password link in a
 * UniversalDialogFragment: it logs the device kind and opens TroubleshootActivity with its
 * expandAppleOnLaunch flag set.
 */
package app.mirror.ui;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dalvevan.mirror.sender.ui.TroubleshootActivity;

import app.compat.MiscUtils;
import app.consent.DeviceUtils;
import app.dialog.UniversalDialogFragment;
import app.mirror.device.DeviceInfo;

import airplay.discovery.AirPlayDevice;

import events.EventParam;

import kotlin.jvm.internal.Intrinsics;

import config.ConfigManager;

import launcher.IntentLauncher;

public final class ClickableLinkSpan extends ClickableSpan {
    public final int index;
    /**
     * The real type of target must match index (TroubleshootActivity for 0,
     * UniversalDialogFragment otherwise), or the cast in onClick throws ClassCastException.
     */
    public final Object target;

    public ClickableLinkSpan(Object obj, int i) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        String str;
        int i = this.index;
        Object obj = this.target;
        Intrinsics.checkNotNullParameter(view, "widget");
        switch (i) {
            case 0: {
                String contactUrl = ConfigManager.getContactUrl();
                TroubleshootActivity troubleshootActivity = (TroubleshootActivity) obj;
                IntentLauncher.openUrl(troubleshootActivity, contactUrl);
                troubleshootActivity.getClass();
                return;
            }
            default: {
                DeviceInfo deviceInfo = ((UniversalDialogFragment) obj).data;
                // Sets the device kind for the analytics event. It is "mac" or "apple_tv" only
                // when the dialog data wraps an AirPlayDevice reporting one of these; no data,
                // another device type, or a device that is neither all log "error".
                String str2 = "";
                if (deviceInfo != null) {
                    Object obj2 = deviceInfo.rawDevice;
                    if (obj2 instanceof AirPlayDevice) {
                        AirPlayDevice airPlayDevice = (AirPlayDevice) obj2;
                        if (airPlayDevice.isMac()) {
                            str2 = "mac";
                        } else if (airPlayDevice.isAppleTv()) {
                            str2 = "apple_tv";
                        }
                    }
                }
                if (str2.length() == 0) {
                    str = "error";
                } else {
                    str = str2;
                }
                DeviceUtils.logEvent("click_password_forget_password", MiscUtils.bundleOf(new EventParam("device_info", str)));
                Boolean expandApple = TroubleshootActivity.expandAppleOnLaunch;
                Context context = ((UniversalDialogFragment) obj).getContext();
                // The static flag is set before the launch, and it is set whether or not the
                // context turns out to be null below.
                TroubleshootActivity.expandAppleOnLaunch = Boolean.TRUE;
                // A fragment that is not attached has no context; the click then only logs the
                // event and sets the flag.
                if (context != null) {
                    context.startActivity(new Intent(context, TroubleshootActivity.class));
                    return;
                }
                return;
            }
        }
    }
}

/*
 * Handles clicks for ConnectActivity buttons, with kind choosing the action. Kind 0 starts the
 * rotate animation, 1 finishes the activity, 2 opens the system Wi-Fi settings screen, and any
 * other kind opens the help URL taken from ConfigManager.
 */
package app.mirror.ui;

import android.content.Intent;
import android.view.View;

import com.dalvevan.mirror.sender.ui.ConnectActivity;


import config.ConfigManager;
import launcher.IntentLauncher;

public final class ConnectClickListener implements View.OnClickListener {

    public final int kind;
    public final ConnectActivity activity;

    public ConnectClickListener(ConnectActivity context, int i) {
        this.kind = i;
        this.activity = context;
    }

    @Override
    public final void onClick(View view) {
        ConnectActivity connectActivity = this.activity;
        switch (kind) {
            case 0:
                connectActivity.startRotateAnimation();
                break;

            case 1:
                connectActivity.finish();
                break;

            case 2:
                // This is the platform's Settings.ACTION_WIFI_SETTINGS action string.
                connectActivity.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                break;

            default:
                String remoteConfigManager = ConfigManager.getHelpUrl();
                IntentLauncher.openUrl(connectActivity, remoteConfigManager);
        }
    }
}

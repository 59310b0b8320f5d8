package com.applovin.mediation.nativeAds;

import android.view.View;

import app.dialog.AppleConnectRemindDialog;
import app.dialog.MeldeRaCountDownDialog;
import app.mirror.ui.MirrorToggleAction;

/**
 * Click listener shared by dialogs, by kind: 1 is the Apple reminder's confirm button, 2 the
 * close button of the web-mirror countdown.
 */
public final class DialogCloseClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public DialogCloseClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1:
                ((AppleConnectRemindDialog) this.owner).dismiss();
                return;
            default:
                // Closing stops the countdown, so the switch is reported as not taken.
                MeldeRaCountDownDialog dialog = (MeldeRaCountDownDialog) this.owner;
                dialog.countDownMillis = 0L;
                dialog.cancelTimer();
                dialog.dismiss();
                MirrorToggleAction callback = dialog.resultCallback;
                if (callback != null) {
                    callback.invoke(Boolean.FALSE);
                }
                return;
        }
    }
}

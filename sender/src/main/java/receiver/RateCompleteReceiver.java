package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalvevan.mirror.sender.ui.BeforeMirrorActivity;

/**
 * The in-app rating finished. Kind 1: BeforeMirrorActivity's onStart skips its native ad while the
 * rating is due, so the ad is shown or loaded now.
 */
public final class RateCompleteReceiver extends BroadcastReceiver {
    public final Object owner;
    public final int kind;

    public RateCompleteReceiver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        BeforeMirrorActivity activity = (BeforeMirrorActivity) owner;
        if (!activity.tryShowCachedAd()) {
            activity.loadNativeAd("in app rate complete");
        }
    }
}

package launcher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import com.dalvevan.mirror.sender.ui.BeforeMirrorActivity;
import com.dalvevan.mirror.sender.ui.BillingActivity;
import com.dalvevan.mirror.sender.ui.ConnectActivity;
import config.ConfigManager;

/** Opens the screens and outside pages the buttons lead to. */
public final class IntentLauncher {

    /** An empty link opens nothing; a link no app can open is dropped. */
    public static void openUrl(Context context, String url) {
        if (url == null || url.length() == 0) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void openStorePage(Context context) {
        openUrl(context, ConfigManager.storeUrl());
    }

    public static void openRatingPage(Activity activity) {
        openStorePage(activity);
    }

    public static void openFeedbackPage(Context context, String url) {
        openUrl(context, url);
    }

    /** The "remove ads" page. */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, BillingActivity.class));
    }

    /** The TV list; source names the page it was opened from. */
    public static void startConnectActivity(Activity activity, String source) {
        activity.startActivity(new Intent(activity, ConnectActivity.class).putExtra("source", source));
    }

    /** With a TV connected, the mirror button leads to the steps before mirroring. */
    public static void openMirrorScreen(Activity activity) {
        activity.startActivity(new Intent(activity, BeforeMirrorActivity.class));
    }
}

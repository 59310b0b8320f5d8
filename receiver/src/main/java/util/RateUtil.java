package util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Window;

import androidx.fragment.app.FragmentManager;

import com.dalsaria.receiver.ui.dialog.FeedbackDialog;
import com.smart.framework.utils.IntentAppUtil;
import com.smart.framework.utils.LogUtil;

/**
 * Where a rating leads: feedback (dialog on TV, e-mail elsewhere) or the store page.
 */
public class RateUtil {
    private static final String TAG = "RateUtil";

    public static void showFeedbackDialog(FragmentManager fragmentManager, Window window) {
        FeedbackDialog dialog = new FeedbackDialog();
        dialog.setOnDimissListener(() -> WindowUtil.resetLayout(window));
        dialog.show(fragmentManager, "feedbackDialog");
    }

    public static void sendFeedback(Context context, String address) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.e(TAG, "no mail app");
        }
    }

    public static void openStore(Activity activity, String storeLink) {
        IntentAppUtil.openBrowser(activity, storeLink);
    }

    public static void openGooglePlay(Activity activity) {
        IntentAppUtil.goToGooglePlayAppPage(activity);
    }

    public static void openStorePage(Activity activity) {
        IntentAppUtil.goToGooglePlayAppPage(activity);
    }
}

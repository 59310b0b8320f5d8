package util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    /**
     * duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
     */
    public static Toast makeToast(Context context, int duration, String text) {
        return Toast.makeText(context, text, duration);
    }
}

package app.dispatch;

import android.content.Context;

import com.inmobi.media.w0$c;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;

import java.util.HashMap;

import app.connect.RokuService;
import app.connect.RokuWebSocketListener;

import maphandling.MapHandler;

import org.json.JSONObject;

import texthandling.TextHandler;

/**
 * The selector decides how first and second are cast. Passing types that do not fit the chosen
 * case throws ClassCastException in run.
 */
public final class MultiTaskRunner implements Runnable {
    public final int selector;
    public final Object first;
    public final Object second;

    public MultiTaskRunner(int selector, Object first, Object second) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0 -> w0$c.a((Context) first, (w0$c) second);
            case 1 -> InMobiSdk.c((SdkInitializationListener) first, (String) second);
            case 2 -> MapHandler.handleMap((MapHandler) first, (HashMap) second);
            case 3 -> TextHandler.handleText((TextHandler) first, (String) second);
            default -> {
                // Any other selector treats first as a RokuWebSocketListener and second as a JSON
                // text message.
                String text = (String) second;
                RokuService service = ((RokuWebSocketListener) first).device;
                // Malformed JSON and exceptions thrown by the service are swallowed, so one bad
                // message never propagates out of run.
                try {
                    JSONObject json = new JSONObject(text);
                    String notify = json.optString("notify");
                    String response = json.optString("response");
                    // Only messages carrying exactly one of the two keys are passed on.
                    if (notify.isEmpty() && !response.isEmpty()) {
                        service.handleResponse(response, json);
                    } else if (!notify.isEmpty() && response.isEmpty()) {
                        service.handleEvent(notify, json);
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }
}

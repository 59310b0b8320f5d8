package app.dispatch;

import app.connect.ConnectionSession;
import app.connect.RokuWebSocketListener;

import org.json.JSONObject;

/**
 * The selector decides how first and second are cast. Passing types that do not fit the chosen
 * case throws ClassCastException in run. (Selectors 0 to 3, ad SDK and map/text internals that
 * nothing in the app constructs, are left out.)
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
            default -> {
                // Any other selector treats first as a RokuWebSocketListener and second as a JSON
                // text message.
                String text = (String) second;
                ConnectionSession service = ((RokuWebSocketListener) first).device;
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

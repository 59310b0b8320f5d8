/*
 * Turns a dialog click into a geolocation answer by passing the permission callback, the
 * requesting origin, the dialog and the button index to ib$h.
 */
package app.dispatch;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.ib$h;

public final class GeolocationChoiceListener implements DialogInterface.OnClickListener {
    public final int selector;
    public final GeolocationPermissions.Callback callback;
    public final String origin;

    public GeolocationChoiceListener(GeolocationPermissions.Callback callback, String origin, int selector) {
        this.selector = selector;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public final void onClick(DialogInterface di, int i) {
        // Selector 0 routes to ib$h.a and every other value to ib$h.b; the captured callback and
        // origin stay the same across clicks.
        switch (selector) {
        case 0:
            ib$h.a(callback, origin, di, i);
            return;
        default:
            ib$h.b(callback, origin, di, i);
            return;
        }
    }
}

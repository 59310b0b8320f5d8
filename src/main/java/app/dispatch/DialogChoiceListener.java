/*
 * Passes a dialog button click, with its dialog and button index, to one of four static handlers
 * picked by selector.
 */
package app.dispatch;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.ib$h;
import com.vungle.ads.internal.presenter.OooO0oO_2;

public final class DialogChoiceListener implements DialogInterface.OnClickListener {
    public final int selector;
    /**
     * Holds a JsResult for selectors 0 to 2 and an OooO0oO_2 for every other selector; the wrong
     * type throws ClassCastException in onClick.
     */
    public final Object owner;

    public DialogChoiceListener(Object owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface di, int i) {
        switch (selector) {
        case 0:
            ib$h.a((JsResult) owner, di, i);
            return;
        case 1:
            ib$h.b((JsResult) owner, di, i);
            return;
        case 2:
            ib$h.c((JsResult) owner, di, i);
            return;
        default:
            OooO0oO_2.OooO00o((OooO0oO_2) owner, di, i);
            return;
        }
    }
}

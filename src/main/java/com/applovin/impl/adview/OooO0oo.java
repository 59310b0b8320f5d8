/*
 * Click listener that passes its owner and the clicked view to a static method of f chosen by the
 * tag fixed at construction: tag 0 selects OooO0O0, and any other value selects OooO0Oo.
 */
package com.applovin.impl.adview;

import android.view.View;

public final class OooO0oo implements View.OnClickListener {
    public final int OooOO0;
    public final f OooOO0O;

    public OooO0oo(f owner, int i) {
        this.OooOO0 = i;
        this.OooOO0O = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.OooOO0) {
            case 0:
                f.OooO0O0(this.OooOO0O, view);
                return;
            default:
                f.OooO0Oo(this.OooOO0O, view);
                return;
        }
    }
}

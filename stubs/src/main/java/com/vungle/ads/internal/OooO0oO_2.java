// Stand-in for an internal Vungle SDK impression callback (not served here).
package com.vungle.ads.internal;

import android.view.View;

public interface OooO0oO_2 {
    void onImpression(View view);
}

// Stand-in for the Mintegral SDK object (not served here): loads nothing, so the consent status it is given has nothing to govern.
package com.mbridge.msdk.system;

import android.content.Context;

public class a {
    public void setConsentStatus(Context context, int status) {
    }
}

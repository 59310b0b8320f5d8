// Stand-in for the Meta Audience Network SDK (not served here): loads nothing; a banner view that shows nothing.
package com.facebook.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
    public AdView(Context context) {
        super(context);
    }

    /** Lets the SDK's parent hook reach the view's own configuration handling. */
    public static void access$001(AdView view, Configuration configuration) {
        view.onConfigurationChanged(configuration);
    }
}

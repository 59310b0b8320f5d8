// Stand-in for the Meta Audience Network SDK (not served here): loads nothing; the parent hook of its AdView.
package com.facebook.ads.internal.api;

import android.content.res.Configuration;

public interface AdViewParentApi {
    void onConfigurationChanged(Configuration configuration);
}

// Stand-in for the Google Mobile Ads SDK (not served here): loads nothing; media of a native ad.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    float getAspectRatio();

    float getDuration();
}

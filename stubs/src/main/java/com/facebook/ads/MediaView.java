// Stand-in for the Meta Audience Network SDK (not served here): loads nothing; a media view that shows nothing.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class MediaView extends RelativeLayout {
    public MediaView(Context context) {
        super(context);
    }
}

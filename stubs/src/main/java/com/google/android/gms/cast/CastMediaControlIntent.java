// Stand-in for Google Cast's CastMediaControlIntent (play-services-cast is not served here): the
// media-route control category of a Cast receiver application.
package com.google.android.gms.cast;

public final class CastMediaControlIntent {
    public static String categoryForCast(String applicationId) {
        return "com.google.android.gms.cast.CATEGORY_CAST/" + applicationId;
    }
}

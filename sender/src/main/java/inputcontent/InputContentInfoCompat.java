package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;

public interface InputContentInfoCompat {
    ClipDescription getDescription();

    Uri getContentUri();

    /**
     * Returns the platform object untyped; callers cast it themselves.
     */
    Object getInfo();

    Uri getLinkUri();

    void requestPermission();
}

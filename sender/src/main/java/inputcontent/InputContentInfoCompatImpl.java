package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/**
 * Thin wrapper: every call goes straight to the platform InputContentInfo, which exists only on
 * API 25+.
 */
public final class InputContentInfoCompatImpl implements InputContentInfoCompat {
    public final InputContentInfo info;

    /**
     * Any object that is not an InputContentInfo fails the cast here.
     */
    public InputContentInfoCompatImpl(Object obj) {
        this.info = (InputContentInfo) obj;
    }

    @Override // inputcontent.InputContentInfoCompat
    public final Object getInfo() {
        return this.info;
    }

    @Override // inputcontent.InputContentInfoCompat
    public final Uri getContentUri() {
        return this.info.getContentUri();
    }

    @Override // inputcontent.InputContentInfoCompat
    public final void requestPermission() {
        this.info.requestPermission();
    }

    @Override // inputcontent.InputContentInfoCompat
    public final Uri getLinkUri() {
        return this.info.getLinkUri();
    }

    @Override // inputcontent.InputContentInfoCompat
    public final ClipDescription getDescription() {
        return this.info.getDescription();
    }

    public InputContentInfoCompatImpl(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.info = new InputContentInfo(uri, clipDescription, uri2);
    }
}

package inputcontent;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class ContentInputConnection extends InputConnectionWrapper {
    public final CallbackDispatcher receiver;

    public ContentInputConnection(InputConnection inputConnection, CallbackDispatcher callbackDispatcher) {
        // With mutable set to false, the wrapped connection cannot be replaced later.
        super(inputConnection, false);
        this.receiver = callbackDispatcher;
    }

    @Override // android.view.inputmethod.InputConnectionWrapper, android.view.inputmethod.InputConnection
    public final boolean commitContent(InputContentInfo inputContentInfo, int i, Bundle bundle) {
        InputContentInfoCompat typedHolder;
        // The compat wrapper is built only on API 25+ with non-null info; otherwise the dispatcher
        // receives null.
        if (inputContentInfo != null && Build.VERSION.SDK_INT >= 25) {
            typedHolder = new InputContentInfoCompatImpl(inputContentInfo);
        } else {
            typedHolder = null;
        }
        // Content the dispatcher consumed never reaches the wrapped connection; everything else
        // falls through to it.
        if (this.receiver.receiveContent(typedHolder, i, bundle)) {
            return true;
        }
        return super.commitContent(inputContentInfo, i, bundle);
    }
}

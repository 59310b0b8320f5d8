/*
 * When the fragment's input gains focus, sets the soft-input mode of the fragment's dialog window;
 * losing focus changes nothing.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class InputFocusListener implements View.OnFocusChangeListener {
    public final UniversalDialogFragment dialog;

    public InputFocusListener(UniversalDialogFragment universalDialogFragment) {
        this.dialog = universalDialogFragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        DialogFragment fragment = this.dialog;
        // Throws if the fragment reference is null.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (hasFocus) {
            Dialog dialog = fragment.getDialog();
            // If the fragment has no dialog yet, or the dialog has no window, the focus gain is
            // ignored.
            Window window = dialog != null ? dialog.getWindow() : null;
            if (window != null) {
                window.setSoftInputMode(5);
            }
        }
    }
}

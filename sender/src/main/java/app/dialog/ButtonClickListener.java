/*
 * Turns a click on either button of a UniversalDialogFragment into one call of its callback,
 * passing the button kind and the fragment's data, then dismisses the fragment.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.functions.Function2;

public final class ButtonClickListener implements View.OnClickListener {
    // 0 handles the negative button, any other value the positive one.
    public final int action;
    public final UniversalDialogFragment dialog;

    public ButtonClickListener(UniversalDialogFragment universalDialogFragment, int i) {
        this.action = i;
        this.dialog = universalDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UniversalDialogFragment universalDialogFragment = this.dialog;
        switch (this.action) {
            case 0:
                // The negative path empties the input before the callback runs, while the positive
                // path runs the callback first, so the field still holds the typed text during
                // that call.
                universalDialogFragment.clearInput();
                Function2 dialogCallback = universalDialogFragment.callback;
                // With no callback set, the click still clears the input and dismisses.
                if (dialogCallback != null) {
                    dialogCallback.invoke(DialogButton.NEGATIVE, universalDialogFragment.data);
                }
                universalDialogFragment.dismiss();
                return;
            default:
                Function2 dialogCallback2 = universalDialogFragment.callback;
                if (dialogCallback2 != null) {
                    dialogCallback2.invoke(DialogButton.POSITIVE, universalDialogFragment.data);
                }
                universalDialogFragment.clearInput();
                universalDialogFragment.dismiss();
                return;
        }
    }
}

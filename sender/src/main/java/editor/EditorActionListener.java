package editor;

import android.view.KeyEvent;
import android.widget.TextView;

import com.dalvevan.mirror.sender.R;

import app.dialog.UniversalDialogFragment;

/**
 * Keyboard action listener; kind 1 serves UniversalDialogFragment's input, where the keyboard's
 * done/enter key confirms like the positive button.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final Object owner;

    public EditorActionListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (this.kind) {
            default:
                TextView positive = (TextView) ((UniversalDialogFragment) this.owner).findView(R.id.universal_dialog_btn_positive);
                return positive != null && positive.performClick();
        }
    }
}

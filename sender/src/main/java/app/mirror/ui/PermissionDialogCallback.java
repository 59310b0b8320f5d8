/*
 * Handles two dialogs' button callbacks on the mirror screen. Each call takes the pressed
 * DialogButton as its first argument and ignores the second, and caseIndex picks the dialog. Case
 * 0 serves the notice dialog built by MirrorToggleAction: it either opens the app's system details
 * page or is dismissed, and it logs the choice under record_audio_permission_pop_up. Any other
 * index serves the pair dialog. Its positive button sends the typed text to the current session,
 * and any other button cancels the session.
 */
package app.mirror.ui;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.dalvevan.mirror.sender.R;
import com.dalvevan.mirror.sender.ui.MirrorActivity;

import app.dialog.DialogButton;
import app.dialog.UniversalDialogFragment;
import app.compat.MiscUtils;
import app.consent.DeviceUtils;
import app.mirror3.MirrorManager;
import app.mirror3.SessionAction;
import app.mirror.nativead.MirrorSettingsViewModel;
import kotlin.jvm.functions.Function2;
import input.SessionInputAction;
import events.EventParam;
import kotlin.Unit;
public final class PermissionDialogCallback extends kotlin.jvm.internal.Lambda implements Function2 {
    /**
     * A value of 0 selects the notice dialog branch, and every other value selects the pair dialog
     * branch.
     */
    public final int caseIndex;
    public final MirrorActivity activity;

    public PermissionDialogCallback(MirrorActivity activity, int caseIndex) {
        super(2);
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        MirrorActivity mirrorActivity = this.activity;
        DialogButton dialogButton = DialogButton.POSITIVE;
        switch (this.caseIndex) {
            case 0:
                DialogButton dialogButton2 = (DialogButton) obj;
                // A null button type fails this Kotlin check with an exception.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialogButton2, "type");
                if (dialogButton2 == dialogButton) {
                    // The positive button opens this app's system details page. Either choice is
                    // logged with its status.
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The package URI targets this app's own details page rather than a list of
                    // apps.
                    intent.setData(Uri.fromParts("package", mirrorActivity.getPackageName(), null));
                    mirrorActivity.startActivity(intent);
                    DeviceUtils.logEvent("record_audio_permission_pop_up", MiscUtils.bundleOf(new EventParam("status", "go_setting")));
                } else {
                    DeviceUtils.logEvent("record_audio_permission_pop_up", MiscUtils.bundleOf(new EventParam("status", "cancel")));
                }
                return unit;
            default:
                DialogButton dialogButton3 = (DialogButton) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialogButton3, "type");
                if (dialogButton3 == dialogButton) {
                    MirrorSettingsViewModel viewModel = mirrorActivity.getViewModel();
                    UniversalDialogFragment inputDialog = mirrorActivity.pairDialog;
                    String input;
                    // A missing dialog gives an empty string, so the session still receives an
                    // input action, only with no text.
                    if (inputDialog == null || (input = ((EditText) inputDialog.findView(R.id.universal_dialog_input)).getText().toString()) == null) {
                        input = "";
                    }
                    viewModel.getClass();
                    MirrorManager.INSTANCE.invokeOnSession(new SessionInputAction(input, 2));
                } else {
                    mirrorActivity.getViewModel().getClass();
                    // Any non-positive button, not only a negative one, cancels the session.
                    MirrorManager.INSTANCE.invokeOnSession(SessionAction.CANCEL);
                }
                return unit;
        }
    }
}

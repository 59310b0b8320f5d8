/*
 * Wraps several no-argument MirrorActivity actions in one Kotlin function object, and the
 * constructor's caseIndex chooses which one runs on invoke. Other code passes instances as
 * callbacks. Case 2 is the connect step that MirrorToggleAction runs directly or after the audio
 * permission request, and case 5 is the dismiss hook it installs on the notice dialog. Cases 0 and
 * 1 close the screen, cases 3, 4 and 6 clear the activity's dialog-shown flags so those dialogs
 * can appear again, and any other index returns the activity's settings view model instead of
 * Unit.
 */
package app.mirror.ui;

import app.consent.MirrorHelper;
import app.mirror3.MirrorManager;
import app.mirror3.MirrorSession;
import app.mirror3.CastController;
import app.mirror.nativead.MirrorSettingsViewModel;
import androidx.core.content.ContextCompat;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.lifecycle.ViewModelProvider;

import android.content.pm.PackageManager;

import androidx.appcompat.widget.SwitchCompat;

import com.dalvevan.mirror.sender.R;
import com.dalvevan.mirror.sender.ui.MirrorActivity;

import java.util.HashMap;

public final class MirrorActivityAction extends kotlin.jvm.internal.Lambda implements Function0 {
    /**
     * Selects the branch of invoke. It is fixed at construction, and any value outside 0 to 6
     * reaches the default branch.
     */
    public final int caseIndex;
    public final MirrorActivity activity;

    public MirrorActivityAction(MirrorActivity activity, int caseIndex) {
        // Arity 0 marks this as a function that takes no arguments, matching Function0.
        super(0);
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        boolean isEnable = false;
        Unit unit = Unit.INSTANCE;
        MirrorActivity mirrorActivity = this.activity;
        switch (this.caseIndex) {
            case 0:
                mirrorActivity.finish();
                return unit;
            case 1:
                MirrorActivity.callSuperOnBackPressed(mirrorActivity);
                return unit;
            case 2:
                // The connecting state is shown before the lookup, so it appears even when no
                // session or controller is found and no connect call follows.
                mirrorActivity.showConnecting();
                mirrorActivity.getViewModel().getClass();
                MirrorSession mirrorSession = MirrorManager.INSTANCE.getLatestSession();
                if (mirrorSession != null) {
                    HashMap handlers = MirrorManager.sessionStates;
                    long sessionId = mirrorSession.sessionId;
                    // Controllers are kept per session id, so only the latest session's controller
                    // is asked to connect. If there is no latest session, or its id has no entry,
                    // nothing is connected.
                    CastController sessionHandler = (CastController) handlers.get(sessionId);
                    if (sessionHandler != null) {
                        sessionHandler.connect(sessionId);
                    }
                }
                return unit;
            case 3:
                mirrorActivity.receiverDialogShown = false;
                return unit;
            case 4:
                mirrorActivity.countDownShown = false;
                return unit;
            case 5:
                // Dismiss hook of the pair dialog. Clearing the flag lets it show again, and the
                // audio setting and sound switch follow the real RECORD_AUDIO grant.
                mirrorActivity.pairDialogShowing = false;
                boolean debug = MirrorHelper.debugEnabled;
                if (ContextCompat.checkSelfPermission(mirrorActivity, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                    isEnable = true;
                }
                mirrorActivity.getViewModel().getClass();
                MirrorSettingsViewModel.setAudioEnabled(isEnable);
                ((SwitchCompat) mirrorActivity.findCachedView(R.id.mirror_sound_switch)).setChecked(isEnable);
                return unit;
            case 6:
                mirrorActivity.pairingDialogShown = false;
                return unit;
            default:
                // A ViewModelProvider scoped to the activity returns the same
                // MirrorSettingsViewModel instance on repeated calls while the activity's view
                // model store lives, so this branch works as a lazy getter.
                return new ViewModelProvider(mirrorActivity).get(MirrorSettingsViewModel.class);
        }
    }
}

package app.mirror.ui;

import com.dalvevan.mirror.sender.ui.MirrorActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Result of the RECORD_AUDIO request made before mirroring starts (kind 0): the grant is handled
 * like the sound switch's (audio on, or the permission notice), then mirroring starts either way.
 */
public final class AudioPermissionAction extends Lambda implements Function1 {
    public final int kind;
    public final MirrorActivity activity;
    public final Function0 startAction;

    public AudioPermissionAction(int kind, MirrorActivity activity, Function0 startAction) {
        super(1);
        this.kind = kind;
        this.activity = activity;
        this.startAction = startAction;
    }

    @Override
    public final Object invoke(Object granted) {
        new MirrorToggleAction(activity, 1).invoke(granted);
        startAction.invoke();
        return Unit.INSTANCE;
    }
}

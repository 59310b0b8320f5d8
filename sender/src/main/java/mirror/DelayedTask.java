package mirror;

import app.device.connection.RemoteControllerHub;
import app.mirror.device.CapabilityType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * R8-merged one-argument callback, by kind. Kinds 3 and 4 (after a Fire TV connects by token or
 * by PIN): report whether the TV at ip supports volume control. Kind 1 (sessions): start the Fire
 * TV mirror once the launched receiver app answers.
 */
public final class DelayedTask extends Lambda implements Function1 {
    public final int kind;
    public final String ip;

    public DelayedTask(String ip, int kind) {
        super(1);
        this.kind = kind;
        this.ip = ip;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 1:
                // The Fire TV receiver app was just launched (LambdaAction kind 0): wait for it to
                // answer on ip, then send the play request.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, new MirrorTask(this.ip, true, new LambdaAction(0, null, this.ip, null), null));
                return Unit.INSTANCE;
            default:
                RemoteControllerHub.notifyEvent(this.ip, 3, CapabilityType.VOLUME_CAPABILITY, arg);
                return Unit.INSTANCE;
        }
    }
}

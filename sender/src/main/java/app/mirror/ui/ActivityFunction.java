/*
 * Runs one of three callbacks, chosen by kind, as a one-argument Kotlin function. Kind 0 takes a
 * Boolean and, when it is false, reports a purchase failure that is not a cancel on a
 * BillingActivity. Kind 1 passes a Boolean to stopAnimation on the MainActivity's main banner
 * wrapper. Any other kind takes a numeric session id and tries to start mirroring on a
 * FragmentActivity. Kinds 0 and 1 return Unit, and the default returns a Boolean.
 */
package app.mirror.ui;

import androidx.fragment.app.FragmentActivity;

import com.dalvevan.mirror.sender.R;
import com.dalvevan.mirror.sender.ui.BillingActivity;
import com.dalvevan.mirror.sender.ui.MainActivity;
import com.dalvevan.mirror.sender.ui.view.LoadingAnimationWrapper;


import app.mirror3.CastController;
import app.mirror3.MirrorManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ActivityFunction extends Lambda implements Function1 {

    /**
     * Selects the branch in invoke; target's runtime type must match it, or the cast there throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ActivityFunction(Object target, int param) {
        super(1);
        this.kind = param;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        boolean z = true;
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        switch (kind) {


            case 0:
                boolean example = ((Boolean) value).booleanValue();
                if (!example) {
                    int flag = BillingActivity.DEFAULT_FLAG;
                    ((BillingActivity) target).onPurchaseFailed(false);
                }
                return unit;


            case 1:
                boolean isSuccess = ((Boolean) value).booleanValue();
                ((LoadingAnimationWrapper) ((MainActivity) target).findCachedViewById(R.id.main_banner_wrapper)).stopAnimation(isSuccess);
                return unit;


            default:
                // Any Number is accepted and narrowed with longValue before the session lookup.
                long sessionId = ((Number) value).longValue();
                CastController controller = MirrorManager.sessionStates.get(sessionId);
                // This returns true only when a controller is registered for the session id and
                // its startMirror call returns true. A missing controller yields false.
                return controller == null || true != controller.startMirror((FragmentActivity) target, sessionId) ? false : z;
        }


    }
}

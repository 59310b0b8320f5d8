package ad.manager;

import android.app.Activity;
import android.content.Intent;

import com.dalvevan.mirror.sender.ui.BeforeMirrorActivity;
import com.dalvevan.mirror.sender.ui.BillingActivity;
import com.dalvevan.mirror.sender.ui.MainActivity;
import com.dalvevan.mirror.sender.ui.SettingActivity;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import ads.InterstitialHolder;
import action.ActionManager;
import app.mirror.nativead.MirrorAdViewModel;
import app.mirror.nativead.MirrorRegionViewModel;
import app.mirror.nativead.MirrorViewModel;
import app.network.MainThreadUtils;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Lambda;

/**
 * One Function0 serving several tasks chosen by kind. target is cast to a different type in each
 * case, so the kind and the object must match or invoke() throws ClassCastException.
 */
public final class DelegatingTaskInvoker extends Lambda implements Function0 {
    public final int kind;
    public final Object target;

    public DelegatingTaskInvoker(Object obj, int i) {
        super(0);
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                // This only posts InterstitialShowTask with kind 0 and returns Unit. The show itself
                // runs when that task runs.
                MainThreadUtils.post(new InterstitialShowTask((InterstitialHolder) obj, 0));
                return unit;
            case 1:
                return new ViewModelProvider((BeforeMirrorActivity) obj).get(MirrorViewModel.class);
            case 2:
                return (MirrorRegionViewModel) new ViewModelProvider((BillingActivity) obj).get(MirrorRegionViewModel.class);
            case 3:
                MainActivity mainActivity = (MainActivity) obj;
                mainActivity.startActivity(new Intent(mainActivity, SettingActivity.class));
                // The setting action is marked complete right after startActivity, not when the
                // settings screen closes.
                ActionManager.tryComplete("MainActivity - enter setting task", null);
                return unit;
            case 4:
                return new ViewModelProvider((SettingActivity) obj).get(MirrorAdViewModel.class);
            case 5:
                Activity activity = (Activity) obj;
                // The broadcast is skipped for a finishing or destroyed activity. setPackage
                // limits delivery to the named package.
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    activity.sendBroadcast(new Intent("ACTION_IN_APP_RATE_COMPLETE_SAMPLE_USER").setPackage("com.dalvevan.mirror.sender"));
                }
                return unit;
            default:
                // An unverified peer yields an empty list
                try {
                    // Whatever the wrapped supplier returns must be a List, or the cast throws
                    // ClassCastException.
                    List newList = (List) ((Function0) obj).invoke();
                    if (false) {
                        throw new SSLPeerUnverifiedException(null);
                    }
                    return newList;
                } catch (SSLPeerUnverifiedException unused) {
                    return EmptyList.INSTANCE;
                }
        }
    }

    /**
     * Kind 10 always falls through to the default branch, which wraps another supplier.
     */
    public DelegatingTaskInvoker(Function0 supplier) {
        super(0);
        this.kind = 10;
        this.target = supplier;
    }
}

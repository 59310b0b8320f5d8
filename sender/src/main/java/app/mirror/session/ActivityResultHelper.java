/*
 * Registers and launches an activity-result request at call time under a fresh registry key. A
 * lifecycle observer and the result callback both receive the same holder before the launcher
 * exists; the holder is filled once registration returns and before launch, so both can reach the
 * launcher from then on.
 */
package app.mirror.session;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.fragment.app.FragmentActivity;

import com.applovin.impl.LauncherResultCallback;
import com.dalvevan.capture.LauncherDestroyObserver;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import util.ListFactory;

public abstract class ActivityResultHelper {
    /**
     * Shared by every call: getAndIncrement hands each request its own number, so two requests
     * made in the same millisecond still get different keys.
     */
    public static final AtomicInteger requestCounter;
    static {
        requestCounter = new AtomicInteger();
    }

    public static final void launchForResult(FragmentActivity activity, ActivityResultContract contract,
            Object obj, final ActivityResultCallback callback) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        // a unique registry key for every request
        String category = "activity_rq_for_result";
        // Example: at time 1700 with the counter at 4, the tag is "1700_4" and the counter moves
        // to 5.
        String tag = System.currentTimeMillis() + "_" + requestCounter.getAndIncrement();
        String key = ListFactory.concat(category + "#", tag);
        final ActivityResultRegistry registry = activity.getActivityResultRegistry();
        Intrinsics.checkNotNullExpressionValue(registry, "activityResultRegistry");
        // An empty holder is created first because the observer and the callback must capture it
        // before the launcher it will hold has been registered.
        final Ref.ObjectRef viewHolder = new Ref.ObjectRef();
        LauncherDestroyObserver observer2 = new LauncherDestroyObserver(
                viewHolder, activity);
        // The observer is attached before register, so it is already watching the activity's
        // lifecycle when the launcher comes into being.
        activity.getLifecycle().addObserver(observer2);

        ActivityResultLauncher launcher = registry.register(key, contract,
                new LauncherResultCallback(viewHolder, activity, observer2, callback));
        // Set before launch, so the observer and callback already find the launcher in the holder
        // when any result or lifecycle event reaches them.
        viewHolder.element = launcher;
        launcher.launch(obj);
    }
}

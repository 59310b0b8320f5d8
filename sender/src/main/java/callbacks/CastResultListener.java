package callbacks;

import android.content.Context;

import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.tasks.OnSuccessListener;

import app.cast.CastDeviceRegistry;
import app.cast.CastRouteCallback;
import app.dispatch.SdkStartupRunner;

/**
 * Kind 4: once the Cast context is ready (main thread), sets up the Chromecast route discovery of
 * CastDeviceRegistry for the receiver application id and starts it.
 */
public final class CastResultListener implements OnSuccessListener {
    public final int kind;
    public final Context context;
    public final String applicationId;

    public CastResultListener(Context context, String applicationId, int kind) {
        this.kind = kind;
        this.context = context;
        this.applicationId = applicationId;
    }

    @Override
    public final void onSuccess(Object result) {
        CastDeviceRegistry.mediaRouter = MediaRouter.getInstance(this.context);
        CastDeviceRegistry.routeSelector = new MediaRouteSelector.Builder()
                .addControlCategory(CastMediaControlIntent.categoryForCast(this.applicationId)).build();
        CastDeviceRegistry.routerCallback = new CastRouteCallback();
        CastDeviceRegistry.instance = CastDeviceRegistry.INSTANCE;
        // Any selector other than 7 and 8 adds the router callback.
        new SdkStartupRunner(9).run();
    }
}

/*
 * Serves several unrelated roles through one untyped target field, with a kind code chosen at
 * construction: a key/value map, a per-thread counted XML session, a pending result sink, Vungle
 * ad callbacks, a bidding-token relay, a module builder and a holder that provides a FileSizeUtil.
 * Each method casts target to the type its own role expects, so a wrapper must be built with the
 * target that matches the methods later called on it, or a ClassCastException follows. Only the
 * int-only constructor and toString read kind.
 */
package app.ads.vungle;

import projection.ProjectionHost;

import android.content.Context;
import android.util.Log;

import app.compat.AppUpdateInitializer;
import app.compat.FileSizeUtil;
import app.vungle.mediation.VungleAdListener;

import appupdate.service.Holder;
import appupdate.service.Holders;

import checks.Checks;

import command.CommandCallback;
import command.CommandValue;

import com.bytedance.sdk.openadsdk.api.init.BiddingTokenCallback;
import com.google.ads.mediation.vungle.VungleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;
import com.vungle.ads.VungleError;
import com.vungle.mediation.VungleInterstitialAdapter;

import flow.FlowHolder;

import java.util.LinkedHashMap;

import pairing.PairingCache;

import serial.annotation.SessionReference;
import serial.annotation.XmlSession;
import serial.strategy.ValueType;

import store.LocalStore;

import task.PendingResult;

import wiring.DependentHolder;

import org.simpleframework.xml.core.PersistenceException;

public final class VungleAdWrapper implements com.vungle.ads.OooOO0_2, ValueType, Holder, BiddingTokenCallback {
    /**
     * Picks the initial target in the int-only constructor and the toString branch; no other
     * method checks it.
     */
    public final int kind;
    public Object target;

    /**
     * The flag is not used, and target stays null until setTarget or a direct field write gives it
     * a value.
     */
    public VungleAdWrapper(int kind, boolean flag) {
        this.kind = kind;
    }

    public CommandValue put(String key, CommandValue value) {
        // A null key is rejected before the map is touched; the map's previous value for the key,
        // or null, is returned.
        Checks.requireNonNullArgument(key, "key");
        return (CommandValue) ((LinkedHashMap) target).put(key, value);
    }

    public CommandCallback createBuilder() {
        // Hands the wrapper's own map reference to the builder, so it only works on kinds whose
        // target is a LinkedHashMap.
        return new CommandCallback((LinkedHashMap) target);
    }


    public void release() throws PersistenceException {
        ThreadLocal local = (ThreadLocal) target;
        SessionReference reference = (SessionReference) local.get();
        if (reference == null) {
            throw new PersistenceException("Session does not exist");
        } else {
            // Each acquireSession must be paired with one release: after two acquires the count is
            // 2, and two releases take it to 1 and then 0, which clears the thread-local so the
            // next acquire creates a fresh session. A release with no session on this thread
            // throws.
            if (--reference.count == 0) {
                local.remove();
            }

        }
    }

    // Reuses the current thread's session, counting each acquisition
    public XmlSession acquireSession(boolean sessionFlag) {
        ThreadLocal local = (ThreadLocal) target;
        SessionReference reference = (SessionReference) local.get();
        if (reference != null) {
            // A negative count is left unchanged rather than incremented; sessionFlag only matters
            // when a new session is created below.
            if (reference.count >= 0) {
                ++reference.count;
            }

            return reference.session;
        } else {
            reference = new SessionReference();
            reference.session = new XmlSession(sessionFlag);
            local.set(reference);
            if (reference.count >= 0) {
                ++reference.count;
            }

            return reference.session;
        }
    }

    public void deliverResult(Object obj) {
        ((PendingResult) target).setResult(obj);
    }

    public void deliverError(Exception exc) {
        ((PendingResult) target).setException(exc);
    }

    public VungleAdListener buildModule() {
        AppUpdateInitializer service = (AppUpdateInitializer) target;
        // setTarget must have been called first; otherwise this throws with the class's canonical
        // name followed by " must be set".
        if (service != null) {
            VungleAdListener VungleAdListener = new VungleAdListener();
            FlowHolder flowHolder = new FlowHolder(service);
            // Every holder shares one FlowHolder, and this kind-8 wrapper's provide builds a
            // FileSizeUtil from that service's context.
            Holder bind = Holders.memoize(new VungleAdWrapper(flowHolder, 8));
            // Order matters: each memoized holder is built from the ones above it, so bind feeds
            // bind2, and bind2 with bind3 feed bind4, which backs the listener's target.
            Holder bind2 = Holders.memoize(new DependentHolder(22, flowHolder, bind));
            Holder bind3 = Holders.memoize(new VungleAdListener(flowHolder));
            Holder bind4 = Holders.memoize(new ProjectionHost(14, bind2, bind3, flowHolder));
            VungleAdListener.target = Holders.memoize(new PairingCache(bind4));
            return VungleAdListener;
        }
        throw new IllegalStateException(String.valueOf(AppUpdateInitializer.class.getCanonicalName()).concat(" must be set"));
    }

    public void setTarget(AppUpdateInitializer service) {
        this.target = service;
    }

    @Override
    public Class getType() {
        return (Class) this.target;
    }

    public VungleAdWrapper(int kind) {
        this.kind = kind;
        // Kind 5 gets a LocalStore and every other kind a LinkedHashMap, so put and createBuilder
        // fail for kind 5.
        switch (this.kind) {
            case 5: {
                this.target = new LocalStore();
                break;
            }
            default: {
                this.target = new LinkedHashMap();
                break;
            }
        }
    }

    public VungleAdWrapper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public void onAdFailedToPlay(com.vungle.ads.OooOOO0_2 baseAd, VungleError vungleError) {
        // A play failure is only converted and logged; no listener is told.
        AdError createSdkVersionError = VungleMediationAdapter.getAdError(vungleError);
        Log.w(VungleMediationAdapter.TAG, createSdkVersionError.toString());
    }

    @Override
    public void onAdImpression(com.vungle.ads.OooOOO0_2 baseAd) {
    }

    @Override
    public void onAdLoaded(com.vungle.ads.OooOOO0_2 baseAd) {
        VungleInterstitialAdapter.OooO((VungleInterstitialAdapter) target);
    }

    @Override
    public void onAdFailedToLoad(com.vungle.ads.OooOOO0_2 baseAd, VungleError adError) {
        AdError createSdkVersionError = VungleMediationAdapter.getAdError(adError);
        Log.w(VungleMediationAdapter.TAG, createSdkVersionError.toString());
        VungleInterstitialAdapter vungleInterstitialAdapter = (VungleInterstitialAdapter) target;
        // The adapter's listener is looked up again for each use and notified only when present.
        if (VungleInterstitialAdapter.OooO0Oo(vungleInterstitialAdapter) != null) {
            VungleInterstitialAdapter.OooO0Oo(vungleInterstitialAdapter).onAdFailedToLoad(vungleInterstitialAdapter, createSdkVersionError);
        }
    }

    @Override
    public void onAdStart(com.vungle.ads.OooOOO0_2 baseAd) {
    }

    @Override
    public void onAdEnd(com.vungle.ads.OooOOO0_2 baseAd) {
    }

    @Override
    public void onAdClicked(com.vungle.ads.OooOOO0_2 baseAd) {
        VungleInterstitialAdapter vungleInterstitialAdapter = (VungleInterstitialAdapter) target;
        if (VungleInterstitialAdapter.OooO0Oo(vungleInterstitialAdapter) != null) {
            // A click is reported as two events, clicked and then opened.
            VungleInterstitialAdapter.OooO0Oo(vungleInterstitialAdapter).onAdClicked(vungleInterstitialAdapter);
            VungleInterstitialAdapter.OooO0Oo(vungleInterstitialAdapter).onAdOpened(vungleInterstitialAdapter);
        }
    }

    @Override
    public void onAdLeftApplication(com.vungle.ads.OooOOO0_2 baseAd) {
        VungleInterstitialAdapter vungleInterstitialAdapter = (VungleInterstitialAdapter) target;
        if (VungleInterstitialAdapter.OooO0Oo(vungleInterstitialAdapter) != null) {
            VungleInterstitialAdapter.OooO0Oo(vungleInterstitialAdapter).onAdLeftApplication(vungleInterstitialAdapter);
        }
    }

    @Override
    public void onBiddingTokenCollected(String value) {
        ((SignalCallbacks) target).onSuccess(value);
    }


    @Override
    public String toString() {
        switch (this.kind) {
            case 4:
                return ((Class) this.target).toString();
            default:
                return super.toString();
        }
    }


    @Override
    public Object provide() {
        // Expects target to be a FlowHolder whose instance is an AppUpdateInitializer, as in the
        // kind-8 wrapper made by buildModule.
        AppUpdateInitializer service = (AppUpdateInitializer) ((FlowHolder) target).instance;
        Context context = service.context;
        return new FileSizeUtil(context);
    }
}

/*
 * Runs one deferred job chosen by an integer kind, with two untyped arguments that each case casts
 * to what it needs. Kind 0 finds the registered DeviceInfo whose id matches a DeviceSession's
 * player and reports a ConnectError for it through DeviceManager as a type 6 event. Kind 1 refills
 * AirPlayController's device list, binds its NsdManager, subscribes its state callback to
 * NetworkMonitor and restarts its timer when Wi-Fi is up. The other cases only forward both
 * arguments to static methods of imported classes.
 */
package app.tasks;

import android.app.ApplicationExitInfo;
import android.content.Context;
import android.net.nsd.NsdManager;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import com.dalvevan.mirror.sender.MirrorApp;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.controllers.a;
import com.inmobi.ads.controllers.a$e;
import com.inmobi.ads.controllers.b;
import com.inmobi.ads.controllers.e;
import com.inmobi.media.a1;
import com.inmobi.media.b2;
import com.inmobi.media.b7;
import com.inmobi.media.b8;
import com.inmobi.media.b9;
import com.inmobi.media.c9;
import com.inmobi.media.e5;
import com.inmobi.media.f2;
import com.inmobi.media.g;
import com.inmobi.media.h2;
import com.inmobi.media.h9;
import com.inmobi.media.i8;
import com.inmobi.media.ib;
import com.inmobi.media.ie;
import com.inmobi.media.j8;
import com.inmobi.media.k6;
import com.inmobi.media.kd;
import com.inmobi.media.l9;
import com.inmobi.media.n6;
import com.inmobi.media.q3;
import com.inmobi.media.rb;
import com.inmobi.media.s0;
import com.inmobi.media.tb;
import com.inmobi.media.v7;
import com.inmobi.media.z1;
import com.inmobi.media.zc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import airplay.discovery.AirPlayController;
import app.mirror.device.ConnectError;
import app.mirror.device.DeviceEvent;
import app.mirror.device.DeviceInfo;
import net.syrovel.NetworkMonitor;
import app.device.control.DeviceSession;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * Runs one of many jobs picked by kind, with first and second cast per case. A kind paired with
 * the wrong argument types fails with ClassCastException when run.
 */
public final class EventDispatchTask implements Runnable {
    /**
     * Chooses the branch in run. Values 2 to 5 and negative values have no case of their own and
     * fall to the default.
     */
    public final int kind;
    /**
     * Cast in run to the type the chosen case expects. For kind 0 this is a ConnectError, for kind
     * 1 a List of devices.
     */
    public final Object first;
    /**
     * For kind 0 a DeviceSession, for kind 1 the MirrorApp used as a Context.
     */
    public final Object second;

    /**
     * Arguments are stored without any check, so a wrong pairing of kind and types shows up only
     * when run executes.
     */
    public EventDispatchTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Stays null unless the kind 0 scan finishes. It then holds the last match found, or null
        // when nothing matched.
        Object obj2 = null;
        Object obj3 = this.second;
        Object obj4 = this.first;
        switch (this.kind) {
            case 0:
                // A null ConnectError is not rejected here. It goes into the type 6 event as it
                // is.
                ConnectError errorType = (ConnectError) obj4;
                DeviceInfo deviceName = null;
                DeviceSession session = (DeviceSession) obj3;
                // The shared DeviceManager list is walked directly with its iterator.
                Iterable deviceList = DeviceManager.devices;
                Iterator objectCandidate = deviceList.iterator();
                Object obj = null;
                // The whole list is scanned, so the last device whose id equals the player's
                // unique identifier is the one used.
                while (true) {
                    if (objectCandidate.hasNext()) {
                        Object it = objectCandidate.next();
                        // The player's identifier is fetched again for each device, so a null
                        // session or player throws on the first device. Intrinsics.areEqual is
                        // null-safe, so a null identifier matches a device whose id is null.
                        if (Intrinsics.areEqual(((DeviceInfo) it).id, session.mediaPlayer.getUniqueIdentifier())) {
                            obj = it;
                        }
                    } else {
                        // Example: with devices A (id x), B (id y) and C (id x) and identifier x,
                        // obj is A after the first step and C at the end, so C is reported.
                        obj2 = obj;
                        break;
                    }
                }
                if (obj2 != null) {
                    deviceName = (DeviceInfo) obj2;
                }
                // No event is sent when no registered device matches the session.
                if (deviceName != null) {
                    DeviceEvent event = new DeviceEvent(6, errorType, deviceName);
                    DeviceManager.dispatchEvent(event);
                    return;
                }
                return;
            case 1:
                List newDevices = (List) obj4;
                // The cast to MirrorApp fails for any other Context, even though only Context
                // methods are used.
                Context appContext = (MirrorApp) obj3;
                ArrayList devices = AirPlayController.devices;
                // The existing list is refilled rather than replaced, so every holder of
                // AirPlayController.devices sees the new entries.
                devices.clear();
                devices.addAll((Collection) newDevices);
                // "servicediscovery" is the value of Context.NSD_SERVICE.
                AirPlayController.nsdManager = (NsdManager) appContext.getSystemService("servicediscovery");
                // The listener is added on every run of kind 1, and before the Wi-Fi check, so it
                // is registered even when the timer is not restarted.
                NetworkMonitor.INSTANCE.addListener(AirPlayController.stateCallback);
                // The discovery timer restarts only while Wi-Fi is connected.
                if (NetworkMonitor.isWifiConnected()) {
                    AirPlayController.instance.restartTimer();
                    return;
                }
                return;
            // Cases 6 to 28 and the default only pass both arguments to a static method, cast as
            // shown. Every kind above 28 goes to the default.
            case 6:
                // Unlike most cases, the Context comes first and the a instance second.
                a.a((Context) obj4, (a) obj3);
                return;
            case 7:
                a.a((a) obj4, (zc) obj3);
                return;
            case 8:
                a.a((a) obj4, (JSONObject) obj3);
                return;
            case 9:
                a$e.a((i8) obj4, (a) obj3);
                return;
            case 10:
                b.a((b) obj4, (RelativeLayout) obj3);
                return;
            case 11:
                e.OooO0o0((e) obj4, (AdMetaInfo) obj3);
                return;
            case 12:
                e.OooOO0((e) obj4, (zc) obj3);
                return;
            case 13:
                e.OooO0oo((e) obj4, (byte[]) obj3);
                return;
            case 14:
                e.OooOOO0((e) obj4, (com.inmobi.ads.banner.a) obj3);
                return;
            case 15:
                e.OooO00o((e) obj4, (String) obj3);
                return;
            case 16:
                a1.b((g) obj4, (String) obj3);
                return;
            case 17:
                b7.a((b7) obj4, (Context) obj3);
                return;
            case 18:
                b8.a((b8) obj4, (ie) obj3);
                return;
            case 19:
                h2.a((f2) obj4, (e5) obj3);
                return;
            case 20:
                ib.a((ib) obj4, (String) obj3);
                return;
            case 21:
                // Only the second argument is cast. The first goes to j8.a as a plain Object.
                j8.a(obj4, (j8) obj3);
                return;
            case 22:
                k6.a((k6) obj4, (h9) obj3);
                return;
            case 23:
                // Here the second argument is passed uncast.
                kd.a((kd) obj4, obj3);
                return;
            case 24:
                l9.a((b9) obj4, (c9) obj3);
                return;
            case 25:
                n6.a((n6) obj4, (b2) obj3);
                return;
            case 26:
                q3.a((WindowInsets) obj4, (Context) obj3);
                return;
            case 27:
                rb.a((rb) obj4, (tb) obj3);
                return;
            case 28:
                s0.a((s0) obj4, (ApplicationExitInfo) obj3);
                return;
            default:
                // Reached by kinds 2 to 5, by negative kinds and by every kind above 28, so any of
                // these needs a z1 and a v7.
                v7.a((z1) obj4, (v7) obj3);
                return;
        }
    }
}

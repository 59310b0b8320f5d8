/*
 * Bundles several unrelated callbacks behind one kind code set at construction, so each method
 * dispatches on kind and does little or nothing for kinds it does not serve. apply builds the HTTP
 * start or stop request to the receiver's mirror endpoint, onChanged consumes the start and stop
 * responses, onFailure logs errors, and willFilter decides which discovered services are kept.
 * Requests and responses share static MirrorManager state: receiverHost and receiverPort address
 * the request, while handler, timeoutTask and state decide what happens when the start reply
 * arrives.
 */
package mirror;

import android.os.Handler;
import android.util.Log;

import androidx.arch.core.util.Function;
import androidx.lifecycle.Observer;

import com.dalvevan.mirror.sender.MirrorApp;
import com.dalvevan.mirror.sender.firetv.MirrorInfo;
import com.dalvevan.mirror.sender.firetv.MirrorInterface;
import com.dalvevan.mirror.sender.firetv.MirrorResponseBean;
import com.connectsdk.discovery.DiscoveryFilterable;
import com.connectsdk.service.config.ServiceDescription;
import com.google.android.gms.tasks.OnFailureListener;

import java.util.HashMap;
import java.util.Locale;

import app.consent.MirrorHelper;
import app.network.NetworkUtils;
import kotlin.jvm.internal.Intrinsics;

import remote.common.network.HttpClient;
import remote.common.network.ResponseBean;

public final class MirrorCallbacks implements Function, Observer, OnFailureListener, DiscoveryFilterable {
    public final int kind;

    public MirrorCallbacks(int i) {
        this.kind = i;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        switch (this.kind) {
            case 4:
                Intrinsics.checkNotNull(exc, "exception");
                boolean z = MirrorHelper.debugEnabled;
                Intrinsics.checkNotNull("failed: " + exc + " ", "log");
                return;
            default:
                // Every kind other than 4 writes an error-level log carrying the exception
                // message.
                Intrinsics.checkNotNull(exc, "it");
                String message = "CastContext.getSharedInstance failed with exception " + exc.getMessage();
                Intrinsics.checkNotNull(message, "msg");
                Log.e("ChromecastController", message, null);
                return;
        }
    }

    @Override
    public void onChanged(Object obj) {
        int i = this.kind;
        if (i == 1) {
            ResponseBean responseBean = (ResponseBean) obj;
            Handler handler = MirrorManager.handler;
            if (handler == null) {
                // The handler is a late-initialised field; reading it before it is set throws
                // instead of yielding null.
                Intrinsics.throwUninitializedPropertyAccessException("handler");
                throw null;
            }
            // Any start response, success or failure, first cancels the pending timeout so it
            // cannot fire after the reply.
            handler.removeCallbacks(MirrorManager.timeoutTask);
            MirrorResponseBean mirrorResponseBean = (MirrorResponseBean) responseBean.getData();
            Intrinsics.checkNotNull("mirror start response: " + responseBean, "msg");
            String str = "msg";
            // Success needs a payload, a successful response and a status other than 1; a
            // successful response with status 1 still goes to the error path below.
            if (mirrorResponseBean != null && responseBean.isSuccess() && mirrorResponseBean.getStatus() != 1) {
                MirrorResponseBean mirrorResponseBean2 = (MirrorResponseBean) responseBean.getData();
                MirrorInfo data = mirrorResponseBean2 != null ? mirrorResponseBean2.getData() : null;
                // Missing port info yields 0 for that port rather than failing.
                int videoPort = data != null ? data.getVideoPort() : 0;
                MirrorResponseBean mirrorResponseBean3 = (MirrorResponseBean) responseBean.getData();
                MirrorInfo data2 = mirrorResponseBean3 != null ? mirrorResponseBean3.getData() : null;
                int audioPort = data2 != null ? data2.getAudioPort() : 0;
                Intrinsics.checkNotNull("mirror start success videoPort=" + videoPort + " audioPort=" + audioPort + " " + MirrorManager.state, str);
                // If the session was disconnected while waiting, the ports are dropped and no
                // connect task is posted.
                if (MirrorManager.state != MirrorState.DISCONNECTED) {
                    Handler handler2 = MirrorManager.handler;
                    if (handler2 != null) {
                        handler2.post(new ConnectTask(videoPort, audioPort, 0));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("handler");
                        throw null;
                    }
                }
                return;
            }
            Intrinsics.checkNotNull("mirrorStartResult ERROR: mirror play error, msg=" + responseBean.getErrorMessage(), str);
            // Disconnect runs before listeners hear the error. Only the payload message
            // "isMirroring" maps to RECEIVER_OCCUPIED; every other failure, including a null
            // payload, maps to RECEIVER_START_FAILED.
            MirrorManager.instance.disconnect();
            if (Intrinsics.areEqual(mirrorResponseBean != null ? mirrorResponseBean.getErrorMessage() : null, "isMirroring")) {
                MirrorManager.notifyListeners(2, MirrorError.RECEIVER_OCCUPIED, MirrorManager.receiverHost, null);
            } else {
                MirrorManager.notifyListeners(2, MirrorError.RECEIVER_START_FAILED, MirrorManager.receiverHost, null);
            }
        } else if (i == 3) {
            ResponseBean responseBean2 = (ResponseBean) obj;
            Intrinsics.checkNotNull("mirrorStopResult " + responseBean2, "msg");
        } else if (i == 24) {
            // Kind 24 and the remaining kinds only cast the value, which throws ClassCastException
            // on an unexpected type.
            Boolean value = (Boolean) obj;
        } else {
            String text = (String) obj;
        }
    }

    @Override
    public Object apply(Object obj) {
        int i = this.kind;
        Object obj2 = null;
        // Kind 0 builds the start request: sender_id is this device's local IP, every flag is
        // "false" and the trial duration is "0".
        if (i == 0) {
            Long l = (Long) obj;
            HashMap m = com.google.android.gms.ads.internal.client.OutlinedHelpers.hashMapOfOne("action", "play");
            int i2 = NetworkUtils.basePort;
            MirrorApp mirrorApp = MirrorManager.appContext;
            // appContext must be set before a start request is built, or this throws.
            if (mirrorApp == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appContext");
                throw null;
            }
            m.put("sender_id", NetworkUtils.getLocalIpAddress(mirrorApp));
            m.put("sender_type", "android");
            m.put("test", "false");
            m.put("trial", "false");
            m.put("trial_duration", "0");
            m.put("watermark", "false");
            obj2 = HttpClient.Companion.create("http://" + MirrorManager.receiverHost + ":" + MirrorManager.receiverPort + '/', MirrorInterface.class).mirror(m);
        } else if (i == 2) {
            Long l2 = (Long) obj;
            // Kind 2 sends only the stop action, with no sender fields.
            HashMap m2 = com.google.android.gms.ads.internal.client.OutlinedHelpers.hashMapOfOne("action", "stop");
            obj2 = HttpClient.Companion.create("http://" + MirrorManager.receiverHost + ":" + MirrorManager.receiverPort + '/', MirrorInterface.class).mirror(m2);
        }
        // Kinds other than 0 and 2 return null.
        return obj2;
    }

    @Override // com.connectsdk.discovery.DiscoveryFilterable
    public boolean willFilter(ServiceDescription serviceDescription) {
        int i = this.kind;
        // Kind 27 keeps every media renderer, kind 28 adds model checks, and all other kinds keep
        // only services with the ecp filter.
        if (i == 27) {
            return serviceDescription.getServiceFilter().equals("urn:schemas-upnp-org:device:MediaRenderer:1");
        }
        if (i != 28) {
            return serviceDescription.getServiceFilter().equals("roku:ecp");
        }
        if (!serviceDescription.getServiceFilter().equals("urn:schemas-upnp-org:device:MediaRenderer:1")) {
            return false;
        }
        // A missing model name or description rejects the device.
        String modelName = serviceDescription.getModelName();
        String modelDescription = serviceDescription.getModelDescription();
        if (modelName == null) {
            return false;
        }
        // Upper-casing with Locale.US keeps the comparison independent of the device locale, so a
        // lower-case model name still matches.
        Locale locale = Locale.US;
        if (!modelName.toUpperCase(locale).equals("LG TV")) {
            return false;
        }
        // only LG renderers with a description that is not webOS are accepted
        return modelDescription != null && !modelDescription.toUpperCase(locale).contains("WEBOS");
    }
}

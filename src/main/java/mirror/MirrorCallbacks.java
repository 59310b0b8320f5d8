package mirror;

import ValueProducer.ProjectionHost;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.dalvevan.mirror.sender.MirrorApp;
import com.dalvevan.mirror.sender.firetv.MirrorInfo;
import com.dalvevan.mirror.sender.firetv.MirrorInterface;
import com.dalvevan.mirror.sender.firetv.MirrorResponseBean;
import com.connectsdk.discovery.DiscoveryFilterable;
import com.connectsdk.service.config.ServiceDescription;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import components.ComponentCreator;
import components.ComponentRequest;
import components.LazyValue;
import components.Qualified;
import app.consent.MirrorHelper;
import deferred.Provider;
import deferred.ProviderHandler;
import errorhandling.ErrorCallback;
import executors.MainThreadExecutor;
import jsonencoding.JsonEncoder;
import jsonformat.JsonFormat;
import app.network.NetworkUtils;
import payload.Payload;
import priority.Priorities;
import reactive.ValueConsumer;
import reactive.ValueFunction;
import results.TaskOutcome;
import results.TaskPayload;
import runtime.Preconditions;
import transform.Transform;
import transportcontext.TransportContextInfo;
import useragent.FlowHolder;
import useragent.LibraryVersion;
import useragent.UserAgentPublisher;

import remote.common.network.HttpClient;
import remote.common.network.ResponseBean;

/**
 * One object serves one role, chosen by kind, and every interface method branches on it; a kind
 * only means something for the method whose branch handles it.
 */
public final class MirrorCallbacks implements Transform, Observer, OnFailureListener, ValueConsumer, ErrorCallback, ComponentCreator, ValueFunction, SuccessContinuation, ProviderHandler, DiscoveryFilterable {
    public final int kind;

    public MirrorCallbacks(int i) {
        this.kind = i;
    }

    @Override // components.ComponentCreator
    public Object createComponent(ComponentRequest componentRequest) {
        Object uiExecutor;
        int i = this.kind;
        if (i == 7) {
            return (ScheduledExecutorService) ExecutorsRegistrar.OooO00o.get();
        }
        if (i == 8) {
            return (ScheduledExecutorService) ExecutorsRegistrar.OooO0OO.get();
        }
        if (i == 9) {
            return (ScheduledExecutorService) ExecutorsRegistrar.OooO0O0.get();
        }
        if (i != 10) {
            if (i == 19) {
                // Gathers every registered LibraryVersion, so the publisher reports all of them
                // rather than one.
                Set versions = componentRequest.getAll(Qualified.of(LibraryVersion.class));
                // lazily created process-wide registrar, guarded by double-checked locking
                FlowHolder registrar = FlowHolder.instance;
                if (registrar == null) {
                    synchronized (FlowHolder.class) {
                        registrar = FlowHolder.instance;
                        if (registrar == null) {
                            registrar = new FlowHolder(0);
                            FlowHolder.instance = registrar;
                        }
                    }
                }
                return new UserAgentPublisher(versions, registrar);
            }
            return i == 15 ? AbtRegistrar.OooO00o(componentRequest) : i == 17 ? TransportRegistrar.OooO00o(componentRequest) : i == 18 ? FirebaseInstallationsRegistrar.OooO00o(componentRequest) : FirebaseSessionsRegistrar.OooO00o(componentRequest);
        }
        // Kind 10 returns the shared main-thread executor instance.
        LazyValue lazyExecutor = ExecutorsRegistrar.OooO00o;
        uiExecutor = MainThreadExecutor.INSTANCE;
        return uiExecutor;
    }

    @Override // deferred.ProviderHandler
    public void handle(Provider provider) {
    }

    @Override // errorhandling.ErrorCallback
    public void onError(Exception exc) {
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        int i = this.kind;
        if (i == 20) {
            TaskPayload taskPayload = (TaskPayload) obj;
            return Tasks.forResult(null);
        }
        TaskOutcome taskOutcome = (TaskOutcome) obj;
        return Tasks.forResult(null);
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        switch (this.kind) {
            case 4:
                Preconditions.checkNotNull(exc, "exception");
                boolean z = MirrorHelper.debugEnabled;
                Preconditions.checkNotNull("failed: " + exc + " ", "log");
                return;
            default:
                Preconditions.checkNotNull(exc, "it");
                String message = "CastContext.getSharedInstance failed with exception " + exc.getMessage();
                Preconditions.checkNotNull(message, "msg");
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
                Preconditions.throwUninitialized("handler");
                throw null;
            }
            // Cancel the 5 s start timeout first, so it cannot tear the session down while this
            // reply is being handled.
            handler.removeCallbacks(MirrorManager.timeoutTask);
            MirrorResponseBean mirrorResponseBean = (MirrorResponseBean) responseBean.getData();
            Preconditions.checkNotNull("mirror start response: " + responseBean, "msg");
            String str = "msg";
            // Success needs a body, a successful response and a status other than 1; anything else
            // takes the error path below.
            if (mirrorResponseBean != null && responseBean.isSuccess() && mirrorResponseBean.getStatus() != 1) {
                MirrorResponseBean mirrorResponseBean2 = (MirrorResponseBean) responseBean.getData();
                MirrorInfo data = mirrorResponseBean2 != null ? mirrorResponseBean2.getData() : null;
                // Missing port info yields port 0 rather than a failure here.
                int videoPort = data != null ? data.getVideoPort() : 0;
                MirrorResponseBean mirrorResponseBean3 = (MirrorResponseBean) responseBean.getData();
                MirrorInfo data2 = mirrorResponseBean3 != null ? mirrorResponseBean3.getData() : null;
                int audioPort = data2 != null ? data2.getAudioPort() : 0;
                Preconditions.checkNotNull("mirror start success videoPort=" + videoPort + " audioPort=" + audioPort + " " + MirrorManager.state, str);
                // A session that became DISCONNECTED while waiting, for example through the
                // timeout, ignores a late success.
                if (MirrorManager.state != MirrorState.DISCONNECTED) {
                    Handler handler2 = MirrorManager.handler;
                    if (handler2 != null) {
                        // Connecting runs on the manager's handler thread; kind 0 makes
                        // ConnectTask open the packet sender.
                        handler2.post(new ConnectTask(videoPort, audioPort, 0));
                        return;
                    } else {
                        Preconditions.throwUninitialized("handler");
                        throw null;
                    }
                }
                return;
            }
            Preconditions.checkNotNull("mirrorStartResult ERROR: mirror play error, msg=" + responseBean.getErrorMessage(), str);
            // Disconnect before notifying, so listeners already see the DISCONNECTED state.
            MirrorManager.instance.disconnect();
            // An "isMirroring" error message means the receiver is busy with another sender and is
            // reported separately from other start failures.
            if (Preconditions.areEqual(mirrorResponseBean != null ? mirrorResponseBean.getErrorMessage() : null, "isMirroring")) {
                MirrorManager.notifyListeners(2, MirrorError.RECEIVER_OCCUPIED, MirrorManager.receiverHost, null);
            } else {
                MirrorManager.notifyListeners(2, MirrorError.RECEIVER_START_FAILED, MirrorManager.receiverHost, null);
            }
        } else if (i == 3) {
            ResponseBean responseBean2 = (ResponseBean) obj;
            Preconditions.checkNotNull("mirrorStopResult " + responseBean2, "msg");
        } else if (i == 24) {
            Boolean value = (Boolean) obj;
        } else {
            String text = (String) obj;
        }
    }

    @Override
    public Object apply(Object obj) {
        int i = this.kind;
        Object obj2 = null;
        if (i == 0) {
            Long l = (Long) obj;
            HashMap m = com.google.android.gms.ads.internal.client.OooO00o_2.OooOO0("action", "play");
            int i2 = NetworkUtils.basePort;
            MirrorApp mirrorApp = MirrorManager.appContext;
            if (mirrorApp == null) {
                Preconditions.throwUninitialized("appContext");
                throw null;
            }
            // The sender is identified by this device's local IP; appContext must be set before a
            // play request.
            m.put("sender_id", NetworkUtils.getLocalIpAddress(mirrorApp));
            m.put("sender_type", "android");
            m.put("test", "false");
            m.put("trial", "false");
            m.put("trial_duration", "0");
            m.put("watermark", "false");
            obj2 = HttpClient.Companion.create("http://" + MirrorManager.receiverHost + ":" + MirrorManager.receiverPort + '/', MirrorInterface.class).mirror(m);
        } else if (i == 2) {
            Long l2 = (Long) obj;
            HashMap m2 = com.google.android.gms.ads.internal.client.OooO00o_2.OooOO0("action", "stop");
            obj2 = HttpClient.Companion.create("http://" + MirrorManager.receiverHost + ":" + MirrorManager.receiverPort + '/', MirrorInterface.class).mirror(m2);
        } else if (i == 6) {
            ArrayList arrayList = new ArrayList();
            // The join returns only contexts that have at least one event, and distinct lists a
            // context with several events once.
            Cursor rawQuery = ((SQLiteDatabase) obj).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
            try {
                Cursor cursor = rawQuery;
                while (cursor.moveToNext()) {
                    ProjectionHost builder = TransportContextInfo.builder();
                    // Column indexes follow the SELECT order: 1 backend_name, 2 priority, 3
                    // extras; _id at 0 is not read.
                    builder.setBackendName(cursor.getString(1));
                    builder.priority = Priorities.fromValue(cursor.getInt(2));
                    String string = cursor.getString(3);
                    // Extras are stored as Base64 text decoded with default flags; a null column
                    // stays null instead of becoming an empty array.
                    builder.extras = string == null ? null : Base64.decode(string, 0);
                    arrayList.add(builder.build());
                }
                obj2 = arrayList;
            } finally {
                // The cursor is closed even when a row fails to decode.
                rawQuery.close();
            }
        } else {
            Payload payload = (Payload) obj;
            JsonFormat.DEFAULT.getClass();
            String json = JsonEncoder.INSTANCE.encodeToString(payload);
            Charset charset = Charset.forName("UTF-8");
            obj2 = json.getBytes(charset);
        }
        return obj2;
    }

    @Override // com.connectsdk.discovery.DiscoveryFilterable
    public boolean willFilter(ServiceDescription serviceDescription) {
        int i = this.kind;
        if (i == 27) {
            return serviceDescription.getServiceFilter().equals("urn:schemas-upnp-org:device:MediaRenderer:1");
        }
        if (i != 28) {
            return serviceDescription.getServiceFilter().equals("roku:ecp");
        }
        if (!serviceDescription.getServiceFilter().equals("urn:schemas-upnp-org:device:MediaRenderer:1")) {
            return false;
        }
        String modelName = serviceDescription.getModelName();
        String modelDescription = serviceDescription.getModelDescription();
        if (modelName == null) {
            return false;
        }
        // Upper-casing with Locale.US keeps the match case-insensitive regardless of the device
        // locale; a null model name is rejected.
        Locale locale = Locale.US;
        if (!modelName.toUpperCase(locale).equals("LG TV")) {
            return false;
        }
        // only LG renderers with a description that is not webOS are accepted
        return modelDescription != null && !modelDescription.toUpperCase(locale).contains("WEBOS");
    }
}

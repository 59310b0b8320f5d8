package app.device.connection;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import java.util.List;
import java.util.Objects;

import app.device.control.DeviceEventDispatcher;
import app.mirror.device.DeviceEvent;
import app.vungle.task.Tagged;
import inputcontent.CallbackDispatcher;
import log.Preconditions;
import store.CastTask;
import store.EventRepository;
import target.UploadTarget;
import upload.RescheduleAction;
import upload.RetryScheduler;
import upload.UploadScheduler;

// kind 0：把设备事件分发给监听者；kind 1：在网络可用时执行一次上传，否则重新排期。
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object subject;
    public final int code;
    public final Object value;
    public final Object payload;

    public DispatchTask(String str, int i, Enum enumValue, Object obj) {
        this.kind = 0;
        this.subject = str;
        this.code = i;
        this.value = enumValue;
        this.payload = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    String str = (String) this.subject;
                    int i = this.code;
                    Enum enumValue = (Enum) this.value;
                    Object obj = this.payload;
                    Preconditions.checkNotNullParameter(str, "$ip");
                    com.google.android.gms.ads.internal.client.OooO00o_2.OooOO0O(i, "$type");
                    List list = RemoteControllerHub.eventListeners;
                    Preconditions.checkNotNullExpression(list, "eventListeners");
                    synchronized (list) {
                        for (DeviceEventDispatcher deviceEventDispatcher : (List<DeviceEventDispatcher>) list) {
                            if (deviceEventDispatcher != null) {
                                DeviceEventDispatcher.dispatchEvent(str, new DeviceEvent(i, enumValue, obj));
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    UploadTarget uploadTarget = (UploadTarget) this.value;
                    int attempt = this.code;
                    Runnable runnable = (Runnable) this.payload;
                    UploadScheduler scheduler = (UploadScheduler) this.subject;
                    Tagged tagged = scheduler.guard;
                    try {
                        EventRepository repository = scheduler.eventStore;
                        Objects.requireNonNull(repository);
                        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(repository, 12);
                        ((CastTask) tagged).runGuarded(callbackDispatcher);
                        NetworkInfo networkInfo = ((ConnectivityManager) scheduler.context.getSystemService("connectivity"))
                                .getActiveNetworkInfo();
                        if (networkInfo != null && networkInfo.isConnected()) {
                            scheduler.uploadBatch(uploadTarget, attempt);
                        } else {
                            RescheduleAction rescheduleAction = new RescheduleAction(scheduler, uploadTarget, attempt);
                            ((CastTask) tagged).runGuarded(rescheduleAction);
                        }
                    } catch (SynchronizationException e) {
                        RetryScheduler retryScheduler = scheduler.retryScheduler;
                        attempt++;
                        retryScheduler.schedule(uploadTarget, attempt, false);
                    } finally {
                        runnable.run();
                    }
                    return;
                }
        }
    }

    public DispatchTask(UploadScheduler scheduler, UploadTarget uploadTarget, int attempt, Runnable runnable) {
        this.kind = 1;
        this.subject = scheduler;
        this.value = uploadTarget;
        this.code = attempt;
        this.payload = runnable;
    }
}

/*
 * Static hub for the HTTPS remote-control flow: its public entry points wrap work in tasks and
 * post them to workHandler. workHandler must be assigned before any entry point is called, or
 * throwUninitializedPropertyAccessException fires. The hub also holds state the tasks share: the
 * retry counter, the listener list and the header value in pendingIp. A main-looper handler runs
 * delayed retries.
 */
package app.device.connection;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import app.mirror.device.ConnectError;
import app.mirror.device.ConnectionStatus;
import app.tasks.PinRequestTask;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

// 所有请求都投递到 workHandler 上串行执行。
public final class RemoteControllerHub {
    public static Handler workHandler;

    /**
     * Read by retryWithDelay, and reset to 0 there when the limit is hit and by ResponseCallback
     * after a successful PIN request.
     */
    public static int retryCount;

    public static int connectAttempts;

    public static HandlerThread workerThread = new HandlerThread("https_remote_controller_thread");

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Iterated by DispatchTask while holding the list's own monitor.
     */
    public static final List eventListeners = new ArrayList();

    public static String pendingIp = "";

    static {
        new ArrayList<>();
    }

    public static final void scheduleDisconnect(String ip) {
        Handler handler = workHandler;
        if (handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("workHandler");
            throw null;
        }
        handler.post(new PinRequestTask(ip, 1));
    }

    // 重试次数未到 5 次时延迟 200 毫秒重试，否则转为 DISCONNECTED 并上报连接失败。
    public static final void retryWithDelay(String ip, Function0 mirrorSessionEntry) {
        int count = retryCount;
        if (count < 5) {
            Intrinsics.checkNotNullParameter("retry count=" + count, "msg");
            // The retry runs the given callback through a TargetTask on the main looper, not on
            // the worker handler. For example, a count of 4 still retries, while 5 stops and
            // reports.
            mainHandler.postDelayed(new androidx.activity.TargetTask(mirrorSessionEntry), 200L);
        } else {
            retryCount = 0;
            // Status is posted before the error, so listeners see DISCONNECTED first.
            notifyEvent(ip, 2, ConnectionStatus.DISCONNECTED, null);
            notifyEvent(ip, 6, ConnectError.CONNECT_FAILED, null);
        }
    }

    /**
     * Posts rather than runs, so the connect work happens on the worker handler's thread, in
     * posting order.
     */
    public static void connectAsync(String deviceId, String ip) {
        Handler handler = workHandler;
        if (handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("workHandler");
            throw null;
        }
        handler.post(new ConnectTask(ip, deviceId, 0));
    }

    public static void launchApp(String deviceId, String ip, String appId) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(ip, "ip");
        Intrinsics.checkNotNullParameter(appId, "appId");
        Handler handler = workHandler;
        if (handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("workHandler");
            throw null;
        }
        handler.post(new RemoteCommandTask(ip, deviceId, appId, 0));
    }

    /**
     * Events are queued, not delivered at once, so listeners see them only after tasks already
     * waiting on the worker handler.
     */
    public static void notifyEvent(String ip, int type, Enum value, Object data) {
        Handler handler = workHandler;
        if (handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("workHandler");
            throw null;
        }
        handler.post(new DispatchTask(ip, type, value, data));
    }
}

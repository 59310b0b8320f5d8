/*
 * Result handler for HttpClientHolder.request that receives (response, null) or (null,
 * IOException) on OkHttp's callback thread. Kind 0 handles an app launch: a non-timeout failure,
 * or a 403 whose body mentions "unauthorized", reports the device as DISCONNECTED. Any other kind
 * handles a PIN request. Success resets the retry count and reports PAIRING plus a PIN-code
 * pairing request. A failure or non-2xx status goes through retryWithDelay with a
 * DisconnectCallback. Events go out through RemoteControllerHub.notifyEvent.
 */
package app.device.connection;

import android.os.HandlerThread;
import android.util.Log;

import java.io.IOException;
import java.net.SocketTimeoutException;

import app.mirror.device.CapabilityType;
import app.mirror.device.ConnectionStatus;
import app.mirror.device.RequestType;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ResponseCallback extends Lambda implements Function2 {
    public final int kind;
    public final String ip;

    public ResponseCallback(String str, int i) {
        super(2);
        this.kind = i;
        this.ip = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        try {
            Unit result = Unit.INSTANCE;
            String str = this.ip;
            switch (this.kind) {
                case 0:
                    {
                        Response httpResponse = (Response) obj;
                        IOException iOException = (IOException) obj2;
                        if (httpResponse == null) {
                            // A timeout is only logged and leaves the status as it was; any other
                            // I/O failure also reports DISCONNECTED.
                            if (!(iOException instanceof SocketTimeoutException)) {
                                HandlerThread handlerThread = RemoteControllerHub.workerThread;
                                RemoteControllerHub.notifyEvent(
                                        str, 2, ConnectionStatus.DISCONNECTED, null);
                            }
                            Log.e("HttpsRemoteController", "launchApp failed!", iOException);
                        } else if (httpResponse.isSuccessful()) {
                            // The body is not read, so the response is closed at once to free the
                            // connection.
                            httpResponse.close();
                            Intrinsics.checkNotNullParameter("launchApp response=" + httpResponse.code(), "msg");
                        } else {
                            // Only a 403 is inspected; other error codes are closed without an
                            // event. The match ignores case, so a body such as "Unauthorized
                            // client" counts.
                            if (httpResponse.code() == 403) {
                                ResponseBody responseContent = httpResponse.body();
                                if (responseContent != null) {
                                    // string() reads the whole body and can throw IOException,
                                    // which leaves through rethrowUnchecked unchanged.
                                    String strString = responseContent.string();
                                    if (strString != null && StringsKt.contains(strString, "unauthorized", true)) {
                                        HandlerThread handlerThread2 = RemoteControllerHub.workerThread;
                                        RemoteControllerHub.notifyEvent(
                                                str, 2, ConnectionStatus.DISCONNECTED, null);
                                    }
                                }
                            }
                            httpResponse.close();
                        }
                        return result;
                    }
                default:
                    {
                        Response httpResponse2 = (Response) obj;
                        IOException iOException2 = (IOException) obj2;
                        if (httpResponse2 == null) {
                            // On a failed call the retry is scheduled with DisconnectCallback kind
                            // 0; the exception is then logged.
                            RemoteControllerHub.retryWithDelay(str, new DisconnectCallback(str, 0));
                            Log.e("HttpsRemoteController", "request pin failed!", iOException2);
                        } else {
                            if (httpResponse2.isSuccessful()) {
                                HandlerThread handlerThread3 = RemoteControllerHub.workerThread;
                                // Reset before reporting, so a later failure starts counting from
                                // zero.
                                RemoteControllerHub.retryCount = 0;
                                Intrinsics.checkNotNullParameter(
                                        "requestPin success! response=" + httpResponse2.code(), "msg");
                                // PAIRING is queued before REQUIRE_PAIRING, so listeners receive
                                // them in that order, with PIN_CODE as the payload of the second.
                                RemoteControllerHub.notifyEvent(
                                        str, 2, ConnectionStatus.PAIRING, null);
                                RemoteControllerHub.notifyEvent(
                                        str, 3, RequestType.REQUIRE_PAIRING, CapabilityType.PIN_CODE);
                            } else {
                                // A non-2xx reply is retried the same way as a failed call, using
                                // DisconnectCallback kind 1.
                                RemoteControllerHub.retryWithDelay(
                                        str, new DisconnectCallback(str, 1));
                            }
                            httpResponse2.close();
                        }
                        return result;
                    }
            }
        } catch (Throwable thrown) {
            // The throw keyword only satisfies the compiler; rethrowUnchecked throws itself and
            // never returns.
            throw rethrowUnchecked(thrown);
        }
    }

    // 读取响应体可能抛出受检异常，这里原样向上抛出。
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable leave invoke without being declared or
        // wrapped.
        throw (T) thrown;
    }
}

/*
 * Holds one lazily built OkHttp client and sends asynchronous GET or POST requests through it.
 * Each outcome goes to a two-argument callback as (response, null) when a response arrives, or
 * (null, exception) on I/O failure. The client uses fixed timeouts and a TLS setup that accepts
 * any server certificate and any hostname. request is a synchronized instance method, so calls
 * through INSTANCE create the client only once. The callback runs on OkHttp's dispatcher thread,
 * not on the caller's.
 */
package app.device.connection;

import java.security.SecureRandom;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import kotlin.jvm.internal.Intrinsics;
import java.io.IOException;

import kotlin.jvm.functions.Function2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class HttpClientHolder {
    public static OkHttpClient client;
    public static final HttpClientHolder INSTANCE = new HttpClientHolder();

    /**
     * The timeouts are 10 s to connect, 30 s each for reads and writes, and 60 s for the whole
     * call from start to end.
     */
    public static OkHttpClient createClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        Intrinsics.checkNotNullParameter(timeUnit, "unit");
        builder.connectTimeout(10L, timeUnit);
        builder.writeTimeout(30L, timeUnit);
        builder.readTimeout(30L, timeUnit);
        builder.callTimeout(60L, timeUnit);
        TrustAllManager trustManager = new TrustAllManager();
        SSLSocketFactory socketFactory = null;
        try {
            // If the TLS context cannot be built, the error is only printed and the builder keeps
            // its default socket factory. The accept-all hostname check is still installed.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            socketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (socketFactory != null) {
            builder.sslSocketFactory(socketFactory, trustManager);
        }
        builder.hostnameVerifier(new AllowAllHostnameVerifier());
        return new OkHttpClient(builder);
    }

    /**
     * useGet takes priority over body. With useGet false and body null, an empty POST body is sent
     * because OkHttp needs a body for POST. Header keys and values must be Strings or the casts
     * throw.
     */
    public final synchronized void request(boolean useGet, String url, Map headers, RequestBody body, Function2 callback) {
        Intrinsics.checkNotNullParameter(url, "url");
        if (client == null) {
            client = createClient();
        }
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        if (headers != null) {
            for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                builder.addHeader((String) entry.getKey(), (String) entry.getValue());
            }
        }
        Call call = null;
        if (useGet) {
            builder.method("GET", null);
        } else if (body != null) {
            builder.post(body);
        } else {
            builder.post(RequestBody.create(new byte[0]));
        }
        // Reads the static field once into a local, so the null check and newCall use the same
        // reference.
        OkHttpClient remoteHttpClient = client;
        if (remoteHttpClient != null) {
            call = remoteHttpClient.newCall(builder.build());
        }
        if (call != null) {
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callback.invoke(null, e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    callback.invoke(response, null);
                }
            });
        }
    }
}

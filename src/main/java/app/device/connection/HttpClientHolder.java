package app.device.connection;

import java.security.SecureRandom;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import functions.Callback;
import log.Preconditions;
import webkit.compat.CompatAdapter;
import websocket.BodyFactory;
import websocket.HttpBody;
import websocket.HttpCall;
import websocket.HttpClientBuilder;
import websocket.PayloadBody;
import websocket.RemoteHttpClient;
import websocket.RequestBuilder;

import okhttp3.internal.Util;

public final class HttpClientHolder {
    public static RemoteHttpClient client;
    public static final HttpClientHolder INSTANCE = new HttpClientHolder();

    public static RemoteHttpClient createClient() {
        HttpClientBuilder builder = new HttpClientBuilder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        Preconditions.checkNotNullParameter(timeUnit, "unit");
        builder.connectTimeoutMillis = Util.checkDuration("timeout", 10L, timeUnit);
        builder.writeTimeoutMillis = Util.checkDuration("timeout", 30L, timeUnit);
        builder.readTimeoutMillis = Util.checkDuration("timeout", 30L, timeUnit);
        builder.callTimeoutMillis = Util.checkDuration("timeout", 60L, timeUnit);
        TrustAllManager trustManager = new TrustAllManager();
        SSLSocketFactory socketFactory = null;
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            socketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (socketFactory != null) {
            builder.setSslSocketFactory(socketFactory, trustManager);
        }
        builder.setHostnameVerifier(new AllowAllHostnameVerifier());
        return new RemoteHttpClient(builder);
    }

    public final synchronized void request(boolean useGet, String url, Map headers, PayloadBody body, Callback callback) {
        Preconditions.checkNotNullParameter(url, "url");
        if (client == null) {
            client = createClient();
        }
        RequestBuilder builder = new RequestBuilder();
        builder.url(url);
        if (headers != null) {
            for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                builder.addHeader((String) entry.getKey(), (String) entry.getValue());
            }
        }
        HttpCall call = null;
        if (useGet) {
            builder.method("GET", null);
        } else if (body != null) {
            builder.post(body);
        } else {
            builder.post(BodyFactory.createDefault(HttpBody.Companion, null, new byte[0], 0, 12));
        }
        RemoteHttpClient remoteHttpClient = client;
        if (remoteHttpClient != null) {
            call = remoteHttpClient.newCall(builder.build());
        }
        if (call != null) {
            call.enqueue(new CompatAdapter(callback));
        }
    }
}

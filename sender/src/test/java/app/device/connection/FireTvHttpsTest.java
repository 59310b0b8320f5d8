package app.device.connection;

import static org.junit.Assert.assertEquals;

import com.common.impl.amazon.https.TokenCache;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The Fire TV remote speaks HTTPS to a TV with a self-signed certificate; a verified PIN's
// client token is kept across restarts.
@RunWith(RobolectricTestRunner.class)
public class FireTvHttpsTest {

    private static Response post(String url, String json, Map<String, String> headers) throws Exception {
        CompletableFuture<Object> result = new CompletableFuture<>();
        HttpClientHolder.INSTANCE.request(false, url, headers,
                RequestBody.create(json, MediaType.get("application/json")), (response, error) -> {
                    result.complete(response != null ? response : error);
                    return null;
                });
        Object outcome = result.get(10, TimeUnit.SECONDS);
        if (outcome instanceof Exception) {
            throw (Exception) outcome;
        }
        return (Response) outcome;
    }

    @Test
    public void pinDisplayAndVerifyReachASelfSignedTv() throws Exception {
        HeldCertificate tvCertificate = new HeldCertificate.Builder().addSubjectAlternativeName("fire-tv").build();
        MockWebServer tv = new MockWebServer();
        tv.useHttps(new HandshakeCertificates.Builder().heldCertificate(tvCertificate).build().sslSocketFactory(), false);
        tv.enqueue(new MockResponse().setResponseCode(200));
        tv.enqueue(new MockResponse().setResponseCode(200).setBody("{\"description\":\"tok\"}"));
        tv.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        try {
            String base = "https://127.0.0.1:" + tv.getPort() + "/v1/FireTV/pin/";
            Map<String, String> headers = new HashMap<>();
            headers.put("x-api-key", "key");
            assertEquals(200, post(base + "display", "{\"friendlyName\":\"Phone\"}", headers).code());
            try (Response verified = post(base + "verify", "{\"pin\":\"1234\"}", headers)) {
                assertEquals("{\"description\":\"tok\"}", verified.body().string());
            }
            RecordedRequest display = tv.takeRequest();
            assertEquals("POST", display.getMethod());
            assertEquals("{\"friendlyName\":\"Phone\"}", display.getBody().readUtf8());
            RecordedRequest verify = tv.takeRequest();
            assertEquals("/v1/FireTV/pin/verify", verify.getPath());
            assertEquals("key", verify.getHeader("x-api-key"));
        } finally {
            tv.shutdown();
        }
    }

    @Test
    public void clientTokenIsReadBackFromTheDatabase() throws Exception {
        TokenCache.init(RuntimeEnvironment.getApplication());
        TokenCache.add("tv-1", "tok");
        TokenCache.executor.submit(() -> { }).get(10, TimeUnit.SECONDS);
        TokenCache.tokens.clear();
        TokenCache.executor.submit(TokenCache::refresh).get(10, TimeUnit.SECONDS);
        assertEquals("tok", TokenCache.getToken("tv-1"));
    }
}

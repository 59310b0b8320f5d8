// Part of the Connect SDK replacement (the library is not served here): written from its callers.
package com.connectsdk.etc.helper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;

/** One HTTP request: set the method and body, execute, then read the status and the body text. */
public class HttpConnection {
    public enum Method {
        GET, POST, DELETE
    }

    private final URI uri;
    private Method method = Method.GET;
    private String payload;
    private int responseCode;
    private String responseString;

    private HttpConnection(URI uri) {
        this.uri = uri;
    }

    public static HttpConnection newInstance(URI uri) {
        return new HttpConnection(uri);
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void execute() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) uri.toURL().openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod(method.name());
            if (payload != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(payload.getBytes(StandardCharsets.UTF_8));
                }
            }
            responseCode = connection.getResponseCode();
            InputStream in = responseCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
            responseString = in == null ? null : readAll(in);
        } finally {
            connection.disconnect();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseString() {
        return responseString;
    }
}

/*
 * Runs one ServiceCommand as a blocking HTTP request and reports the outcome to the command's
 * response listener, sending the body string on HTTP 200 and an error otherwise. Only the
 * command's target, HTTP method and response listener are read.
 */
package app.connect;

import com.connectsdk.core.Util;
import com.connectsdk.etc.helper.HttpConnection;
import com.connectsdk.service.command.ExtendFromServiceCommand;
import com.connectsdk.service.command.ServiceCommand;
import com.connectsdk.service.command.ServiceCommandError;


import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;

public final class HttpCommandRunner implements Runnable {
    public final ExtendFromServiceCommand command;

    public HttpCommandRunner(SamsungTvService client,
                             ExtendFromServiceCommand command) {
        this.command = command;
    }

    @Override public final void run() {
        ServiceCommand command = this.command;
        String method = command.getHttpMethod();
        String targetURL = command.getTarget();
        // Without a target there is nothing to connect to, so the error is posted and run returns
        // at once.
        if (targetURL == null) {
            Util.postError(command.getResponseListener(),
                    new ServiceCommandError(0, "Cannot process the command, \"targetURL\" is missed", null));
            return;
        }
        try {
            HttpConnection connection =
                    HttpConnection.newInstance(URI.create(targetURL));
            // Only the exact string "POST" selects POST; any other method, including null, falls
            // back to GET.
            if ("POST".equals(method)) {
                connection.setMethod(HttpConnection.Method.POST);
            } else {
                connection.setMethod(HttpConnection.Method.GET);
            }
            connection.execute();
            int responseCode = connection.getResponseCode();
            // Only 200 counts as success; a 204, for example, is turned into an error by
            // ServiceCommandError.getError(204).
            if (responseCode == HttpURLConnection.HTTP_OK) {
                Util.postSuccess(command.getResponseListener(),
                        connection.getResponseString());
            } else {
                Util.postError(command.getResponseListener(), ServiceCommandError.getError(responseCode));
            }
        } catch (IOException e) {
            // I/O failures become an error with code 0 that carries the exception message.
            Util.postError(command.getResponseListener(), new ServiceCommandError(0, e.getMessage(), null));
        } }
}

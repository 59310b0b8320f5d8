/*
 * Performs one HTTP request described by an ExtendFromServiceCommand and reports the result to the
 * command's response listener through Util.postSuccess or Util.postError. Only POST and DELETE are
 * set explicitly, and any other method string keeps HttpConnection's default method.
 */
package app.connect;

import com.connectsdk.core.Util;
import com.connectsdk.etc.helper.HttpConnection;
import com.connectsdk.service.command.ExtendFromServiceCommand;
import com.connectsdk.service.command.ServiceCommand;
import com.connectsdk.service.command.ServiceCommandError;

import java.io.IOException;
import java.net.URI;

public final class HttpCommandRunnable implements Runnable {

    public final ExtendFromServiceCommand command;

    public HttpCommandRunnable(ExtendFromServiceCommand extendFromServiceCommand) {
        this.command = extendFromServiceCommand;
    }

    @Override
    public final void run() {
        ServiceCommand serviceCommand = this.command;
        Object payload = serviceCommand.getPayload();
        try {
            HttpConnection connection = HttpConnection.newInstance(URI.create(serviceCommand.getTarget()));
            // The method match ignores case, so "post" and "Post" both take this branch; a POST
            // with a null payload is sent with no body set.
            if (serviceCommand.getHttpMethod().equalsIgnoreCase("POST")) {
                connection.setMethod(HttpConnection.Method.POST);
                if (payload != null) {
                    connection.setPayload(payload.toString());
                }
            } else if (serviceCommand.getHttpMethod().equalsIgnoreCase("DELETE")) {
                connection.setMethod(HttpConnection.Method.DELETE);
            }
            connection.execute();
            int responseCode = connection.getResponseCode();
            // Only 200 and 201 count as success; 204 or any other code is turned into an error by
            // ServiceCommandError.getError with that code.
            if (responseCode == 200 || responseCode == 201) {
                Util.postSuccess(serviceCommand.getResponseListener(), connection.getResponseString());
            } else {
                Util.postError(serviceCommand.getResponseListener(), ServiceCommandError.getError(responseCode));
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Transport failures are reported with code 0 and the exception message; a target that
            // URI.create cannot parse throws IllegalArgumentException, which is not an IOException
            // and so leaves run without reaching this catch.
            Util.postError(serviceCommand.getResponseListener(), new ServiceCommandError(0, e.getMessage(), null));
        }
    }
}

/*
 * Handles the reply to a "query-apps" request. The reply is matched and its content decoded into
 * bytes, which are parsed as XML by RokuApplicationListParser, and the resulting application list
 * is posted to the app-list listener. A null reply gets a fixed error message. A reply that cannot
 * be matched, decoded or parsed ends in an error whose message is the reply's text.
 */
package app.connect;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.roku.RokuApplicationListParser;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.SAXParserFactory;

public final class AppListFetcher implements ResponseListener {
    public final ConnectionSession service;
    public final Launcher.AppListListener listener;
    public final String request;

    public AppListFetcher(ConnectionSession rokuService, Launcher.AppListListener appListListener, String request) {
        this.service = rokuService;
        this.listener = appListListener;
        this.request = request;
    }

    @Override
    public final void onError(ServiceCommandError serviceCommandError) {
        Util.postError(this.listener, serviceCommandError);
    }

    @Override
    public final void onSuccess(Object obj) {
        if (obj == null) {
            Util.postError(this.listener, new ServiceCommandError("get App list failed, response null"));
            return;
        }
        // The matched response, which may be null, goes straight into decodeContentData, and a
        // null result from that call skips parsing.
        byte[] decodeContentData = ConnectionSession.decodeContentData(this.service, ConnectionSession.matchResponse(this.service, obj, "query-apps", this.request));
        if (decodeContentData != null) {
            try {
                RokuApplicationListParser rokuApplicationListParser = new RokuApplicationListParser();
                SAXParserFactory factory = SAXParserFactory.newInstance();
                // The response comes from the network, so external entities are not resolved
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                // The parser collects entries while SAX walks the bytes, and the list is read only
                // after parse returns, so it is complete.
                factory.newSAXParser().parse(new ByteArrayInputStream(decodeContentData), rokuApplicationListParser);
                Util.postSuccess(this.listener, rokuApplicationListParser.getApplicationList());
                return;
            } catch (Exception e) {
            }
        }
        // Reached both when nothing was decoded and when setting a feature or parsing threw, since
        // the catch swallows the exception.
        Util.postError(this.listener, new ServiceCommandError(obj.toString()));
    }
}

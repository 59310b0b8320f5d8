/*
 * Turns the reply to an active-app query into an AppInfo for a launcher listener. A non-null reply
 * is matched by kind and target id, its content is decoded, and the XML is parsed. The app name
 * and id found are copied into a new AppInfo and posted as success. A null reply, a failed match
 * or decode, or a parse error each end in an error.
 */
package app.connect;

import kotlin.jvm.internal.Intrinsics;
import com.connectsdk.core.AppInfo;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.roku.RokuActiveAppParser;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.SAXParserFactory;

public final class RunningAppInfoResponse implements ResponseListener {
    public final ConnectionSession device;
    public final Launcher.AppInfoListener listener;

    public RunningAppInfoResponse(ConnectionSession connectionSession, Launcher.AppInfoListener appInfoListener, String str) {
        device = connectionSession;
        listener = appInfoListener;
        target = str;
    }


    /**
     * Request id that the reply must carry to be matched.
     */
    public final String target;

    @Override
    public final void onError(ServiceCommandError serviceCommandError) {
        Util.postError(listener, serviceCommandError);
    }

    @Override
    public final void onSuccess(Object obj) {
        if (obj == null) {
            Launcher.AppInfoListener appInfoListener = listener;
            Util.postError(appInfoListener, new ServiceCommandError("get Running failed, response null"));
            return;
        }
        ConnectionSession service = device;
        byte[] decodeContentData = ConnectionSession.decodeContentData(service, ConnectionSession.matchResponse(service, obj, "query-active-app", target));
        if (decodeContentData != null) {
            try {
                RokuActiveAppParser rokuActiveAppParser = new RokuActiveAppParser();
                newParserFactory().newSAXParser().parse(new ByteArrayInputStream(decodeContentData), rokuActiveAppParser);
                // Only the name and id are set on this AppInfo.
                AppInfo appInfo = new AppInfo();
                appInfo.setName(rokuActiveAppParser.appName);
                appInfo.setId(rokuActiveAppParser.getAppId());
                Intrinsics.checkNotNullParameter("getRunningApp: " + rokuActiveAppParser + " xml:\n" + new String(decodeContentData), "msg");
                Util.postSuccess(listener, appInfo);
                return;
            } catch (Exception unused) {
            }
        }
        // Parse errors are swallowed and reported like a failed match, with the raw reply's string
        // form.
        Launcher.AppInfoListener appInfoListener2 = listener;
        Util.postError(appInfoListener2, new ServiceCommandError(obj.toString()));
    }

    /**
     * Builds a new factory per call with external entities and external DTD loading switched off.
     * A feature the parser rejects is skipped rather than failing the query.
     */
    private static SAXParserFactory newParserFactory() {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        String[] features = {
                "http://xml.org/sax/features/external-general-entities",
                "http://xml.org/sax/features/external-parameter-entities",
                "http://apache.org/xml/features/nonvalidating/load-external-dtd"
        };
        for (String feature : features) {
            try {
                factory.setFeature(feature, false);
            } catch (Exception ignored) {
            }
        }
        return factory;
    }
}

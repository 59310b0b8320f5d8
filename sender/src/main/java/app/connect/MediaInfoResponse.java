/*
 * Parses the XML answers to two device queries and passes the parsed result on. The constructor
 * overload picks the mode: the (session, id, listener) form sets mode 0, the media-player query,
 * and the (session, listener, id) form sets mode 1, the device-info query. In either mode the
 * reply is matched by kind and target id, its content is decoded to bytes, and the bytes are
 * parsed with a SAX parser. Mode 1 also copies the parsed map into the session's deviceState.
 */
package app.connect;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.roku.RokuDeviceInfoXMLParser;
import com.connectsdk.service.roku.RokuMediaInfoXMLParser;

import java.io.ByteArrayInputStream;
import java.util.HashMap;

import javax.xml.parsers.SAXParserFactory;

public final class MediaInfoResponse implements ResponseListener {
    public final int mode;
    public final ConnectionSession service;
    public final ResponseListener listener;

    public MediaInfoResponse(ConnectionSession connectionSession, String str, ResponseListener responseListener) {
        mode = 0;
        this.service = connectionSession;
        target = str;
        this.listener = responseListener;
    }

    public MediaInfoResponse(ConnectionSession connectionSession, ResponseListener responseListener, String str) {
        mode = 1;
        this.service = connectionSession;
        this.listener = responseListener;
        this.target = str;
    }


    /**
     * Request id that the reply must carry for matchResponse to accept it.
     */
    public final String target;

    /**
     * Each call builds a fresh factory with external general entities, external parameter entities
     * and external DTD loading turned off. A feature the platform parser does not support throws
     * and is skipped, and the factory is still returned.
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

    @Override
    public final void onError(ServiceCommandError serviceCommandError) {
        switch (mode) {
            case 0:
                Util.postError(listener, serviceCommandError);
                return;
            default:
                Util.postError(listener, serviceCommandError);
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (mode) {
            case 0:
                ConnectionSession connectionSession = service;
                byte[] decodeContentData = ConnectionSession.decodeContentData(connectionSession, ConnectionSession.matchResponse(connectionSession, obj, "query-media-player", target));
                if (decodeContentData != null) {
                    try {
                        RokuMediaInfoXMLParser rokuMediaInfoXMLParser = new RokuMediaInfoXMLParser();
                        // The parser object itself is the success value, so the listener reads the
                        // parsed fields from it.
                        newParserFactory().newSAXParser().parse(new ByteArrayInputStream(decodeContentData), rokuMediaInfoXMLParser);
                        Util.postSuccess(listener, rokuMediaInfoXMLParser);
                        return;
                    } catch (Exception unused) {
                    }
                }
                // A failed match, decode or parse all end here with a null error value rather than
                // a message.
                Util.postError(listener, null);
                return;
            default:
                if (obj == null) {
                    Util.postError(listener, new ServiceCommandError("Request device info failed, response null :("));
                    return;
                }
                ConnectionSession connectionSession2 = service;
                byte[] decodeContentData2 = ConnectionSession.decodeContentData(connectionSession2, ConnectionSession.matchResponse(connectionSession2, obj, "query-device-info", target));
                if (decodeContentData2 != null) {
                    try {
                        RokuDeviceInfoXMLParser rokuDeviceInfoXMLParser = new RokuDeviceInfoXMLParser();
                        newParserFactory().newSAXParser().parse(new ByteArrayInputStream(decodeContentData2), rokuDeviceInfoXMLParser);
                        // deviceState is created on first use and then replaced wholesale, so keys
                        // from an earlier reply never survive into a new one.
                        if (connectionSession2.deviceState == null) {
                            connectionSession2.deviceState = new HashMap<>();
                        }
                        // Parsing has already succeeded by this point, so a bad reply leaves the
                        // previous deviceState untouched.
                        connectionSession2.deviceState.clear();
                        connectionSession2.deviceState.putAll(rokuDeviceInfoXMLParser.getDeviceInfoMap());
                        Util.postSuccess(listener, rokuDeviceInfoXMLParser.getDeviceInfoMap());
                        return;
                    } catch (Exception unused2) {
                    }
                }
                // Mode 1 reports failure with the raw reply's string form, unlike mode 0's null
                // error.
                Util.postError(listener, new ServiceCommandError(obj.toString()));
                return;
        }
    }
}
